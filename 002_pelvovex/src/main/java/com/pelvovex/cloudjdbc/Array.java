package com.pelvovex.cloudjdbc;

/**
 * The driver's array type, as CallableStatement.getArray declares it. The driver reads no arrays.
 */
public interface Array extends java.sql.Array {
}
