/*
 * Reads and converts the parameters of a stored-procedure or function call. Out parameters are
 * first registered with registerOutParameter, which sets their isRegist flag and records a native
 * type code. After execution, each index getter checks the 1-based index against paramCount and
 * the flag, then decodes the raw byte payload held in paramList by that code, often by calling
 * another getter (getDouble on a code 5 value goes through getInt). Named getters and most named
 * setters turn a name into an index and then call the index form. The isCalendar flag, set to true
 * only by getObject around the zone-aware time readers, changes how getShort, getInt and getLong
 * read the payload, so those readers depend on the order of calls.
 */
package com.pelvovex.cloudjdbc;

import com.pelvovex.common.ReplaceEnum;
import com.pelvovex.common.SQLCommon;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.sql.Array;
import java.sql.Date;
import java.sql.Ref;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 在 Connection 对象上创建 CallableStatement 对象。称做调用语句的方法将调用数据库存储过程。
	 要调用的存储过程名称使用转义语法放置于 SQL 语句中。
 */
public class CallableStatement extends PreparedStatement implements java.sql.CallableStatement {
	/**
	 * 最后一次读取是否为 SQL NULL
	 */
	private boolean lastWasNull = false;
	/**
	 * 存放从1开始的colMap信息 
	 */
	private Map columnNameToIndex = null;
	/**
	 * 是否带时区的时间类型
	 */
	private boolean isCalendar = false;
	
	/**
	 * Builds on PreparedStatement and marks the statement callable. It also starts an empty
	 * paramAllStrs buffer, to which findParamIndexByParamName appends the "(:a,:b" name list as
	 * new names are met.
	 */
	public CallableStatement(Connection connection, String database, String originalSql) throws SQLException{
		super(connection, database, originalSql);
		this.isCallable = true;
		this.paramAllStrs = new StringBuffer();
	}

	/**
	 * 将 CallableStatement 参数 parameterIndex 注册为 JDBC 类型 sqlType。
	 */
	public void registerOutParameter(int parameterIndex, int sqlType) throws SQLException {
		// The range check runs before the array access, so index 0 or an index above paramCount
		// raises error 50007 rather than an ArrayIndexOutOfBoundsException.
		if((parameterIndex < 1) || (parameterIndex > paramCount))
			throw Error.createSQLException("[E50007]CallableStatement:Parameter index out of range.",
					ReplaceEnum.excStr.getReplaceStr() + 50007, 50007);
		Parameter[] pl = paramList.getParameters();
		// Every getter tests this isRegist flag, and reading a parameter that was never registered
		// raises 50008.
		pl[parameterIndex - 1].isRegist = true;
		int rh_type = TypesUtil.toRedhorseType(sqlType);
		// A mapped code of 7 is recorded as 30 instead. The getters' code 30 branches treat the
		// payload as text, decoded in getString with the connection charset.
		if(rh_type == 7)
			rh_type = 30;
		// For a function call, parameter 1 is recorded with 0 as the second setParamInfo argument,
		// where every other registered parameter gets 2.
		if(this.isFunction && parameterIndex == 1)
			paramList.setParamInfo(parameterIndex-1, 0, 
					rh_type, 2);
		else
			paramList.setParamInfo(parameterIndex-1, 2, 
					rh_type, 2);
		
	}

	/**
	 * 将 CallableStatement 参数 parameterIndex 注册为 JDBC 类型 sqlType。
	 */
	public void registerOutParameter(int parameterIndex, int sqlType, int scale) throws SQLException {
		if((parameterIndex < 1) || (parameterIndex > paramCount))
			throw Error.createSQLException("[E50007]CallableStatement:Parameter index out of range.",
					ReplaceEnum.excStr.getReplaceStr() + 50007, 50007);
		
		Parameter[] pl = paramList.getParameters();
		pl[parameterIndex - 1].isRegist = true;
		int rh_type = TypesUtil.toRedhorseType(sqlType);
		// Unlike the two-argument form, a mapped code of 7 is kept and the scale is passed on. The
		// second argument comes from getParamType for ordinary parameters and is 0 for the first
		// parameter of a function.
		paramTypes = getParamType(paramList, parameterIndex - 1, 2);
		if(this.isFunction && parameterIndex == 1)
			paramList.setParamInfo(parameterIndex -1, null, 0,
					rh_type, 0, scale, 2);
		else
			paramList.setParamInfo(parameterIndex -1, null, paramTypes,
					rh_type, 0, scale, 2);
		
	}

	/**
	 * 报告上次读取结果是否为 Java null.
	 */
	public boolean wasNull() throws SQLException {
		// Returns the flag that the getters set to true when they find a null payload for the
		// parameter they read.
		return lastWasNull;
	}

	/**
	 * 以 Java 编程语言中 String 的形式获取参数的值。
	 */
	public String getString(int parameterIndex) throws SQLException {
		Parameter[] pl = paramList.getParameters();
		int num = 0;
		if(!pl[num + parameterIndex-1].isRegist)
			throw Error.createSQLException("[E50008]返回型参数["+num +parameterIndex+"]尚未注册",
					ReplaceEnum.excStr.getReplaceStr() + 50008, 50008);//返回型参数尚未注册
		if((parameterIndex < 1) || (parameterIndex > paramCount))
			throw Error.createSQLException("[E50007]CallableStatement:Parameter index out of range.",
					ReplaceEnum.excStr.getReplaceStr() + 50007, 50007);

		// The payload is fetched by 0-based list position, one less than the JDBC index.
		byte[] bytes = (byte[]) paramList.getParamData(num + parameterIndex-1);
		
		// A null payload stands for SQL NULL, so lastWasNull is set and null is returned before
		// the type code is looked at.
		if(bytes == null){
				lastWasNull = true;
				return null;
		}
		int rh_type = paramList.getParamNativeType(num + parameterIndex-1);
		
		// Numeric codes are decoded as big-endian values, the ByteBuffer default. Code 30 text is
		// decoded with the connection charset used by setObject; other text codes use
		// new String(bytes), which decodes with the JVM default charset.
		switch (rh_type) {

		case 2:
			return new String(bytes);
		case 3:
			// The first payload byte is read as a signed Java byte, so 0xFF prints as "-1".
			byte bt = bytes[0];
			return String.valueOf(bt);
		case 4:
			// Example: payload {0x01, 0x02} reads as short 258 and is returned as "258".
			ByteBuffer byteBuffer = ByteBuffer.wrap(bytes);
			short shortVal = byteBuffer.getShort();
			return String.valueOf(shortVal);
		case 5:
			byteBuffer = ByteBuffer.wrap(bytes);
			int intVal = byteBuffer.getInt();
			return String.valueOf(intVal);
		case 6:
			byteBuffer = ByteBuffer.wrap(bytes);
			long longVal = byteBuffer.getLong();
			return String.valueOf(longVal);
		case 7:
			return new String(bytes);
		case 8:
			byteBuffer = ByteBuffer.wrap(bytes);
			float floatVal = byteBuffer.getFloat();
			return String.valueOf(floatVal);
		case 9:
			byteBuffer = ByteBuffer.wrap(bytes);
			double doubleVal = byteBuffer.getDouble();
			return String.valueOf(doubleVal);
		case 10:
			// Code 10 goes through getDate, which rebuilds the calendar date from the stored day
			// count and prints it in yyyy-mm-dd form.
			Date d = getDate(parameterIndex);
			return d.toString();
		case 11:
		case 12:	
			return new String(bytes);
		case 13:
		case 14:
			// Codes 13 and 14 go through getTimestamp and print in Timestamp.toString form, for
			// example 1970-01-02 01:01:01.0.
			Timestamp ts=getTimestamp(parameterIndex);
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
			return new String(bytes);
		case 30:
			/*
			 * c语言中String 是以0结尾的数组 即"\0"为结尾,java 即"null"
			 */
			if(bytes.length == 1 && bytes[0]==0) return null;
			try {
				// The charset name comes from the connection; an UnsupportedEncodingException is
				// rethrown as a SQLException.
				return new String(bytes, connection.getCharSet());
			} catch (UnsupportedEncodingException e) {
				throw Error.createSQLException("异常字符集");
			}
		case 32:
			// For code 32 a lone zero byte again means null; otherwise the whole CLOB is read from
			// position 1 through getClob.
			if(bytes.length == 1 && bytes[0]==0) return null;
			java.sql.Clob sClob =getClob(parameterIndex);
			return sClob.getSubString(1, (int)sClob.length());
		case 33:
			// Not support;
			return "binary";
		case 34:
			//Not support
			return "blob";
		}
		// Type codes without a case, such as 1008, yield null while leaving lastWasNull unchanged.
		return null;

	}

	/**
	 * 以 Java 编程语言中 boolean 的形式获取参数的值。
	 */
	public boolean getBoolean(int parameterIndex) throws SQLException {
		if(parameterIndex < 1 || parameterIndex > paramCount)
			throw Error.createSQLException("[E50007]Parameter index out of range.",
					ReplaceEnum.excStr.getReplaceStr() + 50007, 50007);	
		
		Parameter[] pl = paramList.getParameters();
		int num = 0;
		if(!pl[num + parameterIndex-1].isRegist)
			throw Error.createSQLException("[E50008]返回型参数["+num + parameterIndex+"]尚未注册",
					ReplaceEnum.excStr.getReplaceStr() + 50008, 50008);//返回型参数尚未注册
		
		// Reads the payload straight from the Parameter's dat field, and the switch uses the
		// Parameter's rh_typeid, rather than going through paramList accessors.
		byte[] boolAsBytes = (byte[]) pl[num + parameterIndex - 1].dat;
		if (boolAsBytes == null) {
				lastWasNull = true;
				return false;
		}

		switch (pl[num + parameterIndex - 1].rh_typeid) {
		case 2:
			// Code 2 accepts only a single 'T' or 'F' byte; any other content, including "TRUE",
			// raises 50009.
			if (boolAsBytes.length == 1 && boolAsBytes[0] == 'T')
				return true;
			else if (boolAsBytes.length == 1 && boolAsBytes[0] == 'F')
				return false;
			else
				throw Error.createSQLException(
						"[E50009]CallableStatement:The data can't be swicthed to boolean type",
						ReplaceEnum.excStr.getReplaceStr() + 50009, 50009);

		case 3:
			// Numeric codes count as true when the value is -1 or positive, so both 0 and -2 give
			// false.
			if (boolAsBytes[0] == -1 || boolAsBytes[0] > 0)
				return true;
			else
				return false;

		case 4:
			if (getShort(parameterIndex) == -1 || getShort(parameterIndex) > 0)
				return true;
			else
				return false;

		case 5:
			if (getInt(parameterIndex) == -1 || getInt(parameterIndex) > 0)
				return true;
			else
				return false;

		case 6:
			if (getLong(parameterIndex) == -1 || getLong(parameterIndex) > 0)
				return true;
			else
				return false;

		case 7:
			// Code 7 goes through getBigDecimal and doubleValue, so a stored 0.5 gives true.
			if (getBigDecimal(parameterIndex).doubleValue() == -1
					|| getBigDecimal(parameterIndex).doubleValue() > 0)
				return true;
			else
				return false;
		case 8:
			if (getFloat(parameterIndex) == -1 || getFloat(parameterIndex) > 0)
				return true;
			else
				return false;
		case 9:
			if (getDouble(parameterIndex) == -1 || getDouble(parameterIndex) > 0)
				return true;
			else
				return false;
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
			// Date, time, interval and LOB codes cannot become boolean and raise 50044. Codes 12
			// and 14 have no case here and reach the final false.
			throw Error.createSQLException("[E50044]CallableStatement: Required types conversion are not allowed",
					ReplaceEnum.excStr.getReplaceStr() + 50044, 50044);
		case 30:
			// This branch decodes with the JVM default charset, while getString's code 30 branch
			// uses the connection charset.
			String ss = new String(boolAsBytes);
				
			
			if (ss != null && ss.length() > 0) {

				// Only the first character, ignoring case, and the exact text "-1" decide the
				// result: "True" and "1x" give true, while "yes", "0" and " t" give false.
				char c = ss.charAt(0);
				c = Character.toLowerCase(c);
				if (c == 't' || c == '1'
						|| "-1".equals(ss))
					return true;
				else
					return false;
			} else
				return new Boolean("");
		}
		return false;
	}

