/*
 * Answers the JDBC metadata interface for this driver's Connection, mostly with constants for
 * capabilities and limits and otherwise by querying the server. Each query method takes a named
 * SQL template from SQLCommon's properties, fills its placeholders through MessageFormat with
 * arguments that are mostly already wrapped in single quotes, and runs it on a new Statement from
 * the connection. Name patterns are made safe for single-quoted literals by escapeLiteral, schemas
 * are resolved by getRealSchemas into one quoted name or a quoted list, and the catalog placed in
 * SQL is always curr_db from getRealCatalog. Key, index, type-info, table-type, client-info and
 * function results are assembled or extended locally: rows of byte arrays are added to a ResultSet
 * built from Field descriptors, with comma-separated column lists split into one row each and
 * integers packed as big-endian bytes.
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

/**
 * Methods that do not query the server answer from constants. When Command.debug is on, most
 * public methods first log their name, plus their arguments where they take any, through
 * Command.logDMmethods on connection.io; the log has no effect on the result. getJDBCVersionDate,
 * getSchemas(), getRowIdLifetime, isWrapperFor and unwrap skip this log.
 */
public class DatabaseMetaData implements java.sql.DatabaseMetaData {
	// 当前数据库连接
	private Connection connection;
	/**
	 * Both are set once in the constructor from connection.getCatalog() and connection.getUser(),
	 * and this class never refreshes them. curr_db is the catalog that every query and result
	 * descriptor here uses, and curr_user replaces an empty schema pattern in getSchemas(catalog,
	 * schemaPattern).
	 */
	String curr_db, curr_user;
	private final boolean enabled = false;

	/**
	 * Bit tested in allTablesAreSelectable: a privilege value whose low bit is clear makes that
	 * method return false. For example 6 & 1 is 0, so a row holding 6 fails, while 7 & 1 is 1 and
	 * passes.
	 */
	int READ_ANY = 1;

	// 返回所用的schema用｛’****‘，’****‘｝方式存储
	String schemaString = null;
	// MessageFormat实例
	MessageFormat messageFormat = null;
	/**
	 * Returned by getDriverMajorVersion and getDriverMinorVersion. getDriverVersion returns its
	 * own literal "12.0.0", so a version change has to edit both places to keep the three answers
	 * in step.
	 */
	private final int jdbcMajorVersion = 12;
	private final int jdbcMinorVersion = 0;
	private final int jdbcprivateVersion = 0;

	/**
	 * 构造方法
	 * 
	 * @param conn
	 *            数据库连接
	 * @param database
	 *            数据库名
	 */
	public DatabaseMetaData(java.sql.Connection conn, String database) throws SQLException {
		// The cast requires conn to be this package's Connection; any other java.sql.Connection
		// fails here with ClassCastException before any field is assigned.
		this.connection = (Connection) conn;
		// curr_db and curr_user are snapshots taken here; every later catalog and user-dependent
		// answer in this object uses these values, not the connection's state at call time.
		this.curr_db = connection.getCatalog();
		this.curr_user = connection.getUser();
	}

	/**
	 * 所有过程是否可调用，返回boolean,true:是 false:否
	 */
	public boolean allProceduresAreCallable() throws SQLException {
		// The answer is a constant; like every capability method below, the debug guard only logs
		// and never changes what is returned.
		if (Command.debug) {
			Command.logDMmethods(connection.io, "allProceduresAreCallable");
		}
		return true;
	}

