/*
 * Tests driver logging by reading only the bytes appended to today's log file while a connection
 * runs with the debug, debugLevel or slowSQLTime properties. Each test notes the file length
 * first, runs SQL, and then searches the new text for tagged entries such as [SQL], [SlowSQL] or
 * [SQL-ERR]. Command.debug and Command.debugLevel are static state that debugOff resets after each
 * test, so a debug setting does not carry over into the next test.
 */
package com.pelvovex.cloudjdbc;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.pelvovex.TestServer;
import com.pelvovex.common.ReplaceEnum;

class LogTest {

	private static final String DB = "LOGTEST";

	/**
	 * The log path is user.dir/log/ plus the ReplaceEnum prefix and the date in yyyy-MM-dd form;
	 * it is computed once when the class loads.
	 */
	private static final File LOG = new File(System.getProperty("user.dir"), "log" + File.separator
			+ ReplaceEnum.logHeadName.getReplaceStr() + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + ".log");

	@AfterEach
	void debugOff() {
		// Restores the static debug settings to off and "ALL" after each test.
		Command.debug = false;
		Command.debugLevel = "ALL";
	}

	/** Connects with the given properties, runs sql and returns what the log file got meanwhile. */
	private static String logOf(String sql, String... keyValues) throws SQLException, IOException {
		Properties p = new Properties();
		p.setProperty("user", "SYSDBA");
		p.setProperty("password", "SYSDBA");
		// keyValues holds alternating keys and values; an odd count makes the last key read past
		// the end of the array.
		for (int i = 0; i < keyValues.length; i += 2)
			p.setProperty(keyValues[i], keyValues[i + 1]);
		// Only text written after this length is returned, so older entries in the file cannot
		// satisfy the assertions.
		long start = LOG.length();
		try (java.sql.Connection c = DriverManager.getConnection(TestServer.url(DB), p)) {
			c.createStatement().execute(sql);
		}
		return logSince(start);
	}

	private static String logSince(long start) throws IOException {
		try (RandomAccessFile f = new RandomAccessFile(LOG, "r")) {
			// The new part is read as one array, which the int cast limits to under 2 GB of new
			// log.
			byte[] b = new byte[(int) (f.length() - start)];
			f.seek(start);
			f.readFully(b);
			return new String(b, StandardCharsets.UTF_8);
		}
	}

	private static int count(String text, String part) {
		// Counts occurrences: quote keeps characters such as brackets literal, and limit -1 keeps
		// trailing empty pieces, so "x[SlowSQL]" splits into 2 parts and gives 1.
		return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}

	@Test
	void debugLogsTheChosenCategories() throws Exception {
		String log = logOf("create table d1(id int)", "debug", "true");
		assertTrue(log.contains("[SQL] stm execute : create table d1(id int)"), log);
		assertTrue(log.contains("[login-URL]"), log);
		assertTrue(log.contains("[IO-BLOCK]"), log);
		// The password must not appear in the logged connection details.
		assertFalse(log.contains("password='SYSDBA'"), log);
		// debugLevel beginNormal still logs the SQL but leaves out the login-URL and IO-BLOCK
		// categories.
		log = logOf("create table d2(id int)", "debug", "true", "debugLevel", "beginNormal");
		assertTrue(log.contains("[SQL] stm execute : create table d2(id int)"), log);
		assertFalse(log.contains("[login-URL]"), log);
		assertFalse(log.contains("[IO-BLOCK]"), log);
	}

	@Test
	void debugLogsBoundValuesAndResultSetCalls() throws Exception {
		long start = LOG.length();
		Properties p = new Properties();
		p.setProperty("user", "SYSDBA");
		p.setProperty("password", "SYSDBA");
		p.setProperty("debug", "true");
		try (java.sql.Connection c = DriverManager.getConnection(TestServer.url(DB), p)) {
			c.createStatement().execute("create table fruit(name varchar(20))");
			java.sql.PreparedStatement ps = c.prepareStatement("insert into fruit values(?)");
			ps.setString(1, "plum");
			ps.executeUpdate();
			java.sql.ResultSet rs = c.createStatement().executeQuery("select name from fruit");
			while (rs.next())
				rs.getString(1);
		}
		String log = logSince(start);
		// (?s) lets .* cross lines, while [^\n]* requires "plum" on the same line as the
		// [PreparedStatement] tag.
		assertTrue(log.matches("(?s).*\\[PreparedStatement][^\n]*plum.*"), log);
		assertTrue(log.contains("[Resulset] next   sql is:  select name from fruit"), log);
		assertTrue(log.contains("[Resulset] get column 1   sql is:  select name from fruit"), log);
	}

	@Test
	void slowSqlIsLoggedOnceFromTheThresholdOn() throws Exception {
		String log = logOf("select 11", "slowSQLTime", "0");
		assertEquals(1, count(log, "[SlowSQL]"), log);
		// The single SlowSQL entry holds the client address and the user, separated by U+3000
		// ideographic spaces, before the SQL.
		assertTrue(log.matches("(?s).*\\[SlowSQL].*127\\.0\\.0\\.1\u3000SYSDBA\u3000.*select 11.*"), log);
		// With a 600000 threshold the same kind of query logs no SlowSQL entry.
		assertEquals(0, count(logOf("select 12", "slowSQLTime", "600000"), "[SlowSQL]"));
	}

	@Test
	void errorOfSqlWithCommasKeepsTheWholeSql() throws Exception {
		long start = LOG.length();
		Properties p = new Properties();
		p.setProperty("user", "SYSDBA");
		p.setProperty("password", "SYSDBA");
		p.setProperty("debug", "true");
		try (java.sql.Connection c = DriverManager.getConnection(TestServer.url(DB), p)) {
			assertThrows(SQLException.class, () -> c.createStatement().execute("insert into nosuch values (1, 2)"));
		}
		String log = logSince(start);
		// The SQL-ERR entry must hold the whole statement even though it contains commas.
		assertTrue(log.contains("[SQL-ERR] insert into nosuch values (1, 2)"), log);
	}
}
