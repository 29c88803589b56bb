package com.pelvovex.cloudjdbc;

import com.pelvovex.common.SQLCommon;

import java.sql.SQLException;
import java.util.Vector;

/**
 * The rows of one result: the Fields describe the columns, RowData holds the rows as byte[][] in
 * the server's encoding, and the getters decode them.
 */
public class ResultSet implements java.sql.ResultSet {

	Connection connection;
	Statement statement;
	String catalog;
	Field[] fields;
	RowData rowData;
	String sql;
	byte[][] currentRow;
	int rowCount;

	public ResultSet(Connection conn, Statement stmt, String catalog, Field[] fields, RowData rows, String sql) throws SQLException {
		this.connection = conn;
		this.statement = stmt;
		this.catalog = catalog;
		this.fields = fields;
		this.rowData = rows;
		this.sql = sql;
	}

	void addRow(byte[][] row) throws SQLException {
	}

	void addRowCount() throws SQLException {
	}

	void addVector(Vector rows) throws SQLException {
	}

	static String bitToString(byte[] bits, int nbits) throws SQLException {
		return null;
	}

	static boolean isRn(int year) {
		return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
	}

	Field[] getFileds() throws SQLException {
		return fields;
	}

	int getRowCount() throws SQLException {
		return rowCount;
	}

	void setRowCount(int count) throws SQLException {
		rowCount = count;
	}

	Vector getRs_rowdata() throws SQLException {
		return null;
	}

	public boolean hasMoreRows() throws SQLException {
		return false;
	}

	boolean isRsIsOver() throws SQLException {
		return true;
	}

	void setRsIsOver(boolean over) throws SQLException {
	}

	public boolean next(boolean fetch, java.sql.Connection conn) throws SQLException {
		return next();
	}

	void setCur_num(String cursorName) throws SQLException {
	}

	void setCursor(boolean cursor) throws SQLException {
	}

	void setManificateRs(boolean manificate) throws SQLException {
	}

	public void setWrapperStatement(com.pelvovex.pool.StatementWrapper wrapper) throws SQLException {
	}

	public void updateBytes(int arg0, byte[] arg1) throws SQLException {
		throw SQLCommon.unSupportException("updateBytes", null);
	}

	public void updateBytes(String arg0, byte[] arg1) throws SQLException {
		throw SQLCommon.unSupportException("updateBytes", null);
	}

	public boolean getBoolean(String arg0) throws SQLException {
		throw SQLCommon.unSupportException("getBoolean", null);
	}

	public boolean getBoolean(int arg0) throws SQLException {
		throw SQLCommon.unSupportException("getBoolean", null);
	}

	public byte getByte(String arg0) throws SQLException {
		throw SQLCommon.unSupportException("getByte", null);
	}

	public byte getByte(int arg0) throws SQLException {
		throw SQLCommon.unSupportException("getByte", null);
	}

	public short getShort(String arg0) throws SQLException {
		throw SQLCommon.unSupportException("getShort", null);
	}

	public short getShort(int arg0) throws SQLException {
		throw SQLCommon.unSupportException("getShort", null);
	}

	public int getInt(int arg0) throws SQLException {
		throw SQLCommon.unSupportException("getInt", null);
	}

	public int getInt(String arg0) throws SQLException {
		throw SQLCommon.unSupportException("getInt", null);
	}

	public long getLong(String arg0) throws SQLException {
		throw SQLCommon.unSupportException("getLong", null);
	}

	public long getLong(int arg0) throws SQLException {
		throw SQLCommon.unSupportException("getLong", null);
	}

	public float getFloat(String arg0) throws SQLException {
		throw SQLCommon.unSupportException("getFloat", null);
	}

	public float getFloat(int arg0) throws SQLException {
		throw SQLCommon.unSupportException("getFloat", null);
	}

	public double getDouble(int arg0) throws SQLException {
		throw SQLCommon.unSupportException("getDouble", null);
	}

	public double getDouble(String arg0) throws SQLException {
		throw SQLCommon.unSupportException("getDouble", null);
	}

	public byte[] getBytes(String arg0) throws SQLException {
		throw SQLCommon.unSupportException("getBytes", null);
	}

