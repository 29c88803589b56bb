/*
 * Presents a pooled CallableStatement to JDBC callers. The constructor passes the owning
 * ConnectionWrapper, the XgPooledConnection and the driver statement to PreparedStatementWrapper.
 * After that, each forwarding method reaches the driver only through the inherited wrapperedStmt
 * field, cast on every call. OUT parameters are declared with registerOutParameter, read back by
 * index or name with the getters, and then wasNull reports on the driver's latest read, so the
 * JDBC order of register, execute, read and wasNull applies through this class. Seven methods let
 * an SQLException reach the caller: getInt(int), getObject(int), getString(int),
 * registerOutParameter(int, int), setNull(String, int), setString(String, String) and wasNull. The
 * RowId and Class-typed getters, the large-count methods, closeOnCompletion, isCloseOnCompletion
 * and unwrap return fixed values without checking state or touching the statement.
 */
package com.pelvovex.pool;

import com.pelvovex.common.ReplaceEnum;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

/**
 * Pooled-connection view of a CallableStatement. Every method has the same shape: if checkClosed()
 * reports true, it returns a type default (null, 0 or false) or does nothing. Otherwise it
 * requires a wrapped statement and forwards the call. In most methods any SQLException raised inside the try block
 * is caught within the method, whether it comes from the forward, from checkClosed() or from the
 * missing-statement check. So where the wrapped driver would have thrown, callers of those methods
 * see a default value or a silent no-op.
 */
public class CallableStatementWrapper extends PreparedStatementWrapper implements CallableStatement{

	/**
	 * Nothing is validated here. All three arguments go straight to the superclass, and the
	 * methods below read the driver statement only through the inherited wrapperedStmt field.
	 */
	public CallableStatementWrapper (ConnectionWrapper c, XgPooledConnection conn, CallableStatement toWrap)
	{
		// This must stay the first statement. The closed state and the wrapped statement that
		// every method below relies on are set up by the superclass, not by this class.
		super(c,conn,toWrap);
	}
	
