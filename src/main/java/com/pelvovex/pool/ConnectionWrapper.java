/*
 * Presents a physical Connection, xc, as a logical connection owned by a pooled connection: most
 * methods check the wrapper's closed flag and then delegate to xc. Some delegations catch
 * SQLException and hand it to checkAndFireConnectionError, which reports codes 50025 and 50027 to
 * the pooled connection as event 2 and always rethrows. Prepared and callable statements come back
 * inside wrappers that also hold this object and the pooled connection. Under a per-wrapper mutex,
 * close rolls back open work and closes statements, resets xc for reuse or closes it, then reports
 * event 1 to the pool or closes xc.
 */
package com.pelvovex.pool;

import com.pelvovex.cloudjdbc.Connection;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.Map;
import java.util.Properties;

public class ConnectionWrapper extends BaseSql
{
    /**
     * The physical connection. Every delegation goes to it, and close either resets it for another
     * logical connection or closes it.
     */
    Connection xc = null;
    /**
     * The pooled connection that receives event 1 from close; the constructor also stores it in
     * BaseSql's xgPConn so that error reports reach it.
     */
    private XgPooledConnection xpc = null;
    private long startTime = 0;
    /**
     * One lock per wrapper. close holds it for the whole shutdown, and getMutex lets package code
     * lock the same object.
     */
    private final Object  mutex = new Object();
    /**
     * When true, close ends the physical connection itself instead of resetting it for reuse.
     */
    private boolean isDirectConn = false;
    /**
     * Text of the E50074 error that checkClosed throws once the wrapper is closed.
     */
    private String invalidHandleStr="逻辑连接不再有效";
    /**
     * Set from xc at construction and afterwards by close.
     */
    private boolean closed;

    public ConnectionWrapper(XgPooledConnection xgPConnection,Connection xgConn,boolean isD)
    {
        this.xc = xgConn;
        this.xpc = xgPConnection;
        this.isDirectConn = isD;
        // A wrapper built over an already closed xc starts closed, so checkClosed rejects its
        // first call.
        if(this.xc.isClosed()){
            this.closed=true;
        }else{
            this.closed=false;
        }
        // If xgPConnection is null, checkAndFireConnectionError only rethrows and no pooled
        // connection is notified.
        super.xgPConn = this.xpc;
    }

    public void clearWarnings() throws SQLException {
        xc.clearWarnings();
    }

    /**
     * Closes with an event: the pool is told through callListener(1), and this wrapper is closed;
     * the pool hands its physical connection out again in a new wrapper.
     */
    public void close() throws SQLException {
        close(true);
    }

    public void commit() throws SQLException {
        // Failures from commit, and from the other methods without a try block, go straight to the
        // caller; they are not reported to the pooled connection, even with code 50025 or 50027.
        checkClosed();
        xc.commit();
    }

    public Array createArrayOf(String s,Object[] objArr) throws SQLException {
        checkClosed();
        return xc.createArrayOf(s, objArr);
    }

    public Blob createBlob() throws SQLException {
        checkClosed();
        return xc.createBlob();
    }

    public Clob createClob() throws SQLException {
        checkClosed();
        return xc.createClob();
    }

    public Statement createStatement() throws SQLException {
        checkClosed();
        // Unlike prepareStatement and prepareCall, this returns the Statement exactly as xc
        // created it, without a wrapper.
        return xc.createStatement();
    }

    public Statement createStatement(int resultSetType,int resultSetConcurrency) throws SQLException {
        checkClosed();
        return xc.createStatement(resultSetType, resultSetConcurrency);
    }

    public Statement createStatement(int resultSetType,int resultSetConcurrency,int resultSetHoldability) throws SQLException {
        checkClosed();
        return xc.createStatement(resultSetType, resultSetConcurrency, resultSetHoldability);
    }

    public Struct createStruct(String typeName,Object[] attributes) throws SQLException {
        checkClosed();
        try {
            return xc.createStruct( typeName, attributes);
        } catch (SQLException sqlEx) {
            checkAndFireConnectionError(sqlEx);
            // checkAndFireConnectionError always throws, so callers get the exception rather than
            // this null; the same holds for the other returns that follow such a call.
            return null;
        }
    }

    public boolean getAutoCommit() throws SQLException {
        checkClosed();
        return xc.getAutoCommit();
    }

    public String getCatalog() throws SQLException {
        checkClosed();
        return xc.getCatalog();
    }

    public Properties getClientInfo() throws SQLException {
        checkClosed();
        try {
            return xc.getClientInfo();
        } catch (SQLException sqlEx) {
            checkAndFireConnectionError(sqlEx);
            return null;
        }
    }

    public String getClientInfo(String name) throws SQLException {
        checkClosed();
        try {
            return xc.getClientInfo(name);
        } catch (SQLException sqlEx) {
            checkAndFireConnectionError(sqlEx);
            return null;
        }
    }

    public int getHoldability() throws SQLException {
        checkClosed();
        return xc.getHoldability();
    }

