package com.pelvovex.pool;

import java.sql.SQLException;

import javax.sql.ConnectionPoolDataSource;
import javax.sql.PooledConnection;

/**
 * A data source of pooled connections, configured like XgDataSource.
 */
public class DBConnectionPoolDataSource extends XgDataSource implements ConnectionPoolDataSource {

	public PooledConnection getPooledConnection() throws SQLException {
		return getPooledConnection(getUser(), getPassword());
	}

	public PooledConnection getPooledConnection(String user, String password) throws SQLException {
		return new XgPooledConnection((com.pelvovex.cloudjdbc.Connection) getConnection(user, password), getPro());
	}
}
