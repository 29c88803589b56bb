/*
 * Tests the TLS socket factory using key and trust stores generated in a JUnit temporary directory
 * for each test. stores() runs the JDK's keytool to make an EC key pair, copies its certificate
 * into a separate trust store, and returns the driver properties that name both stores. One test
 * performs a handshake and a line exchange with a loopback TLS server. The others check the error
 * for a trust store file that does not exist, and that initialisation completes when no trust
 * store is configured.
 */
package com.pelvovex.ssl.tsl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelvovex.cloudjdbc.Connection;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.sql.SQLException;
import java.util.Properties;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TlsFactoryTest {

	@TempDir
	Path dir;

	// a key store made by keytool, a trust store holding its certificate, and the properties naming both
	private Properties stores(KeyStore key) throws Exception {
		String ks = dir.resolve("key.p12").toString(), ts = dir.resolve("trust.p12").toString();
		// keytool is taken from the running JVM's java.home. The certificate's CN is the address
		// the client dials, it is valid for 2 days, and a non-zero exit fails the test.
		Process p = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
				"-genkeypair", "-keystore", ks, "-storetype", "PKCS12", "-storepass", "keypass", "-alias", "t",
				"-keyalg", "EC", "-dname", "CN=127.0.0.1", "-validity", "2").inheritIO().start();
		assertEquals(0, p.waitFor());
		try (InputStream in = new FileInputStream(ks)) {
			key.load(in, "keypass".toCharArray());
		}
		KeyStore trust = KeyStore.getInstance("PKCS12");
		// Loading with null input creates an empty store, which must happen before the certificate
		// entry can be added.
		trust.load(null, null);
		// The trust store holds only the generated certificate, so the client accepts exactly this
		// server's key.
		trust.setCertificateEntry("t", key.getCertificate("t"));
		try (OutputStream out = new FileOutputStream(ts)) {
			trust.store(out, "trustpass".toCharArray());
		}
		Properties props = new Properties();
		props.setProperty(Connection.TSL_KEYSTORE, ks);
		props.setProperty(Connection.TSL_KEYSTORE_TYPE, "PKCS12");
		props.setProperty(Connection.TSL_KEYSTORE_PASSWORD, "keypass");
		props.setProperty(Connection.TSL_TRUSTSTORE, ts);
		props.setProperty(Connection.TSL_TRUSTSTORE_TYPE, "PKCS12");
		props.setProperty(Connection.TSL_TRUSTSTORE_PASSWORD, "trustpass");
		return props;
	}

	@Test
	void socketTalksToLocalTlsServer() throws Exception {
		KeyStore key = KeyStore.getInstance("PKCS12");
		Properties props = stores(key);
		// The server side uses the same key store for its key managers and has no trust managers,
		// because it does not check the client.
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(key, "keypass".toCharArray());
		SSLContext ctx = SSLContext.getInstance("TLS");
		ctx.init(kmf.getKeyManagers(), null, null);
		// Port 0 picks a free port, and the backlog of 1 on the loopback address is enough for the
		// single client.
		try (SSLServerSocket server = (SSLServerSocket) ctx.getServerSocketFactory().createServerSocket(0, 1,
				InetAddress.getLoopbackAddress())) {
			// The server reads one line and answers "pong " followed by that line. Errors are only
			// printed, because the client's assertion is what fails the test.
			Thread t = new Thread(() -> {
				try (Socket s = server.accept()) {
					String line = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8")).readLine();
					new PrintWriter(s.getOutputStream(), true).println("pong " + line);
				} catch (Exception e) {
					e.printStackTrace();
				}
			});
			t.start();
			XGTLSSocketFactory factory = XGTLSSocketFactory.getFactoryInstance();
			// initialStores must run on the factory before createSocket, so the socket uses these
			// stores.
			factory.initialStores(new TslInfo(props));
			try (Socket s = factory.createSocket("127.0.0.1", server.getLocalPort())) {
				new PrintWriter(s.getOutputStream(), true).println("ping");
				assertEquals("pong ping", new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8")).readLine());
			}
			// The join is bounded so a stuck server thread cannot hang the test.
			t.join(10000);
		}
	}

	@Test
	void missingTrustStoreFails() throws Exception {
		Properties props = stores(KeyStore.getInstance("PKCS12"));
		props.setProperty(Connection.TSL_TRUSTSTORE, dir.resolve("none.p12").toString());
		// The message is also passed as the assertion text, so a mismatch shows what was actually
		// reported.
		SQLException e = assertThrows(SQLException.class,
				() -> XGTLSSocketFactory.getFactoryInstance().initialStores(new TslInfo(props)));
		assertTrue(e.getMessage().contains("Failed to find trust store file"), e.getMessage());
	}

	@Test
	void unsetTrustStoreLoadsJvmCacerts() throws Exception {
		Properties props = stores(KeyStore.getInstance("PKCS12"));
		// All three trust store properties are removed; the test passes when initialStores
		// completes without throwing.
		props.remove(Connection.TSL_TRUSTSTORE);
		props.remove(Connection.TSL_TRUSTSTORE_TYPE);
		props.remove(Connection.TSL_TRUSTSTORE_PASSWORD);
		XGTLSSocketFactory.getFactoryInstance().initialStores(new TslInfo(props));
	}
}
