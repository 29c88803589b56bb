/*
 * Walks the rows of one query result and decodes each column's raw bytes into Java values
 * according to the column's type id, and it can also write changes back to the table. next decides
 * how rows arrive. For a streamed result it hands out the first row and then reads each further
 * row from the connection. Otherwise it takes rows from rowData, polling while the background
 * reader is still filling it and fetching another server-cursor batch when a batch runs out. Every
 * getter goes through value(), which needs a current row and records wasNull, and then decodes
 * through number(), dateTime() or the text helpers. Update calls only buffer values in updValues
 * until updateRow, insertRow, deleteRow or refreshRow builds SQL keyed on the current row's key
 * columns, runs it through a PreparedStatement and re-reads the row.
 */
package com.pelvovex.cloudjdbc;

import com.pelvovex.common.ReplaceEnum;
import com.pelvovex.common.SQLCommon;
import com.pelvovex.util.DBobject;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * The rows of one result: the Fields describe the columns, RowData holds the rows as byte[][] in
 * the server's encoding, and the getters decode them by the Field's type id the way
 * CallableStatement decodes OUT values. Three ways of receiving rows end up here: all rows in
 * memory (the Statement's background reader may still be adding them, and next waits for it),
 * recv_mode 1 (only the first row is read by the Statement, next reads the others from the
 * connection) and a server cursor (next fetches the next batch through the Statement).
 */
public class ResultSet implements java.sql.ResultSet {

	// marks an update to SQL NULL, apart from a column that was not updated
	private static final Object NULL_VALUE = new Object();

	Connection connection;
	Statement statement;
	Field[] fields;
	RowData rowData;
	// the first row of a recv_mode 1 result as the Statement read it (getGeneratedKeys also sets it)
	byte[][] currentRow;
	/**
	 * Raised by addRowCount, which is synchronized so that increments from different threads are
	 * not lost, and overwritten by setRowCount; getRowCount answers from rowData instead.
	 */
	volatile int rowCount;

	/**
	 * Volatile because the background reader, or readStreamRow at the end of the reply, sets it
	 * while next and waitAll poll it from the caller's thread; once true, no more rows will
	 * arrive.
	 */
	private volatile boolean rsIsOver;
	private boolean isClosed;
	/**
	 * Set by every value() call, so it describes only the column read last, including reads made
	 * internally by getString or keyValues.
	 */
	private boolean wasNull;
	/**
	 * Set through setManificateRs; number() then reads a fixed-width value whose byte length does
	 * not match its type as text.
	 */
	private boolean handBuilt;
	// the row the cursor stands on, null before the first and after the last
	private byte[][] thisRow;
	// 0 not decided yet, 1 rows stream from the connection (recv_mode 1), 2 rows are in rowData
	private int streaming;
	/**
	 * Counts the rows next has handed out in recv_mode 1, so it is the 1-based number of the
	 * current streamed row and stays 0 until the first next.
	 */
	private int streamRows;
	private String cursorName;
	private boolean isCursor;
	/**
	 * Becomes true once a fetched batch returns fewer rows than requested; next stops fetching
	 * after that.
	 */
	private boolean cursorDone;
	// rows of the earlier cursor batches, which rowData no longer holds
	private int cursorBase;
	/**
	 * These four defaults hold for hand-built results; the constructor replaces them with the
	 * statement's settings when it has a statement, and setCursor forces forward-only.
	 */
	private int type = TYPE_SCROLL_INSENSITIVE;
	private int concurrency = CONCUR_READ_ONLY;
	private int holdability = HOLD_CURSORS_OVER_COMMIT;
	private int fetchDirection = FETCH_FORWARD;
	/**
	 * 0 means unset, and fetchCursor then falls back to the statement's fetch size and then to
	 * 1000.
	 */
	private int fetchSize;
	private com.pelvovex.pool.StatementWrapper wrapper;
	/**
	 * Built once by findColumn; it maps upper-cased column names and labels to 1-based indexes.
	 */
	private Map<String, Integer> columnMap;
	/**
	 * One slot per column: null means the column was not touched and NULL_VALUE means it was set
	 * to SQL NULL. moved() clears it whenever the cursor moves, so pending updates never carry
	 * over to another row.
	 */
	private Object[] updValues;
	private boolean onInsertRow;
	// the SQL and the rows moved to, for the debug log (only the calls up to the first row are logged)
	private String sql;
	private int logCount;

	/**
	 * The catalog argument is not kept. rows becomes owned by this result through setOwner before
	 * any row is read.
	 */
	public ResultSet(Connection conn, Statement stmt, String catalog, Field[] fields, RowData rows, String sql) throws SQLException {
		this.connection = conn;
		this.statement = stmt;
		this.fields = fields;
		this.rowData = rows;
		this.sql = sql;
		if (rows != null)
			rows.setOwner(this);
		if (stmt != null) {
			try {
				type = stmt.getResultSetType();
				concurrency = stmt.getResultSetConcurrency();
				holdability = stmt.getResultSetHoldability();
			} catch (SQLException e) {
				// a closed statement leaves the defaults
			}
		}
	}

	void addRow(byte[][] row) throws SQLException {
		rowData.addRow(row);
	}

	/**
	 * Synchronized so that concurrent callers each add one.
	 */
	synchronized void addRowCount() throws SQLException {
		rowCount++;
	}

	void addVector(Vector rows) throws SQLException {
		rowData.addVector(rows);
	}

	/**
	 * A BIT/VARBIT value is an int32 bit length and the bits right-aligned in the bytes after it
	 * (a 1-bit value 1 is 00 00 00 01 01). nbits -1 gives the bits as 0/1 text; 16, 32 or 64 give
	 * the unsigned value as decimal text when the length fits, else the 0/1 text (which the
	 * callers' parse then rejects).
	 */
	static String bitToString(byte[] bits, int nbits) throws SQLException {
		// The first four bytes give the bit length, and the remaining bytes are read as one
		// unsigned big-endian number. For example 00 00 00 05 0B gives len 5 and v 11: with nbits
		// 16, 5 is at most 16 and the result is "11"; with nbits -1 it becomes "1011", is padded
		// to "01011" and returned.
		int len = ByteBuffer.wrap(bits).getInt();
		BigInteger v = new BigInteger(1, Arrays.copyOfRange(bits, 4, bits.length));
		if (nbits > 0 && len <= nbits)
			return v.toString();
		// The padding loop fills in leading zeros that BigInteger drops, and substring keeps only
		// the last len digits. So a value byte FF with len 5 gives "11111111", which is cut to
		// "11111".
		StringBuilder s = new StringBuilder(v.toString(2));
		while (s.length() < len)
			s.insert(0, '0');
		return s.substring(s.length() - len);
	}

	/**
	 * Gregorian leap-year rule: 2024 and 2000 pass, while 1900 and 2023 do not.
	 */
	static boolean isRn(int year) {
		return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
	}

	Field[] getFileds() throws SQLException {
		return fields;
	}

	/**
	 * The rows held. Waits until the background reader has added all rows, except in the reader
	 * itself (it holds the connection's mutex); a recv_mode 1 result not read yet reads all its
	 * rows into rowData first.
	 */
	int getRowCount() throws SQLException {
		// A streamed result from which next has not yet taken a row is turned into an in-memory
		// one. The first row and every row still on the connection go into rowData, and streaming
		// is set to 2, so next then walks rowData from its start. readStreamRow leaves each row in
		// thisRow, which is why thisRow is reset afterwards. Once next has handed out a streamed
		// row, this branch is skipped and rowData.size() is returned as it stands.
		if (isStreaming() && streamRows == 0) {
			rowData.addRow(currentRow);
			while (!rsIsOver && readStreamRow())
				rowData.addRow(thisRow);
			thisRow = null;
			streaming = 2;
		}
		waitAll();
		return rowData.size();
	}

	void setRowCount(int count) throws SQLException {
		rowCount = count;
	}

	Vector getRs_rowdata() throws SQLException {
		return rowData.getRows();
	}

	public boolean hasMoreRows() throws SQLException {
		// Besides rows still waiting in rowData, a streamed result whose first row has not been
		// handed out also counts as having more.
		return rowData.hasNext() || (isStreaming() && streamRows == 0);
	}

	boolean isRsIsOver() throws SQLException {
		return rsIsOver;
	}

	void setRsIsOver(boolean over) throws SQLException {
		rsIsOver = over;
	}

	/**
	 * RowSetImpl's next; the connection it passes when the held rows run out is not needed, as
	 * next fetches further rows itself.
	 */
	public boolean next(boolean fetch, java.sql.Connection conn) throws SQLException {
		return next();
	}

	void setCur_num(String cursorName) throws SQLException {
		this.cursorName = cursorName;
	}

	void setCursor(boolean cursor) throws SQLException {
		isCursor = cursor;
		if (cursor)
			type = TYPE_FORWARD_ONLY;
	}

	void setManificateRs(boolean handBuilt) throws SQLException {
		this.handBuilt = handBuilt;
	}

	public void setWrapperStatement(com.pelvovex.pool.StatementWrapper wrapper) throws SQLException {
		this.wrapper = wrapper;
	}

	// ---------------------------------------------------------------- receiving rows

	private boolean isStreaming() {
		// The mode is decided the first time something is known about the result: a row is present
		// or the result is over. It becomes 1 only when the Statement read a first row into
		// currentRow, more are still coming and rowData is empty. For example, currentRow set with
		// rsIsOver false and rowData empty gives 1, but the same with rsIsOver already true gives
		// 2. While nothing is known it stays 0 and is checked again on the next call.
		if (streaming == 0 && (thisRow != null || currentRow != null || rsIsOver))
			streaming = !rsIsOver && currentRow != null && rowData.size() == 0 ? 1 : 2;
		return streaming == 1;
	}

	private boolean readerActive() throws SQLException {
		// The reader counts as running while the statement is not over, the connection state is 0,
		// and the calling thread does not hold the statement's mutex. The mutex test stops the
		// reader thread, which holds that mutex, from waiting on itself forever.
		return statement != null && !statement.isStmIsOver() && !Thread.holdsLock(statement.getMutex())
				&& connection.io.getConnState() == 0;
	}

	private void waitAll() throws SQLException {
		// Polls in 1 ms steps until the reader marks the result over or stops counting as active.
		while (!rsIsOver && readerActive())
			pause();
	}

	private static void pause() {
		try {
			Thread.sleep(1);
		} catch (InterruptedException e) {
			// Sets the interrupt flag again instead of dropping it; the polling loops that call
			// pause keep going.
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * recv_mode 1: reads the next row of this result from the connection; at 'K' the connection is
	 * released and the errors of the reply are thrown.
	 */
	private boolean readStreamRow() throws SQLException {
		// Reads one tagged message at a time until a row or the end of the reply arrives. Errors
		// are only collected on the way, so the rest of the reply up to 'K' is still consumed
		// before they are thrown.
		ConnectionIO io = connection.io;
		SQLException err = null;
		while (true) {
			byte bt = io.readByte();
			switch (bt) {
			case 'R':
				// A row is one length-prefixed value per field. A length of 0 or less is stored as
				// null, so an empty value and SQL NULL both read as NULL.
				byte[][] row = new byte[fields.length][];
				for (int j = 0; j < fields.length; j++) {
					int len = io.readInt();
					row[j] = len > 0 ? io.readBytes(len) : null;
				}
				thisRow = row;
				return true;
			case 'W':
			case 'M':
				statement.setStmWarning(io.readStr());
				break;
			case 'E':
			case 'F':
				String str = io.readStr();
				// The first error becomes the thrown exception, with the code the statement
				// extracts from its text, and each later error is chained to it through
				// setNextException.
				if (err == null) {
					int code = statement.getErr_Code(str);
					err = Error.createSQLException(str, ReplaceEnum.excStr.getReplaceStr() + code, code);
				} else {
					err.setNextException(Error.createSQLException(str));
				}
				break;
			case 'U':
			case 'D':
				// The int that follows these tags is read only to stay in step with the stream.
				io.readInt();
				break;
			case 'K':
				// End of the reply. The result is marked over, the connection is unlocked with
				// setBLocked(false) and the statement is marked over, all before any collected
				// error is thrown, so the connection is free for the next command.
				rsIsOver = true;
				thisRow = null;
				io.setBLocked(false);
				statement.setStmIsOver(true);
				if (err != null)
					throw err;
				return false;
			default:
				// For an unknown tag byte, the connection is released the same way before the
				// protocol error is thrown.
				rsIsOver = true;
				io.setBLocked(false);
				statement.setStmIsOver(true);
				throw Error.createSQLException("违反" + ReplaceEnum.excCHNStr.getReplaceStr() + "协议 byte: " + bt);
			}
		}
	}

	// fetches the next batch of the server cursor into rowData
	private void fetchCursor() throws SQLException {
		// The batch size is chosen in order: this result's fetch size, then the statement's, then
		// 1000.
		int n = fetchSize > 0 ? fetchSize : (statement.fetchSize > 0 ? statement.fetchSize : 1000);
		// The SQL comes from the "ResultSet.fetchCursor" property template, filled with the batch
		// size and then the cursor name.
		MessageFormat format = new MessageFormat(SQLCommon.getProperties().getProperty("ResultSet.fetchCursor"));
		// The rows being dropped are added to cursorBase, so getRow keeps counting across batches.
		// With batches of 1000, the fifth row of the third batch is row 2000 + 4 + 1 = 2005.
		cursorBase += rowData.size();
		rowData.clear();
		statement.executeQueryFetch(format.format(new String[] { String.valueOf(n), cursorName }), n, rowData, false);
		// A short batch ends the cursor: asking for 1000 and getting 300 sets cursorDone. A full
		// batch of 1000 leads to one more fetch, which may return no rows and only then sets it.
		cursorDone = rowData.size() < n;
	}

	private void moved() {
		// Any move leaves the insert row and drops pending column updates.
		onInsertRow = false;
		updValues = null;
	}

	public boolean next() throws SQLException {
		checkClosed();
		if (Command.debug)
			Command.logRSmethods(connection.io, sql + "|next", ++logCount, false);
		moved();
		// In recv_mode 1, the first call hands out the row the Statement already read without
		// touching the connection, and each later call reads one row from the connection. Both
		// paths add one to streamRows.
		if (isStreaming()) {
			if (streamRows == 0 && thisRow == null) {
				thisRow = currentRow;
			} else if (rsIsOver || !readStreamRow()) {
				return false;
			}
			streamRows++;
			return true;
		}
		// Otherwise rowData is read in order. When it runs dry, the loop sleeps while the
		// background reader may still add rows, fetches the next cursor batch when there is one,
		// and only then reports the end.
		while (true) {
			if (rowData.hasNext()) {
				thisRow = (byte[][]) rowData.getNextRow();
				return true;
			}
			if (!rsIsOver && readerActive()) {
				pause();
			} else if (isCursor && !cursorDone && cursorName != null) {
				fetchCursor();
			} else {
				// Parks the index at size(), which is the after-last position for isAfterLast and
				// relative.
				rowData.setIndex(rowData.size());
				thisRow = null;
				return false;
			}
		}
	}

	// ---------------------------------------------------------------- scrolling

	private void scrollable() throws SQLException {
		// Only scroll-insensitive in-memory results may move freely. Forward-only, streamed and
		// cursor results are rejected with E50067. waitAll makes sure every row is present, so
		// positions counted from the end are right.
		checkClosed();
		if (type == TYPE_FORWARD_ONLY || isStreaming() || isCursor)
			throw Error.createSQLException("[E50067]无效的ResultSet类型", ReplaceEnum.excStr.getReplaceStr() + 50067, 50067);
		waitAll();
		moved();
	}

	// moves to the 0-based row index; -1 and size() are before the first and after the last row
	private boolean moveTo(int index) {
		// Out-of-range targets are clamped rather than rejected. With 3 rows, index 5 becomes 3
		// (after the last row) and index -4 becomes -1 (before the first), and both return false.
		int size = rowData.size();
		index = Math.max(-1, Math.min(index, size));
		rowData.setIndex(index);
		thisRow = index >= 0 && index < size ? (byte[][]) rowData.getAt(index) : null;
		return thisRow != null;
	}

	public boolean absolute(int row) throws SQLException {
		scrollable();
		// Maps the JDBC row number to a 0-based index. With 3 rows, 2 gives index 1, 0 gives -1
		// (before the first), -1 gives 3 - 1 = 2 (the last row), and -4 gives -1 after clamping.
		return moveTo(row > 0 ? row - 1 : (row == 0 ? -1 : rowData.size() + row));
	}

	public boolean relative(int rows) throws SQLException {
		scrollable();
		// Counts from the current index, so from before the first row (index -1), relative(1)
		// lands on index 0, the first row.
		return moveTo(rowData.getIndex() + rows);
	}

	public boolean first() throws SQLException {
		return absolute(1);
	}

	public boolean last() throws SQLException {
		return absolute(-1);
	}

	public boolean previous() throws SQLException {
		return relative(-1);
	}

	public void beforeFirst() throws SQLException {
		absolute(0);
	}

	public void afterLast() throws SQLException {
		scrollable();
		moveTo(rowData.size());
	}

	public boolean isBeforeFirst() throws SQLException {
		checkClosed();
		if (isStreaming())
			return streamRows == 0;
		waitAll();
		// With a cursor result, only the first batch can be before the first row; in later batches
		// cursorBase is above 0.
		return cursorBase == 0 && rowData.isBeforeFirst();
	}

	public boolean isAfterLast() throws SQLException {
		checkClosed();
		if (isStreaming())
			return rsIsOver && thisRow == null && streamRows > 0;
		// An empty result is never after the last row, even though its index sits at the end.
		return rowData.size() > 0 && rowData.isAfterLast();
	}

	public boolean isFirst() throws SQLException {
		return getRow() == 1;
	}

	public boolean isLast() throws SQLException {
		checkClosed();
		// For streamed and cursor results, whether a row is last cannot be known without reading
		// ahead, so the call is refused.
		if (isStreaming() || isCursor)
			throw SQLCommon.unSupportException("isLast", null);
		waitAll();
		return thisRow != null && rowData.isLast();
	}

	public int getRow() throws SQLException {
		checkClosed();
		if (thisRow == null)
			return 0;
		// Streamed rows are numbered by streamRows, and held rows by their index plus the rows of
		// earlier cursor batches. Row index 4 in the third batch of 1000 gives 2000 + 4 + 1 =
		// 2005.
		return isStreaming() ? streamRows : cursorBase + rowData.getIndex() + 1;
	}

	// ---------------------------------------------------------------- column access

	private void checkClosed() throws SQLException {
		if (isClosed)
			throw Error.createSQLException("[E50060]操作对象ResultSet已关闭", ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
	}

	private void checkIndex(int col) throws SQLException {
		// Columns are 1-based: with 3 fields, only 1 to 3 pass.
		if (col < 1 || col > fields.length)
			throw Error.createSQLException("[E50042]ResultSet: Column Index out of range" + col,
					ReplaceEnum.excStr.getReplaceStr() + 50042, 50042);
	}

	private byte[][] onRow() throws SQLException {
		checkClosed();
		if (thisRow == null)
			throw Error.createSQLException("[E50065]ResultSet: no current row", ReplaceEnum.excStr.getReplaceStr() + 50065, 50065);
		return thisRow;
	}

	// the raw value of a column of the current row; null is SQL NULL
	private byte[] value(int col) throws SQLException {
		// The index is checked before the current row, so a bad index reports E50042 even when the
		// cursor is on no row.
		checkIndex(col);
		if (Command.debug)
			Command.logRSmethods(connection.io, sql + "|get column " + col, logCount, false);
		byte[] b = onRow()[col - 1];
		wasNull = b == null;
		return b;
	}

	private int type(int col) {
		return fields[col - 1].getRedhorseType();
	}

	private String text(byte[] b) throws SQLException {
		// Decodes with the connection's character encoding, which is the server's encoding of the
		// row bytes.
		return connection.io.getStringWithCharactor(b);
	}

	/**
	 * Each typed getter passes its own error code: 50045 for byte and short, 50046 for int and
	 * long, 50047 for float, 50048 for double and 50009 for boolean. Other cases use 50044.
	 */
	private static SQLException conversion(int code) {
		return Error.createSQLException("[E" + code + "]ResultSet: Required type conversion not allowed",
				ReplaceEnum.excStr.getReplaceStr() + code, code);
	}

	private static SQLException conversion() {
		return conversion(50044);
	}

	/**
	 * The value as a number, or null. Types that are no number fail with code; BIT values must fit
	 * in nbits. Rows built by hand may carry a number as text.
	 */
	private Number number(int col, int code, int nbits) throws SQLException {
		// Decodes the value by type id from big-endian bytes. Integer-like types come back as
		// Byte, Short, Integer or Long, FLOAT and DOUBLE as Float and Double, and NUMERIC, text
		// and BIT values as BigDecimal. The typed getters then narrow the result.
		byte[] b = value(col);
		if (b == null)
			return null;
		int t = type(col);
		// widths[t] is the byte width expected for type id t, and 0 means the type has no fixed
		// width there. A hand-built row whose value has another length, such as the two text bytes
		// "42" under a 4-byte type, is decoded as CHAR text, giving 42.
		int[] widths = { 0, 0, 1, 1, 2, 4, 8, 0, 4, 8 };
		if (handBuilt && t < widths.length && widths[t] != 0 && b.length != widths[t])
			t = TypesUtil.REDHORSE_TYPE_CHAR;
		ByteBuffer bb = ByteBuffer.wrap(b);
		try {
			switch (t) {
			case TypesUtil.REDHORSE_TYPE_BOOLEAN:
				// The first byte is read as a character, so 't', 'T' or '1' give 1, 'f', 'F' or
				// '0' give 0, and anything else fails with the caller's code.
				char c = Character.toLowerCase((char) b[0]);
				if (c == 't' || c == '1' || c == 'f' || c == '0')
					return c == 't' || c == '1' ? 1 : 0;
				throw conversion(code);
			case TypesUtil.REDHORSE_TYPE_TINYINT:
				return b[0];
			case TypesUtil.REDHORSE_TYPE_SMALLINT:
				return bb.getShort();
			case TypesUtil.REDHORSE_TYPE_INTEGER:
			case TypesUtil.REDHORSE_TYPE_DATE:
			case TypesUtil.REDHORSE_TYPE_TIME:
			case TypesUtil.REDHORSE_TYPE_INTERVAL_Y:
			case TypesUtil.REDHORSE_TYPE_INTERVAL_Y2M:
			case TypesUtil.REDHORSE_TYPE_INTERVAL_M:
			case TypesUtil.REDHORSE_TYPE_INTERVAL_D:
			case TypesUtil.REDHORSE_TYPE_INTERVAL_D2H:
			case TypesUtil.REDHORSE_TYPE_INTERVAL_H:
			case TypesUtil.REDHORSE_TYPE_INTERVAL_D2M:
			case TypesUtil.REDHORSE_TYPE_INTERVAL_H2M:
			case TypesUtil.REDHORSE_TYPE_INTERVAL_MI:
				return bb.getInt();
			case TypesUtil.REDHORSE_TYPE_BIGINT:
			case TypesUtil.REDHORSE_TYPE_DATETIME:
			case TypesUtil.REDHORSE_TYPE_INTERVAL_D2S:
			case TypesUtil.REDHORSE_TYPE_INTERVAL_H2S:
			case TypesUtil.REDHORSE_TYPE_INTERVAL_M2S:
			case TypesUtil.REDHORSE_TYPE_INTERVAL_S:
				return bb.getLong();
			case TypesUtil.REDHORSE_TYPE_NUMERIC:
				// NUMERIC travels as ASCII decimal text; surrounding spaces are trimmed before
				// parsing.
				return new BigDecimal(new String(b, StandardCharsets.US_ASCII).trim());
			case TypesUtil.REDHORSE_TYPE_FLOAT:
				return bb.getFloat();
			case TypesUtil.REDHORSE_TYPE_DOUBLE:
				return bb.getDouble();
			case TypesUtil.REDHORSE_TYPE_CHAR:
			case TypesUtil.REDHORSE_TYPE_ROWID:
				return new BigDecimal(text(b).trim());
			case TypesUtil.REDHORSE_TYPE_BIT:
			case TypesUtil.REDHORSE_TYPE_VARBIT:
				// The stored bit length must fit the target width: a 20-bit value read through
				// getShort (16 bits) fails with 50045. Within the width, bitToString gives decimal
				// text.
				if (bb.getInt() > nbits)
					throw conversion(code);
				return new BigDecimal(bitToString(b, nbits));
			default:
				throw conversion();
			}
		} catch (NumberFormatException e) {
			// Malformed text, either from the NUMERIC text or from a CHAR value that is no number,
			// fails with the caller's code instead of escaping as a NumberFormatException.
			throw conversion(code);
		}
	}

	private static LocalDateTime micros(long us) {
		// floorDiv and floorMod keep the nanosecond part non-negative before 1970. For -1 µs, the
		// second is -1 and the nano is 999,999,000, which gives 1969-12-31T23:59:59.999999.
		return LocalDateTime.ofEpochSecond(Math.floorDiv(us, 1000000L), (int) Math.floorMod(us, 1000000L) * 1000, ZoneOffset.UTC);
	}

	private static LocalTime millisOfDay(long ms) {
		// floorMod wraps into a single day: 90,000,000 ms gives 01:00, and -60,000 ms gives 23:59.
		return LocalTime.ofNanoOfDay(Math.floorMod(ms, 86400000L) * 1000000L);
	}

	/**
	 * The wall-clock value of a date/time column: DATE days since 1970-01-01, TIME milliseconds of
	 * the day, DATETIME microseconds since 1970-01-01 00:00, all as if UTC; text is parsed.
	 */
	private LocalDateTime dateTime(int col) throws SQLException {
		byte[] b = value(col);
		if (b == null)
			return null;
		ByteBuffer bb = ByteBuffer.wrap(b);
		switch (type(col)) {
		case TypesUtil.REDHORSE_TYPE_DATE:
			// For the zoned types only the leading int or long is read here, and the stored offset
			// is ignored, so the result is the stored value without any shift.
			return LocalDate.ofEpochDay(bb.getInt()).atStartOfDay();
		case TypesUtil.REDHORSE_TYPE_TIME:
		case TypesUtil.REDHORSE_TYPE_TIME_TZ:
			return millisOfDay(bb.getInt()).atDate(LocalDate.ofEpochDay(0));
		case TypesUtil.REDHORSE_TYPE_DATETIME:
		case TypesUtil.REDHORSE_TYPE_DATETIME_TZ:
			return micros(bb.getLong());
		case TypesUtil.REDHORSE_TYPE_CHAR:
		case TypesUtil.REDHORSE_TYPE_ROWID:
			String s = text(b).trim();
			try {
				// Text is sorted by its separators. Without '-' it must be a time such as
				// 12:30:00. With '-' but no ':' it is a date, and otherwise a timestamp such as
				// 2020-01-02 03:04:05.5. A format valueOf rejects is reported as E50044.
				if (s.indexOf('-') < 0)
					return Time.valueOf(s).toLocalTime().atDate(LocalDate.ofEpochDay(0));
				if (s.indexOf(':') < 0)
					return Date.valueOf(s).toLocalDate().atStartOfDay();
				return Timestamp.valueOf(s).toLocalDateTime();
			} catch (IllegalArgumentException e) {
				throw conversion();
			}
		default:
			throw conversion();
		}
	}

	// TIME/DATETIME WITH TIME ZONE as text: the value moved by the offset (last two bytes, minutes)
	private static String zoned(byte[] b, int t) {
		ByteBuffer bb = ByteBuffer.wrap(b);
		// The offset is a signed short in the last two bytes, in minutes. -330 formats as "-05:30"
		// and 480 as "+08:00".
		int off = bb.getShort(b.length - 2);
		String zone = String.format("%c%02d:%02d", off < 0 ? '-' : '+', Math.abs(off) / 60, Math.abs(off) % 60);
		if (t == TypesUtil.REDHORSE_TYPE_TIME_TZ)
			return Time.valueOf(millisOfDay(bb.getInt() + off * 60000L)).toString() + zone;
		return micros(bb.getLong()).plusMinutes(off).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")) + zone;
	}

	// INTERVAL values as text, fields not padded, the fraction six digits, the sign once in front
	// (as CallableStatement.getInterval)
	private static String interval(byte[] b, int t) {
		ByteBuffer bb = ByteBuffer.wrap(b);
		// Type ids from INTERVAL_D2S upward hold a long count of microseconds; the lower ones hold
		// an int in their smallest unit. The sign is taken once, and the parts are worked out from
		// the absolute value.
		if (t >= TypesUtil.REDHORSE_TYPE_INTERVAL_D2S) {
			long us = bb.getLong();
			String sg = us < 0 ? "-" : "";
			long s = Math.abs(us / 1000000);
			String f = String.format(".%06d", Math.abs(us % 1000000));
			switch (t) {
			case TypesUtil.REDHORSE_TYPE_INTERVAL_D2S:
				// Worked example: -90,061,500,000 µs gives s = 90,061 and the fraction ".500000".
				// 90,061 is 1 day plus 1 hour plus 1 minute plus 1 second, so the text is "-1
				// 1:1:1.500000".
				return sg + s / 86400 + " " + s / 3600 % 24 + ":" + s / 60 % 60 + ":" + s % 60 + f;
			case TypesUtil.REDHORSE_TYPE_INTERVAL_H2S:
				return sg + s / 3600 + ":" + s / 60 % 60 + ":" + s % 60 + f;
			case TypesUtil.REDHORSE_TYPE_INTERVAL_M2S:
				return sg + s / 60 + ":" + s % 60 + f;
			default:
				return sg + s + f;
			}
		}
		int v = bb.getInt();
		String sg = v < 0 ? "-" : "";
		v = Math.abs(v);
		switch (t) {
		case TypesUtil.REDHORSE_TYPE_INTERVAL_Y2M:
			// Int intervals split into their named parts: Y2M with -14 months gives "-1-2", and
			// D2M with 1,501 minutes gives 1 day, 1 hour and 1 minute, "1 1:1".
			return sg + v / 12 + "-" + v % 12;
		case TypesUtil.REDHORSE_TYPE_INTERVAL_D2H:
			return sg + v / 24 + " " + v % 24;
		case TypesUtil.REDHORSE_TYPE_INTERVAL_D2M:
			return sg + v / 1440 + " " + v / 60 % 24 + ":" + v % 60;
		case TypesUtil.REDHORSE_TYPE_INTERVAL_H2M:
			return sg + v / 60 + ":" + v % 60;
		default:
			return sg + v;
		}
	}

	public String getString(int columnIndex) throws SQLException {
		byte[] b = value(columnIndex);
		if (b == null)
			return null;
		int t = type(columnIndex);
		// BOOLEAN and NUMERIC already travel as ASCII text. Binary numbers are formatted through
		// number(), and dates and times through the JDBC getters, so they print as Date, Time and
		// Timestamp do. BINARY and BLOB give a fixed word instead of their content, and BIT gives
		// its 0/1 text.
		switch (t) {
		case TypesUtil.REDHORSE_TYPE_BOOLEAN:
		case TypesUtil.REDHORSE_TYPE_NUMERIC:
			return new String(b, StandardCharsets.US_ASCII);
		case TypesUtil.REDHORSE_TYPE_TINYINT:
		case TypesUtil.REDHORSE_TYPE_SMALLINT:
		case TypesUtil.REDHORSE_TYPE_INTEGER:
		case TypesUtil.REDHORSE_TYPE_BIGINT:
		case TypesUtil.REDHORSE_TYPE_FLOAT:
		case TypesUtil.REDHORSE_TYPE_DOUBLE:
			return String.valueOf(number(columnIndex, 50044, 64));
		case TypesUtil.REDHORSE_TYPE_DATE:
			return getDate(columnIndex).toString();
		case TypesUtil.REDHORSE_TYPE_TIME:
			return getTime(columnIndex).toString();
		case TypesUtil.REDHORSE_TYPE_TIME_TZ:
		case TypesUtil.REDHORSE_TYPE_DATETIME_TZ:
			return zoned(b, t);
		case TypesUtil.REDHORSE_TYPE_DATETIME:
			return getTimestamp(columnIndex).toString();
		case TypesUtil.REDHORSE_TYPE_INTERVAL_Y:
		case TypesUtil.REDHORSE_TYPE_INTERVAL_Y2M:
		case TypesUtil.REDHORSE_TYPE_INTERVAL_M:
		case TypesUtil.REDHORSE_TYPE_INTERVAL_D:
		case TypesUtil.REDHORSE_TYPE_INTERVAL_D2H:
		case TypesUtil.REDHORSE_TYPE_INTERVAL_H:
		case TypesUtil.REDHORSE_TYPE_INTERVAL_D2M:
		case TypesUtil.REDHORSE_TYPE_INTERVAL_H2M:
		case TypesUtil.REDHORSE_TYPE_INTERVAL_MI:
		case TypesUtil.REDHORSE_TYPE_INTERVAL_D2S:
		case TypesUtil.REDHORSE_TYPE_INTERVAL_H2S:
		case TypesUtil.REDHORSE_TYPE_INTERVAL_M2S:
		case TypesUtil.REDHORSE_TYPE_INTERVAL_S:
			return interval(b, t);
		case TypesUtil.REDHORSE_TYPE_CHAR:
		case TypesUtil.REDHORSE_TYPE_ROWID:
			// a single zero byte stands for NULL
			if (b.length == 1 && b[0] == 0)
				return null;
			return text(b);
		case TypesUtil.REDHORSE_TYPE_BINARY:
			return "binary";
		case TypesUtil.REDHORSE_TYPE_BLOB:
			return "blob";
		case TypesUtil.REDHORSE_TYPE_BIT:
		case TypesUtil.REDHORSE_TYPE_VARBIT:
			return bitToString(b, -1);
		default:
			return text(b);
		}
	}

	public boolean getBoolean(int columnIndex) throws SQLException {
		byte[] b = value(columnIndex);
		if (b == null)
			return false;
		switch (type(columnIndex)) {
		// Text counts as true when it begins with t, y or 1 in any case, or is exactly "-1"; empty
		// text is false.
		case TypesUtil.REDHORSE_TYPE_CHAR:
		case TypesUtil.REDHORSE_TYPE_ROWID:
			String s = text(b).trim();
			char c = s.length() == 0 ? ' ' : Character.toLowerCase(s.charAt(0));
			return c == 't' || c == 'y' || c == '1' || "-1".equals(s);
		case TypesUtil.REDHORSE_TYPE_BIT:
		case TypesUtil.REDHORSE_TYPE_VARBIT:
			// Only a one-bit value is accepted; any other length fails with 50009. The bit itself
			// is in byte 4, after the length prefix.
			if (ByteBuffer.wrap(b).getInt() != 1)
				throw conversion(50009);
			return b[4] == 1;
		default:
			Number n = number(columnIndex, 50009, 64);
			// Numbers are true when they are -1 or above 0, so 0 and other negatives such as -2
			// are false.
			return n.doubleValue() == -1 || n.doubleValue() > 0;
		}
	}

	public byte getByte(int columnIndex) throws SQLException {
		// SQL NULL gives 0, and wasNull tells the two apart. Narrowing truncates, so an INTEGER of
		// 300 read through getByte gives 44.
		Number n = number(columnIndex, 50045, 8);
		return n == null ? 0 : n.byteValue();
	}

	public short getShort(int columnIndex) throws SQLException {
		Number n = number(columnIndex, 50045, 16);
		return n == null ? 0 : n.shortValue();
	}

	public int getInt(int columnIndex) throws SQLException {
		Number n = number(columnIndex, 50046, 32);
		return n == null ? 0 : n.intValue();
	}

	public long getLong(int columnIndex) throws SQLException {
		Number n = number(columnIndex, 50046, 64);
		return n == null ? 0 : n.longValue();
	}

	public float getFloat(int columnIndex) throws SQLException {
		Number n = number(columnIndex, 50047, 64);
		return n == null ? 0 : n.floatValue();
	}

	public double getDouble(int columnIndex) throws SQLException {
		Number n = number(columnIndex, 50048, 64);
		return n == null ? 0 : n.doubleValue();
	}

	public BigDecimal getBigDecimal(int columnIndex) throws SQLException {
		// Float and Double go through their decimal text, so 0.1f gives 0.1 rather than its binary
		// expansion. Integer types go through longValue.
		Number n = number(columnIndex, 50044, 64);
		if (n == null || n instanceof BigDecimal)
			return (BigDecimal) n;
		if (n instanceof Float || n instanceof Double)
			return new BigDecimal(n.toString());
		return BigDecimal.valueOf(n.longValue());
	}

	@Deprecated
	public BigDecimal getBigDecimal(int columnIndex, int scale) throws SQLException {
		BigDecimal d = getBigDecimal(columnIndex);
		// HALF_UP rounding: 2.345 at scale 2 gives 2.35, and 2.344 gives 2.34.
		return d == null ? null : d.setScale(scale, java.math.RoundingMode.HALF_UP);
	}

	public byte[] getBytes(int columnIndex) throws SQLException {
		byte[] b = value(columnIndex);
		if (b == null)
			return null;
		int t = type(columnIndex);
		// BIT values lose their bit-length prefix
		return t == TypesUtil.REDHORSE_TYPE_BIT || t == TypesUtil.REDHORSE_TYPE_VARBIT ? Arrays.copyOfRange(b, 4, b.length) : b;
	}

	@SuppressWarnings("deprecation")
	public Date getDate(int columnIndex) throws SQLException {
		LocalDateTime v = dateTime(columnIndex);
		// The deprecated constructors work in the JVM's default time zone, so the wall-clock date
		// is kept: DATE 0 gives 1970-01-01 at local midnight.
		return v == null ? null : new Date(v.getYear() - 1900, v.getMonthValue() - 1, v.getDayOfMonth());
	}

	@SuppressWarnings("deprecation")
	public Time getTime(int columnIndex) throws SQLException {
		LocalDateTime v = dateTime(columnIndex);
		if (v == null)
			return null;
		// Time(h, m, s) has only whole seconds, so the milliseconds of the nanosecond part are
		// added afterwards; the date part stays 1970-01-01 local.
		return new Time(new Time(v.getHour(), v.getMinute(), v.getSecond()).getTime() + v.getNano() / 1000000);
	}

	@SuppressWarnings("deprecation")
	public Timestamp getTimestamp(int columnIndex) throws SQLException {
		LocalDateTime v = dateTime(columnIndex);
		// Timestamp takes the full nanoseconds, so microsecond DATETIME precision survives.
		return v == null ? null : new Timestamp(v.getYear() - 1900, v.getMonthValue() - 1, v.getDayOfMonth(),
				v.getHour(), v.getMinute(), v.getSecond(), v.getNano());
	}

	// the wall-clock value taken in the calendar's time zone
	private Long inZone(LocalDateTime v, Calendar cal) {
		if (v == null)
			return null;
		// Works on a clone so that the caller's calendar is not changed. clear() resets every
		// field before the wall-clock fields are set, and the instant is that time in the
		// calendar's zone. For example, 1970-01-01 00:00 with a UTC+8 calendar gives -28,800,000
		// ms.
		Calendar c = (Calendar) cal.clone();
		c.clear();
		c.set(v.getYear(), v.getMonthValue() - 1, v.getDayOfMonth(), v.getHour(), v.getMinute(), v.getSecond());
		c.set(Calendar.MILLISECOND, v.getNano() / 1000000);
		return c.getTimeInMillis();
	}

	public Date getDate(int columnIndex, Calendar cal) throws SQLException {
		if (cal == null)
			return getDate(columnIndex);
		LocalDateTime v = dateTime(columnIndex);
		return v == null ? null : new Date(inZone(v.toLocalDate().atStartOfDay(), cal));
	}

	public Time getTime(int columnIndex, Calendar cal) throws SQLException {
		if (cal == null)
			return getTime(columnIndex);
		LocalDateTime v = dateTime(columnIndex);
		// The date part is replaced by 1970-01-01 before the zone is applied, and the time is
		// kept.
		return v == null ? null : new Time(inZone(v.toLocalTime().atDate(LocalDate.ofEpochDay(0)), cal));
	}

	public Timestamp getTimestamp(int columnIndex, Calendar cal) throws SQLException {
		if (cal == null)
			return getTimestamp(columnIndex);
		LocalDateTime v = dateTime(columnIndex);
		if (v == null)
			return null;
		Timestamp ts = new Timestamp(inZone(v, cal));
		// The calendar has millisecond precision only, so the nanoseconds are put back afterwards.
		ts.setNanos(v.getNano());
		return ts;
	}

	/**
	 * Java objects as CallableStatement.getObject gives them, but BIGINT as Long (the class that
	 * ResultSetMetaData.getColumnClassName names).
	 */
	public Object getObject(int columnIndex) throws SQLException {
		byte[] b = value(columnIndex);
		if (b == null)
			return null;
		int t = type(columnIndex);
		// BINARY comes back as an InputStream, but BLOB as a Blob. BIT and VARBIT become a
		// DBobject that carries the type name and the 0/1 text. Types not listed fall back to
		// getString.
		switch (t) {
		case TypesUtil.REDHORSE_TYPE_BOOLEAN:
			return getBoolean(columnIndex);
		case TypesUtil.REDHORSE_TYPE_TINYINT:
			return getByte(columnIndex);
		case TypesUtil.REDHORSE_TYPE_SMALLINT:
			return getShort(columnIndex);
		case TypesUtil.REDHORSE_TYPE_INTEGER:
			return getInt(columnIndex);
		case TypesUtil.REDHORSE_TYPE_BIGINT:
			return getLong(columnIndex);
		case TypesUtil.REDHORSE_TYPE_NUMERIC:
			return getBigDecimal(columnIndex);
		case TypesUtil.REDHORSE_TYPE_FLOAT:
			return getFloat(columnIndex);
		case TypesUtil.REDHORSE_TYPE_DOUBLE:
			return getDouble(columnIndex);
		case TypesUtil.REDHORSE_TYPE_DATE:
			return getDate(columnIndex);
		case TypesUtil.REDHORSE_TYPE_TIME:
			return getTime(columnIndex);
		case TypesUtil.REDHORSE_TYPE_DATETIME:
			return getTimestamp(columnIndex);
		case TypesUtil.REDHORSE_TYPE_CLOB:
			return getClob(columnIndex);
		case TypesUtil.REDHORSE_TYPE_BINARY:
			return getBinaryStream(columnIndex);
		case TypesUtil.REDHORSE_TYPE_BLOB:
			return getBlob(columnIndex);
		case TypesUtil.REDHORSE_TYPE_BIT:
		case TypesUtil.REDHORSE_TYPE_VARBIT:
			DBobject bits = new DBobject();
			bits.setType(TypesUtil.getRedhorseTypeName(t));
			bits.setValue(bitToString(b, -1));
			return bits;
		case TypesUtil.REDHORSE_TYPE_XML:
			return getSQLXML(columnIndex);
		default:
			return getString(columnIndex);
		}
	}

	/**
	 * The type map is not consulted.
	 */
	public Object getObject(int columnIndex, Map<String, Class<?>> map) throws SQLException {
		return getObject(columnIndex);
	}

	public <T> T getObject(int columnIndex, Class<T> type) throws SQLException {
		// The primitive getters return 0 or false for SQL NULL, so the wasNull check afterwards
		// turns those into null. If the value is not of the requested class, which can happen on
		// the getObject fallback, E50044 is raised.
		Object v;
		if (type == String.class)
			v = getString(columnIndex);
		else if (type == Integer.class)
			v = getInt(columnIndex);
		else if (type == Long.class)
			v = getLong(columnIndex);
		else if (type == Short.class)
			v = getShort(columnIndex);
		else if (type == Byte.class)
			v = getByte(columnIndex);
		else if (type == Boolean.class)
			v = getBoolean(columnIndex);
		else if (type == Float.class)
			v = getFloat(columnIndex);
		else if (type == Double.class)
			v = getDouble(columnIndex);
		else if (type == BigDecimal.class)
			v = getBigDecimal(columnIndex);
		else if (type == byte[].class)
			v = getBytes(columnIndex);
		else if (type == Date.class)
			v = getDate(columnIndex);
		else if (type == Time.class)
			v = getTime(columnIndex);
		else if (type == Timestamp.class)
			v = getTimestamp(columnIndex);
		else if (type == LocalDate.class || type == LocalTime.class || type == LocalDateTime.class) {
			// Date-time types come from dateTime, so a DATE asked for as LocalTime gives 00:00,
			// and a TIME asked for as LocalDate gives 1970-01-01.
			LocalDateTime d = dateTime(columnIndex);
			v = d == null || type == LocalDateTime.class ? d : (type == LocalDate.class ? d.toLocalDate() : d.toLocalTime());
		} else if (type == java.sql.Blob.class)
			v = getBlob(columnIndex);
		else if (type == java.sql.Clob.class)
			v = getClob(columnIndex);
		else
			v = getObject(columnIndex);
		if (v == null || wasNull)
			return null;
		if (!type.isInstance(v))
			throw conversion();
		return type.cast(v);
	}

	public java.sql.Blob getBlob(int columnIndex) throws SQLException {
		// getBytes has already removed the BIT length prefix.
		byte[] b = getBytes(columnIndex);
		if (b == null)
			return null;
		int t = type(columnIndex);
		// In LOB describe mode, a BINARY or BLOB value is handed over together with the
		// statement's isDirectLob verdict on its first byte. Every other case passes the value's
		// bytes on as they are.
		if ((t == TypesUtil.REDHORSE_TYPE_BINARY || t == TypesUtil.REDHORSE_TYPE_BLOB) && connection.useLobDescribMode())
			return new Blob(b, statement.isDirectLob(b[0]), statement, this, columnIndex);
		return new Blob(b, this, connection, columnIndex);
	}

	public java.sql.Clob getClob(int columnIndex) throws SQLException {
		byte[] b = getBytes(columnIndex);
		if (b == null)
			return null;
		// A CLOB in describe mode is treated the same way; otherwise the bytes are decoded as text
		// in the connection's encoding.
		if (type(columnIndex) == TypesUtil.REDHORSE_TYPE_CLOB && connection.useLobDescribMode())
			return new Clob(b, statement.isDirectLob(b[0]), statement, this, columnIndex);
		return new Clob(text(b), this, connection, columnIndex);
	}

	public java.sql.NClob getNClob(int columnIndex) throws SQLException {
		String s = getString(columnIndex);
		return s == null ? null : new NClob(s, this, connection, columnIndex);
	}

	public java.sql.SQLXML getSQLXML(int columnIndex) throws SQLException {
		String s = getString(columnIndex);
		return s == null ? null : new SQLXml(s, connection);
	}

	public java.sql.RowId getRowId(int columnIndex) throws SQLException {
		String s = getString(columnIndex);
		return s == null ? null : new RowId(s);
	}

	public String getNString(int columnIndex) throws SQLException {
		return getString(columnIndex);
	}

	public URL getURL(int columnIndex) throws SQLException {
		String s = getString(columnIndex);
		try {
			// A string that new URL rejects is reported as E50019; SQL NULL gives null.
			return s == null ? null : new URL(s);
		} catch (MalformedURLException e) {
			throw Error.createSQLException("[E50019]URL 统一资源定位字符穿指定未知协议 . ", ReplaceEnum.excStr.getReplaceStr() + 50019, 50019);
		}
	}

	public InputStream getBinaryStream(int columnIndex) throws SQLException {
		byte[] b = getBytes(columnIndex);
		return b == null ? null : new ByteArrayInputStream(b);
	}

	public InputStream getAsciiStream(int columnIndex) throws SQLException {
		String s = getString(columnIndex);
		// Characters outside ASCII become '?' through String.getBytes with US-ASCII.
		return s == null ? null : new ByteArrayInputStream(s.getBytes(StandardCharsets.US_ASCII));
	}

	@Deprecated
	public InputStream getUnicodeStream(int columnIndex) throws SQLException {
		throw SQLCommon.unSupportException("getUnicodeStream", "int");
	}

	public Reader getCharacterStream(int columnIndex) throws SQLException {
		String s = getString(columnIndex);
		return s == null ? null : new StringReader(s);
	}

	public Reader getNCharacterStream(int columnIndex) throws SQLException {
		return getCharacterStream(columnIndex);
	}

	public java.sql.Ref getRef(int columnIndex) throws SQLException {
		throw SQLCommon.unSupportException("getRef", "int");
	}

	public java.sql.Array getArray(int columnIndex) throws SQLException {
		throw SQLCommon.unSupportException("getArray", "int");
	}

	public boolean wasNull() throws SQLException {
		return wasNull;
	}

	/**
	 * The first column whose label, else whose name, equals the given one ignoring case.
	 */
	public int findColumn(String columnLabel) throws SQLException {
		checkClosed();
		if (columnMap == null) {
			Map<String, Integer> map = new HashMap<String, Integer>();
			// Names are stored in the first pass and labels in the second, so a label overwrites a
			// name that has the same upper-cased key. Within each pass the loop runs from the last
			// column down, so the lowest index wins. For example, two columns both named ID make
			// "ID" map to 1.
			for (int pass = 0; pass < 2; pass++) {
				for (int i = fields.length - 1; i >= 0; i--) {
					String name = pass == 0 ? fields[i].getColumnName() : fields[i].getColumnLabel();
					if (name != null)
						map.put(name.toUpperCase(), i + 1);
				}
			}
			columnMap = map;
		}
		// A null or unknown label fails with E50079.
		Integer col = columnLabel == null ? null : columnMap.get(columnLabel.toUpperCase());
		if (col == null)
			throw Error.createSQLException("[E50079]The column_name is not correct. " + columnLabel,
					ReplaceEnum.excStr.getReplaceStr() + 50079, 50079);
		return col;
	}

	public String getString(String columnLabel) throws SQLException {
		// Each by-label getter resolves through findColumn first, so an unknown label fails before
		// any row check is made.
		return getString(findColumn(columnLabel));
	}

	public boolean getBoolean(String columnLabel) throws SQLException {
		return getBoolean(findColumn(columnLabel));
	}

	public byte getByte(String columnLabel) throws SQLException {
		return getByte(findColumn(columnLabel));
	}

	public short getShort(String columnLabel) throws SQLException {
		return getShort(findColumn(columnLabel));
	}

	public int getInt(String columnLabel) throws SQLException {
		return getInt(findColumn(columnLabel));
	}

	public long getLong(String columnLabel) throws SQLException {
		return getLong(findColumn(columnLabel));
	}

	public float getFloat(String columnLabel) throws SQLException {
		return getFloat(findColumn(columnLabel));
	}

	public double getDouble(String columnLabel) throws SQLException {
		return getDouble(findColumn(columnLabel));
	}

	public BigDecimal getBigDecimal(String columnLabel) throws SQLException {
		return getBigDecimal(findColumn(columnLabel));
	}

	@Deprecated
	public BigDecimal getBigDecimal(String columnLabel, int scale) throws SQLException {
		return getBigDecimal(findColumn(columnLabel), scale);
	}

	public byte[] getBytes(String columnLabel) throws SQLException {
		return getBytes(findColumn(columnLabel));
	}

	public Date getDate(String columnLabel) throws SQLException {
		return getDate(findColumn(columnLabel));
	}

	public Date getDate(String columnLabel, Calendar cal) throws SQLException {
		return getDate(findColumn(columnLabel), cal);
	}

	public Time getTime(String columnLabel) throws SQLException {
		return getTime(findColumn(columnLabel));
	}

	public Time getTime(String columnLabel, Calendar cal) throws SQLException {
		return getTime(findColumn(columnLabel), cal);
	}

	public Timestamp getTimestamp(String columnLabel) throws SQLException {
		return getTimestamp(findColumn(columnLabel));
	}

	public Timestamp getTimestamp(String columnLabel, Calendar cal) throws SQLException {
		return getTimestamp(findColumn(columnLabel), cal);
	}

	public Object getObject(String columnLabel) throws SQLException {
		return getObject(findColumn(columnLabel));
	}

	public Object getObject(String columnLabel, Map<String, Class<?>> map) throws SQLException {
		return getObject(findColumn(columnLabel), map);
	}

	public <T> T getObject(String columnLabel, Class<T> type) throws SQLException {
		return getObject(findColumn(columnLabel), type);
	}

	public java.sql.Blob getBlob(String columnLabel) throws SQLException {
		return getBlob(findColumn(columnLabel));
	}

	public java.sql.Clob getClob(String columnLabel) throws SQLException {
		return getClob(findColumn(columnLabel));
	}

	public java.sql.NClob getNClob(String columnLabel) throws SQLException {
		return getNClob(findColumn(columnLabel));
	}

	public java.sql.SQLXML getSQLXML(String columnLabel) throws SQLException {
		return getSQLXML(findColumn(columnLabel));
	}

	public java.sql.RowId getRowId(String columnLabel) throws SQLException {
		return getRowId(findColumn(columnLabel));
	}

	public String getNString(String columnLabel) throws SQLException {
		return getNString(findColumn(columnLabel));
	}

	public URL getURL(String columnLabel) throws SQLException {
		return getURL(findColumn(columnLabel));
	}

	public InputStream getBinaryStream(String columnLabel) throws SQLException {
		return getBinaryStream(findColumn(columnLabel));
	}

	public InputStream getAsciiStream(String columnLabel) throws SQLException {
		return getAsciiStream(findColumn(columnLabel));
	}

	@Deprecated
	public InputStream getUnicodeStream(String columnLabel) throws SQLException {
		return getUnicodeStream(findColumn(columnLabel));
	}

	public Reader getCharacterStream(String columnLabel) throws SQLException {
		return getCharacterStream(findColumn(columnLabel));
	}

	public Reader getNCharacterStream(String columnLabel) throws SQLException {
		return getNCharacterStream(findColumn(columnLabel));
	}

	public java.sql.Ref getRef(String columnLabel) throws SQLException {
		return getRef(findColumn(columnLabel));
	}

	public java.sql.Array getArray(String columnLabel) throws SQLException {
		return getArray(findColumn(columnLabel));
	}

	// ---------------------------------------------------------------- the result itself

	public java.sql.ResultSetMetaData getMetaData() throws SQLException {
		checkClosed();
		// A new metadata object is built on each call from the same Field array.
		return new ResultSetMetaData(fields, connection.isIsora(), connection);
	}

	public java.sql.Statement getStatement() throws SQLException {
		checkClosed();
		// When a pool wrapper is set, callers get it rather than the inner statement.
		return wrapper != null ? wrapper : statement;
	}

	/**
	 * A recv_mode 1 result still reading from the connection reads the rest of the reply first, so
	 * that the connection is free again.
	 */
	public void close() throws SQLException {
		if (isClosed)
			return;
		try {
			// Draining runs through the collected reply errors. If one is thrown, the finally
			// block still marks the result closed, so a second close returns at once.
			if (isStreaming())
				while (!rsIsOver && readStreamRow())
					;
		} finally {
			isClosed = true;
			thisRow = null;
			updValues = null;
		}
	}

	public boolean isClosed() throws SQLException {
		return isClosed;
	}

	// the server's warnings go to the Statement; a result set has none of its own
	public SQLWarning getWarnings() throws SQLException {
		checkClosed();
		return null;
	}

	public void clearWarnings() throws SQLException {
		checkClosed();
	}

	public String getCursorName() throws SQLException {
		checkClosed();
		return cursorName;
	}

	public void setFetchDirection(int direction) throws SQLException {
		checkClosed();
		if (direction != FETCH_FORWARD && direction != FETCH_REVERSE && direction != FETCH_UNKNOWN)
			throw Error.createSQLException("[E50083]非法的结果集方向参数", ReplaceEnum.excStr.getReplaceStr() + 50083, 50083);
		// Reverse direction is refused only for forward-only results; all three legal values are
		// stored as given.
		if (direction == FETCH_REVERSE && type == TYPE_FORWARD_ONLY)
			throw Error.createSQLException("[E51004]对只向前结果集不能设置为逆向处理方向", ReplaceEnum.excStr.getReplaceStr() + 51004, 51004);
		fetchDirection = direction;
	}

	public int getFetchDirection() throws SQLException {
		checkClosed();
		return fetchDirection;
	}

	public void setFetchSize(int rows) throws SQLException {
		checkClosed();
		// 0 is accepted and makes fetchCursor fall back to the statement's size or 1000.
		if (rows < 0)
			throw Error.createSQLException("[E50084]每次取记录条数不能少于0条", ReplaceEnum.excStr.getReplaceStr() + 50084, 50084);
		fetchSize = rows;
	}

	public int getFetchSize() throws SQLException {
		checkClosed();
		return fetchSize;
	}

	public int getType() throws SQLException {
		checkClosed();
		// A streamed result reports forward-only whatever type the statement asked for.
		return isStreaming() ? TYPE_FORWARD_ONLY : type;
	}

	public int getConcurrency() throws SQLException {
		checkClosed();
		return concurrency;
	}

	public int getHoldability() throws SQLException {
		checkClosed();
		return holdability;
	}

	public <T> T unwrap(Class<T> iface) throws SQLException {
		if (iface.isInstance(this))
			return iface.cast(this);
		// Only interfaces this class implements can be unwrapped; anything else is reported as
		// unsupported.
		throw SQLCommon.unSupportException("unwrap", iface.getName());
	}

	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		return iface.isInstance(this);
	}

	// ---------------------------------------------------------------- updates (CONCUR_UPDATABLE)

	private void update(int col, Object v) throws SQLException {
		// A null value is stored as NULL_VALUE, so the slot reads as set. The array is created on
		// the first update after each move.
		checkClosed();
		checkUpdatable();
		checkIndex(col);
		if (updValues == null)
			updValues = new Object[fields.length];
		updValues[col - 1] = v == null ? NULL_VALUE : v;
	}

	private void checkUpdatable() throws SQLException {
		// Only results created as CONCUR_UPDATABLE by the statement can be changed; the others
		// fail with E50088.
		if (concurrency != CONCUR_UPDATABLE)
			throw Error.createSQLException("[E50088]ResultSet为不可更新结果集，无法更新记录数据", ReplaceEnum.excStr.getReplaceStr() + 50088, 50088);
	}

	private static String quote(String name) {
		// Embedded double quotes are doubled, so a"b becomes "a""b".
		return "\"" + name.replace("\"", "\"\"") + "\"";
	}

	private String table() throws SQLException {
		// The table and schema of the first column name the target of every update statement.
		// Without a table name the result counts as not updatable (E50088); without a schema the
		// bare quoted table name is used.
		String table = fields.length == 0 ? null : fields[0].getTableName();
		if (table == null || table.length() == 0)
			throw Error.createSQLException("[E50088]ResultSet为不可更新结果集，无法更新记录数据", ReplaceEnum.excStr.getReplaceStr() + 50088, 50088);
		String schema = fields[0].getTableSchema();
		return (schema == null || schema.length() == 0 ? "" : quote(schema) + ".") + quote(table);
	}

	// the primary-key columns, else every column but the LOB/binary ones (0-based)
	private List<Integer> keyColumns() {
		List<Integer> keys = new ArrayList<Integer>();
		List<Integer> all = new ArrayList<Integer>();
		for (int i = 0; i < fields.length; i++) {
			int t = fields[i].getRedhorseType();
			if (fields[i].isPrimaryKey())
				keys.add(i);
			if (t != TypesUtil.REDHORSE_TYPE_CLOB && t != TypesUtil.REDHORSE_TYPE_BINARY && t != TypesUtil.REDHORSE_TYPE_BLOB && t != TypesUtil.REDHORSE_TYPE_JSON && t != TypesUtil.REDHORSE_TYPE_XML)
				all.add(i);
		}
		// Example: a table with no primary key and the columns (id INTEGER, doc CLOB) yields [0].
		return keys.isEmpty() ? all : keys;
	}

	// the key values of the current row, indexed like fields
	private Object[] keyValues() throws SQLException {
		// onRow makes sure a current row exists. The values are decoded with getObject so they can
		// be bound again as parameters, and SQL NULL becomes NULL_VALUE so that where() writes "is
		// null".
		onRow();
		Object[] keys = new Object[fields.length];
		for (int c : keyColumns()) {
			Object v = getObject(c + 1);
			keys[c] = v == null ? NULL_VALUE : v;
		}
		return keys;
	}

	private String where(Object[] keys, List<Object> vals, List<Integer> cols) {
		// The values are appended after whatever the lists already hold, so the placeholders of a
		// SET list stay in order before the key placeholders. Keys id = 5 and name NULL give `
		// where "id" = ? and "name" is null` and add only 5.
		StringBuilder sb = new StringBuilder(" where ");
		String sep = "";
		for (int c : keyColumns()) {
			sb.append(sep).append(quote(fields[c].getColumnName()));
			sep = " and ";
			if (keys[c] == null || keys[c] == NULL_VALUE) {
				sb.append(" is null");
			} else {
				sb.append(" = ?");
				vals.add(keys[c]);
				cols.add(c);
			}
		}
		return sb.toString();
	}

	// runs the SQL with the values as parameters; a query gives its first row
	private byte[][] run(String sql, List<Object> vals, List<Integer> cols, boolean query) throws SQLException {
		java.sql.PreparedStatement ps = connection.prepareStatement(sql);
		try {
			for (int i = 0; i < vals.size(); i++) {
				Object v = vals.get(i);
				// cols gives the column of each value, so setNull gets that column's SQL type.
				// Blob and Clob values are read whole into bytes or a string before binding.
				if (v == NULL_VALUE)
					ps.setNull(i + 1, fields[cols.get(i)].getSQLType());
				else if (v instanceof java.sql.Blob)
					ps.setBytes(i + 1, PreparedStatement.readAll(((java.sql.Blob) v).getBinaryStream(), Long.MAX_VALUE));
				else if (v instanceof java.sql.Clob)
					ps.setString(i + 1, PreparedStatement.readAll(((java.sql.Clob) v).getCharacterStream(), Long.MAX_VALUE));
				else
					ps.setObject(i + 1, v);
			}
			if (!query) {
				ps.executeUpdate();
				return null;
			}
			ResultSet rs = (ResultSet) ps.executeQuery();
			// The first row's raw bytes are taken from the other result before it is closed; a
			// query with no rows gives null.
			byte[][] row = rs.next() ? rs.thisRow : null;
			rs.close();
			return row;
		} finally {
			// The prepared statement is closed on every path, including failed binds and executes.
			ps.close();
		}
	}

	// the row with these key values as the server has it now
	private byte[][] fetchRow(Object[] keys) throws SQLException {
		// Every column is selected in the same order as fields, so the fetched row fits this
		// result's layout.
		StringBuilder sb = new StringBuilder("select ");
		for (int i = 0; i < fields.length; i++)
			sb.append(i == 0 ? "" : ", ").append(quote(fields[i].getColumnName()));
		sb.append(" from ").append(table());
		List<Object> vals = new ArrayList<Object>();
		List<Integer> cols = new ArrayList<Integer>();
		sb.append(where(keys, vals, cols));
		return run(sb.toString(), vals, cols, true);
	}

	private void replaceRow(byte[][] row) {
		// The fetched row replaces the one at the current index. A null row, when no row matched
		// the keys, leaves the old bytes in place.
		if (row != null) {
			rowData.getRows().set(rowData.getIndex(), row);
			thisRow = row;
		}
	}

	public void updateRow() throws SQLException {
		checkClosed();
		checkUpdatable();
		// The key values are taken from the row as it was before the update; with no pending
		// updates nothing is sent.
		Object[] keys = keyValues();
		if (updValues == null)
			return;
		StringBuilder sb = new StringBuilder("update ").append(table()).append(" set ");
		List<Object> vals = new ArrayList<Object>();
		List<Integer> cols = new ArrayList<Integer>();
		for (int i = 0; i < fields.length; i++) {
			if (updValues[i] != null) {
				sb.append(cols.isEmpty() ? "" : ", ").append(quote(fields[i].getColumnName())).append(" = ?");
				vals.add(updValues[i]);
				cols.add(i);
			}
		}
		sb.append(where(keys, vals, cols));
		run(sb.toString(), vals, cols, false);
		// Key columns that were just updated take their new values, so the re-fetch finds the row:
		// changing id from 5 to 6 re-reads it with id = 6.
		for (int c : keyColumns())
			if (updValues[c] != null)
				keys[c] = updValues[c];
		updValues = null;
		replaceRow(fetchRow(keys));
	}

	public void insertRow() throws SQLException {
		checkClosed();
		checkUpdatable();
		// The call needs moveToInsertRow and at least one set column; only set columns are listed,
		// so the others get whatever the table gives them.
		if (!onInsertRow || updValues == null)
			throw Error.createSQLException("[E50065]ResultSet: not on the insert row", ReplaceEnum.excStr.getReplaceStr() + 50065, 50065);
		StringBuilder names = new StringBuilder();
		StringBuilder marks = new StringBuilder();
		List<Object> vals = new ArrayList<Object>();
		List<Integer> cols = new ArrayList<Integer>();
		for (int i = 0; i < fields.length; i++) {
			if (updValues[i] != null) {
				names.append(cols.isEmpty() ? "" : ", ").append(quote(fields[i].getColumnName()));
				marks.append(cols.isEmpty() ? "?" : ", ?");
				vals.add(updValues[i]);
				cols.add(i);
			}
		}
		run("insert into " + table() + " (" + names + ") values (" + marks + ")", vals, cols, false);
		// with the whole primary key given the new row is fetched and appended
		boolean keyed = true;
		// The row is fetched back only if every key column is a primary key that was given a
		// value. With no primary key, the fallback key columns are not primary keys, so nothing is
		// appended. An appended row goes to the end of rowData.
		for (int c : keyColumns())
			keyed &= fields[c].isPrimaryKey() && updValues[c] != null;
		Object[] keys = updValues;
		updValues = null;
		if (keyed) {
			byte[][] row = fetchRow(keys);
			if (row != null)
				rowData.addRow(row);
		}
	}

	public void deleteRow() throws SQLException {
		checkClosed();
		checkUpdatable();
		Object[] keys = keyValues();
		List<Object> vals = new ArrayList<Object>();
		List<Integer> cols = new ArrayList<Integer>();
		// Example: deleting the row at index 2 of 5 removes it and sets the index to 1, so the
		// next call to next returns the former fourth row, which is now at index 2.
		run("delete from " + table() + where(keys, vals, cols), vals, cols, false);
		// the cursor stays before the row that followed
		rowData.removeCurrRow();
		rowData.setIndex(rowData.getIndex() - 1);
		thisRow = null;
	}

	public void refreshRow() throws SQLException {
		checkClosed();
		checkUpdatable();
		// The row is re-read from the server using the current key values, and any pending column
		// updates are then dropped.
		replaceRow(fetchRow(keyValues()));
		updValues = null;
	}

	public void cancelRowUpdates() throws SQLException {
		checkClosed();
		updValues = null;
	}

	public void moveToInsertRow() throws SQLException {
		checkClosed();
		checkUpdatable();
		// The insert row starts with no columns set.
		updValues = null;
		onInsertRow = true;
	}

	public void moveToCurrentRow() throws SQLException {
		checkClosed();
		moved();
	}

	public boolean rowUpdated() throws SQLException {
		checkClosed();
		// The three row* methods always return false.
		return false;
	}

	public boolean rowInserted() throws SQLException {
		checkClosed();
		return false;
	}

	public boolean rowDeleted() throws SQLException {
		checkClosed();
		return false;
	}

	public void updateNull(int columnIndex) throws SQLException {
		update(columnIndex, null);
	}

	public void updateBoolean(int columnIndex, boolean x) throws SQLException {
		update(columnIndex, x);
	}

	public void updateByte(int columnIndex, byte x) throws SQLException {
		update(columnIndex, x);
	}

	public void updateShort(int columnIndex, short x) throws SQLException {
		update(columnIndex, x);
	}

	public void updateInt(int columnIndex, int x) throws SQLException {
		update(columnIndex, x);
	}

	public void updateLong(int columnIndex, long x) throws SQLException {
		update(columnIndex, x);
	}

	public void updateFloat(int columnIndex, float x) throws SQLException {
		update(columnIndex, x);
	}

	public void updateDouble(int columnIndex, double x) throws SQLException {
		update(columnIndex, x);
	}

	public void updateBigDecimal(int columnIndex, BigDecimal x) throws SQLException {
		update(columnIndex, x);
	}

	public void updateString(int columnIndex, String x) throws SQLException {
		update(columnIndex, x);
	}

	public void updateNString(int columnIndex, String x) throws SQLException {
		update(columnIndex, x);
	}

	public void updateBytes(int columnIndex, byte[] x) throws SQLException {
		update(columnIndex, x);
	}

	public void updateDate(int columnIndex, Date x) throws SQLException {
		update(columnIndex, x);
	}

	public void updateTime(int columnIndex, Time x) throws SQLException {
		update(columnIndex, x);
	}

	public void updateTimestamp(int columnIndex, Timestamp x) throws SQLException {
		update(columnIndex, x);
	}

	public void updateObject(int columnIndex, Object x) throws SQLException {
		update(columnIndex, x);
	}

	public void updateObject(int columnIndex, Object x, int scaleOrLength) throws SQLException {
		update(columnIndex, x);
	}

	public void updateBlob(int columnIndex, java.sql.Blob x) throws SQLException {
		update(columnIndex, x);
	}

	public void updateClob(int columnIndex, java.sql.Clob x) throws SQLException {
		update(columnIndex, x);
	}

	public void updateNClob(int columnIndex, java.sql.NClob x) throws SQLException {
		update(columnIndex, x);
	}

	public void updateSQLXML(int columnIndex, java.sql.SQLXML x) throws SQLException {
		// The XML value is stored as its string.
		update(columnIndex, x == null ? null : x.getString());
	}

	public void updateBinaryStream(int columnIndex, InputStream x, long length) throws SQLException {
		// The stream is read whole at this point, up to length bytes, and stored as bytes until
		// the row is written.
		update(columnIndex, PreparedStatement.readAll(x, length));
	}

	public void updateBinaryStream(int columnIndex, InputStream x, int length) throws SQLException {
		updateBinaryStream(columnIndex, x, (long) length);
	}

	public void updateBinaryStream(int columnIndex, InputStream x) throws SQLException {
		// Long.MAX_VALUE passes as the length, so readAll takes whatever the stream holds.
		updateBinaryStream(columnIndex, x, Long.MAX_VALUE);
	}

	public void updateBlob(int columnIndex, InputStream x, long length) throws SQLException {
		updateBinaryStream(columnIndex, x, length);
	}

	public void updateBlob(int columnIndex, InputStream x) throws SQLException {
		updateBinaryStream(columnIndex, x, Long.MAX_VALUE);
	}

	public void updateAsciiStream(int columnIndex, InputStream x, long length) throws SQLException {
		byte[] b = PreparedStatement.readAll(x, length);
		// The bytes are decoded as US-ASCII; a null from readAll is stored as an update to SQL
		// NULL.
		update(columnIndex, b == null ? null : new String(b, StandardCharsets.US_ASCII));
	}

	public void updateAsciiStream(int columnIndex, InputStream x, int length) throws SQLException {
		updateAsciiStream(columnIndex, x, (long) length);
	}

	public void updateAsciiStream(int columnIndex, InputStream x) throws SQLException {
		updateAsciiStream(columnIndex, x, Long.MAX_VALUE);
	}

	public void updateCharacterStream(int columnIndex, Reader x, long length) throws SQLException {
		// The reader is read whole at this point and the resulting value stored; the N and Clob
		// variants all come through here.
		update(columnIndex, PreparedStatement.readAll(x, length));
	}

	public void updateCharacterStream(int columnIndex, Reader x, int length) throws SQLException {
		updateCharacterStream(columnIndex, x, (long) length);
	}

	public void updateCharacterStream(int columnIndex, Reader x) throws SQLException {
		updateCharacterStream(columnIndex, x, Long.MAX_VALUE);
	}

	public void updateNCharacterStream(int columnIndex, Reader x, long length) throws SQLException {
		updateCharacterStream(columnIndex, x, length);
	}

	public void updateNCharacterStream(int columnIndex, Reader x) throws SQLException {
		updateCharacterStream(columnIndex, x, Long.MAX_VALUE);
	}

	public void updateClob(int columnIndex, Reader x, long length) throws SQLException {
		updateCharacterStream(columnIndex, x, length);
	}

	public void updateClob(int columnIndex, Reader x) throws SQLException {
		updateCharacterStream(columnIndex, x, Long.MAX_VALUE);
	}

	public void updateNClob(int columnIndex, Reader x, long length) throws SQLException {
		updateCharacterStream(columnIndex, x, length);
	}

	public void updateNClob(int columnIndex, Reader x) throws SQLException {
		updateCharacterStream(columnIndex, x, Long.MAX_VALUE);
	}

	public void updateRef(int columnIndex, java.sql.Ref x) throws SQLException {
		throw SQLCommon.unSupportException("updateRef", "int");
	}

	public void updateArray(int columnIndex, java.sql.Array x) throws SQLException {
		throw SQLCommon.unSupportException("updateArray", "int");
	}

	public void updateRowId(int columnIndex, java.sql.RowId x) throws SQLException {
		throw SQLCommon.unSupportException("updateRowId", "int");
	}

	public void updateNull(String columnLabel) throws SQLException {
		// Each by-label update resolves through findColumn first, so an unknown label fails with
		// E50079 before the updatable check.
		updateNull(findColumn(columnLabel));
	}

	public void updateBoolean(String columnLabel, boolean x) throws SQLException {
		updateBoolean(findColumn(columnLabel), x);
	}

	public void updateByte(String columnLabel, byte x) throws SQLException {
		updateByte(findColumn(columnLabel), x);
	}

	public void updateShort(String columnLabel, short x) throws SQLException {
		updateShort(findColumn(columnLabel), x);
	}

	public void updateInt(String columnLabel, int x) throws SQLException {
		updateInt(findColumn(columnLabel), x);
	}

	public void updateLong(String columnLabel, long x) throws SQLException {
		updateLong(findColumn(columnLabel), x);
	}

	public void updateFloat(String columnLabel, float x) throws SQLException {
		updateFloat(findColumn(columnLabel), x);
	}

	public void updateDouble(String columnLabel, double x) throws SQLException {
		updateDouble(findColumn(columnLabel), x);
	}

	public void updateBigDecimal(String columnLabel, BigDecimal x) throws SQLException {
		updateBigDecimal(findColumn(columnLabel), x);
	}

	public void updateString(String columnLabel, String x) throws SQLException {
		updateString(findColumn(columnLabel), x);
	}

	public void updateNString(String columnLabel, String x) throws SQLException {
		updateNString(findColumn(columnLabel), x);
	}

	public void updateBytes(String columnLabel, byte[] x) throws SQLException {
		updateBytes(findColumn(columnLabel), x);
	}

	public void updateDate(String columnLabel, Date x) throws SQLException {
		updateDate(findColumn(columnLabel), x);
	}

	public void updateTime(String columnLabel, Time x) throws SQLException {
		updateTime(findColumn(columnLabel), x);
	}

	public void updateTimestamp(String columnLabel, Timestamp x) throws SQLException {
		updateTimestamp(findColumn(columnLabel), x);
	}

	public void updateObject(String columnLabel, Object x) throws SQLException {
		updateObject(findColumn(columnLabel), x);
	}

	public void updateObject(String columnLabel, Object x, int scaleOrLength) throws SQLException {
		updateObject(findColumn(columnLabel), x, scaleOrLength);
	}

	public void updateBlob(String columnLabel, java.sql.Blob x) throws SQLException {
		updateBlob(findColumn(columnLabel), x);
	}

	public void updateBlob(String columnLabel, InputStream x, long length) throws SQLException {
		updateBlob(findColumn(columnLabel), x, length);
	}

	public void updateBlob(String columnLabel, InputStream x) throws SQLException {
		updateBlob(findColumn(columnLabel), x);
	}

	public void updateClob(String columnLabel, java.sql.Clob x) throws SQLException {
		updateClob(findColumn(columnLabel), x);
	}

	public void updateClob(String columnLabel, Reader x, long length) throws SQLException {
		updateClob(findColumn(columnLabel), x, length);
	}

	public void updateClob(String columnLabel, Reader x) throws SQLException {
		updateClob(findColumn(columnLabel), x);
	}

	public void updateNClob(String columnLabel, java.sql.NClob x) throws SQLException {
		updateNClob(findColumn(columnLabel), x);
	}

	public void updateNClob(String columnLabel, Reader x, long length) throws SQLException {
		updateNClob(findColumn(columnLabel), x, length);
	}

	public void updateNClob(String columnLabel, Reader x) throws SQLException {
		updateNClob(findColumn(columnLabel), x);
	}

	public void updateSQLXML(String columnLabel, java.sql.SQLXML x) throws SQLException {
		updateSQLXML(findColumn(columnLabel), x);
	}

	public void updateBinaryStream(String columnLabel, InputStream x, long length) throws SQLException {
		updateBinaryStream(findColumn(columnLabel), x, length);
	}

	public void updateBinaryStream(String columnLabel, InputStream x, int length) throws SQLException {
		updateBinaryStream(findColumn(columnLabel), x, length);
	}

	public void updateBinaryStream(String columnLabel, InputStream x) throws SQLException {
		updateBinaryStream(findColumn(columnLabel), x);
	}

	public void updateAsciiStream(String columnLabel, InputStream x, long length) throws SQLException {
		updateAsciiStream(findColumn(columnLabel), x, length);
	}

	public void updateAsciiStream(String columnLabel, InputStream x, int length) throws SQLException {
		updateAsciiStream(findColumn(columnLabel), x, length);
	}

	public void updateAsciiStream(String columnLabel, InputStream x) throws SQLException {
		updateAsciiStream(findColumn(columnLabel), x);
	}

	public void updateCharacterStream(String columnLabel, Reader x, long length) throws SQLException {
		updateCharacterStream(findColumn(columnLabel), x, length);
	}

	public void updateCharacterStream(String columnLabel, Reader x, int length) throws SQLException {
		updateCharacterStream(findColumn(columnLabel), x, length);
	}

	public void updateCharacterStream(String columnLabel, Reader x) throws SQLException {
		updateCharacterStream(findColumn(columnLabel), x);
	}

	public void updateNCharacterStream(String columnLabel, Reader x, long length) throws SQLException {
		updateNCharacterStream(findColumn(columnLabel), x, length);
	}

	public void updateNCharacterStream(String columnLabel, Reader x) throws SQLException {
		updateNCharacterStream(findColumn(columnLabel), x);
	}

	public void updateRef(String columnLabel, java.sql.Ref x) throws SQLException {
		updateRef(findColumn(columnLabel), x);
	}

	public void updateArray(String columnLabel, java.sql.Array x) throws SQLException {
		updateArray(findColumn(columnLabel), x);
	}

	public void updateRowId(String columnLabel, java.sql.RowId x) throws SQLException {
		updateRowId(findColumn(columnLabel), x);
	}
}
