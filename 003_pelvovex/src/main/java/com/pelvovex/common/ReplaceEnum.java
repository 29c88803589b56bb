/*
 * Holds one fixed string per constant, read through getReplaceStr; excStr prefixes the SQL state
 * of built errors.
 */
package com.pelvovex.common;

public enum ReplaceEnum {
	productName("XuGU"),conStrProName("xugu"),excStr("xugu"),
	excCHNStr("虚谷"),
	productDriverName("com.pelvovex.cloudjdbc.Driver"),logHeadName("xgjdbc-cmd@");
	private String enumStr;
	
	private ReplaceEnum(String enumString) {
		enumStr = enumString;
	}
	public String getReplaceStr(){
		return enumStr;
	}
}
