/*
 * Runs prepared statements over connections from TestServer to the PREPAREDTEST database. The
 * tests cover typed parameters written and read back, batch update counts including a failing
 * item, rejection of unterminated q-quoted text when preparing, and a batch whose SQL text holds a
 * 70000-character literal. Each test opens its own connection and creates its own table, so no
 * test depends on rows left by another.
 */
package com.pelvovex.cloudjdbc;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.sql.BatchUpdateException;
import java.sql.SQLException;
import java.sql.Types;

import org.junit.jupiter.api.Test;

import com.pelvovex.TestServer;

class PreparedTest {

	private static final String DB = "PREPAREDTEST";

	@Test
	void insertAndSelectWithParameters() throws SQLException {
		try (java.sql.Connection c = TestServer.connect(DB)) {
			// dates and times: DateTimeTest
			c.createStatement().execute("create table t(id int, b bigint, n numeric(10,2), d double, s varchar(20),"
					+ " f boolean, z varchar(5))");
			// Seven placeholders match the seven columns of t in order. Parameter indexes start at
			// 1.
			java.sql.PreparedStatement ins = c.prepareStatement("insert into t values(?,?,?,?,?,?,?)");
			ins.setInt(1, 7);
			ins.setLong(2, 1234567890123L);
			ins.setBigDecimal(3, new BigDecimal("-12.50"));
			ins.setDouble(4, 2.25);
			ins.setString(5, "abc");
			ins.setBoolean(6, true);
			// setNull with VARCHAR stores SQL NULL in z, which getString later returns as null.
			ins.setNull(7, Types.VARCHAR);
			assertEquals(1, ins.executeUpdate());

			java.sql.PreparedStatement sel = c.prepareStatement("select * from t where id = ?");
			sel.setInt(1, 7);
			java.sql.ResultSet rs = sel.executeQuery();
			assertTrue(rs.next());
			assertEquals(1234567890123L, rs.getLong(2));
			// BigDecimal.equals also compares scale, so the value must come back as -12.50 with
			// the two decimals that numeric(10,2) declares, not as -12.5.
			assertEquals(new BigDecimal("-12.50"), rs.getBigDecimal(3));
			assertEquals(2.25, rs.getDouble(4));
			assertEquals("abc", rs.getString(5));
			assertTrue(rs.getBoolean(6));
			assertNull(rs.getString(7));
			assertFalse(rs.next());
		}
	}

	@Test
	void batchCountsAndFailure() throws SQLException {
		try (java.sql.Connection c = TestServer.connect(DB)) {
			c.createStatement().execute("create table bt(id int primary key)");
			java.sql.PreparedStatement ps = c.prepareStatement("insert into bt values(?)");
			for (int i = 1; i <= 3; i++) {
				ps.setInt(1, i);
				ps.addBatch();
			}
			// Each of the three single-row inserts reports one updated row.
			assertArrayEquals(new int[] {1, 1, 1}, ps.executeBatch());
			ps.setInt(1, 4);
			ps.addBatch();
			ps.setInt(1, 1);
			ps.addBatch();
			// Key 1 already exists from the first batch, so the second item breaks the primary
			// key. The counts show that item one succeeded and that item two is marked
			// EXECUTE_FAILED.
			BatchUpdateException e = assertThrows(BatchUpdateException.class, ps::executeBatch);
			assertArrayEquals(new int[] {1, java.sql.Statement.EXECUTE_FAILED}, e.getUpdateCounts());
		}
	}

	@Test
	void unterminatedQQuotedTextIsLeftToTheServer() throws SQLException {
		try (java.sql.Connection c = TestServer.connect(DB)) {
			// Each text opens a q-quoted literal whose delimiter never closes. Preparing it must
			// end in an SQLException rather than succeed.
			assertThrows(SQLException.class, () -> c.prepareStatement("select q'#abc"));
			assertThrows(SQLException.class, () -> c.prepareStatement("select q'[abc"));
		}
	}

	@Test
	void batchWithSqlLongerThanTheSendBuffer() throws SQLException {
		try (java.sql.Connection c = TestServer.connect(DB)) {
			c.createStatement().execute("create table lt(id int, n int)");
			// Replacing the NUL chars of a fresh 70000-char array gives 70000 'x' characters.
			// Every batch item therefore carries SQL text longer than 70000 characters.
			String pad = new String(new char[70000]).replace('\0', 'x');
			java.sql.PreparedStatement ps = c.prepareStatement("insert into lt values(?, length('" + pad + "'))");
			for (int i = 1; i <= 2; i++) {
				ps.setInt(1, i);
				ps.addBatch();
			}
			assertArrayEquals(new int[] {1, 1}, ps.executeBatch());
			java.sql.ResultSet rs = c.createStatement().executeQuery("select sum(n) from lt");
			assertTrue(rs.next());
			// Each row stores the length of the 70000-char literal, so the two rows sum to 140000.
			assertEquals(140000, rs.getInt(1));
		}
	}
}
