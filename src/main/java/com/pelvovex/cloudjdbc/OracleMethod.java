package com.pelvovex.cloudjdbc;

import java.sql.SQLException;

/**
 * Empty and temporary LOBs, as Oracle-style code asks for them through Blob and Clob.
 * <p>An empty LOB is an in-memory LOB marked empty (length 0, reads give nothing). A temporary
 * LOB is an in-memory LOB of length 0 bound to the connection that made it; the caller fills it
 * with setBytes/setString and binds it as a parameter. Freeing it releases its data.
 */
class OracleMethod {

	/** The form of a temporary Clob that asks for a national character LOB. */
	static final short NCHAR_FORM = 2;

	static Blob getEmptyBLOB() {
		Blob blob = new Blob(new byte[0]);
		blob.setBlobEmpty(true);
		return blob;
	}

	static Clob getEmptyCLOB() {
		Clob clob = new Clob();
		clob.setClobEmpty(true);
		return clob;
	}

	/**
	 * cache and duration are accepted for compatibility; the data lives in memory until freed.
	 */
	static Blob createTemporary(Connection conn, boolean cache, int duration) {
		return new Blob(new byte[0], null, conn, 0);
	}

	/**
	 * form 2 gives an NClob, any other form a Clob.
	 */
	static Clob createTemporary(Connection conn, boolean cache, int duration, short form) {
		Clob clob = (form == NCHAR_FORM) ? new NClob() : new Clob();
		clob.clobConnection = conn;
		return clob;
	}

	static void freeTemporary(Blob blob) throws SQLException {
		if (blob != null)
			blob.free();
	}

	static void freeTemporary(Clob clob) throws SQLException {
		if (clob != null)
			clob.free();
	}
}
