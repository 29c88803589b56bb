/*
 * Exercises the driver's Statement and ResultSet over the QUERYTEST database. It checks values of
 * each column type read through typed getters and getObject, NULL handling with wasNull, server
 * error codes, maxRows, both receive modes, server cursors with a fetch size, scrolling, updatable
 * results, batches and generated keys. Most tests connect through TestServer.connect, while
 * connect(props) builds a URL with extra properties for DriverManager. nums resets a shared
 * five-row table on each call. count walks a result and asserts the values run 1, 2, 3 in order,
 * so it checks both the number of rows and their order.
 */
package com.pelvovex.cloudjdbc;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.sql.BatchUpdateException;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;

import org.junit.jupiter.api.Test;

import com.pelvovex.TestServer;

/**
 * Plain statements through DriverManager against the stand-in: the value types, counts, errors,
 * maxRows, the receive modes, batches and generated keys.
 */
class QueryTest {

	private static final String DB = "QUERYTEST";

	/**
	 * props is appended unchanged to the URL, so callers pass the query part with its leading '?',
	 * for example "?recv_mode=2".
	 */
	private static java.sql.Connection connect(String props) throws SQLException {
		return DriverManager.getConnection(TestServer.url(DB) + props, "SYSDBA", "SYSDBA");
	}

	// five rows in table NUMS, created once per database
	private static java.sql.Statement nums(java.sql.Connection c) throws SQLException {
		java.sql.Statement s = c.createStatement();
		// Because of "if not exists", every test can call this on the shared database. The delete
		// then clears rows left by earlier calls, including the sixth row that
		// serverCursorFetchesInBatches inserts.
		s.executeUpdate("create table if not exists nums(n int)");
		s.executeUpdate("delete from nums");
		s.executeUpdate("insert into nums values (1), (2), (3), (4), (5)");
		// The caller's try-with-resources closes the returned statement.
		return s;
	}

	/**
	 * Returns the number of rows read. The assertion requires column 1 of row k to equal k, so a
	 * result that skips or reorders values fails here.
	 */
	private static int count(java.sql.ResultSet rs) throws SQLException {
		int n = 0;
		while (rs.next())
			assertEquals(++n, rs.getInt(1));
		return n;
	}

	@Test
	void readsEveryTypeBack() throws SQLException {
		try (java.sql.Connection c = TestServer.connect(DB); java.sql.Statement s = c.createStatement()) {
			s.executeUpdate("create table types(id int, b bigint, n numeric(10,3), d double, c char(3), v varchar(20),"
					+ " dt date, tm time, ts timestamp, bo boolean)");
			assertEquals(1, s.executeUpdate("insert into types values (1, 9000000000, -12.345, 2.5, 'ab', 'héllo',"
					+ " '1969-07-20', '20:17:40', '2024-02-29 23:59:58.123456', true)"));
			assertEquals(1, s.executeUpdate("insert into types values (2, null, null, null, null, null, null, null, null, null)"));
			java.sql.ResultSet rs = s.executeQuery("select * from types order by id");
			assertTrue(rs.next());
			assertEquals(1, rs.getInt("ID"));
			assertEquals(9000000000L, rs.getLong(2));
			assertEquals(new BigDecimal("-12.345"), rs.getBigDecimal(3));
			assertEquals(2.5, rs.getDouble(4));
			// char(3) pads 'ab' with one trailing space.
			assertEquals("ab ", rs.getString(5));
			// Column labels are found whatever case the caller uses: 'ID' and 'v' both resolve.
			assertEquals("héllo", rs.getString("v"));
			assertEquals(Date.valueOf("1969-07-20"), rs.getDate(7));
			assertEquals(Time.valueOf("20:17:40"), rs.getTime(8));
			assertEquals(Timestamp.valueOf("2024-02-29 23:59:58.123456"), rs.getTimestamp(9));
			assertTrue(rs.getBoolean(10));
			// getObject gives Integer for int, Long for bigint, BigDecimal for numeric, Double for
			// double, and the java.sql classes for date, time and timestamp.
			assertEquals(Integer.valueOf(1), rs.getObject(1));
			assertEquals(Long.valueOf(9000000000L), rs.getObject(2));
			assertEquals(new BigDecimal("-12.345"), rs.getObject(3));
			assertEquals(Double.valueOf(2.5), rs.getObject(4));
			assertEquals("héllo", rs.getObject(6));
			assertEquals(Date.valueOf("1969-07-20"), rs.getObject(7));
			assertEquals(Time.valueOf("20:17:40"), rs.getObject(8));
			assertEquals(Timestamp.valueOf("2024-02-29 23:59:58.123456"), rs.getObject(9));
			assertEquals(Boolean.TRUE, rs.getObject(10));
			// wasNull reflects the last value read, here the non-null boolean.
			assertFalse(rs.wasNull());
			assertTrue(rs.next());
			for (int i = 2; i <= 10; i++) {
				assertNull(rs.getObject(i));
				assertTrue(rs.wasNull());
			}
			// getInt on a NULL column returns 0. Only wasNull tells it apart from a stored zero.
			assertEquals(0, rs.getInt(2));
			assertTrue(rs.wasNull());
			assertFalse(rs.next());
			// Both rows match the update, so the count is 2.
			assertEquals(2, s.executeUpdate("update types set v = 'x'"));
		}
	}

