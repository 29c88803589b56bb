/*
 * Supplies JDBC connections by passing a URL and a Properties set to one Driver instance, which
 * the static initializer loads by class name. getConnection returns a preset connection if one was
 * given. Otherwise it fills missing credentials with GUEST, puts them into a fresh or cloned
 * Properties, and builds the URL from host, port and database name unless setUrl chose one.
 * getReference exports the same settings so a naming service can rebuild the object through
 * XgDataSourceFactory. The pool limits are only stored and returned.
 */
package com.pelvovex.pool;

import com.pelvovex.cloudjdbc.Driver;
import com.pelvovex.common.ReplaceEnum;

import java.io.PrintWriter;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

import javax.naming.NamingException;
import javax.naming.Reference;
import javax.naming.Referenceable;
import javax.naming.StringRefAddr;
import javax.sql.DataSource;

public class XgDataSource implements DataSource, Referenceable,
		Serializable {
	protected static Driver xgDriver = null;
	protected String url = null;
	protected String hostName = "localhost";
	protected String databaseName = "SYSTEM";
	protected String user = null;
	protected String password = null;
	protected int port = 5138;
	protected Properties pro;
	protected PrintWriter logWriter;
	protected int loginTimeout = 0;
	// 外部设置的连接，设置后getConnection直接返回它
	protected Connection dsConnection = null;
	/**
	 * These three values are kept for callers only; no method here reads them.
	 */
	protected long maxWaitTime;
	protected int maxActive;
	protected int minIdle;
	protected boolean explicitUrl = false;
	
	
	  static{
		  
		  try {
		      // A failed load throws a RuntimeException from class initialization, so the whole
		      // class becomes unusable rather than failing on each connection.
		      xgDriver  = (Driver)Class.forName(ReplaceEnum.driverClassName.getReplaceStr()).newInstance();
	      }catch (Exception e) {
	    	  throw new RuntimeException("[E50073]无法加载"+ReplaceEnum.excCHNStr.getReplaceStr()+"驱动Driver");
	      }

	}
	
	public long getMaxWaitTime() {
		return maxWaitTime;
	}

	public void setMaxWaitTime(long maxWaitTime) {
		this.maxWaitTime = maxWaitTime;
	}

	public int getMaxActive() {
		return maxActive;
	}

	public void setMaxActive(int maxActive) {
		this.maxActive = maxActive;
	}

	public int getMinIdle() {
		return minIdle;
	}

	public void setMinIdle(int minIdle) {
		this.minIdle = minIdle;
	}

	public XgDataSource() {
		// Because explicitUrl stays false, getUrl and getConnection ignore this default url until
		// setUrl is called.
		url = "jdbc:"+ReplaceEnum.conStrProName.getReplaceStr()+"://127.0.0.1:5138/SYSTEM?user=GUEST&password=GUEST&version=201";
	}

	public String getDatabaseName() {
		return databaseName;
	}

	public void setDatabaseName(String databaseName) {
		this.databaseName = databaseName;
	}

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public void setConnection(Connection con) {
		dsConnection = con;
	}

	public String getUrl() {

		// With the default settings the result is the prefix followed by localhost:5138/SYSTEM;
		// user and password never appear in this composed URL.
		if (!explicitUrl) {
		String url = "jdbc:"+ReplaceEnum.conStrProName.getReplaceStr()+"://";
			
			url += getHostName();
			url += ":";
			url += getPort();
			url += "/";
			url += getDatabaseName();
			
	    	return url;
		}

		return url;
	}

	public void setUrl(String url) {
		this.url = url;
		// Nothing clears explicitUrl, so after this call, changes to host, port or database name
		// no longer affect the URL that is used.
		explicitUrl = true;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public java.sql.Connection getConnection() throws SQLException {
		return getConnection(user, password);
	}

	public java.sql.Connection getConnection(String username, String password)
			throws SQLException {
		// A connection given through setConnection goes to every caller, whatever username and
		// password they pass.
		if (dsConnection != null)
			return dsConnection;
		if (username == null) {
			username = "GUEST";
		}
		if (password == null) {
			password = "GUEST";
		}
		
		if(pro==null)
		{
			// Without base properties, the driver receives only the two credential entries.
			Properties pro = new Properties();
			pro.setProperty("user", username);
		    pro.setProperty("password", password);
		    return getConnection(pro);
		}
		else
		{
			// When pro was set, user and password are written into a copy of it, so that
			// concurrent callers do not share them and pro stays as it was set.
			Properties pro = (Properties) this.pro.clone();
			pro.setProperty("user", username);
		    pro.setProperty("password", password);
		    return getConnection(pro);
		}
	}
	
	protected Connection getConnection(Properties props)throws SQLException{
		String useUrl = null;
		if (!explicitUrl) {

			StringBuffer url = new StringBuffer("jdbc:"+ReplaceEnum.conStrProName.getReplaceStr()+"://");
			url.append(hostName);
			url.append(":");
			url.append(port);
			url.append("/");
			url.append(databaseName);

			useUrl = url.toString();
		} else {
			useUrl = url;
		}
		// The URL is built the same way as in getUrl, so both report the address that is actually
		// connected to.
		return xgDriver.connect(useUrl, props);
	}

	public java.io.PrintWriter getLogWriter() throws SQLException {
		return logWriter;
	}

	public int getLoginTimeout() {
		return loginTimeout;
	}

	public void setLogWriter(java.io.PrintWriter out) throws SQLException {
		logWriter = out;
	}

	public void setLoginTimeout(int seconds) {
		loginTimeout = seconds;
	}

	public boolean isWrapperFor(Class iface) throws SQLException {
		return false;
	}

	public Reference getReference() throws NamingException {
		String factoryName = XgDataSourceFactory.class.getName();
		Reference ref = new Reference(getClass().getName(), factoryName, null);
		// Each setting becomes a string address. USER and PASSWORD are added as they are, null
		// included, and URL is whatever getUrl returns at this moment.
		ref.add(new StringRefAddr("HOST", getHostName()));
		ref.add(new StringRefAddr("PORT", String.valueOf(getPort())));
		ref.add(new StringRefAddr("URL", getUrl()));
		ref.add(new StringRefAddr("USER", getUser()));
		ref.add(new StringRefAddr("PASSWORD", getPassword()));
		ref.add(new StringRefAddr("DBNAME", getDatabaseName()));

		return ref;
	}

	public Properties getPro() {
		return pro;
	}

	public void setPro(Properties ds_pro) {
		this.pro = ds_pro;
	}

	@Override
	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		return null;
	}

	/**
	 * Returns null for every interface, which matches isWrapperFor reporting no wrapped type.
	 */
	@Override
	public <T> T unwrap(Class<T> iface) throws SQLException {
		return null;
	}
}
