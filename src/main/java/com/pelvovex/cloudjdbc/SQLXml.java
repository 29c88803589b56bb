/*
 * Stores one XML value as a String and exposes it as a string, Reader, byte stream, or
 * javax.xml.transform Source and Result. Every getter goes through text(), which first copies the
 * contents of the last writer or byte stream handed out into xml. That buffer stays live until
 * setString or free drops it. setResult and getSource accept only the stream variants, and a null
 * class counts as the stream variant.
 */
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
 * An XML value held as its text. Bytes are the text in the connection charset. What the writer
 * or stream last handed out by a set method has written is the text, closed or not.
 */
public class SQLXml implements java.sql.SQLXML {

	private String xml;
	private Connection connection;
	/**
	 * The StringWriter or ByteArrayOutputStream from the latest set call, or null; text() rereads
	 * it on every call, so later writes still show up.
	 */
	private Object out;

	public SQLXml(String xml, Connection conn) {
		this.xml = xml;
		this.connection = conn;
	}

	/**
	 * Falls back to UTF-8 when there is no connection or it reports no charset. The same choice
	 * both decodes the byte buffer and encodes getBinaryStream.
	 */
	private String charSet() {
		return (connection == null || connection.getCharSet() == null) ? "UTF-8" : connection.getCharSet();
	}

	public <T extends javax.xml.transform.Result> T setResult(Class<T> resultClass) throws SQLException {
		if (resultClass == null || resultClass == StreamResult.class) {
			return (T) new StreamResult(setCharacterStream());
		}
		throw SQLCommon.unSupportException("setResult", resultClass.getName());
	}

	private String text() throws SQLException {
		try {
			if (out != null)
				xml = (out instanceof StringWriter) ? out.toString() : ((ByteArrayOutputStream) out).toString(charSet());
		} catch (UnsupportedEncodingException e) {
			throw SQLCommon.EncodingException(e);
		}
		return xml;
	}

	public String getString() throws SQLException {
		return text();
	}

	public void free() throws SQLException {
		xml = null;
		out = null;
	}

	public <T extends javax.xml.transform.Source> T getSource(Class<T> sourceClass) throws SQLException {
		if (sourceClass == null || sourceClass == StreamSource.class) {
			return (T) new StreamSource(getCharacterStream());
		}
		throw SQLCommon.unSupportException("getSource", sourceClass.getName());
	}

	public java.io.InputStream getBinaryStream() throws SQLException {
		// text() must run before the field is read, because it is what refreshes xml from a
		// pending buffer.
		if (text() == null) {
			return null;
		}
		try {
			return new ByteArrayInputStream(xml.getBytes(charSet()));
		} catch (UnsupportedEncodingException e) {
			throw SQLCommon.EncodingException(e);
		}
	}

	public java.io.OutputStream setBinaryStream() throws SQLException {
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		out = o;
		return o;
	}

	public java.io.Reader getCharacterStream() throws SQLException {
		return (text() == null) ? null : new StringReader(xml);
	}

	public java.io.Writer setCharacterStream() throws SQLException {
		StringWriter w = new StringWriter();
		out = w;
		return w;
	}

	public void setString(String value) throws SQLException {
		xml = value;
		out = null;
	}
}
