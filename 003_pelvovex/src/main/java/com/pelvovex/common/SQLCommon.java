/*
 * Keeps message texts, loaded from a properties resource beside this class, in one static
 * Properties shared by all callers, and builds formatters and SQL exceptions from it. Either
 * iniSQLProperties or setProperties must run before getMessageFormat, because until then
 * getProperties returns null.
 */
package com.pelvovex.common;

import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.text.MessageFormat;
import java.util.Properties;

/**
 * 通用SQL类
 */
public class SQLCommon {
	public static Properties properties = null;
	
	public static void iniSQLProperties(){
		try (InputStream is = SQLCommon.class
					.getResourceAsStream(
							"ExecuteInnerSQL.properties")) {
			properties = new Properties();
			// properties is assigned before load runs, so after an IOException it holds a new
			// object with whatever entries were read before the failure.
			properties.load(is);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static Properties getProperties() {
		return properties;
	}
	
	public static void setProperties(Properties properties) {
		SQLCommon.properties = properties;
	}
	
	
	/**
	 * 通过获取的内部字符串查询对应的msg，通过初始化MessageFormat 返回一个错误处理字符串的格式化类
	 * 
	 * @param str
	 *            传入的内部错误信息简写
	 * @return 返回初始化的一个错误处理字符串的格式化类
	 */

	public static MessageFormat getMessageFormat(String str) {
		return new MessageFormat(getProperties().getProperty(str));
	}
	/**
	 * 不支持的方法统一错误
	 */

	public static SQLFeatureNotSupportedException unSupportException() {
		return new SQLFeatureNotSupportedException("[E55000]" + ReplaceEnum.excCHNStr.getReplaceStr() + "JDBC暂不支持该方法");
	}
	
	public static SQLException innerIOException(IOException e){
		// The number 55001 serves both as the suffix of the SQL state string and as the numeric
		// vendor code.
		return com.pelvovex.cloudjdbc.Error.createSQLException("[E55001]IO异常：" + e.getMessage(),ReplaceEnum.excStr.getReplaceStr()+55001 , 55001);
	}
	
}
