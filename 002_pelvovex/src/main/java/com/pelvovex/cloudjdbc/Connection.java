package com.pelvovex.cloudjdbc;

import com.pelvovex.common.ReplaceEnum;
import com.pelvovex.common.SQLCommon;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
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

	// host-list key -> [ip, connectionCount, failCount, port, isNew] per host
	static Hashtable<String, Vector<ArrayList<String>>> ipsPool = new Hashtable<String, Vector<ArrayList<String>>>();
	static List<String[]> unConList = new Vector<String[]>();
	static final Object ipPoolLock = new Object();
	static ScheduledThreadPoolExecutor validTaskExecutor;
	private static int roundIdx = 0;
	private static boolean validateFlag = false;
	private static boolean newConnection = false;

	// first byte of a DDL keyword -> the keyword bytes, read by Statement.compareDDLSql
	static Map<Integer, byte[]> wMap = new HashMap<Integer, byte[]>();

	ConnectionIO io;
	protected boolean autoCommit = true;
	protected Object openStatements;
	protected SQLException sqlE;
	boolean isClosed = false;
	Object closeTime;
	int resultkeepsize;
	int cursorFetchSize;
	int cursorFirstSize;
	boolean ddlPrepare;
	boolean useBatch;
	boolean benchmarkMode;
	boolean isora;
	boolean isdbkernel;
	Boolean useLike = false;
	int RsHoldablity = java.sql.ResultSet.HOLD_CURSORS_OVER_COMMIT;
	SlowSQLBean slowSQLBean;
	long slowSQLRecordTime;

	public Connection() {
	}

	Connection(String url, java.util.Properties info) throws SQLException {
	}

	static int getRoundIdx(boolean advance) {
		return roundIdx;
	}

	static void setRoundIdx(int idx) {
		roundIdx = idx;
	}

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

	static void setValidTaskExecutor(ScheduledThreadPoolExecutor executor) {
		validTaskExecutor = executor;
	}

	void checkOpen() throws SQLException {
	}

	boolean checkRecordSlowSQL() throws SQLException {
		return false;
	}

	public void clearBuffer() throws SQLException {
	}

	public void closeAllOpenStatements() throws SQLException {
	}

	java.sql.Statement createStatement(boolean flag) throws SQLException {
		throw SQLCommon.unSupportException("createStatement", null);
	}

	int getBatchOrMoreResultMode() throws SQLException {
		return 0;
	}

	int getCata_Caps() throws SQLException {
		return 0;
	}

	void setCata_caps(int caps) throws SQLException {
	}

	String getCharSet() {
		return "UTF-8";
	}

	String getConnectionUrl() throws SQLException {
		return null;
	}

	int getDatabseMajorVersion() throws SQLException {
		return 0;
	}

	int getDatabseMinorVersion() throws SQLException {
		return 0;
	}

	public ConnectionIO getIO() throws SQLException {
		return io;
	}

	boolean getReturnRowid() {
		return false;
	}

	Vector getStreamErrorVector() throws SQLException {
		return null;
	}

	String getUser() throws SQLException {
		return null;
	}

	boolean is301Protocol() throws SQLException {
		return false;
	}

	boolean isIsora() throws SQLException {
		return isora;
	}

	void registerStatement(Statement stmt) throws SQLException {
	}

	void unregisterStatement(Statement stmt) throws SQLException {
	}

	void sendHalt() throws SQLException {
	}

	boolean useLobDescribMode() {
		return false;
	}

	public void setReadOnly(boolean arg0) throws SQLException {
		throw SQLCommon.unSupportException("setReadOnly", null);
	}

	public void close() throws SQLException {
		throw SQLCommon.unSupportException("close", null);
	}

	public boolean isReadOnly() throws SQLException {
		throw SQLCommon.unSupportException("isReadOnly", null);
	}

	public void commit() throws SQLException {
		throw SQLCommon.unSupportException("commit", null);
	}

	public boolean isValid(int arg0) throws SQLException {
		throw SQLCommon.unSupportException("isValid", null);
	}

	public void abort(java.util.concurrent.Executor arg0) throws SQLException {
		throw SQLCommon.unSupportException("abort", null);
	}

	public java.sql.Statement createStatement() throws SQLException {
		throw SQLCommon.unSupportException("createStatement", null);
	}

	public java.sql.Statement createStatement(int arg0, int arg1, int arg2) throws SQLException {
		throw SQLCommon.unSupportException("createStatement", null);
	}

	public java.sql.Statement createStatement(int arg0, int arg1) throws SQLException {
		throw SQLCommon.unSupportException("createStatement", null);
	}

	public java.sql.PreparedStatement prepareStatement(String arg0, String[] arg1) throws SQLException {
		throw SQLCommon.unSupportException("prepareStatement", null);
	}

	public java.sql.PreparedStatement prepareStatement(String arg0, int arg1) throws SQLException {
		throw SQLCommon.unSupportException("prepareStatement", null);
	}

	public java.sql.PreparedStatement prepareStatement(String arg0, int arg1, int arg2) throws SQLException {
		throw SQLCommon.unSupportException("prepareStatement", null);
	}

	public java.sql.PreparedStatement prepareStatement(String arg0, int[] arg1) throws SQLException {
		throw SQLCommon.unSupportException("prepareStatement", null);
	}

	public java.sql.PreparedStatement prepareStatement(String arg0) throws SQLException {
		throw SQLCommon.unSupportException("prepareStatement", null);
	}

	public java.sql.PreparedStatement prepareStatement(String arg0, int arg1, int arg2, int arg3) throws SQLException {
		throw SQLCommon.unSupportException("prepareStatement", null);
	}

	public java.sql.CallableStatement prepareCall(String arg0, int arg1, int arg2) throws SQLException {
		throw SQLCommon.unSupportException("prepareCall", null);
	}

	public java.sql.CallableStatement prepareCall(String arg0) throws SQLException {
		throw SQLCommon.unSupportException("prepareCall", null);
	}

	public java.sql.CallableStatement prepareCall(String arg0, int arg1, int arg2, int arg3) throws SQLException {
		throw SQLCommon.unSupportException("prepareCall", null);
	}

	public String nativeSQL(String arg0) throws SQLException {
		throw SQLCommon.unSupportException("nativeSQL", null);
	}

	public void setAutoCommit(boolean arg0) throws SQLException {
		throw SQLCommon.unSupportException("setAutoCommit", null);
	}

	public boolean getAutoCommit() throws SQLException {
		throw SQLCommon.unSupportException("getAutoCommit", null);
	}

	public void rollback() throws SQLException {
		throw SQLCommon.unSupportException("rollback", null);
	}

	public void rollback(java.sql.Savepoint arg0) throws SQLException {
		throw SQLCommon.unSupportException("rollback", null);
	}

	public boolean isClosed() {
		return isClosed;
	}

	public java.sql.DatabaseMetaData getMetaData() throws SQLException {
		throw SQLCommon.unSupportException("getMetaData", null);
	}

	public void setCatalog(String arg0) throws SQLException {
		throw SQLCommon.unSupportException("setCatalog", null);
	}

	public String getCatalog() throws SQLException {
		throw SQLCommon.unSupportException("getCatalog", null);
	}

	public void setTransactionIsolation(int arg0) throws SQLException {
		throw SQLCommon.unSupportException("setTransactionIsolation", null);
	}

	public int getTransactionIsolation() throws SQLException {
		throw SQLCommon.unSupportException("getTransactionIsolation", null);
	}

	public java.sql.SQLWarning getWarnings() throws SQLException {
		throw SQLCommon.unSupportException("getWarnings", null);
	}

	public void clearWarnings() throws SQLException {
		throw SQLCommon.unSupportException("clearWarnings", null);
	}

	public java.util.Map<String, Class<?>> getTypeMap() throws SQLException {
		throw SQLCommon.unSupportException("getTypeMap", null);
	}

	public void setTypeMap(java.util.Map<String, Class<?>> arg0) throws SQLException {
		throw SQLCommon.unSupportException("setTypeMap", null);
	}

	public void setHoldability(int arg0) throws SQLException {
		throw SQLCommon.unSupportException("setHoldability", null);
	}

	public int getHoldability() throws SQLException {
		throw SQLCommon.unSupportException("getHoldability", null);
	}

	public java.sql.Savepoint setSavepoint() throws SQLException {
		throw SQLCommon.unSupportException("setSavepoint", null);
	}

	public java.sql.Savepoint setSavepoint(String arg0) throws SQLException {
		throw SQLCommon.unSupportException("setSavepoint", null);
	}

	public void releaseSavepoint(java.sql.Savepoint arg0) throws SQLException {
		throw SQLCommon.unSupportException("releaseSavepoint", null);
	}

	public java.sql.Clob createClob() throws SQLException {
		throw SQLCommon.unSupportException("createClob", null);
	}

	public java.sql.Blob createBlob() throws SQLException {
		throw SQLCommon.unSupportException("createBlob", null);
	}

	public java.sql.NClob createNClob() throws SQLException {
		throw SQLCommon.unSupportException("createNClob", null);
	}

	public java.sql.SQLXML createSQLXML() throws SQLException {
		throw SQLCommon.unSupportException("createSQLXML", null);
	}

	public void setClientInfo(java.util.Properties arg0) throws java.sql.SQLClientInfoException {
		throw new java.sql.SQLClientInfoException();
	}

	public void setClientInfo(String arg0, String arg1) throws java.sql.SQLClientInfoException {
		throw new java.sql.SQLClientInfoException();
	}

	public java.util.Properties getClientInfo() throws SQLException {
		throw SQLCommon.unSupportException("getClientInfo", null);
	}

	public String getClientInfo(String arg0) throws SQLException {
		throw SQLCommon.unSupportException("getClientInfo", null);
	}

	public java.sql.Array createArrayOf(String arg0, Object[] arg1) throws SQLException {
		throw SQLCommon.unSupportException("createArrayOf", null);
	}

	public java.sql.Struct createStruct(String arg0, Object[] arg1) throws SQLException {
		throw SQLCommon.unSupportException("createStruct", null);
	}

	public void setSchema(String arg0) throws SQLException {
		throw SQLCommon.unSupportException("setSchema", null);
	}

	public String getSchema() throws SQLException {
		throw SQLCommon.unSupportException("getSchema", null);
	}

	public void setNetworkTimeout(java.util.concurrent.Executor arg0, int arg1) throws SQLException {
		throw SQLCommon.unSupportException("setNetworkTimeout", null);
	}

	public int getNetworkTimeout() throws SQLException {
		throw SQLCommon.unSupportException("getNetworkTimeout", null);
	}

	public <T> T unwrap(Class<T> arg0) throws SQLException {
		throw SQLCommon.unSupportException("unwrap", null);
	}

	public boolean isWrapperFor(Class<?> arg0) throws SQLException {
		throw SQLCommon.unSupportException("isWrapperFor", null);
	}
}