	/**
	 * 调用getTables()方法返回的表是否可选，返回boolean,true:是 false:否
	 */
	public boolean allTablesAreSelectable() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "allTablesAreSelectable");
		}
		// Starts as true, so an empty privilege result leaves the answer true. The first row whose
		// value lacks the READ_ANY bit flips it to false and stops the scan, so later rows are
		// never read.
		boolean selectedAll = true;//当用户对所有表均有select权限时返回true 
		int authority = 0;

		// getUserName runs its own query first, so this method makes two round trips. If that
		// query finds no row, the name is null and StringBuilder turns it into the literal 'null'
		// below.
		String curruser_name = getUserName();	
		Statement stm = (Statement)connection.createStatement();
		messageFormat = new MessageFormat (SQLCommon.getProperties().getProperty("DatabaseMetadata.allTablesAreSelectable"));
		// Both placeholders of the allTablesAreSelectable template receive the same single-quoted
		// user name, so the template may refer to the user twice, for example once per privilege
		// source.
		Object[] selectTabObj = {new StringBuilder("'").append(curruser_name).append("'").toString(),
								 new StringBuilder("'").append(curruser_name).append("'").toString()};
		String sql = messageFormat.format(selectTabObj);
		java.sql.ResultSet rs = stm.executeQuery(sql);
		
		while(rs.next()){//判断用户对所有表均有select权限
			authority = rs.getInt(1);
			if((authority&READ_ANY)!=1)
			{
				selectedAll = false;
				break;
			}
		}
		stm.close();
		rs = null;
		stm = null;
		curruser_name = null;
		sql = null;
		return selectedAll;
	}

	/**
	 * 返回JDBC的URL，String
	 */
	public String getURL() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "getURL");
		}
		// Delegates to the connection without a query, so it works from the stored URL only.
		return connection.getConnectionUrl();
	}

	/**
	 * 返回连接用户名，String
	 */
	public String getUserName() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "getUserName");
		}
		// The template takes no arguments, so format(null) supplies none. MessageFormat still
		// applies its quote rules to the template text itself, so a single quote inside any
		// property template must be written doubled to reach the SQL.
		String user_name = null;

		messageFormat = new MessageFormat (SQLCommon.getProperties().getProperty("DatabaseMetadata.getUserName"));
		String sql = messageFormat.format(null);
		
		Statement stm = (Statement)connection.createStatement();
		java.sql.ResultSet rs = stm.executeQuery(sql);
		// Walks every row and keeps the first column of the last one; with no rows the method
		// returns null, which callers such as allTablesAreSelectable then embed as text.
		while (rs.next()) {
			user_name = rs.getString(1);
		}
		stm.close();
		stm = null;
		rs = null;
		return user_name;
	}

	/**
	 * 是否只读模式,返回 boolean,true:是 false:否
	 */
	public boolean isReadOnly() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "isReadOnly");
		}
		return false;
	}

	/**
	 * 空值是否高排序，返回 boolean,true:是 false:否
	 */
	public boolean nullsAreSortedHigh() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "nullsAreSortedHigh");
		}
		// Of the four null-ordering answers only nullsAreSortedHigh is true, so nulls are reported
		// as sorting above all other values, independent of ASC or DESC; the start and end answers
		// must stay false to remain consistent with it.
		return true;
	}

	/**
	 * 空值是否低排序，返回 boolean,true:是 false:否
	 */
	public boolean nullsAreSortedLow() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "nullsAreSortedLow");
		}
		return false;
	}

	/**
	 * 是否在开头被排序，返回 boolean,true:是 false:否
	 */
	public boolean nullsAreSortedAtStart() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "nullsAreSortedAtStart");
		}
		return false;
	}

	/**
	 * 是否在最后被排序，返回 boolean,true:是 false:否
	 */
	public boolean nullsAreSortedAtEnd() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "nullsAreSortedAtEnd");
		}
		return false;
	}

	/**
	 * 返回数据库产品名，String
	 */
	public String getDatabaseProductName() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "getDatabaseProductName");
		}
		// When the connection's isIsora flag is set the product name is a fixed literal; otherwise
		// it comes from ReplaceEnum.productName, the same value getDriverName puts in front of "
		// JDBC Driver".
		if(connection.isIsora()){
			return "Oracle";
		}
		return ReplaceEnum.productName.getReplaceStr();
	}

	/**
	 * 返回当前数据库版本，String
	 */
	public String getDatabaseProductVersion() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "getDatabaseProductVersion");
		}
		// The open check comes before the isIsora test, so a closed connection fails even on the
		// branch that returns the fixed "11" without any query.
		checkConnectionOpen();
		if(connection.isIsora()){
			return "11";
		}
		String versionStr = null;
		java.sql.Statement stm = null;
		stm = connection.createStatement();
		// Otherwise the text is the first column of the first row of "show version", or null with
		// no row. getDatabaseMajorVersion and getDatabaseMinorVersion parse this exact string, so
		// a change to its shape breaks them.
		java.sql.ResultSet rs = stm.executeQuery("show version");
		if (rs.next()) {
			versionStr = rs.getString(1);
		}
		rs.close();
		stm.close();

		return versionStr;
	}

	/**
	 * 返回驱动名，String
	 */
	public String getDriverName() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "getDriverName");
		}
		// Concatenates the product name with " JDBC Driver"; for a product name P the result is "P
		// JDBC Driver".
		return new StringBuilder(String.valueOf(ReplaceEnum.productName.getReplaceStr())).append(" JDBC Driver").toString();
	}

	/**
	 * 返回驱动版本号，String
	 */
	public String getDriverVersion() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "getDriverVersion");
		}
		return "12.0.0";
	}

	/**
	 * 返回JDBC版本修改时间
	 */
	public String getJDBCVersionDate() {
		// Not part of java.sql.DatabaseMetaData; it reads the connection's field directly and,
		// unlike the interface methods, writes no debug log.
		return connection.jdbcVersionDateString;
	}

	/**
	 * 返回驱动的主版本，int类型
	 */
	public int getDriverMajorVersion() {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "getDriverMajorVersion");
		}
		return jdbcMajorVersion;
	}

	/**
	 * 返回驱动的副版本，int类型
	 */
	public int getDriverMinorVersion() {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "getDriverMinorVersion");
		}
		return jdbcMinorVersion;
	}

	/**
	 * 是否用本地文件存储，返回 boolean,true:是 false:否
	 */
	public boolean usesLocalFiles() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "usesLocalFiles");
		}
		return true;
	}

	/**
	 * 是否每表都使用本地文件存储，返回 boolean,true:是 false:否
	 */
	public boolean usesLocalFilePerTable() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "usesLocalFilePerTable");
		}
		return false;
	}

	/**
	 * 是否在SQL中使用混合大小写，返回 boolean,true:是 false:否
	 */
	public boolean supportsMixedCaseIdentifiers() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "supportsMixedCaseIdentifiers");
		}
		return false;
	}

	/**
	 * 是否将所有大写的标识符存储在SQL中，返回 boolean,true:是 false:否
	 */
	public boolean storesUpperCaseIdentifiers() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "storesUpperCaseIdentifiers");
		}
		// Unquoted identifiers are reported as stored in upper case, and quoted ones as stored in
		// mixed case by storesMixedCaseQuotedIdentifiers. Only one of the three unquoted store
		// answers is true and only one of the three quoted ones, and these constants have to stay
		// mutually consistent if any is changed.
		return true;
	}

	/**
	 * 是否将所有小写的存储在SQL中，返回 boolean,true:是 false:否
	 */
	public boolean storesLowerCaseIdentifiers() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "storesLowerCaseIdentifiers");
		}
		return false;
	}

	/**
	 * 是否将大小写混合的存储在SQL中，返回 boolean,true:是 false:否
	 */
	public boolean storesMixedCaseIdentifiers() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "storesMixedCaseIdentifiers");
		}
		return false;
	}

	/**
	 * 引用标示符内的混合大小写是否存在就可以作为一个标示符, 返回 boolean,true:是 false:否
	 */
	public boolean supportsMixedCaseQuotedIdentifiers() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "supportsMixedCaseQuotedIdentifiers");
		}
		return true;
	}

	/**
	 * 是否将括在引用字符中的所有大写存储在SQL中，返回 boolean,true:是 false:否
	 */
	public boolean storesUpperCaseQuotedIdentifiers() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "storesUpperCaseQuotedIdentifiers");
		}
		return false;
	}

	/**
	 * 是否将括在引用字符中的所有小写存储在SQL中，返回 boolean,true:是 false:否
	 */
	public boolean storesLowerCaseQuotedIdentifiers() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "storesLowerCaseQuotedIdentifiers");
		}
		return false;
	}

	/**
	 * 是否将括在引用字符中的大小写混合存储在SQL中，返回 boolean,true:是 false:否
	 */
	public boolean storesMixedCaseQuotedIdentifiers() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "storesMixedCaseQuotedIdentifiers");
		}
		return true;
	}

	/**
	 * 返回引用标识符的字符串，String
	 */
	public String getIdentifierQuoteString() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "getIdentifierQuoteString");
		}
		// The double quote is the identifier quote. getPrimaryKeys likewise expects the key column
		// names in its query result to be wrapped in double quotes when it strips them.
		return "\"";
	}

	/**
	 * 返回以逗号分隔的SQL关键字列表，String
	 */
	public String getSQLKeywords() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "getSQLKeywords");
		}
		// Fixed list. Entries are separated by commas, but the string also holds leading spaces
		// and tab characters around many entries, so any caller that splits it has to trim each
		// piece to get bare keywords.
		return " ABORT,ABOVE,ABSOLUTE,ACCESS,ACCOUNT,ACTION,ADD,AFTER,AGGREGATE,ALL,ALTER,ANALYSE,ANALYZE,AND,ANY,AOVERLAPS,APPEND,ARCHIVELOG,ARE,ARRAY,AS,ASC,AT,AUDIT, AUDITOR,AUTHID,AUTHORIZATION,AUTO,BACKUP,BACKWARD,BADFILE,BCONTAINS,BEFORE, BEGIN,BETWEEN,BINARY,BINTERSECTS,BIT,BLOCK, BLOCKS,\tBODY,\tBOTH,\tBOUND,\tBOVERLAPS,\tBREAK,\tBUFFER_POOL,\tBUILD,\tBULK,\tBWITHIN,\tBY,\tCACHE,\tCALL,\tCASCADE,CASE,\tCAST,\tCATCH,\tCATEGORY,\tCHAIN,\tCHAR,\tCHARACTER,\tCHARACTERISTICS,\tCHECK,\tCHECKPOINT,\tCHUNK,\tCLOSE,\tCLUSTER,\tCOALESCE,COLLATE,\tCOLLECT,\tCOLUMN,\tCOMMENT,\tCOMMIT,\tCOMMITTED,\tCOMPLETE,\t\tCOMPRESS,\tCOMPUTE,\tCONNECT,\tCONSTANT,\tCONSTRAINT,CONSTRAINTS,\tCONSTRUCTOR,\tCONTAINS,\tCONTEXT,\tCONTINUE,\tCOPY,\tCORRESPONDING,\tCREATE,\tCREATEDB,\tCREATEUSER,\tCROSS,\tCROSSES,CUBE,\tCURRENT,\tCURSOR,\tCYCLE,\tDATABASE,\tDATAFILE,\tDATE,\tDATETIME,\tDAY,\tDBA,\tDEALLOCATE,\tDEC,\tDECIMAL,\tDECLARE,\tDECODE,DECRYPT,\tDEFAULT,\tDEFERRABLE,\tDEFERRED,\tDELETE,\tDELIMITED,\tDELIMITERS,\tDEMAND,\tDESC,\tDESCRIBE,\tDETERMINISTIC,\tDIR,\tDISABLE,DISASSEMBLE,\tDISCORDFILE,\tDISJOINT,\tDISTINCT,\tDO,\tDOMAIN,\tDOUBLE,\tDRIVEN,\tDROP,\tEACH,\tELEMENT,\tELSE,\tELSEIF,\tELSIF,\tENABLE,ENCODING,\tENCRYPT,\tENCRYPTOR,\tEND,\tENDCASE,\tENDFOR,\tENDIF,\tENDLOOP,\tEQUALS,\t\tESCAPE,\tEVERY,\tEXCEPT,\tEXCEPTION,\tEXCEPTIONS,EXCLUSIVE,\tEXEC,\tEXECUTE,\tEXISTS,\tEXIT,\tEXPIRE,\tEXPLAIN,\tEXPORT,\tEXTEND,\tEXTERNAL,\tEXTRACT,\tFALSE,\tFAST,\tFETCH,\tFIELD,\tFIELDS,FILTER, FINAL,\tFINALLY,\tFIRST,\tFLOAT,\tFOLLOWING,\tFOR, FORALL,\tFORCE,\tFOREIGN,\tFORWARD,\tFOUND,\tFREELIST,\tFREELISTS,\tFROM,\tFULL,FUNCTION,\tGENERATED,\tGET,\tGLOBAL,\tGOTO,\tGRANT,\tGREATEST,\tGROUP,\tGROUPING,\tGROUPS,\tHANDLER,\tHASH,\tHAVING,\tHEAP,\tHIDE,\tHOTSPOT,HOUR,\tIDENTIFIED,\tIDENTIFIER,\tIDENTITY,\tIF,\tILIKE,\tIMMEDIATE,\tIMPORT,\tIN,\tINCLUDE,\tINCREMENT,\tINDEX,\tINDEXTYPE,\tINDICATOR,\tINDICES,INHERITS,\tINIT,\tINITIAL,\tINITIALLY,\tINITRANS,\tINNER,\tINOUT,\tINSENSITIVE,\tINSERT,\tINSTANTIABLE,\tINSTEAD,\tINTERSECT,\tINTERSECTS,INTERVAL,\tINTO,\tIO,\tIS,\tISNULL,\tISOLATION,\tISOPEN,\tJOB,\tJOIN,\tK,\tKEEP,\tKEY,\tKEYSET,\tLABEL,\tLANGUAGE,\tLAST,\tLEADING,\tLEAST,LEAVE,\tLEFT,\tLEFTOF,\tLENGTH,\tLESS,\t\tLEVEL,\tLEVELS,\tLEXER,\tLIBRARY,\tLIKE,\tLIMIT,\tLINK,\tLIST,\tLISTEN,\tLOAD,\tLOB, \tLOCAL,\tLOCATION,LOCATOR,\tLOCK,\tLOGFILE,\tLOGGING,\tLOGIN,\tLOGOUT,\tLOOP,\tLOVERLAPS,\t\tM,\tMATCH,\tMATERIALIZED,\tMAX,\tMAXEXTENTS,\tMAXSIZE,\tMAXTRANS,MAXVALUE,\tMAXVALUES,\tMEMBER,\tMEMORY,\tMERGE,\tMINEXTENTS,\tMINUS,\tMINUTE,\tMINVALUE,\tMISSING,\tMODE,\tMODIFY,\tMONTH,\tMOVEMENT,\tNAME,\tNAMES,\tNATIONAL,\tNATURAL,\tNCHAR,\tNESTED,\tNEW,\tNEWLINE,\tNEXT,\tNO,\tNOARCHIVELOG,\tNOAUDIT,\tNOCACHE,\tNOCOMPRESS,\tNOCREATEDB,\tNOCREATEUSER,NOCYCLE,\tNODE,\tNOFORCE,\tNOFOUND,\tNOLOGGING,\tNONE,\tNOORDER,\tNOPARALLEL,\tNOT,\tNOTFOUND,\tNOTHING,\tNOTIFY,\tNOTNULL,\tNOVALIDATE,NOWAIT,\tNULL,\tNULLIF,\tNULLS,\tNUMBER,\tNUMERIC,\tNVARCHAR,\tNVARCHAR2,\tNVL,\tNVL2,\tOBJECT,\tOF,\tOFF,\tOFFLINE,\tOFFSET,\t\tOIDINDEX,OIDS,\tOLD,\tON,\tONLINE,\tONLY,\tOPEN,\tOPERATOR,\tOPTION,\tOR,\tORDER,\tORGANIZATION,\tOTHERVALUES,\tOUT,\tOUTER,\tOVER,\tOVERLAPS,\tOWNER,PACKAGE,\tPARALLEL,\tPARAMETERS,\tPARTIAL,\tPARTITION,\tPARTITIONS,\tPASSWORD,\tPCTFREE,\tPCTINCREASE,\tPCTUSED,\tPCTVERSION,\tPERIOD,\tPOLICY,PRAGMA,\tPREBUILT,\tPRECEDING, \tPRECISION,\tPREPARE,\tPRESERVE,\tPRIMARY,\tPRIOR,\tPRIORITY,\tPRIVILEGES,\tPROCEDURAL,\tPROCEDURE,\tPROTECTED,PUBLIC,\tQUERY,\tQUOTA,\tRAISE,\tRANGE,\tRAW,\tREAD,\tREADS,\tREBUILD,\tRECOMPILE,\tRECORD,\tRECORDS,\tRECYCLE,\tREDUCED,\tREF,\tREFERENCES,REFERENCING,\tREFRESH, \tREINDEX,\tRELATIVE,\tRENAME,\tREPEATABLE,\tREPLACE,\tREPLICATION,\tRESOURCE,\tRESTART,\tRESTORE,\tRESTRICT,\tRESULT,RETURN,\tRETURNING,\tREVERSE,\tREVOKE,\tREWRITE,\tRIGHT,\tRIGHTOF,\tROLE,\tROLLBACK,\tROLLUP,\tROVERLAPS,\tROW,\tROWCOUNT,\tROWID,\tROWS,ROWTYPE,\tRULE,\tRUN,\tSAVEPOINT,\tSCHEMA,\tSCROLL,\tSECOND,\tSEGMENT,\tSELECT,\tSELF,\tSEQUENCE,\tSERIALIZABLE,\tSESSION,\tSET,\tSETOF,\tSETS,SHARE,\tSHOW,\tSHUTDOWN,\tSIBLINGS,\tSIZE,\tSLOW,\tSNAPSHOT,\tSOME,\tSPATIAL,\tSPLIT,\tSSO,\tSTANDBY,\tSTART,\tSTATEMENT,\tSTATIC,\tSTATISTICS,STEP,\tSTOP,\tSTORAGE,\tSTORE,\tSTREAM,\tSUBPARTITION,\tSUBPARTITIONS,\tSUBTYPE,\tSUCCESSFUL,\tSYNONYM,\tSYSTEM,\tTABLE,\tTABLESPACE,\t\tTEMP,\tTEMPLATE,TEMPORARY,\tTERMINATED,\tTHAN,\tTHEN,\tTHROW,\tTIME,\tTIMESTAMP,\tTO,\tTOP,\tTOPOVERLAPS, TOUCHES, TRACE, TRAILING,\tTRAN,\tTRANSACTION,\tTRIGGER,\tTRUE,TRUNCATE,\tTRUSTED,\tTRY,\tTYPE,\tUNBOUNDED,\tUNDER,\tUNDO,\tUNIFORM,\tUNION,\tUNIQUE,\tUNLIMITED,\tUNLISTEN,\tUNLOCK,\tUNPROTECTED,\tUNTIL,\tUOVERLAPS,UPDATE,\tUSE,\tUSER,\tUSING,\tVACUUM,\tVALID,\tVALIDATE,\tVALUE,\tVALUES,\tVARCHAR,\tVARCHAR2,\tVARRAY,\tVARYING,\tVERBOSE,\tVERSION,\tVIEW,\tVOCABLE,WAIT,\tWHEN,\tWHENEVER,\tWHERE,\tWHILE,\tWITH,\tWITHIN, \tWITHOUT,\tWORK,\tWRITE,\tXML,\tYEAR,\tZONE";
	}

	/**
	 * 返回以逗号分隔的数数字函数列表
	 */
	public String getNumericFunctions() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "getNumericFunctions");
		}
		// Unlike getStringFunctions and getSystemFunctions, which return literals, this list comes
		// from the server. Only the first column of the first row is returned, so the template
		// must deliver the whole comma list in one cell; with no row the answer is null.
		messageFormat = new MessageFormat (SQLCommon.getProperties().getProperty("DatabaseMetadata.getNumericFunctions"));
		String sql = messageFormat.format(null);

		Statement stm = (Statement)connection.createStatement();
	
		String funName = null;
		java.sql.ResultSet rs = stm.executeQuery(sql);
		//取查询结果第一行的第一列
		if (rs.next()) {
			funName = rs.getString(1);
		}
		stm.close();
		stm = null;	
		rs = null;
		return funName;
	}

	/**
	 * 返回以逗号分隔的字符串数数字函数列表
	 */
	public String getStringFunctions() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "getStringFunctions");
		}
		return new String("ATOF,ATOI,BOX,BTRIM,CONCAT,HEADING,INSTR,LEN,LOWER,LTRIM,PINYIN,PINYIN1,POINT,POSITION,REPLACE,REPLICATE,REVERSE_STR,RTRIM,STUFF,SUBSTR,TAILING,UPPER");
	}

	/**
	 * 返回系统函数
	 */
	public String getSystemFunctions() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "getSystemFunctions");
		}
		return new  String("ISNULL,CURRENT_DATE,CURRENT_DATABASE,CURRENT_DB,CURRENT_DB_ID,CURRENT_IP,CURRENT_TIME,CURRENT_TIMESTAMP,CURRENT_USER,CURRENT_USERID");
	}

	/**
	 * 返回以逗号分隔的时间日期函数列表
	 */
	public String getTimeDateFunctions() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "getTimeDateFunctions");
		}
		// Collects every row's first column through rsToString, so the answer is quoted and
		// comma-joined: rows NOW and YEAR give 'NOW','YEAR', and no rows give two quote
		// characters. This shape differs from the plain comma list of getNumericFunctions.
		messageFormat = new MessageFormat (SQLCommon.getProperties().getProperty("DatabaseMetadata.getTimeDateFunctions"));
		String sql = messageFormat.format(null);

		String timeFun = null;
		java.sql.Statement stm = connection.createStatement();
		java.sql.ResultSet rs = stm.executeQuery(sql);
		timeFun = rsToString(rs);
		stm.close();
		stm = null;
		rs = null;

		return timeFun;
	}

	/**
	 * 搜索字串转义,返回String
	 */
	public String getSearchStringEscape() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "getSearchStringEscape");
		}
		// The Java literal holds one backslash, so the returned escape string is a single
		// backslash character.
		return "\\";
	}

	/**
	 * 除1-9,A-Z,a-z_和_之外可用的字符，返回String
	 */
	public String getExtraNameCharacters() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "getExtraNameCharacters");
		}
		// The two characters $ and # are reported as allowed in names beyond letters, digits and
		// underscore.
		return "$#";
	}

	/**
	 * 是否支持add column,返回boolean
	 */
	public boolean supportsAlterTableWithAddColumn() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "supportsAlterTableWithAddColumn");
		}
		return false;
	}

	/**
	 * 是否支持drop column,返回boolean
	 */
	public boolean supportsAlterTableWithDropColumn() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "supportsAlterTableWithDropColumn");
		}
		return false;
	}

	/**
	 * 是否支持列别名,返回boolean
	 */
	public boolean supportsColumnAliasing() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "supportsColumnAliasing");
		}
		return true;
	}

	/**
	 * 空值与非空值连接的结果是否为空,返回boolean
	 */
	public boolean nullPlusNonNullIsNull() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "nullPlusNonNullIsNull");
		}
		return true;
	}

	/**
	 * 是否支持类型转换,返回boolean
	 */
	public boolean supportsConvert() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "supportsConvert");
		}
		return true;
	}

	/**
	 * 是否支持类型转换,返回boolean
	 */
	public boolean supportsConvert(int fromType, int toType) throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, new StringBuilder("supportsConvert").append("  ").append(fromType)
					.append(" , ").append(toType).toString());
		}
		// Answers true for every pair of type codes; the two arguments are only used in the debug
		// log.
		return true;
	}

	/**
	 * 是否支持表相关性名称,返回boolean
	 */
	public boolean supportsTableCorrelationNames() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "supportsTableCorrelationNames");
		}
		return true;
	}

	/**
	 * 是否支持与表名不同的表相关性名称,返回boolean
	 */
	public boolean supportsDifferentTableCorrelationNames() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "supportsDifferentTableCorrelationNames");
		}
		return true;
	}

	/**
	 * 是否支持ORDER BY中使用表达式,返回boolean
	 */
	public boolean supportsExpressionsInOrderBy() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "supportsExpressionsInOrderBy");
		}
		return true;
	}

	/**
	 * 是否支持ORDER BY不在SELECT列表,返回boolean
	 */
	public boolean supportsOrderByUnrelated() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "supportsOrderByUnrelated");
		}
		return true;
	}

	/**
	 * 是否支持GROUP BY在SELECT列表,返回boolean
	 */
	public boolean supportsGroupBy() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "supportsGroupBy");
		}
		return true;
	}

	/**
	 * 是否支持Group By 指定不是SELECT列表项,返回boolean
	 */
	public boolean supportsGroupByUnrelated() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "supportsGroupByUnrelated");
		}
		return true;
	}

	/**
	 * 是否可以多于SELECT列表,返回boolean
	 */
	public boolean supportsGroupByBeyondSelect() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "supportsGroupByBeyondSelect");
		}
		return true;
	}

	/**
	 * 是否支持like escape子句,返回boolean
	 */
	public boolean supportsLikeEscapeClause() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "supportsLikeEscapeClause");
		}
		return false;
	}

	/**
	 * 是否多ResultSet对象从执行调用返回,返回boolean
	 */
	public boolean supportsMultipleResultSets() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "supportsMultipleResultSets");
		}
		return false;
	}

	/**
	 * 是否支持多种事务打开,返回boolean
	 */
	public boolean supportsMultipleTransactions() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "supportsMultipleTransactions");
		}
		return true;
	}

	/**
	 * 是否为NOT NULL的列,返回boolean
	 */
	public boolean supportsNonNullableColumns() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "supportsNonNullableColumns");
		}
		return true;
	}

	/**
	 * 是否支持ODBC 最低限度的SQL语法,返回boolean
	 */
	public boolean supportsMinimumSQLGrammar() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "supportsMinimumSQLGrammar");
		}
		return true;
	}

	/**
	 * 是否支持ODBC 核心SQL语法,返回boolean
	 */
	public boolean supportsCoreSQLGrammar() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "supportsCoreSQLGrammar");
		}
		return true;
	}

	/**
	 * 是否支持ODBC 扩展SQL语法,返回boolean
	 */
	public boolean supportsExtendedSQLGrammar() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "supportsExtendedSQLGrammar");
		}
		return true;
	}

	/**
	 * 是否支持ANSI92 输入级SQL语法,返回boolean
	 */
	public boolean supportsANSI92EntryLevelSQL() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "supportsANSI92EntryLevelSQL");
		}
		return true;
	}

	/**
	 * 是否支持ANSI92 中级SQL语法,返回boolean
	 */
	public boolean supportsANSI92IntermediateSQL() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "supportsANSI92IntermediateSQL");
		}
		return true;
	}

	/**
	 * 是否支持ANSI92 全面SQL语法,返回boolean
	 */
	public boolean supportsANSI92FullSQL() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "supportsANSI92FullSQL");
		}
		return true;
	}

	/**
	 * 是否支持ANSI92完整性加强工具,返回boolean
	 */
	public boolean supportsIntegrityEnhancementFacility() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "supportsIntegrityEnhancementFacility");
		}
		return false;
	}

	/**
	 * 是否支持外部连接,返回boolean
	 */
	public boolean supportsOuterJoins() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "supportsOuterJoins");
		}
		return true;
	}

	/**
	 * 是否支持完全嵌套外部连接,返回boolean
	 */
	public boolean supportsFullOuterJoins() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "supportsFullOuterJoins");
		}
		return true;
	}

	/**
	 * 是否支持有限的外部连接,返回boolean
	 */
	public boolean supportsLimitedOuterJoins() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "supportsLimitedOuterJoins");
		}
		return true;
	}

	/**
	 * 返回模式,返回String
	 */
	public String getSchemaTerm() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "getSchemaTerm");
		}
		return "SCHEMA";
	}

	/**
	 * 返回过程,返回String
	 */
	public String getProcedureTerm() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "getProcedureTerm");
		}
		return "PROCEDURE";
	}

	/**
	 * 返回数据库目录,返回String
	 */
	public String getCatalogTerm() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "getCatalogTerm");
		}
		return "DATABASE";
	}

	/**
	 * 目录和它的开始,返回boolean
	 */
	public boolean isCatalogAtStart() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "isCatalogAtStart");
		}
		return false;
	}

	/**
	 * 目录和名称之间的分隔符,返回String
	 */
	public String getCatalogSeparator() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "getCatalogSeparator");
		}
		return ".";
	}

	/**
	 * 是否支持在一个数据操作语句模式名,返回boolean
	 */
	public boolean supportsSchemasInDataManipulation() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "supportsSchemasInDataManipulation");
		}
		return true;
	}

	/**
	 * 是否支持在存储过程的调用表示模式名字,返回boolean
	 */
	public boolean supportsSchemasInProcedureCalls() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "supportsSchemasInProcedureCalls");
		}
		return false;
	}

	/**
	 * 是否支持在表定义中表示模式名字,返回boolean
	 */
	public boolean supportsSchemasInTableDefinitions() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "supportsSchemasInTableDefinitions");
		}
		return true;
	}

	/**
	 * 是否支持在索引定义中表示模式名字,返回boolean
	 */
	public boolean supportsSchemasInIndexDefinitions() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "supportsSchemasInIndexDefinitions");
		}
		return true;
	}

	/**
	 * 是否支持在权限定义中表示模式名字,返回boolean
	 */
	public boolean supportsSchemasInPrivilegeDefinitions() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "supportsSchemasInPrivilegeDefinitions");
		}
		return true;
	}

	/**
	 * 是否支持在一个数据操作语句目录名,返回boolean
	 */
	public boolean supportsCatalogsInDataManipulation() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "supportsCatalogsInDataManipulation");
		}
		return false;
	}

	/**
	 * 是否支持在存储过程的调用表示目录名字,返回boolean
	 */
	public boolean supportsCatalogsInProcedureCalls() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "supportsCatalogsInProcedureCalls");
		}
		return false;
	}

	/**
	 * 是否支持在表定义中表示目录名字,返回boolean
	 */
	public boolean supportsCatalogsInTableDefinitions() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "supportsCatalogsInTableDefinitions");
		}
		return false;
	}

	/**
	 * 是否支持在索引定义中表示目录名字,返回boolean
	 */
	public boolean supportsCatalogsInIndexDefinitions() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "supportsCatalogsInIndexDefinitions");
		}
		return false;
	}

	/**
	 * 是否支持在权限定义中表示目录名字,返回boolean
	 */
	public boolean supportsCatalogsInPrivilegeDefinitions() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "supportsCatalogsInPrivilegeDefinitions");
		}
		return false;
	}

	/**
	 * 是否支持定位删除语句,返回boolean
	 */
	public boolean supportsPositionedDelete() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "supportsPositionedDelete");
		}
		return true;
	}

	/**
	 * 是否支持定位更新语句,返回boolean
	 */
	public boolean supportsPositionedUpdate() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "supportsPositionedUpdate");
		}
		return true;
	}

	/**
	 * 是否支持SELECT FOR UPDATE语句,返回boolean
	 */
	public boolean supportsSelectForUpdate() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "supportsSelectForUpdate");
		}
		return true;
	}

	/**
	 * 是否支持存储过程调用语法,返回boolean
	 */
	public boolean supportsStoredProcedures() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "supportsStoredProcedures");
		}
		return false;
	}

	/**
	 * 是否支持子查询在比较表达式中,返回boolean
	 */
	public boolean supportsSubqueriesInComparisons() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "supportsSubqueriesInComparisons");
		}
		return true;
	}

	/**
	 * 是否支持子查询在EXISTS表达式,返回boolean
	 */
	public boolean supportsSubqueriesInExists() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "supportsSubqueriesInExists");
		}
		return true;
	}

	/**
	 * 是否支持子查询在IN表达式,返回boolean
	 */
	public boolean supportsSubqueriesInIns() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "supportsSubqueriesInIns");
		}
		return true;
	}

	/**
	 * 是否支持子查询在量化表达式,返回boolean
	 */
	public boolean supportsSubqueriesInQuantifieds() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "supportsSubqueriesInQuantifieds");
		}
		return true;
	}

	/**
	 * 是否支持相关子查询,返回boolean
	 */
	public boolean supportsCorrelatedSubqueries() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "supportsCorrelatedSubqueries");
		}
		return true;
	}

	/**
	 * 是否支持union语句,返回boolean
	 */
	public boolean supportsUnion() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "supportsUnion");
		}
		return true;
	}

	/**
	 * 是否支持union all 语句,返回boolean
	 */
	public boolean supportsUnionAll() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "supportsUnionAll");
		}
		return true;
	}

	/**
	 * 是否可以跨提交打开ResultSet,返回boolean
	 */
	public boolean supportsOpenCursorsAcrossCommit() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "supportsOpenCursorsAcrossCommit");
		}
		return true;
	}

	/**
	 * 是否可以跨回退打开ResultSet,返回boolean
	 */
	public boolean supportsOpenCursorsAcrossRollback() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "supportsOpenCursorsAcrossRollback");
		}
		return true;
	}

	/**
	 * 是否可以跨提交打开SQL语句,返回boolean
	 */
	public boolean supportsOpenStatementsAcrossCommit() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "supportsOpenStatementsAcrossCommit");
		}
		return true;
	}

	/**
	 * 是否可以跨回退打开SQL语句,返回boolean
	 */
	public boolean supportsOpenStatementsAcrossRollback() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "supportsOpenStatementsAcrossRollback");
		}
		return true;
	}

	/**
	 * 返回SQL语句中内嵌二进制16进制字符中的最大数值I NLine,返回int
	 */
	public int getMaxBinaryLiteralLength() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "getMaxBinaryLiteralLength");
		}
		// The length and count limits from here on are fixed constants, not read from the server;
		// most name limits are 64 characters.
		return 512;
	}

	/**
	 * 返回SQL语句中字符常量的最大长度,返回int
	 */
	public int getMaxCharLiteralLength() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "getMaxCharLiteralLength");
		}
		return 64;
	}

	/**
	 * 返回列名的最大字符数,返回int
	 */
	public int getMaxColumnNameLength() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "getMaxColumnNameLength");
		}
		return 64;
	}

	/**
	 * 返回GROUP BY子句中支持的表的最大列数
	 */
	public int getMaxColumnsInGroupBy() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "getMaxColumnsInGroupBy");
		}
		// Delegates to getMaxColumnsInTable, as do the ORDER BY and SELECT limits, so changing
		// that one constant changes all four answers. With debug on, each such call logs twice,
		// once here and once in the delegate.
		return getMaxColumnsInTable();
	}

	/**
	 * 返回在一个索引列数的最大,返回int
	 */
	public int getMaxColumnsInIndex() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "getMaxColumnsInIndex");
		}
		return 32;
	}

	/**
	 * 返回ORDER BY子句中的最大列数,返回int
	 */
	public int getMaxColumnsInOrderBy() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "getMaxColumnsInOrderBy");
		}
		return getMaxColumnsInTable();
	}

	/**
	 * 返回在查询符的最大数值列,返回int
	 */
	public int getMaxColumnsInSelect() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "getMaxColumnsInSelect");
		}
		return getMaxColumnsInTable();
	}

	/**
	 * 返回在表的最大数值列,返回int
	 */
	public int getMaxColumnsInTable() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "getMaxColumnsInTable");
		}
		return 1024;
	}

	/**
	 * 返回连接数据源的最大数量,返回int
	 */
	public int getMaxConnections() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "getMaxConnections");
		}
		// Zero follows the JDBC meaning of no limit or an unknown limit; getMaxRowSize and
		// getMaxStatements return the same value.
		return 0;
	}

	/**
	 * 返回游标名的最大字符数,返回int
	 */
	public int getMaxCursorNameLength() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "getMaxCursorNameLength");
		}
		return 64;
	}

	/**
	 * 返回一个索引中的最大字符数,返回int
	 */
	public int getMaxIndexLength() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "getMaxIndexLength");
		}
		return 1024;
	}

	/**
	 * 返回一个模式名称中的最大字符数,返回int
	 */
	public int getMaxSchemaNameLength() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "getMaxSchemaNameLength");
		}
		return 64;
	}

	/**
	 * 返回在过程的名字的最大数值列,返回int
	 */
	public int getMaxProcedureNameLength() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "getMaxProcedureNameLength");
		}
		return 64;
	}

	/**
	 * 返回在目录的最大字符数,返回int
	 */
	public int getMaxCatalogNameLength() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "getMaxCatalogNameLength");
		}
		return 64;
	}

	/**
	 * 返回在一个单一行中的最大字节数,返回int
	 */
	public int getMaxRowSize() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "getMaxRowSize");
		}
		return 0;
	}

	/**
	 * 是否包括SQL预写数据类型的最大规模,返回boolean
	 */
	public boolean doesMaxRowSizeIncludeBlobs() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "doesMaxRowSizeIncludeBlobs");
		}
		return true;
	}

	/**
	 * 返回一个SQL语句中的最大字符数,返回int
	 */
	public int getMaxStatementLength() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "getMaxStatementLength");
		}
		return 65536;
	}

	/**
	 * 返回在一个事务处理中可以同时打开的最大SQL语句数目,UNLIMITED时返回0
	 */
	public int getMaxStatements() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "getMaxStatements");
		}
		return 0;
	}

	/**
	 * 返回在一个表名称中的最大字符数,返回int
	 */
	public int getMaxTableNameLength() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "getMaxTableNameLength");
		}
		return 64;
	}

	/**
	 * 返回在一个SELECT语句中参与最大数量的表,返回int
	 */
	public int getMaxTablesInSelect() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "getMaxTablesInSelect");
		}
		return 32;
	}

	/**
	 * 返回在用户名中的最大数值字符,返回int
	 */
	public int getMaxUserNameLength() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "getMaxUserNameLength");
		}
		return 64;
	}

	/**
	 * 返回默认的事务,返回int
	 */
	public int getDefaultTransactionIsolation() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "getDefaultTransactionIsolation");
		}
		// Reports the connection's isolation at call time rather than a fixed default, so the
		// answer follows whatever level the connection reports when this is called.
		return connection.getTransactionIsolation();
	}

	/**
	 * 是否支持事务处理,返回boolean
	 */
	public boolean supportsTransactions() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "supportsTransactions");
		}
		return true;
	}

	/**
	 * 是否支持指定的事务处理,返回boolean
	 */
	public boolean supportsTransactionIsolationLevel(int level) throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "supportsTransactionIsolationLevel");
		}
		// Only these two levels return true; for example TRANSACTION_REPEATABLE_READ,
		// TRANSACTION_READ_UNCOMMITTED or TRANSACTION_NONE give false.
		if (level == Connection.TRANSACTION_READ_COMMITTED
				|| level == Connection.TRANSACTION_SERIALIZABLE) {
			return true;
		}
		return false;
	}

	/**
	 * 是否支持事务中的数据定义和数据操纵语句,返回boolean
	 */
	public boolean supportsDataDefinitionAndDataManipulationTransactions()
			throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "supportsDataDefinitionAndDataManipulationTransactions");
		}
		return false;
	}

	/**
	 * 是否支持只有数据操纵语句的事务,返回boolean
	 */
	public boolean supportsDataManipulationTransactionsOnly() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "supportsDataManipulationTransactionsOnly");
		}
		return true;
	}

	/**
	 * 事务处理中是否关闭数据定义,返回boolean
	 */
	public boolean dataDefinitionCausesTransactionCommit() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "dataDefinitionCausesTransactionCommit");
		}
		// Consistent with supportsDataManipulationTransactionsOnly being true and mixed definition
		// and manipulation being false: a data definition statement is reported as committing the
		// open transaction rather than being ignored.
		return true;
	}

	/**
	 * 事务处理中是否忽略数据定义,返回boolean
	 */
	public boolean dataDefinitionIgnoredInTransactions() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "dataDefinitionIgnoredInTransactions");
		}
		return false;
	}

	/**
	 * 返回在一个给定的目录中可用的存储过程的描述，返回java.sql.ResultSet对象
	 */
	public java.sql.ResultSet getProcedures(String catalog, String schemaPattern,
			String procedureNamePattern) throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, new StringBuilder("getProcedures")
					.append("  ").append(catalog).append(" , ")
					.append(schemaPattern).append(" , ")
					.append(procedureNamePattern).toString());
		}
		java.sql.ResultSet rs = null;
		String sql = null;
		
		// The resolved schema is either one quoted name or a quoted list such as 'A','B' from
		// rsToString, and it is placed into the template without further quoting, while the
		// catalog slot gets curr_db in quotes.
		String real_schema = getRealSchemas(catalog, schemaPattern);
		String real_catalog = getRealCatalog(catalog);
		Statement stm = (Statement)connection.createStatement(false);
		// A null name pattern is treated as "%", which selects the template variant that has no
		// name filter.
		if (procedureNamePattern==null) 
			procedureNamePattern = "%";
		
		// Quotes are doubled before the pattern is embedded in a single-quoted literal, so a name
		// O'Hara is sent as 'O''Hara'.
		procedureNamePattern = escapeLiteral(procedureNamePattern);
		Object proceObj = null;
		// Only the exact string "%" picks the unfiltered template; a pattern such as "P%" takes
		// the filtered template with the quoted pattern as the fourth argument after catalog, the
		// fixed '1' and the schema list.
		if (procedureNamePattern.equals("%")){
			messageFormat = new MessageFormat (SQLCommon.getProperties().getProperty("DatabaseMetadata.getProcedures%"));
			proceObj = new Object[]{new StringBuilder("'").append(real_catalog).append("'").toString(), 
					"'1'", real_schema};
		
		} else {
			messageFormat = new MessageFormat (SQLCommon.getProperties().getProperty("DatabaseMetadata.getProcedures"));
			proceObj = new Object[]{new StringBuilder("'").append(real_catalog).append("'").toString(), 
					"'1'", real_schema, new StringBuilder("'").append(procedureNamePattern).append("'").toString()};
		}
		
		// MessageFormat applies its quote rules to the template text only; argument strings are
		// inserted unchanged, so the quotes added above reach the SQL as written.
		sql = messageFormat.format(proceObj);
		rs = stm.executeQuery(sql);
		stm.close();
		
		return rs;
	}

	/**
	 * 检索在一个指定的目录中的存储过程参数和结果列的描述，未实现
	 */
	public java.sql.ResultSet getProcedureColumns(String catalog,
			String schemaPattern, String procedureNamePattern,
			String columnNamePattern) throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, new StringBuilder("getProcedureColumns")
					.append("  ").append(catalog).append(" , ")
					.append(schemaPattern).append(" , ")
					.append(procedureNamePattern).append(" , ")
					.append(columnNamePattern).toString());
		}
		// Logs and then always throws the exception produced by SQLCommon.unSupportException; no
		// query is made.
		throw  SQLCommon.unSupportException();
				}

	/**
	 * 返回在一个给定的目录和模式指定的类型的表的描述，返回一个发现包含每个匹配的表EBI信息的ResultSet对象
	 */
	public java.sql.ResultSet getTables(String catalog, String schemaPattern,
			String tableNamePattern, String[] types) throws SQLException {
		if (Command.debug) {
			// The types array is joined with commas only for the debug line; a null or empty array
			// is logged as the word null.
			String typesStr ="";
			if(types!=null&&types.length>0)
			{
				for(int i=0;i<types.length;i++)
				{
					if(i==types.length-1)
						typesStr += types[i];
					else
						typesStr = typesStr + types[i] + ",";
				}
			}
			if(typesStr.equals(""))
				typesStr = "null";
			Command.logDMmethods(connection.io, new StringBuilder("getTables")
					.append("   ").append(catalog).append(" , ")
					.append(schemaPattern).append(" , ")
					.append(tableNamePattern).append(" , ")
					.append(typesStr).toString());
		}	
		java.sql.ResultSet rs = null;
		Connection conn = this.connection;
		java.sql.Statement stm = conn.createStatement(false);
		
		String real_schema = getRealSchemas(catalog, schemaPattern);
		String real_catalog = getRealCatalog(catalog);
		
		// A null table pattern becomes "%". Comparing "%" with equalsIgnoreCase below behaves
		// exactly like equals, since the character has no case.
		if (tableNamePattern==null) 
			tableNamePattern = "%";
		tableNamePattern = escapeLiteral(tableNamePattern);
		//获取表table
		String sql2 = "";
		// One query per object kind: sql2 ordinary tables, sql3 global temporary tables, sql4
		// views, sql6 synonyms, sql7 procedures, sql8 functions and sql9 user-defined types. Only
		// the ones selected by types end up in the final union.
		String sql3 = "";
		String sql4 = "";
		String sql6 = "";
		String sql7 = "";
		String sql8 = "";
		String sql9 = "";
		
		if(tableNamePattern.equalsIgnoreCase("%")){
			// The unfiltered variants take two arguments, the quoted catalog and the schema list;
			// the filtered variants below take catalog, quoted pattern and schema list, so each
			// template's placeholders must follow those positions.
			Object[] tabObj = {new StringBuilder("'").append(real_catalog).append("'").toString(),
								real_schema};
			messageFormat = new MessageFormat (SQLCommon.getProperties().getProperty("DatabaseMetadata.getTablesTab%"));
			sql2 = messageFormat.format(tabObj);
			//获取临时表GLOBAL TEMPORARY
			messageFormat = new MessageFormat (SQLCommon.getProperties().getProperty("DatabaseMetadata.getTablesTemtab%"));
			sql3 = messageFormat.format(tabObj);
			//获取视图VIEW
			messageFormat = new MessageFormat (SQLCommon.getProperties().getProperty("DatabaseMetadata.getTablesView%"));
			sql4 = messageFormat.format(tabObj);
			//获取同义词SYNONYM
			messageFormat = new MessageFormat (SQLCommon.getProperties().getProperty("DatabaseMetadata.getTablesSyn%"));
			sql6 = messageFormat.format(tabObj);
			//获取存储过程PROCEDURE
			messageFormat = new MessageFormat (SQLCommon.getProperties().getProperty("DatabaseMetadata.getTablesPro%"));
			sql7 = messageFormat.format(tabObj);
			//获取函数FUNCTION
			messageFormat = new MessageFormat (SQLCommon.getProperties().getProperty("DatabaseMetadata.getTablesFun%"));
			sql8 = messageFormat.format(tabObj);
			//获取自定义类型UDT
			messageFormat = new MessageFormat (SQLCommon.getProperties().getProperty("DatabaseMetadata.getTablesUDT%"));
			sql9 = messageFormat.format(tabObj);
			
		}else{
			Object[] tabObj = {new StringBuilder("'").append(real_catalog).append("'").toString(),
								new StringBuilder("'").append(tableNamePattern).append("'").toString(),
								real_schema};
			messageFormat = new MessageFormat (SQLCommon.getProperties().getProperty("DatabaseMetadata.getTablesTab"));
			sql2 = messageFormat.format(tabObj);
			//获取临时表GLOBAL TEMPORARY
			messageFormat = new MessageFormat (SQLCommon.getProperties().getProperty("DatabaseMetadata.getTablesTemtab"));
			sql3 = messageFormat.format(tabObj);
			//获取视图VIEW
			messageFormat = new MessageFormat (SQLCommon.getProperties().getProperty("DatabaseMetadata.getTablesView"));
			sql4 = messageFormat.format(tabObj);
			//获取同义词SYNONYM
			messageFormat = new MessageFormat (SQLCommon.getProperties().getProperty("DatabaseMetadata.getTablesSyn"));
			sql6 = messageFormat.format(tabObj);
			//获取存储过程PROCEDURE
			messageFormat = new MessageFormat (SQLCommon.getProperties().getProperty("DatabaseMetadata.getTablesPro"));
			sql7 = messageFormat.format(tabObj);
			//获取函数FUNCTION
			messageFormat = new MessageFormat (SQLCommon.getProperties().getProperty("DatabaseMetadata.getTablesFun"));
			sql8 = messageFormat.format(tabObj);
			//获取自定义类型UDT
			messageFormat = new MessageFormat (SQLCommon.getProperties().getProperty("DatabaseMetadata.getTablesUDT"));
			sql9 = messageFormat.format(tabObj);
			
		}
		

		String temp_type = null;
		String total_sql = "";
		String innerSql = null;
		// The outer selectSql template receives the whole union as its single argument, and
		// getTablesOrder supplies the ordering clause placed after the union's closing
		// parenthesis.
		MessageFormat totalFormat = SQLCommon.getMessageFormat("DatabaseMetadata.selectSql");
		String orderSql = SQLCommon.getMessageFormat("DatabaseMetadata.getTablesOrder").format(null);
		// 支持的类型，不支持的类型将被忽略,并且不影响查询
		StringBuffer exeSqlBuffer = new StringBuffer();
		if (types != null) {
			// The requested type is upper-cased and searched in supportTypes, so matching is
			// case-insensitive. For example types {"TABLE", "view", "SYSTEM TABLE"} accept the
			// first two and skip SYSTEM TABLE, giving "(sql2 union all sql4) " followed by the
			// order clause.
			String supportTypes = "TABLE,VIEW,GLOBAL TEMPORARY,SYNONYM,PROCEDURE,FUNCTION,UDT";
			for (int i = 0; i < types.length; i++) {
				temp_type = types[i];
				// 不区分大小写
				if (supportTypes.indexOf(temp_type.toUpperCase()) != -1) {
					// The first accepted type opens the parenthesis and each later one adds "
					// union all " before its query, so the buffer grows as "(q1 union all q2".
					if (exeSqlBuffer.length()!=0)
						exeSqlBuffer.append(" union all ");
					else
						exeSqlBuffer.append("(");
					if (temp_type.equalsIgnoreCase("TABLE"))
						exeSqlBuffer.append(sql2);
					if (temp_type.equalsIgnoreCase("GLOBAL TEMPORARY"))
						exeSqlBuffer.append(sql3);
					if (temp_type.equalsIgnoreCase("VIEW"))
						exeSqlBuffer.append(sql4);
					if (temp_type.equalsIgnoreCase("SYNONYM"))
						exeSqlBuffer.append(sql6);
					if (temp_type.equalsIgnoreCase("PROCEDURE"))
						exeSqlBuffer.append(sql7);
					if (temp_type.equalsIgnoreCase("FUNCTION"))
						exeSqlBuffer.append(sql8);
					if (temp_type.equalsIgnoreCase("UDT"))
						exeSqlBuffer.append(sql9);
				}
				
			}
			// If no requested type was accepted, the outer template is given the fixed text "dual
			// where id is null" in place of the union, so a query is still executed.
			if(exeSqlBuffer.length()>0){
				exeSqlBuffer.append(new StringBuilder(") ").append(orderSql).toString());
				Object inObj[] = new Object[]{exeSqlBuffer.toString()};
				total_sql = totalFormat.format(inObj);
			}
			else{
				Object inObj[] = new Object[]{"dual where id is null"};
				total_sql = totalFormat.format(inObj);
			}
		} else {
			// 不含有类型限制，则列出所有的支持的表
			innerSql = exeSqlBuffer.append("(").append(sql2).append(" union all ")	.append(sql3).append(" union all ")
								   .append(sql4).append(" union all ").append(sql6)	.append(" union all ")
								   .append(sql7).append(" union all ").append(sql8)	.append(" union all ")
								   .append(sql9).append(")").append(orderSql).toString();
			Object inObj[] = new Object[]{innerSql};
			total_sql = totalFormat.format(inObj);
		}
		
		rs = stm.executeQuery(total_sql);
		stm.close();
	
		return rs;
	}

	/**
	 * 获取可用模式名，返回java.sql.ResultSet对象
	 */
	public java.sql.ResultSet getSchemas() throws SQLException {
		// Lists the schemas of curr_db with no pattern and no debug log. getRealSchemas does not
		// use this overload; it calls getSchemas(catalog, schemaPattern).
		messageFormat = SQLCommon.getMessageFormat("DatabaseMetadata.getSchemas");
		Object schemaObj[] =new Object[]{new StringBuilder("'").append(this.curr_db).append("'").toString()};
		
		java.sql.ResultSet rs = null;
		Statement stm = (Statement)connection.createStatement(false);
		String sql = messageFormat.format(schemaObj);
		rs = stm.executeQuery(sql);
		stm.close();
		
		return rs;
	}

	/**
	 * 获取可用目录名，返回java.sql.ResultSet
	 */
	public java.sql.ResultSet getCatalogs() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "getCatalogs");
		}
		// Checks the connection before querying; the catalog template takes no arguments.
		checkConnectionOpen();
		messageFormat = SQLCommon
				.getMessageFormat("DatabaseMetadata.getCatalogs");
		Statement stm = (Statement) connection.createStatement(false);
		java.sql.ResultSet rs = stm.executeQuery(messageFormat.format(null));
		stm.close();
		return rs;
	}

	/**
	 * 获取表的类型，返回java.sql.ResultSet
	 */
	public java.sql.ResultSet getTableTypes() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "getTableTypes");
		}
		// Built locally without a query: one TABLE_TYPE column and nine rows in the order listed.
		// SYSTEM TABLE and LOCAL TEMPORARY appear here but are not among the types getTables
		// accepts as a filter.
		Vector<String> typelist = new Vector<>();
		String[] tabTypes = new String[] { "TABLE", "VIEW",
				"GLOBAL TEMPORARY", "SYSTEM TABLE", "LOCAL TEMPORARY", "SYNONYM", "PROCEDURE", "FUNCTION", "UDT" };
		
		RowData rd = new RowData(typelist);
		// field
		Field[] field = new Field[1];
		field[0] = new Field("TABLE_TYPE", 30, 20, 0, curr_db);

		Statement stm = (Statement) connection.createStatement();
		ResultSet rs = new ResultSet(connection, stm, curr_db, field, rd, null);
		// fill raw
		byte[][] b1 = null;
		try {
			for (int i = 0; i < tabTypes.length; i++) {
				b1 = new byte[1][];
				// getBytes uses the platform default charset; the names are plain ASCII text.
				b1[0] = tabTypes[i].getBytes();
				rs.addRow(b1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		stm.close();
		// Each method here that fills rows itself calls setRsIsOver(true) and
		// setManificateRs(true) on the result before returning it.
		rs.setRsIsOver(true);
		rs.setManificateRs(true);
		return rs;
	}

	/**
	 * 获取在某范围内列，返回java.sql.ResultSet
	 */
	public java.sql.ResultSet getColumns(String catalog, String schemaPattern,
			String tableNamePattern, String columnNamePattern)
			throws SQLException {

		if (Command.debug) {
			Command.logDMmethods(connection.io, new StringBuilder("getColumns")
					.append("   ").append(catalog).append(" , ")
					.append(schemaPattern).append(" , ")
					.append(tableNamePattern).append(" , ")
					.append(columnNamePattern).toString());
		}
		
		String table_type = "";
		java.sql.ResultSet rs = null;
		// A null table pattern stays null here: getTableRealType then answers TABLE and the null
		// checks below choose the templates without a table filter, the same path as "%". Only the
		// column pattern is defaulted to "%".
		String real_schema = getRealSchemas(catalog, schemaPattern);
		String real_catalog = getRealCatalog(catalog);
		
		String sql2 = "";
		String [] colObj =null;
		Statement stm = (Statement)connection.createStatement(false);
		if (columnNamePattern==null) 
			columnNamePattern = "%";
		
		tableNamePattern = escapeLiteral(tableNamePattern);
		// Both patterns are escaped before getTableRealType sees the table name, so its probe
		// query and the column query embed the same literal.
		columnNamePattern = escapeLiteral(columnNamePattern);
		//判断表类型
		table_type = getTableRealType(stm, tableNamePattern, real_schema);
		//若为TABLE类型，按表查询列
		if(table_type.equalsIgnoreCase("table")){
			// Four table variants come from two choices, whether the column pattern is exactly "%"
			// and whether the table pattern is a real name. For example table "T" with column "%"
			// uses getColumnsTab%, while table "%" with column "C" uses getColumnsTabNull.
			if (columnNamePattern.equalsIgnoreCase("%")) {
				if(tableNamePattern != null && !tableNamePattern.equals("%")){
					messageFormat = SQLCommon.getMessageFormat ("DatabaseMetadata.getColumnsTab%");
					// The long run of quoted numbers is passed positionally and is identical in
					// every branch; only the slots after it change (table, schema, column),
					// followed by four more fixed literals. Adding a placeholder therefore means
					// editing every one of these arrays and its template together.
					colObj  = new String[]{	
							new StringBuilder("'").append(real_catalog).append("'").toString(),
							"'16'", 
							"'1'", 
							"'12'", "'-6'", "'5'" ,"'4'", "'-5'", "'6'", "'8'", "'2'", "'91'", "'92'", "'3200'", "'93'", "'93'", 
							"'3100'", "'3010'", "'3007'", "'3008'", "'3009'", "'3011'", "'3012'", "'3013'", "'3003'", "'3004'", "'3005'", 
							"'3006'", "'3002'", "'3001'", "'-2'", "'2004'", "'3500'", "'2005'",		
							"'0'", "'1'",							
							new StringBuilder("'").append(tableNamePattern).append("'").toString(),	
							real_schema, 
							"'3400'", "'-8'", "'3399'", "'3100'"};
					sql2 = messageFormat.format(colObj);
				}else {
					messageFormat = SQLCommon.getMessageFormat ("DatabaseMetadata.getColumnsTabNull%");
					colObj  = new String[]{	
							new StringBuilder("'").append(real_catalog).append("'").toString(),
							"'16'", 
							"'1'", 
							"'12'", "'-6'", "'5'" ,"'4'", "'-5'", "'6'", "'8'", "'2'", "'91'", "'92'", "'3200'", "'93'", "'93'", 
							"'3100'", "'3010'", "'3007'", "'3008'", "'3009'", "'3011'", "'3012'", "'3013'", "'3003'", "'3004'", "'3005'", 
							"'3006'", "'3002'", "'3001'", "'-2'", "'2004'", "'3500'", "'2005'",		
							"'0'", "'1'",							
							real_schema, 
							"'3400'", "'-8'", "'3399'", "'3100'"};
					sql2 = messageFormat.format(colObj);
				}
				
			}else {		// 按表名称和字段查询
				if(tableNamePattern != null && !tableNamePattern.equals("%")){
					messageFormat = SQLCommon.getMessageFormat ("DatabaseMetadata.getColumnsTab");
					colObj  = new String[]{	
							new StringBuilder("'").append(real_catalog).append("'").toString(),
							"'16'", 
							"'1'", 
							"'12'", "'-6'", "'5'" ,"'4'", "'-5'", "'6'", "'8'", "'2'", "'91'", "'92'", "'3200'", "'93'", "'93'", 
							"'3100'", "'3010'", "'3007'", "'3008'", "'3009'", "'3011'", "'3012'", "'3013'", "'3003'", "'3004'", "'3005'", 
							"'3006'", "'3002'", "'3001'", "'-2'", "'2004'", "'3500'", "'2005'",		
							"'0'", "'1'",							
							new StringBuilder("'").append(tableNamePattern).append("'").toString(),	
							real_schema, 
							new StringBuilder("'").append(columnNamePattern).append("'").toString(),	
							"'3400'", "'-8'", "'3399'", "'3100'"};
					sql2 = messageFormat.format(colObj);
				}else {
					messageFormat = SQLCommon.getMessageFormat ("DatabaseMetadata.getColumnsTabNull");
					colObj  = new String[]{	
							new StringBuilder("'").append(real_catalog).append("'").toString(),
							"'16'", 
							"'1'", 
							"'12'", "'-6'", "'5'" ,"'4'", "'-5'", "'6'", "'8'", "'2'", "'91'", "'92'", "'3200'", "'93'", "'93'", 
							"'3100'", "'3010'", "'3007'", "'3008'", "'3009'", "'3011'", "'3012'", "'3013'", "'3003'", "'3004'", "'3005'", 
							"'3006'", "'3002'", "'3001'", "'-2'", "'2004'", "'3500'", "'2005'",
							"'0'", "'1'",														
							real_schema, 
							new StringBuilder("'").append(columnNamePattern).append("'").toString(),	
							"'3400'", "'-8'", "'3399'", "'3100'"};
					sql2 = messageFormat.format(colObj);
				}
			}
			rs = stm.executeQuery(sql2);
		}
		// 否则按视图查询列
		else{ 
			// Any name the probe does not find as a table, including a name that does not exist,
			// takes this view branch.
			if (columnNamePattern.equalsIgnoreCase("%")) {
				messageFormat = SQLCommon.getMessageFormat ("DatabaseMetadata.getColumnsView%");
				// View arrays carry the single '2' where table arrays carry '0' and '1', so the
				// table, schema and later placeholders sit one index lower than in the table
				// templates: the table name is argument 35 here and 36 there.
				colObj  = new String[]{	
						new StringBuilder("'").append(real_catalog).append("'").toString(),
						"'16'", 
						"'1'", 
						"'12'", "'-6'", "'5'" ,"'4'", "'-5'", "'6'", "'8'", "'2'", "'91'", "'92'", "'3200'", "'93'", "'93'", 
						"'3100'", "'3010'", "'3007'", "'3008'", "'3009'", "'3011'", "'3012'", "'3013'", "'3003'", "'3004'", "'3005'", 
						"'3006'", "'3002'", "'3001'", "'-2'", "'2004'", "'3500'", "'2005'",
						"'2'",		
						new StringBuilder("'").append(tableNamePattern).append("'").toString(),
						real_schema, 
						"'3400'", "'-8'", "'3399'", "'3100'"};
				sql2 = messageFormat.format(colObj);
			}
			else{
				messageFormat = SQLCommon.getMessageFormat ("DatabaseMetadata.getColumnsView");
				colObj  = new String[]{	
						new StringBuilder("'").append(real_catalog).append("'").toString(),
						"'16'", 
						"'1'", 
						"'12'", "'-6'", "'5'" ,"'4'", "'-5'", "'6'", "'8'", "'2'", "'91'", "'92'", "'3200'", "'93'", "'93'", 
						"'3100'", "'3010'", "'3007'", "'3008'", "'3009'", "'3011'", "'3012'", "'3013'", "'3003'", "'3004'", "'3005'", 
						"'3006'", "'3002'", "'3001'", "'-2'", "'2004'", "'3500'", "'2005'",
						"'2'",		
						new StringBuilder("'").append(tableNamePattern).append("'").toString(),
						real_schema, 
						new StringBuilder("'").append(columnNamePattern).append("'").toString(),
						"'3400'", "'-8'", "'3399'", "'3100'"};
				sql2 = messageFormat.format(colObj);
			}
			rs = stm.executeQuery(sql2);
		}
		stm.close();

		return rs;
	}

	/**
	 * 获取表的列的访问权，未实现
	 */
	public java.sql.ResultSet getColumnPrivileges(String catalog,
			String schema, String table, String columnNamePattern)
			throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, new StringBuilder(
					"getColumnPrivileges未实现").append("       ").append(catalog)
					.append(" , ").append(schema).append(" , ").append(table)
					.append(" , ").append(columnNamePattern).toString());
		}
		// Unlike getTablePrivileges, this checks the connection first, so a closed connection
		// reports that error instead of the unsupported-operation exception.
		checkConnectionOpen();
		throw  SQLCommon.unSupportException();
	}

	/**
	 * 获取一个表的访问权，未实现
	 */
	public java.sql.ResultSet getTablePrivileges(String catalog,
			String schemaPattern, String tableNamePattern) throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, new StringBuilder(
					"getTablePrivileges未实现").append("       ").append(catalog)
					.append(" , ").append(schemaPattern).append(" , ")
					.append(tableNamePattern).toString());
		}
		throw SQLCommon.unSupportException();
	}

	/**
	 * 获取能够唯一标识表中的一行的一个列的最优集合，返回java.sql.ResultSet
	 */
	public java.sql.ResultSet getBestRowIdentifier(String catalog, String schema,
			String table, int scope, boolean nullable) throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, new StringBuilder(
					"getBestRowIdentifier").append("   ").append(catalog)
					.append(" , ").append(schema).append(" , ").append(table)
					.append(" , ").append(scope).append(" , ").append(nullable)
					.toString());
		}
		checkConnectionOpen();
		java.sql.ResultSet rs = null;
		String sql = null;
		// Only the schema is resolved; catalog is used just for that lookup, and no catalog value
		// reaches this template.
		String real_schema = getRealSchemas(catalog, schema);
		Statement stm = (Statement)connection.createStatement(false);
		
		// A null, empty or "%" table selects the unfiltered template; escapeLiteral returns null
		// unchanged, so the null test still works after escaping.
		table = escapeLiteral(table);
		if(table!=null&&!table.equals("")&&!table.equals("%")){
			messageFormat = SQLCommon.getMessageFormat( "DatabaseMetadata.getBestRowIdentifier");
			// scope and the two 1s are numbers that MessageFormat renders through its locale
			// number format, which prints these small values as plain digits; the quoted table
			// name is the last argument.
			Object[] identifierObj = new Object[]{scope, 1, 1, real_schema,
					new StringBuilder("'").append(table).append("'").toString()};
			sql = messageFormat.format(identifierObj);
		}else{
			messageFormat = SQLCommon.getMessageFormat("DatabaseMetadata.getBestRowIdentifier%");
			Object[] identifierObjAll= new Object[]{scope, 1, 1, real_schema};
			sql = messageFormat.format(identifierObjAll);
		}
			rs = stm.executeQuery(sql);
		
		stm.close();
		stm = null;
		return rs;
	}

	/**
	 * 检索由指定表的外键引用的主键列的描述，返回java.sql.ResultSet对象
	 */
	public java.sql.ResultSet getExportedKeys(String catalog, String schema,
			String table) throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, new StringBuilder(
					"getExportedKeys").append("   ").append(catalog)
					.append(" , ").append(schema).append(" , ")
					.append(table).toString());
		}
		// Queries the foreign keys that refer to the given table and reshapes each query row into
		// one output row per key column, since each query row carries the referenced and the
		// referencing columns as comma-separated text in single cells.
		ResultSet rs = null;
		java.sql.ResultSet rs1 = null;
		char f = ' ';
		String real_schema = getRealSchemas(catalog, schema);
		String real_catalog = getRealCatalog(catalog);
		String sql = null;

		Statement stm = (Statement) connection.createStatement();
		// A null table becomes "%", which selects the template covering all tables of the resolved
		// schemas.
		if (table == null)
			table = "%";

		// Fourteen descriptor columns; the four integer ones, KEY_SEQ, UPDATE_RULE, DELETE_RULE
		// and DEFERRABILITY, get two-byte cells below and the rest get text bytes. Every row array
		// must keep this index order.
		Field[] field = new Field[14];
		field[0] = new Field("PKTABLE_CAT", 30, 20,
				java.sql.ResultSetMetaData.columnNullable, real_catalog);
		field[1] = new Field("PKTABLE_SCHEM", 30, 20,
				java.sql.ResultSetMetaData.columnNullable, real_catalog);
		field[2] = new Field("PKTABLE_NAME", 30, 20,
				java.sql.ResultSetMetaData.columnNullable, real_catalog);
		field[3] = new Field("PKCOLUMN_NAME", 30, 20,
				java.sql.ResultSetMetaData.columnNullable, real_catalog);
		field[4] = new Field("FKTABLE_CAT", 30, 20,
				java.sql.ResultSetMetaData.columnNullable, real_catalog);
		field[5] = new Field("FKTABLE_SCHEM", 30, 20,						
				java.sql.ResultSetMetaData.columnNullable, real_catalog);
		field[6] = new Field("FKTABLE_NAME", 30, 20,
				java.sql.ResultSetMetaData.columnNullable, real_catalog);
		field[7] = new Field("FKCOLUMN_NAME", 30, 20,
				java.sql.ResultSetMetaData.columnNullable, real_catalog);
		field[8] = new Field("KEY_SEQ", java.sql.Types.INTEGER, 2,
				java.sql.ResultSetMetaData.columnNullable, real_catalog);
		field[9] = new Field("UPDATE_RULE", java.sql.Types.INTEGER, 2,
				java.sql.ResultSetMetaData.columnNullable, real_catalog);
		field[10] = new Field("DELETE_RULE", java.sql.Types.INTEGER, 2,
				java.sql.ResultSetMetaData.columnNullable, real_catalog);
		field[11] = new Field("FK_NAME", 30, 20,
				java.sql.ResultSetMetaData.columnNullable, real_catalog);
		field[12] = new Field("PK_NAME", 30, 20,
				java.sql.ResultSetMetaData.columnNullable, real_catalog);
		field[13] = new Field("DEFERRABILITY", java.sql.Types.INTEGER, 2,
				java.sql.ResultSetMetaData.columnNullable, real_catalog);

		// rs is built around rowData before any row exists; rows are appended to rowData
		// afterwards and rs is the object returned.
		@SuppressWarnings("rawtypes")
		Vector<?> array = new Vector();
		RowData rowData = new RowData(array);
		rs = new ResultSet(this.connection, stm, real_catalog, field, rowData,
				null);

		table = escapeLiteral(table);
		if (table.equals("%")) {
			messageFormat = SQLCommon.getMessageFormat ("DatabaseMetadata.getExportedKeys%");
			// curr_db fills both catalog slots and the resolved schema fills both schema slots;
			// the filtered variant adds the quoted table as a fifth argument.
			Object [] exportObj = {new StringBuilder("'").append(this.curr_db).append("'").toString(),
									real_schema,
									new StringBuilder("'").append(this.curr_db).append("'").toString(),
									real_schema};
			sql = messageFormat.format(exportObj);
		} else {
			messageFormat = SQLCommon.getMessageFormat ("DatabaseMetadata.getExportedKeys");
			Object [] exportObj = {new StringBuilder("'").append(this.curr_db).append("'").toString(),
									real_schema,
									new StringBuilder("'").append(this.curr_db).append("'").toString(),
									real_schema,
									new StringBuilder("'").append(table).append("'").toString()};
			sql = messageFormat.format(exportObj);
		}
		rs1 = stm.executeQuery(sql);
		// Query columns used: 1 the key name for PK_NAME, 2 the referenced column list, 3 and 4
		// the update and delete action letters, 5 FK_NAME, 6 the referencing column list, 7 and 8
		// the referencing schema and table, 9 and 10 the referenced table and schema.
		while (rs1.next()) {
			// The sequence counter restarts at 1 for every query row, so KEY_SEQ numbers the
			// columns within one key only.
			short i = 1;
			String f_fColumn = rs1.getString(6);
			String fColumn = null;
			String pColumn = rs1.getString(2);
			byte[][] realData = null;
			int post = 0;
			int kpost = 0;

			// Column 6 may wrap its list in parentheses; the text between the first "(" and the
			// first ")" is kept, so "(A,B)" becomes "A,B". The referenced list from column 2 is
			// used as it is.
			if (f_fColumn.indexOf("(") != -1) {
				fColumn = f_fColumn.substring(f_fColumn.indexOf("(") + 1, f_fColumn.indexOf(")"));
			} else {
				fColumn = f_fColumn;
			}
			try {
				// One output row per comma. Each pass takes the text before the next comma from
				// both lists, so with fColumn "A,B" and pColumn "X,Y" the first pass emits column
				// A referring to X with KEY_SEQ 1 and leaves "B" and "Y" for the row after the
				// loop.
				while ((post = fColumn.indexOf(",")) != -1) {
					kpost = pColumn.indexOf(",");
					realData = new byte[14][];
					realData[0] = real_catalog.getBytes();
					realData[1] = rs1.getString(10).getBytes();
					realData[2] = rs1.getString(9).getBytes();
					realData[3] = pColumn.substring(0, kpost).getBytes();
					pColumn = pColumn.substring(kpost + 1);

					realData[4] = real_catalog.getBytes();

					realData[5] = rs1.getString(7).getBytes();
					realData[6] = rs1.getString(8).getBytes();
					// The action letter is mapped case-insensitively to a two-byte big-endian
					// value: r to 1, u to 2, n to 3, d to 4 and c to 0; any other first letter
					// leaves UPDATE_RULE null.
					f = rs1.getString(3).charAt(0);

					switch (f) {
					case 'r':
					case 'R':
						realData[9] = new byte[2];
						realData[9][0] = (byte) 0;
						realData[9][1] = (byte) 1;
						break;
					case 'u':
					case 'U':
						realData[9] = new byte[2];
						realData[9][0] = (byte) 0;
						realData[9][1] = (byte) 2;
						break;
					case 'n':
					case 'N':
						realData[9] = new byte[2];
						realData[9][0] = (byte) 0;
						realData[9][1] = (byte) 3;
						break;
					case 'd':
					case 'D':
						realData[9] = new byte[2];
						realData[9][0] = (byte) 0;
						realData[9][1] = (byte) 4;
						break;
					case 'c':
					case 'C':
						realData[9] = new byte[2];
						realData[9][0] = (byte) 0;
						realData[9][1] = (byte) 0;
						break;

					default:
						break;
					}

					// Same letter mapping, from column 4 into DELETE_RULE.
					f = rs1.getString(4).charAt(0);
					switch (f) {
					case 'r':
					case 'R':
						realData[10] = new byte[2];
						realData[10][0] = (byte) 0;
						realData[10][1] = (byte) 1;
						break;
					case 'u':
					case 'U':
						realData[10] = new byte[2];
						realData[10][0] = (byte) 0;
						realData[10][1] = (byte) 2;
						break;
					case 'n':
					case 'N':
						realData[10] = new byte[2];
						realData[10][0] = (byte) 0;
						realData[10][1] = (byte) 3;
						break;
					case 'd':
					case 'D':
						realData[10] = new byte[2];
						realData[10][0] = (byte) 0;
						realData[10][1] = (byte) 4;
						break;
					case 'c':
					case 'C':
						realData[10] = new byte[2];
						realData[10][0] = (byte) 0;
						realData[10][1] = (byte) 0;
						break;

					default:
						break;
					}
					realData[11] = rs1.getString(5).getBytes();
					realData[12] = rs1.getString(1).getBytes();
					// DEFERRABILITY is the fixed value 5 in the same two-byte form for every row.
					realData[13] = new byte[2];
					realData[13][0] = (byte) 0;
					realData[13][1] = (byte) 5;

					String p1 = fColumn.substring(0, post);
					fColumn = fColumn.substring(post + 1);
					realData[7] = p1.getBytes();
					realData[8] = new byte[2];
					// KEY_SEQ is the short i split into high and low bytes: i = 3 gives {0, 3} and
					// i = 258 gives {1, 2}.
					realData[8][0] = (byte) ((i & 0xFF00) >> 8);
					realData[8][1] = (byte) (i & 0xFF);
					i++;
					rowData.addRow(realData);
					realData = null;

				}
				// After the loop the remaining tail of each list, which has no comma left, becomes
				// the last row; a list without commas yields exactly this one row with KEY_SEQ 1.
				realData = new byte[14][];
				realData[0] = real_catalog.getBytes();
				realData[1] = rs1.getString(10).getBytes();
				realData[2] = rs1.getString(9).getBytes();
				realData[3] = pColumn.substring(0).getBytes();

				realData[4] = real_catalog.getBytes();

				realData[5] = rs1.getString(7).getBytes();
				realData[6] = rs1.getString(8).getBytes();
				// Here the letter is lower-cased first, so the switch needs only the lower-case
				// labels; the codes match the two-label switch in the loop.
				f = Character.toLowerCase(rs1.getString(3).charAt(0));

				switch (f) {
				case 'r':
					realData[9] = new byte[2];
					realData[9][0] = (byte) 0;
					realData[9][1] = (byte) 1;
					break;
				case 'u':
					realData[9] = new byte[2];
					realData[9][0] = (byte) 0;
					realData[9][1] = (byte) 2;
					break;
				case 'n':
					realData[9] = new byte[2];
					realData[9][0] = (byte) 0;
					realData[9][1] = (byte) 3;
					break;
				case 'd':
					realData[9] = new byte[2];
					realData[9][0] = (byte) 0;
					realData[9][1] = (byte) 4;
					break;
				case 'c':
					realData[9] = new byte[2];
					realData[9][0] = (byte) 0;
					realData[9][1] = (byte) 0;
					break;

				default:
					break;
				}

				f = Character.toLowerCase(rs1.getString(4).charAt(0));
				switch (f) {
				case 'r':
					realData[10] = new byte[2];
					realData[10][0] = (byte) 0;
					realData[10][1] = (byte) 1;
					break;
				case 'u':
					realData[10] = new byte[2];
					realData[10][0] = (byte) 0;
					realData[10][1] = (byte) 2;
					break;
				case 'n':
					realData[10] = new byte[2];
					realData[10][0] = (byte) 0;
					realData[10][1] = (byte) 3;
					break;
				case 'd':
					realData[10] = new byte[2];
					realData[10][0] = (byte) 0;
					realData[10][1] = (byte) 4;
					break;
				case 'c':
					realData[10] = new byte[2];
					realData[10][0] = (byte) 0;
					realData[10][1] = (byte) 0;
					break;

				default:
					break;
				}
				realData[11] = rs1.getString(5).getBytes();
				realData[12] = rs1.getString(1).getBytes();
				realData[13] = new byte[2];
				realData[13][0] = (byte) 0;
				realData[13][1] = (byte) 5;

				fColumn = fColumn.substring(0);
				realData[7] = fColumn.getBytes();

				realData[8] = new byte[2];
				realData[8][0] = (byte) ((i & 0xFF00) >> 8);
				realData[8][1] = (byte) (i & 0xFF);

				rowData.addRow(realData);
				realData = null;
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

	/**
	 * 检索主键列的描述，这些主键列由指定表的外键引用导入，ResultSet
	 */
	public java.sql.ResultSet getCrossReference(String primaryCatalog,
			String primarySchema, String primaryTable, String foreignCatalog,
			String foreignSchema, String foreignTable) throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, new StringBuilder(
					"getCrossReference").append("   ").append(primaryCatalog)
					.append(" , ").append(primarySchema).append(" , ")
					.append(primaryTable).append(" , ").append(foreignCatalog)
					.append(" , ").append(foreignSchema).append(" , ")
					.append(foreignTable).toString());
		}
		ResultSet rs = null;
		java.sql.ResultSet rs1 = null;
		// Primary and foreign schemas are resolved separately; the catalog slots in the SQL both
		// receive curr_db.
		String real_p_schema = getRealSchemas(primaryCatalog, primarySchema);
		String real_f_catalog = getRealCatalog(foreignCatalog);
		String real_f_schema = getRealSchemas(foreignCatalog, foreignSchema);
		char f = ' ';

		Statement stm = (Statement)connection.createStatement();
		// Unlike getExportedKeys, an empty table name is widened to "%" here as well as null, on
		// both sides.
		if (primaryTable == null || primaryTable.equals(""))
			primaryTable = "%";
		if (foreignTable == null || foreignTable.equals(""))
			foreignTable = "%";

		Field[] field = new Field[14];
		field[0] = new Field("PKTABLE_CAT", 30, 20,
				java.sql.ResultSetMetaData.columnNullable, real_f_catalog);
		field[1] = new Field("PKTABLE_SCHEM", 30, 20,
				java.sql.ResultSetMetaData.columnNullable, real_f_catalog);
		field[2] = new Field("PKTABLE_NAME", 30, 20,
				java.sql.ResultSetMetaData.columnNullable, real_f_catalog);
		field[3] = new Field("PKCOLUMN_NAME", 30, 20,
				java.sql.ResultSetMetaData.columnNullable, real_f_catalog);
		field[4] = new Field("FKTABLE_CAT", 30, 20,
				java.sql.ResultSetMetaData.columnNullable, real_f_catalog);
		field[5] = new Field("FKTABLE_SCHEM", 30, 20,
				java.sql.ResultSetMetaData.columnNullable, real_f_catalog);
		field[6] = new Field("FKTABLE_NAME", 30, 20,
				java.sql.ResultSetMetaData.columnNullable, real_f_catalog);
		field[7] = new Field("FKCOLUMN_NAME", 30, 20,
				java.sql.ResultSetMetaData.columnNullable, real_f_catalog);
		field[8] = new Field("KEY_SEQ", java.sql.Types.INTEGER, 2,
				java.sql.ResultSetMetaData.columnNullable, real_f_catalog);
		field[9] = new Field("UPDATE_RULE", java.sql.Types.INTEGER, 2,
				java.sql.ResultSetMetaData.columnNullable, real_f_catalog);
		field[10] = new Field("DELETE_RULE", java.sql.Types.INTEGER, 2,
				java.sql.ResultSetMetaData.columnNullable, real_f_catalog);
		field[11] = new Field("FK_NAME", 30, 20,
				java.sql.ResultSetMetaData.columnNullable, real_f_catalog);
		field[12] = new Field("PK_NAME", 30, 20,
				java.sql.ResultSetMetaData.columnNullable, real_f_catalog);
		field[13] = new Field("DEFERRABILITY", java.sql.Types.INTEGER, 2,
				java.sql.ResultSetMetaData.columnNullable, real_f_catalog);
		String sql = null;
		Object[] crossObj  = null;

		@SuppressWarnings("rawtypes")
		Vector array = new Vector();
		RowData rowData = new RowData(array);
		rs = new ResultSet(this.connection, stm, foreignCatalog, field,
				rowData, null);

		primaryTable = escapeLiteral(primaryTable);
		foreignTable = escapeLiteral(foreignTable);
		// Four templates cover the four combinations of wildcard primary and foreign table.
		// Argument order differs by variant: with only the foreign table given, its quoted name
		// follows both schemas; with only the primary table given, its name comes right after the
		// first catalog; with both, the foreign name sits between the second catalog and the
		// foreign schema.
		if (primaryTable.equals("%") && foreignTable.equals("%")) {
			messageFormat = SQLCommon.getMessageFormat ("DatabaseMetadata.getCrossReferenceAll%");
			crossObj = new Object[]{new StringBuilder("'").append(this.curr_db).append("'").toString(),
									real_p_schema,
									new StringBuilder("'").append(this.curr_db).append("'").toString(),
									real_f_schema};
		} else if (primaryTable.equals("%")) {
			messageFormat = SQLCommon.getMessageFormat ("DatabaseMetadata.getCrossReferencePrimary%");
			crossObj = new Object[]{new StringBuilder("'").append(this.curr_db).append("'").toString(),
									real_p_schema,
									new StringBuilder("'").append(this.curr_db).append("'").toString(),
									real_f_schema,
									new StringBuilder("'").append(foreignTable).append("'").toString()};

		} else if (foreignTable.equals("%")) {
			messageFormat = SQLCommon.getMessageFormat ("DatabaseMetadata.getCrossReferenceForeign%");
			crossObj = new Object[]{new StringBuilder("'").append(this.curr_db).append("'").toString(),
					new StringBuilder("'").append(primaryTable).append("'").toString(),
					real_p_schema,
					new StringBuilder("'").append(this.curr_db).append("'").toString(),
					real_f_schema};
		} else {
			messageFormat = SQLCommon.getMessageFormat ("DatabaseMetadata.getCrossReference");
			crossObj = new Object[]{new StringBuilder("'").append(this.curr_db).append("'").toString(),
					new StringBuilder("'").append(primaryTable).append("'").toString(),
					real_p_schema,
					new StringBuilder("'").append(this.curr_db).append("'").toString(),
					new StringBuilder("'").append(foreignTable).append("'").toString(),
					real_f_schema};
					
		}
		sql  = messageFormat.format(crossObj);
		rs1 = stm.executeQuery(sql);
		
		// Column layout differs from getExportedKeys: 4 holds the referencing list (parentheses
		// stripped), 2 the referenced list, 5 and 6 the action letters, 3 FK_NAME, 1 PK_NAME, 7
		// and 8 the primary and foreign table, 9 and 10 their schemas, 11 and 12 their catalogs.
		while (rs1.next()) {
			short i = 1;
			String p_fColumn = rs1.getString(4);
			String fColumn = null;
			String pColumn = rs1.getString(2);
			byte[][] realData = null;
			int post = 0;
			int kpost = 0;

			if (p_fColumn.indexOf("(") != -1) {
				fColumn = p_fColumn.substring(p_fColumn.indexOf("(") + 1, p_fColumn.indexOf(")"));
			} else {
				fColumn = p_fColumn;
			}
			try {
				// Same splitting as getExportedKeys: one output row per comma, the final tail
				// emitted after the loop, and KEY_SEQ counting from 1 within each query row.
				while ((post = fColumn.indexOf(",")) != -1) {
					kpost = pColumn.indexOf(",");
					realData = new byte[14][];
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
					case 'r':
					case 'R':
						realData[9] = new byte[2];
						realData[9][0] = (byte) 0;
						realData[9][1] = (byte) 1;
						break;
					case 'u':
					case 'U':
						realData[9] = new byte[2];
						realData[9][0] = (byte) 0;
						realData[9][1] = (byte) 2;
						break;
					case 'n':
					case 'N':
						realData[9] = new byte[2];
						realData[9][0] = (byte) 0;
						realData[9][1] = (byte) 3;
						break;
					case 'd':
					case 'D':
						realData[9] = new byte[2];
						realData[9][0] = (byte) 0;
						realData[9][1] = (byte) 4;
						break;
					case 'c':
					case 'C':
						realData[9] = new byte[2];
						realData[9][0] = (byte) 0;
						realData[9][1] = (byte) 0;
						break;

					default:
						break;
					}

					f = rs1.getString(6).charAt(0);
					switch (f) {
					case 'r':
					case 'R':
						realData[10] = new byte[2];
						realData[10][0] = (byte) 0;
						realData[10][1] = (byte) 1;
						break;
					case 'u':
					case 'U':
						realData[10] = new byte[2];
						realData[10][0] = (byte) 0;
						realData[10][1] = (byte) 2;
						break;
					case 'n':
					case 'N':
						realData[10] = new byte[2];
						realData[10][0] = (byte) 0;
						realData[10][1] = (byte) 3;
						break;
					case 'd':
					case 'D':
						realData[10] = new byte[2];
						realData[10][0] = (byte) 0;
						realData[10][1] = (byte) 4;
						break;
					case 'c':
					case 'C':
						realData[10] = new byte[2];
						realData[10][0] = (byte) 0;
						realData[10][1] = (byte) 0;
						break;

					default:
						break;
					}
					realData[11] = rs1.getString(3).getBytes();
					realData[12] = rs1.getString(1).getBytes();
					realData[13] = new byte[2];
					realData[13][0] = (byte) 0;
					realData[13][1] = (byte) 5;

					String p1 = fColumn.substring(0, post);
					fColumn = fColumn.substring(post + 1);
					realData[7] = p1.getBytes();
					realData[8] = new byte[2];
					realData[8][0] = (byte) ((i & 0xFF00) >> 8);
					realData[8][1] = (byte) (i & 0xFF);
					i++;
					rowData.addRow(realData);
					realData = null;

				}
				realData = new byte[14][];
				realData[0] = rs1.getString(11).getBytes();
				realData[1] = rs1.getString(9).getBytes();
				realData[2] = rs1.getString(7).getBytes();
				realData[3] = pColumn.substring(0).getBytes();

				realData[4] = rs1.getString(12).getBytes();

				realData[5] = rs1.getString(10).getBytes();
				realData[6] = rs1.getString(8).getBytes();
				f = Character.toLowerCase(rs1.getString(5).charAt(0));

				switch (f) {
				case 'r':
					realData[9] = new byte[2];
					realData[9][0] = (byte) 0;
					realData[9][1] = (byte) 1;
					break;
				case 'u':
					realData[9] = new byte[2];
					realData[9][0] = (byte) 0;
					realData[9][1] = (byte) 2;
					break;
				case 'n':
					realData[9] = new byte[2];
					realData[9][0] = (byte) 0;
					realData[9][1] = (byte) 3;
					break;
				case 'd':
					realData[9] = new byte[2];
					realData[9][0] = (byte) 0;
					realData[9][1] = (byte) 4;
					break;
				case 'c':
					realData[9] = new byte[2];
					realData[9][0] = (byte) 0;
					realData[9][1] = (byte) 0;
					break;

				default:
					break;
				}

				f = Character.toLowerCase(rs1.getString(6).charAt(0));
				switch (f) {
				case 'r':
					realData[10] = new byte[2];
					realData[10][0] = (byte) 0;
					realData[10][1] = (byte) 1;
					break;
				case 'u':
					realData[10] = new byte[2];
					realData[10][0] = (byte) 0;
					realData[10][1] = (byte) 2;
					break;
				case 'n':
					realData[10] = new byte[2];
					realData[10][0] = (byte) 0;
					realData[10][1] = (byte) 3;
					break;
				case 'd':
					realData[10] = new byte[2];
					realData[10][0] = (byte) 0;
					realData[10][1] = (byte) 4;
					break;
				case 'c':
					realData[10] = new byte[2];
					realData[10][0] = (byte) 0;
					realData[10][1] = (byte) 0;
					break;

				default:
					break;
				}
				realData[11] = rs1.getString(3).getBytes();
				realData[12] = rs1.getString(1).getBytes();
				realData[13] = new byte[2];
				realData[13][0] = (byte) 0;
				realData[13][1] = (byte) 5;

				fColumn = fColumn.substring(0);
				realData[7] = fColumn.getBytes();
				realData[8] = new byte[2];
				realData[8][0] = (byte) ((i & 0xFF00) >> 8);
				realData[8][1] = (byte) (i & 0xFF);

				rowData.addRow(realData);
				realData = null;
			} catch (Exception e) {
				// A failure while reshaping one query row is printed and that row's remaining
				// output is skipped; earlier rows stay in the result.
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
	 * 获取一个表的描述，用于存储在此数据库中的标准SQL数据类型。应该大致按照类型将他称为DATA_TYPE，返回java.sql.ResultSet对象
	 */
	public java.sql.ResultSet getTypeInfo() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "getTypeInfo");
		}
		java.sql.ResultSet rs = null;
		ResultSet rs1 = null;
		Connection conn = this.connection;
		Statement stm = (Statement)conn.createStatement();
		
		// Sixteen descriptor columns; each row array below must keep this index order, and cells
		// left null are returned as null values.
		Field[] filed = new Field[16];
		filed[0] = new Field("TYPE_NAME", 30, 30,
				java.sql.ResultSetMetaData.columnNullable, curr_db);
		filed[1] = new  Field("DATA_TYPE", java.sql.Types.SMALLINT, 4,
				java.sql.ResultSetMetaData.columnNullable, curr_db);
		filed[2] = new  Field("PRECISION", java.sql.Types.SMALLINT, 4,
				java.sql.ResultSetMetaData.columnNullable, curr_db);
		filed[3] = new Field("LITERAL_PREFIX", 30, 10,
				java.sql.ResultSetMetaData.columnNullable, curr_db);
		filed[4] = new Field("LITERAL_SUFFIX", 30, 10,
				java.sql.ResultSetMetaData.columnNullable, curr_db);
		filed[5] = new Field("CREATE_PARAMS", 30, 10,
				java.sql.ResultSetMetaData.columnNullable, curr_db);
		filed[6] = new Field("NULLABLE", java.sql.Types.INTEGER, 2,
				java.sql.ResultSetMetaData.columnNullable, curr_db);
		filed[7] = new Field("CASE_SENSITIVE", 2, 1,
				java.sql.ResultSetMetaData.columnNullable, curr_db);
		filed[8] = new Field("SEARCHABLE", java.sql.Types.INTEGER, 2,
				java.sql.ResultSetMetaData.columnNullable, curr_db);
		filed[9] = new Field("UNSIGNED_ATTRIBUTE", 2, 1,
				java.sql.ResultSetMetaData.columnNullable, curr_db);
		filed[10] = new Field("FIXED_PREC_SCALE", 2, 1,
				java.sql.ResultSetMetaData.columnNullable, curr_db);
		filed[11] = new Field("AUTO_INCREMENT", 2, 1,
				java.sql.ResultSetMetaData.columnNullable, curr_db);
		filed[12] = new Field("LOCAL_TYPE_NAME", 30, 30,
				java.sql.ResultSetMetaData.columnNullable, curr_db);
		filed[13] = new Field("MINIMUM_SCALE", java.sql.Types.INTEGER, 2,
				java.sql.ResultSetMetaData.columnNullable, curr_db);
		filed[14] = new Field("MAXIMUM_SCALE", java.sql.Types.INTEGER, 2,
				java.sql.ResultSetMetaData.columnNullable, curr_db);
		filed[15] = new Field("NUM_PREC_RADIX", java.sql.Types.SMALLINT, 4,
				java.sql.ResultSetMetaData.columnNullable, curr_db);

		@SuppressWarnings("rawtypes")
		Vector array = new Vector();
		RowData rdata = new RowData(array);
		rs1 = new ResultSet(conn, stm, curr_db, filed, rdata, null);

		// 添加数据
		messageFormat = SQLCommon.getMessageFormat ("DatabaseMetadata.getTypeInfo");
		String sql = messageFormat.format(null);
		// Each type name returned by the getTypeInfo template becomes one output row.
		rs = stm.executeQuery(sql);
		int type_num = 0;
		while (rs.next()) {
			byte[][] rowData = null;
			String typeName = null;
			int precision = 0;
			rowData = new byte[16][];
			typeName = rs.getString(1);
			rowData[0] = typeName.getBytes();
			// The listed time-zone, interval and spatial names bypass TypesUtil and get the fixed
			// code 2001; every other name is mapped through TypesUtil.getRedhorseType and then
			// toJavaType.
			if (!typeName.equalsIgnoreCase("time with time zone")&&
				!typeName.equalsIgnoreCase("datetime with time zone")&&
				!typeName.equalsIgnoreCase("interval year")&&
				!typeName.equalsIgnoreCase("interval month")&&
				!typeName.equalsIgnoreCase("interval day")&&
				!typeName.equalsIgnoreCase("interval hour")&&
				!typeName.equalsIgnoreCase("interval minute")&&
				!typeName.equalsIgnoreCase("interval second")&&
				!typeName.equalsIgnoreCase("interval year to month")&&
				!typeName.equalsIgnoreCase("interval day to hour")&&
				!typeName.equalsIgnoreCase("interval day to minute")&&
				!typeName.equalsIgnoreCase("interval day to second")&&
				!typeName.equalsIgnoreCase("interval hour to minute")&&
				!typeName.equalsIgnoreCase("interval hour to second")&&
				!typeName.equalsIgnoreCase("interval minute to second")&&
				!typeName.equalsIgnoreCase("geometry")&&
				!typeName.equalsIgnoreCase("point")&&
				!typeName.equalsIgnoreCase("box")&&
				!typeName.equalsIgnoreCase("polygon")&&
				!typeName.equalsIgnoreCase("polyline")){
				type_num = TypesUtil.toJavaType(TypesUtil.getRedhorseType(typeName));
			}else
				type_num = 2001;

			rowData[1] = new byte[4];
			// DATA_TYPE is written as four big-endian bytes; for example 93 becomes {0, 0, 0, 93}
			// and -5 becomes {-1, -1, -1, -5}, because the signed shift of the top byte keeps the
			// sign.
			rowData[1][0] = (byte) ((type_num & 0xFF000000) >> 24);
			rowData[1][1] = (byte) ((type_num & 0xFF0000) >> 16);
			rowData[1][2] = (byte) ((type_num & 0xFF00) >> 8);
			rowData[1][3] = (byte) (type_num & 0xFF);

			// PRECISION starts at 0 and is set only for the named types: char and varchar 65536,
			// numeric 38, time 8, date 10, datetime 20, boolean 1. The later time, date and
			// datetime lines assign the same values again.
			if(typeName.equalsIgnoreCase("char")||typeName.equalsIgnoreCase("varchar"))
				precision = 65536;
			 if(typeName.equalsIgnoreCase("numeric")) 
					precision = 38;
			 if(typeName.equalsIgnoreCase("time")) precision = 8;
			 if(typeName.equalsIgnoreCase("date")) precision = 10;
			 if(typeName.equalsIgnoreCase("datetime")) precision = 20;
			 if(typeName.equalsIgnoreCase("boolean")) 
					precision = 1;
			 if(typeName.equalsIgnoreCase("time")) precision = 8;
			 if(typeName.equalsIgnoreCase("date")) precision = 10;
			 if(typeName.equalsIgnoreCase("datetime")) precision = 20;
			
			rowData[2] = new byte[4];
			rowData[2][0] = (byte) ((precision & 0xFF000000) >> 24);
			rowData[2][1] = (byte) ((precision & 0xFF0000) >> 16);
			rowData[2][2] = (byte) ((precision & 0xFF00) >> 8);
			rowData[2][3] = (byte) (precision & 0xFF);
			// Literal prefix, literal suffix and create params are null for every type, and
			// NULLABLE is fixed at 1.
			rowData[3] = null;
			rowData[4] = null;
			rowData[5] = null;
			rowData[6] = new byte[2];
			rowData[6][0] = (byte) 0;
			rowData[6][1] = (byte) 1;
			//rowData[7]是一个boolean字节数组
			if (typeName.equalsIgnoreCase("char")||typeName.equalsIgnoreCase("varchar")) 
				rowData[7] = String.valueOf(true).getBytes();
			else 
				rowData[7] = String.valueOf(false).getBytes();

			// SEARCHABLE is 0 for blob, clob, binary and image and 3 for every other type. The
			// boolean cells around it hold the text "true" or "false" as bytes, and only char and
			// varchar are reported case sensitive.
			if (typeName.equalsIgnoreCase("blob")
				|| typeName.equalsIgnoreCase("clob")
				|| typeName.equalsIgnoreCase("binary") || typeName.equalsIgnoreCase("image")) {
				rowData[8] = new byte[2];
				rowData[8][0] = (byte) 0;
				rowData[8][1] = (byte) 0;
			} else {
				rowData[8] = new byte[2];
				rowData[8][0] = (byte) 0;
				rowData[8][1] = (byte) 3;
			}
			//rowData[9]与rowData[10]均是是一个boolean字节数组
			if (typeName.equalsIgnoreCase("tinyint")
					|| typeName.equalsIgnoreCase("smallint")
					|| typeName.equalsIgnoreCase("integer")
					|| typeName.equalsIgnoreCase("bigint")
					|| typeName.equalsIgnoreCase("float")
					|| typeName.equalsIgnoreCase("double")
					|| typeName.equalsIgnoreCase("numeric")) {
				// The seven numeric names get UNSIGNED_ATTRIBUTE false and FIXED_PREC_SCALE true;
				// every other type gets the reverse, and AUTO_INCREMENT below is true only for
				// integer and bigint.
				rowData[9] = String.valueOf(false).getBytes();
				rowData[10] = String.valueOf(true).getBytes();
			} else {
				rowData[9] = String.valueOf(true).getBytes();
				rowData[10] = String.valueOf(false).getBytes();
			}
			//rowData[11]是一个boolean字节数组
			if (typeName.equalsIgnoreCase("integer")
					|| typeName.equalsIgnoreCase("bigint"))
				rowData[11] = String.valueOf(true).getBytes();
			else
				rowData[11] = String.valueOf(false).getBytes();
			// LOCAL_TYPE_NAME stays null. Scale limits are set only for numeric, from 0 to 0x3F
			// (63), and NUM_PREC_RADIX only for float and double (2) and numeric (10); the other
			// types leave these cells null.
			rowData[12] = null;
			if (typeName.equalsIgnoreCase("numeric")) {
				rowData[13] = new byte[2];
				rowData[13][0] = (byte) 0;
				rowData[13][1] = (byte) 0;
				rowData[14] = new byte[2];
				rowData[14][0] = (byte) 0;
				rowData[14][1] = (byte) 0x3F;
			}

			if (typeName.equalsIgnoreCase("float")
					|| typeName.equalsIgnoreCase("double")) {
				rowData[15] = new byte[4];
				rowData[15][0] = (byte) 0;
				rowData[15][1] = (byte) 0;
				rowData[15][2] = (byte) 0;
				rowData[15][3] = (byte) 2;
			} else if (typeName.equalsIgnoreCase("numeric")) {
				rowData[15] = new byte[4];
				rowData[15][0] = (byte) 0;
				rowData[15][1] = (byte) 0;
				rowData[15][2] = (byte) 0;
				rowData[15][3] = (byte) 10;
			}
			try {
				// A row that addRow rejects is printed and skipped, and the loop continues with
				// the next type.
				rs1.addRow(rowData);
				rowData = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// 再加一个ROWID数据类型
		byte[][] rowData = null;
		// A ROWID row is appended after the server's types with fixed cells: code 30, precision
		// 16, NULLABLE 0, SEARCHABLE 3, not case sensitive; its cells 13 to 15 stay null.
		rowData = new byte[16][];
		rowData[0] = "ROWID".getBytes();
		rowData[1] = new byte[4];
		rowData[1][0] = (byte) 0;
		rowData[1][1] = (byte) 0;
		rowData[1][2] = (byte) 0;
		rowData[1][3] = (byte) 30;
		rowData[2] = new byte[4];
		rowData[2][0] = (byte) 0;
		rowData[2][1] = (byte) 0;
		rowData[2][2] = (byte) 0;
		rowData[2][3] = (byte) 16;
		rowData[3] = null;
		rowData[4] = null;
		rowData[5] = null;
		rowData[6] = new byte[2];
		rowData[6][0] = (byte) 0;
		rowData[6][1] = (byte) 0;
		//不区分大小写
		rowData[7] = String.valueOf(false).getBytes();
		rowData[8] = new byte[2];
		rowData[8][0] = (byte) 0;
		rowData[8][1] = (byte) 3;
		rowData[9] = String.valueOf(true).getBytes();
		rowData[10] = String.valueOf(false).getBytes();
		rowData[11] = String.valueOf(false).getBytes();
		rowData[12] = null;
		try {
			rs1.addRow(rowData);
			rowData = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		stm.close();
		rs = null;
		stm = null;
		rs1.setRsIsOver(true);
		rs1.setManificateRs(true);
		return rs1;
	}

	/**
	 * 获取表的索引和统计信息的描述，返回ResultSet对象
	 */
	public java.sql.ResultSet getIndexInfo(String catalog, String schema,
			String table, boolean unique, boolean approximate)
			throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, new StringBuilder("getIndexInfo")
					.append("  ").append(catalog).append(" , ").append(schema)
					.append(" , ").append(table).append(" , ").append(unique)
					.append(" , ").append(approximate).toString());
		}
		ResultSet rs = null;
		java.sql.ResultSet rs1 = null;
		java.sql.ResultSet rs2 = null;
		// Schema and catalog are resolved first. The result object is labelled with the caller's
		// catalog argument, while each row's TABLE_CAT is filled from real_catalog.
		String real_schema = getRealSchemas(catalog, schema);
		String real_catalog = getRealCatalog(catalog);
		String sql = "";
		String index_key = "";
		
		Statement stm = (Statement)connection.createStatement();
		if(table == null)
			table = "%";
		
		Field[] field = new Field[13];
		field[0] = new Field("TABLE_CAT", 30, 30,
				java.sql.ResultSetMetaData.columnNullable, real_catalog);
		field[1] = new Field("TABLE_SCHEM", 30,30,
				java.sql.ResultSetMetaData.columnNullable, real_catalog);
		field[2] = new Field("TABLE_NAME", 30,30,
				java.sql.ResultSetMetaData.columnNullable, real_catalog);
		field[3] = new Field("NON_UNIQUE", 2,1,
				java.sql.ResultSetMetaData.columnNullable, real_catalog);
		field[4] = new Field("INDEX_QUALIFIER", 30, 10,
				java.sql.ResultSetMetaData.columnNullable, real_catalog);
		field[5] = new Field("INDEX_NAME", 30, 20,
				java.sql.ResultSetMetaData.columnNullable, real_catalog);
		field[6] = new Field("TYPE", java.sql.Types.INTEGER, 2,
				java.sql.ResultSetMetaData.columnNullable, real_catalog);
		field[7] = new Field("ORDINAL_POSITION", java.sql.Types.INTEGER, 2,
				java.sql.ResultSetMetaData.columnNullable, real_catalog);
		field[8] = new Field("COLUMN_NAME", 30, 20,
				java.sql.ResultSetMetaData.columnNullable, real_catalog);
		field[9] = new Field("ASC_OR_DESC", 30, 1,
				java.sql.ResultSetMetaData.columnNullable, real_catalog);
		field[10] = new Field("CARDINALITY", java.sql.Types.SMALLINT, 4,
				java.sql.ResultSetMetaData.columnNullable, real_catalog);
		field[11] = new Field("PAGES", java.sql.Types.SMALLINT, 4,
				java.sql.ResultSetMetaData.columnNullable, real_catalog);
		field[12] = new Field("FILTER_CONDITION", 30,20,
				java.sql.ResultSetMetaData.columnNullable, real_catalog);
		Object indexObj  = null;
		@SuppressWarnings("rawtypes")
		Vector array = new Vector();
		RowData rd = new RowData(array);
		rs = new ResultSet(this.connection, stm, catalog, field, rd, null);
		
		table = escapeLiteral(table);
		// The unique flag selects the template and is also passed as a Boolean argument, which
		// MessageFormat renders through toString as true or false.
		if(table.equals("%")){
			if(unique){
				messageFormat = SQLCommon.getMessageFormat ("DatabaseMetadata.getIndexInfo%Unique");
				indexObj  = new Object[]{real_schema, unique};
			}else{
				messageFormat = SQLCommon.getMessageFormat ("DatabaseMetadata.getIndexInfo%");
				indexObj  = new Object[]{real_schema};
			}
		}
		else{
			if(unique){
				messageFormat = SQLCommon.getMessageFormat ("DatabaseMetadata.getIndexInfoUnique");
				indexObj = new Object[]{real_schema, unique, new StringBuilder("'").append(table).append("'").toString()};
			}
			else{
				messageFormat = SQLCommon.getMessageFormat ("DatabaseMetadata.getIndexInfo");
				indexObj = new Object[]{real_schema,  new StringBuilder("'").append(table).append("'").toString()};
			}
		}
		sql  = messageFormat.format(indexObj);
		rs1 = stm.executeQuery(sql);
		// Index rows are read by column name, SCHEMA_NAME, TABLE_NAME, IS_UNIQUE, INDEX_TYPE,
		// INDEX_NAME and KEYS, so every index template must return columns with these names.
		while(rs1.next())
		{
			byte[][] rowData = new byte[13][];
			rowData[0]=real_catalog.getBytes();
			rowData[1]=rs1.getString("SCHEMA_NAME").getBytes();
			rowData[2]=rs1.getString("TABLE_NAME").getBytes();
		
			// IS_UNIQUE为f时NON_UNIQUE为T
			char c = rs1.getString("IS_UNIQUE").charAt(0);
			// NON_UNIQUE is the inverse of the first letter of IS_UNIQUE: f or F gives "T" and
			// anything else gives "F", both stored as one-letter text.
			if(c!='f'&&c!='F'){
				rowData[3] = String.valueOf("F").getBytes();
			}
			else 
			{
				rowData[3] = String.valueOf("T").getBytes();
			}
			int i = rs1.getInt("INDEX_TYPE");
			try {
				// INDEX_QUALIFIER gets a Chinese label for index types 0, 1 and 2 (B-tree, R-tree
				// and full-text), encoded in the connection's charset; other types leave it null,
				// and an unsupported charset name is printed and also leaves it null.
				switch(i){
					case(0): rowData[4] = new String("B树索引").getBytes(this.connection.getCharSet()); break;
					case(1): rowData[4] = new String("R树索引").getBytes(this.connection.getCharSet()); break;
					case(2): rowData[4] = new String("全文索引").getBytes(this.connection.getCharSet()); break;
					default : break;
			}
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			rowData[5] = rs1.getString("INDEX_NAME").getBytes();
			// TYPE is fixed at 3 for every index, and ASC_OR_DESC stays null.
			rowData[6] = new byte[2];
			rowData[6][0] = (byte)0;
			rowData[6][1] = (byte)3;
			rowData[9] = null;
			index_key = rs1.getString("KEYS");
			int total = 0;
			// A second query per index, given the schema and table names as unquoted arguments,
			// fills CARDINALITY with the first column of its last row, or 0 when it returns
			// nothing.
			messageFormat = SQLCommon.getMessageFormat ("DatabaseMetadata.getIndexInfoMore");
			Object [] more = {rs1.getString("SCHEMA_NAME"), rs1.getString("TABLE_NAME")};
			String sql2 = messageFormat.format(more);
			rs2 = stm.executeQuery(sql2);
			while(rs2.next()){
				total = rs2.getInt(1);
			}
			
			// CARDINALITY is written as four big-endian bytes, so 300 becomes {0, 0, 1, 44}; PAGES
			// is the fixed value 1.
			rowData[10] = new byte[4];
			rowData[10][0] = (byte)((total & 0xFF000000)  >> 24);
			rowData[10][1] = (byte)((total & 0xFF0000)  >> 16);
			rowData[10][2] = (byte)((total & 0xFF00)  >> 8);
			rowData[10][3] = (byte)(total & 0xFF);
			
			rowData[11] = new byte[4];
			rowData[11][0]=0;
			rowData[11][1]=0;
			rowData[11][2]=0;
			rowData[11][3]=1;
			
			rowData[12] = null;
			rowData[7] = new byte[2];
			int post = 0;
			short squ = 1;
			// KEYS is a comma list. Each entry before a comma gets its own row that copies cells 0
			// to 6 and 9 to 12 from rowData by reference, with a new COLUMN_NAME and
			// ORDINAL_POSITION. For KEYS "A,B,C" this loop emits A as 1 and B as 2.
			try{
					while((post = index_key.indexOf(','))!= -1){
					byte[][] row = new byte[13][];
					System.arraycopy(rowData, 0, row, 0, 7);
					row[8] = index_key.substring(0, post).getBytes();
					index_key = index_key.substring(post+1);
					row[7] = new byte[2];
					row[7][0] = (byte)((squ  & 0xFF00) >> 8);
					row[7][1] = (byte)(squ & 0xFF);
					System.arraycopy(rowData, 9, row, 9, 4);
					rs.addRow(row);
					squ++;
					}
				} catch(Exception e){
				e.printStackTrace();
			}
			// The last key, or the only one when KEYS has no comma, goes into rowData itself with
			// the final sequence number, so "A,B,C" ends with C as 3.
			rowData[8] = index_key.getBytes();
			rowData[7][0] = (byte)((squ  & 0xFF00) >> 8);
			rowData[7][1] = (byte)(squ & 0xFF);
			try {
				rs.addRow(rowData);
			} catch (Exception e) {
				e.printStackTrace();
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
	 * 是否支持给定的结果集类型,返回boolean
	 */
	public boolean supportsResultSetType(int type) throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "supportsResultSetType");
		}
		// Any value other than the three standard result set types returns false.
		if (type == ResultSet.TYPE_FORWARD_ONLY
				|| type == ResultSet.TYPE_SCROLL_INSENSITIVE
				|| type ==  ResultSet.TYPE_SCROLL_SENSITIVE) {
			return true;
		}
		return false;
	}

	/**
	 * 是否支持给定并发类型与此结果集类型结合,返回boolean
	 */
	public boolean supportsResultSetConcurrency(int type, int concurrency)
			throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, new StringBuilder(
					"supportsResultSetConcurrency").append("   ").append(type)
					.append(" , ").append(concurrency).toString());
		}
		// Only three pairs are true: forward-only with read-only, scroll-insensitive with
		// read-only, and scroll-sensitive with updatable. For example scroll-sensitive with
		// read-only gives false.
		boolean flag = (type == ResultSet.TYPE_FORWARD_ONLY
				&& concurrency == ResultSet.CONCUR_READ_ONLY)
				|| (type == ResultSet.TYPE_SCROLL_INSENSITIVE
						&& concurrency == ResultSet.CONCUR_READ_ONLY)
				|| (type == ResultSet.TYPE_SCROLL_SENSITIVE 
						&& concurrency == ResultSet.CONCUR_UPDATABLE);

		return flag;
	}

	/**
	 * 是是否可见所设置的事务处理，调用是结果集类型,返回boolean
	 */
	public boolean ownUpdatesAreVisible(int type) throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io,
					new StringBuilder("ownUpdatesAreVisible").append("   ")
					.append(type).toString());
		}
		// Only scroll-sensitive results see their own changes; an unknown type raises error 50067
		// instead of returning false, as in the other visibility and detection methods below.
		if (type ==  ResultSet.TYPE_SCROLL_SENSITIVE)
			return true;
		if (type == ResultSet.TYPE_FORWARD_ONLY 
				|| type == ResultSet.TYPE_SCROLL_INSENSITIVE)
			return false;
		throw Error.createSQLException(
				"[E50067]无效的ResultSet类型",
				new StringBuilder(String.valueOf(ReplaceEnum.excStr.getReplaceStr())).append(50067).toString(), 50067);
	}

	/**
	 * 是否可以查看事务所移除的,返回boolean
	 */
	public boolean ownDeletesAreVisible(int type) throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io,
					new StringBuilder("ownDeletesAreVisible").append("   ")
					.append(type).toString());
		}
		if (type == ResultSet.TYPE_SCROLL_SENSITIVE)
			return true;
		if (type == ResultSet.TYPE_FORWARD_ONLY
				|| type == ResultSet.TYPE_SCROLL_INSENSITIVE)
			return false;
		throw Error.createSQLException(
				"[E50067]无效的ResultSet类型",
				new StringBuilder(String.valueOf(ReplaceEnum.excStr.getReplaceStr())).append(50067).toString(), 50067);
	}

	/**
	 * 是否可以查看事务插入的,返回boolean
	 */
	public boolean ownInsertsAreVisible(int type) throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io,
					new StringBuilder("ownInsertsAreVisible").append("   ")
					.append(type).toString());
		}
		if (type == ResultSet.TYPE_SCROLL_SENSITIVE)
			return true;
		if (type == ResultSet.TYPE_FORWARD_ONLY
				|| type == ResultSet.TYPE_SCROLL_INSENSITIVE)
			return false;
		throw Error.createSQLException(
				"[E50067]无效的ResultSet类型",
				new StringBuilder(String.valueOf(ReplaceEnum.excStr.getReplaceStr())).append(50067).toString(), 50067);
	}

	/**
	 * 是否可以看到其他人所做的更改,类型将被看到
	 */
	public boolean othersUpdatesAreVisible(int type) throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, new StringBuilder(
					"othersUpdatesAreVisible").append("   ").append(type)
					.toString());
		}
		// Changes made by others are never reported visible; the type argument is only validated,
		// with error 50067 for an unknown value.
		if (type == ResultSet.TYPE_FORWARD_ONLY
				|| type == ResultSet.TYPE_SCROLL_INSENSITIVE
				|| type == ResultSet.TYPE_SCROLL_SENSITIVE)
			return false;
		throw Error.createSQLException(
				"[E50067]无效的ResultSet类型",
				new StringBuilder(String.valueOf(ReplaceEnum.excStr.getReplaceStr())).append(50067).toString(), 50067);
	}

	/**
	 * 是否可看到他人已删除,此类型的看
	 */
	public boolean othersDeletesAreVisible(int type) throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, new StringBuilder(
					"othersDeletesAreVisible").append("   ").append(type)
					.toString());
		}
		if (type == ResultSet.TYPE_FORWARD_ONLY
				|| type == ResultSet.TYPE_SCROLL_INSENSITIVE
				|| type == ResultSet.TYPE_SCROLL_SENSITIVE)
			return false;
		throw Error.createSQLException(
				"[E50067]无效的ResultSet类型",
				new StringBuilder(String.valueOf(ReplaceEnum.excStr.getReplaceStr())).append(50067).toString(), 50067);
	}

	/**
	 * 是否可看到所插入另一对的,此类型的看
	 */
	public boolean othersInsertsAreVisible(int type) throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, new StringBuilder(
					"othersInsertsAreVisible").append("   ").append(type)
					.toString());
		}
		if (type == ResultSet.TYPE_FORWARD_ONLY
				|| type == ResultSet.TYPE_SCROLL_INSENSITIVE
				|| type == ResultSet.TYPE_SCROLL_SENSITIVE)
			return false;
		throw Error.createSQLException(
				"[E50067]无效的ResultSet类型",
				new StringBuilder(String.valueOf(ReplaceEnum.excStr.getReplaceStr())).append(50067).toString(), 50067);
	}

	/**
	 * 是否检测到自己的更新,此结果集的可见表示通过调用rowUpdated返回真正
	 */
	public boolean updatesAreDetected(int type) throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io,
					new StringBuilder("updatesAreDetected").append("   ")
					.append(type).toString());
		}
		// Same answers as ownUpdatesAreVisible, written as a switch; its error message has no
		// [E50067] prefix, unlike the if-based methods above.
		switch (type) {
		case ResultSet.TYPE_FORWARD_ONLY:
		case ResultSet.TYPE_SCROLL_INSENSITIVE:
			return false;
		case ResultSet.TYPE_SCROLL_SENSITIVE:
			return true;
		default:
			throw Error.createSQLException("无效的ResultSet类型",
					new StringBuilder(String.valueOf(ReplaceEnum.excStr.getReplaceStr())).append(50067).toString(), 50067);
		}
	}

	/**
	 * 是否检测到自己的删除,此结果集的可见表示通过调用rowDeleted返回真正
	 */
	public boolean deletesAreDetected(int type) throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io,
					new StringBuilder("deletesAreDetected").append("   ")
					.append(type).toString());
		}
		switch (type) {
		case ResultSet.TYPE_FORWARD_ONLY:
		case ResultSet.TYPE_SCROLL_INSENSITIVE:
			return false;
		case ResultSet.TYPE_SCROLL_SENSITIVE:
			return true;
		default:
			throw Error.createSQLException("无效的ResultSet类型",
					new StringBuilder(String.valueOf(ReplaceEnum.excStr.getReplaceStr())).append(50067).toString(), 50067);
		}
	}

	/**
	 * 是否检测到自己的插入,此结果集的可见表示通过调用rowInserted返回真正
	 */
	public boolean insertsAreDetected(int type) throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io,
					new StringBuilder("insertsAreDetected").append("   ")
					.append(type).toString());
		}
		switch (type) {
		case ResultSet.TYPE_FORWARD_ONLY:
		case ResultSet.TYPE_SCROLL_INSENSITIVE:
			return false;
		case ResultSet.TYPE_SCROLL_SENSITIVE:
			return true;
		default:
			throw Error.createSQLException("无效的ResultSet类型",
					new StringBuilder(String.valueOf(ReplaceEnum.excStr.getReplaceStr())).append(50067).toString(), 50067);
		}
	}

	/**
	 * 是否支持批量更新,返回boolean
	 */
	public boolean supportsBatchUpdates() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "supportsBatchUpdates");
		}
		return true;
	}

	/**
	 * 获取此数据库中用户定义的UDT描述，返回ResultSet对象
	 */
	public java.sql.ResultSet getUDTs(String catalog, String schemaPattern,
			String typeNamePattern, int[] types) throws SQLException {
		if (Command.debug) {
			// The int types are joined only for the debug line.
			String typesStr ="";
			if(types!=null&&types.length>0)
			{
				for(int i=0;i<types.length;i++)
				{
					if(i==types.length-1)
						typesStr += types[i];
					else
						typesStr = typesStr + types[i] + ",";
				}
			}
			Command.logDMmethods(connection.io, new StringBuilder("getUDTs")
					.append("   ").append(catalog).append(" , ")
					.append(schemaPattern).append(" , ").append(typeNamePattern)
					.append(" , ").append(typesStr).toString());
		}
		java.sql.ResultSet rs = null;
		String sp1 = null;
		String sp2 = null;
		String sql = null;
		String [] udtObj = null;
		int sepInt = 0;

		Statement stm = (Statement)connection.createStatement(false);
		
		if (typeNamePattern==null) 
			typeNamePattern = "%";

		// A qualified name is split at up to two dots: "cat.sch.T" gives catalog cat, schema sch
		// and name T. With one dot, as in "sch.T", the prefix is dropped and the caller's catalog
		// and schema are kept.
		if ((sepInt = typeNamePattern.indexOf(".")) != -1) {
			sp1 = typeNamePattern.substring(0, sepInt);
			typeNamePattern = typeNamePattern.substring(sepInt + 1);
		}
		if ((sepInt = typeNamePattern.indexOf(".")) != -1) {
			sp2 = typeNamePattern.substring(0, sepInt);
			typeNamePattern = typeNamePattern.substring(sepInt + 1);
		}
		if (sp2 != null) {
			catalog = sp1;
			schemaPattern = sp2;
		}
		
		String real_schema = getRealSchemas(catalog, schemaPattern);
		
		String inSql = "";
		String ininSql = "";
		int in = 0;
		// The first type equal to 2001 or 2002 picks the In template; every later 2001 or 2002
		// appends an OR clause to ininSql, which becomes that template's only argument. For {2002,
		// 2001} this gives getUDTsIn1 with " or UDT_TYPE =1005". Other values are ignored.
		if (types != null) {
			for (int j = 0; j < types.length; j++) {
				if (in == 0) {
					if (types[j] == 2002|| types[j] == 2001) {
						in++;
						switch (types[j]) {
						case 2001:
							messageFormat = SQLCommon.getMessageFormat ("DatabaseMetadata.getUDTsIn2");
							break;
						case 2002:
							messageFormat = SQLCommon.getMessageFormat ("DatabaseMetadata.getUDTsIn1");
							break;
						default:
							break;
						}
					}
				} else {
					switch (types[j]) {
					case 2001:
						ininSql =  new StringBuilder(ininSql).append(" or UDT_TYPE =1005").toString();
						break;
					case 2002:
						ininSql =  new StringBuilder(ininSql).append(" or UDT_TYPE in(1001,1005)").toString();
						break;
					default:
						break;
					}
				}
			}
			// With no recognized type inSql stays empty, so the main template's last slot is
			// filled with an empty string.
			if (in > 0) {
				inSql = messageFormat.format(new String[]{ininSql});
			}
		}
		typeNamePattern = escapeLiteral(typeNamePattern);
		if (typeNamePattern.equals("%")){
			messageFormat = SQLCommon.getMessageFormat ("DatabaseMetadata.getUDTs%");
			// The codes 2002 and 2001 are passed as strings twice each before the schema list; the
			// filtered variant then adds the quoted, already escaped name before inSql.
			udtObj = new String[]{new StringBuilder("'").append(this.curr_db).append("'").toString(),
								  String.valueOf(2002), 
								  String.valueOf(2002), 
								  String.valueOf(2001), 
								  String.valueOf(2001), 
								  real_schema, inSql};
			sql = messageFormat.format(udtObj);
		}
		else{
			messageFormat = SQLCommon.getMessageFormat ("DatabaseMetadata.getUDTs");
			udtObj = new String[]{new StringBuilder("'").append(this.curr_db).append("'").toString(),
								  String.valueOf(2002), 
								  String.valueOf(2002), 
								  String.valueOf(2001), 
								  String.valueOf(2001), 
								  real_schema,
								  new StringBuilder("'").append(typeNamePattern).append("'").toString(), 
								  inSql};
			sql =  messageFormat.format(udtObj);
		}
		
		rs = stm.executeQuery(sql);
		stm.close();
		return rs;
	}

	/**
	 * 检索生成此DatabaseMetaData对象的连接来构造DatabaseMetaData,返回Connection对象
	 */
	public java.sql.Connection getConnection() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "getConnection");
		}
		// Returns the connection this object was built with, the same reference, not a new one.
		return this.connection;
	}

	/**
	 * 是否保存点支持,返回boolean
	 */
	public boolean supportsSavepoints() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "supportsSavepoints");
		}
		return true;
	}

	/**
	 * 是否命名参数支持,返回boolean
	 */
	public boolean supportsNamedParameters() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "supportsNamedParameters");
		}
		return false;
	}

	/**
	 * 是否多打开结果集对象可以从一个单一的调用,返回boolean
	 */
	public boolean supportsMultipleOpenResults() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "supportsMultipleOpenResults");
		}
		return true;
	}

	/**
	 * 是否自动生成密钥返回执行一个语句时,返回boolean
	 */
	public boolean supportsGetGeneratedKeys() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "supportsGetGeneratedKeys");
		}
		return true;
	}

	/**
	 * 用相似的模式的UDT层次结构，返回java.sql.ResultSet对象
	 */
	public java.sql.ResultSet getSuperTypes(String catalog,
			String schemaPattern, String typeNamePattern) throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, new StringBuilder("getSuperTypes")
					.append("   ").append(catalog).append(" , ")
					.append(schemaPattern).append(" , ").append(typeNamePattern)
					.toString());
		}
		java.sql.ResultSet rs = null;
		String sql = null;
		String[] sTypesObj = null;
		Statement stm = (Statement)connection.createStatement(false);

		String real_schema = getRealSchemas(catalog, schemaPattern);
		if (typeNamePattern==null) 
			typeNamePattern = "%";
		
		typeNamePattern = escapeLiteral(typeNamePattern);
		if(typeNamePattern.equals("%")){
			messageFormat = SQLCommon.getMessageFormat ("DatabaseMetadata.getSuperTypes%");
			// curr_db fills four leading slots, followed by the schema list and, in the filtered
			// variant, the quoted type name.
			sTypesObj = new String[]{ new StringBuilder("'").append(this.curr_db).append("'").toString(),
									  new StringBuilder("'").append(this.curr_db).append("'").toString(),
									  new StringBuilder("'").append(this.curr_db).append("'").toString(),
									  new StringBuilder("'").append(this.curr_db).append("'").toString(),
									  real_schema};
			sql = messageFormat.format(sTypesObj);
		}
		else{
			messageFormat = SQLCommon.getMessageFormat ("DatabaseMetadata.getSuperTypes");
			sTypesObj = new String[]{ new StringBuilder("'").append(this.curr_db).append("'").toString(),
					  				  new StringBuilder("'").append(this.curr_db).append("'").toString(),
					  				  new StringBuilder("'").append(this.curr_db).append("'").toString(),
					  				  new StringBuilder("'").append(this.curr_db).append("'").toString(),
					  				  real_schema,
					  				  new StringBuilder("'").append(typeNamePattern).append("'").toString(), };
			sql = messageFormat.format(sTypesObj);
		}
		
		rs = stm.executeQuery(sql);
		stm.close();
		stm = null;
		return rs;
	}

	/**
	 * 用相似的模式的表层次结构，未实现
	 */
	public java.sql.ResultSet getSuperTables(String catalog,
			String schemaPattern, String tableNamePattern) throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "getSuperTables未实现  ")  ;
		}
		throw SQLCommon.unSupportException();
	}

	/**
	 * 所提供类型的方法和可用的给定模式一致的UDT属性的描述，返回ResultSet对象
	 */
	public java.sql.ResultSet getAttributes(String catalog, String schemaPattern,
			String typeNamePattern, String attributeNamePattern)
			throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, new StringBuilder("getAttributes")
					.append("   ").append(catalog).append(" , ")
					.append(schemaPattern).append(" , ")
					.append(typeNamePattern).append(" , ")
					.append(attributeNamePattern).toString());
		}
		// A null attribute pattern is not defaulted here; the branch tests below treat null and
		// "%" the same way.
		checkConnectionOpen();	
		java.sql.ResultSet rs = null;
		Object [] atrributeObj = null;
		int udtType = 0;

		Statement stm = (Statement)connection.createStatement(false);
		
		String real_schema = getRealSchemas(catalog, schemaPattern);

		attributeNamePattern = escapeLiteral(attributeNamePattern);
		// typeNamePattern acts as a kind selector, not a name: "object", "array" and "table" in
		// any case set udtType to 1001, 1004 or 1005, and any other value leaves 0.
		if ("object".equalsIgnoreCase(typeNamePattern))
			udtType = 1001;
		if ("array".equalsIgnoreCase(typeNamePattern))
			udtType = 1004;
		if ("table".equalsIgnoreCase(typeNamePattern))
			udtType = 1005;
	
			// Both wildcards use getAttributeNameAndType%; both given use getAttribute with the
			// quoted attribute and udtType; only a type uses getAttributeName%; only an attribute
			// uses getAttributeType%. The (short)2 argument is a Short that MessageFormat prints
			// as 2.
			if((typeNamePattern==null|| typeNamePattern.equals("%"))&&(attributeNamePattern==null||attributeNamePattern.equals("%"))){
				atrributeObj = new Object[]{new StringBuilder("'").append(this.curr_db).append("'").toString(),
											(short)2,
											real_schema};
					messageFormat = new MessageFormat (SQLCommon.getProperties().getProperty("DatabaseMetadata.getAttributeNameAndType%"));
			}else if((typeNamePattern!=null&& !typeNamePattern.equals("%"))&&(attributeNamePattern!=null&&!attributeNamePattern.equals("%"))){
				atrributeObj = new Object[]{new StringBuilder("'").append(this.curr_db).append("'").toString(),
						(short)2,
						real_schema,
						new StringBuilder("'").append(attributeNamePattern).append("'").toString(), 
						String.valueOf(udtType)};
				messageFormat = new MessageFormat (SQLCommon.getProperties().getProperty("DatabaseMetadata.getAttribute"));
			}else if((typeNamePattern!=null&&!typeNamePattern.equals("%"))){			// 限制条件为类型名
				atrributeObj = new Object[]{new StringBuilder("'").append(this.curr_db).append("'").toString(),
						(short)2,
						real_schema,
						String.valueOf(udtType)};
				messageFormat = new MessageFormat (SQLCommon.getProperties().getProperty("DatabaseMetadata.getAttributeName%"));
			}else{
				atrributeObj = new Object[]{new StringBuilder("'").append(this.curr_db).append("'").toString(),
						(short)2,
						real_schema,
						new StringBuilder("'").append(attributeNamePattern).append("'").toString(),	};
				messageFormat = new MessageFormat (SQLCommon.getProperties().getProperty("DatabaseMetadata.getAttributeType%"));
			}
			String sql = messageFormat.format(atrributeObj);
			rs = stm.executeQuery(sql);
			stm.close();
			stm = null;
			return rs;
	}

	/**
	 * 是否支持指定的持有性，只支持HOLD_CURSORS_OVER_COMMIT
	 */
	public boolean supportsResultSetHoldability(int holdability)
			throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "supportsResultSetHoldability");
		}
		// Only HOLD_CURSORS_OVER_COMMIT is accepted; getResultSetHoldability below reports the
		// connection's own current value.
		if(holdability == java.sql.ResultSet.HOLD_CURSORS_OVER_COMMIT){
		     return true;
		}
		else{
		     return false;
		}		
	}

	/**
	 * 返回此数据库的默认ResultSet可保持性, int
	 */
	public int getResultSetHoldability() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "getResultSetHoldability");
		}
		
		return connection.RsHoldablity;
	}

	/**
	 * 返回此数据库的主要版本，int
	 */
	public int getDatabaseMajorVersion() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "getDatabaseMajorVersion");
		}
		// Parses getDatabaseProductVersion. In the flagged case the fixed "11" is parsed directly;
		// otherwise the digits run from seven characters past "Server" to the first dot, so "X
		// Server 8.2.1" has Server at 2, starts at 9 and ends at 10, giving 8.
		String versionStr = getDatabaseProductVersion();
		int majorVersion = 0;
		if(connection.isora){
			majorVersion = Integer.valueOf(versionStr);
		}else{
			majorVersion = Integer.parseInt(versionStr.substring(versionStr.indexOf("Server") + 7, versionStr.indexOf(".")));
		}
		
		return majorVersion;
	}

	/**
	 * 返回此数据库的副版本，int
	 */
	public int getDatabaseMinorVersion() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "getDatabaseMinorVersion");
		}
		if(connection.isIsora()){
			return 0;
		}
		String versionStr = getDatabaseProductVersion() ;
		// Takes the text seven characters past "Server", then the digits between its first and
		// last dot: "X Server 8.2.1" gives "8.2.1" and then 2. A version with only one dot makes
		// both indexes meet and yields an empty string, which parseInt rejects with
		// NumberFormatException.
		String version = versionStr.substring(versionStr.indexOf("Server") + 7);
		int minorVersion = Integer.parseInt(version.substring(version.indexOf(".") + 1, version.lastIndexOf(".")));
		return minorVersion;
	}

	/**
	 * 返回JDBC的主要版本，int
	 */
	public int getJDBCMajorVersion() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "getJDBCMajorVersion");
		}
		// Reports JDBC 3.0 from constants, independent of the driver version fields.
		return 3;
	}

	/**
	 * 返回JDBC的副版本，int
	 */
	public int getJDBCMinorVersion() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "getJDBCMinorVersion");
		}
		return 0;
	}

	/**
	 * 指示getSQLState返回的SQLSTATE类型，int
	 */
	public int getSQLStateType() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "getSQLStateType");
		}
		// sqlStateXOpen is the constant declared by java.sql.DatabaseMetaData.
		return sqlStateXOpen;
	}

	/**
	 * 指示LOCATOR更新副本而非位置,返回boolean
	 */
	public boolean locatorsUpdateCopy() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "locatorsUpdateCopy");
		}
		return false;
	}

	/**
	 * 是否支持PreparedStatement池,boolean
	 */
	public boolean supportsStatementPooling() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "supportsStatementPooling");
		}
		return false;
	}

	/**
	 * 在一个列表中描述更新行中的值时自动更新ResultSet对象中列列，未实现
	 */
	public java.sql.ResultSet getVersionColumns(String catalog, String schema,
			String table) throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "getVersionColumns未实现   " + catalog
					+ " , " + schema + " , " + table);
		}
			// Logs, then always throws the unsupported-operation exception.
			throw SQLCommon.unSupportException();

	}

	/**
	 * 返回此数据库的某一给定目录中的逐个表中主键列的描述，ResultSet
	 */
	public java.sql.ResultSet getPrimaryKeys(String catalog, String schema,
			String table) throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, new StringBuilder("getPrimaryKeys")
					.append("   ").append(catalog).append(" , ").append(schema)
					.append(" , ").append(table).toString());
		}
		ResultSet rs = null;
		ResultSet[] rs_more = null;
		int p = 0;
		String column_name = null;
		String c_name = null;
		Statement stm = (Statement)connection.createStatement(false);
		String[] s = null;
		String[] pk_name = null;
		String[] table_name = null;
		String[] schema_name = null;
		String sql1 = null;
		String sql2 = null;
		Object [] primaryObj = null;
		// A first query returns one row per primary key; for each key a follow-up query supplies
		// the first key column, the remaining columns are appended to it as rows, and the per-key
		// results are merged into the first one, which is returned.
		String real_schema = getRealSchemas(catalog, schema);
		byte[][] line = null;
		// 主键列序号与主键行数
		int i = 1, tableCount = 0;

		// Each line holds six cells: TABLE_CAT, schema, table, column, KEY_SEQ as decimal text and
		// the key name.
		line = new byte[6][];
		if (table == null)
			table = "%";
		
		table = escapeLiteral(table);
		//获得主键信息
		if (table.equals("%")){
			// Both variants of the first query yield per key: column 1 the column list, 2 the key
			// name, 3 the table, 4 the schema and 5 the value placed in the first cell of appended
			// rows.
			messageFormat = SQLCommon.getMessageFormat ("DatabaseMetadata.getPrimaryKeys1");
			primaryObj = new Object[] {new StringBuilder("'").append(this.curr_db).append("'").toString(), 
										real_schema};
			sql1 = messageFormat.format(primaryObj);
		}
		else{
			messageFormat = SQLCommon.getMessageFormat ("DatabaseMetadata.getPrimaryKeys2");
			primaryObj = new Object[] {new StringBuilder("'").append(this.curr_db).append("'").toString(), 
										real_schema, 
										new StringBuilder("'").append(table).append("'").toString()};
			sql1 = messageFormat.format(primaryObj);
		}
		try {
			rs = (ResultSet) stm.executeQuery(sql1);
			// getRowCount belongs to the driver's own ResultSet, hence the cast; it sizes the
			// per-key arrays before any row is read.
			tableCount = rs.getRowCount();
		
			//当获得的行数不为0的时候
			if(tableCount!=0){
			s = new String[tableCount];
			pk_name = new String[tableCount];
			table_name = new String[tableCount];
			schema_name = new String[tableCount];
			rs_more = new ResultSet[tableCount];
			
			int subscript = 0; 
			//循环读主键表
			while (rs.next()) {
				i = 1;
				if (subscript < tableCount) {
					messageFormat = SQLCommon.getMessageFormat ("DatabaseMetadata.getPrimaryKeys3");
					s[subscript] = rs.getString(1);
					pk_name[subscript] = rs.getString(2);
					table_name[subscript] = rs.getString(3);
					schema_name[subscript] = rs.getString(4);

					// Column 1 is a list of double-quoted names such as "A","B","C"; substring(1,
					// p - 1) drops the quotes of the first entry, so this pass takes A and leaves
					// "B","C".
					p = s[subscript].indexOf(',');
					if (p != -1) {
						c_name = s[subscript].substring(1, (p - 1));
						column_name = c_name;
					
						s[subscript] = s[subscript].substring(p + 1);
					
						// The follow-up query receives the first column and KEY_SEQ 1 as quoted
						// literals; its result becomes rs_more for this key, and the remaining
						// names are appended to it as rows.
						primaryObj = new Object[] {new StringBuilder("'").append(curr_db).append("'").toString(),
													new StringBuilder("'").append(table_name[subscript]).append("'").toString(),
													new StringBuilder("'").append(column_name).append("'").toString(),
													new StringBuilder("'").append(i).append("'").toString(),
													new StringBuilder("'").append(schema_name[subscript]).append("'").toString(),
													new StringBuilder("'").append(table_name[subscript]).append("'").toString()};
						sql2 = messageFormat.format(primaryObj);
						
						rs_more[subscript] = (ResultSet) stm.executeQuery(sql2);
					
						// Each further comma yields one appended row with the next KEY_SEQ; the
						// final name after the loop is cut from position 1 to the last double
						// quote. For "A","B","C", B gets 2 in the loop and C gets 3 after it.
						while ((p = s[subscript].indexOf(',')) != -1) {
							i++;
							c_name = s[subscript].substring((1), (p - 1));
							column_name = c_name;
							s[subscript] = s[subscript].substring(p + 1);
							line = new byte[6][];
							line[0] = rs.getString(5).getBytes();
							line[1] = rs.getString(4).getBytes();
							line[2] = table_name[subscript].getBytes();
							line[3] = column_name.getBytes();
							line[4] = Integer.toString(i).getBytes();
							line[5] = pk_name[subscript].getBytes();
							rs_more[subscript].addRow(line);
						}
						i++;
						column_name = s[subscript].substring(1, s[subscript].lastIndexOf("\""));
						line = new byte[6][];
						line[0] = rs.getString(5).getBytes();
						line[1] = rs.getString(4).getBytes();
						line[2] = table_name[subscript].getBytes();
						line[3] = column_name.getBytes();
						line[4] = Integer.toString(i).getBytes();
						line[5] = pk_name[subscript].getBytes();
						rs_more[subscript].addRow(line);
					} else {
						// A single-column key skips the appended rows and uses only the follow-up
						// query's result.
						column_name = s[subscript].substring(1, s[subscript].lastIndexOf("\""));
						
						primaryObj = new Object[] {new StringBuilder("'").append(this.curr_db).append("'").toString(),
													new StringBuilder("'").append(table_name[subscript]).append("'").toString(),
													new StringBuilder("'").append(column_name).append("'").toString(),
													new StringBuilder("'").append(i).append("'").toString(),
													new StringBuilder("'").append(schema_name[subscript]).append("'").toString(),
													new StringBuilder("'").append(table_name[subscript]).append("'").toString()};
						sql2 = messageFormat.format(primaryObj);
						
						rs_more[subscript] = (ResultSet) stm.executeQuery(sql2);
					}
				}
				// Keys after the first have their rows merged into rs_more[0] through addVector,
				// so one combined result is returned.
				if(subscript!= 0){
				rs_more[0].addVector(rs_more[subscript].getRs_rowdata());
				}
				subscript++;
			}
			
			// The merged result gets the same two flags as results built locally elsewhere in this
			// class.
			if (rs_more[0]!=null) {
				rs_more[0].setRsIsOver(true);
				rs_more[0].setManificateRs(true);
			}else {
				rs_more[0] = (ResultSet) stm.executeQuery(sql2);
			}
			return rs_more[0];
		}else {		//ResultSet 个数为0
			java.sql.ResultSet pRS = null;
		
			// When the first query finds no keys, a fallback template runs with column_name still
			// null and i still 1, so those arguments arrive as the literals 'null' and '1'.
			if(table.equals("%")){
				messageFormat = SQLCommon.getMessageFormat ("DatabaseMetadata.getPrimaryKeys4");
				primaryObj = new Object[]{new StringBuilder("'").append(this.curr_db).append("'").toString(),
											new StringBuilder("'").append(column_name).append("'").toString(),
											new StringBuilder("'").append(i).append("'").toString(),
											real_schema};
				sql2 = messageFormat.format(primaryObj);
			}
			else{
				messageFormat = SQLCommon.getMessageFormat ("DatabaseMetadata.getPrimaryKeys5");
				primaryObj = new Object[] {new StringBuilder("'").append(this.curr_db).append("'").toString(),
											new StringBuilder("'").append(column_name).append("'").toString(),
											new StringBuilder("'").append(i).append("'").toString(),
											real_schema,
											new StringBuilder("'").append(table).append("'").toString()};
				sql2 = messageFormat.format(primaryObj);
			}
			pRS = stm.executeQuery(sql2);
			return pRS;
		}
		}catch (Exception e) {
			// Any exception is passed on to the caller as an SQLException.
			throw e instanceof SQLException ? (SQLException) e : new SQLException(e);
		}finally {
			// Runs on every path, including both returns above: the first query's result and the
			// statement are closed before the method exits.
			if (rs != null)
				rs.close();
			stm.close();
		}
	}

	/**
	 * 返回指定表的外键列的描述，这些主键列是主要表的键查询不存在返回空ResultSet
	 */
	public java.sql.ResultSet getImportedKeys(String catalog, String schema,
			String table) throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, new StringBuilder("getImportedKeys")
					.append("   ").append(catalog).append(" , ").append(schema)
					.append(" , ").append(table).toString());
		}
		ResultSet rs = null;
		java.sql.ResultSet rs1 = null;
		String sql = null;
		Statement stm = (Statement)connection.createStatement();
		String real_schema = getRealSchemas(catalog, schema);
		String real_catalog = getRealCatalog(catalog);
		char f = ' ';
		if(table == null)
			table = "%";
		// Descriptors mirror getExportedKeys, but here PKTABLE_CAT and FKTABLE_CAT are filled from
		// query columns 12 and 11 rather than from real_catalog.
		Field[] field = new Field[14];
		field[0] = new Field("PKTABLE_CAT", 30, 20,	java.sql.ResultSetMetaData.columnNullable, real_catalog);
		field[1] = new Field("PKTABLE_SCHEM", 30, 20, java.sql.ResultSetMetaData.columnNullable, real_catalog);
		field[2] = new Field("PKTABLE_NAME", 30, 20, java.sql.ResultSetMetaData.columnNullable, real_catalog);
		field[3] = new Field("PKCOLUMN_NAME", 30, 20, java.sql.ResultSetMetaData.columnNullable, real_catalog);
		field[4] = new Field("FKTABLE_CAT", 30, 20,	java.sql.ResultSetMetaData.columnNullable, real_catalog);
		field[5] = new Field("FKTABLE_SCHEM", 30, 20, java.sql.ResultSetMetaData.columnNullable, real_catalog);
		field[6] = new Field("FKTABLE_NAME", 30, 20, java.sql.ResultSetMetaData.columnNullable, real_catalog);
		field[7] = new Field("FKCOLUMN_NAME", 30, 20, java.sql.ResultSetMetaData.columnNullable, real_catalog);
		field[8] = new Field("KEY_SEQ", java.sql.Types.INTEGER, 2, java.sql.ResultSetMetaData.columnNullable, real_catalog);
		field[9] = new Field("UPDATE_RULE",java.sql.Types.INTEGER, 2, java.sql.ResultSetMetaData.columnNullable, real_catalog);
		field[10] = new Field("DELETE_RULE", java.sql.Types.INTEGER, 2, java.sql.ResultSetMetaData.columnNullable, real_catalog);
		field[11] = new Field("FK_NAME", 30, 20, java.sql.ResultSetMetaData.columnNullable, real_catalog);
		field[12] = new Field("PK_NAME", 30, 20, java.sql.ResultSetMetaData.columnNullable, real_catalog);
		field[13] = new Field("DEFERRABILITY", java.sql.Types.INTEGER, 2, java.sql.ResultSetMetaData.columnNullable, real_catalog);
		@SuppressWarnings("rawtypes")
		Vector array = new Vector();
		Object [] imortObject = null;
		RowData rowData = new RowData(array);
		rs = new ResultSet(connection, stm, catalog, field, rowData, null);
		
		table = escapeLiteral(table);
		if(table.equals("%")){
			// The all-tables variant takes the schema list three times; the filtered one inserts
			// the quoted table after the second catalog and still passes the schema list twice
			// after it.
			messageFormat = SQLCommon.getMessageFormat ("DatabaseMetadata.getImportedKeys%");
			imortObject = new Object[]{ new StringBuilder("'").append(this.curr_db).append("'").toString(), 
										real_schema,
										new StringBuilder("'").append(this.curr_db).append("'").toString(),
										real_schema,
										real_schema};
			sql = messageFormat.format(imortObject);
		}else{
			messageFormat = SQLCommon.getMessageFormat ("DatabaseMetadata.getImportedKeys");
			imortObject = new Object[]{ new StringBuilder("'").append(this.curr_db).append("'").toString(), 
										real_schema,
										new StringBuilder("'").append(this.curr_db).append("'").toString(),
										new StringBuilder("'").append(table).append("'").toString(),
										real_schema,
										real_schema};
			sql = messageFormat.format(imortObject);

		}

		rs1 = stm.executeQuery(sql);
		while (rs1.next()) {
			// KEY_SEQ restarts at 1 for each query row.
			short i = 1;
			int post = 0;
			String fColumn = null;
			// Column 2 carries the foreign columns, reduced to "A,B" by trimString, and each gets
			// its own row. PKCOLUMN_NAME takes the matching entry of the column 6 list.
			String f_kColumns = rs1.getString(2);
			fColumn = trimString(f_kColumns);
			String pColumn = trimString(rs1.getString(6));
			int kpost = 0;
			
			while((post = fColumn.indexOf(","))!= -1){
				byte[][] data = new byte[14][];
				data[0] = rs1.getString(12).getBytes();
				data[1] = rs1.getString(7).getBytes();
				data[2] = rs1.getString(8).getBytes();
				kpost = pColumn.indexOf(",");
				// If the referenced list has no comma left while the referencing one still does,
				// kpost is -1, the whole remaining referenced text is used, and substring(kpost +
				// 1) returns it unchanged for the next pass.
				data[3] = (kpost == -1 ? pColumn : pColumn.substring(0, kpost)).getBytes();
				pColumn = pColumn.substring(kpost + 1);
				data[4] = rs1.getString(11).getBytes();
				data[5] = rs1.getString(10).getBytes();
				data[6] = rs1.getString(9).getBytes();

				// Column 3 gives UPDATE_RULE and column 4 DELETE_RULE, with the letter mapping r
				// to 1, u to 2, n to 3, d to 4 and c to 0; other letters leave the cell null.
				f = rs1.getString(3).charAt(0);

				switch (f) {
				case 'r':
				case 'R':
					data[9] = new byte[2];
					data[9][0] = (byte) 0;
					data[9][1] = (byte) 1;
					break;
				case 'u':
				case 'U':
					data[9] = new byte[2];
					data[9][0] = (byte) 0;
					data[9][1] = (byte) 2;
					break;
				case 'n':
				case 'N':
					data[9] = new byte[2];
					data[9][0] = (byte) 0;
					data[9][1] = (byte) 3;
					break;
				case 'd':
				case 'D':
					data[9] = new byte[2];
					data[9][0] = (byte) 0;
					data[9][1] = (byte) 4;
					break;
				case 'c':
				case 'C':
					data[9] = new byte[2];
					data[9][0] = (byte) 0;
					data[9][1] = (byte) 0;
					break;

				default:
					break;
				}

				f = rs1.getString(4).charAt(0);

				switch (f) {
				case 'r':
				case 'R':
					data[10] = new byte[2];
					data[10][0] = (byte) 0;
					data[10][1] = (byte) 1;
					break;
				case 'u':
				case 'U':
					data[10] = new byte[2];
					data[10][0] = (byte) 0;
					data[10][1] = (byte) 2;
					break;
				case 'n':
				case 'N':
					data[10] = new byte[2];
					data[10][0] = (byte) 0;
					data[10][1] = (byte) 3;
					break;
				case 'd':
				case 'D':
					data[10] = new byte[2];
					data[10][0] = (byte) 0;
					data[10][1] = (byte) 4;
					break;
				case 'c':
				case 'C':
					data[10] = new byte[2];
					data[10][0] = (byte) 0;
					data[10][1] = (byte) 0;
					break;

				default:
					break;
				}
				
				// Here FK_NAME comes from column 1 and PK_NAME from column 5, with DEFERRABILITY
				// fixed at 5.
				data[11] = rs1.getString(1).getBytes();
				data[12] = rs1.getString(5).getBytes();
				data[13] = new byte[2];
				data[13][0] = (byte) 0;
				data[13][1] = (byte) 5;
				
				data[7] = fColumn.substring(0, post).getBytes();
				fColumn = fColumn.substring(post+1);
				data[8] = new byte[2];
				data[8][0] = (byte) ((i & 0xFF00) >> 8);
				data[8][1] = (byte) (i & 0xFF);
				i++;
				
				// Only addRow is inside the try; errors while reading the query row, such as a
				// null column, propagate to the caller.
				try {
					rs.addRow(data);
					data = null;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			// The tail after the last comma becomes the final row; a single-column key produces
			// only this row, with KEY_SEQ 1.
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
			case 'r':
			case 'R':
				data[9] = new byte[2];
				data[9][0] = (byte) 0;
				data[9][1] = (byte) 1;
				break;
			case 'u':
			case 'U':
				data[9] = new byte[2];
				data[9][0] = (byte) 0;
				data[9][1] = (byte) 2;
				break;
			case 'n':
			case 'N':
				data[9] = new byte[2];
				data[9][0] = (byte) 0;
				data[9][1] = (byte) 3;
				break;
			case 'd':
			case 'D':
				data[9] = new byte[2];
				data[9][0] = (byte) 0;
				data[9][1] = (byte) 4;
				break;
			case 'c':
			case 'C':
				data[9] = new byte[2];
				data[9][0] = (byte) 0;
				data[9][1] = (byte) 0;
				break;

			default:
				break;
			}

			f = rs1.getString(4).charAt(0);

			switch (f) {
			case 'r':
			case 'R':
				data[10] = new byte[2];
				data[10][0] = (byte) 0;
				data[10][1] = (byte) 1;
				break;
			case 'u':
			case 'U':
				data[10] = new byte[2];
				data[10][0] = (byte) 0;
				data[10][1] = (byte) 2;
				break;
			case 'n':
			case 'N':
				data[10] = new byte[2];
				data[10][0] = (byte) 0;
				data[10][1] = (byte) 3;
				break;
			case 'd':
			case 'D':
				data[10] = new byte[2];
				data[10][0] = (byte) 0;
				data[10][1] = (byte) 4;
				break;
			case 'c':
			case 'C':
				data[10] = new byte[2];
				data[10][0] = (byte) 0;
				data[10][1] = (byte) 0;
				break;

			default:
				break;
			}
			
			data[11] = rs1.getString(1).getBytes();
			data[12] = rs1.getString(5).getBytes();
			data[13] = new byte[2];
			data[13][0] = (byte) 0;
			data[13][1] = (byte) 5;
			
			data[7] = fColumn.substring(0).getBytes();
			fColumn = fColumn.substring(post+1);
			data[8] = new byte[2];
			data[8][0] = (byte) ((i & 0xFF00) >> 8);
			data[8][1] = (byte) (i & 0xFF);
			i++;
			
			try {
				rs.addRow(data);
				data = null;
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

	/**
	 * 没有事务的情况下，在自动提交模式下从执行ResultSet的任意语句关闭自动时提交,返回boolean
	 */
	public boolean autoCommitFailureClosesAllResultSets() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "autoCommitFailureClosesAllResultSets");
		}
		return false;
	}

	/**
	 * 返回一个ResultSet对象，包含关于该驱动程序支持的客户端属性列表的信息
	 */
	public java.sql.ResultSet getClientInfoProperties() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "getClientInfoProperties");
		}
		// getRealCatalog ignores its argument, so catalog is curr_db.
		String catalog = getRealCatalog("");
		Properties clientInfo = connection.getClientInfo();
		
		Field[] field = new Field[4];
		field[0] = new Field("NAME", 30, 50,
				java.sql.ResultSetMetaData.columnNullable, catalog);
		field[1] = new Field("MAX_LEN", java.sql.Types.SMALLINT, 4,
				java.sql.ResultSetMetaData.columnNullable, catalog);
		field[2] = new Field("DEFAULT_VALUE", 30, 50,
				java.sql.ResultSetMetaData.columnNullable, catalog);
		field[3] = new Field("DESCRIPTION", 30, 100,
				java.sql.ResultSetMetaData.columnNullable, catalog);
		@SuppressWarnings("rawtypes")
		Vector clientArray = new Vector();
		RowData clientRowData = new RowData(clientArray);
		Statement stm = (Statement)connection.createStatement();
		ResultSet cliengRs = new ResultSet(connection, stm, catalog, field, clientRowData, null);
		@SuppressWarnings("unchecked")
		Enumeration<Object> en = (Enumeration<Object>) clientInfo.propertyNames();
		while(en.hasMoreElements()){
			byte [][] clientBytes = new byte[4][];
			String strKey = (String) en.nextElement();
			String strValue = clientInfo.getProperty(strKey);
			clientBytes[0] = strKey.getBytes();
			clientBytes[1] = new byte[4];
			clientBytes[1][3] = 0x32;
			clientBytes[1][2] = 0;
			clientBytes[1][1] = 0;
			// MAX_LEN holds 0x32 in the last byte and zeros before it.
			clientBytes[1][0] = 0;
			clientBytes[2] = strValue.getBytes();
			// DESCRIPTION is an empty byte array rather than null.
			clientBytes[3] = "".getBytes();
			// Rows go straight into clientArray, the vector that clientRowData wraps, instead of
			// through addRow.
			clientArray.add(clientBytes);
		}
		stm.close();
		cliengRs.setRsIsOver(true);
		cliengRs.setManificateRs(true);
		return cliengRs;
	}

	/**
	 * 获取给定目录和模式的类别函数参数和结果列的描述，未实现
	 */
	public java.sql.ResultSet getFunctionColumns(String catalog, String schemaPattern,
			String functionNamePattern, String columnNamePattern)
			throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, new StringBuilder("getFunctionColumns未实现")
					.append("        ").append(catalog).append(" , ")
					.append(schemaPattern).append(" , ")
					.append(functionNamePattern).append(" , ")
					.append(columnNamePattern).toString());
		}
				// Logs, then always throws the unsupported-operation exception.
				throw  SQLCommon.unSupportException();

	}

	/**
	 * 获取可在这个数据库的系统或用户函数的描述，返回java.sql.ResultSet
返回的每行的定义如下：
FUNCTION_CAT String：目录名。
FUNCTION_SCHEM String：本地模式名称。
FUNCTION_NAME String：函数名称。
REMARKS String：函数的解释。
FUNCTION_TYPE short：函数的种类。 
SPECIFIC_NAME String：用于识别在模式中的特定功能的指定
	 */
	public java.sql.ResultSet getFunctions(String catalog, String schemaPattern,
			String functionNamePattern) throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, new StringBuilder("getFunctions")
					.append("   ").append(catalog).append(" , ")
					.append(schemaPattern).append(" , ")
					.append(functionNamePattern).toString());
		}
		ResultSet rs = null;
		java.sql.ResultSet rs1 = null;
		String sql = null;
		String [] funObj = null;
		String real_schema = getRealSchemas(catalog, schemaPattern);
		String real_catalog = getRealCatalog(catalog);
		Statement stm = (Statement)connection.createStatement(false);

		if(functionNamePattern==null)
			functionNamePattern = "%";
		
		functionNamePattern = escapeLiteral(functionNamePattern);
		// A null name becomes "%" above; any other pattern filters both queries, the
		// system-function query by the quoted name only.
		if (!functionNamePattern.equals("%")){
			messageFormat = SQLCommon.getMessageFormat ("DatabaseMetadata.getFunctions");
			funObj = new String[]{ new StringBuilder("'").append(real_catalog).append("'").toString(), 
								   "'1'", "'1'","'2'",
								   new StringBuilder("'").append(functionNamePattern).append("'").toString(), 
								   real_schema};
			sql = messageFormat.format(funObj);
		}else{
			messageFormat = SQLCommon.getMessageFormat ("DatabaseMetadata.getFunctions%");		
			funObj = new String[]{new StringBuilder("'").append(real_catalog).append("'").toString(), "'1'", "'1'","'2'", real_schema};
			sql = messageFormat.format(funObj);
		}
			String sql1 = null;
			if (functionNamePattern.equals("%"))
				sql1 = SQLCommon.getMessageFormat("DatabaseMetadata.getFunctionsSys%").format(null);
			else
				sql1 = SQLCommon.getMessageFormat("DatabaseMetadata.getFunctionsSys").format(new String[]{new StringBuilder("'").append(functionNamePattern).append("'").toString()});
		
			// The cast gives access to addRow, so the system functions below are appended to the
			// user-function result that is returned.
			rs = (ResultSet) stm.executeQuery(sql);
			rs1 = stm.executeQuery(sql1);
		
			int i = 1;
			while (rs1.next()) {
				String name = rs1.getString(1);
				// Each system row has 17 cells but only six are set: catalog SYSTEM, schema
				// SYSDBA, the name, the remark "System function", FUNCTION_TYPE 0 and a
				// SPECIFIC_NAME of name, underscore and a counter running across all names, such
				// as ABS_1 then LEN_2.
				byte[][] data = new byte[17][];
				data[0] = "SYSTEM".getBytes();
				data[1] = "SYSDBA".getBytes();
				data[2] = name.getBytes();
				data[3] = "System function".getBytes();
				data[4] = new byte[2];
				data[4][0] = (byte)0;
				data[4][1] = (byte)0;
				data[5] = new StringBuilder(name).append("_").append(i).toString().getBytes();
				i++;
				try {
					rs.addRow(data);
					data = null;
				} catch (Exception e) {
					e.printStackTrace();
				}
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
	 * 返回可及RowIds 的生存期，返回RowIdLifetime
	 */
	public RowIdLifetime getRowIdLifetime() throws SQLException {
		// Constant answer, returned without the debug log.
		return RowIdLifetime.ROWID_VALID_FOREVER;
	}
	
	/**
	 * 获取给定目录中的模式的描述
	 */
	public java.sql.ResultSet getSchemas(String catalog, String schemaPattern)
			throws SQLException {
		java.sql.ResultSet rs = null;
		String sql = null;

		if (Command.debug) {
			Command.logDMmethods(connection.io, new StringBuilder("getSchemas")
					.append("   ").append(catalog).append(" , ")
					.append(schemaPattern).toString());
		}

		Statement stm = (Statement) connection.createStatement(false);
		// null means every schema, while an empty pattern means the schema named by curr_user. The
		// catalog argument is only logged; curr_db is used instead.
		if (schemaPattern == null)
			schemaPattern = "%";
		else if (schemaPattern.equals(""))
			schemaPattern = curr_user;
		
		schemaPattern = escapeLiteral(schemaPattern);
		// getRealSchemas reaches this method only with null, "" or "%", so its list is either all
		// schemas of curr_db or the one named after the current user.
		if (schemaPattern.equals("%")) {
			messageFormat = SQLCommon.getMessageFormat ("DatabaseMetadata.getSchemasPram%");
			Object [] sParam = {new StringBuilder("'").append(this.curr_db).append("'").toString()};
			sql = messageFormat.format(sParam);
		}else
	    {
			messageFormat = SQLCommon.getMessageFormat ("DatabaseMetadata.getSchemasPram");
			Object [] sParam = {new StringBuilder("'").append(this.curr_db).append("'").toString(),
								new StringBuilder("'").append(schemaPattern).append("'").toString()};
			sql = messageFormat.format(sParam);
	    	
	    }
		
		rs = stm.executeQuery(sql);
		
		stm.close();

		return rs;
	}
	
	/**
	 * 检索是否调用语法支持存储函数
	 */
	public boolean supportsStoredFunctionsUsingCallSyntax() throws SQLException {
		if (Command.debug) {
			Command.logDMmethods(connection.io, "supportsStoredFunctionsUsingCallSyntax");
		}
		return true;
	}
	
	/**
	 * 是否为给定接口的包装，总是返回false
	 */
	public boolean isWrapperFor(Class<?> arg0) throws SQLException {
		// Never reports wrapping, and unwrap below returns null for every class instead of
		// throwing.
		return false;
	}
	/**
	 * 不支持解包，总是返回null
	 */
	public <T> T unwrap(Class<T> arg0) throws SQLException {
		return null;
	}
	
	// 转义字符串常量中的单引号
	private static String escapeLiteral(String value) {
		// Doubling a quote is the standard SQL way to put it inside a single-quoted literal: ab'c
		// becomes ab''c. Null passes through unchanged, so callers can still test for it
		// afterwards.
		return value == null ? null : value.replace("'", "''");
	}

	// 裁剪字符串
	private String trimString(String temp) {
		
		String pColumn = null;
		// Keeps the text between the first "(" and the first ")", so "(A,B)" becomes "A,B"; text
		// without "(" is returned whole, while a "(" with no ")" makes substring throw.
		if (temp.indexOf("(") != -1) {
			pColumn = temp.substring(temp.indexOf("(") + 1, temp.indexOf(")"));
		} else {
			pColumn = temp;
		}
		return pColumn;
	}
	
	// 获取对象的类型，"TABLE"：代表表；"VIEW"：代表视图
	private String getTableRealType(java.sql.Statement stm, String objName, String objSchema) throws SQLException {

		java.sql.ResultSet rs = null;
		String type = null;
		// null or "%" is TABLE without a query. Otherwise any row means TABLE and no row means
		// VIEW. A failed query throws its error to the caller. objSchema is inserted as given,
		// so it must already be quoted.
		if (objName == null || objName.equals("%"))
			return "TABLE";
		// The schema argument is already in literal form from getRealSchemas; the object name,
		// escaped by the caller, is quoted here.
		String sql = SQLCommon.getMessageFormat("DatabaseMetadata.getTableRealType")
								.format(new String[]{objSchema, new StringBuilder("'").append(objName).append("'").toString()});
		try {
			rs = stm.executeQuery(sql);
			if(rs.next()) 
				type = "TABLE";
			else 
				type = "VIEW";
			rs.close();
			rs = null;
		}catch (SQLException e) {
			throw e;
		}
		return type;
	}

	
	// 把rs里的第一列读取放到字符串中，以逗号隔开
	private String rsToString(java.sql.ResultSet rs) throws SQLException {
		// Joins every row's first column into a quoted list: rows S1 and S2 give 'S1','S2', no
		// rows give two quote characters, and a null value appears as the text null.
		StringBuffer allString = new StringBuffer();
		int i = 0;
		allString.append("'");		
		while (rs.next()) {
			if (i == 0) {
				/* 第一个字符前用‘，末尾用‘，中间用,’隔开 */
				allString.append(rs.getString(1));
			} else {
				allString.append("','");
				allString.append(rs.getString(1));
			}
			i++;
		}
		allString.append("'");		

		return allString.toString();
	}
	
	//  获取到可用的模式名字，并存储在schemaString中
	private String getRealSchemas(String catalog, String schema)throws SQLException {

		// Fails on a closed connection before any schema work.
		checkConnectionOpen();
	
		// 给schema赋值，若为null或者为“%”，则列出所有schema
		if (schema != null && !schema.equals("%") && !schema.equals("")) 
		{
			// Only the exact values null, "" and "%" trigger the lookup below; any other string,
			// including one containing %, is escaped and quoted as one name, so dev becomes 'dev'.
			return new StringBuilder("'").append(escapeLiteral(schema)).append("'").toString();
		}
		else {
			try {
				// The lookup result is stored in schemaString and returned; the field is
				// overwritten on each such call.
				java.sql.ResultSet schemaRs = this.getSchemas(catalog, schema);
				schemaString = rsToString(schemaRs);
				schemaRs.close();
				schemaRs = null;
			} catch (SQLException e) {
				throw e;
			}
		}
		return this.schemaString;
	}

	// 返回当前数据库名
	private String getRealCatalog(String catalog) {
		// The argument is ignored; every caller gets the curr_db captured at construction.
		return curr_db;

	}

	private void checkConnectionOpen() throws SQLException {
		// Called by getDatabaseProductVersion, getCatalogs, getColumnPrivileges,
		// getBestRowIdentifier and getAttributes, and through getRealSchemas by every method that
		// resolves a schema.
		connection.checkOpen();
	}

}
