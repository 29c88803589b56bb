/*
 * Implements the JDBC CallableStatement interface on top of the PreparedStatement superclass,
 * reading OUT parameters from the slots in the shared paramList. registerOutParameter marks a slot
 * as registered and records a native type code for it. Each getter then reads the slot's stored
 * byte array and converts it by the slot's native type code, not by the Java type requested.
 * Numeric getters read big-endian values with ByteBuffer or call one another, and the date and
 * time getters turn day, millisecond or microsecond counts from 1970 into calendar fields. Named
 * setters may assign new positions for procedure calls, while named getters only look names up.
 * getObject sets isCalendar around the two types that carry a zone offset, so that getShort,
 * getInt and getLong read the offset and the base value.
 */
package com.pelvovex.cloudjdbc;

import com.pelvovex.common.ReplaceEnum;
import com.pelvovex.common.SQLCommon;
import com.pelvovex.util.DBobject;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.sql.Date;
import java.sql.Ref;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Index convention used throughout: a 1-based parameterIndex must lie in 1..paramCount and maps to
 * slot parameterIndex - 1 of paramList.getParameters(). The local num that many methods add is
 * always 0 here. Some methods read a slot's isRegist, rh_typeid, dat and datLen fields directly,
 * while others ask paramList for the slot's data and native type instead.
 */
public class CallableStatement extends PreparedStatement implements java.sql.CallableStatement {

    // Data
    private boolean lastWasNull = false;
    /* columnNameToIndex是CallableStatement专有变量*/
    // For fast access to column names/indices.
    private Map columnNameToIndex = null;
    /**
     * Set by getObject: true before reading types 12 and 14, false before 11 and 13. While it is
     * true, getShort, getInt and getLong take their early branches whatever the parameter's type.
     * getObject clears it again once a type 12 or 14 value has been read.
     */
    private boolean isCalendar = false;

    /**
     * 构造预编译语句（sql语句中带有参数的情况）
     *
     * @param connection  XGConnection实例
     * @param database    数据库名
     * @param originalSql 用户sql(在execute(),executeQuery(),execUpdate中提供)
     */
    public CallableStatement(Connection connection, String database, String originalSql) throws SQLException {
        super(connection, database, originalSql, true);
        // Each callable statement starts with an empty buffer. findParamIndexByParamName appends
        // "(" before the first new name and "," before each later one, so names given in the order
        // a, b leave "(:a,:b".
        paramAllStrs = new StringBuffer();
    }



    /**
     * 注册指定参数的sql类型作为参数类型。<br>
     * 如果存储过程的参数是out或in&out类型参数，则必须在执行存储过程前设置该类型为存储过程输出参数。
     *
     * @param parameterIndex 参数索引值，从1开始计数
     * @param sqlType        从<code>java.sql.Types</code>中获取定义的sql类型
     * @exception SQLException 当不能注册输出参数时发生。
     */
    @Override
    public void registerOutParameter(int parameterIndex, int sqlType) throws SQLException {
        // The range check must come first because pl is indexed with parameterIndex - 1. An index
        // of 0 or paramCount + 1 goes to the E50007 branch instead of reaching the array.
        if ((parameterIndex >= 1) && (parameterIndex <= paramCount)) {
            Parameter[] pl = paramList.getParameters();
            // The getters check isRegist before they read anything; a slot left unregistered makes
            // them throw E50008.
            pl[parameterIndex - 1].isRegist = true;
            // TypesUtil turns the java.sql.Types value into a native type code. A result of 7 is
            // stored as 30 instead, so an OUT parameter registered this way is later decoded by
            // the getters' type 30 branches.
            int rh_type = TypesUtil.toRedhorseType(sqlType);
            if (rh_type == 7) {
                rh_type = 30;
            }
            // For a function, position 1 is the return value, which is why
            // findParamIndexByParamName shifts named positions by one. That slot gets 0 where
            // every other OUT slot gets 2 in the second argument of setParamInfo.
            if ((isFunction == true) && (parameterIndex == 1)) {
                paramList.setParamInfo(parameterIndex - 1, 0, rh_type, 2); // mode为2表示为out参数
            } else {
                paramList.setParamInfo(parameterIndex - 1, 2, rh_type, 2);
            }
        } else {
            throw Error.createSQLException(
                    "[E50007]" + "CallableStatement:Parameter index out of range.", ReplaceEnum.excStr.getReplaceStr()
                            + 50007,
                    50007);
        } // if
    } // registerOutParameter

    /**
     * 注册指定参数的sql类型作为参数类型，并指定精度<br>
     * <p>
     * 如果存储过程的参数是out或in&out类型参数，则必须在执行存储过程前设置该类型为存储过程输出参数，使用scale指定精度。
     *
     * @param parameterIndex 参数索引值，从1开始计数
     * @param sqlType        从<code>java.sql.Types</code>中获取定义的sql类型
     * @param scale          BigDecimal精度，即小数点后的位数
     * @exception SQLException 当无法注册输出参数时发生。
     */
    @Override
    public void registerOutParameter(int parameterIndex, int sqlType, int scale) throws SQLException {
        // This uses the same index rule and the same error as the two-argument overload.
        if ((parameterIndex >= 1) && (parameterIndex <= paramCount)) {
            Parameter[] pl = paramList.getParameters();
            pl[parameterIndex - 1].isRegist = true;
            int rh_type = TypesUtil.toRedhorseType(sqlType);
            if (rh_type == 7) {
                rh_type = 30;
            }
            // paramTypes is recomputed for the slot through getParamType with 2. It is passed for
            // every slot except a function's return slot, together with the caller's scale.
            paramTypes = getParamType(paramList, parameterIndex - 1, 2);
            if ((isFunction == true) && (parameterIndex == 1)) {
                // A function's first slot again gets 0 in place of paramTypes. The scale is passed
                // in both branches.
                paramList.setParamInfo(parameterIndex - 1, null, 0, rh_type, 0, scale, 2);
            } else {
                paramList.setParamInfo(parameterIndex - 1, null, paramTypes, rh_type, 0, scale, 2);
            }
        } else {
            throw Error.createSQLException(
                    "[E50007]" + "CallableStatement:Parameter index out of range.", ReplaceEnum.excStr.getReplaceStr()
                            + 50007,
                    50007);
        } // if
    } // registerOutParameter

    //----------------------------------------------------------------------

    /**
     * 判断最近读取的存储过程OUT参数值是否为NULL
     *
     * @return boolean 最近读取的OUT参数值为NULL时返回true
     */
    @Override
    public boolean wasNull() throws SQLException {
        // Reports whether the last getter found no stored data.
        return lastWasNull;
    } // wasNull

    /**
     * Each getter starts here, so the flag wasNull reports is cleared before the getter reads.
     */
    @Override
    void checkClosed() throws SQLException {
        lastWasNull = false;
        super.checkClosed();
    }

    // Retrieve parameters

    /**
     * 获得给定参数index的位置的字符串值
     *
     * @param parameterIndex 给定参数的位置索引
     * @return 在给定参数index的位置的字符串值
     * @exception SQLException 如果索引为负或者超出边界
     */
    @Override
    public String getString(int parameterIndex) throws SQLException {
        checkClosed();
        int num = 0;

        // Out-of-range indexes never reach the pl array; they fall to the E50007 branch at the end
        // of the method.
        if ((parameterIndex >= 1) && (parameterIndex <= paramCount)) {
            Parameter[] pl = paramList.getParameters();
            // The message joins num and parameterIndex as text, so with num 0 and index 3 it reads
            // "[03]".
            if (pl[num + parameterIndex - 1].isRegist == false) {
                throw Error.createSQLException(
                        "[E50008]" + "返回型参数[" + num + parameterIndex + "]尚未注册",

                        ReplaceEnum.excStr.getReplaceStr() + 50008,

                        50008);
            }

            // Get object.
            byte[] bytes = (byte[]) paramList.getParamData(num + parameterIndex - 1);

            // No stored data: the result is null and wasNull will report true.
            if (bytes == null) {
                lastWasNull = true;
                return null;
            }

            // The conversion is chosen by the slot's native type code. The same bytes therefore
            // read differently under different codes, for example two bytes as a short under type
            // 4 and as text under type 30.
            int rh_type = paramList.getParamNativeType(num + parameterIndex - 1);

            switch (rh_type) { //参数类型

                case 2:
                    // The bytes are decoded with the platform default charset. A single byte 84
                    // gives "T", the form getBoolean expects for this type.
                    String boolAsStr = new String(bytes);
                    return boolAsStr;

                case 3:
                    // Only the first byte is used and it is signed, so 0xFF gives "-1".
                    byte bt = bytes[0];
                    return String.valueOf(bt);

                case 4:
                    // ByteBuffer reads big-endian by default: {0x01, 0x00} gives "256". Data
                    // shorter than two bytes raises BufferUnderflowException.
                    ByteBuffer byteBuffer = ByteBuffer.wrap(bytes);
                    short shortVal = byteBuffer.getShort();
                    return String.valueOf(shortVal);

                case 5:
                    byteBuffer = ByteBuffer.wrap(bytes);
                    // The first four bytes are read as a big-endian int, so {0, 0, 0x01, 0x00}
                    // gives "256".
                    int intVal = byteBuffer.getInt();
                    return String.valueOf(intVal);

                case 6:
                    byteBuffer = ByteBuffer.wrap(bytes);
                    long longVal = byteBuffer.getLong();
                    // The first eight bytes are read as a big-endian long.
                    return String.valueOf(longVal);

                case 7:
                    String decAsStr = new String(bytes);
                    return decAsStr;

                case 8:
                    byteBuffer = ByteBuffer.wrap(bytes);
                    // A big-endian IEEE float; String.valueOf may print large or small values in
                    // exponent form, such as 1.0E10.
                    float floatVal = byteBuffer.getFloat();
                    return String.valueOf(floatVal);

                case 9:
                    byteBuffer = ByteBuffer.wrap(bytes);
                    double doubleVal = byteBuffer.getDouble();
                    return String.valueOf(doubleVal);

                case 10:

                    // getDate rebuilds the date from the stored day count. Date.toString prints it
                    // as yyyy-mm-dd. Null data was already handled above, so getDate returns a
                    // value here.
                    Date d = getDate(parameterIndex);
                    return d.toString();

                case 11:

                case 12:

                    // Types 11 and 12 are returned as the stored bytes decoded as text, not
                    // through getTime.
                    String tm = new String(bytes);
                    return tm;

                case 13:

                case 14:
                    // Types 13 and 14 go through getTimestamp, whose toString prints yyyy-mm-dd
                    // hh:mm:ss with a fraction.
                    Timestamp ts = getTimestamp(parameterIndex);
                    return ts.toString();

                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                case 25:
                case 26:
                case 27:

                    // These type codes are returned as the stored bytes decoded with the platform
                    // default charset.
                    String interStr = new String(bytes);
                    return interStr;

                case 30:

                case 45:

                    // A single zero byte is treated as no value: the result is null, but
                    // lastWasNull stays false.
                    if (bytes.length == 1 && bytes[0] == (byte) 0) {
                        return null;
                    }

                    // Other text is decoded with the connection's character set through
                    // connection.io.getStringWithCharactor.
                    return connection.io.getStringWithCharactor(bytes);

                case 32:
                case 47:
                case 64:

                    // The same single-zero-byte rule applies to these three codes.
                    if (bytes.length == 1 && bytes[0] == (byte) 0) {
                        return null;
                    }

                    // The text is read through a Clob and copied out whole. The int cast limits
                    // this to lengths that fit in an int.
                    java.sql.Clob sClob = getClob(parameterIndex);

                    return sClob.getSubString(1, (int) sClob.length());

                case 33:

                    // Types 33 and 34 do not expose their content here; the fixed words "binary"
                    // and "blob" are returned. getBytes, getBlob or getObject give the content.
                    String objAsStr = "binary";
                    return objAsStr;

                case 34:

                    String objOFAsStr = "blob";
                    return objOFAsStr;

                case 62:
                case 63:

                    // Bit-string codes are rendered by ResultSet.bitToString with -1 as the second
                    // argument, the same call getObject uses for these codes.
                    String value = ResultSet.bitToString(bytes, -1);
                    return value;

                default:
                    // Any other code gives null, and wasNull still reports false.
                    return null;
            } // switch

        } else {
            throw Error.createSQLException(
                    "[E50007]" + "CallableStatement:Parameter index out of range.", ReplaceEnum.excStr.getReplaceStr()
                            + 50007,
                    50007);
        } // if

    } // getString