	public byte[] getBytes(int arg0) throws SQLException {
		throw SQLCommon.unSupportException("getBytes", null);
	}

	public boolean next() throws SQLException {
		throw SQLCommon.unSupportException("next", null);
	}

	public boolean last() throws SQLException {
		throw SQLCommon.unSupportException("last", null);
	}

	public boolean first() throws SQLException {
		throw SQLCommon.unSupportException("first", null);
	}

	public void close() throws SQLException {
		throw SQLCommon.unSupportException("close", null);
	}

	public int getType() throws SQLException {
		throw SQLCommon.unSupportException("getType", null);
	}

	public Object getObject(int arg0) throws SQLException {
		throw SQLCommon.unSupportException("getObject", null);
	}

	public Object getObject(String arg0, java.util.Map<String, Class<?>> arg1) throws SQLException {
		throw SQLCommon.unSupportException("getObject", null);
	}

	public Object getObject(String arg0) throws SQLException {
		throw SQLCommon.unSupportException("getObject", null);
	}

	public <T> T getObject(String arg0, Class<T> arg1) throws SQLException {
		throw SQLCommon.unSupportException("getObject", null);
	}

	public Object getObject(int arg0, java.util.Map<String, Class<?>> arg1) throws SQLException {
		throw SQLCommon.unSupportException("getObject", null);
	}

	public <T> T getObject(int arg0, Class<T> arg1) throws SQLException {
		throw SQLCommon.unSupportException("getObject", null);
	}

	public java.sql.Ref getRef(String arg0) throws SQLException {
		throw SQLCommon.unSupportException("getRef", null);
	}

	public java.sql.Ref getRef(int arg0) throws SQLException {
		throw SQLCommon.unSupportException("getRef", null);
	}

	public boolean previous() throws SQLException {
		throw SQLCommon.unSupportException("previous", null);
	}

	public java.sql.Array getArray(int arg0) throws SQLException {
		throw SQLCommon.unSupportException("getArray", null);
	}

	public java.sql.Array getArray(String arg0) throws SQLException {
		throw SQLCommon.unSupportException("getArray", null);
	}

	public boolean absolute(int arg0) throws SQLException {
		throw SQLCommon.unSupportException("absolute", null);
	}

	public java.sql.Timestamp getTimestamp(int arg0) throws SQLException {
		throw SQLCommon.unSupportException("getTimestamp", null);
	}

	public java.sql.Timestamp getTimestamp(String arg0, java.util.Calendar arg1) throws SQLException {
		throw SQLCommon.unSupportException("getTimestamp", null);
	}

	public java.sql.Timestamp getTimestamp(String arg0) throws SQLException {
		throw SQLCommon.unSupportException("getTimestamp", null);
	}

	public java.sql.Timestamp getTimestamp(int arg0, java.util.Calendar arg1) throws SQLException {
		throw SQLCommon.unSupportException("getTimestamp", null);
	}

	public String getString(String arg0) throws SQLException {
		throw SQLCommon.unSupportException("getString", null);
	}

	public String getString(int arg0) throws SQLException {
		throw SQLCommon.unSupportException("getString", null);
	}

	public java.math.BigDecimal getBigDecimal(int arg0, int arg1) throws SQLException {
		throw SQLCommon.unSupportException("getBigDecimal", null);
	}

	public java.math.BigDecimal getBigDecimal(int arg0) throws SQLException {
		throw SQLCommon.unSupportException("getBigDecimal", null);
	}

	public java.math.BigDecimal getBigDecimal(String arg0) throws SQLException {
		throw SQLCommon.unSupportException("getBigDecimal", null);
	}

	public java.math.BigDecimal getBigDecimal(String arg0, int arg1) throws SQLException {
		throw SQLCommon.unSupportException("getBigDecimal", null);
	}

	public java.sql.Time getTime(String arg0, java.util.Calendar arg1) throws SQLException {
		throw SQLCommon.unSupportException("getTime", null);
	}

	public java.sql.Time getTime(int arg0, java.util.Calendar arg1) throws SQLException {
		throw SQLCommon.unSupportException("getTime", null);
	}

	public java.sql.Time getTime(String arg0) throws SQLException {
		throw SQLCommon.unSupportException("getTime", null);
	}

