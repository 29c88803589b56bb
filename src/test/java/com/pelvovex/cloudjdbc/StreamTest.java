/*
 * Tests the stream calls of the driver's Statement (sendTaskNum, executeStream, executeStreamLoad
 * and flush) and the SQL load file command. row and rows build the row vectors that
 * executeStreamLoad takes. sendTaskNum reads a task's row counter, which loaded batches raise
 * after flush. A flush that fails on a malformed packet adds nothing to the counter and leaves the
 * statement usable for a later load. streamErrorIsReportedAfterAReconnect repeats that failure on
 * a connection whose StandInServer was restarted on its port.
 */
package com.pelvovex.cloudjdbc;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import com.pelvovex.TestServer;
import com.pelvovex.common.ReplaceEnum;

import standin.StandInServer;

class StreamTest {

	/** A row as sendVector/sendVectorLoad take it: (4, len, bytes) per cell, the mark bytes, the row size. */
	private static Vector<Object> row(String... cells) {
		Vector<Object> r = new Vector<Object>();
		int size = 0;
		for (String cell : cells) {
			byte[] b = cell.getBytes(StandardCharsets.UTF_8);
			// Each cell adds the Integer 4, the UTF-8 byte length and the bytes themselves. size
			// counts 4 bytes per cell plus the data, so row("a", "1") gives size 10.
			r.addAll(Arrays.asList(4, b.length, b));
			size += 4 + b.length;
		}
		// An empty mark array follows the cells, then the total size.
		r.add(new byte[0]);
		r.add(size);
		return r;
	}

	@SafeVarargs
	private static Vector<Vector<Object>> rows(Vector<Object>... rows) {
		return new Vector<Vector<Object>>(Arrays.asList(rows));
	}

	@Test
	void loadedBatchesAreCountedForTheTask() throws Exception {
		try (Connection c = TestServer.connect("streamtest")) {
			Statement st = (Statement) c.createStatement();
			// Task 7 starts at 0.
			assertEquals(0, st.sendTaskNum(7));
			st.executeStreamLoad(rows(row("a", "1"), row("b", "2")));
			// a row bigger than the send buffer travels as a packet of its own
			st.executeStreamLoad(rows(row("c", "3"), row(new String(new char[70000]).replace('\0', 'x'))));
			st.flush();
			// Four rows over two loads raise task 7's count to 4 after flush.
			assertEquals(4, st.sendTaskNum(7));
		}
	}

	@Test
	void malformedPacketFailsTheFlushOnly() throws Exception {
		try (Connection c = TestServer.connect("streamtest")) {
			Statement st = (Statement) c.createStatement();
			st.sendTaskNum(8);
			// in a load task this reads as 8 rows announced in a 4-byte body that holds one empty row
			st.executeStream(new byte[] { 0, 0, 0, 4, 0, 0, 0, 0 });
			SQLException e = assertThrows(SQLException.class, st::flush);
			assertTrue(e.getMessage().contains("malformed stream packet"), e.getMessage());
			// The rejected packet added nothing to task 8.
			assertEquals(0, st.sendTaskNum(8));
			st.executeStreamLoad(rows(row("a")));
			// flush returns true because a row was pending.
			assertTrue(st.flush());
			assertEquals(1, st.sendTaskNum(8));
		}
	}

	@Test
	@Timeout(value = 10, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
	void emptyStreamAndPlainStreamAfterACountedTaskAreAnswered() throws Exception {
		try (Connection c = TestServer.connect("streamtest")) {
			Statement st = (Statement) c.createStatement();
			assertEquals(0, st.sendTaskNum(45));
			// With nothing queued, flush returns false and the count stays 0.
			assertFalse(st.flush());
			assertEquals(0, st.sendTaskNum(45));
			// Raw bytes sent after a counted task must still be answered. The timeout turns a hang
			// into a failure.
			st.executeStream("plain".getBytes(StandardCharsets.UTF_8));
			assertTrue(st.flush());
		}
	}

	@Test
	void loadFileCommandStoresTheClientFileLines() throws Exception {
		// The temp file is deleted in finally, even when an assertion fails.
		Path f = Files.createTempFile("stream", ".txt");
		try (Connection c = TestServer.connect("streamtest")) {
			Files.write(f, "one\ntwo\nthree\n".getBytes(StandardCharsets.UTF_8));
			java.sql.Statement st = c.createStatement();
			st.execute("create table lines(line varchar(20))");
			// The three lines of the file give an update count of 3.
			assertEquals(3, st.executeUpdate("load file '" + f + "' into lines"));
			ResultSet rs = st.executeQuery("select line from lines order by line");
			// "order by line" sorts the text, so "three" comes before "two".
			for (String s : new String[] { "one", "three", "two" }) {
				assertTrue(rs.next());
				assertEquals(s, rs.getString(1));
			}
			assertFalse(rs.next());
			String missing = f + ".missing";
			// A missing file fails the statement, and the next insert on the same statement must
			// still work.
			assertThrows(SQLException.class, () -> st.executeUpdate("load file '" + missing + "' into lines"));
			assertEquals(1, st.executeUpdate("insert into lines values('four')"));
		} finally {
			Files.delete(f);
		}
	}

	@Test
	@Timeout(value = 20, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
	void streamErrorIsReportedAfterAReconnect() throws Exception {
		StandInServer server = StandInServer.start(0);
		String url = "jdbc:" + ReplaceEnum.conStrProName.getReplaceStr() + "://127.0.0.1:" + server.getPort()
				+ "/STREAMTEST?rebuildConnection=true";
		try (Connection c = DriverManager.getConnection(url, "SYSDBA", "SYSDBA")) {
			server.close();
			// Reassigning server makes the finally block close the new instance.
			server = StandInServer.start(server.getPort());
			// The first statement after the restart fails with 50021. The malformed packet sent
			// afterward must still report its own message.
			assertEquals(50021, assertThrows(SQLException.class, () -> c.createStatement().execute("select 1"))
					.getErrorCode());
			Statement st = (Statement) c.createStatement();
			st.sendTaskNum(8);
			st.executeStream(new byte[] { 0, 0, 0, 4, 0, 0, 0, 0 });
			SQLException e = assertThrows(SQLException.class, st::flush);
			assertTrue(e.getMessage().contains("malformed stream packet"), e.getMessage());
		} finally {
			server.close();
		}
	}
}