    /**
     * 获得给定参数index的位置的BOOL值
     *
     * @param parameterIndex 给定参数的位置索引
     * @return 在给定参数index的位置的BOOL值
     * @exception SQLException 如果索引为负或者超出边界
     */
    @Override
    public boolean getBoolean(int parameterIndex) throws SQLException {

        checkClosed();

        if ((parameterIndex >= 1) && (parameterIndex <= paramCount)) {
            Parameter[] pl = paramList.getParameters();

            int num = 0;

            if (pl[num + parameterIndex - 1].isRegist == false) {
                throw Error.createSQLException(
                        "[E50008]" + "返回型参数[" + num + parameterIndex + "]尚未注册",

                        ReplaceEnum.excStr.getReplaceStr() + 50008,

                        50008);
            }

            // Get object.
            byte[] boolAsBytes = (byte[]) (pl[num + parameterIndex - 1].dat);

            if (boolAsBytes == null) {
                lastWasNull = true;
                return false;
            }

            // The conversion is chosen by the slot's rh_typeid field.
            switch (pl[num + parameterIndex - 1].rh_typeid) {
                case 2:

                    // Only a one-byte value converts: 84 ('T') is true and 70 ('F') is false. Any
                    // other length or byte throws E50009.
                    if ((boolAsBytes.length == 1) && (boolAsBytes[0] == 84)) {
                        return true;
                    } else if ((boolAsBytes.length == 1) && (boolAsBytes[0] == 70)) {
                        return false;
                    }

                    throw Error.createSQLException(
                            "[E50009]" + "CallableStatement:The data can't be swicthed to boolean type",

                            ReplaceEnum.excStr.getReplaceStr() + 50009,

                            50009);
                case 3:
                    // A byte counts as true when it is -1 or positive, so 1 and 127 give true
                    // while 0 and -2 give false.
                    return boolAsBytes[0] == -1 || boolAsBytes[0] > 0;
                case 4:
                    // The numeric codes reuse the matching getter with the same rule: -1 or any
                    // positive value is true, so -2 and 0 are false. Each of these cases calls its
                    // getter twice.
                    return getShort(parameterIndex) == -1 || getShort(parameterIndex) > 0;
                case 5:
                    return getInt(parameterIndex) == -1 || getInt(parameterIndex) > 0;
                case 6:
                    return getLong(parameterIndex) == -1 || getLong(parameterIndex) > 0;
                case 8:
                    return getFloat(parameterIndex) == -1 || getFloat(parameterIndex) > 0;
                case 9:
                    return getDouble(parameterIndex) == -1 || getDouble(parameterIndex) > 0;
                case 7:
                    // Decimals are compared as doubles, so 0.5 gives true and -0.5 gives false.
                    return getBigDecimal(parameterIndex).doubleValue() == -1
                            || getBigDecimal(parameterIndex).doubleValue() > 0;
                case 30:

                    // The lower-cased first character decides: "true", "T" and "10" give true,
                    // while "yes" and "0" give false. The exact text "-1" is also true. An empty
                    // string gives false through new Boolean("").
                    String stringVal = new String(boolAsBytes);
                    if (stringVal == null || stringVal.length() <= 0)
                        return new Boolean("");

                    int c = Character.toLowerCase(stringVal.charAt(0));
                    return c == 't' || c == '1' || "-1".equals(stringVal) ? true : false;

                case 10:
                case 11:
                case 13:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                case 25:
                case 26:
                case 27:
                case 32:
                case 33:
                case 34:
                    // Codes 10, 11, 13, 15 to 27 and 32 to 34 are refused with E50044. Codes 12
                    // and 14 are not listed and fall to the default, which returns false.
                    throw Error.createSQLException(
                            "[E50044]" + "CallableStatement: Required types conversion are not allowed",
                            ReplaceEnum.excStr.getReplaceStr() + 50044,
                            50044);
                case 62:
                case 63:

                    // The first four bytes form a big-endian bit count, and only a count of 1
                    // converts, using the fifth byte. {0,0,0,1,1} gives true, {0,0,0,1,0} gives
                    // false, and a count of 8 throws E50009.
                    long bitSize = 0;

                    for (int i = 0; i < 4; i++) {
                        bitSize = (bitSize << 8) | (boolAsBytes[i] & 0xFF);
                    }

                    if (bitSize == 1) {
                        if (boolAsBytes[4] == 1) {
                            return true;
                        } else {
                            return false;
                        }
                    } else {
                        throw Error.createSQLException(
                                "[E50009]" + "CallableStatement:The data can't be swicthed to boolean type",
                                ReplaceEnum.excStr.getReplaceStr() + 50009,
                                50009);
                    }

                default:
                    // Unlisted codes give false rather than an exception.
                    return false;
            } // switch

        } else {
            throw Error.createSQLException("[E50007]" + "Parameter index out of range.",
                    ReplaceEnum.excStr.getReplaceStr() + 50007,
                    50007);
        } // if

    } // getBoolean

    /**
     * 获得给定参数index的位置的CHAR值
     *
     * @param parameterIndex 给定参数的位置索引
     * @return 在给定参数index的位置的CHAR值
     * @exception SQLException 如果索引为负或者超出边界
     */
    @Override
    public byte getByte(int parameterIndex) throws SQLException {

        checkClosed();

        if ((parameterIndex >= 1) && (parameterIndex <= paramCount)) {
            Parameter[] pl = paramList.getParameters();

            if (pl[parameterIndex - 1].isRegist == false) {
                throw Error.createSQLException(
                        "[E50008]" + "返回型参数[" + parameterIndex + "]尚未注册",

                        ReplaceEnum.excStr.getReplaceStr() + 50008,

                        50008);
            }

            byte[] bytes = (byte[]) paramList.getParamData(parameterIndex - 1);

            if (bytes == null) {
                lastWasNull = true;
                return 0;
            }

            // Types 4, 5, 6 and 30 are narrowed from getLong. Any other type returns the first
            // stored byte; an empty array throws ArrayIndexOutOfBoundsException.
            int rh_type = paramList.getParamNativeType(parameterIndex - 1);
            if (rh_type == 4 || rh_type == 5 || rh_type == 6 || rh_type == 30) {
                // getLong decodes these codes itself, and the cast keeps only the low eight bits,
                // so 300 gives 44.
                return (byte) getLong(parameterIndex);
            }
            return bytes[0];

        } else {
            throw Error.createSQLException(
                    "[E50007]" + "Parameter index out of range.", ReplaceEnum.excStr.getReplaceStr() + 50007, 50007);
        }

    } // getByte

    /**
     * 获得给定参数index的位置的SHORT值
     *
     * @param parameterIndex 给定参数的位置索引
     * @return 在给定参数index的位置的SHORT值
     * @exception SQLException 如果索引为负或者超出边界
     */
    @Override
    public short getShort(int parameterIndex) throws SQLException {

        checkClosed();

        ByteBuffer byteBuffer = null;
        short dataShort = 0;

        if ((parameterIndex >= 1) && (parameterIndex <= paramCount)) {
            Parameter[] pl = paramList.getParameters();

            int num = 0;

            if (pl[num + parameterIndex - 1].isRegist == false) {
                throw Error.createSQLException(
                        "[E50008]" + "返回型参数[" + num + parameterIndex + "]尚未注册",

                        ReplaceEnum.excStr.getReplaceStr() + 50008,

                        50008);
            }

            byte[] outbytes = (byte[]) paramList.getParamData(num + parameterIndex - 1);

            if (outbytes == null) {
                lastWasNull = true;
                return 0;
            }

            int outbytes_len = outbytes.length;

            // 带时区的值：末尾两字节为时区偏移（分钟）
            if (isCalendar == true) {
                // This branch runs only while getObject reads a type 12 or 14 value. Whatever the
                // slot's code, the last two bytes give the result: data ending in {0x01, 0xE0}
                // gives 480.
                byte[] cal = new byte[2];
                cal[0] = outbytes[outbytes_len - 2];
                cal[1] = outbytes[outbytes_len - 1];
                byteBuffer = ByteBuffer.wrap(cal);
                dataShort = byteBuffer.getShort();
                return dataShort;
            }

            int rh_type = paramList.getParamNativeType(num + parameterIndex - 1);

            switch (rh_type) {
                case 2:

                    // The same 'T'/'F' rule as getBoolean gives 1 or 0. Any other value throws
                    // E50045.
                    if ((outbytes.length == 1) && (outbytes[0] == 84)) {
                        return 1;
                    } else if ((outbytes.length == 1) && (outbytes[0] == 70)) {
                        return 0;
                    }

                    throw Error.createSQLException(
                            "[E50045]" + "The data can't be swicthed to short type",

                            ReplaceEnum.excStr.getReplaceStr() + 50045,

                            50045);
                case 3:
                    // getByte returns the first stored byte for this code.
                    return getByte(parameterIndex);

                case 4:
                    // Two bytes are read big-endian: {0xFF, 0xFE} gives -2.
                    byteBuffer = ByteBuffer.wrap(outbytes);
                    dataShort = byteBuffer.getShort();
                    return dataShort;
                case 5:
                    // Wider values are narrowed by shortValue, which keeps the low 16 bits, so the
                    // int 70000 gives 4464.
                    Integer intVal = new Integer(getInt(parameterIndex));
                    return intVal.shortValue();

                case 6:
                    Long longVal = new Long(getLong(parameterIndex));
                    return longVal.shortValue();

                case 7:
                    // BigDecimal.shortValue drops the fraction and then keeps the low 16 bits, so
                    // 12.9 gives 12.
                    BigDecimal decimalVal = getBigDecimal(parameterIndex);
                    return decimalVal.shortValue();

                case 8:
                    // The float is cast to short, dropping the fraction: 1.9 gives 1 and -1.9
                    // gives -1.
                    Float floatVal = new Float(getFloat(parameterIndex));
                    return floatVal.shortValue();

                case 9:
                    Double doubleVal = new Double(getDouble(parameterIndex));
                    return doubleVal.shortValue();

                case 10:
                case 11:
                case 13:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                case 25:
                case 26:
                case 27:
                case 32:
                case 33:
                case 34:
                    // These codes are refused with E50044 instead of being converted.
                    throw Error.createSQLException(
                            "[E50044]CallableStatement: Required types conversion are not allowed",
                            ReplaceEnum.excStr.getReplaceStr() + 50044,
                            50044);

                case 30:
                    // getInt parses the text as a decimal number, and the result is then cut to 16
                    // bits.
                    return (short) getInt(parameterIndex);

                case 62:
                case 63:

                    // The bit string is rendered with 16 as bitToString's second argument. A
                    // result that parseShort rejects becomes E50045.
                    String value = ResultSet.bitToString(outbytes, 16);
                    try {
                        return Short.parseShort(value);
                    } catch (NumberFormatException e) {
                        throw Error.createSQLException(
                                "[E50045]" + "The data can't be swicthed to short type",
                                ReplaceEnum.excStr.getReplaceStr() + 50045,
                                50045);
                    }
                default:
                    // Unlisted codes give 0 without an exception.
                    return 0;
            } // switch

        } else {
            throw Error.createSQLException(
                    "[E50007]" + "Parameter index out of range.", ReplaceEnum.excStr.getReplaceStr() + 50007, 50007);
        }

    } // getShort

    /**
     * 获得给定参数index的位置的INT值
     *
     * @param parameterIndex 给定参数的位置索引
     * @return 在给定参数index的位置的INT值
     * @exception SQLException 如果索引为负或者超出边界
     */
    @Override
    public int getInt(int parameterIndex) throws SQLException {

        checkClosed();

        int dataInt = 0;

        if ((parameterIndex >= 1) && (parameterIndex <= paramCount)) {
            Parameter[] pl = paramList.getParameters();

            int num = 0;

            if (pl[num + parameterIndex - 1].isRegist == false) {
                // getRegistException builds the same E50008 message that other getters build
                // inline.
                throw getRegistException(parameterIndex + num);
            }

            // Get object.
            byte[] outData = (byte[]) paramList.getParamData(num + parameterIndex - 1);

            if (outData == null) {
                lastWasNull = true;
                return 0;
            }

            int outData_len = outData.length;

            // This branch is reached from getTime while getObject reads a type 12 value. The first
            // four bytes of the data are read as a big-endian int, whatever the slot's code. The
            // indexes used also require at least six bytes of data, or
            // ArrayIndexOutOfBoundsException is thrown.
            if (isCalendar == true) {
                byte[] cal = new byte[4];
                cal[0] = outData[outData_len - 6];
                cal[1] = outData[outData_len - 5];
                cal[2] = outData[outData_len - 4];
                cal[3] = outData[outData_len - 3];
                ByteBuffer byteBuffer = ByteBuffer.wrap(outData);
                dataInt = byteBuffer.getInt();
                return dataInt;
            }

            // The conversion is chosen by the slot's rh_typeid field; the boolean test below also
            // uses the slot's datLen.
            switch (pl[num + parameterIndex - 1].rh_typeid) { //参数类型

                case 2:

                    if ((pl[num + parameterIndex - 1].datLen == 1) && (outData[0] == 84)) {
                        return 1;
                    } else if ((pl[num + parameterIndex - 1].datLen == 1) && (outData[0] == 70)) {
                        return 0;
                    }

                    throw Error.createSQLException(
                            "[E50046]" + "The data can't be switched to int type",

                            ReplaceEnum.excStr.getReplaceStr() + 50046,

                            50046);
                case 3:
                    // Narrower codes go to getByte and getShort, which read their own byte counts.
                    return getByte(parameterIndex);
                case 4:
                    return getShort(parameterIndex);
                // Code 5 and codes 10 to 12 and 15 to 23 hold a big-endian four-byte int. getDate,
                // getTime and getInterval rely on this to get day, millisecond and unit counts.
                case 5:

                case 10:
                case 11:
                case 12:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:

                    if (outData == null) {
                        lastWasNull = true;
                        return 0;
                    }

                    ByteBuffer byteBuffer = ByteBuffer.wrap(outData);
                    dataInt = byteBuffer.getInt();
                    return dataInt;

                case 6:
                    // A long is narrowed to its low 32 bits, so 4294967297 gives 1.
                    Long longVal = new Long(getLong(parameterIndex));
                    return longVal.intValue();
                case 7:
                    BigDecimal decimalVal = getBigDecimal(parameterIndex);
                    // BigDecimal.intValue drops the fraction, so 12.9 gives 12.
                    return decimalVal.intValue();

                case 8:
                    Float floatVal = new Float(getFloat(parameterIndex));
                    // Float to int truncates toward zero; NaN gives 0 and values beyond the int
                    // range give Integer.MAX_VALUE or MIN_VALUE.
                    return floatVal.intValue();

                case 9:
                    Double doubleVal = new Double(getDouble(parameterIndex));
                    return doubleVal.intValue();

                case 13:
                case 24:
                case 25:
                case 26:
                case 27:
                case 32:
                case 33:
                case 34:
                    // These codes are refused with E50044.
                    throw Error.createSQLException(
                            "[E50044]" + "CallableStatement: Required types conversion are not allowed",

                            ReplaceEnum.excStr.getReplaceStr() + 50044,

                            50044);

                case 30:

                    // The text is read as a decimal number and narrowed: "12.5" gives 12. If it
                    // does not parse, the first stored byte is returned instead. A one-byte zero
                    // value gives 0, because getString returns null.
                    int s;
                    try {
                        String sStr = getString(parameterIndex);
                        s = sStr == null ? 0 : new BigDecimal(sStr.trim()).intValue();
                    } catch (NumberFormatException e) {
                        Byte byteVal = new Byte(outData[0]);
                        s = byteVal.intValue();
                    }

                    return s;

                case 62:
                case 63:

                    // The bit string is rendered with 32 as bitToString's second argument. A
                    // result that parseInt rejects becomes E50046.
                    String value = ResultSet.bitToString(outData, 32);

                    try {
                        return Integer.parseInt(value);
                    } catch (NumberFormatException e) {
                        throw Error.createSQLException(
                                "[E50046]" + "Resultset: The data can't be switched to int type",

                                ReplaceEnum.excStr.getReplaceStr() + 50046,

                                50046);
                    }
                default:
                    // Unlisted codes give 0 without an exception.
                    return 0;
            } // switch

        } else {
            throw Error.createSQLException("[E50007]Parameter index out of range.",
                    ReplaceEnum.excStr.getReplaceStr() + 50007,
                    50007);
        } // if

    } // getInt

