/*
 * Prepares SQL on the server and sends parameter values with it. The constructor rewrites call
 * syntax and calls Statement.prepare, which fills paramList with the parameters' descriptions.
 * Each setter encodes its value into bytes tagged with a server type id and stores them in
 * paramList. Each execute method first turns paramList into paramBytes, then hands the SQL to
 * Statement's execution. addBatch keeps encoded rows in batchRows until executeBatch sends them, a
 * header first, under the connection's IO lock. ParamMetaData reads the same Parameter array that
 * the setters and the server's description fill.
 */
package com.pelvovex.cloudjdbc;

import com.pelvovex.common.ReplaceEnum;
import com.pelvovex.common.SQLCommon;
import com.pelvovex.util.Parser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.sql.SQLException;
import java.sql.Types;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * A statement prepared on the server (the Statement.prepare command, answered with the parameter
 * description); each execution sends the SQL with the parameter block of ParamList. Calls
 * ("call p(?)", "exec p(?)", "? = call f(?)", also in {...} escape form) are not prepared on the
 * server: Statement.prepare takes them apart and execution sends "execute p(?,...)".
 * Values are encoded as the server sends them: BOOLEAN 'T'/'F', integers and floats big-endian,
 * NUMERIC as text, DATE days and TIME milliseconds of the wall clock, DATETIME microseconds of the
 * wall clock counted as if it were UTC, text in the connection charset, LOBs inline.
 */
public class PreparedStatement extends Statement implements java.sql.PreparedStatement {

	/** buffer size for reading streamed values */
	static int byteSize = 65536;

	int paramTypes;

	/** the SQL sent at execution; for a call the text used when no parameter list is appended */
	private String preparedSql;
	/** rows added by addBatch, each as ParamList.getRowBytes gives it */
	private ArrayList<byte[]> batchRows = new ArrayList<byte[]>();

	/**
	 * Traces: "{call p(?)}" is stripped to "call p(?)", sent to prepare as is, and kept as
	 * "execute p(?)". "{? = call f(?)}" sets isFunction, is prepared as "call f(?),?" and kept as
	 * "execute f(?)".
	 */
	PreparedStatement(Connection connection, String database, String originalSql, boolean closeRS) throws SQLException {
		super(connection, database, closeRS);
		// Set from the runtime class, so a CallableStatement built through this constructor
		// already counts as callable while prepare runs.
		isCallable = this instanceof CallableStatement;
		colMap = new HashMap<String, Integer>();
		String preSql = (originalSql == null) ? null : originalSql.trim();
		// preSql must pass checkSQLNull before startsWith is called on it below.
		checkSQLNull(preSql);
		// Braces are removed only when both ends have one, so "{call p(?)" keeps its brace.
		if (preSql.startsWith("{") && preSql.endsWith("}")) {
			preSql = preSql.substring(1, preSql.length() - 1).trim();
		}
		// "? = call f(...)": the return slot goes last, as Statement.prepare expects of a function
		// ("?" after "?" arguments, an unnamed ":" after named ones)
		int eq = preSql.indexOf('=');
		// Needs a leading "?", then only blanks before the first '=', then call text. "?=call
		// f(?)" and "?  = exec f" match; "?x=call f" does not.
		if (preSql.startsWith("?") && eq > 0 && preSql.substring(1, eq).trim().length() == 0
				&& isCallText(preSql.substring(eq + 1).trim())) {
			isFunction = true;
			preSql = preSql.substring(eq + 1).trim();
		}
		if (isCallText(preSql)) {
			// The first word ("call", "exec" or any word isCallText accepts) is replaced: "exec p
			// ?" becomes "execute p ?". isCallText guarantees a space, so indexOf(' ') is positive
			// here.
			preparedSql = "execute " + preSql.substring(preSql.indexOf(' ') + 1).trim();
			// A function gets one extra slot at the end: ",?" normally, or ",:" when the text has
			// no '?' and has a ':' past position 0, e.g. "call f(:a)" becomes "call f(:a),:".
			prepare(isFunction ? preSql + (preSql.indexOf('?') < 0 && preSql.indexOf(':') > 0 ? ",:" : ",?") : preSql);
		} else {
			// Non-call SQL goes through Parser.replaceProcessing once, and that one text is both
			// prepared and sent at each execution.
			preparedSql = Parser.replaceProcessing(preSql);
			prepare(preparedSql);
		}
		// Later methods call paramList with no null check, so a missing list becomes an empty one
		// with zero parameters.
		if (paramList == null) {
			paramList = new ParamList(0);
		}
	}

	/**
	 * Case-insensitive prefix test plus any space after position 0: "EXEC p 1" passes, "call"
	 * alone does not.
	 */
	private static boolean isCallText(String text) {
		String lower = text.toLowerCase();
		return (lower.startsWith("call") || lower.startsWith("exec")) && text.indexOf(' ') > 0;
	}

	/**
	 * isCallProc comes from Statement; isFunction is set only by this constructor.
	 */
	private boolean isCall() {
		return isCallProc || isFunction;
	}

	/**
	 * The in/out mode a parameter takes when it is registered with mode 2 (OUT) or set with mode
	 * 1 (IN): INOUT (3) once it is both.
	 */
	int getParamType(ParamList params, int index, int inOut) throws SQLException {
		Parameter p = params.getParameters()[index];
		// Registering an already set parameter, or setting a registered one, gives INOUT. The
		// exception is a registered parameter whose mode is 0, the function's return slot: setting
		// it returns 1.
		if ((inOut == 2 && p.isSet) || (inOut == 1 && p.isRegist && p.inOut != 0)) {
			return 3;
		}
		return inOut;
	}

