/*
 * Answers JDBC column-metadata questions from an array of Field objects held in result-column
 * order. Each per-column method first runs checkFieldsOpen and then getField, which checks the
 * 1-based index and reads fields[column - 1]. The answer then comes from the field's own flags,
 * from its java.sql.Types code, or from its server-side type code. The server-side code drives the
 * display size, the default precision, the type name and the class name. The isOrcl flag changes
 * only the column name, and the connection's isora flag changes only the reported type.
 */
package com.pelvovex.cloudjdbc;

import com.pelvovex.common.ReplaceEnum;

import java.sql.SQLException;

public class ResultSetMetaData implements java.sql.ResultSetMetaData {

    /**
     * Column descriptions in result order, kept as passed in and not copied.
     */
    private Field[] fields = null;
    /**
     * When true, getColumnName returns the label instead of the name.
     */
    private boolean isOrcl = false;
    /**
     * Used for debug logging in getColumnName and for its isora flag in getColumnType.
     */
    private Connection curConn = null;

    ResultSetMetaData(Field[] fields, boolean isOracle, Connection conn) {
        this.fields = fields;
        this.isOrcl = isOracle;
        this.curConn = conn;
    }


    /**
     * Gets the field at the specified column number.
     *
     * @param columnIndex the column number to retrieve a field for
     * @return the field at the specified column index
     */

    private Field getField(int columnIndex) throws SQLException {
        // Every caller runs checkFieldsOpen before this, so fields is non-null by the time
        // checkColumnIndex reads its length.
        checkColumnIndex(columnIndex);
        checkFieldsOpen();
        return fields[columnIndex - 1];
    }

    // numeric SQL type codes
    public static final boolean isDecimalType(int type) {
        // True for the java.sql.Types codes BIT, TINYINT, BIGINT, NUMERIC, DECIMAL, INTEGER,
        // SMALLINT, FLOAT, REAL and DOUBLE; getScale relies on it.
        switch (type) {
            case -7:
            case -6:
            case -5:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                return true;
        }
        return false;
    }

    public int getColumnCount() throws SQLException {
        checkFieldsOpen();
        // Hidden fields are not counted, though getField still indexes the full array with hidden
        // fields included.
        int i = 0;
        for (int j = 0; j < fields.length; j++) {
            if (!(fields[j].isHide())) {
                ++i;
            }
        }
        return i;
    }

    public boolean isAutoIncrement(int column) throws SQLException {
        checkFieldsOpen();
        Field field = getField(column);
        return field.isAutoIncrement();
    }

    public boolean isCaseSensitive(int column) throws SQLException {
        checkFieldsOpen();
        Field field = getField(column);
        int sqlType = field.getSQLType();
        // Only -1, 1 and 12 (LONGVARCHAR, CHAR, VARCHAR) answer true; the listed numeric,
        // date-time and 3000-range codes, and any unlisted code, answer false.
        switch (sqlType) {
            case -7:
            case -6:
            case -5:
            case 2:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 91:
            case 92:
            case 93:
            case 3001:
            case 3002:
            case 3003:
            case 3004:
            case 3005:
            case 3006:
            case 3007:
            case 3008:
            case 3009:
            case 3010:
            case 3011:
            case 3012:
            case 3013:
            case 3100:
            case 3200:
                return false;
            case -1:
            case 1:
            case 12:
                return true;
        }
        return false;
    }

    public boolean isSearchable(int column) throws SQLException {
        checkFieldsOpen();
        Field field = getField(column);
        int sqlType = field.getSQLType();
        // True only for the listed codes; any code not listed gives false.
        switch (sqlType) {
            case -7:
            case -6:
            case -5:
            case -1:
            case 1:
            case 2:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 12:
            case 16:
            case 91:
            case 92:
            case 93:
            case 3001:
            case 3002:
            case 3003:
            case 3004:
            case 3005:
            case 3006:
            case 3007:
            case 3008:
            case 3009:
            case 3010:
            case 3011:
            case 3012:
            case 3013:
            case 3100:
            case 3200:
                return true;
        }
        return false;
    }

    public boolean isCurrency(int column) throws SQLException {
        return false;
    }

    public int isNullable(int column) throws SQLException {
        checkFieldsOpen();
        // Only two answers are possible: columnNoNulls when the field is marked NOT NULL,
        // otherwise columnNullable; columnNullableUnknown is never returned.
        if (getField(column).isNotNull()) {
            return columnNoNulls;
        }

        return columnNullable;
    }

    public boolean isSigned(int column) throws SQLException {
        checkFieldsOpen();
        Field field = getField(column);
        int sqlType = field.getSQLType();
        // Numeric codes defer to the field's own signed flag; date-time codes and every other code
        // report unsigned.
        switch (sqlType) {
            case -6:
            case -5:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                return field.isSigned();
            case 91:
            case 92:
            case 93:
                return false;
        }
        return false;
    }

    public int getColumnDisplaySize(int column) throws SQLException {
        checkFieldsOpen();
        Field field = getField(column);
        // server-side type codes
        switch (field.getRedhorseType()) {
            // Codes 5, 7, 8 and 9 get a fixed width of 22 and code 34 a width of 4000. Everything
            // else uses getPrecision, which can give -1 for codes 30, 32, 62 and 63 when the field
            // has no precision.
            case 5:
            case 7:
            case 8:
            case 9:
                return 22;
            case 34:
                return 4000;
        }

        return getPrecision(column);
    }

