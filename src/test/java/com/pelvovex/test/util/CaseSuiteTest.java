/*
 * Tests the Common and DBConnection test helpers against the CASET database. The setup creates a
 * case table with two rows under the same interface, method and number. Row c1 has as many values
 * as types, and row c2 has one value for two types. The database URL is published as the
 * common.url system property before any test uses Common. The tests then check case lookup, value
 * conversion, JSON rendering and comparison of result sets, log output, and how DBConnection keeps
 * and closes its result sets. The last test covers loading log.properties from the working
 * directory.
 */
package com.pelvovex.test.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelvovex.TestServer;

import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CaseSuiteTest {

	private static final String DB = "CASET";

	@BeforeAll
	static void cases() throws Exception {
		try (Connection c = TestServer.connect(DB)) {
			c.createStatement().execute("create table XGJdbcUTCase(caseno varchar(20), casepara_in_typ varchar(50),"
					+ " casepara_in_val varchar(50), casepara_out_typ varchar(50), casepara_out_val varchar(50),"
					+ " CaseImp varchar(50), caseinterface varchar(50), casemethod varchar(50), casemethod_no varchar(20))");
			c.createStatement().execute("insert into XGJdbcUTCase values('c1', 'INT|STRING', '1|x', 'INT', '1', 'ok',"
					+ " 'Statement', 'executeQuery', '1')");
			c.createStatement().execute("insert into XGJdbcUTCase values('c2', 'INT|STRING', '1', 'INT', '1', 'short',"
					+ " 'Statement', 'executeQuery', '1')");
		}
		System.setProperty("common.url", TestServer.url(DB));
	}

	@Test
	void caseRows() throws Exception {
		// Only c1 is expected here, while getArgumentsFromDB below returns both rows, including c2
		// with its short value list.
		Vector<Vector<Object>> rows = Common.getJdbcCaseInVal("Statement", "executeQuery", "1");
		assertEquals(1, rows.size());
		assertEquals("c1", rows.get(0).get(0));
		List<HashMap<String, String>> all = Common.getArgumentsFromDB(
				(com.pelvovex.cloudjdbc.Connection) Common.dbconn.getConn(), "Statement", "executeQuery", "1");
		assertEquals(2, all.size());
		// Index 1 is c2, identified by its CaseImp value "short".
		assertTrue(all.get(1).containsValue("short"));
	}

	@Test
	void convertAndCompare() throws Exception {
		// The words NULL, EMPTY and Connection map to null, the empty string and the shared
		// connection object itself.
		assertNull(Common.convert("NULL"));
		assertEquals("", Common.convert("EMPTY"));
		assertSame(Common.dbconn.getConn(), Common.convert("Connection"));
		// Each row becomes a JSON object keyed by the upper-case label A, with the value rendered
		// as the string "2".
		String json = Common.getStringFromResultSet(Common.dbconn.subQuery("select 2 as a"));
		assertEquals("[{\"A\":\"2\"}]", json);
		assertTrue(Common.compare(Common.dbconn.subQuery("select 2 as a"), json));
		assertEquals("[{\"A\":\"1\"},{\"A\":\"2\"}]",
				Common.getStringFromResultSet(Common.dbconn.subQuery("select 1 as a union all select 2 order by 1")));
	}

	@Test
	void writeLogThroughLog4j() throws Exception {
		// The nanoTime suffix makes the case numbers unique, so the assertions find this run's
		// lines in a log that may hold earlier runs.
		String no = "w" + System.nanoTime();
		Common.WriteLog(no + "a", "x", "X", "same");
		Common.WriteLog(no + "b", "x", "y", "differs");
		String log = new String(Files.readAllBytes(Paths.get("log", "XGJdbcUTCase.log")), StandardCharsets.UTF_8);
		// Expected "x" against actual "X" must be logged as valid, so the comparison ignores case.
		assertTrue(log.contains("CaseNo[" + no + "a],Expected[x],Actual[X],Valid[TRUE]"));
		assertTrue(log.contains("CaseNo[" + no + "b],Expected[x],Actual[y],Valid[FALSE]"));
	}

	@Test
	void dbConnection() throws Exception {
		// The IP, port and database name reported below must match the parts of the URL.
		DBConnection db = new DBConnection(1, TestServer.url(DB), "SYSDBA", "SYSDBA", "DBA");
		assertEquals("127.0.0.1", db.getCurrentConnectIP());
		assertEquals(String.valueOf(TestServer.port()), db.getCurrentConnectPort());
		assertEquals(DB, db.getCurrentConnectDB());
		db.execute("create table dbc_t(v int)");
		db.execute("insert into dbc_t values(2)");
		// queryByPrepared keeps its result in the object, while subQuery returns a separate result
		// set. The kept row (v = 2) and the count (1) must both stay readable.
		db.queryByPrepared("select v from dbc_t", 0);
		// a sub-query leaves the kept result alone
		ResultSet sub = db.subQuery("select count(*) from dbc_t");
		assertTrue(db.getRs().next());
		assertEquals(2, db.getRs().getInt(1));
		assertTrue(sub.next());
		assertEquals(1, sub.getInt(1));
		db.closeConn();
	}

	@Test
	void dbConnectionClosesWhatItKeeps() throws Exception {
		DBConnection db = new DBConnection(1, TestServer.url(DB), "SYSDBA", "SYSDBA", "DBA");
		db.query("select 1");
		ResultSet first = db.getRs();
		db.query("select 2");
		// A new query closes the result set kept by the previous one.
		assertTrue(first.isClosed());
		db.closeRsAndStmt();
		db.queryByPrepared("select 3", 0);
		java.sql.Statement prepared = db.getRs().getStatement();
		db.closeRsAndStmt();
		// closeRsAndStmt also closes the statement behind the kept result, shown here on the
		// prepared one.
		assertTrue(prepared.isClosed());
		db.closeConn();
	}

	@Test
	void logPropertiesComeFromTheWorkingDirectoryWithoutTheResource() throws Exception {
		// The resource is copied into a temporary directory that then becomes user.dir, so the
		// only copy of log.properties Common can find is the file there.
		Path dir = Files.createTempDirectory("caset");
		try (InputStream in = Common.class.getResourceAsStream("log.properties")) {
			Files.copy(in, dir.resolve("log.properties"));
		}
		// loads its own Common, which finds no log.properties resource beside it
		ClassLoader noResource = new URLClassLoader(new URL[] { Common.class.getProtectionDomain().getCodeSource().getLocation() },
				Common.class.getClassLoader()) {
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				// Common itself is defined by this loader instead of being delegated to the
				// parent, so its static initialisation runs again. All other classes are delegated
				// as usual.
				return name.equals(Common.class.getName()) ? findClass(name) : super.loadClass(name, resolve);
			}

			@Override
			public URL getResource(String name) {
				// Any lookup ending in log.properties finds nothing, which also hides the resource
				// from getResourceAsStream.
				return name.endsWith("log.properties") ? null : super.getResource(name);
			}
		};
		String userDir = System.getProperty("user.dir");
		System.setProperty("user.dir", dir.toString());
		try {
			// Initialising the class runs Common's static code, and the test passes if that
			// completes without an exception. user.dir is restored afterwards so later code sees
			// the original value.
			Class.forName(Common.class.getName(), true, noResource);
		} finally {
			System.setProperty("user.dir", userDir);
		}
	}
}
