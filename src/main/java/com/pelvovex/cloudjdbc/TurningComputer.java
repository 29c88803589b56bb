package com.pelvovex.cloudjdbc;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The state of one direction of the encrypted connection's stream cipher. The keystream is made of
 * 32-byte blocks SHA-256(session key || direction || block counter), the counter an int64 big-endian
 * from 0; every byte sent or received uses up one keystream byte, however the stream is cut.
 */
class TurningComputer {

	// direction bytes: client to server, server to client
	static final byte TO_SERVER = 'C';
	static final byte TO_CLIENT = 'S';

	private byte[] sessionKey;
	private byte direction;
	private long counter;
	private final byte[] block = new byte[32];
	private int used = block.length;
	private final MessageDigest digest;

	TurningComputer() {
		try {
			digest = MessageDigest.getInstance("SHA-256");
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Starts the keystream of one direction from a 32-byte key.
	 */
	synchronized void init(byte[] key, byte direction) {
		this.sessionKey = key.clone();
		this.direction = direction;
		counter = 0;
		used = block.length;
	}

	/**
	 * Replaces the key by SHA-256(key || public_key || trail_key), the two keys the server sent, and
	 * starts the keystream again.
	 */
	synchronized void mix(byte[] publicKey, byte[] trailKey) {
		digest.update(sessionKey);
		digest.update(publicKey);
		digest.update(trailKey);
		init(digest.digest(), direction);
	}

	/**
	 * XORs data[0..len) with the next len keystream bytes into a new array.
	 */
	synchronized byte[] turn(byte[] data, int len) {
		if (sessionKey == null)
			throw new IllegalStateException("stream cipher used before its key was set");
		byte[] out = new byte[len];
		for (int i = 0; i < len; i++) {
			if (used == block.length)
				nextBlock();
			out[i] = (byte) (data[i] ^ block[used++]);
		}
		return out;
	}

	private void nextBlock() {
		digest.update(sessionKey);
		digest.update(direction);
		for (int shift = 56; shift >= 0; shift -= 8)
			digest.update((byte) (counter >>> shift));
		counter++;
		System.arraycopy(digest.digest(), 0, block, 0, block.length);
		used = 0;
	}
}
