package com.pelvovex.cloudjdbc;

import java.sql.BatchUpdateException;
import java.sql.SQLException;

import javax.transaction.xa.XAException;

/**
 * Builds the exceptions the driver throws. The SQLState is what the caller passes, the excStr
 * prefix followed by the code.
 */
public class Error {

	public static SQLException createSQLException(String message) {
		return new SQLException(message);
	}

	public static SQLException createSQLException(String message, String sqlState, int vendorCode) {
		return new SQLException(message, sqlState, vendorCode);
	}

	/**
	 * errType tells where the connection was lost (Send or Read).
	 */
	public static SQLException createSQLException(String message, String sqlState, int vendorCode, String errType) {
		return new SQLException(message + " (" + errType + ")", sqlState, vendorCode);
	}

	public static BatchUpdateException createBatchUpdateException(String message, int[] updateCounts) {
		return new BatchUpdateException(message, updateCounts);
	}

	public static XAException createXAException(String message, int errorCode) {
		return new com.pelvovex.xa.XAExceptionImp(errorCode, message);
	}

	public static XAException createXAExceptionFromSQLException(SQLException sqlE) {
		XAException e = createXAException(sqlE.getMessage(), XAException.XAER_RMERR);
		e.initCause(sqlE);
		return e;
	}
}