	@Test
	void syntaxErrorCarriesServerCode() throws SQLException {
		try (java.sql.Connection c = TestServer.connect(DB); java.sql.Statement s = c.createStatement()) {
			SQLException e = assertThrows(SQLException.class, () -> s.executeQuery("selec 1"));
			String m = e.getMessage();
			// The message has the form "[E<code>]…", and the digits between 'E' and ']' must equal
			// getErrorCode. For "[E1234] x", indexOf(']') is 6 and substring(2, 6) gives 1234.
			assertTrue(m.startsWith("[E"), m);
			assertEquals(Integer.parseInt(m.substring(2, m.indexOf(']'))), e.getErrorCode());
			// A failed statement leaves the Statement usable for the next query.
			java.sql.ResultSet rs = s.executeQuery("select 7");
			assertTrue(rs.next());
			assertEquals(7, rs.getInt(1));
		}
	}

	@Test
	void maxRowsCutsTheResult() throws SQLException {
		try (java.sql.Connection c = TestServer.connect(DB); java.sql.Statement s = nums(c)) {
			// Only the first two of the five rows are delivered.
			s.setMaxRows(2);
			assertEquals(2, count(s.executeQuery("select n from nums order by n")));
		}
	}

	@Test
	void receiveModesGiveAllRows() throws SQLException {
		// The same checks run for recv_mode 1 and 2. The mode is passed as the assertion message,
		// so a failure names it.
		for (String mode : new String[] { "1", "2" }) {
			try (java.sql.Connection c = connect("?recv_mode=" + mode); java.sql.Statement s = nums(c)) {
				assertEquals(5, count(s.executeQuery("select n from nums order by n")), mode);
				// the connection is free again; the row count is known before reading
				ResultSet rs = (ResultSet) s.executeQuery("select n from nums order by n");
				assertEquals(5, rs.getRowCount(), mode);
				assertEquals(5, count(rs), mode);
			}
		}
	}

	@Test
	void serverCursorFetchesInBatches() throws SQLException {
		try (java.sql.Connection c = TestServer.connect(DB); java.sql.Statement s = nums(c)) {
			// The driver's Statement offers setServerCursor and setRecv_mode. A fetch size of 2 is
			// smaller than the five rows being read.
			Statement st = (Statement) c.createStatement();
			st.setServerCursor(true);
			st.setRecv_mode(2);
			st.setFetchSize(2);
			java.sql.ResultSet rs = st.executeQuery("select n from nums order by n");
			assertEquals(5, count(rs));
			// After the last row, first throws, so this cursor result cannot move backward.
			assertThrows(SQLException.class, rs::first);
			st.close();
			// after a statement prepared with parameters, the cursor declares this statement's query
			java.sql.PreparedStatement ps = c.prepareStatement("insert into nums values (?)");
			ps.setInt(1, 6);
			// This sixth row is why the later count expects 6.
			ps.executeUpdate();
			st = (Statement) c.createStatement();
			st.setServerCursor(true);
			st.setRecv_mode(2);
			assertEquals(6, count(st.executeQuery("select n from nums order by n")));
		}
	}