	/**
	 * The SQL of a call with its parameter list, as Statement.execute builds it.
	 */
	private String callSql() {
		// Only when the matching check passes is the parameter list added through getExecuteStr;
		// otherwise the kept text goes out unchanged.
		if ((isCallProc && checkCallInParam()) || (isFunction && checkCallOutParam())) {
			return getExecuteStr(preparedSql);
		}
		return preparedSql;
	}

	/**
	 * Must run before each execution so that paramBytes holds the values current at that moment;
	 * with no parameters it is null.
	 */
	private void buildParamBytes() throws SQLException {
		checkClosed();
		paramBytes = (paramList.getParamNum() == 0) ? null
				: paramList.getParamBytes(isCall(), connection.getCharSet());
	}

	public java.sql.ResultSet executeQuery() throws SQLException {
		buildParamBytes();
		// Only executeQuery sends a call through callSql; executeUpdate and execute below pass
		// preparedSql.
		return executeQuery(isCall() ? callSql() : preparedSql);
	}

	public int executeUpdate() throws SQLException {
		buildParamBytes();
		return executeUpdate(preparedSql);
	}

	public boolean execute() throws SQLException {
		buildParamBytes();
		// Generated keys are asked for when Statement's generateKey is 1.
		return execute(preparedSql, generateKey == 1);
	}

	/**
	 * Without parameters the row is the SQL itself, added to Statement's batch.
	 */
	public void addBatch() throws SQLException {
		checkClosed();
		if (paramList.getParamNum() == 0) {
			addBatch(preparedSql);
		} else {
			// Only the row's values are kept here; the header with the parameter types is built
			// once in executeBatch for the whole batch.
			batchRows.add(paramList.getRowBytes(isCall()));
		}
	}

	@Override
	public void clearBatch() throws SQLException {
		// Both kinds of batch are emptied: SQL strings in Statement and parameter rows here.
		super.clearBatch();
		batchRows.clear();
	}

	/**
	 * Sends all rows in one command (sendCommandBatch). The server answers a count per row (or one
	 * total, then each row is SUCCESS_NO_INFO); an error marks the rows from the first one without
	 * a count EXECUTE_FAILED and ends in BatchUpdateException.
	 */
	@Override
	public int[] executeBatch() throws SQLException {
		checkClosed();
		// No parameter rows means addBatch put plain SQL into Statement's batch, which Statement
		// sends itself.
		if (batchRows.isEmpty()) {
			return super.executeBatch();
		}
		int bCount = batchRows.size(), pCount = paramList.getParamNum();
		checkBCountAndPCount(bCount, pCount);
		// Layout sent: index 0 is the header built for bCount rows, followed by one entry per row
		// in the order they were added.
		ArrayList<byte[]> paramLists = new ArrayList<byte[]>(bCount + 1);
		paramLists.add(paramList.getHeadBytes(bCount, isCall(), connection.getCharSet()));
		paramLists.addAll(batchRows);
		// The rows are dropped before sending, so a failed send does not leave them for the next
		// executeBatch.
		batchRows.clear();
		String batchSql = isCall() ? callSql() : preparedSql;
		this.sql = batchSql;
		int[] counts = new int[bCount];
		int index = 0;
		StringBuffer batchErr = new StringBuffer();
		boolean isReady = false;
		// Polls for the connection's IO lock every 100 ms. checkClosed runs on each failed try,
		// and the sleep happens while the statement's mutex is held.
		while (!isReady) {
			synchronized (getMutex()) {
				if (!connection.io.isBLocked()) {
					isReady = true;
					// Taking the lock keeps other statements off the connection until the finally
					// block releases it.
					connection.io.setBLocked(true);
					try {
					resumeSendType();
					isExeBatch = true;
					connection.io.sendCommandBatch(batchSql, paramLists, bCount, pCount);
					resumeRowid();
					// Reads tagged replies until 'K' or '<'. Errors do not stop the loop, so every
					// message of the reply is consumed before the lock is released.
					loop: while (true) {
						byte bt = connection.io.readByte();
						switch (bt) {
						case 'K':
						case '<':
							break loop;
						case 'U':
						case 'D':
							// Each count fills the next row's slot; counts beyond bCount are read
							// but dropped.
							int n = connection.io.readInt();
							if (index < bCount) {
								counts[index++] = n;
							}
							break;
						case 'I':
							// Skips a length-prefixed block, then, from protocol 302 on, an int; a
							// value of 0 or more is followed by 8 bytes, which are skipped too.
							connection.io.readBytes(connection.io.readInt());
							// a one-row batch is a single insert to the server: it adds the identity
							if (connection.io.getServerProtocolVersion() >= 302 && connection.io.readInt() >= 0) {
								connection.io.readBytes(8);
							}
							if (index < bCount) {
								counts[index++] = 1;
							}
							break;
						case 'E':
						case 'F':
							// Several error messages are joined with CRLF into one exception text.
							if (batchErr.length() > 0) {
								batchErr.append("\r\n");
							}
							batchErr.append(connection.io.readStr());
							break;
						case 'W':
						case 'M':
							setStmWarning(connection.io.readStr());
							break;
						default:
							// An unknown tag leaves the reply unread, so the state is reset here
							// before the throw; the finally block repeats the reset.
							isExeBatch = false;
							setStmIsOver(true);
							connection.io.setBLocked(false);
							throw Error.createSQLException("违反" + ReplaceEnum.excCHNStr.getReplaceStr() + "协议 byte: " + bt);
						}
					}
					} finally {
					isExeBatch = false;
					setStmIsOver(true);
					connection.io.setBLocked(false);
					}
				} else {
					checkClosed();
					try {Thread.sleep(100);} catch (InterruptedException e) {e.printStackTrace();}
				}
			}
		}
		if (batchErr.length() > 0) {
			// Rows that already have a count keep it; the rest become EXECUTE_FAILED (-3).
			// Example: bCount 3 with one count read gives {n, -3, -3}.
			for (int i = index; i < bCount; i++) {
				counts[i] = java.sql.Statement.EXECUTE_FAILED;
			}
			throw Error.createBatchUpdateException(batchErr.toString(), counts);
		}
		// a single count for several rows is their total: no count of each row is known
		for (int i = (index == 1 && bCount > 1) ? 0 : index; i < bCount; i++) {
			// Traces: bCount 3 with one count 5 gives {-2, -2, -2}, and the 5 is not reported.
			// bCount 3 with two counts fills only slot 2 with -2. A full set of counts is returned
			// as read.
			counts[i] = java.sql.Statement.SUCCESS_NO_INFO;
		}
		return counts;
	}

