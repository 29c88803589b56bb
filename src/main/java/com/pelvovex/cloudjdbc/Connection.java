/*
 * Opens a database session from a JDBC URL plus Properties and then serves as the JDBC Connection
 * for it. The constructor merges the URL's query pairs with the caller's properties and checks
 * that database, user and password are present. It then builds a login command line and passes it,
 * with the host and the validation settings, to ConnectionIO. Commit, rollback, savepoints,
 * auto-commit, isolation, read-only and schema are sent afterwards as text commands through
 * io.executeOther. Statements created here register in openStatements and are closed together on
 * close. The static members are shared by every connection and by ConnectionIO to spread a
 * comma-separated host list over its nodes, and ipPoolLock guards the pool changes made here.
 */
package com.pelvovex.cloudjdbc;

import com.pelvovex.common.ReplaceEnum;
import com.pelvovex.common.SQLCommon;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * The driver's connection: parses the URL and properties, logs in through ConnectionIO and sends
 * the session commands.
 */
public class Connection implements java.sql.Connection {

	// property names of the TLS socket factory (TslInfo)
	public static final String TSL_KEYSTORE = "tslKeyStore";
	public static final String TSL_KEYSTORE_TYPE = "tslKeyStoreType";
	public static final String TSL_KEYSTORE_PASSWORD = "tslKeyStorePassword";
	public static final String TSL_TRUSTSTORE = "tslTrustStore";
	public static final String TSL_TRUSTSTORE_TYPE = "tslTrustStoreType";
	public static final String TSL_TRUSTSTORE_PASSWORD = "tslTrustStorePassword";
	public static final String TSL_CERTSTORE = "tslCertStore";

	// cumulative day-of-year bounds per month, row 1 for leap years
	static final int[][] MTOD = {
			{ 0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334, 365 },
			{ 0, 31, 60, 91, 121, 152, 182, 213, 244, 274, 305, 335, 366 } };

	// host-list key -> [ip, connectionCount, failCount, port, isNew] per host; key+"ipsbak" holds
	// the same nodes as first given
	static Hashtable<String, Vector<ArrayList<String>>> ipsPool = new Hashtable<String, Vector<ArrayList<String>>>();
	// hosts dropped from ipsPool, {ip, port}, re-probed by ConnectionIO's validation task
	static List<String[]> unConList = new Vector<String[]>();
	/**
	 * Monitor for putIpsPool's whole check-and-insert, so two connections opening the same host
	 * list at once build its node list only once.
	 */
	static final Object ipPoolLock = new Object();
	/**
	 * Null until setValidTaskExecutor stores an executor; getValidTaskExecutor hands it out
	 * unchanged.
	 */
	static ScheduledThreadPoolExecutor validTaskExecutor;
	// round-robin counter shared by all host lists
	private static int roundIdx = 0;
	// whether the validation task runs
	private static volatile boolean validateFlag = false;
	// whether the next connection goes to the least-used host rather than round robin
	private static volatile boolean newConnection = false;

	// first byte of a DDL keyword -> the keyword bytes, read by Statement.compareDDLSql
	static Map<Integer, byte[]> wMap = new HashMap<Integer, byte[]>();

	static {
		// Each keyword is stored under both its lower- and upper-case first letter, so 'c' and 'C'
		// lead to "create" and "CREATE"; the six first letters all differ, so no entry replaces
		// another.
		for (String word : new String[] { "create", "alter", "drop", "truncate", "grant", "revoke" }) {
			wMap.put((int) word.charAt(0), word.getBytes());
			// Locale.ROOT keeps the upper-casing independent of the JVM's default locale.
			String upper = word.toUpperCase(Locale.ROOT);
			wMap.put((int) upper.charAt(0), upper.getBytes());
		}
	}

	/**
	 * Used for any host written without ':port', both for a single host and for each node of a
	 * host list.
	 */
	static final int DEFAULT_PORT = 5138;

	/**
	 * Stays null when the no-argument constructor is used; the URL constructor sets it only after
	 * all parsing succeeded.
	 */
	ConnectionIO io;
	/**
	 * Starts from the login's auto_commit and changes only after a "set auto_commit" command
	 * succeeded.
	 */
	protected boolean autoCommit = true;
	protected List<Statement> openStatements = new Vector<Statement>();
	protected SQLException sqlE;
	boolean isClosed = false;
	/**
	 * Set by close and abort, at the moment the connection is marked closed.
	 */
	Object closeTime;
	int resultkeepsize;
	/**
	 * The default of 1000 is replaced by the curFetchSize property when it is given.
	 */
	int cursorFetchSize = 1000;
	int cursorFirstSize;
	boolean ddlPrepare;
	boolean useBatch = true;
	boolean benchmarkMode;
	boolean isora;
	boolean isdbkernel;
	Boolean useLike = false;
	/**
	 * Only stored locally: setHoldability sends nothing to the server.
	 */
	int RsHoldablity = java.sql.ResultSet.HOLD_CURSORS_OVER_COMMIT;
	SlowSQLBean slowSQLBean;
	/**
	 * Set only together with slowSQLBean, from the slowSQLTime property.
	 */
	long slowSQLRecordTime;