    /**
     * 获得给定参数index的位置的LONG值
     *
     * @param parameterIndex 给定参数的位置索引
     * @return 在给定参数index的位置的LONG值
     * @exception SQLException 如果索引为负或者超出边界
     */
    @Override
    public long getLong(int parameterIndex) throws SQLException {

        checkClosed();

        long dataLong = 0;

        if ((parameterIndex >= 1) && (parameterIndex <= paramCount)) {
            Parameter[] pl = paramList.getParameters();

            int num = 0;

            if (pl[num + parameterIndex - 1].isRegist == false) {
                throw Error.createSQLException(
                        "[E50008]" + "返回型参数[" + num + parameterIndex + "]尚未注册",

                        ReplaceEnum.excStr.getReplaceStr() + 50008,

                        50008);
            }

            byte[] outData = (byte[]) paramList.getParamData(num + parameterIndex - 1);

            if (outData == null) {
                lastWasNull = true;
                return 0;
            }

            // This branch is reached from getTimestamp while getObject reads a type 14 value. The
            // first eight bytes are read as a big-endian long whatever the code, so data shorter
            // than eight bytes throws ArrayIndexOutOfBoundsException.
            if (isCalendar == true) {
                byte[] cal = new byte[8];
                cal[0] = outData[0];
                cal[1] = outData[1];
                cal[2] = outData[2];
                cal[3] = outData[3];
                cal[4] = outData[4];
                cal[5] = outData[5];
                cal[6] = outData[6];
                cal[7] = outData[7];
                ByteBuffer byteBuffer = ByteBuffer.wrap(outData);
                dataLong = byteBuffer.getLong();
                return dataLong;
            }

            switch (paramList.getParamNativeType(num + parameterIndex - 1)) { //参数类型
                case 2:

                    // A one-byte 'T' or 'F' gives 1 or 0; anything else throws E50043.
                    if ((outData.length == 1) && (outData[0] == 84)) {
                        return 1;
                    } else if ((outData.length == 1) && (outData[0] == 70)) {
                        return 0;
                    }

                    throw Error.createSQLException(
                            "[E50043]" + "CallableStatement: The data can't be switched to boolean type",
                            ReplaceEnum.excStr.getReplaceStr() + 50043,
                            50043);

                case 3:
                    // Narrower codes are widened from the getter that decodes them.
                    return getByte(parameterIndex);
                case 4:
                    return getShort(parameterIndex);
                case 5:
                    return getInt(parameterIndex);
                case 6:
                    if (outData == null) {
                        lastWasNull = true;
                        return 0;
                    }

                    // Eight bytes are read as a big-endian long.
                    ByteBuffer byteBuffer = ByteBuffer.wrap(outData);
                    dataLong = byteBuffer.getLong();
                    return dataLong;
                case 7:
                    BigDecimal decimalVal = getBigDecimal(parameterIndex);
                    // BigDecimal.longValue drops the fraction and keeps the low 64 bits.
                    return decimalVal.longValue();

                case 8:
                    Float floatVal = new Float(getFloat(parameterIndex));
                    // Float to long truncates toward zero and saturates at the long range.
                    return floatVal.longValue();
                case 9:
                    Double doubleVal = new Double(getDouble(parameterIndex));
                    return doubleVal.longValue();

                case 10:
                case 11:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                case 25:
                case 26:
                case 27:

                    // 4字节的值高位补零扩展为8字节
                    ByteBuffer byb = null;
                    // {0x00, 0x01, 0x51, 0x80} becomes 86400. Because the high bytes are filled
                    // with zeros, {0xFF, 0xFF, 0xFF, 0xFF} becomes 4294967295, not -1. Any other
                    // length is read as it is and needs at least eight bytes.
                    if (outData.length == 4) {
                        byte[] tempLong = new byte[8];
                        tempLong[0] = (byte) (0);
                        tempLong[1] = (byte) (0);
                        tempLong[2] = (byte) (0);
                        tempLong[3] = (byte) (0);
                        tempLong[4] = outData[0];
                        tempLong[5] = outData[1];
                        tempLong[6] = outData[2];
                        tempLong[7] = outData[3];
                        byb = ByteBuffer.wrap(tempLong);
                    } else {
                        byb = ByteBuffer.wrap(outData);
                    }
                    long timeLong = byb.getLong();
                    return timeLong;

                case 30:

                    long textLong;
                    try {
                        String sStr = getString(parameterIndex);
                        // This works as in getInt but keeps 64 bits: "12.5" gives 12 and
                        // "99999999999" is kept whole. Text that does not parse falls back to the
                        // first stored byte.
                        textLong = sStr == null ? 0 : new BigDecimal(sStr.trim()).longValue();
                    } catch (NumberFormatException e) {
                        Byte byteVal = new Byte(outData[0]);
                        textLong = byteVal.longValue();
                    }
                    return textLong;

                case 32:
                case 33:
                case 34:
                    // Codes 32 to 34 are refused with E50044.
                    throw Error.createSQLException(
                            "[E50044]" + "Callable: Required type conversion not allowed",
                            ReplaceEnum.excStr.getReplaceStr() + 50044,
                            50044);

                case 62:
                case 63:

                    // The bit string is rendered with 64 as bitToString's second argument, and a
                    // result that parseLong rejects becomes E50046.
                    String value = ResultSet.bitToString(outData, 64);
                    try {
                        return Long.parseLong(value);
                    } catch (NumberFormatException e) {
                        throw Error.createSQLException(
                                "[E50046]" + "The data can't be switched to int type",
                                ReplaceEnum.excStr.getReplaceStr() + 50046,
                                50046);
                    }

                default:
                    // Unlisted codes give 0.
                    return 0;
            } // switch

        } else {
            throw Error.createSQLException(
                    "[E50007]" + "Parameter index out of range.", ReplaceEnum.excStr.getReplaceStr() + 50007, 50007);
        } // if

    } // getLong

    /**
     * 获得给定参数index的位置的FLOAT值
     *
     * @param parameterIndex 给定参数的位置索引
     * @return 在给定参数index的位置的FLOAT值
     * @exception SQLException 如果索引为负或者超出边界
     */
    @Override
    public float getFloat(int parameterIndex) throws SQLException {
        checkClosed();

        if ((parameterIndex >= 1) && (parameterIndex <= paramCount)) {
            Parameter[] pl = paramList.getParameters();

            int num = 0;

            if (pl[num + parameterIndex - 1].isRegist == false) {
                throw Error.createSQLException(
                        "[E50008]" + "返回型参数[" + num + parameterIndex + "]尚未注册",

                        ReplaceEnum.excStr.getReplaceStr() + 50008,

                        50008);
            }

            byte[] outbytes = (byte[]) paramList.getParamData(num + parameterIndex - 1);

            if (outbytes == null) {
                lastWasNull = true;
                return 0;
            }

            switch (paramList.getParamNativeType(num + parameterIndex - 1)) { //参数类型
                case 2:

                    // A one-byte 'T' or 'F' gives 1 or 0; anything else throws E50047.
                    if ((outbytes.length == 1) && (outbytes[0] == 84)) {
                        return 1;
                    } else if ((outbytes.length == 1) && (outbytes[0] == 70)) {
                        return 0;
                    }

                    throw Error.createSQLException(
                            "[E50047]" + "The data can't be swicthed to float type",
                            ReplaceEnum.excStr.getReplaceStr() + 50047,
                            50047);

                case 3:
                    // Integer codes go through their own getters and are widened to float, which
                    // can round: the long 16777217 gives 16777216.0.
                    return getByte(parameterIndex);

                case 4:
                    return getShort(parameterIndex);

                case 5:
                    return getInt(parameterIndex);

                case 6:
                    return getLong(parameterIndex);

                case 7:
                    BigDecimal decimalVal = getBigDecimal(parameterIndex);
                    // BigDecimal.floatValue rounds to the nearest float.
                    return decimalVal.floatValue();

                case 8:
                    ByteBuffer byteBuffer = ByteBuffer.wrap(outbytes);
                    // Four bytes are read as a big-endian IEEE float.
                    float dataFloat = byteBuffer.getFloat();
                    return dataFloat;

                case 9:
                    Double doubleVal = new Double(getDouble(parameterIndex));
                    // Double to float rounds, and a magnitude beyond the float range becomes
                    // infinity, so 1e40 gives Infinity.
                    return doubleVal.floatValue();

                case 10:
                case 11:
                case 13:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                case 25:
                case 26:
                case 27:
                case 32:
                case 33:
                case 34:
                    throw Error.createSQLException(
                            "[E50044]" + "CallableStatement: Required type conversion not allowed",
                            ReplaceEnum.excStr.getReplaceStr() + 50044,
                            50044);

                case 30:

                    // Float.parseFloat accepts forms such as " 1.5 " and "1e3". Unlike getInt
                    // there is no fallback, so text that does not parse surfaces as
                    // NumberFormatException.
                    String str = getString(parameterIndex);
                    return Float.parseFloat(str);

                default:
                    return 0;
            } // switch

        } else {
            throw Error.createSQLException(
                    "[E50007]" + "Parameter index out of range.", ReplaceEnum.excStr.getReplaceStr() + 50007, 50007);
        } // if

    } // getFloat

    /**
     * 获得给定参数index的位置的DOUBLE值
     *
     * @param parameterIndex 给定参数的位置索引
     * @return 在给定参数index的位置的DOUBLE值
     * @exception SQLException 如果索引为负或者超出边界
     */
    @Override
    public double getDouble(int parameterIndex) throws SQLException {

        checkClosed();

        if ((parameterIndex >= 1) && (parameterIndex <= paramCount)) {
            Parameter[] pl = paramList.getParameters();

            int num = 0;

            if (pl[num + parameterIndex - 1].isRegist == false) {
                // The message joins num and parameterIndex as text, as in getString.
                throw Error.createSQLException(
                        "[E50008]" + "返回型参数[" + num + parameterIndex + "]尚未注册",

                        ReplaceEnum.excStr.getReplaceStr() + 50008,

                        50008);
            }

            // Get object.
            byte[] outbytes = (byte[]) paramList.getParamData(num + parameterIndex - 1);

            if (outbytes == null) {
                lastWasNull = true;
                return 0;
            }

            // Each cross-call ends at a case that reads bytes directly; getDouble on type 4, for
            // example, goes to getShort, which reads two bytes. No chain of calls loops back to
            // this method.
            switch (paramList.getParamNativeType(num + parameterIndex - 1)) { //参数类型
                case 2:

                    if ((outbytes.length == 1) && (outbytes[0] == 84)) {
                        return 1;
                    } else if ((outbytes.length == 1) && (outbytes[0] == 70)) {
                        return 0;
                    }

                    throw Error.createSQLException(
                            "[E50048]" + "The data can't be switched to double type",
                            ReplaceEnum.excStr.getReplaceStr() + 50048,
                            50048);
                case 3:
                    // Integer codes go through their own getters; every int and most longs convert
                    // without loss.
                    return getByte(parameterIndex);
                case 4:
                    return getShort(parameterIndex);
                case 5:
                    return getInt(parameterIndex);
                case 6:
                    return getLong(parameterIndex);
                case 7:
                    BigDecimal decimalVal = getBigDecimal(parameterIndex);
                    return decimalVal.doubleValue();
                case 8:
                    // Type 8 goes through getFloat and is then widened, so 0.1f gives
                    // 0.10000000149011612.
                    return getFloat(parameterIndex);
                case 9:
                    ByteBuffer byteBuffer = ByteBuffer.wrap(outbytes);
                    // Eight bytes are read as a big-endian IEEE double.
                    double dataDouble = byteBuffer.getDouble();
                    return dataDouble;

                case 10:
                case 11:
                case 13:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                case 25:
                case 26:
                case 27:
                case 32:
                case 33:
                case 34:
                    // These codes are refused with E50044.
                    throw Error.createSQLException(
                            "[E50044]" + "CallableStatement: Required type conversion not allowed",
                            ReplaceEnum.excStr.getReplaceStr() + 50044,
                            50044);

                case 30:

                    String str = getString(parameterIndex);
                    // Double.parseDouble has the same accepted forms as parseFloat in getFloat,
                    // and NumberFormatException also propagates on bad text.
                    return Double.parseDouble(str);

                default:
                    return 0;
            } // switch

        } else {
            throw Error.createSQLException("[E50007]Parameter index out of range.",
                    ReplaceEnum.excStr.getReplaceStr() + 50007,
                    50007);
        } // if

    } // getDouble

