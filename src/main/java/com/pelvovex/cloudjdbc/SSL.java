package com.pelvovex.cloudjdbc;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The encrypted connection's stream cipher (login with "~ssl~"). After the server has sent its two
 * 32-byte keys, both directions are keyed from SHA-256(key || public_key || trail_key) (see
 * TurningComputer); the login string and every later byte each way pass through it. The server's
 * keys travel in the clear, so this hides the traffic from a casual reader only; it does not protect
 * it from one who sees the handshake.
 */
class SSL {

	// the two directions handed to init_key, until encrypt_conn on the same thread keys them
	private static final ThreadLocal<TurningComputer[]> pending = new ThreadLocal<TurningComputer[]>();

	/**
	 * The SHA-256 of the password. The session key is not made from it: the server learns which user
	 * logs in only from the encrypted login string.
	 */
	static byte[] getKey(String passwd) {
		try {
			return MessageDigest.getInstance("SHA-256").digest(String.valueOf(passwd).getBytes(StandardCharsets.UTF_8));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Starts the read (server to client) and send (client to server) streams from key; the server's
	 * keys are mixed in by encrypt_conn, which ConnectionIO calls next.
	 */
	static void init_key(TurningComputer read, TurningComputer send, byte[] key) {
		read.init(key, TurningComputer.TO_CLIENT);
		send.init(key, TurningComputer.TO_SERVER);
		pending.set(new TurningComputer[] { read, send });
	}

	/**
	 * Mixes the server's keys (io.getPublic_key(), io.getTrail_key()) into the streams of the last
	 * init_key, and returns the first len chars of the login string and a 0x00, in the connection's
	 * charset (as the plain login), encrypted.
	 */
	static byte[] encrypt_conn(ConnectionIO io, String connStr, int len) {
		TurningComputer[] streams = pending.get();
		pending.remove();
		if (streams == null)
			throw new IllegalStateException("encrypt_conn called without init_key");
		streams[0].mix(io.getPublic_key(), io.getTrail_key());
		streams[1].mix(io.getPublic_key(), io.getTrail_key());
		byte[] login = (connStr.substring(0, len) + '\0').getBytes(Charset.forName(io.charSet));
		return encrypt_decrypt_buff(streams[1], login, login.length);
	}

	/**
	 * Encrypts or decrypts data[0..len) with the stream state; returns exactly len bytes.
	 */
	static byte[] encrypt_decrypt_buff(TurningComputer state, byte[] data, int len) {
		return state.turn(data, len);
	}
}
