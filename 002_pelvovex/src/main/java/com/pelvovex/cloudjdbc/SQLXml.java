package com.pelvovex.cloudjdbc;

import com.pelvovex.common.SQLCommon;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.sql.SQLException;

import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * An XML value held as its text. Bytes are the text in the connection charset. Writers and
 * streams handed out by the set methods store their text when they are closed.
 */
public class SQLXml implements java.sql.SQLXML {

	private String xml;
	private Connection connection;

	public SQLXml(String xml, Connection conn) {
		this.xml = xml;
		this.connection = conn;
	}

	private String charSet() {
		return (connection == null || connection.getCharSet() == null) ? "UTF-8" : connection.getCharSet();
	}

	public <T extends javax.xml.transform.Result> T setResult(Class<T> resultClass) throws SQLException {
		if (resultClass == null || resultClass == StreamResult.class) {
			return (T) new StreamResult(setCharacterStream());
		}
		throw SQLCommon.unSupportException("setResult", resultClass.getName());
	}

	public String getString() throws SQLException {
		return xml;
	}

	public void free() throws SQLException {
		xml = null;
	}

	public <T extends javax.xml.transform.Source> T getSource(Class<T> sourceClass) throws SQLException {
		if (sourceClass == null || sourceClass == StreamSource.class) {
			return (T) new StreamSource(getCharacterStream());
		}
		throw SQLCommon.unSupportException("getSource", sourceClass.getName());
	}

	public java.io.InputStream getBinaryStream() throws SQLException {
		if (xml == null) {
			return null;
		}
		try {
			return new ByteArrayInputStream(xml.getBytes(charSet()));
		} catch (UnsupportedEncodingException e) {
			throw SQLCommon.EncodingException(e);
		}
	}

	public java.io.OutputStream setBinaryStream() throws SQLException {
		return new ByteArrayOutputStream() {
			@Override
			public void close() throws java.io.IOException {
				xml = new String(toByteArray(), charSet());
			}
		};
	}

	public java.io.Reader getCharacterStream() throws SQLException {
		return (xml == null) ? null : new StringReader(xml);
	}

	public java.io.Writer setCharacterStream() throws SQLException {
		return new StringWriter() {
			@Override
			public void close() {
				xml = toString();
			}
		};
	}

	public void setString(String value) throws SQLException {
		xml = value;
	}
}