	private String url;
	private String database;
	private String user;
	/**
	 * After the constructor this holds the canonical Java name of the requested charset.
	 */
	private String charSet = "UTF-8";
	/**
	 * 0 unless recv_mode/recvMode is given; a non-zero value is applied to each new user
	 * statement.
	 */
	private int recvMode;
	private boolean returnRowid;
	private String lobRet;
	private boolean readOnly;
	/**
	 * Starts at READ_COMMITTED without asking the server and changes only after a "set transaction
	 * isolation level" command succeeded.
	 */
	private int isolation = java.sql.Connection.TRANSACTION_READ_COMMITTED;
	// 20 until the first Statement resets it; with debug on that Statement then asks the session id
	private int cataCaps = 20;
	private ClientInfo clientInfo = new ClientInfo();
	private Map<String, Class<?>> typeMap = new HashMap<String, Class<?>>();
	/**
	 * -1 means not fetched yet; getDatabseMajorVersion fills both this and the minor version on
	 * first use.
	 */
	private int databaseMajorVersion = -1;
	private int databaseMinorVersion;

	/**
	 * Builds no session: io stays null, and isClosed then depends only on the isClosed flag.
	 */
	public Connection() {
	}

	/**
	 * url: jdbc:<protocol>://host:port[,host:port...]/database[?key=value&...]; the properties
	 * in info win over those of the URL.
	 */
	Connection(String url, java.util.Properties info) throws SQLException {
		// Runs first, and is synchronized, so the shared SQL properties are initialised once even
		// when several connections open at the same time.
		loadSQLProperties();
		this.url = url;
		// After the prefix is removed, rest looks like "h1:1234,h2/db?user=u".
		String rest = url.substring(Driver.URL_PREFIX.length());
		Properties props = new Properties();
		int q = rest.indexOf('?');
		if (q >= 0) {
			// Only the first '=' splits a pair, so a value may itself contain '='; a pair with no
			// '=' or an empty key is dropped.
			for (String pair : rest.substring(q + 1).split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0)
					props.setProperty(pair.substring(0, eq), pair.substring(eq + 1));
			}
			// From here on rest is only "hosts/database".
			rest = rest.substring(0, q);
		}
		if (info != null) {
			props.putAll(info); // a copy: info may be a set whose getProperty takes the key away
		}
		int slash = rest.indexOf('/');
		// Everything after the first '/' is the database, so "h:1/a/b" gives "a/b".
		database = slash < 0 ? "" : rest.substring(slash + 1);
		user = props.getProperty("user");
		String password = props.getProperty("password");
		// slash <= 0 also rejects a URL with nothing before the '/'.
		if (slash <= 0 || database.isEmpty() || user == null || password == null) {
			throw Error.createSQLException("[E50074]数据库连接异常：连接信息、用户名、密码或为空",
					ReplaceEnum.excStr.getReplaceStr() + 50074, 50074);
		}
		String hostPart = rest.substring(0, slash);
		// Unless the version property is set, the login carries version 401.
		String version = prop(props, "401", "version");
		try {
			// Charset.forName resolves aliases to their canonical name, for example "utf8" becomes
			// "UTF-8". An unknown or malformed name throws an IllegalArgumentException subclass,
			// which is turned into an encoding SQLException.
			charSet = Charset.forName(prop(props, "UTF-8", "char_set", "charSet")).name();
		} catch (IllegalArgumentException e) {
			throw SQLCommon.EncodingException(new UnsupportedEncodingException(e.getMessage()));
		}
		// The first name passed to prop wins, so auto_commit beats autoCommit. Any value other
		// than on/true, in any case, means off.
		autoCommit = isOn(prop(props, "on", "auto_commit", "autoCommit"));
		// A non-numeric recv_mode makes parseInt throw NumberFormatException out of the
		// constructor.
		recvMode = Integer.parseInt(prop(props, "0", "recv_mode", "recvMode"));
		returnRowid = isOn(props.getProperty("returnRowid"));
		lobRet = props.getProperty("lobRet");
		// Defaults to true, so batching is turned off only by an explicit value other than
		// on/true.
		useBatch = isOn(prop(props, "true", "useBatch"));
		ddlPrepare = isOn(props.getProperty("ddlPrepare"));
		useLike = isOn(props.getProperty("useLike"));
		isora = isOn(props.getProperty("compatibleOracle"));
		cursorFetchSize = Integer.parseInt(prop(props, "1000", "curFetchSize"));

