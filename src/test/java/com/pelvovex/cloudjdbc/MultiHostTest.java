/*
 * Tests URLs that list two hosts, using StandInServer instances on free ports. The driver must
 * skip a closed first host and use the second, and fail with 51023 once neither answers. With
 * connType=1 and rebuildConnection=true, a connection must reach its host again after that host
 * restarts on the same port. A statement created before the cut must then fail with 50021 and
 * close promptly.
 */
package com.pelvovex.cloudjdbc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelvovex.common.ReplaceEnum;

import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.time.Duration;

import org.junit.jupiter.api.Test;

import standin.StandInServer;

class MultiHostTest {

	@Test
	void connectsToLiveHostUntilNoneAnswers() throws Exception {
		// start(0) takes any free port, and getPort reports the one chosen.
		StandInServer down = StandInServer.start(0), up = StandInServer.start(0);
		String url = "jdbc:" + ReplaceEnum.conStrProName.getReplaceStr() + "://127.0.0.1:" + down.getPort()
				+ ",127.0.0.1:" + up.getPort() + "/MULTIHOST";
		// The first host is closed before connecting, so the connection can only come from the
		// second.
		down.close();
		try (java.sql.Connection c = DriverManager.getConnection(url, "SYSDBA", "SYSDBA");
				Statement st = c.createStatement();
				ResultSet rs = st.executeQuery("select 7")) {
			assertTrue(rs.next());
			assertEquals(7, rs.getInt(1));
		}
		up.close();
		SQLException e = assertThrows(SQLException.class, () -> DriverManager.getConnection(url, "SYSDBA", "SYSDBA"));
		// With both hosts closed, connecting fails with 51023.
		assertEquals(51023, e.getErrorCode());
	}

	@Test
	void randomReconnectReachesRestartedHostAndCutStatementCloses() throws Exception {
		StandInServer down = StandInServer.start(0), up = StandInServer.start(0);
		String url = "jdbc:" + ReplaceEnum.conStrProName.getReplaceStr() + "://127.0.0.1:" + down.getPort()
				+ ",127.0.0.1:" + up.getPort() + "/MULTIHOST?connType=1&rebuildConnection=true";
		down.close();
		java.sql.Connection c = DriverManager.getConnection(url, "SYSDBA", "SYSDBA");
		Statement cut = c.createStatement();
		up.close();
		// Restarting on the same port lets the connection reach its host again, while the first
		// host stays closed.
		StandInServer again = StandInServer.start(up.getPort());
		try {
			// The statement created before the cut fails with 50021 instead of moving to the
			// rebuilt connection.
			assertEquals(50021, assertThrows(SQLException.class, () -> cut.executeQuery("select 1")).getErrorCode());
			// A new statement on the same connection runs over the rebuilt link.
			try (Statement st = c.createStatement(); ResultSet rs = st.executeQuery("select 7")) {
				assertTrue(rs.next());
				assertEquals(7, rs.getInt(1));
			}
			// the cut statement waits for nothing, so closing it and the connection returns
			assertTimeoutPreemptively(Duration.ofSeconds(5), () -> {
				cut.close();
				c.close();
			});
		} finally {
			// The restarted server is closed even when an assertion fails.
			again.close();
		}
	}
}
