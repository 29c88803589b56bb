// The stand-in for the database server (used for tests and by hand; not the real server):
// framing of one client connection (big-endian), as ConnectionIO writes and reads it.
package standin;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.sql.SQLException;

final class Wire {

	static final String SSL = "~ssl~";

	DataInputStream in;
	DataOutputStream out;
	/** Binary frames between commands: stream packets and task numbers (set at the login). */
	Streams streams;
	/** Charset of SQL text, strings and CHAR values (the login's char_set). */
	Charset cs = StandardCharsets.UTF_8;
	/** Protocol level the client sent as version=NNN. */
	int version = 201;

	Wire(InputStream i, OutputStream o) {
		wrap(i, o);
	}

	/** Replaces the streams, e.g. by decrypting/encrypting ones after an encrypted login's first 5 bytes. */
	void wrap(InputStream i, OutputStream o) {
		in = new DataInputStream(new BufferedInputStream(i, 65536));
		out = new DataOutputStream(new BufferedOutputStream(o, 65536));
	}

	/** The login string up to its 0x00, or just "~ssl~"; null at end of stream. */
	byte[] readLogin() throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		int c;
		while ((c = in.read()) > 0) {
			b.write(c);
			if (b.size() == SSL.length() && SSL.equals(new String(b.toByteArray(), StandardCharsets.ISO_8859_1)))
				break;
		}
		return c < 0 ? null : b.toByteArray();
	}

	/** The login reply, in one write: 'N' or 'E' + raw text. */
	void handshake(byte[] reply) throws IOException {
		out.write(reply);
		out.flush();
	}

	/**
	 * The SQL of the next '?' frame (its parameter block follows: readParams); null at end of stream.
	 * The halt byte 'H' between commands is skipped; any other byte starts a binary frame (Streams).
	 */
	String readSql() throws IOException {
		int c;
		while ((c = in.read()) != '?') {
			if (c < 0)
				return null;
			if (c != 'H' && streams != null)
				streams.frame(c);
		}
		byte[] sql = new byte[in.readInt()];
		in.readFully(sql);
		in.readByte(); // 0x00
		return new String(sql, cs);
	}

	Params readParams() throws IOException {
		return Params.read(in, cs);
	}

	void tag(char t) throws IOException {
		out.write(t);
	}

	void int4(int v) throws IOException {
		out.writeInt(v);
	}

	void bytes(byte[] b) throws IOException {
		out.write(b);
	}

	/** int32 length + bytes in the session charset (length 0 reads as null on the client). */
	void str(String s) throws IOException {
		value(s.getBytes(cs));
	}

	void msg(char t, String s) throws IOException {
		tag(t);
		str(s);
	}

	/** int32 length (-1 for NULL) + bytes: one value of an R row, O or P. */
	void value(byte[] v) throws IOException {
		if (v == null) {
			out.writeInt(-1);
		} else {
			out.writeInt(v.length);
			out.write(v);
		}
	}

	void error(int code, String text) throws IOException {
		msg('E', "[E" + code + "]" + text);
	}

	void error(SQLException e) throws IOException {
		error(e.getErrorCode() > 0 ? e.getErrorCode() : Session.ERR, text(e));
	}

	/** H2's message without the SQL text and the [code-version] suffix. */
	static String text(SQLException e) {
		String m = String.valueOf(e.getMessage());
		int cut = m.indexOf("; SQL statement:");
		return (cut > 0 ? m.substring(0, cut) : m).replaceAll("\\s*\\[\\d+-\\d+\\]$", "");
	}

	/** One field descriptor of an 'A' message, in the format of the client's protocol level. */
	void field(String schema, String table, String column, String label, int type, int precScale, int flags)
			throws IOException {
		if (version >= 401) {
			short16(schema);
			short16(table);
			short16(column);
			short16(label.equals(column) ? "" : label);
		} else {
			String name = dots(column);
			if (!table.isEmpty())
				name = (schema.isEmpty() ? "" : dots(schema) + ".") + dots(table) + "." + name;
			if (!label.equals(column))
				name += "%" + dots(label);
			str(name);
		}
		out.writeInt(type);
		out.writeInt(precScale);
		out.writeInt(flags);
	}

	private void short16(String s) throws IOException {
		byte[] b = s.getBytes(cs);
		int n = Math.min(b.length, 32767);
		out.writeShort(n);
		out.write(b, 0, n);
	}

	private static String dots(String s) {
		return s.replace('.', '\u0001');
	}

	/** 'K': the end of a reply. */
	void end() throws IOException {
		out.write('K');
		out.flush();
	}
}
