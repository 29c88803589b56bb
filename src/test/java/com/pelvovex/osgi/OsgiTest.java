/*
 * Checks DBDataSourceFactory. Its plain, pooled, XA and pooled-connection sources must each give a
 * connection that answers "select 1". A property such as auto_commit must apply to every
 * connection from one source, and createDriver accepts only null properties.
 */
package com.pelvovex.osgi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelvovex.TestServer;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;

import javax.sql.PooledConnection;
import javax.sql.XAConnection;

import org.junit.jupiter.api.Test;

class OsgiTest {

	private static final String DB = "OSGIT";

	/**
	 * Each call returns a new Properties, so a test can add keys without affecting others.
	 */
	private static Properties props() {
		Properties p = new Properties();
		p.setProperty("url", TestServer.url(DB));
		p.setProperty("user", "SYSDBA");
		p.setProperty("password", "SYSDBA");
		return p;
	}

	private static void query(Connection c) throws SQLException {
		try (ResultSet rs = c.createStatement().executeQuery("select 1")) {
			assertTrue(rs.next());
			assertEquals(1, rs.getInt(1));
		}
	}

	@Test
	void everySourceConnects() throws Exception {
		DBDataSourceFactory f = new DBDataSourceFactory();
		try (Connection c = f.createDataSource(props()).getConnection()) {
			query(c);
		}
		Properties pooled = props();
		// The same call with maxPoolSize set must also give a working connection.
		pooled.setProperty("maxPoolSize", "4");
		try (Connection c = f.createDataSource(pooled).getConnection()) {
			query(c);
		}
		XAConnection xc = f.createXADataSource(props()).getXAConnection();
		query(xc.getConnection());
		xc.getConnection().close();
		xc.close();
		PooledConnection pc = f.createConnectionPoolDataSource(props()).getPooledConnection();
		try {
			Connection c = pc.getConnection();
			query(c);
			c.close();
		} finally {
			// The pooled connection is closed in finally, even if the query fails.
			pc.close();
		}
	}

	@Test
	void dataSourceKeepsItsPropertiesForEveryConnection() throws Exception {
		Properties p = props();
		p.setProperty("auto_commit", "off");
		javax.sql.DataSource ds = new DBDataSourceFactory().createDataSource(p);
		// Two rounds show that the setting applies to each new connection, not only the first.
		for (int i = 0; i < 2; i++) {
			try (Connection c = ds.getConnection()) {
				assertFalse(c.getAutoCommit());
			}
		}
	}

	@Test
	void driverOnlyWithoutProperties() throws Exception {
		DBDataSourceFactory f = new DBDataSourceFactory();
		assertTrue(f.createDriver(null) instanceof com.pelvovex.cloudjdbc.Driver);
		// Passing any properties makes createDriver throw SQLFeatureNotSupportedException.
		assertThrows(SQLFeatureNotSupportedException.class, () -> f.createDriver(props()));
	}
}
