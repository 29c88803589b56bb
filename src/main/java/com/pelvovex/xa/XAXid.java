/*
 * Holds a format id, a global transaction id and a branch qualifier, keeping the arrays as passed.
 * equals matches any Xid with the same format id and byte-for-byte equal arrays. hashCode uses
 * only the global id, so equal Xids hash alike.
 */
package com.pelvovex.xa;

import javax.transaction.xa.Xid;

public class XAXid implements Xid {

    byte[] xgGtrid;
    byte[] xgBqual;
    int xgFormatId;
    // used for hashcode
    int hshValue;

    public XAXid(byte[] gtrid, byte[] bqual,
                 int formatId) {
        super();
        this.xgBqual = bqual;
        this.xgFormatId = formatId;
        this.xgGtrid = gtrid;
    }

    public byte[] getBranchQualifier() {
        return xgBqual;
    }

    public int getFormatId() {
        return xgFormatId;
    }

    public byte[] getGlobalTransactionId() {
        return xgGtrid;
    }

    /**
     * Computes h = 31*h + b over the global id and caches it; for example, bytes {1, 2} give
     * 31*1+2 = 33. A result of 0 is recomputed on every call.
     */
    public synchronized int hashCode() {
        if (hshValue == 0) {
            for (int i = 0; i < xgGtrid.length; i++) {
                hshValue = 31
                        * hshValue
                        + xgGtrid[i];
            }
        }
        return hshValue;
    }


    public boolean equals(Object obj)  {
        if (obj instanceof Xid) {
            Xid anotherAsXid = (Xid) obj;
            if (this.xgFormatId != anotherAsXid.getFormatId())
                return false;
            byte[] objBqual = anotherAsXid.getBranchQualifier();
            byte[] objGtrid = anotherAsXid.getGlobalTransactionId();
            // A null array in the other Xid means not equal; this instance's own arrays are read
            // without a null check.
            if (objGtrid == null ||
                    (objGtrid.length != this.xgGtrid.length))
                return false;
            int length = objGtrid.length;
            for (int i = 0; i < length; i++) {
                if (objGtrid[i] != this.xgGtrid[i])
                    return false;
            }
            if (objBqual == null ||
                    (objBqual.length != this.xgBqual.length))
                return false;
            length = objBqual.length;
            for (int i = 0; i < length; i++) {
                if (objBqual[i] != this.xgBqual[i])
                    return false;
            }
        } else {
            return false;
        }
        return true;
    }
}
