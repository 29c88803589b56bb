package com.pelvovex.cloudjdbc;

import com.pelvovex.common.SQLCommon;

import java.sql.SQLException;

public class SQLXml implements java.sql.SQLXML {

	private String xml;
	private Connection connection;

	public SQLXml(String xml, Connection conn) {
		this.xml = xml;
		this.connection = conn;
	}

	public <T extends javax.xml.transform.Result> T setResult(Class<T> arg0) throws SQLException {
		throw SQLCommon.unSupportException("setResult", null);
	}

	public String getString() throws SQLException {
		throw SQLCommon.unSupportException("getString", null);
	}

	public void free() throws SQLException {
		throw SQLCommon.unSupportException("free", null);
	}

	public <T extends javax.xml.transform.Source> T getSource(Class<T> arg0) throws SQLException {
		throw SQLCommon.unSupportException("getSource", null);
	}

	public java.io.InputStream getBinaryStream() throws SQLException {
		throw SQLCommon.unSupportException("getBinaryStream", null);
	}

	public java.io.OutputStream setBinaryStream() throws SQLException {
		throw SQLCommon.unSupportException("setBinaryStream", null);
	}

	public java.io.Reader getCharacterStream() throws SQLException {
		throw SQLCommon.unSupportException("getCharacterStream", null);
	}

	public java.io.Writer setCharacterStream() throws SQLException {
		throw SQLCommon.unSupportException("setCharacterStream", null);
	}

	public void setString(String arg0) throws SQLException {
		throw SQLCommon.unSupportException("setString", null);
	}
}
