/*
 * Implements the JDBC database metadata interface on top of the driver's own Connection. Most
 * capability methods log their name when Command.debug is set and then return a fixed answer.
 * Catalog methods load named SQL templates from SQLCommon's properties, fill them with
 * MessageFormat using the database name, a resolved schema list and quoted name patterns, and run
 * them on a statement from the connection. Some methods return the server result directly. Others
 * copy and reshape server rows into a driver ResultSet built from Field arrays and RowData,
 * storing numbers as big-endian byte arrays. The curr_db and curr_user fields are fixed at
 * construction, while messageFormat and schemaString are overwritten on every call, so each method
 * resolves schemas before loading its own template.
 */
package com.pelvovex.cloudjdbc;

import com.pelvovex.common.ReplaceEnum;
import com.pelvovex.common.SQLCommon;

import java.io.UnsupportedEncodingException;
import java.sql.RowIdLifetime;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

public class DatabaseMetaData implements java.sql.DatabaseMetaData {
	/**
	 * Driver connection behind every query here; its io handle is passed to each debug log call,
	 * and checkConnectionOpen delegates to it.
	 */
	private Connection connection;
	/**
	 * Database name read once from getCatalog at construction. Catalog columns, quoted database
	 * arguments and getRealCatalog all use this copy, so a later catalog change on the connection
	 * does not show up here.
	 */
	String curr_db;
	/**
	 * User name captured at construction; getSchemas(catalog, "") puts it in place of the empty
	 * pattern, so an empty schema argument means the current user's schema.
	 */
	String curr_user;
	private final boolean enabled = false;
	/**
	 * Bit mask tested against each authority value in allTablesAreSelectable; with value 1, only
	 * the lowest bit decides.
	 */
	int READ_ANY = 1;
	/**
	 * Quoted schema list last produced by getRealSchemas, for example 'A','B'. Each call
	 * overwrites it, and it is read back only as that call's return value.
	 */
	String schemaString = null;
	/**
	 * Shared slot for the SQL template in use. Nearly every query method reassigns it before
	 * formatting, and getRealSchemas replaces it through getSchemas. A method must therefore
	 * resolve schemas before it loads its own template, or that template would be overwritten
	 * before use.
	 */
	MessageFormat messageFormat = null;
	/**
	 * Copied from the connection at construction. When true, getTables, getColumns and
	 * getTableRealType pick the "...Like" template variants, which always take the name pattern,
	 * even "%".
	 */
	private Boolean useLike=Boolean.valueOf(false);

	/**
	 * The cast means any java.sql.Connection that is not this driver's Connection fails with
	 * ClassCastException. getCatalog and getUser are called right away, so their exceptions
	 * surface from the constructor.
	 */
	public DatabaseMetaData(java.sql.Connection conn, String database) throws SQLException {
		this.connection = ((Connection) conn);

		this.curr_db = this.connection.getCatalog();
		this.curr_user = this.connection.getUser();
		this.useLike=((Connection)conn).useLike;
	}