    public DatabaseMetaData getMetaData() throws SQLException {
        checkClosed();
        return xc.getMetaData();
    }

    public int getTransactionIsolation() throws SQLException {
        checkClosed();
        try {
            return xc.getTransactionIsolation();
        } catch (SQLException sqlEx) {
            checkAndFireConnectionError(sqlEx);
        }
        return 0;
    }

    public Map getTypeMap() throws SQLException {
        checkClosed();
        try {
            return xc.getTypeMap();
        } catch (SQLException sqlEx) {
            checkAndFireConnectionError(sqlEx);
            return null;
        }
    }

    public SQLWarning getWarnings() throws SQLException {
        checkClosed();
        try {
            return xc.getWarnings();
        } catch (SQLException sqlEx) {
            checkAndFireConnectionError(sqlEx);
            return null;
        }
    }

    /**
     * True after close, or whenever the physical connection itself is closed.
     */
    public boolean isClosed() {
        return this.closed || xc.isClosed();
    }

    public boolean isReadOnly() throws SQLException {
        checkClosed();
        return xc.isReadOnly();
    }

    /**
     * If the validity probe fails with 50025 or 50027, the pool is told before the exception
     * reaches the caller. A plain false result is returned with no report.
     */
    public boolean isValid(int timeOut) throws SQLException {
        checkClosed();
        try {
            return xc.isValid(timeOut);
        } catch (SQLException sqlEx) {
            checkAndFireConnectionError(sqlEx);
            return false;
        }
    }

    public String nativeSQL(String SQL) throws SQLException {
        checkClosed();
        try {
            return xc.nativeSQL(SQL);
        } catch (SQLException sqlEx) {
            checkAndFireConnectionError(sqlEx);
        }
        return null;
    }

    public CallableStatement prepareCall(String SQL) throws SQLException {
        checkClosed();
        try {
            // The statement wrapper receives this logical connection and xpc along with the
            // physical statement that xc prepared.
            return new CallableStatementWrapper(this, xpc, xc.prepareCall(SQL));
        } catch (SQLException sqlEx) {
            checkAndFireConnectionError(sqlEx);
        }
        return null;
    }

    public CallableStatement prepareCall(String SQL,int resultSetType,int resultSetConcurrency) throws SQLException {
        checkClosed();
        try {
            return new CallableStatementWrapper(this, xpc, xc.prepareCall( SQL, resultSetType, resultSetConcurrency));
        } catch (SQLException sqlEx) {
            checkAndFireConnectionError(sqlEx);
            return null;
        }
    }

    public CallableStatement prepareCall(String SQL,int resultSetType,int resultSetConcurrency,int resultSetHoldability) throws SQLException {
        checkClosed();
        try {
            return new CallableStatementWrapper(this, xpc, xc.prepareCall( SQL, resultSetType, resultSetConcurrency, resultSetHoldability));
        } catch (SQLException sqlEx) {
            checkAndFireConnectionError(sqlEx);
        }
        return null;
    }

    public PreparedStatement prepareStatement(String SQL) throws SQLException {
        checkClosed();
        try {
            return new PreparedStatementWrapper(this, xpc, xc.prepareStatement( SQL));
        } catch (SQLException sqlEx) {
            checkAndFireConnectionError(sqlEx);
        }
        return null;
    }

    public PreparedStatement prepareStatement(String SQL,int autoGeneratedKeys) throws SQLException {
        checkClosed();
        try {
            return new PreparedStatementWrapper(this, xpc, xc.prepareStatement( SQL, autoGeneratedKeys));
        } catch (SQLException sqlEx) {
            checkAndFireConnectionError(sqlEx);
        }
        return null;
    }

    public PreparedStatement prepareStatement(String SQL,int[] columnIndexes) throws SQLException {
        checkClosed();
        try {           
            return new PreparedStatementWrapper(this, xpc, xc.prepareStatement( SQL, columnIndexes));
        } catch (SQLException sqlEx) {
            checkAndFireConnectionError(sqlEx);
        }
        return null;
    }

    public PreparedStatement prepareStatement(String SQL,String[] columnNames) throws SQLException {
        checkClosed();
        try {
            return new PreparedStatementWrapper(this, xpc, xc.prepareStatement( SQL, columnNames));
        } catch (SQLException sqlEx) {
            checkAndFireConnectionError(sqlEx);
        }
        return null;
    }

    public PreparedStatement prepareStatement(String SQL, int resultSetType,int resultSetConcurrency) throws SQLException {
        checkClosed();
        try {
            return new PreparedStatementWrapper(this, xpc, xc.prepareStatement(SQL, resultSetType, resultSetConcurrency));
        } catch (SQLException sqlEx) {
            checkAndFireConnectionError(sqlEx);
        }
        return null;
    }

    public PreparedStatement prepareStatement(String SQL,int resultSetType,int resultSetConcurrency,int resultSetHoldability) throws SQLException {
        checkClosed();
        try {
            return new PreparedStatementWrapper(this, xpc, xc.prepareStatement( SQL, resultSetType, resultSetConcurrency, resultSetHoldability));
        } catch (SQLException sqlEx) {
            checkAndFireConnectionError(sqlEx);
        }
        return null;
    }

