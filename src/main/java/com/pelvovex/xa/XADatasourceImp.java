/*
 * Turns the inherited data source into an XA data source: each getXAConnection call obtains a
 * connection through the matching inherited getConnection overload and wraps it in an
 * XAConnectionImp.
 */
package com.pelvovex.xa;

import com.pelvovex.pool.XgDataSource;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.XAConnection;
import javax.sql.XADataSource;

public class XADatasourceImp extends XgDataSource implements XADataSource {
    @Override
    public XAConnection getXAConnection() throws SQLException {
        Connection xaInConn = getConnection();
        return new XAConnectionImp(xaInConn);
    }

    @Override
    public XAConnection getXAConnection(String user, String password) throws SQLException {
        Connection xaInConn = getConnection(user, password);
        return new XAConnectionImp(xaInConn);
    }
}
