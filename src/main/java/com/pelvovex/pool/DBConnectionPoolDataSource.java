package com.pelvovex.pool;

import java.sql.SQLException;
import java.util.Properties;

import javax.sql.ConnectionPoolDataSource;
import javax.sql.PooledConnection;

/**
 * A data source of pooled connections, configured like XgDataSource.
 */
public class DBConnectionPoolDataSource extends XgDataSource implements ConnectionPoolDataSource {

	public PooledConnection getPooledConnection() throws SQLException {
		return getPooledConnection(getUser(), getPassword());
	}

	/**
	 * The pooled connection opens its further physical connections with this source's URL and
	 * the same credentials, and reads maxConn, maxWaitTime and minIdle from setPro's properties.
	 */
	public PooledConnection getPooledConnection(String user, String password) throws SQLException {
		com.pelvovex.cloudjdbc.Connection conn = (com.pelvovex.cloudjdbc.Connection) getConnection(user, password);
		Properties props = new Properties();
		if (getPro() != null) {
			props.putAll(getPro());
		}
		props.setProperty("url", getUrl());
		props.setProperty("user", user == null ? "GUEST" : user);
		props.setProperty("password", password == null ? "GUEST" : password);
		return new XgPooledConnection(conn, props);
	}
}
