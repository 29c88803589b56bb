/*
 * Loads a properties resource into one shared static table of message patterns, and builds
 * SQLExceptions whose message starts with a bracketed code and whose SQLState is excStr followed
 * by the same number. iniSQLProperties or setProperties must run before getMessageFormat, because
 * the table starts null and getMessageFormat dereferences it.
 */
package com.pelvovex.common;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.text.MessageFormat;
import java.util.Properties;

public class SQLCommon {

    public static Properties properties;

    public static void iniSQLProperties() {
        // The resource name is relative, so it resolves against the package of SQLCommon.
        try (InputStream inputStream = SQLCommon.class.getResourceAsStream("ExecuteInnerSQL.properties")) {
            // Each call replaces the shared table, which discards any table set through
            // setProperties.
            properties = new Properties();
            properties.load(inputStream);
        } catch (IOException e1) {
            e1.printStackTrace();
        }

    }

    public static Properties getProperties() {
        return properties;
    }

    public static void setProperties(Properties properties) {
        SQLCommon.properties = properties;
    }

    public static MessageFormat getMessageFormat(String formatString) {
        // Builds a new MessageFormat on each call, from the value stored under the given key.
        return new MessageFormat(getProperties().getProperty(formatString));
    }


    public static SQLFeatureNotSupportedException unSupportException(String method,String param){
        // A null param is shown as 无, so unSupportException("setX", null) ends its message with
        // 参数为：无.
        return new SQLFeatureNotSupportedException("[E55000]" + ReplaceEnum.excCHNStr.getReplaceStr() + "JDBC暂不支持" +method +"方法。参数为：" + (param==null?"无":param));
    }

    public static SQLException innerIOException(IOException ioError){
        return com.pelvovex.cloudjdbc.Error.createSQLException("[E55001]IO异常：" + ioError.getMessage(), ReplaceEnum.excStr.getReplaceStr() + 55001, 55001);
    }

    public static SQLException EncodingException(UnsupportedEncodingException ecodingError){
        return com.pelvovex.cloudjdbc.Error.createSQLException("[E51030]字符转换异常：" + ecodingError.getMessage(), ReplaceEnum.excStr.getReplaceStr() + 51030, 51030);
    }

    /**
     * Joins the parts with the platform's file separator.
     */
    public static String getFilePath(String... parts){
        return String.join(java.io.File.separator, parts);
    }

    /**
     * A failure to set up the TLS socket factory. The SQLState is excStr followed by 55001, as for
     * other IO failures.
     */
    public static SQLException xgSSLException(String message){
        return com.pelvovex.cloudjdbc.Error.createSQLException("[E55001]" + message, ReplaceEnum.excStr.getReplaceStr() + 55001, 55001);
    }
}
