/*
 * Answers JDBC DatabaseMetaData calls for a connection of this driver. Capability flags, limits
 * and version numbers are fixed constants; catalogue lookups assemble SQL over the server's system
 * views and run it, mostly on the statement opened in the constructor. Key, index, type-info,
 * table-type, function and client-info answers are reshaped in Java into an in-memory driver
 * ResultSet built from Field descriptors and RowData, with integers written as big-endian bytes,
 * then marked with setRsIsOver(true). Catalog arguments always resolve to the database name read
 * at construction, and schema arguments to a quoted list from getRealSchemas, whose unfiltered
 * answer is cached in schemaString.
 */
package com.pelvovex.cloudjdbc;

import java.sql.DatabaseMetaData;
import java.sql.RowIdLifetime;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Most query methods run on the single shared stm, so the result sets they return all come from
 * that one statement; getTables and getTypeInfo are the exceptions and open a statement of their
 * own.
 */
public class Version91DatabaseMetaData_1 implements DatabaseMetaData{ 

	/**
	 * The connection handed to the constructor; it is returned by getConnection and read for the
	 * URL, the transaction isolation level and client info.
	 */
	private java.sql.Connection connection;
	/**
	 * Driver-typed statement shared by nearly every query below, and passed as the owning
	 * statement of the in-memory result sets built by the key, index and client-info methods.
	 */
	private Statement stm;
	private java.sql.Statement stm1;
	/**
	 * Database name captured once in the constructor; every catalog column and every
	 * getRealCatalog call uses this snapshot, so a later change of catalog on the connection is
	 * not seen here.
	 */
	String curr_db;
	/**
	 * Filled from the driver connection's getUser at construction; getUserName asks the server
	 * with select current_user instead of reading this field.
	 */
	String curr_user;
	/**
	 * When true, each method opens a modal Swing message box naming itself before doing its work,
	 * which blocks the calling thread until the box is closed; it starts false and nothing in this
	 * class sets it.
	 */
	private boolean debugMode=false;
	/**
	 * Bit mask tested against the authority value read from all_acls in allTablesAreSelectable;
	 * only its lowest bit is set.
	 */
	int READ_ANY = 0x01;
	
	/**
	 * Cache for getRealSchemas: the quoted, comma-separated list of schema names produced by the
	 * first unfiltered lookup, reused for every later unfiltered call on this object.
	 */
	String schemaString=null;
	
	/**
	 * Needs a connection of this package's Connection type whose createStatement returns this
	 * package's Statement, because both are cast here; any other implementation fails with
	 * ClassCastException.
	 */
	public Version91DatabaseMetaData_1(java.sql.Connection conn,String database)throws SQLException{
		connection=conn;
		// Kept as the driver's own Statement type so it can be handed to the driver's ResultSet
		// constructor in the methods that build rows in memory.
		stm=(Statement)conn.createStatement();
		stm1=conn.createStatement();
		curr_db=connection.getCatalog();
		curr_user=((Connection)connection).getUser();
	}


	@Override
	public boolean allProceduresAreCallable() throws SQLException {
		// Same pattern in every method below: the box appears only while debugMode is true and its
		// text is just the method name, so these blocks never change a returned value.
		if(debugMode){
			JOptionPane.showMessageDialog(null, "allProceduresAreCallable..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		// Fixed answer: no privilege lookup is made for procedures, unlike allTablesAreSelectable.
		return true;
	}

	//验证当前用户对其模式下的所有表是否都具有读取权限
	@Override
	public boolean allTablesAreSelectable() throws SQLException {
		// Answers true only when every ACL row granted to the current user, on a table in the
		// schema owned by the user of that same name, has the READ_ANY bit; a user with no such
		// rows also gets true because the loop never runs.
		if(debugMode){
			JOptionPane.showMessageDialog(null, "allTablesAreSelectable..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		boolean selectedAll = true;
		int authority = 0;				//权限变量，由all_acls表查得
		// The user name comes from a server round trip through getUserName and is quote-doubled
		// before it goes into both the grantee filter and the schema filter.
		String curruser_name = escapeLiteral(getUserName());		//获得当前用户名
		// Joins all_acls to all_users to match the grantee by name, while the subquery keeps only
		// tables whose schema_id belongs to a user with that same name.
		String sql = "select a.authority from all_acls a,all_users u where a.grantee_id=u.user_id and u.user_name='"+ curruser_name
		             +"' and a.object_id in (select t.table_id from all_tables t,all_users u where t.schema_id=u.user_id and u.user_name='" 
		             +curruser_name+"')";
		java.sql.ResultSet rs = stm.executeQuery(sql);
		
		while(rs.next()){       
			authority = rs.getInt(1);
			// Worked case: authority 6 gives 6 & 1 = 0, so the table counts as unreadable and the
			// scan stops at that row; authority 7 gives 1 and the scan continues.
			if ((authority & READ_ANY) != 1){   //有一张表不可读即返回false
				selectedAll = false;
				break;
			}
		}
		rs =null;
		curruser_name = null;
		sql = null;
		return selectedAll;
	}

	@Override
	public String getURL() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "getURL..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		// Requires the driver's own Connection class; the value comes straight from its
		// getConnectionUrl.
		return ((Connection) connection).getConnectionUrl();
	}

	//获得连接当前用户名
	@Override
	public String getUserName() throws SQLException {
		// Asks the server rather than reading curr_user; if the query yields several rows the last
		// one wins, and with no rows the method returns null.
		String user_name = null;
		String sql = "select current_user";//当前用户
		java.sql.ResultSet rs = stm.executeQuery(sql);
		while(rs.next()){
			user_name = rs.getString(1);
		}
		
		return user_name;
	}

	@Override
	public boolean isReadOnly() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "isReadOnly..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return false;
	}
	
	@Override
	public boolean nullsAreSortedHigh() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "nullsAreSortedHigh..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		// Reported as sorted high; the three other null-ordering methods below return false, so
		// exactly one of the four answers is true.
		return true;
	}

	@Override
	public boolean nullsAreSortedLow() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "nullsAreSortedLow..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return false;
	}

