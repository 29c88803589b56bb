/*
 * Adds the JdbcRowSet transaction calls to RowSetImpl by passing commit, rollback and auto-commit
 * straight to the connection from getConnection. Every method except setShowDeleted first calls
 * checkRowSetClosed, so a closed row set fails before the connection is touched.
 */
package com.pelvovex.cloudjdbc.rowset;

import com.pelvovex.common.SQLCommon;

import java.io.Serializable;
import java.sql.SQLException;
import java.sql.Savepoint;

import javax.sql.rowset.JdbcRowSet;
import javax.sql.rowset.Joinable;
import javax.sql.rowset.RowSetWarning;

public class JdbcRowSetImpl extends RowSetImpl implements JdbcRowSet, Joinable,
		Serializable {

	/**
	 * Deleted rows are never reported as visible; only the closed check can make this fail.
	 */
	public boolean getShowDeleted() throws SQLException {
		checkRowSetClosed();
		return false;
	}

	public void setShowDeleted(boolean showDeleted) throws SQLException {
		// Showing deleted rows is unsupported whatever the argument, and no closed check runs
		// first.
		throw SQLCommon.unSupportException("JdbcRowSet.setShowDeleted",
				"boolean");
	}

	public RowSetWarning getRowSetWarnings() throws SQLException {
		checkRowSetClosed();
		// No warnings are kept, so callers get null rather than an empty RowSetWarning.
		return null;
	}

	public void commit() throws SQLException {
		checkRowSetClosed();
		this.getConnection().commit();
	}

	public boolean getAutoCommit() throws SQLException {
		checkRowSetClosed();
		return this.getConnection().getAutoCommit();
	}

	public void setAutoCommit(boolean autoCommit) throws SQLException {
		checkRowSetClosed();
		this.getConnection().setAutoCommit(autoCommit);
	}

	public void rollback() throws SQLException {
		checkRowSetClosed();
		this.getConnection().rollback();
	}

	/**
	 * The savepoint reaches the connection exactly as given.
	 */
	public void rollback(Savepoint savepoint) throws SQLException {
		checkRowSetClosed();
		this.getConnection().rollback(savepoint);
	}
}
