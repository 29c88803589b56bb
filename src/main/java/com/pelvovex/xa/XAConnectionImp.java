/*
 * Adapts one given connection to the XAConnection interface, keeping it both in its own field and
 * in the inherited physicalConn field.
 */
package com.pelvovex.xa;

import com.pelvovex.pool.XgPooledConnection;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.XAConnection;
import javax.transaction.xa.XAResource;

/**
 * Wraps a single connection given at construction. Every getConnection call returns that same
 * instance.
 */
public class XAConnectionImp extends XgPooledConnection implements XAConnection {

  private Connection xaInConnection;

  protected XAConnectionImp(Connection innerConnection) {
    super();
    this.xaInConnection = innerConnection;
    this.physicalConn = innerConnection;
  }

  /**
   * Each call builds a new XAResourceImp wrapping this object, so two calls return distinct
   * resource instances.
   */
  public XAResource getXAResource() {
    return new XAResourceImp(this);
  }

  @Override
  public Connection getConnection() throws SQLException {
    return this.xaInConnection;
  }
}