	public java.sql.Time getTime(int arg0) throws SQLException {
		throw SQLCommon.unSupportException("getTime", null);
	}

	public void updateTime(int arg0, java.sql.Time arg1) throws SQLException {
		throw SQLCommon.unSupportException("updateTime", null);
	}

	public void updateTime(String arg0, java.sql.Time arg1) throws SQLException {
		throw SQLCommon.unSupportException("updateTime", null);
	}

	public java.sql.Date getDate(int arg0) throws SQLException {
		throw SQLCommon.unSupportException("getDate", null);
	}

	public java.sql.Date getDate(String arg0) throws SQLException {
		throw SQLCommon.unSupportException("getDate", null);
	}

	public java.sql.Date getDate(String arg0, java.util.Calendar arg1) throws SQLException {
		throw SQLCommon.unSupportException("getDate", null);
	}

	public java.sql.Date getDate(int arg0, java.util.Calendar arg1) throws SQLException {
		throw SQLCommon.unSupportException("getDate", null);
	}

	public java.net.URL getURL(int arg0) throws SQLException {
		throw SQLCommon.unSupportException("getURL", null);
	}

	public java.net.URL getURL(String arg0) throws SQLException {
		throw SQLCommon.unSupportException("getURL", null);
	}

	public boolean relative(int arg0) throws SQLException {
		throw SQLCommon.unSupportException("relative", null);
	}

	public boolean wasNull() throws SQLException {
		throw SQLCommon.unSupportException("wasNull", null);
	}

	public java.io.InputStream getAsciiStream(String arg0) throws SQLException {
		throw SQLCommon.unSupportException("getAsciiStream", null);
	}

	public java.io.InputStream getAsciiStream(int arg0) throws SQLException {
		throw SQLCommon.unSupportException("getAsciiStream", null);
	}

	public java.io.InputStream getUnicodeStream(int arg0) throws SQLException {
		throw SQLCommon.unSupportException("getUnicodeStream", null);
	}

	public java.io.InputStream getUnicodeStream(String arg0) throws SQLException {
		throw SQLCommon.unSupportException("getUnicodeStream", null);
	}

	public java.io.InputStream getBinaryStream(String arg0) throws SQLException {
		throw SQLCommon.unSupportException("getBinaryStream", null);
	}

	public java.io.InputStream getBinaryStream(int arg0) throws SQLException {
		throw SQLCommon.unSupportException("getBinaryStream", null);
	}

	public java.sql.SQLWarning getWarnings() throws SQLException {
		throw SQLCommon.unSupportException("getWarnings", null);
	}

	public void clearWarnings() throws SQLException {
		throw SQLCommon.unSupportException("clearWarnings", null);
	}

	public String getCursorName() throws SQLException {
		throw SQLCommon.unSupportException("getCursorName", null);
	}

	public java.sql.ResultSetMetaData getMetaData() throws SQLException {
		throw SQLCommon.unSupportException("getMetaData", null);
	}

	public int findColumn(String arg0) throws SQLException {
		throw SQLCommon.unSupportException("findColumn", null);
	}

	public java.io.Reader getCharacterStream(int arg0) throws SQLException {
		throw SQLCommon.unSupportException("getCharacterStream", null);
	}

	public java.io.Reader getCharacterStream(String arg0) throws SQLException {
		throw SQLCommon.unSupportException("getCharacterStream", null);
	}

	public boolean isBeforeFirst() throws SQLException {
		throw SQLCommon.unSupportException("isBeforeFirst", null);
	}

	public boolean isAfterLast() throws SQLException {
		throw SQLCommon.unSupportException("isAfterLast", null);
	}

	public boolean isFirst() throws SQLException {
		throw SQLCommon.unSupportException("isFirst", null);
	}

	public boolean isLast() throws SQLException {
		throw SQLCommon.unSupportException("isLast", null);
	}

	public void beforeFirst() throws SQLException {
		throw SQLCommon.unSupportException("beforeFirst", null);
	}

	public void afterLast() throws SQLException {
		throw SQLCommon.unSupportException("afterLast", null);
	}

	public int getRow() throws SQLException {
		throw SQLCommon.unSupportException("getRow", null);
	}

