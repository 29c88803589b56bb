package com.pelvovex.pool;

import java.sql.SQLException;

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

	/**
	 * A live pooled connection goes back into the pool in a new wrapper; a direct one, whose
	 * physical connection the close has ended, only gives its place back.
	 */
	public void connectionClosed(ConnectionEvent event) {
		ConnectionWrapper cw = getWrapper(event);
		if (cw != null) {
			handBack(cw, cw.getIsDirect() || cw.isClosed());
		}
	}

	/**
	 * A failed connection gives its place back but is not handed out again.
	 */
	public void connectionErrorOccurred(ConnectionEvent event) {
		ConnectionWrapper cw = getWrapper(event);
		if (cw != null) {
			handBack(cw, true);
		}
	}

	private void handBack(ConnectionWrapper cw, boolean drop) {
		pooledConnection.freeConnection(drop ? cw : new ConnectionWrapper(pooledConnection, cw.xc, false));
		if (drop) {
			pooledConnection.getConnPool().remove(cw);
		}
	}

	private ConnectionWrapper getWrapper(ConnectionEvent event) {
		if (!(event instanceof XgConnectionEvent)) {
			return null;
		}
		try {
			return ((XgConnectionEvent) event).getConnectionW();
		} catch (SQLException e) {
			// An event without a wrapper has nothing to hand back.
			return null;
		}
	}
}
