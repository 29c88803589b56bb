/*
 * Registers one Driver instance with DriverManager when the class is initialised. It opens a
 * Connection for each URL that starts with this driver's "jdbc:<protocol>://" prefix. For any
 * other URL, connect returns null so DriverManager can try other drivers. The major and minor
 * versions are ReplaceEnum strings parsed as ints.
 */
package com.pelvovex.cloudjdbc;

import com.pelvovex.common.ReplaceEnum;

import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * The driver's start: registers itself with DriverManager and opens a Connection for URLs of its
 * own protocol.
 */
public class Driver implements java.sql.Driver {

	/**
	 * Built once at class initialisation; Connection strips exactly this many characters from the
	 * URL.
	 */
	static final String URL_PREFIX = "jdbc:" + ReplaceEnum.conStrProName.getReplaceStr() + "://";

	static {
		try {
			DriverManager.registerDriver(new Driver());
		} catch (SQLException e) {
			// Turns a registration failure into an error that aborts class initialisation.
			throw new RuntimeException(e);
		}
	}

	public Driver() {
	}

	public java.sql.Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) {
			return null;
		}
		// A null info is allowed; Connection then reads properties only from the URL.
		return new Connection(url, info);
	}

	public boolean acceptsURL(String url) throws SQLException {
		return url != null && url.startsWith(URL_PREFIX);
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws SQLException {
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion() {
		return Integer.parseInt(ReplaceEnum.driverMajorVersion.getReplaceStr());
	}

	public int getMinorVersion() {
		return Integer.parseInt(ReplaceEnum.driverMinorVersion.getReplaceStr());
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException("getParentLogger");
	}
}