	public void clearParameters() throws SQLException {
		checkClosed();
		// The parameter descriptions stay; only the values are cleared through paramDatClear.
		paramList.paramDatClear();
	}

	public java.sql.ResultSetMetaData getMetaData() throws SQLException {
		checkClosed();
		// preFields, when present, describes the result columns and comes before any open result
		// set. With neither, null is returned.
		if (preFields != null) {
			return new ResultSetMetaData(preFields, false, connection);
		}
		if (resultSet != null) {
			return resultSet.getMetaData();
		}
		return null;
	}

	public java.sql.ParameterMetaData getParameterMetaData() throws SQLException {
		checkClosed();
		// Each call builds a new ParamMetaData over the current Parameter array.
		return new ParamMetaData(paramList.getParameters(), isCall());
	}

	// ---------------------------------------------------------------- setters

	/**
	 * Stores the bytes of parameter parameterIndex (1-based) with its type; null is SQL NULL.
	 */
	private void setParam(int parameterIndex, int rhType, byte[] data) throws SQLException {
		checkClosed();
		// The index is checked against the prepared count, so a value for a parameter the server
		// did not report fails with E50007.
		if (parameterIndex < 1 || parameterIndex > paramList.getParamNum()) {
			throw Error.createSQLException("[E50007]Parameter index " + parameterIndex + " out of range.",
					ReplaceEnum.excStr.getReplaceStr() + 50007, 50007);
		}
		// Once set, blobColParam stays true for later executions; nothing here clears it.
		if (rhType == TypesUtil.REDHORSE_TYPE_CLOB || rhType == TypesUtil.REDHORSE_TYPE_BLOB) {
			blobColParam = true;
		}
		if (Command.debug) {
			// A null value is logged with the NULL type and length 0.
			Command.logPstmethods(connection.io, "set " + serverLogStr(ByteBuffer.allocate(64), parameterIndex,
					(data == null) ? 0 : data.length, data, (data == null) ? TypesUtil.REDHORSE_TYPE_NULL : rhType));
		}
		// Converts to the 0-based slot. A null value is stored with length 0 and null bytes, which
		// is SQL NULL.
		paramList.setObject(parameterIndex - 1, (short) rhType, (short) 1, (data == null) ? 0 : data.length, data);
	}

	private byte[] textBytes(String x) throws SQLException {
		try {
			// Text is always encoded in the connection's charset, so its byte length can differ
			// from its character count.
			return x.getBytes(connection.getCharSet());
		} catch (UnsupportedEncodingException e) {
			throw SQLCommon.EncodingException(e);
		}
	}

	private static SQLException conversionException(Object x, int targetSqlType) {
		// Message carries x's class name and the numeric JDBC target type. x must not be null, and
		// each caller here checks for null first.
		return Error.createSQLException("[E50044]PreparedStatement: Required type conversion not allowed: "
				+ x.getClass().getName() + " to " + targetSqlType, ReplaceEnum.excStr.getReplaceStr() + 50044, 50044);
	}

	public void setNull(int parameterIndex, int sqlType) throws SQLException {
		// The JDBC type is mapped to a server type so the NULL keeps a type.
		setParam(parameterIndex, TypesUtil.toRedhorseType(sqlType), null);
	}

	public void setNull(int parameterIndex, int sqlType, String typeName) throws SQLException {
		// typeName plays no part.
		setNull(parameterIndex, sqlType);
	}

	public void setBoolean(int parameterIndex, boolean x) throws SQLException {
		// One byte: 'T' for true, 'F' for false.
		setParam(parameterIndex, TypesUtil.REDHORSE_TYPE_BOOLEAN, new byte[] {(byte) (x ? 'T' : 'F')});
	}

	public void setByte(int parameterIndex, byte x) throws SQLException {
		setParam(parameterIndex, TypesUtil.REDHORSE_TYPE_TINYINT, new byte[] {x});
	}

