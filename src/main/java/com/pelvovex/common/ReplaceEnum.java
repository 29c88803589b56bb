/*
 * Maps each constant to one string, set in the constructor and read back through getReplaceStr;
 * elsewhere excStr prefixes SQLStates and excCHNStr is spliced into error messages.
 */
package com.pelvovex.common;

public enum ReplaceEnum {

    /**
     * 数据库产品名称
     */
    databaseProductName(""),

    /**
     * 数据库产品版本
     */
    databaseProductVersion(""),

    /**
     * 驱动类名
     */
    driverClassName("com.pelvovex.cloudjdbc.Driver"),

    /**
     * 驱动名
     */
    driverName("XuguDB JDBC Driver"),

    /**
     * 驱动版本
     */
    driverVersion("12.3.5"),

    /**
     * 驱动主版本
     */
    driverMajorVersion("12"),

    /**
     * 驱动次版本
     */
    driverMinorVersion("3"),

    /**
     * JDBC版本日期
     */
    jdbcVersionDateString("2025-09-031342"),




    /**
     *  连接字符串中protocol字符
     */
    conStrProName("xugu"),

    /**
     * 异常SQLState的前缀
     */
    excStr("xugu"),

    /**
     * 异常信息中的中文产品名
     */
    excCHNStr("虚谷"),

    /**
     * 执行日志标记
     */
    logHeadName("xgjdbc-cmd@");


    private String enumStr;

    ReplaceEnum(String enumString) {
        this.enumStr = enumString;
    }

    /**
     * For example excStr returns "xugu", which SQLCommon joins with the code 55001 to form the
     * SQLState "xugu55001".
     */
    public String getReplaceStr() {
        return this.enumStr;
    }
}