	@Test
	void rowsPastTheFirstBlockArriveInTheBackground() throws SQLException {
		try (java.sql.Connection c = TestServer.connect(DB); java.sql.Statement s = c.createStatement()) {
			// select x from system_range(1, 2500) returns 2500 rows. getRowCount gives the full
			// total before any row is read.
			ResultSet rs = (ResultSet) s.executeQuery("select x from system_range(1, 2500)");
			assertEquals(2500, rs.getRowCount());
			assertEquals(2500, count(rs));
			// count leaves the cursor past the end. previous then lands on row 2500, so the rows
			// stay available for moving back.
			assertTrue(rs.previous());
			assertEquals(2500, rs.getRow());
		}
	}

	@Test
	void scrollsOverTheRows() throws SQLException {
		try (java.sql.Connection c = TestServer.connect(DB); java.sql.Statement s = nums(c)) {
			java.sql.ResultSet rs = s.executeQuery("select n from nums order by n");
			assertTrue(rs.isBeforeFirst());
			assertTrue(rs.last());
			assertTrue(rs.isLast());
			assertEquals(5, rs.getInt(1));
			// absolute(-2) counts from the end, so with five rows it lands on row 4.
			assertTrue(rs.absolute(-2));
			assertEquals(4, rs.getRow());
			// relative(-2) from row 4 reaches row 2, whose value is 2.
			assertTrue(rs.relative(-2));
			assertEquals(2, rs.getInt(1));
			// relative(9) from row 2 would reach row 11, past the five rows. It returns false and
			// leaves the cursor after the last row.
			assertFalse(rs.relative(9));
			assertTrue(rs.isAfterLast());
			assertTrue(rs.previous());
			assertEquals(5, rs.getInt(1));
			// absolute(0) puts the cursor before the first row, where no column can be read.
			assertFalse(rs.absolute(0));
			assertThrows(SQLException.class, () -> rs.getInt(1));
			assertTrue(rs.first());
			assertTrue(rs.isFirst());
		}
	}

	@Test
	void updatableResultWritesBack() throws SQLException {
		try (java.sql.Connection c = TestServer.connect(DB); java.sql.Statement s = c.createStatement()) {
			s.executeUpdate("create table upd(id int, v varchar(10))");
			s.executeUpdate("insert into upd values (1, 'a'), (2, 'b'), (3, 'c')");
			// With scroll-sensitive and updatable settings, updateRow, deleteRow and insertRow
			// write back to upd.
			java.sql.Statement u = c.createStatement(java.sql.ResultSet.TYPE_SCROLL_SENSITIVE, java.sql.ResultSet.CONCUR_UPDATABLE);
			java.sql.ResultSet rs = u.executeQuery("select id, v from upd order by id");
			assertTrue(rs.next());
			rs.updateString(2, "z");
			rs.updateRow();
			assertEquals("z", rs.getString(2));
			assertTrue(rs.next());
			// This deletes row 2 ('b'). The insert row then adds id 4 with v set to NULL.
			rs.deleteRow();
			rs.moveToInsertRow();
			rs.updateInt(1, 4);
			rs.updateNull(2);
			rs.insertRow();
			// coalesce shows NULL as '-', so the expected text is "1:z 3:c 4:- ".
			java.sql.ResultSet all = s.executeQuery("select id || ':' || coalesce(v, '-') from upd order by id");
			StringBuilder rows = new StringBuilder();
			while (all.next())
				rows.append(all.getString(1)).append(' ');
			assertEquals("1:z 3:c 4:- ", rows.toString());
			java.sql.ResultSet ro = s.executeQuery("select id from upd");
			assertTrue(ro.next());
			// A result from a plain createStatement is read-only, and updating it fails with error
			// code 50088.
			assertEquals(50088, assertThrows(SQLException.class, () -> ro.updateInt(1, 5)).getErrorCode());
		}
	}