	public void setFetchDirection(int arg0) throws SQLException {
		throw SQLCommon.unSupportException("setFetchDirection", null);
	}

	public int getFetchDirection() throws SQLException {
		throw SQLCommon.unSupportException("getFetchDirection", null);
	}

	public void setFetchSize(int arg0) throws SQLException {
		throw SQLCommon.unSupportException("setFetchSize", null);
	}

	public int getFetchSize() throws SQLException {
		throw SQLCommon.unSupportException("getFetchSize", null);
	}

	public int getConcurrency() throws SQLException {
		throw SQLCommon.unSupportException("getConcurrency", null);
	}

	public boolean rowUpdated() throws SQLException {
		throw SQLCommon.unSupportException("rowUpdated", null);
	}

	public boolean rowInserted() throws SQLException {
		throw SQLCommon.unSupportException("rowInserted", null);
	}

	public boolean rowDeleted() throws SQLException {
		throw SQLCommon.unSupportException("rowDeleted", null);
	}

	public void updateNull(int arg0) throws SQLException {
		throw SQLCommon.unSupportException("updateNull", null);
	}

	public void updateNull(String arg0) throws SQLException {
		throw SQLCommon.unSupportException("updateNull", null);
	}

	public void updateBoolean(int arg0, boolean arg1) throws SQLException {
		throw SQLCommon.unSupportException("updateBoolean", null);
	}

	public void updateBoolean(String arg0, boolean arg1) throws SQLException {
		throw SQLCommon.unSupportException("updateBoolean", null);
	}

	public void updateByte(int arg0, byte arg1) throws SQLException {
		throw SQLCommon.unSupportException("updateByte", null);
	}

	public void updateByte(String arg0, byte arg1) throws SQLException {
		throw SQLCommon.unSupportException("updateByte", null);
	}

	public void updateShort(int arg0, short arg1) throws SQLException {
		throw SQLCommon.unSupportException("updateShort", null);
	}

	public void updateShort(String arg0, short arg1) throws SQLException {
		throw SQLCommon.unSupportException("updateShort", null);
	}

	public void updateInt(int arg0, int arg1) throws SQLException {
		throw SQLCommon.unSupportException("updateInt", null);
	}

	public void updateInt(String arg0, int arg1) throws SQLException {
		throw SQLCommon.unSupportException("updateInt", null);
	}

	public void updateLong(String arg0, long arg1) throws SQLException {
		throw SQLCommon.unSupportException("updateLong", null);
	}

	public void updateLong(int arg0, long arg1) throws SQLException {
		throw SQLCommon.unSupportException("updateLong", null);
	}

	public void updateFloat(int arg0, float arg1) throws SQLException {
		throw SQLCommon.unSupportException("updateFloat", null);
	}

	public void updateFloat(String arg0, float arg1) throws SQLException {
		throw SQLCommon.unSupportException("updateFloat", null);
	}

	public void updateDouble(int arg0, double arg1) throws SQLException {
		throw SQLCommon.unSupportException("updateDouble", null);
	}

	public void updateDouble(String arg0, double arg1) throws SQLException {
		throw SQLCommon.unSupportException("updateDouble", null);
	}

	public void updateBigDecimal(String arg0, java.math.BigDecimal arg1) throws SQLException {
		throw SQLCommon.unSupportException("updateBigDecimal", null);
	}

	public void updateBigDecimal(int arg0, java.math.BigDecimal arg1) throws SQLException {
		throw SQLCommon.unSupportException("updateBigDecimal", null);
	}

	public void updateString(String arg0, String arg1) throws SQLException {
		throw SQLCommon.unSupportException("updateString", null);
	}

	public void updateString(int arg0, String arg1) throws SQLException {
		throw SQLCommon.unSupportException("updateString", null);
	}

	public void updateDate(String arg0, java.sql.Date arg1) throws SQLException {
		throw SQLCommon.unSupportException("updateDate", null);
	}

	public void updateDate(int arg0, java.sql.Date arg1) throws SQLException {
		throw SQLCommon.unSupportException("updateDate", null);
	}

	public void updateTimestamp(String arg0, java.sql.Timestamp arg1) throws SQLException {
		throw SQLCommon.unSupportException("updateTimestamp", null);
	}