	/**
	 * Index-based getter. The closed check runs first, so a closed wrapper returns null before
	 * wrapperedStmt is examined, and the 50060 exception is never built on that path.
	 */
	@Override
	public Array getArray(int parameterIndex) throws SQLException
	{
		try{
			
			if(checkClosed())
				return null;
			// Reached only when the wrapper is open. The exception built here is caught a few
			// lines below, so a missing statement looks to the caller exactly like a SQL NULL
			// parameter: null.
			if(wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
			
			// The inherited field is viewed through the JDBC CallableStatement interface. An
			// object of any other type fails the cast with ClassCastException, which the
			// SQLException catch below does not take.
			return ((CallableStatement)wrapperedStmt).getArray(parameterIndex);
		}catch(SQLException e)
		{
			// Any SQLException from the forward, such as one for an index out of range, becomes
			// null here, and the exception object is dropped without being logged or kept.
			return null;
		}
	}

	/**
	 * Name-based twin of getArray(int), with the same null results for closed and for errors. The
	 * name reaches the driver unchanged, so how names are matched is decided by the driver.
	 */
	@Override
	public Array getArray(String parameterName) throws SQLException
	{
		try{
			
			if(checkClosed())
				return null;
			if(wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
			
			return ((CallableStatement)wrapperedStmt).getArray(parameterName);
		}catch(SQLException e)
		{
			return null;
		}
	}

	/**
	 * Null stands for three different cases here: a closed wrapper, a SQL NULL value and any
	 * driver error. Among this class's getters, only getInt(int), getObject(int) and
	 * getString(int) let a driver error through.
	 */
	@Override
	public BigDecimal getBigDecimal(int parameterIndex) throws SQLException
	{
		try{
			
			if(checkClosed())
				return null;
			if(wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
			
			return ((CallableStatement)wrapperedStmt).getBigDecimal(parameterIndex);
		}catch(SQLException e)
		{
			return null;
		}
	}

	/**
	 * Same shape as the index form. A name the driver rejects yields null rather than an
	 * exception.
	 */
	@Override
	public BigDecimal getBigDecimal(String parameterName) throws SQLException
	{
		try{
			
			if(checkClosed())
				return null;
			if(wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
			
			return ((CallableStatement)wrapperedStmt).getBigDecimal(parameterName);
		}catch(SQLException e)
		{
			return null;
		}
	}

	/**
	 * The scale is forwarded unchanged. For example, scale 2 asks the driver for a value such as
	 * 12.35. This overload is deprecated in java.sql.CallableStatement, and a scale the driver
	 * refuses also turns into null here.
	 */
	@Override
	public BigDecimal getBigDecimal(int parameterIndex, int scale) throws SQLException
	{
		try{
			
			if(checkClosed())
				return null;
			if(wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
			
			return ((CallableStatement)wrapperedStmt).getBigDecimal(parameterIndex, scale);
		}catch(SQLException e)
		{
			return null;
		}
	}

	/**
	 * The driver's Blob is returned as is. This method puts no wrapper of its own around it.
	 */
	@Override
	public Blob getBlob(int parameterIndex) throws SQLException
	{
		try{
			
			if(checkClosed())
				return null;
			if(wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
			
			return ((CallableStatement)wrapperedStmt).getBlob(parameterIndex);
		}catch(SQLException e)
		{
			return null;
		}
	}

	/**
	 * The name-based Blob read, with the same null outcomes for closed, missing-statement and
	 * failing calls.
	 */
	@Override
	public Blob getBlob(String parameterName) throws SQLException
	{
		try{
			
			if(checkClosed())
				return null;
			if(wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
			
			return ((CallableStatement)wrapperedStmt).getBlob(parameterName);
		}catch(SQLException e)
		{
			return null;
		}
	}

	/**
	 * False stands for a closed wrapper, a swallowed error and a real false OUT value alike. If
	 * the read of a flag that is true fails in the driver, this method returns false.
	 */
	@Override
	public boolean getBoolean(int parameterIndex) throws SQLException
	{
		try{
			
			if(checkClosed())
				return false;
			if(wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
			
			return ((CallableStatement)wrapperedStmt).getBoolean(parameterIndex);
		}catch(SQLException e)
		{
			return false;
		}
	}

	/**
	 * The named form behaves like getBoolean(int). Any SQLException inside the try ends as false.
	 */
	@Override
	public boolean getBoolean(String parameterName) throws SQLException
	{
		try{
			
			if(checkClosed())
				return false;
			if(wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
			
			return ((CallableStatement)wrapperedStmt).getBoolean(parameterName);
		}catch(SQLException e)
		{
			return false;
		}
	}

	/**
	 * The literal 0 fits in a byte, so the default needs no cast. The same 0 is also a valid byte
	 * that the driver may return.
	 */
	@Override
	public byte getByte(int parameterIndex) throws SQLException
	{
		try{
			
			if(checkClosed())
				return 0;
			if(wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
			
			return ((CallableStatement)wrapperedStmt).getByte(parameterIndex);
		}catch(SQLException e)
		{
			return 0;
		}
	}

	/**
	 * Same defaults as getByte(int). A rejected name returns 0.
	 */
	@Override
	public byte getByte(String parameterName) throws SQLException
	{
		try{
			
			if(checkClosed())
				return 0;
			if(wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
			
			return ((CallableStatement)wrapperedStmt).getByte(parameterName);
		}catch(SQLException e)
		{
			return 0;
		}
	}

	/**
	 * Null, not an empty array, is the closed and error result. So a real zero-length OUT value
	 * (length 0) stays distinguishable from a failure, unlike with the numeric getters.
	 */
	@Override
	public byte[] getBytes(int parameterIndex) throws SQLException
	{
		try{
			
			if(checkClosed())
				return null;
			if(wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
			
			return ((CallableStatement)wrapperedStmt).getBytes(parameterIndex);
		}catch(SQLException e)
		{
			return null;
		}
	}

	/**
	 * The name-based bytes read, with null for closed, missing-statement and error cases.
	 */
	@Override
	public byte[] getBytes(String parameterName) throws SQLException
	{
		try{
			
			if(checkClosed())
				return null;
			if(wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
			
			return ((CallableStatement)wrapperedStmt).getBytes(parameterName);
		}catch(SQLException e)
		{
			return null;
		}
	}

	/**
	 * Unlike most getters here, this one casts to the driver's own class. The closed path returns
	 * null before that cast, so a closed wrapper never reaches the ClassCastException case.
	 */
	@Override
	public Reader getCharacterStream(int parameterIndex) throws SQLException
	{
		try{
			
			if(checkClosed())
				return null;
			if(wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
			
			// This casts to the driver's own com.pelvovex.cloudjdbc.CallableStatement rather than the
			// JDBC interface. If wrapperedStmt is any other CallableStatement, the cast throws
			// ClassCastException. That is not an SQLException, so the catch below does not absorb
			// it and it reaches the caller.
			return ((com.pelvovex.cloudjdbc.CallableStatement)wrapperedStmt).getCharacterStream(parameterIndex);
		}catch(SQLException e)
		{
			return null;
		}
	}

	/**
	 * Uses the same driver-class cast as the index overload. A statement of another class throws
	 * ClassCastException past the SQLException catch.
	 */
	@Override
	public Reader getCharacterStream(String parameterName) throws SQLException
	{
		try{
			
			if(checkClosed())
				return null;
			if(wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
			
			return ((com.pelvovex.cloudjdbc.CallableStatement)wrapperedStmt).getCharacterStream(parameterName);
		}catch(SQLException e)
		{
			return null;
		}
	}

	/**
	 * Forwards through the JDBC interface. The driver's Clob is returned without a wrapper, and
	 * any SQLException gives null.
	 */
	@Override
	public Clob getClob(int parameterIndex) throws SQLException
	{
		try{
			
			if(checkClosed())
				return null;
			if(wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
			
			return ((CallableStatement)wrapperedStmt).getClob(parameterIndex);
		}catch(SQLException e)
		{
			return null;
		}
	}

	/**
	 * Named Clob read. A closed wrapper and a driver failure both return null.
	 */
	@Override
	public Clob getClob(String parameterName) throws SQLException
	{
		try{
			
			if(checkClosed())
				return null;
			if(wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
			
			return ((CallableStatement)wrapperedStmt).getClob(parameterName);
		}catch(SQLException e)
		{
			return null;
		}
	}

	/**
	 * A date OUT value comes back as the driver builds it. A closed wrapper or any SQLException
	 * gives null.
	 */
	@Override
	public Date getDate(int parameterIndex) throws SQLException
	{
		try{
			
			if(checkClosed())
				return null;
			if(wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
			
			return ((CallableStatement)wrapperedStmt).getDate(parameterIndex);
		}catch(SQLException e)
		{
			return null;
		}
	}

	/**
	 * Named date read, with the same null defaults as getDate(int).
	 */
	@Override
	public Date getDate(String parameterName) throws SQLException
	{
		try{
			
			if(checkClosed())
				return null;
			if(wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
			
			return ((CallableStatement)wrapperedStmt).getDate(parameterName);
		}catch(SQLException e)
		{
			return null;
		}
	}

	/**
	 * The Calendar is handed on as is. This method does not check for a null cal, so the driver
	 * decides what happens in that case.
	 */
	@Override
	public Date getDate(int parameterIndex, Calendar cal) throws SQLException
	{
		try{
			
			if(checkClosed())
				return null;
			if(wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
			
			return ((CallableStatement)wrapperedStmt).getDate(parameterIndex,cal);
		}catch(SQLException e)
		{
			return null;
		}
	}

	/**
	 * Named form with a Calendar. The cal argument is forwarded unchanged, and errors become null.
	 */
	@Override
	public Date getDate(String parameterName, Calendar cal) throws SQLException
	{
		try{
			
			if(checkClosed())
				return null;
			if(wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
			
			return ((CallableStatement)wrapperedStmt).getDate(parameterName,cal);
		}catch(SQLException e)
		{
			return null;
		}
	}

	/**
	 * The int literal 0 widens to 0.0 on return, so a real 0.0 OUT value, a closed wrapper and a
	 * swallowed error all look the same.
	 */
	@Override
	public double getDouble(int parameterIndex) throws SQLException
	{
		try{
			
			if(checkClosed())
				return 0;
			if(wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
			
			return ((CallableStatement)wrapperedStmt).getDouble(parameterIndex);
		}catch(SQLException e)
		{
			return 0;
		}
	}

	/**
	 * Named double read. It returns 0.0 for closed and error cases.
	 */
	@Override
	public double getDouble(String parameterName) throws SQLException
	{
		try{
			
			if(checkClosed())
				return 0;
			if(wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
			
			return ((CallableStatement)wrapperedStmt).getDouble(parameterName);
		}catch(SQLException e)
		{
			return 0;
		}
	}

	/**
	 * The 0 returned here widens to 0.0f, which is indistinguishable from a genuine zero float
	 * parameter.
	 */
	@Override
	public float getFloat(int parameterIndex) throws SQLException
	{
		try{
			
			if(checkClosed())
				return 0;
			if(wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
			
			return ((CallableStatement)wrapperedStmt).getFloat(parameterIndex);
		}catch(SQLException e)
		{
			return 0;
		}
	}

	/**
	 * Named float read, with the same zero defaults as the index form.
	 */
	@Override
	public float getFloat(String parameterName) throws SQLException
	{
		try{
			
			if(checkClosed())
				return 0;
			if(wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
			
			return ((CallableStatement)wrapperedStmt).getFloat(parameterName);
		}catch(SQLException e)
		{
			return 0;
		}
	}

	/**
	 * Returns 0 when closed. For example, a procedure that sets an OUT count to 0
	 * and a closed wrapper both yield 0 here. A failure is thrown to the caller.
	 */
	@Override
	public int getInt(int parameterIndex) throws SQLException
	{
		// The only difference from getInt(String) is the catch. A bad index reaches the caller as
		// an SQLException, while the named overload returns 0.
		try{
			
			if(checkClosed())
				return 0;
			// With the wrapper open but no statement, this exception is rethrown below rather than
			// swallowed as in the getters that return defaults.
			if(wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
			
			return ((CallableStatement)wrapperedStmt).getInt(parameterIndex);
		}catch(SQLException e)
		{
			// The same exception object is rethrown, so its message, SQLState and error code pass
			// through untouched.
			throw e;
		}
	}

	/**
	 * Suppose the driver fails both reads. Then getInt(1) throws, but getInt("cnt") returns 0, so
	 * switching a caller from index to name access changes how errors appear.
	 */
	@Override
	public int getInt(String parameterName) throws SQLException
	{
		try{
			
			if(checkClosed())
				return 0;
			if(wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
			
			return ((CallableStatement)wrapperedStmt).getInt(parameterName);
		}catch(SQLException e)
		{
			return 0;
		}
	}

	/**
	 * Long read by index. The int literal 0 widens to 0L for the closed and error paths.
	 */
	@Override
	public long getLong(int parameterIndex) throws SQLException
	{
		try{
			
			if(checkClosed())
				return 0;
			if(wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
			
			return ((CallableStatement)wrapperedStmt).getLong(parameterIndex);
		}catch(SQLException e)
		{
			return 0;
		}
	}

	/**
	 * Named long read. Closed, missing-statement and failing calls all return 0.
	 */
	@Override
	public long getLong(String parameterName) throws SQLException
	{
		try{
			
			if(checkClosed())
				return 0;
			if(wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
			
			return ((CallableStatement)wrapperedStmt).getLong(parameterName);
		}catch(SQLException e)
		{
			return 0;
		}
	}

	/**
	 * Casts to the driver's own class, like getCharacterStream. A statement of another class
	 * raises ClassCastException, which escapes this method.
	 */
	@Override
	public Reader getNCharacterStream(int parameterIndex) throws SQLException
	{
		try{
			
			if(checkClosed())
				return null;
			if(wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
			
			return ((com.pelvovex.cloudjdbc.CallableStatement)wrapperedStmt).getNCharacterStream(parameterIndex);
		}catch(SQLException e)
		{
			return null;
		}
	}

	/**
	 * Driver-class cast again. SQLExceptions become null, and a failed cast does not.
	 */
	@Override
	public Reader getNCharacterStream(String parameterName) throws SQLException
	{
		try{
			
			if(checkClosed())
				return null;
			if(wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
			
			return ((com.pelvovex.cloudjdbc.CallableStatement)wrapperedStmt).getNCharacterStream(parameterName);
		}catch(SQLException e)
		{
			return null;
		}
	}

	/**
	 * Forwards through the JDBC interface rather than the driver class, unlike the
	 * NCharacterStream getters just above.
	 */
	@Override
	public NClob getNClob(int parameterIndex) throws SQLException
	{
		try{
			
			if(checkClosed())
				return null;
			if(wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
			
			return ((CallableStatement)wrapperedStmt).getNClob(parameterIndex);
		}catch(SQLException e)
		{
			return null;
		}
	}

	/**
	 * Named NClob read, with null for closed or failing calls.
	 */
	@Override
	public NClob getNClob(String parameterName) throws SQLException
	{
		try{
			
			if(checkClosed())
				return null;
			if(wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
			
			return ((CallableStatement)wrapperedStmt).getNClob(parameterName);
		}catch(SQLException e)
		{
			return null;
		}
	}

	/**
	 * One of the getters that need the driver's own class. On other statements the cast fails
	 * before any read happens.
	 */
	@Override
	public String getNString(int parameterIndex) throws SQLException
	{
		try{
			
			if(checkClosed())
				return null;
			if(wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
			
			return ((com.pelvovex.cloudjdbc.CallableStatement)wrapperedStmt).getNString(parameterIndex);
		}catch(SQLException e)
		{
			return null;
		}
	}

	/**
	 * Named NString read through the driver class. An SQLException yields null, and a
	 * ClassCastException does not.
	 */
	@Override
	public String getNString(String parameterName) throws SQLException
	{
		try{
			
			if(checkClosed())
				return null;
			if(wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
			
			return ((com.pelvovex.cloudjdbc.CallableStatement)wrapperedStmt).getNString(parameterName);
		}catch(SQLException e)
		{
			return null;
		}
	}

	/**
	 * Null covers SQL NULL and a closed wrapper. A driver failure is thrown to the caller.
	 */
	@Override
	public Object getObject(int parameterIndex) throws SQLException
	{
		// Both the missing-statement exception and driver errors go through the rethrow below.
		// Only the closed case is hidden behind null.
		try{
			
			if(checkClosed())
				return null;
			if(wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
			
			return ((CallableStatement)wrapperedStmt).getObject(parameterIndex);
		}catch(SQLException e)
		{
			throw e;
		}
	}

	/**
	 * This method swallows errors, unlike getObject(int). The same failing read gives null here
	 * but an exception there.
	 */
	@Override
	public Object getObject(String parameterName) throws SQLException
	{
		try{
			
			if(checkClosed())
				return null;
			if(wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
			
			return ((CallableStatement)wrapperedStmt).getObject(parameterName);
		}catch(SQLException e)
		{
			return null;
		}
	}

	/**
	 * The type map goes to the driver unchanged. This method does not treat a null or empty map
	 * specially.
	 */
	@Override
	public Object getObject(int parameterIndex, Map<String, Class<?>> map) throws SQLException
	{
		try{
			
			if(checkClosed())
				return null;
			if(wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
			
			return ((CallableStatement)wrapperedStmt).getObject(parameterIndex,map);
		}catch(SQLException e)
		{
			return null;
		}
	}

	/**
	 * Named read with a type map. Any SQLException from the driver's mapping ends as null.
	 */
	@Override
	public Object getObject(String parameterName, Map<String, Class<?>> map) throws SQLException
	{
		try{
			
			if(checkClosed())
				return null;
			if(wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
			
			return ((CallableStatement)wrapperedStmt).getObject(parameterName,map);
		}catch(SQLException e)
		{
			return null;
		}
	}

	/**
	 * Ref read by index through the JDBC interface. A closed wrapper and any SQLException both
	 * give null.
	 */
	@Override
	public Ref getRef(int parameterIndex) throws SQLException
	{
		try{
			
			if(checkClosed())
				return null;
			if(wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
			
			return ((CallableStatement)wrapperedStmt).getRef(parameterIndex);
		}catch(SQLException e)
		{
			return null;
		}
	}

	/**
	 * Named Ref read, with the same null outcomes as the index form.
	 */
	@Override
	public Ref getRef(String parameterName) throws SQLException
	{
		try{
			
			if(checkClosed())
				return null;
			if(wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
			
			return ((CallableStatement)wrapperedStmt).getRef(parameterName);
		}catch(SQLException e)
		{
			return null;
		}
	}

	/**
	 * Returns null without calling checkClosed() or the wrapped statement, so even an open wrapper
	 * never returns what the driver holds for this parameter.
	 */
	@Override
	public RowId getRowId(int parameterIndex) throws SQLException
	{
		return null;
	}
	/**
	 * Fixed null, exactly as in getRowId(int). The parameter name is never used.
	 */
	@Override
	public RowId getRowId(String parameterName) throws SQLException
	{
		return null;
	}
	/**
	 * SQLXML read through the JDBC interface. Null covers closed, missing and failing cases.
	 */
	@Override
	public SQLXML getSQLXML(int parameterIndex) throws SQLException
	{
		try{
			
			if(checkClosed())
				return null;
			if(wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
			
			return ((CallableStatement)wrapperedStmt).getSQLXML(parameterIndex);
		}catch(SQLException e)
		{
			return null;
		}
	}

	/**
	 * Named SQLXML read with the same defaults.
	 */
	@Override
	public SQLXML getSQLXML(String parameterName) throws SQLException
	{
		try{
			
			if(checkClosed())
				return null;
			if(wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
			
			return ((CallableStatement)wrapperedStmt).getSQLXML(parameterName);
		}catch(SQLException e)
		{
			return null;
		}
	}

	/**
	 * The literal 0 fits in a short, so no cast is needed. A real zero value looks the same as a
	 * closed wrapper.
	 */
	@Override
	public short getShort(int parameterIndex) throws SQLException
	{
		try{
			
			if(checkClosed())
				return 0;
			if(wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
			
			return ((CallableStatement)wrapperedStmt).getShort(parameterIndex);
		}catch(SQLException e)
		{
			return 0;
		}
	}

	/**
	 * Named short read. Errors return 0.
	 */
	@Override
	public short getShort(String parameterName) throws SQLException
	{
		try{
			
			if(checkClosed())
				return 0;
			if(wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
			
			return ((CallableStatement)wrapperedStmt).getShort(parameterName);
		}catch(SQLException e)
		{
			return 0;
		}
	}

	/**
	 * Null covers closed and SQL NULL alike. A missing statement or failure is thrown to the caller.
	 */
	@Override
	public String getString(int parameterIndex) throws SQLException
	{
		try{
			
			if(checkClosed())
				return null;
			// With an open wrapper and no statement, the 50060 exception is built here and reaches
			// the caller through the rethrow.
			if(wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
			
			return ((CallableStatement)wrapperedStmt).getString(parameterIndex);
		}catch(SQLException e)
		{
			throw e;
		}
	}

	/**
	 * Null here can also mean a swallowed driver error, which getString(int) would have thrown.
	 */
	@Override
	public String getString(String parameterName) throws SQLException
	{
		try{
			
			if(checkClosed())
				return null;
			if(wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
			
			return ((CallableStatement)wrapperedStmt).getString(parameterName);
		}catch(SQLException e)
		{
			return null;
		}
	}

	/**
	 * Time read by index. Any SQLException is turned into null.
	 */
	@Override
	public Time getTime(int parameterIndex) throws SQLException
	{
		try{
			
			if(checkClosed())
				return null;
			if(wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
			
			return ((CallableStatement)wrapperedStmt).getTime(parameterIndex);
		}catch(SQLException e)
		{
			return null;
		}
	}

	/**
	 * Named time read, with null for closed and error.
	 */
	@Override
	public Time getTime(String parameterName) throws SQLException
	{
		try{
			
			if(checkClosed())
				return null;
			if(wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
			
			return ((CallableStatement)wrapperedStmt).getTime(parameterName);
		}catch(SQLException e)
		{
			return null;
		}
	}

	/**
	 * The Calendar is forwarded unchanged to the driver, which does any time-zone adjustment. This
	 * method adds none.
	 */
	@Override
	public Time getTime(int parameterIndex, Calendar cal) throws SQLException
	{
		try{
			
			if(checkClosed())
				return null;
			if(wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
			
			return ((CallableStatement)wrapperedStmt).getTime(parameterIndex,cal);
		}catch(SQLException e)
		{
			return null;
		}
	}

	/**
	 * Named time read with a Calendar. The same null defaults apply.
	 */
	@Override
	public Time getTime(String parameterName, Calendar cal) throws SQLException
	{
		try{
			
			if(checkClosed())
				return null;
			if(wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
			
			return ((CallableStatement)wrapperedStmt).getTime(parameterName,cal);
		}catch(SQLException e)
		{
			return null;
		}
	}

	/**
	 * A timestamp is returned as the driver builds it. Closed and failing reads give null.
	 */
	@Override
	public Timestamp getTimestamp(int parameterIndex) throws SQLException
	{
		try{
			
			if(checkClosed())
				return null;
			if(wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
			
			return ((CallableStatement)wrapperedStmt).getTimestamp(parameterIndex);
		}catch(SQLException e)
		{
			return null;
		}
	}

	/**
	 * Named timestamp read. A rejected name gives null instead of an exception.
	 */
	@Override
	public Timestamp getTimestamp(String parameterName) throws SQLException
	{
		try{
			
			if(checkClosed())
				return null;
			if(wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
			
			return ((CallableStatement)wrapperedStmt).getTimestamp(parameterName);
		}catch(SQLException e)
		{
			return null;
		}
	}

	/**
	 * Passes cal through untouched. If the driver rejects it, the result is null rather than an
	 * error.
	 */
	@Override
	public Timestamp getTimestamp(int parameterIndex, Calendar cal) throws SQLException
	{
		try{
			
			if(checkClosed())
				return null;
			if(wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
			
			return ((CallableStatement)wrapperedStmt).getTimestamp(parameterIndex,cal);
		}catch(SQLException e)
		{
			return null;
		}
	}

	/**
	 * Named timestamp read with a Calendar, with errors absorbed to null.
	 */
	@Override
	public Timestamp getTimestamp(String parameterName, Calendar cal) throws SQLException
	{
		try{
			
			if(checkClosed())
				return null;
			if(wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
			
			return ((CallableStatement)wrapperedStmt).getTimestamp(parameterName,cal);
		}catch(SQLException e)
		{
			return null;
		}
	}

	/**
	 * Driver errors, including one raised for a value that is not a valid URL, come back as null.
	 */
	@Override
	public URL getURL(int parameterIndex) throws SQLException
	{
		try{
			
			if(checkClosed())
				return null;
			if(wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
			
			return ((CallableStatement)wrapperedStmt).getURL(parameterIndex);
		}catch(SQLException e)
		{
			return null;
		}
	}

	/**
	 * Named URL read with the same null outcomes.
	 */
	@Override
	public URL getURL(String parameterName) throws SQLException
	{
		try{
			
			if(checkClosed())
				return null;
			if(wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
			
			return ((CallableStatement)wrapperedStmt).getURL(parameterName);
		}catch(SQLException e)
		{
			return null;
		}
	}

	/**
	 * On a closed wrapper nothing is registered and no
	 * error is raised. The problem shows up only later, as default values from the getters after
	 * execution. If the driver rejects the registration, its error is thrown to the caller.
	 */
	@Override
	public void registerOutParameter(int parameterIndex, int sqlType) throws SQLException
	{
		// The test is inverted compared with the getters. The body runs only when the wrapper is
		// open, and a closed wrapper leaves the try with nothing done.
		try{
			if(!checkClosed())
			{
				if(wrapperedStmt == null)
					throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
				
				((CallableStatement)wrapperedStmt).registerOutParameter(parameterIndex,sqlType);
			}
		}catch(SQLException e)
		{
			// This is the only registerOutParameter overload that rethrows. The other five discard
			// the exception.
			throw e;
		}
		
	}

	/**
	 * Any failure here is discarded, including the 50060 one. So a name the driver rejects is
	 * registered nowhere, and the call still returns normally.
	 */
	@Override
	public void registerOutParameter(String parameterName, int sqlType) throws SQLException
	{
		try{
			if(!checkClosed())
			{
				if(wrapperedStmt == null)
					throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
				
				((CallableStatement)wrapperedStmt).registerOutParameter(parameterName,sqlType);
			}
		}catch(SQLException e)
		{
		}	
	}

	/**
	 * The scale is forwarded as is. For example, 2 for a DECIMAL OUT value to be read with two
	 * fractional digits. Failures are swallowed.
	 */
	@Override
	public void registerOutParameter(int parameterIndex, int sqlType,int scale) throws SQLException
	{
		try{
			if(!checkClosed())
			{
				if(wrapperedStmt == null)
					throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
				
				((CallableStatement)wrapperedStmt).registerOutParameter(parameterIndex,sqlType,scale);
			}
		}catch(SQLException e)
		{
		}
		
	}

	/**
	 * The typeName argument is for user-defined or REF types and goes to the driver unchanged.
	 * Errors do not reach the caller.
	 */
	@Override
	public void registerOutParameter(int parameterIndex, int sqlType,String typeName) throws SQLException
	{
		try{
			if(!checkClosed())
			{
				if(wrapperedStmt == null)
					throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
				
				((CallableStatement)wrapperedStmt).registerOutParameter(parameterIndex,sqlType,typeName);
			}
		}catch(SQLException e)
		{
		}	
	}

	/**
	 * Named form with a scale. A closed wrapper or a rejection leaves the parameter unregistered,
	 * without any signal.
	 */
	@Override
	public void registerOutParameter(String parameterName, int sqlType,int scale) throws SQLException
	{
		try{
			if(!checkClosed())
			{
				if(wrapperedStmt == null)
					throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
				
				((CallableStatement)wrapperedStmt).registerOutParameter(parameterName,sqlType,scale);
			}
		}catch(SQLException e)
		{
		}
		
	}

	/**
	 * Named form with a type name. It swallows every SQLException, like the other named
	 * registrations.
	 */
	@Override
	public void registerOutParameter(String parameterName, int sqlType,String typeName) throws SQLException
	{
		try{
			if(!checkClosed())
			{
				if(wrapperedStmt == null)
					throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
				
				((CallableStatement)wrapperedStmt).registerOutParameter(parameterName,sqlType,typeName);
			}
		}catch(SQLException e)
		{
		}	
	}

	/**
	 * Casts to the driver class. The stream is handed over unread, and when the wrapper is closed
	 * this method never touches it, so the caller keeps it.
	 */
	@Override
	public void setAsciiStream(String parameterName, InputStream x) throws SQLException
	{
		try{
			if(!checkClosed())
			{
				if(wrapperedStmt == null)
					throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
				
				((com.pelvovex.cloudjdbc.CallableStatement)wrapperedStmt).setAsciiStream(parameterName, x);
			}
		}catch(SQLException e)
		{
		}	
	}

	/**
	 * This overload casts to the JDBC interface, while the no-length and long-length overloads
	 * cast to the driver class. So only this one works with any CallableStatement.
	 */
	@Override
	public void setAsciiStream(String parameterName, InputStream x, int length) throws SQLException
	{
		try{
			if(!checkClosed())
			{
				if(wrapperedStmt == null)
					throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
				
				((CallableStatement)wrapperedStmt).setAsciiStream(parameterName, x,length);
			}
		}catch(SQLException e)
		{
		}
		
	}

	/**
	 * Long-length ASCII stream through the driver class. Errors are swallowed, and the length is
	 * not checked against the stream here.
	 */
	@Override
	public void setAsciiStream(String parameterName, InputStream x, long length) throws SQLException
	{
		try{
			if(!checkClosed())
			{
				if(wrapperedStmt == null)
					throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
				
				((com.pelvovex.cloudjdbc.CallableStatement)wrapperedStmt).setAsciiStream(parameterName, x,length);
			}
		}catch(SQLException e)
		{
		}
	}

	/**
	 * Sets a named DECIMAL input. A failed set gives the caller no signal.
	 */
	@Override
	public void setBigDecimal(String parameterName, BigDecimal x) throws SQLException
	{
		try{
			if(!checkClosed())
			{
				if(wrapperedStmt == null)
					throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
				
				((CallableStatement)wrapperedStmt).setBigDecimal(parameterName, x);
			}
		}catch(SQLException e)
		{
		}
		
	}

	/**
	 * Driver-class cast. The binary stream passes through unread, and errors are absorbed.
	 */
	@Override
	public void setBinaryStream(String parameterName, InputStream x) throws SQLException
	{
		try{
			if(!checkClosed())
			{
				if(wrapperedStmt == null)
					throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
				
				((com.pelvovex.cloudjdbc.CallableStatement)wrapperedStmt).setBinaryStream(parameterName, x);
			}
		}catch(SQLException e)
		{
		}
	}

	/**
	 * Int-length overload through the JDBC interface, unlike its two siblings.
	 */
	@Override
	public void setBinaryStream(String parameterName, InputStream x, int length) throws SQLException
	{
		try{
			if(!checkClosed())
			{
				if(wrapperedStmt == null)
					throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
				
				((CallableStatement)wrapperedStmt).setBinaryStream(parameterName, x,length);
			}
		}catch(SQLException e)
		{
		}
		
	}

	/**
	 * Long-length binary stream via the driver class. A ClassCastException still escapes.
	 */
	@Override
	public void setBinaryStream(String parameterName, InputStream x, long length) throws SQLException
	{
		try{
			if(!checkClosed())
			{
				if(wrapperedStmt == null)
					throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
				
				((com.pelvovex.cloudjdbc.CallableStatement)wrapperedStmt).setBinaryStream(parameterName, x,length);
			}
		}catch(SQLException e)
		{
		}
		
	}

	/**
	 * Even a plain java.sql.Blob argument goes through the driver-class cast here.
	 */
	@Override
	public void setBlob(String parameterName, Blob x) throws SQLException
	{
		try{
			if(!checkClosed())
			{
				if(wrapperedStmt == null)
					throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
				
				((com.pelvovex.cloudjdbc.CallableStatement)wrapperedStmt).setBlob(parameterName, x);
			}
		}catch(SQLException e)
		{
		}
	}

	/**
	 * Passes an InputStream as Blob content through the driver class. Nothing is read before
	 * forwarding.
	 */
	@Override
	public void setBlob(String parameterName, InputStream inputStream) throws SQLException
	{
		try{
			if(!checkClosed())
			{
				if(wrapperedStmt == null)
					throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
				
				((com.pelvovex.cloudjdbc.CallableStatement)wrapperedStmt).setBlob(parameterName, inputStream);
			}
		}catch(SQLException e)
		{
		}
		
	}

	/**
	 * Blob stream with a length, via the driver class. SQLExceptions are discarded.
	 */
	@Override
	public void setBlob(String parameterName, InputStream inputStream,long length) throws SQLException
	{
		try{
			if(!checkClosed())
			{
				if(wrapperedStmt == null)
					throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
				
				((com.pelvovex.cloudjdbc.CallableStatement)wrapperedStmt).setBlob(parameterName, inputStream,length);
			}
		}catch(SQLException e)
		{
		}	
	}

	/**
	 * A failed set, for any reason, returns normally, so the caller gets no sign that the
	 * parameter may be unset.
	 */
	@Override
	public void setBoolean(String parameterName, boolean x) throws SQLException
	{
		try{
			if(!checkClosed())
			{
				if(wrapperedStmt == null)
					throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
				
				((CallableStatement)wrapperedStmt).setBoolean(parameterName, x);
			}
		}catch(SQLException e)
		{
		}
	}

	/**
	 * Named byte input through the JDBC interface. Errors are swallowed.
	 */
	@Override
	public void setByte(String parameterName, byte x) throws SQLException
	{
		try{
			if(!checkClosed())
			{
				if(wrapperedStmt == null)
					throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
				
				((CallableStatement)wrapperedStmt).setByte(parameterName, x);
			}
		}catch(SQLException e)
		{
		}
		
	}

	/**
	 * The array reference goes straight to the driver. A null array is passed through without a
	 * check.
	 */
	@Override
	public void setBytes(String parameterName, byte[] x) throws SQLException
	{
		try{
			if(!checkClosed())
			{
				if(wrapperedStmt == null)
					throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
				
				((CallableStatement)wrapperedStmt).setBytes(parameterName, x);
			}
		}catch(SQLException e)
		{
		}	
	}

	/**
	 * No-length character stream, which needs the driver class for its cast.
	 */
	@Override
	public void setCharacterStream(String parameterName, Reader reader) throws SQLException
	{
		try{
			if(!checkClosed())
			{
				if(wrapperedStmt == null)
					throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
				
				((com.pelvovex.cloudjdbc.CallableStatement)wrapperedStmt).setCharacterStream(parameterName, reader);
			}
		}catch(SQLException e)
		{
		}
	}

	/**
	 * Int-length overload. It is the only character-stream setter here that casts to the JDBC
	 * interface.
	 */
	@Override
	public void setCharacterStream(String parameterName, Reader reader,int length) throws SQLException
	{
		try{
			if(!checkClosed())
			{
				if(wrapperedStmt == null)
					throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
				
				((CallableStatement)wrapperedStmt).setCharacterStream(parameterName, reader,length);
			}
		}catch(SQLException e)
		{
		}
	}

	/**
	 * Long-length character stream via the driver class. SQLExceptions are discarded.
	 */
	@Override
	public void setCharacterStream(String parameterName, Reader reader,long length) throws SQLException
	{
		try{
			if(!checkClosed())
			{
				if(wrapperedStmt == null)
					throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
				
				((com.pelvovex.cloudjdbc.CallableStatement)wrapperedStmt).setCharacterStream(parameterName, reader,length);
			}
		}catch(SQLException e)
		{
		}	
	}

	/**
	 * Even the Clob-object form casts to the driver class. A foreign statement raises
	 * ClassCastException.
	 */
	@Override
	public void setClob(String parameterName, Clob x) throws SQLException
	{
		try{
			if(!checkClosed())
			{
				if(wrapperedStmt == null)
					throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
				
				((com.pelvovex.cloudjdbc.CallableStatement)wrapperedStmt).setClob(parameterName, x);
			}
		}catch(SQLException e)
		{
		}	
	}

	/**
	 * Clob content from a Reader, forwarded unread via the driver class.
	 */
	@Override
	public void setClob(String parameterName, Reader reader) throws SQLException
	{
		try{
			if(!checkClosed())
			{
				if(wrapperedStmt == null)
					throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
				
				((com.pelvovex.cloudjdbc.CallableStatement)wrapperedStmt).setClob(parameterName, reader);
			}
		}catch(SQLException e)
		{
		}	
	}

	/**
	 * Reader with an explicit length via the driver class. Failures are silent.
	 */
	@Override
	public void setClob(String parameterName, Reader reader,long length) throws SQLException
	{
		try{
			if(!checkClosed())
			{
				if(wrapperedStmt == null)
					throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
				
				((com.pelvovex.cloudjdbc.CallableStatement)wrapperedStmt).setClob(parameterName, reader,length);
			}
		}catch(SQLException e)
		{
		}
		
	}

	/**
	 * Named date input through the JDBC interface. No error reaches the caller.
	 */
	@Override
	public void setDate(String parameterName, Date x) throws SQLException
	{
		try{
			if(!checkClosed())
			{
				if(wrapperedStmt == null)
					throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
				
				((CallableStatement)wrapperedStmt).setDate(parameterName, x);
			}
		}catch(SQLException e)
		{
		}
		
	}

	/**
	 * The Calendar is forwarded with the date. This method does no conversion of its own.
	 */
	@Override
	public void setDate(String parameterName, Date x, Calendar cal) throws SQLException
	{
		try{
			if(!checkClosed())
			{
				if(wrapperedStmt == null)
					throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
				
				((CallableStatement)wrapperedStmt).setDate(parameterName, x,cal);
			}
		}catch(SQLException e)
		{
		}
		
	}

	/**
	 * Named double input. The value goes through unchanged, and errors are absorbed.
	 */
	@Override
	public void setDouble(String parameterName, double x) throws SQLException
	{
		try{
			if(!checkClosed())
			{
				if(wrapperedStmt == null)
					throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
				
				((CallableStatement)wrapperedStmt).setDouble(parameterName, x);
			}
		}catch(SQLException e)
		{
		}
		
	}

	/**
	 * Named float input with the same silent-failure behavior.
	 */
	@Override
	public void setFloat(String parameterName, float x) throws SQLException
	{
		try{
			if(!checkClosed())
			{
				if(wrapperedStmt == null)
					throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
				
				((CallableStatement)wrapperedStmt).setFloat(parameterName, x);
			}
		}catch(SQLException e)
		{
		}
		
	}

	/**
	 * On a closed wrapper, setInt("qty", 5) sends nothing and returns normally. The next execution
	 * sees whatever the driver already held for qty.
	 */
	@Override
	public void setInt(String parameterName, int x) throws SQLException
	{
		try{
			if(!checkClosed())
			{
				if(wrapperedStmt == null)
					throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
				
				((CallableStatement)wrapperedStmt).setInt(parameterName, x);
			}
		}catch(SQLException e)
		{
		}
		
	}

	/**
	 * Named long input. SQLExceptions are discarded.
	 */
	@Override
	public void setLong(String parameterName, long x) throws SQLException
	{
		try{
			if(!checkClosed())
			{
				if(wrapperedStmt == null)
					throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
				
				((CallableStatement)wrapperedStmt).setLong(parameterName, x);
			}
		}catch(SQLException e)
		{
		}
		
	}

	/**
	 * National-character stream via the driver class, forwarded unread.
	 */
	@Override
	public void setNCharacterStream(String parameterName, Reader value) throws SQLException
	{
		try{
			if(!checkClosed())
			{
				if(wrapperedStmt == null)
					throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
				
				((com.pelvovex.cloudjdbc.CallableStatement)wrapperedStmt).setNCharacterStream(parameterName, value);
			}
		}catch(SQLException e)
		{
		}
		
	}

	/**
	 * Same as the two-argument form, plus a length that the driver alone interprets.
	 */
	@Override
	public void setNCharacterStream(String parameterName, Reader value,long length) throws SQLException
	{
		try{
			if(!checkClosed())
			{
				if(wrapperedStmt == null)
					throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
				
				((com.pelvovex.cloudjdbc.CallableStatement)wrapperedStmt).setNCharacterStream(parameterName, value,length);
			}
		}catch(SQLException e)
		{
		}
		
	}

	/**
	 * The NClob-object form uses the JDBC interface, unlike the two Reader-based NClob setters
	 * after it.
	 */
	@Override
	public void setNClob(String parameterName, NClob value) throws SQLException
	{
		try{
			if(!checkClosed())
			{
				if(wrapperedStmt == null)
					throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
				
				((CallableStatement)wrapperedStmt).setNClob(parameterName, value);
			}
		}catch(SQLException e)
		{
		}
		
	}

	/**
	 * Reader-based NClob via the driver class. Errors are silent.
	 */
	@Override
	public void setNClob(String parameterName, Reader reader) throws SQLException
	{
		try{
			if(!checkClosed())
			{
				if(wrapperedStmt == null)
					throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
				
				((com.pelvovex.cloudjdbc.CallableStatement)wrapperedStmt).setNClob(parameterName, reader);
			}
		}catch(SQLException e)
		{
		}
		
	}

	/**
	 * Reader with a length via the driver class. A closed wrapper leaves the reader untouched.
	 */
	@Override
	public void setNClob(String parameterName, Reader reader,long length) throws SQLException
	{
		try{
			if(!checkClosed())
			{
				if(wrapperedStmt == null)
					throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
				
				((com.pelvovex.cloudjdbc.CallableStatement)wrapperedStmt).setNClob(parameterName, reader,length);
			}
		}catch(SQLException e)
		{
		}
		
	}

	/**
	 * Named national string via the driver class. A rejection is dropped.
	 */
	@Override
	public void setNString(String parameterName, String value) throws SQLException
	{
		try{
			if(!checkClosed())
			{
				if(wrapperedStmt == null)
					throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
				
				((com.pelvovex.cloudjdbc.CallableStatement)wrapperedStmt).setNString(parameterName, value);
			}
		}catch(SQLException e)
		{
		}
		
	}

	/**
	 * A failed setNull leaves the parameter as it was and throws the driver's error to the
	 * caller.
	 */
	@Override
	public void setNull(String parameterName, int sqlType) throws SQLException
	{
		// A closed wrapper leads to no action and no exception. Only the missing-statement and
		// driver-error paths reach the rethrow.
		try{
			if(!checkClosed())
			{
				if(wrapperedStmt == null)
					throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
				
				((CallableStatement)wrapperedStmt).setNull(parameterName, sqlType);
			}
		}catch(SQLException e)
		{
			// The rethrow here means setNull(String, int) fails loudly, while the typeName
			// overload below does not.
			throw e;
		}
		
	}

	/**
	 * Swallows errors, unlike setNull(String, int). The same rejected name throws there and is
	 * silent here.
	 */
	@Override
	public void setNull(String parameterName, int sqlType, String typeName) throws SQLException
	{
		try{
			if(!checkClosed())
			{
				if(wrapperedStmt == null)
					throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
				
				((CallableStatement)wrapperedStmt).setNull(parameterName, sqlType,typeName);
			}
		}catch(SQLException e)
		{
		}
		
	}

	/**
	 * The driver infers the SQL type from x. Conversion failures are discarded.
	 */
	@Override
	public void setObject(String parameterName, Object x) throws SQLException
	{
		try{
			if(!checkClosed())
			{
				if(wrapperedStmt == null)
					throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
				
				((CallableStatement)wrapperedStmt).setObject(parameterName, x);
			}
		}catch(SQLException e)
		{
		}
		
	}

	/**
	 * The target type is forwarded as given. An unsupported type code ends silently.
	 */
	@Override
	public void setObject(String parameterName, Object x, int targetSqlType) throws SQLException
	{
		try{
			if(!checkClosed())
			{
				if(wrapperedStmt == null)
					throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
				
				((CallableStatement)wrapperedStmt).setObject(parameterName, x,targetSqlType);
			}
		}catch(SQLException e)
		{
		}
		
	}

	/**
	 * The scale applies to numeric targets. For example, targetSqlType DECIMAL with scale 2 sends
	 * 3.14159 as 3.14 if the driver rounds. Errors are absorbed.
	 */
	@Override
	public void setObject(String parameterName, Object x, int targetSqlType, int scale) throws SQLException
	{
		try{
			if(!checkClosed())
			{
				if(wrapperedStmt == null)
					throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
				
				((CallableStatement)wrapperedStmt).setObject(parameterName, x,targetSqlType,scale);
			}
		}catch(SQLException e)
		{
		}
		
	}

	/**
	 * Forwards a RowId to the driver, even though this class's getRowId methods always return
	 * null.
	 */
	@Override
	public void setRowId(String parameterName, RowId x) throws SQLException
	{
		try{
			if(!checkClosed())
			{
				if(wrapperedStmt == null)
					throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
				
				((CallableStatement)wrapperedStmt).setRowId(parameterName, x);
			}
		}catch(SQLException e)
		{
		}
		
	}

	/**
	 * Named SQLXML input through the JDBC interface. A failed set is silent.
	 */
	@Override
	public void setSQLXML(String parameterName, SQLXML xmlObject) throws SQLException
	{
		try{
			if(!checkClosed())
			{
				if(wrapperedStmt == null)
					throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
				
				((CallableStatement)wrapperedStmt).setSQLXML(parameterName, xmlObject);
			}
		}catch(SQLException e)
		{
		}
		
	}

	/**
	 * Named short input, with SQLExceptions absorbed.
	 */
	@Override
	public void setShort(String parameterName, short x) throws SQLException
	{
		try{
			if(!checkClosed())
			{
				if(wrapperedStmt == null)
					throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
				
				((CallableStatement)wrapperedStmt).setShort(parameterName, x);
			}
		}catch(SQLException e)
		{
		}
		
	}

	/**
	 * One of the two named setters that rethrow. A rejected string input reaches the caller.
	 */
	@Override
	public void setString(String parameterName, String x) throws SQLException
	{
		try{
			if(!checkClosed())
			{
				if(wrapperedStmt == null)
					throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
				
				((CallableStatement)wrapperedStmt).setString(parameterName, x);
			}
		}catch(SQLException e)
		{
			// The driver's exception is rethrown unchanged, or the 50060 one when no statement is
			// present.
			throw e;
		}
	}

	/**
	 * Named time input. Failures are not reported.
	 */
	@Override
	public void setTime(String parameterName, Time x) throws SQLException
	{
		try{
			if(!checkClosed())
			{
				if(wrapperedStmt == null)
					throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
				
				((CallableStatement)wrapperedStmt).setTime(parameterName, x);
			}
		}catch(SQLException e)
		{
		}
		
	}

	/**
	 * Time with a Calendar, forwarded unchanged. Errors are silent.
	 */
	@Override
	public void setTime(String parameterName, Time x, Calendar cal) throws SQLException
	{
		try{
			if(!checkClosed())
			{
				if(wrapperedStmt == null)
					throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
				
				((CallableStatement)wrapperedStmt).setTime(parameterName, x,cal);
			}
		}catch(SQLException e)
		{
		}
		
	}

	/**
	 * Named timestamp input. A rejected value gives no signal.
	 */
	@Override
	public void setTimestamp(String parameterName, Timestamp x) throws SQLException
	{
		try{
			if(!checkClosed())
			{
				if(wrapperedStmt == null)
					throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
				
				((CallableStatement)wrapperedStmt).setTimestamp(parameterName, x);
			}
		}catch(SQLException e)
		{
		}
		
	}

	/**
	 * Timestamp with a Calendar, forwarded as given, with failures absorbed.
	 */
	@Override
	public void setTimestamp(String parameterName, Timestamp x, Calendar cal) throws SQLException
	{
		try{
			if(!checkClosed())
			{
				if(wrapperedStmt == null)
					throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
				
				((CallableStatement)wrapperedStmt).setTimestamp(parameterName, x,cal);
			}
		}catch(SQLException e)
		{
		}
		
	}

	/**
	 * Named URL input through the JDBC interface. SQLExceptions are discarded.
	 */
	@Override
	public void setURL(String parameterName, URL val) throws SQLException
	{
		try{
			if(!checkClosed())
			{
				if(wrapperedStmt == null)
					throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
				
				((CallableStatement)wrapperedStmt).setURL(parameterName, val);
			}
		}catch(SQLException e)
		{
		}
		
	}

	/**
	 * The answer comes from the driver and concerns the driver's last read. A getter that returned
	 * a default from its closed branch made no driver read at all.
	 */
	@Override
	public boolean wasNull() throws SQLException
	{
		try{
			if(!checkClosed())
			{
				// Thrown into the catch below and rethrown, so an open wrapper with no statement
				// fails loudly here.
				if(wrapperedStmt == null)
					throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx,ReplaceEnum.excStr.getReplaceStr()+50060,50060);
				
				// This is the only path that returns the driver's answer. The closed case
				// falls through to the false below. A missing statement or failure is thrown.
				return ((CallableStatement)wrapperedStmt).wasNull();
			}
		}catch(SQLException e)
		{
			throw e;
		}
		
		// False means "not NULL", so the closed case reports that the last read held a
		// real value.
		return false;
	}

	/**
	 * Returns null for every parameter and type, without checking closed state or consulting the
	 * wrapped statement.
	 */
	@Override
	public <T> T getObject(int parameterIndex, Class<T> type) throws SQLException
	{
		return null;
	}

	/**
	 * Fixed null, like the index form. The name and type arguments are ignored.
	 */
	@Override
	public <T> T getObject(String parameterName, Class<T> type) throws SQLException
	{
		return null;
	}

	/**
	 * Returns 0 without running anything. A real update that touches no rows would also report 0.
	 */
	@Override
	public long executeLargeUpdate() throws SQLException
	{
		return 0;
	}

	/**
	 * Does nothing, so the statement is not marked for closing, and isCloseOnCompletion keeps
	 * reporting false.
	 */
	@Override
	public void closeOnCompletion() throws SQLException
	{
		
	}

	/**
	 * Returns null, not an empty array, and no batch is run.
	 */
	@Override
	public long[] executeLargeBatch() throws SQLException
	{
		return null;
	}

	/**
	 * Ignores the SQL text and returns 0. Nothing is sent to the driver.
	 */
	@Override
	public long executeLargeUpdate(String sql) throws SQLException
	{
		return 0;
	}

	/**
	 * The SQL and the generated-keys flag are both ignored, and the result is 0.
	 */
	@Override
	public long executeLargeUpdate(String sql, int autoGeneratedKeys) throws SQLException
	{
		return 0;
	}

	/**
	 * The column indexes are not used, and the method returns 0 without executing.
	 */
	@Override
	public long executeLargeUpdate(String sql, int[] columnIndexes) throws SQLException
	{
		return 0;
	}

	/**
	 * The column names are not used, and the method returns 0 without executing.
	 */
	@Override
	public long executeLargeUpdate(String sql, String[] columnNames) throws SQLException
	{
		return 0;
	}

	/**
	 * In JDBC, 0 means no row limit, and this value stays fixed whatever setLargeMaxRows was
	 * given.
	 */
	@Override
	public long getLargeMaxRows() throws SQLException
	{
		return 0;
	}

	/**
	 * Always 0, a value JDBC also uses for an update that changed no rows.
	 */
	@Override
	public long getLargeUpdateCount() throws SQLException
	{
		return 0;
	}

	/**
	 * Fixed false, which matches the no-op closeOnCompletion above.
	 */
	@Override
	public boolean isCloseOnCompletion() throws SQLException
	{
		return false;
	}

	/**
	 * The argument is dropped. For example, after setLargeMaxRows(100), getLargeMaxRows still
	 * returns 0.
	 */
	@Override
	public void setLargeMaxRows(long max) throws SQLException
	{	
	}

	/**
	 * Returns null for every interface requested, including CallableStatement.class, so callers
	 * get null rather than the wrapped object or an exception.
	 */
	@Override
	public <T> T unwrap(Class<T> iface) throws SQLException
	{
		return null;
	}
}
