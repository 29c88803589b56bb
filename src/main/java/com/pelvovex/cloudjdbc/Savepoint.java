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
     * Shared by all instances. Each new savepoint takes the next value of this counter as its own id.
     */
    static int savepointId = 0;

    private final int id;

    boolean isSet;

    Savepoint() {
        savepointId++;
        id = savepointId;
        totalNm = savepointName + "_" + savepointId;
        isSet = true;
    }

    Savepoint(String name) {
        savepointId++;
        id = savepointId;
        totalNm = name;
        isSet = true;
    }

    public int getSavepointId() throws SQLException {
        return id;
    }

    public String getSavepointName() throws SQLException {
        return totalNm;
    }

    void releaseSVPT() {
        totalNm = null;
        isSet = false;
    }

} // End Savepoint Class