	public void updateTimestamp(int arg0, java.sql.Timestamp arg1) throws SQLException {
		throw SQLCommon.unSupportException("updateTimestamp", null);
	}

	public void updateAsciiStream(String arg0, java.io.InputStream arg1, long arg2) throws SQLException {
		throw SQLCommon.unSupportException("updateAsciiStream", null);
	}

	public void updateAsciiStream(int arg0, java.io.InputStream arg1, int arg2) throws SQLException {
		throw SQLCommon.unSupportException("updateAsciiStream", null);
	}

	public void updateAsciiStream(int arg0, java.io.InputStream arg1, long arg2) throws SQLException {
		throw SQLCommon.unSupportException("updateAsciiStream", null);
	}

	public void updateAsciiStream(int arg0, java.io.InputStream arg1) throws SQLException {
		throw SQLCommon.unSupportException("updateAsciiStream", null);
	}

	public void updateAsciiStream(String arg0, java.io.InputStream arg1) throws SQLException {
		throw SQLCommon.unSupportException("updateAsciiStream", null);
	}

	public void updateAsciiStream(String arg0, java.io.InputStream arg1, int arg2) throws SQLException {
		throw SQLCommon.unSupportException("updateAsciiStream", null);
	}

	public void updateBinaryStream(int arg0, java.io.InputStream arg1, long arg2) throws SQLException {
		throw SQLCommon.unSupportException("updateBinaryStream", null);
	}

	public void updateBinaryStream(String arg0, java.io.InputStream arg1, int arg2) throws SQLException {
		throw SQLCommon.unSupportException("updateBinaryStream", null);
	}

	public void updateBinaryStream(int arg0, java.io.InputStream arg1, int arg2) throws SQLException {
		throw SQLCommon.unSupportException("updateBinaryStream", null);
	}

	public void updateBinaryStream(String arg0, java.io.InputStream arg1) throws SQLException {
		throw SQLCommon.unSupportException("updateBinaryStream", null);
	}

	public void updateBinaryStream(String arg0, java.io.InputStream arg1, long arg2) throws SQLException {
		throw SQLCommon.unSupportException("updateBinaryStream", null);
	}

	public void updateBinaryStream(int arg0, java.io.InputStream arg1) throws SQLException {
		throw SQLCommon.unSupportException("updateBinaryStream", null);
	}

	public void updateCharacterStream(int arg0, java.io.Reader arg1, long arg2) throws SQLException {
		throw SQLCommon.unSupportException("updateCharacterStream", null);
	}

	public void updateCharacterStream(String arg0, java.io.Reader arg1, long arg2) throws SQLException {
		throw SQLCommon.unSupportException("updateCharacterStream", null);
	}

	public void updateCharacterStream(String arg0, java.io.Reader arg1) throws SQLException {
		throw SQLCommon.unSupportException("updateCharacterStream", null);
	}

	public void updateCharacterStream(int arg0, java.io.Reader arg1) throws SQLException {
		throw SQLCommon.unSupportException("updateCharacterStream", null);
	}

	public void updateCharacterStream(String arg0, java.io.Reader arg1, int arg2) throws SQLException {
		throw SQLCommon.unSupportException("updateCharacterStream", null);
	}

	public void updateCharacterStream(int arg0, java.io.Reader arg1, int arg2) throws SQLException {
		throw SQLCommon.unSupportException("updateCharacterStream", null);
	}

	public void updateObject(String arg0, Object arg1, int arg2) throws SQLException {
		throw SQLCommon.unSupportException("updateObject", null);
	}

	public void updateObject(int arg0, Object arg1) throws SQLException {
		throw SQLCommon.unSupportException("updateObject", null);
	}

	public void updateObject(int arg0, Object arg1, int arg2) throws SQLException {
		throw SQLCommon.unSupportException("updateObject", null);
	}

	public void updateObject(String arg0, Object arg1) throws SQLException {
		throw SQLCommon.unSupportException("updateObject", null);
	}

	public void insertRow() throws SQLException {
		throw SQLCommon.unSupportException("insertRow", null);
	}

