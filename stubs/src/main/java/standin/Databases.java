// The stand-in for the database server (used for tests and by hand; not the real server):
// one H2 in-memory database per database name, kept while the JVM runs.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

final class Databases {

	private static final Set<String> created = new HashSet<String>();

	private Databases() {
	}

	/** Opens a session of user/password on the database, creating it (SYSDBA/SYSDBA, schema.sql) first. */
	static Connection open(String db, String user, String password) throws SQLException {
		if (db == null || !db.matches("\\w+"))
			throw new SQLException("database '" + db + "' does not exist", null, Session.ERR);
		String url = "jdbc:h2:mem:" + db;
		synchronized (created) {
			if (!created.contains(db)) {
				// the creating (admin) connection keeps the database open; H2 refuses the setting to other users
				try (Connection admin = connect(url + ";DB_CLOSE_DELAY=-1", "SYSDBA", "SYSDBA")) {
					runSchema(admin);
					// all_databases answers the name as the login gave it (H2 upper-cases its catalog name)
					try (PreparedStatement name = admin.prepareStatement("comment on table all_databases is ?")) {
						name.setString(1, db);
						name.execute();
					}
				}
				created.add(db);
			}
		}
		return connect(url, user, password);
	}

	private static Connection connect(String url, String user, String password) throws SQLException {
		Properties p = new Properties();
		p.setProperty("user", user == null ? "" : user);
		p.setProperty("password", password == null ? "" : password);
		return new org.h2.Driver().connect(url, p);
	}

	/** schema.sql: statements end with a line ending in ';'; blank lines and lines starting with -- are skipped. */
	private static void runSchema(Connection c) throws SQLException {
		InputStream res = Databases.class.getResourceAsStream("schema.sql");
		if (res == null)
			return;
		try (BufferedReader r = new BufferedReader(new InputStreamReader(res, StandardCharsets.UTF_8));
				Statement st = c.createStatement()) {
			StringBuilder sql = new StringBuilder();
			String line;
			while ((line = r.readLine()) != null) {
				String t = line.trim();
				if (t.isEmpty() || t.startsWith("--"))
					continue;
				sql.append(line).append('\n');
				if (t.endsWith(";")) {
					run(st, sql.substring(0, sql.lastIndexOf(";")));
					sql.setLength(0);
				}
			}
			if (sql.toString().trim().length() > 0)
				run(st, sql.toString());
		} catch (IOException e) {
			throw new SQLException("schema.sql: " + e, null, Session.ERR);
		}
	}

	private static void run(Statement st, String sql) {
		try {
			st.execute(sql);
		} catch (SQLException e) {
			System.err.println("standin: schema.sql: " + e.getMessage());
		}
	}
}
