/*
 * Lends out logical connections from a pool of ConnectionWrapper objects kept behind one physical
 * connection, as a javax.sql.PooledConnection. The constructor reads its limits and credentials
 * from Properties, pre-opens up to minIdle connections through DriverManager, registers an
 * XgConnectionEventListener and starts a MyTaskTimer over the pool every five seconds.
 * getConnection hands out the first idle wrapper, opens a new one, or polls getWaitConnection once
 * client passes maxConn. freeConnection puts connections back and lowers client; close and
 * errorClose empty the pool and cancel the timer. callListener sends closed and error events to
 * every registered listener.
 */
package com.pelvovex.pool;

import com.pelvovex.common.ReplaceEnum;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Timer;
import java.util.Vector;

import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;
import javax.sql.PooledConnection;
import javax.sql.StatementEventListener;

public class XgPooledConnection implements PooledConnection{
	/**
	 * Starts at 1, rises on each hand-out and falls in freeConnection. With maxConn 2 and an empty
	 * pool, the first two calls see client 1 and 2, which are not above 2, and open new
	 * connections; the third sees client 3 and has to wait.
	 */
	private int client;		
	private int maxConn;	
	private int minIdle;	
	private long maxWait;	
	private String user; 	
	private String password;
	private String url;		
	/**
	 * The idle logical connections of this instance only.
	 */
	private Vector connPool = new Vector();		
	private Hashtable listenHash;			
	private SQLException sqlE;	
	private boolean autoComm;	  
	protected Vector<StatementEventListener> statementListener; 
	private boolean isDirect = false;               
	private boolean isReCycle;    		 
	private ConnectionEventListener listener;		
	private java.util.Timer myTimer = new java.util.Timer();	
	private ConnectionWrapper xgcw = null;
	protected Connection physicalConn;	
	protected Connection logicalConn;	

	public static final int CONNECTION_CLOSED_EVENT = 1;	
	public static final int CONNECTION_ERROR_EVENT = 2;
	
	Object mutex = new Object();
	private boolean connBlocked = false;
	
	public XgPooledConnection() {		
	}

	public XgPooledConnection(com.pelvovex.cloudjdbc.Connection conn,Properties pro) {
		sqlE = null;
		client = 1;		  
		autoComm = true;
		physicalConn = conn; 
		isReCycle = false;
		if(pro.getProperty("maxConn")!=null){
			maxConn = Integer.parseInt(pro.getProperty("maxConn"));
		}
		else{
			// A new Vector has a capacity of 10, so maxConn defaults to 10 when the property is
			// missing.
			maxConn = connPool.capacity();
		}
		
		if(pro.getProperty("maxWaitTime")!=null){
			// Parsed as an int before widening, so a value outside int range throws
			// NumberFormatException. The unit is milliseconds, as getConnection(long) uses it.
			maxWait = (long)Integer.parseInt(pro.getProperty("maxWaitTime"));
		}
		else{
			maxWait = 0;
		}
		
		if(pro.getProperty("minIdle")!=null){
			minIdle = Integer.parseInt(pro.getProperty("minIdle"));
		}
		else{
			minIdle = 0;
		}
		user = pro.getProperty("user");
		password = pro.getProperty("password");
		url = pro.getProperty("url");

		// The first failure breaks out of the loop, so the pool can start with fewer than minIdle
		// connections.
		while(connPool.size()<minIdle){
					try {
						com.pelvovex.cloudjdbc.Connection conns = null;
						Class.forName(ReplaceEnum.driverClassName.getReplaceStr());  
						if(user != null){
							conns = (com.pelvovex.cloudjdbc.Connection) DriverManager.getConnection(url,user,password);
							conns.setAutoCommit(autoComm);
						}
						else
						{
							conns = (com.pelvovex.cloudjdbc.Connection) DriverManager.getConnection(url);
							conns.setAutoCommit(autoComm);
						}
						// isDirect is still false here, so every pre-opened wrapper is marked
						// false.
						connPool.add(new ConnectionWrapper(this, conns,isDirect));
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
						break;
					} catch (SQLException e) {
						e.printStackTrace();
						break;
					}
		}
		statementListener = new Vector<StatementEventListener>();
		// Each listener is both key and value, so adding the same listener twice keeps one entry.
		listenHash = new Hashtable(10);
          	listener = new XgConnectionEventListener(this);
        addConnectionEventListener(listener);
        // Runs MyTaskTimer over the pool at once and then every 5000 ms until close()
        // cancels the timer.
        myTimer.schedule(new MyTaskTimer(connPool), 0, 5 * 1000);
	}
	
	
	public synchronized void addConnectionEventListener(ConnectionEventListener listener) {
		if (listenHash != null) {
			listenHash.put(listener, listener);
		}
	}

	public synchronized void addStatementEventListener(StatementEventListener listener) {
		for (int i = 0; i <statementListener.size(); i++) {
			if (listener.equals(statementListener.elementAt(i))) {
				return;
			}
		}
		statementListener.add(listener);
	}

	/**
	 * After this, physicalConn is null, so any later getConnection throws instead of lending a
	 * wrapper.
	 */
	public synchronized void close() throws SQLException {		
		Enumeration allConnections = connPool.elements();		
		while (allConnections.hasMoreElements()) {
			ConnectionWrapper conn = (ConnectionWrapper) allConnections.nextElement();
			conn.close(false);
		}
		connPool.removeAllElements();
		if (physicalConn != null) {
			physicalConn.close();
		}
		physicalConn = null;
        myTimer.cancel();
	}
	
