/*
 * Tests the driver's data source and pooled connection against the test server. The tests cover
 * connecting from host parts, from a URL and from a JNDI Reference, and handing a physical
 * connection on to a new logical one with its state reset. They also cover passing statement
 * results and driver errors through the wrappers, waiting for a returned connection, a refused
 * login and keeping each caller's credentials separate. The pool helpers build the pool's
 * properties around a direct connection, and one() checks that a connection answers queries. Each
 * pool is closed in a finally block so a failing assertion does not leave connections open.
 */
package com.pelvovex.pool;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelvovex.TestServer;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Savepoint;
import java.sql.Types;
import java.time.Duration;
import java.util.Properties;

import javax.naming.Reference;
import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;

import org.junit.jupiter.api.Test;

class PoolTest {

	private static final String DB = "POOLT";

	/**
	 * Runs "select 1" and returns the first column of the first row, so a result of 1 shows the
	 * connection reached the server and can query.
	 */
	private static int one(Connection c) throws Exception {
		try (ResultSet rs = c.createStatement().executeQuery("select 1")) {
			rs.next();
			return rs.getInt(1);
		}
	}

	/**
	 * Uses "1500" as the maxWaitTime property.
	 */
	private static XgPooledConnection pool(String db, String maxConn) throws Exception {
		return pool(db, maxConn, "1500");
	}

	/**
	 * A null maxWaitTime leaves the property unset, which the waiting test uses to cover a pool
	 * with no wait limit; minIdle is always "1" and maxConn comes from the caller.
	 */
	private static XgPooledConnection pool(String db, String maxConn, String maxWaitTime) throws Exception {
		Properties p = new Properties();
		p.setProperty("url", TestServer.url(db));
		p.setProperty("user", "SYSDBA");
		p.setProperty("password", "SYSDBA");
		p.setProperty("minIdle", "1");
		p.setProperty("maxConn", maxConn);
		if (maxWaitTime != null)
			p.setProperty("maxWaitTime", maxWaitTime);
		return new XgPooledConnection((com.pelvovex.cloudjdbc.Connection) TestServer.connect(db), p);
	}

	@Test
	void dataSourceByPartsByUrlAndByReference() throws Exception {
		XgDataSource ds = new XgDataSource();
		ds.setHostName("127.0.0.1");
		ds.setPort(TestServer.port());
		ds.setDatabaseName(DB);
		ds.setUser("SYSDBA");
		ds.setPassword("SYSDBA");
		try (Connection c = ds.getConnection()) {
			assertEquals(1, one(c));
		}
		XgDataSource byUrl = new XgDataSource();
		byUrl.setUrl(TestServer.url(DB));
		try (Connection c = byUrl.getConnection("SYSDBA", "SYSDBA")) {
			assertEquals(1, one(c));
		}
		// The data source is rebuilt from its Reference with no name, context or environment, and
		// the rebuilt one must connect without being given credentials.
		Reference ref = ds.getReference();
		XgDataSource back = (XgDataSource) new XgDataSourceFactory().getObjectInstance(ref, null, null, null);
		try (Connection c = back.getConnection()) {
			assertEquals(1, one(c));
		}
	}

	@Test
	void pooledConnectionReusesAndCloses() throws Exception {
		XgPooledConnection pc = pool(DB, "0");
		// A one-element array lets the anonymous listener count connectionClosed events.
		int[] closed = new int[1];
		pc.addConnectionEventListener(new ConnectionEventListener() {
			public void connectionClosed(ConnectionEvent event) {
				closed[0]++;
			}

			public void connectionErrorOccurred(ConnectionEvent event) {
			}
		});
		try {
			Connection pooled = pc.getConnection();
			// Auto-commit is turned off here so the next logical connection can show it was reset
			// to true.
			pooled.setAutoCommit(false);
			assertEquals(1, one(pooled));
			pooled.close();
			// the closed logical connection refuses work; the next one has the physical connection, reset
			assertEquals(50074, assertThrows(SQLException.class, () -> pooled.createStatement()).getErrorCode());
			Connection again = pc.getConnection();
			assertTrue(again.getAutoCommit());
			assertEquals(1, one(again));
			// the pool is empty now: the next one is direct, and its close ends the physical connection
			Connection direct = pc.getConnection();
			assertEquals(1, one(direct));
			direct.close();
			// Two events are expected: one when pooled was closed and one when direct was closed;
			// again is still open.
			assertEquals(2, closed[0]);
			assertThrows(java.sql.SQLException.class, () -> direct.createStatement());
			again.close();
		} finally {
			pc.close();
		}
	}

