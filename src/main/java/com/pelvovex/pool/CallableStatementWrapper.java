/*
 * Exposes a stored-procedure statement taken from a pooled connection through
 * java.sql.CallableStatement. Each OUT-parameter read, OUT-parameter registration and
 * named-parameter setter is passed to the object held in the inherited wrapperedStmt field. The
 * class declares no fields of its own, so whether a call reaches that object depends only on
 * checkClosed() and wrapperedStmt from PreparedStatementWrapper. Execution is handed to the
 * superclass. Callers follow the usual JDBC order: register OUT parameters and set inputs,
 * execute, then read each OUT value and call wasNull() straight after the read it refers to.
 */
package com.pelvovex.pool;

import com.pelvovex.cloudjdbc.Error;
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
 * Pooled wrapper around a CallableStatement. Every delegating method keeps the same order: return
 * a default when checkClosed() is true, raise the 50060 exception when wrapperedStmt is null,
 * cast, then forward the call with its arguments unchanged. Any SQLException raised in those steps
 * is caught inside the same method. Most callers get null, 0 or false, or a plain return for void
 * methods, instead of an exception; getInt(int), getObject(int), getString(int), wasNull(),
 * registerOutParameter(int, int), setNull(String, int), setObject(String, Object) and
 * setString(String, String) rethrow it. Elsewhere only unchecked exceptions, such as a
 * ClassCastException from a cast, leave these methods.
 */
public class CallableStatementWrapper extends PreparedStatementWrapper implements CallableStatement {

    /**
     * c and conn go to the superclass unchanged. The casts to CallableStatement below hold only
     * while wrapperedStmt is this toWrap object, which is why the parameter is typed as
     * CallableStatement rather than Statement.
     */
    public CallableStatementWrapper(ConnectionWrapper c, XgPooledConnection conn, CallableStatement toWrap) {
        super(c, conn, toWrap);
    }

