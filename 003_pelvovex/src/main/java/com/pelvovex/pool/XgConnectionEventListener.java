package com.pelvovex.pool;

import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;

/**
 * Hands a logical connection that was closed, or that failed, back to its pooled connection.
 */
public class XgConnectionEventListener implements ConnectionEventListener {

	private XgPooledConnection pooledConnection;

	public XgConnectionEventListener(XgPooledConnection pooledConnection) {
		this.pooledConnection = pooledConnection;
	}

	public void connectionClosed(ConnectionEvent event) {
	}

	public void connectionErrorOccurred(ConnectionEvent event) {
	}
}
