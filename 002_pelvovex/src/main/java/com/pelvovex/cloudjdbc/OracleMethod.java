package com.pelvovex.cloudjdbc;

/**
 * Empty and temporary LOBs.
 */
class OracleMethod {

	static Blob getEmptyBLOB() {
		return null;
	}

	static Clob getEmptyCLOB() {
		return null;
	}

	static Blob createTemporary(Connection conn, boolean cache, int duration) {
		return null;
	}

	static Clob createTemporary(Connection conn, boolean cache, int duration, short form) {
		return null;
	}

	static void freeTemporary(Blob blob) {
	}

	static void freeTemporary(Clob clob) {
	}
}