	@Test
	void wrappedStatementGivesTheDriversResults() throws Exception {
		XgPooledConnection pc = pool(DB, "0");
		try {
			Connection c = pc.getConnection();
			// Table names differ per test because every test in this class shares the POOLT
			// database.
			c.createStatement().execute("create table w_t(id int auto_increment primary key, v int)");
			PreparedStatement ps = c.prepareStatement("insert into w_t(v) values(?)");
			ps.setInt(1, 1);
			ps.addBatch();
			ps.setInt(1, 2);
			ps.addBatch();
			// A batch of two parameter rows gives one count per row.
			assertArrayEquals(new int[] { 1, 1 }, ps.executeBatch());
			assertEquals(2, ps.executeUpdate("update w_t set v = 3"));
			ps.execute("update w_t set v = 4");
			assertEquals(2, ps.getUpdateCount());
			ps.executeUpdate("insert into w_t(v) values(5)", java.sql.Statement.RETURN_GENERATED_KEYS);
			ResultSet keys = ps.getGeneratedKeys();
			assertTrue(keys.next());
			// Two rows were inserted earlier, so the auto_increment key of the third insert is 3.
			assertEquals(3, keys.getInt(1));
		} finally {
			pc.close();
		}
	}

	@Test
	void eachPoolHandsOutItsOwnDatabase() throws Exception {
		XgPooledConnection a = pool("POOLA", "0");
		XgPooledConnection b = pool("POOLB", "0");
		try {
			// Pool b is created after pool a, and its connection must still report its own
			// catalog, POOLB.
			assertEquals("POOLB", b.getConnection().getCatalog());
		} finally {
			a.close();
			b.close();
		}
	}

	@Test
	void waitingGetConnectionGetsTheOneClosedMeanwhile() throws Exception {
		// with a maxWaitTime, and without one (waits until a connection is returned)
		for (String maxWaitTime : new String[] { "1500", null }) {
			XgPooledConnection pc = pool(DB, "1", maxWaitTime);
			try {
				Connection first = pc.getConnection();
				// The helper thread closes the held connection after 200 ms. Its exceptions are
				// swallowed, so a failed close shows up only as the timeout below.
				new Thread(() -> {
					try {
						Thread.sleep(200);
						first.close();
					} catch (Exception e) {
					}
				}).start();
				// With maxConn 1 this call must block until first is closed. The 10-second
				// preemptive timeout turns a hang into a failure.
				Connection second = assertTimeoutPreemptively(Duration.ofSeconds(10), () -> pc.getConnection());
				assertNotNull(second);
				assertEquals(1, one(second));
			} finally {
				pc.close();
			}
		}
	}

	@Test
	void wrappersPassOnTheDriversErrors() throws Exception {
		XgPooledConnection pc = pool(DB, "0");
		try {
			Connection c = pc.getConnection();
			c.createStatement().execute("create table e_t(id int primary key)");
			PreparedStatement ps = c.prepareStatement("insert into e_t values(?)");
			ps.setInt(1, 1);
			assertEquals(1, ps.executeUpdate());
			// a duplicate key is an error, not an update count
			assertThrows(SQLException.class, () -> ps.executeUpdate());
			// Parameter index 2 does not exist on a one-parameter statement, and the test expects
			// that error code.
			assertEquals(50007, assertThrows(SQLException.class, () -> ps.setInt(2, 1)).getErrorCode());
			CallableStatement cs = c.prepareCall("{? = call f(?)}");
			cs.registerOutParameter(1, Types.INTEGER);
			// Only parameter 1 was registered as OUT, so reading parameter 2 must fail with the
			// expected code.
			assertEquals(50008, assertThrows(SQLException.class, () -> cs.getInt(2)).getErrorCode());
			// Auto-commit is turned off because JDBC savepoints need a transaction in progress.
			c.setAutoCommit(false);
			Savepoint sp = c.setSavepoint("S1");
			c.close();
			// the closed logical connection no longer reaches the physical one
			assertEquals(50074, assertThrows(SQLException.class, () -> c.releaseSavepoint(sp)).getErrorCode());
		} finally {
			pc.close();
		}
	}

	@Test
	void refusedLoginEndsPoolStartAndGetConnection() throws Exception {
		Properties p = new Properties();
		p.setProperty("url", TestServer.url(DB));
		p.setProperty("user", "SYSDBA");
		p.setProperty("password", "WRONG");
		p.setProperty("minIdle", "1");
		p.setProperty("maxConn", "0");
		// Even though the login is refused while the pool fills its minIdle connection, the
		// constructor must return within 10 seconds. The failure must then surface from
		// getConnection.
		XgPooledConnection pc = assertTimeoutPreemptively(Duration.ofSeconds(10),
				() -> new XgPooledConnection((com.pelvovex.cloudjdbc.Connection) TestServer.connect(DB), p));
		try {
			assertThrows(SQLException.class, () -> pc.getConnection());
		} finally {
			pc.close();
		}
	}

	@Test
	void dataSourceWithProKeepsEachCallersCredentials() throws Exception {
		XgDataSource ds = new XgDataSource();
		ds.setUrl(TestServer.url(DB));
		boolean[] other = new boolean[1];
		ds.setPro(new Properties() {
			@Override
			public synchronized Object setProperty(String key, String value) {
				Object old = super.setProperty(key, value);
				// another caller's getConnection runs between this caller's writes and its connect
				if ("password".equals(key) && !other[0]) {
					other[0] = true;
					assertThrows(SQLException.class, () -> ds.getConnection("SYSDBA", "WRONG"));
				}
				return old;
			}
		});
		try (Connection c = ds.getConnection("SYSDBA", "SYSDBA")) {
			assertEquals(1, one(c));
		}
	}
}