	/**
	 * 以 Java 编程语言中 byte 的形式获取参数的值。
	 */
	public byte getByte(int parameterIndex) throws SQLException {
		if(parameterIndex < 1 || parameterIndex > paramCount)
			throw Error.createSQLException("[E50007]Parameter index out of range.",
					ReplaceEnum.excStr.getReplaceStr() + 50007, 50007);	
		
		Parameter[] pl = paramList.getParameters();
		
		if(!pl[parameterIndex-1].isRegist)
			throw Error.createSQLException("[E50008]返回型参数["+parameterIndex+"]尚未注册",
					ReplaceEnum.excStr.getReplaceStr() + 50008, 50008);//返回型参数尚未注册
		
		// Index and registration have been checked above, so this fetch uses the same 0-based
		// position as getString.
		byte[] bytes = (byte[]) paramList.getParamData(parameterIndex - 1);
		
		if(bytes == null){
				lastWasNull = true;
				return 0;
		}
		// Codes 4, 5, 6 and 30 are converted through getLong. For every other type code the first
		// payload byte is returned, with no conversion.
		int rh_type = paramList.getParamNativeType(parameterIndex - 1);
		if(rh_type == 4 || rh_type == 5 || rh_type == 6 || rh_type == 30)
			return (byte) getLong(parameterIndex);
		return bytes[0];	
	}

	/**
	 * 以 Java 编程语言中 short 的形式获取参数的值。
	 */
	public short getShort(int parameterIndex) throws SQLException {
		ByteBuffer byteBuffer = null;
		short dataShort = 0;
		if(parameterIndex < 1 || parameterIndex > paramCount)
			throw Error.createSQLException("[E50007]Parameter index out of range.",
					ReplaceEnum.excStr.getReplaceStr() + 50007, 50007);	
		
		Parameter[] pl = paramList.getParameters();
		
		int num = 0;
		if(!pl[num + parameterIndex-1].isRegist)
			throw Error.createSQLException("[E50008]返回型参数["+num + parameterIndex+"]尚未注册",
					ReplaceEnum.excStr.getReplaceStr() + 50008, 50008);//返回型参数尚未注册
		
		byte[] outbytes = (byte[]) paramList.getParamData(num + parameterIndex-1);
		
		if(outbytes == null){
				lastWasNull = true;
				return 0;
		}
		int outbytes_len = outbytes.length;
		// While isCalendar is true the value is always the last two payload bytes, whatever the
		// type code.
		if(isCalendar){
			// Example with isCalendar set: a payload ending in {0x01, 0x4A} gives 330.
			byte []cal = new byte[2];
			cal[0] = outbytes[outbytes_len-2];
			cal[1] = outbytes[outbytes_len-1];
			byteBuffer = ByteBuffer.wrap(cal);
			dataShort = byteBuffer.getShort();
			return dataShort;
		}
		switch (paramList.getParamNativeType(num + parameterIndex-1)) {

		case 2:
			// Code 2 maps a single 'T' to 1 and 'F' to 0; any other content raises 50045.
			if (outbytes.length == 1 && outbytes[0] == 'T')
				return 1;
			else if (outbytes.length == 1 && outbytes[0] == 'F')
				return 0;
			else
				throw Error
						.createSQLException(
								"[E50045]The data can't be swicthed to short type",
								ReplaceEnum.excStr.getReplaceStr() + 50045,
								50045);

		case 3:
			// Code 3 delegates to getByte, and the signed byte widens to short with its sign kept.
			return getByte(parameterIndex) ;

		case 4:

			// Code 4 reads the first two payload bytes big-endian.
			byteBuffer = ByteBuffer.wrap(outbytes);
			dataShort = byteBuffer.getShort();
			return dataShort;

		case 5:
			// Wider codes are narrowed by the standard Java conversions: int 70000 becomes 4464,
			// and double 3.9 becomes 3.
			Integer intVal = new Integer(getInt(parameterIndex));
			return intVal.shortValue();
				
		case 6:
			Long longVal = new Long(getLong(parameterIndex));
			return longVal.shortValue();
				
			
		case 7:
			BigDecimal decimalVal = getBigDecimal(parameterIndex);
			return decimalVal.shortValue();
				
		case 8:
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
			throw Error.createSQLException("[E50044]CallableStatement: Required types conversion are not allowed",
					ReplaceEnum.excStr.getReplaceStr() + 50044, 50044);
			
		case 30:
				// Code 30 text is parsed as a decimal, so "12.7" gives 12. Text that does not
				// parse falls back to the first byte's numeric value.
				BigDecimal textVal = parseTextNumber(parameterIndex);
				if (textVal != null)
					return textVal.shortValue();
				Byte byteVal = new Byte(outbytes[0]);
				return byteVal.shortValue();
		}
		// Codes 12 and 14 reach this line only while isCalendar is false, and give 0.
		return 0;
	}

	/**
	 * 以 Java 编程语言中 int 的形式获取参数的值。
	 */
	public int getInt(int parameterIndex) throws SQLException {
		int dataInt = 0;
		if(parameterIndex < 1 || parameterIndex > paramCount)
			throw Error.createSQLException("Parameter index out of range.",
					ReplaceEnum.excStr.getReplaceStr() + 50007, 50007);	
		
		Parameter[] pl = paramList.getParameters();
		int num = 0;
		if(!pl[num + parameterIndex-1].isRegist)
			throw Error.createSQLException("返回型参数["+num + parameterIndex+"]尚未注册",
					ReplaceEnum.excStr.getReplaceStr() + 50008, 50008);//返回型参数尚未注册
		
		byte[] outData = (byte[]) paramList.getParamData(num + parameterIndex - 1);
		if(outData == null){
				lastWasNull = true;
				return 0;
		}
		int outData_len = outData.length;
		if(isCalendar){
			byte[] cal = new byte[4];
			cal[0] = outData[outData_len-6];
			cal[1] = outData[outData_len-5];
			cal[2] = outData[outData_len-4];
			cal[3] = outData[outData_len-3];
			ByteBuffer byteBuffer = ByteBuffer.wrap(outData);
			dataInt = byteBuffer.getInt();
			return dataInt;
		}
		switch (pl[num + parameterIndex-1].rh_typeid) {
		case 2:
			// Code 2 tests the Parameter's stored datLen rather than the array length before
			// accepting 'T' or 'F'.
			if (pl[num + parameterIndex-1].datLen == 1 && outData[0] == 'T')
				return 1;

			else if (pl[num + parameterIndex-1].datLen == 1 && outData[0] == 'F')
				return 0;
			else
				throw Error
						.createSQLException(
								"[E50046]The data can't be switched to int type",
								ReplaceEnum.excStr.getReplaceStr() + 50046,
								50046);

		case 3:
			return getByte(parameterIndex) ;

		case 4:
			return getShort(parameterIndex);

		case 5:
		// Code 5 and the listed date, time and interval codes read the first four payload bytes
		// big-endian, so {0, 0, 1, 0} gives 256.
		case 10:
		case 11:
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
		case 20:
		case 21:
		case 22:
		case 23:
			if(outData == null){
				lastWasNull = true;
				return 0;
			}
			ByteBuffer byteBuffer = ByteBuffer.wrap(outData);
			dataInt = byteBuffer.getInt();
			return dataInt;				
		case 6:
			// Wider and floating codes are narrowed by standard Java conversion: long 4294967297
			// gives 1, and double -2.7 gives -2.
			Long longVal = new Long(getLong(parameterIndex));
			return longVal.intValue();
			
		case 7:
			BigDecimal decimalVal = getBigDecimal(parameterIndex);
			return decimalVal.intValue();
			
		case 8:
			Float floatVal = new Float(getFloat(parameterIndex));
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
			// The remaining time and LOB codes cannot become int and raise 50044.
			throw Error.createSQLException("[E50044]CallableStatement: Required types conversion are not allowed",
					ReplaceEnum.excStr.getReplaceStr() + 50044, 50044);
		case 30:
			// The text is parsed as a decimal number: "12.5" gives 12. If that fails, the numeric
			// value of the first byte is used: "x" gives 120.
			BigDecimal textVal = parseTextNumber(parameterIndex);
			if (textVal != null)
				return textVal.intValue();
			Byte byteVal = new Byte(outData[0]);
			return byteVal.intValue();
		}
		// Codes 12, 14 and any code without a case give 0.
		return 0;
	}

