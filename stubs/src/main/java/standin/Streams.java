// The stand-in for the database server (used for tests and by hand; not the real server):
// bulk streams of one connection, and the stand-in's own command that asks for a client file.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Between commands a frame whose first byte is neither '?' nor the halt byte 'H' is binary (the
 * driver's lengths and task numbers are big-endian and far below 0x3F000000, so their first byte is
 * never one of those two):
 * <pre>
 * int32 0 | int32 task       Statement.sendTaskNum (an int64 below 2^32): answered with an int64, the
 *                            rows of that task's stream (0 before it ends); until the task has a count
 *                            (a stream of it ended well) the next stream belongs to it, after that
 *                            the task number only asks for the count
 * stream packets ... int32 0 answered after the end: K, or E K when a packet was malformed; right after
 *                            a task number the int32 0 alone is the task's empty stream (0 rows)
 *   of a task (executeStreamLoad): int32 rows | int32 total | total bytes = rows x (int32 len | bytes)
 *   without a task (executeStream): int32 len | len bytes (taken, not counted for any task)
 * </pre>
 * The command {@code load file 'NAME' into TABLE} asks the client for its file NAME (L) and stores
 * each line as a row of TABLE (its first column).
 */
final class Streams {

	static final Pattern LOAD = Pattern.compile("^\\s*load\\s+file\\s+'([^']*)'\\s+into\\s+(\\S+)\\s*;?\\s*$",
			Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

	private final Wire w;
	private final Connection conn;
	private final Map<Long, Long> counts = new HashMap<Long, Long>();
	/** the task named by the last task number, until its stream ends */
	private Long task;

	Streams(Wire w, Connection conn) {
		this.w = w;
		this.conn = conn;
	}

	/** A binary frame (see above) whose first byte has been read. */
	void frame(int first) throws IOException {
		DataInputStream in = w.in;
		int n = first << 24 | in.readUnsignedByte() << 16 | in.readUnsignedShort();
		if (n == 0 && task == null) {
			task = in.readInt() & 0xFFFFFFFFL;
			Long c = counts.get(task);
			w.out.writeLong(c == null ? 0 : c);
			w.out.flush();
			if (c != null) // a counted task is only asked for its count
				task = null;
			return;
		}
		String bad = null;
		long rows = 0;
		for (; n != 0; n = in.readInt()) {
			int total = task == null ? n : in.readInt();
			if (n < 0 || total < 0) { // no way to find the end: answered at once
				bad = "negative length";
				break;
			}
			byte[] b = new byte[total];
			in.readFully(b);
			if (task != null && records(b) != n)
				bad = n + " rows announced, " + records(b) + " well-formed";
			rows += n;
		}
		if (bad != null)
			w.error(Session.ERR, "malformed stream packet: " + bad);
		else if (task != null)
			counts.put(task, rows);
		task = null;
		w.end();
	}

	/** The number of (int32 len | bytes) records that fill b exactly, or -1. */
	private static int records(byte[] b) {
		ByteBuffer bb = ByteBuffer.wrap(b);
		int k = 0;
		while (bb.hasRemaining()) {
			int len = bb.remaining() >= 4 ? bb.getInt() : -1;
			if (len < 0 || len > bb.remaining())
				return -1;
			bb.position(bb.position() + len);
			k++;
		}
		return k;
	}

	/** load file 'NAME' into TABLE: L NAME, the file as (int32 n | n bytes) ... int32 0, then U lines. */
	boolean load(String name, String table) throws IOException {
		w.msg('L', name);
		w.out.flush();
		ByteArrayOutputStream file = new ByteArrayOutputStream();
		for (int n = w.in.readInt(); n > 0; n = w.in.readInt()) {
			byte[] b = new byte[n];
			w.in.readFully(b);
			file.write(b);
		}
		String text = new String(file.toByteArray(), w.cs);
		String[] lines = text.isEmpty() ? new String[0] : text.split("\r?\n");
		try (Statement st = conn.createStatement();
				ResultSet rs = st.executeQuery("SELECT * FROM " + table + " WHERE 1=0")) {
			String col = rs.getMetaData().getColumnName(1).replace("\"", "\"\"");
			try (PreparedStatement ps = conn.prepareStatement("INSERT INTO " + table + "(\"" + col + "\") VALUES (?)")) {
				for (String line : lines) {
					ps.setString(1, line);
					ps.addBatch();
				}
				ps.executeBatch();
			}
		} catch (SQLException e) {
			w.error(e);
			return false;
		}
		w.tag('U');
		w.int4(lines.length);
		return true;
	}
}
