/*
 * Answers JDBC database metadata calls for a driver connection. Capability questions get fixed
 * values, and catalogue questions run SQL against the server's all_* dictionary views. Catalogue
 * methods turn caller arguments into a quoted schema list through getRealSchemas, which caches its
 * all-schema answer in schemaString, and into a catalog name that is always curr_db. Most queries
 * run on the shared statement stm and return the server's result directly. Key, index, type-info
 * and client-info answers are parsed row by row and rebuilt into driver ResultSet objects from
 * Field descriptors and RowData. Caller strings reach SQL only through escapeLiteral and
 * quoteIdentifier.
 */
package com.pelvovex.cloudjdbc;

import java.sql.RowIdLifetime;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * Locally assembled results share one encoding. Text columns hold String.getBytes() in the
 * platform default charset, short columns hold two big-endian bytes, int columns four big-endian
 * bytes, and booleans the text "true" or "false". Every builder calls setRsIsOver(true) only after
 * its last row has been added, and the returned object is the same one the rows were added to.
 */
public class Version91DatabaseMetaData_2 implements java.sql.DatabaseMetaData {
	/**
	 * Connection given at construction. It supplies catalog, user, URL, isolation level and client
	 * info. Several methods cast it to the driver's own Connection class for driver-only calls, so
	 * any other Connection implementation fails with ClassCastException there.
	 */
	private java.sql.Connection connection;
	/**
	 * Shared statement that most catalogue queries run on, including getUserName, the
	 * getRealSchemas lookup and the table-or-view probe in getColumns. It is also handed to the
	 * driver ResultSet constructors as the owning statement of several locally built results.
	 * getTables and getTypeInfo create their own statements instead.
	 */
	private Statement stm;
	private java.sql.Statement stm1;
	/**
	 * Catalog name read once at construction. It is written as a literal into nearly every
	 * result's catalog column and is what getRealCatalog returns whatever its argument.
	 */
	String curr_db;
	/**
	 * User name read once at construction. getSchemas(catalog, "") uses it as the schema name, so
	 * an empty schema pattern means the connecting user's own schema.
	 */
	String curr_user;
	/**
	 * When true, each metadata method first shows a modal Swing message dialog naming itself,
	 * which blocks the calling thread until the dialog is dismissed. It starts false and no code
	 * in this class sets it.
	 */
	private boolean debug = false;
	/**
	 * Bit mask tested against each ACL authority value in allTablesAreSelectable. A table entry
	 * counts as readable only when this lowest bit is set.
	 */
	int READ_ANY = 1;
	/**
	 * Cache of the quoted, comma-separated schema list that getRealSchemas builds for a null,
	 * empty or "%" schema argument. Once filled it is never cleared, so schemas created later do
	 * not appear in any query made through this object.
	 */
	String schemaString = null;

	/**
	 * Catalog and user are captured here and never refreshed, so later changes to the connection's
	 * catalog do not reach any result. The constructor throws if either statement cannot be
	 * created.
	 */
	public Version91DatabaseMetaData_2(java.sql.Connection conn, String database) throws SQLException {
		this.connection = conn;
		// The cast requires createStatement to return the driver's own Statement type. The cast
		// fails here, at construction, rather than later in the methods that pass stm to the
		// ResultSet constructor.
		stm = (Statement) conn.createStatement();
		stm1 = conn.createStatement();
		curr_db = connection.getCatalog();
		curr_user = ((com.pelvovex.cloudjdbc.Connection) connection).getUser();
	}

