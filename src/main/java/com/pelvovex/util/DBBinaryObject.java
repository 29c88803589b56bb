/*
 * Values loaded from and written into byte arrays at given offsets.
 */
package com.pelvovex.util;

import java.sql.SQLException;

public interface DBBinaryObject {

    void setByteValue(byte[] bytes, int offset) throws SQLException;

    int lengthInBytes();

    void toBytes(byte[] bytes, int offset);

}