	@Override
	public boolean nullsAreSortedAtStart() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "nullsAreSortedAtStart..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return false;
	}

	@Override
	public boolean nullsAreSortedAtEnd() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "nullsAreSortedAtEnd..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return false;
	}

	@Override
	public String getDatabaseProductName() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "getDatabaseProductName..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		// Fixed product name; nothing is asked of the server.
		return "Xugu Cloud";
	}
	
	@Override
	public String getDatabaseProductVersion() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "getDatabaseProductVersion..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		// Fixed text, set independently of getDatabaseMajorVersion and getDatabaseMinorVersion
		// further down, which return 10 and 1; change them together if the reported version must
		// agree.
		return "8.1";
	}
	
	@Override
	public String getDriverName() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "getDriverName..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		// Fixed driver name string, returned as written.
		return "com.pelvovex.cloudejdbc.Driver";
	}

	@Override
	public String getDriverVersion() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "getDriverVersion..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		// Version text is fixed and separate from getDriverMajorVersion and getDriverMinorVersion,
		// which report 3 and 0.
		return "1.0";
	}

	@Override
	public int getDriverMajorVersion(){
		if(debugMode){
			JOptionPane.showMessageDialog(null, "getDriverMajorVersion..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return 3;
	}
	
	@Override
	public int getDriverMinorVersion(){
		if(debugMode){
			JOptionPane.showMessageDialog(null, "getDriverMinorVersion..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return 0;
	}

	@Override
	public boolean usesLocalFiles() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "usesLocalFiles..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		// Both local-file answers are fixed: files are reported as used, but not one file per
		// table.
		return true;
	}
	
	@Override
	public boolean usesLocalFilePerTable() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "usesLocalFilePerTable..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return false;
	}

	/**
	 * The four answers for unquoted identifiers agree with each other: only
	 * storesUpperCaseIdentifiers returns true.
	 */
	@Override
	public boolean supportsMixedCaseIdentifiers() throws SQLException {// 不支持混合大小写标识符
		if(debugMode){
			JOptionPane.showMessageDialog(null, "supportsMixedCaseIdentifiers..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return false;
	}

	@Override
	public boolean storesUpperCaseIdentifiers() throws SQLException {// 以大写体存储SQL标识符
		if(debugMode){
			JOptionPane.showMessageDialog(null, "storesUpperCaseIdentifiers..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return true;
	}

	@Override
	public boolean storesLowerCaseIdentifiers() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "storesLowerCaseIdentifiers..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return false;
	}

	@Override
	public boolean storesMixedCaseIdentifiers() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "storesMixedCaseIdentifiers..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return false;
	}

	/**
	 * For quoted identifiers mixed case is both supported and stored, and neither upper nor lower
	 * case is forced; this pairs with the double-quote string returned by
	 * getIdentifierQuoteString.
	 */
	@Override
	public boolean supportsMixedCaseQuotedIdentifiers() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "supportsMixedCaseQuotedIdentifiers..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return true;
	}
	
	@Override
	public boolean storesUpperCaseQuotedIdentifiers() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "storesUpperCaseQuotedIdentifiers..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return false;
	}

	@Override
	public boolean storesLowerCaseQuotedIdentifiers() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "storesLowerCaseQuotedIdentifiers..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return false;
	}

	@Override
	public boolean storesMixedCaseQuotedIdentifiers() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "storesMixedCaseQuotedIdentifiers..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return true;
	}

	@Override
	public String getIdentifierQuoteString() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "getIdentifierQuoteString..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		// A double quote is the delimiter; getIndexInfo wraps schema and table names in the same
		// character, doubling any embedded quote through escapeIdentifier.
		return "\"";
	}

	//获得实例SQL关键字列表 
	@Override
	public String getSQLKeywords() throws SQLException 
	{
		// Returns one fixed string; entries are separated by commas followed by spaces, tabs or
		// nothing, and the text starts with a space, so callers that split on commas should trim
		// each entry.
		if(debugMode){
			JOptionPane.showMessageDialog(null, "getSQLKeywords..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}	
		return " ABORT,ABOVE,ABSOLUTE,ACCESS,ACCOUNT,ACTION,ADD,AFTER,AGGREGATE,ALL,ALTER,ANALYSE,ANALYZE,AND,ANY,AOVERLAPS,APPEND,ARCHIVELOG,ARE,ARRAY,AS,ASC,AT,AUDIT, AUDITOR,AUTHID,AUTHORIZATION,AUTO,BACKUP,BACKWARD,BADFILE,BCONTAINS,BEFORE, BEGIN,BETWEEN,BINARY,BINTERSECTS,BIT,BLOCK, BLOCKS,\tBODY,\tBOTH,\tBOUND,\tBOVERLAPS,\tBREAK,\tBUFFER_POOL,\tBUILD,\tBULK,\tBWITHIN,\tBY,\tCACHE,\tCALL,\tCASCADE,CASE,\tCAST,\tCATCH,\tCATEGORY,\tCHAIN,\tCHAR,\tCHARACTER,\tCHARACTERISTICS,\tCHECK,\tCHECKPOINT,\tCHUNK,\tCLOSE,\tCLUSTER,\tCOALESCE,COLLATE,\tCOLLECT,\tCOLUMN,\tCOMMENT,\tCOMMIT,\tCOMMITTED,\tCOMPLETE,\t\tCOMPRESS,\tCOMPUTE,\tCONNECT,\tCONSTANT,\tCONSTRAINT,CONSTRAINTS,\tCONSTRUCTOR,\tCONTAINS,\tCONTEXT,\tCONTINUE,\tCOPY,\tCORRESPONDING,\tCREATE,\tCREATEDB,\tCREATEUSER,\tCROSS,\tCROSSES,CUBE,\tCURRENT,\tCURSOR,\tCYCLE,\tDATABASE,\tDATAFILE,\tDATE,\tDATETIME,\tDAY,\tDBA,\tDEALLOCATE,\tDEC,\tDECIMAL,\tDECLARE,\tDECODE,DECRYPT,\tDEFAULT,\tDEFERRABLE,\tDEFERRED,\tDELETE,\tDELIMITED,\tDELIMITERS,\tDEMAND,\tDESC,\tDESCRIBE,\tDETERMINISTIC,\tDIR,\tDISABLE,DISASSEMBLE,\tDISCORDFILE,\tDISJOINT,\tDISTINCT,\tDO,\tDOMAIN,\tDOUBLE,\tDRIVEN,\tDROP,\tEACH,\tELEMENT,\tELSE,\tELSEIF,\tELSIF,\tENABLE,ENCODING,\tENCRYPT,\tENCRYPTOR,\tEND,\tENDCASE,\tENDFOR,\tENDIF,\tENDLOOP,\tEQUALS,\t\tESCAPE,\tEVERY,\tEXCEPT,\tEXCEPTION,\tEXCEPTIONS,EXCLUSIVE,\tEXEC,\tEXECUTE,\tEXISTS,\tEXIT,\tEXPIRE,\tEXPLAIN,\tEXPORT,\tEXTEND,\tEXTERNAL,\tEXTRACT,\tFALSE,\tFAST,\tFETCH,\tFIELD,\tFIELDS,FILTER, FINAL,\tFINALLY,\tFIRST,\tFLOAT,\tFOLLOWING,\tFOR, FORALL,\tFORCE,\tFOREIGN,\tFORWARD,\tFOUND,\tFREELIST,\tFREELISTS,\tFROM,\tFULL,FUNCTION,\tGENERATED,\tGET,\tGLOBAL,\tGOTO,\tGRANT,\tGREATEST,\tGROUP,\tGROUPING,\tGROUPS,\tHANDLER,\tHASH,\tHAVING,\tHEAP,\tHIDE,\tHOTSPOT,HOUR,\tIDENTIFIED,\tIDENTIFIER,\tIDENTITY,\tIF,\tILIKE,\tIMMEDIATE,\tIMPORT,\tIN,\tINCLUDE,\tINCREMENT,\tINDEX,\tINDEXTYPE,\tINDICATOR,\tINDICES,INHERITS,\tINIT,\tINITIAL,\tINITIALLY,\tINITRANS,\tINNER,\tINOUT,\tINSENSITIVE,\tINSERT,\tINSTANTIABLE,\tINSTEAD,\tINTERSECT,\tINTERSECTS,INTERVAL,\tINTO,\tIO,\tIS,\tISNULL,\tISOLATION,\tISOPEN,\tJOB,\tJOIN,\tK,\tKEEP,\tKEY,\tKEYSET,\tLABEL,\tLANGUAGE,\tLAST,\tLEADING,\tLEAST,LEAVE,\tLEFT,\tLEFTOF,\tLENGTH,\tLESS,\t\tLEVEL,\tLEVELS,\tLEXER,\tLIBRARY,\tLIKE,\tLIMIT,\tLINK,\tLIST,\tLISTEN,\tLOAD,\tLOB, \tLOCAL,\tLOCATION,LOCATOR,\tLOCK,\tLOGFILE,\tLOGGING,\tLOGIN,\tLOGOUT,\tLOOP,\tLOVERLAPS,\t\tM,\tMATCH,\tMATERIALIZED,\tMAX,\tMAXEXTENTS,\tMAXSIZE,\tMAXTRANS,MAXVALUE,\tMAXVALUES,\tMEMBER,\tMEMORY,\tMERGE,\tMINEXTENTS,\tMINUS,\tMINUTE,\tMINVALUE,\tMISSING,\tMODE,\tMODIFY,\tMONTH,\tMOVEMENT,\tNAME,\tNAMES,\tNATIONAL,\tNATURAL,\tNCHAR,\tNESTED,\tNEW,\tNEWLINE,\tNEXT,\tNO,\tNOARCHIVELOG,\tNOAUDIT,\tNOCACHE,\tNOCOMPRESS,\tNOCREATEDB,\tNOCREATEUSER,NOCYCLE,\tNODE,\tNOFORCE,\tNOFOUND,\tNOLOGGING,\tNONE,\tNOORDER,\tNOPARALLEL,\tNOT,\tNOTFOUND,\tNOTHING,\tNOTIFY,\tNOTNULL,\tNOVALIDATE,NOWAIT,\tNULL,\tNULLIF,\tNULLS,\tNUMBER,\tNUMERIC,\tNVARCHAR,\tNVARCHAR2,\tNVL,\tNVL2,\tOBJECT,\tOF,\tOFF,\tOFFLINE,\tOFFSET,\t\tOIDINDEX,OIDS,\tOLD,\tON,\tONLINE,\tONLY,\tOPEN,\tOPERATOR,\tOPTION,\tOR,\tORDER,\tORGANIZATION,\tOTHERVALUES,\tOUT,\tOUTER,\tOVER,\tOVERLAPS,\tOWNER,PACKAGE,\tPARALLEL,\tPARAMETERS,\tPARTIAL,\tPARTITION,\tPARTITIONS,\tPASSWORD,\tPCTFREE,\tPCTINCREASE,\tPCTUSED,\tPCTVERSION,\tPERIOD,\tPOLICY,PRAGMA,\tPREBUILT,\tPRECEDING, \tPRECISION,\tPREPARE,\tPRESERVE,\tPRIMARY,\tPRIOR,\tPRIORITY,\tPRIVILEGES,\tPROCEDURAL,\tPROCEDURE,\tPROTECTED,PUBLIC,\tQUERY,\tQUOTA,\tRAISE,\tRANGE,\tRAW,\tREAD,\tREADS,\tREBUILD,\tRECOMPILE,\tRECORD,\tRECORDS,\tRECYCLE,\tREDUCED,\tREF,\tREFERENCES,REFERENCING,\tREFRESH, \tREINDEX,\tRELATIVE,\tRENAME,\tREPEATABLE,\tREPLACE,\tREPLICATION,\tRESOURCE,\tRESTART,\tRESTORE,\tRESTRICT,\tRESULT,RETURN,\tRETURNING,\tREVERSE,\tREVOKE,\tREWRITE,\tRIGHT,\tRIGHTOF,\tROLE,\tROLLBACK,\tROLLUP,\tROVERLAPS,\tROW,\tROWCOUNT,\tROWID,\tROWS,ROWTYPE,\tRULE,\tRUN,\tSAVEPOINT,\tSCHEMA,\tSCROLL,\tSECOND,\tSEGMENT,\tSELECT,\tSELF,\tSEQUENCE,\tSERIALIZABLE,\tSESSION,\tSET,\tSETOF,\tSETS,SHARE,\tSHOW,\tSHUTDOWN,\tSIBLINGS,\tSIZE,\tSLOW,\tSNAPSHOT,\tSOME,\tSPATIAL,\tSPLIT,\tSSO,\tSTANDBY,\tSTART,\tSTATEMENT,\tSTATIC,\tSTATISTICS,STEP,\tSTOP,\tSTORAGE,\tSTORE,\tSTREAM,\tSUBPARTITION,\tSUBPARTITIONS,\tSUBTYPE,\tSUCCESSFUL,\tSYNONYM,\tSYSTEM,\tTABLE,\tTABLESPACE,\t\tTEMP,\tTEMPLATE,TEMPORARY,\tTERMINATED,\tTHAN,\tTHEN,\tTHROW,\tTIME,\tTIMESTAMP,\tTO,\tTOP,\tTOPOVERLAPS, TOUCHES, TRACE, TRAILING,\tTRAN,\tTRANSACTION,\tTRIGGER,\tTRUE,TRUNCATE,\tTRUSTED,\tTRY,\tTYPE,\tUNBOUNDED,\tUNDER,\tUNDO,\tUNIFORM,\tUNION,\tUNIQUE,\tUNLIMITED,\tUNLISTEN,\tUNLOCK,\tUNPROTECTED,\tUNTIL,\tUOVERLAPS,UPDATE,\tUSE,\tUSER,\tUSING,\tVACUUM,\tVALID,\tVALIDATE,\tVALUE,\tVALUES,\tVARCHAR,\tVARCHAR2,\tVARRAY,\tVARYING,\tVERBOSE,\tVERSION,\tVIEW,\tVOCABLE,WAIT,\tWHEN,\tWHENEVER,\tWHERE,\tWHILE,\tWITH,\tWITHIN, \tWITHOUT,\tWORK,\tWRITE,\tXML,\tYEAR,\tZONE";		
	}
	

	@Override
	public String getNumericFunctions() throws SQLException {// 以逗号分隔的数字函数列表
		if(debugMode){
			JOptionPane.showMessageDialog(null, "getNumericFunctions..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}	
		// wm_concat with distinct folds the names of every method whose parameter list mentions
		// DOUBLE into one comma-joined value, so the query yields a single row.
		String sql="select wm_concat(distinct name) from all_methods where params like '%DOUBLE%' ";
		java.sql.ResultSet rs=stm.executeQuery(sql);
		// The single aggregate row is read without checking the return of next(); its one column
		// is the whole list.
		rs.next();
		return rs.getString(1);
	}

	@Override
	public String getStringFunctions() throws SQLException {// 以逗号分隔的字符串函数列表
		if(debugMode){
			JOptionPane.showMessageDialog(null, "getStringFunctions..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		// Equality rather than like: only methods whose parameter list is exactly CHAR are
		// counted, so functions with several parameters are left out.
		String sql="select wm_concat(distinct name) from all_methods where params='CHAR'";
		java.sql.ResultSet rs=stm.executeQuery(sql);
		rs.next();
		return rs.getString(1);
	}

	@Override
	public String getSystemFunctions() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "getSystemFunctions..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		// No filter: every method name in all_methods is reported as a system function, including
		// those also listed by the numeric, string and date methods.
		String sql="select wm_concat(distinct name) from all_methods";
		java.sql.ResultSet rs=stm.executeQuery(sql);
		rs.next();
		return rs.getString(1);
	}

	@Override
	public String getTimeDateFunctions() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "getTimeDateFunctions..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		// Keeps methods that both return DATE, DATETIME or TIME and mention a date or time type
		// among their parameters.
		String sql="select wm_concat(distinct name) from all_methods where ret_type in('DATE','DATETIME','TIME') and (params like '%DATE%' or params like '%TIME%' or params like '%DATETIEM%')";
		java.sql.ResultSet rs=stm.executeQuery(sql);
		rs.next();
		return rs.getString(1);
	}

	@Override
	public String getSearchStringEscape() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "getSearchStringEscape..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		// The returned string is one backslash character; the Java literal doubles it.
		return "\\";
	}

	@Override
	public String getExtraNameCharacters() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "getExtraNameCharacters..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		// null, not an empty string, is returned when asked for extra name characters.
		return null;
	}

	@Override
	public boolean supportsAlterTableWithAddColumn() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "supportsAlterTableWithAddColumn..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return false;
	}

	@Override
	public boolean supportsAlterTableWithDropColumn() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "supportsAlterTableWithDropColumn..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return false;
	}

	@Override
	public boolean supportsColumnAliasing() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "supportsColumnAliasing..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return true;
	}

	@Override
	public boolean nullPlusNonNullIsNull() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "nullPlusNonNullIsNull..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return true;
	}

	@Override
	public boolean supportsConvert() throws SQLException {// 支持基本SQL类型间的转换
		if(debugMode){
			JOptionPane.showMessageDialog(null, "supportsConvert..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return true;
	}

	/**
	 * Ignores both type codes and claims every conversion, matching the no-argument
	 * supportsConvert above.
	 */
	@Override
	public boolean supportsConvert(int fromType, int toType) throws SQLException {// 支持基本SQL类型间的转换
		if(debugMode){
			JOptionPane.showMessageDialog(null, "supportsConvert..sss... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return true;
	}

	/**
	 * The grammar answers from here to supportsLimitedOuterJoins are all fixed true except
	 * supportsLikeEscapeClause and supportsIntegrityEnhancementFacility, which return false.
	 */
	@Override
	public boolean supportsTableCorrelationNames() throws SQLException {// 支持表相关名称
		if(debugMode){
			JOptionPane.showMessageDialog(null, "supportsTableCorrelationNames..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return true;
	}

	@Override
	public boolean supportsDifferentTableCorrelationNames() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "supportsDifferentTableCorrelationNames..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return true;
	}

	@Override
	public boolean supportsExpressionsInOrderBy() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "supportsExpressionsInOrderBy..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return true;
	}

	@Override
	public boolean supportsOrderByUnrelated() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "supportsOrderByUnrelated..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return true;
	}

	@Override
	public boolean supportsGroupBy() throws SQLException {// 支持GROUP BY子句
		if(debugMode){
			JOptionPane.showMessageDialog(null, "supportsGroupBy..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return true;
	}

	@Override
	public boolean supportsGroupByUnrelated() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "supportsGroupByUnrelated..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return true;
	}

	@Override
	public boolean supportsGroupByBeyondSelect() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "supportsGroupByBeyondSelect..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return true;
	}

	@Override
	public boolean supportsLikeEscapeClause() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "supportsLikeEscapeClause..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return false;
	}

	@Override
	public boolean supportsMultipleResultSets() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "supportsMultipleResultSets..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return true;
	}

	@Override
	public boolean supportsMultipleTransactions() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "supportsMultipleTransactions..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return true;
	}

	@Override
	public boolean supportsNonNullableColumns() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "supportsNonNullableColumns..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return true;
	}

	/**
	 * All three ODBC grammar levels and all three ANSI-92 levels are answered true without any
	 * server check.
	 */
	@Override
	public boolean supportsMinimumSQLGrammar() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "supportsMinimumSQLGrammar..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return true;
	}

	@Override
	public boolean supportsCoreSQLGrammar() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "supportsCoreSQLGrammar..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return true;
	}

	@Override
	public boolean supportsExtendedSQLGrammar() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "supportsExtendedSQLGrammar..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return true;
	}

	@Override
	public boolean supportsANSI92EntryLevelSQL() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "supportsANSI92EntryLevelSQL..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return true;
	}

	@Override
	public boolean supportsANSI92IntermediateSQL() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "supportsANSI92IntermediateSQL..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return true;
	}

	@Override
	public boolean supportsANSI92FullSQL() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "supportsANSI92FullSQL..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return true;
	}

	@Override
	public boolean supportsIntegrityEnhancementFacility() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "supportsIntegrityEnhancementFacility..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return false;
	}

	@Override
	public boolean supportsOuterJoins() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "supportsOuterJoins..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return true;
	}

	@Override
	public boolean supportsFullOuterJoins() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "supportsFullOuterJoins..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return true;
	}

	@Override
	public boolean supportsLimitedOuterJoins() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "supportsLimitedOuterJoins..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return true;
	}

	/**
	 * SCHEMA, PROCEDURE and DATABASE are fixed words for tools to show users; no query in this
	 * class reads them.
	 */
	@Override
	public String getSchemaTerm() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "getSchemaTerm..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return "SCHEMA";
	}

	@Override
	public String getProcedureTerm() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "getProcedureTerm..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return "PROCEDURE";
	}

	@Override
	public String getCatalogTerm() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "getCatalogTerm..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return "DATABASE";
	}

	/**
	 * false tells callers the catalog name is not placed first in a qualified name, and
	 * getCatalogSeparator below gives a dot.
	 */
	@Override
	public boolean isCatalogAtStart() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "isCatalogAtStart..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return false;
	}

	@Override
	public String getCatalogSeparator() throws SQLException {//目录名和表名之间的分隔符是'.'
		if(debugMode){
			JOptionPane.showMessageDialog(null, "getCatalogSeparator..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return ".";
	}

	/**
	 * Schemas are reported usable in data manipulation, table, index and privilege definitions but
	 * not in procedure calls, while every supportsCatalogsIn answer below is false, in line with
	 * getRealCatalog ignoring the catalog argument.
	 */
	@Override
	public boolean supportsSchemasInDataManipulation() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "supportsSchemasInDataManipulation..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return true;
	}

	@Override
	public boolean supportsSchemasInProcedureCalls() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "supportsSchemasInProcedureCalls..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return false; 
	}

	@Override
	public boolean supportsSchemasInTableDefinitions() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "supportsSchemasInTableDefinitions..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return true;
	}

	@Override
	public boolean supportsSchemasInIndexDefinitions() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "supportsSchemasInIndexDefinitions..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return true;
	}

	@Override
	public boolean supportsSchemasInPrivilegeDefinitions() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "supportsSchemasInPrivilegeDefinitions..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return true;
	}

	@Override
	public boolean supportsCatalogsInDataManipulation() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "supportsCatalogsInDataManipulation..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return false;
	}

	@Override
	public boolean supportsCatalogsInProcedureCalls() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "supportsCatalogsInProcedureCalls..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return false;
	}

	@Override
	public boolean supportsCatalogsInTableDefinitions() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "supportsCatalogsInTableDefinitions..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return false;
	}

	@Override
	public boolean supportsCatalogsInIndexDefinitions() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "supportsCatalogsInIndexDefinitions..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return false;
	}

	@Override
	public boolean supportsCatalogsInPrivilegeDefinitions() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "supportsCatalogsInPrivilegeDefinitions..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return false;
	}

	/**
	 * Positioned update, positioned delete and SELECT FOR UPDATE are all reported as supported
	 * without asking the server.
	 */
	@Override
	public boolean supportsPositionedDelete() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "supportsPositionedDelete..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return true;
	}

	@Override
	public boolean supportsPositionedUpdate() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "supportsPositionedUpdate..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return true;
	}

	@Override
	public boolean supportsSelectForUpdate() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "supportsSelectForUpdate..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return true;
	}

	@Override
	public boolean supportsStoredProcedures() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "supportsStoredProcedures  ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return false;
	}

	/**
	 * All subquery forms and both UNION forms are reported supported.
	 */
	@Override
	public boolean supportsSubqueriesInComparisons() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "supportsSubqueriesInComparisons..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return true;
	}

	@Override
	public boolean supportsSubqueriesInExists() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "supportsSubqueriesInExists..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return true;
	}

	@Override
	public boolean supportsSubqueriesInIns() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "supportsSubqueriesInIns..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return true;
	}

	@Override
	public boolean supportsSubqueriesInQuantifieds() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "supportsSubqueriesInQuantifieds..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return true;
	}

	@Override
	public boolean supportsCorrelatedSubqueries() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "supportsCorrelatedSubqueries..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return true;
	}

	@Override
	public boolean supportsUnion() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "supportsUnion..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return true;
	}

	@Override
	public boolean supportsUnionAll() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "supportsUnionAll..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return true;
	}

	/**
	 * Cursors and statements are reported to stay open across both commit and rollback, in line
	 * with getResultSetHoldability returning HOLD_CURSORS_OVER_COMMIT.
	 */
	@Override
	public boolean supportsOpenCursorsAcrossCommit() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "supportsOpenCursorsAcrossCommit..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return true;
	}

	@Override
	public boolean supportsOpenCursorsAcrossRollback() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "supportsOpenCursorsAcrossRollback..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return true;
	}

	@Override
	public boolean supportsOpenStatementsAcrossCommit() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "supportsOpenStatementsAcrossCommit..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return true;
	}

	@Override
	public boolean supportsOpenStatementsAcrossRollback() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "supportsOpenStatementsAcrossRollback..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return true;
	}

	//二进制文字的最大字节数
	@Override
	public int getMaxBinaryLiteralLength() throws SQLException {
		// Fixed 512; none of the size limits from here on is read from the server.
		if(debugMode){
			JOptionPane.showMessageDialog(null, "getMaxBinaryLiteralLength..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return 512;
	}

	@Override
	public int getMaxCharLiteralLength() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "getMaxCharLiteralLength..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return 64;
	}

	//列名最大字节数
	@Override
	public int getMaxColumnNameLength() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "getMaxColumnNameLength..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		// 64 is also returned for cursor, schema, procedure, catalog, table and user names; change
		// them together if the server limit differs.
		return 64;
	}

	//取表中列的最大数
	@Override
	public int getMaxColumnsInGroupBy() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "getMaxColumnsInGroupBy..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		// Delegates to getMaxColumnsInTable, so the GROUP BY, ORDER BY and SELECT limits all
		// follow its 1024.
		return getMaxColumnsInTable();
	}

	@Override
	public int getMaxColumnsInIndex() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "getMaxColumnsInIndex..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return 32;
	}

	@Override
	public int getMaxColumnsInOrderBy() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "getMaxColumnsInOrderBy..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return getMaxColumnsInTable();
	}

	@Override
	public int getMaxColumnsInSelect() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "getMaxColumnsInSelect..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return getMaxColumnsInTable();
	}
	
	@Override
	public int getMaxColumnsInTable() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "getMaxColumnsInTable..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return 1024;
	}

	@Override
	public int getMaxConnections() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "getMaxConnections..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		// 0 is the JDBC value for no known limit, also returned by getMaxRowSize and
		// getMaxStatements.
		return 0;
	}

	@Override
	public int getMaxCursorNameLength() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "getMaxCursorNameLength..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return 64;
	}

	@Override
	public int getMaxIndexLength() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "getMaxIndexLength..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return 1024;
	}

	@Override
	public int getMaxSchemaNameLength() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "getMaxSchemaNameLength..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return 64;
	}

	@Override
	public int getMaxProcedureNameLength() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "getMaxProcedureNameLength..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return 64;
	}

	@Override
	public int getMaxCatalogNameLength() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "getMaxCatalogNameLength..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return 64;
	}

	@Override
	public int getMaxRowSize() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "getMaxRowSize..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return 0;
	}

	@Override
	public boolean doesMaxRowSizeIncludeBlobs() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "doesMaxRowSizeIncludeBlobs..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return true;
	}

	@Override
	public int getMaxStatementLength() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "getMaxStatementLength..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		// 65536 is the fixed statement length answer.
		return 65536;
	}

	@Override
	public int getMaxStatements() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "getMaxStatements..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return 0;
	}

	@Override
	public int getMaxTableNameLength() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "getMaxTableNameLength..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return 64;
	}

	@Override
	public int getMaxTablesInSelect() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "getMaxTablesInSelect..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return 32;
	}

	@Override
	public int getMaxUserNameLength() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "getMaxUserNameLength..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return 64;
	}

	@Override
	public int getDefaultTransactionIsolation() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "getDefaultTransactionIsolation..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		// Returns the connection's isolation level at the time of the call, not a server default,
		// so the answer changes after the caller uses setTransactionIsolation.
		return connection.getTransactionIsolation();
	}

	@Override
	public boolean supportsTransactions() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "supportsTransactions..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return true;
	}

	@Override
	public boolean supportsTransactionIsolationLevel(int level) throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "supportsTransactionIsolationLevel..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		// Only READ_COMMITTED and SERIALIZABLE pass; READ_UNCOMMITTED, REPEATABLE_READ, NONE or
		// any unknown number give false.
		if(level != java.sql.Connection.TRANSACTION_READ_COMMITTED && level != java.sql.Connection.TRANSACTION_SERIALIZABLE)
			return false;
		
		return true;
	}

	/**
	 * Transactions are reported as covering data manipulation only, with data definition
	 * committing the open transaction rather than being ignored; these four answers should stay
	 * consistent with each other.
	 */
	@Override
	public boolean supportsDataDefinitionAndDataManipulationTransactions() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "supportsDataDefinitionAndDataManipulationTransactions..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return false;
	}

	@Override
	public boolean supportsDataManipulationTransactionsOnly() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "supportsDataManipulationTransactionsOnly..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return true;
	}
	
	@Override
	public boolean dataDefinitionCausesTransactionCommit() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "dataDefinitionCausesTransactionCommit..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return true;
	}

	@Override
	public boolean dataDefinitionIgnoredInTransactions() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "dataDefinitionIgnoredInTransactions..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return false;
	}

	@Override
	public java.sql.ResultSet getProcedures(String catalog, String schemaPattern,String procedureNamePattern) throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null,"getProcedures:procedureNamePattern  "+procedureNamePattern, "aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		// Lists entries of all_procedures that have no return type, ordered by catalog, schema and
		// name; the catalog column is always curr_db.
		java.sql.ResultSet rs =null;
		String sql = null;
		String real_catalog = getRealCatalog(catalog);
		// Returns either one quoted schema name or the cached list of all schemas, ready to drop
		// inside in(...).
		String real_schema = getRealSchemas(real_catalog,schemaPattern);
		
		if (procedureNamePattern == null) {
			procedureNamePattern = "%";
		}
		// Quote-doubling only; % and _ keep their like meaning, so a name containing them matches
		// more than itself.
		procedureNamePattern = escapeLiteral(procedureNamePattern);
		
		// The HOLD_ columns are the four-letter text null, not SQL NULL, and PROCEDURE_TYPE is
		// procedureNoResult turned into a quoted string; the length(ret_type) is null test keeps
		// entries without a return type, the ones getFunctions leaves out.
		sql = "select '"+real_catalog+"' as PROCEDURE_CAT," +
		                "s.schema_name as PROCEDURE_SCHEM," +
		                "p.proc_name as PROCEDURE_NAME," +
		                "'null' as HOLD_1," +
		                "'null' as HOLD_2," +
		                "'null' as HOLD_3," +
		                "p.comments as REMARKS," +
		                "'"+DatabaseMetaData.procedureNoResult+"' as PROCEDURE_TYPE," +
		                "p.proc_name as SPECIFIC_NAME from all_procedures p,all_schemas s where p.schema_id = s.schema_id and s.schema_name in("+real_schema+")" +
		                " and p.proc_name like '"+procedureNamePattern+"' and length(ret_type) is null order by PROCEDURE_CAT,PROCEDURE_SCHEM,PROCEDURE_NAME";
		// Runs on the shared stm; the caller gets the server's result directly.
		rs = stm.executeQuery(sql);
		return rs;
	}

	//获取存储过程参数信息记录
	@Override
	public java.sql.ResultSet getProcedureColumns(String catalog, String schemaPattern,String procedureNamePattern, String columnNamePattern) throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "getProcedureColumns..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		// Returns null rather than an empty result set, so callers must check before iterating.
		return null;
	}

	//返回数据库中的表、视图、同义词、存储过程和函数
	@Override
	public java.sql.ResultSet getTables(String catalog,String schemaPattern,String tableNamePattern,String[] types) throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "getTables..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		// Opens its own statement from the connection for the final query; the local stm shadows
		// the shared field for the rest of this method.
		java.sql.Connection conn = null;
		java.sql.ResultSet rs = null;
		conn = connection;
		java.sql.Statement stm = conn.createStatement();
		String real_catalog = getRealCatalog(catalog);
		// catalog is passed on unchanged here, but getRealSchemas only forwards it to getSchemas,
		// which does not read it.
		String real_schema = getRealSchemas(catalog,schemaPattern);
		
		if (tableNamePattern == null) {
			tableNamePattern = "%";
		}
		tableNamePattern = escapeLiteral(tableNamePattern);
		String sql1 = "select distinct 'null' as TABLE_CAT,'null' as  TABLE_SCHEM," +
		             "TABLE_NAME as TABLE_NAME,'SYSTEM TABLE' as TABLE_TYPE,'null' as REMARKS," +
		             "'null' as TYPE_CAT,'null' as TYPE_SCHEM,'null' as TYPE_NAME," +
		             "'null' as SELF_REFERENCING_COL_NAME,'null' as REF_GENERATION" +
		             " from SYSDBA.SYS_SYSTEM_TABLES";		               						
		// Every column of the ALIAS sub-query is a constant and its filter compares table_name
		// with a fixed string; it is used only when ALIAS is asked for explicitly.
		String sql5 = "select distinct 'null' as TABLE_CAT,'null' as  TABLE_SCHEM," +
		             "'null' as TABLE_NAME,'ALIAS' as TABLE_TYPE,'null' as REMARKS," +
		             "'null' as TYPE_CAT,'null' as TYPE_SCHEM,'null' as TYPE_NAME," +
		             "'null' as SELF_REFERENCING_COL_NAME,'null' as REF_GENERATION from ALL_TABLES where table_name='//'";
		String sql2 = "";
		String sql3 = "";
		String sql4 = "";
		String sql6 = "";
		String sql7 = "";
		String sql8 = "";
		
		// Ordinary tables are rows with temp_type 0 and global temporary tables rows with
		// temp_type 2; other temp_type values appear under neither type.
		sql2 = "select '"+real_catalog+"' as TABLE_CAT,s.schema_name as TABLE_SCHEM," +
			   "t.table_name as TABLE_NAME,'TABLE' as TABLE_TYPE, 'null' as REMARKS," +
			   "'null' as TYPE_CAT,'null' as TYPE_SCHEM," +
			   "'null' as TYPE_NAME,'null' as SELF_REFERENCING_COL_NAME,'null' as REF_GENERATION " +
			   "from all_tables t,all_schemas s " +
			   "where t.schema_id = s.schema_id and t.table_name like '"+tableNamePattern+"' " +
			   "and s.schema_name in("+real_schema+")" +
			   " and t.temp_type=0";
		
		sql3 = "select '"+real_catalog+"' as TABLE_CAT,s.schema_name as TABLE_SCHEM," +
			   "t.table_name as TABLE_NAME,'GLOBAL TEMPORARY' as TABLE_TYPE, 'null' as REMARKS," +
			   "'null' as TYPE_CAT,'null' as TYPE_SCHEM," +
			   "'null' as TYPE_NAME,'null' as SELF_REFERENCING_COL_NAME,'null' as REF_GENERATION " +
			   "from all_tables t,all_schemas s " +
			   "where t.schema_id = s.schema_id and t.table_name like '"+tableNamePattern+"' " +
			   "and s.schema_name in("+real_schema+")" +
			   " and t.temp_type=2";
		
		// Views carry their definition text in REMARKS instead of the text null.
		sql4 = "select '"+real_catalog+"' as TABLE_CAT,s.schema_name as TABLE_SCHEM," +
		   "v.view_name as TABLE_NAME,'VIEW' as TABLE_TYPE, v.define as REMARKS," +
		   "'null' as TYPE_CAT,'null' as TYPE_SCHEM," +
		   "'null' as TYPE_NAME,'null' as SELF_REFERENCING_COL_NAME,'null' as REF_GENERATION " +
		   "from all_views v,all_schemas s " +
		   "where v.schema_id = s.schema_id and v.view_name like '"+tableNamePattern+"' " +
		   "and s.schema_name in("+real_schema+")";
		
		sql6 = "select '"+real_catalog+"' as TABLE_CAT,s.schema_name as TABLE_SCHEM," +
		   "n.syno_name as TABLE_NAME,'SYNONYM' as TABLE_TYPE,'null' as REMARKS," +
		   "'null' as TYPE_CAT,'null' as TYPE_SCHEM," +
		   "'null' as TYPE_NAME,'null' as SELF_REFERENCING_COL_NAME,'null' as REF_GENERATION " +
		   "from all_synonyms n,all_schemas s " +
		   "where n.schema_id = s.schema_id and n.syno_name like '"+tableNamePattern+"' " +
		   "and s.schema_name in("+real_schema+")";
		// Procedures and functions are told apart by whether ret_type is null, the same rule
		// getProcedures and getFunctions use.
		sql7 = "select '"+real_catalog+"' as TABLE_CAT,s.schema_name as TABLE_SCHEM," +
		   "p.proc_name as TABLE_NAME,'PROCEDURE' as TABLE_TYPE, p.define as REMARKS," +
		   "'null' as TYPE_CAT,'null' as TYPE_SCHEM," +
		   "'null' as TYPE_NAME,'null' as SELF_REFERENCING_COL_NAME,'null' as REF_GENERATION " +
		   "from all_procedures p,all_schemas s " +
		   "where p.schema_id = s.schema_id" +
		   " and s.schema_name in("+real_schema+")" +
		   " and p.proc_name like '"+tableNamePattern+"'" +
		   " and p.ret_type isnull";
		
		sql8 = "select '"+real_catalog+"' as TABLE_CAT,s.schema_name as TABLE_SCHEM," +
		   "p.proc_name as TABLE_NAME,'FUNCTION' as TABLE_TYPE, p.define as REMARKS," +
		   "'null' as TYPE_CAT,'null' as TYPE_SCHEM," +
		   "'null' as TYPE_NAME,'null' as SELF_REFERENCING_COL_NAME,'null' as REF_GENERATION " +
		   "from all_procedures p,all_schemas s " +
		   "where p.schema_id = s.schema_id" +
		   " and s.schema_name in("+real_schema+") and p.ret_type notnull" +
		   " and p.proc_name like '"+tableNamePattern+"'";
		
		String temp_type = null;
		String total_sql = "";
		// With no types array the six non-alias sub-queries are joined with union, which also
		// drops duplicate rows, and sorted by type first.
		if(types == null){
			total_sql = sql2 + " union "+ sql3 + " union "+ sql4 +
					           " union "+ sql6 + " union "+ sql7 +" union "+ sql8 +
					" order by TABLE_TYPE,TABLE_CAT,TABLE_SCHEM ,TABLE_NAME";
		}else{
			// A union separator is added only between recognised sub-queries; a type listed twice
			// adds its sub-query twice, and when nothing is recognised, or the array is empty, a
			// table query that matches no row is run instead.
			for(int i=0;i<types.length;i++){
				temp_type = types[i];
				// Names are matched ignoring case, so table and TABLE both pick sql2.
				if(temp_type.equalsIgnoreCase("TABLE")){
					total_sql = appendUnion(total_sql, sql2);
				}
				if(temp_type.equalsIgnoreCase("GLOBAL TEMPORARY")){
					total_sql = appendUnion(total_sql, sql3);
				}
				if(temp_type.equalsIgnoreCase("VIEW")){
					total_sql = appendUnion(total_sql, sql4);
				}
				if(temp_type.equalsIgnoreCase("ALIAS")){
					total_sql = appendUnion(total_sql, sql5);
				}
				if(temp_type.equalsIgnoreCase("SYNONYM")){
					total_sql = appendUnion(total_sql, sql6);
				}
				if(temp_type.equalsIgnoreCase("PROCEDURE")){
					total_sql = appendUnion(total_sql, sql7);
				}
				if(temp_type.equalsIgnoreCase("FUNCTION")){
					total_sql = appendUnion(total_sql, sql8);
				}
				// The order by clause is appended once, after the last element, if a sub-query was added.
				if(i == (types.length -1) && total_sql.length() != 0){
					total_sql = total_sql +" order by TABLE_TYPE,TABLE_CAT,TABLE_SCHEM ,TABLE_NAME"; 
				}		
			}
		}
		if(total_sql.length() == 0){
			total_sql = sql2 + " and 1=0";
		}
		rs = stm.executeQuery(total_sql);
		return rs;
	}
	
	//获取schema信息记录
	@Override
	public java.sql.ResultSet getSchemas() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "getSchemas..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		java.sql.ResultSet rs = null;		
		// Lists every schema, labelling each with curr_db; the columns come out as TABLE_SCHEM
		// then TABLE_CATALOG.
		String sql = "select schema_name as TABLE_SCHEM,'"+curr_db+"' as TABLE_CATALOG from all_schemas " +
				     "order by TABLE_CATALOG,TABLE_SCHEM";
		rs = stm.executeQuery(sql);
		
		return rs;
	}

	@Override
	public java.sql.ResultSet getCatalogs() throws SQLException {// 获得所有数据库名称
		if(debugMode){
			JOptionPane.showMessageDialog(null, "getCatalogs..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		// Every database in ALL_DATABASES is listed, although every other method here only ever
		// queries curr_db.
		java.sql.ResultSet rs = stm.executeQuery("select db_name as TABLE_CAT from ALL_DATABASES");
		return rs;
	}

	@Override
	public java.sql.ResultSet getTableTypes() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null,"getTableTypes()","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		Vector typelist=new Vector();
		// Seven fixed type names; SYSTEM TABLE is offered here though getTables has no branch for
		// it, and ALIAS, which getTables does handle, is not offered.
		String[] tabTypes={"TABLE","VIEW","GLOBAL TEMPORARY","PROCEDURE","SYNONYM","SYSTEM TABLE","FUNCTION"};
		
		RowData rd=new RowData(typelist);
		Field[] field=new Field[1];
		// A single column named TABLE_TYPE; rows are added in array order and not sorted.
		field[0]=new Field("TABLE_TYPE",30, 20, DatabaseMetaData.typeNoNulls,curr_db);
		// The driver ResultSet is built over a fresh statement from the connection rather than the
		// shared stm; the statement is closed once the rows are added.
		Statement typeStm=(Statement)connection.createStatement();
		ResultSet rs=new ResultSet((Connection)connection, typeStm, curr_db, field, rd,null);
		byte[][] rowBytes=null;
		try{
			for(int i=0;i<tabTypes.length;i++){
				rowBytes=new byte[1][];
				// Each row is one column holding the name's bytes in the platform default charset.
				rowBytes[0]=tabTypes[i].getBytes();
				rs.addRow(rowBytes);	
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		// Called after the last row, as in every method here that builds rows itself; an addRow
		// failure above is printed and the remaining names are skipped.
		rs.setRsIsOver(true);
		typelist=null;
		rd=null;
		field=null;
		typeStm.close();
		return rs;
	}


	//获取表列或视图列的信息
	@Override
	public java.sql.ResultSet getColumns(String catalog,String schemaPattern,String tableNamePattern,String columnNamePattern) throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "getColumns..... "+columnNamePattern,"aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		// Returns column descriptions for either the matching tables or the matching views; which
		// of the two is decided once for the whole call by getTableRealType.
		if (tableNamePattern == null) {
			tableNamePattern = "%";
		}
		tableNamePattern = escapeLiteral(tableNamePattern);
		String table_type = "";
		
		java.sql.ResultSet rs = null;
		String real_catalog = getRealCatalog(catalog);
		String real_schema = getRealSchemas(catalog,schemaPattern);
		
		String sql="";
		
		if (columnNamePattern == null) {				
			columnNamePattern = "%";
		}
		columnNamePattern = escapeLiteral(columnNamePattern);

		// The decision matches the escaped pattern against table names with like, so the table
		// query runs when any table matches; a failed lookup throws its error.
		table_type = getTableRealType(stm,tableNamePattern,real_schema);
		
		//3xxx为虚谷扩展的类型编码
		if(table_type.equalsIgnoreCase("table")){
			// DATA_TYPE maps each server type name to a java.sql.Types code, CHAR splitting into
			// CHAR or VARCHAR on the VARYING flag, and an unlisted type gives null. For NUMERIC,
			// COLUMN_SIZE is scale/65536 and DECIMAL_DIGITS mod(scale,65536): a stored scale of
			// 655362 gives 10 and 2. CHAR and VARCHAR report scale itself, every other type 32.
			// ORDINAL_POSITION is col_no + 1, so col_no 0 becomes 1.
			sql = "select '"+real_catalog+"' as TABLE_CAT,s.schema_name as TABLE_SCHEM,t.table_name as TABLE_NAME," +
	    			"a.col_name as COLUMN_NAME," +
	    			"(case  "+
	    				"when a.type_name='BOOLEAN' then '"+ Types.BOOLEAN +"' "+
	    				"when a.type_name='CHAR' AND \"VARYING\"='F' then '"+ Types.CHAR +"' "+
	    				"when a.type_name='CHAR' AND \"VARYING\"='T' then '"+ Types.VARCHAR+"' "+
	    				"when a.type_name='TINYINT' then '"+Types.TINYINT+"' " +
	    				"when a.type_name='SMALLINT' then '"+Types.SMALLINT+"' " +
	    				"when a.type_name='INTEGER' then '"+Types.INTEGER+"' " +
	    				"when a.type_name='BIGINT' then '"+Types.BIGINT+"' " +
	    				"when a.type_name='FLOAT' then '"+Types.FLOAT+"' " +
	    				"when a.type_name='DOUBLE' then '"+Types.DOUBLE+"' " +
	    				"when a.type_name='NUMERIC' then '"+Types.NUMERIC+"' " +
	    				"when a.type_name='DATE' then '"+Types.DATE+"' " +
	    				"when a.type_name='TIME' then '"+Types.TIME+"' " +
	    				"when a.type_name='TIME WITH TIME ZONE' then '3200' " +
	    				"when a.type_name='DATETIME' then '"+Types.TIMESTAMP+"' " +
	    				"when a.type_name='TIMESTAMP' then '"+Types.TIMESTAMP+"' " +
	    				"when a.type_name='TIMESTAMP WITH TIME ZONE' then '3100' " +
	    				"when a.type_name='INTERVAL DAY TO SECOND' then '3010' " +
	    				"when a.type_name='INTERVAL YEAR TO MONTH' then '3007' " +
	    				"when a.type_name='INTERVAL DAY TO HOUR' then '3008' " +
	    				"when a.type_name='INTERVAL DAY TO MINUTE' then '3009' " +
	    				"when a.type_name='INTERVAL HOUR TO MINUTE' then '3011' " +
	    				"when a.type_name='INTERVAL HOUR TO SECOND' then '3012' " +
	    				"when a.type_name='INTERVAL MINUTE TO SECOND' then '3013' " +
	    				"when a.type_name='INTERVAL DAY' then '3003' " +
	    				"when a.type_name='INTERVAL HOUR' then '3004' " +
	    				"when a.type_name='INTERVAL MINUTE' then '3005' " +
	    				"when a.type_name='INTERVAL SECOND' then '3006' " +
	    				"when a.type_name='INTERVAL MONTH' then '3002' " +
	    				"when a.type_name='INTERVAL YEAR' then '3001' " +
	    				"when a.type_name='BINARY' then '"+Types.BINARY+"' " +
	    				"when a.type_name='BLOB' then '"+Types.BLOB+"' " +
	    				"when a.type_name='IMAGE' then '3500' " +
	    				"when a.type_name='CLOB' then '"+Types.CLOB+"' " +
	    			"end)::integer as DATA_TYPE,"+
	    			"case when(a.type_name='CHAR' and \"VARYING\"='T') then 'VARCHAR' when(a.type_name='CHAR' and \"VARYING\"='F') then 'CHAR' else a.type_name end as TYPE_NAME," +
	    			"(case a.type_name when 'CHAR' then a.scale when 'VARCHAR' then a.scale when 'NUMERIC' then a.scale/65536 else 32 end)::integer as COLUMN_SIZE," +
	    			"'null' as BUFFER_LENGTH," +
	    			"(case a.type_name when 'NUMERIC' then mod(a.scale,65536) end)::integer as DECIMAL_DIGITS," +
	    			"(case a.type_name when 'FLOAT' then 2 when 'DOUBLE' then 2 when 'NUMERIC' then 10 end)::integer as NUM_PREC_RADIX," +
	    			"(case a.not_null when 'T' then '"+DatabaseMetaData.columnNoNulls+"' else '"+DatabaseMetaData.columnNullable+"' end)::integer as NULLABLE," +
	    			"a.comments as REMARKS,"+
	    			"a.def_val as COLUMN_DEF," +
	    			"'null' as SQL_DATA_TYPE," +
	    			"'null' as SQL_DATETIME_SUB," +
	    			"(case a.type_name when 'CHAR' then a.scale when 'VARCHAR' then a.scale else 32 end)::integer as CHAR_OCTET_LENGTH," +
	    			"(a.col_no+1)::integer as ORDINAL_POSITION," +
	    			"(case a.not_null when 'T' then 'NO' else 'YES' end) as IS_NULLABLE," +
	    			"'null' as SCOPE_CATLOG," +
	    			"'null' as SCOPE_SCHEMA," +
	    			"'null' as SCOPE_TABLE," +
	    			"'null' as SOURCE_DATA_TYPE," +
	    			"(case a.is_serial when 'T' then 'YES' else 'NO' end) as IS_AUTOINCREMENT " +
	    		    "from (all_tables t inner join all_schemas s on t.schema_id=s.schema_id) inner join all_columns a on a.table_id=t.table_id " +
	    		    "where "+
	    			" t.table_name like '"+tableNamePattern+"' and s.schema_name in("+real_schema+")"+
	    			" and a.col_name like '"+columnNamePattern+"'";
	    			
			// NULLABLE comes from not_null ('T' gives columnNoNulls, anything else
			// columnNullable), IS_NULLABLE and IS_AUTOINCREMENT are YES or NO text, and the 'null'
			// columns hold the four-letter text null rather than SQL NULL; rows come out by table
			// and then column position.
			rs = stm.executeQuery(sql+" order by TABLE_CAT,TABLE_SCHEM,TABLE_NAME,ORDINAL_POSITION");
		}else{
			// View columns come from all_view_columns joined to all_objects; NULLABLE is
			// columnNullableUnknown, COLUMN_DEF the text null, and IS_NULLABLE and
			// IS_AUTOINCREMENT empty strings, with the same type mapping and ordering as the table
			// branch.
			sql ="select '"+real_catalog+"' as TABLE_CAT," +
					"s.schema_name as TABLE_SCHEM," +
					"o.obj_name as TABLE_NAME," +
					"a.col_name as COLUMN_NAME," +
					"(case  "+
	    				"when a.type_name='BOOLEAN' then '"+ Types.BOOLEAN +"' "+
	    				"when a.type_name='CHAR' AND \"VARYING\"='F' then '"+ Types.CHAR +"' "+
	    				"when a.type_name='CHAR' AND \"VARYING\"='T' then '"+ Types.VARCHAR+"' "+
	    				"when a.type_name='TINYINT' then '"+Types.TINYINT+"' " +
	    				"when a.type_name='SMALLINT' then '"+Types.SMALLINT+"' " +
	    				"when a.type_name='INTEGER' then '"+Types.INTEGER+"' " +
	    				"when a.type_name='BIGINT' then '"+Types.BIGINT+"' " +
	    				"when a.type_name='FLOAT' then '"+Types.FLOAT+"' " +
	    				"when a.type_name='DOUBLE' then '"+Types.DOUBLE+"' " +
	    				"when a.type_name='NUMERIC' then '"+Types.NUMERIC+"' " +
	    				"when a.type_name='DATE' then '"+Types.DATE+"' " +
	    				"when a.type_name='TIME' then '"+Types.TIME+"' " +
	    				"when a.type_name='TIME WITH TIME ZONE' then '3200' " +
	    				"when a.type_name='DATETIME' then '"+Types.TIMESTAMP+"' " +
	    				"when a.type_name='TIMESTAMP' then '"+Types.TIMESTAMP+"' " +
	    				"when a.type_name='TIMESTAMP WITH TIME ZONE' then '3100' " +
	    				"when a.type_name='INTERVAL DAY TO SECOND' then '3010' " +
	    				"when a.type_name='INTERVAL YEAR TO MONTH' then '3007' " +
	    				"when a.type_name='INTERVAL DAY TO HOUR' then '3008' " +
	    				"when a.type_name='INTERVAL DAY TO MINUTE' then '3009' " +
	    				"when a.type_name='INTERVAL HOUR TO MINUTE' then '3011' " +
	    				"when a.type_name='INTERVAL HOUR TO SECOND' then '3012' " +
	    				"when a.type_name='INTERVAL MINUTE TO SECOND' then '3013' " +
	    				"when a.type_name='INTERVAL DAY' then '3003' " +
	    				"when a.type_name='INTERVAL HOUR' then '3004' " +
	    				"when a.type_name='INTERVAL MINUTE' then '3005' " +
	    				"when a.type_name='INTERVAL SECOND' then '3006' " +
	    				"when a.type_name='INTERVAL MONTH' then '3002' " +
	    				"when a.type_name='INTERVAL YEAR' then '3001' " +
	    				"when a.type_name='BINARY' then '"+Types.BINARY+"' " +
	    				"when a.type_name='BLOB' then '"+Types.BLOB+"' " +
	    				"when a.type_name='IMAGE' then '3500' " +
	    				"when a.type_name='CLOB' then '"+Types.CLOB+"' " +
	    			"end)::integer as DATA_TYPE,"+
	    			"case when(a.type_name='CHAR' and \"VARYING\"='T') then 'VARCHAR' when(a.type_name='CHAR' and \"VARYING\"='F') then 'CHAR' else a.type_name end as TYPE_NAME," +
	    			"(case a.type_name when 'CHAR' then a.scale when 'VARCHAR' then a.scale when 'NUMERIC' then a.scale/65536 else 32 end)::integer as COLUMN_SIZE," +
	    			"'null' as BUFFER_LENGTH," +
	    			"(case a.type_name when 'NUMERIC' then mod(a.scale,65536) end)::integer as DECIMAL_DIGITS," +
	    			"(case a.type_name when 'FLOAT' then 2 when 'DOUBLE' then 2 when 'NUMERIC' then 10 end)::integer as NUM_PREC_RADIX," +
	    			DatabaseMetaData.columnNullableUnknown+" as NULLABLE," +
	    			"a.comments as REMARKS,"+
	    			"'null' as COLUMN_DEF," +
	    			"'null' as SQL_DATA_TYPE," +
	    			"'null' as SQL_DATETIME_SUB," +
	    			"(case a.type_name when 'CHAR' then a.scale when 'VARCHAR' then a.scale else 32 end)::integer as CHAR_OCTET_LENGTH," +
	    			"(a.col_no+1)::integer as ORDINAL_POSITION," +
	    			"'' as IS_NULLABLE," +
	    			"'null' as SCOPE_CATLOG," +
	    			"'null' as SCOPE_SCHEMA," +
	    			"'null' as SCOPE_TABLE," +
	    			"'null' as SOURCE_DATA_TYPE," +
	    			"'' as IS_AUTOINCREMENT "+
    			"from all_view_columns a,all_schemas s,all_objects o " +
    		    "where a.view_id=o.obj_id and o.schema_id=s.schema_id and obj_name like '"+tableNamePattern+"' and s.schema_name in("+real_schema+") and a.col_name like '"+columnNamePattern+"'";
	
			rs = stm.executeQuery(sql+" order by TABLE_CAT,TABLE_SCHEM,TABLE_NAME,ORDINAL_POSITION");
		}
		return rs;
	}

	//列权限描述
	@Override
	public java.sql.ResultSet getColumnPrivileges(String catalog, String schema, String table,
			String columnNamePattern) throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "getColumnPrivileges..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		// Returns null rather than an empty result set, as does getTablePrivileges below.
		return null;
	}
  
	@Override
	public java.sql.ResultSet getTablePrivileges(String catalog, String schemaPattern,String tableNamePattern) throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "getTablePrivileges..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return null;
	}

	//以ROWID作为行的最佳唯一标识
	@Override
	public java.sql.ResultSet getBestRowIdentifier(String catalog, String schema,String table, int scope, boolean nullable) throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "getBestRowIdentifier..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		// Always offers the ROWID pseudo column, whatever the scope and nullable arguments; scope
		// is only echoed into the SCOPE column.
		java.sql.ResultSet rs = null;
		String real_schema = getRealSchemas(catalog,schema);
		// Every selected value is a constant, so distinct collapses all matches to at most one
		// row: one if a table of that exact name exists in the listed schemas, none otherwise. A
		// null table name reaches the SQL as the text null.
		String sql = "select distinct "+scope+" as SCOPE,'ROWID' as COLUMN_NAME," +
				           Types.CHAR+" as DATA_TYPE," +
				           "'char' as TYPE_NAME," +
				           "18 as COLUMN_SIZE," +
				           "0 as BUFFER_LENGTH," +
				           "0 as DECIMAL_DIGITS," +
				           DatabaseMetaData.bestRowPseudo+" as PSEUDO_COLUMN " +
				           " from all_columns c,all_schemas s,all_tables t" +
				           " where c.table_id = t.table_id" +
				           " and t.schema_id = s.schema_id" +
				           " and t.table_name='"+escapeLiteral(table)+"'" +
				           " and s.schema_name in("+real_schema+")";
		rs = stm.executeQuery(sql);
		return rs;
	}

	@Override
	public java.sql.ResultSet getExportedKeys(String catalog, String schema, String table)throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "getExportedKeys..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		// Builds in memory one row per column of every foreign key that references a primary or
		// unique key of the matching tables, in the 14 standard key columns.
		ResultSet rs = null;
		java.sql.ResultSet rs1 = null;
		char f=' ';		
		String real_catalog = getRealCatalog(catalog);
		String real_schema = getRealSchemas(real_catalog,schema);
		String sql = null;
		// The in-memory result is tied to the shared statement.
		Statement inStm = stm;
		if (table == null) {
			table = "%";
		}
		table = escapeLiteral(table);

		// KEY_SEQ, UPDATE_RULE, DELETE_RULE and DEFERRABILITY are filled below as two-byte
		// big-endian values; every other column holds text bytes.
		Field[] field = new Field[14];
		field[0] = new Field("PKTABLE_CAT", 30, 20,DatabaseMetaData.typeNullable,real_catalog);
		field[1] = new Field("PKTABLE_SCHEM", 30, 20,DatabaseMetaData.typeNullable,real_catalog);
		field[2] = new Field("PKTABLE_NAME", 30, 20,DatabaseMetaData.typeNullable,real_catalog);
		field[3] = new Field("PKCOLUMN_NAME", 30, 20,DatabaseMetaData.typeNullable,real_catalog);
		field[4] = new Field("FKTABLE_CAT", 30, 20,DatabaseMetaData.typeNullable,real_catalog);
		field[5] = new Field("FKTABLE_SCHEM", 30, 20,DatabaseMetaData.typeNullable,real_catalog);
		field[6] = new Field("FKTABLE_NAME", 30, 20,DatabaseMetaData.typeNullable,real_catalog);
		field[7] = new Field("FKCOLUMN_NAME", 30, 20,DatabaseMetaData.typeNullable,real_catalog);
		field[8] = new Field("KEY_SEQ", 4, 2,DatabaseMetaData.typeNullable,real_catalog);
		field[9] = new Field("UPDATE_RULE", 4, 2,DatabaseMetaData.typeNullable,real_catalog);
		field[10] = new Field("DELETE_RULE", 4, 2,DatabaseMetaData.typeNullable,real_catalog);
		field[11] = new Field("FK_NAME", 30, 20,DatabaseMetaData.typeNullable,real_catalog);
		field[12] = new Field("PK_NAME", 30, 20,DatabaseMetaData.typeNullable,real_catalog);
		field[13] = new Field("DEFERRABILITY", 4, 2,DatabaseMetaData.typeNullable,real_catalog);

		Vector array = new Vector();
		RowData rowData = new RowData(array);
		rs = new ResultSet((Connection)connection, inStm, real_catalog, field, rowData,null);//返回导出表			

		//主键/唯一约束(a1)与引用它的外键约束(a2)按ref_table_id关联
		sql="select a1.name,a1.define,a2.update_action,a2.delete_action,a2.constraints_name,a2.define,a2.schemas_name,a2.tables_name," +
		            	"a1.p_tables_name,a1.pschema_name,a1.pdb_name,a2.fdb_name from " +
		            	"(select c.cons_name as name,c.define,c.table_id,t.table_name as p_tables_name,s.schema_name as pschema_name,'"+curr_db+"' as pdb_name " +
		            	"from all_constraints c,all_tables t, all_schemas s " +
		            	"where c.table_id=t.table_id " +
		            	"and t.schema_id=s.schema_id " +
		            	"and t.table_name like '"+ table+"' " +
		            	"and s.schema_name in("+ real_schema +")" +
		            	" and (c.cons_type='P' or c.cons_type='U')) a1 " +
		        "inner join  " +
		        "(select c.cons_name as constraints_name,s.schema_name as schemas_name,t.table_name as tables_name," +
		        		"c.ref_table_id,c.define,c.update_action,c.delete_action,'"+curr_db+"' as fdb_name "+
		         	"from all_constraints c,all_tables t,all_schemas s " +
		         	"where t.table_id=c.table_id " +
		         	"and c.cons_type='F' " +
		         	"and c.table_id in(select c.table_id  from all_constraints c,all_tables t" +
		         					   " where t.table_id=c.table_id and c.cons_type='F' "+
		         					   "and c.ref_table_id in (select t.table_id from all_tables t,all_schemas s"+ 
		         					     " where schema_name in("+ real_schema  +") and t.schema_id=s.schema_id and t.table_name like '"+ table +"')) " +
		         					   "and s.schema_id = t.schema_id) a2 " +
		        "on a1.table_id=a2.ref_table_id";
		
		// a1 holds primary and unique keys of matching tables in the listed schemas; a2 holds
		// foreign keys of any table pointing at such a table; joining on ref_table_id pairs each
		// foreign key with the key it references. A table with both a primary and a unique key
		// pairs each foreign key with both. Columns: 1 and 2 key name and definition, 3 and 4
		// actions, 5 and 6 foreign key name and definition, 7 and 8 foreign schema and table, 9
		// and 10 key table and schema, 11 and 12 database names.
		rs1 = stm.executeQuery(sql);
		//按约束定义中的列逐个生成行
		while(rs1.next()){	
			// KEY_SEQ restarts at 1 for each joined row.
			short i = 1;
			String f_fColumn = rs1.getString(6);
			String fColumn = null;
			// The referenced key definition is used as it stands, with no parenthesis stripping,
			// and is cut at commas in step with the foreign columns.
			String pColumn = rs1.getString(2);
			int post = 0;
			int kpost = 0;
			// The foreign definition is reduced to the text between its first ( and first ), so
			// (A,B) gives A,B; without a ( the whole definition is used.
			if (f_fColumn.indexOf("(") != -1){ 
				fColumn = f_fColumn.substring(f_fColumn.indexOf("(")+1,f_fColumn.indexOf(")"));
			}else{
				fColumn = f_fColumn;
			}
			
			// Any exception in this block, such as a substring with index -1 when the two
			// definitions have different comma counts, or a null column, is printed and ends this
			// joined row; rows already added stay in the result.
			try{
				// Each pass emits the row for the column before the next comma, and the column
				// after the last comma is emitted after the loop: for A,B the loop emits A with
				// KEY_SEQ 1 and the tail emits B with 2.
				while((post = fColumn.indexOf(",")) != -1){
					kpost = pColumn.indexOf(",");
					byte[][] realData = new byte[14][];
					//主键数据库名
					realData[0] = real_catalog.getBytes();
					//主键模式名
					realData[1] = rs1.getString(10).getBytes();
					//主键表名
					realData[2] = rs1.getString(9).getBytes();
					//主键列
					realData[3] = pColumn.substring(0,kpost).getBytes();
					// pColumn advances one entry per row, so the nth foreign column pairs with the
					// nth key column.
					pColumn = pColumn.substring(kpost+1);
					//外键数据库名
					realData[4] = real_catalog.getBytes();
					//外键模式名
					realData[5] = rs1.getString(7).getBytes();
					//外键表名
					realData[6] = rs1.getString(8).getBytes();
					//UPDATE_RULE
					f=rs1.getString(3).charAt(0);    
					// Only the first character of the action is read. C gives 0
					// (importedKeyCascade), R 1 (importedKeyRestrict), U 2 (importedKeySetNull), N
					// 3 (importedKeyNoAction) and D 4 (importedKeySetDefault), the values
					// DatabaseMetaData defines; any other letter leaves the column null.
					switch (f) {
						case 'C': case 'c':
							realData[9] = new byte[]{0,0};
							break;
						case 'D': case 'd':
							realData[9] = new byte[]{0,4};
							break;
						case 'N': case 'n':
							realData[9] = new byte[]{0,3};
							break;
						case 'R': case 'r':
							realData[9] = new byte[]{0,1};
							break;
						case 'U': case 'u':
							realData[9] = new byte[]{0,2};
							break;
						default:
							break;
					}
					//DELETE_RULE
					f=rs1.getString(4).charAt(0); 
					// Same letter mapping as the update rule, applied to the delete action.
					switch (f) {
						case 'C': case 'c':
							realData[10] = new byte[]{0,0};
							break;
						case 'D': case 'd':
							realData[10] = new byte[]{0,4};
							break;
						case 'N': case 'n':
							realData[10] = new byte[]{0,3};
							break;
						case 'R': case 'r':
							realData[10] = new byte[]{0,1};
							break;
						case 'U': case 'u':
							realData[10] = new byte[]{0,2};
							break;
						default:
							break;
					}
					//外键约束名
					realData[11] = rs1.getString(5).getBytes();
					//主键约束名
					realData[12] = rs1.getString(1).getBytes();
					// DEFERRABILITY is always 5, the value DatabaseMetaData gives
					// importedKeyInitiallyDeferred.
					realData[13] = new byte[]{0,5};
					String p1 = fColumn.substring(0,post);
					fColumn = fColumn.substring(post+1);
					realData[7] = p1.getBytes();
					realData[8] = new byte[2];
					// KEY_SEQ as a big-endian short: i = 258 would be written {1, 2}; for the
					// usual small i the first byte is 0.
					realData[8][0] = (byte)((i & 0xff00)>>8 );
					realData[8][1] = (byte)(i & 0xff);
					i++;
					// Rows go straight into rowData, the RowData behind rs, rather than through
					// rs.addRow.
					rowData.addRow(realData);
					realData = null;
				}
				//最后一列
				byte[][] realData = new byte[14][];
				// Tail row for the last or only column; it repeats the per-row steps with the
				// remaining text of both definitions and the current i.
				realData[0] = real_catalog.getBytes();
				realData[1] = rs1.getString(10).getBytes();
				realData[2] = rs1.getString(9).getBytes();
				realData[3] = pColumn.substring(0).getBytes();
				realData[4] = real_catalog.getBytes();
				realData[5] = rs1.getString(7).getBytes();
				realData[6] = rs1.getString(8).getBytes();
				f=rs1.getString(3).charAt(0);    
				switch (f) {
					case 'C': case 'c':
						realData[9] = new byte[]{0,0};
						break;
					case 'D': case 'd':
						realData[9] = new byte[]{0,4};
						break;
					case 'N': case 'n':
						realData[9] = new byte[]{0,3};
						break;
					case 'R': case 'r':
						realData[9] = new byte[]{0,1};
						break;
					case 'U': case 'u':
						realData[9] = new byte[]{0,2};
						break;
					default:
						break;
				}
				f=rs1.getString(4).charAt(0); 
				switch (f) {
					case 'C': case 'c':
						realData[10] = new byte[]{0,0};
						break;
					case 'D': case 'd':
						realData[10] = new byte[]{0,4};
						break;
					case 'N': case 'n':
						realData[10] = new byte[]{0,3};
						break;
					case 'R': case 'r':
						realData[10] = new byte[]{0,1};
						break;
					case 'U': case 'u':
						realData[10] = new byte[]{0,2};
						break;
					default:
						break;
				}
				realData[11] = rs1.getString(5).getBytes();
				realData[12] = rs1.getString(1).getBytes();
				realData[13] = new byte[]{0,5};
				fColumn = fColumn.substring(0);
				realData[7] = fColumn.getBytes();
				realData[8] = new byte[2];
				realData[8][0] = (byte)((i & 0xff00 )>>8);
				realData[8][1] = (byte)(i & 0xff);
				rowData.addRow(realData);
				realData = null;
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		
		// Called whether or not any row was added, so no matches yields an empty result with the
		// 14 declared columns.
		rs.setRsIsOver(true);
		return rs;
	}

	@Override
	public java.sql.ResultSet getCrossReference(String primaryCatalog, String primarySchema,
			String primaryTable, String foreignCatalog, String foreignSchema,
			String foreignTable) throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "getCrossReference..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		// Returns one row per column pair for foreign keys in the foreign-side tables that
		// reference primary or unique keys of the primary-side tables; both sides take a table
		// pattern and a schema name.
		ResultSet rs = null;
		java.sql.ResultSet rs1 = null;		
		// foreignCatalog becomes curr_db and is used only for the Field and ResultSet
		// constructors; primaryCatalog goes to getRealSchemas, which does not read it.
		foreignCatalog = getRealCatalog(foreignCatalog);
		String real_p_schema = getRealSchemas(primaryCatalog,primarySchema);
		// Both schema lists share the schemaString cache, so when either schema argument is null,
		// % or empty that side searches the full cached list.
		String real_f_schema = getRealSchemas(foreignCatalog,foreignSchema);
		char f=' ';
				
		Statement inStm = stm;
		if(primaryTable == null) primaryTable="%";
		if(foreignTable == null) foreignTable="%";
		primaryTable = escapeLiteral(primaryTable);
		foreignTable = escapeLiteral(foreignTable);
		
		Field[] field = new Field[14];
		field[0] = new Field("PKTABLE_CAT", 30, 20, DatabaseMetaData.typeNullable, foreignCatalog);
		field[1] = new Field("PKTABLE_SCHEM", 30, 20, DatabaseMetaData.typeNullable, foreignCatalog);
		field[2] = new Field("PKTABLE_NAME", 30, 20, DatabaseMetaData.typeNullable, foreignCatalog);
		field[3] = new Field("PKCOLUMN_NAME", 30, 20, DatabaseMetaData.typeNullable, foreignCatalog);
		field[4] = new Field("FKTABLE_CAT", 30, 20, DatabaseMetaData.typeNullable, foreignCatalog);
		field[5] = new Field("FKTABLE_SCHEM", 30, 20, DatabaseMetaData.typeNullable, foreignCatalog);
		field[6] = new Field("FKTABLE_NAME", 30, 20, DatabaseMetaData.typeNullable, foreignCatalog);
		field[7] = new Field("FKCOLUMN_NAME", 30, 20, DatabaseMetaData.typeNullable, foreignCatalog);
		field[8] = new Field("KEY_SEQ", 4, 2, DatabaseMetaData.typeNullable, foreignCatalog);
		field[9] = new Field("UPDATE_RULE", 4, 2, DatabaseMetaData.typeNullable, foreignCatalog);
		field[10] = new Field("DELETE_RULE", 4, 2, DatabaseMetaData.typeNullable, foreignCatalog);
		field[11] = new Field("FK_NAME", 30, 20, DatabaseMetaData.typeNullable, foreignCatalog);
		field[12] = new Field("PK_NAME", 30, 20, DatabaseMetaData.typeNullable, foreignCatalog);
		field[13] = new Field("DEFERRABILITY", 4, 2, DatabaseMetaData.typeNullable, foreignCatalog);
		String sql =null;
		Vector array = new Vector();
		RowData rowData = new RowData(array);
		rs = new ResultSet((Connection) connection, inStm, foreignCatalog, field, rowData,null);	
		// a1 holds primary and unique keys of tables matching primaryTable; a2 holds foreign keys
		// of tables matching foreignTable; the join on ref_table_id keeps only pairs where the
		// foreign key points at the primary-side table. Columns: 1 and 2 key name and definition,
		// 3 and 4 foreign key name and definition, 5 and 6 actions, 7 key table, 8 foreign table,
		// 9 and 10 the two schemas, 11 and 12 database names.
		sql = "select a1.cons_name,a1.define,a2.cons_name,a2.define,a2.update_action,a2.delete_action,a1.constraint_table_name,a2.fkey_table," +
		"a1.pschema_name,a2.fschema_name,a1.pdb_name,a2.fdb_name from"+
		"(select c.cons_name,c.define,c.table_id,t.table_name as constraint_table_name,s.schema_name as pschema_name,'"+curr_db+"' as pdb_name "+
		   "from all_constraints c,all_tables t, all_schemas s "+
		   "where c.table_id=t.table_id "+
		   "and t.schema_id=s.schema_id  "+
		   "and t.table_name like'"+primaryTable+"' "+
		   "and s.schema_name in("+real_p_schema+")"+
		   " and (c.cons_type='P' or c.cons_type='U')) a1 "+
		"inner join "+
		"(select c.cons_name,c.define,c.update_action,c.delete_action,c.ref_table_id,t.table_name as fkey_table,"+
		        "s.schema_name as fschema_name,'"+curr_db+"' as fdb_name "+
		"from all_constraints c, all_tables t,all_schemas s "+
		"where c.table_id=t.table_id " +
		"and t.schema_id=s.schema_id " +
		"and t.table_name like '"+ foreignTable +"' "+
		"and s.schema_name in("+real_f_schema+") "+
		"and c.cons_type='F') a2 "+
		"on a1.table_id =a2.ref_table_id";
		rs1 = stm.executeQuery(sql);	
		while(rs1.next()){
			// Parsing matches getExportedKeys: the foreign definition is stripped to its
			// parentheses, the key definition split as is, and KEY_SEQ starts at 1 for each joined
			// row.
			short i = 1;
			String p_fColumn = rs1.getString(4);
			String fColumn = null;
			String pColumn = rs1.getString(2);
			
			int post = 0;
			int kpost = 0;
			
			if (p_fColumn.indexOf("(") != -1){
				fColumn = p_fColumn.substring(p_fColumn.indexOf("(")+1,p_fColumn.indexOf(")"));
			}else{
				fColumn = p_fColumn;
			}
			
			try{
				while((post = fColumn.indexOf(",")) != -1){
					kpost = pColumn.indexOf(",");
					byte[][] realData = new byte[14][];
					//主键数据库catalog
					realData[0] = rs1.getString(11).getBytes();
					//主键模式schema
					realData[1] = rs1.getString(9).getBytes();
					//主键表名
					realData[2] = rs1.getString(7).getBytes();
					//主键列字段
					realData[3] = pColumn.substring(0,kpost).getBytes();
					pColumn = pColumn.substring(kpost+1);
					//外键数据库catalog
					realData[4] = rs1.getString(12).getBytes();
					//外键模式名称schema
					realData[5] = rs1.getString(10).getBytes();
					//外键表名
					realData[6] = rs1.getString(8).getBytes();
					// Update action from column 5, delete action from column 6, each mapped by
					// first letter as in getExportedKeys; an unknown letter leaves the rule null.
					f=rs1.getString(5).charAt(0);
					switch (f) {
						case 'C': case 'c':
							realData[9] = new byte[]{0,0};
							break;
						case 'D': case 'd':
							realData[9] = new byte[]{0,4};
							break;
						case 'N': case 'n':
							realData[9] = new byte[]{0,3};
							break;
						case 'R': case 'r':
							realData[9] = new byte[]{0,1};
							break;
						case 'U': case 'u':
							realData[9] = new byte[]{0,2};
							break;
						default:
							break;
					}
					
					f=rs1.getString(6).charAt(0); 
					switch (f) {
						case 'C': case 'c':
							realData[10] = new byte[]{0,0};
							break;
						case 'D': case 'd':
							realData[10] = new byte[]{0,4};
							break;
						case 'N': case 'n':
							realData[10] = new byte[]{0,3};
							break;
						case 'R': case 'r':
							realData[10] = new byte[]{0,1};
							break;
						case 'U': case 'u':
							realData[10] = new byte[]{0,2};
							break;
						default:
							break;
					}
					
					//外键约束和主键约束
					realData[11] = rs1.getString(3).getBytes();
					realData[12] = rs1.getString(1).getBytes();
					// DEFERRABILITY is 5 here too, written as two explicit bytes.
					realData[13] = new byte[2];
					realData[13][0] = 0;
					realData[13][1] = 5;
					//外键列字段
					String p1 = fColumn.substring(0,post);
					fColumn = fColumn.substring(post+1);
					realData[7] = p1.getBytes();
					//keySeq
					realData[8] = new byte[2];
					realData[8][0] = (byte)((i & 0xff00)>>8 );
					realData[8][1] = (byte)(i & 0xff);
					i++;
					rowData.addRow(realData);
					realData = null;
				}
				
				// Tail row for the remaining column of each definition, with the same columns as
				// the loop rows.
				byte[][] realData = new byte[14][];
				realData[0] = rs1.getString(11).getBytes();
				realData[1] = rs1.getString(9).getBytes();
				realData[2] = rs1.getString(7).getBytes();
				realData[3] = pColumn.substring(0).getBytes();
				realData[4] = rs1.getString(12).getBytes();
				realData[5] = rs1.getString(10).getBytes();
				realData[6] = rs1.getString(8).getBytes();
				f=rs1.getString(5).charAt(0);
				switch (f) {
					case 'C': case 'c':
						realData[9] = new byte[]{0,0};
						break;
					case 'D': case 'd':
						realData[9] = new byte[]{0,4};
						break;
					case 'N': case 'n':
						realData[9] = new byte[]{0,3};
						break;
					case 'R': case 'r':
						realData[9] = new byte[]{0,1};
						break;
					case 'U': case 'u':
						realData[9] = new byte[]{0,2};
						break;
					default:
						break;
				}
				f=rs1.getString(6).charAt(0); 
				switch (f) {
					case 'C': case 'c':
						realData[10] = new byte[]{0,0};
						break;
					case 'D': case 'd':
						realData[10] = new byte[]{0,4};
						break;
					case 'N': case 'n':
						realData[10] = new byte[]{0,3};
						break;
					case 'R': case 'r':
						realData[10] = new byte[]{0,1};
						break;
					case 'U': case 'u':
						realData[10] = new byte[]{0,2};
						break;
					default:
						break;
				}
				//外键约束 
				realData[11] = rs1.getString(3).getBytes();
				//主键约束
				realData[12] = rs1.getString(1).getBytes();
				realData[13] = new byte[2];
				realData[13][0] = 0;
				realData[13][1] = 5;
				fColumn = fColumn.substring(0);
				realData[7] = fColumn.getBytes();
				//keySeq
				realData[8] = new byte[2];
				realData[8][0] = (byte)((i & 0xff00)>>8 );
				realData[8][1] = (byte)(i & 0xff);
				rowData.addRow(realData);
				realData = null;
			}catch(Exception e){
				e.printStackTrace();
			}
		}
			
		rs.setRsIsOver(true);
		return rs;
	}
	
	@Override
	public java.sql.ResultSet getTypeInfo() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "getTypeInfo..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		// Builds one row per type reported by show data_types and then appends a ROWID row; most
		// columns are decided in Java from the type name alone.
		java.sql.ResultSet rs = null;
		ResultSet rs1 = null;		
		Connection conn = (Connection) connection;
		// Uses a statement of its own, shadowing the shared field, and that statement also owns
		// the returned in-memory result.
		Statement stm = (Statement) conn.createStatement();

		// Sixteen columns in the order JDBC getTypeInfo defines.
		Field[] filed = new Field[16];

		filed[0] = new Field( "TYPE_NAME",30, 30,DatabaseMetaData.typeNullable ,curr_db);
		filed[1] = new Field( "DATA_TYPE",5, 4, DatabaseMetaData.typeNullable,curr_db);
		filed[2] = new Field( "PRECISION",5, 4,DatabaseMetaData.typeNullable,curr_db);
		filed[3] = new Field( "LITERAL_PREFIX",30, 10,DatabaseMetaData.typeNullable,curr_db);
		filed[4] = new Field( "LITERAL_SUFFIX",30, 10,DatabaseMetaData.typeNullable,curr_db);	
		filed[5] = new Field( "CREATE_PARAMS",30, 10,DatabaseMetaData.typeNullable, curr_db);	
		filed[6] = new Field( "NULLABLE",4, 2, DatabaseMetaData.typeNullable, curr_db);	
		filed[7] = new Field( "CASE_SENSITIVE",2, 1,DatabaseMetaData.typeNullable,curr_db);	
		filed[8] = new Field( "SEARCHABLE",4, 2, DatabaseMetaData.typeNullable,curr_db);	
		filed[9] = new Field( "UNSIGNED_ATTRIBUTE",2, 1,DatabaseMetaData.typeNullable,curr_db);	
		filed[10] = new Field("FIXED_PREC_SCALE", 2, 1, DatabaseMetaData.typeNullable, curr_db);
		filed[11] = new Field("AUTO_INCREMENT", 2, 1, DatabaseMetaData.typeNullable, curr_db);	
		filed[12] = new Field("LOCAL_TYPE_NAME", 30, 30, DatabaseMetaData.typeNullable, curr_db);
		filed[13] = new Field("MINIMUM_SCALE", 4, 2,DatabaseMetaData.typeNullable,curr_db);
		filed[14] = new Field("MAXIMUM_SCALE", 4, 2,DatabaseMetaData.typeNullable,curr_db);	
		filed[15] = new Field("NUM_PREC_RADIX", 5, 4,DatabaseMetaData.typeNullable,curr_db);
		Vector array = new Vector();
		RowData rdata = new RowData(array);
		rs1 = new ResultSet(conn, stm, curr_db, filed, rdata,null);
		
		// Only the first column, the type name, is read from each row of show data_types.
		String sql ="show data_types";
		rs = stm.executeQuery(sql);
		int type_num=0;
		while (rs.next()) {
			byte[][] rowData = new byte[16][];
			String typeName = null;
			int precision =0;
			typeName = rs.getString(1);
			rowData[0] = typeName.getBytes();
			// These interval, time-zone and geometric names all get DATA_TYPE 2001 without
			// consulting TypesUtil; every other name goes through TypesUtil.getRedhorseType and
			// toJavaType. The comparison ignores case but not spacing.
			if(typeName.equalsIgnoreCase("time with time zone")||typeName.equalsIgnoreCase("datetime with time zone")
					||typeName.equalsIgnoreCase("interval year")||typeName.equalsIgnoreCase("interval month")||typeName.equalsIgnoreCase("interval day")
					||typeName.equalsIgnoreCase("interval hour")||typeName.equalsIgnoreCase("interval minute")||typeName.equalsIgnoreCase("interval second")
					||typeName.equalsIgnoreCase("interval year to month")||typeName.equalsIgnoreCase("interval day to hour")||typeName.equalsIgnoreCase("interval day to minute")
					||typeName.equalsIgnoreCase("interval day to second")||typeName.equalsIgnoreCase("interval hour to minute")||typeName.equalsIgnoreCase("interval hour to second")
					||typeName.equalsIgnoreCase("interval minute to second")||typeName.equalsIgnoreCase("geometry")
					||typeName.equalsIgnoreCase("point")||typeName.equalsIgnoreCase("box")||typeName.equalsIgnoreCase("polygon")
					||typeName.equalsIgnoreCase("polyline")){
				type_num = 2001;
			}else{
				type_num = TypesUtil.toJavaType(TypesUtil.getRedhorseType(typeName));
			}
			
			// DATA_TYPE as a four-byte big-endian int: a code of 12 becomes {0,0,0,12}, and 2001
			// becomes 0x00, 0x00, 0x07, 0xD1.
			rowData[1] = new byte[4];
			rowData[1][0] = (byte)((type_num & 0xff000000) >> 24);
			rowData[1][1] = (byte)((type_num & 0xff0000) >> 16);
			rowData[1][2] = (byte)((type_num & 0xff00) >> 8);
			rowData[1][3] = (byte)(type_num & 0xff);
			
			// PRECISION is 65536 for char and varchar, 38 for numeric, 10 for date, 8 for time, 20
			// for datetime, 1 for boolean and 0 for every other type.
			if(typeName.equalsIgnoreCase("char")||typeName.equalsIgnoreCase("varchar")){
				precision = 65536;
			}
			if(typeName.equalsIgnoreCase("numeric")){
				precision = 38;
			}
			if(typeName.equalsIgnoreCase("time")){
				precision = 8;
			}
			if(typeName.equalsIgnoreCase("date")){
				precision = 10;
			}
			if(typeName.equalsIgnoreCase("datetime")){
				precision = 20;
			}
			if(typeName.equalsIgnoreCase("boolean")){
				precision = 1;
			}
			if(typeName.equalsIgnoreCase("time")){
				precision = 8;
			}		
			if(typeName.equalsIgnoreCase("date")){
				precision = 10;
			}
			if(typeName.equalsIgnoreCase("datetime")){
				precision = 20;
			}
			// Encoded like DATA_TYPE: 65536 becomes {0,1,0,0} and 38 becomes {0,0,0,38}.
			rowData[2] = new byte[4];
			rowData[2][0] = (byte)((precision & 0xff000000) >> 24);
			rowData[2][1] = (byte)((precision & 0xff0000) >> 16);
			rowData[2][2] = (byte)((precision & 0xff00) >> 8);
			rowData[2][3] = (byte)(precision & 0xff);
			// LITERAL_PREFIX, LITERAL_SUFFIX and CREATE_PARAMS stay null for every type.
			rowData[3] = null;
			rowData[4] = null;
			rowData[5] = null;
			// NULLABLE is columnNullable for every server type, written as one byte after a zero
			// high byte.
			rowData[6] = new byte[2];
			rowData[6][0]=0;
			rowData[6][1]=(byte)(DatabaseMetaData.columnNullable);
			// CASE_SENSITIVE is written as the text true or false, true only for char and varchar.
			if(typeName.equalsIgnoreCase("char")||typeName.equalsIgnoreCase("varchar")){
				rowData[7] = String.valueOf(true).getBytes();
			}else{
				rowData[7] = String.valueOf(false).getBytes();
			}
			// blob, clob, binary and image are typePredNone; every other type, boolean and date
			// types included, is typeSearchable.
			if(typeName.equalsIgnoreCase("blob")||typeName.equalsIgnoreCase("clob")||typeName.equalsIgnoreCase("binary")||typeName.equalsIgnoreCase("image")){
				rowData[8] = new byte[2];
				rowData[8][0]=0;
				rowData[8][1]=(byte)(DatabaseMetaData.typePredNone);
			}else{
				rowData[8] = new byte[2];
				rowData[8][0]=0;
				rowData[8][1]=(byte)(DatabaseMetaData.typeSearchable);
			}	
			//数字类型为false，其他数据类型为true
			if(typeName.equalsIgnoreCase("tinyint")||typeName.equalsIgnoreCase("smallint")||typeName.equalsIgnoreCase("integer")||typeName.equalsIgnoreCase("bigint")
					||typeName.equalsIgnoreCase("float")||typeName.equalsIgnoreCase("double")||typeName.equalsIgnoreCase("numeric")){
					rowData[9] = String.valueOf(false).getBytes();
					// FIXED_PREC_SCALE is the opposite of UNSIGNED_ATTRIBUTE here: true for the
					// seven numeric names, false for all others.
					rowData[10] = String.valueOf(true).getBytes();
			}else{
					rowData[9] = String.valueOf(true).getBytes();
					rowData[10] = String.valueOf(false).getBytes();
			}
			//AUTO_INCREMENT
			if(typeName.equalsIgnoreCase("integer")||typeName.equalsIgnoreCase("bigint")){
				rowData[11] = String.valueOf(true).getBytes();
			}else{
				rowData[11] = String.valueOf(false).getBytes();
			}
			// LOCAL_TYPE_NAME stays null; AUTO_INCREMENT above is true only for integer and
			// bigint.
			rowData[12] = null;
			// Only numeric gets a scale range, 0 to 0x3f (63); other types leave MINIMUM_SCALE and
			// MAXIMUM_SCALE null.
			if(typeName.equalsIgnoreCase("numeric")){	
				rowData[13]= new byte[2];
				rowData[13][0] = 0;
				rowData[13][1] = 0;
				rowData[14] = new byte[2];
				rowData[14][0] = 0;
				rowData[14][1] = 0x3f;
			}
			// NUM_PREC_RADIX is 2 for float and double, 10 for numeric and null for every other
			// type, matching the radix getColumns reports.
			if(typeName.equalsIgnoreCase("float")||typeName.equalsIgnoreCase("double")){
				rowData[15] = new byte[4];
				rowData[15][0]=0;
				rowData[15][1]=0;
				rowData[15][2]=0;
				rowData[15][3]=2;
			}else if(typeName.equalsIgnoreCase("numeric")){
				rowData[15] = new byte[4];
				rowData[15][0]=0;
				rowData[15][1]=0;
				rowData[15][2]=0;
				rowData[15][3]=10;
			}
			// A failed addRow is printed and only that type is lost; the loop continues.
			try{
				rs1.addRow(rowData);
				rowData= null;
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		//追加ROWID类型行
		byte[][] rowData = new byte[16][];
		// The ROWID row is added after the server types on every call, with DATA_TYPE 30,
		// PRECISION 16 and NULLABLE 0, the value of columnNoNulls; its scale and radix columns,
		// slots 13 to 15, stay null.
		rowData[0] = "ROWID".getBytes();
		rowData[1] = new byte[4];
		rowData[1][0] = 0;
		rowData[1][1] = 0;
		rowData[1][2] = 0;
		rowData[1][3] = 30;
		rowData[2] = new byte[4];
		rowData[2][0] = 0;
		rowData[2][1] = 0;
		rowData[2][2] = 0;
		rowData[2][3] = 16;
		rowData[3] = null;
		rowData[4] = null;
		rowData[5] = null;
		rowData[6] = new byte[2];
		rowData[6][0]=0;
		rowData[6][1]=0;
		rowData[7] = String.valueOf(false).getBytes();
		rowData[8] = new byte[2];
		rowData[8][0]=0;
		rowData[8][1]=(byte)(DatabaseMetaData.typeSearchable);
		rowData[9] = String.valueOf(true).getBytes();
		rowData[10] = String.valueOf(false).getBytes();
		rowData[11] = String.valueOf(false).getBytes();
		rowData[12] = null;
		try{
			rs1.addRow(rowData);
			rowData= null;
		}catch(Exception e){
			e.printStackTrace();
		}
		rs1.setRsIsOver(true);
		return rs1;
	}

	@Override
	public java.sql.ResultSet getIndexInfo(String catalog, String schema, String table,boolean unique, boolean approximate) throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "getIndexInfo: "+table+":"+unique+":"+approximate,"aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}

		// Produces one row per key column of each index on the matching tables, in the 13 standard
		// index-info columns; approximate is only shown in the debug box.
		ResultSet rs = null;
		java.sql.ResultSet rs1 = null;
		java.sql.ResultSet rs2 = null;
		String real_catalog = getRealCatalog(catalog);
		String real_schema = getRealSchemas(real_catalog,schema);
		
		String sql = "";
		String index_key = "";
		
		if (table == null) {
			table = "%";
		}

		Field[] field = new Field[13];

		field[0] = new Field("TABLE_CAT", 30, 30,DatabaseMetaData.typeNullable,real_catalog);
		field[1] = new Field("TABLE_SCHEM", 30, 30,DatabaseMetaData.typeNullable,real_catalog);
		field[2] = new Field("TABLE_NAME", 30, 30,DatabaseMetaData.typeNullable,real_catalog);
		field[3] = new Field("NON_UNIQUE", 2, 1,DatabaseMetaData.typeNullable,real_catalog);
		field[4] = new Field("INDEX_QUALIFIER", 30, 10,DatabaseMetaData.typeNullable,real_catalog);
		field[5] = new Field("INDEX_NAME", 30, 20,DatabaseMetaData.typeNullable,real_catalog);
		field[6] = new Field("TYPE", 4, 2,DatabaseMetaData.typeNullable,real_catalog);
		field[7] = new Field("ORDINAL_POSITION", 4, 2,DatabaseMetaData.typeNullable,real_catalog);
		field[8] = new Field("COLUMN_NAME", 30, 20,DatabaseMetaData.typeNullable,real_catalog);
		field[9] = new Field("ASC_OR_DESC", 30, 1, DatabaseMetaData.typeNullable,real_catalog);
		field[10] = new Field("CARDINALITY", 5, 4,DatabaseMetaData.typeNullable,real_catalog);
		field[11] = new Field("PAGES", 5, 4,DatabaseMetaData.typeNullable,real_catalog);
		field[12] = new Field("FILTER_CONDITION", 30, 20,DatabaseMetaData.typeNullable,real_catalog);
		Vector array = new Vector();
		RowData rd = new RowData(array);
		// The in-memory result is bound to the shared stm.
		rs = new ResultSet((Connection)connection, stm,real_catalog, field, rd,null);
			
		//unique为true时只返回唯一索引
		table = escapeLiteral(table);
		// Both queries select every column of the three joined views so fields can be read by name
		// below; the unique branch only adds i.IS_UNIQUE=TRUE.
		if(!unique){
			sql = "select * from all_indexes i,all_tables t,all_schemas s where i.TABLE_ID = t.TABLE_ID and t.SCHEMA_ID = s.SCHEMA_ID and t.TABLE_NAME like '"+table+"'"+
		    " and s.SCHEMA_NAME in("+real_schema+")"+" and i.table_id=t.table_id";
		}else{
			sql = "select * from all_indexes i,all_tables t,all_schemas s where i.TABLE_ID = t.TABLE_ID and t.SCHEMA_ID = s.SCHEMA_ID and t.TABLE_NAME like '"+table+"'"+
		    " and s.SCHEMA_NAME in("+real_schema+")"+" and i.table_id=t.table_id and i.IS_UNIQUE=TRUE";
		}
		
		rs1 = stm.executeQuery(sql);
	
		while (rs1.next()) {
			byte[][] rowData = new byte[13][];
			rowData[0] = real_catalog.getBytes();
			rowData[1] = rs1.getString("SCHEMA_NAME").getBytes();	
			rowData[2] = rs1.getString("TABLE_NAME").getBytes();

			// Only the first letter of IS_UNIQUE is examined, so F, f, false and FALSE all make
			// NON_UNIQUE the text T; anything else gives F.
			char c = rs1.getString("IS_UNIQUE").charAt(0);
			if (c == 'f' || c == 'F') {
				rowData[3] = String.valueOf("T").getBytes();
			} else {
				rowData[3] = String.valueOf("F").getBytes();
			}
			// INDEX_TYPE 0, 1 and 2 put a label for a B-tree, R-tree or full-text index in
			// INDEX_QUALIFIER; any other value leaves that column null.
			int i = rs1.getInt("INDEX_TYPE");
			switch (i) {
			case 0:
				rowData[4] = "B树索引".getBytes();
				break;
			case 1:
				rowData[4] = "R树索引".getBytes();
				break;
			case 2:
				rowData[4] = "全文索引".getBytes();
				break;
			default:
				break;
			}
			rowData[5] = rs1.getString("INDEX_NAME").getBytes();
			
			// TYPE is always tableIndexOther, whatever the index kind.
			rowData[6] = new byte[2];
			rowData[6][0]=0;
			rowData[6][1]=(byte)(DatabaseMetaData.tableIndexOther);
			
			rowData[9] = null;
			
			// KEYS is the comma-separated list of the index's columns, split into rows further
			// down.
			index_key=rs1.getString("KEYS");
			//以表的行数作为CARDINALITY
			int total =0;
			String sql2 = null;
			// Schema and table names are wrapped in double quotes after escapeIdentifier doubles
			// any quote inside them. One count runs per index row, so a table with three indexes
			// is counted three times, and CARDINALITY is the table's row count, not a per-index
			// figure.
			sql2 = "select count(*) from "+"\""+escapeIdentifier(rs1.getString("SCHEMA_NAME"))+"\""+"."+"\""+escapeIdentifier(rs1.getString("TABLE_NAME"))+"\"";
			rs2 = stm.executeQuery(sql2);
			
			// If the count yields several rows the last wins; with none, total stays 0.
			while(rs2.next()){
				total = rs2.getInt(1);
			}
			rowData[10] = new byte[4];
			rowData[10][0] = (byte)((total & 0xff000000 )>>24);	
			rowData[10][1] = (byte)((total & 0xff0000 )>>16 );
			rowData[10][2] = (byte)((total & 0xff00 )>>8 );
			rowData[10][3] = (byte)(total & 0xff);
			// PAGES is always 1 and FILTER_CONDITION null.
			rowData[11] = new byte[4];
			rowData[11][0] = 0;
			rowData[11][1] = 0;
			rowData[11][2] = 0;
			rowData[11][3] = 1;
			rowData[12] = null;
			// Only rowData keeps this ORDINAL_POSITION array; each extra row below gets its own.
			rowData[7] = new byte[2];
			
			int post=0;
			short squ = 1;
			//索引的每个键列生成一行
			try{
				// Worked example: KEYS A,B,C makes the loop emit A with position 1 and B with 2,
				// and the tail emits C with 3. Each extra row shares the byte arrays of columns 0
				// to 6 and 9 to 12 with rowData, since arraycopy copies only references;
				// ASC_OR_DESC stays null.
				while((post = index_key.indexOf(',')) != -1){
					byte[][] row=new byte[13][];
					System.arraycopy(rowData,0,row,0,7);
					row[8] = index_key.substring(0,post).getBytes();
					index_key = index_key.substring(post+1);
					row[7] = new byte[2];
					row[7][0] = (byte)((squ & 0xff00)>>8 );
					row[7][1] = (byte)(squ & 0xff);
					System.arraycopy(rowData,9,row,9,4);           //复制行数据
					rs.addRow(row);
					squ++;
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			// The last key, or the only one when KEYS has no comma, goes into rowData itself.
			rowData[8] = index_key.getBytes();
			rowData[7][0] = (byte)((squ & 0xff00)>>8 );
			rowData[7][1] = (byte)(squ & 0xff);
			try{
				rs.addRow(rowData);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		rs.setRsIsOver(true);
		rs1 =null;
		rs2 = null;
		sql = null;
		index_key = null;
		field = null;
		array = null;
		rd = null;
		return rs;
	}

	//支持TYPE_FORWARD_ONLY、TYPE_SCROLL_INSENSITIVE、TYPE_SCROLL_SENSITIVE三种结果集
	@Override
	public boolean supportsResultSetType(int type) throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "supportsResultSetType..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		// Any of the three standard types gives true; every other number gives false rather than
		// an exception.
		if(type != java.sql.ResultSet.TYPE_FORWARD_ONLY && 
		   type != java.sql.ResultSet.TYPE_SCROLL_INSENSITIVE && 
		   type != java.sql.ResultSet.TYPE_SCROLL_SENSITIVE){
			return false;
		}
		return true;
	}

	@Override
	public boolean supportsResultSetConcurrency(int type, int concurrency)
			throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "supportsResultSetConcurrency..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		// Exactly three pairs pass: forward-only or scroll-insensitive with read-only, and
		// scroll-sensitive with updatable; scroll-sensitive with read-only, for example, returns
		// false.
		if((type == java.sql.ResultSet.TYPE_FORWARD_ONLY && concurrency == java.sql.ResultSet.CONCUR_READ_ONLY)||
		   (type == java.sql.ResultSet.TYPE_SCROLL_INSENSITIVE && concurrency == java.sql.ResultSet.CONCUR_READ_ONLY)||
		   (type == java.sql.ResultSet.TYPE_SCROLL_SENSITIVE && concurrency == java.sql.ResultSet.CONCUR_UPDATABLE))
			return true;
		
		return false;
	}

	@Override
	public boolean ownUpdatesAreVisible(int type) throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "ownUpdatesAreVisible..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		// Own changes are visible only in scroll-sensitive results; an unknown type number throws
		// SQLException 50067 instead of returning false. The delete and insert variants below
		// follow the same rule.
		if(type ==java.sql.ResultSet.TYPE_SCROLL_SENSITIVE)
			return true;
		
		if(type == java.sql.ResultSet.TYPE_FORWARD_ONLY ||type == java.sql.ResultSet.TYPE_SCROLL_INSENSITIVE)
			return false;
		
		throw Error.createSQLException("[E50067]无效的ResultSet类型", "xugu :50067", 50067);
	}

	@Override
	public boolean ownDeletesAreVisible(int type) throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "ownDeletesAreVisible..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}		
		if(type ==java.sql.ResultSet.TYPE_SCROLL_SENSITIVE)
			return true;
		
		if(type == java.sql.ResultSet.TYPE_FORWARD_ONLY ||type == java.sql.ResultSet.TYPE_SCROLL_INSENSITIVE)
			return false;
	
		throw Error.createSQLException("[E50067]无效的ResultSet类型", "xugu :50067", 50067);
	}

	@Override
	public boolean ownInsertsAreVisible(int type) throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "ownInsertsAreVisible..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}		
		if(type ==java.sql.ResultSet.TYPE_SCROLL_SENSITIVE)
			return true;
		
		if(type == java.sql.ResultSet.TYPE_FORWARD_ONLY || type == java.sql.ResultSet.TYPE_SCROLL_INSENSITIVE)
			return false;
		
		throw Error.createSQLException("[E50067]无效的ResultSet类型", "xugu :50067", 50067);
	}

	@Override
	public boolean othersUpdatesAreVisible(int type) throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "othersUpdatesAreVisible..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}	
		// Changes by others are never visible for any valid type; an unknown type still throws
		// 50067, as in the delete and insert variants below.
		if(type == java.sql.ResultSet.TYPE_FORWARD_ONLY || type == java.sql.ResultSet.TYPE_SCROLL_INSENSITIVE || type == java.sql.ResultSet.TYPE_SCROLL_SENSITIVE)
			return false;
		
		throw Error.createSQLException("[E50067]无效的ResultSet类型", "xugu :50067", 50067);
	}

	@Override
	public boolean othersDeletesAreVisible(int type) throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "othersDeletesAreVisible..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		if(type == java.sql.ResultSet.TYPE_FORWARD_ONLY || type == java.sql.ResultSet.TYPE_SCROLL_INSENSITIVE || type == java.sql.ResultSet.TYPE_SCROLL_SENSITIVE)
			return false;
		
		throw Error.createSQLException("[E50067]无效的ResultSet类型", "xugu :50067", 50067);
	}

	@Override
	public boolean othersInsertsAreVisible(int type) throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "othersInsertsAreVisible..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		if(type == java.sql.ResultSet.TYPE_FORWARD_ONLY || type == java.sql.ResultSet.TYPE_SCROLL_INSENSITIVE || type == java.sql.ResultSet.TYPE_SCROLL_SENSITIVE)
			return false;
		
		throw Error.createSQLException("[E50067]无效的ResultSet类型", "xugu :50067", 50067);
	}

	@Override
	public boolean updatesAreDetected(int type) throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "updatesAreDetected..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		// Detection mirrors the own-visibility answers: only scroll-sensitive returns true, and an
		// unknown type throws 50067, here with a message without the bracketed code prefix.
		switch(type){
			case java.sql.ResultSet.TYPE_FORWARD_ONLY:
			case java.sql.ResultSet.TYPE_SCROLL_INSENSITIVE:
				return false;
			case java.sql.ResultSet.TYPE_SCROLL_SENSITIVE:
				return true;
		}
		throw Error.createSQLException("无效的ResultSet类型", "xugu :50067", 50067);
	}

	@Override
	public boolean deletesAreDetected(int type) throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "deletesAreDetected..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		switch(type){
			case java.sql.ResultSet.TYPE_FORWARD_ONLY:
			case java.sql.ResultSet.TYPE_SCROLL_INSENSITIVE:
				return false;
			case java.sql.ResultSet.TYPE_SCROLL_SENSITIVE:
				return true;
		}
		throw Error.createSQLException("无效的ResultSet类型", "xugu :50067", 50067);
	}

	@Override
	public boolean insertsAreDetected(int type) throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "insertsAreDetected..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		switch(type){
			case java.sql.ResultSet.TYPE_FORWARD_ONLY:
			case java.sql.ResultSet.TYPE_SCROLL_INSENSITIVE:
				return false;
			case java.sql.ResultSet.TYPE_SCROLL_SENSITIVE:
				return true;
		}
		throw Error.createSQLException("无效的ResultSet类型", "xugu :50067", 50067);
	}

	@Override
	public boolean supportsBatchUpdates() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "supportsBatchUpdates..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return  true;
	}

	//typeNamePattern可带"目录.模式."前缀
	@Override
	public java.sql.ResultSet getUDTs(String catalog, String schemaPattern,String typeNamePattern, int[] types) throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "getUDTs..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);	
		}
		// Lists user types from all_types in the selected schemas, optionally narrowed by the
		// types array to STRUCT, DISTINCT or both.
		java.sql.ResultSet rs = null;
		String sp1 = null;
		String sp2 = null;
		String sql = null;
		int i = 0;
		int sepInt = 0;
		if(types != null){
			i = types.length;
		}
		
		if (typeNamePattern == null) {
			typeNamePattern = "%";
		}
		// Worked example: DB.S1.T% splits into sp1 DB and sp2 S1 with pattern T%, and then catalog
		// and schema become DB and S1. With one dot, as in S1.T%, sp1 gets S1 but sp2 stays null,
		// so the prefix is dropped and the arguments are kept.
		if((sepInt = typeNamePattern.indexOf("."))!=-1){
			sp1 = typeNamePattern.substring(0,sepInt);
			typeNamePattern = typeNamePattern.substring(sepInt+1);
		}
		
		if((sepInt = typeNamePattern.indexOf("."))!=-1){
			sp2 = typeNamePattern.substring(0,sepInt);
			typeNamePattern = typeNamePattern.substring(sepInt+1);		
		}
		
		if(sp2 != null){
			catalog = sp1;
			schemaPattern = sp2;
		}
		typeNamePattern = escapeLiteral(typeNamePattern);
		
		String real_catalog = getRealCatalog(catalog);
		String real_schema = getRealSchemas(real_catalog,schemaPattern);
		// DATA_TYPE maps UDT_TYPE 1001 and 1004 to Types.STRUCT and 1005 to Types.DISTINCT, any
		// other code to null; CLASS_NAME is the fixed text Clob and REMARKS the SPEC column cast
		// to varchar(500).
		sql = "select '"+real_catalog+"' as TYPE_CAT,s.schema_name as TYPE_SCHEM,u.type_name as TYPE_NAME," +
				"'Clob' as CLASS_NAME," +
				"(case u.UDT_TYPE when 1001 then "+Types.STRUCT+" when 1004 then "+Types.STRUCT+" when 1005 then "+Types.DISTINCT+" end) as DATA_TYPE," +
				"u.SPEC::varchar(500) as REMARKS," +
				"(case u.UDT_TYPE when 1005 then "+Types.DISTINCT+" when 1001 then null when 1004 then null end) as BASE_TYPE from all_types u,all_schemas s "
				+"where u.type_name like '"+ typeNamePattern +"' " +
						"and u.SCHEMA_ID = s.SCHEMA_ID " +
						"and s.SCHEMA_NAME in("+real_schema+")";
		boolean opened = false;
		int j = 0;
		// The first loop finds the first STRUCT or DISTINCT entry, opens a parenthesised condition
		// with it and stops; entries of any other type before it are skipped.
		while(types != null && j<i){
			if(types[j] == Types.STRUCT || types[j] == Types.DISTINCT){
				switch(types[j]){
				case Types.DISTINCT:
					sql = sql + " and (UDT_TYPE =1005";
					break;
				case Types.STRUCT:
					sql = sql + " and (UDT_TYPE in(1001,1004)";
					break;
				}
				opened = true;
				break;
			}
			j++;
		}
		
		// j steps past the entry that opened the group; if none was found j already equals i, so
		// the second loop does not run. Example: {STRUCT, DISTINCT} yields and (UDT_TYPE
		// in(1001,1004) or UDT_TYPE =1005); other numbers add nothing.
		j++;
		while(types != null && j<i){
			switch(types[j]){
			case Types.DISTINCT:
				sql = sql + " or UDT_TYPE =1005";
				break;
			case Types.STRUCT:
				sql = sql + " or UDT_TYPE in(1001,1004)";
				break;
			}
			j++;
		}
		// The group is closed only if the first loop opened it, keeping the parentheses balanced.
		if(opened){
			sql = sql +")";
		}

		rs = stm.executeQuery(sql);
		return rs;
	}

	@Override
	public java.sql.Connection getConnection() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "getConnection..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return connection;
	}

	@Override
	public boolean supportsSavepoints() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "supportsSavepoints..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return true;
	}

	@Override
	public boolean supportsNamedParameters() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "supportsNamedParameters..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return false;
	}

	@Override
	public boolean supportsMultipleOpenResults() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "supportsMultipleOpenResults..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return true;
	}

	@Override
	public boolean supportsGetGeneratedKeys() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "supportsGetGeneratedKeys..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return true;
	}

	@Override
	public java.sql.ResultSet getSuperTypes(String catalog, String schemaPattern,String typeNamePattern) throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "getSuperTypes..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		// Pairs each type matching the pattern in the selected schemas with the type whose id
		// equals its super_id.
		java.sql.ResultSet rs = null;
		String sql = null;
		String real_catalog = getRealCatalog(catalog);
		String real_schema = getRealSchemas(catalog,schemaPattern);
		
		if (typeNamePattern == null) {
			typeNamePattern = "%";
		}
		typeNamePattern = escapeLiteral(typeNamePattern);
		// The SUPERTYPE_ columns come from a1, the type whose type_id equals a matching type's
		// super_id, and the TYPE_ columns from a2, the matching type itself; a matching type
		// with no such parent drops out of the inner join.
		sql = "select '"+real_catalog+"' as TYPE_CAT,a2.schema_name as TYPE_SCHEM," +
				"a2.type_name as TYPE_NAME,'"+real_catalog+"' as SUPERTYPE_CAT,a1.schema_name as SUPERTYPE_SCHEMA," +
				"a1.type_name as SUPERTYPE_NAME " +
				"from (select '"+real_catalog+"',s.schema_name,t.type_name,t.type_id " +
				"from all_schemas s,all_types t where t.schema_id=s.schema_id) a1 " +
				"inner join  " +
				"(select '"+real_catalog+"',s.schema_name,t.type_name,t.super_id " +
				"from all_schemas s,all_types t " +
				"where s.schema_name in("+ real_schema +") " +
						"and t.type_name like '"+ typeNamePattern +"' " +
						"and t.schema_id=s.schema_id) a2 " +
				"on a1.type_id=a2.super_id";
		rs = stm.executeQuery(sql);
		return rs;
	}

	@Override
	public java.sql.ResultSet getSuperTables(String catalog, String schemaPattern,String tableNamePattern) throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "getSuperTables..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return null;
	}

	@Override
	public java.sql.ResultSet getAttributes(String catalog, String schemaPattern,
			String typeNamePattern, String attributeNamePattern)
			throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "getAttributes..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		// Returns one row per user type whose name equals attributeNamePattern exactly and whose
		// UDT_TYPE equals the code derived from typeNamePattern.
		java.sql.ResultSet rs = null;
		int udtType = 0;
		getRealCatalog(catalog);
		String real_schema = getRealSchemas(catalog,schemaPattern);
		
		// object gives 1, array 2, table 3, and any other name or null keeps 0.
		if("object".equalsIgnoreCase(typeNamePattern)){
			udtType = 1;
		}
		if("array".equalsIgnoreCase(typeNamePattern)){
			udtType = 2;
		}
		if("table".equalsIgnoreCase(typeNamePattern)){
			udtType = 3;
		}

		// ATTR_NAME is the fixed text UDT and ORDINAL_POSITION always 1, so each type contributes
		// a single attribute row; ATTR_SIZE and CHAR_OCTET_LENGTH both take MEMBER_SCALE.
		String sql = "select '"+ curr_db +"' as TYPE_CAT,s.schema_name as TYPE_SCHEM," +
				"t.type_name as TYPE_NAME,'UDT' as ATTR_NAME, " +
				"t.UDT_TYPE as DATA_TYPE,t.MEMBER_DT as ATTR_TYPE_NAME," +
				"t.MEMBER_SCALE as ATTR_SIZE,null as DECIMAL_DIGITS, " +
				"10 as NUM_PREC_RADIX,"+DatabaseMetaData.attributeNullableUnknown+" as NULLABLE," +
				"t.SPEC as REMARKS,null as ATTR_DEF," +
				" t.MEMBER_SCALE as CHAR_OCTET_LENGTH," +
				"1 as ORDINAL_POSITION,'yes' as IS_NULLABLE," +
				"null as SCOPE_CATALOG," +
				" null as SCOPE_SCHEMA,null as SCOPE_TABLE,null as SOURCE_DATA_TYPE" +
				" from all_types t,all_schemas s " +
				"where t.SCHEMA_ID=s.schema_id and s.schema_name in("+real_schema+")" +
				" and t.type_name='"+escapeLiteral(attributeNamePattern) +"'" +
				" and t.UDT_TYPE="+udtType +
				" order by TYPE_CAT,TYPE_SCHEM,TYPE_NAME,ORDINAL_POSITION ";
		rs = stm.executeQuery(sql);
		return rs;
	}

	@Override
	public boolean supportsResultSetHoldability(int holdability)throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "supportsResultSetHoldability..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		// Only HOLD_CURSORS_OVER_COMMIT is accepted; CLOSE_CURSORS_AT_COMMIT gives false.
		if(holdability == java.sql.ResultSet.HOLD_CURSORS_OVER_COMMIT){
			return true;
		}
		return false;
	}

	@Override
	public int getResultSetHoldability() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "getResultSetHoldability..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return java.sql.ResultSet.HOLD_CURSORS_OVER_COMMIT;
	}

	@Override
	public int getDatabaseMajorVersion() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "getDatabaseMajorVersion..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		// Fixed 10 and 1, independent of the 8.1 text from getDatabaseProductVersion.
		return 10;
	}

	@Override                                                                                               
	public int getDatabaseMinorVersion() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "getDatabaseMinorVersion..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return 1;
	}

	@Override
	public int getJDBCMajorVersion() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "getJDBCMajorVersion..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		// Fixed JDBC version 3.0.
		return 3;
	}

	@Override
	public int getJDBCMinorVersion() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "getJDBCMinorVersion..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return 0;
	}

	@Override
	public int getSQLStateType() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "getSQLStateType..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		// 1 equals DatabaseMetaData.sqlStateXOpen.
		return 1;
	}

	@Override
	public boolean locatorsUpdateCopy() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "locatorsUpdateCopy..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return false;
	}

	@Override
	public boolean supportsStatementPooling() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "supportsStatementPooling..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return false;
	}

	@Override
	public java.sql.ResultSet getVersionColumns(String catalog, String schema,
			String table) throws SQLException {
		// Returns null with no debug box; callers must check for null.
		return null;
	}

	//主键信息，复合主键拆分为多行
	@Override
	public java.sql.ResultSet getPrimaryKeys(String catalog, String schema, String table)throws SQLException {		
		if(debugMode){
			JOptionPane.showMessageDialog(null, "getPrimaryKeys..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		// Lists primary-key columns of matching tables: the first column of each key comes from a
		// per-table query, the rest are appended to that query's result in Java, and every table's
		// rows are gathered into the first table's result.
		java.sql.ResultSet rs = null;
		ResultSet[] rs_more = null;
		int p = 0;
		String column_name = null;
		String c_name = null;
		String[] s = null;
		String pk_name[] = null;
		String table_name[] = null;
		String sql1 = null;
		String sql2 = null;		
		String real_catalog = getRealCatalog(catalog);
		String real_schema = getRealSchemas(real_catalog,schema);
		// Reset to 1 for each primary key in the loop below, so KEY_SEQ restarts per table.
		int i = 1;
		int tableCount = 0;
		byte[][] line=new byte[6][];
		
		if(table == null) table="%";
		table = escapeLiteral(table);
		// One row per primary-key constraint: its definition text, name, table, schema and the
		// catalog literal in columns 1 to 5.
		sql1 = "select c.define,c.cons_name,t.table_name,s.schema_name,'"+real_catalog+"'" +
		" from all_constraints c,all_tables t, all_schemas s " +
		"where c.table_id = t.table_id and t.schema_id = s.schema_id" +
		" and s.schema_name in("+ real_schema +")" +
		" and t.table_name like '"+ table+"' and c.cons_type = 'P'";			
		try{
			rs = stm.executeQuery(sql1);
			// Moving to the last row gives the row count; this needs a scrollable result from stm,
			// and the cursor is moved back before the first row afterwards.
			rs.last();//求得行数
			tableCount = rs.getRow();
			if(tableCount != 0){
				rs.beforeFirst();
				// Four parallel arrays indexed by subscript, one slot per primary key found.
				s = new String[tableCount];  //主键定义
				pk_name = new String[tableCount]; //约束名称
				table_name = new String[tableCount]; //表名
				rs_more = new ResultSet[tableCount];
				int subscript = 0;
				while(rs.next()){
					if(subscript < tableCount){
						i = 1;
						s[subscript] = rs.getString(1);
						pk_name[subscript] = rs.getString(2);
						table_name[subscript] = rs.getString(3);			
						// A comma in the definition marks a composite key.
						p = s[subscript].indexOf(',');
						
						if(p==-1){//单主键
							// The definition is read as quoted names: for "ID" the text between
							// the first character and the last quote gives ID.
							column_name = s[subscript].substring(1,s[subscript].lastIndexOf("\""));
							// The column name and KEY_SEQ are literals in this query; the server
							// supplies only schema and constraint name, so one row comes back per
							// primary key of that table. KEY_SEQ is the text form of i, not a
							// binary short.
							sql2 = "select '"+ 
							real_catalog +"' as TABLE_CAT,"+
							"s.schema_name as TABLE_SCHEM,"+
							"'"+escapeLiteral(table_name[subscript])+"' as TABLE_NAME,"+
							"'"+ escapeLiteral(column_name) +"'"+ " as COLUMN_NAME,"+
							"'"+ i +"'" + " as KEY_SEQ,"+
							"c.cons_name as PK_NAME"+
							" from all_constraints c, all_tables t,all_schemas s" +
							" where c.table_id = t.table_id" +
							" and t.schema_id = s.schema_id" +
							" and s.schema_name in("+ real_schema +")" +
							" and t.table_name='"+ escapeLiteral(table_name[subscript]) +"'" +
							" and c.cons_type='P' order by COLUMN_NAME";
							// Cast to the driver ResultSet so addRow can extend it below.
							rs_more[subscript] =(ResultSet) stm.executeQuery(sql2);
						}else{//复合主键：首列由查询得到，其余列逐行追加
							// Worked example: "A","B","C" has its first comma at 3, so
							// substring(1,2) gives A, and "B","C" is kept for the loop.
							c_name = s[subscript].substring(1,p-1);
							column_name = c_name;
							s[subscript] = s[subscript].substring(p+1);
							sql2 = "select '"+ 
							real_catalog +"' as TABLE_CAT,"+
							"s.schema_name as TABLE_SCHEM,"+
							"'"+escapeLiteral(table_name[subscript])+"' as TABLE_NAME,"+
							"'"+ escapeLiteral(column_name) +"'"+ " as COLUMN_NAME,"+
							"'"+ i +"'" + " as KEY_SEQ,"+
							"c.cons_name as PK_NAME"+
							" from all_constraints c, all_tables t,all_schemas s" +
							" where c.table_id = t.table_id" +
							" and t.schema_id = s.schema_id" +
							" and s.schema_name in("+ real_schema +") and t.table_name = '"+ escapeLiteral(table_name[subscript]) +"'" +
							" and c.cons_type = 'P' order by COLUMN_NAME";
							
							rs_more[subscript] =(ResultSet) stm.executeQuery(sql2);
							// Each pass takes the next quoted name before a comma and appends a
							// six-column row with the catalog and schema of the current sql1 row;
							// in the example B is added with KEY_SEQ 2.
							while((p=s[subscript].indexOf(',')) != -1){
								i++;			
								c_name = s[subscript].substring(1,p-1);
								column_name = c_name;
								s[subscript] = s[subscript].substring(p+1);
								line = new byte[6][];													
								line[0] = rs.getString(5).getBytes();
								line[1] = rs.getString(4).getBytes();
								line[2] = table_name[subscript].getBytes();
								line[3] = column_name.getBytes();
								line[4] = Integer.toString(i).getBytes();
								line[5] = pk_name[subscript].getBytes();
								rs_more[subscript].addRow(line);
							}
							// The last name, C in the example, is cut between the first character
							// and the last quote and added with KEY_SEQ 3.
							i++;
							column_name = s[subscript].substring(1,s[subscript].lastIndexOf("\""));
							
							line = new byte[6][];
							line[0] = rs.getString(5).getBytes();
							line[1] = rs.getString(4).getBytes();
							line[2] = table_name[subscript].getBytes();
							line[3] = column_name.getBytes();
							line[4] = Integer.toString(i).getBytes();
							line[5] = pk_name[subscript].getBytes();
							rs_more[subscript].addRow(line);
						}
					}
					
					// Rows of each later table's result are merged into rs_more[0], so only the
					// first result is returned.
					if(subscript != 0){    //后续表的结果合并到第一个结果集
						rs_more[0].addVector(rs_more[subscript].getRs_rowdata());
					}
					subscript++;
					
				}
				// If no first result exists, the last sql2 is run to obtain one; the first result
				// is then marked complete and returned.
				if(rs_more[0] == null) rs_more[0] =(ResultSet) stm.executeQuery(sql2);
				if(rs_more[0] != null) 
					rs_more[0].setRsIsOver(true);
				return rs_more[0];
			}
			// Reached when sql1 found no primary key; the query has the same filters, so it gives
			// the standard column labels with no rows.
			sql2 = "select '"+ 
			real_catalog +"' as TABLE_CAT,"+
			"s.schema_name as TABLE_SCHEM,"+
			"t.table_name as TABLE_NAME,"+
			"'"+ escapeLiteral(column_name) +"'"+ " as COLUMN_NAME,"+
			"'"+ i +"'" + " as KEY_SEQ,"+
			"c.cons_name as PK_NAME"+
			" from all_constraints c,all_tables t,all_schemas s"+
			" where c.table_id = t.table_id"+
			" and t.schema_id = s.schema_id and s.schema_name in("+ real_schema +")"+
			" and t.table_name like '"+ table +"'"+
			" and c.cons_type = 'P' order by COLUMN_NAME";					
			return stm.executeQuery(sql2);
		}catch(SQLException e){
			throw e;
		}catch(Exception e){
			throw Error.createSQLException(e.toString());
		}		
	}
	
	//导入外键：给定表的外键所引用的主键列
	@Override
	public java.sql.ResultSet getImportedKeys(String catalog, String schema, String table)throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "getImportedKeys..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		// For each foreign key of a matching table in the listed schemas, builds one row per
		// foreign-key column.
		ResultSet rs = null;
		java.sql.ResultSet rs1 = null;	
		String sql = null;
		
		String real_catalog = getRealCatalog(catalog);
		String real_schema = getRealSchemas(real_catalog,schema);
		char f=' ';
		if (table == null) {
			table = "%";
		}
		table = escapeLiteral(table);

		Field[] field = new Field[14];
		field[0] = new Field("PKTABLE_CAT", 30, 20,DatabaseMetaData.typeNullable,real_catalog);
		field[1] = new Field("PKTABLE_SCHEM", 30, 20,DatabaseMetaData.typeNullable,real_catalog);
		field[2] = new Field("PKTABLE_NAME", 30, 20,DatabaseMetaData.typeNullable,real_catalog);
		field[3] = new Field("PKCOLUMN_NAME", 30, 20,DatabaseMetaData.typeNullable,real_catalog);
		field[4] = new Field("FKTABLE_CAT", 30, 20,DatabaseMetaData.typeNullable,real_catalog);
		field[5] = new Field("FKTABLE_SCHEM", 30, 20,DatabaseMetaData.typeNullable,real_catalog);
		field[6] = new Field("FKTABLE_NAME", 30, 20,DatabaseMetaData.typeNullable,real_catalog);
		field[7] = new Field("FKCOLUMN_NAME", 30, 20,DatabaseMetaData.typeNullable,real_catalog);
		field[8] = new Field("KEY_SEQ", 4, 2,DatabaseMetaData.typeNullable,real_catalog);
		field[9] = new Field("UPDATE_RULE", 4, 2,DatabaseMetaData.typeNullable,real_catalog);
		field[10] = new Field("DELETE_RULE", 4, 2,DatabaseMetaData.typeNullable,real_catalog);
		field[11] = new Field("FK_NAME", 30, 20,DatabaseMetaData.typeNullable,real_catalog);
		field[12] = new Field("PK_NAME", 30, 20,DatabaseMetaData.typeNullable,real_catalog);
		field[13] = new Field("DEFERRABILITY", 4, 2,DatabaseMetaData.typeNullable,real_catalog);

		Vector array = new Vector();
		RowData rowData = new RowData(array);
		rs = new ResultSet((Connection)connection, stm, real_catalog, field, rowData,null);//返回导入表			

		// a1 holds the foreign keys of matching tables in the listed schemas; a2 holds primary and
		// unique keys of tables that a matching table's foreign key references; the join on
		// REF_TABLE_ID pairs them. Columns: 1 to 4 foreign key name,
		// definition and actions, 5 and 6 key name and definition, 7 and 8 key schema and table, 9
		// and 10 foreign table and schema, 11 and 12 database names.
		sql="select a1.NAME,a1.DEFINE,a1.UPDATE_ACTION,a1.DELETE_ACTION,a2.CONSTRAINTS_NAME,a2.DEFINE,a2.SCHEMAS_NAME,a2.TABLE_NAME," +
		            	"a1.f_name,a1.fschema_name,a1.fdb_name,a2.pdb_name from " +
		            	"(select c.cons_name as name,c.define,c.UPDATE_ACTION,c.DELETE_ACTION,c.REF_TABLE_ID," +
		            	"t.table_name as f_name,s.schema_name as fschema_name," +
		            	"'"+real_catalog+"' as fdb_name " +
		            	"from  all_constraints c,all_tables t,all_schemas s " +
		            	"where c.TABLE_ID=t.TABLE_ID " +
		            	"and t.SCHEMA_ID=s.SCHEMA_ID " +
		            	"and  s.SCHEMA_NAME in("+ real_schema +")" +
		            	" and t.TABLE_NAME like '"+ table +"'" +
		            	" and c.CONS_TYPE='F') a1 " +
		        "inner join  " +
		        "(select c.CONS_NAME as CONSTRAINTS_NAME,s.SCHEMA_NAME as SCHEMAS_NAME," +
		        		"t.TABLE_NAME as TABLE_NAME,c.TABLE_ID,DEFINE,UPDATE_ACTION,DELETE_ACTION," +
		        		"'"+real_catalog+"' as pdb_name " +
		         	"from all_constraints c,all_tables t,all_schemas s " +
		         	"where t.TABLE_ID=c.TABLE_ID and (c.CONS_TYPE='P' or c.CONS_TYPE='U') " +
		         	"and c.TABLE_ID in(select REF_TABLE_ID from all_constraints c, all_tables t,all_schemas s " +
					 "where t.TABLE_ID=c.REF_TABLE_ID and c.CONS_TYPE='F' and c.TABLE_ID " +
				     "in(select TABLE_ID from all_tables t,all_schemas s where t.TABLE_NAME like '"+ table +"' and t.SCHEMA_ID=s.SCHEMA_ID" +
				     " and s.SCHEMA_NAME in("+real_schema+"))) " +
				     "and s.SCHEMA_ID = t.SCHEMA_ID and s.SCHEMA_NAME in("+real_schema+")) a2 " +
		        "on a1.REF_TABLE_ID=a2.TABLE_ID";
		
		rs1 = stm.executeQuery(sql);
		while(rs1.next()){
			short i = 1;
			int post = 0;
			int kpost = 0;
			String fColumn =null;
			String f_kColumns = rs1.getString(2);
			String pColumn = trimString(rs1.getString(6));
			// trimString keeps the text inside the first parentheses: (A,B) gives A,B.
			fColumn = trimString(f_kColumns);
				
			//外键定义中的每一列生成一行
			while((post = fColumn.indexOf(",")) != -1){
				byte[][] data = new byte[14][];
				data[0] = rs1.getString(12).getBytes();
				data[1] = rs1.getString(7).getBytes();
				data[2] = rs1.getString(8).getBytes();
				// PKCOLUMN_NAME takes the next entry of the key definition from column 6, in step
				// with the foreign column list; with no comma left the remainder is used.
				kpost = pColumn.indexOf(",");
				data[3] = pColumn.substring(0, kpost == -1 ? pColumn.length() : kpost).getBytes();
				pColumn = pColumn.substring(kpost+1);
				data[4] = rs1.getString(11).getBytes();
				data[5] = rs1.getString(10).getBytes();
				data[6] = rs1.getString(9).getBytes();
				//UPDATE_RULE
				f=rs1.getString(3).charAt(0);    
				// Same first-letter mapping of actions to importedKey numbers as in
				// getExportedKeys.
				switch (f) {
					case 'C': case 'c':
						data[9] = new byte[]{0,0};
						break;
					case 'D': case 'd':
						data[9] = new byte[]{0,4};
						break;
					case 'N': case 'n':
						data[9] = new byte[]{0,3};
						break;
					case 'R': case 'r':
						data[9] = new byte[]{0,1};
						break;
					case 'U': case 'u':
						data[9] = new byte[]{0,2};
						break;
					default:
						break;
				}
				//DELETE_RULE
				f=rs1.getString(4).charAt(0); 
				switch (f) {
					case 'C': case 'c':
						data[10] = new byte[]{0,0};
						break;
					case 'D': case 'd':
						data[10] = new byte[]{0,4};
						break;
					case 'N': case 'n':
						data[10] = new byte[]{0,3};
						break;
					case 'R': case 'r':
						data[10] = new byte[]{0,1};
						break;
					case 'U': case 'u':
						data[10] = new byte[]{0,2};
						break;
					default:
						break;
				}
				//外键约束名
				data[11] = rs1.getString(1).getBytes();
				//主键约束名
				data[12] = rs1.getString(5).getBytes();
				data[13] = new byte[]{0,5};
				//外键列
				data[7] = fColumn.substring(0,post).getBytes();
				// For A,B this writes A with KEY_SEQ 1 and leaves B for the tail row after the
				// loop, which gets 2.
				fColumn = fColumn.substring(post+1);
				data[8] = new byte[2];
				data[8][0] = (byte)((i & 0xff00)>>8 );
				data[8][1] = (byte)(i & 0xff);
				i++;
				// A failed addRow is printed and the loop carries on with the next column.
				try{
					rs.addRow(data);
					data = null;
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			byte[][] data = new byte[14][];
			data[0] = rs1.getString(12).getBytes();
			data[1] = rs1.getString(7).getBytes();
			data[2] = rs1.getString(8).getBytes();
			data[3] = pColumn.getBytes();
			data[4] = rs1.getString(11).getBytes();
			data[5] = rs1.getString(10).getBytes();
			data[6] = rs1.getString(9).getBytes();
			f=rs1.getString(3).charAt(0);    
			switch (f) {
				case 'C': case 'c':
					data[9] = new byte[]{0,0};
					break;
				case 'D': case 'd':
					data[9] = new byte[]{0,4};
					break;
				case 'N': case 'n':
					data[9] = new byte[]{0,3};
					break;
				case 'R': case 'r':
					data[9] = new byte[]{0,1};
					break;
				case 'U': case 'u':
					data[9] = new byte[]{0,2};
					break;
				default:
					break;
			}
			f=rs1.getString(4).charAt(0); 
			switch (f) {
				case 'C': case 'c':
					data[10] = new byte[]{0,0};
					break;
				case 'D': case 'd':
					data[10] = new byte[]{0,4};
					break;
				case 'N': case 'n':
					data[10] = new byte[]{0,3};
					break;
				case 'R': case 'r':
					data[10] = new byte[]{0,1};
					break;
				case 'U': case 'u':
					data[10] = new byte[]{0,2};
					break;
				default:
					break;
			}
			data[11] = rs1.getString(1).getBytes();
			data[12] = rs1.getString(5).getBytes();
			data[13] = new byte[]{0,5};
			data[7] = fColumn.substring(0).getBytes();
			fColumn = fColumn.substring(post+1);
			data[8] = new byte[2];
			data[8][0] = (byte)((i & 0xff00)>>8 );
			data[8][1] = (byte)(i & 0xff);
			i++;
			try{
				rs.addRow(data);
				data = null;
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		sql = null;
		rs.setRsIsOver(true);
		return rs;
	}

	@Override
	public boolean autoCommitFailureClosesAllResultSets() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "autoCommitFailureClosesAllResultSets..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return false;
	}

	@Override
	public java.sql.ResultSet getClientInfoProperties() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "getClientInfoProperties..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		// The argument text is irrelevant: getRealCatalog returns curr_db.
		String catalog = getRealCatalog("");
		ResultSet cliengRs = null;
		Properties clientInfo = null;
		// Reads the connection's current client info; each property becomes one row.
		clientInfo = connection.getClientInfo();
		Field[] field = new Field[4];

		// The MAX_LEN and DEFAULT_VALUE labels end with a space, so a lookup by label has to
		// include it.
		field[0] = new Field("NAME", 30, 50,DatabaseMetaData.typeNullable,catalog);
		field[1] = new Field("MAX_LEN ", 5, 4,DatabaseMetaData.typeNullable,catalog);
		field[2] = new Field("DEFAULT_VALUE ", 30, 50,DatabaseMetaData.typeNullable,catalog);
		field[3] = new Field("DESCRIPTION", 30, 100,DatabaseMetaData.typeNullable,catalog);
		Vector clientArray = new Vector();
		
		RowData clientRowData = new RowData(clientArray);
		cliengRs = new ResultSet((Connection) connection, stm, catalog, field, clientRowData,null);		
		// propertyNames also yields keys from the Properties defaults chain, and getProperty
		// returns their default values.
		Enumeration en = clientInfo.propertyNames();
		while(en.hasMoreElements()){
			byte[][] clientBytes = new byte[4][];
			String strKey = (String) en.nextElement();
			String strValue = clientInfo.getProperty(strKey);
			clientBytes[0] = strKey.getBytes();
			// MAX_LEN is a fixed 50 for every property, written big-endian as {0,0,0,50}.
			clientBytes[1] = new byte[4];
			clientBytes[1][0]=0;
			clientBytes[1][1]=0;
			clientBytes[1][2]=0;
			clientBytes[1][3]=50;
			// DEFAULT_VALUE holds the property's current value and DESCRIPTION an empty string.
			clientBytes[2] = strValue.getBytes();
			clientBytes[3] = "".getBytes();
			// Rows go straight into the RowData, not through the ResultSet as in getTableTypes.
			clientRowData.addRow(clientBytes);
		}
		
		cliengRs.setRsIsOver(true);
		return cliengRs;
	}

	@Override
	public java.sql.ResultSet getFunctionColumns(String catalog, String schemaPattern,
			String functionNamePattern, String columnNamePattern)
			throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "getFunctionColumns..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return null;
	}

	// Answers as the driver's DatabaseMetaData does: no pseudo columns (null, not an empty result).
	@Override
	public java.sql.ResultSet getPseudoColumns(String catalog, String schemaPattern,
			String tableNamePattern, String columnNamePattern) throws SQLException {
		return null;
	}

	@Override
	public boolean generatedKeyAlwaysReturned() throws SQLException {
		return false;
	}

	//用户函数之外追加all_methods中的系统函数
	@Override
	public java.sql.ResultSet getFunctions(String catalog, String schemaPattern,String functionNamePattern) throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "getFunctions..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		// Combines user functions, the all_procedures entries with a return type, with every
		// matching name from all_methods appended in Java.
		ResultSet rs = null;
		java.sql.ResultSet rs1 = null;
		String sql = null;
		String sql1 = null;
		
		String real_schema = getRealSchemas(catalog,schemaPattern);
		
		if (functionNamePattern == null) {
			functionNamePattern = "%";
		}
		functionNamePattern = escapeLiteral(functionNamePattern);
		// FUNCTION_TYPE is cast to short and is functionNoTable for every ret_type, as a function
		// returns one value; the where clause already removes rows whose ret_type is a single space or null.
		sql = "select '"+curr_db+"' as function_cat," +
				"s.schema_name as function_schem," +
				"p.proc_name as function_name," +
				"comments as remarks, " +
				"(case p.ret_type when '' then '"+DatabaseMetaData.functionNoTable+"' " +
										"when null then '"+DatabaseMetaData.functionNoTable+"' " +
										"else '"+DatabaseMetaData.functionNoTable+"'" +
				" end)::short  as FUNCTION_TYPE,p.proc_name as specific_name from all_procedures p,all_schemas s " +
				"where p.proc_name like '"+functionNamePattern+"' " +
				"and s.schema_name in("+real_schema+") " +
				"and p.schema_id=s.schema_id and ret_type<>' ' and ret_type is not null";
		
		// System methods are matched by name with the same escaped pattern.
		sql1 = "select * from all_methods where name like '"+functionNamePattern+"'";
		// Cast to the driver ResultSet so the system methods can be appended after the user
		// functions.
		rs = (ResultSet) stm.executeQuery(sql);
		rs1 = stm.executeQuery(sql1);
		
		int i = 1;
		while(rs1.next()){
			String name = rs1.getString(1);
			// Rows get 17 slots but only the first six are filled: fixed catalog SYSTEM and schema
			// SYSDBA, the name, a fixed remark, type {0,0} and a specific name.
			byte[][] data = new byte[17][];
			data[0] = "SYSTEM".getBytes();
			data[1] = "SYSDBA".getBytes();
			data[2] = name.getBytes();
			data[3] = "System function".getBytes();
			data[4] = new byte[]{0,0};
			// The counter runs across all system rows, so when two entries named ABS come first
			// they get ABS_1 and ABS_2.
			data[5] = (name+"_"+i).getBytes();
			i++;
			try{
				rs.addRow(data);			
				data = null;
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		
		sql = null;
		sql1 = null;
		rs1 = null;
		rs.setRsIsOver(true);
		return rs;
	}

	@Override
	public RowIdLifetime getRowIdLifetime() throws SQLException {
		return null;
	}

	//获取模式描述信息
	@Override
	public java.sql.ResultSet getSchemas(String catalog, String schemaPattern)throws SQLException {
		// catalog is not read; the pattern defaults to % and is matched with like, and every row
		// is labelled with curr_db. getRealSchemas turns this result into its cached list.
		java.sql.ResultSet rs = null;
		String sql = null;
		if(debugMode){
			JOptionPane.showMessageDialog(null, "getSchemas..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		if (schemaPattern == null) { 
			schemaPattern = "%";
		}
		schemaPattern = escapeLiteral(schemaPattern);
		sql = "select s.schema_name as TABLE_SCHEM,'"+curr_db+"' as  TABLE_CATALOG from all_schemas s "
				+"where s.schema_name like '"+schemaPattern+"' order by TABLE_CATALOG,TABLE_SCHEM";
		rs = stm.executeQuery(sql);
		return rs;
	}

	@Override
	public boolean supportsStoredFunctionsUsingCallSyntax() throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "supportsStoredFunctionsUsingCallSyntax..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return false;
	}

	/**
	 * Never reports wrapping anything, and unwrap below returns null for any class instead of
	 * throwing.
	 */
	@Override
	public boolean isWrapperFor(Class iface) throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "isWrapperFor..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return false;
	}

	@Override
	public Object unwrap(Class iface) throws SQLException {
		if(debugMode){
			JOptionPane.showMessageDialog(null, "unwrap..... ","aaaaaa",JOptionPane.INFORMATION_MESSAGE);			
		}
		return null;
	}
	
	//截取表达式中括号内的内容，没有括号时原样返回
	private String trimString(String temp){
		// Needs a ) after the first ( whenever a ( is present: (A,B) gives A,B. A null argument
		// throws NullPointerException.
		String pColumn = null;
		if (temp.indexOf("(")!= -1)
			pColumn = temp.substring(temp.indexOf("(")+1,temp.indexOf(")"));
		else 
			pColumn = temp;
		return pColumn;
	}
	
	//在指定模式中存在匹配的表时返回TABLE，否则按视图处理
	private String getTableRealType(java.sql.Statement stm,String objName,String objSchema) throws SQLException{
		java.sql.ResultSet rs = null;
		String type = null;
		// objName is matched with like, so a wildcard pattern finds any matching table, and
		// objSchema must already be the quoted list from getRealSchemas.
		String sql = "select * from all_tables t,all_schemas s" +
				" where t.schema_id = s.schema_id" +
				" and s.schema_name in("+ objSchema +")" +
				" and t.table_name like '"+ objName +"'";
		// A failed query passes its error on to the caller.
		try {
			rs = stm.executeQuery(sql);
			if(rs.next()){
				type = "TABLE";
			}else{
				type = "VIEW";
			}
		} catch (SQLException e) {
			throw e;
		}
		return type;		
	}
	
	//把结果集第一列拼成 'a','b','c' 形式，用于 in(...) 条件
	private String rsToString(java.sql.ResultSet rs) throws SQLException{
		// Worked example: rows S1 and S2 give 'S1','S2'; a name with a quote has it doubled first;
		// with no rows the result is just two quote characters. The result set is read to its end
		// and not closed here.
		StringBuffer allString = new StringBuffer();
		int i=0;
		allString.append("'");
		while(rs.next()){
			if(i==0){
				allString.append(escapeLiteral(rs.getString(1)));
			}else{
				allString.append("','");
				allString.append(escapeLiteral(rs.getString(1)));
			}
			i++;
		}
		allString.append("'");
		return allString.toString();		
	}

	//指定了具体模式时只返回该模式，否则返回全部模式列表（首次查询后缓存）
	private String getRealSchemas(String catalog,String schema) throws SQLException{
		// A specific schema name is returned quoted and never cached. Null, % or an empty string
		// fall through to the cache, which is filled once from getSchemas with the pattern %;
		// that list is reused afterwards, and catalog plays no part.
		if(schema != null){
			if(!(schema.equals("%") || schema.equals(""))){
				return "'" + escapeLiteral(schema) + "'"; 
			}
		}
		
		if(schemaString != null){
			return schemaString;
		}
		
		try {
			schemaString = rsToString(getSchemas(catalog,"%"));
		} catch (SQLException e) {
			throw e;
		}
		
		return schemaString;
	}
	
	//字符串常量中的单引号加倍
	private String escapeLiteral(String value){
		// Example: it's becomes it''s; null stays null, and a caller concatenating it then writes
		// the text null.
		return value == null ? null : value.replace("'", "''");
	}
	
	//带双引号的标识符中的双引号加倍
	private String escapeIdentifier(String value){
		// Example: a"b becomes a""b; used here only for the quoted names in getIndexInfo's count
		// query.
		return value == null ? null : value.replace("\"", "\"\"");
	}
	
	// Joins two sub-queries with union; no separator is added while the first part is empty.
	private String appendUnion(String total, String part){
		return total.length() == 0 ? part : total + " union " + part;
	}
	
	//始终使用当前连接的数据库
	private String getRealCatalog(String catalog){
		return curr_db;
	}
}
