/*
 * Wraps a pooled PreparedStatement so that each JDBC call passes through one guard before it
 * reaches the delegate held in the inherited wrapperedStmt field. Each overridden method first
 * asks checkClosed from StatementWrapper. When that reports true, the call returns early with a
 * neutral value (nothing, false, null or -1) and never touches the delegate. Otherwise a null
 * delegate raises an SQLException built by Error.createSQLException from operEx and code 50060
 * inside the try, and a non-null delegate receives the call unchanged. Some methods cast to the
 * java.sql interface and others to the driver's own PreparedStatement class, so those need the
 * delegate to be that driver class.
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
 * Adds the PreparedStatement operations on top of StatementWrapper, which supplies the closed
 * check, the delegate field and the connection references passed through the constructor; the only
 * state declared here is the operEx message.
 */
public class PreparedStatementWrapper extends StatementWrapper implements
		PreparedStatement {
	/**
	 * Message for the SQLException raised when an open wrapper has no delegate; its leading
	 * [E50060] tag matches the numeric code 50060 passed with it to createSQLException.
	 */
	String operEx = "[E50060]\u64cd\u4f5c\u5bf9\u8c61Statement\u5df2\u5173\u95ed";
	/**
	 * The constructor is package-private, so only classes in com.pelvovex.pool can build this wrapper.
	 * The connection wrapper, the pooled connection and the delegate statement are all handed
	 * straight to StatementWrapper.
	 */
	PreparedStatementWrapper(ConnectionWrapper cw, XgPooledConnection xpc,
			PreparedStatement pst) {
		// Nothing else is set here; operEx gets its value from its field initialiser, which Java
		// runs after super returns.
		super(cw, xpc, pst);
	}

	/**
	 * Queues the delegate's current parameter values as one batch entry. When checkClosed reports
	 * true, nothing is queued and no exception is raised.
	 */
	@Override
	public void addBatch() throws SQLException {
		try {
			if (checkClosed())
				return;
			// The null check comes after the closed check, so a closed wrapper with a null
			// delegate returns quietly instead of throwing.
			if (wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr()
						+ 50060, 50060);
			((PreparedStatement) wrapperedStmt).addBatch();
		} catch (SQLException e) {
			// The same exception object is rethrown, so both the null-delegate error and any
			// delegate failure reach the caller with their original code and message.
			throw e;
		
		}
	}

	/**
	 * Clears the values bound on the delegate so the same statement can be bound again before the
	 * next execute; the guard order matches addBatch.
	 */
	@Override
	public void clearParameters() throws SQLException {

		try {
			if (checkClosed())
				return;
			if (wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr()
						+ 50060, 50060);
			((PreparedStatement) wrapperedStmt).clearParameters();
		} catch (SQLException e) {
			throw e;
		
		}
	}

	/**
	 * Runs the delegate through the java.sql interface and returns its flag as is; under the JDBC
	 * contract it is true when the first result is a ResultSet.
	 */
	@Override
	public boolean execute() throws SQLException {

		try {
			// When the wrapper is closed, the result is false. A delegate failure is passed on to
			// the caller by the catch below.
			if (checkClosed())
				return false;
			// An open wrapper with no delegate gets error 50060 here rather than a
			// NullPointerException from the cast call below.
			if (wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr()
						+ 50060, 50060);
			return (((PreparedStatement) wrapperedStmt).execute());
		} catch (SQLException e) {
			throw e;
		}
	}

	/**
	 * Returns whatever ResultSet the driver statement produces, without wrapping it in a pool
	 * class.
	 */
	@Override
	public ResultSet executeQuery() throws SQLException {
		try {
			// When the wrapper is closed, the result is null instead of a ResultSet, so callers
			// must check for null before reading rows. The catch below rethrows delegate failures.
			if (checkClosed())
				return null;
			if (wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr()
						+ 50060, 50060);
			// The cast targets the driver's own com.pelvovex.cloudjdbc.PreparedStatement class, not
			// the java.sql interface. The wrapped statement must be an instance of that class. Any
			// other implementation raises ClassCastException, which the catch below does not
			// intercept because it handles only SQLException.
			ResultSet rs = ((com.pelvovex.cloudjdbc.PreparedStatement) wrapperedStmt)
					.executeQuery();
			return rs;
		} catch (SQLException e) {
			throw e;
		}

	}

	/**
	 * Runs the bound statement through the java.sql interface and returns the delegate's count as
	 * is.
	 */
	@Override
	public int executeUpdate() throws SQLException {

		try {
			// When the wrapper is closed, the result is -1. The catch below rethrows delegate failures.
			// A real row count from the delegate is zero or more, so any negative result means the
			// delegate did not complete.
			if (checkClosed())
				return -1;
			if (wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr()
						+ 50060, 50060);
			return (((PreparedStatement) wrapperedStmt).executeUpdate());
		} catch (SQLException e) {
			throw e;
		}

	}

	/**
	 * The guard is inverted here: the delegate call sits inside the non-null branch and the error
	 * is the fall-through, with the same outcome as the other methods.
	 */
	@Override
	public ResultSetMetaData getMetaData() throws SQLException {
		try {
			// When the wrapper is closed, the result is null. The catch rethrows delegate
			// failures.
			if (checkClosed())
				return null;
			if (wrapperedStmt != null)
				return ((PreparedStatement) wrapperedStmt).getMetaData();
			// Reached only when the wrapper is open and the delegate is null.
			throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr()
					+ 50060, 50060);
		} catch (SQLException e) {
			throw e;
		}
	}

	/**
	 * Returns the delegate's description of the statement's placeholders. When checkClosed reports
	 * true the result is null, the same closed value getMetaData uses.
	 */
	@Override
	public ParameterMetaData getParameterMetaData() throws SQLException {
		try {
			if (checkClosed())
				return null;
			if (wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr()
						+ 50060, 50060);
			return (((PreparedStatement) wrapperedStmt).getParameterMetaData());
		} catch (SQLException e) {
			throw e;
		}
	}

	/**
	 * Binds an Array through the java.sql interface. parameterIndex goes on unchecked, so only the
	 * delegate decides which indexes are valid; JDBC numbers them from 1.
	 */
	@Override
	public void setArray(int parameterIndex, Array x) throws SQLException {

		try {
			if (checkClosed())
				return;
			if (wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr()
						+ 50060, 50060);
			((PreparedStatement) wrapperedStmt).setArray(parameterIndex, x);
		} catch (SQLException e) {
		
		}
	}

	/**
	 * This length-free overload casts to the driver class, unlike the int-length one below. A
	 * delegate of another class raises ClassCastException, which is unchecked and so escapes the
	 * SQLException catch.
	 */
	@Override
	public void setAsciiStream(int parameterIndex, InputStream x)
			throws SQLException {

		try {
			if (checkClosed())
				return;
			if (wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr()
						+ 50060, 50060);
			((com.pelvovex.cloudjdbc.PreparedStatement) wrapperedStmt)
					.setAsciiStream(parameterIndex, x);
		} catch (SQLException e) {
		
		}
	}

	/**
	 * The int-length form uses the java.sql interface, so any PreparedStatement delegate can serve
	 * it; length is passed on without a range check.
	 */
	@Override
	public void setAsciiStream(int parameterIndex, InputStream x, int length)
			throws SQLException {
			try {
				if (checkClosed())
					return;
				if (wrapperedStmt == null)
					throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr()
							+ 50060, 50060);
				((PreparedStatement) wrapperedStmt).setAsciiStream(parameterIndex, x, length);
			} catch (SQLException e) {
			
			}
	}

	/**
	 * The long-length form casts to the driver class, like the length-free form.
	 */
	@Override
	public void setAsciiStream(int parameterIndex, InputStream x, long length)
			throws SQLException {
			try {
				if (checkClosed())
					return;
				if (wrapperedStmt == null)
					throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr()
							+ 50060, 50060);
				((com.pelvovex.cloudjdbc.PreparedStatement) wrapperedStmt)
						.setAsciiStream(parameterIndex, x, length);
			} catch (SQLException e) {
			
			}
	}

	/**
	 * A null BigDecimal is passed straight to the delegate; the wrapper does no conversion or
	 * scale handling of its own.
	 */
	@Override
	public void setBigDecimal(int parameterIndex, BigDecimal x)
			throws SQLException {
		try {
			if (checkClosed())
				return;
			if (wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr()
						+ 50060, 50060);
			((PreparedStatement) wrapperedStmt).setBigDecimal(parameterIndex, x);
		} catch (SQLException e) {
		}

	}

	/**
	 * The cast is to the driver class. The wrapped statement must be a
	 * com.pelvovex.cloudjdbc.PreparedStatement or this throws ClassCastException.
	 */
	@Override
	public void setBinaryStream(int parameterIndex, InputStream x)
			throws SQLException {

		try {
			if (checkClosed())
				return;
			if (wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr()
						+ 50060, 50060);
			((com.pelvovex.cloudjdbc.PreparedStatement) wrapperedStmt)
					.setBinaryStream(parameterIndex, x);
		} catch (SQLException e) {
		
		}
	}

	/**
	 * Of the three setBinaryStream overloads, only this int-length one uses the java.sql cast; the
	 * other two need the driver class.
	 */
	@Override
	public void setBinaryStream(int parameterIndex, InputStream x, int length)
			throws SQLException {

		try {
			if (checkClosed())
				return;
			if (wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr()
						+ 50060, 50060);
			((PreparedStatement) wrapperedStmt).setBinaryStream(parameterIndex,
					x, length);
		} catch (SQLException e) {
		
		}
	}

	/**
	 * The length stays a long on the way to the driver statement, so a value above
	 * Integer.MAX_VALUE, for example 3000000000, arrives intact.
	 */
	@Override
	public void setBinaryStream(int parameterIndex, InputStream x, long length)
			throws SQLException {
		try {
			if (checkClosed())
				return;
			if (wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr()
						+ 50060, 50060);
			((com.pelvovex.cloudjdbc.PreparedStatement) wrapperedStmt)
					.setBinaryStream(parameterIndex, x, length);
		} catch (SQLException e) {
		
		}
	}

	/**
	 * Binds an existing Blob through the java.sql interface, while the two InputStream overloads
	 * below go through the driver class.
	 */
	@Override
	public void setBlob(int parameterIndex, Blob x) throws SQLException {

		
		try {
			if (checkClosed())
				return;
			if (wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr()
						+ 50060, 50060);
			((PreparedStatement) wrapperedStmt).setBlob(parameterIndex, x);
		} catch (SQLException e) {
		
		}
	}

	/**
	 * The stream is handed to the driver statement as is. This wrapper neither reads nor closes
	 * it.
	 */
	@Override
	public void setBlob(int parameterIndex, InputStream inputStream)
			throws SQLException {
		try {
			if (checkClosed())
				return;
			if (wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr()
						+ 50060, 50060);
			((com.pelvovex.cloudjdbc.PreparedStatement) wrapperedStmt).setBlob(
					parameterIndex, inputStream);
		} catch (SQLException e) {
		
		}
	}

	/**
	 * Same driver-class path as the overload above, with an explicit long length forwarded
	 * unchanged.
	 */
	@Override
	public void setBlob(int parameterIndex, InputStream inputStream, long length)
			throws SQLException {

		try {
			if (checkClosed())
				return;
			if (wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr()
						+ 50060, 50060);
			((com.pelvovex.cloudjdbc.PreparedStatement) wrapperedStmt).setBlob(
					parameterIndex, inputStream, length);
		} catch (SQLException e) {
		
		}
	}

	/**
	 * Primitive values such as this boolean cannot be null, so the wrapper has nothing to check on
	 * the value itself before forwarding.
	 */
	@Override
	public void setBoolean(int parameterIndex, boolean x) throws SQLException {
		try {
			if (checkClosed())
				return;
			if (wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr()
						+ 50060, 50060);
			((PreparedStatement) wrapperedStmt).setBoolean(parameterIndex, x);
		} catch (SQLException e) {
		
		}
	}

	@Override
	public void setByte(int parameterIndex, byte x) throws SQLException {
		try {
			if (checkClosed())
				return;
			if (wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr()
						+ 50060, 50060);
			((PreparedStatement) wrapperedStmt).setByte(parameterIndex, x);
		} catch (SQLException e) {
		
		}
	}

	/**
	 * The array reference is forwarded without a copy here, so what is stored depends on when the
	 * delegate reads the bytes.
	 */
	@Override
	public void setBytes(int parameterIndex, byte[] x) throws SQLException {
		try {
			if (checkClosed())
				return;
			if (wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr()
						+ 50060, 50060);
			((PreparedStatement) wrapperedStmt).setBytes(parameterIndex, x);
		} catch (SQLException e) {
		
		}
	}

	/**
	 * A Reader without a length goes through the driver-class cast and fails with
	 * ClassCastException for any other delegate class.
	 */
	@Override
	public void setCharacterStream(int parameterIndex, Reader reader)
			throws SQLException {
		try {
			if (checkClosed())
				return;
			if (wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr()
						+ 50060, 50060);
			((com.pelvovex.cloudjdbc.PreparedStatement) wrapperedStmt)
					.setCharacterStream(parameterIndex, reader);
		} catch (SQLException e) {
		
		}
	}

	/**
	 * The int-length Reader form uses the java.sql interface, unlike its two neighbours.
	 */
	@Override
	public void setCharacterStream(int parameterIndex, Reader reader, int length)
			throws SQLException {
		try {
			if (checkClosed())
				return;
			if (wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr()
						+ 50060, 50060);
			((PreparedStatement) wrapperedStmt).setCharacterStream(
					parameterIndex, reader, length);
		} catch (SQLException e) {
		
		}
	}

	/**
	 * The long-length Reader form casts to the driver class, as the length-free form does.
	 */
	@Override
	public void setCharacterStream(int parameterIndex, Reader reader, long length)
			throws SQLException {
		try {
			if (checkClosed())
				return;
			if (wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr()
						+ 50060, 50060);
			((com.pelvovex.cloudjdbc.PreparedStatement) wrapperedStmt)
					.setCharacterStream(parameterIndex, reader, length);
		} catch (SQLException e) {
		
		}
	}

	/**
	 * A ready-made Clob is bound through the java.sql interface; the Reader overloads that follow
	 * use the driver class.
	 */
	@Override
	public void setClob(int parameterIndex, Clob x) throws SQLException {

		try {
			if (checkClosed())
				return;
			if (wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr()
						+ 50060, 50060);
			((PreparedStatement) wrapperedStmt).setClob(parameterIndex, x);
		} catch (SQLException e) {
		
		}
	}

	/**
	 * The Reader is passed to the driver statement with no length, leaving the delegate to decide
	 * how much to read.
	 */
	@Override
	public void setClob(int parameterIndex, Reader reader) throws SQLException {
		try {
			if (checkClosed())
				return;
			if (wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr()
						+ 50060, 50060);
			((com.pelvovex.cloudjdbc.PreparedStatement) wrapperedStmt).setClob(
					parameterIndex, reader);
		} catch (SQLException e) {
		
		}
	}

	/**
	 * Driver-class path with an explicit long length forwarded unchanged.
	 */
	@Override
	public void setClob(int parameterIndex, Reader reader, long length)
			throws SQLException {
		try {
			if (checkClosed())
				return;
			if (wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr()
						+ 50060, 50060);
			((com.pelvovex.cloudjdbc.PreparedStatement) wrapperedStmt).setClob(
					parameterIndex, reader, length);
		} catch (SQLException e) {
		
		}
	}

	/**
	 * Without a Calendar the JDBC contract uses the virtual machine's default time zone, so
	 * results can differ between hosts.
	 */
	@Override
	public void setDate(int parameterIndex, Date x) throws SQLException {
		try {
			if (checkClosed())
				return;
			if (wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr()
						+ 50060, 50060);
			((PreparedStatement) wrapperedStmt).setDate(parameterIndex, x);
		} catch (SQLException e) {
		
		}
	}

	/**
	 * The Calendar is forwarded untouched; the delegate uses it to interpret the date's time zone.
	 */
	@Override
	public void setDate(int parameterIndex, Date x, Calendar cal)
			throws SQLException {
		try {
			if (checkClosed())
				return;
			if (wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr()
						+ 50060, 50060);
			((PreparedStatement) wrapperedStmt).setDate(parameterIndex, x, cal);
		} catch (SQLException e) {
		
		}
	}

	@Override
	public void setDouble(int parameterIndex, double x) throws SQLException {
		try {
			if (checkClosed())
				return;
			if (wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr()
						+ 50060, 50060);
			((PreparedStatement) wrapperedStmt).setDouble(parameterIndex, x);
		} catch (SQLException e) {
		
		}
	}

	/**
	 * Float and double values pass through with no rounding by the wrapper; any narrowing to the
	 * column type happens in the delegate or the database.
	 */
	@Override
	public void setFloat(int parameterIndex, float x) throws SQLException {
		try {
			if (checkClosed())
				return;
			if (wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr()
						+ 50060, 50060);
			((PreparedStatement) wrapperedStmt).setFloat(parameterIndex, x);
		} catch (SQLException e) {
		
		}
	}

	/**
	 * The catch rethrows, so the null-delegate error and any delegate failure, such as a
	 * parameterIndex with no placeholder, reach the caller.
	 */
	@Override
	public void setInt(int parameterIndex, int x) throws SQLException {

		try {
			if (checkClosed())
				return;
			if (wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr()
						+ 50060, 50060);
			((PreparedStatement) wrapperedStmt).setInt(parameterIndex, x);
		} catch (SQLException e) {
			throw e;
		
		}
	}

	@Override
	public void setLong(int parameterIndex, long x) throws SQLException {
		try {
			if (checkClosed())
				return;
			if (wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr()
						+ 50060, 50060);
			((PreparedStatement) wrapperedStmt).setLong(parameterIndex, x);
		} catch (SQLException e) {
		
		}
	}

	/**
	 * Both setNCharacterStream overloads cast to the driver class, so the delegate must be a
	 * com.pelvovex.cloudjdbc.PreparedStatement.
	 */
	@Override
	public void setNCharacterStream(int parameterIndex, Reader value)
			throws SQLException {

		try {
			if (checkClosed())
				return;
			if (wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr()
						+ 50060, 50060);
			((com.pelvovex.cloudjdbc.PreparedStatement) wrapperedStmt)
					.setNCharacterStream(parameterIndex, value);
		} catch (SQLException e) {
		
		}
	}

	/**
	 * The long length is forwarded unchanged alongside the Reader.
	 */
	@Override
	public void setNCharacterStream(int parameterIndex, Reader value, long length)
			throws SQLException {
		try {
			if (checkClosed())
				return;
			if (wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr()
						+ 50060, 50060);
			((com.pelvovex.cloudjdbc.PreparedStatement) wrapperedStmt)
					.setNCharacterStream(parameterIndex, value, length);
		} catch (SQLException e) {
		
		}
	}

	/**
	 * Binds an NClob through the java.sql interface.
	 */
	@Override
	public void setNClob(int parameterIndex, NClob value) throws SQLException {
		try {
			if (checkClosed())
				return;
			if (wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr()
						+ 50060, 50060);
			((PreparedStatement) wrapperedStmt).setNClob(parameterIndex, value);
		} catch (SQLException e) {
		
		}
	}

	/**
	 * Unlike the Reader overloads of setClob, the NClob Reader forms use the java.sql interface,
	 * so any PreparedStatement delegate can serve them.
	 */
	@Override
	public void setNClob(int parameterIndex, Reader reader) throws SQLException {

		try {
			if (checkClosed())
				return;
			if (wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr()
						+ 50060, 50060);
			((PreparedStatement) wrapperedStmt).setNClob(parameterIndex, reader);
		} catch (SQLException e) {
		
		}
	}

	/**
	 * Same java.sql path as the overload above, with an explicit long length.
	 */
	@Override
	public void setNClob(int parameterIndex, Reader reader, long length)
			throws SQLException {

		try {
			if (checkClosed())
				return;
			if (wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr()
						+ 50060, 50060);
			((PreparedStatement) wrapperedStmt).setNClob(parameterIndex, reader,
					length);
		} catch (SQLException e) {
		
		}
	}

	/**
	 * setNString casts to the driver class, so a delegate of any other class raises
	 * ClassCastException, which is not caught here.
	 */
	@Override
	public void setNString(int parameterIndex, String value) throws SQLException {
		try {
			if (checkClosed())
				return;
			if (wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr()
						+ 50060, 50060);
			((com.pelvovex.cloudjdbc.PreparedStatement) wrapperedStmt).setNString(
					parameterIndex, value);
		} catch (SQLException e) {
		
		}
	}

	/**
	 * sqlType is a java.sql.Types constant passed on unchanged. The catch rethrows, so a type the
	 * delegate rejects reaches the caller.
	 */
	@Override
	public void setNull(int parameterIndex, int sqlType) throws SQLException {
		try {
			if (checkClosed())
				return;
			if (wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr()
						+ 50060, 50060);
			((PreparedStatement) wrapperedStmt).setNull(parameterIndex, sqlType);
		} catch (SQLException e) {
			throw e;
		
		}
	}

	/**
	 * The extra typeName is forwarded for user-defined and REF types; the wrapper does not check
	 * it.
	 */
	@Override
	public void setNull(int parameterIndex, int sqlType, String typeName)
			throws SQLException {
		try {
			if (checkClosed())
				return;
			if (wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr()
						+ 50060, 50060);
			((PreparedStatement) wrapperedStmt).setNull(parameterIndex, sqlType,
					typeName);
		} catch (SQLException e) {
		
		}
	}

	/**
	 * The delegate chooses the SQL type from the Java class of x. The catch rethrows, so a class
	 * it cannot map reaches the caller.
	 */
	@Override
	public void setObject(int parameterIndex, Object x) throws SQLException {
		try {
			if (checkClosed())
				return;
			if (wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr()
						+ 50060, 50060);
			((PreparedStatement) wrapperedStmt).setObject(parameterIndex, x);
		} catch (SQLException e) {
			throw e;
		
		}
	}

	/**
	 * targetSqlType is forwarded as given; the wrapper does no type mapping of its own.
	 */
	@Override
	public void setObject(int parameterIndex, Object x, int targetSqlType)
			throws SQLException {
			try {
				if (checkClosed())
					return;
				if (wrapperedStmt == null)
					throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr()
							+ 50060, 50060);
				((PreparedStatement) wrapperedStmt).setObject(parameterIndex, x,
						targetSqlType);
			} catch (SQLException e) {
			
			}
	}

	/**
	 * Under JDBC, scaleOrLength is the count of decimal digits for numeric targets and the length
	 * for stream or reader values; it is forwarded unchanged.
	 */
	@Override
	public void setObject(int parameterIndex, Object x, int targetSqlType,
			int scaleOrLength) throws SQLException {
			try {
				if (checkClosed())
					return;
				if (wrapperedStmt == null)
					throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr()
							+ 50060, 50060);
				((PreparedStatement) wrapperedStmt).setObject(parameterIndex, x,
						targetSqlType, scaleOrLength);
			} catch (SQLException e) {
			
			}
	}

	/**
	 * Binds a Ref through the java.sql interface.
	 */
	@Override
	public void setRef(int parameterIndex, Ref x) throws SQLException {
		try {
			if (checkClosed())
				return;
			if (wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr()
						+ 50060, 50060);
			((PreparedStatement) wrapperedStmt).setRef(parameterIndex, x);
		} catch (SQLException e) {
		
		}
	}

	/**
	 * The RowId goes to the delegate through the java.sql interface, so it must be one that the
	 * delegate's driver understands.
	 */
	@Override
	public void setRowId(int parameterIndex, RowId x) throws SQLException {
				try {
					if (checkClosed())
						return;
					if (wrapperedStmt == null)
						throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr()
								+ 50060, 50060);
					((PreparedStatement) wrapperedStmt).setRowId(parameterIndex,
							x);
				} catch (SQLException e) {
				
				}
	}

	/**
	 * The SQLXML object is forwarded unchanged through the java.sql interface.
	 */
	@Override
	public void setSQLXML(int parameterIndex, SQLXML xmlObject)
			throws SQLException {
				try {
					if (checkClosed())
						return;
					if (wrapperedStmt == null)
						throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr()
								+ 50060, 50060);
					((PreparedStatement) wrapperedStmt).setSQLXML(parameterIndex,
							xmlObject);
				} catch (SQLException e) {
				
				}
	}

	@Override
	public void setShort(int parameterIndex, short x) throws SQLException {
				try {
					if (checkClosed())
						return;
					if (wrapperedStmt == null)
						throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr()
								+ 50060, 50060);
					((PreparedStatement) wrapperedStmt).setShort(parameterIndex, x);
				} catch (SQLException e) {
				
				}
	}

	/**
	 * The catch rethrows, so the null-delegate error and delegate failures from binding the String
	 * reach the caller.
	 */
	@Override
	public void setString(int parameterIndex, String x) throws SQLException {
				try {
					if (checkClosed())
						return;
					if (wrapperedStmt == null)
						throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr()
								+ 50060, 50060);
					((PreparedStatement) wrapperedStmt).setString(parameterIndex,
							x);
				} catch (SQLException e) {
					throw e;
				
				}
	}

	/**
	 * Without a Calendar the time is read in the default time zone, per the JDBC contract.
	 */
	@Override
	public void setTime(int parameterIndex, Time x) throws SQLException {
				try {
					if (checkClosed())
						return;
					if (wrapperedStmt == null)
						throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr()
								+ 50060, 50060);
					((PreparedStatement) wrapperedStmt).setTime(parameterIndex, x);
				} catch (SQLException e) {
				
				}
	}

	/**
	 * The Calendar is forwarded so the delegate can apply its time zone when it stores the time.
	 */
	@Override
	public void setTime(int parameterIndex, Time x, Calendar cal)
			throws SQLException {
		try {
			if (checkClosed())
				return;
			if (wrapperedStmt == null)
				throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr()
						+ 50060, 50060);
			((PreparedStatement) wrapperedStmt)
					.setTime(parameterIndex, x, cal);
		} catch (SQLException e) {
		
		}
	}

	/**
	 * The catch rethrows, so failures from binding the Timestamp reach the caller, as they do for
	 * setString.
	 */
	@Override
	public void setTimestamp(int parameterIndex, Timestamp x)
			throws SQLException {
				try {
					if (checkClosed())
						return;
					if (wrapperedStmt == null)
						throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr()
								+ 50060, 50060);
					((PreparedStatement) wrapperedStmt).setTimestamp(parameterIndex,
							x);
				} catch (SQLException e) {
					throw e;
				
				}
	}

	/**
	 * The Calendar version uses the java.sql interface, with the Calendar passed on untouched.
	 */
	@Override
	public void setTimestamp(int parameterIndex, Timestamp x, Calendar cal)
			throws SQLException {
				try {
					if (checkClosed())
						return;
					if (wrapperedStmt == null)
						throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr()
								+ 50060, 50060);
					((PreparedStatement) wrapperedStmt).setTimestamp(parameterIndex,
							x, cal);
				} catch (SQLException e) {
				
				}
	}

	/**
	 * Forwards the URL object itself; the wrapper does not convert it to a string.
	 */
	@Override
	public void setURL(int parameterIndex, URL x) throws SQLException {
				try {
					if (checkClosed())
						return;
					if (wrapperedStmt == null)
						throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr()
								+ 50060, 50060);
					((PreparedStatement) wrapperedStmt).setURL(parameterIndex, x);
				} catch (SQLException e) {
			
				}
	}

	/**
	 * setUnicodeStream is deprecated in the JDBC interface; it is still forwarded through the
	 * java.sql cast, so whether it works depends on the delegate.
	 */
	@Override
	public void setUnicodeStream(int parameterIndex, InputStream x, int length)
			throws SQLException {
				try {
					if (checkClosed())
						return;
					if (wrapperedStmt == null)
						throw com.pelvovex.cloudjdbc.Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr()
								+ 50060, 50060);
					((PreparedStatement) wrapperedStmt).setUnicodeStream(
							parameterIndex, x, length);
				} catch (SQLException e) {
				
				}
	}

}
