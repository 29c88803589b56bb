/*
 * Rethrows each SQLException it is given. When a pooled connection is set and the code is 50025 or
 * 50027, it first reports event 2 to that pooled connection, passing this object as a
 * ConnectionWrapper.
 */
package com.pelvovex.pool;

import com.pelvovex.cloudjdbc.Connection;

import java.sql.SQLException;

public class BaseSql extends Connection{

    XgPooledConnection xgPConn;

    protected void checkAndFireConnectionError(SQLException sqlEx) throws SQLException
    {
        if (xgPConn != null)
        {
            if (sqlEx.getErrorCode() == 50025 || sqlEx.getErrorCode() == 50027)
            {
                xgPConn.callListener(2, sqlEx, (ConnectionWrapper) this);
            }
        }
        throw sqlEx;
    }
}
