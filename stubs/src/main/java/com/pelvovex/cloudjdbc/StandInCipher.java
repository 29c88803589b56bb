// Part of the stand-in for the database server (a test source, not in the driver's jar): the
// server side of the encrypted "~ssl~" login, with the driver's own package-private stream cipher.
package com.pelvovex.cloudjdbc;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.SecureRandom;
import java.util.Arrays;

public final class StandInCipher {

	private final byte[] keys = new byte[64];
	private final TurningComputer read = new TurningComputer();
	private final TurningComputer send = new TurningComputer();

	/** Makes the 32-byte public_key and trail_key and keys both directions as the driver does. */
	public StandInCipher() {
		new SecureRandom().nextBytes(keys);
		byte[] publicKey = Arrays.copyOfRange(keys, 0, 32), trailKey = Arrays.copyOfRange(keys, 32, 64);
		// the driver starts from its key array, which stays all zeros
		read.init(new byte[32], TurningComputer.TO_SERVER);
		send.init(new byte[32], TurningComputer.TO_CLIENT);
		read.mix(publicKey, trailKey);
		send.mix(publicKey, trailKey);
	}

	/** public_key then trail_key: the 64 bytes to send, in one write, after "~ssl~". */
	public byte[] keys() {
		return keys.clone();
	}

	/** The client's input, decrypted. */
	public InputStream wrap(InputStream in) {
		return new InputStream() {
			@Override
			public int read() throws IOException {
				byte[] b = new byte[1];
				return read(b, 0, 1) < 0 ? -1 : b[0] & 0xFF;
			}

			@Override
			public int read(byte[] b, int off, int len) throws IOException {
				int n = in.read(b, off, len);
				if (n > 0)
					System.arraycopy(SSL.encrypt_decrypt_buff(read, Arrays.copyOfRange(b, off, off + n), n), 0, b, off, n);
				return n;
			}
		};
	}

	/** The output to the client, encrypted. */
	public OutputStream wrap(OutputStream out) {
		return new OutputStream() {
			@Override
			public void write(int b) throws IOException {
				write(new byte[] { (byte) b }, 0, 1);
			}

			@Override
			public void write(byte[] b, int off, int len) throws IOException {
				out.write(SSL.encrypt_decrypt_buff(send, Arrays.copyOfRange(b, off, off + len), len));
			}
		};
	}
}
