/*
 * Checks encrypted sessions opened with useSSL=true. The first test puts a loopback relay between
 * driver and server, where pump threads copy bytes both ways and record what the driver sends. It
 * then requires that recording to begin with the text ~ssl~ and to contain neither the table name
 * nor the user name. The other tests check that a refused login carries error 50027 and the
 * server's reason. They also check that a connection using GBK and rebuildConnection logs in again
 * after its StandInServer restarts on the same port.
 */
package com.pelvovex.cloudjdbc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelvovex.TestServer;
import com.pelvovex.common.ReplaceEnum;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.time.Duration;

import org.junit.jupiter.api.Test;

import standin.StandInServer;

class SslTest {

	private static final String DB = "SSLTEST";

	// copies in to out, then closes out; what passes is also recorded, when record is not null
	private static void pump(InputStream in, OutputStream out, ByteArrayOutputStream record) {
		// The copy runs on a daemon thread, so a copy still blocked in read does not keep the JVM
		// from exiting.
		Thread t = new Thread(() -> {
			byte[] buf = new byte[8192];
			try {
				// read returns -1 at end of stream, which ends the loop.
				for (int n; (n = in.read(buf)) > 0;) {
					if (record != null)
						synchronized (record) {
							record.write(buf, 0, n);
						}
					out.write(buf, 0, n);
				}
			} catch (Exception e) {
				// one side closed
			}
			try {
				// Closing out passes the end of stream on to the far side.
				out.close();
			} catch (Exception e) {
				// closed already
			}
		});
		t.setDaemon(true);
		t.start();
	}

	private static String rows(java.sql.Connection c) throws SQLException {
		StringBuilder sb = new StringBuilder();
		try (Statement st = c.createStatement(); ResultSet rs = st.executeQuery("select id, name from secret_t order by id")) {
			while (rs.next())
				sb.append(rs.getInt(1)).append(rs.getString(2)).append(';');
		}
		return sb.toString();
	}

	@Test
	void encryptedSessionAnswersAsPlainOne() throws Exception {
		ByteArrayOutputStream sent = new ByteArrayOutputStream();
		// Port 0 picks a free port, read later through getLocalPort. The backlog of 1 is enough
		// for the single driver connection.
		try (ServerSocket relay = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
				java.sql.Connection plain = TestServer.connect(DB)) {
			new Thread(() -> {
				try {
					// The relay accepts the driver and opens its own connection to the test
					// server. Only the driver-to-server direction is recorded.
					Socket client = relay.accept(), server = new Socket("127.0.0.1", TestServer.port());
					pump(client.getInputStream(), server.getOutputStream(), sent);
					pump(server.getInputStream(), client.getOutputStream(), null);
				} catch (Exception e) {
					// the test fails on the driver's side
				}
			}).start();
			String url = "jdbc:" + ReplaceEnum.conStrProName.getReplaceStr() + "://127.0.0.1:" + relay.getLocalPort() + "/" + DB;
			try (java.sql.Connection ssl = DriverManager.getConnection(url + "?useSSL=true", "SYSDBA", "SYSDBA");
					Statement st = ssl.createStatement()) {
				st.executeUpdate("create table secret_t(id int, name varchar(20))");
				assertEquals(1, st.executeUpdate("insert into secret_t values(1, 'alpha')"));
				// A second, unencrypted connection writes the other row, and the encrypted session
				// must see both rows.
				assertEquals(1, plain.createStatement().executeUpdate("insert into secret_t values(2, 'beta')"));
				assertEquals("1alpha;2beta;", rows(ssl));
			}
		}
		String onWire;
		// This lock guards against pump threads that may still be writing.
		synchronized (sent) {
			// ISO-8859-1 maps each byte to one char, so any bytes convert and text searches match
			// byte for byte.
			onWire = new String(sent.toByteArray(), StandardCharsets.ISO_8859_1);
		}
		assertTrue(onWire.startsWith("~ssl~"));
		// Neither name may appear as plain bytes in the relayed traffic, since both crossed the
		// relay only inside the encrypted session.
		assertFalse(onWire.contains("secret_t") || onWire.contains("SYSDBA"), onWire);
	}

	@Test
	void wrongPasswordIsRefused() {
		SQLException e = assertThrows(SQLException.class,
				() -> DriverManager.getConnection(TestServer.url(DB) + "?useSSL=true", "SYSDBA", "wrong"));
		assertEquals(50027, e.getErrorCode());
		// the server's reason, decrypted
		assertTrue(e.getMessage().contains("password"), e.getMessage());
	}

	@Test
	void encryptedLoginUsesCharsetAndLogsInAgain() throws Exception {
		// Port 0 lets the server choose a port. The same port is reused for the restart below.
		StandInServer server = StandInServer.start(0);
		String url = "jdbc:" + ReplaceEnum.conStrProName.getReplaceStr() + "://127.0.0.1:" + server.getPort() + "/SSLAGAIN";
		try (java.sql.Connection admin = DriverManager.getConnection(url, "SYSDBA", "SYSDBA"); Statement st = admin.createStatement()) {
			st.executeUpdate("create user PEAR password '梨子口令' admin");
			st.executeUpdate("create table secret_t(id int, name varchar(20))");
			st.executeUpdate("insert into secret_t values(1, 'alpha')");
		}
		// This connection must outlive the restart. It is therefore closed inside the timeout
		// block rather than by try-with-resources.
		java.sql.Connection c = DriverManager.getConnection(url + "?char_set=GBK&useSSL=true&rebuildConnection=true", "PEAR", "梨子口令");
		// After the restart on the same port, c's session is broken.
		server.close();
		StandInServer again = StandInServer.start(server.getPort());
		try {
			assertTimeoutPreemptively(Duration.ofSeconds(10), () -> {
				// The first use after the restart fails with 50021. The next use succeeds and
				// reads the row, so the driver logged in again with the same non-ASCII password
				// under GBK.
				assertEquals(50021, assertThrows(SQLException.class, () -> rows(c)).getErrorCode());
				assertEquals("1alpha;", rows(c));
				c.close();
			});
		} finally {
			again.close();
		}
	}
}