    public String getColumnLabel(int column) throws SQLException {
        checkFieldsOpen();
        // Prefers the label; a null label falls back to the column name, so the result is null
        // only when both are null.
        if (getField(column).getColumnLabel() != null) {
            return getField(column).getColumnLabel();
        } else {
            return getField(column).getColumnName();
        }

    }

    public String getColumnName(int column) throws SQLException {
        checkFieldsOpen();
        // Logs the field only when debugging is on and the level is ALL or contains beginNormal.
        if (Command.debug &&
                (Command.debugLevel.equals("ALL") || Command.debugLevel.indexOf("beginNormal") != -1)) {
            curConn.io.lw.write(curConn.io.sessionId, "ResultSetMetaData getColumnName : " + getField(column),
                    LogWriter.CmdState.rsMethod);
        }
        Field field = getField(column);
        //oracle
        if (isOrcl) {
            // In Oracle mode the label is returned, and the label itself falls back to the name.
            return getColumnLabel(column);
        } else {
            if (field != null) {
                return getField(column).getColumnName();
            } else {
                return "";
            }
        }
    }

    public String getSchemaName(int column) throws SQLException {
        checkFieldsOpen();
        Field field = getField(column);
        return field.getTableSchema();
    }

    public int getPrecision(int column) throws SQLException {
        checkFieldsOpen();
        Field field = getField(column);
        int precision = field.getPrecision();
        // A precision of -1 means the field carries none, so a default is picked by type code. For
        // example, code 6 gives 8 and an unlisted code gives 2048, while codes 30, 32, 34, 62 and
        // 63 stay at -1.
        if (precision == -1) {
            // default precision by server-side type code
            switch (field.getRedhorseType()) {
                case 3:
                    precision = 1;
                    break;
                case 4:
                    precision = 2;
                    break;
                case 5:
                case 8:
                    precision = 4;
                    break;
                case 6:
                case 9:
                    precision = 8;
                    break;
                case 30:
                case 32:
                case 34:
                case 62:
                case 63:
                    precision = -1;
                    break;
                default:
                    precision = 2048;
                    break;
            }
        }
        return precision;
    }

    public int getScale(int column) throws SQLException {
        checkFieldsOpen();
        Field field = getField(column);
        // Scale is passed through only for numeric codes; a VARCHAR column, for instance, reports
        // 0 whatever the field holds.
        if (isDecimalType(field.getSQLType())) {
            return field.getScale();
        } else {
            return 0;
        }
    }

    public String getTableName(int column) throws SQLException {
        checkFieldsOpen();
        return getField(column).getTableName();
    }

    public String getCatalogName(int column) throws SQLException {
        checkFieldsOpen();
        Field field = getField(column);
        String databaseName = field.getDatabaseName();
        // A missing database name becomes an empty string, not null.
        return (databaseName == null) ? "" : databaseName;
    }

    public int getColumnType(int column) throws SQLException {
        checkFieldsOpen();
        // Reads the connection's isora flag rather than the isOrcl value given to the constructor.
        int columnType = getField(column).getSQLType();
        // in Oracle mode BIGINT is reported as NUMERIC
        if (this.curConn.isora && columnType == -5) {
            columnType = 2;
        }
        return columnType;
    }

    public String getColumnTypeName(int column) throws SQLException {
        checkFieldsOpen();
        Field field = getField(column);
        // The name is looked up by the server-side type code, not by the java.sql.Types code that
        // getColumnType returns.
        return TypesUtil.getRedhorseTypeName(field.getRedhorseType());
    }

    public boolean isReadOnly(int column) throws SQLException {
        checkFieldsOpen();
        return getField(column).isReadOnly();
    }

    public boolean isWritable(int column) throws SQLException {
        return !isReadOnly(column);
    }

    public boolean isDefinitelyWritable(int column) throws SQLException {
        // Both writability answers are just the inverse of isReadOnly; no stronger check is made
        // here.
        return isWritable(column);
    }

    public String getColumnClassName(int column) throws SQLException {
        checkFieldsOpen();
        Field field = getField(column);
        int redhorseType = field.getRedhorseType();
        // Like getColumnTypeName, this is keyed on the server-side type code.
        return TypesUtil.getClassName(redhorseType);
    }

    public boolean isWrapperFor(Class iface) throws SQLException {
        return false;
    }


    public Object unwrap(Class iface) throws java.sql.SQLException {
        return null;
    }

    /**
     * Thrown if the fields are null or empty.
     */

    void checkFieldsOpen() throws SQLException {
        // Only the first element is checked for null.
        if (fields == null || fields.length == 0 || fields[0] == null) {
            throw Error.createSQLException("[E52001]无法查询结果集列信息",
                    ReplaceEnum.excStr.getReplaceStr() + 52001, 52001);
        }
    }

    private void checkColumnIndex(int columnIndex) throws SQLException {
        // Indexes are 1-based against the full array: with three fields, 1 to 3 pass, while 0 or 4
        // raise E50042 with the index appended directly to the message.
        if (columnIndex < 1 || columnIndex > fields.length) {
            String es = "ResultSet: Column Index out of range" + (columnIndex);
            throw Error.createSQLException("[E50042]" + es,
                    ReplaceEnum.excStr.getReplaceStr() + 50042, 50042);
        }
    }
} // End of class ResultSetMetaData