	public void setShort(int parameterIndex, short x) throws SQLException {
		// ByteBuffer writes big-endian: 258 becomes {0x01, 0x02}.
		setParam(parameterIndex, TypesUtil.REDHORSE_TYPE_SMALLINT, ByteBuffer.allocate(2).putShort(x).array());
	}

	public void setInt(int parameterIndex, int x) throws SQLException {
		setParam(parameterIndex, TypesUtil.REDHORSE_TYPE_INTEGER, ByteBuffer.allocate(4).putInt(x).array());
	}

	public void setLong(int parameterIndex, long x) throws SQLException {
		setParam(parameterIndex, TypesUtil.REDHORSE_TYPE_BIGINT, ByteBuffer.allocate(8).putLong(x).array());
	}

	public void setFloat(int parameterIndex, float x) throws SQLException {
		// IEEE 754 bits, big-endian, as with double below.
		setParam(parameterIndex, TypesUtil.REDHORSE_TYPE_FLOAT, ByteBuffer.allocate(4).putFloat(x).array());
	}

	public void setDouble(int parameterIndex, double x) throws SQLException {
		setParam(parameterIndex, TypesUtil.REDHORSE_TYPE_DOUBLE, ByteBuffer.allocate(8).putDouble(x).array());
	}

	public void setBigDecimal(int parameterIndex, BigDecimal x) throws SQLException {
		// toPlainString keeps the value free of exponents: 1E+3 is sent as "1000".
		setParam(parameterIndex, TypesUtil.REDHORSE_TYPE_NUMERIC, (x == null) ? null : x.toPlainString().getBytes());
	}

	public void setString(int parameterIndex, String x) throws SQLException {
		setParam(parameterIndex, TypesUtil.REDHORSE_TYPE_CHAR, (x == null) ? null : textBytes(x));
	}

	public void setNString(int parameterIndex, String x) throws SQLException {
		setString(parameterIndex, x);
	}

	public void setBytes(int parameterIndex, byte[] x) throws SQLException {
		setParam(parameterIndex, TypesUtil.REDHORSE_TYPE_BINARY, x);
	}

	public void setURL(int parameterIndex, java.net.URL x) throws SQLException {
		// A URL is sent as its text, CHAR typed.
		setString(parameterIndex, (x == null) ? null : x.toString());
	}

	public void setRowId(int parameterIndex, java.sql.RowId x) throws SQLException {
		setParam(parameterIndex, TypesUtil.REDHORSE_TYPE_ROWID, (x == null) ? null : x.getBytes());
	}

	public void setSQLXML(int parameterIndex, java.sql.SQLXML x) throws SQLException {
		// The whole XML document is read as a String and encoded in the connection charset.
		setParam(parameterIndex, TypesUtil.REDHORSE_TYPE_XML, (x == null) ? null : textBytes(x.getString()));
	}

	// dates and times: the wall clock of the value in the calendar's time zone (default: the JVM's)

	private static Calendar wallClock(java.util.Date x, Calendar cal) {
		// Cloning leaves the caller's Calendar unchanged. Example: midnight UTC read through a
		// UTC+8 calendar gives 08:00 of the same day.
		Calendar c = (cal == null) ? Calendar.getInstance() : (Calendar) cal.clone();
		c.setTimeInMillis(x.getTime());
		return c;
	}

	private static byte[] dateBytes(LocalDate d) {
		// Days since 1970-01-01: 2000-01-01 gives 10957.
		return ByteBuffer.allocate(4).putInt((int) d.toEpochDay()).array();
	}

	private static byte[] timeBytes(long msOfDay) {
		// Milliseconds of the day, at most 86,399,999, so the int never overflows.
		return ByteBuffer.allocate(4).putInt((int) msOfDay).array();
	}

	private static byte[] timestampBytes(LocalDateTime t) {
		// Microseconds since the epoch; nanoseconds below a microsecond are dropped.
		// 1970-01-01T00:00:01.5 gives 1,500,000.
		return ByteBuffer.allocate(8).putLong(t.toEpochSecond(ZoneOffset.UTC) * 1000000L + t.getNano() / 1000).array();
	}