		// debug log and slow-SQL log
		if (props.getProperty("debug") != null)
			Command.debug = isOn(props.getProperty("debug"));
		// Command.debug and Command.debugLevel are static, so setting either key on one connection
		// changes logging for every connection in the JVM. A key that is absent leaves the current
		// setting.
		if (props.getProperty("debugLevel") != null)
			Command.debugLevel = props.getProperty("debugLevel");
		// The bean exists only when a threshold is given; checkRecordSlowSQL depends on that null
		// check.
		if (props.getProperty("slowSQLTime") != null) {
			slowSQLRecordTime = Long.parseLong(props.getProperty("slowSQLTime"));
			slowSQLBean = new SlowSQLBean();
			slowSQLBean.setUser(user);
		}

		// one host, or several "h1:p1,h2:p2" shared out by ConnectionIO (connType 1 random, 2 round robin)
		String host = hostPart;
		String hashKey = null;
		int connIOType = 0;
		// Any connType other than "1", including none, gives type 2. A single host keeps type 0
		// and a null hashKey.
		if (hostPart.indexOf(',') >= 0) {
			hashKey = putIpsPool(hostPart, DEFAULT_PORT);
			connIOType = "1".equals(props.getProperty("connType")) ? 1 : 2;
			// The first listed host still goes through the host/port split below, so "a:1,b:2"
			// passes host "a" and port 1 to ConnectionIO and clientInfo.
			host = hostPart.substring(0, hostPart.indexOf(','));
		}
		int port = DEFAULT_PORT;
		// Only the last ':' separates the port. Without one, DEFAULT_PORT stays in use, and a
		// non-numeric port throws NumberFormatException.
		int colon = host.lastIndexOf(':');
		if (colon >= 0) {
			port = Integer.parseInt(host.substring(colon + 1));
			host = host.substring(0, colon);
		}

		// Text values are quoted in single quotes. char_set drops hyphens and is upper-cased, so
		// "UTF-8" is sent as "UTF8".
		String login = "login database='" + database + "' user='" + user + "' password='" + password
				+ "' version=" + version + " auto_commit=" + (autoCommit ? "on" : "off") + " char_set="
				+ charSet.replace("-", "").toUpperCase(Locale.ROOT);
		// lob_ret is added to the login only when lobRet was given.
		if (lobRet != null)
			login += " lob_ret=" + lobRet;
		// Without properties, validateFrequency is 1 and validatePerTimes is 3. Each boolean flag
		// is on only for "on" or "true".
		io = new ConnectionIO(host, port, login, charSet, hashKey, connIOType, password,
				isOn(props.getProperty("useSSL")), false, autoCommit, isOn(props.getProperty("rebuildConnection")),
				Integer.parseInt(prop(props, "1", "validateFrequency")),
				Integer.parseInt(prop(props, "3", "validatePerTimes")),
				isOn(props.getProperty("validateConAlive")), slowSQLBean, 0);
		if (Command.debug) {
			Command.logServerUrlStr(io, url);
			// The password is masked by replacing its exact quoted text in the logged login line.
			Command.logLoginUrlStr(io, login.replace("password='" + password + "'", "password='***'"));
		}

