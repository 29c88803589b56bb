/*
 * Builds a client TLS socket factory from a key store, an optional CRL file and a trust store,
 * then creates sockets through it. The one shared instance comes from getFactoryInstance, and
 * initialStores must run on it before any createSocket or cipher-suite call, because those all
 * delegate to the factory field it sets. Key and trust store settings are read first from TslInfo
 * properties, then from the javax.net.ssl system properties, then from default paths under
 * user_home or java_home. Load failures become SQLException via SQLCommon.xgSSLException; a
 * missing CRL file only leaves out revocation data.
 */
package com.pelvovex.ssl.tsl;

import com.pelvovex.cloudjdbc.Connection;
import com.pelvovex.common.SQLCommon;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CRL;
import java.security.cert.CertStore;
import java.security.cert.CertificateFactory;
import java.security.cert.CollectionCertStoreParameters;
import java.security.cert.PKIXBuilderParameters;
import java.security.cert.X509CertSelector;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Optional;

import javax.net.ssl.CertPathTrustManagerParameters;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class XGTLSSocketFactory {
	protected SSLSocketFactory factory;
	/**
	 * Created on the first getFactoryInstance call and returned to every later caller.
	 */
	private static XGTLSSocketFactory xgtlsSocketFactory;
	public static XGTLSSocketFactory getFactoryInstance() {
		if (xgtlsSocketFactory==null)
			xgtlsSocketFactory = new XGTLSSocketFactory();
		return xgtlsSocketFactory;
	}
	/**
	 * Private, so instances come only from getFactoryInstance; factory stays null until
	 * initialStores runs.
	 */
	private XGTLSSocketFactory() {
		
	}
	/**
	 * Steps run in order: key store, CRL, trust store, then the SSL context. Every failure in the
	 * store steps throws, so keyFact and trustFact are non-null when the context is built.
	 */
	public void initialStores(TslInfo info) throws SQLException {
		KeyManagerFactory keyFact = null;
		TrustManagerFactory trustFact = null;
		CertStore certStore = null;
		String user_home=info.getTslProperty("user_home");
		// Cleared only when the CRL file is missing; it picks PKIX with CRLs or plain trust store
		// initialisation.
		boolean caOK=true;
		try {
			// With neither TSL_KEYSTORE_TYPE nor javax.net.ssl.keyStoreType set, the JVM default
			// type from KeyStore.getDefaultType() is used.
			KeyStore keyStore = KeyStore.getInstance(Optional.ofNullable(info.getTslProperty(Connection.TSL_KEYSTORE_TYPE))
					.orElseGet(() -> {return Optional.ofNullable(System.getProperty("javax.net.ssl.keyStoreType")).orElse(KeyStore.getDefaultType());}));
			InputStream inputStream = new FileInputStream(Optional.ofNullable(info.getTslProperty(Connection.TSL_KEYSTORE))
					.orElseGet(() -> {return Optional.ofNullable(System.getProperty("javax.net.ssl.keyStore")).orElse(SQLCommon.getFilePath(new String[]{user_home, ".keystore"}));}));
			// Unlike the trust store, an unset password falls back to an empty one. The same array
			// also unlocks the private keys in keyFact.init.
			char[] password = Optional.ofNullable(info.getTslProperty(Connection.TSL_KEYSTORE_PASSWORD))
					.orElseGet(() -> {return Optional.ofNullable(System.getProperty("javax.net.ssl.keyStorePassword")).orElse("");}).toCharArray();
			try {
				// The finally block closes the stream even when load throws.
				keyStore.load(inputStream, password);
			} finally {
				inputStream.close();
			}
			keyFact = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			keyFact.init(keyStore, password);
		} catch (GeneralSecurityException gse) {
			throw SQLCommon.xgSSLException("Failed to load key store: "+gse.getMessage());
        } catch (FileNotFoundException fnfe) {
			// This catch must stay ahead of the IOException one, since FileNotFoundException is
			// its subclass.
			throw SQLCommon.xgSSLException("Failed to find key store file: "+fnfe.getMessage());
        } catch (IOException ioe) {
			throw SQLCommon.xgSSLException("Failed to read key store file: "+ioe.getMessage());
        }
		try {
			// The default path user_home plus ca.crl is built even when TSL_CERTSTORE is set,
			// because orElse evaluates its argument eagerly. There is no system property fallback
			// here.
			try (FileInputStream fis = new FileInputStream(Optional.ofNullable(info.getTslProperty(Connection.TSL_CERTSTORE))
					.orElse(SQLCommon.getFilePath(new String[]{user_home, "ca.crl"})))) {
			CertificateFactory cf = CertificateFactory.getInstance("X.509");
			// Reads every CRL in the file into a Collection CertStore that PKIX validation can
			// search during revocation checks.
			Collection<? extends CRL> crls = cf.generateCRLs(fis);
			CollectionCertStoreParameters ccsp = new CollectionCertStoreParameters(crls);
			certStore = CertStore.getInstance("Collection", ccsp);
			}
		} catch (GeneralSecurityException gse) {
			throw SQLCommon.xgSSLException("Failed to load crl: "+gse.getMessage());
        } catch (FileNotFoundException fnfe) {
        	// no CRL file: the trust store is used without the CRL cert store
        	caOK=false;
        } catch (IOException ioe) {
			throw SQLCommon.xgSSLException("Failed to read crl file: "+ioe.getMessage());
        }
		try {
			KeyStore trustStore = KeyStore.getInstance(Optional.ofNullable(info.getTslProperty(Connection.TSL_TRUSTSTORE_TYPE))
					.orElseGet(() -> {return Optional.ofNullable(System.getProperty("javax.net.ssl.trustStoreType")).orElse(KeyStore.getDefaultType());}));
			InputStream inputStream = new FileInputStream(Optional.ofNullable(info.getTslProperty(Connection.TSL_TRUSTSTORE))
					.orElseGet(() -> {
						String jvmHome=info.getTslProperty("java_home");
						// The check ignores case, so a home such as "/opt/jdk8" gets "jre"
						// inserted before "lib/security/cacerts" where that folder exists (up to
						// Java 8), while a path naming both JDK and JRE is left as is.
						if (jvmHome.toUpperCase().indexOf("JDK")!=-1&&jvmHome.toUpperCase().indexOf("JRE")==-1&&new File(jvmHome, "jre").isDirectory()) 
							jvmHome = SQLCommon.getFilePath(new String[]{jvmHome, "jre"});
						// javax.net.ssl.trustStore is consulted only after TSL_TRUSTSTORE is
						// absent. The JDK cacerts file under java_home is the last fallback.
						return Optional.ofNullable(System.getProperty("javax.net.ssl.trustStore")).orElse(SQLCommon.getFilePath(new String[]{jvmHome, "lib", "security", "cacerts"}));}));
			// An unset password stays null: the store is then loaded without its integrity check.
			char[] password = Optional.ofNullable(Optional.ofNullable(info.getTslProperty(Connection.TSL_TRUSTSTORE_PASSWORD))
					.orElseGet(() -> {return System.getProperty("javax.net.ssl.trustStorePassword");})).map(String::toCharArray).orElse(null);
			try {
				trustStore.load(inputStream, password);
			} finally {
				inputStream.close();
			}
			trustFact = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// Revocation checking is on by default in PKIXBuilderParameters, so peer certificates
			// are checked against the loaded CRLs.
			if (caOK) {
			 // Trusted certificate entries of the trust store become the anchors. An
			 // X509CertSelector with no criteria matches any target certificate.
			 PKIXBuilderParameters pkixParams = new PKIXBuilderParameters(trustStore, new X509CertSelector());
			 pkixParams.addCertStore(certStore);
			 trustFact.init(new CertPathTrustManagerParameters(pkixParams));
			} else
				trustFact.init(trustStore);
		} catch (GeneralSecurityException gse) {
			throw SQLCommon.xgSSLException("Failed to load trust store: "+gse.getMessage());
        } catch (FileNotFoundException fnfe) {
			throw SQLCommon.xgSSLException("Failed to find trust store file: "+fnfe.getMessage());
        } catch (IOException ioe) {
			throw SQLCommon.xgSSLException("Failed to read trust store file: "+ioe.getMessage());
        }
		try {
			SSLContext ctx = SSLContext.getInstance("TLS");
			// Passing null for the SecureRandom makes the context use the default source.
			ctx.init(keyFact.getKeyManagers(), trustFact.getTrustManagers(),null);
			ctx.getDefaultSSLParameters().setNeedClientAuth(true);
			ctx.createSSLEngine();
			// A later initialStores call replaces this field, so sockets created after that use
			// the new stores.
			factory = ctx.getSocketFactory();
		
		} catch (GeneralSecurityException gse) {
			throw SQLCommon.xgSSLException("Failed to set up ssl socket factory: "+gse.getMessage());
		}
	}
	
	/**
	 * Each createSocket overload forwards to factory, and throws NullPointerException if
	 * initialStores has not completed.
	 */
	public Socket createSocket(InetAddress inetAddress, int port)
			throws IOException
	{
		return this.factory.createSocket(inetAddress, port);
	}

	public Socket createSocket(String host, int port)
			throws IOException
	{
		return this.factory.createSocket(host, port);
	}

	public Socket createSocket(String host, int port, InetAddress localHost, int localPort)
			throws IOException
	{
		return this.factory.createSocket(host, port, localHost, localPort);
	}

	public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort)
			throws IOException
	{
		return this.factory.createSocket(address, port, localAddress, localPort);
	}

	/**
	 * Layers TLS over an already connected socket. With autoClose true, closing the returned
	 * socket also closes the underlying one.
	 */
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
			throws IOException
	{
		return this.factory.createSocket(socket, host, port, autoClose);
	}
	/**
	 * Suites enabled by default on new sockets. getSupportedCipherSuites returns every suite the
	 * context could enable.
	 */
	public String[] getDefaultCipherSuites()
	{
		return this.factory.getDefaultCipherSuites();
	}

	public String[] getSupportedCipherSuites()
	{
		return this.factory.getSupportedCipherSuites();
	}
}