	@Test
	void batchGivesOneCountPerItem() throws SQLException {
		try (java.sql.Connection c = TestServer.connect(DB); java.sql.Statement s = c.createStatement()) {
			s.executeUpdate("create table bat(n int primary key)");
			s.addBatch("insert into bat values (1)");
			s.addBatch("insert into bat values (2)");
			s.addBatch("update bat set n = n + 10");
			// The update touches both rows, which gives the third item a count of 2.
			assertArrayEquals(new int[] { 1, 1, 2 }, s.executeBatch());
			// The two identical inserts collide on the primary key, so this batch throws.
			s.addBatch("insert into bat values (3)");
			s.addBatch("insert into bat values (3)");
			assertThrows(BatchUpdateException.class, s::executeBatch);
		}
	}

	@Test
	void generatedKeyComesBack() throws SQLException {
		try (java.sql.Connection c = TestServer.connect(DB); java.sql.Statement s = c.createStatement()) {
			// The identity starts at 41, so the first generated key is 41.
			s.executeUpdate("create table gen(id bigint generated by default as identity (start with 41) primary key, v int)");
			assertEquals(1, s.executeUpdate("insert into gen(v) values (7)", java.sql.Statement.RETURN_GENERATED_KEYS));
			java.sql.ResultSet keys = s.getGeneratedKeys();
			assertTrue(keys.next());
			assertEquals(41, keys.getLong(1));
		}
	}

	@Test
	void updateWaitsForRowsPastTheFirstBlock() {
		// executeUpdate is given a 2500-row select. The next query must still finish within 20
		// seconds and return 8.
		assertTimeoutPreemptively(java.time.Duration.ofSeconds(20), () -> {
			try (java.sql.Connection c = TestServer.connect(DB); java.sql.Statement s = c.createStatement()) {
				s.executeUpdate("select x from system_range(1, 2500)");
				java.sql.ResultSet rs = s.executeQuery("select 8");
				assertTrue(rs.next());
				assertEquals(8, rs.getInt(1));
			}
		});
	}

	@Test
	void batchErrorTextHasNoLeadingLineBreak() throws SQLException {
		try (java.sql.Connection c = TestServer.connect(DB); java.sql.Statement s = c.createStatement()) {
			s.executeUpdate("create table bat2(n int primary key)");
			s.addBatch("insert into bat2 values (1)");
			s.addBatch("insert into bat2 values (1)");
			String m = assertThrows(BatchUpdateException.class, s::executeBatch).getMessage();
			// The message must begin directly with "[E", in the same form
			// syntaxErrorCarriesServerCode checks.
			assertTrue(m.startsWith("[E"), m);
		}
	}

	@Test
	void generatedKeysForInsertFromSelectAndUpdate() throws SQLException {
		try (java.sql.Connection c = TestServer.connect(DB); java.sql.Statement s = c.createStatement()) {
			s.executeUpdate("create table gen2(id bigint generated by default as identity (start with 51) primary key, v int)");
			// An insert from a select also yields a generated key, 51 from the identity start.
			assertEquals(1, s.executeUpdate("insert into gen2(v) select 8", java.sql.Statement.RETURN_GENERATED_KEYS));
			java.sql.ResultSet keys = s.getGeneratedKeys();
			assertTrue(keys.next());
			assertEquals(51, keys.getLong(1));
			s.executeUpdate("create table settings(id bigint generated by default as identity primary key, v int)");
			s.executeUpdate("insert into settings(v) values (1)");
			// An update that asks for generated keys still returns its plain count of 1.
			assertEquals(1, s.executeUpdate("update settings set v = 2", java.sql.Statement.RETURN_GENERATED_KEYS));
		}
	}
}
