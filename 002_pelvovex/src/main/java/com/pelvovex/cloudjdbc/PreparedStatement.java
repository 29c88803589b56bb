package com.pelvovex.cloudjdbc;

import com.pelvovex.common.SQLCommon;

import java.sql.SQLException;

/**
 * A statement prepared on the server; the parameters are sent with each execution as the
 * parameter block of ParamList.
 */
public class PreparedStatement extends Statement implements java.sql.PreparedStatement {

	static int byteSize = 65536;

	int paramTypes;

	PreparedStatement(Connection connection, String database, String originalSql, boolean closeRS) throws SQLException {
		super(connection, database, closeRS);
	}

	int getParamType(ParamList params, int index, int sqlType) throws SQLException {
		return 0;
	}

	public boolean execute() throws SQLException {
		throw SQLCommon.unSupportException("execute", null);
	}

	public void setBoolean(int arg0, boolean arg1) throws SQLException {
		throw SQLCommon.unSupportException("setBoolean", null);
	}

	public void setByte(int arg0, byte arg1) throws SQLException {
		throw SQLCommon.unSupportException("setByte", null);
	}

	public void setShort(int arg0, short arg1) throws SQLException {
		throw SQLCommon.unSupportException("setShort", null);
	}

	public void setInt(int arg0, int arg1) throws SQLException {
		throw SQLCommon.unSupportException("setInt", null);
	}

	public void setLong(int arg0, long arg1) throws SQLException {
		throw SQLCommon.unSupportException("setLong", null);
	}

	public void setFloat(int arg0, float arg1) throws SQLException {
		throw SQLCommon.unSupportException("setFloat", null);
	}

	public void setDouble(int arg0, double arg1) throws SQLException {
		throw SQLCommon.unSupportException("setDouble", null);
	}

	public void setURL(int arg0, java.net.URL arg1) throws SQLException {
		throw SQLCommon.unSupportException("setURL", null);
	}

	public void setArray(int arg0, java.sql.Array arg1) throws SQLException {
		throw SQLCommon.unSupportException("setArray", null);
	}

	public void setTime(int arg0, java.sql.Time arg1, java.util.Calendar arg2) throws SQLException {
		throw SQLCommon.unSupportException("setTime", null);
	}

	public void setTime(int arg0, java.sql.Time arg1) throws SQLException {
		throw SQLCommon.unSupportException("setTime", null);
	}

	public void setDate(int arg0, java.sql.Date arg1, java.util.Calendar arg2) throws SQLException {
		throw SQLCommon.unSupportException("setDate", null);
	}

	public void setDate(int arg0, java.sql.Date arg1) throws SQLException {
		throw SQLCommon.unSupportException("setDate", null);
	}

	public java.sql.ResultSet executeQuery() throws SQLException {
		throw SQLCommon.unSupportException("executeQuery", null);
	}

	public int executeUpdate() throws SQLException {
		throw SQLCommon.unSupportException("executeUpdate", null);
	}

	public void setNull(int arg0, int arg1) throws SQLException {
		throw SQLCommon.unSupportException("setNull", null);
	}

	public void setNull(int arg0, int arg1, String arg2) throws SQLException {
		throw SQLCommon.unSupportException("setNull", null);
	}

	public void setBigDecimal(int arg0, java.math.BigDecimal arg1) throws SQLException {
		throw SQLCommon.unSupportException("setBigDecimal", null);
	}

	public void setString(int arg0, String arg1) throws SQLException {
		throw SQLCommon.unSupportException("setString", null);
	}

	public void setBytes(int arg0, byte[] arg1) throws SQLException {
		throw SQLCommon.unSupportException("setBytes", null);
	}

	public void setTimestamp(int arg0, java.sql.Timestamp arg1, java.util.Calendar arg2) throws SQLException {
		throw SQLCommon.unSupportException("setTimestamp", null);
	}

	public void setTimestamp(int arg0, java.sql.Timestamp arg1) throws SQLException {
		throw SQLCommon.unSupportException("setTimestamp", null);
	}

	public void setAsciiStream(int arg0, java.io.InputStream arg1) throws SQLException {
		throw SQLCommon.unSupportException("setAsciiStream", null);
	}

	public void setAsciiStream(int arg0, java.io.InputStream arg1, int arg2) throws SQLException {
		throw SQLCommon.unSupportException("setAsciiStream", null);
	}

	public void setAsciiStream(int arg0, java.io.InputStream arg1, long arg2) throws SQLException {
		throw SQLCommon.unSupportException("setAsciiStream", null);
	}

