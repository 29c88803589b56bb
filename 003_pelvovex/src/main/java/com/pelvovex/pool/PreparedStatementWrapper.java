/*
 * Wraps a PreparedStatement together with a ConnectionWrapper and an XgPooledConnection, and
 * forwards each JDBC call to the wrapped statement. Every JDBC method follows one pattern. If the
 * inherited checkClosed() reports true, the method returns at once with void, false, null or -1.
 * If wrapperedStmt is null, it raises an SQLException built by com.pelvovex.cloudjdbc.Error with
 * operEx and code 50060. Otherwise it delegates after a cast. The execute, batch and metadata
 * methods, plus setInt, setString and the two-argument setNull, setObject and setTimestamp, pass
 * SQLExceptions to the caller, while the other setters catch and drop them.
 */
package com.pelvovex.pool;

import com.pelvovex.common.ReplaceEnum;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

/**
 * Declares no statement state of its own: wrapperedStmt and checkClosed() are inherited, and every
 * override here reads them again on each call rather than caching them.
 */
public class PreparedStatementWrapper extends StatementWrapper implements PreparedStatement{
	
	/**
	 * Message given to Error.createSQLException whenever a method finds wrapperedStmt null; every
	 * method in the class uses it with code 50060.
	 */
	String operEx="操作对象Statement已关闭";

	/**
	 * Package-private, so only code in com.pelvovex.pool can create one. The three arguments are
	 * handed straight to StatementWrapper.
	 */
	PreparedStatementWrapper(ConnectionWrapper cw, XgPooledConnection xpc,PreparedStatement pst) {
		super(cw, xpc, pst);
	}
	