	public void setDate(int parameterIndex, java.sql.Date x, Calendar cal) throws SQLException {
		if (x == null) {
			setNull(parameterIndex, Types.DATE);
			return;
		}
		Calendar c = wallClock(x, cal);
		// Calendar months count from 0, hence the +1.
		setParam(parameterIndex, TypesUtil.REDHORSE_TYPE_DATE,
				dateBytes(LocalDate.of(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH))));
	}

	public void setDate(int parameterIndex, java.sql.Date x) throws SQLException {
		setDate(parameterIndex, x, null);
	}

	public void setTime(int parameterIndex, java.sql.Time x, Calendar cal) throws SQLException {
		if (x == null) {
			setNull(parameterIndex, Types.TIME);
			return;
		}
		Calendar c = wallClock(x, cal);
		// Example: 13:45:30.250 gives ((13*60+45)*60+30)*1000+250 = 49,530,250.
		long ms = ((c.get(Calendar.HOUR_OF_DAY) * 60L + c.get(Calendar.MINUTE)) * 60 + c.get(Calendar.SECOND)) * 1000
				+ c.get(Calendar.MILLISECOND);
		setParam(parameterIndex, TypesUtil.REDHORSE_TYPE_TIME, timeBytes(ms));
	}

	public void setTime(int parameterIndex, java.sql.Time x) throws SQLException {
		setTime(parameterIndex, x, null);
	}

	public void setTimestamp(int parameterIndex, java.sql.Timestamp x, Calendar cal) throws SQLException {
		if (x == null) {
			setNull(parameterIndex, Types.TIMESTAMP);
			return;
		}
		Calendar c = wallClock(x, cal);
		// Seconds come from the calendar, but the fraction comes from getNanos, so digits finer
		// than a millisecond are kept.
		setParam(parameterIndex, TypesUtil.REDHORSE_TYPE_DATETIME, timestampBytes(LocalDateTime.of(c.get(Calendar.YEAR),
				c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY),
				c.get(Calendar.MINUTE), c.get(Calendar.SECOND), x.getNanos())));
	}

	public void setTimestamp(int parameterIndex, java.sql.Timestamp x) throws SQLException {
		setTimestamp(parameterIndex, x, null);
	}

	// streams and LOBs: read whole and sent inline

	/** length < 0 reads to the end; null gives null (ResultSet's updates use it too) */
	static byte[] readAll(InputStream in, long length) throws SQLException {
		// The read stops at the end of the stream, on a read of 0, or when length units are read.
		// With length 100000 it reads up to 65536, then up to 34464. Length 0 gives an empty
		// array.
		if (in == null) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[byteSize];
		try {
			long left = (length < 0) ? Long.MAX_VALUE : length;
			int n;
			while (left > 0 && (n = in.read(buf, 0, (int) Math.min(buf.length, left))) > 0) {
				out.write(buf, 0, n);
				left -= n;
			}
		} catch (IOException e) {
			throw SQLCommon.innerIOException(e);
		}
		return out.toByteArray();
	}

	/** length < 0 reads to the end; null gives null (ResultSet's updates use it too) */
	static String readAll(Reader in, long length) throws SQLException {
		// Same loop as the byte version, but length counts characters.
		if (in == null) {
			return null;
		}
		StringBuilder out = new StringBuilder();
		char[] buf = new char[byteSize];
		try {
			long left = (length < 0) ? Long.MAX_VALUE : length;
			int n;
			while (left > 0 && (n = in.read(buf, 0, (int) Math.min(buf.length, left))) > 0) {
				out.append(buf, 0, n);
				left -= n;
			}
		} catch (IOException e) {
			throw SQLCommon.innerIOException(e);
		}
		return out.toString();
	}

	private void setText(int parameterIndex, int rhType, Reader x, long length) throws SQLException {
		// The Reader is read whole, then encoded in the connection charset.
		setParam(parameterIndex, rhType, (x == null) ? null : textBytes(readAll(x, length)));
	}

	private void setAscii(int parameterIndex, InputStream x, long length) throws SQLException {
		try {
			// Bytes are decoded as US-ASCII and stored through setString, which encodes them again
			// in the connection charset.
			setString(parameterIndex, (x == null) ? null : new String(readAll(x, length), "US-ASCII"));
		} catch (UnsupportedEncodingException e) {
			throw SQLCommon.EncodingException(e);
		}
	}

	public void setAsciiStream(int parameterIndex, InputStream x) throws SQLException {
		setAscii(parameterIndex, x, -1);
	}

	public void setAsciiStream(int parameterIndex, InputStream x, int length) throws SQLException {
		setAscii(parameterIndex, x, length);
	}

	public void setAsciiStream(int parameterIndex, InputStream x, long length) throws SQLException {
		setAscii(parameterIndex, x, length);
	}

	public void setUnicodeStream(int parameterIndex, InputStream x, int length) throws SQLException {
		throw SQLCommon.unSupportException("setUnicodeStream", "int,InputStream,int");
	}

	public void setBinaryStream(int parameterIndex, InputStream x) throws SQLException {
		setParam(parameterIndex, TypesUtil.REDHORSE_TYPE_BINARY, (x == null) ? null : readAll(x, -1));
	}

	public void setBinaryStream(int parameterIndex, InputStream x, long length) throws SQLException {
		setParam(parameterIndex, TypesUtil.REDHORSE_TYPE_BINARY, (x == null) ? null : readAll(x, length));
	}

	public void setBinaryStream(int parameterIndex, InputStream x, int length) throws SQLException {
		setBinaryStream(parameterIndex, x, (long) length);
	}

	public void setCharacterStream(int parameterIndex, Reader reader, int length) throws SQLException {
		setText(parameterIndex, TypesUtil.REDHORSE_TYPE_CHAR, reader, length);
	}

	public void setCharacterStream(int parameterIndex, Reader reader) throws SQLException {
		setText(parameterIndex, TypesUtil.REDHORSE_TYPE_CHAR, reader, -1);
	}

	public void setCharacterStream(int parameterIndex, Reader reader, long length) throws SQLException {
		setText(parameterIndex, TypesUtil.REDHORSE_TYPE_CHAR, reader, length);
	}

	public void setNCharacterStream(int parameterIndex, Reader value) throws SQLException {
		setCharacterStream(parameterIndex, value);
	}

	public void setNCharacterStream(int parameterIndex, Reader value, long length) throws SQLException {
		setCharacterStream(parameterIndex, value, length);
	}

	public void setBlob(int parameterIndex, java.sql.Blob x) throws SQLException {
		// Blob positions start at 1; the whole length is cast to int and read in one call.
		setParam(parameterIndex, TypesUtil.REDHORSE_TYPE_BLOB, (x == null) ? null : x.getBytes(1, (int) x.length()));
	}

	public void setBlob(int parameterIndex, InputStream inputStream) throws SQLException {
		setParam(parameterIndex, TypesUtil.REDHORSE_TYPE_BLOB, (inputStream == null) ? null : readAll(inputStream, -1));
	}

	public void setBlob(int parameterIndex, InputStream inputStream, long length) throws SQLException {
		setParam(parameterIndex, TypesUtil.REDHORSE_TYPE_BLOB, (inputStream == null) ? null : readAll(inputStream, length));
	}

	public void setClob(int parameterIndex, java.sql.Clob x) throws SQLException {
		// The text is read whole from position 1, then encoded in the connection charset.
		setParam(parameterIndex, TypesUtil.REDHORSE_TYPE_CLOB, (x == null) ? null : textBytes(x.getSubString(1, (int) x.length())));
	}

	public void setClob(int parameterIndex, Reader reader, long length) throws SQLException {
		setText(parameterIndex, TypesUtil.REDHORSE_TYPE_CLOB, reader, length);
	}

	public void setClob(int parameterIndex, Reader reader) throws SQLException {
		setText(parameterIndex, TypesUtil.REDHORSE_TYPE_CLOB, reader, -1);
	}

	public void setNClob(int parameterIndex, Reader reader, long length) throws SQLException {
		setClob(parameterIndex, reader, length);
	}

	public void setNClob(int parameterIndex, Reader reader) throws SQLException {
		setClob(parameterIndex, reader);
	}

	public void setNClob(int parameterIndex, java.sql.NClob value) throws SQLException {
		// NClob is a Clob, so this uses setClob(int, Clob).
		setClob(parameterIndex, value);
	}

	public void setArray(int parameterIndex, java.sql.Array x) throws SQLException {
		throw SQLCommon.unSupportException("setArray", "int,Array");
	}

	public void setRef(int parameterIndex, java.sql.Ref x) throws SQLException {
		throw SQLCommon.unSupportException("setRef", "int,Ref");
	}

	// setObject

	public void setObject(int parameterIndex, Object x) throws SQLException {
		// The order matters: java.sql.Date, Time and Timestamp are subclasses of java.util.Date,
		// so they are tested first. A Character becomes a one-character string.
		if (x == null) {
			setNull(parameterIndex, Types.NULL);
		} else if (x instanceof String || x instanceof Character) {
			setString(parameterIndex, x.toString());
		} else if (x instanceof BigDecimal) {
			setBigDecimal(parameterIndex, (BigDecimal) x);
		} else if (x instanceof BigInteger) {
			setBigDecimal(parameterIndex, new BigDecimal((BigInteger) x));
		} else if (x instanceof Integer) {
			setInt(parameterIndex, (Integer) x);
		} else if (x instanceof Long) {
			setLong(parameterIndex, (Long) x);
		} else if (x instanceof Short) {
			setShort(parameterIndex, (Short) x);
		} else if (x instanceof Byte) {
			setByte(parameterIndex, (Byte) x);
		} else if (x instanceof Double) {
			setDouble(parameterIndex, (Double) x);
		} else if (x instanceof Float) {
			setFloat(parameterIndex, (Float) x);
		} else if (x instanceof Boolean) {
			setBoolean(parameterIndex, (Boolean) x);
		} else if (x instanceof byte[]) {
			setBytes(parameterIndex, (byte[]) x);
		} else if (x instanceof java.sql.Date) {
			setDate(parameterIndex, (java.sql.Date) x);
		} else if (x instanceof java.sql.Time) {
			setTime(parameterIndex, (java.sql.Time) x);
		} else if (x instanceof java.sql.Timestamp) {
			setTimestamp(parameterIndex, (java.sql.Timestamp) x);
		} else if (x instanceof java.util.Date) {
			setTimestamp(parameterIndex, new java.sql.Timestamp(((java.util.Date) x).getTime()));
		} else if (x instanceof LocalDate) {
			// java.time values are encoded as they stand, with no calendar or time zone applied.
			setParam(parameterIndex, TypesUtil.REDHORSE_TYPE_DATE, dateBytes((LocalDate) x));
		} else if (x instanceof LocalTime) {
			// Nanoseconds are cut to milliseconds: 10:00:00.0009 gives 36,000,000.
			setParam(parameterIndex, TypesUtil.REDHORSE_TYPE_TIME, timeBytes(((LocalTime) x).toNanoOfDay() / 1000000));
		} else if (x instanceof LocalDateTime) {
			setParam(parameterIndex, TypesUtil.REDHORSE_TYPE_DATETIME, timestampBytes((LocalDateTime) x));
		} else if (x instanceof java.sql.Blob) {
			setBlob(parameterIndex, (java.sql.Blob) x);
		} else if (x instanceof java.sql.Clob) {
			setClob(parameterIndex, (java.sql.Clob) x);
		} else if (x instanceof InputStream) {
			setBinaryStream(parameterIndex, (InputStream) x);
		} else if (x instanceof Reader) {
			setCharacterStream(parameterIndex, (Reader) x);
		} else if (x instanceof java.sql.RowId) {
			setRowId(parameterIndex, (java.sql.RowId) x);
		} else if (x instanceof java.sql.SQLXML) {
			setSQLXML(parameterIndex, (java.sql.SQLXML) x);
		} else if (x instanceof java.net.URL) {
			setURL(parameterIndex, (java.net.URL) x);
		} else {
			// Any other class fails with E50044, naming Types.JAVA_OBJECT as the target.
			throw conversionException(x, Types.JAVA_OBJECT);
		}
	}

	public void setObject(int parameterIndex, Object x, int targetSqlType, int scaleOrLength) throws SQLException {
		// Only NUMERIC and DECIMAL use scaleOrLength, rounding HALF_UP: 2.345 with scale 2 gives
		// 2.35. Other types ignore it.
		if (x != null && (targetSqlType == Types.NUMERIC || targetSqlType == Types.DECIMAL)) {
			setBigDecimal(parameterIndex, toNumber(x, targetSqlType).setScale(scaleOrLength, java.math.RoundingMode.HALF_UP));
		} else {
			setObject(parameterIndex, x, targetSqlType);
		}
	}

	/**
	 * Converts x to the server type TypesUtil gives for targetSqlType.
	 */
	public void setObject(int parameterIndex, Object x, int targetSqlType) throws SQLException {
		if (x == null) {
			setNull(parameterIndex, targetSqlType);
			return;
		}
		// Dispatch is on the server type the JDBC type maps to, so JDBC types that map to one
		// server type share a branch.
		switch (TypesUtil.toRedhorseType(targetSqlType)) {
		case TypesUtil.REDHORSE_TYPE_BOOLEAN:
		case TypesUtil.REDHORSE_TYPE_BIT:
			if (x instanceof Boolean) {
				setBoolean(parameterIndex, (Boolean) x);
			} else if (x instanceof String) {
				// Only "true", "t", "1" and "y" are true, with case and outer blanks ignored;
				// "yes" and "2" give false.
				String s = ((String) x).trim().toLowerCase();
				setBoolean(parameterIndex, s.equals("true") || s.equals("t") || s.equals("1") || s.equals("y"));
			} else {
				// Numbers are true when not zero: 0.5 is true, 0.0 is false.
				setBoolean(parameterIndex, toNumber(x, targetSqlType).signum() != 0);
			}
			break;
		case TypesUtil.REDHORSE_TYPE_TINYINT:
			// Narrowing keeps only the low bits: 300 becomes 44, and 70000 as short becomes 4464.
			// intValue and longValue drop fractions: 2.9 becomes 2.
			setByte(parameterIndex, toNumber(x, targetSqlType).byteValue());
			break;
		case TypesUtil.REDHORSE_TYPE_SMALLINT:
			setShort(parameterIndex, toNumber(x, targetSqlType).shortValue());
			break;
		case TypesUtil.REDHORSE_TYPE_INTEGER:
			setInt(parameterIndex, toNumber(x, targetSqlType).intValue());
			break;
		case TypesUtil.REDHORSE_TYPE_BIGINT:
			setLong(parameterIndex, toNumber(x, targetSqlType).longValue());
			break;
		case TypesUtil.REDHORSE_TYPE_FLOAT:
			setFloat(parameterIndex, toNumber(x, targetSqlType).floatValue());
			break;
		case TypesUtil.REDHORSE_TYPE_DOUBLE:
			setDouble(parameterIndex, toNumber(x, targetSqlType).doubleValue());
			break;
		case TypesUtil.REDHORSE_TYPE_NUMERIC:
			// No rounding here; the scale the caller gave is sent.
			setBigDecimal(parameterIndex, toNumber(x, targetSqlType));
			break;
		case TypesUtil.REDHORSE_TYPE_CHAR:
			setString(parameterIndex, x.toString());
			break;
		case TypesUtil.REDHORSE_TYPE_CLOB:
			// A Clob is stored as CLOB through setClob; a Reader goes through setCharacterStream
			// and is stored with the CHAR type.
			if (x instanceof java.sql.Clob || x instanceof Reader) {
				setObject(parameterIndex, x);
			} else {
				setParam(parameterIndex, TypesUtil.REDHORSE_TYPE_CLOB, textBytes(x.toString()));
			}
			break;
		case TypesUtil.REDHORSE_TYPE_BINARY:
		case TypesUtil.REDHORSE_TYPE_BLOB:
			if (x instanceof byte[]) {
				// A byte array keeps the requested type, BINARY or BLOB. A Blob is stored as BLOB
				// and an InputStream as BINARY.
				setParam(parameterIndex, TypesUtil.toRedhorseType(targetSqlType), (byte[]) x);
			} else if (x instanceof java.sql.Blob || x instanceof InputStream) {
				setObject(parameterIndex, x);
			} else {
				throw conversionException(x, targetSqlType);
			}
			break;
		case TypesUtil.REDHORSE_TYPE_DATE:
			if (x instanceof java.util.Date) {
				// Any java.util.Date, Timestamp included, keeps only its wall-clock date.
				setDate(parameterIndex, new java.sql.Date(((java.util.Date) x).getTime()));
			} else if (x instanceof String) {
				// Date.valueOf expects yyyy-[m]m-[d]d; its IllegalArgumentException is not caught
				// here.
				setDate(parameterIndex, java.sql.Date.valueOf(((String) x).trim()));
			} else if (x instanceof LocalDate) {
				setObject(parameterIndex, x);
			} else {
				throw conversionException(x, targetSqlType);
			}
			break;
		case TypesUtil.REDHORSE_TYPE_TIME:
			if (x instanceof java.util.Date) {
				setTime(parameterIndex, new java.sql.Time(((java.util.Date) x).getTime()));
			} else if (x instanceof String) {
				// Time.valueOf expects hh:mm:ss, with no fraction.
				setTime(parameterIndex, java.sql.Time.valueOf(((String) x).trim()));
			} else if (x instanceof LocalTime) {
				setObject(parameterIndex, x);
			} else {
				throw conversionException(x, targetSqlType);
			}
			break;
		case TypesUtil.REDHORSE_TYPE_DATETIME:
			if (x instanceof java.sql.Timestamp) {
				// Timestamp is tested before java.util.Date so that its nanoseconds are kept.
				setTimestamp(parameterIndex, (java.sql.Timestamp) x);
			} else if (x instanceof java.util.Date) {
				setTimestamp(parameterIndex, new java.sql.Timestamp(((java.util.Date) x).getTime()));
			} else if (x instanceof String) {
				setTimestamp(parameterIndex, java.sql.Timestamp.valueOf(((String) x).trim()));
			} else if (x instanceof LocalDateTime) {
				setObject(parameterIndex, x);
			} else {
				throw conversionException(x, targetSqlType);
			}
			break;
		case TypesUtil.REDHORSE_TYPE_ROWID:
			if (x instanceof java.sql.RowId) {
				setRowId(parameterIndex, (java.sql.RowId) x);
			} else {
				// Anything but a RowId is sent as its text in the connection charset.
				setParam(parameterIndex, TypesUtil.REDHORSE_TYPE_ROWID, textBytes(x.toString()));
			}
			break;
		default:
			// Other target types fall back to choosing the server type from x's class.
			setObject(parameterIndex, x);
		}
	}

	private static BigDecimal toNumber(Object x, int targetSqlType) throws SQLException {
		try {
			if (x instanceof BigDecimal) {
				return (BigDecimal) x;
			} else if (x instanceof BigInteger) {
				return new BigDecimal((BigInteger) x);
			} else if (x instanceof Number) {
				// Going through toString gives the short decimal form: Double 0.1 becomes exactly
				// 0.1. NaN and Infinity fail to parse and end in E50044.
				return new BigDecimal(x.toString());
			} else if (x instanceof Boolean) {
				// Boolean maps to 1 or 0. Character and other classes reach the conversion error.
				return ((Boolean) x) ? BigDecimal.ONE : BigDecimal.ZERO;
			} else if (x instanceof String) {
				return new BigDecimal(((String) x).trim());
			}
		} catch (NumberFormatException e) {
			// reported below
		}
		throw conversionException(x, targetSqlType);
	}

	/**
	 * The parameters as the server described them ($) or as the setters and registrations left them.
	 */
	private static class ParamMetaData implements java.sql.ParameterMetaData {

		/**
		 * The statement's own Parameter array, read at each call.
		 */
		private final Parameter[] params;
		/** only calls have modes other than IN */
		private final boolean isCall;

		ParamMetaData(Parameter[] params, boolean isCall) {
			this.params = params;
			this.isCall = isCall;
		}

		private Parameter get(int param) throws SQLException {
			if (param < 1 || param > params.length) {
				throw Error.createSQLException("[E50007]Parameter index " + param + " out of range.",
						ReplaceEnum.excStr.getReplaceStr() + 50007, 50007);
			}
			// Indexes are 1-based, as in JDBC.
			return params[param - 1];
		}

		public int getParameterCount() {
			return params.length;
		}

		public int isNullable(int param) throws SQLException {
			get(param);
			// The range is still checked, so a bad index fails here too.
			return parameterNullableUnknown;
		}

		public boolean isSigned(int param) throws SQLException {
			int type = get(param).rh_typeid;
			// True only for type ids from TINYINT to DOUBLE inclusive in TypesUtil's numbering.
			return type >= TypesUtil.REDHORSE_TYPE_TINYINT && type <= TypesUtil.REDHORSE_TYPE_DOUBLE;
		}

		public int getPrecision(int param) throws SQLException {
			// High 16 bits: precScale 0x000A0002 gives 10.
			return get(param).precScale >> 16;
		}

		public int getScale(int param) throws SQLException {
			// The cast to short keeps the sign: low bits 0xFFFE give -2.
			return (short) (get(param).precScale & 0xFFFF);
		}

		public int getParameterType(int param) throws SQLException {
			return TypesUtil.toJavaType(get(param).rh_typeid);
		}

		public String getParameterTypeName(int param) throws SQLException {
			return TypesUtil.getRedhorseTypeName(get(param).rh_typeid);
		}

		public String getParameterClassName(int param) throws SQLException {
			return TypesUtil.getClassName(get(param).rh_typeid);
		}

		public int getParameterMode(int param) throws SQLException {
			// Outside a call every parameter reports IN. Inside one, 1 is IN, 3 is INOUT, and 2 or
			// 0 (the return slot) are OUT.
			switch (isCall ? get(param).inOut : 1) {
			case 1:
				return parameterModeIn;
			case 3:
				return parameterModeInOut;
			default:
				return parameterModeOut;
			}
		}

		public <T> T unwrap(Class<T> iface) throws SQLException {
			// Only this object's own interfaces can be unwrapped; anything else throws.
			if (iface.isInstance(this)) {
				return iface.cast(this);
			}
			throw SQLCommon.unSupportException("unwrap", iface.getName());
		}

		public boolean isWrapperFor(Class<?> iface) {
			return iface.isInstance(this);
		}
	}
}