    /**
     * 获得给定参数index、小数点后位数scale的位置的BigDecimal值
     *
     * @param parameterIndex 给定参数的位置索引
     * @param scale          给定参数的小数点后位数
     * @return 在给定参数index、小数点后位数scale的位置的BigDecimal值
     * @exception SQLException 如果索引为负或者超出边界
     */
    @Override
    public BigDecimal getBigDecimal(int parameterIndex, int scale) throws SQLException {
        checkClosed();

        if ((parameterIndex >= 1) && (parameterIndex <= paramCount)) {
            Parameter[] pl = paramList.getParameters();

            int num = 0;

            if (pl[num + parameterIndex - 1].isRegist == false) {
                throw Error.createSQLException(
                        "[E50008]" + "返回型参数[" + num + parameterIndex + "]尚未注册",

                        ReplaceEnum.excStr.getReplaceStr() + 50008,

                        50008);
            }

            // Get object.
            byte[] outbytes = (byte[]) paramList.getParamData(num + parameterIndex - 1);

            if (outbytes == null) {
                lastWasNull = true;
                return null;
            }

            // The value is rebuilt from getString's text for any code, and the scale argument is
            // not applied, so "3.140" keeps scale 3. Text that is not a number, such as "T" from
            // type 2 or "binary" from type 33, throws NumberFormatException.
            BigDecimal decimal = new BigDecimal(getString(parameterIndex));

            return decimal;
        } else {
            throw Error.createSQLException(
                    "[E50007]" + "Parameter index out of range.", ReplaceEnum.excStr.getReplaceStr() + 50007, 50007);
        } // if

    } // getBigDecimal

    /**
     * 获得给定参数index的位置的BINARY值
     *
     * @param parameterIndex 给定参数的位置索引
     * @return 在给定参数index的位置的BINARY值
     * @exception SQLException 如果索引为负或者超出边界
     */
    @Override
    public byte[] getBytes(int parameterIndex) throws SQLException {

        checkClosed();

        if ((parameterIndex >= 1) && (parameterIndex <= paramCount)) {
            Parameter[] pl = paramList.getParameters();

            int num = 0;

            if (pl[num + parameterIndex - 1].isRegist == false) {
                throw Error.createSQLException(
                        "[E50008]" + "返回型参数[" + num + parameterIndex + "]尚未注册",

                        ReplaceEnum.excStr.getReplaceStr() + 50008,

                        50008);
            }

            // Get object.
            byte[] outdata = (byte[]) paramList.getParamData(num + parameterIndex - 1);

            if (outdata == null) {
                lastWasNull = true;
                return null;
            }

            // Non-bit codes get the stored array returned as it is, without trimming.
            if (paramList.getParamNativeType(num + parameterIndex - 1) != 62
                    && paramList.getParamNativeType(num + parameterIndex - 1) != 63) {
                return outdata;
            }

            // 位串类型的前4字节为位长度
            byte[] values = new byte[outdata.length - 4];

            // The four-byte bit count is dropped, so {0,0,0,8,0x5A} gives {0x5A}. Data shorter
            // than four bytes would make the array size negative and throw
            // NegativeArraySizeException.
            System.arraycopy(outdata, 4, values, 0, outdata.length - 4);

            return values;
        } else {
            throw Error.createSQLException(
                    "[E50007]" + "Parameter index out of range.", ReplaceEnum.excStr.getReplaceStr() + 50007, 50007);
        } // if
    } // getBytes

    /**
     * 获得给定参数index的位置的DATE值
     *
     * @param parameterIndex 给定参数的位置索引
     * @return 在给定参数index的位置的DATE值
     * @exception SQLException 如果索引为负或者超出边界
     */
    @Override
    public Date getDate(int parameterIndex) throws SQLException {

        checkClosed();

        if ((parameterIndex >= 1) && (parameterIndex <= paramCount)) {
            Parameter[] pl = paramList.getParameters();

            int num = 0;

            if (pl[num + parameterIndex - 1].isRegist == false) {
                throw Error.createSQLException(
                        "[E50008]" + "返回型参数[" + num + parameterIndex + "]尚未注册",

                        ReplaceEnum.excStr.getReplaceStr() + 50008,

                        50008);
            }

            // This reads the slot's dat field directly.
            byte[] outdata = (byte[]) pl[num + parameterIndex - 1].dat;

            if (outdata == null) {
                lastWasNull = true;
                return null;
            }

            // Only codes 10, 11 and 13 are turned into a date. Any other code gives null, and
            // wasNull still reports false.
            if (pl[num + parameterIndex - 1].rh_typeid != 11
                    && pl[num + parameterIndex - 1].rh_typeid != 10
                    && pl[num + parameterIndex - 1].rh_typeid != 13) {
                return null;
            }

            long tt1;
            int y, d;
            int s, ms;

            if (pl[num + parameterIndex - 1].rh_typeid == 10) {
                // 日期类型的值为距1970-01-01的天数
                tt1 = getInt(parameterIndex);
                s = 0;
                ms = 0;
                d = (int) tt1;
            } else {
                // Type 11 is read as an int and type 13 as a long. Both are treated as
                // milliseconds and split into a day count d, seconds of day s and milliseconds ms.
                if (pl[num + parameterIndex - 1].rh_typeid == 11) {
                    tt1 = getInt(parameterIndex);
                } else {
                    tt1 = getLong(parameterIndex);
                }
                ms = (int) (tt1 % 1000);
                // For a non-negative count the split is direct: 90061500 gives ms 500, s 3661 and
                // d 1.
                if (tt1 >= 0) {
                    long tt = tt1 / 1000;
                    s = (int) (tt % (24 * 3600));
                    d = (int) (tt / (24 * 3600));
                } else {
                    // Java's / and % round toward zero, so two borrows keep ms in 0..999 and s in
                    // 0..86399. For -1, ms first becomes 999 and tt becomes -1; then s becomes
                    // 86399 and d becomes -1.
                    long tt = tt1 / 1000;
                    if (ms != 0) {
                        ms += 1000;
                        tt--;
                    }
                    s = (int) (tt % (24 * 3600));
                    d = (int) (tt / (24 * 3600));

                    if (s != 0) {
                        s += 24 * 3600;
                        d--;
                    }
                }
            }
            int mm, nn;
            // The year is found from the day count: 146097, 36524 and 1461 are the days in 400,
            // 100 and 4 Gregorian years. The remaining nn then adds 0 to 3 years within the
            // four-year block. The branch is chosen by the sign of tt1, which for type 10 equals
            // d.
            if (tt1 >= 0) {
                mm = d / 146097;
                nn = d % 146097;
                y = 1970 + (400 * mm);
                mm = nn / 36524;
                nn %= 36524;
                y += (100 * mm);
                mm = nn / 1461;
                nn %= 1461;
                y += (4 * mm);
                if (nn > 1096)
                    y += 3;
                if (nn > 730 && nn <= 1096)
                    y += 2;
                if (nn > 365 && nn <= 730)
                    y += 1;
                // An exact block boundary (nn == 0) steps back one year. d is then recomputed from
                // that year's start, and the d < 0 and d > year-length checks below correct the
                // estimate.
                if (nn == 0)
                    y--;

                // rn_num is (y-1)/4 - (y-1)/100 + (y-1)/400 minus 477, which is the same sum for
                // 1970 (492 - 19 + 4). It is therefore 0 for 1970 and 1971.
                int rn_num = (y - 1) / 4 - (y - 1) / 100 + (y - 1) / 400;
                rn_num -= 477;

                // d becomes the 0-based day within year y. For d = 400 the search gives y = 1971
                // and rn_num = 0, so d = 400 - 365 = 35.
                d = d - 365 * (y - 1970) - rn_num;
            } else {
                // Negative counts search backwards from 1969. Here the remainders are negative, so
                // the thresholds are mirrored.
                mm = d / 146097;
                nn = d % 146097;
                y = 1969 + (400 * mm);
                mm = nn / 36524;
                nn %= 36524;
                y += (100 * mm);
                mm = nn / 1461;
                nn %= 1461;
                y += (4 * mm);

                if (nn < -1096)
                    y -= 3;
                if (nn < -731 && nn >= -1096)
                    y -= 2;
                if (nn < -365 && nn >= -731)
                    y -= 1;
                if (nn == 0)
                    y++;

                // The offset is taken from the start of year y + 1. Adding the year length chosen
                // by ResultSet.isRn(y), 366 or 365, turns that negative offset into a day inside
                // year y.
                int rn_num = (y + 1) / 4 - (y + 1) / 100 + (y + 1) / 400;
                rn_num -= 477;

                d = d - 365 * ((y + 1) - 1970) - rn_num;

                d = d + (ResultSet.isRn(y) ? 366 : 365);
            }

            // A negative d means the year estimate was one too high, so the method moves back a
            // year and adds that year's length.
            if (d < 0) {
                y--;
                d = d + (ResultSet.isRn(y) ? 366 : 365);
            }

            // d becomes 1-based; day 35 above becomes 36. A value above the year length chosen by
            // isRn(y) rolls over into the next year.
            d++;

            if (ResultSet.isRn(y)) {
                if (d > 366) {
                    d = d - 366;
                    y++;
                }
            } else {
                if (d > 365) {
                    d = d - 365;
                    y++;
                }
            }

            int m;

            // m is the first index with MTOD[row][m] < d <= MTOD[row][m+1], using row 1 when
            // isRn(y) and row 0 otherwise. d is then reduced by MTOD[row][m]. If no index matches,
            // the loop ends with m at 12.
            if (ResultSet.isRn(y)) {
                for (m = 0; m <= 11; m++) {
                    if (d > Connection.MTOD[1][m] && d <= Connection.MTOD[1][m + 1]) {
                        d = d - Connection.MTOD[1][m];
                        break;
                    }
                }
            } else {
                for (m = 0; m <= 11; m++) {
                    if (d > Connection.MTOD[0][m] && d <= Connection.MTOD[0][m + 1]) {
                        d = d - Connection.MTOD[0][m];
                        break;
                    }
                }
            }

            // The deprecated Date(year - 1900, month, day) takes a 0-based month, as m is, and
            // uses the default time zone.
            return new Date(y - 1900, m, d);
        } else {
            throw Error.createSQLException(
                    "[E50007]" + "Parameter index out of range.", ReplaceEnum.excStr.getReplaceStr() + 50007, 50007);
        } // if

    } // getDate

    /**
     * 获得给定参数index的位置的TIME值
     *
     * @param parameterIndex 给定参数的位置索引
     * @return 在给定参数index的位置的TIME值
     * @exception SQLException 如果索引为负或者超出边界
     */
    @Override
    public Time getTime(int parameterIndex) throws SQLException {

        checkClosed();

        if ((parameterIndex >= 1) && (parameterIndex <= paramCount)) {
            Parameter[] pl = paramList.getParameters();

            int num = 0;
            if (pl[num + parameterIndex - 1].isRegist == false) {
                throw getRegistException(parameterIndex + num);
            }

            // Get object.
            byte[] outdata = (byte[]) pl[num + parameterIndex - 1].dat;

            if (outdata == null) {
                lastWasNull = true;
                return null;
            }

            // Only codes 10 to 13 give a time. Other codes give null, and wasNull still reports
            // false.
            if (pl[num + parameterIndex - 1].rh_typeid != 13
                    && pl[num + parameterIndex - 1].rh_typeid != 11
                    && pl[num + parameterIndex - 1].rh_typeid != 10
                    && pl[num + parameterIndex - 1].rh_typeid != 12) {
                return null;
            }
            int s, ms;

            // Type 10 has no time part, so the result is midnight.
            if (pl[num + parameterIndex - 1].rh_typeid == 10) {
                long tt1 = getInt(parameterIndex);
                ms = 0;
                s = 0;
            } else {
                long tt1;
                // Type 13 is read as a long and types 11 and 12 as an int; all are treated as
                // milliseconds. During getObject's type 12 read, isCalendar makes getInt take its
                // early branch.
                if (pl[num + parameterIndex - 1].rh_typeid != 11
                        && pl[num + parameterIndex - 1].rh_typeid != 12) {
                    tt1 = getLong(parameterIndex);
                } else {
                    tt1 = getInt(parameterIndex);
                }

                // Only the time of day is kept: 3723004 gives ms 4 and 01:02:03. With the borrows
                // below, -1000 gives 23:59:59.
                ms = (int) (tt1 % 1000);
                long tt = tt1 / 1000;

                if (tt1 < 0) {
                    if (ms != 0) {
                        ms += 1000;
                        tt--;
                    }
                    s = (int) (tt % (24 * 3600));
                    if (s != 0) {
                        s += 24 * 3600;
                    }
                } else {
                    s = (int) (tt % (24 * 3600));
                }
            }

            int h = s / 3600;
            s = s % 3600;
            int m = s / 60;
            int se = s % 60;

            // The Timestamp is built with year argument -1900, month 0 and day 0, and only its
            // millisecond value is kept. The factor ms * 1000 * 1000 turns milliseconds into
            // Timestamp's nanosecond field.
            return new Time(new Timestamp(-1900, 0, 0, h, m, se, ms * 1000 * 1000).getTime());
        } else {
            throw getRangException(parameterIndex);
        } // if

    } // getTime