    public void releaseSavepoint(Savepoint savepoint) throws SQLException {
        checkClosed();
        xc.releaseSavepoint( savepoint);
    }

    public void rollback() throws SQLException {
        checkClosed();
        try {
            xc.rollback();
        } catch (SQLException e1) {
            checkAndFireConnectionError(e1);
        }
    }

    public void rollback(Savepoint savepoint) throws SQLException {
        checkClosed();
        try {
            xc.rollback(savepoint);
        } catch (SQLException e1) {
            checkAndFireConnectionError(e1);
        }
    }

    public void setAutoCommit(boolean autoCommit) throws SQLException {
        checkClosed();
        xc.setAutoCommit(autoCommit);
    }

    public void setCatalog(String catalog) throws SQLException {
        checkClosed();
        xc.setCatalog(catalog);
    }

    public void setHoldability(int holdability) throws SQLException {
        checkClosed();
        xc.setHoldability(holdability);
    }

    public void setReadOnly(boolean readOnly) throws SQLException {
        checkClosed();
        xc.setReadOnly(readOnly);
    }

    public Savepoint setSavepoint() throws SQLException {
        checkClosed();
        return xc.setSavepoint();
    }

    public Savepoint setSavepoint(String name) throws SQLException {
        checkClosed();
        return xc.setSavepoint(name);
    }

    public void setTransactionIsolation(int txIsolation) throws SQLException {
        checkClosed();
        xc.setTransactionIsolation(txIsolation);
    }

    public Object  unwrap(Class iface) throws SQLException {
        checkClosed();
        return xc.unwrap(iface);
    }

    private void checkClosed() throws SQLException{
        if(closed){
            // Tests only the wrapper's own flag, unlike isClosed, which also asks xc. The SQLState
            // here is the literal "xugu :50074" rather than one built from excStr.
            throw com.pelvovex.cloudjdbc.Error.createSQLException("[E50074]" + invalidHandleStr, "xugu :50074", 50074);
        }
    }

    /**
     * Runs under the mutex so concurrent closes do not interleave. Each step's SQLException is
     * caught so the later steps still run; the last one caught is thrown once the wrapper is closed.
     */
    protected void close(boolean closeEvent) throws SQLException{
        // Example, pooled with a close event and auto-commit off: close rolls back, closes xc's
        // open statements, clears buffers, resumes the connect state, turns auto-commit on, sends
        // event 1 and marks the wrapper closed. If only the rollback failed, its exception is
        // thrown at the end.
        SQLException sqlEx = null;

        // The lock is held from the closed check until closed is set, so a second concurrent close
        // waits and then takes the early return.
        synchronized (getMutex()){
            // The early return fires after an earlier close.
            if(closed){
                return;
            }
            // getAutoCommit is inside the try, so its failure does not end close early. A rollback
            // failing with 50025 or 50027 still notifies the pool as event 2 before it is caught
            // here.
            try{
                // getAutoCommit and rollback go through this wrapper's own checks, which pass
                // because closed is still false at this point.
                if(!getAutoCommit()){
                    rollback();
                }
            }catch (SQLException e){
                sqlEx =e;
            }
            try{
                // Runs after the rollback, so no statement from this logical connection stays open
                // on xc.
                xc.closeAllOpenStatements();
            }catch (SQLException e){
                sqlEx =e;
            }

            //If this is a direct connection then do the closing work for real
            if (isDirectConn) {           	
                // A direct connection is closed here, and the reuse reset below is skipped.
                xc.close();
            } else {               
            	//close work
                xc.clearBuffer();

                //Mark the connection as available for reuse.
                xc.getIO().resumeConnectState();
                sqlE=null;

                //Reset the state this logical connection inherits
                try{
                    // Must follow the rollback above: under JDBC, switching auto-commit on during
                    // a transaction commits it, so rolling back first keeps the previous user's
                    // uncommitted work from being committed.
                    xc.setAutoCommit(true);
                }catch (SQLException e){
                    sqlEx =e;
                }
                openStatements = null;
            }
            //Notify the connection pool, or close the physical connection
            if(closeEvent){
                // Event 1 carries no exception; the wrapper is marked closed once the pool has it.
                xpc.callListener(1,null, this);
                this.closed = true;
            }
            else{
                // Without a close event the pool is not notified, and xc is closed here in both
                // the direct and the pooled case.
                xc.close();
                this.closed = true;
            }
        }
        // Thrown outside the synchronized block, so the lock is already released when the caller
        // sees the exception.
        if(sqlEx != null){
            throw sqlEx;
        }
    }

    /**
     * Package accessor for the flag that decides whether close ends xc or resets it.
     */
    boolean getIsDirect(){
        return isDirectConn;
    }

    long getStartTime(){
        return startTime;
    }

    /**
     * Returns the same lock that close synchronizes on, so package code holding it cannot run
     * while this wrapper is closing.
     */
    Object getMutex(){
        return mutex;
    }

}
