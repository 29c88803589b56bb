/*
 * Extends ConnectionEvent so a pool event can also carry the ConnectionWrapper involved and keep
 * its own reference to the SQLException. Package-private constructors choose which of the two are
 * set; getConnectionW fails with error 50078 when no wrapper was given.
 */
package com.pelvovex.pool;

import com.pelvovex.common.ReplaceEnum;

import java.sql.SQLException;

import javax.sql.ConnectionEvent;
import javax.sql.PooledConnection;

/**
 * 
 * <p>
 * 标题: XgConnectionEvent
 * </p>
 * <p>
 * 描述: XgConnectionEvent
 * </p>
 * 
 */
public class XgConnectionEvent extends ConnectionEvent{
    /**
     * Stays null when built without an exception, so getSQLException then returns null.
     */
    private SQLException sqlE = null;
    private ConnectionWrapper connW;
    XgConnectionEvent(PooledConnection poolConn){
        super(poolConn);
    }
    XgConnectionEvent(PooledConnection poolConn, ConnectionWrapper cw) {
    	super(poolConn);
    	connW = cw;
    }
    XgConnectionEvent(PooledConnection poolConn, SQLException exception){
        super(poolConn,exception);
        sqlE = exception;
    }
    XgConnectionEvent(PooledConnection poolConn, SQLException exception, ConnectionWrapper cw){
        super(poolConn,exception);
        sqlE = exception;
        connW = cw;
    }
    public SQLException getSQLException(){
	return sqlE;
    }
    ConnectionWrapper getConnectionW() throws SQLException {
    	if(connW == null){
    		// SQL state is the excStr string followed by 50078.
    		throw com.pelvovex.cloudjdbc.Error.createSQLException("[E50078]"+"XgConnectionEvent : The Connection is empty.",ReplaceEnum.excStr.getReplaceStr() + "50078",50078);
        }
        else
        	return connW;
    }
}