    /**
     * 获得给定参数index的位置的DATETIME值
     *
     * @param parameterIndex 给定参数的位置索引
     * @return 在给定参数index的位置的DATETIME值
     * @exception SQLException 如果索引为负或者超出边界
     */
    @Override
    public Timestamp getTimestamp(int parameterIndex) throws SQLException {
        checkClosed();

        if ((parameterIndex >= 1) && (parameterIndex <= paramCount)) {
            Parameter[] pl = paramList.getParameters();
            int num = 0;
            if (pl[num + parameterIndex - 1].isRegist == false) {
                throw getRegistException(parameterIndex + num);
            }

            // Get object.
            byte[] outdata = (byte[]) pl[num + parameterIndex - 1].dat;
            if (outdata == null) {
                lastWasNull = true;
                return null;
            }

            // Only codes 13 and 14 give a timestamp. Other codes give null, and wasNull still
            // reports false.
            if (pl[num + parameterIndex - 1].rh_typeid != 13
                    && pl[num + parameterIndex - 1].rh_typeid != 14) {
                return null;
            }

            // getLong gives microseconds here. The first division drops to milliseconds, so 1500
            // and 1999 microseconds give the same result. For 90061500000 the steps give ms 500, s
            // 3661 and d 1, which is day 2 of 1970 at 01:01:01.500.
            long t = getLong(parameterIndex);

            t /= 1000;
            int y, d;
            int s, ms;
            if (t >= 0) {
                ms = (int) (t % 1000);
                t /= 1000;
                s = (int) (t % (24 * 3600));
                d = (int) (t / (24 * 3600));

                int mm, nn;
                mm = d / 146097;
                nn = d % 146097;
                y = 1970 + (400 * mm);
                mm = nn / 36524;
                nn %= 36524;
                y += (100 * mm);
                mm = nn / 1461;
                nn %= 1461;
                y += (4 * mm);
                if (nn > 1096)
                    y += 3;
                if (nn > 730 && nn <= 1096)
                    y += 2;
                if (nn > 365 && nn <= 730)
                    y += 1;
                if (nn == 0)
                    y--;
                int rn_num = (y - 1) / 4 - (y - 1) / 100 + (y - 1) / 400;
                rn_num -= 477;
                d = d - 365 * (y - 1970) - rn_num;

            } else {
                // The negative branch uses the same two borrows as getDate.
                ms = (int) (t % 1000);
                t /= 1000;
                if (ms != 0) {
                    ms += 1000;
                    t--;
                }
                s = (int) (t % (24 * 3600));
                d = (int) (t / (24 * 3600));
                if (s != 0) {
                    s += 24 * 3600;
                    d--;
                }

                // The year search and day-within-year steps below match getDate's.
                int mm, nn;
                mm = d / 146097;
                nn = d % 146097;
                y = 1969 + (400 * mm);
                mm = nn / 36524;
                nn %= 36524;
                y += (100 * mm);
                mm = nn / 1461;
                nn %= 1461;
                y += (4 * mm);
                if (nn < -1096)
                    y -= 3;
                if (nn < -731 && nn >= -1096)
                    y -= 2;
                if (nn < -365 && nn >= -731)
                    y -= 1;
                if (nn == 0)
                    y++;
                int rn_num = (y + 1) / 4 - (y + 1) / 100 + (y + 1) / 400;
                rn_num -= 477;

                d = d - 365 * ((y + 1) - 1970) - rn_num;
                d = d + (ResultSet.isRn(y) ? 366 : 365);
            }

            if (d < 0) {
                y--;
                d = d + (ResultSet.isRn(y) ? 366 : 365);
            }

            d++;

            if (ResultSet.isRn(y)) {
                if (d > 366) {
                    d = d - 366;
                    y++;
                }
            } else {
                if (d > 365) {
                    d = d - 365;
                    y++;
                }
            }

            int m;
            if (ResultSet.isRn(y)) {
                for (m = 0; m <= 11; m++) {
                    if (d > Connection.MTOD[1][m] && d <= Connection.MTOD[1][m + 1]) {
                        d = d - Connection.MTOD[1][m];
                        break;
                    }
                }
            } else {
                for (m = 0; m <= 11; m++) {
                    if (d > Connection.MTOD[0][m] && d <= Connection.MTOD[0][m + 1]) {
                        d = d - Connection.MTOD[0][m];
                        break;
                    }
                }
            }

            int h, n;
            h = s / 3600;
            s = s % 3600;
            n = s / 60;
            int se = s % 60;

            // The deprecated constructor takes year - 1900 and a 0-based month, and interprets the
            // fields in the default time zone.
            return new Timestamp(y - 1900, m, d, h, n, se, ms * 1000 * 1000);
        } else {
            throw getRangException(parameterIndex);
        } // if

    } // getTimeStamp

    /**
     * 获得给定参数index的位置出包含的数据对象值，按参数的数据库类型转换为对应的java对象。
     *
     * @param parameterIndex 给定参数的位置索引
     * @return 在给定参数index的位置出包含的数据对象值。
     * @exception SQLException 如果索引为负或者超出边界
     */
    @Override
    public Object getObject(int parameterIndex) throws SQLException {

        checkClosed();

        if ((parameterIndex >= 1) && (parameterIndex <= paramCount)) {
            Parameter[] pl = paramList.getParameters();
            int num = 0;
            if (pl[num + parameterIndex - 1].isRegist == false) {
                throw getRegistException(parameterIndex + num);
            }
            // When isOutP is false, a slot whose dat field is null gives null and wasNull reports
            // true.
            if ((isOutP == false) && (pl[num + parameterIndex - 1].dat == null)) {
                lastWasNull = true;
                return null;
            }

            Object outbytes = paramList.getParamData(num + parameterIndex - 1);

            // A null from getParamData also gives null, but lastWasNull stays false in this case.
            if (outbytes == null) {
                return null;
            }

            // Each code is handed to the getter that decodes it, and the result is boxed where
            // needed.
            switch (paramList.getParamNativeType(num + parameterIndex - 1)) { //参数类型
                case 2:
                    return (new Boolean(getBoolean(parameterIndex)));
                case 3:
                    return new Byte(getByte(parameterIndex));
                case 4:
                    return new Short(getShort(parameterIndex));
                case 5:
                    return new Integer(getInt(parameterIndex));
                case 6:
                    // Type 6 is returned as a BigInteger parsed from getString's decimal text, not
                    // as a Long.
                    return new BigInteger(getString(parameterIndex));
                case 7:
                    return getBigDecimal(parameterIndex);
                case 8:
                    return new Float(getFloat(parameterIndex));
                case 9:
                    return new Double(getDouble(parameterIndex));
                case 10:
                    return getDate(parameterIndex);
                case 11:
                    isCalendar = false;
                    return getTime(parameterIndex);
                case 12:
                    // isCalendar must be set before the call so that getShort and getInt inside
                    // getTime_TZ read the offset and the base value. The finally block clears it
                    // even when the read throws, so later getters take their normal paths.
                    isCalendar = true;
                    try {
                        return getTime_TZ(parameterIndex);
                    } finally {
                        isCalendar = false;
                    }
                case 13:
                    isCalendar = false;
                    return getTimestamp(parameterIndex);
                case 14:
                    // The same as type 12, but getTimeStamp_TZ reads through getShort and getLong.
                    isCalendar = true;
                    try {
                        return getTimeStamp_TZ(parameterIndex);
                    } finally {
                        isCalendar = false;
                    }
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                case 25:
                case 26:
                case 27:
                    // Interval codes are returned as the text getInterval builds.
                    return getInterval(parameterIndex);
                case 30:
                case 45:
                case 47:
                    return getString(parameterIndex);
                case 32:
                    return getClob(parameterIndex);
                case 33:
                    // Type 33 is returned as an InputStream over the stored bytes, while type 34
                    // gives a Blob.
                    return getBinaryStream(parameterIndex);
                case 34:
                    return getBlob(parameterIndex);
                case 62:
                case 63:

                    // Bit strings are wrapped with the native type's name and the text from
                    // ResultSet.bitToString.
                    DBobject dBobject = new DBobject();

                    dBobject.setType(TypesUtil.getRedhorseTypeName(
                            paramList.getParamNativeType(num + parameterIndex - 1)));

                    dBobject.setValue(ResultSet.bitToString((byte[]) outbytes, -1));

                    return dBobject;

                case 1008:

                    // For 1008 the slot's dat field holds a ResultSet, not a byte array. This is
                    // why the data above is kept as Object and not cast.
                    ResultSet refCursor = (ResultSet) pl[num + parameterIndex - 1].dat;

                    return refCursor;

                case 64:
                    // Type 64 is wrapped as SQLXml over getString's text.
                    return new SQLXml(getString(parameterIndex), connection);

                default:

                    return null;
            } // end switch

        } else {
            throw getRangException(parameterIndex);
        } // if

    } // getObject

    /**
     * 获得给定参数index的位置出包含的BigDecimal值。
     *
     * @param parameterIndex 给定参数的位置索引
     * @return 在给定参数index的位置出包含的BigDecimal值。
     * @exception SQLException 如果索引为负或者超出边界
     */
    @Override
    public BigDecimal getBigDecimal(int parameterIndex) throws SQLException {
        // A null from getString, including a single zero byte for text codes, gives null here.
        // Other text goes straight to the BigDecimal constructor.
        String decimal = getString(parameterIndex);
        return decimal == null ? null : new BigDecimal(decimal);
    }

    /**
     * 不支持获取Ref对象值。
     *
     * @param i 给定参数的位置索引
     * @exception SQLException 总是抛出，表示不支持此操作
     */
    @Override
    public Ref getRef(int i) throws SQLException {
        throw SQLCommon.unSupportException("CallableStatement.getRef", "int");
    }

    /**
     * 获得给定参数index的位置出包含的Blob对象值。
     *
     * @param parameterIndex 给定参数的位置索引
     * @return 在给定参数index的位置出包含的Blob对象值。
     * @exception SQLException 如果索引为负或者超出边界
     */
    @Override
    public java.sql.Blob getBlob(int parameterIndex) throws SQLException {

        checkClosed();

        byte bigType = 0;

        if ((parameterIndex >= 1) && (parameterIndex <= paramCount)) {
            Parameter[] pl = paramList.getParameters();
            int num = 0;
            if (pl[num + parameterIndex - 1].isRegist == false) {
                throw getRegistException(parameterIndex + num);
            }

            // Get object.

            byte[] outdata;
            // Bit-string codes drop their four-byte length prefix first, as getBytes does.
            if (paramList.getParamNativeType(num + parameterIndex - 1) == 62
                    || paramList.getParamNativeType(num + parameterIndex - 1) == 63) {
                byte[] bytesBak = (byte[]) pl[num + parameterIndex - 1].dat;
                if (bytesBak == null) {
                    lastWasNull = true;
                    return null;
                }

                outdata = new byte[bytesBak.length - 4];

                System.arraycopy(bytesBak, 4, outdata, 0, bytesBak.length - 4);
            } else {
                outdata = (byte[]) pl[num + parameterIndex - 1].dat;
            }

            if (outdata == null) {
                lastWasNull = true;
                return null;
            }
            // For codes 32 to 34, when the connection's useLobDescribMode() is on, the Blob gets
            // the bytes, isDirectLob of the first byte and this statement. Otherwise it wraps the
            // bytes alone.
            if (isObjectParam(parameterIndex) && connection.useLobDescribMode()) {
                boolean flag = isDirectLob(outdata[0]);
                return new Blob(outdata, flag, this);
            } else {
                return new Blob(outdata);
            }
        } else {
            throw getRangException(parameterIndex);
        } // if

    } // getBlob

    /**
     * 获得给定参数index的位置出包含的Clob对象值。
     *
     * @param parameterIndex 给定参数的位置索引
     * @return 在给定参数index的位置出包含的Clob对象值。
     * @exception SQLException 如果索引为负或者超出边界
     */
    @Override
    public java.sql.Clob getClob(int parameterIndex) throws SQLException {
        checkClosed();

        if ((parameterIndex >= 1) && (parameterIndex <= paramCount)) {
            Parameter[] pl = paramList.getParameters();
            String clobData = null;
            int num = 0;
            if (pl[num + parameterIndex - 1].isRegist == false) {
                throw getRegistException(parameterIndex + num);
            }
            // Get object.
            byte[] outdata;

            // Bit-string codes drop their four-byte prefix, as in getBlob.
            if (paramList.getParamNativeType(num + parameterIndex - 1) == 62
                    || paramList.getParamNativeType(num + parameterIndex - 1) == 63) {
                byte[] bytesBak = (byte[]) pl[num + parameterIndex - 1].dat;
                if (bytesBak == null) {
                    lastWasNull = true;
                    return null;
                }

                outdata = new byte[bytesBak.length - 4];

                System.arraycopy(bytesBak, 4, outdata, 0, bytesBak.length - 4);
            } else {
                outdata = (byte[]) pl[num + parameterIndex - 1].dat;
            }
            if (outdata == null) {
                lastWasNull = true;
                return null;
            }
            // This uses the same mode test as getBlob, with the Clob receiving the bytes, the flag
            // and this statement.
            if (isObjectParam(parameterIndex) && connection.useLobDescribMode()) {
                boolean flage = isDirectLob(outdata[0]);
                return new Clob(outdata, flage, this);
            } else {
                // Without that mode, the bytes are decoded with the connection's character set and
                // the Clob holds the text.
                clobData = connection.io.getStringWithCharactor(outdata);
                return new Clob(clobData);
            }
        } else {
            throw getRangException(parameterIndex);
        } // if

    } // getClob

    /**
     * 不支持获取Array值。
     *
     * @param i 给定参数的位置索引
     * @exception SQLException 总是抛出，表示不支持此操作
     */
    @Override
    public java.sql.Array getArray(int i) throws SQLException {
        throw SQLCommon.unSupportException("CallableStatement.getArray", "int");
    }

