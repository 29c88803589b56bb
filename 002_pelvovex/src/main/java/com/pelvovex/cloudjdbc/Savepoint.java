package com.pelvovex.cloudjdbc;

import com.pelvovex.common.ReplaceEnum;

import java.sql.SQLException;

/**
 * This class provides functionality to manipulate SAVEPOINT's.
 */


public class Savepoint implements java.sql.Savepoint {

    /**
     * The default name is the prefix + "_savepoint_" + counter, for example "..._savepoint_3"
     * after three savepoints.
     */
    private final String savepointName = ReplaceEnum.conStrProName.getReplaceStr() + "_savepoint";
    String totalNm;

    /**
     * Shared by all instances. getSavepointId returns this shared counter, and releaseSVPT resets
     * it to 0 for all of them.
     */
    static int savepointId = 0;

    boolean isSet;

    Savepoint() {
        savepointId++;
        totalNm = savepointName + "_" + savepointId;
        isSet = true;
    }

    Savepoint(String name) {
        savepointId++;
        totalNm = name;
        isSet = true;
    }

    public int getSavepointId() throws SQLException {
        return savepointId;
    }

    public String getSavepointName() throws SQLException {
        return totalNm;
    }

    void releaseSVPT() {
        savepointId = 0;
        totalNm = null;
        isSet = false;
    }

} // End Savepoint Class