	public void updateRow() throws SQLException {
		throw SQLCommon.unSupportException("updateRow", null);
	}

	public void deleteRow() throws SQLException {
		throw SQLCommon.unSupportException("deleteRow", null);
	}

	public void refreshRow() throws SQLException {
		throw SQLCommon.unSupportException("refreshRow", null);
	}

	public void cancelRowUpdates() throws SQLException {
		throw SQLCommon.unSupportException("cancelRowUpdates", null);
	}

	public void moveToInsertRow() throws SQLException {
		throw SQLCommon.unSupportException("moveToInsertRow", null);
	}

	public void moveToCurrentRow() throws SQLException {
		throw SQLCommon.unSupportException("moveToCurrentRow", null);
	}

	public java.sql.Statement getStatement() throws SQLException {
		throw SQLCommon.unSupportException("getStatement", null);
	}

	public java.sql.Blob getBlob(String arg0) throws SQLException {
		throw SQLCommon.unSupportException("getBlob", null);
	}

	public java.sql.Blob getBlob(int arg0) throws SQLException {
		throw SQLCommon.unSupportException("getBlob", null);
	}

	public java.sql.Clob getClob(int arg0) throws SQLException {
		throw SQLCommon.unSupportException("getClob", null);
	}

	public java.sql.Clob getClob(String arg0) throws SQLException {
		throw SQLCommon.unSupportException("getClob", null);
	}

	public void updateRef(int arg0, java.sql.Ref arg1) throws SQLException {
		throw SQLCommon.unSupportException("updateRef", null);
	}

	public void updateRef(String arg0, java.sql.Ref arg1) throws SQLException {
		throw SQLCommon.unSupportException("updateRef", null);
	}

	public void updateBlob(String arg0, java.io.InputStream arg1, long arg2) throws SQLException {
		throw SQLCommon.unSupportException("updateBlob", null);
	}

	public void updateBlob(String arg0, java.io.InputStream arg1) throws SQLException {
		throw SQLCommon.unSupportException("updateBlob", null);
	}

	public void updateBlob(int arg0, java.io.InputStream arg1) throws SQLException {
		throw SQLCommon.unSupportException("updateBlob", null);
	}

	public void updateBlob(int arg0, java.io.InputStream arg1, long arg2) throws SQLException {
		throw SQLCommon.unSupportException("updateBlob", null);
	}

	public void updateBlob(String arg0, java.sql.Blob arg1) throws SQLException {
		throw SQLCommon.unSupportException("updateBlob", null);
	}

	public void updateBlob(int arg0, java.sql.Blob arg1) throws SQLException {
		throw SQLCommon.unSupportException("updateBlob", null);
	}

	public void updateClob(String arg0, java.sql.Clob arg1) throws SQLException {
		throw SQLCommon.unSupportException("updateClob", null);
	}

	public void updateClob(int arg0, java.sql.Clob arg1) throws SQLException {
		throw SQLCommon.unSupportException("updateClob", null);
	}

	public void updateClob(int arg0, java.io.Reader arg1, long arg2) throws SQLException {
		throw SQLCommon.unSupportException("updateClob", null);
	}

	public void updateClob(int arg0, java.io.Reader arg1) throws SQLException {
		throw SQLCommon.unSupportException("updateClob", null);
	}

	public void updateClob(String arg0, java.io.Reader arg1) throws SQLException {
		throw SQLCommon.unSupportException("updateClob", null);
	}

	public void updateClob(String arg0, java.io.Reader arg1, long arg2) throws SQLException {
		throw SQLCommon.unSupportException("updateClob", null);
	}

	public void updateArray(int arg0, java.sql.Array arg1) throws SQLException {
		throw SQLCommon.unSupportException("updateArray", null);
	}

	public void updateArray(String arg0, java.sql.Array arg1) throws SQLException {
		throw SQLCommon.unSupportException("updateArray", null);
	}

	public java.sql.RowId getRowId(String arg0) throws SQLException {
		throw SQLCommon.unSupportException("getRowId", null);
	}

	public java.sql.RowId getRowId(int arg0) throws SQLException {
		throw SQLCommon.unSupportException("getRowId", null);
	}

