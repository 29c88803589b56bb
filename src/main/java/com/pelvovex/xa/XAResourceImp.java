/*
 * Drives one transaction branch by sending plain SQL commands through a single statement, created
 * lazily from the XA connection's connection. start with TMNOFLAGS sends the begin command and
 * records the Xid. end marks the branch ended and, on TMFAIL, flags it for rollback. commit then
 * sends rollback instead of commit when flagged, and both commit and rollback clear the flags.
 * commit, end, prepare and rollback accept only the Xid that start recorded.
 */
package com.pelvovex.xa;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import javax.sql.XAConnection;
import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

public class XAResourceImp implements XAResource {

  private Xid reXid;
  private XAConnection resXACon;
  private Connection execCon;
  private Statement exeStm;

  /**
   * Set by end and cleared by commit or rollback; recover reports the recorded Xid only while this
   * is true.
   */
  private boolean xaIsEnd;
  /**
   * Set by end with TMFAIL, so the later commit rolls back instead.
   */
  private boolean xaIsRollback;
  // command
  private static String commitSql = "commit";
  private static String rollbackSql = "rollback";
  private static String beginSql = "begin transaction";

  protected XAResourceImp(XAConnection xaCon) {
    this.resXACon = xaCon;
  }

  /**
   * onePhase is ignored; prepare sends nothing, so each path issues exactly one command.
   */
  public void commit(Xid xid, boolean onePhase) throws XAException {
    checkXid(xid);
    String sqlCommand = null;
    if (this.xaIsRollback) {
      sqlCommand = rollbackSql;
    } else {
      sqlCommand = commitSql;
    }
    dispacthCommand(sqlCommand);
    resumXAState();
  }

  public void end(Xid xid, int flags) throws XAException {
    checkXid(xid);
    switch (flags) {
      case XAResource.TMSUCCESS:
        this.xaIsEnd = true;
        break;
      case XAResource.TMFAIL:
        this.xaIsRollback = true;
        this.xaIsEnd = true;
        break;
      case XAResource.TMSUSPEND:
        throw com.pelvovex.cloudjdbc.Error.createXAException("[E53002] 暂不支持的事务属性", 53002);
      default:
        throw com.pelvovex.cloudjdbc.Error.createXAException("[E53003] 错误的事务属性", 53003);
    }
  }

  public void forget(Xid xid) throws XAException {}

  public int getTransactionTimeout() throws XAException { return 0; }

  public boolean isSameRM(XAResource xaResource) throws XAException { return false; }

  /**
   * Returns 0, the value of XAResource.XA_OK, without contacting the database.
   */
  public int prepare(Xid xid) throws XAException {
    checkXid(xid);
    return 0;
  }

  public Xid[] recover(int flags) throws XAException {
    Xid[] returnXid = null;
    if (this.xaIsEnd) {
      returnXid = new Xid[1];
      returnXid[0] = this.reXid;
    } else {
      returnXid = new Xid[0];
    }
    return returnXid;
  }

  public void rollback(Xid xid) throws XAException {
    checkXid(xid);
    dispacthCommand(rollbackSql);
    resumXAState();
  }

  public boolean setTransactionTimeout(int seconds) throws XAException { return false; }

  /**
   * There is no checkXid here, because any non-null Xid replaces the recorded one. The begin
   * command is sent first, so if it fails the previous Xid is kept.
   */
  public void start(Xid xid, int flags) throws XAException {
    if (xid == null) {
      throw xidException();
    }

    switch (flags) {
      case XAResource.TMNOFLAGS:
        dispacthCommand(beginSql);
        this.reXid = xid;
        break;
      case XAResource.TMRESUME:
      case XAResource.TMJOIN:
        throw com.pelvovex.cloudjdbc.Error.createXAException("[E53002] 暂不支持的事务属性", 53002);
      default:
        throw com.pelvovex.cloudjdbc.Error.createXAException("[E53003] 错误的事务属性", 53003);
    }
  }

  //private method
  private void checkXid(Xid xid) throws XAException {
    if (xid == null || this.reXid == null || !xid.equals(this.reXid)) {
      throw xidException();
    }
  }

  private void dispacthCommand(String sqlCommand) throws XAException {
    try {
      // The connection and statement are created on the first command and reused for all later
      // ones; a SQLException is rethrown as an XAException.
      if (this.execCon == null) {
        this.execCon = this.resXACon.getConnection();
        this.exeStm = this.execCon.createStatement();
      }
      this.exeStm.execute(sqlCommand);
    } catch (SQLException e) {
      throw com.pelvovex.cloudjdbc.Error.createXAExceptionFromSQLException(e);
    }
  }

  /**
   * Only the flags are reset; reXid stays set, so the same Xid still passes checkXid afterwards.
   */
  private void resumXAState() {
    this.xaIsEnd = false;
    this.xaIsRollback = false;
  }

  public static XAException xidException() {
    return com.pelvovex.cloudjdbc.Error.createXAException("[E53001] Xid异常", 53001);
  }

}