	/**
	 * Queues the current parameter set on the wrapped statement; when checkClosed() is true the
	 * call returns without queuing anything and without raising an error.
	 */
	public void addBatch() throws SQLException {
		try
		{
			// The closed check comes first, so a closed wrapper returns quietly even if
			// wrapperedStmt is also null; the null check raises only while the wrapper is still
			// open.
			if (checkClosed())
	            return;
	        
			if ( wrapperedStmt==null )
			{
				// The second argument is the string from ReplaceEnum.excStr with the digits 50060
				// appended by string concatenation; the third is the same number as an int.
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060 );
			}

			((PreparedStatement)wrapperedStmt).addBatch();
		}
		catch (SQLException e )
		{
			// Rethrows the exception unchanged, so both the 50060 error above and any driver
			// failure reach the caller; the try/catch does not alter the outcome.
			throw e;
		}

	}

	/**
	 * Forwards to the wrapped statement's clearParameters; on a closed wrapper the parameters are
	 * left untouched and nothing is reported.
	 */
	public void clearParameters() throws SQLException {
		try
		{
			if (checkClosed())
	            return;
	        
			if ( wrapperedStmt==null )
			{
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060 );
			}

			((PreparedStatement)wrapperedStmt).clearParameters();
		}
		catch (SQLException e )
		{
			throw e;
		}
	}

	/**
	 * Returns the wrapped statement's result, but false also comes back, with nothing run, when
	 * checkClosed() is true, so the return value alone cannot tell that case from a statement
	 * whose first result is not a ResultSet.
	 */
	public boolean execute() throws SQLException {
		try
		{
			if (checkClosed())
	            return false;
	        
			if ( wrapperedStmt==null )
			{
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060 );
			}

			return ((PreparedStatement)wrapperedStmt).execute();
		}
		catch (SQLException e )
		{
			throw e;
		}
	}

	/**
	 * Returns null instead of a ResultSet when checkClosed() is true, so callers must null-check
	 * before iterating.
	 */
	public ResultSet executeQuery() throws SQLException {
		try
		{
			if (checkClosed())
	            return null;
	        
			if ( wrapperedStmt==null )
			{
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060 );
			}

			// Casts to the driver class com.pelvovex.cloudjdbc.PreparedStatement, unlike execute
			// and executeUpdate; a wrapped object of another class raises ClassCastException,
			// which the SQLException catch does not intercept. The ResultSet is returned exactly
			// as the driver produced it.
			ResultSet rs = ((com.pelvovex.cloudjdbc.PreparedStatement)wrapperedStmt).executeQuery();
			return rs;
		}
		catch (SQLException e )
		{
			throw e;
		}
	}

	/**
	 * -1 is the closed-wrapper result; JDBC defines the update count as a row count or 0, so -1
	 * marks that nothing ran.
	 */
	public int executeUpdate() throws SQLException {
		try
		{
			if (checkClosed())
	            return -1;
	        
			if ( wrapperedStmt==null )
			{
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060 );
			}

			return ((PreparedStatement)wrapperedStmt).executeUpdate();
		}
		catch (SQLException e )
		{
			throw e;
		}
	}

	/**
	 * Returns null when closed; otherwise the driver's ResultSetMetaData is returned directly and
	 * its SQLExceptions propagate.
	 */
	public ResultSetMetaData getMetaData() throws SQLException {
		try
		{
			if (checkClosed())
	            return null;
	        
			if ( wrapperedStmt==null )
			{
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060 );
			}

			return ((PreparedStatement)wrapperedStmt).getMetaData();
		}
		catch (SQLException e )
		{
			throw e;
		}
	}

	/**
	 * Same closed and null handling as getMetaData; the driver's ParameterMetaData is returned
	 * directly.
	 */
	public ParameterMetaData getParameterMetaData() throws SQLException {
		try
		{
			if (checkClosed())
	            return null;
	        
			if ( wrapperedStmt==null )
			{
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060 );
			}

			return ((PreparedStatement)wrapperedStmt).getParameterMetaData();
		}
		catch (SQLException e )
		{
			throw e;
		}

	}

	/**
	 * The catch block is empty, so the method returns normally after a bad index, a driver
	 * failure, or even the 50060 error thrown just above; the caller gets no signal that the bind
	 * failed.
	 */
	public void setArray(int parameterIndex, Array x) throws SQLException {
		try
		{
			if (checkClosed())
	            return;
	        
			if ( wrapperedStmt==null )
			{
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060 );
			}

			((PreparedStatement)wrapperedStmt).setArray(parameterIndex, x);
		}
		catch (SQLException e )
		{
		}
	}

	/**
	 * Unlike the int-length overload, this one casts to com.pelvovex.cloudjdbc.PreparedStatement. The
	 * wrapped statement must be that class, or a ClassCastException escapes.
	 */
	public void setAsciiStream(int parameterIndex, InputStream x)
			throws SQLException {
		// SQLExceptions, including the 50060 error, end in the empty catch; the ClassCastException
		// described above is not an SQLException and still escapes.
		try
		{
			if (checkClosed())
	            return;
	        
			if ( wrapperedStmt==null )
			{
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060 );
			}

			((com.pelvovex.cloudjdbc.PreparedStatement)wrapperedStmt).setAsciiStream(parameterIndex, x);
		}
		catch (SQLException e )
		{
		}
	}

	/**
	 * The int-length form binds through the java.sql interface cast, so any PreparedStatement
	 * implementation works here; SQLExceptions are dropped by the empty catch.
	 */
	public void setAsciiStream(int parameterIndex, InputStream x, int length)
			throws SQLException {
		try
		{
			if (checkClosed())
	            return;
	        
			if ( wrapperedStmt==null )
			{
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060 );
			}

			((PreparedStatement)wrapperedStmt).setAsciiStream(parameterIndex, x, length);
		}
		catch (SQLException e )
		{
		}
	}

	/**
	 * The long-length form goes through the driver class cast, while the int form above uses the
	 * interface; a wrapped object of another class makes only this overload throw
	 * ClassCastException.
	 */
	public void setAsciiStream(int parameterIndex, InputStream x, long length)
			throws SQLException {
		try
		{
			if (checkClosed())
	            return;
	        
			if ( wrapperedStmt==null )
			{
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060 );
			}

			((com.pelvovex.cloudjdbc.PreparedStatement)wrapperedStmt).setAsciiStream(parameterIndex, x, length);
		}
		catch (SQLException e )
		{
		}
		
	}

	/**
	 * Forwards the value unchanged, so a null x reaches the driver as is; any SQLException it
	 * raises is dropped.
	 */
	public void setBigDecimal(int parameterIndex, BigDecimal x)
			throws SQLException {
		
		try
		{
			if (checkClosed())
	            return;
	        
			if ( wrapperedStmt==null )
			{
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060 );
			}

			((PreparedStatement)wrapperedStmt).setBigDecimal(parameterIndex, x);
		}
		catch (SQLException e )
		{
		}
		
	}

	/**
	 * Uses the driver class cast, like the single-stream ASCII overload; SQLExceptions are
	 * discarded.
	 */
	public void setBinaryStream(int parameterIndex, InputStream x)
			throws SQLException {
		try
		{
			if (checkClosed())
	            return;
	        
			if ( wrapperedStmt==null )
			{
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060 );
			}

			((com.pelvovex.cloudjdbc.PreparedStatement)wrapperedStmt).setBinaryStream(parameterIndex, x);
		}
		catch (SQLException e )
		{
		}
		
	}

	/**
	 * Interface cast for the int length, with the same silent catch.
	 */
	public void setBinaryStream(int parameterIndex, InputStream x, int length)
			throws SQLException {
		try
		{
			if (checkClosed())
	            return;
	        
			if ( wrapperedStmt==null )
			{
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060 );
			}

			((PreparedStatement)wrapperedStmt).setBinaryStream(parameterIndex, x, length);
		}
		catch (SQLException e )
		{
		}
		
	}

	/**
	 * Driver class cast for the long length; SQLExceptions are discarded.
	 */
	public void setBinaryStream(int parameterIndex, InputStream x, long length)
			throws SQLException {
		try
		{
			if (checkClosed())
	            return;
	        
			if ( wrapperedStmt==null )
			{
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060 );
			}

			((com.pelvovex.cloudjdbc.PreparedStatement)wrapperedStmt).setBinaryStream(parameterIndex, x, length);
		}
		catch (SQLException e )
		{
		}
		
	}

	/**
	 * Binds an existing Blob through the interface cast; a failed bind returns normally because
	 * the catch is empty.
	 */
	public void setBlob(int parameterIndex, Blob x) throws SQLException {
		try
		{
			if (checkClosed())
	            return;
	        
			if ( wrapperedStmt==null )
			{
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060 );
			}

			((PreparedStatement)wrapperedStmt).setBlob(parameterIndex, x);
		}
		catch (SQLException e )
		{
		}
	}

	/**
	 * Streams the Blob content from inputStream and needs the driver class underneath;
	 * SQLExceptions are dropped.
	 */
	public void setBlob(int parameterIndex, InputStream inputStream)
			throws SQLException {
		try
		{
			if (checkClosed())
	            return;
	        
			if ( wrapperedStmt==null )
			{
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060 );
			}

			((com.pelvovex.cloudjdbc.PreparedStatement)wrapperedStmt).setBlob(parameterIndex, inputStream);
		}
		catch (SQLException e )
		{
		}
		
	}

	/**
	 * Same as the two-argument stream form, with a long length limit, also through the driver
	 * class cast.
	 */
	public void setBlob(int parameterIndex, InputStream inputStream, long length)
			throws SQLException {
		try
		{
			if (checkClosed())
	            return;
	        
			if ( wrapperedStmt==null )
			{
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060 );
			}

			((com.pelvovex.cloudjdbc.PreparedStatement)wrapperedStmt).setBlob(parameterIndex, inputStream,length);
		}
		catch (SQLException e )
		{
		}
		
	}

	/**
	 * A closed wrapper leaves the parameter unbound without any signal, and driver errors are
	 * dropped as well.
	 */
	public void setBoolean(int parameterIndex, boolean x) throws SQLException {
		try
		{
			if (checkClosed())
	            return ;
	        
			if ( wrapperedStmt==null )
			{
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060 );
			}

			((PreparedStatement)wrapperedStmt).setBoolean(parameterIndex, x);
		}
		catch (SQLException e )
		{
		}
	}

	/**
	 * Forwards the byte unchanged; SQLExceptions are dropped.
	 */
	public void setByte(int parameterIndex, byte x) throws SQLException {
		try
		{
			if (checkClosed())
	            return ;
	        
			if ( wrapperedStmt==null )
			{
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060 );
			}

			((PreparedStatement)wrapperedStmt).setByte(parameterIndex, x);
		}
		catch (SQLException e )
		{
		}
	}

	/**
	 * The array reference is forwarded as received; a failing bind returns normally because the
	 * catch is empty.
	 */
	public void setBytes(int parameterIndex, byte[] x) throws SQLException {
		try
		{
			if (checkClosed())
	            return ;
	        
			if ( wrapperedStmt==null )
			{
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060 );
			}

			((PreparedStatement)wrapperedStmt).setBytes(parameterIndex, x);
		}
		catch (SQLException e )
		{
		}
	}

	/**
	 * Driver class cast with no length; SQLExceptions are dropped.
	 */
	public void setCharacterStream(int parameterIndex, Reader reader)
			throws SQLException {
		try
		{
			if (checkClosed())
	            return ;
	        
			if ( wrapperedStmt==null )
			{
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060 );
			}

			((com.pelvovex.cloudjdbc.PreparedStatement)wrapperedStmt).setCharacterStream(parameterIndex, reader);
		}
		catch (SQLException e )
		{
		}
		
	}

	/**
	 * Interface cast for the int length; SQLExceptions are dropped.
	 */
	public void setCharacterStream(int parameterIndex, Reader reader, int length)
			throws SQLException {
		try
		{
			if (checkClosed())
	            return ;
	        
			if ( wrapperedStmt==null )
			{
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060 );
			}

			((PreparedStatement)wrapperedStmt).setCharacterStream(parameterIndex, reader, length);
		}
		catch (SQLException e )
		{
		}
		
	}

	/**
	 * Driver class cast for the long length, so it differs from the int overload above in which
	 * implementations it accepts.
	 */
	public void setCharacterStream(int parameterIndex, Reader reader, long length)
			throws SQLException {
		try
		{
			if (checkClosed())
	            return ;
	        
			if ( wrapperedStmt==null )
			{
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060 );
			}

			((com.pelvovex.cloudjdbc.PreparedStatement)wrapperedStmt).setCharacterStream(parameterIndex, reader, length);
		}
		catch (SQLException e )
		{
		}
		
	}
	
	/**
	 * Binds an existing Clob through the interface cast; SQLExceptions are dropped.
	 */
	public void setClob(int parameterIndex, Clob x) throws SQLException {
		try
		{
			if (checkClosed())
	            return;
	        
			if ( wrapperedStmt==null )
			{
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060 );
			}

			((PreparedStatement)wrapperedStmt).setClob(parameterIndex, x);
		}
		catch (SQLException e )
		{
		}
	}

	/**
	 * The Reader form casts to the driver class, whereas setNClob(int, Reader) uses the interface.
	 */
	public void setClob(int parameterIndex, Reader reader) throws SQLException {
		try
		{
			if (checkClosed())
	            return;
	        
			if ( wrapperedStmt==null )
			{
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060 );
			}

			((com.pelvovex.cloudjdbc.PreparedStatement)wrapperedStmt).setClob(parameterIndex, reader);
		}
		catch (SQLException e )
		{
		}
		
	}

	/**
	 * Casts to the driver class, so it needs a com.pelvovex.cloudjdbc.PreparedStatement underneath.
	 */
	public void setClob(int parameterIndex, Reader reader, long length)
			throws SQLException {
		// SQLExceptions end in the empty catch here, as in the other Clob setters.
		try
		{
			if (checkClosed())
	            return;
	        
			if ( wrapperedStmt==null )
			{
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060 );
			}

			((com.pelvovex.cloudjdbc.PreparedStatement)wrapperedStmt).setClob(parameterIndex, reader, length);
		}
		catch (SQLException e )
		{
		}
		
	}

	/**
	 * Binds without a Calendar, leaving time-zone handling to the driver's default; SQLExceptions
	 * are dropped.
	 */
	public void setDate(int parameterIndex, Date x) throws SQLException {
		try
		{
			if (checkClosed())
	            return;
	        
			if ( wrapperedStmt==null )
			{
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060 );
			}

			((PreparedStatement)wrapperedStmt).setDate(parameterIndex, x);
		}
		catch (SQLException e )
		{
		}
		
	}

	/**
	 * Passes cal through untouched, null included, so the driver decides how it shapes the stored
	 * date.
	 */
	public void setDate(int parameterIndex, Date x, Calendar cal)
			throws SQLException {
		try
		{
			if (checkClosed())
	            return;
	        
			if ( wrapperedStmt==null )
			{
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060 );
			}

			((PreparedStatement)wrapperedStmt).setDate(parameterIndex, x,cal);
		}
		catch (SQLException e )
		{
		}
		
	}

	/**
	 * Forwards the double unchanged; SQLExceptions are dropped.
	 */
	public void setDouble(int parameterIndex, double x) throws SQLException {
		try
		{
			if (checkClosed())
	            return;
	        
			if ( wrapperedStmt==null )
			{
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060 );
			}

			((PreparedStatement)wrapperedStmt).setDouble(parameterIndex, x);
		}
		catch (SQLException e )
		{
		}
	}

	/**
	 * Forwards the float unchanged; SQLExceptions are dropped.
	 */
	public void setFloat(int parameterIndex, float x) throws SQLException {
		try
		{
			if (checkClosed())
	            return;
	        
			if ( wrapperedStmt==null )
			{
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060 );
			}

			((PreparedStatement)wrapperedStmt).setFloat(parameterIndex, x);
		}
		catch (SQLException e )
		{
		}
	}

	/**
	 * One of the few setters whose catch rethrows, so an invalid index or a null statement
	 * surfaces to the caller here, unlike setLong or setShort.
	 */
	public void setInt(int parameterIndex, int x) throws SQLException {
		try
		{
			if (checkClosed())
	            return;
	        
			if ( wrapperedStmt==null )
			{
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060 );
			}

			((PreparedStatement)wrapperedStmt).setInt(parameterIndex, x);
		}
		catch (SQLException e )
		{
			throw e;
		}
	}

	/**
	 * Unlike setInt, this setter drops SQLExceptions, so binding a long to a bad index returns
	 * normally.
	 */
	public void setLong(int parameterIndex, long x) throws SQLException {
		try
		{
			if (checkClosed())
	            return;
	        
			if ( wrapperedStmt==null )
			{
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060 );
			}

			((PreparedStatement)wrapperedStmt).setLong(parameterIndex, x);
		}
		catch (SQLException e )
		{
		}
	}

	/**
	 * Driver class cast with no length; SQLExceptions are dropped.
	 */
	public void setNCharacterStream(int parameterIndex, Reader value)
			throws SQLException {
		try
		{
			if (checkClosed())
	            return;
	        
			if ( wrapperedStmt==null )
			{
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060 );
			}

			((com.pelvovex.cloudjdbc.PreparedStatement)wrapperedStmt).setNCharacterStream(parameterIndex, value);
		}
		catch (SQLException e )
		{
		}
		
	}

	/**
	 * Driver class cast with a long length; SQLExceptions are dropped.
	 */
	public void setNCharacterStream(int parameterIndex, Reader value,
			long length) throws SQLException {
		try
		{
			if (checkClosed())
	            return;
	        
			if ( wrapperedStmt==null )
			{
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060 );
			}

			((com.pelvovex.cloudjdbc.PreparedStatement)wrapperedStmt).setNCharacterStream(parameterIndex, value, length);
		}
		catch (SQLException e )
		{
		}
		
	}

	/**
	 * Binds an existing NClob through the interface cast; SQLExceptions are dropped.
	 */
	public void setNClob(int parameterIndex, NClob value) throws SQLException {
		try
		{
			if (checkClosed())
	            return;
	        
			if ( wrapperedStmt==null )
			{
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060 );
			}

			((PreparedStatement)wrapperedStmt).setNClob(parameterIndex, value);
		}
		catch (SQLException e )
		{
		}
		
	}

	/**
	 * Interface cast, unlike the matching setClob(int, Reader), which needs the driver class.
	 */
	public void setNClob(int parameterIndex, Reader reader) throws SQLException {
		try
		{
			if (checkClosed())
	            return;
	        
			if ( wrapperedStmt==null )
			{
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060 );
			}

			((PreparedStatement)wrapperedStmt).setNClob(parameterIndex, reader);
		}
		catch (SQLException e )
		{
		}
		
	}

	/**
	 * Interface cast, unlike the three-argument setClob, which casts to the driver class.
	 */
	public void setNClob(int parameterIndex, Reader reader, long length)
			throws SQLException {
		try
		{
			if (checkClosed())
	            return;
	        
			if ( wrapperedStmt==null )
			{
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060 );
			}

			((PreparedStatement)wrapperedStmt).setNClob(parameterIndex, reader, length);
		}
		catch (SQLException e )
		{
		}
		
	}

	/**
	 * Casts to the driver class even though setNString is declared on the java.sql interface;
	 * SQLExceptions are dropped.
	 */
	public void setNString(int parameterIndex, String value) throws SQLException {
		try
		{
			if (checkClosed())
	            return;
	        
			if ( wrapperedStmt==null )
			{
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060 );
			}

			((com.pelvovex.cloudjdbc.PreparedStatement)wrapperedStmt).setNString(parameterIndex, value);
		}
		catch (SQLException e )
		{
		}
	}

	/**
	 * Rethrows SQLExceptions, so binding NULL to an invalid index is reported; the three-argument
	 * form below drops them.
	 */
	public void setNull(int parameterIndex, int sqlType) throws SQLException {
		try
		{
			if (checkClosed())
	            return;
	        
			if ( wrapperedStmt==null )
			{
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060 );
			}

			((PreparedStatement)wrapperedStmt).setNull(parameterIndex, sqlType);
		}
		catch (SQLException e )
		{
			throw e;
		}
	}

	/**
	 * Drops SQLExceptions, unlike the two-argument setNull, so a bad typeName or index returns
	 * normally.
	 */
	public void setNull(int parameterIndex, int sqlType, String typeName)
			throws SQLException {
		try
		{
			if (checkClosed())
	            return;
	        
			if ( wrapperedStmt==null )
			{
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060 );
			}

			((PreparedStatement)wrapperedStmt).setNull(parameterIndex, sqlType, typeName);
		}
		catch (SQLException e )
		{
		}
		
	}

	/**
	 * The driver picks the SQL type from the value it receives; SQLExceptions are rethrown to the
	 * caller.
	 */
	public void setObject(int parameterIndex, Object x) throws SQLException {
		try
		{
			if (checkClosed())
	            return;
	        
			if ( wrapperedStmt==null )
			{
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060 );
			}

			((PreparedStatement)wrapperedStmt).setObject(parameterIndex, x);
		}
		catch (SQLException e )
		{
			throw e;
		}
	}

	/**
	 * With an explicit target type, errors are dropped rather than rethrown as in the two-argument
	 * form, so a failed conversion returns normally.
	 */
	public void setObject(int parameterIndex, Object x, int targetSqlType)
			throws SQLException {
		try
		{
			if (checkClosed())
	            return;
	        
			if ( wrapperedStmt==null )
			{
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060 );
			}

			((PreparedStatement)wrapperedStmt).setObject(parameterIndex, x,targetSqlType);
		}
		catch (SQLException e )
		{
		}
		
	}

	/**
	 * scaleOrLength is forwarded untouched to the driver; SQLExceptions are dropped.
	 */
	public void setObject(int parameterIndex, Object x, int targetSqlType,
			int scaleOrLength) throws SQLException {
		try
		{
			if (checkClosed())
	            return;
	        
			if ( wrapperedStmt==null )
			{
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060 );
			}

			((PreparedStatement)wrapperedStmt).setObject(parameterIndex, x,targetSqlType,scaleOrLength);
		}
		catch (SQLException e )
		{
		}
		
	}

	/**
	 * Forwards the Ref through the interface cast; SQLExceptions are dropped.
	 */
	public void setRef(int parameterIndex, Ref x) throws SQLException {
		try
		{
			if (checkClosed())
	            return;
	        
			if ( wrapperedStmt==null )
			{
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060 );
			}

			((PreparedStatement)wrapperedStmt).setRef(parameterIndex, x);
		}
		catch (SQLException e )
		{
		}
		
	}

	/**
	 * Forwards the RowId through the interface cast; SQLExceptions are dropped.
	 */
	public void setRowId(int parameterIndex, RowId x) throws SQLException {
		try
		{
			if (checkClosed())
	            return;
	        
			if ( wrapperedStmt==null )
			{
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060 );
			}

			((PreparedStatement)wrapperedStmt).setRowId(parameterIndex, x);
		}
		catch (SQLException e )
		{
		}
		
	}

	/**
	 * Forwards the SQLXML object through the interface cast; SQLExceptions are dropped.
	 */
	public void setSQLXML(int parameterIndex, SQLXML xmlObject)
			throws SQLException {
		try
		{
			if (checkClosed())
	            return;
	        
			if ( wrapperedStmt==null )
			{
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060 );
			}

			((PreparedStatement)wrapperedStmt).setSQLXML(parameterIndex, xmlObject);
		}
		catch (SQLException e )
		{
		}
		
	}

	/**
	 * Forwards the short unchanged; unlike setInt, it drops SQLExceptions.
	 */
	public void setShort(int parameterIndex, short x) throws SQLException {
		try
		{
			if (checkClosed())
	            return;
	        
			if ( wrapperedStmt==null )
			{
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060 );
			}

			((PreparedStatement)wrapperedStmt).setShort(parameterIndex, x);
		}
		catch (SQLException e )
		{
		}
	}

	/**
	 * Rethrows, so failures when binding a string surface to the caller; setNString drops them
	 * instead.
	 */
	public void setString(int parameterIndex, String x) throws SQLException {
		try
		{
			if (checkClosed())
	            return;
	        
			if ( wrapperedStmt==null )
			{
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060 );
			}

			((PreparedStatement)wrapperedStmt).setString(parameterIndex, x);
		}
		catch (SQLException e )
		{
			throw e;
		}
	}

	/**
	 * Binds without a Calendar; SQLExceptions are dropped.
	 */
	public void setTime(int parameterIndex, Time x) throws SQLException {
		try
		{
			if (checkClosed())
	            return;
	        
			if ( wrapperedStmt==null )
			{
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060 );
			}

			((PreparedStatement)wrapperedStmt).setTime(parameterIndex, x);
		}
		catch (SQLException e )
		{
		}
		
	}

	/**
	 * Forwards cal untouched, null included; SQLExceptions are dropped.
	 */
	public void setTime(int parameterIndex, Time x, Calendar cal)
			throws SQLException {
		try
		{
			if (checkClosed())
	            return;
	        
			if ( wrapperedStmt==null )
			{
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060 );
			}

			((PreparedStatement)wrapperedStmt).setTime(parameterIndex, x,cal);
		}
		catch (SQLException e )
		{
		}
		
	}

	/**
	 * The two-argument form rethrows SQLExceptions, while the Calendar form below drops them.
	 */
	public void setTimestamp(int parameterIndex, Timestamp x)
			throws SQLException {
		try
		{
			if (checkClosed())
	            return;
	        
			if ( wrapperedStmt==null )
			{
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060 );
			}

			((PreparedStatement)wrapperedStmt).setTimestamp(parameterIndex, x);
		}
		catch (SQLException e )
		{
			throw e;
		}
		
	}

	/**
	 * Forwards cal untouched; unlike the two-argument form, it drops SQLExceptions.
	 */
	public void setTimestamp(int parameterIndex, Timestamp x, Calendar cal)
			throws SQLException {
		try
		{
			if (checkClosed())
	            return;
	        
			if ( wrapperedStmt==null )
			{
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060 );
			}

			((PreparedStatement)wrapperedStmt).setTimestamp(parameterIndex, x,cal);
		}
		catch (SQLException e )
		{
		}
		
	}

	/**
	 * Forwards the URL through the interface cast; SQLExceptions are dropped.
	 */
	public void setURL(int parameterIndex, URL x) throws SQLException {
		try
		{
			if (checkClosed())
	            return;
	        
			if ( wrapperedStmt==null )
			{
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060 );
			}

			((PreparedStatement)wrapperedStmt).setURL(parameterIndex, x);
		}
		catch (SQLException e )
		{
		}
		
	}

	/**
	 * Forwards the deprecated JDBC setUnicodeStream through the interface cast with the int
	 * length; SQLExceptions are dropped.
	 */
	public void setUnicodeStream(int parameterIndex, InputStream x, int length)
			throws SQLException {
		try
		{
			if (checkClosed())
	            return;
	        
			if ( wrapperedStmt==null )
			{
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060 );
			}

			((PreparedStatement)wrapperedStmt).setUnicodeStream(parameterIndex, x, length);
		}
		catch (SQLException e )
		{
		} 
	}

}