	public void updateRowId(int arg0, java.sql.RowId arg1) throws SQLException {
		throw SQLCommon.unSupportException("updateRowId", null);
	}

	public void updateRowId(String arg0, java.sql.RowId arg1) throws SQLException {
		throw SQLCommon.unSupportException("updateRowId", null);
	}

	public int getHoldability() throws SQLException {
		throw SQLCommon.unSupportException("getHoldability", null);
	}

	public boolean isClosed() throws SQLException {
		throw SQLCommon.unSupportException("isClosed", null);
	}

	public void updateNString(String arg0, String arg1) throws SQLException {
		throw SQLCommon.unSupportException("updateNString", null);
	}

	public void updateNString(int arg0, String arg1) throws SQLException {
		throw SQLCommon.unSupportException("updateNString", null);
	}

	public void updateNClob(String arg0, java.io.Reader arg1) throws SQLException {
		throw SQLCommon.unSupportException("updateNClob", null);
	}

	public void updateNClob(int arg0, java.io.Reader arg1) throws SQLException {
		throw SQLCommon.unSupportException("updateNClob", null);
	}

	public void updateNClob(int arg0, java.sql.NClob arg1) throws SQLException {
		throw SQLCommon.unSupportException("updateNClob", null);
	}

	public void updateNClob(String arg0, java.io.Reader arg1, long arg2) throws SQLException {
		throw SQLCommon.unSupportException("updateNClob", null);
	}

	public void updateNClob(String arg0, java.sql.NClob arg1) throws SQLException {
		throw SQLCommon.unSupportException("updateNClob", null);
	}

	public void updateNClob(int arg0, java.io.Reader arg1, long arg2) throws SQLException {
		throw SQLCommon.unSupportException("updateNClob", null);
	}

	public java.sql.NClob getNClob(int arg0) throws SQLException {
		throw SQLCommon.unSupportException("getNClob", null);
	}

	public java.sql.NClob getNClob(String arg0) throws SQLException {
		throw SQLCommon.unSupportException("getNClob", null);
	}

	public java.sql.SQLXML getSQLXML(String arg0) throws SQLException {
		throw SQLCommon.unSupportException("getSQLXML", null);
	}

	public java.sql.SQLXML getSQLXML(int arg0) throws SQLException {
		throw SQLCommon.unSupportException("getSQLXML", null);
	}

	public void updateSQLXML(String arg0, java.sql.SQLXML arg1) throws SQLException {
		throw SQLCommon.unSupportException("updateSQLXML", null);
	}

	public void updateSQLXML(int arg0, java.sql.SQLXML arg1) throws SQLException {
		throw SQLCommon.unSupportException("updateSQLXML", null);
	}

	public String getNString(String arg0) throws SQLException {
		throw SQLCommon.unSupportException("getNString", null);
	}

	public String getNString(int arg0) throws SQLException {
		throw SQLCommon.unSupportException("getNString", null);
	}

	public java.io.Reader getNCharacterStream(int arg0) throws SQLException {
		throw SQLCommon.unSupportException("getNCharacterStream", null);
	}

	public java.io.Reader getNCharacterStream(String arg0) throws SQLException {
		throw SQLCommon.unSupportException("getNCharacterStream", null);
	}

	public void updateNCharacterStream(int arg0, java.io.Reader arg1) throws SQLException {
		throw SQLCommon.unSupportException("updateNCharacterStream", null);
	}

	public void updateNCharacterStream(String arg0, java.io.Reader arg1) throws SQLException {
		throw SQLCommon.unSupportException("updateNCharacterStream", null);
	}

	public void updateNCharacterStream(String arg0, java.io.Reader arg1, long arg2) throws SQLException {
		throw SQLCommon.unSupportException("updateNCharacterStream", null);
	}

	public void updateNCharacterStream(int arg0, java.io.Reader arg1, long arg2) throws SQLException {
		throw SQLCommon.unSupportException("updateNCharacterStream", null);
	}

	public <T> T unwrap(Class<T> arg0) throws SQLException {
		throw SQLCommon.unSupportException("unwrap", null);
	}

	public boolean isWrapperFor(Class<?> arg0) throws SQLException {
		throw SQLCommon.unSupportException("isWrapperFor", null);
	}
}
