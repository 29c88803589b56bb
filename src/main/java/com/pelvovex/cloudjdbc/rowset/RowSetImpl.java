/*
 * Wraps a JDBC ResultSet, produced by a CallableStatement, in a connected RowSet. setCommand or
 * execute prepares the statement, the set* methods bind its parameters, and execute runs it into
 * innerRS; cursor, getter and updater calls then pass straight through to innerRS. getConnection
 * supplies the connection from one of three sources, tried in order: a still-open held Connection,
 * a JNDI data source name, or URL plus user name and password. Nearly every delegating method
 * first rejects a rowset whose closed flag is set. When no query has run yet, getters return null,
 * zero or false instead of failing. Registered listeners all receive one shared RowSetEvent when
 * the cursor moves, a row changes or the whole rowset changes.
 */
package com.pelvovex.cloudjdbc.rowset;

import com.pelvovex.cloudjdbc.Driver;
import com.pelvovex.common.ReplaceEnum;
import com.pelvovex.common.SQLCommon;
import com.pelvovex.pool.XgDataSource;

import java.io.InputStream;
import java.io.Reader;
import java.io.Serializable;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.sql.DataSource;
import javax.sql.RowSet;
import javax.sql.RowSetEvent;
import javax.sql.RowSetListener;
import javax.sql.RowSetMetaData;
import javax.sql.rowset.Joinable;

/**
 * Simple JavaBeans compliant RowSet - lots of properties and add/remove event
 * listener.
 */
public class RowSetImpl implements RowSet, Joinable, Serializable {
	// JDBC 连接
	protected Connection rowsetConnection;

	/**
	 * Statement prepared by setCommand, or by execute when none exists yet. The parameter setters
	 * silently do nothing while it is null. close() releases it.
	 */
	protected CallableStatement rowCstm;

	/**
	 * Result of the most recent execute(); null until then. While it is null, every ResultSet
	 * delegate returns a default value. next() casts it to the driver's own ResultSet class.
	 */
	protected ResultSet innerRS;

	// 行集事件
	protected RowSetEvent event;

	// 数据库连接信息
	protected String command;

	/**
	 * Connection URL. getConnection reads it only when no open connection is held and no data
	 * source name is set. setDataSourceName also reads it to configure a newly bound data source.
	 */
	protected String url;

	/**
	 * User name, used by the URL branch of getConnection and by the JNDI branch, which passes
	 * credentials only when both this and the password are non-null.
	 */
	protected String username;

	/**
	 * Password, paired with username in both the JNDI and the URL connection branches of
	 * getConnection.
	 */
	protected String password;

	protected Properties props;

	// 行集类型
	protected int rowsetType;

	// 行集并发属性
	protected int concurrency;

	// 最大字段大小
	protected int maxFieldSize;

	// 最大获取记录数
	protected int maxRows;

	// 查询超时时间
	protected int queryTimeout;

	// 一次批量获取记录行数
	protected int fetchSize;

	// 默认为只读
	protected boolean readOnly;

	// 行集遍历方向
	protected int fetchDirection;

	// 判断行集是否关闭
	protected boolean isClosed;

	// 行集监听列表，当行集记录改变或者游标移动的之后需要通知监听者刷新数据
	protected Vector<RowSetListener> eventListener;

	/**
	 * Starts with defaults and no connection, so execute or setCommand must be able to reach a
	 * data source name or a URL through getConnection.
	 */
	public RowSetImpl() {
		commonInit();
	}

	/**
	 * Adopts the caller's connection. getConnection reuses it while it stays open, and close()
	 * closes it, so the rowset ends that connection's life when the rowset itself is closed.
	 */
	public RowSetImpl(Connection initConn) {
		commonInit();
		rowsetConnection = initConn;
	}

	/**
	 * Defaults are forward-only, read-only and forward fetching. The single RowSetEvent, with this
	 * rowset as its source, is created here and reused for every notification.
	 */
	private void commonInit() {
		command = null;
		concurrency = ResultSet.CONCUR_READ_ONLY;
		fetchDirection = ResultSet.FETCH_FORWARD;
		rowsetType = ResultSet.TYPE_FORWARD_ONLY;
		readOnly = true;
		event = new RowSetEvent(this);
		eventListener = new Vector<RowSetListener>();
	}

	/**
	 * checkRowIndexType(row) rejects a negative row on a forward-only rowset before innerRS is
	 * touched: absolute(-1) throws under TYPE_FORWARD_ONLY, while absolute(3) passes. Listeners
	 * hear cursorMoved only when innerRS reports that the move succeeded.
	 */
	@Override
	public boolean absolute(int row) throws SQLException {
		checkRowSetClosed();
		checkRowIndexType(row);
		boolean moved = false;
		if (innerRS != null) {
			moved = innerRS.absolute(row);
			// 如果行集移动了行需要通知监听者
			if (moved) {
				notifyCursorMoved();
			}
		}
		return moved;
	}

