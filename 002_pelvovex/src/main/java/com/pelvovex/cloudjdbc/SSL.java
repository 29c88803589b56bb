package com.pelvovex.cloudjdbc;

/**
 * The encrypted connection's stream cipher.
 */
class SSL {

	static Object getKey(String passwd) {
		return null;
	}

	static void init_key(TurningComputer read, TurningComputer send, byte[] key) {
	}

	static byte[] encrypt_conn(ConnectionIO io, String connStr, int len) {
		return null;
	}

	static byte[] encrypt_decrypt_buff(TurningComputer state, byte[] data, int len) {
		return data;
	}
}
