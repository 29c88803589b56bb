/*
 * Tests how the driver handles Blob, Clob, NClob and SQLXML values against a database on the
 * TestServer. Values go in through statement parameters, connection-created or temporary lobs, or
 * a Transformer. They are read back as bytes, substrings, streams and position searches. Writers
 * and output streams taken from a row of an updatable result set must change that row, and the
 * same is checked with the lobRet=descriptor URL option. Each test opens its own connection and
 * creates its own table. The two readAll helpers drain a stream or reader fully so its content can
 * be compared with the expected array or string.
 */
package com.pelvovex.cloudjdbc;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Types;
import java.util.Random;

import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.junit.jupiter.api.Test;

import com.pelvovex.TestServer;

class LobTest {

	@Test
	void lobsInsertedWithParametersReadBack() throws Exception {
		// The fixed seed makes the random content the same on every run.
		byte[] bytes = new byte[100000];
		new Random(6).nextBytes(bytes);
		StringBuilder sb = new StringBuilder();
		// Appends whole lines until the text holds at least 100000 characters, so its length is
		// slightly above that.
		for (int i = 0; sb.length() < 100000; i++)
			sb.append("line ").append(i).append('\n');
		// The 0-based insert index 70000 is the 1-based JDBC position 70001 checked below; the
		// "line N" text holds no other "needle".
		sb.insert(70000, "needle");
		String text = sb.toString();
		try (Connection c = TestServer.connect("lobtest")) {
			Statement st = c.createStatement();
			st.execute("create table lobs(id int primary key, b blob, c clob)");
			PreparedStatement ps = c.prepareStatement("insert into lobs values(?,?,?)");
			ps.setInt(1, 1);
			ps.setBlob(2, new ByteArrayInputStream(bytes));
			ps.setClob(3, new StringReader(text));
			assertEquals(1, ps.executeUpdate());
			ps.setInt(1, 2);
			// The second row stores SQL NULL in both lob columns, so the getters on it must return
			// null rather than an empty lob.
			ps.setNull(2, Types.BLOB);
			ps.setNull(3, Types.CLOB);
			assertEquals(1, ps.executeUpdate());

			ResultSet rs = st.executeQuery("select b, c from lobs order by id");
			assertTrue(rs.next());
			Blob b = rs.getBlob(1);
			assertEquals(bytes.length, b.length());
			assertArrayEquals(bytes, b.getBytes(1, bytes.length));
			assertArrayEquals(bytes, readAll(b.getBinaryStream()));
			byte[] pattern = new byte[16];
			// The pattern is copied from 0-based index 77776, so its first match is expected at
			// 1-based position 77777.
			System.arraycopy(bytes, 77776, pattern, 0, 16);
			assertEquals(77777, b.position(pattern, 1));
			Clob cl = rs.getClob(2);
			assertEquals(text.length(), cl.length());
			assertEquals(text, cl.getSubString(1, text.length()));
			assertEquals(text, readAll(cl.getCharacterStream()));
			assertEquals(70001, cl.position("needle", 1));
			assertTrue(rs.next());
			assertNull(rs.getBlob(1));
			assertNull(rs.getClob(2));
			// wasNull reports on the last getter called, here getClob on the NULL column.
			assertTrue(rs.wasNull());
			// Only the two inserted rows exist.
			assertFalse(rs.next());
		}
	}

