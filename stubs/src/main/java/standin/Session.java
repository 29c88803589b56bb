// The stand-in for the database server (used for tests and by hand; not the real server):
// one client connection: login, then the command loop with the session commands and the
// Statement.* / ResultSet.* templates of ExecuteInnerSQL.properties; other SQL goes to Executor.
package standin;

import com.pelvovex.cloudjdbc.StandInCipher;

import java.io.IOException;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Savepoint;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Session implements Runnable {

	/** Error code of the stand-in's own errors (H2's codes are passed on as they are). */
	static final int ERR = 10000;
	static final String VERSION = "StandIn 12.3";
	private static final List<String> TYPES = Arrays.asList("BOOLEAN", "TINYINT", "SMALLINT", "INTEGER", "BIGINT",
			"NUMERIC", "FLOAT", "DOUBLE", "DATE", "TIME", "TIME WITH TIME ZONE", "DATETIME",
			"DATETIME WITH TIME ZONE", "CHAR", "VARCHAR", "CLOB", "BINARY", "BLOB");

	private static final Pattern LOGIN_TOKEN = Pattern.compile("(\\w+)=(?:'([^']*)'|(\\S*))");
	private static final Pattern PREPARE = cmd("prepare\\s+(\\S+)\\s+as\\s+(.*)");
	private static final Pattern DEALLOCATE = cmd("deallocate\\s+(\\S+)");
	private static final Pattern DECLARE = cmd("declare\\s+(\\S+)\\s+cursor\\s+for\\s+(\\S+)");
	private static final Pattern OPEN = cmd("open\\s+(\\S+)");
	private static final Pattern FETCH = cmd("fetch\\s+([\\d,]+)\\s+from\\s+(\\S+)");
	private static final Pattern GET_LOB = cmd("get\\s+lob\\s+'([^']+)'\\s+from\\s+(\\d+)\\s+for\\s+(\\d+)");
	private static final Pattern SHOW = cmd("show\\s+(version|db_kernel|data_types)");
	private static final Pattern AUTO_COMMIT = cmd("set\\s+auto_commit\\s+(on|off)");
	private static final Pattern READ_ONLY = cmd("set\\s+read_only\\s+(on|off)");
	private static final Pattern ISOLATION = cmd("set\\s+transaction\\s+isolation\\s+level\\s+(.+?)");
	private static final Pattern SCHEMA = cmd("set\\s+schema\\s+(.+?)");
	private static final Pattern SAVEPOINT = cmd("savepoint\\s+(\\S+)");
	private static final Pattern ROLLBACK_TO = cmd("rollback\\s+to\\s+savepoint\\s+(\\S+)");
	private static final Pattern RELEASE = cmd("release\\s+savepoint\\s+(\\S+)");
	private static final Pattern COMMIT = cmd("(commit|rollback)");
	private static final Pattern BEGIN = cmd("begin(\\s+transaction)?");

	private final Socket socket;
	private final StandInServer server;
	private Wire w;
	private Connection conn;
	private Executor ex;
	private final Map<String, String> prepared = new HashMap<String, String>();
	private final Map<String, ResultSet> cursors = new HashMap<String, ResultSet>();
	private final Map<String, Savepoint> savepoints = new HashMap<String, Savepoint>();
	/** set by begin transaction in auto-commit mode: auto-commit comes back at commit/rollback */
	private boolean restoreAutoCommit;

	Session(Socket socket, StandInServer server) {
		this.socket = socket;
		this.server = server;
	}

	private static Pattern cmd(String re) {
		return Pattern.compile("^\\s*" + re + "\\s*;?\\s*$", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
	}

	@Override
	public void run() {
		try {
			w = new Wire(socket.getInputStream(), socket.getOutputStream());
			if (login())
				loop();
		} catch (IOException | SQLException | RuntimeException e) {
			// end of the connection (the client closes with RST)
		} finally {
			for (ResultSet rs : cursors.values())
				closeCursor(rs);
			if (conn != null) {
				try {
					conn.rollback();
				} catch (SQLException e) {
					// closing anyway
				}
				quiet(conn);
			}
			quiet(socket);
			server.closed(socket);
		}
	}

	private static void closeCursor(ResultSet rs) {
		try {
			rs.getStatement().close();
		} catch (SQLException e) {
			// nothing to do
		}
	}

	private static void quiet(AutoCloseable c) {
		try {
			c.close();
		} catch (Exception e) {
			// nothing to do
		}
	}

	/** login database='DB' user='U' password='P' version=NNN auto_commit=on char_set=UTF8 (unknown keys ignored). */
	private boolean login() throws IOException, SQLException {
		byte[] raw = w.readLogin();
		if (raw == null)
			return false;
		if (new String(raw, StandardCharsets.ISO_8859_1).equals(Wire.SSL)) {
			// encrypted login: the 64 key bytes in the clear, then everything through the driver's cipher
			StandInCipher cipher = new StandInCipher();
			w.handshake(cipher.keys());
			w.wrap(cipher.wrap(socket.getInputStream()), cipher.wrap(socket.getOutputStream()));
			raw = w.readLogin();
			if (raw == null)
				return false;
		}
		Map<String, String> keys = tokens(new String(raw, StandardCharsets.ISO_8859_1));
		try {
			w.cs = Charset.forName(keys.containsKey("char_set") ? keys.get("char_set") : "UTF-8");
		} catch (RuntimeException e) {
			w.cs = StandardCharsets.UTF_8;
		}
		keys = tokens(new String(raw, w.cs));
		try {
			w.version = Integer.parseInt(keys.get("version"));
		} catch (NumberFormatException e) {
			// stays 201
		}
		try {
			conn = Databases.open(keys.get("database"), keys.get("user"), keys.get("password"));
			conn.setAutoCommit(!"off".equalsIgnoreCase(keys.get("auto_commit")));
		} catch (SQLException e) {
			w.handshake(("E" + Wire.text(e)).getBytes(StandardCharsets.UTF_8));
			return false;
		}
		ex = new Executor(w, conn);
		if ("descriptor".equalsIgnoreCase(keys.get("lob_ret")))
			ex.lobs = new ArrayList<Object>();
		w.streams = new Streams(w, conn);
		w.handshake(new byte[] { 'N' });
		return true;
	}

	private static Map<String, String> tokens(String login) {
		Map<String, String> keys = new HashMap<String, String>();
		Matcher m = LOGIN_TOKEN.matcher(login);
		while (m.find())
			keys.put(m.group(1).toLowerCase(), m.group(2) != null ? m.group(2) : m.group(3));
		return keys;
	}

	private void loop() throws IOException, SQLException {
		String sql;
		while ((sql = w.readSql()) != null) {
			sql = Executor.serverSql(sql);
			Params p = w.readParams();
			try {
				Matcher m = PREPARE.matcher(sql);
				if (m.matches()) {
					prepare(m.group(1), m.group(2));
				} else {
					List<String> pieces = Executor.split(sql, ';');
					boolean single = pieces.size() <= 1;
					for (String s : pieces) {
						if (!dispatch(s, single ? p : Params.NONE, single))
							break;
					}
				}
			} catch (SQLException e) {
				w.error(e);
			} catch (RuntimeException e) {
				w.error(ERR, e.toString());
			}
			w.end();
		}
	}

	/** One statement; false after an error (written as E). */
	private boolean dispatch(String sql, Params p, boolean single) throws IOException, SQLException {
		Matcher m;
		if ((m = SHOW.matcher(sql)).matches()) {
			show(m.group(1).toLowerCase());
			return true;
		}
		if ((m = DECLARE.matcher(sql)).matches())
			return declare(m.group(1), m.group(2));
		if ((m = FETCH.matcher(sql)).matches()) {
			ResultSet rs = cursor(m.group(2));
			if (rs != null)
				ex.result(rs, Long.parseLong(m.group(1).replace(",", "")));
			return rs != null;
		}
		if ((m = GET_LOB.matcher(sql)).matches())
			return ex.getLob(m.group(1), Long.parseLong(m.group(2)), Long.parseLong(m.group(3)));
		if ((m = Streams.LOAD.matcher(sql)).matches())
			return w.streams.load(m.group(1), m.group(2));
		try {
			if (!session(sql))
				return ex.execute(sql, p, single);
		} catch (SQLException e) {
			w.error(e);
			return false;
		}
		if (!single) { // a count for each statement of a batch
			w.tag('U');
			w.int4(0);
		}
		return true;
	}

	/** Session commands (answered by K alone); false when sql is none of them. */
	private boolean session(String sql) throws SQLException, IOException {
		Matcher m;
		if ((m = AUTO_COMMIT.matcher(sql)).matches()) {
			conn.setAutoCommit(m.group(1).equalsIgnoreCase("on"));
			restoreAutoCommit = false;
		} else if ((m = READ_ONLY.matcher(sql)).matches()) {
			conn.setReadOnly(m.group(1).equalsIgnoreCase("on"));
		} else if ((m = ISOLATION.matcher(sql)).matches()) {
			conn.setTransactionIsolation(isolation(m.group(1)));
		} else if ((m = SCHEMA.matcher(sql)).matches()) {
			try (Statement st = conn.createStatement()) {
				st.execute("SET SCHEMA " + m.group(1));
			}
		} else if ((m = SAVEPOINT.matcher(sql)).matches()) {
			savepoints.put(name(m.group(1)), conn.setSavepoint(name(m.group(1))));
		} else if ((m = ROLLBACK_TO.matcher(sql)).matches()) {
			conn.rollback(savepoint(m.group(1), false));
		} else if ((m = RELEASE.matcher(sql)).matches()) {
			conn.releaseSavepoint(savepoint(m.group(1), true));
		} else if ((m = COMMIT.matcher(sql)).matches()) {
			if (m.group(1).equalsIgnoreCase("commit"))
				conn.commit();
			else
				conn.rollback();
			savepoints.clear();
			if (restoreAutoCommit)
				conn.setAutoCommit(true);
			restoreAutoCommit = false;
		} else if (BEGIN.matcher(sql).matches()) {
			if (conn.getAutoCommit()) {
				conn.setAutoCommit(false);
				restoreAutoCommit = true;
			}
		} else if ((m = DEALLOCATE.matcher(sql)).matches()) {
			prepared.remove(m.group(1));
		} else if ((m = OPEN.matcher(sql)).matches()) {
			if (!cursors.containsKey(m.group(1)))
				throw new SQLException("cursor " + m.group(1) + " is not declared", null, ERR);
		} else {
			return false;
		}
		return true;
	}

	/** The IsoLevel names that Connection.setTransactionIsolation sends. */
	private static int isolation(String level) throws SQLException {
		String l = level.toUpperCase();
		if (l.equals("READ COMMITTED"))
			return Connection.TRANSACTION_READ_COMMITTED;
		if (l.equals("REPEATABLE READ"))
			return Connection.TRANSACTION_REPEATABLE_READ;
		if (l.equals("SERIALIZABLE"))
			return Connection.TRANSACTION_SERIALIZABLE;
		throw new SQLException("unknown isolation level " + level, null, ERR);
	}

	private static String name(String n) {
		return n.replace("\"", "").toUpperCase();
	}

	private Savepoint savepoint(String n, boolean remove) throws SQLException {
		Savepoint sp = remove ? savepoints.remove(name(n)) : savepoints.get(name(n));
		if (sp == null)
			throw new SQLException("savepoint " + n + " does not exist", null, ERR);
		return sp;
	}

	private boolean fail(String text) throws IOException {
		w.error(ERR, text);
		return false;
	}

	/** PREPARE name AS sql: [A descriptors] $ parameters (names P1.., 0-based ordinals). */
	private void prepare(String name, String sql) throws IOException {
		sql = sql.trim().replaceAll(";\\s*$", "");
		try (PreparedStatement ps = conn.prepareStatement(sql)) {
			ResultSetMetaData md = ps.getMetaData();
			if (md != null)
				ex.header(md);
			ParameterMetaData pm = ps.getParameterMetaData();
			w.tag('$');
			w.int4(pm.getParameterCount());
			for (int i = 1; i <= pm.getParameterCount(); i++) {
				int rh = Values.rhType(pm.getParameterType(i), pm.getParameterTypeName(i));
				w.str("P" + i);
				w.int4(i - 1);
				w.int4(rh);
				w.int4(Values.precScale(rh, pm.getPrecision(i), pm.getScale(i)));
			}
		} catch (SQLException e) {
			w.error(e);
			return;
		}
		prepared.put(name, sql);
	}

	/** DECLARE cursor CURSOR FOR prepared-name: runs the prepared query, answers its descriptors. */
	private boolean declare(String cursor, String stmt) throws IOException {
		String sql = prepared.get(stmt);
		if (sql == null)
			return fail("prepared statement " + stmt + " does not exist");
		try {
			ResultSet rs = conn.createStatement().executeQuery(sql);
			ex.header(rs.getMetaData());
			ResultSet old = cursors.put(cursor, rs);
			if (old != null)
				closeCursor(old);
			return true;
		} catch (SQLException e) {
			w.error(e);
			return false;
		}
	}

	private ResultSet cursor(String name) throws IOException {
		ResultSet rs = cursors.get(name);
		if (rs == null)
			fail("cursor " + name + " is not declared");
		return rs;
	}

	/** show version | db_kernel | data_types: one CHAR column. */
	private void show(String what) throws IOException {
		List<String> rows = what.equals("version") ? Arrays.asList(VERSION)
				: what.equals("db_kernel") ? Arrays.asList(VERSION.substring(VERSION.indexOf(' ') + 1)) : TYPES;
		String col = what.equals("data_types") ? "TYPE_NAME" : what.toUpperCase();
		w.tag('A');
		w.int4(1);
		w.field("", "", col, col, 30, 64, 0);
		for (String r : rows) {
			w.tag('R');
			w.str(r);
		}
	}
}