	/**
	 * Unlike the other movers, this neither checks the rowset type nor tests whether the cursor
	 * actually moved. Listeners are notified every time a result set exists.
	 */
	@Override
	public void afterLast() throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			innerRS.afterLast();
			notifyCursorMoved();
		}
	}

	/**
	 * Passing -1 makes any forward-only rowset reject this call. If the cursor is already before
	 * the first row, it returns early and no cursorMoved event fires.
	 */
	@Override
	public void beforeFirst() throws SQLException {
		checkRowSetClosed();
		checkRowIndexType(-1);
		if (innerRS != null) {
			if (innerRS.isBeforeFirst()) {
				return;
			}
			innerRS.beforeFirst();
			notifyCursorMoved();
		}
	}

	/**
	 * rowChanged is sent even when no result set exists, because the notification sits outside the
	 * null check.
	 */
	@Override
	public void cancelRowUpdates() throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			innerRS.cancelRowUpdates();
		}
		notifyRowChanged();
	}

	public void clearWarnings() throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			innerRS.clearWarnings();
		}
	}

	/**
	 * Releases resources in dependency order: result set, then statement, then connection. The
	 * connection is closed only if it is still open. Listeners are cleared before
	 * notifyRowSetChanged runs, so that final notification reaches no one. The closed flag is set
	 * last, so an exception from any close call leaves the rowset still usable. There is no closed
	 * check, so the method may be called again.
	 */
	public void close() throws SQLException {
		if (innerRS != null) {
			innerRS.close();
		}

		if (rowCstm != null) {
			rowCstm.close();
		}
		if (rowsetConnection != null && !rowsetConnection.isClosed()) {
			rowsetConnection.close();
		}
		eventListener.clear();
		notifyRowSetChanged();
		isClosed = true;
	}

	/**
	 * Requires a concurrency other than CONCUR_READ_ONLY. commonInit defaults to read-only, so
	 * setConcurrency(ResultSet.CONCUR_UPDATABLE) must be called before any row can be deleted.
	 */
	public void deleteRow() throws SQLException {
		checkRowSetClosed();
		checkRowSetUpdatableType();
		if (innerRS != null) {
			innerRS.deleteRow();
			notifyRowChanged();
		}
	}

	/**
	 * Returns -1 when no result set exists. The label overloads pass that -1 to the index
	 * overloads, which also see innerRS as null and return their defaults. A label-based read
	 * before execute() therefore yields null, zero or false instead of an error.
	 */
	public int findColumn(String columnLabel) throws SQLException {
		int colIndex = -1;
		checkRowSetClosed();
		if (innerRS != null) {
			colIndex = innerRS.findColumn(columnLabel);
		}
		return colIndex;
	}

	/**
	 * Forward-only rowsets are rejected through the -1 index check. If the cursor already sits on
	 * the first row, the method reports true without moving or notifying. Otherwise listeners are
	 * notified whatever first() returned.
	 */
	public boolean first() throws SQLException {
		checkRowSetClosed();
		checkRowIndexType(-1);
		boolean moveFirst = false;
		if (innerRS != null) {
			if (innerRS.isFirst()) {
				moveFirst = true;
			} else {
				moveFirst = innerRS.first();
				notifyCursorMoved();
			}
		}
		return moveFirst;
	}

	/**
	 * Serves as the pattern for every index-based getter below: check the closed flag, then return
	 * innerRS's value for that column, or null when no query has run.
	 */
	public Array getArray(int columnIndex) throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			return innerRS.getArray(columnIndex);
		}
		return null;
	}

	/**
	 * The pattern for every label-based getter: findColumn resolves the label to an index, then
	 * the index overload does the work. The closed check therefore runs twice.
	 */
	public Array getArray(String columnLabel) throws SQLException {
		return getArray(findColumn(columnLabel));
	}

	public InputStream getAsciiStream(int columnIndex) throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			return innerRS.getAsciiStream(columnIndex);
		}
		return null;
	}

	public InputStream getAsciiStream(String columnLabel) throws SQLException {
		return getAsciiStream(findColumn(columnLabel));
	}

	public BigDecimal getBigDecimal(int columnIndex) throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			return innerRS.getBigDecimal(columnIndex);
		}
		return null;
	}

	public BigDecimal getBigDecimal(String columnLabel) throws SQLException {
		return getBigDecimal(findColumn(columnLabel));
	}

	/**
	 * Passes the requested scale through unchanged to the deprecated ResultSet overload.
	 */
	@SuppressWarnings("deprecation")
	public BigDecimal getBigDecimal(int columnIndex, int scale)
			throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			return innerRS.getBigDecimal(columnIndex, scale);
		}
		return null;
	}

	@SuppressWarnings("deprecation")
	public BigDecimal getBigDecimal(String columnLabel, int scale)
			throws SQLException {
		return getBigDecimal(findColumn(columnLabel), scale);
	}

	public InputStream getBinaryStream(int columnIndex) throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			return innerRS.getBinaryStream(columnIndex);
		}
		return null;
	}

	public InputStream getBinaryStream(String columnLabel) throws SQLException {
		return getBinaryStream(findColumn(columnLabel));
	}

	public Blob getBlob(int columnIndex) throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			return innerRS.getBlob(columnIndex);
		}
		return null;
	}

	public Blob getBlob(String columnLabel) throws SQLException {
		return getBlob(findColumn(columnLabel));
	}

	/**
	 * The primitive getters fall back to false or 0 when no result set exists. That fallback
	 * cannot be told apart from a real false or 0. wasNull() returns true in that same situation.
	 */
	public boolean getBoolean(int columnIndex) throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			return innerRS.getBoolean(columnIndex);
		}
		return false;
	}

	public boolean getBoolean(String columnLabel) throws SQLException {
		return getBoolean(findColumn(columnLabel));
	}

	public byte getByte(int columnIndex) throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			return innerRS.getByte(columnIndex);
		}
		return 0;
	}

	public byte getByte(String columnLabel) throws SQLException {
		return getByte(findColumn(columnLabel));
	}

	public byte[] getBytes(int columnIndex) throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			return innerRS.getBytes(columnIndex);
		}
		return null;
	}

	public byte[] getBytes(String columnLabel) throws SQLException {
		return getBytes(findColumn(columnLabel));
	}

	public Reader getCharacterStream(int columnIndex) throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			return innerRS.getCharacterStream(columnIndex);
		}
		return null;
	}

	public Reader getCharacterStream(String columnLabel) throws SQLException {
		return getCharacterStream(findColumn(columnLabel));
	}

	public Clob getClob(int columnIndex) throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			return innerRS.getClob(columnIndex);
		}
		return null;
	}

	public Clob getClob(String columnLabel) throws SQLException {
		return getClob(findColumn(columnLabel));
	}

	/**
	 * Reports the stored setting, not innerRS's concurrency. The stored value is what gets passed
	 * to prepareCall and what checkRowSetUpdatableType tests.
	 */
	public int getConcurrency() throws SQLException {
		return concurrency;
	}

	public String getCursorName() throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			return innerRS.getCursorName();
		}
		return null;
	}

	public Date getDate(int columnIndex) throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			return innerRS.getDate(columnIndex);
		}
		return null;
	}

	public Date getDate(String columnLabel) throws SQLException {
		return getDate(findColumn(columnLabel));
	}

	public Date getDate(int columnIndex, Calendar cal) throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			return innerRS.getDate(columnIndex, cal);
		}
		return null;
	}

	public Date getDate(String columnLabel, Calendar cal) throws SQLException {
		return getDate(findColumn(columnLabel), cal);
	}

	public double getDouble(int columnIndex) throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			return innerRS.getDouble(columnIndex);
		}
		return 0;
	}

	public double getDouble(String columnLabel) throws SQLException {
		return getDouble(findColumn(columnLabel));
	}

	/**
	 * Returns the field that execute copies onto the statement, not the live hint of innerRS.
	 */
	public int getFetchDirection() throws SQLException {
		return fetchDirection;
	}

	public int getFetchSize() throws SQLException {
		return fetchSize;
	}

	public float getFloat(int columnIndex) throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			return innerRS.getFloat(columnIndex);
		}
		return 0;
	}

	public float getFloat(String columnLabel) throws SQLException {
		return getFloat(findColumn(columnLabel));
	}

	/**
	 * Returns 0 when no result set exists.
	 */
	public int getHoldability() throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			return innerRS.getHoldability();
		}
		return 0;
	}

	public int getInt(int columnIndex) throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			return innerRS.getInt(columnIndex);
		}
		return 0;
	}

	public int getInt(String columnLabel) throws SQLException {
		return getInt(findColumn(columnLabel));
	}

	public long getLong(int columnIndex) throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			return innerRS.getLong(columnIndex);
		}
		return 0;
	}

	public long getLong(String columnLabel) throws SQLException {
		return getLong(findColumn(columnLabel));
	}

	/**
	 * Returns innerRS's own metadata on each call. getRowSetMetaData instead returns the wrapper
	 * built once per execute.
	 */
	public ResultSetMetaData getMetaData() throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			return innerRS.getMetaData();
		}
		return null;
	}

	public Reader getNCharacterStream(int columnIndex) throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			return innerRS.getNCharacterStream(columnIndex);
		}
		return null;
	}

	public Reader getNCharacterStream(String columnLabel) throws SQLException {
		return getNCharacterStream(findColumn(columnLabel));
	}

	public NClob getNClob(int columnIndex) throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			return innerRS.getNClob(columnIndex);
		}
		return null;
	}

	public NClob getNClob(String columnLabel) throws SQLException {
		return getNClob(findColumn(columnLabel));
	}

	/**
	 * Delegates to getString, so national-character columns are read exactly like ordinary
	 * strings.
	 */
	public String getNString(int columnIndex) throws SQLException {
		return getString(columnIndex);
	}

	public String getNString(String columnLabel) throws SQLException {
		return getNString(findColumn(columnLabel));
	}

	public Object getObject(int columnIndex) throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			return innerRS.getObject(columnIndex);
		}
		return null;
	}

	public Object getObject(String columnLabel) throws SQLException {
		return getObject(findColumn(columnLabel));
	}

	public Object getObject(int columnIndex, Map<String, Class<?>> maps)
			throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			return innerRS.getObject(columnIndex, maps);
		}
		return null;
	}

	public Object getObject(String columnLabel, Map<String, Class<?>> maps)
			throws SQLException {
		return getObject(findColumn(columnLabel), maps);
	}

	public Ref getRef(int columnIndex) throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			return innerRS.getRef(columnIndex);
		}
		return null;
	}

	public Ref getRef(String columnLabel) throws SQLException {
		return getRef(findColumn(columnLabel));
	}

	/**
	 * Gives 0 when no result set exists, the same value JDBC uses for "no current row".
	 */
	public int getRow() throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			return innerRS.getRow();
		}
		return 0;
	}

	public RowId getRowId(int columnIndex) throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			return innerRS.getRowId(columnIndex);
		}
		return null;
	}

	public RowId getRowId(String columnLabel) throws SQLException {
		return getRowId(findColumn(columnLabel));
	}

	public SQLXML getSQLXML(int columnIndex) throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			return innerRS.getSQLXML(columnIndex);
		}
		return null;
	}

	public SQLXML getSQLXML(String columnLabel) throws SQLException {
		return getSQLXML(findColumn(columnLabel));
	}

	public short getShort(int columnIndex) throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			return innerRS.getShort(columnIndex);
		}
		return 0;
	}

	public short getShort(String columnLabel) throws SQLException {
		return getShort(findColumn(columnLabel));
	}

	/**
	 * Returns whatever statement innerRS reports, or null before the first execute.
	 */
	public Statement getStatement() throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			return innerRS.getStatement();
		}
		return null;
	}

	public String getString(int columnIndex) throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			return innerRS.getString(columnIndex);
		}
		return null;
	}

	public String getString(String columnLabel) throws SQLException {
		return getString(findColumn(columnLabel));
	}

	public Time getTime(int columnIndex) throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			return innerRS.getTime(columnIndex);
		}
		return null;
	}

	public Time getTime(String columnLabel) throws SQLException {
		return getTime(findColumn(columnLabel));
	}

	public Time getTime(int columnIndex, Calendar cal) throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			return innerRS.getTime(columnIndex, cal);
		}
		return null;
	}

	public Time getTime(String columnLabel, Calendar cal) throws SQLException {
		return getTime(findColumn(columnLabel), cal);
	}

	public Timestamp getTimestamp(int columnIndex) throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			return innerRS.getTimestamp(columnIndex);
		}
		return null;
	}

	public Timestamp getTimestamp(String columnLabel) throws SQLException {
		return getTimestamp(findColumn(columnLabel));
	}

	public Timestamp getTimestamp(int columnIndex, Calendar cal)
			throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			return innerRS.getTimestamp(columnIndex, cal);
		}
		return null;
	}

	public Timestamp getTimestamp(String columnLabel, Calendar cal)
			throws SQLException {
		return getTimestamp(findColumn(columnLabel), cal);
	}

	/**
	 * Returns the stored type. setCommand and execute pass it to prepareCall, and
	 * checkRowIndexType tests it for TYPE_FORWARD_ONLY.
	 */
	public int getType() throws SQLException {
		return rowsetType;
	}

	public URL getURL(int columnIndex) throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			return innerRS.getURL(columnIndex);
		}
		return null;
	}

	public URL getURL(String columnLabel) throws SQLException {
		return getURL(findColumn(columnLabel));
	}

	@SuppressWarnings("deprecation")
	public InputStream getUnicodeStream(int columnIndex) throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			return innerRS.getUnicodeStream(columnIndex);
		}
		return null;
	}

	public InputStream getUnicodeStream(String columnLabel) throws SQLException {
		return getUnicodeStream(findColumn(columnLabel));
	}

	public SQLWarning getWarnings() throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			return innerRS.getWarnings();
		}
		return null;
	}

	/**
	 * Requires updatable concurrency, like deleteRow and updateRow. rowChanged fires only after
	 * innerRS accepts the insert.
	 */
	public void insertRow() throws SQLException {
		checkRowSetClosed();
		checkRowSetUpdatableType();
		if (innerRS != null) {
			innerRS.insertRow();
			notifyRowChanged();
		}
	}

	/**
	 * The four position queries below return false when no result set exists, so "no query yet"
	 * reads as "somewhere in the middle".
	 */
	public boolean isAfterLast() throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			return innerRS.isAfterLast();
		}
		return false;
	}

	public boolean isBeforeFirst() throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			return innerRS.isBeforeFirst();
		}
		return false;
	}

	/**
	 * Reads the flag directly without a closed check, so it stays callable after close().
	 */
	public boolean isClosed() throws SQLException {
		return isClosed;
	}

	public boolean isFirst() throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			return innerRS.isFirst();
		}
		return false;
	}

	public boolean isLast() throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			return innerRS.isLast();
		}
		return false;
	}

	/**
	 * Unlike first(), this performs no forward-only check and no is-already-last shortcut.
	 * Listeners are notified only when last() returns true.
	 */
	public boolean last() throws SQLException {
		checkRowSetClosed();
		boolean moveLast = false;
		if (innerRS != null) {
			moveLast = innerRS.last();
			if (moveLast) {
				notifyCursorMoved();
			}
		}
		return moveLast;
	}

	/**
	 * Requires updatable concurrency, because leaving the insert row is only meaningful on an
	 * updatable result.
	 */
	public void moveToCurrentRow() throws SQLException {
		checkRowSetClosed();
		checkRowSetUpdatableType();
		if (innerRS != null) {
			innerRS.moveToCurrentRow();
		}
	}

	/**
	 * Requires updatable concurrency. Column updates made after this call go to the insert row
	 * until insertRow or moveToCurrentRow.
	 */
	public void moveToInsertRow() throws SQLException {
		checkRowSetClosed();
		checkRowSetUpdatableType();
		if (innerRS != null) {
			innerRS.moveToInsertRow();
		}
	}

	/**
	 * The cast requires innerRS to be the driver's own ResultSet; any other implementation raises
	 * ClassCastException. A connection is fetched only when that result set reports no more rows,
	 * and it is handed to its two-argument next. Otherwise null is passed. getConnection may open
	 * a new connection here if the held one has been closed.
	 */
	public boolean next() throws SQLException {
		checkRowSetClosed();
		boolean hasNext = false;
		if (innerRS != null) {
			com.pelvovex.cloudjdbc.ResultSet nextRS = 
					(com.pelvovex.cloudjdbc.ResultSet)innerRS;
			Connection conn = null;
			if (!nextRS.hasMoreRows()) {
				conn = getConnection();
			}
			hasNext = nextRS.next(true, conn);
			if (hasNext) {
				notifyCursorMoved();
			}
		}
		return hasNext;
	}

	/**
	 * Moving backwards is refused on a forward-only rowset, via the -1 index check. Listeners are
	 * notified only when the move succeeds.
	 */
	public boolean previous() throws SQLException {
		checkRowSetClosed();
		checkRowIndexType(-1);
		boolean moved = false;
		if (innerRS != null) {
			moved = innerRS.previous();
			if (moved) {
				notifyCursorMoved();
			}
		}
		return moved;
	}

	/**
	 * Reloads the current row from innerRS without notifying listeners.
	 */
	public void refreshRow() throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			innerRS.refreshRow();
		}
	}

	/**
	 * The offset itself goes to checkRowIndexType. relative(-2) fails under TYPE_FORWARD_ONLY,
	 * while relative(0) and relative(2) pass. cursorMoved fires only on success.
	 */
	public boolean relative(int row) throws SQLException {
		checkRowSetClosed();
		checkRowIndexType(row);
		boolean moved = false;
		if (innerRS != null) {
			moved = innerRS.relative(row);
			if (moved) {
				notifyCursorMoved();
			}
		}
		return moved;
	}

	/**
	 * The three row-status queries below return false when no result set exists.
	 */
	public boolean rowDeleted() throws SQLException {
		checkRowSetClosed();
		boolean rowDeleted = false;
		if (innerRS != null) {
			rowDeleted = innerRS.rowDeleted();
		}
		return rowDeleted;
	}

	public boolean rowInserted() throws SQLException {
		checkRowSetClosed();
		boolean rowInserted = false;
		if (innerRS != null) {
			rowInserted = innerRS.rowInserted();
		}
		return rowInserted;
	}

	public boolean rowUpdated() throws SQLException {
		checkRowSetClosed();
		boolean rowUpdated = false;
		if (innerRS != null) {
			rowUpdated = innerRS.rowUpdated();
		}
		return rowUpdated;
	}

	/**
	 * Only the current result set receives this hint. The fetchDirection field, which execute
	 * copies onto the statement, is left as it was. When no query has run, nothing happens.
	 */
	public void setFetchDirection(int direction) throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			innerRS.setFetchDirection(direction);
		}
	}

	/**
	 * Like setFetchDirection, this affects only innerRS. getFetchSize keeps returning the stored
	 * field.
	 */
	public void setFetchSize(int size) throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			innerRS.setFetchSize(size);
		}
	}

	/**
	 * The pattern for all column updaters below. They check only the closed flag, not concurrency.
	 * The updatable check and the rowChanged notification happen later, in updateRow or insertRow.
	 * With no result set, the value is dropped.
	 */
	public void updateArray(int columnIndex, Array array) throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			innerRS.updateArray(columnIndex, array);
		}
	}

	public void updateArray(String columnLabel, Array array)
			throws SQLException {
		updateArray(findColumn(columnLabel), array);
	}

	/**
	 * The stream updaters forward the stream unchanged, and any int or long length with it, to
	 * innerRS. The stream is read under innerRS's own rules.
	 */
	public void updateAsciiStream(int columnIndex, InputStream input)
			throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			innerRS.updateAsciiStream(columnIndex, input);
		}
	}

	public void updateAsciiStream(String columnLabel, InputStream input)
			throws SQLException {
		updateAsciiStream(findColumn(columnLabel), input);
	}

	public void updateAsciiStream(int columnIndex, InputStream input, int length)
			throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			innerRS.updateAsciiStream(columnIndex, input, length);
		}
	}

	public void updateAsciiStream(String columnLabel, InputStream input,
			int length) throws SQLException {
		updateAsciiStream(findColumn(columnLabel), input, length);
	}

	public void updateAsciiStream(int columnIndex, InputStream input, long length)
			throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			innerRS.updateAsciiStream(columnIndex, input, length);
		}
	}

	public void updateAsciiStream(String columnLabel, InputStream input,
			long length) throws SQLException {
		updateAsciiStream(findColumn(columnLabel), input, length);
	}

	public void updateBigDecimal(int columnIndex, BigDecimal x)
			throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			innerRS.updateBigDecimal(columnIndex, x);
		}
	}

	public void updateBigDecimal(String columnLabel, BigDecimal x)
			throws SQLException {
		updateBigDecimal(findColumn(columnLabel), x);
	}

	public void updateBinaryStream(int columnIndex, InputStream input)
			throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			innerRS.updateBinaryStream(columnIndex, input);
		}
	}

	public void updateBinaryStream(String columnLabel, InputStream input)
			throws SQLException {
		updateBinaryStream(findColumn(columnLabel), input);
	}

	public void updateBinaryStream(int columnIndex, InputStream input,
			int length) throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			innerRS.updateBinaryStream(columnIndex, input, length);
		}
	}

	public void updateBinaryStream(String columnLabel, InputStream input,
			int length) throws SQLException {
		updateBinaryStream(findColumn(columnLabel), input, length);
	}

	public void updateBinaryStream(int columnIndex, InputStream input,
			long length) throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			innerRS.updateBinaryStream(columnIndex, input, length);
		}
	}

	public void updateBinaryStream(String columnLabel, InputStream input,
			long length) throws SQLException {
		updateBinaryStream(findColumn(columnLabel), input, length);
	}

	public void updateBlob(int columnIndex, Blob blob) throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			innerRS.updateBlob(columnIndex, blob);
		}
	}

	public void updateBlob(String columnLabel, Blob blob) throws SQLException {
		updateBlob(findColumn(columnLabel), blob);
	}

	public void updateBlob(int columnIndex, InputStream input)
			throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			innerRS.updateBlob(columnIndex, input);
		}
	}

	public void updateBlob(String columnLabel, InputStream input)
			throws SQLException {
		updateBlob(findColumn(columnLabel), input);
	}

	public void updateBlob(int columnIndex, InputStream input, long length)
			throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			innerRS.updateBlob(columnIndex, input, length);
		}
	}

	public void updateBlob(String columnLabel, InputStream input, long length)
			throws SQLException {
		updateBlob(findColumn(columnLabel), input, length);
	}

	public void updateBoolean(int columnIndex, boolean x) throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			innerRS.updateBoolean(columnIndex, x);
		}
	}

	public void updateBoolean(String columnLabel, boolean x)
			throws SQLException {
		updateBoolean(findColumn(columnLabel), x);
	}

	public void updateByte(int columnIndex, byte x) throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			innerRS.updateByte(columnIndex, x);
		}
	}

	public void updateByte(String columnLabel, byte x) throws SQLException {
		updateByte(findColumn(columnLabel), x);
	}

	public void updateBytes(int columnIndex, byte[] x) throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			innerRS.updateBytes(columnIndex, x);
		}
	}

	public void updateBytes(String columnLabel, byte[] x) throws SQLException {
		updateBytes(findColumn(columnLabel), x);
	}

	public void updateCharacterStream(int columnIndex, Reader reader)
			throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			innerRS.updateCharacterStream(columnIndex, reader);
		}
	}

	public void updateCharacterStream(String columnLabel, Reader reader)
			throws SQLException {
		updateCharacterStream(findColumn(columnLabel), reader);
	}

	public void updateCharacterStream(int columnIndex, Reader reader, int length)
			throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			innerRS.updateCharacterStream(columnIndex, reader, length);
		}
	}

	public void updateCharacterStream(String columnLabel, Reader reader,
			int length) throws SQLException {
		updateCharacterStream(findColumn(columnLabel), reader, length);
	}

	public void updateCharacterStream(int columnIndex, Reader reader, long length) throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			innerRS.updateCharacterStream(columnIndex, reader, length);
		}
	}

	public void updateCharacterStream(String columnLabel, Reader reader,
			long length) throws SQLException {
		updateCharacterStream(findColumn(columnLabel), reader, length);
	}

	public void updateClob(int columnIndex, Clob clob) throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			innerRS.updateClob(columnIndex, clob);
		}
	}

	public void updateClob(String columnLabel, Clob clob) throws SQLException {
		updateClob(findColumn(columnLabel), clob);
	}

	public void updateClob(int columnIndex, Reader reader) throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			innerRS.updateClob(columnIndex, reader);
		}
	}

	public void updateClob(String columnLabel, Reader reader)
			throws SQLException {
		updateClob(findColumn(columnLabel), reader);
	}

	public void updateClob(int columnIndex, Reader reader, long length)
			throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			innerRS.updateClob(columnIndex, reader, length);
		}
	}

	public void updateClob(String columnLabel, Reader reader, long length)
			throws SQLException {
		updateClob(findColumn(columnLabel), reader, length);
	}

	public void updateDate(int columnIndex, Date x) throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			innerRS.updateDate(columnIndex, x);
		}
	}

	public void updateDate(String columnLabel, Date x) throws SQLException {
		updateDate(findColumn(columnLabel), x);
	}

	public void updateDouble(int columnIndex, double x) throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			innerRS.updateDouble(columnIndex, x);
		}
	}

	public void updateDouble(String columnLabel, double x) throws SQLException {
		updateDouble(findColumn(columnLabel), x);
	}

	public void updateFloat(int columnIndex, float x) throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			innerRS.updateFloat(columnIndex, x);
		}
	}

	public void updateFloat(String columnLabel, float x) throws SQLException {
		updateFloat(findColumn(columnLabel), x);
	}

	public void updateInt(int columnIndex, int x) throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			innerRS.updateInt(columnIndex, x);
		}
	}

	public void updateInt(String columnLabel, int x) throws SQLException {
		updateInt(findColumn(columnLabel), x);
	}

	public void updateLong(int columnIndex, long x) throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			innerRS.updateLong(columnIndex, x);
		}
	}

	public void updateLong(String columnLabel, long x) throws SQLException {
		updateLong(findColumn(columnLabel), x);
	}

	public void updateNCharacterStream(int columnIndex, Reader reader)
			throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			innerRS.updateNCharacterStream(columnIndex, reader);
		}
	}

	public void updateNCharacterStream(String columnLabel, Reader reader)
			throws SQLException {
		updateNCharacterStream(findColumn(columnLabel), reader);
	}

	public void updateNCharacterStream(int columnIndex, Reader reader, long length)
			throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			innerRS.updateNCharacterStream(columnIndex, reader, length);
		}
	}

	public void updateNCharacterStream(String columnLabel, Reader reader,
			long length) throws SQLException {
		updateNCharacterStream(findColumn(columnLabel), reader, length);
	}

	public void updateNClob(int columnIndex, NClob nclob) throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			innerRS.updateNClob(columnIndex, nclob);
		}
	}

	public void updateNClob(String columnLabel, NClob nClob) throws SQLException {
		updateNClob(findColumn(columnLabel), nClob);
	}

	public void updateNClob(int columnIndex, Reader reader) throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			innerRS.updateNClob(columnIndex, reader);
		}
	}

	public void updateNClob(String columnLabel, Reader reader)
			throws SQLException {
		updateNClob(findColumn(columnLabel), reader);
	}

	@Override
	public <T> T getObject(int columnIndex, Class<T> type) throws SQLException {
		return null;
	}

	@Override
	public <T> T getObject(String columnLabel, Class<T> type)
			throws SQLException {
		return null;
	}

	public void updateNClob(int columnIndex, Reader reader, long length)
			throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			innerRS.updateNClob(columnIndex, reader, length);
		}
	}

	public void updateNClob(String columnLabel, Reader reader, long length)
			throws SQLException {
		updateNClob(findColumn(columnLabel), reader, length);
	}

	public void updateNString(int columnIndex, String nString)
			throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			innerRS.updateNString(columnIndex, nString);
		}
	}

	public void updateNString(String columnLabel, String nString)
			throws SQLException {
		updateNString(findColumn(columnLabel), nString);
	}

	/**
	 * Marks the column as SQL NULL in the pending row changes. Like the other updaters, it does
	 * nothing when no result set exists.
	 */
	public void updateNull(int columnIndex) throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			innerRS.updateNull(columnIndex);
		}
	}

	public void updateNull(String columnLabel) throws SQLException {
		updateNull(findColumn(columnLabel));
	}

	public void updateObject(int columnIndex, Object x) throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			innerRS.updateObject(columnIndex, x);
		}
	}

	public void updateObject(String columnLabel, Object x) throws SQLException {
		updateObject(findColumn(columnLabel), x);
	}

	/**
	 * scaleOrLength goes unchanged to innerRS.
	 */
	public void updateObject(int columnIndex, Object x, int scaleOrLength)
			throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			innerRS.updateObject(columnIndex, x, scaleOrLength);
		}
	}

	public void updateObject(String columnLabel, Object x, int scaleOrLength)
			throws SQLException {
		updateObject(findColumn(columnLabel), x, scaleOrLength);
	}

	public void updateRef(int columnIndex, Ref x) throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			innerRS.updateRef(columnIndex, x);
		}
	}

	public void updateRef(String columnLabel, Ref x) throws SQLException {
		updateRef(findColumn(columnLabel), x);
	}

	/**
	 * Commits the pending column updates through innerRS. It requires updatable concurrency and
	 * notifies rowChanged only after innerRS accepts the row.
	 */
	public void updateRow() throws SQLException {
		checkRowSetClosed();
		checkRowSetUpdatableType();
		if (innerRS != null) {
			innerRS.updateRow();
			notifyRowChanged();
		}
	}

	public void updateRowId(int columnIndex, RowId x) throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			innerRS.updateRowId(columnIndex, x);
		}
	}

	public void updateRowId(String columnLabel, RowId x) throws SQLException {
		updateRowId(findColumn(columnLabel), x);
	}

	public void updateSQLXML(int columnIndex, SQLXML xmlObject)
			throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			innerRS.updateSQLXML(columnIndex, xmlObject);
		}
	}

	public void updateSQLXML(String columnLabel, SQLXML xmlObject)
			throws SQLException {
		updateSQLXML(findColumn(columnLabel), xmlObject);
	}

	public void updateShort(int columnIndex, short x) throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			innerRS.updateShort(columnIndex, x);
		}
	}

	public void updateShort(String columnLabel, short x) throws SQLException {
		updateShort(findColumn(columnLabel), x);
	}

	public void updateString(int columnIndex, String x) throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			innerRS.updateString(columnIndex, x);
		}
	}

	public void updateString(String columnLabel, String x) throws SQLException {
		updateString(findColumn(columnLabel), x);
	}

	public void updateTime(int columnIndex, Time x) throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			innerRS.updateTime(columnIndex, x);
		}
	}

	public void updateTime(String columnLabel, Time x) throws SQLException {
		updateTime(findColumn(columnLabel), x);
	}

	public void updateTimestamp(int columnIndex, Timestamp x)
			throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			innerRS.updateTimestamp(columnIndex, x);
		}
	}

	public void updateTimestamp(String columnLabel, Timestamp x)
			throws SQLException {
		updateTimestamp(findColumn(columnLabel), x);
	}

	/**
	 * Starts at true, so before any query it reports the last read as NULL. That matches the null,
	 * zero or false defaults the getters returned.
	 */
	public boolean wasNull() throws SQLException {
		boolean wasNull = true;
		checkRowSetClosed();
		if (innerRS != null) {
			wasNull = innerRS.wasNull();
		}
		return wasNull;
	}

	/**
	 * Reports true when no result set exists. Otherwise it answers from innerRS, not from this
	 * rowset's own type.
	 */
	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		boolean isWrapperFor = true;
		checkRowSetClosed();
		if (innerRS != null) {
			isWrapperFor = innerRS.isWrapperFor(iface);
		}
		return isWrapperFor;
	}

	/**
	 * Returns null when no result set exists. Otherwise unwrapping is fully left to innerRS.
	 */
	public <T> T unwrap(Class<T> iface) throws SQLException {
		checkRowSetClosed();
		if (innerRS != null) {
			return innerRS.unwrap(iface);
		}
		return null;
	}

	// RowSet 接口方法
	// --------------------------------------------
	public void addRowSetListener(RowSetListener listener) {
		// Registration is a linear equals() scan, so registering an equal listener a second time
		// has no effect. Listeners are kept in registration order, which is the order the notify
		// methods call them in.
		for (int i = 0; i < eventListener.size(); i++)
			if (listener.equals(eventListener.elementAt(i)))
				return;
		eventListener.add(listener);
	}

	/**
	 * Does nothing until setCommand or execute has prepared a statement.
	 */
	public void clearParameters() throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.clearParameters();
		}
	}

	/**
	 * Needs a command and a reachable connection source, meaning an open connection, a data source
	 * name or a URL. The connection returned by getConnection replaces the stored reference.
	 */
	public void execute() throws SQLException {
		checkRowSetClosed();
		rowsetConnection = getConnection();
		// 如果用户程序中使用setConcurrency()设置了concorrency属性，需要将其设置到ResultSet中
		if (rowCstm == null) {
			// A statement prepared earlier by setCommand is reused, so type and concurrency
			// changes made after setCommand do not apply to it. Parameters must be bound after
			// setCommand, because the setters drop values while rowCstm is null.
			rowCstm = this.rowsetConnection.prepareCall(getCommand(),
					rowsetType, concurrency);
		}
		// The stored fetch size, fetch direction, field-size limit and row limit are copied onto
		// the statement on every execute, so setter changes take effect at the next run.
		rowCstm.setFetchSize(getFetchSize());
		rowCstm.setFetchDirection(getFetchDirection());
		rowCstm.setMaxFieldSize(getMaxFieldSize());
		rowCstm.setMaxRows(getMaxRows());
		innerRS = rowCstm.executeQuery();
		// Rebuilt on every execute from the new result's metadata. getRowSetMetaData returns null
		// until the first execute.
		rowRsmd = new RowSetMetaDataImpl(innerRS.getMetaData());
		// rowSetChanged tells listeners that a whole new result replaced the previous one.
		notifyRowSetChanged();
	}

	public String getCommand() {
		return command;
	}

	public String getDataSourceName() {
		return dataSourceName;
	}

	/**
	 * Always reports false, and setEscapeProcessing ignores its argument, so the two stay
	 * consistent.
	 */
	public boolean getEscapeProcessing() throws SQLException {
		checkRowSetClosed();
		return false;
	}

	public int getMaxFieldSize() throws SQLException {
		checkRowSetClosed();
		return maxFieldSize;
	}

	public int getMaxRows() throws SQLException {
		checkRowSetClosed();
		return maxRows;
	}

	public String getPassword() {
		return this.password;
	}

	/*
	 * 不支持查询超时，始终返回0
	 */
	public int getQueryTimeout() throws SQLException {
		return 0;
	}

	/**
	 * Always reports read-uncommitted. setTransactionIsolation ignores its argument, so this value
	 * never changes.
	 */
	public int getTransactionIsolation() {
		return Connection.TRANSACTION_READ_UNCOMMITTED;
	}

	/**
	 * Returns the wrapper built by the last execute, not a fresh read of innerRS.
	 */
	public RowSetMetaData getRowSetMetaData() throws SQLException {
		checkRowSetClosed();
		return rowRsmd;
	}

	/**
	 * Always throws through SQLCommon. setTypeMap accepts a map but keeps nothing.
	 */
	public Map<String, Class<?>> getTypeMap() throws SQLException {
		throw SQLCommon.unSupportException("RowSet.getTypeMap", null);
	}

	public String getUrl() throws SQLException {
		return url;
	}

	public String getUsername() {
		return username;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	/**
	 * Matching uses equals(), the same test addRowSetListener uses, so at most one equal entry can
	 * be present and remove(Object) drops it.
	 */
	public void removeRowSetListener(RowSetListener listener) {
		for (int i = 0; i < eventListener.size(); i++) {
			if (listener.equals(eventListener.elementAt(i)))
				eventListener.remove(listener);
		}
	}

	/**
	 * Each listener receives the same shared event, whose source is this rowset, in registration
	 * order. A runtime exception from one listener propagates to the caller and skips the
	 * remaining listeners.
	 */
	protected synchronized void notifyRowSetChanged() {
		for (int i = 0; i < eventListener.size(); i++) {
			eventListener.get(i).rowSetChanged(event);
		}
	}

	/**
	 * Sent after successful cursor movement. First() and afterLast() also send it without checking
	 * the move result.
	 */
	protected synchronized void notifyCursorMoved() {
		for (int i = 0; i < eventListener.size(); i++) {
			eventListener.get(i).cursorMoved(event);
		}
	}

	/**
	 * Sent after delete, insert, update and cancelRowUpdates.
	 */
	protected void notifyRowChanged() {
		for (int i = 0; i < eventListener.size(); i++) {
			eventListener.get(i).rowChanged(event);
		}
	}

	/**
	 * The pattern for every parameter setter below: check the closed flag, then bind on rowCstm.
	 * Before setCommand or execute has prepared a statement, the value is silently discarded, and
	 * setCommand prepares a new statement that drops earlier bindings.
	 */
	public void setArray(int parameterIndex, Array x) throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setArray(parameterIndex, x);
		}
	}

	public void setAsciiStream(int parameterIndex, InputStream x)
			throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setAsciiStream(parameterIndex, x);
		}
	}

	/**
	 * Name-based variants rely on CallableStatement's named-parameter binding, so the name must
	 * match a parameter the prepared call declares.
	 */
	public void setAsciiStream(String parameterName, InputStream x)
			throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setAsciiStream(parameterName, x);
		}

	}

	/**
	 * The int length is forwarded unchanged. Its meaning and validation are left to the statement.
	 */
	public void setAsciiStream(int parameterIndex, InputStream x, int length)
			throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setAsciiStream(parameterIndex, x, length);
		}
	}

	public void setAsciiStream(String parameterName, InputStream x, int length)
			throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setAsciiStream(parameterName, x, length);
		}
	}

	public void setBigDecimal(int parameterIndex, BigDecimal x)
			throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setBigDecimal(parameterIndex, x);
		}
	}

	public void setBigDecimal(String parameterName, BigDecimal x)
			throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setBigDecimal(parameterName, x);
		}
	}

	public void setBinaryStream(int parameterIndex, InputStream x)
			throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setBinaryStream(parameterIndex, x);
		}
	}

	public void setBinaryStream(String parameterName, InputStream x)
			throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setBinaryStream(parameterName, x);
		}
	}

	public void setBinaryStream(int parameterIndex, InputStream x, int length)
			throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setBinaryStream(parameterIndex, x, length);
		}
	}

	public void setBinaryStream(String parameterName, InputStream x, int length)
			throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setBinaryStream(parameterName, x, length);
		}
	}

	public void setBlob(int parameterIndex, Blob x) throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setBlob(parameterIndex, x);
		}
	}

	public void setBlob(int parameterIndex, InputStream inputStream)
			throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setBlob(parameterIndex, inputStream);
		}
	}

	public void setBlob(String parameterName, Blob x) throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setBlob(parameterName, x);
		}
	}

	public void setBlob(String parameterName, InputStream inputStream)
			throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setBlob(parameterName, inputStream);
		}
	}

	public void setBlob(int parameterIndex, InputStream inputStream, long length)
			throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setBlob(parameterIndex, inputStream, length);
		}
	}

	public void setBlob(String parameterName, InputStream inputStream,
			long length) throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setBlob(parameterName, inputStream, length);
		}
	}

	public void setBoolean(int parameterIndex, boolean x) throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setBoolean(parameterIndex, x);
		}
	}

	public void setBoolean(String parameterName, boolean x)
			throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setBoolean(parameterName, x);
		}
	}

	public void setByte(int parameterIndex, byte x) throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setByte(parameterIndex, x);
		}
	}

	public void setByte(String parameterName, byte x) throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setByte(parameterName, x);
		}
	}

	public void setBytes(int parameterIndex, byte[] x) throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setBytes(parameterIndex, x);
		}
	}

	public void setBytes(String parameterName, byte[] x) throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setBytes(parameterName, x);
		}
	}

	public void setCharacterStream(int parameterIndex, Reader reader)
			throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setCharacterStream(parameterIndex, reader);
		}
	}

	public void setCharacterStream(String parameterName, Reader reader)
			throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setCharacterStream(parameterName, reader);
		}
	}

	public void setCharacterStream(int parameterIndex, Reader reader, int length)
			throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setCharacterStream(parameterIndex, reader, length);
		}
	}

	public void setCharacterStream(String parameterName, Reader reader,
			int length) throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setCharacterStream(parameterName, reader, length);
		}
	}

	public void setClob(int parameterIndex, Clob x) throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setClob(parameterIndex, x);
		}
	}

	public void setClob(int parameterIndex, Reader reader) throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setClob(parameterIndex, reader);
		}
	}

	public void setClob(String parameterName, Clob x) throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setClob(parameterName, x);
		}
	}

	public void setClob(String parameterName, Reader reader)
			throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setClob(parameterName, reader);
		}

	}

	public void setClob(int parameterIndex, Reader reader, long length)
			throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setClob(parameterIndex, reader, length);
		}
	}

	public void setClob(String parameterName, Reader reader, long length)
			throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setClob(parameterName, reader, length);
		}
	}

	/**
	 * Stores the command, obtains a connection, closes any open previous statement and prepares a
	 * new one with the current type and concurrency. So setType and setConcurrency must come
	 * before this call, and all parameters must be rebound after it. There is no closed check
	 * here.
	 */
	public void setCommand(String cmd) throws SQLException {
		this.command = cmd;
		this.rowsetConnection = getConnection();
		// An already-closed previous statement is not closed again; its reference is simply
		// overwritten by the new prepareCall result.
		if (rowCstm != null && !rowCstm.isClosed()) {
			rowCstm.close();
			rowCstm = null;
		}
		rowCstm = this.rowsetConnection.prepareCall(cmd, getType(),
				getConcurrency());
	}

	/**
	 * Choosing CONCUR_UPDATABLE also clears readOnly. Choosing read-only again does not set
	 * readOnly back to true. The updatable checks read concurrency, not readOnly.
	 */
	public void setConcurrency(int concurrency) throws SQLException {
		this.concurrency = concurrency;
		if (concurrency == ResultSet.CONCUR_UPDATABLE)
			readOnly = false;
	}

	public void setDataSourceName(String name) throws SQLException {
		// 获取JNDI连接的
		try {
			// A new InitialContext is built for each call, and getConnection builds another for
			// each lookup, so both see the same environment-driven naming context.
			Context ctx = new InitialContext();
			// The bound object is cast to DataSource; an object of any other type raises
			// ClassCastException, which is not converted to SQLException.
			DataSource nameDataSource;
			try {
				nameDataSource = (DataSource) ctx.lookup(name);
			} catch (NameNotFoundException e) {
				nameDataSource = null;
			}
			// A fresh XgDataSource is built and bound only when the name is unbound. When the
			// name already refers to a data source, nothing is bound.
			if (nameDataSource == null) {
				// The new data source either wraps the connection this rowset already holds, or
				// receives the URL and credentials and opens a connection that becomes the
				// rowset's own. If neither is set, it is bound without connection details.
				XgDataSource innerDataSource = new XgDataSource();
				// 如果已经调用过execute()方法，那么rowsetConnection应该为非空
				if (this.rowsetConnection != null) {
					innerDataSource.setConnection(this.rowsetConnection);
				}
				// 如果调用过setUrl()
				else if (this.url != null) {
					innerDataSource.setUrl(this.url);
					innerDataSource.setUser(username);
					innerDataSource.setPassword(password);
					// 建立数据库连接，连接得到的Connection由Rowset内部维护
					this.rowsetConnection = innerDataSource.getConnection();
				}
				// 将数据源绑定到JNDI容器中，方便其他应用使用时进行查找
				ctx.bind(name, innerDataSource);
			}
			// The name is recorded only after lookup and bind succeed. A NamingException from
			// either leaves it unchanged and surfaces as SQLException with the same message.
			this.dataSourceName = name;
		} catch (NamingException e) {
			throw com.pelvovex.cloudjdbc.Error.createSQLException(e.getMessage());
		}
	}

	public void setDate(int parameterIndex, Date x) throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setDate(parameterIndex, x);
		}
	}

	public void setDate(String parameterName, Date x) throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setDate(parameterName, x);
		}

	}

	public void setDate(int parameterIndex, Date x, Calendar cal)
			throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setDate(parameterIndex, x, cal);
		}

	}

	public void setDate(String parameterName, Date x, Calendar cal)
			throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setDate(parameterName, x, cal);
		}
	}

	public void setDouble(int parameterIndex, double x) throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setDouble(parameterIndex, x);
		}
	}

	public void setDouble(String parameterName, double x) throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setDouble(parameterName, x);
		}
	}

	/**
	 * Ignored; getEscapeProcessing keeps returning false.
	 */
	public void setEscapeProcessing(boolean enable) throws SQLException {
	}

	public void setFloat(int parameterIndex, float x) throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setFloat(parameterIndex, x);
		}
	}

	public void setFloat(String parameterName, float x) throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setFloat(parameterName, x);
		}
	}

	public void setInt(int parameterIndex, int x) throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setInt(parameterIndex, x);
		}
	}

	public void setInt(String parameterName, int x) throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setInt(parameterName, x);
		}
	}

	public void setLong(int parameterIndex, long x) throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setLong(parameterIndex, x);
		}
	}

	public void setLong(String parameterName, long x) throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setLong(parameterName, x);
		}
	}

	/**
	 * Only stored here. execute copies it onto the statement on its next run.
	 */
	public void setMaxFieldSize(int max) throws SQLException {
		checkRowSetClosed();
		this.maxFieldSize = max;
	}

	/**
	 * Only stored here. execute passes it to setMaxRows on the statement before running the query.
	 */
	public void setMaxRows(int max) throws SQLException {
		checkRowSetClosed();
		this.maxRows = max;
	}

	public void setNCharacterStream(int parameterIndex, Reader value)
			throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setNCharacterStream(parameterIndex, value);
		}
	}

	public void setNCharacterStream(String parameterName, Reader value)
			throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setNCharacterStream(parameterName, value);
		}
	}

	public void setNCharacterStream(int parameterIndex, Reader value, long length)
			throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setNCharacterStream(parameterIndex, value, length);
		}
	}

	public void setNCharacterStream(String parameterName, Reader value,
			long length) throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setNCharacterStream(parameterName, value, length);
		}

	}

	public void setNClob(String parameterName, NClob value) throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setNClob(parameterName, value);
		}
	}

	public void setNClob(String parameterName, Reader reader)
			throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setNClob(parameterName, reader);
		}
	}

	public void setNClob(int parameterIndex, NClob value) throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setNClob(parameterIndex, value);
		}
	}

	public void setNClob(int parameterIndex, Reader reader) throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setNClob(parameterIndex, reader);
		}
	}

	public void setNClob(String parameterName, Reader reader, long length)
			throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setNClob(parameterName, reader, length);
		}

	}

	public void setNClob(int parameterIndex, Reader reader, long length)
			throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setNClob(parameterIndex, reader, length);
		}
	}

	public void setNString(int parameterIndex, String value)
			throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setNString(parameterIndex, value);
		}
	}

	public void setNString(String parameterName, String value)
			throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setNString(parameterName, value);
		}
	}

	public void setNull(int parameterIndex, int sqlType) throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setNull(parameterIndex, sqlType);
		}
	}

	public void setNull(String parameterName, int sqlType) throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setNull(parameterName, sqlType);
		}
	}

	public void setNull(int paramIndex, int sqlType, String typeName)
			throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setNull(paramIndex, sqlType, typeName);
		}
	}

	public void setNull(String parameterName, int sqlType, String typeName)
			throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setNull(parameterName, sqlType, typeName);
		}
	}

	public void setObject(String parameterName, Object x) throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setObject(parameterName, x);
		}
	}

	public void setObject(int parameterIndex, Object x) throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setObject(parameterIndex, x);
		}
	}

	public void setObject(int parameterIndex, Object x, int targetSqlType)
			throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setObject(parameterIndex, x, targetSqlType);
		}
	}

	public void setObject(String parameterName, Object x, int targetSqlType)
			throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setObject(parameterName, x, targetSqlType);
		}
	}

	public void setObject(int parameterIndex, Object x, int targetSqlType,
			int scaleOrLength) throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setObject(parameterIndex, x, targetSqlType, scaleOrLength);
		}
	}

	public void setObject(String parameterName, Object x, int targetSqlType,
			int scale) throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setObject(parameterName, x, targetSqlType, scale);
		}
	}

	/**
	 * Unlike setUrl and setUsername, this checks the closed flag. The value matters only when
	 * getConnection has to open a new connection.
	 */
	public void setPassword(String password) throws SQLException {
		checkRowSetClosed();
		this.password = password;
	}

	/**
	 * Ignored; getQueryTimeout keeps returning 0, and execute never sets a timeout on the
	 * statement.
	 */
	public void setQueryTimeout(int seconds) throws SQLException {
	}

	/**
	 * Making the rowset writable requires updatable concurrency. With the default
	 * CONCUR_READ_ONLY, setReadOnly(false) throws, while after setConcurrency(CONCUR_UPDATABLE) it
	 * succeeds. setReadOnly(true) is always accepted and leaves concurrency alone, so the
	 * updatable checks still pass.
	 */
	public void setReadOnly(boolean value) throws SQLException {
		checkRowSetClosed();
		if (!value)
			checkRowSetUpdatableType();
		this.readOnly = value;
	}

	/**
	 * Binds a Ref at index i. It is discarded if no statement has been prepared yet.
	 */
	public void setRef(int i, Ref x) throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setRef(i, x);
		}
	}

	public void setRowId(int parameterIndex, RowId x) throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setRowId(parameterIndex, x);
		}
	}

	public void setRowId(String parameterName, RowId x) throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setRowId(parameterName, x);
		}
	}

	public void setSQLXML(int parameterIndex, SQLXML xmlObject)
			throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setSQLXML(parameterIndex, xmlObject);
		}
	}

	public void setSQLXML(String parameterName, SQLXML xmlObject)
			throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setSQLXML(parameterName, xmlObject);
		}
	}

	public void setShort(int parameterIndex, short x) throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setShort(parameterIndex, x);
		}
	}

	public void setShort(String parameterName, short x) throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setShort(parameterName, x);
		}
	}

	public void setString(int parameterIndex, String x) throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setString(parameterIndex, x);
		}
	}

	public void setString(String parameterName, String x) throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setString(parameterName, x);
		}
	}

	public void setTime(int parameterIndex, Time x) throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setTime(parameterIndex, x);
		}
	}

	public void setTime(String parameterName, Time x) throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setTime(parameterName, x);
		}
	}

	public void setTime(int parameterIndex, Time x, Calendar cal)
			throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setTime(parameterIndex, x, cal);
		}
	}

	public void setTime(String parameterName, Time x, Calendar cal)
			throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setTime(parameterName, x, cal);
		}
	}

	public void setTimestamp(int parameterIndex, Timestamp x)
			throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setTimestamp(parameterIndex, x);
		}
	}

	public void setTimestamp(String parameterName, Timestamp x)
			throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setTimestamp(parameterName, x);
		}
	}

	public void setTimestamp(int parameterIndex, Timestamp x, Calendar cal)
			throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setTimestamp(parameterIndex, x, cal);
		}
	}

	public void setTimestamp(String parameterName, Timestamp x, Calendar cal)
			throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setTimestamp(parameterName, x, cal);
		}
	}

	/**
	 * Ignored; getTransactionIsolation keeps returning read-uncommitted.
	 */
	public void setTransactionIsolation(int level) throws SQLException {
	}

	/**
	 * Takes effect at once for checkRowIndexType. It reaches the database only when setCommand or
	 * execute next prepares a statement.
	 */
	public void setType(int type) throws SQLException {
		checkRowSetClosed();
		this.rowsetType = type;
	}

	/**
	 * Accepts any map and keeps nothing; getTypeMap still throws.
	 */
	public void setTypeMap(Map<String, Class<?>> map) throws SQLException {
	}

	public void setURL(int parameterIndex, URL x) throws SQLException {
		checkRowSetClosed();
		if (rowCstm != null) {
			rowCstm.setURL(parameterIndex, x);
		}
	}

	/**
	 * Stored without a closed check. getConnection uses it only when no open connection is held
	 * and no data source name is set.
	 */
	public void setUrl(String url) throws SQLException {
		this.url = url;
	}

	/**
	 * Stored without a closed check, for both the JNDI and the URL connection branches.
	 */
	public void setUsername(String name) throws SQLException {
		this.username = name;
	}

	/**
	 * Sources are tried in a fixed order. For example, with a held connection that has been closed
	 * and a data source name set, the JNDI branch is used even if a URL is also set. The result is
	 * returned, not stored. execute and setCommand store it; next() does not. Null is returned
	 * when no source is configured.
	 */
	protected java.sql.Connection getConnection() throws SQLException {
		Connection con = null;
		// 用户设置了Connection的情况下，使用用户指定的Connection
		if (rowsetConnection != null && !rowsetConnection.isClosed()) {
			con = rowsetConnection;
		}
		// 使用数据源进行连接
		else if (getDataSourceName() != null) {
			try {
				// 获取JNDI连接和数据源
				InitialContext ctx = new InitialContext();
				// Any object bound under the name is cast to DataSource. Explicit credentials are
				// passed only when both username and password are non-null; otherwise the data
				// source's own defaults apply.
				DataSource ds = (DataSource) ctx
						.lookup(getDataSourceName());
				if (getUsername() != null && getPassword() != null)
					con = ds.getConnection(getUsername(), getPassword());
				else
					con = ds.getConnection();
			} catch (NamingException e) {
				throw com.pelvovex.cloudjdbc.Error.createSQLException(e.getMessage());
			}
		}
		// 使用用户指定的URL进行连接
		else if (getUrl() != null) {
			// driverloaded is an instance field, so each rowset registers one driver instance of
			// its own on its first URL connection.
			if (!driverloaded) {
				DriverManager.registerDriver(new Driver());
				driverloaded = true;
			}
			String driverUrl = getUrl();
			String driverUser = getUsername();
			String driverPassword = getPassword();
			// A zero-length URL, user name or password is rejected before DriverManager is
			// contacted.
			if (driverUrl.equals("") || driverUser.equals("")
					|| driverPassword.equals("")) {
				throw com.pelvovex.cloudjdbc.Error.createSQLException("[E50074]数据库连接异常：连接信息、用户名、密码或为空",
						ReplaceEnum.excStr.getReplaceStr() + 50074,
						50074);
			}
			// Each call on this path opens a new physical connection. Whether it is kept depends
			// on the caller storing it in rowsetConnection.
			con = DriverManager.getConnection(driverUrl, driverUser,
					driverPassword);
		}
		return con;
	}

	/**
	 * Only close() sets the flag and nothing clears it, so every guarded method fails for the rest
	 * of the rowset's life once it has been closed.
	 */
	protected void checkRowSetClosed() throws SQLException {
		if (isClosed()) {
			throw com.pelvovex.cloudjdbc.Error.createSQLException("[E50039]RowSet: Rowset对象已关闭",
					ReplaceEnum.excStr.getReplaceStr() + 50039,
					50039);
		}
	}

	/**
	 * Callers pass either the requested row or offset, or -1 to mean "moves backwards or to a
	 * fixed position". Any negative value is rejected only when the type is TYPE_FORWARD_ONLY;
	 * positive values and zero always pass.
	 */
	protected void checkRowIndexType(int type) throws SQLException {
		if (type < 0 && this.rowsetType == ResultSet.TYPE_FORWARD_ONLY) {
			throw com.pelvovex.cloudjdbc.Error.createSQLException("[E50039]RowSet: Rowset对象已关闭",
					ReplaceEnum.excStr.getReplaceStr() + 50039,
					50039);
		}
	}

	/**
	 * Only CONCUR_READ_ONLY is rejected, so any other stored concurrency value lets row
	 * modifications through to innerRS.
	 */
	protected void checkRowSetUpdatableType() throws SQLException {
		if (this.concurrency == ResultSet.CONCUR_READ_ONLY) {
			throw com.pelvovex.cloudjdbc.Error.createSQLException(
					"[E50088]ResultSet为不可更新结果集，无法更新记录数据",
					ReplaceEnum.excStr.getReplaceStr() + 50088,
					50088);
		}
	}

	/**
	 * Assigned by each execute from the new result's metadata. It stays null until the first
	 * execute.
	 */
	protected RowSetMetaData rowRsmd;

	/**
	 * Set only after setDataSourceName finishes its lookup and any bind. A non-null value makes
	 * getConnection prefer JNDI over the URL.
	 */
	protected String dataSourceName;

	/**
	 * Starts false for every new rowset and is set once the URL branch of getConnection has
	 * registered its driver.
	 */
	protected boolean driverloaded;

	@Override
	public void setMatchColumn(int columnIndex) throws SQLException {
	}

	@Override
	public void setMatchColumn(int[] columnIndexes) throws SQLException {
	}

	@Override
	public void setMatchColumn(String columnName) throws SQLException {
	}

	@Override
	public void setMatchColumn(String[] columnNames) throws SQLException {
	}

	@Override
	public int[] getMatchColumnIndexes() throws SQLException {
		return null;
	}

	@Override
	public String[] getMatchColumnNames() throws SQLException {
		return null;
	}

	@Override
	public void unsetMatchColumn(int columnIndex) throws SQLException {
	}

	@Override
	public void unsetMatchColumn(int[] columnIndexes) throws SQLException {
	}

	@Override
	public void unsetMatchColumn(String columnName) throws SQLException {
	}

	@Override
	public void unsetMatchColumn(String[] columnNames) throws SQLException {
	}
}