	@Test
	void lobWritersOfAnUpdatableRowUpdateIt() throws Exception {
		try (Connection c = TestServer.connect("lobtest")) {
			Statement st = c.createStatement();
			st.execute("create table lobw(id int primary key, b blob, c clob)");
			PreparedStatement ps = c.prepareStatement("insert into lobw values(1,?,?)");
			ps.setBytes(1, new byte[] { 1, 2, 3, 4 });
			ps.setString(2, "abcd");
			ps.executeUpdate();

			// Lob writers can only update the current row through a CONCUR_UPDATABLE result set.
			Statement up = c.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_UPDATABLE);
			ResultSet rs = up.executeQuery("select id, b, c from lobw where id = 1");
			assertTrue(rs.next());
			// Five bytes written from position 1 cover all four stored bytes and extend the blob,
			// so the row must hold exactly 9,8,7,6,5.
			try (OutputStream out = rs.getBlob(2).setBinaryStream(1)) {
				out.write(new byte[] { 9, 8, 7, 6, 5 });
			}
			// The writer overwrites from position 2 and keeps the characters after what it wrote.
			try (Writer w = rs.getClob(3).setCharacterStream(2)) {
				// Over "abcd", positions 2 and 3 ("bc") become "XY", giving "aXYd".
				w.write("XY");
			}
			// The changes are checked through a new query on the plain statement, not through the
			// updatable result set.
			rs.close();

			rs = st.executeQuery("select b, c from lobw where id = 1");
			assertTrue(rs.next());
			assertArrayEquals(new byte[] { 9, 8, 7, 6, 5 }, rs.getBytes(1));
			assertEquals("aXYd", rs.getString(2));
		}
	}

	@Test
	void byteStreamsKeepTheLobBytesAroundWhatTheyWrite() throws Exception {
		try (Connection c = TestServer.connect("lobtest")) {
			Statement st = c.createStatement();
			st.execute("create table lobp(id int primary key, b blob, c clob)");
			st.execute("insert into lobp values(1, X'010203040506', 'abcdefghij')");
			Statement up = c.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_UPDATABLE);
			ResultSet rs = up.executeQuery("select id, b, c from lobp");
			assertTrue(rs.next());
			// Two bytes written at position 1 replace only bytes 1 and 2, so 3,4,5,6 must remain.
			try (OutputStream out = rs.getBlob(2).setBinaryStream(1)) {
				out.write(new byte[] { 9, 9 });
			}
			// Positions 4 and 5 of "abcdefghij" ("de") are replaced, giving "abc__fghij".
			try (OutputStream out = rs.getClob(3).setAsciiStream(4)) {
				out.write("__".getBytes("US-ASCII"));
			}
			rs.close();
			rs = st.executeQuery("select b, c from lobp");
			assertTrue(rs.next());
			assertArrayEquals(new byte[] { 9, 9, 3, 4, 5, 6 }, rs.getBytes(1));
			assertEquals("abc__fghij", rs.getString(2));
		}
	}

	@Test
	void temporaryLobsAreBoundAndFreed() throws Exception {
		try (Connection c = TestServer.connect("lobtest")) {
			// createTemporary takes the driver's own Connection class, so the JDBC connection is
			// unwrapped to it.
			com.pelvovex.cloudjdbc.Connection con = c.unwrap(com.pelvovex.cloudjdbc.Connection.class);
			com.pelvovex.cloudjdbc.Blob b = com.pelvovex.cloudjdbc.Blob.createTemporary(con, true, 10);
			b.setBytes(1, new byte[] { 5, 6 });
			com.pelvovex.cloudjdbc.Clob t = com.pelvovex.cloudjdbc.Clob.createTemporary(con, true, 10, (short) 2);
			// With the extra short argument, the created Clob must also be a java.sql.NClob.
			assertTrue(t instanceof java.sql.NClob);
			t.setString(1, "temp");
			c.createStatement().execute("create table lobt(b blob, c clob)");
			PreparedStatement ps = c.prepareStatement("insert into lobt values(?,?)");
			ps.setBlob(1, b);
			ps.setClob(2, t);
			ps.executeUpdate();
			// The Blob is freed through its instance method and the Clob through the static method
			// on Clob; both are freed after the insert ran.
			b.freeTemporary();
			com.pelvovex.cloudjdbc.Clob.freeTemporary(t);
			// Once freed, a temporary lob rejects access with error 50005, but the row inserted
			// earlier keeps the values, as the query below checks.
			assertEquals(50005, assertThrows(java.sql.SQLException.class, b::length).getErrorCode());
			assertEquals(50005, assertThrows(java.sql.SQLException.class, t::length).getErrorCode());
			ResultSet rs = c.createStatement().executeQuery("select b, c from lobt");
			assertTrue(rs.next());
			assertArrayEquals(new byte[] { 5, 6 }, rs.getBytes(1));
			assertEquals("temp", rs.getString(2));
		}
	}

	@Test
	void sqlxmlFilledByATransformerIsBound() throws Exception {
		try (Connection c = TestServer.connect("lobtest")) {
			SQLXML x = c.createSQLXML();
			// a Transformer does not close the writer it is given
			TransformerFactory.newInstance().newTransformer().transform(new StreamSource(new StringReader("<a>b</a>")),
					x.setResult(StreamResult.class));
			c.createStatement().execute("create table lobx(x clob)");
			PreparedStatement ps = c.prepareStatement("insert into lobx values(?)");
			// The SQLXML is bound without closing the Result it handed out, so the driver must
			// take the written text as it stands.
			ps.setSQLXML(1, x);
			ps.executeUpdate();
			ResultSet rs = c.createStatement().executeQuery("select x from lobx");
			assertTrue(rs.next());
			// endsWith is used because a Transformer may put an XML declaration before the
			// content.
			assertTrue(x.getString().endsWith("<a>b</a>"));
			// The value read back must equal the whole string that was bound, declaration
			// included.
			assertEquals(x.getString(), rs.getSQLXML(1).getString());
		}
	}

	@Test
	void blobStreamWritesAllReachTheRow() throws Exception {
		byte[] bytes = new byte[20000];
		new Random(7).nextBytes(bytes);
		try (Connection c = TestServer.connect("lobtest")) {
			Statement st = c.createStatement();
			st.execute("create table lobs2(id int primary key, b blob)");
			// One row per write path: a buffered copy loop for row 1 and single-byte writes for
			// row 2.
			st.execute("insert into lobs2 values(1, X'01'), (2, X'01')");
			Statement up = c.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_UPDATABLE);
			ResultSet rs = up.executeQuery("select id, b from lobs2 order by id");
			assertTrue(rs.next());
			// the usual copy loop: the last chunk is a partial buffer
			InputStream in = new ByteArrayInputStream(bytes);
			// With 20000 bytes and an 8192-byte buffer the writes are 8192, 8192 and 3616 bytes.
			byte[] buf = new byte[8192];
			try (OutputStream out = rs.getBlob(2).setBinaryStream(1)) {
				for (int n; (n = in.read(buf)) > 0;)
					out.write(buf, 0, n);
			}
			assertTrue(rs.next());
			try (OutputStream out = rs.getBlob(2).setBinaryStream(1)) {
				// Each byte goes through write(int), so 20000 single-byte calls must add up to the
				// same content.
				for (byte b : bytes)
					out.write(b);
			}
			rs.close();
			rs = st.executeQuery("select b from lobs2 order by id");
			assertTrue(rs.next());
			assertArrayEquals(bytes, rs.getBytes(1));
			assertTrue(rs.next());
			assertArrayEquals(bytes, rs.getBytes(1));
		}
	}

	@Test
	void lobsOfTheConnectionAreFilledThroughStreams() throws Exception {
		try (Connection c = TestServer.connect("lobtest")) {
			// Lobs made by the connection start empty and are filled through streams before they
			// are bound.
			Blob b = c.createBlob();
			try (OutputStream out = b.setBinaryStream(1)) {
				out.write(new byte[] { 1, 2, 3 });
			}
			Clob cl = c.createClob();
			try (OutputStream out = cl.setAsciiStream(1)) {
				out.write("abc".getBytes("US-ASCII"));
			}
			c.createStatement().execute("create table lobc(b blob, c clob)");
			PreparedStatement ps = c.prepareStatement("insert into lobc values(?,?)");
			ps.setBlob(1, b);
			ps.setClob(2, cl);
			ps.executeUpdate();
			ResultSet rs = c.createStatement().executeQuery("select b, c from lobc");
			assertTrue(rs.next());
			assertArrayEquals(new byte[] { 1, 2, 3 }, rs.getBytes(1));
			assertEquals("abc", rs.getString(2));
		}
	}

	@Test
	void nclobWriterUpdatesTheRow() throws Exception {
		try (Connection c = TestServer.connect("lobtest")) {
			Statement st = c.createStatement();
			st.execute("create table lobn(id int primary key, c clob)");
			st.execute("insert into lobn values(1, 'abcd')");
			Statement up = c.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_UPDATABLE);
			ResultSet rs = up.executeQuery("select id, c from lobn");
			assertTrue(rs.next());
			// getNClob on a clob column gives a writer that updates the row like the Clob one:
			// "ab" becomes "XY", giving "XYcd".
			try (Writer w = rs.getNClob(2).setCharacterStream(1)) {
				w.write("XY");
			}
			rs.close();
			rs = st.executeQuery("select c from lobn");
			assertTrue(rs.next());
			assertEquals("XYcd", rs.getString(1));
		}
	}

	@Test
	void descriptorModeReadsShortAndLongLobs() throws Exception {
		byte[] big = new byte[100000];
		new Random(8).nextBytes(big);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; sb.length() < 100000; i++)
			sb.append("line \u00e9").append(i).append('\n');
		String text = sb.toString();
		// lobRet=descriptor is passed in the URL with explicit credentials instead of going
		// through TestServer.connect.
		try (Connection c = DriverManager.getConnection(TestServer.url("lobtest") + "?lobRet=descriptor", "SYSDBA",
				"SYSDBA")) {
			Statement st = c.createStatement();
			st.execute("create table lobd(id int primary key, b blob, c clob)");
			PreparedStatement ps = c.prepareStatement("insert into lobd values(?,?,?)");
			ps.setInt(1, 1);
			ps.setBytes(2, new byte[] { 10, 20, 30 });
			ps.setString(3, "abc");
			ps.executeUpdate();
			ps.setInt(1, 2);
			ps.setBytes(2, big);
			ps.setString(3, text);
			ps.executeUpdate();
			ResultSet rs = st.executeQuery("select b, c from lobd order by id");
			// Row 1 holds a 3-byte blob and "abc", row 2 about 100000 bytes and characters; each
			// row goes through the same four reads.
			for (Object[] v : new Object[][] { { new byte[] { 10, 20, 30 }, "abc" }, { big, text } }) {
				assertTrue(rs.next());
				byte[] bytes = (byte[]) v[0];
				Blob b = rs.getBlob(1);
				assertArrayEquals(bytes, b.getBytes(1, bytes.length));
				assertArrayEquals(bytes, readAll(b.getBinaryStream()));
				Clob cl = rs.getClob(2);
				assertEquals(v[1], cl.getSubString(1, ((String) v[1]).length()));
				assertEquals(v[1], readAll(cl.getCharacterStream()));
			}
		}
	}

	/**
	 * Reads until read returns -1 and does not close the stream.
	 */
	private static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) != -1;)
			out.write(buf, 0, n);
		return out.toByteArray();
	}

	/**
	 * Reads until read returns -1 and does not close the reader.
	 */
	private static String readAll(Reader in) throws Exception {
		StringBuilder sb = new StringBuilder();
		char[] buf = new char[8192];
		for (int n; (n = in.read(buf)) != -1;)
			sb.append(buf, 0, n);
		return sb.toString();
	}

	@Test
	void descriptorModeLobsAreWrittenAndSearchedByTheirContent() throws Exception {
		byte[] bytes = new byte[5000];
		new Random(9).nextBytes(bytes);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; sb.length() < 5000; i++)
			sb.append("line ").append(i).append('\n');
		// Inserted at 0-based index 3000, so the 1-based position is 3001; starting the search at
		// position 2 still finds it.
		sb.insert(3000, "needle");
		String text = sb.toString();
		try (Connection c = DriverManager.getConnection(TestServer.url("lobtest") + "?lobRet=descriptor", "SYSDBA",
				"SYSDBA")) {
			Statement st = c.createStatement();
			st.execute("create table lobe(id int primary key, b blob, c clob)");
			PreparedStatement ps = c.prepareStatement("insert into lobe values(?,?,?)");
			for (int id = 1; id <= 2; id++) {
				ps.setInt(1, id);
				ps.setBytes(2, bytes);
				ps.setString(3, text);
				ps.executeUpdate();
			}
			Statement up = c.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_UPDATABLE);
			ResultSet rs = up.executeQuery("select id, b, c from lobe order by id");
			assertTrue(rs.next());
			Clob cl = rs.getClob(3);
			assertEquals(3001, cl.position("needle", 2));
			// Row 1's blob gets 9,9 over its first two bytes, and the rest of the 5000 bytes stay.
			try (OutputStream out = rs.getBlob(2).setBinaryStream(1)) {
				out.write(new byte[] { 9, 9 });
			}
			try (OutputStream out = cl.setAsciiStream(4)) {
				out.write("__".getBytes("US-ASCII"));
			}
			assertTrue(rs.next());
			// In row 2, positions 2 and 3 ("in") become "XY", giving "lXYe" followed by text from
			// index 4.
			try (Writer w = rs.getClob(3).setCharacterStream(2)) {
				w.write("XY");
			}
		}
		// read back without descriptors
		byte[] blob = bytes.clone();
		blob[0] = blob[1] = 9;
		// Reading through a connection without lobRet=descriptor shows the descriptor-mode writes
		// reached the stored rows.
		try (Connection c = TestServer.connect("lobtest")) {
			ResultSet rs = c.createStatement().executeQuery("select b, c from lobe order by id");
			assertTrue(rs.next());
			assertArrayEquals(blob, rs.getBytes(1));
			assertEquals("lin__" + text.substring(5), rs.getString(2));
			assertTrue(rs.next());
			assertEquals("lXYe" + text.substring(4), rs.getString(2));
		}
	}

	@Test
	void lobRangesReachingTheEndAndEmptying() throws Exception {
		// This Clob is built straight from a string, with no connection.
		com.pelvovex.cloudjdbc.Clob cl = new com.pelvovex.cloudjdbc.Clob("abcdef");
		// A length past the end is cut short: from position 3 of "abcdef" only "cdef" remains.
		assertEquals("cdef", cl.getSubString(3, 10));
		// A stream of 5 characters from position 3 would end at position 7, past the 6 characters,
		// so it fails with 50013 instead of being cut short.
		assertEquals(50013, assertThrows(java.sql.SQLException.class, () -> cl.getCharacterStream(3, 5)).getErrorCode());
		// Position 0 is below the 1-based range and gives 51028, while position 8 on a 6-character
		// value gives 51029.
		assertEquals(51028, assertThrows(java.sql.SQLException.class, () -> cl.setString(0, "x")).getErrorCode());
		assertEquals(51029, assertThrows(java.sql.SQLException.class, () -> cl.setString(8, "x")).getErrorCode());
		com.pelvovex.cloudjdbc.Blob b = new com.pelvovex.cloudjdbc.Blob(new byte[] { 1, 2, 3 });
		// truncate(0) leaves an empty blob with length 0.
		b.truncate(0);
		assertEquals(0, b.length());
	}

	@Test
	void aFailedRowUpdateFailsTheStreamClose() throws Exception {
		try (Connection c = TestServer.connect("lobtest")) {
			Statement st = c.createStatement();
			// The check allows at most 3 bytes, so the 5-byte write below cannot be stored in the
			// row.
			st.execute("create table lobf(id int primary key, b blob check (octet_length(b) < 4))");
			st.execute("insert into lobf values(1, X'01')");
			Statement up = c.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_UPDATABLE);
			ResultSet rs = up.executeQuery("select id, b from lobf");
			assertTrue(rs.next());
			OutputStream out = rs.getBlob(2).setBinaryStream(1);
			// The write itself does not throw; the row update is tried when the stream closes.
			out.write(new byte[] { 1, 2, 3, 4, 5 });
			// The failed update surfaces as an IOException from close.
			assertThrows(java.io.IOException.class, out::close);
		}
	}
}