	@Override
	public boolean allProceduresAreCallable() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "allProceduresAreCallable..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return true;
	}

	/**
	 * Lists the authority values of ACL entries granted to the current user on tables in the
	 * schema whose name equals that user, and answers false at the first entry lacking the
	 * READ_ANY bit. Example: authority 6 gives 6 & 1 = 0, so the result is false, while 7 gives 1
	 * and passes. With no matching ACL rows the loop never runs and the answer stays true. Tables
	 * in other schemas are not examined.
	 */
	@Override
	public boolean allTablesAreSelectable() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "allTablesAreSelectable..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		boolean selectedAll = true;
		int authority = 0;
		// The name comes from a server round trip rather than from curr_user, so it reflects the
		// session's current user at call time.
		String curruser_name = getUserName();
		String sql = "select a.authority from all_acls a,all_users u where a.grantee_id=u.user_id and u.user_name='"
				+ escapeLiteral(curruser_name) + "' and a.object_id in (select t.table_id from all_tables t,all_users u where t.schema_id=u.user_id and u.user_name='"
				+ escapeLiteral(curruser_name) + "')";
		java.sql.ResultSet rs = stm.executeQuery(sql);
		while (rs.next()) {
			authority = rs.getInt(1);
			// With a mask of 1, the AND is either 0 or 1, so "!= 1" is the same test as the bit
			// being clear.
			if (((authority & READ_ANY) != 1)) {
				selectedAll = false;
				break;
			}
		}
		rs = null;
		curruser_name = null;
		sql = null;
		return selectedAll;
	}

	/**
	 * Delegates to the driver connection's own URL accessor; the cast throws if the connection is
	 * not the driver's class.
	 */
	@Override
	public String getURL() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "getURL..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return ((com.pelvovex.cloudjdbc.Connection) connection).getConnectionUrl();
	}

	/**
	 * Runs select current_user on the shared statement and keeps the value from the last row read,
	 * so an empty result gives null. It carries no debug dialog, unlike the other methods, and
	 * allTablesAreSelectable calls it internally.
	 */
	@Override
	public String getUserName() throws SQLException {
		String user_name = null;
		String sql = "select current_user";
		java.sql.ResultSet rs = stm.executeQuery(sql);
		while (rs.next())
			user_name = rs.getString(1);
		return user_name;
	}

	@Override
	public boolean isReadOnly() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "isReadOnly..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return false;
	}

	/**
	 * Of the four null-ordering answers only this one is true, telling callers that nulls sort as
	 * larger than every other value rather than at a fixed end.
	 */
	@Override
	public boolean nullsAreSortedHigh() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "nullsAreSortedHigh..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return true;
	}

	@Override
	public boolean nullsAreSortedLow() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "nullsAreSortedLow..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return false;
	}

	@Override
	public boolean nullsAreSortedAtStart() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "nullsAreSortedAtStart..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return false;
	}

	@Override
	public boolean nullsAreSortedAtEnd() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "nullsAreSortedAtEnd..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return false;
	}

	@Override
	public String getDatabaseProductName() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "getDatabaseProductName..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return "Xugu Cloud";
	}

	@Override
	public String getDatabaseProductVersion() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "getDatabaseProductVersion..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return "8.1";
	}

	@Override
	public String getDriverName() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "getDriverName..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return "com.pelvovex.cloudejdbc.Driver";
	}

	@Override
	public String getDriverVersion() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "getDriverVersion..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return "1.0";
	}

	@Override
	public int getDriverMajorVersion() {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "getDriverMajorVersion..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return 3;
	}

	@Override
	public int getDriverMinorVersion() {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "getDriverMinorVersion..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return 0;
	}

	@Override
	public boolean usesLocalFiles() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "usesLocalFiles..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return true;
	}

	@Override
	public boolean usesLocalFilePerTable() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "usesLocalFilePerTable..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return false;
	}

	@Override
	public boolean supportsMixedCaseIdentifiers() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "supportsMixedCaseIdentifiers..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return false;
	}

	/**
	 * Unquoted identifiers are reported as stored in upper case, while quoted ones are reported as
	 * kept in mixed case. Tools should therefore fold unquoted names to upper case before matching
	 * them against dictionary rows.
	 */
	@Override
	public boolean storesUpperCaseIdentifiers() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "storesUpperCaseIdentifiers..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return true;
	}

	@Override
	public boolean storesLowerCaseIdentifiers() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "storesLowerCaseIdentifiers..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return false;
	}

	@Override
	public boolean storesMixedCaseIdentifiers() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "storesMixedCaseIdentifiers..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return false;
	}

	/**
	 * Quoted identifiers keep their case, so a name created as "MyTab" must be passed with exactly
	 * that case to the name patterns used below.
	 */
	@Override
	public boolean supportsMixedCaseQuotedIdentifiers() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "supportsMixedCaseQuotedIdentifiers..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return true;
	}

	@Override
	public boolean storesUpperCaseQuotedIdentifiers() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "storesUpperCaseQuotedIdentifiers..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return false;
	}

	@Override
	public boolean storesLowerCaseQuotedIdentifiers() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "storesLowerCaseQuotedIdentifiers..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return false;
	}

	@Override
	public boolean storesMixedCaseQuotedIdentifiers() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "storesMixedCaseQuotedIdentifiers..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return true;
	}

	/**
	 * The double quote returned here is also the character quoteIdentifier doubles when building
	 * the count query in getIndexInfo.
	 */
	@Override
	public String getIdentifierQuoteString() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "getIdentifierQuoteString..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return "\"";
	}

	/**
	 * The list separates words with commas mixed with spaces and tab characters, sometimes
	 * doubled. A caller splitting it must split on commas and trim every piece, including the
	 * first, which starts with a space.
	 */
	@Override
	public String getSQLKeywords() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "getSQLKeywords..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return " ABORT,ABOVE,ABSOLUTE,ACCESS,ACCOUNT,ACTION,ADD,AFTER,AGGREGATE,ALL,ALTER,ANALYSE,ANALYZE,AND,ANY,AOVERLAPS,APPEND,ARCHIVELOG,ARE,ARRAY,AS,ASC,AT,AUDIT, AUDITOR,AUTHID,AUTHORIZATION,AUTO,BACKUP,BACKWARD,BADFILE,BCONTAINS,BEFORE, BEGIN,BETWEEN,BINARY,BINTERSECTS,BIT,BLOCK, BLOCKS,\tBODY,\tBOTH,\tBOUND,\tBOVERLAPS,\tBREAK,\tBUFFER_POOL,\tBUILD,\tBULK,\tBWITHIN,\tBY,\tCACHE,\tCALL,\tCASCADE,CASE,\tCAST,\tCATCH,\tCATEGORY,\tCHAIN,\tCHAR,\tCHARACTER,\tCHARACTERISTICS,\tCHECK,\tCHECKPOINT,\tCHUNK,\tCLOSE,\tCLUSTER,\tCOALESCE,COLLATE,\tCOLLECT,\tCOLUMN,\tCOMMENT,\tCOMMIT,\tCOMMITTED,\tCOMPLETE,\t\tCOMPRESS,\tCOMPUTE,\tCONNECT,\tCONSTANT,\tCONSTRAINT,CONSTRAINTS,\tCONSTRUCTOR,\tCONTAINS,\tCONTEXT,\tCONTINUE,\tCOPY,\tCORRESPONDING,\tCREATE,\tCREATEDB,\tCREATEUSER,\tCROSS,\tCROSSES,CUBE,\tCURRENT,\tCURSOR,\tCYCLE,\tDATABASE,\tDATAFILE,\tDATE,\tDATETIME,\tDAY,\tDBA,\tDEALLOCATE,\tDEC,\tDECIMAL,\tDECLARE,\tDECODE,DECRYPT,\tDEFAULT,\tDEFERRABLE,\tDEFERRED,\tDELETE,\tDELIMITED,\tDELIMITERS,\tDEMAND,\tDESC,\tDESCRIBE,\tDETERMINISTIC,\tDIR,\tDISABLE,DISASSEMBLE,\tDISCORDFILE,\tDISJOINT,\tDISTINCT,\tDO,\tDOMAIN,\tDOUBLE,\tDRIVEN,\tDROP,\tEACH,\tELEMENT,\tELSE,\tELSEIF,\tELSIF,\tENABLE,ENCODING,\tENCRYPT,\tENCRYPTOR,\tEND,\tENDCASE,\tENDFOR,\tENDIF,\tENDLOOP,\tEQUALS,\t\tESCAPE,\tEVERY,\tEXCEPT,\tEXCEPTION,\tEXCEPTIONS,EXCLUSIVE,\tEXEC,\tEXECUTE,\tEXISTS,\tEXIT,\tEXPIRE,\tEXPLAIN,\tEXPORT,\tEXTEND,\tEXTERNAL,\tEXTRACT,\tFALSE,\tFAST,\tFETCH,\tFIELD,\tFIELDS,FILTER, FINAL,\tFINALLY,\tFIRST,\tFLOAT,\tFOLLOWING,\tFOR, FORALL,\tFORCE,\tFOREIGN,\tFORWARD,\tFOUND,\tFREELIST,\tFREELISTS,\tFROM,\tFULL,FUNCTION,\tGENERATED,\tGET,\tGLOBAL,\tGOTO,\tGRANT,\tGREATEST,\tGROUP,\tGROUPING,\tGROUPS,\tHANDLER,\tHASH,\tHAVING,\tHEAP,\tHIDE,\tHOTSPOT,HOUR,\tIDENTIFIED,\tIDENTIFIER,\tIDENTITY,\tIF,\tILIKE,\tIMMEDIATE,\tIMPORT,\tIN,\tINCLUDE,\tINCREMENT,\tINDEX,\tINDEXTYPE,\tINDICATOR,\tINDICES,INHERITS,\tINIT,\tINITIAL,\tINITIALLY,\tINITRANS,\tINNER,\tINOUT,\tINSENSITIVE,\tINSERT,\tINSTANTIABLE,\tINSTEAD,\tINTERSECT,\tINTERSECTS,INTERVAL,\tINTO,\tIO,\tIS,\tISNULL,\tISOLATION,\tISOPEN,\tJOB,\tJOIN,\tK,\tKEEP,\tKEY,\tKEYSET,\tLABEL,\tLANGUAGE,\tLAST,\tLEADING,\tLEAST,LEAVE,\tLEFT,\tLEFTOF,\tLENGTH,\tLESS,\t\tLEVEL,\tLEVELS,\tLEXER,\tLIBRARY,\tLIKE,\tLIMIT,\tLINK,\tLIST,\tLISTEN,\tLOAD,\tLOB, \tLOCAL,\tLOCATION,LOCATOR,\tLOCK,\tLOGFILE,\tLOGGING,\tLOGIN,\tLOGOUT,\tLOOP,\tLOVERLAPS,\t\tM,\tMATCH,\tMATERIALIZED,\tMAX,\tMAXEXTENTS,\tMAXSIZE,\tMAXTRANS,MAXVALUE,\tMAXVALUES,\tMEMBER,\tMEMORY,\tMERGE,\tMINEXTENTS,\tMINUS,\tMINUTE,\tMINVALUE,\tMISSING,\tMODE,\tMODIFY,\tMONTH,\tMOVEMENT,\tNAME,\tNAMES,\tNATIONAL,\tNATURAL,\tNCHAR,\tNESTED,\tNEW,\tNEWLINE,\tNEXT,\tNO,\tNOARCHIVELOG,\tNOAUDIT,\tNOCACHE,\tNOCOMPRESS,\tNOCREATEDB,\tNOCREATEUSER,NOCYCLE,\tNODE,\tNOFORCE,\tNOFOUND,\tNOLOGGING,\tNONE,\tNOORDER,\tNOPARALLEL,\tNOT,\tNOTFOUND,\tNOTHING,\tNOTIFY,\tNOTNULL,\tNOVALIDATE,NOWAIT,\tNULL,\tNULLIF,\tNULLS,\tNUMBER,\tNUMERIC,\tNVARCHAR,\tNVARCHAR2,\tNVL,\tNVL2,\tOBJECT,\tOF,\tOFF,\tOFFLINE,\tOFFSET,\t\tOIDINDEX,OIDS,\tOLD,\tON,\tONLINE,\tONLY,\tOPEN,\tOPERATOR,\tOPTION,\tOR,\tORDER,\tORGANIZATION,\tOTHERVALUES,\tOUT,\tOUTER,\tOVER,\tOVERLAPS,\tOWNER,PACKAGE,\tPARALLEL,\tPARAMETERS,\tPARTIAL,\tPARTITION,\tPARTITIONS,\tPASSWORD,\tPCTFREE,\tPCTINCREASE,\tPCTUSED,\tPCTVERSION,\tPERIOD,\tPOLICY,PRAGMA,\tPREBUILT,\tPRECEDING, \tPRECISION,\tPREPARE,\tPRESERVE,\tPRIMARY,\tPRIOR,\tPRIORITY,\tPRIVILEGES,\tPROCEDURAL,\tPROCEDURE,\tPROTECTED,PUBLIC,\tQUERY,\tQUOTA,\tRAISE,\tRANGE,\tRAW,\tREAD,\tREADS,\tREBUILD,\tRECOMPILE,\tRECORD,\tRECORDS,\tRECYCLE,\tREDUCED,\tREF,\tREFERENCES,REFERENCING,\tREFRESH, \tREINDEX,\tRELATIVE,\tRENAME,\tREPEATABLE,\tREPLACE,\tREPLICATION,\tRESOURCE,\tRESTART,\tRESTORE,\tRESTRICT,\tRESULT,RETURN,\tRETURNING,\tREVERSE,\tREVOKE,\tREWRITE,\tRIGHT,\tRIGHTOF,\tROLE,\tROLLBACK,\tROLLUP,\tROVERLAPS,\tROW,\tROWCOUNT,\tROWID,\tROWS,ROWTYPE,\tRULE,\tRUN,\tSAVEPOINT,\tSCHEMA,\tSCROLL,\tSECOND,\tSEGMENT,\tSELECT,\tSELF,\tSEQUENCE,\tSERIALIZABLE,\tSESSION,\tSET,\tSETOF,\tSETS,SHARE,\tSHOW,\tSHUTDOWN,\tSIBLINGS,\tSIZE,\tSLOW,\tSNAPSHOT,\tSOME,\tSPATIAL,\tSPLIT,\tSSO,\tSTANDBY,\tSTART,\tSTATEMENT,\tSTATIC,\tSTATISTICS,STEP,\tSTOP,\tSTORAGE,\tSTORE,\tSTREAM,\tSUBPARTITION,\tSUBPARTITIONS,\tSUBTYPE,\tSUCCESSFUL,\tSYNONYM,\tSYSTEM,\tTABLE,\tTABLESPACE,\t\tTEMP,\tTEMPLATE,TEMPORARY,\tTERMINATED,\tTHAN,\tTHEN,\tTHROW,\tTIME,\tTIMESTAMP,\tTO,\tTOP,\tTOPOVERLAPS, TOUCHES, TRACE, TRAILING,\tTRAN,\tTRANSACTION,\tTRIGGER,\tTRUE,TRUNCATE,\tTRUSTED,\tTRY,\tTYPE,\tUNBOUNDED,\tUNDER,\tUNDO,\tUNIFORM,\tUNION,\tUNIQUE,\tUNLIMITED,\tUNLISTEN,\tUNLOCK,\tUNPROTECTED,\tUNTIL,\tUOVERLAPS,UPDATE,\tUSE,\tUSER,\tUSING,\tVACUUM,\tVALID,\tVALIDATE,\tVALUE,\tVALUES,\tVARCHAR,\tVARCHAR2,\tVARRAY,\tVARYING,\tVERBOSE,\tVERSION,\tVIEW,\tVOCABLE,WAIT,\tWHEN,\tWHENEVER,\tWHERE,\tWHILE,\tWITH,\tWITHIN, \tWITHOUT,\tWORK,\tWRITE,\tXML,\tYEAR,\tZONE";
	}

	/**
	 * Aggregates, with wm_concat over distinct names, every all_methods entry whose params text
	 * contains DOUBLE, and returns the single aggregated string. The result of next() is not
	 * checked because an aggregate query without GROUP BY yields exactly one row.
	 */
	@Override
	public String getNumericFunctions() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "getNumericFunctions..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		String sql = "select wm_concat(distinct name) from all_methods where params like '%DOUBLE%' ";
		java.sql.ResultSet rs = stm.executeQuery(sql);
		rs.next();
		return rs.getString(1);
	}

	/**
	 * Same aggregate approach, but params must equal CHAR exactly, so only functions whose whole
	 * parameter text is that single type are included.
	 */
	@Override
	public String getStringFunctions() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "getStringFunctions..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		String sql = "select wm_concat(distinct name) from all_methods where params='CHAR'";
		java.sql.ResultSet rs = stm.executeQuery(sql);
		rs.next();
		return rs.getString(1);
	}

	/**
	 * No filter is applied, so the list covers every name in all_methods, including those the
	 * numeric, string and date-time variants also return.
	 */
	@Override
	public String getSystemFunctions() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "getSystemFunctions..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		String sql = "select wm_concat(distinct name) from all_methods";
		java.sql.ResultSet rs = stm.executeQuery(sql);
		rs.next();
		return rs.getString(1);
	}

	/**
	 * Keeps methods returning DATE, DATETIME or TIME whose parameter text mentions DATE or TIME.
	 * Any text matched by the third LIKE term already contains DATE, so the first term covers it.
	 */
	@Override
	public String getTimeDateFunctions() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "getTimeDateFunctions..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		String sql = "select wm_concat(distinct name) from all_methods where ret_type in('DATE','DATETIME','TIME') and "
				+ "(params like '%DATE%' or params like '%TIME%' or params like '%DATETIEM%')";
		java.sql.ResultSet rs = stm.executeQuery(sql);
		rs.next();
		return rs.getString(1);
	}

	/**
	 * The Java literal is a single backslash character.
	 */
	@Override
	public String getSearchStringEscape() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "getSearchStringEscape..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return "\\";
	}

	/**
	 * Null is returned rather than an empty string, so callers must handle null before scanning
	 * the value.
	 */
	@Override
	public String getExtraNameCharacters() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "getExtraNameCharacters..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return null;
	}

	@Override
	public boolean supportsAlterTableWithAddColumn() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "supportsAlterTableWithAddColumn..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return false;
	}

	@Override
	public boolean supportsAlterTableWithDropColumn() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "supportsAlterTableWithDropColumn..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return false;
	}

	@Override
	public boolean supportsColumnAliasing() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "supportsColumnAliasing..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return true;
	}

	@Override
	public boolean nullPlusNonNullIsNull() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "nullPlusNonNullIsNull..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return true;
	}

	@Override
	public boolean supportsConvert() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "supportsConvert..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return true;
	}

	/**
	 * Answers true for every pair of type codes without inspecting either argument.
	 */
	@Override
	public boolean supportsConvert(int fromType, int toType) throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "supportsConvert..sss... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return true;
	}

	@Override
	public boolean supportsTableCorrelationNames() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "supportsTableCorrelationNames..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return true;
	}

	@Override
	public boolean supportsDifferentTableCorrelationNames() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "supportsDifferentTableCorrelationNames..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return true;
	}

	@Override
	public boolean supportsExpressionsInOrderBy() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "supportsExpressionsInOrderBy..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return true;
	}

	@Override
	public boolean supportsOrderByUnrelated() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "supportsOrderByUnrelated..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return true;
	}

	@Override
	public boolean supportsGroupBy() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "supportsGroupBy..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return true;
	}

	@Override
	public boolean supportsGroupByUnrelated() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "supportsGroupByUnrelated..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return true;
	}

	@Override
	public boolean supportsGroupByBeyondSelect() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "supportsGroupByBeyondSelect..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return true;
	}

	@Override
	public boolean supportsLikeEscapeClause() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "supportsLikeEscapeClause..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return false;
	}

	@Override
	public boolean supportsMultipleResultSets() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "supportsMultipleResultSets..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return true;
	}

	@Override
	public boolean supportsMultipleTransactions() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "supportsMultipleTransactions..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return true;
	}

	@Override
	public boolean supportsNonNullableColumns() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "supportsNonNullableColumns..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return true;
	}

	@Override
	public boolean supportsMinimumSQLGrammar() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "supportsMinimumSQLGrammar..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return true;
	}

	@Override
	public boolean supportsCoreSQLGrammar() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "supportsCoreSQLGrammar..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return true;
	}

	@Override
	public boolean supportsExtendedSQLGrammar() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "supportsExtendedSQLGrammar..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return true;
	}

	@Override
	public boolean supportsANSI92EntryLevelSQL() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "supportsANSI92EntryLevelSQL..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return true;
	}

	@Override
	public boolean supportsANSI92IntermediateSQL() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "supportsANSI92IntermediateSQL..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return true;
	}

	@Override
	public boolean supportsANSI92FullSQL() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "supportsANSI92FullSQL..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return true;
	}

	@Override
	public boolean supportsIntegrityEnhancementFacility() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "supportsIntegrityEnhancementFacility..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return false;
	}

	@Override
	public boolean supportsOuterJoins() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "supportsOuterJoins..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return true;
	}

	@Override
	public boolean supportsFullOuterJoins() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "supportsFullOuterJoins..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return true;
	}

	@Override
	public boolean supportsLimitedOuterJoins() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "supportsLimitedOuterJoins..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return true;
	}

	@Override
	public String getSchemaTerm() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "getSchemaTerm..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return "SCHEMA";
	}

	@Override
	public String getProcedureTerm() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "getProcedureTerm..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return "PROCEDURE";
	}

	@Override
	public String getCatalogTerm() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "getCatalogTerm..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return "DATABASE";
	}

	@Override
	public boolean isCatalogAtStart() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "isCatalogAtStart..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return false;
	}

	@Override
	public String getCatalogSeparator() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "getCatalogSeparator..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return ".";
	}

	@Override
	public boolean supportsSchemasInDataManipulation() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "supportsSchemasInDataManipulation..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return true;
	}

	@Override
	public boolean supportsSchemasInProcedureCalls() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "supportsSchemasInProcedureCalls..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return false;
	}

	@Override
	public boolean supportsSchemasInTableDefinitions() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "supportsSchemasInTableDefinitions..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return true;
	}

	@Override
	public boolean supportsSchemasInIndexDefinitions() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "supportsSchemasInIndexDefinitions..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return true;
	}

	@Override
	public boolean supportsSchemasInPrivilegeDefinitions() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "supportsSchemasInPrivilegeDefinitions..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return true;
	}

	@Override
	public boolean supportsCatalogsInDataManipulation() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "supportsCatalogsInDataManipulation..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return false;
	}

	@Override
	public boolean supportsCatalogsInProcedureCalls() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "supportsCatalogsInProcedureCalls..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return false;
	}

	@Override
	public boolean supportsCatalogsInTableDefinitions() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "supportsCatalogsInTableDefinitions..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return false;
	}

	@Override
	public boolean supportsCatalogsInIndexDefinitions() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "supportsCatalogsInIndexDefinitions..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return false;
	}

	@Override
	public boolean supportsCatalogsInPrivilegeDefinitions() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "supportsCatalogsInPrivilegeDefinitions..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return false;
	}

	@Override
	public boolean supportsPositionedDelete() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "supportsPositionedDelete..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return true;
	}

	@Override
	public boolean supportsPositionedUpdate() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "supportsPositionedUpdate..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return true;
	}

	@Override
	public boolean supportsSelectForUpdate() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "supportsSelectForUpdate..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return true;
	}

	@Override
	public boolean supportsStoredProcedures() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "supportsStoredProcedures  ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return false;
	}

	@Override
	public boolean supportsSubqueriesInComparisons() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "supportsSubqueriesInComparisons..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return true;
	}

	@Override
	public boolean supportsSubqueriesInExists() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "supportsSubqueriesInExists..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return true;
	}

	@Override
	public boolean supportsSubqueriesInIns() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "supportsSubqueriesInIns..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return true;
	}

	@Override
	public boolean supportsSubqueriesInQuantifieds() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "supportsSubqueriesInQuantifieds..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return true;
	}

	@Override
	public boolean supportsCorrelatedSubqueries() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "supportsCorrelatedSubqueries..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return true;
	}

	@Override
	public boolean supportsUnion() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "supportsUnion..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return true;
	}

	@Override
	public boolean supportsUnionAll() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "supportsUnionAll..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return true;
	}

	@Override
	public boolean supportsOpenCursorsAcrossCommit() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "supportsOpenCursorsAcrossCommit..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return true;
	}

	@Override
	public boolean supportsOpenCursorsAcrossRollback() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "supportsOpenCursorsAcrossRollback..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return true;
	}

	@Override
	public boolean supportsOpenStatementsAcrossCommit() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "supportsOpenStatementsAcrossCommit..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return true;
	}

	@Override
	public boolean supportsOpenStatementsAcrossRollback() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "supportsOpenStatementsAcrossRollback..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return true;
	}

	@Override
	public int getMaxBinaryLiteralLength() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "getMaxBinaryLiteralLength..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return 512;
	}

	@Override
	public int getMaxCharLiteralLength() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "getMaxCharLiteralLength..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return 64;
	}

	@Override
	public int getMaxColumnNameLength() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "getMaxColumnNameLength..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return 64;
	}

	/**
	 * The group-by, order-by and select column limits all delegate to getMaxColumnsInTable.
	 * Changing its 1024 changes all four answers together.
	 */
	@Override
	public int getMaxColumnsInGroupBy() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "getMaxColumnsInGroupBy..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return getMaxColumnsInTable();
	}

	@Override
	public int getMaxColumnsInIndex() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "getMaxColumnsInIndex..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return 32;
	}

	@Override
	public int getMaxColumnsInOrderBy() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "getMaxColumnsInOrderBy..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return getMaxColumnsInTable();
	}

	@Override
	public int getMaxColumnsInSelect() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "getMaxColumnsInSelect..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return getMaxColumnsInTable();
	}

	@Override
	public int getMaxColumnsInTable() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "getMaxColumnsInTable..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return 1024;
	}

	/**
	 * In JDBC a zero from a limit method means no limit or an unknown one. getMaxRowSize and
	 * getMaxStatements use the same convention.
	 */
	@Override
	public int getMaxConnections() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "getMaxConnections..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return 0;
	}

	@Override
	public int getMaxCursorNameLength() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "getMaxCursorNameLength..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return 64;
	}

	@Override
	public int getMaxIndexLength() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "getMaxIndexLength..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return 1024;
	}

	@Override
	public int getMaxSchemaNameLength() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "getMaxSchemaNameLength..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return 64;
	}

	@Override
	public int getMaxProcedureNameLength() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "getMaxProcedureNameLength..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return 64;
	}

	@Override
	public int getMaxCatalogNameLength() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "getMaxCatalogNameLength..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return 64;
	}

	@Override
	public int getMaxRowSize() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "getMaxRowSize..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return 0;
	}

	@Override
	public boolean doesMaxRowSizeIncludeBlobs() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "doesMaxRowSizeIncludeBlobs..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return true;
	}

	@Override
	public int getMaxStatementLength() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "getMaxStatementLength..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return 65536;
	}

	@Override
	public int getMaxStatements() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "getMaxStatements..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return 0;
	}

	@Override
	public int getMaxTableNameLength() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "getMaxTableNameLength..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return 64;
	}

	@Override
	public int getMaxTablesInSelect() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "getMaxTablesInSelect..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return 32;
	}

	@Override
	public int getMaxUserNameLength() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "getMaxUserNameLength..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return 64;
	}

	/**
	 * Reports the connection's isolation level at call time, so the answer follows
	 * setTransactionIsolation rather than being a fixed default.
	 */
	@Override
	public int getDefaultTransactionIsolation() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "getDefaultTransactionIsolation..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return connection.getTransactionIsolation();
	}

	@Override
	public boolean supportsTransactions() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "supportsTransactions..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return true;
	}

	/**
	 * Only 2 and 8 are accepted, the JDBC Connection constants for READ_COMMITTED and
	 * SERIALIZABLE. Every other level, including READ_UNCOMMITTED and REPEATABLE_READ, gives
	 * false.
	 */
	@Override
	public boolean supportsTransactionIsolationLevel(int level) throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "supportsTransactionIsolationLevel..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		if ((level == 2) || (level == 8))
			return true;
		else
			return false;
	}

	@Override
	public boolean supportsDataDefinitionAndDataManipulationTransactions() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "supportsDataDefinitionAndDataManipulationTransactions..... ",
					"aaaaaa", javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return false;
	}

	/**
	 * Together with dataDefinitionCausesTransactionCommit returning true, this tells callers that
	 * DDL issued inside a transaction commits it rather than joining it.
	 */
	@Override
	public boolean supportsDataManipulationTransactionsOnly() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "supportsDataManipulationTransactionsOnly..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return true;
	}

	@Override
	public boolean dataDefinitionCausesTransactionCommit() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "dataDefinitionCausesTransactionCommit..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return true;
	}

	@Override
	public boolean dataDefinitionIgnoredInTransactions() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "dataDefinitionIgnoredInTransactions..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return false;
	}

	/**
	 * Lists all_procedures entries whose ret_type has a null length, within the schemas from
	 * getRealSchemas and with names LIKE the escaped pattern; a null pattern means "%". Every row
	 * gets curr_db as its catalog. The three reserved columns hold the text 'null', and
	 * PROCEDURE_TYPE is the literal 1, which JDBC defines as procedureNoResult. The catalog
	 * argument only reaches getRealSchemas.
	 */
	@Override
	public java.sql.ResultSet getProcedures(String catalog, String schemaPattern, String procedureNamePattern)
			throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "getProcedures:procedureNamePattern  " + procedureNamePattern,
					"aaaaaa", javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		java.sql.ResultSet rs = null;
		String sql = null;
		// A null, empty or "%" schema becomes the cached list of schemas. Any other value becomes
		// one quoted literal matched exactly, not as a pattern.
		String real_schema = getRealSchemas(catalog, schemaPattern);
		if (procedureNamePattern == null) {
			procedureNamePattern = "%";
		}
		sql = "select " + "'" + curr_db
				+ "' as PROCEDURE_CAT,s.schema_name as PROCEDURE_SCHEM,p.proc_name as PROCEDURE_NAME,"
				+ "'null' as HOLD_1,'null' as HOLD_2,'null' as HOLD_3," + "p.comments as REMARKS,'" + 1
				+ "' as PROCEDURE_TYPE," + "p.proc_name as SPECIFIC_NAME "
				+ "from all_procedures p,all_schemas s where " + "p.schema_id = s.schema_id and s.schema_name in("
				+ real_schema + ") and " + "p.proc_name like '" + escapeLiteral(procedureNamePattern)
				+ "' and length(ret_type) is null order by PROCEDURE_CAT,PROCEDURE_SCHEM,PROCEDURE_NAME";
		// The server's result is returned as is, on the shared statement; no rows are rebuilt
		// locally.
		rs = stm.executeQuery(sql);
		return rs;
	}

	@Override
	public java.sql.ResultSet getProcedureColumns(String catalog, String schemaPattern, String procedureNamePattern,
			String columnNamePattern) throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "getProcedureColumns..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return null;
	}

	/**
	 * Builds one SELECT per object kind and joins the chosen ones with UNION, ordered by type,
	 * catalog, schema and name. The kinds are tables with temp_type 0, global temporary tables
	 * with temp_type 2, views, synonyms, procedures (null ret_type) and functions (non-null
	 * ret_type). Each is limited to the resolved schemas and to names LIKE the escaped pattern.
	 * With types null all six are used; otherwise each recognised name, compared
	 * case-insensitively, contributes its SELECT. Example: types {"TABLE","VIEW"} gives sql2 + "
	 * union " + sql4 followed by the ORDER BY.
	 */
	@Override
	public java.sql.ResultSet getTables(String catalog, String schemaPattern, String tableNamePattern, String[] types)
			throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "getTables..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		java.sql.Connection conn = null;
		java.sql.ResultSet rs = null;
		conn = this.connection;
		// This local statement shadows the shared field, so the returned result belongs to a
		// statement made for this call rather than to stm.
		java.sql.Statement stm = conn.createStatement();
		String real_catalog = getRealCatalog(catalog);
		String real_schema = getRealSchemas(catalog, schemaPattern);
		if (tableNamePattern == null) {
			tableNamePattern = "%";
		}
		// Escaping happens once, after the null default, and the escaped text is spliced into
		// every SELECT below. Escaping again would double the quotes a second time.
		tableNamePattern = escapeLiteral(tableNamePattern);
		String sql1 = "select distinct 'null' as TABLE_CAT,'null' as " + " TABLE_SCHEM,TABLE_NAME as TABLE_NAME,'SYSTEM TABLE' as TABLE_TYPE,"
				+ "'null' as REMARKS,'null' as TYPE_CAT,'null' as TYPE_SCHEM,'null' as TYPE_NAME,"
				+ "'null' as SELF_REFERENCING_COL_NAME,'null' as REF_GENERATION from SYSDBA.SYS_SYSTEM_TABLES";
		// The ALIAS query only returns rows whose table_name is literally //. Its name column is
		// the text 'null'.
		String sql5 = "select distinct 'null' as TABLE_CAT,'null' as " + " TABLE_SCHEM,'null' as TABLE_NAME,'ALIAS' as TABLE_TYPE,"
				+ "'null' as REMARKS,'null' as TYPE_CAT,'null' as TYPE_SCHEM,'null' as TYPE_NAME,"
				+ "'null' as SELF_REFERENCING_COL_NAME,'null' as " + "REF_GENERATION from ALL_TABLES " + "where table_name='//'";
		String sql2 = "";
		String sql3 = "";
		String sql4 = "";
		String sql6 = "";
		String sql7 = "";
		String sql8 = "";
		// All SELECTs keep the same ten columns in the same order so UNION accepts them. Absent
		// values are given as the text 'null' rather than SQL NULL, so callers see that string
		// rather than a null.
		sql2 = "select " + "'" + real_catalog + "' as TABLE_CAT,s.schema_name as TABLE_SCHEM,t.table_name as TABLE_NAME,"
				+ "'TABLE' as TABLE_TYPE, t.comments as REMARKS,'null' as TYPE_CAT,'null' as TYPE_SCHEM,"
				+ "'null' as TYPE_NAME,'null' as SELF_REFERENCING_COL_NAME,'null' as REF_GENERATION " + "from all_tables t,all_schemas s where "
				+ "t.schema_id = s.schema_id and t.table_name like '" + tableNamePattern + "' and " + "s.schema_name in("
				+ real_schema + ") and t.temp_type=0";
		sql3 = "select " + "'" + real_catalog
				+ "' as TABLE_CAT,s.schema_name as TABLE_SCHEM,t.table_name as TABLE_NAME,"
				+ "'GLOBAL TEMPORARY' as TABLE_TYPE, t.comments as REMARKS,'null' as TYPE_CAT,'null' as TYPE_SCHEM,"
				+ "'null' as TYPE_NAME,'null' as SELF_REFERENCING_COL_NAME,'null' as REF_GENERATION from all_tables t,all_schemas s"
				+ " where " + "t.schema_id = s.schema_id and t.table_name like '" + tableNamePattern + "' and "
				+ "s.schema_name in(" + real_schema + ") and t.temp_type=2";
		sql4 = "select " + "'" + real_catalog
				+ "' as TABLE_CAT,s.schema_name as TABLE_SCHEM,v.view_name as TABLE_NAME,"
				+ "'VIEW' as TABLE_TYPE, v.define as REMARKS,'null' as TYPE_CAT,'null' as TYPE_SCHEM,"
				+ "'null' as TYPE_NAME,'null' as SELF_REFERENCING_COL_NAME,'null' as REF_GENERATION from all_views v,all_schemas s"
				+ " where " + "v.schema_id = s.schema_id and v.view_name like '" + tableNamePattern
				+ "' and " + "s.schema_name in(" + real_schema + ")";
		sql6 = "select " + "'" + real_catalog
				+ "' as TABLE_CAT,s.schema_name as TABLE_SCHEM,n.syno_name as TABLE_NAME,"
				+ "'SYNONYM' as TABLE_TYPE,'null' as REMARKS,'null' as TYPE_CAT,'null' as TYPE_SCHEM,'null' as TYPE_NAME,"
				+ "'null' as SELF_REFERENCING_COL_NAME,'null' as REF_GENERATION "
				+ "from all_synonyms n,all_schemas s where " + "n.schema_id = s.schema_id and n.syno_name like '"
				+ tableNamePattern + "' and " + "s.schema_name in(" + real_schema + ")";
		sql7 = "select " + "'" + real_catalog
				+ "' as TABLE_CAT,s.schema_name as TABLE_SCHEM,p.proc_name as TABLE_NAME,"
				+ "'PROCEDURE' as TABLE_TYPE, p.define as REMARKS,'null' as TYPE_CAT,'null' as TYPE_SCHEM,"
				+ "'null' as TYPE_NAME,'null' as SELF_REFERENCING_COL_NAME,'null' as REF_GENERATION "
				+ "from all_procedures p,all_schemas s where " + "p.schema_id = s.schema_id and s.schema_name in("
				+ real_schema + ") and " + "p.proc_name like '" + tableNamePattern + "' and " + "p.ret_type isnull";
		sql8 = "select " + "'" + real_catalog
				+ "' as TABLE_CAT,s.schema_name as TABLE_SCHEM,p.proc_name as TABLE_NAME,"
				+ "'FUNCTION' as TABLE_TYPE, p.define as REMARKS,'null' as TYPE_CAT,'null' as TYPE_SCHEM,"
				+ "'null' as TYPE_NAME,'null' as SELF_REFERENCING_COL_NAME,'null' as REF_GENERATION "
				+ "from all_procedures p,all_schemas s where " + "p.schema_id = s.schema_id and s.schema_name in("
				+ real_schema + ") and " + "p.ret_type notnull and p.proc_name like '" + tableNamePattern + "'";
		String temp_type = null;
		String total_sql = "";
		// A null types array selects every kind except ALIAS.
		if (types == null) {
			total_sql = sql2 + " union " + sql3 + " union " + sql4 + " union " + sql6 + " union " + sql7 + " union " + sql8
					+ " order by TABLE_TYPE,TABLE_CAT,TABLE_SCHEM ,TABLE_NAME";
		} else {
			// A union separator goes only between recognised entries, and the ORDER BY is
			// appended after the loop, so it always closes the statement. When no entry is
			// recognised, an empty TABLE query keeps the statement valid.
			for (int i = 0; i < types.length; i++) {
				temp_type = types[i];
				if (temp_type.equalsIgnoreCase("TABLE")) {
					total_sql = unionOf(total_sql, sql2);
				}
				if (temp_type.equalsIgnoreCase("GLOBAL TEMPORARY")) {
					total_sql = unionOf(total_sql, sql3);
				}
				if (temp_type.equalsIgnoreCase("VIEW")) {
					total_sql = unionOf(total_sql, sql4);
				}
				if (temp_type.equalsIgnoreCase("ALIAS")) {
					total_sql = unionOf(total_sql, sql5);
				}
				if (temp_type.equalsIgnoreCase("SYNONYM")) {
					total_sql = unionOf(total_sql, sql6);
				}
				if (temp_type.equalsIgnoreCase("PROCEDURE")) {
					total_sql = unionOf(total_sql, sql7);
				}
				if (temp_type.equalsIgnoreCase("FUNCTION")) {
					total_sql = unionOf(total_sql, sql8);
				}
			}
			if (total_sql.length() == 0) {
				total_sql = sql2 + " and 1=0";
			}
			total_sql = total_sql + " order by TABLE_TYPE,TABLE_CAT,TABLE_SCHEM ,TABLE_NAME";
		}
		rs = stm.executeQuery(total_sql);
		return rs;
	}

	/**
	 * Lists every schema in all_schemas with curr_db as its catalog, whoever the user is. Because
	 * the catalog is constant, the ordering is effectively by schema name.
	 */
	@Override
	public java.sql.ResultSet getSchemas() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "getSchemas..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		java.sql.ResultSet rs = null;
		String sql = "select " + "schema_name as TABLE_SCHEM,'" + curr_db
				+ "' as TABLE_CATALOG from all_schemas order by TABLE_CATALOG,TABLE_SCHEM";
		rs = stm.executeQuery(sql);
		return rs;
	}

	/**
	 * Returns one TABLE_CAT row per entry of ALL_DATABASES. The other methods still report curr_db
	 * as the catalog, whatever name a caller picks from this list.
	 */
	@Override
	public java.sql.ResultSet getCatalogs() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "getCatalogs..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		java.sql.ResultSet rs = stm.executeQuery("select " + "db_name " + "as TABLE_CAT " + "from ALL_DATABASES");
		return rs;
	}

	/**
	 * Builds an in-memory single-column result holding seven fixed type names in the listed order,
	 * without querying the server. Each row is a one-element byte array with the name in the
	 * default charset. The try wraps the whole loop, so an exception stops further names from
	 * being added but the partial result is still returned.
	 */
	@Override
	public java.sql.ResultSet getTableTypes() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "getTableTypes()", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		Vector typelist = new Vector();
		String tabTypes[] = { "TABLE", "VIEW", "GLOBAL TEMPORARY", "PROCEDURE", "SYNONYM", "SYSTEM TABLE", "FUNCTION" };
		RowData rd = new RowData(typelist);
		Field field[] = new Field[1];
		field[0] = new Field("TABLE_TYPE", 30, 20, 0, curr_db);
		// The result is owned by a statement newly created from the connection rather than by the
		// shared stm.
		ResultSet rs = new ResultSet((com.pelvovex.cloudjdbc.Connection) this.connection,
				(com.pelvovex.cloudjdbc.Statement) this.connection.createStatement(), curr_db, field, rd, null);
		byte[][] b1 = null;
		try {
			for (int i = 0; i < tabTypes.length; i++) {
				b1 = new byte[1][];
				b1[0] = tabTypes[i].getBytes();
				rs.addRow(b1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		rs.setRsIsOver(true);
		typelist = null;
		rd = null;
		field = null;
		return rs;
	}

	/**
	 * Requires a concrete table name: null, empty or "%" raises an SQLException before any query
	 * runs. It asks getTableRealType whether the name is a table or a view, then reads columns
	 * from all_columns for a table, or from all_view_columns joined with all_objects for a view.
	 * The table name is matched with = and the column pattern with LIKE, and rows are ordered by
	 * catalog, schema, table and ordinal position.
	 */
	@Override
	public java.sql.ResultSet getColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern)
			throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "getColumns..... " + columnNamePattern, "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		if (tableNamePattern == null || tableNamePattern.equals("") || tableNamePattern.equals("%")) {
			throw com.pelvovex.cloudjdbc.Error.createSQLException("表名必须与存储在数据库中的表名称匹配");
		}
		String table_type = "";
		java.sql.ResultSet rs = null;
		String real_catalog = getRealCatalog(catalog);
		String real_schema = getRealSchemas(real_catalog, schemaPattern);
		String sql = "";
		if (columnNamePattern == null) {
			columnNamePattern = "%";
		}
		// The probe runs before escaping because getTableRealType escapes its own argument.
		// Escaping here first would double the quotes twice and miss names containing an
		// apostrophe.
		table_type = getTableRealType(stm, tableNamePattern, real_schema);
		tableNamePattern = escapeLiteral(tableNamePattern);
		columnNamePattern = escapeLiteral(columnNamePattern);
		// Any name not found in all_tables for the resolved schemas is treated as a view, so a
		// name that is neither goes down the view branch and yields no rows.
		if (table_type.equalsIgnoreCase("table")) {
			// DATA_TYPE maps each server type name to a java.sql.Types code: BOOLEAN to 16, CHAR
			// with VARYING='F' to 1, CHAR with VARYING='T' to 12 and reported as VARCHAR, INTEGER
			// to 4, BLOB to 2004. Names not listed fall through the CASE to NULL. NUMERIC packs
			// precision and scale into a.scale: for 655362 = 10*65536+2, COLUMN_SIZE is 10 and
			// DECIMAL_DIGITS is mod(655362,65536) = 2. Other non-character types report size 32.
			sql = "select " + "'" + real_catalog + "' as TABLE_CAT,s.schema_name as TABLE_SCHEM,'"
					+ tableNamePattern + "' as TABLE_NAME,a.col_name as COLUMN_NAME,"
					+ "(case " + " when a.type_name='BOOLEAN'" + " then '" + 16
					+ "' when a.type_name='CHAR' AND \"VARYING\"='F'" + " then '" + 1
					+ "' when a.type_name='CHAR' AND \"VARYING\"='T'" + " then '" + 12 + "' when a.type_name='TINYINT' then '"
					+ (-6) + "' when a.type_name='SMALLINT' then '" + 5 + "' when a.type_name='INTEGER' then '" + 4
					+ "' when a.type_name='BIGINT' then '" + (-5) + "' when a.type_name='FLOAT' then '" + 6
					+ "' when a.type_name='DOUBLE' then '" + 8 + "' when a.type_name='NUMERIC' then '" + 2
					+ "'" + " when a.type_name='DATE' then '" + 91 + "' when a.type_name='TIME' then '" + 92
					+ "' when a.type_name='TIME WITH TIME ZONE' then '" + 3200 + "' when a.type_name='DATETIME' then '" + 93
					+ "' when a.type_name='TIMESTAMP' then '" + 93
					+ "' when a.type_name='TIMESTAMP WITH TIME ZONE' then '" + (3100) + "' when a.type_name='INTERVAL DAY TO SECOND' then '" + (3010)
					+ "' when a.type_name='INTERVAL YEAR TO MONTH' then '" + (3007) + "'"
					+ " when a.type_name='INTERVAL DAY TO HOUR' then '" + (3008) + "' when a.type_name='INTERVAL DAY TO MINUTE' then '" + (3009)
					+ "' when a.type_name='INTERVAL HOUR TO MINUTE' then '" + (3011) + "' when a.type_name='INTERVAL HOUR TO SECOND' then '" + (3012)
					+ "' when a.type_name='INTERVAL MINUTE TO SECOND' then '" + (3013) + "' when a.type_name='INTERVAL DAY' then '" + (3003)
					+ "' when a.type_name='INTERVAL HOUR' then '" + (3004) + "' when a.type_name='INTERVAL MINUTE' then '" + 3005
					+ "' when a.type_name='INTERVAL SECOND' then '" + (3006) + "' when a.type_name='INTERVAL MONTH' then '" + (3002)
					+ "' when a.type_name='INTERVAL YEAR' then '" + (3001) + "' when a.type_name='BINARY' then '" + (-2)
					+ "' when a.type_name='BLOB' then '" + 2004 + "' when a.type_name='IMAGE' then '" + 3500
					+ "' when a.type_name='CLOB' then '" + 2005
					+ "' end)::integer as DATA_TYPE," + "case " + "when(a.type_name='CHAR' and \"VARYING\"='T') "
					+ "then 'VARCHAR' when(a.type_name='CHAR' and \"VARYING\"='F') "
					+ "then 'CHAR' else a.type_name end as TYPE_NAME," + "(case a.type_name"
					+ " when 'CHAR' then a.scale when 'VARCHAR' then a.scale " + "when 'NUMERIC' then a.scale/65536 else 32"
					+ " end)::integer as COLUMN_SIZE,'null' as BUFFER_LENGTH," + "(case a.type_name when 'NUMERIC' then mod(a.scale,65536)"
					+ " end)::integer as DECIMAL_DIGITS," + "(case a.type_name when 'FLOAT' then 2 when 'DOUBLE' then 2 "
					+ "when 'NUMERIC' then 10 end)::integer as NUM_PREC_RADIX," + "(case a.not_null when 'T'"
					+ " then '" + 0 + "' else '" + 1 + "' end)::integer as NULLABLE," + "a.comments as REMARKS,a.def_val as COLUMN_DEF,"
					+ "'null' as SQL_DATA_TYPE," + "'null' as SQL_DATETIME_SUB," + "(case a.type_name when 'CHAR'"
					+ " then a.scale when 'VARCHAR' then a.scale else 32 end)::integer as CHAR_OCTET_LENGTH,"
					+ "(a.col_no+1)::integer as ORDINAL_POSITION,(case a.not_null when 'T' then 'NO' else 'YES' end) as IS_NULLABLE,"
					+ "'null' as SCOPE_CATLOG,'null' as SCOPE_SCHEMA,'null' as SCOPE_TABLE,"
					+ "'null' as SOURCE_DATA_TYPE,(case a.is_serial when 'T' then 'YES' else 'NO' end) as IS_AUTOINCREMENT "
					+ ""
					+ "from (all_tables t inner join all_schemas s on t.schema_id=s.schema_id) inner join all_columns a "
					+ "on a.table_id=t.table_id where " + " t.table_name='" + tableNamePattern + "' "
					+ "and s.schema_name in(" + real_schema + ") and a.col_name like '" + columnNamePattern + "'";
			// In the table branch, NULLABLE is 0 for not_null 'T' and 1 otherwise, and IS_NULLABLE
			// says NO or YES to match. COLUMN_DEF is the stored default and IS_AUTOINCREMENT
			// follows is_serial. ORDINAL_POSITION adds 1 to col_no, so the zero-based server
			// numbering becomes the 1-based JDBC one.
			rs = stm.executeQuery(sql + " order by TABLE_CAT,TABLE_SCHEM,TABLE_NAME,ORDINAL_POSITION");
		} else {
			// View columns carry less information. NULLABLE is the constant 2, JDBC's
			// columnNullableUnknown, COLUMN_DEF is the text 'null', and IS_NULLABLE and
			// IS_AUTOINCREMENT are empty strings. The type mapping and size expressions are the
			// same as in the table branch, so any change must be made in both.
			sql = "select " + "'" + real_catalog + "' as TABLE_CAT,s.schema_name as TABLE_SCHEM,'"
					+ tableNamePattern + "' as TABLE_NAME,a.col_name as COLUMN_NAME,"
					+ "(case " + " when a.type_name='BOOLEAN'" + " then '" + 16
					+ "' when a.type_name='CHAR' AND \"VARYING\"='F'" + " then '" + 1
					+ "' when a.type_name='CHAR' AND \"VARYING\"='T'" + " then '" + 12 + "' when a.type_name='TINYINT' then '"
					+ (-6) + "' when a.type_name='SMALLINT' then '" + 5 + "' when a.type_name='INTEGER' then '" + 4
					+ "' when a.type_name='BIGINT' then '" + (-5) + "' when a.type_name='FLOAT' then '" + 6
					+ "' when a.type_name='DOUBLE' then '" + 8 + "' when a.type_name='NUMERIC' then '" + 2
					+ "'" + " when a.type_name='DATE' then '" + 91 + "' when a.type_name='TIME' then '" + 92
					+ "' when a.type_name='TIME WITH TIME ZONE' then '" + 3200 + "' when a.type_name='DATETIME' then '" + 93
					+ "' when a.type_name='TIMESTAMP' then '" + 93
					+ "' when a.type_name='TIMESTAMP WITH TIME ZONE' then '" + (3100) + "' when a.type_name='INTERVAL DAY TO SECOND' then '" + (3010)
					+ "' when a.type_name='INTERVAL YEAR TO MONTH' then '" + (3007) + "'"
					+ " when a.type_name='INTERVAL DAY TO HOUR' then '" + (3008) + "' when a.type_name='INTERVAL DAY TO MINUTE' then '" + (3009)
					+ "' when a.type_name='INTERVAL HOUR TO MINUTE' then '" + (3011) + "' when a.type_name='INTERVAL HOUR TO SECOND' then '" + (3012)
					+ "' when a.type_name='INTERVAL MINUTE TO SECOND' then '" + (3013) + "' when a.type_name='INTERVAL DAY' then '" + (3003)
					+ "' when a.type_name='INTERVAL HOUR' then '" + (3004) + "' when a.type_name='INTERVAL MINUTE' then '" + 3005
					+ "' when a.type_name='INTERVAL SECOND' then '" + (3006) + "' when a.type_name='INTERVAL MONTH' then '" + (3002)
					+ "' when a.type_name='INTERVAL YEAR' then '" + (3001) + "' when a.type_name='BINARY' then '" + (-2)
					+ "' when a.type_name='BLOB' then '" + 2004 + "' when a.type_name='IMAGE' then '" + 3500
					+ "' when a.type_name='CLOB' then '" + 2005
					+ "' end)::integer as DATA_TYPE," + "case " + "when(a.type_name='CHAR' and \"VARYING\"='T') "
					+ "then 'VARCHAR' when(a.type_name='CHAR' and \"VARYING\"='F') "
					+ "then 'CHAR' else a.type_name end as TYPE_NAME," + "(case a.type_name"
					+ " when 'CHAR' then a.scale when 'VARCHAR' then a.scale " + "when 'NUMERIC' then a.scale/65536 else 32"
					+ " end)::integer as COLUMN_SIZE,'null' as BUFFER_LENGTH," + "(case a.type_name when 'NUMERIC' then mod(a.scale,65536)"
					+ " end)::integer as DECIMAL_DIGITS," + "(case a.type_name when 'FLOAT' then 2 when 'DOUBLE' then 2 "
					+ "when 'NUMERIC' then 10 end)::integer as NUM_PREC_RADIX,"
					+ "" + 2 + " as NULLABLE," + "a.comments as REMARKS,"
					+ "'null' as COLUMN_DEF,"
					+ "'null' as SQL_DATA_TYPE," + "'null' as SQL_DATETIME_SUB," + "(case a.type_name when 'CHAR'"
					+ " then a.scale when 'VARCHAR' then a.scale else 32 end)::integer as CHAR_OCTET_LENGTH,"
					+ "(a.col_no+1)::integer as ORDINAL_POSITION,'' as IS_NULLABLE,"
					+ "'null' as SCOPE_CATLOG,'null' as SCOPE_SCHEMA,'null' as SCOPE_TABLE,"
					+ "'null' as SOURCE_DATA_TYPE,'' as IS_AUTOINCREMENT from all_view_columns a,all_schemas s,all_objects o "
					+ "where a.view_id=o.obj_id and o.schema_id=s.schema_id" + " and obj_name='" + tableNamePattern + "' "
					+ "and s.schema_name in(" + real_schema + ")" + "and a.col_name like '" + columnNamePattern + "'";
			rs = stm.executeQuery(sql + " order by TABLE_CAT,TABLE_SCHEM,TABLE_NAME,ORDINAL_POSITION");
		}
		return rs;
	}

	/**
	 * Null is returned rather than an empty result, so callers must test for null before
	 * iterating.
	 */
	@Override
	public java.sql.ResultSet getColumnPrivileges(String catalog, String schema, String table, String columnNamePattern)
			throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "getColumnPrivileges..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return null;
	}

	@Override
	public java.sql.ResultSet getTablePrivileges(String catalog, String schemaPattern, String tableNamePattern)
			throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "getTablePrivileges..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return null;
	}

	/**
	 * Describes the ROWID pseudo column rather than real key columns. DISTINCT collapses the one
	 * row per column of every matching table into a single row, because no table column appears in
	 * the output. That row echoes the caller's scope and has DATA_TYPE 1, type name char, size 18
	 * and PSEUDO_COLUMN 2 (pseudo). A table with no columns, or no matching table, yields no row.
	 */
	@Override
	public java.sql.ResultSet getBestRowIdentifier(String catalog, String schema, String table, int scope, boolean nullable)
			throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "getBestRowIdentifier..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		java.sql.ResultSet rs = null;
		String real_schema = getRealSchemas(catalog, schema);
		String sql = "select distinct " + scope
				+ " as SCOPE,'ROWID' as COLUMN_NAME," + 1 + " as DATA_TYPE,'char' as TYPE_NAME,18 as COLUMN_SIZE,0 as BUFFER_LENGTH,0 as "
				+ "DECIMAL_DIGITS," + 2 + " as PSEUDO_COLUMN  "
				+ "from all_columns c,all_schemas s,all_tables t where c.table_id = t.table_id and t.schema_id = s.schema_id "
				+ "and t.table_name like '" + escapeLiteral(table) + "' " + "and s.schema_name in(" + real_schema + ")";
		rs = stm.executeQuery(sql);
		return rs;
	}

	/**
	 * Finds primary and unique constraints (a1) on tables LIKE the pattern in the resolved
	 * schemas, joins them with foreign key constraints (a2) whose ref_table_id is one of those
	 * tables, and expands each pair into one row per key column. The 14-column result is built
	 * locally. Primary columns come from a1.define, and foreign columns from the text inside the
	 * first parentheses of a2.define, paired by position. The shared stm runs the query and also
	 * owns the returned result.
	 */
	@Override
	public java.sql.ResultSet getExportedKeys(String catalog, String schema, String table) throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "getExportedKeys..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		ResultSet rs = null;
		java.sql.ResultSet rs1 = null;
		char f = ' ';
		String real_catalog = getRealCatalog(catalog);
		String real_schema = getRealSchemas(real_catalog, schema);
		String sql = null;
		Statement inStm = stm;
		if (table == null) {
			table = "%";
		}
		table = escapeLiteral(table);
		Field field[] = new Field[14];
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
		Vector array = new Vector();
		RowData rowData = new RowData(array);
		// The result object exists before the query runs and is filled through rowData.addRow, so
		// an empty result is still returned when no constraint pair matches.
		rs = new ResultSet((com.pelvovex.cloudjdbc.Connection) this.connection, inStm, real_catalog, field, rowData, null);
		sql = "select a1.name,a1.define,a2.update_action,a2.delete_action,a2.constraints_name,"
				+ "a2.define,a2.schemas_name,a2.tables_name,a1.p_tables_name,"
				+ "a1.pschema_name,a1.pdb_name,a2.fdb_name from " + "(select c.cons_name as name,c.define,c.table_id,"
				+ "t.table_name as p_tables_name,s.schema_name as pschema_name,'" + curr_db
				+ "' as pdb_name " + "from all_constraints c,all_tables t, all_schemas s where "
				+ "c.table_id=t.table_id and t.schema_id=s.schema_id and t.table_name like '" + table + "' and "
				+ "s.schema_name in(" + real_schema + ") and (c.cons_type='P' or c.cons_type='U')) a1 "
				+ "inner join  (select c.cons_name as constraints_name,s.schema_name as schemas_name,t.table_name as tables_name,"
				+ "c.ref_table_id,c.define,c.update_action,c.delete_action,'" + curr_db + "' as fdb_name "
				+ "from all_constraints c,all_tables t,all_schemas s where " + "t.table_id=c.table_id and c.cons_type='F' and "
				+ "c.table_id in(select c.table_id  " + "from all_constraints c,all_tables t where "
				+ "t.table_id=c.table_id and c.cons_type='F' and "
				+ "c.ref_table_id in " + "(select t.table_id from all_tables t,all_schemas s "
				+ "where schema_name in(" + real_schema + ") and t.schema_id=s.schema_id " + "and t.table_name like '"
				+ table + "'" + ")) and s.schema_id = t.schema_id) a2 on a1.table_id=a2.ref_table_id";
		rs1 = stm.executeQuery(sql);
		while (rs1.next()) {
			short i = 1;
			// Column 6 is the foreign key's define and column 2 the referenced key's define. Only
			// the foreign side is cut down to the text inside parentheses.
			String f_fColumn = rs1.getString(6);
			String fColumn = null;
			String pColumn = rs1.getString(2);
			int post = 0;
			int kpost = 0;
			// Example: a define of X(A,B) gives fColumn "A,B"; a define without "(" is used
			// unchanged.
			if (f_fColumn.indexOf("(") != -1) {
				fColumn = f_fColumn.substring(f_fColumn.indexOf("(") + 1, f_fColumn.indexOf(")"));
			} else {
				fColumn = f_fColumn;
			}
			try {
				// Each pass takes the part before the next comma of both lists, so the nth foreign
				// column pairs with the nth primary column, and the last pair is left for the
				// block after the loop. Example: primary "P1,P2" and foreign "F1,F2" give (P1,F1)
				// here with KEY_SEQ 1 and (P2,F2) below with KEY_SEQ 2.
				while ((post = fColumn.indexOf(",")) != -1) {
					kpost = pColumn.indexOf(",");
					byte[][] realData = new byte[14][];
					realData[0] = real_catalog.getBytes();
					realData[1] = rs1.getString(10).getBytes();
					realData[2] = rs1.getString(9).getBytes();
					realData[3] = pColumn.substring(0, kpost).getBytes();
					pColumn = pColumn.substring(kpost + 1);
					realData[4] = real_catalog.getBytes();
					realData[5] = rs1.getString(7).getBytes();
					realData[6] = rs1.getString(8).getBytes();
					// Column 3 is update_action, and its first letter picks UPDATE_RULE. c or C
					// gives 0, r or R 1, u or U 2, n or N 3, d or D 4: JDBC's importedKeyCascade,
					// Restrict, SetNull, NoAction and SetDefault. Any other letter leaves the
					// column null.
					f = rs1.getString(3).charAt(0);
					switch (f) {
					case 'r':
					case 'R':
						realData[9] = new byte[2];
						realData[9][0] = 0;
						realData[9][1] = 1;
						break;
					case 'c':
					case 'C':
						realData[9] = new byte[2];
						realData[9][0] = 0;
						realData[9][1] = 0;
						break;
					case 'n':
					case 'N':
						realData[9] = new byte[2];
						realData[9][0] = 0;
						realData[9][1] = 3;
						break;
					case 'd':
					case 'D':
						realData[9] = new byte[2];
						realData[9][0] = 0;
						realData[9][1] = 4;
						break;
					case 'u':
					case 'U':
						realData[9] = new byte[2];
						realData[9][0] = 0;
						realData[9][1] = 2;
						break;
					}
					// Column 4 is delete_action, mapped to DELETE_RULE with the same letter table.
					f = rs1.getString(4).charAt(0);
					switch (f) {
					case 'r':
					case 'R':
						realData[10] = new byte[2];
						realData[10][0] = 0;
						realData[10][1] = 1;
						break;
					case 'c':
					case 'C':
						realData[10] = new byte[2];
						realData[10][0] = 0;
						realData[10][1] = 0;
						break;
					case 'n':
					case 'N':
						realData[10] = new byte[2];
						realData[10][0] = 0;
						realData[10][1] = 3;
						break;
					case 'd':
					case 'D':
						realData[10] = new byte[2];
						realData[10][0] = 0;
						realData[10][1] = 4;
						break;
					case 'u':
					case 'U':
						realData[10] = new byte[2];
						realData[10][0] = 0;
						realData[10][1] = 2;
						break;
					}
					realData[11] = rs1.getString(5).getBytes();
					realData[12] = rs1.getString(1).getBytes();
					// DEFERRABILITY is always 5, stored as a two-byte short.
					realData[13] = new byte[2];
					realData[13][0] = 0;
					realData[13][1] = 5;
					String p1 = fColumn.substring(0, post);
					fColumn = fColumn.substring((post + 1));
					realData[7] = p1.getBytes();
					realData[8] = new byte[2];
					// KEY_SEQ is a short stored as two big-endian bytes: i = 3 gives {0, 3} and i
					// = 258 gives {1, 2}.
					realData[8][0] = (byte) ((i & 0xFF00) >> 8);
					realData[8][1] = (byte) (i & 0x00FF);
					i++;
					rowData.addRow(realData);
					realData = null;
				}
				// The final pair is written after the loop, so a single-column key produces
				// exactly one row, with KEY_SEQ 1.
				byte[][] realData = new byte[14][];
				realData[0] = real_catalog.getBytes();
				realData[1] = rs1.getString(10).getBytes();
				realData[2] = rs1.getString(9).getBytes();
				realData[3] = pColumn.substring(0).getBytes();
				realData[4] = real_catalog.getBytes();
				realData[5] = rs1.getString(7).getBytes();
				realData[6] = rs1.getString(8).getBytes();
				f = rs1.getString(3).charAt(0);
				switch (f) {
				case 'r':
				case 'R':
					realData[9] = new byte[2];
					realData[9][0] = 0;
					realData[9][1] = 1;
					break;
				case 'c':
				case 'C':
					realData[9] = new byte[2];
					realData[9][0] = 0;
					realData[9][1] = 0;
					break;
				case 'n':
				case 'N':
					realData[9] = new byte[2];
					realData[9][0] = 0;
					realData[9][1] = 3;
					break;
				case 'd':
				case 'D':
					realData[9] = new byte[2];
					realData[9][0] = 0;
					realData[9][1] = 4;
					break;
				case 'u':
				case 'U':
					realData[9] = new byte[2];
					realData[9][0] = 0;
					realData[9][1] = 2;
					break;
				}
				f = rs1.getString(4).charAt(0);
				switch (f) {
				case 'r':
				case 'R':
					realData[10] = new byte[2];
					realData[10][0] = 0;
					realData[10][1] = 1;
					break;
				case 'c':
				case 'C':
					realData[10] = new byte[2];
					realData[10][0] = 0;
					realData[10][1] = 0;
					break;
				case 'n':
				case 'N':
					realData[10] = new byte[2];
					realData[10][0] = 0;
					realData[10][1] = 3;
					break;
				case 'd':
				case 'D':
					realData[10] = new byte[2];
					realData[10][0] = 0;
					realData[10][1] = 4;
					break;
				case 'u':
				case 'U':
					realData[10] = new byte[2];
					realData[10][0] = 0;
					realData[10][1] = 2;
					break;
				}
				realData[11] = rs1.getString(5).getBytes();
				realData[12] = rs1.getString(1).getBytes();
				realData[13] = new byte[2];
				realData[13][0] = 0;
				realData[13][1] = 5;
				fColumn = fColumn.substring(0);
				realData[7] = fColumn.getBytes();
				realData[8] = new byte[2];
				realData[8][0] = (byte) ((i & 0xFF00) >> 8);
				realData[8][1] = (byte) (i & 0x00FF);
				rowData.addRow(realData);
				realData = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		rs.setRsIsOver(true);
		return rs;
	}

	/**
	 * Works like getExportedKeys but narrows both sides. a1 holds primary or unique constraints on
	 * tables LIKE primaryTable in the schemas resolved from primarySchema. a2 holds foreign key
	 * constraints on tables LIKE foreignTable in the schemas resolved from foreignSchema, joined
	 * where the foreign key references a1's table. Null or empty table names become "%". Each pair
	 * expands into one row per column with the same positional pairing and rule letters as
	 * getExportedKeys.
	 */
	@Override
	public java.sql.ResultSet getCrossReference(String primaryCatalog, String primarySchema, String primaryTable, String foreignCatalog, String foreignSchema,
			String foreignTable) throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "getCrossReference..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		ResultSet rs = null;
		java.sql.ResultSet rs1 = null;
		// The primary catalog only reaches getRealSchemas. When both schemas are null, empty or
		// "%", both sides resolve to the same cached list.
		String real_p_schema = getRealSchemas(primaryCatalog, primarySchema);
		String real_f_catalog = getRealCatalog(foreignCatalog);
		String real_f_schema = getRealSchemas(real_f_catalog, foreignSchema);
		char f = ' ';
		Statement inStm = stm;
		if (primaryTable == null || primaryTable.equals("")) {
			primaryTable = "%";
		}
		if (foreignTable == null || foreignTable.equals("")) {
			foreignTable = "%";
		}
		primaryTable = escapeLiteral(primaryTable);
		foreignTable = escapeLiteral(foreignTable);
		Field field[] = new Field[14];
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
		Vector array = new Vector();
		RowData rowData = new RowData(array);
		rs = new ResultSet((com.pelvovex.cloudjdbc.Connection) this.connection, inStm, real_f_catalog, field, rowData, null);
		sql = "select a1.cons_name,a1.define,a2.cons_name,a2.define,a2.update_action,a2.delete_action,"
				+ "a1.constraint_table_name,a2.fkey_table,a1.pschema_name,a2.fschema_name,a1.pdb_name,a2.fdb_name from(select "
				+ "c.cons_name,c.define,c.table_id,t.table_name as constraint_table_name,"
				+ "s.schema_name as pschema_name,'" + curr_db + "' as pdb_name from all_constraints c,"
				+ "all_tables t, all_schemas s where c.table_id=t.table_id and t.schema_id=s.schema_id "
				+ " and t.table_name like'" + primaryTable + "' and s.schema_name in(" + real_p_schema + ") and (c.cons_type='P' or c.cons_type='U')) a1"
				+ " inner join (select c.cons_name,c.define,c.update_action,c.delete_action,c.ref_table_id,t.table_name as fkey_table,"
				+ "s.schema_name as fschema_name,'" + curr_db + "' as fdb_name "
				+ "from all_constraints c, all_tables t,all_schemas s where c.table_id=t.table_id and "
				+ "t.schema_id=s.schema_id and t.table_name like '" + foreignTable + "' and s.schema_name in(" + real_f_schema
				+ ") and c.cons_type='F') a2 " + "on a1.table_id =a2.ref_table_id";
		rs1 = stm.executeQuery(sql);
		while (rs1.next()) {
			short i = 1;
			// Here column 4 is the foreign define and column 2 the primary define, with actions in
			// columns 5 and 6. The getString indexes below therefore differ from getExportedKeys
			// and cannot be copied between the two methods.
			String p_fColumn = rs1.getString(4);
			String fColumn = null;
			String pColumn = rs1.getString(2);
			int post = 0, kpost = 0;
			if (p_fColumn.indexOf("(") != -1)
				fColumn = p_fColumn.substring(p_fColumn.indexOf("(") + 1, p_fColumn.indexOf(")"));
			else
				fColumn = p_fColumn;
			try {

				while ((post = fColumn.indexOf(",")) != -1) {
					kpost = pColumn.indexOf(",");
					byte[][] realData = new byte[14][];
					// The catalog columns come from the query's pdb_name and fdb_name, both of
					// which are curr_db.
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
						realData[9][0] = 0;
						realData[9][1] = 1;
						break;
					case 'c':
					case 'C':
						realData[9] = new byte[2];
						realData[9][0] = 0;
						realData[9][1] = 0;
						break;
					case 'n':
					case 'N':
						realData[9] = new byte[2];
						realData[9][0] = 0;
						realData[9][1] = 3;
						break;
					case 'd':
					case 'D':
						realData[9] = new byte[2];
						realData[9][0] = 0;
						realData[9][1] = 4;
						break;
					case 'u':
					case 'U':
						realData[9] = new byte[2];
						realData[9][0] = 0;
						realData[9][1] = 2;
						break;
					}
					f = rs1.getString(6).charAt(0);
					switch (f) {
					case 'r':
					case 'R':
						realData[10] = new byte[2];
						realData[10][0] = 0;
						realData[10][1] = 1;
						break;
					case 'c':
					case 'C':
						realData[10] = new byte[2];
						realData[10][0] = 0;
						realData[10][1] = 0;
						break;
					case 'n':
					case 'N':
						realData[10] = new byte[2];
						realData[10][0] = 0;
						realData[10][1] = 3;
						break;
					case 'd':
					case 'D':
						realData[10] = new byte[2];
						realData[10][0] = 0;
						realData[10][1] = 4;
						break;
					case 'u':
					case 'U':
						realData[10] = new byte[2];
						realData[10][0] = 0;
						realData[10][1] = 2;
						break;
					}
					realData[11] = rs1.getString(3).getBytes();
					realData[12] = rs1.getString(1).getBytes();
					realData[13] = new byte[2];
					realData[13][0] = 0;
					realData[13][1] = 5;
					String p1 = fColumn.substring(0, post);
					fColumn = fColumn.substring((post + 1));
					realData[7] = p1.getBytes();
					realData[8] = new byte[2];
					realData[8][0] = (byte) ((i & 0xFF00) >> 8);
					realData[8][1] = (byte) (i & 0x00FF);
					i++;
					rowData.addRow(realData);
					realData = null;
				}
				byte[][] realData = new byte[14][];
				realData[0] = rs1.getString(11).getBytes();
				realData[1] = rs1.getString(9).getBytes();
				realData[2] = rs1.getString(7).getBytes();
				realData[3] = pColumn.substring(0).getBytes();
				realData[4] = rs1.getString(12).getBytes();
				realData[5] = rs1.getString(10).getBytes();
				realData[6] = rs1.getString(8).getBytes();
				f = rs1.getString(5).charAt(0);
				switch (f) {
				case 'r':
				case 'R':
					realData[9] = new byte[2];
					realData[9][0] = 0;
					realData[9][1] = 1;
					break;
				case 'c':
				case 'C':
					realData[9] = new byte[2];
					realData[9][0] = 0;
					realData[9][1] = 0;
					break;
				case 'n':
				case 'N':
					realData[9] = new byte[2];
					realData[9][0] = 0;
					realData[9][1] = 3;
					break;
				case 'd':
				case 'D':
					realData[9] = new byte[2];
					realData[9][0] = 0;
					realData[9][1] = 4;
					break;
				case 'u':
				case 'U':
					realData[9] = new byte[2];
					realData[9][0] = 0;
					realData[9][1] = 2;
					break;
				}
				f = rs1.getString(6).charAt(0);
				switch (f) {
				case 'r':
				case 'R':
					realData[10] = new byte[2];
					realData[10][0] = 0;
					realData[10][1] = 1;
					break;
				case 'c':
				case 'C':
					realData[10] = new byte[2];
					realData[10][0] = 0;
					realData[10][1] = 0;
					break;
				case 'n':
				case 'N':
					realData[10] = new byte[2];
					realData[10][0] = 0;
					realData[10][1] = 3;
					break;
				case 'd':
				case 'D':
					realData[10] = new byte[2];
					realData[10][0] = 0;
					realData[10][1] = 4;
					break;
				case 'u':
				case 'U':
					realData[10] = new byte[2];
					realData[10][0] = 0;
					realData[10][1] = 2;
					break;
				}
				realData[11] = rs1.getString(3).getBytes();
				realData[12] = rs1.getString(1).getBytes();
				realData[13] = new byte[2];
				realData[13][0] = 0;
				realData[13][1] = 5;
				fColumn = fColumn.substring(0);
				realData[7] = fColumn.getBytes();
				realData[8] = new byte[2];
				realData[8][0] = (byte) ((i & 0xFF00) >> 8);
				realData[8][1] = (byte) (i & 0x00FF);
				rowData.addRow(realData);
				realData = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		rs.setRsIsOver(true);
		return rs;
	}

	/**
	 * Runs show data_types on a statement made for this call and turns each returned type name
	 * into one 16-column row, then appends a fixed ROWID row. All values are derived from the name
	 * alone: JDBC type code, precision for a few names, case sensitivity, searchability, numeric
	 * flags, scale bounds and radix. Rows keep the server's order; nothing sorts them by
	 * DATA_TYPE.
	 */
	@Override
	public java.sql.ResultSet getTypeInfo() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "getTypeInfo..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		java.sql.ResultSet rs = null;
		ResultSet rs1 = null;
		Connection conn = (Connection) this.connection;
		Statement stm = (Statement) conn.createStatement();
		Field filed[] = new Field[16];
		filed[0] = new Field("TYPE_NAME", 30, 30, 1, curr_db);
		filed[1] = new Field("DATA_TYPE", 5, 4, 1, curr_db);
		filed[2] = new Field("PRECISION", 5, 4, 1, curr_db);
		filed[3] = new Field("LITERAL_PREFIX", 30, 10, 1, curr_db);
		filed[4] = new Field("LITERAL_SUFFIX", 30, 10, 1, curr_db);
		filed[5] = new Field("CREATE_PARAMS", 30, 10, 1, curr_db);
		filed[6] = new Field("NULLABLE", 4, 2, 1, curr_db);
		filed[7] = new Field("CASE_SENSITIVE", 2, 1, 1, curr_db);
		filed[8] = new Field("SEARCHABLE", 4, 2, 1, curr_db);
		filed[9] = new Field("UNSIGNED_ATTRIBUTE", 2, 1, 1, curr_db);
		filed[10] = new Field("FIXED_PREC_SCALE", 2, 1, 1, curr_db);
		filed[11] = new Field("AUTO_INCREMENT", 2, 1, 1, curr_db);
		filed[12] = new Field("LOCAL_TYPE_NAME", 30, 30, 1, curr_db);
		filed[13] = new Field("MINIMUM_SCALE", 4, 2, 1, curr_db);
		filed[14] = new Field("MAXIMUM_SCALE", 4, 2, 1, curr_db);
		filed[15] = new Field("NUM_PREC_RADIX", 5, 4, 1, curr_db);
		Vector array = new Vector();
		RowData rdata = new RowData(array);
		rs1 = new ResultSet(conn, stm, curr_db, filed, rdata, null);
		String sql = "show data_types";
		rs = stm.executeQuery(sql);
		int type_num = 0;
		while (rs.next()) {
			byte[][] rowData = new byte[16][];
			String typeName = null;
			int precision = 0;
			typeName = rs.getString(1);
			rowData[0] = typeName.getBytes();
			// Interval, time-zone and geometric names get 2001 directly. Every other name goes
			// through TypesUtil, first to a server type and then to a JDBC code. All comparisons
			// ignore case.
			if (typeName.equalsIgnoreCase("time with time zone") || typeName.equalsIgnoreCase("datetime with time zone")
					|| typeName.equalsIgnoreCase("interval year") || typeName.equalsIgnoreCase("interval month")
					|| typeName.equalsIgnoreCase("interval day") || typeName.equalsIgnoreCase("interval hour")
					|| typeName.equalsIgnoreCase("interval minute") || typeName.equalsIgnoreCase("interval second")
					|| typeName.equalsIgnoreCase("interval year to month") || typeName.equalsIgnoreCase("interval day to hour")
					|| typeName.equalsIgnoreCase("interval day to minute") || typeName.equalsIgnoreCase("interval day to second")
					|| typeName.equalsIgnoreCase("interval hour to minute") || typeName.equalsIgnoreCase("interval hour to second")
					|| typeName.equalsIgnoreCase("interval minute to second") || typeName.equalsIgnoreCase("geometry")
					|| typeName.equalsIgnoreCase("point") || typeName.equalsIgnoreCase("box") || typeName.equalsIgnoreCase("polygon")
					|| typeName.equalsIgnoreCase("polyline")) {
				type_num = 2001;
			} else {
				type_num = TypesUtil.toJavaType(TypesUtil.getRedhorseType(typeName));
			}
			// The code is stored as four big-endian bytes: 2001 = 0x000007D1 gives {0, 0, 0x07,
			// 0xD1}.
			rowData[1] = new byte[4];
			rowData[1][0] = (byte) ((type_num & 0xFF000000) >> 24);
			rowData[1][1] = (byte) ((type_num & 0x00FF0000) >> 16);
			rowData[1][2] = (byte) ((type_num & 0x0000FF00) >> 8);
			rowData[1][3] = (byte) (type_num & 0x000000FF);
			// Precision stays 0 for names not listed. char and varchar get 64*1024 = 65536, stored
			// below as {0, 1, 0, 0}. The repeated time, date and datetime checks further down
			// assign the same values again.
			if (typeName.equalsIgnoreCase("char") || typeName.equalsIgnoreCase("varchar")) {
				precision = 64 * 1024;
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
			rowData[2] = new byte[4];
			rowData[2][0] = (byte) ((precision & 0xFF000000) >> 24);
			rowData[2][1] = (byte) ((precision & 0x00FF0000) >> 16);
			rowData[2][2] = (byte) ((precision & 0x0000FF00) >> 8);
			rowData[2][3] = (byte) (precision & 0x000000FF);
			rowData[3] = null;
			rowData[4] = null;
			rowData[5] = null;
			// NULLABLE is 1, JDBC's typeNullable, for every server type.
			rowData[6] = new byte[2];
			rowData[6][0] = 0;
			rowData[6][1] = 1;
			// Only char and varchar are reported case-sensitive.
			if (typeName.equalsIgnoreCase("char") || typeName.equalsIgnoreCase("varchar")) {
				rowData[7] = String.valueOf(true).getBytes();
			} else {
				rowData[7] = String.valueOf(false).getBytes();
			}
			// LOB, binary and image types get SEARCHABLE 0, JDBC's typePredNone; every other type
			// gets 3, typeSearchable.
			if (typeName.equalsIgnoreCase("blob") || typeName.equalsIgnoreCase("clob") || typeName.equalsIgnoreCase("binary")
					|| typeName.equalsIgnoreCase("image")) {
				rowData[8] = new byte[2];
				rowData[8][0] = 0;
				rowData[8][1] = 0;
			} else {
				rowData[8] = new byte[2];
				rowData[8][0] = 0;
				rowData[8][1] = 3;
			}
			// The listed numeric types are reported as signed with fixed precision and scale.
			// Every other type, including character types, gets the opposite pair, with
			// UNSIGNED_ATTRIBUTE true.
			if (typeName.equalsIgnoreCase("tinyint") || typeName.equalsIgnoreCase("smallint") || typeName.equalsIgnoreCase("integer")
					|| typeName.equalsIgnoreCase("bigint") || typeName.equalsIgnoreCase("float") || typeName.equalsIgnoreCase("double")
					|| typeName.equalsIgnoreCase("numeric")) {
				rowData[9] = String.valueOf(false).getBytes();
				rowData[10] = String.valueOf(true).getBytes();
			} else {
				rowData[9] = String.valueOf(true).getBytes();
				rowData[10] = String.valueOf(false).getBytes();
			}
			// AUTO_INCREMENT is true only for integer and bigint.
			if (typeName.equalsIgnoreCase("integer") || typeName.equalsIgnoreCase("bigint")) {
				rowData[11] = String.valueOf(true).getBytes();
			} else {
				rowData[11] = String.valueOf(false).getBytes();
			}
			rowData[12] = null;
			// Only numeric gets scale bounds, 0 to 63; for every other type MINIMUM_SCALE and
			// MAXIMUM_SCALE stay null.
			if (typeName.equalsIgnoreCase("numeric")) {
				rowData[13] = new byte[2];
				rowData[13][0] = 0;
				rowData[13][1] = 0;
				rowData[14] = new byte[2];
				rowData[14][0] = 0;
				rowData[14][1] = 63;
			}
			// NUM_PREC_RADIX is 2 for float and double and 10 for numeric; every other type leaves
			// it null.
			if (typeName.equalsIgnoreCase("float") || typeName.equalsIgnoreCase("double")) {

				rowData[15] = new byte[4];
				rowData[15][0] = 0;
				rowData[15][1] = 0;
				rowData[15][2] = 0;
				rowData[15][3] = 2;
			} else {
				if (typeName.equalsIgnoreCase("numeric")) {
					rowData[15] = new byte[4];
					rowData[15][0] = 0;
					rowData[15][1] = 0;
					rowData[15][2] = 0;
					rowData[15][3] = 10;
				}
			}
			// A failed addRow only drops that one type; the remaining server rows are still
			// processed.
			try {
				rs1.addRow(rowData);
				rowData = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The appended ROWID row has DATA_TYPE 30 and PRECISION 16 as four bytes each, NULLABLE 0,
		// SEARCHABLE 3 and false flags. Columns 13 to 15 are left null.
		byte[][] rowData = new byte[16][];
		rowData[0] = ("ROWID").getBytes();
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
		rowData[6][0] = 0;
		rowData[6][1] = 0;
		rowData[7] = String.valueOf(false).getBytes();
		rowData[8] = new byte[2];
		rowData[8][0] = 0;
		rowData[8][1] = 3;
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
		rs1.setRsIsOver(true);
		return rs1;

	}

	/**
	 * Reads every index on tables LIKE the pattern in the resolved schemas, optionally only unique
	 * ones, and expands each index into one row per key column of a 13-column local result.
	 * Columns follow their order in the index's KEYS text, numbered from 1 in ORDINAL_POSITION.
	 * CARDINALITY is the table's current row count from a separate count(*) per index. PAGES is
	 * always 1 and TYPE always 3, while ASC_OR_DESC and FILTER_CONDITION are null.
	 */
	@Override
	public java.sql.ResultSet getIndexInfo(String catalog, String schema, String table, boolean unique, boolean approximate)
			throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "getIndexInfo: " + table + ":" + unique + ":" + approximate,
					"aaaaaa", javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		ResultSet rs = null;
		java.sql.ResultSet rs1 = null;
		java.sql.ResultSet rs2 = null;
		String real_catalog = getRealCatalog(catalog);
		String real_schema = getRealSchemas(real_catalog, schema);
		String sql = "";
		String index_key = "";
		if (table == null) {
			table = "%";
		}
		table = escapeLiteral(table);
		Field field[] = new Field[13];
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
		Vector array = new Vector();
		RowData rd = new RowData(array);
		rs = new ResultSet((com.pelvovex.cloudjdbc.Connection) this.connection, stm, real_catalog, field, rd, null);
		// unique=false returns all indexes, and unique=true adds IS_UNIQUE=TRUE to the filter.
		// Apart from that the two queries are identical.
		if (!unique) {
			sql = "select * from all_indexes i,all_tables t,all_schemas s where i.TABLE_ID = t.TABLE_ID and "
					+ "t.SCHEMA_ID = s.SCHEMA_ID and t.TABLE_NAME like '" + table + "' and s.SCHEMA_NAME in(" + real_schema
					+ ") and i.table_id=t.table_id";
		} else {
			sql = "select * from all_indexes i,all_tables t,"
					+ "all_schemas s where i.TABLE_ID = t.TABLE_ID and "
					+ "t.SCHEMA_ID = s.SCHEMA_ID and t.TABLE_NAME like '" + table + "' "
					+ "and s.SCHEMA_NAME in(" + real_schema + ") and i.table_id=t.table_id and i.IS_UNIQUE=TRUE";
		}
		rs1 = stm.executeQuery(sql);
		while (rs1.next()) {
			byte[][] rowData = new byte[13][];
			rowData[0] = real_catalog.getBytes();
			rowData[1] = (rs1.getString("SCHEMA_NAME")).getBytes();
			rowData[2] = (rs1.getString("TABLE_NAME")).getBytes();
			// NON_UNIQUE inverts IS_UNIQUE and is stored as the text "T" or "F". A flag starting
			// with f or F therefore reports "T", meaning non-unique.
			char c = rs1.getString("IS_UNIQUE").charAt(0);
			if ((c == 'f') || (c == 'F')) {
				rowData[3] = String.valueOf("T").getBytes();
			} else {
				rowData[3] = String.valueOf("F").getBytes();
			}
			// INDEX_QUALIFIER carries a fixed label for INDEX_TYPE 0, 1 or 2; any other value
			// leaves it null.
			int i = rs1.getInt("INDEX_TYPE");
			switch (i) {
			case 0:
				rowData[4] = ("B树索引").getBytes();
				break;
			case 1:
				rowData[4] = ("R树索引").getBytes();
				break;
			case 2:
				rowData[4] = ("全文索引").getBytes();
				break;
			}
			rowData[5] = (rs1.getString("INDEX_NAME")).getBytes();
			rowData[6] = new byte[2];
			rowData[6][0] = 0;
			rowData[6][1] = 3;
			rowData[9] = null;
			index_key = rs1.getString("KEYS");
			int total = 0;
			String sql2 = null;
			// Schema and table names are wrapped in double quotes, with embedded quotes doubled by
			// quoteIdentifier, so the count addresses the names exactly as stored, including mixed
			// case. The count runs once per index, so a table with three indexes is counted three
			// times.
			sql2 = "select count(*) from \"" + quoteIdentifier(rs1.getString("SCHEMA_NAME")) + "\".\"" + quoteIdentifier(rs1.getString("TABLE_NAME")) + "\"";
			rs2 = stm.executeQuery(sql2);
			while (rs2.next()) {
				total = rs2.getInt(1);
			}
			// The count is stored as a four-byte big-endian int: 70000 = 0x00011170 gives {0, 1,
			// 0x11, 0x70}.
			rowData[10] = new byte[4];
			rowData[10][0] = (byte) ((total & 0xFF000000) >> 24);
			rowData[10][1] = (byte) ((total & 0x00FF0000) >> 16);
			rowData[10][2] = (byte) ((total & 0x0000FF00) >> 8);
			rowData[10][3] = (byte) (total & 0x000000FF);
			rowData[11] = new byte[4];
			rowData[11][0] = 0;
			rowData[11][1] = 0;
			rowData[11][2] = 0;
			rowData[11][3] = 1;
			rowData[12] = null;
			rowData[7] = new byte[2];
			int post = 0;
			short squ = 1;
			try {

				// Every column except the last gets its own new row. The row copies columns 0 to 6
				// and 9 to 12 from the template and sets its own COLUMN_NAME and ORDINAL_POSITION.
				// Example: KEYS "A,B,C" adds A with 1 and B with 2 here, and the template itself
				// carries C with 3 below.
				while ((post = index_key.indexOf(',')) != -1) {
					byte[][] row = new byte[13][];
					// Each row is a new outer array, so rewriting rowData[7] and rowData[8] for
					// the last column does not change rows already added.
					System.arraycopy(rowData, 0, row, 0, 7);
					row[8] = index_key.substring(0, post).getBytes();
					index_key = index_key.substring(post + 1);
					row[7] = new byte[2];
					row[7][0] = (byte) ((squ & 0xFF00) >> 8);
					row[7][1] = (byte) (squ & 0x00FF);
					System.arraycopy(rowData, 9, row, 9, 4);
					rs.addRow(row);
					squ++;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The text left after the last comma becomes the final column. A one-column index
			// skips the loop and is added once with position 1.
			rowData[8] = index_key.getBytes();
			rowData[7][0] = (byte) ((squ & 0xFF00) >> 8);
			rowData[7][1] = (byte) (squ & 0x00FF);
			try {
				rs.addRow(rowData);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		rs.setRsIsOver(true);
		rs1 = null;
		rs2 = null;
		sql = null;
		index_key = null;
		field = null;
		array = null;
		rd = null;
		return rs;
	}

	@Override
	public boolean supportsResultSetType(int type) throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "supportsResultSetType..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		if ((type == ResultSet.TYPE_FORWARD_ONLY) || (type == ResultSet.TYPE_SCROLL_SENSITIVE)
				|| (type == ResultSet.TYPE_SCROLL_INSENSITIVE))
			return true;
		else
			return false;
	}

	/**
	 * Exactly three combinations are accepted: forward-only with read-only, scroll-insensitive
	 * with read-only, and scroll-sensitive with updatable. Scroll-sensitive with read-only, for
	 * example, gives false.
	 */
	@Override
	public boolean supportsResultSetConcurrency(int type, int concurrency) throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "supportsResultSetConcurrency..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		if (((type == ResultSet.TYPE_FORWARD_ONLY) && (concurrency == ResultSet.CONCUR_READ_ONLY))
				|| ((type == ResultSet.TYPE_SCROLL_INSENSITIVE) && (concurrency == ResultSet.CONCUR_READ_ONLY))
				|| ((type == ResultSet.TYPE_SCROLL_SENSITIVE) && (concurrency == ResultSet.CONCUR_UPDATABLE)))
			return true;
		else
			return false;
	}

	/**
	 * Own changes are visible only for scroll-sensitive results. An int that is none of the three
	 * result set types raises an SQLException with code 50067 instead of returning false; the
	 * delete and insert variants below behave the same.
	 */
	@Override
	public boolean ownUpdatesAreVisible(int type) throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "ownUpdatesAreVisible..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		if (type == ResultSet.TYPE_SCROLL_SENSITIVE)
			return true;
		else if ((type == ResultSet.TYPE_FORWARD_ONLY) || (type == ResultSet.TYPE_SCROLL_INSENSITIVE))
			return false;
		else
			throw com.pelvovex.cloudjdbc.Error.createSQLException("[E50067]\u65e0\u6548\u7684ResultSet\u7c7b\u578b", "xugu :50067", 50067);
	}

	@Override
	public boolean ownDeletesAreVisible(int type) throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "ownDeletesAreVisible..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		if (type == ResultSet.TYPE_SCROLL_SENSITIVE)
			return true;
		else if ((type == ResultSet.TYPE_FORWARD_ONLY) || (type == ResultSet.TYPE_SCROLL_INSENSITIVE))
			return false;
		else
			throw com.pelvovex.cloudjdbc.Error.createSQLException("[E50067]\u65e0\u6548\u7684ResultSet\u7c7b\u578b", "xugu :50067", 50067);
	}

	@Override
	public boolean ownInsertsAreVisible(int type) throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "ownInsertsAreVisible..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		if (type == ResultSet.TYPE_SCROLL_SENSITIVE)
			return true;
		else if ((type == ResultSet.TYPE_FORWARD_ONLY) || (type == ResultSet.TYPE_SCROLL_INSENSITIVE))
			return false;
		else
			throw com.pelvovex.cloudjdbc.Error.createSQLException("[E50067]\u65e0\u6548\u7684ResultSet\u7c7b\u578b", "xugu :50067", 50067);
	}

	/**
	 * Other transactions' changes are reported invisible for every valid type, and unknown types
	 * throw the same 50067 error.
	 */
	@Override
	public boolean othersUpdatesAreVisible(int type) throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "othersUpdatesAreVisible..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		if ((type == ResultSet.TYPE_FORWARD_ONLY) || (type == ResultSet.TYPE_SCROLL_SENSITIVE)
				|| (type == ResultSet.TYPE_SCROLL_INSENSITIVE))
			return false;
		else
			throw com.pelvovex.cloudjdbc.Error.createSQLException("[E50067]\u65e0\u6548\u7684ResultSet\u7c7b\u578b", "xugu :50067", 50067);
	}

	@Override
	public boolean othersDeletesAreVisible(int type) throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "othersDeletesAreVisible..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		if ((type == ResultSet.TYPE_FORWARD_ONLY) || (type == ResultSet.TYPE_SCROLL_SENSITIVE)
				|| (type == ResultSet.TYPE_SCROLL_INSENSITIVE))
			return false;
		else
			throw com.pelvovex.cloudjdbc.Error.createSQLException("[E50067]\u65e0\u6548\u7684ResultSet\u7c7b\u578b", "xugu :50067", 50067);
	}

	@Override
	public boolean othersInsertsAreVisible(int type) throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "othersInsertsAreVisible..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		if ((type == ResultSet.TYPE_FORWARD_ONLY) || (type == ResultSet.TYPE_SCROLL_SENSITIVE)
				|| (type == ResultSet.TYPE_SCROLL_INSENSITIVE))
			return false;
		else
			throw com.pelvovex.cloudjdbc.Error.createSQLException("[E50067]\u65e0\u6548\u7684ResultSet\u7c7b\u578b", "xugu :50067", 50067);
	}

	/**
	 * Gives the same answers as ownUpdatesAreVisible using a switch. The throw is reached only
	 * when no case matches.
	 */
	@Override
	public boolean updatesAreDetected(int type) throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "updatesAreDetected..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		switch (type) {
		case ResultSet.TYPE_FORWARD_ONLY:
		case ResultSet.TYPE_SCROLL_INSENSITIVE:
			return false;
		case ResultSet.TYPE_SCROLL_SENSITIVE:
			return true;
		}
		throw com.pelvovex.cloudjdbc.Error.createSQLException("\u65e0\u6548\u7684ResultSet\u7c7b\u578b", "xugu :50067", 50067);
	}

	@Override
	public boolean deletesAreDetected(int type) throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "deletesAreDetected..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		switch (type) {
		case ResultSet.TYPE_FORWARD_ONLY:
		case ResultSet.TYPE_SCROLL_INSENSITIVE:
			return false;
		case ResultSet.TYPE_SCROLL_SENSITIVE:
			return true;
		}
		throw Error.createSQLException("\u65e0\u6548\u7684ResultSet\u7c7b\u578b", "xugu :50067", 50067);
	}

	@Override
	public boolean insertsAreDetected(int type) throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "insertsAreDetected..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		switch (type) {
		case ResultSet.TYPE_FORWARD_ONLY:
		case ResultSet.TYPE_SCROLL_INSENSITIVE:
			return false;
		case ResultSet.TYPE_SCROLL_SENSITIVE:
			return true;
		}
		throw Error.createSQLException("\u65e0\u6548\u7684ResultSet\u7c7b\u578b", "xugu :50067", 50067);
	}

	@Override
	public boolean supportsBatchUpdates() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "supportsBatchUpdates..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return true;
	}

	/**
	 * Lists user-defined types from all_types in the resolved schemas whose names match
	 * typeNamePattern. UDT_TYPE 1001 and 1004 are reported as DATA_TYPE 2002, and 1005 as 2001
	 * with BASE_TYPE 2001. In types, 2001 selects UDT_TYPE 1005 and 2002 selects 1001 or 1004,
	 * joined with OR inside one parenthesised condition. Other codes are ignored, and a null types
	 * array adds no filter.
	 */
	@Override
	public java.sql.ResultSet getUDTs(String catalog, String schemaPattern,
			 String typeNamePattern, final int[] types)
			throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "getUDTs..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		java.sql.ResultSet rs = null;
		String sp1 = null, sp2 = null, sql = null;
		int i = 0;
		int sepInt = 0;
		if (types != null)
			i = types.length;
		/*
		 * 处理typeNamePattern中赋有schema,catalog和type的可能：schemapattern->typeNamePattern
		 */
		if (typeNamePattern == null)
			typeNamePattern = "%";
		// Example: "C.S.T" splits into sp1 = C, sp2 = S and pattern T, replacing catalog and
		// schemaPattern. "S.T" sets only sp1, which is then discarded, leaving pattern T with the
		// caller's schema.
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
		// Every row gets the text 'Clob' as CLASS_NAME and curr_db as catalog; the spec text is
		// cast to varchar(500).
		sql = "select " + "'" + curr_db + "' as TYPE_CAT,s.schema_name as TYPE_SCHEM,u.type_name as TYPE_NAME,"
				+ "'Clob' as CLASS_NAME," + "(case u.UDT_TYPE when 1001 then " + 2002 + " when 1004 then "
				+ 2002 + " when 1005 then " + 2001 + " end) as DATA_TYPE," + "u.SPEC::varchar(500) as REMARKS,"
				+ "(case u.UDT_TYPE when 1005 then " + 2001
				+ " when 1001 then null when 1004 then null end) " + "as BASE_TYPE from all_types u,all_schemas s where " + "u.type_name like '"
				+ escapeLiteral(typeNamePattern) + "' and u.SCHEMA_ID = s.SCHEMA_ID and " + "s.SCHEMA_NAME in(" + real_schema + ")";
		int j = 0;
		// The first loop finds the first 2001 or 2002 and opens the condition with it, leaving j
		// at that index. Example with types {2002, 2001}: j stops at 0 and " and (UDT_TYPE
		// in(1001,1004)" is added. j then becomes 1, and the second loop adds " or UDT_TYPE =1005"
		// and, being at the last index, the closing parenthesis.
		L1: while ((types != null) && (j < i)) {
			if ((types[j] == 2002) || (types[j] == 2001)) {
				switch (types[j]) {
				case 2001:
					sql = sql + " and (UDT_TYPE =1005";
					break L1;
				case 2002:
					sql = sql + " and (UDT_TYPE in(1001,1004)";
					break L1;
				}
			}
			j++;
		}
		// If no entry matched, the first loop ends with j equal to types.length. This increment
		// then moves j past the end, so neither closing test fires and no filter is added.
		j++;
		// the matched type was the last entry, so no further loop closes the filter
		if ((types != null) && (j == i))
			sql = sql + ")";
		// Later entries add OR terms. Codes other than 2001 and 2002 add nothing, but reaching the
		// last index still writes the closing parenthesis.
		while ((types != null) && (j < i)) {
			switch (types[j]) {
			case 2001:
				sql = sql + " or" + " UDT_TYPE =1005";
				break;
			case 2002:
				sql = sql + " or" + " UDT_TYPE in(1001,1004)";
				break;
			}
			if (j == (i - 1))
				sql = sql + ")";
			j++;
		}
		rs = stm.executeQuery(sql);
		return rs;
	}

	/**
	 * Returns the connection object given at construction, not a new one.
	 */
	@Override
	public java.sql.Connection getConnection() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "getConnection..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return this.connection;
	}

	@Override
	public boolean supportsSavepoints() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "supportsSavepoints..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return true;
	}

	@Override
	public boolean supportsNamedParameters() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "supportsNamedParameters..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return false;
	}

	@Override
	public boolean supportsMultipleOpenResults() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "supportsMultipleOpenResults..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return true;
	}

	@Override
	public boolean supportsGetGeneratedKeys() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "supportsGetGeneratedKeys..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return true;
	}

	/**
	 * Pairs types through super_id. a2 holds types LIKE the pattern in the resolved schemas, a1
	 * any type in any schema, and a row appears where a1.type_id equals a2.super_id. Types without
	 * a matching entry produce no row. Both catalog columns are curr_db.
	 */
	@Override
	public java.sql.ResultSet getSuperTypes(String catalog, String schemaPattern,
			String typeNamePattern) throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "getSuperTypes..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		java.sql.ResultSet rs = null;
		String sql = null;
		String real_catalog = getRealCatalog(catalog);
		String real_schema = getRealSchemas(catalog, schemaPattern);
		if (typeNamePattern == null) {
			typeNamePattern = "%";
		}
		sql = "select '" + real_catalog + "' as TYPE_CAT,a2.schema_name as TYPE_SCHEM,"
				+ "a2.type_name as TYPE_NAME,'" + real_catalog + "' as SUPERTYPE_CAT,"
				+ "a1.schema_name as SUPERTYPE_SCHEMA,a1.type_name as SUPERTYPE_NAME from "
				+ "(select '" + real_catalog + "',s.schema_name,t.type_name,t.type_id " + "from all_schemas s,all_types t "
				+ "where t.schema_id=s.schema_id) a1 inner join " + " (select '" + real_catalog
				+ "',s.schema_name,t.type_name,t.super_id " + "from all_schemas s,all_types t " + "where s.schema_name in(" + real_schema
				+ ") and t.type_name like '" + escapeLiteral(typeNamePattern) + "' and t.schema_id=" + "s.schema_id) a2 on a1.type_id=a2.super_id";
		rs = stm.executeQuery(sql);
		return rs;
	}

	/**
	 * Null is returned rather than an empty result.
	 */
	@Override
	public java.sql.ResultSet getSuperTables(String catalog, String schemaPattern,
			String tableNamePattern) throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "getSuperTables..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return null;
	}

	/**
	 * typeNamePattern is compared case-insensitively with object, array and table to choose
	 * UDT_TYPE 1, 2 or 3; any other value gives 0. attributeNamePattern is matched exactly against
	 * type_name. Each matching type yields one row with ATTR_NAME 'UDT', ordinal position 1 and
	 * NULLABLE 2.
	 */
	@Override
	public java.sql.ResultSet getAttributes(String catalog, String schemaPattern,
			String typeNamePattern, String attributeNamePattern)
			throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "getAttributes..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		java.sql.ResultSet rs = null;
		int udtType = 0;
		String real_schema = getRealSchemas(catalog, schemaPattern);
		if ("object".equalsIgnoreCase(typeNamePattern))
			udtType = 1;
		if ("array".equalsIgnoreCase(typeNamePattern))
			udtType = 2;
		if ("table".equalsIgnoreCase(typeNamePattern))
			udtType = 3;
		String sql = "select " + "'" + curr_db + "' as TYPE_CAT,s.schema_name as TYPE_SCHEM,"
				+ "t.type_name as TYPE_NAME,'UDT' as ATTR_NAME, t.UDT_TYPE as DATA_TYPE,"
				+ "t.MEMBER_DT as ATTR_TYPE_NAME,t.MEMBER_SCALE as ATTR_SIZE,null as DECIMAL_DIGITS, 10 as NUM_PREC_RADIX,"
				+ "" + 2 + " as NULLABLE,t.SPEC as REMARKS,null as ATTR_DEF, "
				+ "t.MEMBER_SCALE as CHAR_OCTET_LENGTH,1 as ORDINAL_POSITION,"
				+ "'yes' as IS_NULLABLE,null as SCOPE_CATALOG, null as SCOPE_SCHEMA,null as SCOPE_TABLE,null as "
				+ "SOURCE_DATA_TYPE from all_types t,all_schemas s where " + "t.SCHEMA_ID=s.schema_id and "
				+ "s.schema_name in(" + real_schema + ") and " + "t.type_name='" + escapeLiteral(attributeNamePattern) + "' and " + "t.UDT_TYPE="
				+ udtType + " order by TYPE_CAT,TYPE_SCHEM,TYPE_NAME,ORDINAL_POSITION ";
		rs = stm.executeQuery(sql);
		return rs;
	}

	/**
	 * Only HOLD_CURSORS_OVER_COMMIT is accepted, the same value getResultSetHoldability reports.
	 */
	@Override
	public boolean supportsResultSetHoldability(int holdability) throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "supportsResultSetHoldability..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);

		if (holdability == ResultSet.HOLD_CURSORS_OVER_COMMIT) {
			return true;
		} else
			return false;
	}

	@Override
	public int getResultSetHoldability() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "getResultSetHoldability..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return ResultSet.HOLD_CURSORS_OVER_COMMIT;
	}

	/**
	 * Major and minor database versions are fixed at 10 and 1; the server is not asked.
	 */
	@Override
	public int getDatabaseMajorVersion() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "getDatabaseMajorVersion..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return 10;
	}

	@Override
	public int getDatabaseMinorVersion() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "getDatabaseMinorVersion..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return 1;
	}

	@Override
	public int getJDBCMajorVersion() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "getJDBCMajorVersion..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return 3;
	}

	@Override
	public int getJDBCMinorVersion() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "getJDBCMinorVersion..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return 0;
	}

	/**
	 * 1 is JDBC's sqlStateXOpen constant.
	 */
	@Override
	public int getSQLStateType() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "getSQLStateType..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return 1;
	}

	@Override
	public boolean locatorsUpdateCopy() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "locatorsUpdateCopy..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return false;
	}

	@Override
	public boolean supportsStatementPooling() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "supportsStatementPooling..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return false;
	}

	/**
	 * Returns null immediately, without the debug dialog the other methods show.
	 */
	@Override
	public java.sql.ResultSet getVersionColumns(String catalog, String schema, String table) throws SQLException {
		return null;
	}

	/**
	 * First lists every primary key constraint on tables LIKE the pattern in the resolved schemas,
	 * whose define text names the key columns in double quotes separated by commas. For each
	 * constraint, the first column's row comes from a server query cast to the driver ResultSet,
	 * and further columns are appended locally. Rows of later constraints are then merged into the
	 * first constraint's result, which is returned. When nothing matches, the result of running
	 * sql2 is returned instead, and any error is passed to the caller.
	 */
	@Override
	public java.sql.ResultSet getPrimaryKeys(String catalog, String schema, String table) throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "getPrimaryKeys..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		java.sql.ResultSet rs = null;
		ResultSet[] rs_more = null;
		int p = 0;
		String column_name = null;
		String c_name = null;
		String[] s = null;
		String[] pk_name = null;
		String[] table_name = null;
		String sql1 = null;
		String sql2 = null;
		String real_catalog = getRealCatalog(catalog);
		String real_schema = getRealSchemas(real_catalog, schema);
		int i = 1;
		int subscript = 0;
		int tableCount = 0;
		byte[][] line = new byte[6][];
		if (table == null) {
			table = "%";
		}
		table = escapeLiteral(table);
		sql1 = "select c.define,c.cons_name,t.table_name,s.schema_name,'" + real_catalog
				+ "'" + " from all_constraints c,all_tables t, all_schemas s where c.table_id = t.table_id "
				+ "and t.schema_id = s.schema_id and s.schema_name in(" + real_schema + ") " + "and t.table_name like '" + table
				+ "' and c.cons_type = 'P'";
		try {
			rs = this.stm.executeQuery(sql1);
			// Rows are counted by moving to the last one, which needs a scrollable result; if that
			// fails, the exception falls to the catch at the end. beforeFirst then rewinds for the
			// real pass.
			rs.last();
			tableCount = rs.getRow();
			// With no constraints, sql2 is built with column_name still null, so COLUMN_NAME
			// becomes the literal 'null'. It keeps sql1's filters, including cons_type 'P', so it
			// returns the same empty set with the JDBC column names.
			if (tableCount == 0) {
				sql2 = "select " + "'" + real_catalog
						+ "' as TABLE_CAT,s.schema_name as TABLE_SCHEM,t.table_name as TABLE_NAME,"
						+ "'" + column_name + "' as COLUMN_NAME,'" + i + "' as KEY_SEQ,c.cons_name as PK_NAME "
						+ "from all_constraints c,all_tables t,all_schemas s where c.table_id = t.table_id and t.schema_id "
						+ "= s.schema_id and s.schema_name in(" + real_schema + ") "
						+ "and t.table_name like '" + table
						+ "' and c.cons_type = 'P' order by COLUMN_NAME";
				return this.stm.executeQuery(sql2);
			}
			rs.beforeFirst();
			s = new String[tableCount];
			pk_name = new String[tableCount];
			table_name = new String[tableCount];
			rs_more = new ResultSet[tableCount];
			while (rs.next()) {
				if (subscript < tableCount) {
					i = 1;
					s[subscript] = rs.getString(1);
					pk_name[subscript] = rs.getString(2);
					table_name[subscript] = rs.getString(3);
					// A define with no comma is a single-column key. For "\"ID\"" the substring
					// from 1 to the last quote gives ID.
					p = s[subscript].indexOf(',');
					if (p == -1) {
						column_name = s[subscript].substring(1, s[subscript].lastIndexOf("\""));
						sql2 = "select " + "'" + real_catalog
								+ "' as TABLE_CAT,s.schema_name as TABLE_SCHEM,'" + escapeLiteral(table_name[subscript]) + "' as TABLE_NAME,"
								+ "'" + escapeLiteral(column_name) + "' as COLUMN_NAME,'" + i + "' as KEY_SEQ,c.cons_name as PK_NAME"
								+ " from all_constraints c, all_tables t,all_schemas s where c.table_id = t.table_id and t.schema_id"
								+ " = s.schema_id and s.schema_name in(" + real_schema + ") " + "and t.table_name='"
								+ escapeLiteral(table_name[subscript]) + "'" + " and c.cons_type='P' order by COLUMN_NAME";
						rs_more[subscript] = (ResultSet) this.stm.executeQuery(sql2);
					} else {
						// For a multi-column define "\"A\",\"B\",\"C\"", the first comma is at 3,
						// so substring(1, 2) gives A and "\"B\",\"C\"" stays in s[subscript]. A's
						// row is the server row returned by sql2, with KEY_SEQ 1.
						c_name = s[subscript].substring(1, p - 1);
						column_name = c_name;
						s[subscript] = s[subscript].substring((p + 1));
						sql2 = "select " + "'" + real_catalog
								+ "' as TABLE_CAT,s.schema_name as TABLE_SCHEM,'" + escapeLiteral(table_name[subscript]) + "' as TABLE_NAME,"
								+ "'" + escapeLiteral(column_name) + "' as COLUMN_NAME,'" + i + "' as KEY_SEQ,c.cons_name as PK_NAME"
								+ " from all_constraints c, all_tables t,all_schemas s where c.table_id = t.table_id and t.schema_id "
								+ "= s.schema_id and s.schema_name in(" + real_schema + ") " + "and t.table_name = '"
								+ escapeLiteral(table_name[subscript]) + "' " + "and c.cons_type = 'P' order by COLUMN_NAME";
						rs_more[subscript] = (ResultSet) this.stm.executeQuery(sql2);
						// Middle columns drop their quotes by taking characters 1 to p-1. Each is
						// added to the server result with i, increased first, as KEY_SEQ, and with
						// catalog and schema read from the constraint row; in the example B gets
						// 2.
						while ((p = s[subscript].indexOf(',')) != -1) {
							i++;
							c_name = s[subscript].substring(1, p - 1);
							column_name = c_name;
							s[subscript] = s[subscript].substring((p + 1));
							line = new byte[6][];
							line[0] = rs.getString(5).getBytes();
							line[1] = rs.getString(4).getBytes();
							line[2] = table_name[subscript].getBytes();
							line[3] = column_name.getBytes();
							line[4] = Integer.toString(i).getBytes();
							line[5] = pk_name[subscript].getBytes();
							rs_more[subscript].addRow(line);
						}
						// The last column, C in the example, is read up to its closing quote and
						// added with KEY_SEQ 3.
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
					}
				}
				// Rows collected for the second and later constraints are moved into the first
				// constraint's result, so one result set covers every matching table.
				if (subscript != 0) {
					rs_more[0].addVector(rs_more[subscript].getRs_rowdata());
				}
				subscript++;
			}
			// If the first slot was never filled, the last sql2 is run again so that something is
			// returned.
			if (rs_more[0] == null) {
				rs_more[0] = (ResultSet) this.stm.executeQuery(sql2);
			}
			if (rs_more[0] != null) {
				rs_more[0].setRsIsOver(true);
			}
			return rs_more[0];
		} catch (SQLException e) {
			throw e;
		} catch (Exception e) {
			throw com.pelvovex.cloudjdbc.Error.createSQLException(e.toString());
		}
	}

	/**
	 * The reverse of getExportedKeys. a1 holds foreign key constraints on tables LIKE the pattern in the resolved schemas,
	 * and a2 the primary or unique constraints of the tables they reference, narrowed to foreign
	 * keys on tables LIKE the pattern. Each pair becomes one row per foreign key column, and the
	 * catalog columns come from curr_db through the query. Update and delete letters map to the
	 * JDBC rule values as in getExportedKeys, and DEFERRABILITY is 5.
	 */
	@Override
	public java.sql.ResultSet getImportedKeys(String catalog, String schema, String table) throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "getImportedKeys..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		ResultSet rs = null;
		java.sql.ResultSet rs1 = null;
		String sql = null;
		String real_catalog = getRealCatalog(catalog);
		String real_schema = getRealSchemas(real_catalog, schema);
		char f = ' ';
		if (table == null) {
			table = "%";
		}
		table = escapeLiteral(table);
		Field field[] = new Field[14];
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
		Vector array = new Vector();
		RowData rowData = new RowData(array);
		rs = new ResultSet((com.pelvovex.cloudjdbc.Connection) this.connection, stm, real_catalog, field, rowData, null);
		sql = "select a1.NAME,a1.DEFINE,a1.UPDATE_ACTION,a1.DELETE_ACTION,a2.CONSTRAINTS_NAME,"
				+ "a2.DEFINE,a2.SCHEMAS_NAME,a2.TABLE_NAME,a1.f_name,"
				+ "a1.fschema_name,a1.fdb_name,a2.pdb_name from (select c.cons_name as name,c.define,"
				+ "c.UPDATE_ACTION,c.DELETE_ACTION,c.REF_TABLE_ID,"
				+ "t.table_name as f_name,s.schema_name as fschema_name,'" + real_catalog + "'" + " as fdb_name "
				+ "from  all_constraints c,all_tables t,all_schemas s "
				+ "where c.TABLE_ID=t.TABLE_ID and t.SCHEMA_ID=s.SCHEMA_ID and " + " s.SCHEMA_NAME in(" + real_schema + ")"
				+ " and t.TABLE_NAME like '" + table + "'" + " and c.CONS_TYPE='F') a1 "
				+ "inner join  (select c.CONS_NAME as CONSTRAINTS_NAME,s.SCHEMA_NAME as SCHEMAS_NAME,"
				+ "t.TABLE_NAME as TABLE_NAME,c.TABLE_ID,DEFINE,UPDATE_ACTION,DELETE_ACTION,'" + real_catalog + "'"
				+ " as pdb_name "
				+ "from all_constraints c,all_tables t,all_schemas s where "
				+ "t.TABLE_ID=c.TABLE_ID and (c.CONS_TYPE='P' or c.CONS_TYPE='U') and "
				+ "c.TABLE_ID in(select REF_TABLE_ID from " + "all_constraints c, all_tables t,"
				+ "all_schemas s where t.TABLE_ID=c.REF_TABLE_ID and c.CONS_TYPE='F'" + " and c.TABLE_ID in(select TABLE_ID"
				+ " from all_tables t,all_schemas s where " + "t.TABLE_NAME like '" + table + "' and t.SCHEMA_ID=s.SCHEMA_ID and "
				+ "s.SCHEMA_NAME in(" + real_schema + "))) and s.SCHEMA_ID = t.SCHEMA_ID and " + "s.SCHEMA_NAME in(" + real_schema
				+ ")) a2 on a1.REF_TABLE_ID=a2.TABLE_ID";
		rs1 = stm.executeQuery(sql);
		while (rs1.next()) {
			short i = 1;
			int post = 0;
			String fColumn = null;
			String f_kColumns = rs1.getString(2);
			String pColumn = rs1.getString(6);
			int kpost = 0;
			// trimString keeps only the text inside the first parentheses, so a define X(A,B)
			// becomes "A,B".
			fColumn = trimString(f_kColumns);
			// Each pass emits one row for the next comma-separated column, with KEY_SEQ counting
			// from 1; the final column is emitted after the loop. Example: "A,B,C" gives A=1 and
			// B=2 here and C=3 below.
			while ((post = fColumn.indexOf(",")) != -1) {
				byte[][] data = new byte[14][];
				data[0] = rs1.getString(12).getBytes();
				data[1] = rs1.getString(7).getBytes();
				data[2] = rs1.getString(8).getBytes();
				kpost = pColumn.indexOf(",");
				data[3] = pColumn.substring(0, kpost).getBytes();
				pColumn = pColumn.substring(kpost + 1);
				data[4] = rs1.getString(11).getBytes();
				data[5] = rs1.getString(10).getBytes();
				data[6] = rs1.getString(9).getBytes();
				f = rs1.getString(3).charAt(0);
				switch (f) {
				case 'r':
				case 'R':
					data[9] = new byte[2];
					data[9][0] = 0;
					data[9][1] = 1;
					break;
				case 'c':
				case 'C':
					data[9] = new byte[2];
					data[9][0] = 0;
					data[9][1] = 0;
					break;
				case 'n':
				case 'N':
					data[9] = new byte[2];
					data[9][0] = 0;
					data[9][1] = 3;
					break;
				case 'd':
				case 'D':
					data[9] = new byte[2];
					data[9][0] = 0;
					data[9][1] = 4;
					break;
				case 'u':
				case 'U':
					data[9] = new byte[2];
					data[9][0] = 0;
					data[9][1] = 2;
					break;
				}
				f = rs1.getString(4).charAt(0);
				switch (f) {
				case 'r':
				case 'R':
					data[10] = new byte[2];
					data[10][0] = 0;
					data[10][1] = 1;
					break;
				case 'c':
				case 'C':
					data[10] = new byte[2];
					data[10][0] = 0;
					data[10][1] = 0;
					break;
				case 'n':
				case 'N':
					data[10] = new byte[2];
					data[10][0] = 0;
					data[10][1] = 3;
					break;
				case 'd':
				case 'D':
					data[10] = new byte[2];
					data[10][0] = 0;
					data[10][1] = 4;
					break;
				case 'u':
				case 'U':
					data[10] = new byte[2];
					data[10][0] = 0;
					data[10][1] = 2;
					break;
				}
				data[11] = rs1.getString(1).getBytes();
				data[12] = rs1.getString(5).getBytes();
				data[13] = new byte[2];
				data[13][0] = 0;
				data[13][1] = 5;
				data[7] = fColumn.substring(0, post).getBytes();
				fColumn = fColumn.substring((post + 1));
				data[8] = new byte[2];
				data[8][0] = (byte) ((i & 0xFF00) >> 8);
				data[8][1] = (byte) (i & 0x00FF);
				i++;
				// A failed addRow is printed and drops only that row; iteration continues with the
				// next column.
				try {
					rs.addRow(data);
					data = null;
				} catch (Exception e) {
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
			f = rs1.getString(3).charAt(0);
			switch (f) {
			case 'r':
			case 'R':
				data[9] = new byte[2];
				data[9][0] = 0;
				data[9][1] = 1;
				break;
			case 'c':
			case 'C':
				data[9] = new byte[2];
				data[9][0] = 0;
				data[9][1] = 0;
				break;
			case 'n':
			case 'N':
				data[9] = new byte[2];
				data[9][0] = 0;
				data[9][1] = 3;
				break;
			case 'd':
			case 'D':
				data[9] = new byte[2];
				data[9][0] = 0;
				data[9][1] = 4;
				break;
			case 'u':
			case 'U':
				data[9] = new byte[2];
				data[9][0] = 0;
				data[9][1] = 2;
				break;
			}
			f = rs1.getString(4).charAt(0);
			switch (f) {
			case 'r':
			case 'R':
				data[10] = new byte[2];
				data[10][0] = 0;
				data[10][1] = 1;
				break;
			case 'c':
			case 'C':
				data[10] = new byte[2];
				data[10][0] = 0;
				data[10][1] = 0;
				break;
			case 'n':
			case 'N':
				data[10] = new byte[2];
				data[10][0] = 0;
				data[10][1] = 3;
				break;
			case 'd':
			case 'D':
				data[10] = new byte[2];
				data[10][0] = 0;
				data[10][1] = 4;
				break;
			case 'u':
			case 'U':
				data[10] = new byte[2];
				data[10][0] = 0;
				data[10][1] = 2;
				break;
			}
			data[11] = rs1.getString(1).getBytes();
			data[12] = rs1.getString(5).getBytes();
			data[13] = new byte[2];
			data[13][0] = 0;
			data[13][1] = 5;
			data[7] = fColumn.substring(0).getBytes();
			fColumn = fColumn.substring((post + 1));
			data[8] = new byte[2];
			data[8][0] = (byte) ((i & 0xFF00) >> 8);
			data[8][1] = (byte) (i & 0x00FF);
			i++;
			try {
				rs.addRow(data);
				data = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		sql = null;
		rs.setRsIsOver(true);
		return rs;
	}

	@Override
	public boolean autoCommitFailureClosesAllResultSets() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "autoCommitFailureClosesAllResultSets..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return false;
	}

	/**
	 * Builds a four-column local result listing every property name in the connection's client
	 * info. Each row holds the name, a MAX_LEN value, the property's value and an empty
	 * description.
	 */
	@Override
	public java.sql.ResultSet getClientInfoProperties() throws SQLException {
		if (debug) {
			javax.swing.JOptionPane.showMessageDialog(null, "getClientInfoProperties..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		}
		// getRealCatalog ignores its argument, so this is curr_db.
		String catalog = getRealCatalog("");
		Properties clientInfo = this.connection.getClientInfo();
		Field field[] = new Field[4];

		field[0] = new Field("NAME", 30, 50, 1, catalog);
		field[1] = new Field("MAX_LEN ", 5, 4, 1, catalog);
		field[2] = new Field("DEFAULT_VALUE ", 30, 50, 1, catalog);
		field[3] = new Field("DESCRIPTION", 30, 100, 1, catalog);

		Vector clientArray = new Vector();
		RowData clientRowData = new RowData(clientArray);
		ResultSet cliengRs = new ResultSet((com.pelvovex.cloudjdbc.Connection) this.connection, stm, catalog, field, clientRowData, null);
		// propertyNames also enumerates names that exist only in the Properties object's defaults.
		// Rows go straight into clientArray, the same Vector instance given to RowData, instead of
		// through addRow.
		Enumeration en = clientInfo.propertyNames();
		while (en.hasMoreElements()) {
			byte[][] clientBytes = new byte[4][];
			String strKey = (String) en.nextElement();
			String strValue = clientInfo.getProperty(strKey);
			clientBytes[0] = strKey.getBytes();
			// MAX_LEN bytes are written with 50 in the last byte and zeros in the other three.
			clientBytes[1] = new byte[4];
			clientBytes[1][3] = (byte) 50;
			clientBytes[1][2] = (byte) 0;
			clientBytes[1][1] = (byte) 0;
			clientBytes[1][0] = (byte) 0;
			clientBytes[2] = strValue.getBytes();
			// DESCRIPTION is an empty byte array, not null.
			clientBytes[3] = "".getBytes();
			clientArray.add(clientBytes);
		}
		cliengRs.setRsIsOver(true);
		return cliengRs;
	}

	@Override
	public java.sql.ResultSet getFunctionColumns(String catalog, String schemaPattern,
			String functionNamePattern, String columnNamePattern)
			throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "getFunctionColumns..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return null;
	}

	/**
	 * Merges two sources into one result. The server query returns user functions from
	 * all_procedures with a non-blank, non-null ret_type. Each all_methods entry whose name
	 * matches the pattern is then appended locally as a system function. Appended rows use SYSTEM
	 * and SYSDBA as catalog and schema, a fixed remark and type 0. The specific name adds a
	 * running counter, so two appended entries named F become F_1 and F_2.
	 */
	@Override
	public java.sql.ResultSet getFunctions(String catalog, String schemaPattern,
			String functionNamePattern) throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "getFunctions..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		ResultSet rs = null;
		java.sql.ResultSet rs1 = null;
		String sql = null;
		String sql1 = null;
		String real_catalog = getRealCatalog(catalog);
		String real_schema = getRealSchemas(real_catalog, schemaPattern);
		if (functionNamePattern == null) {
			functionNamePattern = "%";
		}
		functionNamePattern = escapeLiteral(functionNamePattern);
		sql = "select '" + real_catalog + "' as function_cat,s.schema_name as function_schem,"
				+ "p.proc_name as function_name,p.comments as remarks, (case p.ret_type when ''"
				+ " then '" + 1 + "' when null then '" + 1 + "' else '" + 1
				+ "' end)::short  as FUNCTION_TYPE,p.proc_name as specific_name from all_procedures p,all_schemas s "
				+ "where p.proc_name like '" + functionNamePattern + "' and s.schema_name in(" + real_schema + ") and "
				+ "p.schema_id=s.schema_id and ret_type<>' ' and ret_type is not null";
		sql1 = "select * from all_methods where name like '" + functionNamePattern + "'";
		// The server result is cast to the driver ResultSet so that the system-function rows can
		// be added to it after the second query.
		rs = (ResultSet) stm.executeQuery(sql);
		rs1 = stm.executeQuery(sql1);
		int i = 1;
		// The counter i runs across all appended rows, not per name, so each specific name in the
		// result is distinct.
		while (rs1.next()) {
			String name = rs1.getString(1);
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
				data = null;
			} catch (Exception e) {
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

	/**
	 * A null pattern lists every schema, an empty one lists only curr_user's schema, and any other
	 * value is compared with =. A pattern with wildcards other than a lone "%" must therefore be
	 * an exact schema name. The catalog is ignored, and getRealSchemas calls this method with its
	 * own arguments.
	 */
	@Override
	public java.sql.ResultSet getSchemas(String catalog, String schemaPattern) throws SQLException {
		java.sql.ResultSet rs = null;
		String sql = null;
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "getSchemas..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		if (schemaPattern == null)
			schemaPattern = "%";
		else if (schemaPattern.equals(""))
			schemaPattern = curr_user;
		if (schemaPattern.equals("%"))
			sql = "select " + "s.schema_name as TABLE_SCHEM,'" + curr_db + "' as TABLE_CATALOG "
					+ "from all_schemas s order by TABLE_CATALOG,TABLE_SCHEM";
		else
			sql = "select " + "s.schema_name as TABLE_SCHEM,'" + curr_db + "' as " + " TABLE_CATALOG " + "from all_schemas s "
					+ "where s.schema_name='" + escapeLiteral(schemaPattern) + "' " + "order by TABLE_CATALOG,TABLE_SCHEM";
		rs = stm.executeQuery(sql);
		return rs;
	}

	@Override
	public boolean supportsStoredFunctionsUsingCallSyntax() throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "supportsStoredFunctionsUsingCallSyntax..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return false;
	}

	/**
	 * Answers false for every interface, and unwrap below returns null for every interface.
	 */
	@Override
	public boolean isWrapperFor(Class iface) throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "isWrapperFor..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return false;
	}

	@Override
	public Object unwrap(Class iface) throws SQLException {
		if (debug)
			javax.swing.JOptionPane.showMessageDialog(null, "unwrap..... ", "aaaaaa",
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
		return null;
	}

	/**
	 * Doubles each single quote so the value can sit inside a single-quoted SQL literal: O'Neil
	 * becomes O''Neil. Null stays null and is concatenated as the text null. LIKE wildcards are
	 * untouched, so % and _ keep their meaning in patterns.
	 */
	private String escapeLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Doubles each double quote, for names the caller then wraps in double quotes itself: a"b
	 * becomes a""b. Null stays null.
	 */
	private String quoteIdentifier(String name) {
		return name == null ? null : name.replace("\"", "\"\"");
	}

	/**
	 * Appends part to total, with a union separator only when total already holds a query.
	 */
	private String unionOf(String total, String part) {
		return total.length() == 0 ? part : total + " union " + part;
	}

	/**
	 * Returns the text between the first "(" and the first ")", or the whole string when it has no
	 * "(". Example: "K(A,B) REF" gives "A,B". A null argument throws NullPointerException.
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
	 * Any row in all_tables for the name gives TABLE, otherwise VIEW. An SQLException is printed
	 * and null is returned. objSchema must already be the quoted list from getRealSchemas, because
	 * it is spliced unquoted into IN(...).
	 */
	private String getTableRealType(java.sql.Statement stm, String objName, String objSchema) {
		java.sql.ResultSet rs = null;
		String type = null;
		String sql = "select * from all_tables t,all_schemas s where t.schema_id = s.schema_id and "
				+ "s.schema_name in(" + objSchema + ") and t.table_name='" + escapeLiteral(objName) + "'";
		try {
			rs = stm.executeQuery(sql);
			if (rs.next()) {
				type = "TABLE";
			} else {
				type = "VIEW";
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return type;
	}

	/**
	 * Joins the first column of every row into a quoted, comma-separated list for use inside
	 * IN(...), escaping each value: rows A and B give 'A','B'. With no rows it returns '', which
	 * matches only an empty name. The result set is read to its end.
	 */
	private String rsToString(java.sql.ResultSet rs) throws SQLException {
		StringBuffer allString = new StringBuffer();
		int i = 0;
		allString.append("'");
		while (rs.next()) {
			if (i == 0) {
				allString.append(escapeLiteral(rs.getString(1)));
			} else {
				allString.append("','");
				allString.append(escapeLiteral(rs.getString(1)));
			}
			i++;
		}
		allString.append("'");
		return allString.toString();
	}

	/**
	 * A concrete schema comes back as one escaped, quoted literal. For null, empty or "%", the
	 * cached list is returned, filled on first use through getSchemas(catalog, schema). Since
	 * getSchemas treats "" as the current user's schema and null or "%" as all schemas, the first
	 * of these to arrive decides what the cache holds for all three. If the lookup throws, the
	 * error is printed and the cache stays null.
	 */
	private String getRealSchemas(String catalog, String schema) {

		if (schema == null || schema.equals("%") || schema.equals("")) {
			if (this.schemaString != null)
				return this.schemaString;
			try {
				this.schemaString = rsToString(getSchemas(catalog, schema));
			} catch (SQLException e) {
				e.printStackTrace();
			}
			return this.schemaString;
		}
		return "'" + escapeLiteral(schema) + "'";

	}

	/**
	 * The argument is ignored and curr_db is always returned, so a catalog argument never narrows
	 * any query here.
	 */
	private String getRealCatalog(String catalog) {
		return curr_db;
	}
}