	/**
	 * 是否 全部存储过程都调用
	 */
	@Override
	public boolean allProceduresAreCallable() throws SQLException {
		// Debug guard used by nearly every method: when the global Command.debug flag is on, the
		// method name, and for many methods its arguments, is logged through the connection's io
		// handle before any other work.
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "allProceduresAreCallable");
		}
		return true;
	}

	/**
	 * 是否 全部表可以select
	 */
	@Override
	public boolean allTablesAreSelectable() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "allTablesAreSelectable");
		}
		// Starts true and turns false only at the first row whose authority lacks the READ_ANY
		// bit, so an empty query result reports every table selectable.
		boolean selectedAll = true;
		int authority = 0;
		// getUserName runs its own query and replaces messageFormat, which is why it is called
		// before this method loads its template.
		String curruser_name = getUserName();
		Statement stm = (Statement) this.connection.createStatement();
		this.messageFormat = new MessageFormat(
				SQLCommon.getProperties().getProperty("DatabaseMetadata.allTablesAreSelectable"));
		// The template takes the current user name twice, each time wrapped as a single-quoted SQL
		// literal.
		Object[] selectTabObj = { "'" + curruser_name + "'", "'" + curruser_name + "'" };
		String sql = this.messageFormat.format(selectTabObj);
		java.sql.ResultSet rs = stm.executeQuery(sql);
		while (rs.next()) {
			authority = rs.getInt(1);
			// Worked example: authority 3 gives 3 & 1 = 1 and the loop goes on; authority 2 gives
			// 0, so the result becomes false and the loop stops at that row.
			if ((authority & this.READ_ANY) == 1) {
			} else {
				selectedAll = false;
				break;
			}
		}
		stm.close();
		stm = null;
		rs = null;
		curruser_name = null;
		sql = null;

		return selectedAll;
	}

	/**
	 * 当前数据库URL
	 */
	@Override
	public String getURL() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "getURL");
		}

		// Returns the URL string the connection already holds; no server round trip.
		return this.connection.getConnectionUrl();
	}

	/**
	 * 数据库用户名称
	 */
	@Override
	public String getUserName() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "getUserName");
		}
		// Stays null when the query returns no rows. With several rows the last one wins, because
		// the loop keeps overwriting.
		String user_name = null;
		this.messageFormat = new MessageFormat(
				SQLCommon.getProperties().getProperty("DatabaseMetadata.getUserName"));
		// The template is formatted with no arguments.
		String sql = this.messageFormat.format(null);
		Statement stm = (Statement) this.connection.createStatement();
		java.sql.ResultSet rs = stm.executeQuery(sql);
		while (rs.next()) {
			user_name = rs.getString(1);
		}
		stm.close();
		stm = null;
		rs = null;
		return user_name;
	}

	/**
	 * 数据库是否只读模式
	 */
	@Override
	public boolean isReadOnly() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "isReadOnly");
		}
		return false;
	}

	/**
	 * NULL 值是否高端排序
	 */
	@Override
	public boolean nullsAreSortedHigh() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "nullsAreSortedHigh");
		}
		// Of the four null-ordering answers, only nullsAreSortedHigh returns true, so NULL values
		// are reported as sorting above all other values.
		return true;
	}

	/**
	 * NULL 值是否低端排序
	 */
	@Override
	public boolean nullsAreSortedLow() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "nullsAreSortedLow");
		}
		return false;
	}

	/**
	 * NULL 值是否start排序
	 */
	@Override
	public boolean nullsAreSortedAtStart() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "nullsAreSortedAtStart");
		}
		return false;
	}

	/**
	 * NULL 值是否end排序
	 */
	@Override
	public boolean nullsAreSortedAtEnd() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "nullsAreSortedAtEnd");
		}
		return false;
	}

	/**
	 * 数据库产品名称
	 */
	@Override
	public String getDatabaseProductName() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "getDatabaseProductName");
		}
		// The version is fetched before any branch, even the one that ignores it, so the
		// open-connection check inside getDatabaseProductVersion runs on every call.
		String dbNameStr = getDatabaseProductVersion();
		// For connections flagged by isIsora, a fixed product name is returned and the ReplaceEnum
		// override is never consulted.
		if (this.connection.isIsora()) {
			return "Oracle";
		}
		// A non-empty ReplaceEnum product name takes priority over whatever the server reports.
		if(!"".equalsIgnoreCase(ReplaceEnum.databaseProductName.getReplaceStr())) {
			return ReplaceEnum.databaseProductName.getReplaceStr();
		}else {
			// Otherwise the name is the version text up to its last space; for "Name 2.1" that
			// gives "Name".
			return dbNameStr.substring(0,dbNameStr.lastIndexOf(" "));
		}
	}

	/**
	 * 数据库产品的版本
	 */
	@Override
	public String getDatabaseProductVersion() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "getDatabaseProductVersion");
		}
		// Throws through the connection's checkOpen when it is closed, before any version source
		// is tried.
		checkConnectionOpen();
		String versionStr = null;
		// Sources in order of precedence: a fixed "11" for isIsora connections, then a non-empty
		// ReplaceEnum version override, then a live server query through getDatabaseInfo.
		if (this.connection.isIsora()) {
			versionStr = "11";
		}else if(!"".equals(ReplaceEnum.databaseProductVersion.getReplaceStr())) {
			versionStr =ReplaceEnum.databaseProductVersion.getReplaceStr();
		}else {
			versionStr=getDatabaseInfo();
		}
		return versionStr;
	}

	/**
	 * 查询数据库的版本信息
	 */
	private String getDatabaseInfo() throws SQLException {
		// Builds the version text from one or two server queries; getDatabaseProductVersion and,
		// through it, both version-number parsers depend on its format.
		StringBuilder databaseInfo = new StringBuilder();
		String databaseInfo1 = "";
		// First query: only the first column of the first row is kept, and databaseInfo1 stays
		// empty when no row comes back.
		java.sql.Statement stm = this.connection.createStatement();
		java.sql.ResultSet rs = stm.executeQuery("show version");
		if (rs.next()) {
			databaseInfo1 = rs.getString(1);
		}
		rs.close();
		stm.close();

		String databaseInfo2 = "";
		// Only when the connection's isdbkernel flag is set does a second query run and the result
		// become a prefix plus the kernel text. Otherwise the raw text of the first query is
		// returned.
		if(this.connection.isdbkernel) {
			String sql = "show db_kernel";
			stm = this.connection.createStatement();
			rs = stm.executeQuery(sql);
			if (rs.next()) {
				databaseInfo2 = rs.getString(1);
			}
			rs.close();
			stm.close();

			// The prefix depends on which marker text the first result contains. When neither
			// marker matches, the ReplaceEnum product name is used as the prefix, with no
			// separating space appended.
			if (databaseInfo1.contains("SQL Server")) {
				databaseInfo .append("XuGu SQL Server ").append(databaseInfo2);
			} else if (databaseInfo1.contains("XuguDB")) {
				databaseInfo .append("XuguDB ").append(databaseInfo2);
			} else {
				databaseInfo.append(ReplaceEnum.databaseProductName.getReplaceStr()).append(databaseInfo2);
			}
		} else {
			databaseInfo.append(databaseInfo1);
		}
		return databaseInfo.toString();
	}


	/**
	 * jdbcDrive的名字
	 */
	@Override
	public String getDriverName() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "getDriverName");
		}
		// Driver name and version come from ReplaceEnum, not from the server, so they can differ
		// from the server's version text.
		return ReplaceEnum.driverName.getReplaceStr();
	}

	/**
	 * jdbcDrive的版本
	 */
	@Override
	public String getDriverVersion() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "getDriverVersion");
		}
		return ReplaceEnum.driverVersion.getReplaceStr();
	}

	/**
	 * 获得jdbc版本日期
	 */
	public String getJDBCVersionDate() {
		return ReplaceEnum.jdbcVersionDateString.getReplaceStr();
	}

	/**
	 * jdbcdrive主版本号
	 */
	@Override
	public int getDriverMajorVersion() {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "getDriverMajorVersion");
		}
		// The ReplaceEnum text must parse as a base-10 int. Otherwise Integer.parseInt throws the
		// unchecked NumberFormatException, which escapes even though this JDBC method declares no
		// SQLException.
		return Integer.parseInt(ReplaceEnum.driverMajorVersion.getReplaceStr());
	}

	/**
	 * jdbcdrive次版本号
	 */
	@Override
	public int getDriverMinorVersion() {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "getDriverMinorVersion");
		}
		return Integer.parseInt(ReplaceEnum.driverMinorVersion.getReplaceStr());
	}

	/**
	 * 数据库是否将表存储到本地文件
	 */
	@Override
	public boolean usesLocalFiles() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "usesLocalFiles");
		}
		return true;
	}

	/**
	 * 数据库是否一个表 一个 file
	 */
	@Override
	public boolean usesLocalFilePerTable() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "usesLocalFilePerTable");
		}
		return false;
	}

	/**
	 * 是否支持大小写混合的标识符
	 */
	@Override
	public boolean supportsMixedCaseIdentifiers() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "supportsMixedCaseIdentifiers");
		}
		return false;
	}

	/**
	 * 是否存储大写
	 */
	@Override
	public boolean storesUpperCaseIdentifiers() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "storesUpperCaseIdentifiers");
		}
		// Together with the two false answers below, this reports that unquoted identifiers are
		// folded to upper case.
		return true;
	}

	/**
	 * 是否存储小写
	 */
	@Override
	public boolean storesLowerCaseIdentifiers() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "storesLowerCaseIdentifiers");
		}
		return false;
	}

	/**
	 * 是否以大小写混合存储标识符
	 */
	@Override
	public boolean storesMixedCaseIdentifiers() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "storesMixedCaseIdentifiers");
		}
		return false;
	}

	/**
	 * 是否支持大小写混合的引号标识符
	 */
	@Override
	public boolean supportsMixedCaseQuotedIdentifiers() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "supportsMixedCaseQuotedIdentifiers");
		}
		// Quoted identifiers are reported as keeping their case, so this answer and
		// storesMixedCaseQuotedIdentifiers are both true.
		return true;
	}

	/**
	 * 是否以大写存储引号标识符
	 */
	@Override
	public boolean storesUpperCaseQuotedIdentifiers() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "storesUpperCaseQuotedIdentifiers");
		}
		return false;
	}

	/**
	 * 是否以小写存储引号标识符
	 */
	@Override
	public boolean storesLowerCaseQuotedIdentifiers() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "storesLowerCaseQuotedIdentifiers");
		}
		return false;
	}

	/**
	 * 是否以大小写混合存储引号标识符
	 */
	@Override
	public boolean storesMixedCaseQuotedIdentifiers() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "storesMixedCaseQuotedIdentifiers");
		}
		return true;
	}

	/**
	 * 标识符使用的引号
	 */
	@Override
	public String getIdentifierQuoteString() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "getIdentifierQuoteString");
		}
		// The double quote is the identifier quote character. getPrimaryKeys strips the same
		// character from the quoted key column lists the server returns.
		return "\"";
	}

	/**
	 * 返回xugu的关键字
	 */
	@Override
	public String getSQLKeywords() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "getSQLKeywords");
		}
		// Runs a server query instead of returning a fixed list, so the answer reflects the
		// connected server.
		Statement stm = (Statement) this.connection.createStatement();
		this.messageFormat = SQLCommon.getMessageFormat("DatabaseMetadata.getSQLKeywords");
		// An empty argument array is passed, so the template is used without substitution.
		Object indexObj = new Object[0];
		String sql = this.messageFormat.format(indexObj);
		java.sql.ResultSet resultSet = stm.executeQuery(sql);
		StringBuffer stringBuffer = new StringBuffer();
		// Every keyword is followed by a comma, including the last one, which the substring below
		// removes.
		while (resultSet.next()) {
			stringBuffer.append(resultSet.getString(1)).append(",");
		}
		resultSet.close();
		stm.close();
		// Drops the final comma: "A,B," becomes "A,B".
		int length = stringBuffer.length() - 1;
		return stringBuffer.substring(0, length);
	}

	/**
	 * 返回 系统数值函数
	 */
	@Override
	public String getNumericFunctions() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "getNumericFunctions");
		}
		this.messageFormat = new MessageFormat(
				SQLCommon.getProperties().getProperty("DatabaseMetadata.getNumericFunctions"));
		// The template is formatted with no arguments, and only the first column of the first row
		// is returned; the result stays null if there are no rows.
		String sql = this.messageFormat.format(null);
		Statement stm = (Statement) this.connection.createStatement();
		String funName = null;
		java.sql.ResultSet rs = stm.executeQuery(sql);
		if (rs.next()) {
			funName = rs.getString(1);
		}
		stm.close();
		stm = null;
		rs = null;
		return funName;
	}

	/**
	 * String function to use
	 */
	@Override
	public String getStringFunctions() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "getStringFunctions");
		}
		// Fixed comma-separated list, not queried, unlike getNumericFunctions and
		// getTimeDateFunctions, which ask the server.
		return new String(
				"ATOF,ATOI,BOX,BTRIM,CONCAT,HEADING,INSTR,LEN,LOWER,LTRIM,PINYIN,PINYIN1,POINT,POSITION,REPLACE,REPLICATE,REVERSE_STR,RTRIM,STUFF,SUBSTR,TAILING,UPPER");
	}

	/**
	 * System function to use
	 */
	@Override
	public String getSystemFunctions() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "getSystemFunctions");
		}
		return new String(
				"ISNULL,CURRENT_DATE,CURRENT_DATABASE,CURRENT_DB,CURRENT_DB_ID,CURRENT_IP,CURRENT_TIME,CURRENT_TIMESTAMP,CURRENT_USER,CURRENT_USERID");
	}

	/**
	 * 返回时间日期函数
	 */
	@Override
	public String getTimeDateFunctions() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "getTimeDateFunctions");
		}
		this.messageFormat = new MessageFormat(
				SQLCommon.getProperties().getProperty("DatabaseMetadata.getTimeDateFunctions"));
		String sql = this.messageFormat.format(null);
		String timeFun = null;
		java.sql.Statement stm = this.connection.createStatement();
		java.sql.ResultSet rs = stm.executeQuery(sql);

		// rsToString joins the rows as quoted literals, so the result looks like 'F1','F2' rather
		// than a bare comma list.
		timeFun = rsToString(rs);
		stm.close();
		stm = null;
		rs = null;
		return timeFun;
	}

	/**
	 * like 模式的转义字符
	 */
	@Override
	public String getSearchStringEscape() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "getSearchStringEscape");
		}
		// The Java literal "\\" is a single backslash character.
		return "\\";
	}

	/**
	 * 命名 标识符之外的额外字符，写属性名，函数名啥的
	 */
	@Override
	public String getExtraNameCharacters() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "getExtraNameCharacters");
		}
		// Characters reported as allowed in unquoted names beyond letters, digits and underscore.
		return "$#";
	}

	/**
	 * 是否支持alter table添加column
	 */
	@Override
	public boolean supportsAlterTableWithAddColumn() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "supportsAlterTableWithAddColumn");
		}
		return false;
	}

	/**
	 * 是否支持 表删除栏目
	 */
	@Override
	public boolean supportsAlterTableWithDropColumn() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "supportsAlterTableWithDropColumn");
		}
		return false;
	}

	/**
	 * 是否支持列别名
	 */
	@Override
	public boolean supportsColumnAliasing() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "supportsColumnAliasing");
		}
		return true;
	}

	/**
	 * 是否如果任何null值参加连结，那么是否是由null值组成的一个null结果
	 */
	@Override
	public boolean nullPlusNonNullIsNull() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "nullPlusNonNullIsNull");
		}
		return true;
	}

	/**
	 * 是否支持convert
	 */
	@Override
	public boolean supportsConvert() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "supportsConvert");
		}
		return true;
	}

	/**
	 * 是否支持给定类型之间的convert
	 */
	@Override
	public boolean supportsConvert(int fromType, int toType) throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "supportsConvert  " + fromType + " , " + toType);
		}
		// Returns true for every pair of types; the arguments only reach the debug log.
		return true;
	}

	/*
	 * 是否支持表别名
	 */
	@Override
	public boolean supportsTableCorrelationNames() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "supportsTableCorrelationNames");
		}
		return true;
	}

	/**
	 * 表别名是否必须与表名不同
	 */
	@Override
	public boolean supportsDifferentTableCorrelationNames() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "supportsDifferentTableCorrelationNames");
		}
		return true;
	}

	/**
	 * order by子句用来表达式
	 */
	@Override
	public boolean supportsExpressionsInOrderBy() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "supportsExpressionsInOrderBy");
		}
		return true;
	}

	/**
	 * 是否排序个句子，如orderby字句清单不做select语句
	 */
	@Override
	public boolean supportsOrderByUnrelated() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "supportsOrderByUnrelated");
		}
		return true;
	}

	/**
	 * 是否分组功能
	 */
	@Override
	public boolean supportsGroupBy() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "supportsGroupBy");
		}
		return true;
	}

	/**
	 * 是否不在select包括进去的groupby
	 */
	@Override
	public boolean supportsGroupByUnrelated() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "supportsGroupByUnrelated");
		}
		return true;
	}

	/**
	 * 是否select本领之外的groupby用的表field
	 */
	@Override
	public boolean supportsGroupByBeyondSelect() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "supportsGroupByBeyondSelect");
		}
		return true;
	}

	/**
	 * 是否支持like的转义
	 */
	@Override
	public boolean supportsLikeEscapeClause() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "supportsLikeEscapeClause");
		}
		return false;
	}

	/**
	 * 是否支持多个DBresult set
	 */
	@Override
	public boolean supportsMultipleResultSets() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "supportsMultipleResultSets");
		}
		return false;
	}

	/**
	 * 是否同时打开多个事物
	 */
	@Override
	public boolean supportsMultipleTransactions() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "supportsMultipleTransactions");
		}
		return true;
	}

	/**
	 * 是否支tablecolumn定义非空值
	 */
	@Override
	public boolean supportsNonNullableColumns() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "supportsNonNullableColumns");
		}
		return true;
	}

	/**
	 * 是否最低限度ODBC SQL
	 */
	@Override
	public boolean supportsMinimumSQLGrammar() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "supportsMinimumSQLGrammar");
		}
		return true;
	}

	/**
	 * 是否核心 ODBC SQL grammar
	 */
	@Override
	public boolean supportsCoreSQLGrammar() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "supportsCoreSQLGrammar");
		}
		return true;
	}

	/**
	 * 是否支持 ODBC Extended SQL grammar.
	 */
	@Override
	public boolean supportsExtendedSQLGrammar() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "supportsExtendedSQLGrammar");
		}
		return true;
	}

	/**
	 * 是否 ANSI92 入门 SQL
	 */
	@Override
	public boolean supportsANSI92EntryLevelSQL() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "supportsANSI92EntryLevelSQL");
		}
		return true;
	}

	/**
	 * 是否ANSI92 intermediate SQL
	 */
	@Override
	public boolean supportsANSI92IntermediateSQL() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "supportsANSI92IntermediateSQL");
		}
		return true;
	}

	/**
	 * 是否ANSI92 full SQL
	 */
	@Override
	public boolean supportsANSI92FullSQL() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "supportsANSI92FullSQL");
		}
		return true;
	}

	/**
	 * 是否 SQL Integrity Enhancement Facility
	 */
	@Override
	public boolean supportsIntegrityEnhancementFacility() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "supportsIntegrityEnhancementFacility");
		}
		return false;
	}

	/**
	 * 是否支持某种形式的外连接
	 */
	@Override
	public boolean supportsOuterJoins() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "supportsOuterJoins");
		}
		return true;
	}

	/**
	 * 是否支持全外连接
	 */
	@Override
	public boolean supportsFullOuterJoins() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "supportsFullOuterJoins");
		}
		return true;
	}

	/**
	 * 是否支持有限的外连接
	 */
	@Override
	public boolean supportsLimitedOuterJoins() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "supportsLimitedOuterJoins");
		}
		return true;
	}

	/**
	 * 模式下的术语 总是返回 "SCHEMA"
	 */
	@Override
	public String getSchemaTerm() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "getSchemaTerm");
		}
		return "SCHEMA";
	}

	/*
	 * 存储过程的使用术语 总是返回 "PROCEDURE"
	 */
	@Override
	public String getProcedureTerm() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "getProcedureTerm");
		}
		return "PROCEDURE";
	}

	/**
	 * 目录中的术语 总是返回 "DATABASE"
	 */
	@Override
	public String getCatalogTerm() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "getCatalogTerm");
		}
		return "DATABASE";
	}

	/**
	 * 目录名是否出现在 qualified table 名字的开头
	 */
	@Override
	public boolean isCatalogAtStart() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "isCatalogAtStart");
		}
		return false;
	}

	/**
	 * 目录中使用separater。 在目录名集与 table/schema名字
	 */
	@Override
	public String getCatalogSeparator() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "getCatalogSeparator");
		}
		return ".";
	}

	/**
	 * 是否支持schema名称在数据操作中使用
	 */
	@Override
	public boolean supportsSchemasInDataManipulation() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "supportsSchemasInDataManipulation");
		}
		return true;
	}

	/**
	 * 是否schema名称在 存储过程使用
	 */
	@Override
	public boolean supportsSchemasInProcedureCalls() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "supportsSchemasInProcedureCalls");
		}
		return false;
	}

	/**
	 * 是否schema名称在 table定义
	 */
	@Override
	public boolean supportsSchemasInTableDefinitions() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "supportsSchemasInTableDefinitions");
		}
		return true;
	}

	/*
	 * 是否schema名称在 index定义
	 */
	@Override
	public boolean supportsSchemasInIndexDefinitions() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "supportsSchemasInIndexDefinitions");
		}
		return true;
	}

	/**
	 * 是否schema名称 in privilege定义
	 */
	@Override
	public boolean supportsSchemasInPrivilegeDefinitions() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "supportsSchemasInPrivilegeDefinitions");
		}
		return true;
	}

	/**
	 * 目录在数据操作使用，
	 */
	@Override
	public boolean supportsCatalogsInDataManipulation() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "supportsCatalogsInDataManipulation");
		}
		return false;
	}

	/**
	 * 目录在过程中调用
	 */
	@Override
	public boolean supportsCatalogsInProcedureCalls() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "supportsCatalogsInProcedureCalls");
		}
		return false;
	}

	/**
	 * 是否目录在 table定义
	 */
	@Override
	public boolean supportsCatalogsInTableDefinitions() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "supportsCatalogsInTableDefinitions");
		}
		return false;
	}

	/**
	 * 是否目录在 索引定义
	 */
	@Override
	public boolean supportsCatalogsInIndexDefinitions() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "supportsCatalogsInIndexDefinitions");
		}
		return false;
	}

	/**
	 * 是否目录在privilege定义
	 */
	@Override
	public boolean supportsCatalogsInPrivilegeDefinitions() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "supportsCatalogsInPrivilegeDefinitions");
		}
		return false;
	}

	/**
	 * 是否支持delete
	 */
	@Override
	public boolean supportsPositionedDelete() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "supportsPositionedDelete");
		}
		return true;
	}

	/**
	 * 是否支持update
	 */
	@Override
	public boolean supportsPositionedUpdate() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "supportsPositionedUpdate");
		}
		return true;
	}

	/**
	 * 是否selectfor update语句
	 */
	@Override
	public boolean supportsSelectForUpdate() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "supportsSelectForUpdate");
		}
		return true;
	}

	/**
	 * 是否存储过程调用使用语法
	 */
	@Override
	public boolean supportsStoredProcedures() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "supportsStoredProcedures");
		}
		return false;
	}

	/**
	 * 是否支持subqueries
	 */
	@Override
	public boolean supportsSubqueriesInComparisons() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "supportsSubqueriesInComparisons");
		}
		return true;
	}

	/**
	 * 是否支持subquery In EXISTS 表达式中
	 */
	@Override
	public boolean supportsSubqueriesInExists() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "supportsSubqueriesInExists");
		}
		return true;
	}

	/**
	 * 是否支持subqueries 出现in声明
	 */
	@Override
	public boolean supportsSubqueriesInIns() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "supportsSubqueriesInIns");
		}
		return true;
	}

	/**
	 * 是否支持subqueries in量化
	 */
	@Override
	public boolean supportsSubqueriesInQuantifieds() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "supportsSubqueriesInQuantifieds");
		}
		return true;
	}

	/**
	 * 是否支持相关subqueries
	 */
	@Override
	public boolean supportsCorrelatedSubqueries() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "supportsCorrelatedSubqueries");
		}
		return true;
	}

	/**
	 * 是否支持 union 语句
	 */
	@Override
	public boolean supportsUnion() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "supportsUnion");
		}
		return true;
	}

	/*
	 * 是否union all语句
	 */
	@Override
	public boolean supportsUnionAll() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "supportsUnionAll");
		}
		return true;
	}

	/**
	 * 是否打开cursors 可以 跨commit
	 */
	@Override
	public boolean supportsOpenCursorsAcrossCommit() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "supportsOpenCursorsAcrossCommit");
		}
		return true;
	}

	/**
	 * 是否打开cursors可以 跨rollback
	 */
	@Override
	public boolean supportsOpenCursorsAcrossRollback() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "supportsOpenCursorsAcrossRollback");
		}
		return true;
	}

	/**
	 * 是否打开sql声明可以跨commit
	 */
	@Override
	public boolean supportsOpenStatementsAcrossCommit() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "supportsOpenStatementsAcrossCommit");
		}
		return true;
	}

	/**
	 * 是否打开sql声明可以跨rollback
	 */
	@Override
	public boolean supportsOpenStatementsAcrossRollback() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "supportsOpenStatementsAcrossRollback");
		}
		return true;
	}

	/**
	 * XUGU支持最大二进制位
	 */
	@Override
	public int getMaxBinaryLiteralLength() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "getMaxBinaryLiteralLength");
		}
		return 512;
	}

	/*
	 * XUGU支持string最大长度
	 */
	@Override
	public int getMaxCharLiteralLength() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "getMaxCharLiteralLength");
		}
		return 64;
	}

	/**
	 * XUGU支持field最大长度
	 */
	@Override
	public int getMaxColumnNameLength() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "getMaxColumnNameLength");
		}
		return 64;
	}

	/**
	 * 在一个group里面XUGU支持multiplecolumn的最大值
	 */
	@Override
	public int getMaxColumnsInGroupBy() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "getMaxColumnsInGroupBy");
		}
		// The group-by, order-by and select column limits all delegate here, so changing 1024
		// changes all three of those answers as well.
		return getMaxColumnsInTable();
	}

	/**
	 * 数据表中索引的最大column数
	 */
	@Override
	public int getMaxColumnsInIndex() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "getMaxColumnsInIndex");
		}
		return 32;
	}

	/**
	 * 在order中XUGU支持multiplecolumn的最大值
	 */
	@Override
	public int getMaxColumnsInOrderBy() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "getMaxColumnsInOrderBy");
		}
		return getMaxColumnsInTable();
	}

	/**
	 * 在一个select中XUGU支持multiplecolumn的最大值
	 */
	@Override
	public int getMaxColumnsInSelect() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "getMaxColumnsInSelect");
		}
		return getMaxColumnsInTable();
	}

	/**
	 * 在一个表中XUGU支持multiplecolumn的最大值
	 */
	@Override
	public int getMaxColumnsInTable() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "getMaxColumnsInTable");
		}
		return 1024;
	}

	/**
	 * 同时DBconnection的最大数量
	 */
	@Override
	public int getMaxConnections() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "getMaxConnections");
		}
		// In these JDBC limit methods, 0 means there is no limit or it is unknown; getMaxRowSize
		// and getMaxStatements answer the same way.
		return 0;
	}

	/**
	 * 一个cursor名称的最大长度
	 */
	@Override
	public int getMaxCursorNameLength() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "getMaxCursorNameLength");
		}
		return 64;
	}

	/**
	 * xuguindex的最大长度
	 */
	@Override
	public int getMaxIndexLength() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "getMaxIndexLength");
		}
		return 1024;
	}

	/**
	 * 一个模式名字的最大长度
	 */
	@Override
	public int getMaxSchemaNameLength() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "getMaxSchemaNameLength");
		}
		return 64;
	}

	/**
	 * 一个procedure名字的最大长度
	 */
	@Override
	public int getMaxProcedureNameLength() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "getMaxProcedureNameLength");
		}
		return 64;
	}

	/**
	 * 一个catalog名字的最大长度
	 */
	@Override
	public int getMaxCatalogNameLength() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "getMaxCatalogNameLength");
		}
		return 64;
	}

	/**
	 * 一行的最大长度
	 */
	@Override
	public int getMaxRowSize() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "getMaxRowSize");
		}
		return 0;
	}

	/**
	 * 行的最大尺寸是否包含blob
	 */
	@Override
	public boolean doesMaxRowSizeIncludeBlobs() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "doesMaxRowSizeIncludeBlobs");
		}
		return true;
	}

	/**
	 * sql语句的最大长度
	 */
	@Override
	public int getMaxStatementLength() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "getMaxStatementLength");
		}
		return 65536;
	}

	/**
	 * sql声明的最大数量
	 */
	@Override
	public int getMaxStatements() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "getMaxStatements");
		}
		return 0;
	}

	/**
	 * table名字的最大长度
	 */
	@Override
	public int getMaxTableNameLength() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "getMaxTableNameLength");
		}
		return 64;
	}

	/**
	 * 列在一个单一select声明中table的最大数量
	 */
	@Override
	public int getMaxTablesInSelect() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "getMaxTablesInSelect");
		}
		return 32;
	}

	/**
	 * 用户名字的最大长度
	 */
	@Override
	public int getMaxUserNameLength() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "getMaxUserNameLength");
		}
		return 64;
	}

	/*
	 * 默认的事务隔离级别
	 */
	@Override
	public int getDefaultTransactionIsolation() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "getDefaultTransactionIsolation");
		}
		// Reports the connection's current isolation level rather than a fixed default, so the
		// answer follows any earlier setTransactionIsolation call.
		return this.connection.getTransactionIsolation();
	}

	/**
	 * 是否支持事务
	 */
	@Override
	public boolean supportsTransactions() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "supportsTransactions");
		}
		return true;
	}

	/**
	 * 是否数据库支持指定的事务隔离级别
	 */
	@Override
	public boolean supportsTransactionIsolationLevel(int level) throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "supportsTransactionIsolationLevel");
		}

		// 2 and 8 are java.sql.Connection's TRANSACTION_READ_COMMITTED and
		// TRANSACTION_SERIALIZABLE; every other level answers false.
		if ((level == 2) || (level == 8)) {
			return true;
		}
		return false;
	}

	/**
	 * 是否支持数据定义和数据操作事务语句
	 */
	@Override
	public boolean supportsDataDefinitionAndDataManipulationTransactions() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "supportsDataDefinitionAndDataManipulationTransactions");
		}
		return false;
	}

	/**
	 * 是否仅支持数据操作事务语句
	 */
	@Override
	public boolean supportsDataManipulationTransactionsOnly() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "supportsDataManipulationTransactionsOnly");
		}
		return true;
	}

	/**
	 * 是否数据定义语句在事务内部，该事务是否被commit
	 */
	@Override
	public boolean dataDefinitionCausesTransactionCommit() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "dataDefinitionCausesTransactionCommit");
		}
		return true;
	}

	/**
	 * 数据定义在事物中是否忽略
	 */
	@Override
	public boolean dataDefinitionIgnoredInTransactions() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "dataDefinitionIgnoredInTransactions");
		}
		return false;
	}

	/**
	 * 获得给定的catalog可用的stored procedures描述
	 */
	@Override
	public java.sql.ResultSet getProcedures(String catalog, String schemaPattern, String procedureNamePattern)
			throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io,
					"getProcedures  " + catalog + " , " + schemaPattern + " , " + procedureNamePattern);
		}
		java.sql.ResultSet rs = null;
		String sql = null;
		 // Schemas are resolved before this method loads its own template, because getRealSchemas
		 // replaces the shared messageFormat. getRealCatalog ignores its argument and returns the
		 // database name.
		 String real_schema = getRealSchemas(catalog, schemaPattern);
		 String real_catalog = getRealCatalog(catalog);
		Statement stm = (Statement) this.connection.createStatement(false);
		// A null name pattern becomes "%", which selects the template variant without a
		// procedure-name condition.
		if (procedureNamePattern == null) {
			procedureNamePattern = "%";
		}

	    Object[] proceObj = null;
		if (procedureNamePattern.equals("%")) {
			this.messageFormat = new MessageFormat(
					SQLCommon.getProperties().getProperty("DatabaseMetadata.getProcedures%"));
			// Template arguments: the database name as a quoted literal, the literal '1', and the
			// schema list from getRealSchemas, which is already quoted.
			proceObj = new Object[] { "'" + real_catalog + "'", "'1'", real_schema };
			sql = this.messageFormat.format(proceObj);
		} else {
			this.messageFormat = new MessageFormat(
					SQLCommon.getProperties().getProperty("DatabaseMetadata.getProcedures"));
	  // The named variant adds the procedure pattern as a fourth argument, quoted with embedded
	  // single quotes doubled.
	  proceObj = new Object[] {
			        "'" + real_catalog + "'",
			        "'1'",
			        real_schema,
			        quote(procedureNamePattern)
			      };
			sql = this.messageFormat.format(proceObj);
		}
		rs = stm.executeQuery(sql);
		stm.close();
		return rs;
	}

	/**
	 * 获得catalog、schema、procedure、column可用的列描述
	 */
	@Override
	public java.sql.ResultSet getProcedureColumns(String catalog, String schemaPattern, String procedureNamePattern,
			String columnNamePattern) throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "getProcedureColumns  " + catalog + " , " + schemaPattern + " , "
					+ procedureNamePattern + " , " + columnNamePattern);
		}
		java.sql.ResultSet rs = null;
		String sql = null;
		Statement stm = (Statement) this.connection.createStatement(false);
		String real_catalog;
		// A non-null catalog argument is used verbatim; only null falls back to the database name
		// through getRealCatalog.
		if (catalog != null) {
			real_catalog = catalog;
		} else {
			 real_catalog = getRealCatalog(catalog);
		}
		String real_schema;
		// A given schema is quoted as one literal, so "%" here is passed as the literal '%'
		// instead of being expanded through getRealSchemas; only null takes the getRealSchemas
		// path.
		if (schemaPattern != null) {
			real_schema = quote(schemaPattern);
		} else {
			 real_schema = getRealSchemas(catalog, schemaPattern);
		}
		String real_procedureName;
		if (procedureNamePattern != null) {
			real_procedureName = quote(procedureNamePattern);
		} else {
			real_procedureName = "'%'";
		}
		String real_columnName;
		// Null and "%" in any case both become the literal '%', which selects the template without
		// a column condition at the branch below.
		if ((columnNamePattern != null) && (!columnNamePattern.equalsIgnoreCase("%"))) {
			real_columnName = quote(columnNamePattern);
		} else {
			real_columnName = "'%'";
		}

		// Twenty result columns are declared up front, and every row built below fills the same
		// twenty slots in this order.
		Field[] field = new Field[20];
		field[0] = new Field("PROCEDURE_CAT", 30, 30, 1, real_catalog);
		field[1] = new Field("PROCEDURE_SCHEM", 30, 30, 1, real_catalog);
		field[2] = new Field("PROCEDURE_NAME", 30, 30, 1, real_catalog);
		field[3] = new Field("COLUMN_NAME", 30, 30, 1, real_catalog);
		field[4] = new Field("COLUMN_TYPE", 4, 2, 1, real_catalog);
		field[5] = new Field("DATA_TYPE", 5, 4, 1, real_catalog);
		field[6] = new Field("TYPE_NAME", 30, 30, 1, real_catalog);
		field[7] = new Field("PRECISION", 5, 4, 1, real_catalog);
		field[8] = new Field("LENGTH", 5, 4, 1, real_catalog);
		field[9] = new Field("SCALE", 4, 2, 1, real_catalog);
		field[10] = new Field("RADIX", 4, 2, 1, real_catalog);
		field[11] = new Field("NULLABLE", 4, 2, 1, real_catalog);
		field[12] = new Field("COMMENT", 30, 30, 1, real_catalog);
		field[13] = new Field("COLUMN_DEF", 30, 30, 1, real_catalog);
		field[14] = new Field("SQL_DATA_TYPE", 5, 4, 1, real_catalog);
		field[15] = new Field("SQL_DATETIME_SUB", 5, 4, 1, real_catalog);
		field[16] = new Field("CHAR_OCTET_LENGTH", 5, 4, 1, real_catalog);
		field[17] = new Field("ORDINAL_POSITION", 5, 4, 1, real_catalog);
		field[18] = new Field("IS_NULLABLE", 30, 30, 1, real_catalog);
		field[19] = new Field("SPECIFIC_NAME", 30, 30, 1, real_catalog);

		Object[] proceObj = null;
		if (real_columnName.equalsIgnoreCase("'%'")) {
			this.messageFormat = new MessageFormat(
					SQLCommon.getProperties().getProperty("DatabaseMetadata.getProcedureColumns%"));
			// The '%' variant quotes the catalog and passes the schema, procedure and column
			// literals, in that order.
			proceObj = new Object[] { quote(real_catalog), real_schema, real_procedureName, real_columnName };
			sql = this.messageFormat.format(proceObj);
		} else {
			this.messageFormat = new MessageFormat(
					SQLCommon.getProperties().getProperty("DatabaseMetadata.getProcedureColumns"));
			// The column-specific variant takes no catalog. It gets the raw schema pattern with
			// quotes doubled but not wrapped, then the procedure and column literals.
			proceObj = new Object[] { escapeQuotes(schemaPattern), real_procedureName, real_columnName };
			sql = this.messageFormat.format(proceObj);
		}
		rs = stm.executeQuery(sql);
		Vector<byte[][]> array = new Vector();
		RowData rd = new RowData(array);
		// rs1 is the driver-built result that receives translated rows; the server result rs is
		// only read from.
		ResultSet rs1 = new ResultSet(this.connection, stm, real_catalog, field, rd, sql);
		while (rs.next()) {
			byte[][] rowData = new byte[20][];
			rowData[0] = real_catalog.getBytes();
			rowData[1] = rs.getBytes("SCHEMA_NAME");
			rowData[2] = rs.getBytes("PROC_NAME");
			rowData[3] = rs.getBytes("ARG_NAME");
			// Server IN_OUT codes are remapped to JDBC procedure column types: 0 becomes 5
			// (procedureColumnReturn), 1 stays 1 (procedureColumnIn), 2 becomes 4
			// (procedureColumnOut), and 3 becomes 2 (procedureColumnInOut). Any other value passes
			// through unchanged.
			short inOutType = rs.getShort("IN_OUT");
			if (inOutType == 0) {
				inOutType = 5;
			} else if (inOutType == 1) {
				inOutType = 1;
			} else if (inOutType == 2) {
				inOutType = 4;
			} else if (inOutType == 3) {
				inOutType = 2;
			}
			rowData[4] = new byte[2];

			// Short values are stored as two big-endian bytes, so 4 is stored as {0, 4}.
			rowData[4][0] = ((byte) ((inOutType & 0xFF00) >> 8));
			rowData[4][1] = ((byte) (inOutType & 0xFF));
			// The server type name is mapped through TypesUtil to a JDBC type number, which is
			// stored as four big-endian bytes; 12 gives {0, 0, 0, 12}.
			int typeId = TypesUtil.toJavaType(TypesUtil.getRedhorseType(rs.getString("TYPE_NAME")));
			rowData[5] = new byte[4];
			rowData[5][0] = ((byte) ((typeId & 0xFF000000) >> 24));
			rowData[5][1] = ((byte) ((typeId & 0xFF0000) >> 16));
			rowData[5][2] = ((byte) ((typeId & 0xFF00) >> 8));
			rowData[5][3] = ((byte) (typeId & 0xFF));
			rowData[6] = rs.getBytes("TYPE_NAME");
			// PRECISION and LENGTH both take the server's DATA_PRECISION value.
			rowData[7] = rs.getBytes("DATA_PRECISION");
			rowData[8] = rs.getBytes("DATA_PRECISION");
			rowData[9] = rs.getBytes("DATA_SCALE");
			// Columns the server query does not supply are left null.
			rowData[10] = null;
			rowData[11] = null;
			rowData[12] = null;
			rowData[13] = rs.getBytes("DEFAULT_VALUE");
			rowData[14] = null;
			rowData[15] = null;
			rowData[16] = null;
			rowData[17] = null;
			rowData[18] = null;
			// SPECIFIC_NAME repeats the procedure name.
			rowData[19] = rs.getBytes("PROC_NAME");
			// Any failure while adding a row is rethrown, which aborts the whole call; no partial
			// result is returned.
			try {
				rs1.addRow(rowData);
			} catch (Exception e) {
			    throw e;

			}
		}
		// These two flags mark rs1 as fully built in memory, as is done for the other driver-built
		// results in this class before they are returned.
		rs1.setRsIsOver(true);
		rs1.setManificateRs(true);
		rs.close();
		stm.close();
		return rs1;
	}

	/**
	 * 返回给定catalog中可用的table描述。与表关联的其他type信息，例如表的索引和权限，不包括在内。
	 */
	@Override
	public java.sql.ResultSet getTables(String catalog, String schemaPattern, String tableNamePattern, String[] types)
			throws SQLException {
		// Builds a comma-joined copy of types only for the debug log; null or empty types are
		// logged as "null".
		if (Command.debug) {
			String typesStr = "";
			if ((types != null) && (types.length > 0)) {
				for (int i = 0; i < types.length; i++) {
					if (i == types.length - 1) {
						typesStr = typesStr + types[i];
					} else {
						typesStr = typesStr + types[i] + ",";
					}
				}
			}
			if (typesStr.equals("")) {
				typesStr = "null";
			}
			Command.logDMmethods(this.connection.io,
					"getTables   " + catalog + " , " + schemaPattern + " , " + tableNamePattern + " , " + typesStr);
		}
		Connection conn = null;
		java.sql.ResultSet rs = null;
		conn = this.connection;

		java.sql.Statement stm = conn.createStatement(false);

		 // Schemas are resolved before any template is loaded, because getRealSchemas overwrites
		 // messageFormat.
		 String real_schema = getRealSchemas(catalog, schemaPattern);
		 String real_catalog = getRealCatalog(catalog);

		// A null table pattern becomes "%", so the "%" templates below apply unless useLike is
		// set.
		if (tableNamePattern == null) {
			tableNamePattern = "%";
		}
		String sql2 = "";
		String sql3 = "";
		String sql4 = "";
		String sql6 = "";
		String sql7 = "";
		String sql8 = "";
		String sql9 = "";

		// Seven queries are prepared, one for each object kind: tables, temporary tables, views,
		// synonyms, procedures, functions and UDTs. useLike takes priority, and its templates
		// always receive the table pattern, even "%".
		if (useLike) {
            Object[] tabObj = { "'" + real_catalog + "'", quote(tableNamePattern), real_schema };
            this.messageFormat = new MessageFormat(
                    SQLCommon.getProperties().getProperty("DatabaseMetadata.getTablesTabLike"));
            sql2 = this.messageFormat.format(tabObj);
            this.messageFormat = new MessageFormat(
                    SQLCommon.getProperties().getProperty("DatabaseMetadata.getTablesTemtabLike"));
            sql3 = this.messageFormat.format(tabObj);
            this.messageFormat = new MessageFormat(
                    SQLCommon.getProperties().getProperty("DatabaseMetadata.getTablesViewLike"));
            sql4 = this.messageFormat.format(tabObj);
            this.messageFormat = new MessageFormat(
                    SQLCommon.getProperties().getProperty("DatabaseMetadata.getTablesSynLike"));
            sql6 = this.messageFormat.format(tabObj);
            this.messageFormat = new MessageFormat(
                    SQLCommon.getProperties().getProperty("DatabaseMetadata.getTablesProLike"));
            sql7 = this.messageFormat.format(tabObj);
            this.messageFormat = new MessageFormat(
                    SQLCommon.getProperties().getProperty("DatabaseMetadata.getTablesFunLike"));
            sql8 = this.messageFormat.format(tabObj);
            this.messageFormat = new MessageFormat(
                    SQLCommon.getProperties().getProperty("DatabaseMetadata.getTablesUDTLike"));
            sql9 = this.messageFormat.format(tabObj);
        } else if (tableNamePattern.equalsIgnoreCase("%")) {
		    // The "%" variants take only the database literal and the schema list, with no name
		    // argument.
		    Object[] tabObj = { "'" + real_catalog + "'", real_schema };
			this.messageFormat = new MessageFormat(
					SQLCommon.getProperties().getProperty("DatabaseMetadata.getTablesTab%"));
			sql2 = this.messageFormat.format(tabObj);
			this.messageFormat = new MessageFormat(
					SQLCommon.getProperties().getProperty("DatabaseMetadata.getTablesTemtab%"));
			sql3 = this.messageFormat.format(tabObj);
			this.messageFormat = new MessageFormat(
					SQLCommon.getProperties().getProperty("DatabaseMetadata.getTablesView%"));
			sql4 = this.messageFormat.format(tabObj);
			this.messageFormat = new MessageFormat(
					SQLCommon.getProperties().getProperty("DatabaseMetadata.getTablesSyn%"));
			sql6 = this.messageFormat.format(tabObj);
			this.messageFormat = new MessageFormat(
					SQLCommon.getProperties().getProperty("DatabaseMetadata.getTablesPro%"));
			sql7 = this.messageFormat.format(tabObj);
			this.messageFormat = new MessageFormat(
					SQLCommon.getProperties().getProperty("DatabaseMetadata.getTablesFun%"));
			sql8 = this.messageFormat.format(tabObj);
			this.messageFormat = new MessageFormat(
					SQLCommon.getProperties().getProperty("DatabaseMetadata.getTablesUDT%"));
			sql9 = this.messageFormat.format(tabObj);
		} else {
		    // Exact-name variants take the quoted table pattern between the database literal and
		    // the schema list, the same order as the Like variants.
		    Object[] tabObj = { "'" + real_catalog + "'", quote(tableNamePattern),
					real_schema };
			this.messageFormat = new MessageFormat(
					SQLCommon.getProperties().getProperty("DatabaseMetadata.getTablesTab"));
			sql2 = this.messageFormat.format(tabObj);
			this.messageFormat = new MessageFormat(
					SQLCommon.getProperties().getProperty("DatabaseMetadata.getTablesTemtab"));
			sql3 = this.messageFormat.format(tabObj);
			this.messageFormat = new MessageFormat(
					SQLCommon.getProperties().getProperty("DatabaseMetadata.getTablesView"));
			sql4 = this.messageFormat.format(tabObj);
			this.messageFormat = new MessageFormat(
					SQLCommon.getProperties().getProperty("DatabaseMetadata.getTablesSyn"));
			sql6 = this.messageFormat.format(tabObj);
			this.messageFormat = new MessageFormat(
					SQLCommon.getProperties().getProperty("DatabaseMetadata.getTablesPro"));
			sql7 = this.messageFormat.format(tabObj);
			this.messageFormat = new MessageFormat(
					SQLCommon.getProperties().getProperty("DatabaseMetadata.getTablesFun"));
			sql8 = this.messageFormat.format(tabObj);
			this.messageFormat = new MessageFormat(
					SQLCommon.getProperties().getProperty("DatabaseMetadata.getTablesUDT"));
			sql9 = this.messageFormat.format(tabObj);
		}
		String temp_type = null;
		String total_sql = "";
		String innerSql = null;
		// The outer selectSql template wraps one argument, the unioned inner query. getTablesOrder
		// supplies the ordering text, which is placed right after the closing parenthesis.
		MessageFormat totalFormat = SQLCommon.getMessageFormat("DatabaseMetadata.selectSql");
		String orderSql = SQLCommon.getMessageFormat("DatabaseMetadata.getTablesOrder").format(null);
		StringBuffer exeSqlBuffer = new StringBuffer();
		// With no type filter, all seven queries are joined with " union all " in the fixed order
		// prepared above.
		if (types == null) {
			innerSql = exeSqlBuffer.append("(").append(sql2).append(" union all ").append(sql3).append(" union all ")
					.append(sql4).append(" union all ").append(sql6).append(" union all ").append(sql7)
					.append(" union all ").append(sql8).append(" union all ").append(sql9).append(")")
					.append(orderSql).toString();
			Object[] inObj = { innerSql };
			total_sql = totalFormat.format(inObj);
		} else {
			// Each requested type is upper-cased and looked up in this list with indexOf, then
			// appended in the order the caller listed it. For {"VIEW","TABLE"} the inner text is
			// "(" + views + " union all " + tables + ") " + order. Names not in the list, such as
			// SYSTEM TABLE, are skipped.
			String supportTypes = "TABLE,VIEW,GLOBAL TEMPORARY,SYNONYM,PROCEDURE,FUNCTION,UDT";
			for (int i = 0; i < types.length; i++) {
				temp_type = types[i];
				if (supportTypes.indexOf(temp_type.toUpperCase()) != -1) {
					// The first accepted type opens the parenthesis; each later one is joined with
					// " union all ".
					if (exeSqlBuffer.length() != 0)
						exeSqlBuffer.append(" union all ");
					else {
						exeSqlBuffer.append("(");
					}
					if (temp_type.equalsIgnoreCase("TABLE")) {
						exeSqlBuffer.append(sql2);
					}
					if (temp_type.equalsIgnoreCase("GLOBAL TEMPORARY")) {
						exeSqlBuffer.append(sql3);
					}
					if (temp_type.equalsIgnoreCase("VIEW")) {
						exeSqlBuffer.append(sql4);
					}
					if (temp_type.equalsIgnoreCase("SYNONYM")) {
						exeSqlBuffer.append(sql6);
					}
					if (temp_type.equalsIgnoreCase("PROCEDURE")) {
						exeSqlBuffer.append(sql7);
					}
					if (temp_type.equalsIgnoreCase("FUNCTION")) {
						exeSqlBuffer.append(sql8);
					}
					if (temp_type.equalsIgnoreCase("UDT")) {
						exeSqlBuffer.append(sql9);
					}
				}
			}
			if (exeSqlBuffer.length() > 0) {
				exeSqlBuffer.append(") " + orderSql);
				Object[] inObj = { exeSqlBuffer.toString() };
				total_sql = totalFormat.format(inObj);
			} else {
			    // When no requested type was accepted, this fixed text is passed to the outer
			    // template instead of a union.
			    Object[] inObj = { "dual where id is null" };
				total_sql = totalFormat.format(inObj);
			}
		}
		rs = stm.executeQuery(total_sql);
		return rs;
	}

	/**
	 * 得到给定catalog中可用的schema数组
	 */
	@Override
	public java.sql.ResultSet getSchemas() throws SQLException {
		// Lists the schemas of the database captured at construction, passed as one quoted
		// argument. Unlike the two-argument overload, this one takes no pattern and logs nothing.
		this.messageFormat = SQLCommon.getMessageFormat("DatabaseMetadata.getSchemas");
		Object[] schemaObj = { "'" + this.curr_db + "'" };
		java.sql.ResultSet rs = null;
		Statement stm = (Statement) this.connection.createStatement(false);
		String sql = this.messageFormat.format(schemaObj);
		rs = stm.executeQuery(sql);
		return rs;
	}

	/**
	 * 得到可用的目录数组
	 */
	@Override
	public java.sql.ResultSet getCatalogs() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "getCatalogs");
		}
		checkConnectionOpen();
		this.messageFormat = SQLCommon.getMessageFormat("DatabaseMetadata.getCatalogs");
		Statement stm = (Statement) this.connection.createStatement(false);
		// The template is formatted with no arguments.
		java.sql.ResultSet rs = stm.executeQuery(this.messageFormat.format(null));
		stm.close();
		return rs;
	}

	/**
	 * 得到可用的table type数组
	 */
	@Override
	public java.sql.ResultSet getTableTypes() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "getTableTypes");
		}
		// Nine fixed type names, one per row. SYSTEM TABLE and LOCAL TEMPORARY appear here but are
		// not among the names getTables accepts as filters.
		Vector<byte[][]> typelist = new Vector();
		String[] tabTypes = { "TABLE", "VIEW", "GLOBAL TEMPORARY", "SYSTEM TABLE", "LOCAL TEMPORARY", "SYNONYM",
				"PROCEDURE", "FUNCTION", "UDT" };
		RowData rd = new RowData(typelist);
		Field[] field = new Field[1];
		field[0] = new Field("TABLE_TYPE", 30, 20, 0, this.curr_db);
		Statement stm = (Statement) this.connection.createStatement();
		ResultSet rs = new ResultSet(this.connection, stm, this.curr_db, field, rd, null);
		byte[][] b1 = (byte[][]) null;
		try {
			for (int i = 0; i < tabTypes.length; i++) {
				b1 = new byte[1][];
				// Each name becomes a one-column row, encoded in the platform default charset.
				b1[0] = tabTypes[i].getBytes();
				rs.addRow(b1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		stm.close();
		rs.setRsIsOver(true);
		rs.setManificateRs(true);
		return rs;
	}

	/**
	 * 获得给定的catalog、schema、table 、columnname相应的列， 只有那些名称匹配的列才会被检索。
	 */
	@Override
	public java.sql.ResultSet getColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern)
			throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "getColumns   " + catalog + " , " + schemaPattern + " , "
					+ tableNamePattern + " , " + columnNamePattern);
		}
		String table_type = "";
		java.sql.ResultSet rs = null;

		 // Schemas are resolved before any template is loaded, because getRealSchemas overwrites
		 // messageFormat.
		 String real_schema = getRealSchemas(catalog, schemaPattern);
		 String real_catalog = getRealCatalog(catalog);
		String sql2 = "";
		String[] colObj = null;
		Statement stm = (Statement) this.connection.createStatement(false);
		// A null column pattern means all columns. tableNamePattern is defaulted only after
		// getTableRealType, which handles null itself.
		if (columnNamePattern == null) {
			columnNamePattern = "%";
		}
		// getTableRealType answers TABLE for "%" or when its lookup finds a row, and VIEW
		// otherwise. That answer picks between the view templates and the table templates below.
		table_type = getTableRealType(stm, tableNamePattern, real_schema);
		if (tableNamePattern == null) {
			tableNamePattern = "%";
		}
		// Any answer other than TABLE, including VIEW for a name that was not found, takes the
		// view templates.
		if (!table_type.equalsIgnoreCase("table")) {
			if (useLike) {
				if (columnNamePattern.equalsIgnoreCase("%")) {
					this.messageFormat = SQLCommon.getMessageFormat("DatabaseMetadata.getColumnsView%Like");
					// Positional arguments: the database literal, a fixed run of quoted numeric
					// codes, the table pattern, the schema list, then trailing codes. The
					// template's {n} indexes depend on this exact order, so adding or removing an
					// element shifts every later placeholder.
					colObj = new  String[] { "'" + real_catalog + "'", "'16'", "'1'", "'12'", "'-6'", "'5'",
							"'4'", "'-5'", "'6'", "'8'", "'2'", "'91'",
							"'92'", "'3200'", "'93'", "'93'", "'3100'", "'3010'", "'3007'",
							"'3008'", "'3009'", "'3011'", "'3012'", "'3013'", "'3003'", "'3004'",
							"'3005'", "'3006'", "'3002'", "'3001'", "'-2'", "'2004'", "'3500'",
							"'2005'", "'2'", quote(tableNamePattern), real_schema, "'3400'", "'-8'", "'3399'", "'3100'" };
					sql2 = this.messageFormat.format(colObj);
				} else {
					this.messageFormat = SQLCommon.getMessageFormat("DatabaseMetadata.getColumnsViewLike");
					// The column-specific variant inserts the quoted column pattern right after
					// the schema list, which moves the trailing codes one position later.
					colObj = new String[] { "'" + real_catalog + "'", "'16'", "'1'", "'12'", "'-6'", "'5'",
							"'4'", "'-5'", "'6'", "'8'", "'2'", "'91'",
							"'92'", "'3200'", "'93'", "'93'", "'3100'", "'3010'", "'3007'",
							"'3008'", "'3009'", "'3011'", "'3012'", "'3013'", "'3003'", "'3004'",
							"'3005'", "'3006'", "'3002'", "'3001'", "'-2'", "'2004'", "'3500'",
							"'2005'", "'2'", quote(tableNamePattern), real_schema,
							quote(columnNamePattern), "'3400'", "'-8'", "'3399'", "'3100'" };

					sql2 = this.messageFormat.format(colObj);
				}
			} else {
				if (columnNamePattern.equalsIgnoreCase("%")) {
					this.messageFormat = SQLCommon.getMessageFormat("DatabaseMetadata.getColumnsView%");
					colObj = new String[] { "'" + real_catalog + "'", "'16'", "'1'", "'12'", "'-6'", "'5'",
							"'4'", "'-5'", "'6'", "'8'", "'2'", "'91'",
							"'92'", "'3200'", "'93'", "'93'", "'3100'", "'3010'", "'3007'",
							"'3008'", "'3009'", "'3011'", "'3012'", "'3013'", "'3003'", "'3004'",
							"'3005'", "'3006'", "'3002'", "'3001'", "'-2'", "'2004'", "'3500'",
							"'2005'", "'2'", quote(tableNamePattern), real_schema, "'3400'", "'-8'", "'3399'", "'3100'" };
					sql2 = this.messageFormat.format(colObj);
				} else {
					this.messageFormat = SQLCommon.getMessageFormat("DatabaseMetadata.getColumnsView");
					colObj = new String[] { "'" + real_catalog + "'", "'16'", "'1'", "'12'", "'-6'", "'5'",
							"'4'", "'-5'", "'6'", "'8'", "'2'", "'91'",
							"'92'", "'3200'", "'93'", "'93'", "'3100'", "'3010'", "'3007'",
							"'3008'", "'3009'", "'3011'", "'3012'", "'3013'", "'3003'", "'3004'",
							"'3005'", "'3006'", "'3002'", "'3001'", "'-2'", "'2004'", "'3500'",
							"'2005'", "'2'", quote(tableNamePattern), real_schema, quote(columnNamePattern), "'3400'", "'-8'", "'3399'", "'3100'" };
					sql2 = this.messageFormat.format(colObj);
				}
			}
			rs = stm.executeQuery(sql2);

		} else {
			if (useLike) {
				if (columnNamePattern.equalsIgnoreCase("%")) {
					this.messageFormat = SQLCommon.getMessageFormat("DatabaseMetadata.getColumnsTab%Like");

					// Table variants carry two literals, '0' and '1', before the table pattern,
					// where the view variants carry a single '2', so their later placeholder
					// indexes differ by one.
					colObj = new String[] { "'" + real_catalog + "'", "'16'", "'1'", "'12'", "'-6'", "'5'",
							"'4'", "'-5'", "'6'", "'8'", "'2'", "'91'",
							"'92'", "'3200'", "'93'", "'93'", "'3100'", "'3010'", "'3007'",
							"'3008'", "'3009'", "'3011'", "'3012'", "'3013'", "'3003'", "'3004'",
							"'3005'", "'3006'", "'3002'", "'3001'", "'-2'", "'2004'", "'3500'",
							"'2005'", "'0'", "'1'", quote(tableNamePattern),
							real_schema, "'3400'", "'-8'", "'3399'", "'3100'" };

					sql2 = this.messageFormat.format(colObj);
				} else {
					this.messageFormat = SQLCommon.getMessageFormat("DatabaseMetadata.getColumnsTabLike");
					colObj = new String[] { "'" + real_catalog + "'", "'16'", "'1'", "'12'", "'-6'", "'5'",
							"'4'", "'-5'", "'6'", "'8'", "'2'", "'91'",
							"'92'", "'3200'", "'93'", "'93'", "'3100'", "'3010'", "'3007'",
							"'3008'", "'3009'", "'3011'", "'3012'", "'3013'", "'3003'", "'3004'",
							"'3005'", "'3006'", "'3002'", "'3001'", "'-2'", "'2004'", "'3500'",
							"'2005'", "'0'", "'1'", quote(tableNamePattern),
							real_schema, quote(columnNamePattern), "'3400'", "'-8'", "'3399'", "'3100'" };

					sql2 = this.messageFormat.format(colObj);
				}
			} else {
				if (columnNamePattern.equalsIgnoreCase("%")) {
					// Without LIKE, a "%" table pattern selects the TabNull templates, which take
					// no table argument, only the schema list.
					if ((tableNamePattern == null) || (tableNamePattern.equals("%"))) {
						this.messageFormat = SQLCommon.getMessageFormat("DatabaseMetadata.getColumnsTabNull%");

						colObj = new String[] { "'" + real_catalog + "'", "'16'", "'1'", "'12'", "'-6'", "'5'",
								"'4'", "'-5'", "'6'", "'8'", "'2'", "'91'",
								"'92'", "'3200'", "'93'", "'93'", "'3100'", "'3010'", "'3007'",
								"'3008'", "'3009'", "'3011'", "'3012'", "'3013'", "'3003'", "'3004'",
								"'3005'", "'3006'", "'3002'", "'3001'", "'-2'", "'2004'", "'3500'",
								"'2005'", "'0'", "'1'", real_schema, "'3400'", "'-8'", "'3399'", "'3100'" };
						sql2 = this.messageFormat.format(colObj);
					} else {
						this.messageFormat = SQLCommon.getMessageFormat("DatabaseMetadata.getColumnsTab%");

						colObj = new String[] { "'" + real_catalog + "'", "'16'", "'1'", "'12'", "'-6'", "'5'",
								"'4'", "'-5'", "'6'", "'8'", "'2'", "'91'",
								"'92'", "'3200'", "'93'", "'93'", "'3100'", "'3010'", "'3007'",
								"'3008'", "'3009'", "'3011'", "'3012'", "'3013'", "'3003'", "'3004'",
								"'3005'", "'3006'", "'3002'", "'3001'", "'-2'", "'2004'", "'3500'",
								"'2005'", "'0'", "'1'", quote(tableNamePattern),
								real_schema, "'3400'", "'-8'", "'3399'", "'3100'" };

						sql2 = this.messageFormat.format(colObj);
					}
				} else {
					if ((tableNamePattern == null) || (tableNamePattern.equals("%"))) {
						this.messageFormat = SQLCommon.getMessageFormat("DatabaseMetadata.getColumnsTabNull");
						colObj = new String[] { "'" + real_catalog + "'", "'16'", "'1'", "'12'", "'-6'", "'5'",
								"'4'", "'-5'", "'6'", "'8'", "'2'", "'91'",
								"'92'", "'3200'", "'93'", "'93'", "'3100'", "'3010'", "'3007'",
								"'3008'", "'3009'", "'3011'", "'3012'", "'3013'", "'3003'", "'3004'",
								"'3005'", "'3006'", "'3002'", "'3001'", "'-2'", "'2004'", "'3500'",
								"'2005'", "'0'", "'1'", real_schema, quote(columnNamePattern), "'3400'", "'-8'", "'3399'", "'3100'" };

						sql2 = this.messageFormat.format(colObj);
					} else {
						this.messageFormat = SQLCommon.getMessageFormat("DatabaseMetadata.getColumnsTab");

						colObj = new String[] { "'" + real_catalog + "'", "'16'", "'1'", "'12'", "'-6'", "'5'",
								"'4'", "'-5'", "'6'", "'8'", "'2'", "'91'",
								"'92'", "'3200'", "'93'", "'93'", "'3100'", "'3010'", "'3007'",
								"'3008'", "'3009'", "'3011'", "'3012'", "'3013'", "'3003'", "'3004'",
								"'3005'", "'3006'", "'3002'", "'3001'", "'-2'", "'2004'", "'3500'",
								"'2005'", "'0'", "'1'", quote(tableNamePattern),
								real_schema, quote(columnNamePattern), "'3400'", "'-8'", "'3399'", "'3100'" };

						sql2 = this.messageFormat.format(colObj);
					}
				}
			}
			rs = stm.executeQuery(sql2);
		}
		stm.close();
		return rs;
	}

	/**
	 * 不支持：获得列的访问权限的描述
	 */
	@Override
	public java.sql.ResultSet getColumnPrivileges(String catalog, String schema, String table, String columnNamePattern)
			throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "getColumnPrivileges未实现       " + catalog + " , " + schema + " , "
					+ table + " , " + columnNamePattern);
		}
		// The open check runs before the unsupported-feature exception, so a closed connection
		// reports that condition instead.
		checkConnectionOpen();
		throw SQLCommon.unSupportException("DatabaseMetadata.getColumnPrivileges", "String,String.String,String");
	}

	/**
	 * 不支持：获得table的访问权限的描述
	 */
	@Override
	public java.sql.ResultSet getTablePrivileges(String catalog, String schemaPattern, String tableNamePattern)
			throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io,
					"getTablePrivileges未实现       " + catalog + " , " + schemaPattern + " , " + tableNamePattern);
		}
		// Unlike getColumnPrivileges, no open check comes before the unsupported-feature
		// exception.
		throw SQLCommon.unSupportException("DatabaseMetadata.getTablePrivileges", "String,String.String");
	}

	/**
	 * 获得可以唯一标识表中的行的最佳列集
	 */
	@Override
	public java.sql.ResultSet getBestRowIdentifier(String catalog, String schema, String table, int scope,
			boolean nullable) throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "getBestRowIdentifier   " + catalog + " , " + schema + " , "
					+ table + " , " + scope + " , " + nullable);
		}
		checkConnectionOpen();
		java.sql.ResultSet rs = null;
		String sql = null;
		 String real_schema = getRealSchemas(catalog, schema);
		Statement stm = (Statement) this.connection.createStatement(false);
		// A null, empty or "%" table selects the template for all tables.
		if ((table == null) || (table.equals("")) || (table.equals("%"))) {
			this.messageFormat = SQLCommon.getMessageFormat("DatabaseMetadata.getBestRowIdentifier%");
			// Arguments: scope, then two fixed Integer 1 values, then the schema list.
			// MessageFormat renders the Integers as numbers, so scope 2 appears as 2.
			Object[] identifierObjAll = new Object[] { Integer.valueOf(scope), Integer.valueOf(1), Integer.valueOf(1), real_schema };
			sql = this.messageFormat.format(identifierObjAll);
		} else {
			this.messageFormat = SQLCommon.getMessageFormat("DatabaseMetadata.getBestRowIdentifier");
			// The single-table variant adds the quoted table name as a fifth argument.
			Object[] identifierObj = new Object[] { Integer.valueOf(scope), Integer.valueOf(1), Integer.valueOf(1), real_schema, quote(table) };
			sql = this.messageFormat.format(identifierObj);
		}
		rs = stm.executeQuery(sql);
		stm.close();
		stm = null;
		return rs;
	}

	/**
	 * 获取table primary key引用的外键
	 */
	@Override
	public java.sql.ResultSet getExportedKeys(String catalog, String schema, String table) throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "getExportedKeys   " + catalog + " , " + schema + " , " + table);
		}
		ResultSet rs = null;
		java.sql.ResultSet rs1 = null;
		char f = ' ';
		String real_schema = getRealSchemas(catalog, schema);
		String real_catalog = getRealCatalog(catalog);
		String sql = null;

		Statement stm = (Statement) this.connection.createStatement();
		// A null table becomes "%" and selects the template without a table argument.
		if (table == null) {
			table = "%";
		}
		// Fourteen key columns in JDBC order. Each server row expands into one result row per key
		// column.
		Field[] field = new Field[14];
		field[0] = new Field("PKTABLE_CAT", 30, 20, 1, real_catalog);
		field[1] = new Field("PKTABLE_SCHEM", 30, 20, 1, real_catalog);
		field[2] = new Field("PKTABLE_NAME", 30, 20, 1, real_catalog);
		field[3] = new Field("PKCOLUMN_NAME", 30, 20, 1, real_catalog);
		field[4] = new Field("FKTABLE_CAT", 30, 20, 1, real_catalog);
		field[5] = new Field("FKTABLE_SCHEM", 30, 20, 1, real_catalog);
		field[6] = new Field("FKTABLE_NAME", 30, 20, 1, real_catalog);
		field[7] = new Field("FKCOLUMN_NAME", 30, 20, 1, real_catalog);
		field[8] = new Field("KEY_SEQ", 4, 2, 1, real_catalog);
		field[9] = new Field("UPDATE_RULE", 4, 2, 1, real_catalog);
		field[10] = new Field("DELETE_RULE", 4, 2, 1, real_catalog);
		field[11] = new Field("FK_NAME", 30, 20, 1, real_catalog);
		field[12] = new Field("PK_NAME", 30, 20, 1, real_catalog);
		field[13] = new Field("DEFERRABILITY", 4, 2, 1, real_catalog);
		Vector<byte[][]> array = new Vector();
		RowData rowData = new RowData(array);
		rs = new ResultSet(this.connection, stm, real_catalog, field, rowData, null);
		if (table.equals("%")) {
            // The database literal and schema list are each passed twice, once for each side of
            // the key.
            Object[] exportObj = { "'" + this.curr_db + "'", real_schema,
					"'" + this.curr_db + "'", real_schema };
			this.messageFormat = SQLCommon.getMessageFormat("DatabaseMetadata.getExportedKeys%");
			sql = this.messageFormat.format(exportObj);
		} else {
            Object[] exportObj = { "'" + this.curr_db + "'", real_schema,
					"'" + this.curr_db + "'", real_schema, quote(table) };
			this.messageFormat = SQLCommon.getMessageFormat("DatabaseMetadata.getExportedKeys");
			sql = this.messageFormat.format(exportObj);
		}
		rs1 = stm.executeQuery(sql);
		while (rs1.next()) {
			short i = 1;

			// Column 6 holds the foreign-key column list, possibly wrapped in parentheses, and
			// column 2 the matching primary-key list. Both are split on commas in step.
			String f_fColumn = rs1.getString(6);
			String fColumn = null;
			String pColumn = rs1.getString(2);
			int post = 0;
			int kpost = 0;
			// Strips the parentheses: "(A,B)" becomes "A,B".
			if (f_fColumn.indexOf("(") != -1) {
				fColumn = f_fColumn.substring(f_fColumn.indexOf("(") + 1, f_fColumn.indexOf(")"));
			} else {
				fColumn = f_fColumn;
			}

			// fColumn and pColumn shrink together, and each pass takes the first entry of each.
			// With foreign "A,B" and primary "X,Y", the loop emits X/A with KEY_SEQ 1, and the
			// tail code after it emits Y/B with KEY_SEQ 2.
			try {
				while ((post = fColumn.indexOf(",")) != -1) {
					kpost = pColumn.indexOf(",");
					byte[][] realData = new byte[14][];
					// Server columns 10 and 9 give the primary schema and table, 7 and 8 the
					// foreign schema and table, 5 the foreign key name and 1 the primary key name.
					realData[0] = real_catalog.getBytes();
					realData[1] = rs1.getString(10).getBytes();
					realData[2] = rs1.getString(9).getBytes();
					realData[3] = pColumn.substring(0, kpost).getBytes();
					pColumn = pColumn.substring(kpost + 1);
					realData[4] = real_catalog.getBytes();
					realData[5] = rs1.getString(7).getBytes();
					realData[6] = rs1.getString(8).getBytes();
					// The first letter of column 3 maps to UPDATE_RULE as two bytes: C to 0
					// (importedKeyCascade), R to 1 (importedKeyRestrict), U to 2
					// (importedKeySetNull), N to 3 (importedKeyNoAction), and D to 4
					// (importedKeySetDefault). Any other letter leaves the slot null.
					f = rs1.getString(3).charAt(0);
					switch (f) {
					case 'C':
					case 'c':
						realData[9] = new byte[2];
						realData[9][0] = 0;
						realData[9][1] = 0;
						break;
					case 'D':
					case 'd':
						realData[9] = new byte[2];
						realData[9][0] = 0;
						realData[9][1] = 4;
						break;
					case 'N':
					case 'n':
						realData[9] = new byte[2];
						realData[9][0] = 0;
						realData[9][1] = 3;
						break;
					case 'R':
					case 'r':
						realData[9] = new byte[2];
						realData[9][0] = 0;
						realData[9][1] = 1;
						break;
					case 'U':
					case 'u':
						realData[9] = new byte[2];
						realData[9][0] = 0;
						realData[9][1] = 2;
					}
					// The first letter of column 4 maps to DELETE_RULE with the same
					// letter-to-code table.
					f = rs1.getString(4).charAt(0);
					switch (f) {
					case 'C':
					case 'c':
						realData[10] = new byte[2];
						realData[10][0] = 0;
						realData[10][1] = 0;
						break;
					case 'D':
					case 'd':
						realData[10] = new byte[2];
						realData[10][0] = 0;
						realData[10][1] = 4;
						break;
					case 'N':
					case 'n':
						realData[10] = new byte[2];
						realData[10][0] = 0;
						realData[10][1] = 3;
						break;
					case 'R':
					case 'r':
						realData[10] = new byte[2];
						realData[10][0] = 0;
						realData[10][1] = 1;
						break;
					case 'U':
					case 'u':
						realData[10] = new byte[2];
						realData[10][0] = 0;
						realData[10][1] = 2;
					}
					realData[11] = rs1.getString(5).getBytes();
					realData[12] = rs1.getString(1).getBytes();
					// DEFERRABILITY is set to 5, JDBC's importedKeyInitiallyDeferred, on both the
					// loop rows and the tail row.
					realData[13] = new byte[2];
					realData[13][0] = 0;
					realData[13][1] = 5;
					String p1 = fColumn.substring(0, post);
					fColumn = fColumn.substring(post + 1);
					realData[7] = p1.getBytes();
					realData[8] = new byte[2];
					// KEY_SEQ is the counter i stored as two big-endian bytes; i restarts at 1 for
					// each server row.
					realData[8][0] = ((byte) ((i & 0xFF00) >> 8));
					realData[8][1] = ((byte) (i & 0xFF));
					i = (short)(i + 1);
					rowData.addRow(realData);
					realData = (byte[][]) null;
				}

				// The entry after the final comma, or the whole list when there was no comma, is
				// emitted here with the next sequence number.
				byte[][] realData = new byte[14][];
				realData[0] = real_catalog.getBytes();
				realData[1] = rs1.getString(10).getBytes();
				realData[2] = rs1.getString(9).getBytes();
				realData[3] = pColumn.substring(0).getBytes();
				realData[4] = real_catalog.getBytes();
				realData[5] = rs1.getString(7).getBytes();
				realData[6] = rs1.getString(8).getBytes();
				// Same rule mapping as in the loop, written with toLowerCase instead of paired
				// case labels.
				f = Character.toLowerCase(rs1.getString(3).charAt(0));
				switch (f) {
				case 'c':
					realData[9] = new byte[2];
					realData[9][0] = 0;
					realData[9][1] = 0;
					break;
				case 'd':
					realData[9] = new byte[2];
					realData[9][0] = 0;
					realData[9][1] = 4;
					break;
				case 'n':
					realData[9] = new byte[2];
					realData[9][0] = 0;
					realData[9][1] = 3;
					break;
				case 'r':
					realData[9] = new byte[2];
					realData[9][0] = 0;
					realData[9][1] = 1;
					break;
				case 'u':
					realData[9] = new byte[2];
					realData[9][0] = 0;
					realData[9][1] = 2;
				}
				f = Character.toLowerCase(rs1.getString(4).charAt(0));
				switch (f) {
				case 'c':
					realData[10] = new byte[2];
					realData[10][0] = 0;
					realData[10][1] = 0;
					break;
				case 'd':
					realData[10] = new byte[2];
					realData[10][0] = 0;
					realData[10][1] = 4;
					break;
				case 'n':
					realData[10] = new byte[2];
					realData[10][0] = 0;
					realData[10][1] = 3;
					break;
				case 'r':
					realData[10] = new byte[2];
					realData[10][0] = 0;
					realData[10][1] = 1;
					break;
				case 'u':
					realData[10] = new byte[2];
					realData[10][0] = 0;
					realData[10][1] = 2;
				}
				realData[11] = rs1.getString(5).getBytes();
				realData[12] = rs1.getString(1).getBytes();
				realData[13] = new byte[2];
				realData[13][0] = 0;
				realData[13][1] = 5;
				fColumn = fColumn.substring(0);
				realData[7] = fColumn.getBytes();
				realData[8] = new byte[2];
				realData[8][0] = ((byte) ((i & 0xFF00) >> 8));
				realData[8][1] = ((byte) (i & 0xFF));

				rowData.addRow(realData);
				realData = (byte[][]) null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		stm.close();
		rs1.close();
		rs.setRsIsOver(true);
		rs.setManificateRs(true);
		return rs;
	}

	/*
	 * 返回指定table的foreign key列， 按指定的table导入键
	 */
	@Override
	public java.sql.ResultSet getCrossReference(String primaryCatalog, String primarySchema, String primaryTable,
			String foreignCatalog, String foreignSchema, String foreignTable) throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io,
					"getCrossReference   " + primaryCatalog + " , " + primarySchema + " , " + primaryTable + " , "
							+ foreignCatalog + " , " + foreignSchema + " , " + foreignTable);
		}
		ResultSet rs = null;
		java.sql.ResultSet rs1 = null;
		// The foreign catalog only sets the result's field catalog, which getRealCatalog resolves
		// to the database name. The primary catalog only feeds the primary schema lookup.
		String real_p_schema = getRealSchemas(primaryCatalog, primarySchema);
		String real_f_catalog = getRealCatalog(foreignCatalog);
		String real_f_schema = getRealSchemas(foreignCatalog, foreignSchema);
		char f = ' ';
		Statement stm = (Statement) this.connection.createStatement();
		// Null or empty table names become "%". The two "%" tests below then choose one of four
		// templates.
		if ((primaryTable == null) || (primaryTable.equals(""))) {
			primaryTable = "%";
		}
		if ((foreignTable == null) || (foreignTable.equals(""))) {
			foreignTable = "%";
		}

		Field[] field = new Field[14];
		field[0] = new Field("PKTABLE_CAT", 30, 20, 1, real_f_catalog);
		field[1] = new Field("PKTABLE_SCHEM", 30, 20, 1, real_f_catalog);
		field[2] = new Field("PKTABLE_NAME", 30, 20, 1, real_f_catalog);
		field[3] = new Field("PKCOLUMN_NAME", 30, 20, 1, real_f_catalog);
		field[4] = new Field("FKTABLE_CAT", 30, 20, 1, real_f_catalog);
		field[5] = new Field("FKTABLE_SCHEM", 30, 20, 1, real_f_catalog);
		field[6] = new Field("FKTABLE_NAME", 30, 20, 1, real_f_catalog);
		field[7] = new Field("FKCOLUMN_NAME", 30, 20, 1, real_f_catalog);
		field[8] = new Field("KEY_SEQ", 4, 2, 1, real_f_catalog);
		field[9] = new Field("UPDATE_RULE", 4, 2, 1, real_f_catalog);
		field[10] = new Field("DELETE_RULE", 4, 2, 1, real_f_catalog);
		field[11] = new Field("FK_NAME", 30, 20, 1, real_f_catalog);
		field[12] = new Field("PK_NAME", 30, 20, 1, real_f_catalog);
		field[13] = new Field("DEFERRABILITY", 4, 2, 1, real_f_catalog);
		String sql = null;
		Object[] crossObj = null;
		Vector<byte[][]> array = new Vector();
		RowData rowData = new RowData(array);
		rs = new ResultSet(this.connection, stm, foreignCatalog, field, rowData, null);
		// Both "%": no table arguments. Only the primary "%": the quoted foreign table goes last.
		// Only the foreign "%": the quoted primary table follows the first database literal.
		// Neither: each quoted table follows its own database literal.
		if ((primaryTable.equals("%")) && (foreignTable.equals("%"))) {
            crossObj = new Object[] { "'" + this.curr_db + "'", real_p_schema,
					"'" + this.curr_db + "'", real_f_schema };
			this.messageFormat = SQLCommon.getMessageFormat("DatabaseMetadata.getCrossReferenceAll%");
		} else if (primaryTable.equals("%")) {
			this.messageFormat = SQLCommon.getMessageFormat("DatabaseMetadata.getCrossReferencePrimary%");

            crossObj = new Object[] { "'" + this.curr_db + "'", real_p_schema,
					"'" + this.curr_db + "'", real_f_schema, quote(foreignTable) };
		} else if (foreignTable.equals("%")) {
			this.messageFormat = SQLCommon.getMessageFormat("DatabaseMetadata.getCrossReferenceForeign%");

            crossObj = new Object[] { "'" + this.curr_db + "'", quote(primaryTable),
					real_p_schema, "'" + this.curr_db + "'", real_f_schema };
		} else {
			this.messageFormat = SQLCommon.getMessageFormat("DatabaseMetadata.getCrossReference");

            crossObj = new Object[] { "'" + this.curr_db + "'", quote(primaryTable),
					real_p_schema, "'" + this.curr_db + "'", quote(foreignTable),
					real_f_schema };
		}
		sql = this.messageFormat.format(crossObj);
		rs1 = stm.executeQuery(sql);
		while (rs1.next()) {
			short i = 1;
			// In this query column 4 carries the foreign-key column list and column 2 the
			// primary-key list. Rules come from columns 5 and 6, key names from 3 (foreign) and 1
			// (primary), and catalogs from 11 and 12.
			String p_fColumn = rs1.getString(4);
			String fColumn = null;
			String pColumn = rs1.getString(2);
			int post = 0;
			int kpost = 0;
			if (p_fColumn.indexOf("(") != -1) {
				fColumn = p_fColumn.substring(p_fColumn.indexOf("(") + 1, p_fColumn.indexOf(")"));
			} else {
				fColumn = p_fColumn;
			}
			try {
				// Splitting is the same as in getExportedKeys: entries are taken in step from both
				// lists, and KEY_SEQ counts from 1 within each server row.
				while ((post = fColumn.indexOf(",")) != -1) {
					kpost = pColumn.indexOf(",");
					byte[][] realData = new byte[14][];
					realData[0] = rs1.getString(11).getBytes();
					realData[1] = rs1.getString(9).getBytes();
					realData[2] = rs1.getString(7).getBytes();
					realData[3] = pColumn.substring(0, kpost).getBytes();
					pColumn = pColumn.substring(kpost + 1);
					realData[4] = rs1.getString(12).getBytes();
					realData[5] = rs1.getString(10).getBytes();
					realData[6] = rs1.getString(8).getBytes();
					f = rs1.getString(5).charAt(0);
					switch (f) {
					case 'C':
					case 'c':
						realData[9] = new byte[2];
						realData[9][0] = 0;
						realData[9][1] = 0;
						break;
					case 'D':
					case 'd':
						realData[9] = new byte[2];
						realData[9][0] = 0;
						realData[9][1] = 4;
						break;
					case 'N':
					case 'n':
						realData[9] = new byte[2];
						realData[9][0] = 0;
						realData[9][1] = 3;
						break;
					case 'R':
					case 'r':
						realData[9] = new byte[2];
						realData[9][0] = 0;
						realData[9][1] = 1;
						break;
					case 'U':
					case 'u':
						realData[9] = new byte[2];
						realData[9][0] = 0;
						realData[9][1] = 2;
					}
					f = rs1.getString(6).charAt(0);
					switch (f) {
					case 'C':
					case 'c':
						realData[10] = new byte[2];
						realData[10][0] = 0;
						realData[10][1] = 0;
						break;
					case 'D':
					case 'd':
						realData[10] = new byte[2];
						realData[10][0] = 0;
						realData[10][1] = 4;
						break;
					case 'N':
					case 'n':
						realData[10] = new byte[2];
						realData[10][0] = 0;
						realData[10][1] = 3;
						break;
					case 'R':
					case 'r':
						realData[10] = new byte[2];
						realData[10][0] = 0;
						realData[10][1] = 1;
						break;
					case 'U':
					case 'u':
						realData[10] = new byte[2];
						realData[10][0] = 0;
						realData[10][1] = 2;
					}
					realData[11] = rs1.getString(3).getBytes();
					realData[12] = rs1.getString(1).getBytes();
					realData[13] = new byte[2];
					realData[13][0] = 0;
					realData[13][1] = 5;
					String p1 = fColumn.substring(0, post);
					fColumn = fColumn.substring(post + 1);
					realData[7] = p1.getBytes();
					realData[8] = new byte[2];
					realData[8][0] = ((byte) ((i & 0xFF00) >> 8));
					realData[8][1] = ((byte) (i & 0xFF));
					i = (short)(i + 1);
					rowData.addRow(realData);
					realData = (byte[][]) null;
				}
				byte[][] realData = new byte[14][];
				realData[0] = rs1.getString(11).getBytes();
				realData[1] = rs1.getString(9).getBytes();
				realData[2] = rs1.getString(7).getBytes();
				realData[3] = pColumn.substring(0).getBytes();
				realData[4] = rs1.getString(12).getBytes();
				realData[5] = rs1.getString(10).getBytes();
				realData[6] = rs1.getString(8).getBytes();
				f = Character.toLowerCase(rs1.getString(5).charAt(0));
				switch (f) {
				case 'c':
					realData[9] = new byte[2];
					realData[9][0] = 0;
					realData[9][1] = 0;
					break;
				case 'd':
					realData[9] = new byte[2];
					realData[9][0] = 0;
					realData[9][1] = 4;
					break;
				case 'n':
					realData[9] = new byte[2];
					realData[9][0] = 0;
					realData[9][1] = 3;
					break;
				case 'r':
					realData[9] = new byte[2];
					realData[9][0] = 0;
					realData[9][1] = 1;
					break;
				case 'u':
					realData[9] = new byte[2];
					realData[9][0] = 0;
					realData[9][1] = 2;
				}
				f = Character.toLowerCase(rs1.getString(6).charAt(0));
				switch (f) {
				case 'c':
					realData[10] = new byte[2];
					realData[10][0] = 0;
					realData[10][1] = 0;
					break;
				case 'd':
					realData[10] = new byte[2];
					realData[10][0] = 0;
					realData[10][1] = 4;
					break;
				case 'n':
					realData[10] = new byte[2];
					realData[10][0] = 0;
					realData[10][1] = 3;
					break;
				case 'r':
					realData[10] = new byte[2];
					realData[10][0] = 0;
					realData[10][1] = 1;
					break;
				case 'u':
					realData[10] = new byte[2];
					realData[10][0] = 0;
					realData[10][1] = 2;
				}
				realData[11] = rs1.getString(3).getBytes();
				realData[12] = rs1.getString(1).getBytes();
				realData[13] = new byte[2];
				realData[13][0] = 0;
				realData[13][1] = 5;
				fColumn = fColumn.substring(0);
				realData[7] = fColumn.getBytes();
				realData[8] = new byte[2];
				realData[8][0] = ((byte) ((i & 0xFF00) >> 8));
				realData[8][1] = ((byte) (i & 0xFF));

				rowData.addRow(realData);
				realData = (byte[][]) null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		stm.close();
		rs1 = null;
		stm = null;
		rs.setRsIsOver(true);
		rs.setManificateRs(true);
		return rs;
	}

	/**
	 * 获得xugu支持数据类型说明
	 */
	@Override
	public java.sql.ResultSet getTypeInfo() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "getTypeInfo");
		}
		java.sql.ResultSet rs = null;
		ResultSet rs1 = null;
		Statement stm = null;
		Connection conn = this.connection;
		stm = (Statement) conn.createStatement();

		// Eighteen columns in the order JDBC defines for getTypeInfo; each server type name
		// produces one row.
		Field[] filed = new Field[18];
		filed[0] = new Field("TYPE_NAME", 30, 30, 1, this.curr_db);
		filed[1] = new Field("DATA_TYPE", 5, 4, 1, this.curr_db);
		filed[2] = new Field("PRECISION", 5, 4, 1, this.curr_db);
		filed[3] = new Field("LITERAL_PREFIX", 30, 10, 1, this.curr_db);
		filed[4] = new Field("LITERAL_SUFFIX", 30, 10, 1, this.curr_db);
		filed[5] = new Field("CREATE_PARAMS", 30, 10, 1, this.curr_db);
		filed[6] = new Field("NULLABLE", 4, 2, 1, this.curr_db);
		filed[7] = new Field("CASE_SENSITIVE", 2, 1, 1, this.curr_db);
		filed[8] = new Field("SEARCHABLE", 4, 2, 1, this.curr_db);
		filed[9] = new Field("UNSIGNED_ATTRIBUTE", 2, 1, 1, this.curr_db);
		filed[10] = new Field("FIXED_PREC_SCALE", 2, 1, 1, this.curr_db);
		filed[11] = new Field("AUTO_INCREMENT", 2, 1, 1, this.curr_db);
		filed[12] = new Field("LOCAL_TYPE_NAME", 30, 30, 1, this.curr_db);
		filed[13] = new Field("MINIMUM_SCALE", 4, 2, 1, this.curr_db);
		filed[14] = new Field("MAXIMUM_SCALE", 4, 2, 1, this.curr_db);
		filed[15] = new Field("SQL_DATA_TYPE", 5, 4, 1, this.curr_db);
		filed[16] = new Field("SQL_DATETIME_SUB", 5, 4, 1, this.curr_db);
		filed[17] = new Field("NUM_PREC_RADIX", 5, 4, 1, this.curr_db);

		Vector<byte[][]> array = new Vector();
		RowData rdata = new RowData(array);
		rs1 = new ResultSet(conn, stm, this.curr_db, filed, rdata, null);

		this.messageFormat = SQLCommon.getMessageFormat("DatabaseMetadata.getTypeInfo");
		String sql = this.messageFormat.format(null);
		rs = stm.executeQuery(sql);
		int type_num = 0;
		while (rs.next()) {
			byte[][] rowData = new byte[18][];
			String typeName = null;
			int precision = 0;

			typeName = rs.getString(1);
			// Rows with a null type name are skipped entirely.
			if (typeName == null) {
				continue;
			}
			rowData[0] = typeName.getBytes();

			// DATA_TYPE is the TypesUtil mapping of the server name, stored as four big-endian
			// bytes.
			type_num = TypesUtil.toJavaType(TypesUtil.getRedhorseType(typeName));
			rowData[1] = new byte[4];
			rowData[1][0] = ((byte) ((type_num & 0xFF000000) >> 24));
			rowData[1][1] = ((byte) ((type_num & 0xFF0000) >> 16));
			rowData[1][2] = ((byte) ((type_num & 0xFF00) >> 8));
			rowData[1][3] = ((byte) (type_num & 0xFF));
			// Precision depends on the type name, and names not listed keep 0. For varchar, 65536
			// = 0x00010000 is stored as {0, 1, 0, 0}.
			if ((typeName.equalsIgnoreCase("char")) || (typeName.equalsIgnoreCase("varchar"))) {
				precision = 65536;
			}
			if (typeName.equalsIgnoreCase("numeric")) {
				precision = 38;
			}
			if (typeName.equalsIgnoreCase("time")) {
				precision = 8;
			}
			if (typeName.equalsIgnoreCase("date")) {
				precision = 10;
			}
			if (typeName.equalsIgnoreCase("datetime")) {
				precision = 20;
			}
			if (typeName.equalsIgnoreCase("boolean")) {
				precision = 1;
			}
			if (typeName.equalsIgnoreCase("time")) {
				precision = 8;
			}
			if (typeName.equalsIgnoreCase("date")) {
				precision = 10;
			}
			if (typeName.equalsIgnoreCase("datetime")) {
				precision = 20;
			}
			if (typeName.equalsIgnoreCase("rowid")) {
				precision = 16;
			}
			rowData[2] = new byte[4];
			rowData[2][0] = ((byte) ((precision & 0xFF000000) >> 24));
			rowData[2][1] = ((byte) ((precision & 0xFF0000) >> 16));
			rowData[2][2] = ((byte) ((precision & 0xFF00) >> 8));
			rowData[2][3] = ((byte) (precision & 0xFF));
			rowData[3] = null;
			rowData[4] = null;
			rowData[5] = null;
			// NULLABLE is 1, JDBC's typeNullable, for every type.
			rowData[6] = new byte[2];
			rowData[6][0] = 0;
			rowData[6][1] = 1;
			// Boolean columns are stored as the text "true" or "false", not as single bytes.
			if ((typeName.equalsIgnoreCase("char")) || (typeName.equalsIgnoreCase("varchar"))) {
				rowData[7] = String.valueOf(true).getBytes();
			} else {
				rowData[7] = String.valueOf(false).getBytes();
			}
			// SEARCHABLE is 3 (typeSearchable) for all types except blob, clob, binary and image,
			// which get 0 (typePredNone).
			if ((!typeName.equalsIgnoreCase("blob")) && (!typeName.equalsIgnoreCase("clob"))
					&& (!typeName.equalsIgnoreCase("binary")) && (!typeName.equalsIgnoreCase("image"))) {
				rowData[8] = new byte[2];
				rowData[8][0] = 0;
				rowData[8][1] = 3;
			} else {
				rowData[8] = new byte[2];
				rowData[8][0] = 0;
				rowData[8][1] = 0;
			}
			// For the listed numeric names, UNSIGNED_ATTRIBUTE is false and FIXED_PREC_SCALE true;
			// every other type gets the reverse pair.
			if ((typeName.equalsIgnoreCase("tinyint")) || (typeName.equalsIgnoreCase("smallint"))
					|| (typeName.equalsIgnoreCase("integer")) || (typeName.equalsIgnoreCase("bigint"))
					|| (typeName.equalsIgnoreCase("float")) || (typeName.equalsIgnoreCase("double"))
					|| (typeName.equalsIgnoreCase("numeric"))) {
				rowData[9] = String.valueOf(false).getBytes();
				rowData[10] = String.valueOf(true).getBytes();
			} else {
				rowData[9] = String.valueOf(true).getBytes();
				rowData[10] = String.valueOf(false).getBytes();
			}
			// AUTO_INCREMENT is true only for integer and bigint.
			if ((typeName.equalsIgnoreCase("integer")) || (typeName.equalsIgnoreCase("bigint"))) {
				rowData[11] = String.valueOf(true).getBytes();
			} else {
				rowData[11] = String.valueOf(false).getBytes();
			}
			rowData[12] = null;
			// Only numeric gets MINIMUM_SCALE 0 and MAXIMUM_SCALE 63; for other types both stay
			// null.
			if (typeName.equalsIgnoreCase("numeric")) {
				rowData[13] = new byte[2];
				rowData[13][0] = 0;
				rowData[13][1] = 0;

				rowData[14] = new byte[2];
				rowData[14][0] = 0;
				rowData[14][1] = 63;
			}
			rowData[15] = null;
			rowData[16] = null;
			// NUM_PREC_RADIX is 2 for float and double, 10 for numeric, and null otherwise.
			if ((typeName.equalsIgnoreCase("float")) || (typeName.equalsIgnoreCase("double"))) {
				rowData[17] = new byte[4];
				rowData[17][0] = 0;
				rowData[17][1] = 0;
				rowData[17][2] = 0;
				rowData[17][3] = 2;
			} else if (typeName.equalsIgnoreCase("numeric")) {
				rowData[17] = new byte[4];
				rowData[17][0] = 0;
				rowData[17][1] = 0;
				rowData[17][2] = 0;
				rowData[17][3] = 10;
			}
			// A failure while adding a row is printed, that type is left out, and the loop goes
			// on.
			try {
				rs1.addRow(rowData);
				rowData = (byte[][]) null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		stm.close();

		rs = null;
		stm = null;
		rs1.setRsIsOver(true);
		rs1.setManificateRs(true);
		return rs1;
	}

	/**
	 * 获得table的索引描述
	 */
	@Override
	public java.sql.ResultSet getIndexInfo(String catalog, String schema, String table, boolean unique,
			boolean approximate) throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "getIndexInfo  " + catalog + " , " + schema + " , " + table
					+ " , " + unique + " , " + approximate);
		}
		ResultSet rs = null;
		java.sql.ResultSet rs1 = null;
		java.sql.ResultSet rs2 = null;
		String real_schema = getRealSchemas(catalog, schema);
		 String real_catalog = getRealCatalog(catalog);
		String sql = "";
		String index_key = "";
		Statement stm = (Statement) this.connection.createStatement();
		// A null table becomes "%" and selects the all-tables templates.
		if (table == null) {
			table = "%";
		}
		Field[] field = new Field[13];
		field[0] = new Field("TABLE_CAT", 30, 30, 1, real_catalog);
		field[1] = new Field("TABLE_SCHEM", 30, 30, 1, real_catalog);
		field[2] = new Field("TABLE_NAME", 30, 30, 1, real_catalog);
		field[3] = new Field("NON_UNIQUE", 2, 1, 1, real_catalog);
		field[4] = new Field("INDEX_QUALIFIER", 30, 10, 1, real_catalog);
		field[5] = new Field("INDEX_NAME", 30, 20, 1, real_catalog);
		field[6] = new Field("TYPE", 4, 2, 1, real_catalog);
		field[7] = new Field("ORDINAL_POSITION", 4, 2, 1, real_catalog);
		field[8] = new Field("COLUMN_NAME", 30, 20, 1, real_catalog);
		field[9] = new Field("ASC_OR_DESC", 30, 1, 1, real_catalog);
		field[10] = new Field("CARDINALITY", 5, 4, 1, real_catalog);
		field[11] = new Field("PAGES", 5, 4, 1, real_catalog);
		field[12] = new Field("FILTER_CONDITION", 30, 20, 1, real_catalog);

		Object indexObj = null;
		Vector<byte[][]> array = new Vector();
		RowData rd = new RowData(array);
		rs = new ResultSet(this.connection, stm, catalog, field, rd, null);
		// Four templates: all tables or one table, each with or without the unique filter. The
		// unique Boolean is itself passed as an argument, and MessageFormat renders it as "true".
		if (table.equals("%")) {
			if (unique) {
				this.messageFormat = SQLCommon.getMessageFormat("DatabaseMetadata.getIndexInfo%Unique");
				indexObj = new Object[] { real_schema, unique };
			} else {
				this.messageFormat = SQLCommon.getMessageFormat("DatabaseMetadata.getIndexInfo%");
				indexObj = new Object[] { real_schema };
			}
		} else if (unique) {
			this.messageFormat = SQLCommon.getMessageFormat("DatabaseMetadata.getIndexInfoUnique");
			indexObj = new Object[] { real_schema, unique, quote(table) };
		} else {
			this.messageFormat = SQLCommon.getMessageFormat("DatabaseMetadata.getIndexInfo");
			indexObj = new Object[] { real_schema, quote(table) };
		}
		sql = this.messageFormat.format(indexObj);
		rs1 = stm.executeQuery(sql);
		while (rs1.next()) {
			try {
				byte[][] rowData = new byte[13][];
                rowData[0] = real_catalog.getBytes();
                // Names are encoded in the connection's charset. An UnsupportedEncodingException
                // from that encoding is turned into an SQLException by the outer catch.
                rowData[1] = rs1.getString("SCHEMA_NAME").getBytes(this.connection.getCharSet());
                rowData[2] = rs1.getString("TABLE_NAME").getBytes(this.connection.getCharSet());
				// An IS_UNIQUE value starting with f or F marks a non-unique index, so NON_UNIQUE
				// becomes "T"; any other first letter gives "F".
				char c = rs1.getString("IS_UNIQUE").charAt(0);
				if ((c != 'f') && (c != 'F')) {
					rowData[3] = String.valueOf("F").getBytes();
				} else {
					rowData[3] = String.valueOf("T").getBytes();
				}
				// INDEX_TYPE 0, 1 and 2 become fixed text labels in INDEX_QUALIFIER, encoded in
				// the connection charset; any other value leaves that slot null.
				int i = rs1.getInt("INDEX_TYPE");
				switch (i) {
				case 0:
					rowData[4] = new String("B树索引").getBytes(this.connection.getCharSet());
					break;
				case 1:
					rowData[4] = new String("R树索引").getBytes(this.connection.getCharSet());
					break;
				case 2:
					rowData[4] = new String("全文索引").getBytes(this.connection.getCharSet());
				}

                rowData[5] = rs1.getString("INDEX_NAME").getBytes(this.connection.getCharSet());
                rowData[6] = new byte[2];
				rowData[6][0] = 0;
				// TYPE is 3, JDBC's tableIndexOther, for every index.
				rowData[6][1] = 3;
				rowData[9] = null;
                index_key = rs1.getString("KEYS");
				int total = 0;

                // A second query on the same statement returns a count for the index's table. The
                // first column of its last row becomes CARDINALITY, or 0 if it returns no rows.
                this.messageFormat = SQLCommon.getMessageFormat("DatabaseMetadata.getIndexInfoMore");
                Object[] more = new Object[] { rs1.getString("SCHEMA_NAME"), rs1.getString("TABLE_NAME") };
				String sql2 = this.messageFormat.format(more);
				rs2 = stm.executeQuery(sql2);
				while (rs2.next()) {
					total = rs2.getInt(1);
				}
				rowData[10] = new byte[4];
				rowData[10][0] = ((byte) ((total & 0xFF000000) >> 24));
				rowData[10][1] = ((byte) ((total & 0xFF0000) >> 16));
				rowData[10][2] = ((byte) ((total & 0xFF00) >> 8));
				rowData[10][3] = ((byte) (total & 0xFF));
				rowData[11] = new byte[4];
				rowData[11][0] = 0;
				rowData[11][1] = 0;
				rowData[11][2] = 0;
				// PAGES is fixed at 1, stored as four bytes.
				rowData[11][3] = 1;
				rowData[12] = null;
				rowData[7] = new byte[2];
				int post = 0;
				short squ = 1;
				try {
                    // 44 is the character code of ','. Each leading key column gets its own row
                    // that shares the index data. For KEYS "A,B,C" this adds A with position 1 and
                    // B with position 2, and rowData itself then carries C with position 3.
                    while ((post = index_key.indexOf(44)) != -1) {
                        byte[][] row = new byte[13][];
						// Slots 0 to 6 and 9 to 12 are copied by reference from rowData. Slot 7 is
						// outside both ranges because rowData's own ORDINAL_POSITION array is
						// rewritten after the loop.
						System.arraycopy(rowData, 0, row, 0, 7);
                        row[8] = index_key.substring(0, post).getBytes();
						index_key = index_key.substring(post + 1);
                        row[7] = new byte[2];
						row[7][0] = ((byte) ((squ & 0xFF00) >> 8));
						row[7][1] = ((byte) (squ & 0xFF));
						System.arraycopy(rowData, 9, row, 9, 4);
						rs.addRow(row);
						squ = (short)(squ + 1);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
                // The final remainder, or the whole KEYS value when it has no comma, fills rowData
                // with the last sequence number.
                rowData[8] = index_key.getBytes(this.connection.getCharSet());
				rowData[7][0] = ((byte) ((squ & 0xFF00) >> 8));
				rowData[7][1] = ((byte) (squ & 0xFF));
				try {
					rs.addRow(rowData);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} catch (UnsupportedEncodingException e) {
				throw SQLCommon.EncodingException(e);
			}
		}
		rs.setRsIsOver(true);
		rs.setManificateRs(true);
		stm.close();

		rs1 = null;
		rs2 = null;
		return rs;
	}

	/**
	 * Variant of getIndexInfo outside the JDBC interface. It emits one row per index, with the
	 * unsplit KEYS text as COLUMN_NAME and ORDINAL_POSITION fixed at 1, plus a fourteenth IS_LOCAL
	 * column.
	 */
	public java.sql.ResultSet getIndexInfoXuGu(String catalog, String schema, String table, boolean unique,
			boolean approximate) throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "getIndexInfo  " + catalog + " , " + schema + " , " + table
					+ " , " + unique + " , " + approximate);
		}
		ResultSet rs = null;
		java.sql.ResultSet rs1 = null;
		java.sql.ResultSet rs2 = null;
		String real_schema = getRealSchemas(catalog, schema);
		 String real_catalog = getRealCatalog(catalog);
		String sql = "";
		String index_key = "";
		Statement stm = (Statement) this.connection.createStatement();
		if (table == null) {
			table = "%";
		}
		Field[] field = new Field[14];
		field[0] = new Field("TABLE_CAT", 30, 30, 1, real_catalog);
		field[1] = new Field("TABLE_SCHEM", 30, 30, 1, real_catalog);
		field[2] = new Field("TABLE_NAME", 30, 30, 1, real_catalog);
		field[3] = new Field("NON_UNIQUE", 2, 1, 1, real_catalog);
		field[4] = new Field("INDEX_QUALIFIER", 30, 10, 1, real_catalog);
		field[5] = new Field("INDEX_NAME", 30, 20, 1, real_catalog);
		field[6] = new Field("TYPE", 4, 2, 1, real_catalog);
		field[7] = new Field("ORDINAL_POSITION", 4, 2, 1, real_catalog);
		field[8] = new Field("COLUMN_NAME", 30, 20, 1, real_catalog);
		field[9] = new Field("ASC_OR_DESC", 30, 1, 1, real_catalog);
		field[10] = new Field("CARDINALITY", 5, 4, 1, real_catalog);
		field[11] = new Field("PAGES", 5, 4, 1, real_catalog);
		field[12] = new Field("FILTER_CONDITION", 30, 20, 1, real_catalog);
		field[13] = new Field("IS_LOCAL", 2, 1, 1, real_catalog);

		Object indexObj = null;
		Vector<byte[][]> array = new Vector();
		RowData rd = new RowData(array);
		rs = new ResultSet(this.connection, stm, catalog, field, rd, null);

		if (table.equals("%")) {
			if (unique) {
				this.messageFormat = SQLCommon.getMessageFormat("DatabaseMetadata.getIndexInfo%Unique");
				indexObj = new Object[] { real_schema, unique };
			} else {
				this.messageFormat = SQLCommon.getMessageFormat("DatabaseMetadata.getIndexInfo%");
				indexObj = new Object[] { real_schema };
			}
		} else if (unique) {
			this.messageFormat = SQLCommon.getMessageFormat("DatabaseMetadata.getIndexInfoUnique");
			indexObj = new Object[] { real_schema, unique, quote(table) };
		} else {
			this.messageFormat = SQLCommon.getMessageFormat("DatabaseMetadata.getIndexInfo");
			indexObj = new Object[] { real_schema, quote(table) };
		}
		sql = this.messageFormat.format(indexObj);
		rs1 = stm.executeQuery(sql);
		while (rs1.next()) {
			try {
				byte[][] rowData = new byte[14][];
                rowData[0] = real_catalog.getBytes();
                rowData[1] = rs1.getString("SCHEMA_NAME").getBytes(this.connection.getCharSet());
                rowData[2] = rs1.getString("TABLE_NAME").getBytes(this.connection.getCharSet());
				char c = rs1.getString("IS_UNIQUE").charAt(0);
				if ((c != 'f') && (c != 'F')) {
					rowData[3] = String.valueOf("F").getBytes();
				} else {
					rowData[3] = String.valueOf("T").getBytes();
				}
				int i = rs1.getInt("INDEX_TYPE");
				switch (i) {
				case 0:
					rowData[4] = new String("B树索引").getBytes(this.connection.getCharSet());
					break;
				case 1:
					rowData[4] = new String("R树索引").getBytes(this.connection.getCharSet());
					break;
				case 2:
					rowData[4] = new String("全文索引").getBytes(this.connection.getCharSet());
				}

                rowData[5] = rs1.getString("INDEX_NAME").getBytes(this.connection.getCharSet());
                rowData[6] = new byte[2];
				rowData[6][0] = 0;
				rowData[6][1] = 3;
				rowData[9] = null;
                index_key = rs1.getString("KEYS");
				int total = 0;

                // Here an f or F maps directly to "F" and anything else to "T", unlike NON_UNIQUE
                // above, which inverts IS_UNIQUE.
                char is_local = rs1.getString("IS_LOCAL").charAt(0);
				if ((is_local == 'f') || (is_local == 'F')) {
					rowData[13] = "F".getBytes();
				} else {
					rowData[13] = "T".getBytes();
				}
                this.messageFormat = SQLCommon.getMessageFormat("DatabaseMetadata.getIndexInfoMore");
                Object[] more = new Object[] { rs1.getString("SCHEMA_NAME"), rs1.getString("TABLE_NAME") };
				String sql2 = this.messageFormat.format(more);
				rs2 = stm.executeQuery(sql2);
				while (rs2.next()) {
					total = rs2.getInt(1);
				}
				rowData[10] = new byte[4];
				rowData[10][0] = ((byte) ((total & 0xFF000000) >> 24));
				rowData[10][1] = ((byte) ((total & 0xFF0000) >> 16));
				rowData[10][2] = ((byte) ((total & 0xFF00) >> 8));
				rowData[10][3] = ((byte) (total & 0xFF));
				rowData[11] = new byte[4];
				rowData[11][0] = 0;
				rowData[11][1] = 0;
				rowData[11][2] = 0;
				rowData[11][3] = 1;
				rowData[12] = null;
				rowData[7] = new byte[2];
                // The whole KEYS text goes into one row, with no splitting on commas.
                rowData[8] = index_key.getBytes(this.connection.getCharSet());
				rowData[7][0] = 0;
				rowData[7][1] = 1;
				try {
					rs.addRow(rowData);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} catch (UnsupportedEncodingException e) {
				throw SQLCommon.EncodingException(e);
			}
		}
		rs.setRsIsOver(true);
		rs.setManificateRs(true);
		stm.close();

		rs1 = null;
		rs2 = null;
		return rs;
	}

	/*
	 * 是否支持给定的result set type
	 */
	@Override
	public boolean supportsResultSetType(int type) throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "supportsResultSetType");
		}
		// 1003, 1004 and 1005 are ResultSet.TYPE_FORWARD_ONLY, TYPE_SCROLL_INSENSITIVE and
		// TYPE_SCROLL_SENSITIVE.
		if ((type == 1003) || (type == 1004) || (type == 1005)) {
			return true;
		}
		return false;
	}

	/*
	 * 是否支持给定的result set type与并发类型的组合
	 */
	@Override
	public boolean supportsResultSetConcurrency(int type, int concurrency) throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "supportsResultSetConcurrency   " + type + " , " + concurrency);
		}
		// Only three pairs are accepted: forward-only and scroll-insensitive with CONCUR_READ_ONLY
		// (1007), and scroll-sensitive with CONCUR_UPDATABLE (1008).
		boolean flag = ((type == 1003) && (concurrency == 1007)) || ((type == 1004) && (concurrency == 1007))
				|| ((type == 1005) && (concurrency == 1008));
		return flag;
	}

	/**
	 * 结果集自己进行的更新可见
	 */
	@Override
	public boolean ownUpdatesAreVisible(int type) throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "ownUpdatesAreVisible   " + type);
		}
		// A result set's own changes are visible only for scroll-sensitive results. The two other
		// known types answer false, and any other value throws an SQLException with code 50067.
		if (type == 1005) {
			return true;
		}
		if ((type == 1003) || (type == 1004)) {
			return false;
		}
		throw Error.createSQLException("[E50067]" + "无效的ResultSet类型",
				ReplaceEnum.excStr.getReplaceStr() + 50067, 50067);
	}

	/*
	 * 结果集自己进行的删除可见
	 */
	@Override
	public boolean ownDeletesAreVisible(int type) throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "ownDeletesAreVisible   " + type);
		}
		if (type == 1005) {
			return true;
		}
		if ((type == 1003) || (type == 1004)) {
			return false;
		}
		throw Error.createSQLException("[E50067]" + "无效的ResultSet类型",
				ReplaceEnum.excStr.getReplaceStr() + 50067, 50067);
	}

	/**
	 * 结果集自己进行的新增可见
	 */
	@Override
	public boolean ownInsertsAreVisible(int type) throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "ownInsertsAreVisible   " + type);
		}
		if (type == 1005) {
			return true;
		}
		if ((type == 1003) || (type == 1004)) {
			return false;
		}
		throw Error.createSQLException("[E50067]" + "无效的ResultSet类型",
                ReplaceEnum.excStr.getReplaceStr() + 50067,50067);
	}

	/**
	 * 结果集他人进行的更新可见
	 */
	@Override
	public boolean othersUpdatesAreVisible(int type) throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "othersUpdatesAreVisible   " + type);
		}
		// Changes by others are never reported visible for the three known types; any other value
		// throws the same 50067 error.
		if ((type == 1003) || (type == 1004) || (type == 1005)) {
			return false;
		}
		throw Error.createSQLException("[E50067]" + "无效的ResultSet类型",
				ReplaceEnum.excStr.getReplaceStr() + 50067, 50067);
	}

	/**
	 * 结果集他人进行的删除可见
	 */
	@Override
	public boolean othersDeletesAreVisible(int type) throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "othersDeletesAreVisible   " + type);
		}
		if ((type == 1003) || (type == 1004) || (type == 1005)) {
			return false;
		}
		throw Error.createSQLException("[E50067]" + "无效的ResultSet类型",
				ReplaceEnum.excStr.getReplaceStr() + 50067, 50067);
	}

	/*
	 * 结果集他人进行的新增可见
	 */
	@Override
	public boolean othersInsertsAreVisible(int type) throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "othersInsertsAreVisible   " + type);
		}
		if ((type == 1003) || (type == 1004) || (type == 1005)) {
			return false;
		}
		throw Error.createSQLException("[E50067]" + "无效的ResultSet类型",
				ReplaceEnum.excStr.getReplaceStr() + 50067, 50067);
	}

	/**
	 * 结果集能否检测到行的更新
	 */
	@Override
	public boolean updatesAreDetected(int type) throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "updatesAreDetected   " + type);
		}
		// Detection follows the same split: only scroll-sensitive answers true, and unknown types
		// throw with code 50067.
		switch (type) {
		case 1003:
		case 1004:
			return false;
		case 1005:
			return true;
		}
		throw Error.createSQLException("无效的ResultSet类型",
				ReplaceEnum.excStr.getReplaceStr() + 50067, 50067);
	}

	/*
	 * 结果集能否检测到行的删除
	 */
	@Override
	public boolean deletesAreDetected(int type) throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "deletesAreDetected   " + type);
		}
		switch (type) {
		case 1003:
		case 1004:
			return false;
		case 1005:
			return true;
		}
		throw Error.createSQLException("无效的ResultSet类型",
				ReplaceEnum.excStr.getReplaceStr() + 50067, 50067);
	}

	/*
	 * 结果集能否检测到行的新增
	 */
	@Override
	public boolean insertsAreDetected(int type) throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "insertsAreDetected   " + type);
		}
		switch (type) {
		case 1003:
		case 1004:
			return false;
		case 1005:
			return true;
		}
		throw Error.createSQLException("无效的ResultSet类型",
				ReplaceEnum.excStr.getReplaceStr() + 50067, 50067);
	}

	/**
	 * 引擎支持批量updates
	 */
	@Override
	public boolean supportsBatchUpdates() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "supportsBatchUpdates");
		}
		return true;
	}

	/**
	 * 给定的catalog可用的用户定义类型(UDT)描述；typeNamePattern可带 catalog.schema. 前缀，
	 * types 为空时检索全部类型
	 */
	@Override
	public java.sql.ResultSet getUDTs(String catalog, String schemaPattern, String typeNamePattern, int[] types)
			throws SQLException {
		if (Command.debug) {
			String typesStr = "";
			if ((types != null) && (types.length > 0)) {
				for (int i = 0; i < types.length; i++) {
					if (i == types.length - 1) {
						typesStr = typesStr + types[i];
					} else {
						typesStr = typesStr + types[i] + ",";
					}
				}
			}
			Command.logDMmethods(this.connection.io,
					"getUDTs   " + catalog + " , " + schemaPattern + " , " + typeNamePattern + " , " + typesStr);
		}
		java.sql.ResultSet rs = null;
		String sp1 = null;
		String sp2 = null;
		String sql = null;
		String[] udtObj = null;
		int sepInt = 0;
		Statement stm = (Statement) this.connection.createStatement(false);
		if (typeNamePattern == null) {
			typeNamePattern = "%";
		}
		// Each loop ends in break, so it works as an if that peels off at most one dotted prefix.
		// "db.s.t" sets catalog db, schema s and pattern t. For "s.t", the peeled "s" is dropped
		// because no second part follows, leaving pattern "t" and the caller's catalog and schema.
		while ((sepInt = typeNamePattern.indexOf(".")) != -1) {
			sp1 = typeNamePattern.substring(0, sepInt);
			typeNamePattern = typeNamePattern.substring(sepInt + 1);
			break;
		}
		while ((sepInt = typeNamePattern.indexOf(".")) != -1) {
			sp2 = typeNamePattern.substring(0, sepInt);
			typeNamePattern = typeNamePattern.substring(sepInt + 1);
			break;
		}
		if (sp2 != null) {
			catalog = sp1;
			schemaPattern = sp2;
		}

		// Schemas are resolved after any prefix override, and before this method loads its own
		// templates.
		String real_schema = getRealSchemas(catalog, schemaPattern);
		String inSql = "";
		String ininSql = "";
		int in = 0;
		// The first 2001 (Types.DISTINCT) or 2002 (Types.STRUCT) entry picks the In2 or In1
		// template. Later 2001 or 2002 entries append OR clauses, and other codes are ignored. For
		// {2002, 2001}, this gives In1 with " or UDT_TYPE =1005".
		if (types != null) {
			for (int j = 0; j < types.length; j++) {
				if (in == 0) {
					if ((types[j] == 2002) || (types[j] == 2001)) {
						in++;
						switch (types[j]) {
						case 2001:
							this.messageFormat = SQLCommon.getMessageFormat("DatabaseMetadata.getUDTsIn2");
							break;
						case 2002:
							this.messageFormat = SQLCommon.getMessageFormat("DatabaseMetadata.getUDTsIn1");
						}
					}
				} else {
					switch (types[j]) {
					case 2001:
						ininSql = ininSql + " or UDT_TYPE =" + 1005;
						break;
					case 2002:
						ininSql = ininSql + " or UDT_TYPE in(" + 1001 + "," + 1005 + ")";
					}
				}
			}
			if (in > 0) {
				// inSql stays empty when types is null or holds no recognised code.
				inSql = this.messageFormat.format(new String[] { ininSql });
			}
		}
		if (typeNamePattern.equals("%")) {
            // Arguments: the database literal, the texts "2002", "2002", "2001", "2001", and the
            // schema list, then the quoted name pattern in the named variant, with inSql last.
            udtObj = new String[] { "'" + this.curr_db + "'", String.valueOf(2002), String.valueOf(2002),
					String.valueOf(2001), String.valueOf(2001), real_schema, inSql };
			this.messageFormat = SQLCommon.getMessageFormat("DatabaseMetadata.getUDTs%");
			sql = this.messageFormat.format(udtObj);
		} else {
            udtObj = new String[] { "'" + this.curr_db + "'", String.valueOf(2002), String.valueOf(2002),
					String.valueOf(2001), String.valueOf(2001), real_schema,
					quote(typeNamePattern), inSql };
			this.messageFormat = SQLCommon.getMessageFormat("DatabaseMetadata.getUDTs");
			sql = this.messageFormat.format(udtObj);
		}
		rs = stm.executeQuery(sql);
		stm.close();
		return rs;
	}

	/**
	 * 检索这个DatabaseMetadata对象的DatabaseConnection 对象
	 */
	@Override
	public java.sql.Connection getConnection() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "getConnection");
		}
		return this.connection;
	}

	/**
	 * 是否支持保存点
	 */
	@Override
	public boolean supportsSavepoints() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "supportsSavepoints");
		}
		return true;
	}

	/**
	 * 是否支持命名参数
	 */
	@Override
	public boolean supportsNamedParameters() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "supportsNamedParameters");
		}
		return false;
	}

	/**
	 * xugu是否支持 相应多个开放结果对象
	 */
	@Override
	public boolean supportsMultipleOpenResults() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "supportsMultipleOpenResults");
		}
		return true;
	}

	/**
	 * xugu支持 语句的返回自动生成键
	 */
	@Override
	public boolean supportsGetGeneratedKeys() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "supportsGetGeneratedKeys");
		}
		return true;
	}

	/**
	 * 给定的catalog可用的type的超类型描述
	 */
	@Override
	public java.sql.ResultSet getSuperTypes(String catalog, String schemaPattern, String typeNamePattern)
			throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io,
					"getSuperTypes   " + catalog + " , " + schemaPattern + " , " + typeNamePattern);
		}
		java.sql.ResultSet rs = null;
		String sql = null;
		String[] sTypesObj = null;
		Statement stm = (Statement) this.connection.createStatement(false);
		 String real_schema = getRealSchemas(catalog, schemaPattern);
		if (typeNamePattern == null) {
			typeNamePattern = "%";
		}
		if (typeNamePattern.equals("%")) {
			// The database literal is passed four times, followed by the schema list and, in the
			// named variant, the quoted type pattern.
			sTypesObj = new String[] { "'" + this.curr_db + "'", "'" + this.curr_db + "'",
					"'" + this.curr_db + "'", "'" + this.curr_db + "'", real_schema };

			this.messageFormat = SQLCommon.getMessageFormat("DatabaseMetadata.getSuperTypes%");
			sql = this.messageFormat.format(sTypesObj);
		} else {
			sTypesObj = new String[] { "'" + this.curr_db + "'", "'" + this.curr_db + "'",
					"'" + this.curr_db + "'", "'" + this.curr_db + "'", real_schema,
					quote(typeNamePattern) };
			this.messageFormat = SQLCommon.getMessageFormat("DatabaseMetadata.getSuperTypes");
			sql = this.messageFormat.format(sTypesObj);
		}
		rs = stm.executeQuery(sql);
		stm.close();
		stm = null;
		return rs;
	}

	/**
	 * 不支持：给定的catalog可用的表层次结构的描述
	 */
	@Override
	public java.sql.ResultSet getSuperTables(String catalog, String schemaPattern, String tableNamePattern)
			throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "getSuperTables未实现  ");
		}
		throw SQLCommon.unSupportException("DatabaseMetadata.getSuperTables", "String,String.String");
	}

	/**
	 * 检索给定catalog中可用的用户定义类型的属性描述
	 */
	@Override
	public java.sql.ResultSet getAttributes(String catalog, String schemaPattern, String typeNamePattern,
			String attributeNamePattern) throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "getAttributes   " + catalog + " , " + schemaPattern + " , "
					+ typeNamePattern + " , " + attributeNamePattern);
		}
		checkConnectionOpen();
		java.sql.ResultSet rs = null;
		Object[] atrributeObj = null;
		int udtType = 0;
		Statement stm = (Statement) this.connection.createStatement(false);
		String real_schema = getRealSchemas(catalog, schemaPattern);
		// Only the exact names object, array and table give a nonzero udtType (1001, 1004, 1005);
		// any other pattern gives 0. The type pattern text itself is never passed to the SQL, only
		// this code.
		if ("object".equalsIgnoreCase(typeNamePattern)) {
			udtType = 1001;
		}
		if ("array".equalsIgnoreCase(typeNamePattern)) {
			udtType = 1004;
		}
		if ("table".equalsIgnoreCase(typeNamePattern)) {
			udtType = 1005;
		}
		// The four branches depend on which patterns are specific (not null and not "%"): both,
		// only the type, only the attribute, or neither. Each branch uses its own template.
		if (((typeNamePattern != null) && (!typeNamePattern.equals("%")))
				|| ((attributeNamePattern != null) && (!attributeNamePattern.equals("%")))) {
			if ((typeNamePattern != null) && (!typeNamePattern.equals("%"))) {
				if ((attributeNamePattern != null) && (!attributeNamePattern.equals("%"))) {
					// The Short value 2 is rendered by MessageFormat as "2".
					atrributeObj = new Object[] { "'" + this.curr_db + "'", Short.valueOf((short) 2), real_schema,
							quote(attributeNamePattern), String.valueOf(udtType) };
					this.messageFormat = new MessageFormat(
							SQLCommon.getProperties().getProperty("DatabaseMetadata.getAttribute"));
				} else {
					atrributeObj = new Object[] { "'" + this.curr_db + "'", Short.valueOf((short) 2), real_schema,
							String.valueOf(udtType) };
					this.messageFormat = new MessageFormat(
							SQLCommon.getProperties().getProperty("DatabaseMetadata.getAttributeName%"));
				}
			} else {
				atrributeObj = new Object[] { "'" + this.curr_db + "'", Short.valueOf((short) 2), real_schema,
						quote(attributeNamePattern) };
				this.messageFormat = new MessageFormat(
						SQLCommon.getProperties().getProperty("DatabaseMetadata.getAttributeType%"));
			}
		} else {
			atrributeObj = new Object[] { "'" + this.curr_db + "'", Short.valueOf((short) 2), real_schema };
			this.messageFormat = new MessageFormat(
					SQLCommon.getProperties().getProperty("DatabaseMetadata.getAttributeNameAndType%"));
		}
		String sql = this.messageFormat.format(atrributeObj);
		rs = stm.executeQuery(sql);
		stm.close();
		stm = null;
		return rs;
	}

	/**
	 * 查看ResultSet 对象的保存性。 xugu只支持HOLD_CURSORS_OVER_COMMIT
	 */
	@Override
	public boolean supportsResultSetHoldability(int holdability) throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "supportsResultSetHoldability");
		}

        if (holdability == 1) {
			return true;
		}
		return false;
	}

	/**
	 * 查看这个DatabaseConnection 对象创建的结果集对象的保存性
	 */
	@Override
	public int getResultSetHoldability() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "getResultSetHoldability");
		}
		// Reads the connection's holdability field directly; it can differ from the single
		// holdability that supportsResultSetHoldability accepts.
		return this.connection.RsHoldablity;
	}

	/**
	 * 返回数据库主版本号
	 */
	@Override
	public int getDatabaseMajorVersion() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "getDatabaseMajorVersion");
		}
		// getDatabaseProductVersion returns text whose shape depends on its source, so each branch
		// below parses that shape.
		String versionStr = getDatabaseProductVersion();
		int majorVersion = 0;
		if (this.connection.isora) {
			// The isIsora branch's fixed text "11" gives 11.
			majorVersion = Integer.valueOf(versionStr);
		}else if (!ReplaceEnum.databaseProductVersion.getReplaceStr().equals("")) {
			// An override is parsed from its first digit: "V3.1" starts at index 1, giving "3.1",
			// which is split on dots, giving 3.
			int numIndex = getNumberIndex(versionStr);
			String[] versionNumStrings = versionStr.substring(numIndex).split("\\.");
			majorVersion =  Integer.parseInt(versionNumStrings[0]);
		} else if (versionStr.contains("SQL Server")) {
			// Adding 8 to the index of " Server" skips those seven characters and the following
			// space, so "... Server 12.0" yields the text up to the first dot, which is 12.
			majorVersion = Integer.parseInt(versionStr.substring(versionStr.indexOf(" Server")+8, versionStr.indexOf(".")));
		}  else {
			// Otherwise the number runs from after the first space to the first dot: "Name 2.1.0"
			// gives 2.
			majorVersion = Integer.parseInt(versionStr.substring(versionStr.indexOf(" ") + 1, versionStr.indexOf(".")));
		}

		return majorVersion;
	}

	/**
	 * 返回数据库次版本号
	 */
	@Override
	public int getDatabaseMinorVersion() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "getDatabaseMinorVersion");
		}
		String versionStr = getDatabaseProductVersion();
		int minorVersion = 0;
		if(this.connection.isIsora()) {
			// Connections flagged by isIsora always report minor version 0.
			return 0;
		}
		if (!ReplaceEnum.databaseProductVersion.getReplaceStr().equals("")) {
			// The override text is split as a whole on dots: "3.1.2" gives 1, and "3" with no dot
			// gives 0.
			String[] versionNumStrings = versionStr.split("\\.");
			if(versionNumStrings.length>1) {
				minorVersion = Integer.parseInt(versionNumStrings[1]);
			}else {
				minorVersion=0;
			}
		} else  {
			// Server text after the first space: with one dot the minor number is everything after
			// it ("2.5" gives 5); with more dots it lies between the first and last dot ("2.1.0"
			// gives 1).
			String version = versionStr.substring(versionStr.indexOf(" ") + 1);
			if (version.indexOf(".") == version.lastIndexOf(".")) {
				minorVersion = Integer.parseInt(version.substring(version.indexOf(".") + 1));
			} else {
				minorVersion = Integer.parseInt(version.substring(version.indexOf(".") + 1, version.lastIndexOf(".")));
			}
		}
		return minorVersion;

	}

	/**
	 * JDBC主版本号
	 */
	@Override
	public int getJDBCMajorVersion() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "getJDBCMajorVersion");
		}
		// Together with getJDBCMinorVersion, this reports a fixed JDBC version of 3.0.
		return 3;
	}

	/**
	 * JDBC次版本号
	 */
	@Override
	public int getJDBCMinorVersion() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "getJDBCMinorVersion");
		}
		return 0;
	}

	/**
	 * SQLException.getSQLState 返回的状态类型，返回 1 (X/Open SQL CLI)
	 */
	@Override
	public int getSQLStateType() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "getSQLStateType");
		}
		return 1;
	}

	/**
	 * 是否转换sql语句方法的Blob的更新时，创建一个副本
	 */
	@Override
	public boolean locatorsUpdateCopy() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "locatorsUpdateCopy");
		}
		return false;
	}

	/**
	 * 驱动程序支持sql语句的共用
	 */
	@Override
	public boolean supportsStatementPooling() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "supportsStatementPooling");
		}
		return false;
	}

	/**
	 * 不支持：获得table中行更新时自动更新的列
	 */
	@Override
	public java.sql.ResultSet getVersionColumns(String catalog, String schema, String table) throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "getVersionColumns未实现   " + catalog + " , " + schema + " , " + table);
		}
		throw SQLCommon.unSupportException("DatabaseMetadata.getVersionColumns", "String,String.String");
	}

	/**
	 * 获得table的主键每一列的描述
	 */
	@Override
	public java.sql.ResultSet getPrimaryKeys(String catalog, String schema, String table)
			throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "getPrimaryKeys   " + catalog + " , " + schema + " , " + table);
		}
		ResultSet[] rs_more = null;
		int p = 0;
		String column_name = null;
		String c_name = null;
		Statement stm = (Statement) this.connection.createStatement(false);
		String[] s = null;
		String[] pk_name = null;
		String[] table_name = null;
		String[] schema_name = null;
		String sql2 = null;
		String sql = null;
		Object[] primaryObj = null;
		 String real_schema = getRealSchemas(catalog, schema);
		int i = 1;
		int tableCount = 0;
		byte[][] line = new byte[6][];
		// A null table becomes "%", which selects the first query's template for all tables in the
		// schema list.
		if (table == null) {
			table = "%";
		}
		// The first query lists each table's primary key, with its columns as one quoted,
		// comma-separated text value.
		if (table.equals("%")) {
			this.messageFormat = SQLCommon.getMessageFormat("DatabaseMetadata.getPrimaryKeys1");
			primaryObj = new Object[] { "'" + this.curr_db + "'", real_schema };
			sql = this.messageFormat.format(primaryObj);
		} else {
			this.messageFormat = SQLCommon.getMessageFormat("DatabaseMetadata.getPrimaryKeys2");
			primaryObj = new Object[] { "'" + this.curr_db + "'", real_schema, quote(table) };
			sql = this.messageFormat.format(primaryObj);
		}
		try (ResultSet rs1 = (ResultSet) stm.executeQuery(sql)) {
			// getRowCount on the driver's ResultSet decides the path taken; zero rows goes to the
			// fallback query further down.
			tableCount = rs1.getRowCount();
			if (tableCount != 0) {
				s = new String[tableCount];
				pk_name = new String[tableCount];
				table_name = new String[tableCount];
				schema_name = new String[tableCount];
				rs_more = new ResultSet[tableCount];
				int subscript = 0;
		        while (rs1.next()) {
		          i = 1;
					if (subscript < tableCount) {
		            this.messageFormat = SQLCommon.getMessageFormat("DatabaseMetadata.getPrimaryKeys3");
		            // Server columns: 1 is the quoted column list, 2 the key name, 3 the table and
		            // 4 the schema. Column 5 fills TABLE_CAT in the rows built below.
		            s[subscript] = rs1.getString(1);
		            pk_name[subscript] = rs1.getString(2);
		            table_name[subscript] = rs1.getString(3);
		            schema_name[subscript] = rs1.getString(4);

		            // A single-column key drops the first character and everything from the last
		            // double quote, so "\"ID\"" gives ID.
		            p = s[subscript].indexOf(',');
					if (p == -1) {
		              column_name = s[subscript].substring(1, s[subscript].lastIndexOf("\""));


						// The first column of each key is looked up through getPrimaryKeys3 with
						// sequence 1, and that server result becomes this table's ResultSet.
						primaryObj = new Object[] { "'" + this.curr_db + "'", quote(table_name[subscript]), quote(column_name), "'" + i + "'", quote(schema_name[subscript]), quote(table_name[subscript]) };
							sql2 = this.messageFormat.format(primaryObj);
							rs_more[subscript] = ((ResultSet) stm.executeQuery(sql2));

		            }else {
		              // p is the first comma. substring(1, p - 1) drops the quotes around the
		              // first name, so "\"A\",\"B\"" gives p = 3, name A, and remainder "\"B\"".
		              c_name = s[subscript].substring(1, p - 1);

						column_name = c_name;
						s[subscript] = s[subscript].substring(p + 1);

						primaryObj = new Object[] { "'" + this.curr_db + "'", quote(table_name[subscript]), quote(column_name), "'" + i + "'", quote(schema_name[subscript]), quote(table_name[subscript]) };
							sql2 = this.messageFormat.format(primaryObj);
							rs_more[subscript] = ((ResultSet) stm.executeQuery(sql2));
							// Middle columns are not queried. Each becomes a six-slot row appended
							// to this table's result, with KEY_SEQ stored as the decimal text of
							// i.
							while ((p = s[subscript].indexOf(',')) != -1) {
								i++;
		                  c_name = s[subscript].substring(1, p - 1);

								column_name = c_name;
								s[subscript] = s[subscript].substring(p + 1);

		                  line = new byte[6][];
		                  line[0] = rs1.getString(5).getBytes();
		                  line[1] = rs1.getString(4).getBytes();
		                  line[2] = table_name[subscript].getBytes();
		                  line[3] = column_name.getBytes();
		                  line[4] = Integer.toString(i).getBytes();
		                  line[5] = pk_name[subscript].getBytes();
		                  rs_more[subscript].addRow(line);
							}
							i++;

		              // The last column follows the final comma. For "\"A\",\"B\",\"C\"", A comes
		              // from the server with 1, then B gets 2 and C gets 3.
		              column_name = s[subscript].substring(1, s[subscript].lastIndexOf("\""));

		              line = new byte[6][];
		              line[0] = rs1.getString(5).getBytes();
		              line[1] = rs1.getString(4).getBytes();
		              line[2] = table_name[subscript].getBytes();
		              line[3] = column_name.getBytes();
		              line[4] = Integer.toString(i).getBytes();
		              line[5] = pk_name[subscript].getBytes();
		              rs_more[subscript].addRow(line);
		            }
		          }
		          // Rows of every later table are merged into the first table's result, so
		          // rs_more[0] ends up holding all the keys.
		          if (subscript != 0) {
		            rs_more[0].addVector(rs_more[subscript].getRs_rowdata());
		          }
		          subscript++;
		        }
		        // Marks the merged result as complete; the else branch reruns the last query
		        // instead.
		        if (rs_more[0] != null) {
		          rs_more[0].setRsIsOver(true);
		          rs_more[0].setManificateRs(true);
		        } else {
		          rs_more[0] = ((ResultSet) stm.executeQuery(sql2));
		        }
		        return rs_more[0];
			} else {
		        // When the first query finds no keys, a second template is run and its server
		        // result is returned directly. Only the single-table variant adds the quoted
		        // table.
		        java.sql.ResultSet pRS = null;
		        if (table.equals("%")) {
						this.messageFormat = SQLCommon.getMessageFormat("DatabaseMetadata.getPrimaryKeys4");
						primaryObj = new Object[] { "'" + this.curr_db + "'", "'" + column_name + "'", "'" + i + "'", real_schema };
						sql2 = this.messageFormat.format(primaryObj);
					} else {
						this.messageFormat = SQLCommon.getMessageFormat("DatabaseMetadata.getPrimaryKeys5");
						primaryObj = new Object[] { "'" + this.curr_db + "'", "'" + column_name + "'", "'" + i + "'", real_schema, quote(table) };
						sql2 = this.messageFormat.format(primaryObj);
					}
		        pRS = stm.executeQuery(sql2);
		        return pRS;
		      }
		}
		catch (Exception e) {
			throw e;
		} finally {
			// The statement is closed in finally on every path, including after the return
			// statements above have evaluated their results.
			stm.close();
		}
	}

	/**
	 * 检索给定table的foreign key列引用的primary key
	 */
	@Override
	public java.sql.ResultSet getImportedKeys(String catalog, String schema, String table)
			throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "getImportedKeys   " + catalog + " , " + schema + " , " + table);
		}
		ResultSet rs = null;
		java.sql.ResultSet rs1 = null;
		String sql = null;
		Statement stm = (Statement) this.connection.createStatement();
		String real_schema = getRealSchemas(catalog, schema);
		String real_catalog = getRealCatalog(catalog);
		char f = ' ';
		if (table == null) {
			table = "%";
		}
		Field[] field = new Field[14];
		field[0] = new Field("PKTABLE_CAT", 30, 20, 1, real_catalog);
		field[1] = new Field("PKTABLE_SCHEM", 30, 20, 1, real_catalog);
		field[2] = new Field("PKTABLE_NAME", 30, 20, 1, real_catalog);
		field[3] = new Field("PKCOLUMN_NAME", 30, 20, 1, real_catalog);
		field[4] = new Field("FKTABLE_CAT", 30, 20, 1, real_catalog);
		field[5] = new Field("FKTABLE_SCHEM", 30, 20, 1, real_catalog);
		field[6] = new Field("FKTABLE_NAME", 30, 20, 1, real_catalog);
		field[7] = new Field("FKCOLUMN_NAME", 30, 20, 1, real_catalog);
		field[8] = new Field("KEY_SEQ", 4, 2, 1, real_catalog);
		field[9] = new Field("UPDATE_RULE", 4, 2, 1, real_catalog);
		field[10] = new Field("DELETE_RULE", 4, 2, 1, real_catalog);
		field[11] = new Field("FK_NAME", 30, 20, 1, real_catalog);
		field[12] = new Field("PK_NAME", 30, 20, 1, real_catalog);
		field[13] = new Field("DEFERRABILITY", 4, 2, 1, real_catalog);

		Vector<byte[][]> array = new Vector();
		Object[] imortObject = null;
		RowData rowData = new RowData(array);
		rs = new ResultSet(this.connection, stm, catalog, field, rowData, null);
		// The "%" variant passes the schema list three times. The single-table variant puts the
		// quoted table fourth, followed by the schema list twice.
		if (table.equals("%")) {
            imortObject = new Object[] { "'" + this.curr_db + "'", real_schema,
					"'" + this.curr_db + "'", real_schema, real_schema };
			this.messageFormat = SQLCommon.getMessageFormat("DatabaseMetadata.getImportedKeys%");
			sql = this.messageFormat.format(imortObject);
		} else {
            imortObject = new Object[] { "'" + this.curr_db + "'", real_schema,
					"'" + this.curr_db + "'", quote(table), real_schema, real_schema };
			this.messageFormat = SQLCommon.getMessageFormat("DatabaseMetadata.getImportedKeys");
			sql = this.messageFormat.format(imortObject);
		}
		rs1 = stm.executeQuery(sql);
		while (rs1.next()) {
			short i = 1;
			int post = 0;
			String fColumn = null;
			String f_kColumns = rs1.getString(2);

			fColumn = trimString(f_kColumns);
			// Both lists are split, and each row takes the matching entry of column 6 as
			// PKCOLUMN_NAME. For A,B this emits A with KEY_SEQ 1 and B with KEY_SEQ 2.
			String pColumn = trimString(rs1.getString(6));
			int kpost = 0;
			while ((post = fColumn.indexOf(",")) != -1) {
				byte[][] data = new byte[14][];
				// Column positions differ from getExportedKeys: 12, 7 and 8 give the primary
				// catalog, schema and table; 11, 10 and 9 give the foreign ones; 1 is the foreign
				// key name and 5 the primary key name.
				data[0] = rs1.getString(12).getBytes();
				data[1] = rs1.getString(7).getBytes();
				data[2] = rs1.getString(8).getBytes();
				kpost = pColumn.indexOf(",");
				// When the primary list runs out before the foreign one, kpost is -1, the whole
				// remainder is used, and substring(0) leaves pColumn unchanged.
				data[3] = (kpost == -1 ? pColumn : pColumn.substring(0, kpost)).getBytes();
				pColumn = pColumn.substring(kpost + 1);
				data[4] = rs1.getString(11).getBytes();
				data[5] = rs1.getString(10).getBytes();
				data[6] = rs1.getString(9).getBytes();
				// UPDATE_RULE and DELETE_RULE use the same letter-to-code table as
				// getExportedKeys, read from server columns 3 and 4.
				f = rs1.getString(3).charAt(0);
				switch (f) {
				case 'C':
				case 'c':
					data[9] = new byte[2];
					data[9][0] = 0;
					data[9][1] = 0;
					break;
				case 'D':
				case 'd':
					data[9] = new byte[2];
					data[9][0] = 0;
					data[9][1] = 4;
					break;
				case 'N':
				case 'n':
					data[9] = new byte[2];
					data[9][0] = 0;
					data[9][1] = 3;
					break;
				case 'R':
				case 'r':
					data[9] = new byte[2];
					data[9][0] = 0;
					data[9][1] = 1;
					break;
				case 'U':
				case 'u':
					data[9] = new byte[2];
					data[9][0] = 0;
					data[9][1] = 2;
				}
				f = rs1.getString(4).charAt(0);
				switch (f) {
				case 'C':
				case 'c':
					data[10] = new byte[2];
					data[10][0] = 0;
					data[10][1] = 0;
					break;
				case 'D':
				case 'd':
					data[10] = new byte[2];
					data[10][0] = 0;
					data[10][1] = 4;
					break;
				case 'N':
				case 'n':
					data[10] = new byte[2];
					data[10][0] = 0;
					data[10][1] = 3;
					break;
				case 'R':
				case 'r':
					data[10] = new byte[2];
					data[10][0] = 0;
					data[10][1] = 1;
					break;
				case 'U':
				case 'u':
					data[10] = new byte[2];
					data[10][0] = 0;
					data[10][1] = 2;
				}
				data[11] = rs1.getString(1).getBytes();
				data[12] = rs1.getString(5).getBytes();
				data[13] = new byte[2];
				data[13][0] = 0;
				data[13][1] = 5;
				data[7] = fColumn.substring(0, post).getBytes();
				fColumn = fColumn.substring(post + 1);
				data[8] = new byte[2];
				data[8][0] = ((byte) ((i & 0xFF00) >> 8));
				data[8][1] = ((byte) (i & 0xFF));
				i = (short)(i + 1);
				// A failing row is printed and skipped, and the remaining columns and server rows
				// are still processed.
				try {
					rs.addRow(data);
				} catch (Exception e) {
					e.printStackTrace();
				}
				data = (byte[][]) null;
			}
			byte[][] data = new byte[14][];
			data[0] = rs1.getString(12).getBytes();
			data[1] = rs1.getString(7).getBytes();
			data[2] = rs1.getString(8).getBytes();
			data[3] = pColumn.getBytes();
			data[4] = rs1.getString(11).getBytes();
			data[5] = rs1.getString(10).getBytes();
			data[6] = rs1.getString(9).getBytes();
			f = rs1.getString(3).charAt(0);
			switch (f) {
			case 'C':
			case 'c':
				data[9] = new byte[2];
				data[9][0] = 0;
				data[9][1] = 0;
				break;
			case 'D':
			case 'd':
				data[9] = new byte[2];
				data[9][0] = 0;
				data[9][1] = 4;
				break;
			case 'N':
			case 'n':
				data[9] = new byte[2];
				data[9][0] = 0;
				data[9][1] = 3;
				break;
			case 'R':
			case 'r':
				data[9] = new byte[2];
				data[9][0] = 0;
				data[9][1] = 1;
				break;
			case 'U':
			case 'u':
				data[9] = new byte[2];
				data[9][0] = 0;
				data[9][1] = 2;
			}
			f = rs1.getString(4).charAt(0);
			switch (f) {
			case 'C':
			case 'c':
				data[10] = new byte[2];
				data[10][0] = 0;
				data[10][1] = 0;
				break;
			case 'D':
			case 'd':
				data[10] = new byte[2];
				data[10][0] = 0;
				data[10][1] = 4;
				break;
			case 'N':
			case 'n':
				data[10] = new byte[2];
				data[10][0] = 0;
				data[10][1] = 3;
				break;
			case 'R':
			case 'r':
				data[10] = new byte[2];
				data[10][0] = 0;
				data[10][1] = 1;
				break;
			case 'U':
			case 'u':
				data[10] = new byte[2];
				data[10][0] = 0;
				data[10][1] = 2;
			}
			data[11] = rs1.getString(1).getBytes();
			data[12] = rs1.getString(5).getBytes();
			data[13] = new byte[2];
			data[13][0] = 0;
			data[13][1] = 5;
			data[7] = fColumn.substring(0).getBytes();
			fColumn = fColumn.substring(post + 1);
			data[8] = new byte[2];
			data[8][0] = ((byte) ((i & 0xFF00) >> 8));
			data[8][1] = ((byte) (i & 0xFF));
			i = (short)(i + 1);
			try {
				rs.addRow(data);
			} catch (Exception e) {
				e.printStackTrace();
			}
			data = (byte[][]) null;
		}
		stm.close();
		rs1.close();
		rs.setRsIsOver(true);
		rs.setManificateRs(true);
		return rs;
	}

	/**
	 * 自动提交模式下提交出错时，是否关闭所有result set
	 */
	@Override
	public boolean autoCommitFailureClosesAllResultSets() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "autoCommitFailureClosesAllResultSets");
		}
		return false;
	}

	/**
	 * 获得connection supported client info properties的列表。
	 */
	@Override
	public java.sql.ResultSet getClientInfoProperties() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "getClientInfoProperties");
		}
		// getRealCatalog ignores its argument, so this is the database name captured at
		// construction.
		String catalog = getRealCatalog("");
		Properties clientInfo = this.connection.getClientInfo();
		Field[] field = new Field[4];
		field[0] = new Field("NAME", 30, 50, 1, catalog);
		field[1] = new Field("MAX_LEN", 5, 4, 1, catalog);
		field[2] = new Field("DEFAULT_VALUE", 30, 50, 1, catalog);
		field[3] = new Field("DESCRIPTION", 30, 100, 1, catalog);
		Vector<byte[][]> clientArray = new Vector();
		RowData clientRowData = new RowData(clientArray);
		Statement stm = (Statement) this.connection.createStatement();
		ResultSet cliengRs = new ResultSet(this.connection, stm, catalog, field, clientRowData, null);
		// Each client info property becomes one row, in the order propertyNames enumerates them.
		Enumeration en = clientInfo.propertyNames();
		while (en.hasMoreElements()) {
			byte[][] clientBytes = new byte[4][];
			String strKey = (String) en.nextElement();
			String strValue = clientInfo.getProperty(strKey);
			clientBytes[0] = strKey.getBytes();
			clientBytes[1] = new byte[4];
            // MAX_LEN is fixed at 50, stored as four big-endian bytes {0, 0, 0, 50}.
            clientBytes[1][3] = 50;
            clientBytes[1][2] = 0;
            clientBytes[1][1] = 0;
            clientBytes[1][0] = 0;
			// DEFAULT_VALUE is the property's current value, and DESCRIPTION is an empty byte
			// array.
			clientBytes[2] = strValue.getBytes();
            clientBytes[3] = "".getBytes();
			// Rows are appended directly to the Vector passed to RowData, not through addRow as
			// elsewhere in this class.
			clientArray.add(clientBytes);
		}
		stm.close();
		cliengRs.setRsIsOver(true);
		cliengRs.setManificateRs(true);
		return cliengRs;
	}

	/**
	 * 不支持：获取系统函数参数和结果类型的描述
	 */
	@Override
	public java.sql.ResultSet getFunctionColumns(String catalog, String schemaPattern, String functionNamePattern,
			String columnNamePattern) throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io,
					"getFunctionColumns未实现        " + catalog + " , " + schemaPattern + " , " + functionNamePattern
							+ " , " + columnNamePattern);
		}
		throw SQLCommon.unSupportException("DatabaseMetadata.getFunctionColumns", "String,String.String,String");
	}


	@Override
	public java.sql.ResultSet getPseudoColumns(String catalog, String schemaPattern, String tableNamePattern,
			String columnNamePattern) throws SQLException {
		// Returns null rather than an empty result, so callers must check for null.
		return null;
	}

	@Override
	public boolean generatedKeyAlwaysReturned() throws SQLException {
		return false;
	}

	/**
	 * 获得给定catalog中可用的函数描述，并附加匹配的系统函数
	 */
	@Override
	public java.sql.ResultSet getFunctions(String catalog, String schemaPattern, String functionNamePattern)
			throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io,
					"getFunctions   " + catalog + " , " + schemaPattern + " , " + functionNamePattern);
		}
		ResultSet rs = null;
		java.sql.ResultSet rs1 = null;
		String sql = null;
		String[] funObj = null;
		String real_schema = getRealSchemas(catalog, schemaPattern);
		getRealCatalog(catalog);
		Statement stm = (Statement) this.connection.createStatement(false);
		if (functionNamePattern == null) {
			functionNamePattern = "%";
		}
		if (!functionNamePattern.equals("%")) {
			// Arguments: the database literal, the literals '1', '1' and '2', then the quoted
			// pattern and the schema list. The "%" variant leaves out the pattern.
			funObj = new String[] { "'" + this.curr_db + "'", "'" + 1
					+ "'", "'" + 1 + "'", "'" + 2 + "'", quote(functionNamePattern),
					real_schema };
			this.messageFormat = SQLCommon.getMessageFormat("DatabaseMetadata.getFunctions");
			sql = this.messageFormat.format(funObj);
		} else {
			funObj = new String[] { "'" + this.curr_db + "'", "'" + 1
					+ "'", "'" + 1 + "'", "'" + 2 + "'", real_schema };
			this.messageFormat = SQLCommon.getMessageFormat("DatabaseMetadata.getFunctions%");
			sql = this.messageFormat.format(funObj);
		}
		String sql1 = null;
		// A second query lists system functions, filtered by the quoted pattern unless it is "%".
		if (functionNamePattern.equals("%")) {
			sql1 = SQLCommon.getMessageFormat("DatabaseMetadata.getFunctionsSys%").format(null);
		} else {
			sql1 = SQLCommon.getMessageFormat("DatabaseMetadata.getFunctionsSys")
					.format(new String[] { quote(functionNamePattern) });
		}
		// The user-function result is cast to the driver's ResultSet because system-function rows
		// are appended to it below.
		rs = (ResultSet) stm.executeQuery(sql);

		rs1 = stm.executeQuery(sql1);
		int i = 1;
		while (rs1.next()) {
			String name = rs1.getString(1);
			// System-function rows hold fixed catalog and schema text, the name, the remark
			// "System function", FUNCTION_TYPE 0 (functionResultUnknown), and SPECIFIC_NAME as the
			// name plus a running number, so ABS with i = 1 gives ABS_1. The remaining slots stay
			// null.
			byte[][] data = new byte[17][];
			data[0] = "SYSTEM".getBytes();
			data[1] = "SYSDBA".getBytes();
			data[2] = name.getBytes();
			data[3] = "System function".getBytes();
			data[4] = new byte[2];
			data[4][0] = 0;
			data[4][1] = 0;
			data[5] = (name + "_" + i).getBytes();
			i++;
			try {
				rs.addRow(data);
			} catch (Exception e) {
				e.printStackTrace();
			}
			data = (byte[][]) null;
		}
		rs1.close();
		stm.close();
		sql = null;
		sql1 = null;
		rs.setRsIsOver(true);
		rs.setManificateRs(true);
		return rs;
	}

	/**
	 * 指示此DatabaseMetadata对象对RowId的生命周期
	 */
	@Override
	public RowIdLifetime getRowIdLifetime() throws SQLException {
		// Fixed answer; no server query is made.
		return RowIdLifetime.ROWID_VALID_FOREVER;
	}

	/**
	 * 获取给定catalog中匹配schemaPattern的schema；空字符串表示当前用户
	 */
	@Override
	public java.sql.ResultSet getSchemas(String catalog, String schemaPattern) throws SQLException {
		java.sql.ResultSet rs = null;
		String sql = null;
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "getSchemas   " + catalog + " , " + schemaPattern);
		}
		Statement stm = (Statement) this.connection.createStatement(false);
		// Null means all schemas of the database. An empty string is replaced by curr_user, which
		// is how getRealSchemas narrows an empty schema argument to the current user.
		if (schemaPattern == null) {
			schemaPattern = "%";
		} else if (schemaPattern.equals("")) {
			schemaPattern = this.curr_user;
		}

		if (schemaPattern.equals("%")) {
			Object[] sParam = { "'" + this.curr_db + "'" };
			this.messageFormat = SQLCommon.getMessageFormat("DatabaseMetadata.getSchemasPram%");
			sql = this.messageFormat.format(sParam);
		} else {
			// A specific pattern is passed quoted with embedded quotes doubled, after the database
			// literal.
			Object[] sParam = { "'" + this.curr_db + "'", quote(schemaPattern) };
			this.messageFormat = SQLCommon.getMessageFormat("DatabaseMetadata.getSchemasPram");
			sql = this.messageFormat.format(sParam);
		}

		rs = stm.executeQuery(sql);
		stm.close();

		return rs;
	}

	/**
	 * 是否为存储函数的调用语法中可调用语句的一部分
	 */
	@Override
	public boolean supportsStoredFunctionsUsingCallSyntax() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(this.connection.io, "supportsStoredFunctionsUsingCallSyntax");
		}
		return true;
	}

	/**
	 * Returns the text between the first "(" and the first ")" when a "(" is present, otherwise
	 * the input itself: "(A,B)" gives "A,B".
	 */
	private String trimString(String temp) {
		String pColumn = null;
		if (temp.indexOf("(") != -1) {
			pColumn = temp.substring(temp.indexOf("(") + 1, temp.indexOf(")"));
		} else {
			pColumn = temp;
		}
		return pColumn;
	}

	/**
	 * Classifies a name as TABLE or VIEW for getColumns. It runs on the caller's statement and
	 * closes only its own result set.
	 */
	private String getTableRealType(java.sql.Statement stm, String objName, String objSchema) throws SQLException {
		java.sql.ResultSet rs = null;
		String type = null;
		// "%" returns TABLE at once, without a query.
		if (((objName != null) && (objName.equals("%")))) {
			return "TABLE";
		}
		if (objName == null) {
			objName = "%";
		}
		String sql = "";
		// The exact-match template is used only when useLike is off and the name is not "%".
		// Because "%" has already returned, this lets a null name, defaulted to "%", reach the
		// Like template.
		if(!useLike&&!objName.equalsIgnoreCase("%")) {
			sql = SQLCommon.getMessageFormat("DatabaseMetadata.getTableRealType")
					.format(new String[] { objSchema, quote(objName) });
		}else {
			sql = SQLCommon.getMessageFormat("DatabaseMetadata.getTableRealTypeLike")
					.format(new String[] { objSchema, quote(objName) });
		}

		try {
			rs = stm.executeQuery(sql);
			// Any row means TABLE and no row means VIEW, so a name that does not exist is also
			// treated as a view.
			if (rs.next()) {
				type = "TABLE";
			} else {
				type = "VIEW";
			}
			rs.close();
			rs = null;
		} catch (SQLException e) {
			throw e;
		}
		return type;
	}

	/**
	 * Joins the first column of every row as quoted SQL literals, so rows A and B give 'A','B'. No
	 * rows give '', a single empty literal. Embedded quotes are doubled.
	 */
	private String rsToString(java.sql.ResultSet rs) throws SQLException {
		StringBuffer allString = new StringBuffer();
		int i = 0;
		allString.append("'");
		while (rs.next()) {
			if (i == 0) {
				allString.append(escapeQuotes(rs.getString(1)));
			} else {
				allString.append("','");
				allString.append(escapeQuotes(rs.getString(1)));
			}
			i++;
		}
		allString.append("'");
		return allString.toString();
	}

	/**
	 * Turns a schema argument into SQL text for the templates. A specific schema becomes one
	 * quoted literal; null, "" or "%" run getSchemas and join the names as 'A','B'. This checks
	 * the connection is open and overwrites both messageFormat and schemaString.
	 */
	private String getRealSchemas(String catalog, String schema) throws SQLException {
		checkConnectionOpen();
		if ((schema != null) && (!schema.equals("%")) && (!schema.equals(""))) {
			return quote(schema);
		}
		try {
			java.sql.ResultSet schemaRs = getSchemas(catalog, schema);
			this.schemaString = rsToString(schemaRs);
			schemaRs.close();
			schemaRs = null;
		} catch (SQLException e) {
			throw e;
		}
		return this.schemaString;
	}

	/**
	 * Doubles embedded single quotes and wraps the value in single quotes: a'b becomes 'a''b'. A
	 * null becomes the text 'null', because string concatenation renders null as null.
	 */
	private static String quote(String value) {
		return "'" + escapeQuotes(value) + "'";
	}

	/**
	 * Null passes through unchanged; only single quotes are altered.
	 */
	private static String escapeQuotes(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Ignores its argument and returns the database name captured at construction.
	 */
	private String getRealCatalog(String catalog) {
		return this.curr_db;
	}

	/**
	 * Delegates to the connection's checkOpen, which throws when the connection is closed.
	 */
	private void checkConnectionOpen() throws SQLException {
		this.connection.checkOpen();
	}

	@Override
	public boolean isWrapperFor(Class<?> arg0) throws SQLException {

		// Answers false for every class, including this one; unwrap below returns null.
		return false;
	}

	@Override
	public <T> T unwrap(Class<T> arg0) throws SQLException {

		// Returns null for any requested class.
		return null;
	}

	/**
	 * 返回字符串中第一个数字字符的位置
	 */
	private int getNumberIndex(String findStr) {
		// Returns the index of the first digit, or the string length when there is none: "V3.1"
		// gives 1 and "abc" gives 3.
		int index = 0;
		char[] findChars = findStr.toCharArray();
		for (index = 0; index < findChars.length; index++) {
			if(Character.isDigit(findChars[index])) {
				break;
			}
		}
		return index;
	}

}
