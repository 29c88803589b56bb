/*
 * Covers the connection lifecycle against the test server: open and close, a null answer for a URL
 * of another subprotocol, failure when nothing listens, login as a newly created user, and refusal
 * of a wrong password. Each failure is checked by its vendor error code.
 */
package com.pelvovex.cloudjdbc;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

import org.junit.jupiter.api.Test;

import com.pelvovex.TestServer;
import com.pelvovex.common.ReplaceEnum;

class ConnectTest {

	private static final String DB = "CONNECTTEST";

	@Test
	void connectsAndCloses() throws SQLException {
		java.sql.Connection c = TestServer.connect(DB);
		assertFalse(c.isClosed());
		c.close();
		assertTrue(c.isClosed());
		// Once closed, the connection refuses new statements with code 50020.
		assertEquals(50020, assertThrows(SQLException.class, c::createStatement).getErrorCode());
	}

	@Test
	void otherDriversUrlGivesNull() throws SQLException {
		assertNull(new Driver().connect("jdbc:other://127.0.0.1:5138/" + DB, new Properties()));
	}

	@Test
	void noServerGivesConnectError() throws IOException {
		int port;
		// Binding port 0 takes a free loopback port, and closing the socket leaves nothing
		// listening there for the connect attempt below.
		try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			port = s.getLocalPort();
		}
		String url = "jdbc:" + ReplaceEnum.conStrProName.getReplaceStr() + "://127.0.0.1:" + port + "/" + DB;
		SQLException e = assertThrows(SQLException.class, () -> DriverManager.getConnection(url, "SYSDBA", "SYSDBA"));
		assertEquals(50025, e.getErrorCode());
	}

	@Test
	void otherUsersLogIn() throws SQLException {
		try (java.sql.Connection c = TestServer.connect(DB)) {
			c.createStatement().execute("create user if not exists BOB password 'bob'");
		}
		try (java.sql.Connection c = DriverManager.getConnection(TestServer.url(DB), "BOB", "bob")) {
			assertEquals("BOB", c.getMetaData().getUserName());
		}
	}

	@Test
	void wrongPasswordIsRefused() {
		SQLException e = assertThrows(SQLException.class,
				() -> DriverManager.getConnection(TestServer.url(DB), "SYSDBA", "wrong"));
		assertEquals(50027, e.getErrorCode());
	}
}