	public void setUnicodeStream(int arg0, java.io.InputStream arg1, int arg2) throws SQLException {
		throw SQLCommon.unSupportException("setUnicodeStream", null);
	}

	public void setBinaryStream(int arg0, java.io.InputStream arg1) throws SQLException {
		throw SQLCommon.unSupportException("setBinaryStream", null);
	}

	public void setBinaryStream(int arg0, java.io.InputStream arg1, long arg2) throws SQLException {
		throw SQLCommon.unSupportException("setBinaryStream", null);
	}

	public void setBinaryStream(int arg0, java.io.InputStream arg1, int arg2) throws SQLException {
		throw SQLCommon.unSupportException("setBinaryStream", null);
	}

	public void clearParameters() throws SQLException {
		throw SQLCommon.unSupportException("clearParameters", null);
	}

	public void setObject(int arg0, Object arg1) throws SQLException {
		throw SQLCommon.unSupportException("setObject", null);
	}

	public void setObject(int arg0, Object arg1, int arg2, int arg3) throws SQLException {
		throw SQLCommon.unSupportException("setObject", null);
	}

	public void setObject(int arg0, Object arg1, int arg2) throws SQLException {
		throw SQLCommon.unSupportException("setObject", null);
	}

	public void addBatch() throws SQLException {
		throw SQLCommon.unSupportException("addBatch", null);
	}

	public void setCharacterStream(int arg0, java.io.Reader arg1, int arg2) throws SQLException {
		throw SQLCommon.unSupportException("setCharacterStream", null);
	}

	public void setCharacterStream(int arg0, java.io.Reader arg1) throws SQLException {
		throw SQLCommon.unSupportException("setCharacterStream", null);
	}

	public void setCharacterStream(int arg0, java.io.Reader arg1, long arg2) throws SQLException {
		throw SQLCommon.unSupportException("setCharacterStream", null);
	}

	public void setRef(int arg0, java.sql.Ref arg1) throws SQLException {
		throw SQLCommon.unSupportException("setRef", null);
	}

	public void setBlob(int arg0, java.sql.Blob arg1) throws SQLException {
		throw SQLCommon.unSupportException("setBlob", null);
	}

	public void setBlob(int arg0, java.io.InputStream arg1) throws SQLException {
		throw SQLCommon.unSupportException("setBlob", null);
	}

	public void setBlob(int arg0, java.io.InputStream arg1, long arg2) throws SQLException {
		throw SQLCommon.unSupportException("setBlob", null);
	}

	public void setClob(int arg0, java.sql.Clob arg1) throws SQLException {
		throw SQLCommon.unSupportException("setClob", null);
	}

	public void setClob(int arg0, java.io.Reader arg1, long arg2) throws SQLException {
		throw SQLCommon.unSupportException("setClob", null);
	}

	public void setClob(int arg0, java.io.Reader arg1) throws SQLException {
		throw SQLCommon.unSupportException("setClob", null);
	}

	public java.sql.ResultSetMetaData getMetaData() throws SQLException {
		throw SQLCommon.unSupportException("getMetaData", null);
	}

	public java.sql.ParameterMetaData getParameterMetaData() throws SQLException {
		throw SQLCommon.unSupportException("getParameterMetaData", null);
	}

	public void setRowId(int arg0, java.sql.RowId arg1) throws SQLException {
		throw SQLCommon.unSupportException("setRowId", null);
	}

	public void setNString(int arg0, String arg1) throws SQLException {
		throw SQLCommon.unSupportException("setNString", null);
	}

	public void setNCharacterStream(int arg0, java.io.Reader arg1) throws SQLException {
		throw SQLCommon.unSupportException("setNCharacterStream", null);
	}

	public void setNCharacterStream(int arg0, java.io.Reader arg1, long arg2) throws SQLException {
		throw SQLCommon.unSupportException("setNCharacterStream", null);
	}

	public void setNClob(int arg0, java.io.Reader arg1, long arg2) throws SQLException {
		throw SQLCommon.unSupportException("setNClob", null);
	}

	public void setNClob(int arg0, java.io.Reader arg1) throws SQLException {
		throw SQLCommon.unSupportException("setNClob", null);
	}

	public void setNClob(int arg0, java.sql.NClob arg1) throws SQLException {
		throw SQLCommon.unSupportException("setNClob", null);
	}

	public void setSQLXML(int arg0, java.sql.SQLXML arg1) throws SQLException {
		throw SQLCommon.unSupportException("setSQLXML", null);
	}
}
