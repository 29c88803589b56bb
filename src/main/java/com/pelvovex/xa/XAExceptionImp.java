package com.pelvovex.xa;

import javax.transaction.xa.XAException;

public class XAExceptionImp extends XAException {
  private String xaErrorStr = null;

  public XAExceptionImp(int errCode, String message) {
    super(errCode);
    this.xaErrorStr = message;
  }

  public String getMessage() {
    StringBuilder returnStr = new StringBuilder();
    String spMessage = super.getMessage();
    if (spMessage != null) {
      returnStr.append('\u0001');
      returnStr.append('.');
      returnStr.append(spMessage);
      returnStr.append('\u0002');
      returnStr.append('.');
    }
    returnStr.append(this.xaErrorStr);
    return returnStr.toString();
  }
}