	/**
	 * Unlike close, this only drops the physical connection reference without closing it. A
	 * failure on one wrapper is printed, so the remaining wrappers are still closed.
	 */
	synchronized void errorClose() {
		Enumeration allConnections = connPool.elements();
		while (allConnections.hasMoreElements()) {
			Connection conn = (Connection) allConnections.nextElement();
			try {
				((ConnectionWrapper) conn).close(false);
			} catch (Exception e) {
				e.printStackTrace();
			}
			conn = null;
		}
		connPool.removeAllElements();
		connPool = null;
		physicalConn = null;
		myTimer.cancel();
	}

	public Connection getConnection() throws SQLException {
		Connection realConn = null;
		if (physicalConn == null) {
			sqlE = new SQLException("Physical Connection doesn't exist");
			throw sqlE;
		}
		synchronized (getMutex()) {
			// Every path out of this block resets connBlocked, including the throw when no
			// connection could be opened.
			if(!connBlocked){
				connBlocked = true;
				if (connPool.size() > 0) {
					realConn = (ConnectionWrapper) connPool.firstElement();
					connPool.removeElementAt(0);
					synchronized (this) {
						// client is also changed by freeConnection and getWaitConnection while
						// holding this object's monitor, so the increment takes the same lock.
						client++;
					}
				} else if (client > maxConn &&  maxConn != 0) {
					// Returns null if nothing becomes available within maxWait ms; with maxWait 0
					// (no maxWaitTime) it waits until a connection is available.
					realConn = getConnection(maxWait != 0 ? maxWait : Long.MAX_VALUE);
				} else {
					// isDirect is read after newConnection() sets it true; resetting it afterwards
					// leaves pooled wrappers marked false.
					com.pelvovex.cloudjdbc.Connection newConn = newConnection();
					if (newConn == null) {
						isDirect = false;
						connBlocked = false;
						throw new SQLException("Unable to create a new connection");
					}
					realConn = new ConnectionWrapper(this,newConn,isDirect);
					isDirect = false;
					synchronized (this) {
						client++;
					}
				}
				connBlocked = false;
			}
		}
		return (ConnectionWrapper) realConn;
	}	
	
	/**
	 * Called only from the polling loop. It opens a new connection while client is at or below
	 * maxConn. getConnection makes the opposite test, client above maxConn, to decide to wait, so
	 * a freed slot lets a waiter open one.
	 */
	private synchronized ConnectionWrapper getWaitConnection(){
		Connection ConnWait = null;
		if (connPool.size() > 0) {
			ConnWait = (ConnectionWrapper)connPool.firstElement();
			connPool.removeElementAt(0);
			client++;
		} else if (client <= maxConn || maxConn == 0) {
			com.pelvovex.cloudjdbc.Connection newConn = newConnection();
			if (newConn != null) {
				ConnWait =new ConnectionWrapper(this,newConn,isDirect);
				client++;
			}
			isDirect = false;
		}
		return (ConnectionWrapper) ConnWait;	
	}	
	
	// Polls every 10 ms until a connection is available or the timeout elapses
	public ConnectionWrapper getConnection(long timeout){
		ConnectionWrapper conn = null;
		long startTime = (new Date()).getTime();
		// With a timeout of Long.MAX_VALUE, this loop runs until getWaitConnection returns a
		// wrapper.
		while ((new Date()).getTime() - startTime < timeout){
		try {
			Thread.sleep(10);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		if ((conn = getWaitConnection()) != null) break;
		}
		return conn;
	}	
	
	public void removeConnectionEventListener(ConnectionEventListener listener) {
		if (listenHash != null) {
			listenHash.remove(listener);
		}
	}
	
	public void removeStatementEventListener(StatementEventListener listener) {
		for (int i = 0; i < statementListener.size(); i++) {
			if (listener.equals(statementListener.elementAt(i))) {
				// Removes the first equal element; the loop then goes on over the shortened
				// Vector.
				statementListener.remove(listener);
			}
		}
	}
	
	
	/**
	 * One event is built and passed to all listeners. It carries sqlException only when that is
	 * non-null. An eventType other than the two constants notifies nobody.
	 */
	synchronized void callListener(int eventType, SQLException sqlException, ConnectionWrapper cw) {
		ConnectionEventListener eventListener;
		Object key;
		ConnectionEvent connectionEvent = null;
		if (listenHash == null) {	
			return;
		}
		Enumeration enumer = listenHash.keys();
		if(sqlException == null) {
			connectionEvent = new XgConnectionEvent(this, cw);
		}
		else {
			connectionEvent = new XgConnectionEvent(this, sqlException, cw);
		}
		while (enumer.hasMoreElements()) {
			key = enumer.nextElement();
			eventListener = (ConnectionEventListener) listenHash.get(key);
			if (eventType == CONNECTION_CLOSED_EVENT) {
				eventListener.connectionClosed(connectionEvent);
			}		
			if (eventType == CONNECTION_ERROR_EVENT) {
				eventListener.connectionErrorOccurred(connectionEvent);
			}
		}
	}
	
	/**
	 * Returns null when DriverManager throws, after printing the trace. It sets isDirect to true
	 * even then, which is why every caller resets it.
	 */
	private com.pelvovex.cloudjdbc.Connection newConnection(){
		Connection conn = null;
		try {
			if(user != null)
				conn = DriverManager.getConnection(url, user, password);
			else
				conn = DriverManager.getConnection(url);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		isDirect = true;
		return (com.pelvovex.cloudjdbc.Connection) conn;
	}
	
	/**
	 * Adds the connection to the idle pool, where the next getConnection takes it first.
	 */
	public synchronized void freeConnection(com.pelvovex.cloudjdbc.Connection con){
		connPool.addElement(con); 
		client--; 
	}
	
	/**
	 * Returns the live Vector itself, so changes made by the caller affect this pool.
	 */
	synchronized Vector getConnPool(){
		return connPool;
	}
	
	Object getMutex(){
		return (mutex);
}

	

}