    /**
     * 获得给定参数index的位置的出Date值，并经由给定日历转换。
     *
     * @param parameterIndex 给定参数的位置索引
     * @param cal            用户日历
     * @return 在给定参数index的位置的出Date值。
     * @exception SQLException 如果索引为负或者超出边界
     */
    @Override
    public Date getDate(int parameterIndex, Calendar cal) throws SQLException {
        Date date = getDate(parameterIndex);
        if (date == null)
            return null;
        else {
            // setTime followed by getTimeInMillis gives back the same millisecond value. The
            // result therefore holds the same instant as getDate(int), and the caller's calendar
            // is left set to it.
            cal.setTime(date);
            return new Date(cal.getTimeInMillis());
        }
    }

    /**
     * 获得给定参数index的位置的出Time值，并经由给定日历转换。
     *
     * @param parameterIndex 给定参数的位置索引
     * @param cal            用户日历
     * @return 在给定参数index的位置的出Time值。
     * @exception SQLException 如果索引为负或者超出边界
     */
    @Override
    public Time getTime(int parameterIndex, Calendar cal) throws SQLException {
        Time time = getTime(parameterIndex);
        if (time == null)
            return null;
        else {
            // As in getDate with a calendar: the instant is unchanged and the calendar is left set
            // to it.
            cal.setTime(new Date(time.getTime()));
            return new Time(cal.getTimeInMillis());
        }
    }

