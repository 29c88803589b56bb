// The stand-in for the database server (used for tests and by hand; not the real server):
// runs SQL on the session's H2 connection and writes the driver's reply messages.
package standin;

import java.io.IOException;
import java.sql.Array;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Executor {

	/** execute name[(args)] as the driver's CallableStatement sends it. */
	private static final Pattern EXEC = Pattern.compile(
			"^\\s*exec(?:ute)?\\s+([^\\s(]+)\\s*(?:\\((.*)\\))?\\s*;?\\s*$",
			Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
	private static final Pattern INSERT = Pattern.compile("^\\s*insert\\b.*", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
	/** Quoted text and $$ bodies, which serverSql leaves as they are. */
	private static final Pattern QUOTED = Pattern.compile("'[^']*'|\"[^\"]*\"|\\$\\$.*?\\$\\$", Pattern.DOTALL);

	/** LOB values longer than this many bytes go as descriptors in descriptor mode. */
	private static final int LOB_INLINE = 4096;

	private final Wire w;
	private final Connection conn;
	/** Descriptor mode (lob_ret=descriptor at the login): the long LOB values sent, id n at index n - 1. */
	List<Object> lobs;

	Executor(Wire w, Connection conn) {
		this.w = w;
		this.conn = conn;
	}

	/**
	 * One statement: a query gives A + R rows, anything else U n; a single-row INSERT that generated
	 * a key gives I (protocol 302 up, only when single); several parameter rows run as one batch
	 * (one U per row). Errors are written as E and give false.
	 */
	boolean execute(String sql, Params p, boolean single) throws IOException {
		Matcher m = EXEC.matcher(sql);
		try {
			if (m.matches())
				return call(m.group(1), m.group(2), p);
			if (p.rows.size() > 1)
				return batch(sql, p);
			boolean keys = single && w.version >= 302 && INSERT.matcher(sql).matches();
			int rk = keys ? Statement.RETURN_GENERATED_KEYS : Statement.NO_GENERATED_KEYS;
			Statement st;
			boolean isRs;
			if (p.count > 0) {
				PreparedStatement ps = conn.prepareStatement(sql, rk);
				st = ps;
				bind(ps, p.first());
				isRs = ps.execute();
			} else {
				st = conn.createStatement();
				isRs = st.execute(sql, rk);
			}
			try {
				warnings(st.getWarnings());
				if (isRs)
					result(st.getResultSet(), Long.MAX_VALUE);
				else
					count(st, keys);
			} finally {
				st.close();
			}
			return true;
		} catch (SQLException e) {
			w.error(e);
			return false;
		}
	}

	private void bind(PreparedStatement ps, Object[] row) throws SQLException {
		int n = Math.min(row.length, ps.getParameterMetaData().getParameterCount());
		for (int i = 0; i < n; i++)
			ps.setObject(i + 1, row[i]);
	}

	private void count(Statement st, boolean keys) throws SQLException, IOException {
		int n = st.getUpdateCount();
		if (keys && n == 1) {
			try (ResultSet k = st.getGeneratedKeys()) {
				int t = k.getMetaData().getColumnCount() > 0 ? k.getMetaData().getColumnType(1) : Types.NULL;
				if ((t == Types.INTEGER || t == Types.BIGINT || t == Types.SMALLINT || t == Types.TINYINT
						|| t == Types.NUMERIC || t == Types.DECIMAL) && k.next()) {
					w.tag('I');
					w.int4(0); // no rowid
					w.int4(0); // column number
					w.bytes(Values.encode(k.getLong(1), 6, w.cs)); // 8 bytes, no length
					return;
				}
			}
		}
		w.tag('U');
		w.int4(Math.max(n, 0));
	}

	/** One U per row; the first failing row's error (E) ends the reply, later rows are not run. */
	private boolean batch(String sql, Params p) throws SQLException, IOException {
		try (PreparedStatement ps = conn.prepareStatement(sql)) {
			for (Object[] row : p.rows) {
				bind(ps, row);
				int n = ps.executeUpdate();
				w.tag('U');
				w.int4(n);
			}
		}
		return true;
	}

	/**
	 * H2 has no OUT parameters: CALL name(IN and INOUT args) runs an alias; its value fills the
	 * return slot (inOut 0, answered O) and the OUT/INOUT slots (answered P, numbered among the
	 * parameters without the return slot); an ARRAY value fills the slots in order. A ? argument
	 * takes the next parameter, a :name argument the parameter of that name (else the next).
	 */
	private boolean call(String name, String args, Params p) throws SQLException, IOException {
		List<Integer> plain = new ArrayList<Integer>(), outs = new ArrayList<Integer>(), bound = new ArrayList<Integer>();
		for (int i = 0; i < p.count; i++) {
			if (p.inOut[i] == 0 && outs.isEmpty())
				outs.add(i);
			else
				plain.add(i);
		}
		StringBuilder sql = new StringBuilder("CALL ").append(name).append('(');
		int next = 0;
		boolean first = true;
		for (String a : args == null || args.trim().isEmpty() ? new ArrayList<String>() : split(args, ',')) {
			String t = a.trim();
			if (t.equals("?") || t.startsWith(":")) {
				int named = t.startsWith(":") ? Arrays.asList(p.names).indexOf(t.substring(1).trim()) : -1;
				if (named < 0 && next >= plain.size()) {
					t = "NULL";
				} else {
					int d = named >= 0 ? named : plain.get(next++);
					if (p.inOut[d] >= 2)
						outs.add(d);
					if (p.inOut[d] == 2)
						continue;
					bound.add(d);
					t = "?";
				}
			}
			sql.append(first ? "" : ",").append(t);
			first = false;
		}
		try (PreparedStatement ps = conn.prepareStatement(sql.append(')').toString())) {
			Object[] row = p.first();
			for (int i = 0; i < bound.size(); i++)
				ps.setObject(i + 1, row[bound.get(i)]);
			boolean isRs = ps.execute();
			warnings(ps.getWarnings());
			ResultSet rs = isRs ? ps.getResultSet() : null;
			if (outs.isEmpty()) {
				if (rs != null && !(rs.getMetaData().getColumnCount() == 1 && rs.getMetaData().getColumnType(1) == Types.NULL)) {
					result(rs, Long.MAX_VALUE);
				} else {
					w.tag('U');
					w.int4(0);
				}
				return true;
			}
			Object v = rs != null && rs.next() ? rs.getObject(1) : null;
			Object[] vals = v instanceof Array ? (Object[]) ((Array) v).getArray() : new Object[] { v };
			for (int i = 0; i < outs.size(); i++) {
				int d = outs.get(i);
				Object o = i < vals.length ? vals[i] : null;
				int rh = Values.known(p.types[d]) ? p.types[d] : Values.rhType(o);
				if (p.inOut[d] == 0) {
					w.tag('O');
				} else {
					w.tag('P');
					w.int4(plain.indexOf(d));
				}
				w.int4(rh);
				w.value(Values.encode(o, rh, w.cs));
			}
		}
		return true;
	}

	private void warnings(SQLWarning x) throws IOException {
		for (; x != null; x = x.getNextWarning())
			w.msg('W', String.valueOf(x.getMessage()));
	}

	/** A + descriptors + up to max R rows. */
	void result(ResultSet rs, long max) throws SQLException, IOException {
		int[] rh = header(rs.getMetaData());
		int n = 0;
		byte[][] row = new byte[rh.length][];
		while (n < max && rs.next()) {
			for (int i = 0; i < rh.length; i++) // all values first: a failure leaves no half row
				row[i] = lob(rh[i], Values.encode(Values.column(rs, i + 1, rh[i]), rh[i], w.cs));
			w.tag('R');
			for (byte[] v : row)
				w.value(v);
			n++;
		}
	}

	/**
	 * In descriptor mode a BLOB/CLOB value gets a flag byte: b/c and the value when short, B/C and
	 * "<id> <length>" when long (length in bytes of a BLOB, characters of a CLOB), served by GET LOB.
	 */
	private byte[] lob(int rh, byte[] v) {
		if (lobs == null || v == null || (rh != 32 && rh != 34))
			return v;
		char flag = rh == 34 ? 'b' : 'c';
		if (v.length <= LOB_INLINE) {
			byte[] b = new byte[v.length + 1];
			b[0] = (byte) flag;
			System.arraycopy(v, 0, b, 1, v.length);
			return b;
		}
		Object kept = rh == 34 ? v : new String(v, w.cs);
		lobs.add(kept);
		int length = rh == 34 ? v.length : ((String) kept).length();
		return (Character.toUpperCase(flag) + "" + lobs.size() + " " + length).getBytes(w.cs);
	}

	/**
	 * GET LOB 'descriptor' FROM start FOR length (0-based, in bytes or characters; the descriptor is
	 * the flag letter and the id, as the client keeps them): A, one LOB column, then R and the value
	 * in chunks (int32 1, int32 n, n bytes), ended by int32 0.
	 */
	boolean getLob(String descriptor, long from, long length) throws IOException {
		int id = Integer.parseInt(descriptor.substring(1));
		if (lobs == null || id < 1 || id > lobs.size()) {
			w.error(Session.ERR, "LOB " + descriptor + " does not exist");
			return false;
		}
		Object v = lobs.get(id - 1);
		int n = v instanceof String ? ((String) v).length() : ((byte[]) v).length;
		int start = (int) Math.min(from, n), end = (int) Math.min(n, start + length);
		byte[] b = v instanceof String ? ((String) v).substring(start, end).getBytes(w.cs)
				: Arrays.copyOfRange((byte[]) v, start, end);
		w.tag('A');
		w.int4(1);
		w.field("", "", "LOB", "LOB", v instanceof String ? 32 : 34, -1, 32);
		w.tag('R');
		for (int i = 0; i < b.length; i += 32768) {
			w.int4(1);
			w.int4(Math.min(32768, b.length - i));
			w.out.write(b, i, Math.min(32768, b.length - i));
		}
		w.int4(0);
		return true;
	}

	/** A + field descriptors; returns the type ids. Flags: 1 base table, 2 NOT NULL, 4 primary key, 8 serial, 32 LOB. */
	int[] header(ResultSetMetaData md) throws SQLException, IOException {
		int n = md.getColumnCount();
		int[] rh = new int[n];
		w.tag('A');
		w.int4(n);
		Map<String, Set<String>> keys = new HashMap<String, Set<String>>(); // key columns of each table, read once
		for (int i = 1; i <= n; i++) {
			rh[i - 1] = Values.rhType(md.getColumnType(i), md.getColumnTypeName(i));
			String table = nz(md.getTableName(i));
			Set<String> key = keys.get(md.getSchemaName(i) + "." + table);
			if (key == null && !table.isEmpty())
				keys.put(md.getSchemaName(i) + "." + table, key = primaryKey(md.getSchemaName(i), table));
			int flags = (table.isEmpty() ? 0 : 1) | (md.isNullable(i) == ResultSetMetaData.columnNoNulls ? 2 : 0)
					| (key != null && key.contains(md.getColumnName(i)) ? 4 : 0)
					| (md.isAutoIncrement(i) ? 8 : 0) | (rh[i - 1] == 32 || rh[i - 1] == 34 ? 32 : 0);
			w.field(nz(md.getSchemaName(i)), table, nz(md.getColumnName(i)), nz(md.getColumnLabel(i)), rh[i - 1],
					Values.precScale(rh[i - 1], md.getPrecision(i), md.getScale(i)), flags);
		}
		return rh;
	}

	/** The columns of the table's primary key, as H2's metadata tells. */
	private Set<String> primaryKey(String schema, String table) throws SQLException {
		Set<String> key = new HashSet<String>();
		try (ResultSet k = conn.getMetaData().getPrimaryKeys(null, schema, table)) {
			while (k.next())
				key.add(k.getString("COLUMN_NAME"));
		}
		return key;
	}

	private static String nz(String s) {
		return s == null ? "" : s;
	}

	/**
	 * Splits at top-level separators (';' between statements, ',' between call arguments), leaving
	 * quotes, $$ bodies, comments and parentheses whole; empty pieces are dropped.
	 */
	static List<String> split(String s, char sep) {
		List<String> out = new ArrayList<String>();
		int start = 0, depth = 0, i = 0, n = s.length();
		while (i < n) {
			char c = s.charAt(i);
			int end = -2; // last index of a quoted or commented region, -1 when it runs to the end
			if (c == '\'' || c == '"')
				end = s.indexOf(c, i + 1);
			else if (s.startsWith("$$", i))
				end = last(s.indexOf("$$", i + 2));
			else if (s.startsWith("--", i))
				end = s.indexOf('\n', i);
			else if (s.startsWith("/*", i))
				end = last(s.indexOf("*/", i + 2));
			if (end != -2) {
				i = end < 0 ? n : end + 1;
				continue;
			}
			if (c == '(')
				depth++;
			else if (c == ')')
				depth--;
			else if (c == sep && depth == 0) {
				add(out, s.substring(start, i));
				start = i + 1;
			}
			i++;
		}
		add(out, s.substring(Math.min(start, n)));
		return out;
	}

	/** The server's own SQL in H2's terms, outside quotes: postfix isnull / notnull, ::short, wm_concat(e). */
	static String serverSql(String sql) {
		StringBuilder out = new StringBuilder();
		Matcher m = QUOTED.matcher(sql);
		for (int at = 0;; at = m.end()) {
			boolean quote = m.find();
			out.append(sql.substring(at, quote ? m.start() : sql.length())
					.replaceAll("(?i)\\bisnull\\b(?!\\s*\\()", "is null").replaceAll("(?i)\\bnotnull\\b(?!\\s*\\()", "is not null")
					.replaceAll("(?i)::\\s*short\\b", "::smallint").replaceAll("(?i)\\bwm_concat\\s*\\(([^()]*)\\)", "listagg($1, ',')"));
			if (!quote)
				return out.toString();
			out.append(m.group());
		}
	}

	private static int last(int twoCharStart) {
		return twoCharStart < 0 ? -1 : twoCharStart + 1;
	}

	private static void add(List<String> out, String piece) {
		if (!piece.trim().isEmpty())
			out.add(piece);
	}
}
