/*
 * Lists four transaction isolation levels, each with a number from 1 to 4 and an SQL-style name,
 * which the two getters return.
 */
package com.pelvovex.cloudjdbc;

/**
 * 事务隔离级别（枚举类）
 * 
 */
public enum IsoLevel {
	/**
	 * 读已提交隔离级别
	 */
	IOSLEVEL_READCOMMIT(1, "READ COMMITTED"),

	/**
	 * 一致性读隔离级别
	 */
	IOSLEVEL_CONSISTENCYREAD(2, "CONSISTENCY READ"),

	/** 可重复读隔离级别 */
	IOSLEVEL_REPEATABLEREAD(3, "REPEATABLE READ"),

	/** 可串行化隔离级别 */
	IOSLEVEL_SERIALIZABLE(4, "SERIALIZABLE");
	
	/**
	 * Set once by the constructor; this enum has no setters for them.
	 */
	int levelNum;                      //等级数字
    String levelName;                  //等级名称

    
    private IsoLevel(int num, String name) {
    	   this.levelNum = num;
           this.levelName = name;  
    }
    
    /**
     * 获取数字等级
     * @return			返回数字等级：1、2、3、4
     */
    public int getLevelNum() {
    	return this.levelNum;
    }
    
    /**
     * 获取字符串形式的等级
     * @return			返回字符串形式的等级，例如"READ COMMITTED"
     */
    public String getLevelName() {
    	return this.levelName;
    }
}