	/**
	 * 以 Java 编程语言中 long 的形式获取参数的值。
	 */
	public long getLong(int parameterIndex) throws SQLException {
		long dataLong = 0;
		if(parameterIndex < 1 || parameterIndex > paramCount)
			throw Error.createSQLException("[E50007]Parameter index out of range.",
					ReplaceEnum.excStr.getReplaceStr() + 50007, 50007);	
		
		Parameter[] pl = paramList.getParameters();
		
		int num = 0;
		if(!pl[num + parameterIndex-1].isRegist)
			throw Error.createSQLException("[E50008]返回型参数["+num + parameterIndex+"]尚未注册",
					ReplaceEnum.excStr.getReplaceStr() + 50008, 50008);//返回型参数尚未注册
		
		
		byte[] outData = (byte[]) paramList.getParamData(num + parameterIndex - 1);
		if(outData == null){
				lastWasNull = true;
				return 0;
		}
		if(isCalendar){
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
		switch (paramList.getParamNativeType(num + parameterIndex-1)) {
		case 2:
			// Code 2 maps a single 'T' to 1 and 'F' to 0; other content raises 50043.
			if (outData.length == 1 && outData[0] == 'T')
				return 1;

			else if (outData.length == 1 && outData[0] == 'F')
				return 0;
			else
				throw Error
						.createSQLException(
								"[E50043]CallableStatement: The data can't be switched to boolean type",
								ReplaceEnum.excStr.getReplaceStr() + 50043,
								50043);

		case 3:
			// Narrower integer codes delegate to their own getter, so each value is sign-extended
			// from its stored width.
			return getByte(parameterIndex) ;

		case 4:
			return getShort(parameterIndex);

		case 5:
			return getInt(parameterIndex);

		case 6:
			if(outData == null){
				lastWasNull = true;
				return 0;
			}
			// Code 6 reads the first eight payload bytes big-endian.
			ByteBuffer byteBuffer = ByteBuffer.wrap(outData);
			dataLong = byteBuffer.getLong();
			return dataLong;
		case 7:
			BigDecimal decimalVal = getBigDecimal(parameterIndex);
			return decimalVal.longValue();
			
		case 8:
			Float floatVal = new Float(getFloat(parameterIndex));
			return floatVal.longValue();
						
		case 9:
			Double doubleVal = new Double(getDouble(parameterIndex));
			return doubleVal.longValue();
			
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
			ByteBuffer byteBufferLong ;
			// A four-byte time or interval payload goes into the low half of an eight-byte buffer
			// with zero high bytes, so {0, 0, 0, 5} reads as 5. Longer payloads are read from
			// their first eight bytes.
			if(outData.length == 4){
				byte []tempLong = new byte[8];
				tempLong[0] = 0;
				tempLong[1] = 0;
				tempLong[2] = 0;
				tempLong[3] = 0;
				tempLong[4] = outData[0];
				tempLong[5] = outData[1];
				tempLong[6] = outData[2];
				tempLong[7] = outData[3];
				byteBufferLong = ByteBuffer.wrap(tempLong);
			}else{
				byteBufferLong = ByteBuffer.wrap(outData);
			}
			long timeLong = byteBufferLong.getLong();
			return timeLong;
		case 30:
				// Code 30 text is parsed as a decimal, so "1e3" gives 1000. Text that does not
				// parse falls back to the first byte's value.
				BigDecimal textVal = parseTextNumber(parameterIndex);
				if (textVal != null)
					return textVal.longValue();
				Byte byteVal = new Byte(outData[0]);
				return byteVal.longValue();
		case 32:
		case 33:
		case 34:
			// LOB codes cannot become long and raise 50044.
			throw Error.createSQLException("[E50044]Callable: Required type conversion not allowed",
					ReplaceEnum.excStr.getReplaceStr() + 50044, 50044);
		}

		return 0;
	}

	/**
	 * 以 Java 编程语言中 float 的形式获取参数的值。
	 */
	public float getFloat(int parameterIndex) throws SQLException {
		if(parameterIndex < 1 || parameterIndex > paramCount)
			throw Error.createSQLException("[E50007]Parameter index out of range.",
					ReplaceEnum.excStr.getReplaceStr() + 50007, 50007);	
		
		Parameter[] pl = paramList.getParameters();
		int num = 0;
		if(!pl[num + parameterIndex-1].isRegist)
			throw Error.createSQLException("[E50008]返回型参数["+num + parameterIndex+"]尚未注册",
					ReplaceEnum.excStr.getReplaceStr() + 50008, 50008);//返回型参数尚未注册
		
		byte[] outbytes = (byte[]) paramList.getParamData(num + parameterIndex-1);
		if(outbytes == null){
				lastWasNull = true;
				return 0;
		}

		switch (paramList.getParamNativeType(num + parameterIndex-1)) {
		case 2:
			// Code 2 maps a single 'T' to 1 and 'F' to 0; other content raises 50047.
			if (outbytes.length == 1 && outbytes[0] == 'T')
				return 1;

			else if (outbytes.length == 1 && outbytes[0] == 'F')
				return 0;
			else
				throw Error
						.createSQLException(
								"[E50047]The data can't be swicthed to float type",
								ReplaceEnum.excStr.getReplaceStr() + 50047,
								50047);

		case 3:
			// Integer codes delegate and widen to float, which keeps 24 bits of precision: long
			// 16777217 becomes 16777216.0.
			return getByte(parameterIndex) ;

		case 4:
			return getShort(parameterIndex) ;

		case 5:
			return getInt(parameterIndex) ;
				
		case 6:
				return getLong(parameterIndex);
				
			
		case 7:
			BigDecimal decimalVal = getBigDecimal(parameterIndex);
			// Code 7 goes through getBigDecimal, whose value comes from getString's text, and then
			// floatValue.
			return decimalVal.floatValue();
							
		case 8:
			// Code 8 reads the first four payload bytes as a big-endian IEEE float.
			ByteBuffer byteBuffer = ByteBuffer.wrap(outbytes);
			float dataFloat = byteBuffer.getFloat();
			return dataFloat;
				
					
		case 9:
			// A double is narrowed to float: 1e40 becomes Infinity, and 0.1 becomes 0.1f.
			Double doubleVal = new Double(getDouble(parameterIndex));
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
			throw Error.createSQLException("[E50044]CallableStatement: Required type conversion not allowed",
					ReplaceEnum.excStr.getReplaceStr() + 50044, 50044);
		case 30:
				// Code 30 text goes through getString and Float.parseFloat. Unlike the integer
				// getters there is no byte fallback, so text that is not a number raises
				// NumberFormatException.
				String str = getString(parameterIndex);
				return Float.parseFloat(str);
		}
		return 0;
	}

	/**
	 * 以 Java 编程语言中 double 的形式获取参数的值。
	 */
	public double getDouble(int parameterIndex) throws SQLException {
		if(parameterIndex < 1 || parameterIndex > paramCount)
			throw Error.createSQLException("[E50007]Parameter index out of range.",
					ReplaceEnum.excStr.getReplaceStr() + 50007, 50007);	
		
		Parameter[] pl = paramList.getParameters();
		
		int num = 0;
		if(!pl[num + parameterIndex-1].isRegist)
			throw Error.createSQLException("[E50008]返回型参数["+num + parameterIndex+"]尚未注册",
					ReplaceEnum.excStr.getReplaceStr() + 50008, 50008);//返回型参数尚未注册
		
		byte[] outbytes = (byte[]) paramList.getParamData(num + parameterIndex-1);
		if(outbytes == null){
				lastWasNull = true;
				return 0;
		}

		switch (paramList.getParamNativeType(num + parameterIndex-1)) {
		case 2:
			// Code 2 maps a single 'T' to 1 and 'F' to 0; other content raises 50048.
			if (outbytes.length == 1 && outbytes[0] == 'T')
				return 1;

			else if (outbytes.length == 1 && outbytes[0] == 'F')
				return 0;
			else
				throw Error
						.createSQLException(
								"[E50048]The data can't be switched to double type",
								ReplaceEnum.excStr.getReplaceStr() + 50048,
								50048);

		case 3:
			return getByte(parameterIndex) ;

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
			// Code 8 widens the float exactly, so a stored 0.1f reads as 0.10000000149011612.
			return getFloat(parameterIndex);
		
		case 9:
			// Code 9 reads the first eight payload bytes as a big-endian IEEE double.
			ByteBuffer byteBuffer = ByteBuffer.wrap(outbytes);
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
			throw Error.createSQLException("[E50044]CallableStatement: Required type conversion not allowed",
					ReplaceEnum.excStr.getReplaceStr() + 50044, 50044);
		case 30:
				// Code 30 text is parsed by Double.parseDouble; text that is not a number raises
				// NumberFormatException.
				String str = getString(parameterIndex);
				return Double.parseDouble(str);
		}
		return 0;
	}

	/**
	 * 使用接近原始 Java 数据类型的方法，以 Java 编程语言中 java.math.BigDecimal 的形式获取参数值。
	 */
	public BigDecimal getBigDecimal(int parameterIndex, int scale)
			throws SQLException {
		if(parameterIndex < 1 || parameterIndex > paramCount)
			throw Error.createSQLException("[E50007]Parameter index out of range.",
					ReplaceEnum.excStr.getReplaceStr() + 50007, 50007);	
		
		Parameter[] pl = paramList.getParameters();
		
		int num = 0;
		if(!pl[num + parameterIndex-1].isRegist)
			throw Error.createSQLException("[E50008]返回型参数["+num + parameterIndex+"]尚未注册",
					ReplaceEnum.excStr.getReplaceStr() + 50008, 50008);//返回型参数尚未注册
		byte[] outbytes =(byte[]) paramList.getParamData(num + parameterIndex-1);
		if(outbytes == null){
				lastWasNull = true;
				return null;
		}

		// The value is parsed from getString's text. Code 8 float 0.1f therefore gives exactly
		// 0.1, because Float.toString prints the shortest form that identifies the float.
		BigDecimal decimal = new BigDecimal(getString(parameterIndex));
		return decimal;
	}

	/**
	 * 以 Java 编程语言中 byte 数组的形式获取 SQL BINARY 或 SQL VARBINARY 参数的值。
	 */
	public byte[] getBytes(int parameterIndex) throws SQLException {
		if(parameterIndex < 1 || parameterIndex > paramCount)
			throw Error.createSQLException("[E50007]Parameter index out of range.",
					ReplaceEnum.excStr.getReplaceStr() + 50007, 50007);	
			
		Parameter[] pl = paramList.getParameters();
		
		int num = 0;
		if(!pl[num + parameterIndex-1].isRegist)
			throw Error.createSQLException("[E50008]返回型参数["+num + parameterIndex+"]尚未注册",
					ReplaceEnum.excStr.getReplaceStr() + 50008, 50008);//返回型参数尚未注册

		// A null payload sets lastWasNull and returns null; otherwise the payload array from
		// paramList is returned.
		byte[] outdata = (byte[]) paramList.getParamData(num + parameterIndex-1);
		if(outdata == null){
				lastWasNull = true;
				return null;
		}

		return outdata;
	}

	/**
	 * 以 Java 编程语言中 java.sql.Date 的形式获取参数的值。
	 */
	public Date getDate(int parameterIndex) throws SQLException {
		if(parameterIndex < 1 || parameterIndex > paramCount)
			throw Error.createSQLException("[E50007]Parameter index out of range.",
					ReplaceEnum.excStr.getReplaceStr() + 50007, 50007);	
		
		Parameter[] pl = paramList.getParameters();
		
		int num = 0;
		if(!pl[num + parameterIndex-1].isRegist)
			throw Error.createSQLException("[E50008]返回型参数["+num + parameterIndex+"]尚未注册",
					ReplaceEnum.excStr.getReplaceStr() + 50008, 50008);//返回型参数尚未注册

		byte[] outdata = (byte[]) pl[num + parameterIndex-1].dat;
		if(outdata == null){
				lastWasNull = true;
				return null;
		}
		// Only codes 10, 11 and 13 hold a date; any other code yields null without setting
		// lastWasNull.
		if((pl[num + parameterIndex-1].rh_typeid != 11) &&
				(pl[num + parameterIndex-1].rh_typeid != 10) && 
				(pl[num + parameterIndex-1].rh_typeid != 13) )
				return null;
		
		long tt1;
		int d, y, ms, s;
		//1970-1-1 0:0:0 
		if(pl[num + parameterIndex-1].rh_typeid == 10){
			tt1 = getInt(parameterIndex); 
			ms = 0; 
			s = 0;
			d = (int)tt1;
		}else{
			// Codes 11 and 13 are taken as milliseconds from 1970-01-01 00:00:00 and split into a
			// millisecond part, seconds of the day s and whole days d.
			if(pl[num + parameterIndex - 1].rh_typeid == 11)
				tt1 = getInt(parameterIndex);
			else
				tt1 = getLong(parameterIndex);
			ms = (int) (tt1 % 1000); 
			if(tt1 >= 0){
				tt1 /= 1000;   //秒数
				s = (int) (tt1 % (24 * 3600));
				d = (int) (tt1 / (24 * 3600));
			}else{
				// Java's / and % round toward zero, so a non-zero negative remainder is borrowed
				// from the next unit. For -1500 ms this gives ms 500 and -2 seconds, then s 86398
				// and d -1.
				tt1 /= 1000;
				if(ms !=0){
					ms =ms+1000;
					tt1 -= 1;
				}
				s = (int) (tt1 % (24 * 3600));     //秒
				d = (int) (tt1 / (24 * 3600));    //天数	
				if(s != 0){
					s = s + 86400;
					d -= 1;
				}
			}
		}	
		y = 1970;
		int mm, nn, rn_num;
		// The year is found by removing whole Gregorian cycles from the day count: 146097 days per
		// 400 years, 36524 per 100 and 1461 per 4. The remaining nn days then choose one of the
		// four years.
		if(tt1 >= 0){
			mm = d / 146097;
			nn = d % 146097;
			y = y + 400 * mm;
			mm = nn / 36524;
			nn = nn % 36524;
			y = y + 100 * mm;
			mm = nn / 1461;
			nn = nn % 1461;
			y = y + 4 * mm;
			if(nn > 1096)
			{
				y = y + 3; 
			}
			if((nn > 730) && (nn <= 1096)){
				y = y + 2;
			}
			if((nn > 365) && (nn <= 730)){
				y = y + 1; 
			}
			// With nn equal to 0, the year is stepped back one, and the day overflow check after
			// d+1 carries it forward again. For d 0 this gives y 1969 and d 365, then day 1 of
			// 1970 when ResultSet.isRn(1969) is false.
			if(nn == 0) {
				y = y - 1;
			}
			// rn_num counts leap days before year y by the Gregorian rule, less 477, the same
			// count before 1970 (492 - 19 + 4). So d becomes the 0-based day within y. Example: d
			// 400 gives y 1971, rn_num 0 and d 35.
			rn_num = (y - 1) / 4 - (y - 1) / 100 + (y - 1) / 400;
			rn_num = rn_num - 477;
			d = d - 365 * (y - 1970) - rn_num;
		}else{
			// Negative day counts use the same cycle split counting down from 1969. The remainders
			// are negative, so the thresholds are mirrored, and the day of year is rebuilt by
			// adding the length of y chosen through ResultSet.isRn.
			mm = d / 146097;
			nn = d % 146097;
			y = 1969 + 400 * mm;
			mm = nn / 36524;
			nn = nn % 36524;
			y = y + 100 * mm;
			mm = nn / 1461;
			nn = nn % 1461;
			y = y + 4 * mm;
			if(nn < -731 - 365)
			{
				y = y - 3; 
			}
			if((nn < -731) && (nn >= -731 - 365)){
				y = y - 2;
			}
			if((nn < -365) && (nn >= -731)){
				y = y - 1; 
			}
			if(nn == 0) {
				y = y + 1;
			}
			rn_num = (y + 1) / 4 - (y + 1) / 100 + (y + 1) / 400;
			rn_num = rn_num - 477;
			d = d - 365 * (y + 1 - 1970) - rn_num;
			if(ResultSet.isRn(y)){
				d += 366;
			}else{
				d += 365;
			}
		}

		// A negative day of year means the year estimate was one too high, so the year is stepped
		// back and that year's length is added.
		if(d < 0){
			y = y - 1;
			if(ResultSet.isRn(y)){
				d += 366;
			}else{
				d += 365;
			}
		}

		// The day becomes 1-based; a day past the year's length rolls over to the start of the
		// next year.
		d =d+1;

		if(ResultSet.isRn(y)){
			if(d>366){
				d -=366;
				y += 1;
			}
		}else {
			if(d>365){
				d -=365;
				y +=1;
			}
		}

		// The month is the index m whose range (MTOD[row][m], MTOD[row][m+1]] holds d, where row
		// is 1 when ResultSet.isRn(y) holds and 0 otherwise. Subtracting the lower bound leaves
		// the day within the month.
		int m = 0;
		if(ResultSet.isRn(y)){
			for(m=0;m<=11;m++){
				if((d>Connection.MTOD[1][m])&&(d <=Connection.MTOD[1][m+1])){
					d =d-Connection.MTOD[1][m];
					break;
				}	
			}
		}else{
			for(m=0;m<=11;m++){
				if((d>Connection.MTOD[0][m])&&(d <=Connection.MTOD[0][m+1])){
					d =d-Connection.MTOD[0][m];
					break;
				}	
			}
		}
		// The deprecated Date constructor takes the year minus 1900 and a 0-based month, which the
		// loop index m already is, and it works in the JVM default time zone.
		return new Date(y - 1900, m, d);

	}

	/**
	 * 以 Java 编程语言中 java.sql.Time 的形式获取参数的值。
	 */
	public Time getTime(int parameterIndex) throws SQLException {
	    if(parameterIndex < 1 || parameterIndex > paramCount)
	        throw getRangException(parameterIndex);
	    Parameter[] pl = paramList.getParameters();
	    int num = 0;
	    if(!pl[num + parameterIndex-1].isRegist)
	        throw getRegistException(parameterIndex + num);
	    //返回型参数[parameterIndex]尚未注册

	    byte[] outdata = (byte[]) pl[num + parameterIndex-1].dat;
	    if(outdata == null){
	            lastWasNull = true;
	            return null;
	    }

	    // Codes 10, 11, 12 and 13 are accepted; any other code yields null.
	    if((pl[num + parameterIndex-1].rh_typeid != 13) && 
	            (pl[num + parameterIndex-1].rh_typeid != 11) &&
	            (pl[num + parameterIndex-1].rh_typeid != 10) && 
	            (pl[num + parameterIndex-1].rh_typeid != 12))
	            return null;
	    long tt1;
	    int h =0, m =0, se =0, ms =0, s =0;
	    // Code 10 holds only whole days, so its time of day is 00:00:00.
	    if(pl[num + parameterIndex-1].rh_typeid == 10){
	        tt1 = getInt(parameterIndex); 
	        ms = 0; 
	        s = 0;
	    }else{
	        if((pl[num + parameterIndex-1].rh_typeid == 11) || (pl[num + parameterIndex-1].rh_typeid == 12)){
	            // Code 12 holds the time in its first four bytes, ahead of the zone offset.
	            tt1 = (pl[num + parameterIndex-1].rh_typeid == 12) ? ByteBuffer.wrap(outdata).getInt() : getInt(parameterIndex);
	        }else{
	            tt1 = getLong(parameterIndex);
	        }
	        // Example: 3723004 ms gives ms 4 and s 3723, which splits below into 1 hour, 2 minutes
	        // and 3 seconds. A count of -1500 ms borrows to 23:59:58 with ms 500.
	        ms = (int) (tt1 % 1000);
	        long tt = tt1 / 1000; 
	        if(tt1 >= 0){
	            s = (int) (tt % (24 * 3600));
	        }else{
	            if(ms !=0){
	                ms =ms+1000;
	                tt -= 1;
	            }
	            s = (int) (tt % (24 * 3600));     //秒
	            if(s != 0){
	                s = s + 86400;
	            }
	        }
	    }
	    // The seconds of the day are split into hours, minutes and seconds by integer division.
	    h= s / 3600;
	    s = s % 3600;
	    m= s / 60;
	    se= s % 60;
	    // The fields go through the deprecated Timestamp constructor, in the JVM default zone,
	    // with nanoseconds equal to ms * 1000000. Only its millisecond instant is passed to Time,
	    // whose toString prints just hh:mm:ss.
	    return new Time(new java.sql.Timestamp(-1900,0,0,h,m,se,ms * 1000000).getTime());
	}

	/**
	 * 以 Java 编程语言中 java.sql.Timestamp 的形式获取参数的值。
	 */
	public Timestamp getTimestamp(int parameterIndex) throws SQLException {
	    if(parameterIndex < 1 || parameterIndex > paramCount)
	        throw getRangException(parameterIndex);
	    Parameter[] pl = paramList.getParameters();
	    int num = 0;

	    if(!pl[num + parameterIndex-1].isRegist)
	        throw getRegistException(parameterIndex + num);
	    //返回型参数[parameterIndex]尚未注册!

	    byte[] outdata =(byte[]) pl[num + parameterIndex-1].dat;
	    if(outdata == null){
	            lastWasNull = true;
	            return null;
	    }

	    // Only codes 13 and 14 are accepted; any other code yields null.
	    if((pl[num + parameterIndex-1].rh_typeid != 13) && 
	            (pl[num + parameterIndex-1].rh_typeid != 14))
	            return null;
	    // Code 14 reads its first eight bytes directly, ahead of the zone offset that
	    // getTimeStamp_TZ reads separately.
	    long t = (pl[num + parameterIndex-1].rh_typeid == 14) ? ByteBuffer.wrap(outdata).getLong() : getLong(parameterIndex);
	    int y = 1970;
	    int ms = 0, d = 0, h = 0, m = 0, s = 0, n = 0, se = 0, mm = 0, nn = 0, rn_num = 0;
	    // The raw count is divided by 1000 twice, so it is treated as microseconds. Example:
	    // 90061000001 gives ms 0, day 1 and second 3661, and finally 1970-01-02 01:01:01.0; the
	    // last microsecond is dropped.
	    t = t / 1000; 

	    if(t >= 0){
	        ms = (int) (t % 1000);
	        t = t / 1000;  
	        s = (int) (t % (24 * 3600));
	        d = (int) (t / (24 * 3600));
	        mm = d / 146097;
	        nn = d % 146097;
	        y = y + 400 * mm;
	        mm = nn / 36524;
	        nn = nn % 36524;
	        y = y + 100 * mm;
	        mm = nn / 1461;
	        nn = nn % 1461;
	        y = y + 4 * mm;
	        if(nn > 1096)
	        {
	            y = y + 3; 
	        }
	        if((nn > 730) && (nn <= 1096)){
	            y = y + 2;
	        }
	        if((nn > 365) && (nn <= 730)){
	            y = y + 1; 
	        }
	        if(nn == 0) {
	            y = y - 1;
	        }
	        rn_num = (y - 1) / 4 - (y - 1) / 100 + (y - 1) / 400;
	        rn_num = rn_num - 477;
	        d = d - 365 * (y - 1970) - rn_num;
	    }else{
	        // Negative counts borrow from the next unit as in getDate, so that ms and s end up
	        // non-negative.
	        ms = (int) (t % 1000);
	        t = t / 1000;
	        if(ms !=0){
	            ms =ms+1000;
	            t -= 1;
	        }
	        s = (int) (t % (24 * 3600));
	        d = (int) (t / (24 * 3600));
	        if(s != 0){
	            s = s + 86400;
	            d -= 1;
	        }
	        mm = d / 146097;
	        nn = d % 146097;
	        y = 1969 + 400 * mm;
	        mm = nn / 36524;
	        nn = nn % 36524;
	        y = y + 100 * mm;
	        mm = nn / 1461;
	        nn = nn % 1461;
	        y = y + 4 * mm;
	        if(nn < -731 - 365)
	        {
	            y = y - 3; 
	        }
	        if((nn < -731) && (nn >= -731 - 365)){
	            y = y - 2;
	        }
	        if((nn < -365) && (nn >= -731)){
	            y = y - 1; 
	        }
	        if(nn == 0) {
	            y = y + 1;
	        }
	        rn_num = (y + 1) / 4 - (y + 1) / 100 + (y + 1) / 400;
	        rn_num = rn_num - 477;
	        d = d - 365 * (y + 1 - 1970) - rn_num;
	        if(ResultSet.isRn(y)){
	            d += 366;
	        }else{
	            d += 365;
	        }
	    }

	    if(d < 0){
	        y = y - 1;
	        if(ResultSet.isRn(y)){
	            d += 366;
	        }else{
	            d += 365;
	        }
	    }

	    d =d+1;

	    if(ResultSet.isRn(y)){
	        if(d>366){
	            d -=366;
	            y += 1;
	        }
	    }else {
	        if(d>365){
	            d -=365;
	            y +=1;
	        }
	    }

	    int m1=0;
	    if(ResultSet.isRn(y)){
	        for(m1=0;m1<=11;m1++){
	            if((d>Connection.MTOD[1][m1])&&(d <=Connection.MTOD[1][m1+1])){
	                d =d-Connection.MTOD[1][m1];
	                break;
	            }	
	        }
	    }else{
	        for(m1=0;m1<=11;m1++){
	            if((d>Connection.MTOD[0][m1])&&(d <=Connection.MTOD[0][m1+1])){
	                d =d-Connection.MTOD[0][m1];
	                break;
	            }	
	        }
	    }
	    m = m1;
	    h= s / 3600;
	    s = s % 3600;
	    n= s / 60;
	    se= s % 60;
	    // The fields become a Timestamp through the deprecated constructor, in the JVM default
	    // zone, with nanoseconds taken from the millisecond part.
	    return new Timestamp(y-1900,m,d,h,n,se,ms * 1000000);
	}


	/**
	 * 将参数中的值以 Java 编程语言中 Object 的形式获取。
	 */
	public Object getObject(int parameterIndex) throws SQLException {
		if(parameterIndex < 1 || parameterIndex > paramCount)
			throw getRangException(parameterIndex);
		Parameter[] pl = paramList.getParameters();
		
		int num = 0;
		
		if(!pl[num + parameterIndex-1].isRegist)
			throw getRegistException(parameterIndex + num);
		// When isOutP is true this early null return is skipped, and the type switch runs whatever
		// the payload is.
		if(!this.isOutP){
			if(pl[num + parameterIndex-1].dat == null){
					lastWasNull = true;
					return null;
			}
		}
		switch (paramList.getParamNativeType(num + parameterIndex-1)) {
		case 2:
			// Each code maps to one boxed Java type: code 2 to Boolean, 3 to Byte, 4 to Short and
			// 5 to Integer.
			return new Boolean(getBoolean(parameterIndex));

		case 3:
			return new Byte(getByte(parameterIndex));

		case 4:
			return new Short(getShort(parameterIndex));
			
		case 5:
			return new Integer(getInt(parameterIndex));

		case 6:
			// Code 6 becomes a BigInteger parsed from getString's decimal text rather than a Long.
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
			// isCalendar is cleared for codes 11 and 13, so getInt and getLong read the payload by
			// type code.
			isCalendar = false;
			return getTime(parameterIndex);
			
		case 12:
			// isCalendar must be set before the getter runs. getShort, getInt and getLong read
			// fixed positions of the payload while it is true. The flag is cleared again when
			// the getter returns.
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
			isCalendar = true;
			try {
				return getTimeStamp_TZ(parameterIndex);
			} finally {
				isCalendar = false;
			}
		/*
		 * java对时间间隔Interval 视为String
		 */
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
			// Interval codes come back as the formatted String from getInterval.
			return getInterval(parameterIndex);
		case 30:
			return getString(parameterIndex);
		case 32:
			return getClob(parameterIndex);
		case 33:
			// Code 33 returns the fixed string "Binary", not the payload.
			return new String("Binary");
	
		case 34:
			return getBlob(parameterIndex);
		case 1008:
			// For code 1008 the stored dat object is returned cast to ResultSet, without decoding.
			return (ResultSet) pl[num + parameterIndex-1].dat;
		}
		return null;
	}

	/**
	 * 使用接近原始 Java 数据类型的方法，以 Java 编程语言中 java.math.BigDecimal 的形式获取参数值。
	 */
	public BigDecimal getBigDecimal(int parameterIndex) throws SQLException {
		BigDecimal decimal =null;
		// Built from getString's text, so code 9 value 2.5 gives 2.5 with scale 1, and code 30
		// text "1e3" gives 1E+3.
		decimal = new BigDecimal(getString(parameterIndex));
			
		return decimal;
	}

	/**
	 * 以 Java 编程语言中 Ref 的形式获取 REF(<structured-type>) 参数的值。
	 */
	public Ref getRef(int parameterIndex) throws SQLException {
		throw SQLCommon.unSupportException();
	}

	/**
	 * 以 Java 编程语言中 Blob 对象的形式获取 BLOB 参数的值。
	 */
	public java.sql.Blob getBlob(int parameterIndex) throws SQLException {
		if(parameterIndex < 1 || parameterIndex > paramCount)
			throw getRangException(parameterIndex);
		Parameter[] pl = paramList.getParameters();
	
		int num = 0;
		byte bigType = 0;
		if(!pl[num + parameterIndex-1].isRegist)
			throw getRegistException(parameterIndex + num );
		
		byte[] outdata = (byte[]) pl[num + parameterIndex-1].dat;
		if(outdata == null){
				lastWasNull = true;
				return null;
		}
		
		// A descriptor Blob is built only when the parameter has LOB code 32, 33 or 34 and the
		// connection's lob return setting equals "descriptor", ignoring case. It is flagged by
		// isDirectLob on the first payload byte and bound to this statement. Otherwise the Blob
		// wraps the raw bytes.
		if(isObjectParam(parameterIndex) && connection.getLob_Ret() != null && 
				connection.getLob_Ret().equalsIgnoreCase("descriptor")){
			boolean flag = isDirectLob(outdata[0]);
			return new Blob(outdata,flag,this);
		}else{
			return new Blob(outdata);
		}
		
	}

	/**
	 * 以 Java 编程语言中 Clob 对象的形式获取 CLOB 参数的值。
	 */
	public java.sql.Clob getClob(int parameterIndex) throws SQLException {
		if(parameterIndex < 1 || parameterIndex > paramCount)
			throw getRangException(parameterIndex);
		Parameter[] pl = paramList.getParameters();
		
		int num = 0;
		if(!pl[num + parameterIndex-1].isRegist)
			throw getRegistException(parameterIndex + num);//返回型参数["+parameterIndex+"]尚未注册
		
		byte[] outdata = (byte[]) pl[num + parameterIndex-1].dat;
		if(outdata == null){
				lastWasNull = true;
				return null;
		}
		if(isObjectParam(parameterIndex) && connection.getLob_Ret() != null && 
				connection.getLob_Ret().equalsIgnoreCase("descriptor")){
			boolean flage = isDirectLob(outdata[0]);
			return new Clob(outdata, flage,this);
		}else{
			// The non-descriptor Clob decodes the bytes with the JVM default charset.
			return new Clob(new String(outdata));
		}
		
	}

	/**
	 * 以 Java 编程语言中 Array 对象的形式获取 ARRAY 参数的值。
	 */
	public Array getArray(int parameterIndex) throws SQLException {
		throw SQLCommon.unSupportException();
	}

	/**
	 * 获取该 CallableStatement 对象的参数 parameterIndex 的字段值，在获取该字段值时，将该值解释为一个日期以便使用指定的 Calendar 对象来创建该参数的 Date 值。
	 */
	public Date getDate(int parameterIndex, Calendar cal) throws SQLException {
		// cal is set to the date's instant as a side effect, and the returned Date carries that
		// same millisecond value.
		java.util.Date date = getDate(parameterIndex);
		cal.setTime(date);
		return new Date(cal.getTimeInMillis());
	}

	/**
	 * 获取该 CallableStatement 对象的参数 parameterIndex 的字段值，在获取该字段值时，将该值解释为一个时间以便使用指定的 Calendar 对象来创建该参数的 Time 值。
	 */
	public Time getTime(int parameterIndex, Calendar cal)
			throws SQLException {
		Time time = getTime(parameterIndex);
		// The Time is wrapped in a java.sql.Date only to hand its instant to Calendar.setTime.
		cal.setTime(new java.sql.Date(time.getTime()));
		return new Time(cal.getTimeInMillis());
	}

	/**
	 * 获取该 CallableStatement 对象的参数 parameterIndex 的字段值，在获取该字段值时，将该值解释为一个时间戳以便使用指定的 Calendar 对象来创建该参数的 Timestamp 值。
	 */
	public Timestamp getTimestamp(int parameterIndex, Calendar cal)
			throws SQLException {
		Timestamp tsp = getTimestamp(parameterIndex);
		// cal is moved to the timestamp's millisecond instant, and a new Timestamp is built from
		// it.
		cal.setTimeInMillis(tsp.getTime());
		
		return new Timestamp(cal.getTimeInMillis());
	}
	
	public  String getInterval(int parameterIndex) throws SQLException{
		if(parameterIndex < 1 || parameterIndex > paramCount)
			throw getRangException(parameterIndex);
		Parameter[] pl = paramList.getParameters();
		int num = 0;
		if(!pl[num + parameterIndex-1].isRegist)
			throw getRegistException(parameterIndex + num);//返回型参数["+parameterIndex+"]尚未注册
		
		byte[] outdata = (byte[]) pl[num + parameterIndex-1].dat;
		if(outdata == null){
				lastWasNull = true;
				return null;
		}
		switch (paramList.getParamNativeType(num + parameterIndex-1)) {
		case 15:
			// Codes 15, 17, 18, 20 and 23 print the stored int as it is.
			return new String(getInt(parameterIndex)+"");
			
		case 16:
			
			int allDate = getInt(parameterIndex);
			// A count of months is split into years and months: 30 gives "2-6", with no padding.
			int m = allDate%12;
			int y = allDate/12;
			return new String(y+"-"+m );

		case 17:
			return new String(getInt(parameterIndex)+"");
		case 18:
			return new String(getInt(parameterIndex)+"");
		case 20:
			return new String(getInt(parameterIndex)+"");
		case 23:
			return new String(getInt(parameterIndex)+"");
		case 19:
		
			// A count of hours is split into days and hours: 50 gives "2 2".
			int allHourD2H = getInt(parameterIndex);
			int realHour = allHourD2H%24;
			int realDay  = allHourD2H/24;
			return new String(realDay+" "+realHour );
		case 21:
			
			// A count of minutes is split into days, hours and minutes: 1500 gives "1 1:0".
			int allMinute = getInt(parameterIndex);
			int allHour =allMinute /60;
			int minuteD2M =allMinute%60;
			int hourD2M = allHour%24;
			int dayD2M = allHour/24;
			
			return new String(dayD2M+" "+hourD2M+":"+minuteD2M);
			
		case 10:
		case 11:
		case 13:
			// A millisecond count is split using 30-day months and 12-month years: 90061001 gives
			// "0-0-1 1:1:1.1".
			long msCount = getLong(parameterIndex); 
			long second = msCount/1000;
			int mssecond1 = (int)(msCount%1000);
			
			long minute= second/60;	
			int second1 = (int)(second%60);
			
			long hour = minute/60;
			int minute1 = (int)(minute% 60);
			
			long day = hour/24;
			int hour1 = (int)(hour% 24);
			
			long month = day / 30;
			int day1 = (int)(day%30);
			
			long year = month / 12;
			int month1 = (int)(month % 12);
			
			return new String(year+"-"+month1+"-"+day1+" "+hour1+":"+minute1+":"+second1+"."+mssecond1);
		case 22:
			
			// A count of minutes is split into hours and minutes: 125 gives "2:5".
			int allMinuH2M = getInt(parameterIndex);
			int realHourH2M = allMinuH2M /60;
			int realMinuH2M = allMinuH2M %60;
			return new String(realHourH2M+":"+realMinuH2M);
		case 24:
			
			// The value is in microseconds: 90061000001 gives "1 1:1:1.000001". The fraction is
			// zero-padded to six digits.
			long usD2S = getLong(parameterIndex);
			long all_se=usD2S/1000000 ;
			long real_sse=usD2S % 1000000 ;
			
			long se=all_se/60  ;   //分钟
			long real_se = all_se%60 ; //秒
			
			long minu= se%60 ;  //分	
			long hur= se/60 % 24 ;  //小时
			long dayse=all_se/86400  ;  
			return new String(dayse+" "+hur+":"+minu+":"+real_se+"."+String.format("%06d", real_sse));
		case 25:
				
			// Microseconds are split into hours, minutes, seconds and a fraction that is not
			// zero-padded: 3723000005 gives "1:2:3.5".
			long usH2S = getLong(parameterIndex);
			long all_seH2S=usH2S/1000000 ;
			long real_see=usH2S % 1000000 ;
			long allminuH2S = all_seH2S/60;
			int real_seH2S = (int)all_seH2S%60; //秒
			int minuH2S	= (int)allminuH2S%60 ;  //分	
			int hurH2S = (int)allminuH2S/60  ;  //小时
			return new String(hurH2S+":"+minuH2S+":"+real_seH2S+"."+real_see);
		case 26:
			
			// Microseconds are split into minutes, seconds and fraction: 61000001 gives "1:1.1".
			long usM2S = getLong(parameterIndex);
			long all_seM2S=usM2S/1000000 ;
			long millisM2S=usM2S % 1000000 ;
			long real_seM2S = all_seM2S%60;
			int minuM2S = (int)all_seM2S/60;
			return new String(minuM2S+":"+real_seM2S+"."+millisM2S);

		case 27:
			
			// Microseconds are split into seconds and fraction: 1500000 gives "1.500000".
			long usS= getLong(parameterIndex);
			long real_seS=usS/1000000 ;
			long milliS=usS % 1000000 ;
			return new String(real_seS+"."+milliS);
		}
		// Codes 12, 14 and any code without a case give null.
		return null;	
	}
	
	private String getTime_TZ(int parameterIndex) throws SQLException{
		if(parameterIndex < 1 || parameterIndex > paramCount)
			throw getRangException(parameterIndex);
		Parameter[] pl = paramList.getParameters();
		
		int num = 0;
		if(!pl[num + parameterIndex-1].isRegist)
			throw getRegistException(parameterIndex + num);//返回型参数["+parameterIndex+"]尚未注册
		
		byte[] outdata = (byte[]) pl[num + parameterIndex-1].dat;
		if(outdata == null){
				lastWasNull = true;
				return null;
		}
			
		String twtz =null;
		// Without isCalendar, which getObject sets for code 12, the result stays null.
		if(isCalendar){
			// With isCalendar set, getShort reads the last two payload bytes as a signed offset in
			// minutes, while getTime reads the time from the first four bytes.
			short shor = getShort(parameterIndex);
			String timeZon = null ,times = null;
			int minute = 0,hours = 0;
			Time tt = getTime(parameterIndex);
			// Example: offset 330 gives "+5:30" and a time moved forward 5 hours and 30 minutes.
			// Minutes are not padded, so 65 gives "+1:5". The deprecated Time(h, m, s) constructor
			// carries any overflow into the next unit.
			if(shor>0){
				minute =shor%60;
				hours = shor /60;
				timeZon ="+"+hours+":"+minute;
				times = new Time(tt.getHours()+hours,tt.getMinutes()+minute,tt.getSeconds()).toString();
				
			}else{
				// An offset of 0 takes this branch and prints "-0:0". Subtracting twice the value
				// negates it, so -300 gives "-5:0" and moves the time back five hours.
				shor -= 2*shor;
				minute =shor%60;
				hours = shor /60;
				timeZon ="-"+hours+":"+minute;
				times = new Time(tt.getHours()-hours,tt.getMinutes()-minute,tt.getSeconds()).toString();
			}
			twtz = times +timeZon;
		}
		
		return twtz;
	}
	
	private String getTimeStamp_TZ(int columnIndex) throws SQLException{
		if(columnIndex < 1 || columnIndex > paramCount)
			throw getRangException(columnIndex);
		Parameter[] pl = paramList.getParameters();
		
		int num = 0;
		if(!pl[num + columnIndex-1].isRegist)
			throw getRegistException(columnIndex + num);//返回型参数["+columnIndex+"]尚未注册
		
		byte[] outdata = (byte[]) pl[num + columnIndex-1].dat;
		if(outdata == null){
				lastWasNull = true;
				return null;
		}
		
		String twtz =null;
		// Without isCalendar, which getObject sets for code 14, the result stays null.
		if(isCalendar){
			short shor = getShort(columnIndex);
			String timeZon = null ,times = null;
			int minute = 0,hours = 0;
			Timestamp tt = getTimestamp(columnIndex);
			if(shor>0){
				minute =shor%60;
				hours = shor /60;
				timeZon ="+"+hours+":"+minute;
				// The offset moves the instant in milliseconds: 330 minutes add 19800000 ms.
				times =new Timestamp(tt.getTime()+ hours*3600*1000 +minute*60*1000).toString();
			}else{
				shor -= 2*shor;
				minute =shor%60;
				hours = shor /60;
				timeZon ="-"+hours+":"+minute;
				times = new Timestamp(tt.getTime()- hours*3600*1000 -minute*60*1000).toString();
			}
			// Timestamp.toString of the moved instant is followed by the zone text, as in
			// "1970-01-02 06:31:01.0+5:30".
			twtz = times + timeZon;
		}
		
		return twtz;
	}
	
	@Override
	public void registerOutParameter(int paramIndex, int sqlType, String typeName) throws SQLException {
		Parameter[] pl = paramList.getParameters();
		pl[paramIndex-1].isRegist = true;
		paramList.setParamInfo(paramIndex, typeName, 2, 
				sqlType, 2);
	}

	@Override
	public void registerOutParameter(String parameterName, int sqlType) throws SQLException {
		// Fails on a closed statement before any name lookup.
		this.checkClosed();
		int count = 0;
		// For a prepared statement that is not a procedure call, names resolve through
		// paramNameToIndex. Otherwise they resolve through colMap, or, when colMap is empty, keep
		// the index the name already has or get the next one.
		if(this.isPrepared && !this.isCallProc){
			count = findIndexByParaNm(parameterName);
		}else{
			count = this.findParamIndexByParamName(parameterName);
			// setIndexMaping receives the resolved name and index. When there is no colMap, the
			// name is also written onto the parameter entry.
			setIndexMaping(parameterName, count);
			if(colMap.size() == 0){
				this.paramList.setParamName(count-1, parameterName);
			}
		}
		// Registration then runs through the index form, so range checks and type recording are
		// the same as for index callers.
		this.registerOutParameter(count, sqlType);
	}

	@Override
	public void registerOutParameter(String parameterName, int sqlType,
			int scale) throws SQLException {
		// Delegates to the two-argument name form, which registers by sqlType alone.
		this.registerOutParameter(parameterName, sqlType);
	}

	@Override
	public void registerOutParameter(String parameterName, int sqlType,
			String typeName) throws SQLException {
		// Delegates to the two-argument name form, which registers by sqlType alone.
		this.registerOutParameter(parameterName, sqlType);
	}
	@Override
	public URL getURL(int parameterIndex) throws SQLException {
      URL xgUrl = null;
      // The text from getString becomes a java.net.URL. Null text gives null, and text the URL
      // constructor rejects raises 50019.
      String urlStr= getString(parameterIndex);    
      if (urlStr == null){
          return null;
      }
      try{
          xgUrl = new URL(urlStr);
      }
      catch (MalformedURLException e){
        throw Error.createSQLException("[50019]URL 统一资源定位字符穿指定未知协议 . ", 
            ReplaceEnum.excStr.getReplaceStr() + 50019,50019);
     }
     return xgUrl;    
      
	}

	@Override
	public void setURL(String parameterName, URL val) throws SQLException {
	    	// getIndexByParamName checks that the statement is open, resolves the name in the
	    	// current mode, and may assign a new index; the index form then stores the value.
	    	int paramIndex = getIndexByParamName(parameterName);
	    	setURL(paramIndex, val);
	}

	@Override
	public void setNull(String parameterName, int sqlType) throws SQLException {
	    	int paramIndex = getIndexByParamName(parameterName);
	    	setNull(paramIndex,sqlType);

	}

	@Override
	public void setBoolean(String parameterName, boolean x) throws SQLException {
	    	int paramIndex = getIndexByParamName(parameterName);
	    	setBoolean(paramIndex,x);
	}

	@Override
	public void setByte(String parameterName, byte x) throws SQLException {
	    	int paramIndex = getIndexByParamName(parameterName);
	    	setByte(paramIndex,x);
	}

	@Override
	public void setShort(String parameterName, short x) throws SQLException {
	    	int paramIndex = getIndexByParamName(parameterName);
	    	setShort(paramIndex,x);
	}

	@Override
	public void setInt(String parameterName, int x) throws SQLException {
	    	int paramIndex = getIndexByParamName(parameterName);
	    	setInt(paramIndex,x);
	}

	@Override
	public void setLong(String parameterName, long x) throws SQLException {
	    	int paramIndex = getIndexByParamName(parameterName);
	    	setLong(paramIndex,x);
	}

	@Override
	public void setFloat(String parameterName, float x) throws SQLException {
	    	int paramIndex = getIndexByParamName(parameterName);
	    	setFloat(paramIndex,x);
	}

	@Override
	public void setDouble(String parameterName, double x) throws SQLException {
	    	int paramIndex = getIndexByParamName(parameterName);
	    	setDouble(paramIndex,x);
	}

	@Override
	public void setBigDecimal(String parameterName, BigDecimal x)
			throws SQLException {
	    	int paramIndex = getIndexByParamName(parameterName);
	    	setBigDecimal(paramIndex,x);
	}

	@Override
	public void setString(String parameterName, String x) throws SQLException {
	    	int paramIndex = getIndexByParamName(parameterName);
	    	setString(paramIndex,x);
	}

	@Override
	public void setBytes(String parameterName, byte[] x) throws SQLException {
	    	int paramIndex = getIndexByParamName(parameterName);
	    	setBytes(paramIndex,x);
	}

	@Override
	public void setDate(String parameterName, Date x) throws SQLException {
	    	int paramIndex = getIndexByParamName(parameterName);
	    	setDate(paramIndex,x);
	}

	@Override
	public void setTime(String parameterName, Time x) throws SQLException {
	    	int paramIndex = getIndexByParamName(parameterName);
	    	setTime(paramIndex,x);
	}

	@Override
	public void setTimestamp(String parameterName, Timestamp x)
			throws SQLException {
	    	int paramIndex = getIndexByParamName(parameterName);
	    	setTimestamp(paramIndex,x);
	}

	@Override
	public void setAsciiStream(String parameterName, InputStream x, int length)
			throws SQLException {
	    	int paramIndex = getIndexByParamName(parameterName);
	    	setAsciiStream(paramIndex,x);
	}

	@Override
	public void setBinaryStream(String parameterName, InputStream x, int length)
			throws SQLException {
		this.checkClosed();
		int paramIndex = getIndexByParamName(parameterName);
		setBinaryStream(paramIndex,x,length);
	}

	@Override
	public void setObject(String parameterName, Object x, int targetSqlType,
			int scale) throws SQLException {
		this.checkClosed();
		int paramIndex=0;
		// Outside procedure-call mode the name maps through paramNameToIndex, and the index
		// overload handles the value.
		if(this.isPrepared && !this.isCallProc){
			paramIndex = findIndexByParaNm(parameterName);
			setObject(paramIndex,x,targetSqlType,scale);
		}else{
			paramIndex = handleProcParamByName(parameterName);
			int listIndex = paramIndex - 1;
			short paramTypes = 1;
			// A null value is stored through setNull with type 1.
			if (x == null) {
				setNull(paramIndex, 1);
			} else {
				byte[] paramAsByte = null;
				try {
					// In procedure-call mode the value is sent as its toString text in the
					// connection charset and stored as code 30 with parameter type 1, so Integer
					// 42 travels as "42".
					paramAsByte = x.toString().getBytes(
							connection.getCharSet());
				} catch (UnsupportedEncodingException e) {
					throw Error.createSQLException("异常字符集");
				}
				// The name is written to the parameter list only when there is no colMap, as
				// findParamIndexByParamName does for new names.
				if (colMap.size() == 0)
					paramList.setParamName(listIndex, parameterName);
				paramList.setObject(listIndex, (short) 30,
						paramTypes, paramAsByte.length, paramAsByte);
			}					
		}
	}

	@Override
	public void setObject(String parameterName, Object x, int targetSqlType)
			throws SQLException {
		this.checkClosed();
		int paramIndex=0;
		if(this.isPrepared && !this.isCallProc){
			paramIndex = findIndexByParaNm(parameterName);
			setObject(paramIndex,x,targetSqlType);
		}else{
			// handleProcParamByName resolves or assigns the index and passes it to setIndexMaping.
			paramIndex = handleProcParamByName(parameterName);
			int listIndex = paramIndex - 1;
			short paramTypes = 1;
			if (x == null) {
				setNull(paramIndex, 1);
			} else {
				byte[] paramAsByte = null;
				try {
					paramAsByte = x.toString().getBytes(
							connection.getCharSet());
				} catch (UnsupportedEncodingException e) {
					throw Error.createSQLException("异常字符集");
				}
				if (colMap.size() == 0)
					paramList.setParamName(listIndex, parameterName);
				paramList.setObject(listIndex, (short) 30,
						paramTypes, paramAsByte.length, paramAsByte);
			}
					
		}
	}

	@Override
	public void setObject(String parameterName, Object x) throws SQLException {
		this.checkClosed();
		int paramIndex=0;
		if(this.isPrepared && !this.isCallProc){
			paramIndex = findIndexByParaNm(parameterName);
			setObject(paramIndex,x);
		}else{
			// Resolves with the same two calls that handleProcParamByName makes.
			paramIndex = findParamIndexByParamName(parameterName);
			setIndexMaping(parameterName, paramIndex);
			int listIndex = paramIndex - 1;
			short paramTypes = 1;
			if (x == null) {
				setNull(paramIndex, 1);
			} else {
				byte[] paramAsByte = null;
				try {
					paramAsByte = x.toString().getBytes(
							connection.getCharSet());
				} catch (UnsupportedEncodingException e) {
					throw Error.createSQLException("异常字符集");
				}
				if (colMap.size() == 0)
					paramList.setParamName(listIndex, parameterName);
				paramList.setObject(listIndex, (short) 30,
						paramTypes, paramAsByte.length, paramAsByte);
			}
					
		}
	}

	@Override
	public void setCharacterStream(String parameterName, Reader reader,
			int length) throws SQLException {
	    	int paramIndex = getIndexByParamName(parameterName);
	    	setCharacterStream(paramIndex,reader,length);
	}

	@Override
	public void setDate(String parameterName, Date x, Calendar cal)
			throws SQLException {
	    	int paramIndex = getIndexByParamName(parameterName);
	    	setDate(paramIndex,x,cal);
	}

	@Override
	public void setTime(String parameterName, Time x, Calendar cal)
			throws SQLException {
	    	int paramIndex = getIndexByParamName(parameterName);
	    	setTime(paramIndex,x,cal);
	}

	@Override
	public void setTimestamp(String parameterName, Timestamp x, Calendar cal)
			throws SQLException {
	    	int paramIndex = getIndexByParamName(parameterName);
	    	setTimestamp(paramIndex,x,cal);
	}

	@Override
	public void setNull(String parameterName, int sqlType, String typeName)
			throws SQLException {
	    	int paramIndex = getIndexByParamName(parameterName);
	    	setNull(paramIndex,sqlType,typeName);
	}

	@Override
	public String getString(String parameterName) throws SQLException {
		// Named getters look the name up in paramNameToIndex by its exact spelling, fail with
		// 50079 when it is absent, and then call the index form.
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

	/**
	 * 使用指定映射，将参数中的值以 Java 编程语言中 Object 的形式获取；映射被忽略。
	 */
	public Object getObject(int paramIndex, Map map) throws SQLException{
		return getObject(paramIndex);
	}

	@Override
	public Ref getRef(String parameterName) throws SQLException {
		int paramIndex = findIndexByParaNm(parameterName);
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
	public Array getArray(String parameterName) throws SQLException {
		int paramIndex = findIndexByParaNm(parameterName);
		return getArray(paramIndex);
	}

	@Override
	public Date getDate(String parameterName, Calendar cal) throws SQLException {
		int paramIndex = findIndexByParaNm(parameterName);
		return getDate(paramIndex,cal);
	}

	@Override
	public Time getTime(String parameterName, Calendar cal) throws SQLException {
		int paramIndex = findIndexByParaNm(parameterName);
		return getTime(paramIndex,cal);
	}

	@Override
	public Timestamp getTimestamp(String parameterName, Calendar cal)
			throws SQLException {
		int paramIndex = findIndexByParaNm(parameterName);
		return getTimestamp(paramIndex,cal);
	}

	@Override
	public URL getURL(String parameterName) throws SQLException {
		int paramIndex = findIndexByParaNm(parameterName);
		return getURL(paramIndex);
	}

	@Override
	public Reader getCharacterStream(int parameterIndex) throws SQLException {
		// A null payload gives a null Clob and therefore a null Reader.
		java.sql.Clob rClob = getClob(parameterIndex);
		if(rClob==null){
			return null;
		}else{
			return rClob.getCharacterStream();

		}
	}

	@Override
	public Reader getCharacterStream(String parameterName) throws SQLException {
		int paramIndex = findIndexByParaNm(parameterName);
		return getCharacterStream(paramIndex);
	}

	@Override
	public Reader getNCharacterStream(int parameterIndex) throws SQLException {
		// The N form shares the Clob path, so decoding is the same as for getCharacterStream.
		return getCharacterStream(parameterIndex);
	}

	@Override
	public Reader getNCharacterStream(String parameterName) throws SQLException {
		int paramIndex = findIndexByParaNm(parameterName);
		return getNCharacterStream(paramIndex);
	}

	@Override
	public NClob getNClob(int parameterIndex) throws SQLException {
      // The NClob wraps getString's text, so code 30 values are decoded with the connection
      // charset.
      String lobStr = getString(parameterIndex);
      if(lobStr == null)
        return null;
      else  
        return new NClob(lobStr);
	}

	@Override
	public NClob getNClob(String parameterName) throws SQLException {
		int paramIndex = findIndexByParaNm(parameterName);
		return getNClob(paramIndex);
	}

	@Override
	public String getNString(int parameterIndex) throws SQLException {
		return getString(parameterIndex);
	}

	@Override
	public String getNString(String parameterName) throws SQLException {
		int paramIndex = findIndexByParaNm(parameterName);
		return getNString(paramIndex);
	}

	@Override
	public java.sql.RowId getRowId(int parameterIndex) throws SQLException {
     // The RowId is built from getString's text; null text gives null.
     String lobStr = getString(parameterIndex);
	 if(lobStr == null)
		 return null;
     else  
       return new RowId(lobStr);
	}

	@Override
	public java.sql.RowId getRowId(String parameterName) throws SQLException {
		int paramIndex = findIndexByParaNm(parameterName);
		return getRowId(paramIndex);
	}

	@Override
	public SQLXML getSQLXML(int parameterIndex) throws SQLException {
		String xmlStr = getString(parameterIndex);
		if(xmlStr == null){
			return null;
		}else{
			// The SQLXml object wraps getString's text and the connection of this statement.
			return new SQLXml(xmlStr,this.connection);
		}
	}

	@Override
	public SQLXML getSQLXML(String parameterName) throws SQLException {
		int paramIndex = findIndexByParaNm(parameterName);
		return getSQLXML(paramIndex);
	}

	@Override
	public void setAsciiStream(String parameterName, InputStream x, long length)
			throws SQLException {
		int paramIndex = getIndexByParamName(parameterName);
		setAsciiStream(paramIndex,x,length);
	}

	@Override
	public void setAsciiStream(String parameterName, InputStream x)
			throws SQLException {
		int paramIndex = getIndexByParamName(parameterName);
		setAsciiStream(paramIndex,x);
	}

	@Override
	public void setBinaryStream(String parameterName, InputStream x, long length)
			throws SQLException {
		int paramIndex = getIndexByParamName(parameterName);
		setBinaryStream(paramIndex,x,length);
	}

	@Override
	public void setBinaryStream(String parameterName, InputStream x)
			throws SQLException {
		int paramIndex = getIndexByParamName(parameterName);
		setBinaryStream(paramIndex,x);
	}

	@Override
	public void setBlob(String parameterName, java.sql.Blob x)
			throws SQLException {
		int paramIndex = getIndexByParamName(parameterName);
		setBlob(paramIndex,x);		
	}

	@Override
	public void setBlob(String parameterName, InputStream inputStream,
			long length) throws SQLException {
		int paramIndex = getIndexByParamName(parameterName);
		setBlob(paramIndex,inputStream,length);
	}

	@Override
	public void setBlob(String parameterName, InputStream inputStream)
			throws SQLException {
		int paramIndex = getIndexByParamName(parameterName);
		setBlob(paramIndex,inputStream);
	}

	@Override
	public void setCharacterStream(String parameterName, Reader reader,
			long length) throws SQLException {
		int paramIndex = getIndexByParamName(parameterName);
		setCharacterStream(paramIndex,reader,length);		
	}

	@Override
	public void setCharacterStream(String parameterName, Reader reader)
			throws SQLException {
		int paramIndex = getIndexByParamName(parameterName);
		setCharacterStream(paramIndex,reader);
	}

	@Override
	public void setClob(String parameterName, java.sql.Clob x)
			throws SQLException {
		int paramIndex = getIndexByParamName(parameterName);
		setClob(paramIndex,x);
	}

	@Override
	public void setClob(String parameterName, Reader reader, long length)
			throws SQLException {
		int paramIndex = getIndexByParamName(parameterName);
		setClob(paramIndex,reader,length);
	}

	@Override
	public void setClob(String parameterName, Reader reader) throws SQLException {
		int paramIndex = getIndexByParamName(parameterName);
		setClob(paramIndex,reader);
	}

	@Override
	public void setNCharacterStream(String parameterName, Reader reader,
			long length) throws SQLException {
		int paramIndex = getIndexByParamName(parameterName);
		setNCharacterStream(paramIndex,reader,length);
		
	}

	@Override
	public void setNCharacterStream(String parameterName, Reader reader)
			throws SQLException {
		int paramIndex = getIndexByParamName(parameterName);
		setNCharacterStream(paramIndex,reader);
	}

	@Override
	public void setNClob(String parameterName, java.sql.NClob value) throws SQLException {
		int paramIndex = getIndexByParamName(parameterName);
		setNClob(paramIndex,value);
		
	}

	@Override
	public void setNClob(String parameterName, Reader reader, long length)
			throws SQLException {
		int paramIndex = getIndexByParamName(parameterName);
		setNClob(paramIndex,reader,length);
		
	}

	@Override
	public void setNClob(String parameterName, Reader reader)
			throws SQLException {
		int paramIndex = getIndexByParamName(parameterName);
		setNClob(paramIndex,reader);
	}

	@Override
	public void setNString(String parameterName, String value)
			throws SQLException {
		int paramIndex = getIndexByParamName(parameterName);
		setNString(paramIndex,value);
	}

	@Override
	public void setRowId(String parameterName, java.sql.RowId x) throws SQLException {
		int paramIndex = getIndexByParamName(parameterName);
		setRowId(paramIndex,x);
	}

	@Override
	public void setSQLXML(String parameterName, SQLXML xmlObject)
			throws SQLException {
		int paramIndex = getIndexByParamName(parameterName);
		setSQLXML(paramIndex,xmlObject);
	}

	@Override
	public boolean isPoolable() throws SQLException {
		// Always reports the statement as not poolable.
		return false;
	}
	
	private void buildIndexMapping(String param) throws SQLException{
		int num = 1;
		String paramName  = new String();
		String myparam = param;
		String params[] = null;
		if(myparam.indexOf(",") != -1){
			params = myparam.split(",");
		}
		if(params !=null)
		num = params.length;
		columnNameToIndex = new HashMap(num);
		for(int i=1;i<=num;i++){
			Integer index = new Integer(i);
			 if(params[i-1] !=null)paramName = params[i-1].trim().substring(0,params[i-1].trim().indexOf(" "));
			if(paramName != null){
				columnNameToIndex.put(paramName,index);
				columnNameToIndex.put(paramName.toUpperCase(),index);
				columnNameToIndex.put(paramName.toLowerCase(),index);
			}
		}
	}
	
	/**
	 * 功能描述： 根据参数名 获得索引
	 * @param parameterName
	 * @return 参数索引
	 * @throws SQLException 参数名不存在时
	 */
	private int findIndexByParaNm(String parameterName) throws SQLException{
		// The lookup uses the exact key. A missing name becomes -1 and raises 50079, so a returned
		// index is never -1.
		Integer index = (Integer) paramNameToIndex.get(parameterName);
		if (index != null)
			index = Integer.valueOf(String.valueOf(index));
		else
			index = Integer.valueOf(String.valueOf(-1));
			
		if(index.intValue() == -1)
			throw Error.createSQLException("[50079]The parameter_name is not correct. ",
					ReplaceEnum.excStr.getReplaceStr()+50079,50079);		
		return index;
	}
	/**
	 *以原始字节流的形式获取参数值。
	 * @param parameterIndex 第一个参数是1， 第二个参数是2.
	 * @return  参数值; 如果该参数是空， 则是Java编程语言中的空
	 * @throws  SQLException 索引越界或参数尚未注册
	 */
	private InputStream getBinaryStream(int parameterIndex) throws SQLException{
	    	if(parameterIndex < 1 || parameterIndex > paramCount){
	    		throw getRangException(parameterIndex);
	    	}
	    	Parameter[] pl = paramList.getParameters();
	    	
	    	int num = 0;
	    	
	    	if(!pl[num + parameterIndex-1].isRegist){
	    		throw getRegistException(parameterIndex + num);//返回型参数[parameterIndex]尚未注册
	    	}
	    	
	    	// A null payload sets lastWasNull and returns null; otherwise the bytes are wrapped in
	    	// a ByteArrayInputStream.
	    	byte[] outdata =(byte[]) pl[num + parameterIndex-1].dat;
	    	if(outdata == null){
                    lastWasNull = true;
	    		return null;
	    	}
	    	byte[] dataAsBytes = (byte[]) pl[num + parameterIndex - 1].dat;
	    	return new ByteArrayInputStream(dataAsBytes);
	    }
	/**
	 * 判断是否存储过程参数是lob
	 * @param parameterIndex
	 * @return
	 */
	boolean isObjectParam(int parameterIndex){
		// Codes 32, 33 and 34 are the codes for which getBlob and getClob may build descriptor
		// objects.
		int param_redhorseType = paramList.getParamNativeType(parameterIndex - 1);
		if (param_redhorseType == 33
				|| param_redhorseType == 34
				|| param_redhorseType == 32) {
			return true;
		}
		return false;
	}

	private BigDecimal parseTextNumber(int parameterIndex) throws SQLException {
		// Returns null for null text or text BigDecimal cannot parse, so callers fall back to the
		// first byte. " 12" fails because of its leading space and falls back to 32, and "1e3"
		// parses as 1000.
		String str = getString(parameterIndex);
		if (str == null)
			return null;
		try {
			return new BigDecimal(str);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private SQLException getRangException(int index){
	    // Only builds the 50007 exception with the index in its message; callers throw it.
	    SQLException rangException = Error.createSQLException("[E50007]Parameter index "
	        + index + " out of range.", ReplaceEnum.excStr.getReplaceStr() +
	        50007, 50007);
	    return rangException;
	  }
	
	private SQLException getRegistException(int index){
	    // Only builds the 50008 exception naming the index; callers throw it.
	    SQLException registExcption = Error.createSQLException("[E50008]返回型参数["
	      + index + "]尚未注册", ReplaceEnum.excStr.getReplaceStr() + 50008, 50008);
	    return registExcption;
	
	}
	@Override
	public Object getObject(String parameterName,Map<String,Class<?>> map) throws SQLException{
		return getObject(parameterName);
	}
	
	private int handleProcParamByName(String paramName)throws SQLException{
		int paramIndex=0;
		// The index comes from findParamIndexByParamName, which can assign a new one; the pair is
		// then passed to setIndexMaping.
		paramIndex = findParamIndexByParamName(paramName);
		setIndexMaping(paramName, paramIndex);	
		return paramIndex;
	}
	
    private int findParamIndexByParamName(String paramName) throws SQLException {
        Integer paramIndex = null;
        // With no column map, a name seen before keeps its index; a new name gets the next index
        // and appends ":name" to paramAllStrs. Names a then b give indexes 1 and 2 and the text
        // "(:a,:b".
        if (colMap.size() == 0 && paramNameToIndex.containsKey(paramName.toLowerCase())) {
            paramIndex = (Integer) paramNameToIndex.get(paramName.toLowerCase());
        } else if (colMap.size() == 0) {
            // 无入参 参数信息 需要解析
            paramIndex = ++paramNameIndex;
            if (paramIndex.intValue() > 1)
                paramAllStrs.append(",");
            else
                paramAllStrs.append("(");
            paramAllStrs.append(":").append(paramName);
            paramList.setParamName(paramIndex.intValue() - 1, paramName);
        } else {
            // When colMap is present, names must match a colMap key exactly. An unknown name
            // raises 50079, and nothing is appended to paramAllStrs.
            paramIndex = colMap.get(paramName);
            if (paramIndex == null){
                throw Error.createSQLException("[50079]The parameter_name is not correct. ",
                        ReplaceEnum.excStr.getReplaceStr() + 50079, 50079);
            }
        }
        return paramIndex;
    }

	private int getIndexByParamName(String parameterName) throws SQLException{
		int paramIndex=0;
		checkClosed();
		// A prepared statement that is not a procedure call resolves through paramNameToIndex.
		// Otherwise names go through handleProcParamByName, which may assign new indexes.
		if(this.isPrepared && !this.isCallProc){
			paramIndex = findIndexByParaNm(parameterName);
		}else{
			paramIndex = handleProcParamByName(parameterName);
		}
		return paramIndex;
	}
}