    /**
     * Reads an ARRAY OUT parameter by its 1-based position. The Array is returned exactly as the
     * wrapped statement produced it, with no wrapper of this class around it. Later calls on that
     * Array therefore go straight to the driver's object and never pass through checkClosed().
     */
    @Override
    public Array getArray(int parameterIndex) throws SQLException {
        try {
            // checkClosed() runs before the null check, so a wrapper it reports as closed returns
            // the default without building an exception. An SQLException thrown by checkClosed()
            // itself is caught by the same catch, and the caller still gets null.
            if (checkClosed()) return null;
            if (null == wrapperedStmt) {
                // This throw sits inside the try. When it is an SQLException, the catch below
                // turns it into a null return, so the 50060 code never reaches the caller. The
                // message is the getReplaceStr() text with the digits 50060 appended after it.
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            // This is the only step in the method that reaches the driver, and it runs only after
            // both guards have passed. A value seen by the caller from any earlier step is a
            // default, not data.
            return ((CallableStatement) wrapperedStmt).getArray(parameterIndex);
        } catch (SQLException e) {
            // Every SQLException ends here: from checkClosed(), from the null check, or from the
            // wrapped driver. A null result therefore does not prove the OUT parameter was SQL
            // NULL.
            return null;
        }
    }

    /**
     * Named form of getArray. parameterName goes to the wrapped statement exactly as given, so
     * name matching and case rules are the driver's. An unknown name ends as null in the same way
     * as every other failure.
     */
    @Override
    public Array getArray(String parameterName) throws SQLException {
        try {
            if (checkClosed()) return null;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            return ((CallableStatement) wrapperedStmt).getArray(parameterName);
        } catch (SQLException e) {
            return null;
        }
    }

    /**
     * Reads a DECIMAL or NUMERIC OUT parameter at full scale by position. A null result can mean
     * SQL NULL, a closed wrapper or a swallowed failure. Because wasNull() reflects only reads
     * that were forwarded, it separates SQL NULL from the other two cases only when the wrapper
     * was open.
     */
    @Override
    public BigDecimal getBigDecimal(int parameterIndex) throws SQLException {
        try {
            if (checkClosed()) return null;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            return ((CallableStatement) wrapperedStmt).getBigDecimal(parameterIndex);
        } catch (SQLException e) {
            return null;
        }
    }

    /**
     * Named form of getBigDecimal. The name is forwarded verbatim. A misspelt name, a type the
     * driver cannot convert and a closed wrapper all return null rather than raising an exception.
     */
    @Override
    public BigDecimal getBigDecimal(String parameterName) throws SQLException {
        try {
            if (checkClosed()) return null;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            return ((CallableStatement) wrapperedStmt).getBigDecimal(parameterName);
        } catch (SQLException e) {
            return null;
        }
    }

    /**
     * scale is passed through without checks. Any rounding to that scale is done by the wrapped
     * statement, and a failure still comes back as null.
     */
    @Override
    public BigDecimal getBigDecimal(int parameterIndex, int scale) throws SQLException {
        try {
            if (checkClosed()) return null;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            return ((CallableStatement) wrapperedStmt).getBigDecimal(parameterIndex, scale);
        } catch (SQLException e) {
            return null;
        }
    }

    /**
     * Returns the driver's Blob for the OUT parameter without wrapping it. Reading its bytes later
     * goes straight to that Blob, outside this wrapper's closed check. A null result covers SQL
     * NULL, a closed wrapper and any SQLException alike.
     */
    @Override
    public Blob getBlob(int parameterIndex) throws SQLException {
        try {
            if (checkClosed()) return null;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            return ((CallableStatement) wrapperedStmt).getBlob(parameterIndex);
        } catch (SQLException e) {
            return null;
        }
    }

    /**
     * Named form of getBlob, with the same unwrapped result. When closed or on any SQLException it
     * returns null, so a null Blob never by itself proves that the procedure left the parameter
     * empty.
     */
    @Override
    public Blob getBlob(String parameterName) throws SQLException {
        try {
            if (checkClosed()) return null;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            return ((CallableStatement) wrapperedStmt).getBlob(parameterName);
        } catch (SQLException e) {
            return null;
        }
    }

    /**
     * A closed wrapper or a failed read returns false, the same value as a stored FALSE. The
     * result alone cannot show which case happened.
     */
    @Override
    public boolean getBoolean(int parameterIndex) throws SQLException {
        try {
            if (checkClosed()) return false;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            return ((CallableStatement) wrapperedStmt).getBoolean(parameterIndex);
        } catch (SQLException e) {
            return false;
        }
    }

    /**
     * Named form of getBoolean. Example: a procedure that sets the flag to FALSE, a misspelt
     * parameter name and a closed wrapper all make this method return false, and none of them
     * raises an exception.
     */
    @Override
    public boolean getBoolean(String parameterName) throws SQLException {
        try {
            if (checkClosed()) return false;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            return ((CallableStatement) wrapperedStmt).getBoolean(parameterName);
        } catch (SQLException e) {
            return false;
        }
    }

    /**
     * Returns 0 when closed or on failure. JDBC getByte also returns 0 for SQL NULL, so these
     * three cases look alike to the caller.
     */
    @Override
    public byte getByte(int parameterIndex) throws SQLException {
        try {
            if (checkClosed()) return 0;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            return ((CallableStatement) wrapperedStmt).getByte(parameterIndex);
        } catch (SQLException e) {
            return 0;
        }
    }

    /**
     * Named form of getByte with the same 0 default. A conversion error raised by the driver is
     * caught here as well, so a caller cannot tell an unconvertible value from a stored 0 by the
     * result.
     */
    @Override
    public byte getByte(String parameterName) throws SQLException {
        try {
            if (checkClosed()) return 0;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            return ((CallableStatement) wrapperedStmt).getByte(parameterName);
        } catch (SQLException e) {
            return 0;
        }
    }

    /**
     * Returns the byte array from the wrapped statement as given. The wrapper itself only ever
     * produces null, so an empty array can only have come from the driver, while null may mean SQL
     * NULL, a closed wrapper or a failure.
     */
    @Override
    public byte[] getBytes(int parameterIndex) throws SQLException {
        try {
            if (checkClosed()) return null;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            return ((CallableStatement) wrapperedStmt).getBytes(parameterIndex);
        } catch (SQLException e) {
            return null;
        }
    }

    /**
     * Named form of getBytes. A null array can come from any of the absorbed cases, and this
     * method makes no copy of what the driver returns.
     */
    @Override
    public byte[] getBytes(String parameterName) throws SQLException {
        try {
            if (checkClosed()) return null;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            return ((CallableStatement) wrapperedStmt).getBytes(parameterName);
        } catch (SQLException e) {
            return null;
        }
    }

    /**
     * Returns the driver's Reader for a character OUT parameter. This method neither reads from
     * the Reader nor closes it, so the caller handles it once it is returned.
     */
    @Override
    public Reader getCharacterStream(int parameterIndex) throws SQLException {
        try {
            if (checkClosed()) return null;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            // This overload casts to the driver's own com.pelvovex.cloudjdbc.CallableStatement, not to
            // java.sql.CallableStatement, so it works only when the wrapped object is that driver
            // class. Any other implementation raises ClassCastException. That exception is not an
            // SQLException, so the catch below does not absorb it, and it reaches the caller.
            return ((com.pelvovex.cloudjdbc.CallableStatement) wrapperedStmt).getCharacterStream(parameterIndex);
        } catch (SQLException e) {
            return null;
        }
    }

    /**
     * Named form of the Reader getter. A null result comes from a closed wrapper, a null
     * wrapperedStmt or any SQLException raised by the driver.
     */
    @Override
    public Reader getCharacterStream(String parameterName) throws SQLException {
        try {
            if (checkClosed()) return null;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            // Uses the same driver-class cast as getCharacterStream(int). A wrapped object of
            // another class throws ClassCastException past the catch rather than returning null.
            return ((com.pelvovex.cloudjdbc.CallableStatement) wrapperedStmt).getCharacterStream(parameterName);
        } catch (SQLException e) {
            return null;
        }
    }

    /**
     * Returns the driver's Clob unwrapped. Reading its characters later goes straight to that
     * object, and this wrapper's closed check does not apply to those calls.
     */
    @Override
    public Clob getClob(int parameterIndex) throws SQLException {
        try {
            if (checkClosed()) return null;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            return ((CallableStatement) wrapperedStmt).getClob(parameterIndex);
        } catch (SQLException e) {
            return null;
        }
    }

    /**
     * Named form of getClob. An unknown name, a conversion failure and a closed wrapper all come
     * back as null without an exception.
     */
    @Override
    public Clob getClob(String parameterName) throws SQLException {
        try {
            if (checkClosed()) return null;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            return ((CallableStatement) wrapperedStmt).getClob(parameterName);
        } catch (SQLException e) {
            return null;
        }
    }

    /**
     * Reads a DATE OUT parameter by position. With no Calendar passed, time-zone handling is left
     * entirely to the wrapped statement. A null result may be SQL NULL or an absorbed failure.
     */
    @Override
    public Date getDate(int parameterIndex) throws SQLException {
        try {
            if (checkClosed()) return null;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            return ((CallableStatement) wrapperedStmt).getDate(parameterIndex);
        } catch (SQLException e) {
            return null;
        }
    }

    /**
     * Named form of getDate without a Calendar. The driver decides the time zone, and every
     * SQLException becomes null here.
     */
    @Override
    public Date getDate(String parameterName) throws SQLException {
        try {
            if (checkClosed()) return null;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            return ((CallableStatement) wrapperedStmt).getDate(parameterName);
        } catch (SQLException e) {
            return null;
        }
    }

    /**
     * cal is forwarded unchanged. The wrapper does no time-zone adjustment of its own.
     */
    @Override
    public Date getDate(int parameterIndex, Calendar cal) throws SQLException {
        try {
            if (checkClosed()) return null;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            return ((CallableStatement) wrapperedStmt).getDate(parameterIndex, cal);
        } catch (SQLException e) {
            return null;
        }
    }

    /**
     * Named form of getDate with a Calendar. cal is forwarded unchanged, including null, so how a
     * null Calendar is treated is decided by the driver. A rejection comes back as null.
     */
    @Override
    public Date getDate(String parameterName, Calendar cal) throws SQLException {
        try {
            if (checkClosed()) return null;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            return ((CallableStatement) wrapperedStmt).getDate(parameterName, cal);
        } catch (SQLException e) {
            return null;
        }
    }

    /**
     * The literal 0 widens to 0.0 for this double result. Failure, a closed wrapper and SQL NULL
     * all read as 0.0.
     */
    @Override
    public double getDouble(int parameterIndex) throws SQLException {
        try {
            if (checkClosed()) return 0;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            return ((CallableStatement) wrapperedStmt).getDouble(parameterIndex);
        } catch (SQLException e) {
            return 0;
        }
    }

    /**
     * Named form of getDouble. Values such as NaN or infinity stored by the procedure pass through
     * unchanged, because this method alters nothing. Any failure or a closed wrapper gives 0.0.
     */
    @Override
    public double getDouble(String parameterName) throws SQLException {
        try {
            if (checkClosed()) return 0;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            return ((CallableStatement) wrapperedStmt).getDouble(parameterName);
        } catch (SQLException e) {
            return 0;
        }
    }

    /**
     * Returns 0.0f when closed or on failure, in the same way as getDouble.
     */
    @Override
    public float getFloat(int parameterIndex) throws SQLException {
        try {
            if (checkClosed()) return 0;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            return ((CallableStatement) wrapperedStmt).getFloat(parameterIndex);
        } catch (SQLException e) {
            return 0;
        }
    }

    /**
     * Named form of getFloat. A closed wrapper, a misspelt name and a failed conversion all return
     * 0.0f, the same value as a stored zero.
     */
    @Override
    public float getFloat(String parameterName) throws SQLException {
        try {
            if (checkClosed()) return 0;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            return ((CallableStatement) wrapperedStmt).getFloat(parameterName);
        } catch (SQLException e) {
            return 0;
        }
    }

    /**
     * Returns 0 when closed and rethrows on failure. A closed wrapper and a procedure that sets
     * this OUT parameter to 0 both yield 0. Check wasNull() only after a read that actually
     * reached the wrapped statement.
     */
    @Override
    public int getInt(int parameterIndex) throws SQLException {
        try {
            if (checkClosed()) return 0;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            return ((CallableStatement) wrapperedStmt).getInt(parameterIndex);
        } catch (SQLException e) {
            // Rethrowing the same exception object keeps the driver's SQLState and vendor code, or
            // the 50060 code, visible to the caller. For this method an SQLException never turns
            // into a default.
            throw e;
        }
    }

    /**
     * Named form of getInt. Unlike getInt(int), it absorbs every SQLException and returns 0. So a
     * read by position may raise where the same parameter read by name quietly yields 0.
     */
    @Override
    public int getInt(String parameterName) throws SQLException {
        try {
            if (checkClosed()) return 0;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            return ((CallableStatement) wrapperedStmt).getInt(parameterName);
        } catch (SQLException e) {
            return 0;
        }
    }

    /**
     * The literal 0 widens to 0L. Failure and a closed wrapper are not distinguishable from a
     * stored 0.
     */
    @Override
    public long getLong(int parameterIndex) throws SQLException {
        try {
            if (checkClosed()) return 0;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            return ((CallableStatement) wrapperedStmt).getLong(parameterIndex);
        } catch (SQLException e) {
            return 0;
        }
    }

    /**
     * Named form of getLong. A failure or a closed wrapper gives 0L. Only wasNull() called after a
     * forwarded read can show whether a 0 was really a stored value.
     */
    @Override
    public long getLong(String parameterName) throws SQLException {
        try {
            if (checkClosed()) return 0;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            return ((CallableStatement) wrapperedStmt).getLong(parameterName);
        } catch (SQLException e) {
            return 0;
        }
    }

    /**
     * Returns a Reader for a national-character OUT parameter. The stream is handed back without
     * this method reading or closing it.
     */
    @Override
    public Reader getNCharacterStream(int parameterIndex) throws SQLException {
        try {
            if (checkClosed()) return null;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            // Casts to the driver class like getCharacterStream. A failure from the driver returns
            // null, but a wrong statement class escapes as ClassCastException.
            return ((com.pelvovex.cloudjdbc.CallableStatement) wrapperedStmt).getNCharacterStream(parameterIndex);
        } catch (SQLException e) {
            return null;
        }
    }

    @Override
    public Reader getNCharacterStream(String parameterName) throws SQLException {
        try {
            if (checkClosed()) return null;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            // Uses the same driver-class cast as the index overload, with the same
            // ClassCastException exposure.
            return ((com.pelvovex.cloudjdbc.CallableStatement) wrapperedStmt).getNCharacterStream(parameterName);
        } catch (SQLException e) {
            return null;
        }
    }

    /**
     * getNClob goes through java.sql.CallableStatement, unlike getNString and getNCharacterStream.
     * It therefore works with any wrapped CallableStatement implementation, and only an
     * SQLException turns into null.
     */
    @Override
    public NClob getNClob(int parameterIndex) throws SQLException {
        try {
            if (checkClosed()) return null;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            return ((CallableStatement) wrapperedStmt).getNClob(parameterIndex);
        } catch (SQLException e) {
            return null;
        }
    }

    /**
     * Named form of getNClob. The driver's NClob is returned unwrapped, and any SQLException
     * becomes null.
     */
    @Override
    public NClob getNClob(String parameterName) throws SQLException {
        try {
            if (checkClosed()) return null;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            return ((CallableStatement) wrapperedStmt).getNClob(parameterName);
        } catch (SQLException e) {
            return null;
        }
    }

    @Override
    public String getNString(int parameterIndex) throws SQLException {
        try {
            if (checkClosed()) return null;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            // getNString goes through the driver class, while getString goes through
            // java.sql.CallableStatement. Only this one depends on the concrete driver type.
            return ((com.pelvovex.cloudjdbc.CallableStatement) wrapperedStmt).getNString(parameterIndex);
        } catch (SQLException e) {
            return null;
        }
    }

    @Override
    public String getNString(String parameterName) throws SQLException {
        try {
            if (checkClosed()) return null;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            // Uses the same driver-class cast as getNString(int).
            return ((com.pelvovex.cloudjdbc.CallableStatement) wrapperedStmt).getNString(parameterName);
        } catch (SQLException e) {
            return null;
        }
    }

    /**
     * Returns the driver's default Java object for the OUT parameter's SQL type. Because failures
     * are rethrown, null here means SQL NULL or a closed wrapper, never a swallowed driver error.
     */
    @Override
    public Object getObject(int parameterIndex) throws SQLException {
        try {
            if (checkClosed()) return null;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            return ((CallableStatement) wrapperedStmt).getObject(parameterIndex);
        } catch (SQLException e) {
            throw e;
        }
    }

    /**
     * Named form of getObject. Unlike the index form it returns null on an SQLException, so a null
     * here can also hide an unknown name or a driver error.
     */
    @Override
    public Object getObject(String parameterName) throws SQLException {
        try {
            if (checkClosed()) return null;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            return ((CallableStatement) wrapperedStmt).getObject(parameterName);
        } catch (SQLException e) {
            return null;
        }
    }

    /**
     * The raw Map is forwarded as is. Type-map lookup for user-defined types happens in the
     * wrapped statement.
     */
    @Override
    public Object getObject(int parameterIndex, Map map) throws SQLException {
        try {
            if (checkClosed()) return null;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            return ((CallableStatement) wrapperedStmt).getObject(parameterIndex, map);
        } catch (SQLException e) {
            return null;
        }
    }

    /**
     * Named form of getObject with a type map. The map is forwarded unchanged, including when it
     * is null or empty, and the driver decides how either case affects the result. Failures become
     * null.
     */
    @Override
    public Object getObject(String parameterName, Map map) throws SQLException {
        try {
            if (checkClosed()) return null;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            return ((CallableStatement) wrapperedStmt).getObject(parameterName, map);
        } catch (SQLException e) {
            return null;
        }
    }

    /**
     * Returns the REF OUT value from the wrapped statement unwrapped. SQL NULL, a closed wrapper
     * and any SQLException all give null.
     */
    @Override
    public Ref getRef(int parameterIndex) throws SQLException {
        try {
            if (checkClosed()) return null;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            return ((CallableStatement) wrapperedStmt).getRef(parameterIndex);
        } catch (SQLException e) {
            return null;
        }
    }

    /**
     * Named form of getRef. The name goes to the driver as given, and any rejection returns null.
     */
    @Override
    public Ref getRef(String parameterName) throws SQLException {
        try {
            if (checkClosed()) return null;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            return ((CallableStatement) wrapperedStmt).getRef(parameterName);
        } catch (SQLException e) {
            return null;
        }
    }

    @Override
    public RowId getRowId(int parameterIndex) throws SQLException {
        return null;
    }

    @Override
    public RowId getRowId(String parameterName) throws SQLException {
        return null;
    }

    /**
     * Returns the driver's SQLXML object for the OUT parameter. Reading the XML later goes
     * straight to that object, outside this wrapper's checks. This method neither reads nor frees
     * it.
     */
    @Override
    public SQLXML getSQLXML(int parameterIndex) throws SQLException {
        try {
            if (checkClosed()) return null;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            return ((CallableStatement) wrapperedStmt).getSQLXML(parameterIndex);
        } catch (SQLException e) {
            return null;
        }
    }

    /**
     * Named form of getSQLXML. A null result covers SQL NULL, a closed wrapper and any absorbed
     * SQLException.
     */
    @Override
    public SQLXML getSQLXML(String parameterName) throws SQLException {
        try {
            if (checkClosed()) return null;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            return ((CallableStatement) wrapperedStmt).getSQLXML(parameterName);
        } catch (SQLException e) {
            return null;
        }
    }

    /**
     * The literal 0 narrows to a short, which the compiler allows because it is a constant.
     * Failure reads as 0.
     */
    @Override
    public short getShort(int parameterIndex) throws SQLException {
        try {
            if (checkClosed()) return 0;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            return ((CallableStatement) wrapperedStmt).getShort(parameterIndex);
        } catch (SQLException e) {
            return 0;
        }
    }

    /**
     * Named form of getShort. A stored 0, a failed read and a closed wrapper all give 0, and no
     * exception tells them apart.
     */
    @Override
    public short getShort(String parameterName) throws SQLException {
        try {
            if (checkClosed()) return 0;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            return ((CallableStatement) wrapperedStmt).getShort(parameterName);
        } catch (SQLException e) {
            return 0;
        }
    }

    /**
     * Reads a character OUT parameter by position and rethrows failures. A null result therefore
     * means SQL NULL or a closed wrapper. An empty string can only have come from the driver.
     */
    @Override
    public String getString(int parameterIndex) throws SQLException {
        try {
            if (checkClosed()) return null;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            return ((CallableStatement) wrapperedStmt).getString(parameterIndex);
        } catch (SQLException e) {
            throw e;
        }
    }

    /**
     * Named form of getString. Unlike getString(int), a driver error gives null here instead of an
     * exception, so null may also mean an unknown name.
     */
    @Override
    public String getString(String parameterName) throws SQLException {
        try {
            if (checkClosed()) return null;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            return ((CallableStatement) wrapperedStmt).getString(parameterName);
        } catch (SQLException e) {
            return null;
        }
    }

    /**
     * Reads a TIME OUT parameter by position. Time-zone handling is left to the wrapped statement,
     * and any SQLException becomes null.
     */
    @Override
    public Time getTime(int parameterIndex) throws SQLException {
        try {
            if (checkClosed()) return null;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            return ((CallableStatement) wrapperedStmt).getTime(parameterIndex);
        } catch (SQLException e) {
            return null;
        }
    }

    /**
     * Named form of getTime without a Calendar. The driver alone decides the zone used, and a
     * rejection comes back as null.
     */
    @Override
    public Time getTime(String parameterName) throws SQLException {
        try {
            if (checkClosed()) return null;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            return ((CallableStatement) wrapperedStmt).getTime(parameterName);
        } catch (SQLException e) {
            return null;
        }
    }

    /**
     * getTime with a Calendar. cal is forwarded unchanged, and this method applies no offset of
     * its own before or after the call.
     */
    @Override
    public Time getTime(int parameterIndex, Calendar cal) throws SQLException {
        try {
            if (checkClosed()) return null;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            return ((CallableStatement) wrapperedStmt).getTime(parameterIndex, cal);
        } catch (SQLException e) {
            return null;
        }
    }

    /**
     * Named form of getTime with a Calendar. A null cal goes to the driver as is, and an error
     * raised on it is absorbed as null.
     */
    @Override
    public Time getTime(String parameterName, Calendar cal) throws SQLException {
        try {
            if (checkClosed()) return null;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            return ((CallableStatement) wrapperedStmt).getTime(parameterName, cal);
        } catch (SQLException e) {
            return null;
        }
    }

    /**
     * Reads a TIMESTAMP OUT parameter by position. The value, including any nanosecond part the
     * driver fills in, is returned without change by this wrapper.
     */
    @Override
    public Timestamp getTimestamp(int parameterIndex) throws SQLException {
        try {
            if (checkClosed()) return null;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            return ((CallableStatement) wrapperedStmt).getTimestamp(parameterIndex);
        } catch (SQLException e) {
            return null;
        }
    }

    /**
     * Named form of getTimestamp. Failures and a closed wrapper give null, the same value as an
     * SQL NULL timestamp.
     */
    @Override
    public Timestamp getTimestamp(String parameterName) throws SQLException {
        try {
            if (checkClosed()) return null;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            return ((CallableStatement) wrapperedStmt).getTimestamp(parameterName);
        } catch (SQLException e) {
            return null;
        }
    }

    /**
     * getTimestamp with a Calendar by position. cal is forwarded unchanged, and this wrapper
     * applies no time-zone shift of its own.
     */
    @Override
    public Timestamp getTimestamp(int parameterIndex, Calendar cal) throws SQLException {
        try {
            if (checkClosed()) return null;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            return ((CallableStatement) wrapperedStmt).getTimestamp(parameterIndex, cal);
        } catch (SQLException e) {
            return null;
        }
    }

    /**
     * Named form of getTimestamp with a Calendar. Any SQLException, including one caused by the
     * Calendar, returns null.
     */
    @Override
    public Timestamp getTimestamp(String parameterName, Calendar cal) throws SQLException {
        try {
            if (checkClosed()) return null;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            return ((CallableStatement) wrapperedStmt).getTimestamp(parameterName, cal);
        } catch (SQLException e) {
            return null;
        }
    }

    /**
     * Returns a DATALINK OUT value as a java.net.URL built by the driver. A value the driver
     * cannot turn into a URL raises an SQLException there, which arrives here as null.
     */
    @Override
    public URL getURL(int parameterIndex) throws SQLException {
        try {
            if (checkClosed()) return null;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            return ((CallableStatement) wrapperedStmt).getURL(parameterIndex);
        } catch (SQLException e) {
            return null;
        }
    }

    /**
     * Named form of getURL. A malformed value, an unknown name and a closed wrapper all return
     * null.
     */
    @Override
    public URL getURL(String parameterName) throws SQLException {
        try {
            if (checkClosed()) return null;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            return ((CallableStatement) wrapperedStmt).getURL(parameterName);
        } catch (SQLException e) {
            return null;
        }
    }

    /**
     * A registration failure is reported to the caller as an SQLException. A closed wrapper
     * skips the registration without any signal.
     */
    @Override
    public void registerOutParameter(int parameterIndex, int sqlType) throws SQLException {
        try {
            if (checkClosed()) return;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            ((CallableStatement) wrapperedStmt).registerOutParameter(parameterIndex, sqlType);
        } catch (SQLException e) {
            // Passes on the driver's rejection of the registration as well as the 50060 exception.
            throw e;
        }
    }

    /**
     * Named form of the registration. Unlike registerOutParameter(int, int), it absorbs failures,
     * so an unknown name or an sqlType the driver refuses leaves nothing registered and gives the
     * caller no signal.
     */
    @Override
    public void registerOutParameter(String parameterName, int sqlType) throws SQLException {
        try {
            if (checkClosed()) return;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            ((CallableStatement) wrapperedStmt).registerOutParameter(parameterName, sqlType);
        } catch (SQLException e) {
            return;
        }
    }

    /**
     * scale is forwarded unchanged. Its range and its meaning for this sqlType are left to the
     * wrapped statement.
     */
    @Override
    public void registerOutParameter(int parameterIndex, int sqlType, int scale) throws SQLException {
        try {
            if (checkClosed()) return;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            ((CallableStatement) wrapperedStmt).registerOutParameter(parameterIndex, sqlType, scale);
        } catch (SQLException e) {
            return;
        }
    }

    /**
     * typeName is forwarded as is. How a null or unknown type name is handled is decided by the
     * wrapped statement.
     */
    @Override
    public void registerOutParameter(int parameterIndex, int sqlType, String typeName) throws SQLException {
        try {
            if (checkClosed()) return;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            ((CallableStatement) wrapperedStmt).registerOutParameter(parameterIndex, sqlType, typeName);
        } catch (SQLException e) {
            return;
        }
    }

    /**
     * Named form with scale. Example: registering a DECIMAL parameter with scale 2 forwards the 2
     * unchanged. If the driver rejects it, the call returns normally and the parameter stays
     * unregistered.
     */
    @Override
    public void registerOutParameter(String parameterName, int sqlType, int scale) throws SQLException {
        try {
            if (checkClosed()) return;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            ((CallableStatement) wrapperedStmt).registerOutParameter(parameterName, sqlType, scale);
        } catch (SQLException e) {
            return;
        }
    }

    /**
     * This is the named-parameter form of the typeName registration. It absorbs failures in the
     * same way.
     */
    @Override
    public void registerOutParameter(String parameterName, int sqlType, String typeName) throws SQLException {
        try {
            if (checkClosed()) return;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            ((CallableStatement) wrapperedStmt).registerOutParameter(parameterName, sqlType, typeName);
        } catch (SQLException e) {
            return;
        }
    }

    /**
     * The no-length overload casts to the driver class. The int-length overload below uses
     * java.sql.CallableStatement. Only the forms that cast to the driver class fail with
     * ClassCastException on another implementation.
     */
    @Override
    public void setAsciiStream(String parameterName, InputStream x) throws SQLException {
        try {
            if (checkClosed()) return;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            ((com.pelvovex.cloudjdbc.CallableStatement) wrapperedStmt).setAsciiStream(parameterName, x);
        } catch (SQLException e) {
            return;
        }
    }

    /**
     * The int length goes through java.sql.CallableStatement. A rejected stream or length is
     * absorbed, and the parameter is then left unset without notice.
     */
    @Override
    public void setAsciiStream(String parameterName, InputStream x, int length) throws SQLException {
        try {
            if (checkClosed()) return;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            ((CallableStatement) wrapperedStmt).setAsciiStream(parameterName, x, length);
        } catch (SQLException e) {
            return;
        }
    }

    /**
     * The long-length overload requires the driver class, unlike the int-length one above.
     */
    @Override
    public void setAsciiStream(String parameterName, InputStream x, long length) throws SQLException {
        try {
            if (checkClosed()) return;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            ((com.pelvovex.cloudjdbc.CallableStatement) wrapperedStmt).setAsciiStream(parameterName, x, length);
        } catch (SQLException e) {
            return;
        }
    }

    /**
     * Sets a named input from a BigDecimal. A null x is forwarded as is, and the driver decides
     * whether that means SQL NULL or is an error. An error is absorbed.
     */
    @Override
    public void setBigDecimal(String parameterName, BigDecimal x) throws SQLException {
        try {
            if (checkClosed()) return;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            ((CallableStatement) wrapperedStmt).setBigDecimal(parameterName, x);
        } catch (SQLException e) {
            return;
        }
    }

    /**
     * Casts to the driver class. The stream is handed over, and this method neither reads nor
     * closes it.
     */
    @Override
    public void setBinaryStream(String parameterName, InputStream x) throws SQLException {
        try {
            if (checkClosed()) return;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            ((com.pelvovex.cloudjdbc.CallableStatement) wrapperedStmt).setBinaryStream(parameterName, x);
        } catch (SQLException e) {
            return;
        }
    }

    /**
     * Reaches the wrapped statement through java.sql.CallableStatement, so this form does not
     * depend on the driver class.
     */
    @Override
    public void setBinaryStream(String parameterName, InputStream x, int length) throws SQLException {
        try {
            if (checkClosed()) return;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            ((CallableStatement) wrapperedStmt).setBinaryStream(parameterName, x, length);
        } catch (SQLException e) {
            return;
        }
    }

    /**
     * The long-length form casts to the driver class, like the no-length form.
     */
    @Override
    public void setBinaryStream(String parameterName, InputStream x, long length) throws SQLException {
        try {
            if (checkClosed()) return;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            ((com.pelvovex.cloudjdbc.CallableStatement) wrapperedStmt).setBinaryStream(parameterName, x, length);
        } catch (SQLException e) {
            return;
        }
    }

    /**
     * Even the Blob-object overload casts to the driver class, unlike setBytes or setBigDecimal.
     */
    @Override
    public void setBlob(String parameterName, Blob x) throws SQLException {
        try {
            if (checkClosed()) return;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            ((com.pelvovex.cloudjdbc.CallableStatement) wrapperedStmt).setBlob(parameterName, x);
        } catch (SQLException e) {
            return;
        }
    }

    /**
     * Casts to the driver class. The InputStream is passed on as it is, with no length, and this
     * method does not close it.
     */
    @Override
    public void setBlob(String parameterName, InputStream inputStream) throws SQLException {
        try {
            if (checkClosed()) return;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            ((com.pelvovex.cloudjdbc.CallableStatement) wrapperedStmt).setBlob(parameterName, inputStream);
        } catch (SQLException e) {
            return;
        }
    }

    /**
     * Casts to the driver class like the other setBlob forms. length is a long forwarded without
     * checks, so whether a negative or too-large value is rejected is up to the driver, and a
     * rejection is absorbed.
     */
    @Override
    public void setBlob(String parameterName, InputStream inputStream, long length) throws SQLException {
        try {
            if (checkClosed()) return;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            ((com.pelvovex.cloudjdbc.CallableStatement) wrapperedStmt).setBlob(parameterName, inputStream, length);
        } catch (SQLException e) {
            return;
        }
    }

    /**
     * Sets a named boolean input. A closed wrapper or a driver rejection leaves the parameter
     * unset, and the method returns normally in both cases.
     */
    @Override
    public void setBoolean(String parameterName, boolean x) throws SQLException {
        try {
            if (checkClosed()) return;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            ((CallableStatement) wrapperedStmt).setBoolean(parameterName, x);
        } catch (SQLException e) {
            return;
        }
    }

    /**
     * Sets a named byte input. x goes through without widening, so every value from -128 to 127
     * reaches the driver unchanged.
     */
    @Override
    public void setByte(String parameterName, byte x) throws SQLException {
        try {
            if (checkClosed()) return;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            ((CallableStatement) wrapperedStmt).setByte(parameterName, x);
        } catch (SQLException e) {
            return;
        }
    }

    /**
     * Sets a named binary input. This method makes no copy of the array before passing it on. A
     * null array is forwarded, and the driver decides what it means.
     */
    @Override
    public void setBytes(String parameterName, byte[] x) throws SQLException {
        try {
            if (checkClosed()) return;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            ((CallableStatement) wrapperedStmt).setBytes(parameterName, x);
        } catch (SQLException e) {
            return;
        }
    }

    /**
     * The no-length character stream casts to the driver class. The int-length overload below does
     * not.
     */
    @Override
    public void setCharacterStream(String parameterName, Reader reader) throws SQLException {
        try {
            if (checkClosed()) return;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            ((com.pelvovex.cloudjdbc.CallableStatement) wrapperedStmt).setCharacterStream(parameterName, reader);
        } catch (SQLException e) {
            return;
        }
    }

    /**
     * Goes through java.sql.CallableStatement. A rejected reader or length leaves the parameter
     * unset without an exception.
     */
    @Override
    public void setCharacterStream(String parameterName, Reader reader, int length) throws SQLException {
        try {
            if (checkClosed()) return;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            ((CallableStatement) wrapperedStmt).setCharacterStream(parameterName, reader, length);
        } catch (SQLException e) {
            return;
        }
    }

    /**
     * The long-length form casts to the driver class, unlike the int-length form above. The Reader
     * is neither read nor closed here, and a rejected length is absorbed.
     */
    @Override
    public void setCharacterStream(String parameterName, Reader reader, long length) throws SQLException {
        try {
            if (checkClosed()) return;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            ((com.pelvovex.cloudjdbc.CallableStatement) wrapperedStmt).setCharacterStream(parameterName, reader, length);
        } catch (SQLException e) {
            return;
        }
    }

    /**
     * All three setClob overloads cast to the driver class, including the one taking a Clob
     * object.
     */
    @Override
    public void setClob(String parameterName, Clob x) throws SQLException {
        try {
            if (checkClosed()) return;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            ((com.pelvovex.cloudjdbc.CallableStatement) wrapperedStmt).setClob(parameterName, x);
        } catch (SQLException e) {
            return;
        }
    }

    /**
     * Casts to the driver class. The Reader is handed on without a length and is not read or
     * closed by this method.
     */
    @Override
    public void setClob(String parameterName, Reader reader) throws SQLException {
        try {
            if (checkClosed()) return;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            ((com.pelvovex.cloudjdbc.CallableStatement) wrapperedStmt).setClob(parameterName, reader);
        } catch (SQLException e) {
            return;
        }
    }

    /**
     * length is forwarded as given. Any mismatch with the Reader's real content is left to the
     * driver to detect, and whatever SQLException it raises is absorbed here.
     */
    @Override
    public void setClob(String parameterName, Reader reader, long length) throws SQLException {
        try {
            if (checkClosed()) return;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            ((com.pelvovex.cloudjdbc.CallableStatement) wrapperedStmt).setClob(parameterName, reader, length);
        } catch (SQLException e) {
            return;
        }
    }

    /**
     * Sets a named DATE input without a Calendar, so the time-zone treatment is the wrapped
     * statement's own. A rejection leaves the parameter unset without notice.
     */
    @Override
    public void setDate(String parameterName, Date x) throws SQLException {
        try {
            if (checkClosed()) return;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            ((CallableStatement) wrapperedStmt).setDate(parameterName, x);
        } catch (SQLException e) {
            return;
        }
    }

    /**
     * Named DATE input with a Calendar. Both x and cal are forwarded unchanged, and this wrapper
     * applies no conversion of its own.
     */
    @Override
    public void setDate(String parameterName, Date x, Calendar cal) throws SQLException {
        try {
            if (checkClosed()) return;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            ((CallableStatement) wrapperedStmt).setDate(parameterName, x, cal);
        } catch (SQLException e) {
            return;
        }
    }

    /**
     * x is forwarded as is, so NaN and infinities reach the driver unchanged. If the driver
     * refuses such a value, the refusal is absorbed and the parameter stays unset.
     */
    @Override
    public void setDouble(String parameterName, double x) throws SQLException {
        try {
            if (checkClosed()) return;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            ((CallableStatement) wrapperedStmt).setDouble(parameterName, x);
        } catch (SQLException e) {
            return;
        }
    }

    /**
     * Sets a named float input. The value is not widened or checked here, and any SQLException
     * from the driver is absorbed.
     */
    @Override
    public void setFloat(String parameterName, float x) throws SQLException {
        try {
            if (checkClosed()) return;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            ((CallableStatement) wrapperedStmt).setFloat(parameterName, x);
        } catch (SQLException e) {
            return;
        }
    }

    /**
     * Example: setInt("qty", 5) forwards "qty" and 5 unchanged. If the procedure has no parameter
     * named qty, the driver's exception is caught and the call still returns normally.
     */
    @Override
    public void setInt(String parameterName, int x) throws SQLException {
        try {
            if (checkClosed()) return;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            ((CallableStatement) wrapperedStmt).setInt(parameterName, x);
        } catch (SQLException e) {
            return;
        }
    }

    /**
     * Sets a named long input. The full 64-bit value goes through unchanged, and a rejection is
     * absorbed.
     */
    @Override
    public void setLong(String parameterName, long x) throws SQLException {
        try {
            if (checkClosed()) return;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            ((CallableStatement) wrapperedStmt).setLong(parameterName, x);
        } catch (SQLException e) {
            return;
        }
    }

    /**
     * Both setNCharacterStream overloads cast to the driver class.
     */
    @Override
    public void setNCharacterStream(String parameterName, Reader value) throws SQLException {
        try {
            if (checkClosed()) return;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            ((com.pelvovex.cloudjdbc.CallableStatement) wrapperedStmt).setNCharacterStream(parameterName, value);
        } catch (SQLException e) {
            return;
        }
    }

    /**
     * The length-bounded form also casts to the driver class. The long length is not checked here,
     * and the Reader is neither read nor closed by this method.
     */
    @Override
    public void setNCharacterStream(String parameterName, Reader value, long length) throws SQLException {
        try {
            if (checkClosed()) return;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            ((com.pelvovex.cloudjdbc.CallableStatement) wrapperedStmt).setNCharacterStream(parameterName, value, length);
        } catch (SQLException e) {
            return;
        }
    }

    /**
     * The NClob-object form goes through java.sql.CallableStatement. The Reader forms below cast
     * to the driver class.
     */
    @Override
    public void setNClob(String parameterName, NClob value) throws SQLException {
        try {
            if (checkClosed()) return;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            ((CallableStatement) wrapperedStmt).setNClob(parameterName, value);
        } catch (SQLException e) {
            return;
        }
    }

    /**
     * Casts to the driver class. The Reader is passed on without a length and is not read or
     * closed here.
     */
    @Override
    public void setNClob(String parameterName, Reader reader) throws SQLException {
        try {
            if (checkClosed()) return;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            ((com.pelvovex.cloudjdbc.CallableStatement) wrapperedStmt).setNClob(parameterName, reader);
        } catch (SQLException e) {
            return;
        }
    }

    /**
     * Casts to the driver class with a long length that is forwarded unchecked. A rejection by the
     * driver is absorbed.
     */
    @Override
    public void setNClob(String parameterName, Reader reader, long length) throws SQLException {
        try {
            if (checkClosed()) return;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            ((com.pelvovex.cloudjdbc.CallableStatement) wrapperedStmt).setNClob(parameterName, reader, length);
        } catch (SQLException e) {
            return;
        }
    }

    /**
     * Casts to the driver class, while setString below goes through java.sql.CallableStatement.
     */
    @Override
    public void setNString(String parameterName, String value) throws SQLException {
        try {
            if (checkClosed()) return;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            ((com.pelvovex.cloudjdbc.CallableStatement) wrapperedStmt).setNString(parameterName, value);
        } catch (SQLException e) {
            return;
        }
    }

    /**
     * sqlType is forwarded without validation. A value the driver rejects reaches the caller as
     * an SQLException.
     */
    @Override
    public void setNull(String parameterName, int sqlType) throws SQLException {
        try {
            if (checkClosed()) return;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            ((CallableStatement) wrapperedStmt).setNull(parameterName, sqlType);
        } catch (SQLException e) {
            // setNull(String, int, String) below absorbs the same kinds of failure instead of
            // rethrowing them.
            throw e;
        }
    }

    /**
     * Form of setNull that also takes typeName, for user-defined or REF types. Unlike the
     * two-argument form, failures here are absorbed, so an unrecognised typeName leaves the
     * parameter unset without an exception.
     */
    @Override
    public void setNull(String parameterName, int sqlType, String typeName) throws SQLException {
        try {
            if (checkClosed()) return;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            ((CallableStatement) wrapperedStmt).setNull(parameterName, sqlType, typeName);
        } catch (SQLException e) {
            return;
        }
    }

    /**
     * The driver maps x to an SQL type. A null x or an unsupported type that the driver rejects
     * ends in an SQLException to the caller.
     */
    @Override
    public void setObject(String parameterName, Object x) throws SQLException {
        try {
            if (checkClosed()) return;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            ((CallableStatement) wrapperedStmt).setObject(parameterName, x);
        } catch (SQLException e) {
            // Of the setObject forms in this class, only this one rethrows. The forms that take
            // targetSqlType return normally on failure.
            throw e;
        }
    }

    /**
     * targetSqlType is forwarded without checks. Example: passing Types.VARCHAR with an Integer x
     * asks the driver to convert it. If the driver refuses, the call still returns normally.
     */
    @Override
    public void setObject(String parameterName, Object x, int targetSqlType) throws SQLException {
        try {
            if (checkClosed()) return;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            ((CallableStatement) wrapperedStmt).setObject(parameterName, x, targetSqlType);
        } catch (SQLException e) {
            return;
        }
    }

    /**
     * targetSqlType and scale go to the wrapped statement unchanged. This wrapper does no
     * conversion.
     */
    @Override
    public void setObject(String parameterName, Object x, int targetSqlType, int scale) throws SQLException {
        try {
            if (checkClosed()) return;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            ((CallableStatement) wrapperedStmt).setObject(parameterName, x, targetSqlType, scale);
        } catch (SQLException e) {
            return;
        }
    }

    /**
     * Forwards the RowId to the wrapped statement. A rejection from the driver is absorbed like
     * most other setter failures.
     */
    @Override
    public void setRowId(String parameterName, RowId x) throws SQLException {
        try {
            if (checkClosed()) return;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            ((CallableStatement) wrapperedStmt).setRowId(parameterName, x);
        } catch (SQLException e) {
            return;
        }
    }

    /**
     * The SQLXML object is passed on as given. This method neither frees nor closes xmlObject, and
     * a rejection is absorbed.
     */
    @Override
    public void setSQLXML(String parameterName, SQLXML xmlObject) throws SQLException {
        try {
            if (checkClosed()) return;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            ((CallableStatement) wrapperedStmt).setSQLXML(parameterName, xmlObject);
        } catch (SQLException e) {
            return;
        }
    }

    /**
     * Sets a named short input. The value is forwarded without widening, and a driver rejection
     * leaves the parameter unset without notice.
     */
    @Override
    public void setShort(String parameterName, short x) throws SQLException {
        try {
            if (checkClosed()) return;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            ((CallableStatement) wrapperedStmt).setShort(parameterName, x);
        } catch (SQLException e) {
            return;
        }
    }

    /**
     * Rethrows failures, unlike setNString above, so a rejected string input reaches the caller. A
     * null x is forwarded as is for the driver to interpret.
     */
    @Override
    public void setString(String parameterName, String x) throws SQLException {
        try {
            if (checkClosed()) return;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            ((CallableStatement) wrapperedStmt).setString(parameterName, x);
        } catch (SQLException e) {
            throw e;
        }
    }

    /**
     * Sets a named TIME input without a Calendar, leaving the time zone to the wrapped statement.
     * Failures are absorbed.
     */
    @Override
    public void setTime(String parameterName, Time x) throws SQLException {
        try {
            if (checkClosed()) return;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            ((CallableStatement) wrapperedStmt).setTime(parameterName, x);
        } catch (SQLException e) {
            return;
        }
    }

    /**
     * Named TIME input with a Calendar. x and cal are forwarded unchanged, and a rejection returns
     * normally.
     */
    @Override
    public void setTime(String parameterName, Time x, Calendar cal) throws SQLException {
        try {
            if (checkClosed()) return;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            ((CallableStatement) wrapperedStmt).setTime(parameterName, x, cal);
        } catch (SQLException e) {
            return;
        }
    }

    /**
     * Sets a named TIMESTAMP input without a Calendar. Any nanosecond part of x reaches the driver
     * unchanged, and failures are absorbed.
     */
    @Override
    public void setTimestamp(String parameterName, Timestamp x) throws SQLException {
        try {
            if (checkClosed()) return;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            ((CallableStatement) wrapperedStmt).setTimestamp(parameterName, x);
        } catch (SQLException e) {
            return;
        }
    }

    /**
     * cal is forwarded unchanged. The wrapper applies no time-zone conversion to x itself.
     */
    @Override
    public void setTimestamp(String parameterName, Timestamp x, Calendar cal) throws SQLException {
        try {
            if (checkClosed()) return;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            ((CallableStatement) wrapperedStmt).setTimestamp(parameterName, x, cal);
        } catch (SQLException e) {
            return;
        }
    }

    /**
     * Sets a DATALINK input from a URL. val is not checked here, and a driver rejection leaves the
     * parameter unset without an exception.
     */
    @Override
    public void setURL(String parameterName, URL val) throws SQLException {
        try {
            if (checkClosed()) return;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            ((CallableStatement) wrapperedStmt).setURL(parameterName, val);
        } catch (SQLException e) {
            return;
        }
    }

    /**
     * Returns false when checkClosed() is true and rethrows when the wrapped call fails. After a
     * getter that returned a default because the wrapper was closed, this method also reports
     * false, not true.
     */
    @Override
    public boolean wasNull() throws SQLException {
        try {
            if (checkClosed()) return false;
            if (null == wrapperedStmt) {
                throw Error.createSQLException(operEx, ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
            }
            // The answer refers to the last getter that was forwarded to the wrapped statement. A
            // getter that returned early never reached it and does not change this answer.
            return ((CallableStatement) wrapperedStmt).wasNull();
        } catch (SQLException e) {
            throw e;
        }
    }

    @Override
    public Object getObject(int parameterIndex, Class type) throws SQLException {
        return null;
    }

    @Override
    public Object getObject(String parameterName, Class type) throws SQLException {
        return null;
    }

    /**
     * Passes straight to the superclass implementation. This class adds no closed check or error
     * handling of its own, so the result and any exception are whatever super produces.
     */
    @Override
    public long executeLargeUpdate() throws SQLException {
        return super.executeLargeUpdate();
    }

    @Override
    public void closeOnCompletion() throws SQLException {

    }

    /**
     * The batch is handed to the superclass unchanged, and the long array of counts is returned as
     * super produces it.
     */
    @Override
    public long[] executeLargeBatch() throws SQLException {
        return super.executeLargeBatch();
    }

    /**
     * The SQL text is passed to super without inspection, with no closed check added here.
     */
    @Override
    public long executeLargeUpdate(String sql) throws SQLException {
        return super.executeLargeUpdate(sql);
    }

    @Override
    public long executeLargeUpdate(String sql, int autoGeneratedKeys) throws SQLException {
        return super.executeLargeUpdate(sql, autoGeneratedKeys);
    }

    /**
     * The column indexes array is passed to super as given, without a copy or checks made here.
     */
    @Override
    public long executeLargeUpdate(String sql, int[] columnIndexes) throws SQLException {
        return super.executeLargeUpdate(sql, columnIndexes);
    }

    /**
     * The column names array is passed to super as given. Name matching and handling of an empty
     * array are left to the superclass.
     */
    @Override
    public long executeLargeUpdate(String sql, String[] columnNames) throws SQLException {
        return super.executeLargeUpdate(sql, columnNames);
    }

    @Override
    public long getLargeMaxRows() throws SQLException {
        return 0;
    }

    @Override
    public long getLargeUpdateCount() throws SQLException {
        return 0;
    }

    @Override
    public boolean isCloseOnCompletion() throws SQLException {
        return false;
    }

    @Override
    public void setLargeMaxRows(long max) throws SQLException {

    }

    @Override
    public Object unwrap(Class iface) throws SQLException {
        return null;
    }
}