    /**
     * 获得给定参数index的位置的出Timestamp值，并经由给定日历转换。
     *
     * @param parameterIndex 给定参数的位置索引
     * @param cal            用户日历
     * @return 在给定参数index的位置的出Timestamp值。
     * @exception SQLException 如果索引为负或者超出边界
     */
    @Override
    public Timestamp getTimestamp(int parameterIndex, Calendar cal) throws SQLException {
        Timestamp tsp = getTimestamp(parameterIndex);
        if (tsp == null)
            return null;
        else {
            // The wall-clock fields read in the default zone are set again in cal's zone. A value
            // shown as 10:00 locally becomes 10:00 in cal's zone, and the nanoseconds are copied
            // over.
            Calendar local = Calendar.getInstance();
            local.setTime(tsp);
            cal.clear();
            cal.set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH),
                    local.get(Calendar.HOUR_OF_DAY), local.get(Calendar.MINUTE), local.get(Calendar.SECOND));
            Timestamp result = new Timestamp(cal.getTimeInMillis());
            result.setNanos(tsp.getNanos());
            return result;
        }
    }

    /**
     * Renders an interval value as text according to its native type. Fields are not zero-padded;
     * the sign stands once in front and the fractions of cases 24-27 have six digits.
     * Returns null for null data or for a type without a case below.
     */
    public String getInterval(int parameterIndex) throws SQLException {

        // This method does not call checkClosed, so it does not clear lastWasNull first.
        if ((parameterIndex >= 1) && (parameterIndex <= paramCount)) {
            Parameter[] pl = paramList.getParameters();

            int num = 0;
            if (pl[num + parameterIndex - 1].isRegist == false) {
                throw getRegistException(parameterIndex + num);
            }

            // Get object.
            byte[] outdata = (byte[]) pl[num + parameterIndex - 1].dat;

            if (outdata == null) {
                lastWasNull = true;
                return null;
            }

            switch (paramList.getParamNativeType(num + parameterIndex - 1)) {
                case 10:
                case 11:
                case 13:
                    // The count is split into milliseconds, seconds, minutes, hours, 30-day months
                    // and 12-month years. 90061500 gives "0-0-1 1:1:1.500".
                    long msCount = getLong(parameterIndex);
                    long second = msCount / 1000;
                    int mssecond1 = (int) (msCount % 1000);
                    long minute = second / 60;
                    int second1 = (int) (second % 60);
                    long hour = minute / 60;
                    int minute1 = (int) (minute % 60);
                    long day = hour / 24;
                    int hour1 = (int) (hour % 24);
                    long month = day / 30;
                    int day1 = (int) (day % 30);
                    long year = month / 12;
                    int month1 = (int) (month % 12);
                    return new String(year + "-" + month1 + "-" + day1 + " " + hour1 + ":" + minute1 + ":" + second1
                            + "." + mssecond1);

                case 15:
                    // Single-unit intervals give the stored count as it is.
                    return new String(getInt(parameterIndex) + "");
                case 16:
                    // The count is in months: -14 gives "-1-2" and 14 gives "1-2".
                    int allDate = getInt(parameterIndex);
                    int m = Math.abs(allDate % 12);
                    int y = Math.abs(allDate / 12);
                    return new String((allDate < 0 ? "-" : "") + y + "-" + m);
                case 17:
                    return new String(getInt(parameterIndex) + "");
                case 18:
                    return new String(getInt(parameterIndex) + "");
                case 19:
                    // The count is in hours: 50 gives "2 2".
                    int allHourD2H = getInt(parameterIndex);
                    int realHour = Math.abs(allHourD2H % 24);
                    int realDay = Math.abs(allHourD2H / 24);
                    return new String((allHourD2H < 0 ? "-" : "") + realDay + " " + realHour);
                case 20:
                    return new String(getInt(parameterIndex) + "");
                case 21:
                    // The count is in minutes: 1501 gives 25 hours and 1 minute, printed "1 1:1".
                    int allMinute = getInt(parameterIndex);
                    int allHour = Math.abs(allMinute / 60);
                    int minuteD2M = Math.abs(allMinute % 60);
                    int hourD2M = allHour % 24;
                    int dayD2M = allHour / 24;
                    return new String((allMinute < 0 ? "-" : "") + dayD2M + " " + hourD2M + ":" + minuteD2M);
                case 22:
                    // The count is in minutes: 125 gives "2:5".
                    int allMinuH2M = getInt(parameterIndex);
                    int realHourH2M = Math.abs(allMinuH2M / 60);
                    int realMinuH2M = Math.abs(allMinuH2M % 60);
                    return new String((allMinuH2M < 0 ? "-" : "") + realHourH2M + ":" + realMinuH2M);
                case 23:
                    return new String(getInt(parameterIndex) + "");

                case 24:
                    // The long is in microseconds; 90061500000 gives 1 1:1:1.500000.
                    long usD2S = getLong(parameterIndex);
                    long all_se = Math.abs(usD2S / 1000000);
                    long real_sse = Math.abs(usD2S % 1000000);
                    long se = all_se / 60;
                    long real_se = all_se % 60;
                    long minu = se % 60;
                    long hur = (se / 60) % 24;
                    long dayse = all_se / (24 * 60 * 60);
                    return new String((usD2S < 0 ? "-" : "") + dayse + " " + hur + ":" + minu + ":" + real_se
                            + String.format(".%06d", real_sse));
                case 25:
                    // The count is in microseconds: 3723000001 gives "1:2:3.000001".
                    long usH2S = getLong(parameterIndex);
                    long all_seH2S = Math.abs(usH2S / 1000000);
                    long real_see = Math.abs(usH2S % 1000000);
                    long allminuH2S = all_seH2S / 60;
                    int real_seH2S = (int) all_seH2S % 60;
                    int minuH2S = (int) allminuH2S % 60;
                    int hurH2S = (int) allminuH2S / 60;
                    return new String((usH2S < 0 ? "-" : "") + hurH2S + ":" + minuH2S + ":" + real_seH2S
                            + String.format(".%06d", real_see));
                case 26:
                    // The count is in microseconds: 125500000 gives "2:5.500000".
                    long usM2S = getLong(parameterIndex);
                    long all_seM2S = Math.abs(usM2S / 1000000);
                    long millisM2S = Math.abs(usM2S % 1000000);
                    long real_seM2S = all_seM2S % 60;
                    int minuM2S = (int) all_seM2S / 60;
                    return new String((usM2S < 0 ? "-" : "") + minuM2S + ":" + real_seM2S + String.format(".%06d", millisM2S));
                case 27:
                    // The count is in microseconds: -1500000 gives "-1.500000".
                    long usS = getLong(parameterIndex);
                    long real_seS = Math.abs(usS / 1000000);
                    long milliS = Math.abs(usS % 1000000);
                    return new String((usS < 0 ? "-" : "") + real_seS + String.format(".%06d", milliS));
            } // end switch

            // Codes without a case here, including 12 and 14, give null.
            return null;

        } else {
            throw getRangException(parameterIndex);

        }
    }

    /**
     * This is called only from getObject with isCalendar set. With the flag clear the result would
     * be null, because the work below sits inside the isCalendar test.
     */
    private String getTime_TZ(int parameterIndex) throws SQLException {
        if ((parameterIndex >= 1) && (parameterIndex <= paramCount)) {
            Parameter[] pl = paramList.getParameters();

            int num = 0;
            if (pl[num + parameterIndex - 1].isRegist == false) {
                throw getRegistException(parameterIndex + num);
            }

            byte[] outdata = (byte[]) pl[num + parameterIndex - 1].dat;

            if (outdata == null) {
                lastWasNull = true;
                return null;
            }

            String twtz = null;

            if (isCalendar == true) {
                // getShort's early branch reads the offset in minutes from the last two bytes.
                short shor = getShort(parameterIndex);
                String timeZon = null;
                String times = null;
                int minute = 0;
                int hours = 0;
                // getTime reaches getInt's early branch, which reads the first four bytes as the
                // millisecond count.
                Time tt = getTime(parameterIndex);
                // A positive offset is added to the clock fields and written as +hh:mm, so 480
                // gives "+08:00". Zero and negative offsets take the else branch: -330 is negated
                // to 330 and gives "-05:30", and 0 gives "-00:00".
                if (shor > 0) {
                    minute = shor % 60;
                    hours = shor / 60;
                    timeZon = "+" + String.format("%02d:%02d", hours, minute);
                    times = new Time(tt.getHours() + hours, tt.getMinutes() + minute, tt.getSeconds()).toString();
                } else {
                    shor = (short) (shor - 2 * shor);
                    minute = shor % 60;
                    hours = shor / 60;
                    timeZon = "-" + String.format("%02d:%02d", hours, minute);
                    times = new Time(tt.getHours() - hours, tt.getMinutes() - minute, tt.getSeconds()).toString();
                }
                // The result is the shifted time followed by the zone, so 01:30:00 with offset 480
                // gives "09:30:00+08:00".
                twtz = times + timeZon;
            }
            return twtz;
        } else {
            throw getRangException(parameterIndex);
        }
    }

    /**
     * This is the timestamp counterpart of getTime_TZ and likewise returns null unless isCalendar
     * is set.
     */
    private String getTimeStamp_TZ(int columnIndex) throws SQLException {
        if ((columnIndex >= 1) && (columnIndex <= paramCount)) {
            Parameter[] pl = paramList.getParameters();

            int num = 0;
            if (pl[num + columnIndex - 1].isRegist == false) {
                throw getRegistException(columnIndex + num);
            }

            byte[] outdata = (byte[]) pl[num + columnIndex - 1].dat;

            if (outdata == null) {
                lastWasNull = true;
                return null;
            }

            String twtz = null;

            if (isCalendar == true) {
                short shor = getShort(columnIndex);
                String timeZon = null;
                String times = null;
                int minute = 0;
                int hours = 0;
                Timestamp tt = getTimestamp(columnIndex);
                // The pattern drops the fractional seconds, so only whole seconds appear before
                // the zone.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                if (shor > 0) {
                    minute = shor % 60;
                    hours = shor / 60;
                    timeZon = "+" + String.format("%02d:%02d", hours, minute);
                    // The offset is applied in milliseconds: 480 adds 28800000. A short is at most
                    // 32767 minutes, so hours is at most 546 and 546 * 3600 * 1000 = 1965600000
                    // fits in an int.
                    times =
                            sdf.format(new Timestamp(tt.getTime() + hours * 3600 * 1000 + minute * 60 * 1000)).toString();
                } else {
                    shor = (short) (shor - 2 * shor);
                    minute = shor % 60;
                    hours = shor / 60;
                    timeZon = "-" + String.format("%02d:%02d", hours, minute);
                    times =
                            sdf.format(new Timestamp(tt.getTime() - hours * 3600 * 1000 - minute * 60 * 1000)).toString();
                }
                twtz = times + timeZon;
            }
            return twtz;
        } else {
            throw getRangException(columnIndex);
        }
    }

    @Override
    public void registerOutParameter(int paramIndex,
                                     int sqlType,
                                     String typeName) throws SQLException {
        // Unlike the two-argument overload, there is no check against paramCount. The raw sqlType
        // and typeName go to setParamInfo, and a function's first slot gets 0 where others get 2.
        Parameter[] pl = paramList.getParameters();
        pl[paramIndex - 1].isRegist = true;
        paramList.setParamInfo(paramIndex, typeName, (isFunction && paramIndex == 1) ? 0 : 2, sqlType, 2);
    }

    @Override
    public void registerOutParameter(String parameterName, int sqlType) throws SQLException {
        // The name is resolved to a position first, and then the index rules, including the E50007
        // range check, apply.
        registerOutParameter(outParamIndexByName(parameterName), sqlType);
    }

    @Override
    public void registerOutParameter(String parameterName, int sqlType, int scale) throws SQLException {
        registerOutParameter(outParamIndexByName(parameterName), sqlType, scale);
    }

    /**
     * The 1-based position of a named OUT parameter, for both named registerOutParameter overloads.
     */
    private int outParamIndexByName(String parameterName) throws SQLException {
        checkClosed();

        int count = 0;
        // A plain prepared statement that is not a procedure call accepts only names already
        // known. Otherwise findParamIndexByParamName may hand out the next free position.
        if (isPrepared && !isCallProc) {
            count = findIndexByParaNm(parameterName);
        } else {
            count = findParamIndexByParamName(parameterName);
            // The name and the position just found are passed to setIndexMaping. While colMap is
            // empty, the slot is also named with the caller's spelling.
            setIndexMaping(parameterName, count);
            if (colMap.size() == 0) {
                paramList.setParamName(count - 1, parameterName);
            }
        }
        return count;
    }

    @Override
    public void registerOutParameter(String parameterName,
                                     int sqlType,
                                     String typeName) throws SQLException {
        // typeName is not used; only the name and sqlType are passed on.
        registerOutParameter(parameterName, sqlType);
    }

    @Override
    public URL getURL(int i) throws SQLException {
        URL xgUrl = null;
        // The URL text comes from getString; null gives null, and text that java.net.URL rejects
        // becomes E50019.
        String urlStr = getString(i);

        if (urlStr == null) {
            return null;
        }

        try {
            xgUrl = new URL(urlStr);
        } catch (MalformedURLException e) {
            throw Error.createSQLException(
                    "[50019]" + "URL 统一资源定位字符穿指定未知协议 . ", ReplaceEnum.excStr.getReplaceStr() + 50019, 50019);
        }

        return xgUrl;
    }

    @Override
    public void setURL(String parameterName, URL val) throws SQLException {
        // Each one-line named setter resolves the name through getIndexByParamName, which on a
        // procedure call may assign a new position, and then calls the index setter with the same
        // name.
        int paramIndex = getIndexByParamName(parameterName);
        setURL(paramIndex, val);
    }

    @Override
    public void setNull(String parameterName, int sqlType) throws SQLException {
        int paramIndex = getIndexByParamName(parameterName);
        setNull(paramIndex, sqlType);
    }

    @Override
    public void setBoolean(String parameterName, boolean x) throws SQLException {
        int paramIndex = getIndexByParamName(parameterName);
        setBoolean(paramIndex, x);
    }

    @Override
    public void setByte(String parameterName, byte x) throws SQLException {
        int paramIndex = getIndexByParamName(parameterName);
        setByte(paramIndex, x);
    }

    @Override
    public void setShort(String parameterName, short x) throws SQLException {
        int paramIndex = getIndexByParamName(parameterName);
        setShort(paramIndex, x);
    }

    @Override
    public void setInt(String parameterName, int x) throws SQLException {
        int paramIndex = getIndexByParamName(parameterName);
        setInt(paramIndex, x);
    }

    @Override
    public void setLong(String parameterName, long x) throws SQLException {
        int paramIndex = getIndexByParamName(parameterName);
        setLong(paramIndex, x);
    }

    @Override
    public void setFloat(String parameterName, float x) throws SQLException {
        int paramIndex = getIndexByParamName(parameterName);
        setFloat(paramIndex, x);
    }

    @Override
    public void setDouble(String parameterName, double x) throws SQLException {
        int paramIndex = getIndexByParamName(parameterName);
        setDouble(paramIndex, x);
    }

    @Override
    public void setBigDecimal(String parameterName, java.math.BigDecimal x) throws SQLException {
        int paramIndex = getIndexByParamName(parameterName);
        setBigDecimal(paramIndex, x);
    }

    @Override
    public void setString(String parameterName, String x) throws SQLException {
        int paramIndex = getIndexByParamName(parameterName);
        setString(paramIndex, x);
    }

    @Override
    public void setBytes(String parameterName, byte[] x) throws SQLException {
        int paramIndex = getIndexByParamName(parameterName);
        setBytes(paramIndex, x);
    }

    @Override
    public void setDate(String parameterName, Date x) throws SQLException {
        int paramIndex = getIndexByParamName(parameterName);
        setDate(paramIndex, x);
    }

    @Override
    public void setTime(String parameterName, Time x) throws SQLException {
        int paramIndex = getIndexByParamName(parameterName);
        setTime(paramIndex, x);
    }

    @Override
    public void setTimestamp(String parameterName, Timestamp x) throws SQLException {
        int paramIndex = getIndexByParamName(parameterName);
        setTimestamp(paramIndex, x);
    }

    @Override
    public void setAsciiStream(String parameterName, InputStream x, int length) throws SQLException {
        int paramIndex = getIndexByParamName(parameterName);
        setAsciiStream(paramIndex, x);
    }

    @Override
    public void setBinaryStream(String parameterName, InputStream x, int length) throws SQLException {
        checkClosed();

        int paramIndex = getIndexByParamName(parameterName);

        setBinaryStream(paramIndex, x, length);
    }

    @Override
    public void setObject(String parameterName,
                          Object x,
                          int targetSqlType,
                          int scale) throws SQLException {
        checkClosed();

        int paramIndex = 0;
        // A plain prepared statement honours targetSqlType and scale through the index setObject.
        if (isPrepared && !isCallProc) {
            paramIndex = findIndexByParaNm(parameterName);
            setObject(paramIndex, x, targetSqlType, scale);
        } else {
            // handleProcParamByName lower-cases the name before finding or assigning a position.
            // targetSqlType and scale are not used on this path.
            paramIndex = handleProcParamByName(parameterName);
            int listIndex = paramIndex - 1;
            short paramTypes = 1;
            if (x == null) {
                // A null value is stored through setNull with sqlType 1.
                setNull(paramIndex, 1);
            } else {
                byte[] paramAsByte = null;
                try {
                    // Any other value is sent as its toString() text in the connection's character
                    // set, so the Integer 42 becomes the two bytes of "42". An unknown charset
                    // name becomes the SQLException from SQLCommon.EncodingException.
                    paramAsByte = x.toString().getBytes(connection.getCharSet());
                } catch (UnsupportedEncodingException e) {
                    throw SQLCommon.EncodingException(e);
                }
                if (colMap.size() == 0) {
                    paramList.setParamName(listIndex, parameterName);
                }
                // The text is stored with native code 30, paramTypes 1 and its byte count as the
                // length.
                paramList.setObject(listIndex, (short) 30, paramTypes, paramAsByte.length,
                        paramAsByte);
            }
        }
    }

    @Override
    public void setObject(String parameterName, Object x, int targetSqlType) throws SQLException {
        checkClosed();

        int paramIndex = 0;
        // This works like the four-argument form; only the prepared path passes targetSqlType on.
        if (isPrepared && !isCallProc) {
            paramIndex = findIndexByParaNm(parameterName);
            setObject(paramIndex, x, targetSqlType);
        } else {
            paramIndex = handleProcParamByName(parameterName);
            int listIndex = paramIndex - 1;
            short paramTypes = 1;
            if (x == null) {
                setNull(paramIndex, 1);
            } else {
                byte[] paramAsByte = null;
                try {
                    paramAsByte = x.toString().getBytes(connection.getCharSet());
                } catch (UnsupportedEncodingException e) {
                    throw SQLCommon.EncodingException(e);
                }
                if (colMap.size() == 0) {
                    paramList.setParamName(listIndex, parameterName);
                }
                paramList.setObject(listIndex, (short) 30, paramTypes, paramAsByte.length,
                        paramAsByte);
            }
        }
    }

    @Override
    public void setObject(String parameterName, Object x) throws SQLException {
        checkClosed();
        int paramIndex = 0;
        if (isPrepared && !isCallProc) {
            paramIndex = findIndexByParaNm(parameterName);
            setObject(paramIndex, x);
        } else {
            // Unlike the other two setObject forms, the name goes to findParamIndexByParamName
            // with the caller's spelling. The text added to paramAllStrs therefore keeps its case.
            paramIndex = findParamIndexByParamName(parameterName);
            setIndexMaping(parameterName, paramIndex);

            int listIndex = paramIndex - 1;
            short paramTypes = 1;
            if (x == null) {
                setNull(paramIndex, 1);
            } else {
                byte[] paramAsByte = null;
                try {
                    paramAsByte = x.toString().getBytes(connection.getCharSet());
                } catch (UnsupportedEncodingException e) {
                    throw SQLCommon.EncodingException(e);
                }
                if (colMap.size() == 0) {
                    paramList.setParamName(listIndex, parameterName);
                }
                paramList.setObject(listIndex, (short) 30, paramTypes, paramAsByte.length,
                        paramAsByte);
            }
        }
    }

    @Override
    public void setCharacterStream(String parameterName,
                                   java.io.Reader reader,
                                   int length) throws SQLException {
        int paramIndex = getIndexByParamName(parameterName);
        setCharacterStream(paramIndex, reader, length);
    }

    @Override
    public void setDate(String parameterName, Date x, Calendar cal) throws SQLException {
        int paramIndex = getIndexByParamName(parameterName);
        setDate(paramIndex, x, cal);
    }

    @Override
    public void setTime(String parameterName, Time x, Calendar cal) throws SQLException {
        int paramIndex = getIndexByParamName(parameterName);
        setTime(paramIndex, x, cal);
    }

    @Override
    public void setTimestamp(String parameterName, Timestamp x, Calendar cal) throws SQLException {
        int paramIndex = getIndexByParamName(parameterName);
        setTimestamp(paramIndex, x, cal);
    }

    @Override
    public void setNull(String parameterName, int sqlType, String typeName) throws SQLException {
        int paramIndex = getIndexByParamName(parameterName);
        setNull(paramIndex, sqlType, typeName);
    }

    @Override
    public String getString(String parameterName) throws SQLException {
        // Named getters look names up only through findIndexByParaNm, which never assigns a
        // position. A name missing from paramNameToIndex throws E50079 before any read.
        int paramIndex = findIndexByParaNm(parameterName);
        return getString(paramIndex);
    }

    @Override
    public boolean getBoolean(String parameterName) throws SQLException {
        int paramIndex = findIndexByParaNm(parameterName);
        return getBoolean(paramIndex);
    }

    @Override
    public byte getByte(String parameterName) throws SQLException {
        int paramIndex = findIndexByParaNm(parameterName);
        return getByte(paramIndex);
    }

    @Override
    public short getShort(String parameterName) throws SQLException {
        int paramIndex = findIndexByParaNm(parameterName);
        return getShort(paramIndex);
    }

    @Override
    public int getInt(String parameterName) throws SQLException {
        int paramIndex = findIndexByParaNm(parameterName);
        return getInt(paramIndex);
    }

    @Override
    public long getLong(String parameterName) throws SQLException {
        int paramIndex = findIndexByParaNm(parameterName);
        return getLong(paramIndex);
    }

    @Override
    public float getFloat(String parameterName) throws SQLException {
        int paramIndex = findIndexByParaNm(parameterName);
        return getFloat(paramIndex);
    }

    @Override
    public double getDouble(String parameterName) throws SQLException {
        int paramIndex = findIndexByParaNm(parameterName);
        return getDouble(paramIndex);
    }

    @Override
    public byte[] getBytes(String parameterName) throws SQLException {
        int paramIndex = findIndexByParaNm(parameterName);
        return getBytes(paramIndex);
    }

    @Override
    public Date getDate(String parameterName) throws SQLException {
        int paramIndex = findIndexByParaNm(parameterName);
        return getDate(paramIndex);
    }

    @Override
    public Time getTime(String parameterName) throws SQLException {
        int paramIndex = findIndexByParaNm(parameterName);
        return getTime(paramIndex);
    }

    @Override
    public Timestamp getTimestamp(String parameterName) throws SQLException {
        int paramIndex = findIndexByParaNm(parameterName);
        return getTimestamp(paramIndex);
    }

    @Override
    public Object getObject(String parameterName) throws SQLException {
        int paramIndex = findIndexByParaNm(parameterName);
        return getObject(paramIndex);
    }

    @Override
    public BigDecimal getBigDecimal(String parameterName) throws SQLException {
        int paramIndex = findIndexByParaNm(parameterName);
        return getBigDecimal(paramIndex);
    }

    @Override
    public Object getObject(int paramIndex, Map map) throws SQLException {
        // The type map is not consulted.
        return getObject(paramIndex);
    }

    @Override
    public Ref getRef(String parameterName) throws SQLException {
        int paramIndex = findIndexByParaNm(parameterName);
        // The name lookup runs first, so an unknown name gives E50079 rather than the
        // unsupported-operation error.
        return getRef(paramIndex);
    }

    @Override
    public java.sql.Blob getBlob(String parameterName) throws SQLException {
        int paramIndex = findIndexByParaNm(parameterName);
        return getBlob(paramIndex);
    }

    @Override
    public java.sql.Clob getClob(String parameterName) throws SQLException {
        int paramIndex = findIndexByParaNm(parameterName);
        return getClob(paramIndex);
    }

    @Override
    public java.sql.Array getArray(String parameterName) throws SQLException {
        int paramIndex = findIndexByParaNm(parameterName);
        return getArray(paramIndex);
    }

    @Override
    public Date getDate(String parameterName, Calendar cal) throws SQLException {
        int paramIndex = findIndexByParaNm(parameterName);
        return getDate(paramIndex, cal);
    }

    @Override
    public Time getTime(String parameterName, Calendar cal) throws SQLException {
        int paramIndex = findIndexByParaNm(parameterName);
        return getTime(paramIndex, cal);
    }

    @Override
    public Timestamp getTimestamp(String parameterName, Calendar cal) throws SQLException {
        int paramIndex = findIndexByParaNm(parameterName);
        return getTimestamp(paramIndex, cal);
    }

    @Override
    public URL getURL(String parameterName) throws SQLException {
        int paramIndex = findIndexByParaNm(parameterName);
        return getURL(paramIndex);
    }

    @Override
    public java.io.Reader getCharacterStream(int paramIndex) throws SQLException {
        // The reader comes from the Clob, so it follows getClob's rules, including the bit-prefix
        // removal and the LOB mode test.
        java.sql.Clob rClob = getClob(paramIndex);
        if (rClob == null) {
            return null;
        }
        return rClob.getCharacterStream();
    }

    @Override
    public java.io.Reader getCharacterStream(String parameterName) throws SQLException {
        int paramIndex = findIndexByParaNm(parameterName);
        return getCharacterStream(paramIndex);
    }

    @Override
    public java.io.Reader getNCharacterStream(int paramIndex) throws SQLException {
        // The national variant is served by the same Clob reader.
        return getCharacterStream(paramIndex);
    }

    @Override
    public java.io.Reader getNCharacterStream(String parameterName) throws SQLException {
        int paramIndex = findIndexByParaNm(parameterName);
        return getNCharacterStream(paramIndex);
    }

    @Override
    public NClob getNClob(int paramIndex) throws SQLException {
        // The NClob is built from getString's text, so a single zero byte for text codes gives
        // null.
        String lobStr = getString(paramIndex);
        if (lobStr == null) {
            return null;
        }
        return new NClob(lobStr);
    }

    @Override
    public NClob getNClob(String parameterName) throws SQLException {
        int paramIndex = findIndexByParaNm(parameterName);
        return getNClob(paramIndex);
    }

    @Override
    public String getNString(int paramIndex) throws SQLException {
        return getString(paramIndex);
    }

    @Override
    public String getNString(String parameterName) throws SQLException {
        int paramIndex = findIndexByParaNm(parameterName);
        return getNString(paramIndex);
    }

    @Override
    public java.sql.RowId getRowId(int paramIndex) throws SQLException {
        // The RowId is built from getString's text for any type code.
        String lobStr = getString(paramIndex);
        if (lobStr == null) {
            return null;
        }
        return new RowId(lobStr);
    }

    @Override
    public java.sql.RowId getRowId(String parameterName) throws SQLException {
        int paramIndex = findIndexByParaNm(parameterName);
        return getRowId(paramIndex);
    }

    @Override
    public java.sql.SQLXML getSQLXML(int paramIndex) throws SQLException {
        // The SQLXml is built from getString's text with this connection.
        String xmlStr = getString(paramIndex);
        if (xmlStr == null) {
            return null;
        }
        return new SQLXml(xmlStr, connection);
    }

    @Override
    public java.sql.SQLXML getSQLXML(String parameterName) throws SQLException {
        int paramIndex = findIndexByParaNm(parameterName);
        return getSQLXML(paramIndex);
    }

    @Override
    public void setAsciiStream(String parameterName, java.io.InputStream x, long length) throws SQLException {
        int paramIndex = getIndexByParamName(parameterName);
        setAsciiStream(paramIndex, x, length);
    }

    @Override
    public void setAsciiStream(String parameterName, java.io.InputStream x) throws SQLException {
        int paramIndex = getIndexByParamName(parameterName);
        setAsciiStream(paramIndex, x);
    }

    @Override
    public void setBinaryStream(String parameterName, java.io.InputStream x, long length) throws SQLException {
        int paramIndex = getIndexByParamName(parameterName);
        setBinaryStream(paramIndex, x, length);
    }

    @Override
    public void setBinaryStream(String parameterName, java.io.InputStream x) throws SQLException {
        int paramIndex = getIndexByParamName(parameterName);
        setBinaryStream(paramIndex, x);
    }

    @Override
    public void setBlob(String parameterName, java.sql.Blob x) throws SQLException {
        int paramIndex = getIndexByParamName(parameterName);
        setBlob(paramIndex, x);
    }

    @Override
    public void setBlob(String parameterName,
                        java.io.InputStream inputStream,
                        long length) throws SQLException {
        int paramIndex = getIndexByParamName(parameterName);
        setBlob(paramIndex, inputStream, length);
    }

    @Override
    public void setBlob(String parameterName, java.io.InputStream inputStream) throws SQLException {
        int paramIndex = getIndexByParamName(parameterName);
        setBlob(paramIndex, inputStream);
    }

    @Override
    public void setCharacterStream(String parameterName, java.io.Reader reader, long length) throws SQLException {
        int paramIndex = getIndexByParamName(parameterName);
        setCharacterStream(paramIndex, reader, length);
    }

    @Override
    public void setCharacterStream(String parameterName, java.io.Reader reader) throws SQLException {
        int paramIndex = getIndexByParamName(parameterName);
        setCharacterStream(paramIndex, reader);
    }

    @Override
    public void setClob(String parameterName, java.sql.Clob x) throws SQLException {
        int paramIndex = getIndexByParamName(parameterName);
        setClob(paramIndex, x);
    }

    @Override
    public void setClob(String parameterName, java.io.Reader reader, long length) throws SQLException {
        int paramIndex = getIndexByParamName(parameterName);
        setClob(paramIndex, reader, length);
    }

    @Override
    public void setClob(String parameterName, java.io.Reader reader) throws SQLException {
        int paramIndex = getIndexByParamName(parameterName);
        setClob(paramIndex, reader);
    }

    @Override
    public void setNCharacterStream(String parameterName,
                                    java.io.Reader reader,
                                    long length) throws SQLException {
        int paramIndex = getIndexByParamName(parameterName);
        setNCharacterStream(paramIndex, reader, length);
    }

    @Override
    public void setNCharacterStream(String parameterName, java.io.Reader reader) throws SQLException {
        int paramIndex = getIndexByParamName(parameterName);
        setNCharacterStream(paramIndex, reader);
    }

    @Override
    public void setNClob(String parameterName, java.sql.NClob value) throws SQLException {
        int paramIndex = getIndexByParamName(parameterName);
        setNClob(paramIndex, value);
    }

    @Override
    public void setNClob(String parameterName, java.io.Reader reader, long length) throws SQLException {
        int paramIndex = getIndexByParamName(parameterName);
        setNClob(paramIndex, reader, length);
    }

    @Override
    public void setNClob(String parameterName, java.io.Reader reader) throws SQLException {
        int paramIndex = getIndexByParamName(parameterName);
        setNClob(paramIndex, reader);
    }

    @Override
    public <T> T getObject(int parameterIndex, Class<T> type) throws SQLException {
        // Both class-typed getObject forms return null whatever the type or index.
        return null;
    }

    @Override
    public <T> T getObject(String parameterName, Class<T> type) throws SQLException {
        return null;
    }

    @Override
    public void setNString(String parameterName, String value) throws SQLException {
        int paramIndex = getIndexByParamName(parameterName);
        setNString(paramIndex, value);
    }

    @Override
    public void setRowId(String parameterName, java.sql.RowId x) throws SQLException {
        int paramIndex = getIndexByParamName(parameterName);
        setRowId(paramIndex, x);
    }

    @Override
    public void setSQLXML(String parameterName, java.sql.SQLXML xmlObject) throws SQLException {
        int paramIndex = getIndexByParamName(parameterName);
        setSQLXML(paramIndex, xmlObject);
    }

    @Override
    public boolean isPoolable() throws SQLException {
        return false;
    }

    /**
     * 将参数名的列表生成一个参数名和参数位置的对应关系
     *
     * @param param 参数名的列表，如：P_SALARY NUMBER(38),P_COMMISSION_PCT
     *              NUMBER(38),P_LAST_NAME VARCHAR(10),P_HIRE_DATE DATETIME,P_PHO
     *              NE_NUMBER VARCHAR(10),P_JOB_ID VARCHAR(10),P_EMAIL
     *              VARCHAR(10),P_FIRST_NAME VARCHAR(10)
     */
    private void buildIndexMapping(String param) throws SQLException {
        int num = 1;
        String myParam = param;
        String paramName = "";
        String[] params = null;

        if (myParam.indexOf(",") != -1) {
            params = myParam.split(",");
        }

        if (params != null) {
            num = params.length;
        }
        columnNameToIndex = new HashMap(num);
        for (int i = 1; i <= num; i++) {
            int curParNm = i;
            Integer index = new Integer(curParNm);

            if (params[i - 1] != null) {
                paramName = params[i - 1].trim().substring(0, params[i - 1].trim().indexOf(" "));
            }

            if (paramName != null) {
                // The following needs to account for databases that are case
                // sensitive, as well as preserve column case
                // because we don't know where this came from, we don't know the
                // preserve-case semantics...so add both
                // upper and lower conversion to our column case storage
                columnNameToIndex.put(paramName, index);
                columnNameToIndex.put(paramName.toUpperCase(), index);
                columnNameToIndex.put(paramName.toLowerCase(), index);
            }
        }
    }

    /**
     * 返回参数名所对应的位置
     *
     * @param paramName 要获得位置的参数名
     * @return 参数对应的位置
     * @throws SQLException 参数名不对时抛出此异常
     */
    private int findIndexByParaNm(String paramName) throws SQLException {
        // The null test comes before checkClosed, so a null name gives E50079 even on a closed
        // statement.
        if (paramName == null) {
            throw Error.createSQLException(
                    "[E50079]" + "The parameter_name is not correct. ", ReplaceEnum.excStr.getReplaceStr() + 50079,
                    50079);
        }
        checkClosed();
        // Lookup uses the lower-cased name, so "P_Name" and "p_name" find the same entry. Keys
        // must therefore be stored in lower case.
        Integer index = (Integer) paramNameToIndex.get(paramName.toLowerCase());
        index = (index != null) ? Integer.valueOf(String.valueOf(index.intValue()))
                : Integer.valueOf(String.valueOf(-1));

        if (index.intValue() == -1) {
            throw Error.createSQLException(
                    "[E50079]" + "The parameter_name is not correct. ", ReplaceEnum.excStr.getReplaceStr() + 50079,
                    50079);
        }
        return index;
    }

    private InputStream getBinaryStream(int parameterIndex) throws SQLException {
        // This does not call checkClosed. getObject, which does, is its caller for type 33.
        if ((parameterIndex >= 1) && (parameterIndex <= paramCount)) {
            Parameter[] pl = paramList.getParameters();

            int num = 0;

            if (pl[num + parameterIndex - 1].isRegist == false) {
                throw getRegistException(parameterIndex + num);
            }

            // Get object.
            byte[] outdata = (byte[]) pl[num + parameterIndex - 1].dat;

            if (outdata == null) {
                lastWasNull = true;
                return null;
            }

            byte[] dataAsBytes = (byte[]) pl[num + parameterIndex - 1].dat;

            // The stream reads the slot's dat array from its first byte, with no prefix removed.
            return new ByteArrayInputStream(dataAsBytes);
        } else {
            throw getRangException(parameterIndex);
        } // if
    }

    boolean isObjectParam(int i) {
        // getBlob and getClob use this test to decide, together with useLobDescribMode, whether
        // the LOB is built with isDirectLob and this statement.
        int param_redhorseType = paramList.getParamNativeType(i - 1);
        if (param_redhorseType == 33 || param_redhorseType == 34
                || param_redhorseType == 32) {
            return true;
        }
        return false;
    }

    private SQLException getRangException(int i) {
        // The exception is returned rather than thrown, so each caller writes throw
        // getRangException(...) and the compiler sees the branch end.
        SQLException rangException = Error.createSQLException(
                "[E50007]" + "Parameter index " + i + " out of range.", ReplaceEnum.excStr.getReplaceStr() + 50007,
                50007);
        return rangException;
    }

    private SQLException getRegistException(int i) {
        SQLException registExcption = Error.createSQLException(
                "[E50008]" + "返回型参数[" + i + "]尚未注册", ReplaceEnum.excStr.getReplaceStr() + 50008, 50008);
        return registExcption;
    }

    @Override
    public Object getObject(String parameterName, Map<String, Class<?>> map) throws SQLException {
        return getObject(parameterName);
    }

    private int handleProcParamByName(String paramName) throws SQLException {
        int paramIndex = 0;
        // Lower-casing here means positions and the text in paramAllStrs use the lower-case
        // spelling, while setIndexMaping receives the original spelling.
        String paramNameLowerCase = paramName.toLowerCase();
        paramIndex = findParamIndexByParamName(paramNameLowerCase);
        setIndexMaping(paramName, paramIndex);
        return paramIndex;
    }

    private int findParamIndexByParamName(String paramName) throws SQLException {
        if (paramName == null) {
            throw Error.createSQLException(
                    "[E50079]" + "The parameter_name is not correct. ", ReplaceEnum.excStr.getReplaceStr() + 50079,
                    50079);
        }
        Integer paramIndex = null;
        String paramNameLowerCase = paramName.toLowerCase();
        // Example: naming a and then b gives positions 1 and 2 (2 and 3 in a function, whose
        // position 1 is the return value) and leaves paramAllStrs as (:a,:b. A name keeps the
        // position it was given.
        if (colMap.size() == 0 && paramNameToIndex.containsKey(paramNameLowerCase)) {
            paramIndex = (Integer) paramNameToIndex.get(paramNameLowerCase);
        } else if (colMap.size() == 0) {
            paramIndex = ++paramNameIndex + (isFunction ? 1 : 0);
            if (paramNameIndex > 1) {
                paramAllStrs.append(",");
            } else {
                paramAllStrs.append("(");
            }
            paramAllStrs.append(":").append(paramName);
            paramList.setParamName(paramIndex - 1, paramName);
        } else {
            // Once colMap has entries, names are only looked up, never assigned. A lower-cased
            // name absent from colMap throws E50079.
            paramIndex = colMap.get(paramNameLowerCase);
            if (paramIndex == null) {
                throw Error.createSQLException(
                        "[E50079]" + "The parameter_name is not correct. ",
                        ReplaceEnum.excStr.getReplaceStr() + 50079,
                        50079);
            }
        }
        return paramIndex;
    }

    private int getIndexByParamName(String parameterName) throws SQLException {
        int paramIndex = 0;
        checkClosed();

        // This uses the same split as outParamIndexByName: plain prepared statements look names
        // up, while procedure calls may assign positions.
        if (isPrepared && !isCallProc) {
            paramIndex = findIndexByParaNm(parameterName);
        } else {
            paramIndex = handleProcParamByName(parameterName);
        }
        return paramIndex;
    }
} // CallableStatement
