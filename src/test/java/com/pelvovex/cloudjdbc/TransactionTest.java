/*
 * Checks transaction control on TRANSACTIONTEST: rollback, savepoints and commit with autocommit
 * off, and which isolation levels are accepted. count reads the row total of table t through a
 * statement that is closed before it returns.
 */
package com.pelvovex.cloudjdbc;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;

import org.junit.jupiter.api.Test;

import com.pelvovex.TestServer;

class TransactionTest {

	private static final String DB = "TRANSACTIONTEST";

	private static int count(java.sql.Connection c) throws SQLException {
		try (java.sql.Statement s = c.createStatement()) {
			java.sql.ResultSet rs = s.executeQuery("select count(*) from t");
			assertTrue(rs.next());
			return rs.getInt(1);
		}
	}

	@Test
	void rollbackSavepointAndCommit() throws SQLException {
		try (java.sql.Connection c = TestServer.connect(DB)) {
			java.sql.Statement s = c.createStatement();
			s.execute("create table t(id int)");
			s.executeUpdate("insert into t values(1)");
			// Row 1 was already committed automatically, so the rollback removes only row 2 and
			// leaves a count of 1.
			c.setAutoCommit(false);
			s.executeUpdate("insert into t values(2)");
			c.rollback();
			assertEquals(1, count(c));
			s.executeUpdate("insert into t values(2)");
			java.sql.Savepoint sp = c.setSavepoint();
			s.executeUpdate("insert into t values(3)");
			// Rolling back to sp drops row 3 but keeps row 2, so the commit keeps rows 1 and 2.
			c.rollback(sp);
			c.commit();
		}
		// another connection sees what the commit kept
		try (java.sql.Connection c = TestServer.connect(DB)) {
			assertEquals(2, count(c));
		}
	}

	@Test
	void isolationLevels() throws SQLException {
		try (java.sql.Connection c = TestServer.connect(DB)) {
			c.setTransactionIsolation(java.sql.Connection.TRANSACTION_SERIALIZABLE);
			assertEquals(java.sql.Connection.TRANSACTION_SERIALIZABLE, c.getTransactionIsolation());
			// SERIALIZABLE is accepted, but READ_UNCOMMITTED is refused with
			// SQLFeatureNotSupportedException.
			assertThrows(SQLFeatureNotSupportedException.class,
					() -> c.setTransactionIsolation(java.sql.Connection.TRANSACTION_READ_UNCOMMITTED));
		}
	}
}