		// The fields below record the raw property strings, null for unset keys. Host, port,
		// version, charSet, autoCommit and recvMode are the parsed values.
		clientInfo.setUser(user);
		clientInfo.setDatabase(database);
		clientInfo.setIp(host);
		clientInfo.setPort(String.valueOf(port));
		clientInfo.setVersion(version);
		clientInfo.setCharSet(charSet);
		clientInfo.setAutoCommit(String.valueOf(autoCommit));
		clientInfo.setRecvMode(String.valueOf(recvMode));
		clientInfo.setEncryptor(props.getProperty("encryptor"));
		clientInfo.setConnType(props.getProperty("connType"));
		clientInfo.setLobRet(lobRet);
		clientInfo.setTimeZone(props.getProperty("timeZone"));
		clientInfo.setIsoLevel(props.getProperty("isoLevel"));
		clientInfo.setLockTimeout(props.getProperty("lockTimeout"));
		clientInfo.setReturnRowid(props.getProperty("returnRowid"));
		clientInfo.setSqlCursor(props.getProperty("sqlCursor"));
		clientInfo.setUseBatch(props.getProperty("useBatch"));
		clientInfo.setEmptyStringAsNull(props.getProperty("emptyStringAsNull"));
		clientInfo.setRebuildConnection(props.getProperty("rebuildConnection"));
		clientInfo.setUseLike(props.getProperty("useLike"));
		clientInfo.setCompatibleOracle(props.getProperty("compatibleOracle"));
		clientInfo.setCurFetchSize(props.getProperty("curFetchSize"));
		clientInfo.setDdlPrepare(props.getProperty("ddlPrepare"));
		clientInfo.setValidateFrequency(props.getProperty("validateFrequency"));
		clientInfo.setValidateConAlive(props.getProperty("validateConAlive"));
		clientInfo.setValidatePerTimes(props.getProperty("validatePerTimes"));
		clientInfo.setSlowSQLRecord(props.getProperty("slowSQLTime"));
	}

	/**
	 * Synchronized on the class, so concurrent first calls cannot both see null and initialise
	 * twice.
	 */
	private static synchronized void loadSQLProperties() {
		if (SQLCommon.getProperties() == null)
			SQLCommon.iniSQLProperties();
	}

	// the first of the names that is set, else the default
	private static String prop(Properties props, String def, String... names) {
		// The order of names is their priority: with both char_set and charSet set, char_set is
		// returned.
		for (String name : names) {
			if (props.getProperty(name) != null)
				return props.getProperty(name);
		}
		return def;
	}

	private static boolean isOn(String value) {
		// null and values such as "1" or "yes" give false; only "on" and "true", ignoring case,
		// give true.
		return "on".equalsIgnoreCase(value) || "true".equalsIgnoreCase(value);
	}

	/**
	 * Puts the hosts of a URL host part "ip1:port1,ip2:port2" (without a port: defaultPort) into
	 * ipsPool, keyed by the host part, unless they are there; when every host of the list has been
	 * dropped, they are all tried again. Returns the key, ConnectionIO's hashKey.
	 */
	static String putIpsPool(String hostPart, int defaultPort) {
		synchronized (ipPoolLock) {
			Vector<ArrayList<String>> nodes = ipsPool.get(hostPart);
			// On first sight each comma piece is trimmed and blank pieces are skipped. "a:1, b"
			// becomes [a,0,0,1,false] and [b,0,0,defaultPort,false].
			if (nodes == null) {
				nodes = new Vector<ArrayList<String>>();
				for (String host : hostPart.split(",")) {
					host = host.trim();
					if (host.isEmpty())
						continue;
					int colon = host.lastIndexOf(':');
					String ip = colon < 0 ? host : host.substring(0, colon);
					String port = colon < 0 ? String.valueOf(defaultPort) : host.substring(colon + 1);
					nodes.add(new ArrayList<String>(Arrays.asList(ip, "0", "0", port, "false")));
				}
				ipsPool.put(hostPart, nodes);
				// The backup is a new Vector holding the same ArrayList objects, so an edit to a
				// node shows in both lists.
				ipsPool.put(hostPart + "ipsbak", new Vector<ArrayList<String>>(nodes));
				// A new pool sends the next connection to the least-used host rather than the
				// round-robin one.
				newConnection = true;
			} else if (nodes.isEmpty()) {
				for (ArrayList<String> node : ipsPool.get(hostPart + "ipsbak")) {
					node.set(2, "0");
					nodes.add(node);
					unConList.removeIf(un -> un[0].equals(node.get(0)) && un[1].equals(node.get(3)));
				}
			}
		}
		// The key is the host part exactly as written, so "a:1,b:2" and "b:2,a:1" make two
		// separate pools.
		return hostPart;
	}

	/**
	 * The round-robin counter; advance moves it on after reading (a retry reads it without).
	 */
	static synchronized int getRoundIdx(boolean advance) {
		// Post-increment returns the old value: at 5, advance returns 5 and the next read sees 6.
		return advance ? roundIdx++ : roundIdx;
	}

	/**
	 * Shares the class monitor with getRoundIdx, so a reset cannot interleave with an advance.
	 */
	static synchronized void setRoundIdx(int idx) {
		roundIdx = idx;
	}

	/**
	 * The flags are volatile and read without a lock; a write is seen by every thread but isn't
	 * combined with other steps.
	 */
	static boolean isValidateFlag() {
		return validateFlag;
	}

	static void setValidateFlag(boolean flag) {
		validateFlag = flag;
	}

	static boolean isNewConnection() {
		return newConnection;
	}

	static void setNewConnection(boolean flag) {
		newConnection = flag;
	}

	static ScheduledThreadPoolExecutor getValidTaskExecutor() {
		return validTaskExecutor;
	}

	/**
	 * Keeps the executor of the validation task; its thread is made a daemon so that it does not keep
	 * the JVM alive (ConnectionIO schedules the task after this).
	 */
	static void setValidTaskExecutor(ScheduledThreadPoolExecutor executor) {
		// The factory is replaced before the executor is stored. Every thread it creates
		// afterwards is named "host validation" and is a daemon.
		executor.setThreadFactory(r -> {
			Thread t = new Thread(r, "host validation");
			t.setDaemon(true);
			return t;
		});
		validTaskExecutor = executor;
	}

	/**
	 * Goes through isClosed(), so a socket that ConnectionIO reports closed also fails this check.
	 */
	void checkOpen() throws SQLException {
		if (isClosed()) {
			throw Error.createSQLException("[E50020]连接已关闭", ReplaceEnum.excStr.getReplaceStr() + 50020, 50020);
		}
	}

	/**
	 * Whether Statement is to measure the command now: with a slow-SQL threshold, once per command
	 * (at its first reply tag), so that a command is logged at most once.
	 */
	boolean checkRecordSlowSQL() throws SQLException {
		// Short-circuits: firstCheck is called only when a slow-SQL bean exists.
		return slowSQLBean != null && slowSQLBean.firstCheck();
	}

	public void clearBuffer() throws SQLException {
		io.clearBuffer();
	}

	public void closeAllOpenStatements() throws SQLException {
		SQLException error = null;
		// Iterates a copy because a statement's close may unregister it from openStatements during
		// the loop. Each statement is removed even if its close failed, and only the last failure
		// is rethrown, after all were tried.
		for (Statement stmt : new ArrayList<Statement>(openStatements)) {
			try {
				stmt.close();
			} catch (SQLException e) {
				error = e;
			}
			openStatements.remove(stmt);
		}
		if (error != null)
			throw error;
	}

	/**
	 * closeRS false: the result sets stay open when the statement is closed (DatabaseMetaData
	 * hands them out).
	 */
	java.sql.Statement createStatement(boolean closeRS) throws SQLException {
		checkOpen();
		Statement stmt = new Statement(this, database, closeRS);
		// Walks the current call stack; if any frame belongs to DatabaseMetaData, the statement is
		// returned without the recv mode.
		if (recvMode != 0) {
			// the URL's recv_mode is for the user's statements; DatabaseMetaData's own run as with 0
			for (StackTraceElement caller : new Throwable().getStackTrace())
				if (caller.getClassName().equals(DatabaseMetaData.class.getName()))
					return stmt;
			stmt.setRecv_mode(recvMode);
		}
		return stmt;
	}

	// update counts of a batch or a multi-statement command are kept one by one
	int getBatchOrMoreResultMode() throws SQLException {
		// Always 0, whatever the batch or command.
		return 0;
	}

	int getCata_Caps() throws SQLException {
		return cataCaps;
	}

	void setCata_caps(int caps) throws SQLException {
		cataCaps = caps;
	}

	String getCharSet() {
		return charSet;
	}

	String getConnectionUrl() throws SQLException {
		return url;
	}

	int getDatabseMajorVersion() throws SQLException {
		// The first call fetches both versions through getMetaData, which needs an open
		// connection; later calls return the cached values.
		if (databaseMajorVersion < 0) {
			java.sql.DatabaseMetaData meta = getMetaData();
			databaseMinorVersion = meta.getDatabaseMinorVersion();
			databaseMajorVersion = meta.getDatabaseMajorVersion();
		}
		return databaseMajorVersion;
	}

	int getDatabseMinorVersion() throws SQLException {
		// Called for its side effect of filling databaseMinorVersion.
		getDatabseMajorVersion();
		return databaseMinorVersion;
	}

	public ConnectionIO getIO() throws SQLException {
		return io;
	}

	boolean getReturnRowid() {
		return returnRowid;
	}

	Vector getStreamErrorVector() throws SQLException {
		return io.streamErrVector;
	}

	String getUser() throws SQLException {
		return user;
	}

	boolean is301Protocol() throws SQLException {
		// The comparison is inclusive: a server protocol of 301 or any higher number counts.
		return io.getServerProtocolVersion() >= 301;
	}

	boolean isIsora() throws SQLException {
		return isora;
	}

	void registerStatement(Statement stmt) throws SQLException {
		openStatements.add(stmt);
	}

	void unregisterStatement(Statement stmt) throws SQLException {
		openStatements.remove(stmt);
	}

	/**
	 * Asks the server to stop sending rows (the halt byte 'H'); the rows already on the way are
	 * read and dropped.
	 */
	void sendHalt() throws SQLException {
		// The byte is sent first, and only then is the halt state set, so the reads that follow
		// discard the rows still arriving.
		io.sendByte((byte) 'H');
		io.setHalt(true);
	}

	// lobRet=descriptor: LOB values come as descriptors that are fetched on demand
	boolean useLobDescribMode() {
		// Case-insensitive; a null lobRet gives false.
		return "descriptor".equalsIgnoreCase(lobRet);
	}

	public void setReadOnly(boolean readOnly) throws SQLException {
		checkOpen();
		// The field is updated only after the command succeeded, so a failed command leaves
		// isReadOnly unchanged.
		io.executeOther("set read_only " + (readOnly ? "on" : "off"), 0);
		this.readOnly = readOnly;
	}

	public void close() throws SQLException {
		// A second close, or a close after abort, does nothing.
		if (isClosed)
			return;
		try {
			closeAllOpenStatements();
		} catch (SQLException e) {
			// the connection closes all the same
		}
		// The flag and time are set before io.close, so the connection counts as closed even if
		// io.close throws.
		isClosed = true;
		closeTime = new java.util.Date();
		io.close();
	}

	public boolean isReadOnly() throws SQLException {
		checkOpen();
		return readOnly;
	}

	public void commit() throws SQLException {
		checkOpen();
		io.executeOther("commit", 0);
	}

	public boolean isValid(int timeout) throws SQLException {
		if (timeout < 0)
			throw Error.createSQLException("[E50082]Statement 对象执行的秒数不能小于0秒", ReplaceEnum.excStr.getReplaceStr() + 50082, 50082);
		// A negative timeout throws before the closed check. Otherwise any SQLException from the
		// "select 1" probe, including on creating or closing the statement, yields false.
		if (isClosed())
			return false;
		try {
			java.sql.Statement stmt = createStatement();
			try {
				stmt.execute("select 1");
			} finally {
				stmt.close();
			}
			return true;
		} catch (SQLException e) {
			return false;
		}
	}

	public void abort(java.util.concurrent.Executor executor) throws SQLException {
		if (isClosed)
			return;
		// Marks the connection closed at once and leaves io.close to the given executor. Open
		// statements are not closed on this path.
		isClosed = true;
		closeTime = new java.util.Date();
		executor.execute(new Runnable() {
			public void run() {
				try {
					io.close();
				} catch (SQLException e) {
					// the connection is given up anyway
				}
			}
		});
	}

	public java.sql.Statement createStatement() throws SQLException {
		return createStatement(true);
	}

	public java.sql.Statement createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
		// Statements made this way keep closeRS true, with type and concurrency set before
		// holdability.
		Statement stmt = (Statement) createStatement(resultSetType, resultSetConcurrency);
		stmt.setResultSetHoldability(resultSetHoldability);
		return stmt;
	}

	public java.sql.Statement createStatement(int resultSetType, int resultSetConcurrency) throws SQLException {
		Statement stmt = (Statement) createStatement(true);
		stmt.setResultSetType(resultSetType);
		stmt.setResultSetConcurrency(resultSetConcurrency);
		return stmt;
	}

	public java.sql.PreparedStatement prepareStatement(String sql, String[] columnNames) throws SQLException {
		// Only whether the array is non-empty matters; the column names themselves are not passed
		// on.
		return returnKeys(newPreparedStatement(sql), columnNames != null && columnNames.length > 0);
	}

	public java.sql.PreparedStatement prepareStatement(String sql, int autoGeneratedKeys) throws SQLException {
		// Any value other than the two Statement constants is rejected before a statement is
		// built.
		if (autoGeneratedKeys != java.sql.Statement.RETURN_GENERATED_KEYS && autoGeneratedKeys != java.sql.Statement.NO_GENERATED_KEYS) {
			throw Error.createSQLException("[E51001]GeneratedKeys参数为不允许的常量", ReplaceEnum.excStr.getReplaceStr() + 51001, 51001);
		}
		return returnKeys(newPreparedStatement(sql), autoGeneratedKeys == java.sql.Statement.RETURN_GENERATED_KEYS);
	}

	public java.sql.PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency) throws SQLException {
		PreparedStatement stmt = newPreparedStatement(sql);
		stmt.setResultSetType(resultSetType);
		stmt.setResultSetConcurrency(resultSetConcurrency);
		return stmt;
	}

	public java.sql.PreparedStatement prepareStatement(String sql, int[] columnIndexes) throws SQLException {
		return returnKeys(newPreparedStatement(sql), columnIndexes != null && columnIndexes.length > 0);
	}

	public java.sql.PreparedStatement prepareStatement(String sql) throws SQLException {
		return newPreparedStatement(sql);
	}

	public java.sql.PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
		PreparedStatement stmt = (PreparedStatement) prepareStatement(sql, resultSetType, resultSetConcurrency);
		stmt.setResultSetHoldability(resultSetHoldability);
		return stmt;
	}

	private PreparedStatement newPreparedStatement(String sql) throws SQLException {
		checkOpen();
		PreparedStatement stmt = new PreparedStatement(this, database, sql, true);
		// Unlike createStatement, there is no call-stack check, so every prepared statement gets
		// the recv mode.
		if (recvMode != 0)
			stmt.setRecv_mode(recvMode);
		return stmt;
	}

	// what Statement.getGeneratedKeys reads
	private PreparedStatement returnKeys(PreparedStatement stmt, boolean keys) {
		stmt.retrieveGeneratedKeys = keys;
		// With keys requested, generateKey is 1; otherwise it is -1.
		stmt.generateKey = keys ? 1 : -1;
		return stmt;
	}

	public java.sql.CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency) throws SQLException {
		CallableStatement stmt = (CallableStatement) prepareCall(sql);
		stmt.setResultSetType(resultSetType);
		stmt.setResultSetConcurrency(resultSetConcurrency);
		return stmt;
	}

	public java.sql.CallableStatement prepareCall(String sql) throws SQLException {
		checkOpen();
		return new CallableStatement(this, database, sql);
	}

	public java.sql.CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
		CallableStatement stmt = (CallableStatement) prepareCall(sql, resultSetType, resultSetConcurrency);
		stmt.setResultSetHoldability(resultSetHoldability);
		return stmt;
	}

	public String nativeSQL(String sql) throws SQLException {
		checkOpen();
		// Returned unchanged: no escape translation is done.
		return sql;
	}

	public void setAutoCommit(boolean autoCommit) throws SQLException {
		checkOpen();
		// Nothing is sent when the value is unchanged. Otherwise the order is server command, then
		// the field, then ConnectionIO, so a failed command changes neither.
		if (autoCommit != this.autoCommit) {
			io.executeOther("set auto_commit " + (autoCommit ? "on" : "off"), 0);
			this.autoCommit = autoCommit;
			io.setIOAutoCommit(autoCommit);
		}
	}

	public boolean getAutoCommit() throws SQLException {
		checkOpen();
		return autoCommit;
	}

	public void rollback() throws SQLException {
		checkOpen();
		io.executeOther("rollback", 0);
	}

	public void rollback(java.sql.Savepoint savepoint) throws SQLException {
		checkOpen();
		// The savepoint name is appended as is into the command text.
		io.executeOther("rollback to savepoint " + savepoint.getSavepointName(), 0);
	}

	public boolean isClosed() {
		// True when this side closed the connection or io reports its own closure; with a null io
		// only the flag counts.
		return isClosed || (io != null && io.getIsClosed());
	}

	public java.sql.DatabaseMetaData getMetaData() throws SQLException {
		checkOpen();
		return new DatabaseMetaData(this, database);
	}

	public void setCatalog(String catalog) throws SQLException {
		throw SQLCommon.unSupportException("setCatalog", null);
	}

	public String getCatalog() throws SQLException {
		// The catalog is the database name from the URL, and it cannot be changed.
		return database;
	}

	public void setTransactionIsolation(int level) throws SQLException {
		checkOpen();
		IsoLevel isoLevel;
		// Only READ_COMMITTED, REPEATABLE_READ and SERIALIZABLE are mapped; any other level throws
		// before a command is sent.
		switch (level) {
		case TRANSACTION_READ_COMMITTED:
			isoLevel = IsoLevel.IOSLEVEL_READCOMMIT;
			break;
		case TRANSACTION_REPEATABLE_READ:
			isoLevel = IsoLevel.IOSLEVEL_REPEATABLEREAD;
			break;
		case TRANSACTION_SERIALIZABLE:
			isoLevel = IsoLevel.IOSLEVEL_SERIALIZABLE;
			break;
		default:
			throw SQLCommon.unSupportException("setTransactionIsolation", String.valueOf(level));
		}
		io.executeOther("set transaction isolation level " + isoLevel.getLevelName(), 0);
		isolation = level;
	}

	public int getTransactionIsolation() throws SQLException {
		checkOpen();
		return isolation;
	}

	// the connection keeps no warnings of its own
	public java.sql.SQLWarning getWarnings() throws SQLException {
		checkOpen();
		return null;
	}

	public void clearWarnings() throws SQLException {
	}

	public java.util.Map<String, Class<?>> getTypeMap() throws SQLException {
		return typeMap;
	}

	public void setTypeMap(java.util.Map<String, Class<?>> map) throws SQLException {
		// Stores the caller's map itself, so later changes to that map are visible through
		// getTypeMap.
		typeMap = map;
	}

	public void setHoldability(int holdability) throws SQLException {
		checkOpen();
		RsHoldablity = holdability;
	}

	public int getHoldability() throws SQLException {
		checkOpen();
		return RsHoldablity;
	}

	public java.sql.Savepoint setSavepoint() throws SQLException {
		// An unnamed Savepoint; its name comes from the Savepoint class and is used in the
		// command.
		return setSavepoint(new Savepoint());
	}

	public java.sql.Savepoint setSavepoint(String name) throws SQLException {
		return setSavepoint(new Savepoint(name));
	}

	private java.sql.Savepoint setSavepoint(Savepoint savepoint) throws SQLException {
		checkOpen();
		io.executeOther("savepoint " + savepoint.getSavepointName(), 0);
		return savepoint;
	}

	public void releaseSavepoint(java.sql.Savepoint savepoint) throws SQLException {
		checkOpen();
		io.executeOther("release savepoint " + savepoint.getSavepointName(), 0);
	}

	public java.sql.Clob createClob() throws SQLException {
		checkOpen();
		return new Clob();
	}

	public java.sql.Blob createBlob() throws SQLException {
		checkOpen();
		// Starts as an empty in-memory Blob with no connection attached.
		return new Blob(new byte[0]);
	}

	public java.sql.NClob createNClob() throws SQLException {
		checkOpen();
		return new NClob();
	}

	public java.sql.SQLXML createSQLXML() throws SQLException {
		checkOpen();
		return new SQLXml(null, this);
	}

	public void setClientInfo(java.util.Properties properties) throws java.sql.SQLClientInfoException {
		// Replaces every existing entry: the store is cleared before the new properties are copied
		// in.
		Properties client = clientInfo.getClientInfoPros();
		client.clear();
		client.putAll(properties);
	}

	public void setClientInfo(String name, String value) throws java.sql.SQLClientInfoException {
		// A null value removes the name, since Properties cannot hold null.
		if (value == null)
			clientInfo.getClientInfoPros().remove(name);
		else
			clientInfo.getClientInfoPros().setProperty(name, value);
	}

	public java.util.Properties getClientInfo() throws SQLException {
		return clientInfo.getClientInfoPros();
	}

	public String getClientInfo(String name) throws SQLException {
		return clientInfo.getClientInfoPros().getProperty(name);
	}

	public java.sql.Array createArrayOf(String typeName, Object[] elements) throws SQLException {
		throw SQLCommon.unSupportException("createArrayOf", null);
	}

	public java.sql.Struct createStruct(String typeName, Object[] attributes) throws SQLException {
		throw SQLCommon.unSupportException("createStruct", null);
	}

	public void setSchema(String schema) throws SQLException {
		checkOpen();
		io.executeOther("set schema " + schema, 0);
	}

	public String getSchema() throws SQLException {
		// Unlike most methods here, there is no separate checkOpen; an open connection is needed
		// for createStatement. No row gives null.
		java.sql.Statement stmt = createStatement();
		try {
			java.sql.ResultSet rs = stmt.executeQuery("select current_schema");
			return rs.next() ? rs.getString(1) : null;
		} finally {
			stmt.close();
		}
	}

	public void setNetworkTimeout(java.util.concurrent.Executor executor, int milliseconds) throws SQLException {
		checkOpen();
		// The executor is not used; only the milliseconds are passed to ConnectionIO.
		io.setNetworkTimeout(milliseconds);
	}

	public int getNetworkTimeout() throws SQLException {
		checkOpen();
		return io.getNetworkTimeout();
	}

	public <T> T unwrap(Class<T> iface) throws SQLException {
		// Only the connection itself can be unwrapped; any other interface throws.
		if (iface.isInstance(this))
			return iface.cast(this);
		throw SQLCommon.unSupportException("unwrap", iface.getName());
	}

	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		return iface.isInstance(this);
	}
}
