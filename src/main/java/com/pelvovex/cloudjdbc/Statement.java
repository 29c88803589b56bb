/*
 * Implements a JDBC statement over a tagged byte stream. Each execution sends SQL text, sometimes
 * with encoded parameter bytes, through the connection's shared io object. It then reads
 * one-letter tags until 'K' ends the reply: 'A' for columns, 'R' for a row, 'U', 'D' and 'I' for
 * counts, 'P' and 'O' for output values, 'M' and 'W' for warnings, 'E' and 'F' for errors. A busy
 * flag on that io object, checked and set under its mutex, lets one statement use the stream at a
 * time; the reader that sees 'K' clears it and sets stmIsOver. firstResultSet reads the first
 * result of a reply and may start a background thread running recvMoreResult for the rest, so
 * getMoreResults, getWarnings and executeUpdate wait for stmIsOver before they report. Around this
 * sit call-statement parsing, server-side prepare and cursors, LOB reads, batches and generated
 * keys.
 */
package com.pelvovex.cloudjdbc;

import com.pelvovex.common.ReplaceEnum;
import com.pelvovex.common.SQLCommon;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.sql.BatchUpdateException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Most execute paths keep one order. Under getMutex() they wait until connection.io is no longer
 * busy and then set it busy. Next they call resumeSendType, send, call resumeRowid and hand the
 * stream to a reader that clears the busy flag at the closing 'K'. Setting the flag outside the
 * mutex, or sending before it is set, would let two statements on one connection interleave on the
 * same stream.
 */
public class Statement implements java.sql.Statement
{

	/**
	 * Counts the parameters whose type code is 32 or 34 as readParameters sees them. It is only
	 * ever increased here, and its value sizes paramLobs at the end of each readParameters call.
	 */
	int lobCount = 0;

	/**
	 * sql is the text last sent; it appears in log lines and becomes the source text of new
	 * results. toStringsql is what toString prints, and getColumnName saves and restores it so its
	 * helper query does not replace the caller's statement text.
	 */
	String sql,toStringsql;


	protected Connection connection = null;
	/**
	 * Hex form of the connection's hash code. It prefixes server-side names: statement id 5
	 * becomes conObjName + "5" for prepare and deallocate, and declared cursors use conObjName +
	 * curId.
	 */
	protected String conObjName = "";
	private String catalog = null;
	int resultKeepSize;

	/**
	 * Holds the extra results and update counts of a multi-result reply in arrival order, for
	 * getMoreResults to consume. allOpenRsultSet instead collects every result handed to the
	 * caller so that close can close them, with the connection's resultkeepsize as its keep size.
	 */
	private ResultSetList resultSetList = null;
	ResultSetList allOpenRsultSet = null;

	/**
	 * The current result. recvType treats a null resultSet together with updateCount -1 as
	 * "nothing received yet", and that decides whether the next result becomes resultSet or is
	 * queued in resultSetList.
	 */
	ResultSet resultSet = null;


	protected boolean isClosed = false,isOutP = false,paramNameFunc = false;
	/**
	 * Set by the background receive thread when recvMoreResult throws; getMoreResults rethrows it
	 * once no further result set is left.
	 */
	SQLException recvErr = null;
	/**
	 * Receive mode. In mode 1 firstResultSet stops after the first row and getMoreResults refuses
	 * to run. Mode 2 together with a server cursor sends executeQuery through prepare, declare and
	 * open. A non-zero mode on a prepared statement also forces forward-only in setRecv_mode.
	 */
	int recv_mode = 0;
	boolean recv_type = false;
	SQLException moreExc = null;
	protected boolean isPoolable = false;
	boolean needFirceQuite = false;

	protected boolean isBatchSql = false;
	byte firstByte;
	/**
	 * Scroll-insensitive type with reverse direction is the starting state; setFetchDirection
	 * allows reverse only while both recv_mode is 0 and the type is still scroll-insensitive.
	 */
	private int resultSetType = ResultSet.TYPE_SCROLL_INSENSITIVE;
	protected int resultDirection = ResultSet.FETCH_REVERSE;
	/**
	 * maxFieldSize starts at ConnectionIO.getMaxBuf(), which is also its upper bound in
	 * setMaxFieldSize. maxRowsCount 0 means no row cap; any other value caps the rows kept, while
	 * surplus rows are still read off the stream.
	 */
	private int resultSetConcurrency = ResultSet.CONCUR_READ_ONLY,
			resultSetHoldability = ResultSet.HOLD_CURSORS_OVER_COMMIT,
			maxFieldSize = ConnectionIO.getMaxBuf(), 
			maxRowsCount = 0,
			maxLobSize = 0;

	/**
	 * -1 means no count has arrived for the current execution. getUpdateCount sets it to -2 after
	 * returning it, so the same count is reported only once.
	 */
	protected int updateCount = -1;
	/**
	 * False while this statement's reply is still being read, possibly by the background thread.
	 * It is volatile and reached through synchronized accessors because both that thread and the
	 * caller's thread read and write it.
	 */
	protected volatile boolean stmIsOver = true;
	protected boolean blobColParam;
	/**
	 * stId names the server-side prepared statement and curId the cursor; both are taken from
	 * generators on connection.io and appended to conObjName.
	 */
	protected long stId = 0, curId = 0;
	/**
	 * Built by prepare as "execute " plus the procedure name; getExecuteStr appends the argument
	 * list to it.
	 */
	String originalSql = null;

	protected HashMap<String, Integer> colMap = null;
	/**
	 * Constant arguments found in a call statement, keyed by their 1-based position in the
	 * argument list. For example, call p(?, 'a,b', ?) gives {2='a,b'}, and getExecParamStr writes
	 * these back in place.
	 */
	protected HashMap<Integer, String> paramConstMap=null;
	/**
	 * Encoded parameter values sent with the SQL through sendCommand. Each execute clears it right
	 * after sending, so the values apply to one execution only.
	 */
	protected byte[] paramBytes = null;
	protected int paramCount = 0;

	/**
	 * paramList describes parameters by position and receives their output values; paramLobs holds
	 * the LOB parameters that the server may later request by id with an 'S' tag.
	 */
	protected ParamList paramList = null, paramLobs = null;
	protected boolean isPrepared = false, isFunction = false,isExeBatch = false;
	/**
	 * When a batch runs with server-side batching, a 'D' or 'U' count lands here instead of in
	 * updateCount.
	 */
	protected int serverBatchCount = 0;
	protected int batchCount = 0;
	/**
	 * Accumulates addBatch statements separated by ';'; executeBatch sends them as one command.
	 */
	private StringBuffer batchString;
	/**
	 * fields describes the columns of the result being read; preFields holds the columns announced
	 * during prepare.
	 */
	Field[] fields = null,preFields=null;

	protected boolean isReturnCount = false;
	/**
	 * 1 asks for generated keys and -1 does not; 0 is the value before any execute sets it.
	 */
	protected int generateKey;
	protected String tableName = null, schemaName = null;
	protected boolean isCallable = false, isCallProc = false,isBuildingMap=false;
	/**
	 * Parameter name to 1-based index, filled by setIndexMaping.
	 */
	protected Map paramNameToIndex = null;
	protected int queryTime = 0,fetchSize = 0;
	
	/**
	 * 游标获取第一批数据的条数，根据参数cursorfirstsize进行初始化
	 */
	protected int cursorFirstCount=0;
	protected boolean cursorFirstOver=false;

	/**
	 * Number of rows firstResultSet reads on the caller's thread before it hands the rest of the
	 * stream to a background thread.
	 */
	int resultsetFirstSize = 2000;
	protected int maxSize = 0;


	/**
	 * Generated-key column names. all_serial is the comma list returned by getColumnName and
	 * serial is its split form, which is null when the list is empty.
	 */
	private String[] serial = null;
	private String all_serial = null;
	boolean isStreamExecute = false;
	boolean no_Upper_Lower = true;

	/**
	 * Head of the warning chain. It is a placeholder and is never returned itself; getWarnings
	 * returns its next warning. lastWarning points at the tail so that each append needs only one
	 * step.
	 */
	protected SQLWarning stmWarning = new SQLWarning();
	private SQLWarning lastWarning = null;

	/**
	 * Row ids from 'I' tags, keyed by insert order starting at 1 (InsertNum). resumeRowid resets
	 * both before each execution, and getGeneratedKeys reads entry 1.
	 */
	Hashtable<Integer, String> backRowids = new Hashtable<Integer, String> ();
	int InsertNum = 1;
	protected boolean sqlQuery = false,isQuery=false,isFetchSql=false;
	Connection lobConn = null;

	Statement lobStm = null;



	/**
	 * One two-element entry per event in the form [state letter, info]. For example, three updated
	 * rows give ["U", 3] and a warning gives ["M", text]. The vector is cleared at the start of
	 * firstResultSet.
	 */
	Vector<Vector<Object>> sqlsEffectCountVector = new Vector<Vector<Object>>();
	Vector<Object> sqlEffectVector;

	boolean isServerCursor;
	boolean isFecthRefCursor = false;


	/**
	 * Row storage for the first result. firstResultSet clears and reuses it when the previous
	 * result is closed or a fetch SQL is running; otherwise it replaces it, so a result still open
	 * keeps its rows.
	 */
	Vector arrayList = new Vector();
	/**
	 * The item getMoreResults last took from resultSetList, or a boxed -1 when there was none.
	 * getUpdateCount reports it when it is a count rather than a result.
	 */
	Object nextObject = null;
	boolean closeResultSet = false;
	
	/**
	 * Debug-only traces of the tags received and of the prepare parameters. They are appended only
	 * when Command.debug is on and are emptied after each logged 'K'.
	 */
	StringBuffer recvOrderStrBuf = new StringBuffer(),paramRecvStrBuf = new StringBuffer();
	
	//是否支持批处理的版本标记
	protected int batchMajorVersion = 11;
	protected int batchMinorVersion = 0;
	/**
	 * Cached answer of serverSupportBatch: 0 means not yet decided, 1 supported and -1 not
	 * supported.
	 */
	private int isDoSuppotBatch = 0;
	/**
	 * Reset to empty by resumeRowid. getExecuteStr uses it, closed with ')', only while it holds
	 * text.
	 */
	protected StringBuffer paramAllStrs;
	protected int paramNameIndex;
	private String charset;
	public Statement() {
	}

	/**
	 * Eight-byte key values from 'I' tags on protocol 302 or later. They are cleared at the start
	 * of firstResultSet only when batchIndex is 0, so keys from several batch members accumulate.
	 */
	private List<byte[]> identity = new ArrayList<byte[]>();
	boolean retrieveGeneratedKeys = false;
	int batchIndex = 0;

	/**
	 * Rejects a null or closed connection with E50020. It then wires the two result lists,
	 * registers the statement with the connection, and copies the connection's charset, cursor
	 * fetch size and first-fetch size.
	 */
	Statement(Connection c, String selectCatalog, boolean closeRS)
			throws SQLException {
		if (c == null || c.isClosed()) {
			throw Error.createSQLException("[E50020]连接已关闭    create Statement: repeat time " + (c != null ? c.closeTime : null)
					, ReplaceEnum.excStr.getReplaceStr() + 50020, 50020);
		}
		connection = c;
		catalog = selectCatalog;

		int keepSize = connection.resultkeepsize;
		resultSetList = new ResultSetList(new Vector<ResultSet>(), 0);
		allOpenRsultSet = new ResultSetList(new Vector<ResultSet>(), keepSize);
		isReturnCount = false;
		int generateKey = 0;
		conObjName = Integer.toHexString(connection.hashCode());
        connection.registerStatement(this);
        charset = c.getCharSet();
        // When the connection reports a getCata_Caps() value of 20, that value is set back to 0.
        // In debug mode this statement then runs a session-id query right away, and later log
        // lines use the id.
        if(connection.getCata_Caps()==20){
        	int caps=0;
            connection.setCata_caps(caps);
            if(Command.debug) this.connection.io.sessionId = select_sessionid();
        }
        batchString = new StringBuffer();
        closeResultSet = closeRS;
        fetchSize = connection.cursorFetchSize;
        cursorFirstCount = connection.cursorFirstSize;
	}

  /**
   * Prepares preSql by one of three routes chosen on its lower-cased text. Call and exec
   * statements are parsed on the client into a procedure name and a parameter list. DDL on a
   * connection with ddlPrepare is left unprepared. Anything else is sent to the server under a new
   * statement name, and the server's reply describes the parameters and columns. The method always
   * returns true; failures arrive as SQLException.
   */
  boolean	prepare(String preSql) throws SQLException {

		initExecuteEnviorment(preSql,false);
		this.sql = preSql;
		SQLException pre_err = null;
		boolean isReady = false;
		//增加对于dll语句的预处理优化
	    String preSqlClone = preSql.toLowerCase();
		if(preSqlClone.startsWith("exec") ||
			preSqlClone.startsWith("call")) {
			String procName = getProcName(preSqlClone);
			// getProcName and getProcParamsName each run splitProcSql, so the constant-argument
			// map and paramNameFunc are filled here as a side effect.
			String[] params = getProcParamsName(preSqlClone);
			paramCount = 0;
			if (params != null) {
				paramCount = params.length;
				// A leading "?" means positional markers. Otherwise the names are mapped to
				// 1-based positions in colMap; for example, (:a, :b) gives a=1 and b=2.
				if (params[0] != null && "?".equals(params[0])) {
					originalSql = "execute " + procName;
				} else {
					for (int paramIndex=1;paramIndex <=paramCount;paramIndex++) {
						colMap.put(params[paramIndex-1], paramIndex);
					}
					originalSql = "execute " + procName;
				}
			}
			if (paramCount != 0) {
				isCallProc = true;
				paramList = new ParamList(paramCount);
				// For a function call one extra slot is added up front for the return value.
				if(paramNameFunc){paramList.add(0);}
				paramNameToIndex = new HashMap(paramCount);
			}
			
		} else if (connection.ddlPrepare && isDDLStr(preSqlClone)) {
			isPrepared = false;
		}else {
			// The prepare command comes from the Statement.prepare property template, filled with
			// the statement name (conObjName plus stId) and the SQL text.
			stId = connection.io.getStIdGen();
			MessageFormat messageFormat = new MessageFormat(SQLCommon.getProperties().getProperty("Statement.prepare"));
			String[] preObj = {conObjName + String.valueOf(stId), preSql};
			String sql = messageFormat.format(preObj);
			checkSqlLen(sql);
	        // Spins until this thread can claim the shared io busy flag under the mutex, sleeping
	        // 100 ms between tries. The checkClosed call further down ends the wait once the
	        // statement or its connection is closed.
	        while (!isReady){
	        	synchronized (getMutex()) {
	                if (!connection.io.isBLocked()){
	                	connection.io.setBLocked(true);
	                	isReady = true;
	                	isQuery = false;
	                	connection.io.sendCommand0(sql);
	                	// Reads tagged replies until 'K'. Errors from 'E' or 'F' are only recorded
	                	// here and thrown at 'K' after the busy flag is cleared, so the whole
	                	// reply is consumed and the connection stays usable.
	                	while (true) {
							int num1;
							byte bt = connection.io.readByte();
							addParamOrderStringBuffer(bt);
							if(Command.debug){
								if(Command.debugLevel.equals("ALL")||Command.debugLevel.indexOf("serverPara")!=-1)
								{connection.io.lw.write(connection.io.sessionId,sql + " 预处理  : "+ bt, LogWriter.CmdState.serverPara);}
							}
							switch (bt) {
								case 'K':
									connection.io.setBLocked(false);

									if(Command.debug){
										if(Command.debugLevel.equals("ALL")||Command.debugLevel.indexOf("endK")!=-1)
										{connection.io.lw.write(connection.io.sessionId,preSql, LogWriter.CmdState.endK, System.currentTimeMillis()-connection.io.serverStartT);}
										Command.logBlockedState(connection.io, "RK    " + preSql,
												connection.io.isBLocked());
										Command.logParamRecv(connection.io, paramRecvStrBuf.toString() + this.sql);paramRecvStrBuf.delete(0, paramRecvStrBuf.length());
									}

									if (pre_err != null) {
										throw pre_err;
									}
									if(Command.debug){
										if(Command.debugLevel.equals("ALL")||Command.debugLevel.indexOf("beginPre")!=-1)
										{connection.io.lw.write(connection.io.sessionId,"prepare : " + sql + " | readbytes :" + bt, LogWriter.CmdState.beginPre);}
									}

									break;
								case 'M':
								case 'W':
									String msg = connection.io.readStr();
									setStmWarning(msg);
									setSQLExecuteMG(msg, 'M');
									addParamOrderStringBuffer(msg);
									if(Command.debug){
										if(Command.debugLevel.equals("ALL")||Command.debugLevel.indexOf("endWM")!=-1)
										{connection.io.lw.write(connection.io.sessionId,preSql + "," + msg, LogWriter.CmdState.endWM);}
									}
									continue;
								case 'E':
								case 'F':
									String err_str = connection.io.readStr();
									int err_code = getErr_Code(err_str);
									pre_err = Error.createSQLException(err_str,
											ReplaceEnum.excStr.getReplaceStr() + err_code, err_code);

									addParamOrderStringBuffer(err_str);
									if(Command.debug){
										if(Command.debugLevel.equals("ALL")||Command.debugLevel.indexOf("endEF")!=-1)
										{
											if(err_str.length() > 1)
											connection.io.lw.write(connection.io.sessionId,this.sql +"," + err_str,LogWriter.CmdState.endEF);

										}
									}
									continue;
								// '$' carries the parameter descriptions; it also marks the
								// statement as batch-capable, which serverSupportBatch requires.
								case '$':
									isBatchSql = true;
									readParameters();
									continue;
								// 'A' announces the result columns and may be followed at once by
								// a '$' block. The next byte is therefore peeked and pushed back
								// when it is not '$'.
								case 'A':
									num1 = connection.io.readInt();
									addParamOrderStringBuffer(num1);
									if (num1 != 0)
										preFields = readFieldsInfo(num1);
									isQuery = true;
									bt = connection.io.readByte();
									if (bt != '$') {
										connection.io.backByte(bt);
									} else {
										addParamOrderStringBuffer(bt);
										readParameters();
									}
									continue;
								// Any other tag aborts the prepare with E51010.
								default:
									throw Error.createSQLException("[51010]非法的PREPARE语句",
											ReplaceEnum.excStr.getReplaceStr() + 51010, 51010);
							}
							break;
						}
	                	isPrepared = true;
						break;
	                }
	                checkClosed();
	                if(Command.debug){
						Command.logBlockedState(connection.io, preSql,
								connection.io.isBLocked());
					}
	                try {Thread.sleep(100);} catch (InterruptedException e1) {e1.printStackTrace();}
	            }
	        }
		}
		// Row-id tracking is reset so that ids from an earlier execution are not reported for this
		// statement.
		backRowids.clear();
		InsertNum = 1;
		connection.registerStatement(this);
		return true;
	}


  /**
   * Reads a parameter block: a count, then for each parameter a name, a 0-based ordinal that is
   * stored 1-based, a type code and a packed precision/scale. It replaces paramList, re-creates
   * paramLobs sized by lobCount and sets paramCount, so it must run before any parameter is bound.
   */
  private boolean readParameters() throws SQLException{
		int num = connection.io.readInt();
		addParamOrderStringBuffer(num);
		paramList = new ParamList(num);
		// For callable statements the name map is created only on the first block, so names from a
		// later block are added to the existing map.
		if (isCallable && !isBuildingMap) {
			paramNameToIndex = new HashMap(num);
			isBuildingMap = true;
		}
		for (int i = 0;i <num; i++) {
			int iOrdinal, rh_type, dwFlags;
			StringBuffer paramStr = new StringBuffer();
			paramStr.append("\"");
			String para_name = connection.io.readStr().trim();
			paramStr.append(para_name).append("|");
			if (isCallable) {
				setIndexMaping(para_name, (i + 1));
			}
			iOrdinal = connection.io.readInt() + 1;
			paramStr.append(iOrdinal).append("|");
			rh_type = connection.io.readInt();
			// 统计LOB类型(32、34)参数的个数
			if(rh_type==34 || rh_type==32){
				lobCount+=1;
			}
			paramStr.append(rh_type).append("|");
			dwFlags = 0;
			int prec, scale, precScale = connection.io.readInt();
			paramStr.append(precScale).append("\"");
				// For type code 7 the packed int splits into precision in the high bits and scale
				// in the low 16 bits, so 0x000A0002 gives precision 10 and scale 2. For any other
				// type the whole value is the precision and the scale is 0.
				if (rh_type == 7) {
					scale = precScale & 0xFFFF;
					prec = precScale >> 16;
				} else {
					scale = 0;
					prec = precScale;
				}

				paramList.setParamInfo(i, para_name, iOrdinal, rh_type, prec, scale, dwFlags);
				addParamOrderStringBuffer(paramStr.toString());

				paramStr = null;

			//参数获取结果日志输出
			if(Command.debug){
				if(Command.debugLevel.equals("ALL")||Command.debugLevel.indexOf("serverPara")!=-1)
				{connection.io.lw.write(connection.io.sessionId,"参数  : " + iOrdinal + " | name " + para_name + " | type "+TypesUtil.getRedhorseTypeName(rh_type), LogWriter.CmdState.serverPara);}
			}
		}
		//初始化Lob参数列表
		paramLobs=new ParamList(lobCount);
		paramCount = num;
		return true;
		
	}

	/**
	 * Stores the index under the name as given and in lower and upper case, so "pId" is found as
	 * "pId", "pid" or "PID". It does nothing until paramNameToIndex has been created.
	 */
	protected void setIndexMaping(String param, int listcount)
			throws SQLException {
		if (paramNameToIndex != null) {
			Integer index = new Integer(listcount);
			paramNameToIndex.put(param, index);
			paramNameToIndex.put(param.toLowerCase(), index);
			paramNameToIndex.put(param.toUpperCase(), index);
		}
	}

	void closeCurrSQLResults(boolean rsVectorToNull) throws SQLException {
		if (resultSetList != null && resultSetList.size() != 0)
			resultSetList.close(rsVectorToNull);
	}

	/**
	 * Waits in 10 ms steps while the background thread may still be filling results: the statement
	 * is not over, the connection state is 0 and the io flag is held. Only then does it close both
	 * the per-SQL list and every result handed out.
	 */
	void closeAllOpenResultSet() throws SQLException{
		while(!stmIsOver && connection.io.getConnState() == 0 && connection.io.isBLocked()) {
			try {Thread.sleep(10);} catch (InterruptedException e) {e.printStackTrace();}
		}
		if (resultSetList != null && resultSetList.size() != 0){
			resultSetList.close(true);
		}
		if(allOpenRsultSet != null && allOpenRsultSet.size() != 0){
			allOpenRsultSet.close(true);
		}
	}

	/**
	 * The connection is checked first, so a closed connection reports its own error before the
	 * statement's E50060 can be raised.
	 */
	void checkClosed() throws SQLException {
		connection.checkOpen();
		if (isClosed()) {
			throw Error.createSQLException("[E50060]操作对象Statement已关闭", ReplaceEnum.excStr.getReplaceStr()+50060, 50060);
		}
	}

	void setResultSetType(int typeFlag) {
		resultSetType = typeFlag;
	}

	void setResultSetConcurrency(int concurrencyFlag) {
		resultSetConcurrency = concurrencyFlag;
	}

	void setResultSetHoldability(int holdabilityFlag) {
		resultSetHoldability = holdabilityFlag;
	}

	void setResultSetList(ResultSetList resultSetList) {
		this.resultSetList = resultSetList;
	}

	/**
	 * Reads fieldsCount column descriptions in one of two wire formats, chosen by the server
	 * protocol version. In both formats a type id of 1 is stored as 30.
	 */
	Field[] readFieldsInfo(int fieldsCount) throws SQLException {

	    String fieldTotalName;
	    int fieldNameLength, fieldTypeID, fieldPrecisionScale, fieldFlag;
	    Field[] fields = new Field[fieldsCount];
		try {

			// Protocol 401 and later sends schema, table, column and label as strings with 2-byte
			// lengths, followed by the type, the packed precision/scale and the flag as ints.
			if (connection.io.getServerProtocolVersion() >= 401) {// 新协议：schema、table、column及列标签
				String schemaName = null, tableName = null,columnName = null,columnLabNmae = null;
				for (int i = 0; i < fieldsCount; i++) {
					int length = connection.io.readInt2();
					byte[] b1 = connection.io.readBytes(length);
					schemaName = new String(b1, connection.getCharSet());
					length = connection.io.readInt2();
					b1 = null;
					b1 = connection.io.readBytes(length);
					tableName = new String(b1, connection.getCharSet());
					length = connection.io.readInt2();
					b1 = null;
					b1 = connection.io.readBytes(length);
					columnName = new String(b1, connection.getCharSet());
					// 列标签，长度为0时沿用列名
					length = connection.io.readInt2();
					// A zero-length label leaves b1 holding the column-name bytes just read, so
					// the label becomes the column name.
					if(length > 0) {
						b1 = null;
						b1 = connection.io.readBytes(length);
					}
					columnLabNmae = new String(b1, connection.getCharSet());

					fieldTypeID = connection.io.readInt();
					if (fieldTypeID == 1)
						fieldTypeID = 30;
					fieldPrecisionScale = connection.io.readInt();
					fieldFlag = connection.io.readInt();
					fields[i] = new Field(schemaName, tableName,columnName, columnLabNmae, fieldTypeID,
							fieldPrecisionScale, fieldFlag,  connection.getCatalog());
				}
				return fields;
			}

			// Older protocols send one name per column with a 4-byte length, decoded with the
			// connection charset or with GBK when no charset is set.
			for (int i = 0; i < fieldsCount; i++) {
				fieldNameLength = connection.io.readInt();
				byte[] b = connection.io.readBytes(fieldNameLength);
				if(connection.getCharSet() != null) {
				fieldTotalName = new String(b,connection.getCharSet());
				}else{
					fieldTotalName = new String(b, "GBK");
				}

				fieldTypeID = connection.io.readInt();
				if (fieldTypeID == 1)
					fieldTypeID = 30;
				fieldPrecisionScale = connection.io.readInt();
				fieldFlag = connection.io.readInt();
				fields[i] = new Field(fieldTotalName, fieldTypeID,
						fieldPrecisionScale, fieldFlag, connection.getCatalog());
			}
		} catch (IOException ie) {
			// An IOException while decoding names becomes E50061.
			throw Error.createSQLException("[E50061]Can't get the result from the server.", ReplaceEnum.excStr.getReplaceStr()+50061, 50061);
		}

		return fields;
	}

    /**
     * Runs on the background thread that firstResultSet starts and holds the io mutex for its
     * whole run. It first keeps appending 'R' rows to cRs until a non-row tag arrives. Then, until
     * the statement is over, it reads further results, counts, output parameters, warnings and
     * errors. It clears the io flag only at 'K' or when the connection state is no longer 0.
     * errBuffer is shared with firstResultSet, so earlier and later errors form one message.
     */
    void recvMoreResult(Statement st, ResultSet cRs,StringBuffer errBuffer) throws SQLException {
		ResultSet res = cRs;
		int resSize = resultsetFirstSize;
		SQLException e = null;
		StringBuffer errStr = errBuffer;
		int moreAtimes = 0;
		synchronized (getMutex()) {
			addOrderStringBuffer("已经接收记录数： "+res.rowCount);
			if (res != null) {
				addOrderStringBuffer("启动线程res isOver: "+res.isRsIsOver());
				while (true) {
					// A non-zero connection state means the link is gone. Both over flags are set
					// and the io flag released so that waiters in close or getMoreResults can
					// stop; the thread then ends without an error.
					if (connection.io.getConnState() != 0) {
						//!特别注意,recvMoreResult该方法中，如果连接中断，说明返回，此时，stmover与isrsover状态一致！！！
						st.setStmIsOver(true);
						res.setRsIsOver(true);
						addOrderStringBuffer("more1 res isOver:"+res.isRsIsOver());
						connection.io.setBLocked(false);
						if (Command.debug) {
							Command.logBlockedState(connection.io,"recvMoreResult(): Connection is iterrupted. "+ sql,connection.io.isBLocked());
							Command.logStmOverState(connection.io,"recvMoreResult(): Connection is iterrupted. "+ sql,st.stmIsOver);
							Command.logStmOverState(connection.io,"recvMoreResult(): Connection is iterrupted. "+ sql,res.isRsIsOver());
						}
						return;
					}
					byte bt = connection.io.readByte();
					if (bt == 'R') {
						if (moreAtimes == 0){
							addOrderStringBuffer(bt);
							moreAtimes = 1;
						}else{
							moreAtimes ++;
						}
						// Row values come in column order, each as a length followed by bytes; a
						// length of 0 or less stores null for that column.
						if (res.fields != null) {
							byte[][] row = new byte[res.fields.length][];
							for (int j = 0; j < res.fields.length; j++) {
								int rowLength = connection.io.readInt();
								if (rowLength > 0) {
									// The object flag is taken from this.fields, the columns
									// firstResultSet read for this result.
									Field ff = this.fields[j];
									if (ff.getFiledFlag() && !ff.isBigObject_FetchDirect())
										connection.io.is_Object = true;
									row[j] = connection.io.readBytes(rowLength);
								} else {
									row[j] = null;
								}
							}
							// With a row cap, rows past it are still read from the stream to keep
							// it aligned but are dropped. For example, a cap of 100 with 120 rows
							// sent keeps 100.
							if(maxRowsCount != 0) { //如果maxRows != 0， 表示需要对记录条数进行裁剪
								if(res.getRowCount() < maxRowsCount) {
									 res.addRow(row);
									 res.addRowCount();
								}
							} else {
								res.addRow(row);
								res.addRowCount();
							}
						} else {
							addOrderStringBuffer("||  res.fields == null  ||res.isClosed: "+ res.isClosed() +"  st.isClosed:  "+st.isClosed());
						}
						continue;
					}
					// 'K' is pushed back so that the second loop below sees it and finishes the
					// statement.
					if (bt == 'K') {
						connection.io.backByte(bt);
						setSQLExecuteMG(res.getRowCount(), 'S');
					    if (res != null) {
					    	res.setRsIsOver(true);
					    	addOrderStringBuffer("more recvbyte"+bt+" res isOver:"+res.isRsIsOver());
					    }
					    if (Command.debug) {
							Command.logRsOverState(connection.io,"第一个结果集接收完毕. "+ sql, res.isRsIsOver());
						}
					    break;
					} 
					if (bt == 'M' || bt == 'W'){
						String mesg = connection.io.readStr();
			            setStmWarning(mesg);
			            setSQLExecuteMG(mesg, 'M');
			            if(Command.debug){
							if(Command.debugLevel.equals("ALL")||Command.debugLevel.indexOf("endWM")!=-1)
							{connection.io.lw.write(connection.io.sessionId,sql + "," + mesg, LogWriter.CmdState.endWM);}
						}
			            addOrderStringBuffer(bt);
			            continue;
					} 
					// The first error creates the exception with its parsed code. Any further
					// error is appended on a new line and clears e, so a combined exception built
					// from errStr is thrown at 'K' instead.
					if (bt == 'E' || bt == 'F') {
						if (errStr.capacity() == 0) {
							String str = connection.io.readStr();
							errStr.append(str);
							int err_code = getErr_Code(str);
							e = Error.createSQLException(str,
									ReplaceEnum.excStr.getReplaceStr() + err_code, err_code);
						} else {
							errStr.append("\r\n").append(connection.io.readStr());
							e = null;
						}
						addOrderStringBuffer(bt);
						continue;
					}
					
					// Any other tag starts the next part of the reply. It is pushed back and the
					// first result is marked complete.
					connection.io.backByte(bt);
					addOrderStringBuffer("recv more 异常退出：  "+bt);
					if(res!=null){
						res.setRsIsOver(true);
					} 
					break;
				}
			}
			int rsCounts = 1;
			// Second phase: each tag is handled until 'K' marks the statement over.
			while (!st.isStmIsOver()) {
				byte bt = connection.io.readByte();
                addOrderStringBuffer(bt);

				switch (bt) {
				case 'A':
					sqlQuery = true;
					moreAtimes = 0;
					rsCounts++;
					int fieldsCount = connection.io.readInt();
					// A column count above 100000 is only logged as a protocol violation in debug
					// mode; the columns are still read.
					if (fieldsCount > 100000) {
						if(Command.debug){
							if(Command.debugLevel.equals("ALL")||Command.debugLevel.indexOf("violateProtocol")!=-1)
							{connection.io.lw.write(connection.io.sessionId,(new Date()+"     more A 违反协议: " + recvOrderStrBuf.toString()
								+ "     " + sql	+ ", res isOver: " + res.isRsIsOver() + ",  res isClosed " + res.isClosed() 
								+ ", io blocked: " + connection.io.isBLocked()
								+ ", ConnState is: " + connection.io.getConnState() + ", recv count: " + res.rowCount + "超过了： "+moreAtimes), LogWriter.CmdState.violateProtocol);}
						}
					}
					Field[] fields = st.readFieldsInfo(fieldsCount);
					int rowCount = 0;
					Vector moreVector = new Vector();
					RowData rowData = new RowData(moreVector);
					ResultSet moreResultSet = new ResultSet(connection, st,st.catalog, fields, rowData, sql);
					while (true) {
						if (connection.io.getConnState() != 0) {
							st.setStmIsOver(true);
							res.setRsIsOver(true);
							addOrderStringBuffer("more2 res isOver:"+res.isRsIsOver());
							connection.io.setBLocked(false);
							if (Command.debug) {
								Command.logBlockedState(connection.io,"recvMoreResult(): Connection is iterrupted. "+ sql,connection.io.isBLocked());
								Command.logStmOverState(connection.io,"recvMoreResult(): Connection is iterrupted. "+ sql,st.isStmIsOver());
								Command.logStmOverState(connection.io,"recvMoreResult(): Connection is iterrupted. "+ sql,res.isRsIsOver());
							}
							return;
						}
						bt = connection.io.readByte();
						if (bt == 'R') {
							if (moreAtimes == 0){
								addOrderStringBuffer(bt);
								moreAtimes = 1;
							}
							byte[][] rowBytes = new byte[fieldsCount][];
							for (int j = 0; j < fieldsCount; j++) {
								int rowLength = connection.io.readInt();
								if (rowLength > 0) {
									Field ff = fields[j];
									if (ff.getFiledFlag()) {
										connection.io.is_Object = true;
									}
									rowBytes[j] = connection.io.readBytes(rowLength);
								} else {
									rowBytes[j] = null;
								}
							}
							if(maxRowsCount != 0) { //如果maxRows != 0， 表示需要对记录条数进行裁剪
								if(rowCount < maxRowsCount) {
									moreVector.add(rowBytes);
									rowCount++;
								}
							} else {
								moreVector.add(rowBytes);
								rowCount++;
							}
						} else if (bt != 'M' && bt != 'W' && bt != 'E' && bt != 'F') {
							connection.io.backByte(bt);
							setSQLExecuteMG(rowCount, 'S');
							moreResultSet.setRowCount(rowCount);
							moreResultSet.setRsIsOver(true);

							addOrderStringBuffer("moremore res isOver:"+moreResultSet.isRsIsOver());
							if (Command.debug) {
								Command.logRsOverState(connection.io,"第"+rsCounts+ "结果集接收完", moreResultSet.isRsIsOver());
							}
							break;
						} else if (bt == 'M' || bt == 'W') {
							String mesg = connection.io.readStr();
							setStmWarning(mesg);
				            setSQLExecuteMG(mesg, 'M');
				            if(Command.debug){
								if(Command.debugLevel.equals("ALL")||Command.debugLevel.indexOf("endWM")!=-1)
								{connection.io.lw.write(connection.io.sessionId,sql + "," + mesg, LogWriter.CmdState.endWM);}
							}
				            addOrderStringBuffer(bt);
						} else if (bt == 'E' || bt == 'F') {
							if (errStr.capacity() == 0) {
								String str = connection.io.readStr();
								errStr.append(str);
								int err_code = getErr_Code(str);
								e = Error.createSQLException(str,
										ReplaceEnum.excStr.getReplaceStr() + err_code, err_code);
							} else {
								errStr.append("\r\n").append(connection.io.readStr());
								e = null;
							}
							addOrderStringBuffer(bt);
						} 
					}
					// resultSetList is re-created when null, for instance after clearResource has
					// dropped it.
					if (st.resultSetList == null)
						st.resultSetList = new ResultSetList(new Vector<ResultSet>(), 0);
					st.resultSetList.addResult(moreResultSet, false);
					break;
				case 'K':
					if(Command.debug){
						if(Command.debugLevel.equals("ALL")||Command.debugLevel.indexOf("endRecv")!=-1)
						{connection.io.lw.write(connection.io.sessionId,sql, LogWriter.CmdState.endRecv, System.currentTimeMillis()-connection.io.recvStartT);}
						if(Command.debugLevel.equals("ALL")||Command.debugLevel.indexOf("endK")!=-1)
						{connection.io.lw.write(connection.io.sessionId,sql, LogWriter.CmdState.endK, System.currentTimeMillis()-connection.io.serverStartT);}
						if(Command.debugLevel.equals("ALL")||Command.debugLevel.indexOf("endEF")!=-1)
						{if(errStr.length() > 1)
						connection.io.lw.write(connection.io.sessionId,sql+ ","+ errStr.toString(), LogWriter.CmdState.endEF);}
						
						Command.logBlockedState(connection.io,"RecvMoreK  "+ sql,connection.io.isBLocked());
						Command.logStmOverState(connection.io,"RecvMoreK  "+ sql,isStmIsOver());
						Command.logRecvOrder(connection.io, recvOrderStrBuf.toString() + sql);
						
						}
					// Both this and st are marked over (they are the same object when started from
					// firstResultSet). The io flag is then released before any recorded error is
					// thrown, so the connection is freed even when the statement fails.
					recvOrderStrBuf.delete(0, recvOrderStrBuf.length());
					setStmIsOver(true);
					st.setStmIsOver(true);
					connection.io.setBLocked(false);
					if (e != null)
						throw e;
					if (errStr.capacity() != 0)
						throw Error.createSQLException(errStr.toString());
					break;
				// 'D', 'U' and 'I' become update counts in resultSetList. 'I' carries row-id bytes
				// that are read and dropped here, and it counts as one row.
				case 'D':
					int d_int = connection.io.readInt();
					resultSetList.addUpdateCount(d_int);
					setSQLExecuteMG(d_int, 'D');
					break;
				case 'U':
					int up_int = connection.io.readInt();
					resultSetList.addUpdateCount(up_int);
					setSQLExecuteMG(up_int, 'U');
					break;
				case 'I':
					int n_byte = connection.io.readInt();
					connection.io.readBytes(n_byte);
					resultSetList.addUpdateCount(1);
					setSQLExecuteMG(1, 'I');
					break;
				// 'P' is an output parameter with its number, type and data. 'O' below is the
				// function return value and always goes to slot 0.
				case 'P':
					int no = connection.io.readInt();
					int type_id = connection.io.readInt(), d_len = connection.io.readInt();
					byte[] dat = null;
					if (d_len > 0) {
						dat = connection.io.readBytes(d_len);
					}
					if(Command.debug){
						if(Command.debugLevel.equals("ALL")||Command.debugLevel.indexOf("serverPara")!=-1)
						{
							ByteBuffer pBuffer = ByteBuffer.allocate(64);
							String serParaStr=serverLogStr(pBuffer, no, d_len, dat, type_id);
							if(serParaStr!=null){connection.io.lw.write(connection.io.sessionId,serParaStr, LogWriter.CmdState.serverPara);}
							pBuffer = null;
						}
					}
					st.paramList.setParamResult(no, type_id, d_len, dat);

					break;
				case 'O':
					type_id = connection.io.readInt();
					d_len = connection.io.readInt();
					dat = null;
					if (d_len > 0) {
						dat = connection.io.readBytes(d_len);
					}
					if(Command.debug){
						if(Command.debugLevel.equals("ALL")||Command.debugLevel.indexOf("serverPara")!=-1)
						{
							ByteBuffer pBuffer = ByteBuffer.allocate(64);
							String serParaStr=serverLogStr(pBuffer, 0, d_len, dat, type_id);
							if(serParaStr!=null){connection.io.lw.write(connection.io.sessionId,serParaStr, LogWriter.CmdState.serverPara);}
							pBuffer = null;
						}
					}
					st.paramList.setParamResult(0, type_id, d_len, dat);
					

					break;
				case 'M': //warning
				case 'W': //warning
					String str_m = connection.io.readStr();
					setStmWarning(str_m);
					setSQLExecuteMG(str_m, 'M');
					if(Command.debug){
						if(Command.debugLevel.equals("ALL")||Command.debugLevel.indexOf("endWM")!=-1)
						{connection.io.lw.write(connection.io.sessionId,sql + "," + str_m, LogWriter.CmdState.endWM);}
					}
					break;
				case 'E':	//general error
				case 'F':
				    if(errStr.capacity() == 0) {
				    	String str = connection.io.readStr();
				    	errStr.append(str);
				    	int err_code = getErr_Code(str);
				    	e = Error.createSQLException(str,
								ReplaceEnum.excStr.getReplaceStr() + err_code, err_code);
				    	
				    } else {
				    	errStr.append("\r\n").append(connection.io.readStr());
				    	e = null;
				    }
					break;
				// Unknown tags are only noted in the debug trace, and reading continues.
				default:
					addOrderStringBuffer("违反字符  " + bt);
				    break;
				}
			}
		}
	}

	/**
	 * Reads the reply to a command just sent, tag by tag, and returns its first result set, or
	 * null when the reply ends without one. Counts, output parameters, warnings and errors met on
	 * the way are stored on the statement. A large result is read here only up to
	 * resultsetFirstSize rows; the rest goes to a background thread, and the io flag stays held
	 * until that thread sees 'K'.
	 */
	protected ResultSet firstResultSet() throws SQLException {

		if(batchIndex==0){
			identity.clear();
		}

		boolean isClearVector = false,rsIsNull=false;
		isOutP = false;
		ResultSet conResultSet = null;
	
		// The row vector may be reused only when the previous result is closed or a fetch SQL is
		// running; otherwise a new vector keeps an open result's rows intact.
		if ((resultSet != null && resultSet.isClosed())||isFetchSql()) {
			isClearVector = true;
		}
		updateCount = -1;
		SQLException e = null;
		if(sqlsEffectCountVector!=null){
			sqlsEffectCountVector.clear();
		}
		// Created with capacity 0, so capacity() == 0 means no error has been seen yet. After the
		// first append the capacity grows, and later errors go into the same buffer, which
		// recvMoreResult also receives.
		StringBuffer errStr = new StringBuffer(0);
		// Outside a ref-cursor fetch and outside a fetch SQL, the previous result, its queued list
		// and the warnings are cleared before the new reply is read.
		if(!isFecthRefCursor){
			isOutP = false;
			
	        if (!isFetchSql()) {
	        	resultSet = null;
	        	clearWarnings();
				if (resultSetList != null) {
					closeCurrSQLResults(false);
					resultSetList.clear();
				}
			}
	    }
		ConnectionIO io = connection.io;
		byte bt;

	    boolean haveReturnO=false;
		int recvTime = 0;
		while (true) {
			int recvInt = 0;//用于流模式计数缓冲区剩余包数据流长度

			if(Command.debug){
				if(recvTime == 0){
					if((recvInt = io.getRecbyteBuffer().remaining())>0){
						addOrderStringBuffer("剩余："+recvInt);
					}
					if(Command.debugLevel.equals("ALL")||Command.debugLevel.indexOf("endCmd")!=-1&&Command.debugLevel.indexOf("batchSQL")==-1)
					{connection.io.lw.write(connection.io.sessionId,sql, LogWriter.CmdState.endCmd, System.currentTimeMillis()-connection.io.serverStartT);}
					if(Command.debugLevel.equals("ALL")||Command.debugLevel.indexOf("endRecv")!=-1||Command.debugLevel.indexOf("Other")!=-1)
					{connection.io.recvStartT = System.currentTimeMillis();}//redefine recvStartT
				}
				recvTime ++;
			}
			bt = io.readByte();
			// When slow-SQL recording is on, the time since the bean's begin time is checked after
			// each tag read. The statement is logged when that time is at or above
			// connection.slowSQLRecordTime.
			if(connection.checkRecordSlowSQL()){
				SlowSQLBean bean = connection.slowSQLBean;
				long endTimes = System.currentTimeMillis();
				long exeTimes = endTimes - bean.getBeginTime();
				if(exeTimes>= connection.slowSQLRecordTime){
					bean.setExecSql(sql);
					bean.setExecSqlTimes(exeTimes);
					Command.logSlowSQL(io,bean);
				}
			}
            addOrderStringBuffer(bt);
			switch (bt) {

			// '$' here is a parameter block sent with the reply, and it replaces paramList.
			case '$':

				readParameters();
				break;

			// 'A' starts a result. The columns are read, then the next byte is peeked to see
			// whether a row follows and is pushed back.
			case 'A':
				sqlQuery = true;
				int Atimes = 0;
				int fieldsCount = io.readInt();
				fields = readFieldsInfo(fieldsCount);
				
				byte[][] rowBytes = null;
				if (isClearVector) {
					arrayList.clear();
				} else {
					arrayList = new Vector();
				}
				RowData rowData = new RowData(arrayList);
				bt = connection.io.readByte();
			    
			    if( bt!='R' ){
				    rsIsNull=true;
			    }
				conResultSet = new ResultSet(this.connection,this, catalog,
						fields, rowData, sql);
			    io.backByte(bt);
				// In receive mode 1 only the first row is read. Warnings before it are consumed,
				// and an error is recorded while reading goes on. Any other tag ends the reply and
				// returns resultSet, created if still null. When a row arrives it becomes
				// currentRow and the result is returned at once, while the io flag stays held and
				// stmIsOver stays false.
				if (getRecv_mod() == 1) {// mode 1
					bt = connection.io.readByte();
					addOrderStringBuffer(bt);
					while (bt == 'W' || bt == 'M') {
						String warning_str = io.readStr();
						setStmWarning(warning_str);
							setSQLExecuteMG(warning_str, 'M');
						if(Command.debug){
							if(Command.debugLevel.equals("ALL")||Command.debugLevel.indexOf("endWM")!=-1)
							{connection.io.lw.write(connection.io.sessionId,sql + "," + warning_str, LogWriter.CmdState.endWM);}
						}
						bt = connection.io.readByte();addOrderStringBuffer(bt);
					}
					if (bt != 'R') {
						if (bt != 'E' && bt != 'F') {
							if (resultSet == null)
								resultSet = new ResultSet(this.connection, this, catalog, fields,
										rowData, sql);
							
							if(Command.debug){
								if(Command.debugLevel.equals("ALL")||Command.debugLevel.indexOf("endEF")!=-1)
								{if(errStr.length() > 1)
								connection.io.lw.write(connection.io.sessionId,sql +"," + errStr.toString(), LogWriter.CmdState.endEF);}
								Command.logBlockedState(connection.io,"recv_mode1  K  "+ sql,connection.io.isBLocked());
								Command.logStmOverState(connection.io,"recv_mode1  K  "+ sql,isStmIsOver());
								Command.logRsOverState(connection.io,"recv_mode1  K  "+ sql, resultSet.isRsIsOver());
								Command.logRecvOrder(connection.io, recvOrderStrBuf.toString() + sql);
								}
							resultSet.setRsIsOver(true);

							addOrderStringBuffer("recv_mode1 res isOver:"+resultSet.isRsIsOver());
							setStmIsOver(true);
							recvOrderStrBuf.delete(0, recvOrderStrBuf.length());
							connection.io.setBLocked(false);
							if (e != null)
								throw e;
							if (errStr.capacity() != 0)
								throw Error.createSQLException(errStr.toString());
							else
								return resultSet;
						}
						if (errStr.capacity() == 0) {
							String str1 = io.readStr();
							errStr.append(str1);
							int err_code = getErr_Code(str1);
							e = Error.createSQLException(str1,
									ReplaceEnum.excStr.getReplaceStr() + err_code, err_code);
						} else {
							errStr.append("\r\n").append(io.readStr());
							e = null;
						}
						continue;
					}
					resultSet = conResultSet;
					addOrderStringBuffer(bt);
					rowBytes = new byte[fieldsCount][];
					for (int j = 0; j < fieldsCount; j++) {
						int rowLength = io.readInt();
						if (rowLength > 0) {
							Field ff = fields[j];
							if (ff.getFiledFlag() && !ff.isBigObject_FetchDirect()) {
								connection.io.is_Object = true;
							}
							rowBytes[j] = io.readBytes(rowLength);
						} else {
							rowBytes[j] = null;
						}
					}
					resultSet.currentRow = rowBytes;

					return resultSet;
				} else {
				// Otherwise up to resultsetFirstSize rows are read on this thread. An error or
				// warning tag stops this run of rows, and any other non-row tag is pushed back
				// first.
				int i = 0;
				for (; i < resultsetFirstSize; i++) {
					// Once i reaches the row cap a halt is sent to the server, only once thanks to
					// isHalt. Rows that still arrive are read but not stored.
					if(maxRowsCount!=0 && i >=maxRowsCount){
						if(!connection.io.isHalt()){
							connection.sendHalt();
						}
					}
					bt = connection.io.readByte();
					if (bt == 'R') {
						if (Atimes == 0){
							addOrderStringBuffer(bt);
							Atimes = 1;
						}
						rowBytes = new byte[fieldsCount][];
						for (int j = 0; j < fieldsCount; j++) {
							int rowLength = connection.io.readInt();
							if (rowLength > 0) {
								Field ff = fields[j];
								if (ff.getFiledFlag() && !ff.isBigObject_FetchDirect())
									connection.io.is_Object = true;
								rowBytes[j] = io.readBytes(rowLength);
							} else {
								rowBytes[j] = null;
							}
						}
						if(maxRowsCount != 0) { //如果maxRows != 0， 表示需要对记录条数进行裁剪
							if(i < maxRowsCount){
								arrayList.add(rowBytes);
								rowBytes = null;
								conResultSet.addRowCount();
							}
						} else {
							arrayList.add(rowBytes);
							rowBytes = null;
							conResultSet.addRowCount();
						}
					} else if (bt == 'E' || bt == 'F') {
						if (errStr.capacity() == 0) {
							String err_str = io.readStr();
							errStr.append(err_str);
							int err_code = getErr_Code(err_str);
							e = Error.createSQLException(err_str,
									ReplaceEnum.excStr.getReplaceStr() + err_code, err_code);
						} else {
							errStr.append("\r\n").append(io.readStr());
							e = null;
						}
							addOrderStringBuffer(bt);
						break;
					} else if (bt == 'M' || bt == 'W') {
						String w_str = io.readStr();
						setStmWarning(w_str);
							setSQLExecuteMG(w_str, 'M');
						if(Command.debug){
							if(Command.debugLevel.equals("ALL")||Command.debugLevel.indexOf("endWM")!=-1)
							{connection.io.lw.write(connection.io.sessionId,sql + "," + w_str, LogWriter.CmdState.endWM);}
						}
							addOrderStringBuffer(bt);
						break;
					} else {
						io.backByte(bt);
						break;
					}
				}//循环取数据结束

				if(Command.debug){
					if(Command.debugLevel.equals("ALL")||Command.debugLevel.indexOf("Other")!=-1)
					{connection.io.lw.write(connection.io.sessionId,String.valueOf(resultsetFirstSize), LogWriter.CmdState.Other, System.currentTimeMillis()-connection.io.recvStartT);}
				}

				// recvType 0 means nothing came before this result in the reply, so it becomes
				// resultSet; a later result is queued for getMoreResults. Fetch SQL results go to
				// neither, because the caller's RowData holds them.
				if (recvType() == 0 && !isFetchSql()) {
						resultSet = conResultSet;
				}
				else if(!isFetchSql()){

					resultSetList.addResult(conResultSet, false);
				}


				// 'K' right after the rows means the whole reply has been read. Otherwise the byte
				// is pushed back and a background thread reads the remaining parts.
				bt = io.readByte();addOrderStringBuffer("接收完  "+i+"后接收第一个字符" + bt);
				if (bt == 'K') {
					
					if(Command.debug){
						if(Command.debugLevel.equals("ALL")||Command.debugLevel.indexOf("endRecv")!=-1)
						{connection.io.lw.write(connection.io.sessionId,sql, LogWriter.CmdState.endRecv, System.currentTimeMillis()-connection.io.recvStartT);}
						if(Command.debugLevel.equals("ALL")||Command.debugLevel.indexOf("endK")!=-1)
						{connection.io.lw.write(connection.io.sessionId,sql, LogWriter.CmdState.endK, System.currentTimeMillis()-connection.io.serverStartT);}
						if(Command.debugLevel.equals("ALL")||Command.debugLevel.indexOf("endEF")!=-1)
						{if(errStr.length() > 1)
						connection.io.lw.write(connection.io.sessionId,sql+ "," + errStr.toString(), LogWriter.CmdState.endEF);}
						
						Command.logBlockedState(connection.io,"RK  "+ sql,connection.io.isBLocked());
						Command.logStmOverState(connection.io,"RK  " + sql,isStmIsOver());
						Command.logRecvOrder(connection.io, recvOrderStrBuf.toString() + sql);
					}
					if(conResultSet != null) {
						conResultSet.setRsIsOver(true);
					}
					setStmIsOver(true);
					addOrderStringBuffer("FirstK res isOver:"+conResultSet.isRsIsOver());
						setSQLExecuteMG(conResultSet.getRowCount(), 'S');
					recvOrderStrBuf.delete(0, recvOrderStrBuf.length());
					connection.io.setBLocked(false);
					if (e != null)
						throw e;
					if (errStr.capacity() != 0)
						throw Error.createSQLException(errStr.toString());
				} else {
					// stmIsOver and the result's over flag are set false before the thread starts,
					// so code that waits on them does not see a finished state too early.
					io.backByte(bt);
					setStmIsOver(false);
					if(conResultSet != null) 	conResultSet.setRsIsOver(false);
					
					// 在后台线程中继续接收剩余的结果数据
					class Thd extends Thread
					{
						public Statement rsStm;
						StringBuffer strBuffer;
						ResultSet curResult;
						public Thd(Statement st, ResultSet cResult,StringBuffer strB)
						{
                            this.rsStm = st;
                            this.strBuffer = strB;
                            this.curResult = cResult;
						}
						
						/**
						 * Calls recvMoreResult and stores any SQLException in recvErr, where
						 * getMoreResults finds it.
						 */
						public void run(){
							try {
								if(Command.debug){
									if(Command.debugLevel.equals("ALL")||Command.debugLevel.indexOf("Other")!=-1)
									{connection.io.lw.write(connection.io.sessionId,"异步接收数据开始", LogWriter.CmdState.Other);}
									addOrderStringBuffer("启动异步线程");
								}
                                recvMoreResult(rsStm, curResult, strBuffer);
							} catch (SQLException e) {
								rsStm.recvErr = e;
							}
						}
					}
					// The thread gets the same errStr, so errors already seen and errors read
					// later join into one message. recvMoreResult synchronizes on the same mutex
					// the calling execute method still holds. It therefore starts reading only
					// after that method leaves its synchronized block, or while executeUpdate
					// waits on the mutex.
					Thread moreRecive = new Thread(new Thd(this, conResultSet,errStr),
							"thd1");
					moreRecive.setPriority(Thread.MAX_PRIORITY);
					moreRecive.start();
				}
				if (Command.debug) {
					if(Command.debugLevel.equals("ALL")||Command.debugLevel.indexOf("rsOverState")!=-1)
					{Command.logRsOverState(connection.io,"first返回结果集. " + sql,conResultSet.isRsIsOver());}
				}
				return conResultSet;
			}
			
			// During a server-side batch, 'D' and 'U' counts go to serverBatchCount. Otherwise the
			// first count of the reply becomes updateCount and later counts are queued for
			// getMoreResults.
			case 'D':	//DELETE
				int del_int = io.readInt();
				if(isExeBatch && serverSupportBatch() ) {
					serverBatchCount = del_int;
				}else {
					if (recvType() == 0) {
						updateCount = del_int;
					} else {
						resultSetList.addUpdateCount(del_int);
					}
					setSQLExecuteMG(del_int, 'D');
				}
				break;
			case 'U':	//UPATED
				int up_int = io.readInt();
				if(isExeBatch && serverSupportBatch() ) {
					serverBatchCount = up_int;
				}else {
					if (recvType() == 0) {
						updateCount = up_int;
					} else {
						resultSetList.addUpdateCount(up_int);
					}
						setSQLExecuteMG(up_int, 'U');
				}
				break;
			// 'I' stores the row id under the next insert number. The first insert sets
			// updateCount to 1. When getBatchOrMoreResultMode() is 1, later inserts add 1 each, so
			// three inserts give 3; otherwise each later insert queues a separate count of 1.
			case 'I':	//INSERT
				int n_byte = io.readInt();
				backRowids.put(InsertNum, new String(io.readBytes(n_byte)));
				InsertNum++;
				if (recvType() == 0) {
					updateCount = 1;
				} else if (connection.getBatchOrMoreResultMode() ==1) {
					updateCount ++;
				} else {
					resultSetList.addUpdateCount(1);
				}
				// Protocol 302 and later follows with a column number; a non-negative number is
				// followed by an 8-byte key value, kept for getGeneratedKeys.
				if(connection.io.getServerProtocolVersion() >=302) {
					int col_no=io.readInt();
					if(col_no>=0) {
						identity.add(io.readBytes(8));
					}
				}
					setSQLExecuteMG(1, 'I');
				break;
			case 'M':	//warning
			case 'W':	//warning
				String str_m = io.readStr();
				setStmWarning(str_m);
				setSQLExecuteMG(str_m, 'M');
				if(Command.debug){
					if(Command.debugLevel.equals("ALL")||Command.debugLevel.indexOf("endWM")!=-1)
					{connection.io.lw.write(connection.io.sessionId,sql + "," + str_m, LogWriter.CmdState.endWM);}
				}
					
				break;
			// 'O' is the function return value and goes into slot 0. paramList is created with one
			// slot when the statement had no parameter block.
			case 'O':
				isOutP = true;
				haveReturnO=true;
				int type_id = io.readInt(), d_len = io.readInt();
				byte[] dat = null;
				if (d_len > 0) {
					dat = io.readBytes(d_len);
				}else {
					dat = null;
				}
				if(Command.debug){
					if(Command.debugLevel.equals("ALL")||Command.debugLevel.indexOf("serverPara")!=-1)
					{
						ByteBuffer pBuffer = ByteBuffer.allocate(64);
						String serParaStr=serverLogStr(pBuffer, 0, d_len, dat, type_id);
						if(serParaStr!=null){connection.io.lw.write(connection.io.sessionId,serParaStr, LogWriter.CmdState.serverPara);}
						pBuffer = null;
					}
				}
				if(paramList==null){ //Function中只有返回值时需要初始化参数列表
					paramList = new ParamList(1);
				}
				paramList.setParamResult(0, type_id, d_len, dat);
				break;
			case 'P':
				isOutP = true;
				int no = io.readInt();
				type_id = io.readInt();
				d_len = io.readInt();
				dat = null;
				if (d_len > 0) {
					dat = io.readBytes(d_len);
				}else {
					dat = null;
				}
				if(Command.debug){
					if(Command.debugLevel.equals("ALL")||Command.debugLevel.indexOf("serverPara")!=-1)
					{
						ByteBuffer pBuffer = ByteBuffer.allocate(64);
						String serParaStr=serverLogStr(pBuffer, no, d_len, dat, type_id);
						if(serParaStr!=null){connection.io.lw.write(connection.io.sessionId,serParaStr, LogWriter.CmdState.serverPara);}
						pBuffer = null;
					}
				}
				
				/*	 OUT 参数特别处理，有返回值时参数序号后移一位	  */
				if(haveReturnO){
					// For example, after an 'O' the parameter numbered 1 is stored in slot 2.
					paramList.setParamResult(no+1, type_id, d_len, dat);
				}else{
					paramList.setParamResult(no, type_id, d_len, dat);
				}
				break;
			// 'S' is a server request for LOB data by id. The data is sent only when the id
			// matches a parameter in paramLobs; otherwise nothing is answered here.
			case 'S':
				long lobId = io.readLong();
				Parameter paramLob = paramLobs.getParamLob(lobId);
				if(paramLob != null)
					connection.io.sendLob(paramLob);
				break;
			case '<':
			// 'K' or '<' ends the reply. The io flag is released before ref-cursor parameters are
			// fetched, because executeQueryFetch waits until that flag is free.
			case 'K':
				if(Command.debug){
					if(Command.debugLevel.equals("ALL")||Command.debugLevel.indexOf("endK")!=-1&&Command.debugLevel.indexOf("batchSQL")==-1)
					{connection.io.lw.write(connection.io.sessionId,sql, LogWriter.CmdState.endK, System.currentTimeMillis()-connection.io.serverStartT);}
					if(Command.debugLevel.equals("ALL")||Command.debugLevel.indexOf("endEF")!=-1)
					{if(errStr.length() > 1)
					connection.io.lw.write(connection.io.sessionId,sql+ "," + errStr.toString(), LogWriter.CmdState.endEF);}
					
					Command.logBlockedState(connection.io,"K  "+ sql,connection.io.isBLocked());
					Command.logStmOverState(connection.io,"K  "+ sql,isStmIsOver());
					Command.logRecvOrder(connection.io, recvOrderStrBuf.toString() + sql);
				}
				recvOrderStrBuf.delete(0, recvOrderStrBuf.length());
				setStmIsOver(true);
				connection.io.setBLocked(false);
				if(isOutP){
				// 游标类型的输出参数需要再次获取游标数据
				for(int i=0;i<paramList.getParamNum();i++){
					// A parameter of native type 1008 that the caller did not set holds a cursor
					// name. Null data yields a null ResultSet. Otherwise up to 1000000 rows are
					// fetched with the ResultSet.fetchCursor template, and the resulting ResultSet
					// replaces the bytes in the parameter.
					if(paramList.getParamNativeType(i) == 1008 && paramList.getParamIsSet(i) == false){
						if(paramList.getParamData(i) == null) {
							paramList.setParamData(i, (ResultSet)null);
						}else {
							MessageFormat messageFormat = new MessageFormat(SQLCommon.getProperties().getProperty("ResultSet.fetchCursor"));
							String[] fetchObj = {String.valueOf(1000000), new String((byte[])(byte[])paramList.getParamData(i))};
							String fetchSql = messageFormat.format(fetchObj);
							isFecthRefCursor = true;
							ResultSet rsRefcur	= executeQueryFetch(fetchSql, 1000000, new RowData(new Vector()),true);
							rsRefcur.setCur_num(new String((byte[])(byte[])paramList.getParamData(i)));
							rsRefcur.setCursor(false);
							isFecthRefCursor = false;
							// The cursor result becomes resultSet when nothing came before it;
							// otherwise it is queued for getMoreResults.
							if (recvType() == 0) {
								resultSet = rsRefcur;
							} else {
								resultSetList.addResult(rsRefcur, false);
							}
							paramList.setParamData(i, rsRefcur);
						}
					}
				}
				isOutP = true;
				}
				if (e != null)
					throw e;
				if (errStr.capacity() != 0)//errStr为上层方法调用的参数，经过叠加处理后，exception还是原来那个，但里面的内容会继续叠加新的错误信息
					throw Error.createSQLException(errStr.toString());
				// When results or counts were queued but no plain count arrived, updateCount
				// becomes 0 rather than -1.
				if(this.updateCount == -1 && recvType() != 0)
					this.updateCount = 0;
				return null;
            case 'E':	//general error
			case 'F':
			    String str_e = io.readStr();
			    if(errStr.capacity() == 0) {
			    	errStr.append(str_e);
			    	int err_code = getErr_Code(str_e);
			    	e = Error.createSQLException(errStr.toString(),
							ReplaceEnum.excStr.getReplaceStr() + err_code, err_code);
			    } else {
			    	errStr.append("\r\n").append(str_e);
			    	e = null;
			    }
			    break;
			    
			// 'L' is a server request for a client file. The file is sent only when its name
			// appears in the SQL text; otherwise 0 is sent and an error is recorded, to be thrown
			// at 'K'.
			case 'L':
				 String filename = io.readStr();
				if( filename != null ) {
					try {
						if (sql != null && sql.indexOf(filename) != -1)
							io.sendFile(filename);
						else {
							io.sendI4(0);
							throw Error.createSQLException("违反"+ ReplaceEnum.excCHNStr.getReplaceStr() +"协议 file: "+filename);
						}
					} catch (SQLException ex) {
						e = ex;
					}
				} 
				break;
			// An unknown tag releases the io flag and marks the statement over before throwing, so
			// the connection is not left held.
			default:
		        if(Command.debug){
					if(Command.debugLevel.equals("ALL")||Command.debugLevel.indexOf("violateProtocol")!=-1)
					{connection.io.lw.write(connection.io.sessionId,"违反"+ ReplaceEnum.excCHNStr.getReplaceStr() +"协议first byte: "+bt+"  recvTime:   "+new Date()+"   sql is:   "+this.sql, LogWriter.CmdState.violateProtocol);}
				}
		        connection.io.setBLocked(false);
		        setStmIsOver(true);
				throw Error.createSQLException("违反"+ ReplaceEnum.excCHNStr.getReplaceStr() +"协议first byte: "+bt+"  recvTime:   "+new Date() + "conState:    " + connection.isClosed()+"   sql is:   "+this.sql);
			}
		}
	}

	/**
	 * Reads the reply to a LOB read command. The data arrives as a single row whose column is
	 * split into chunks, each preceded by a server length and a chunk length; reading stops at a
	 * server length of 0 or less.
	 */
	synchronized ResultSet lobResult() throws SQLException {
		ConnectionIO io = connection.io;
		String err_str = null;
	    SQLException lobExp = null;
	    byte bt;
	    boolean rsIsNull=false;
	    ResultSet lobResultSet = null;
	    
		while (true) {
			bt = io.readByte();
			switch (bt) {
			// A 'K' reached without a row ends with null. Any recorded error is thrown first,
			// after the io flag has been released.
			case 'K':
				if(Command.debug){
					if(Command.debugLevel.equals("ALL")||Command.debugLevel.indexOf("endK")!=-1)
					{connection.io.lw.write(connection.io.sessionId,sql, LogWriter.CmdState.endK, 0);}
					if(Command.debugLevel.equals("ALL")||Command.debugLevel.indexOf("endEF")!=-1)
					{if(err_str != null && err_str.length() > 1)
					connection.io.lw.write(connection.io.sessionId,sql+ "," + err_str.toString(), LogWriter.CmdState.endEF);}
				}
				setStmIsOver(true);
				connection.io.setBLocked(false);
				if(Command.debug){
					Command.logBlockedState(connection.io,"K  "+ sql,connection.io.isBLocked());
				}
					ResultSet rsRefcur = null;
                    if(lobExp != null)
                        throw lobExp;
                    if(err_str != null)
                        throw Error.createSQLException(err_str);
                    return null;

			case 'E':	//general error
			case 'F':
			    if(err_str == null) {
			    	err_str = io.readStr();
			    	int err_code = getErr_Code(err_str);
			    	lobExp = Error.createSQLException(err_str,
							ReplaceEnum.excStr.getReplaceStr() + err_code, err_code);
			    }
			    else {
			    	err_str +=("\r\n" + io.readStr());
			    	lobExp = null;
			    }
			    break;
			case 'M'://warning
			case 'W'://warning
                String mesg = io.readStr();
                setStmWarning(mesg);
					setSQLExecuteMG(mesg, 'M');
				if(Command.debug){
					if(Command.debugLevel.equals("ALL")||Command.debugLevel.indexOf("endWM")!=-1)
					{connection.io.lw.write(connection.io.sessionId,sql + "," + mesg, LogWriter.CmdState.endWM);}
				}
                break;
		    case 'A':
				sqlQuery = true;
				int fieldsCount = io.readInt();
				fields = readFieldsInfo(fieldsCount);
				int rowCount = 0;
				Vector lobVector = new Vector();
				RowData rowData = new RowData(lobVector);
			    bt = connection.io.readByte();
			    
			    lobResultSet = new ResultSet(this.connection,this, catalog,
						fields, rowData, sql);

                //parse LOB data
                if(bt == 'R') {

                    Vector<byte[]> lobDataVector = new Vector<byte[]>();
                    byte[][] rowBytes= null;
                    long lobTotalLen = 0;
                    while (true) {
                        int serverLength = io.readInt();
                        if (serverLength <= 0)
                            break;
                        int rowLength = io.readInt();
                        lobTotalLen += rowLength;
                        lobDataVector.add(io.readBytes(rowLength));
                    }//compose all lob datas together
                    // The chunks are joined into one array; chunks of 3 and 5 bytes give one
                    // 8-byte column value.
                    rowBytes= new byte[1][];
                    int lobIndex = 0;
                    rowBytes[0] = new byte[(int)lobTotalLen];
                    for(int i = 0;i<lobDataVector.size();i++) {
                        System.arraycopy(lobDataVector.get(i),0,rowBytes[0],lobIndex,lobDataVector.get(i).length) ;
                        lobIndex += lobDataVector.get(i).length;
                    }
                    rowData.addRow(rowBytes);

                    //data parse is done, then read more.
                    bt = io.readByte();
                    // Exactly one row is expected, so anything other than 'K' after it is reported
                    // as E51035.
                    if(bt == 'K'){

                    }else {
                        throw Error.createSQLException("[E51035]协议发生错误。。", ReplaceEnum.excStr.getReplaceStr()+51035, 51035);
                    }
                    connection.io.setBLocked(false);
                    
                    setStmIsOver(true);
                    lobResultSet.setRsIsOver(true);
                    addOrderStringBuffer("Lob res isOver:"+lobResultSet.isRsIsOver());
                    if(Command.debug){
    					if(Command.debugLevel.equals("ALL")||Command.debugLevel.indexOf("endK")!=-1)
    					{connection.io.lw.write(connection.io.sessionId,sql, LogWriter.CmdState.endK, System.currentTimeMillis()-connection.io.serverStartT);}
    					Command.logBlockedState(connection.io,"RK  "+ sql,connection.io.isBLocked());
    					Command.logStmOverState(connection.io,"RK  "+ sql,isStmIsOver());
    					Command.logStmOverState(connection.io,"RK  "+ sql,lobResultSet.isRsIsOver());
    				}
                    return lobResultSet;
                }
                // A result without rows pushes the byte back and keeps reading; such a reply ends
                // at 'K' and returns null.
                io.backByte(bt);
                break;
			default:
				throw Error.createSQLException("违反"+ ReplaceEnum.excCHNStr.getReplaceStr() +"协议 byte: "+bt);
			}
		}
	}


	/**
	 * Sends a LOB read command and returns what lobResult builds, registering it with
	 * allOpenRsultSet so that close reaches it. While the io flag is busy it only sleeps and
	 * retries, without calling checkClosed.
	 */
	public java.sql.ResultSet executeLob(String sql) throws SQLException {
		initExecuteEnviorment(sql,false);
		boolean isReady = false;
		java.sql.ResultSet rs = null;
		this.sql = sql;
		toStringsql = sql;
		checkSqlLen(sql);
		if(Command.debug){
			if(Command.debugLevel.equals("ALL")||Command.debugLevel.indexOf("serverSQL")!=-1)
			{connection.io.lw.write(connection.io.sessionId,"stm executeLob : " + sql, LogWriter.CmdState.serverSQL);}
		}

		// Waits in 100 ms steps for the io flag. The check and the claim both happen inside the
		// mutex, so they form one step for every caller that also locks it.
		while (!isReady) {
			synchronized (getMutex()) {
				if (connection.io.isBLocked()) {
					if(Command.debug){
						Command.logBlockedState(connection.io, sql, connection.io.isBLocked());
					}

					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					continue;
				}
				isReady = true;
				connection.io.setBLocked(true);
				resumeSendType();
				connection.io.sendCommand0(sql);
				resumeRowid();
				rs = lobResult();
				allOpenRsultSet.addResult(rs, true);
				return rs;
			}
		}
		isReady = false;
		return rs;
	}

    /**
     * Runs a query and returns its first result. With a server cursor, receive mode 2 and no fetch
     * SQL, the query is prepared, then a cursor is declared on it and opened, and the returned
     * result is marked as that cursor. Otherwise the SQL is sent as it is and read by
     * firstResultSet.
     */
    @Override
    public java.sql.ResultSet executeQuery(String sql) throws SQLException {
		initExecuteEnviorment(sql,true);
		boolean isReady = false;
		ResultSet rs = null;
		String sqlexe = null,cur_name = null, openSql = null;
		String err_str=null;
		long beginTime = 0;
		this.sql = sql;
		toStringsql = sql;
		checkSqlLen(sql);

		curId = connection.io.getCurIdGen();
		
		// The cursor opened below is named "cur" + conObjName + curId; for example, conObjName
		// 1a2b3c with curId 4 gives "cur1a2b3c4".
		cur_name = "cur" + conObjName + curId;
		MessageFormat messageFormat = new MessageFormat(SQLCommon.getProperties().getProperty("Statement.openCursor"));
		openSql = messageFormat.format(new String[]{cur_name});
		checkSqlLen(openSql);
		
		while (!isReady) {
			synchronized (getMutex()) {
				if (getServerCursor() && getRecv_mod() == 2 && !isFetchSql()) {
					prepare(sql);
					// the DECLARE names the statement id prepare has just taken
					messageFormat = new MessageFormat(SQLCommon.getProperties().getProperty("Statement.declareCursor"));
					sqlexe = messageFormat.format(new String[]{conObjName + curId, conObjName + stId});
					checkSqlLen(sqlexe);
					if (connection.io.isBLocked()) {
						if (Command.debug) {
							Command.logBlockedState(connection.io, sql, connection.io.isBLocked());
						}
						try {Thread.sleep(100);} catch (InterruptedException e) {e.printStackTrace();}
						continue;
					}
					connection.io.setBLocked(true);
					isReady = true;
					resumeSendType();
					if(Command.debug){
						if(Command.debugLevel.equals("ALL")||Command.debugLevel.indexOf("beginNormal")!=-1)
						{connection.io.lw.write(connection.io.sessionId,"stm executeQuery : " + sqlexe, LogWriter.CmdState.beginNormal);}
					}
					connection.io.sendCommand0(sqlexe);
					rs = firstResultSet();
					// After the declare, this loop waits for the io flag, which firstResultSet
					// released at 'K', and then sends the open command.
					while (true) {
						if (connection.io.isBLocked()) {
				            try {Thread.sleep(100);} catch (InterruptedException e) {e.printStackTrace();}
				           continue;
						}
						connection.io.setBLocked(true);
						rs.setCur_num(cur_name);
						rs.setCursor(true); //标记当前结果集是游标
						if(Command.debug){
							if(Command.debugLevel.equals("ALL")||Command.debugLevel.indexOf("beginNormal")!=-1)
							{connection.io.lw.write(connection.io.sessionId,"stm executeQuery : " + openSql, LogWriter.CmdState.beginNormal);}
					}
						connection.io.sendCommand0(openSql);
						byte b1=connection.io.readByte();
						// Every tag before 'K' is taken as followed by an error text. Only the
						// last text is kept, and it is thrown after the result is registered and
						// the flag released.
						while(b1!='K'){
							err_str=connection.io.readStr();
							b1=connection.io.readByte();
						}
						connection.io.setBLocked(false);
						setStmIsOver(true);
						allOpenRsultSet.addResult(rs, true);
						if(err_str != null){
							throw Error.createSQLException(err_str);
						}
					return rs;
				    }
				}
				// Plain route: while another statement holds the io flag this waits, checking on
				// each pass that this statement and its connection are still open.
				if (connection.io.isBLocked()) {
			        checkClosed();
					if(Command.debug){
							Command.logBlockedState(connection.io, sql, connection.io.isBLocked());
					}

						try {Thread.sleep(100);} catch (InterruptedException e) {e.printStackTrace();}
					continue;
				}
				connection.io.setBLocked(true);
				isReady = true;
				resumeSendType();
				if(Command.debug){
					if(Command.debugLevel.equals("ALL")||Command.debugLevel.indexOf("beginNormal")!=-1)
					{connection.io.lw.write(connection.io.sessionId,"stm executeQuery : " + sql, LogWriter.CmdState.beginNormal);}
				}
				// Parameter bytes set by a prepared execution go out with the SQL and are then
				// cleared, so a later plain execute does not resend them.
				if(paramBytes != null) {
					connection.io.sendCommand(sql, paramBytes);
					paramBytes = null;
				}
				else
						connection.io.sendCommand0(sql);
				resumeRowid();
				rs = firstResultSet();
				// Fetch SQL results are not registered, and neither is a null result from a reply
				// that carried only counts.
				if(!isFetchSql() && rs != null)
					allOpenRsultSet.addResult(rs, true);
				return rs;
			}
		}
		isReady = false;
		return rs;
	}

	/**
	 * Sends sql and reads at most fetchSize rows into rd through rsRowData. With isRturn false the
	 * rows land only in rd and null is returned. stmIsOver is set false before sending, and
	 * rsRowData sets it back at 'K'.
	 */
	public ResultSet executeQueryFetch(String sql,int fetchSize,
							RowData rd,boolean isRturn)throws SQLException {
		initExecuteEnviorment(sql,false);
		boolean isReady = false;
		ResultSet fetchRS = null;
		this.sql = sql;
		toStringsql = sql;
		checkSqlLen(sql);
		if(Command.debug){
			if(Command.debugLevel.equals("ALL")||Command.debugLevel.indexOf("serverSQL")!=-1)
			{connection.io.lw.write(connection.io.sessionId,"stm executeQueryFetch : " + sql, LogWriter.CmdState.serverSQL);}
		}

		while (!isReady) {
			synchronized (getMutex()) {
				if (connection.io.isBLocked()) {
					if(Command.debug){
						Command.logBlockedState(connection.io, sql, connection.io.isBLocked());
					}

						try {Thread.sleep(100);} catch (InterruptedException e) {e.printStackTrace();}
					continue;
				}
				isReady = true;
				setStmIsOver(false);
				connection.io.setBLocked(true);
				if(paramBytes != null) {
					connection.io.sendCommand(sql, paramBytes);
					paramBytes = null;
				}
				else
						connection.io.sendCommand0(sql);
				resumeRowid();
				fetchRS = rsRowData(sql,fetchSize, rd, isRturn);
				return fetchRS;
			}
		}
		return fetchRS;
	}

	/**
	 * Reads one fetch reply. On 'A' it replaces rad's rows with up to fetchSize new rows and then
	 * requires 'K'; a bare 'K' means there was no result.
	 */
	public ResultSet rsRowData(String fetchSql,int fetchSize,RowData rad,
							boolean isReturn) throws SQLException{
		ConnectionIO io = connection.io;
		byte bt;
		StringBuffer errStr = new StringBuffer(0);
		SQLException e = null;
		ResultSet fetchRs = null;
		while (true) {
			bt = io.readByte();
			switch (bt) {

			case 'A':
				int fieldsCount = io.readInt();
				Field[] curField = readFieldsInfo(fieldsCount);
				byte[][] rowBytes = null;
				rad.getRows().clear();
				// Warnings and errors inside the row loop still use up one of the fetchSize turns;
				// any other tag is pushed back and ends the rows.
				for (int i = 0; i < fetchSize; i++) {
					
					bt = connection.io.readByte();
					if (bt == 'R') {
						rowBytes = new byte[fieldsCount][];
						for (int j = 0; j < fieldsCount; j++) {
							int rowLength = connection.io.readInt();
							if (rowLength > 0) {
								Field ff = null;
								// Object flags come from the columns just read when a result is to
								// be returned, and otherwise from this.fields of the result being
								// refilled.
								if (isReturn)
									ff = curField[j];
								else
									ff = fields[j];
								if (ff.getFiledFlag()&& !ff.isBigObject_FetchDirect())
										connection.io.is_Object = true;
								rowBytes[j] = io.readBytes(rowLength);
							} else {
								rowBytes[j] = null;
							}
						}
						rad.addRow(rowBytes);
						rowBytes = null;
					} else if (bt == 'E' || bt == 'F') {
						if (errStr.capacity() == 0) {
							String err_str = io.readStr();
							errStr.append(err_str);
							int err_code = getErr_Code(err_str);
							e = Error.createSQLException(err_str,
									ReplaceEnum.excStr.getReplaceStr() + err_code, err_code);
						} else {
							errStr.append("\r\n").append( io.readStr());
							e = null;
						}
					} else if (bt == 'M' || bt == 'W') {
						String w_str = io.readStr();
						setStmWarning(w_str);
							setSQLExecuteMG(w_str, 'M');
						if(Command.debug){
							if(Command.debugLevel.equals("ALL")||Command.debugLevel.indexOf("endWM")!=-1)
							{connection.io.lw.write(connection.io.sessionId,fetchSql +"," + w_str, LogWriter.CmdState.endWM);}
						}
					} else {
						io.backByte(bt);
						break;
					}
				}
				bt = io.readByte();
				if (bt == 'K') {
					setStmIsOver(true);
					connection.io.setBLocked(false);
						setSQLExecuteMG(rad.getRows().size(), 'S');
					if(Command.debug){
						if(Command.debugLevel.equals("ALL")||Command.debugLevel.indexOf("endK")!=-1)
						{connection.io.lw.write(connection.io.sessionId,fetchSql, LogWriter.CmdState.endK, System.currentTimeMillis()-connection.io.serverStartT);}
						if(Command.debugLevel.equals("ALL")||Command.debugLevel.indexOf("endEF")!=-1)
						{if(errStr.length() > 1)
						connection.io.lw.write(connection.io.sessionId,fetchSql+ "," + errStr, LogWriter.CmdState.endEF);}
						
						Command.logBlockedState(connection.io,"RK   " + sql,connection.io.isBLocked());
						Command.logStmOverState(connection.io,"RK   " + sql,isStmIsOver());
					}
					if (e != null)
						throw e;
					if (errStr.capacity() != 0)
						throw Error.createSQLException(errStr.toString());
					// The row index of rad is set to -1 before the new ResultSet wraps it.
					rad.setIndex(-1);
					fetchRs = new ResultSet(this.connection, this,
											catalog, curField, rad, sql);
					fetchRs.setRsIsOver(true);
					addOrderStringBuffer("Cursor res isOver:"+fetchRs.isRsIsOver());
					if(Command.debug){
						Command.logRsOverState(connection.io,"游标接收完毕. "+ sql, fetchRs.isRsIsOver());
					}
					if (!isReturn) {
							return null;
					} else {
						return fetchRs;
					}
				} else {
					// Any tag other than 'K' after the rows is reported as a read error.
					throw Error.createSQLException("读取异常 " + bt);
				}
			case 'K':
				setStmIsOver(true);
				connection.io.setBLocked(false);
				if(Command.debug){
					if(Command.debugLevel.equals("ALL")||Command.debugLevel.indexOf("endK")!=-1)
					{connection.io.lw.write(connection.io.sessionId,fetchSql, LogWriter.CmdState.endK, 0);}
					if(Command.debugLevel.equals("ALL")||Command.debugLevel.indexOf("endEF")!=-1)
					{if(errStr.length() > 1)
					connection.io.lw.write(connection.io.sessionId,sql+ "," + errStr.toString(), LogWriter.CmdState.endEF);}
					
					Command.logBlockedState(connection.io,"K  "+ sql,connection.io.isBLocked());
					Command.logStmOverState(connection.io,"K  "+ sql,isStmIsOver());
				}
				if (e != null)
					throw e;
				if (errStr.capacity() != 0)
					throw Error.createSQLException(errStr.toString());
				if(this.updateCount == -1)
					this.updateCount = 0;
				return null;
			case 'E':
			case 'F':
				if(errStr.capacity() == 0) {
					String str = connection.io.readStr();
					int err_code = getErr_Code(str);
					errStr.append(str);
						e = Error.createSQLException(errStr.toString(),
									ReplaceEnum.excStr.getReplaceStr()+ err_code, err_code);
				} else {
					errStr.append("\r\n").append(io.readStr());
					e = null;
				}
				break;
			case 'M':
			case 'W':
				String str_m = io.readStr();
				setStmWarning(str_m);
					setSQLExecuteMG(str_m, 'M');
				if(Command.debug){
					if(Command.debugLevel.equals("ALL")||Command.debugLevel.indexOf("endWM")!=-1)
					{connection.io.lw.write(connection.io.sessionId,fetchSql + "," + str_m, LogWriter.CmdState.endWM);}
				}
				break;
			// Unknown tags release the io flag and return null without an error.
			default:
				if(Command.debug){
					if(Command.debugLevel.equals("ALL")||Command.debugLevel.indexOf("violateProtocol")!=-1)
					{connection.io.lw.write(connection.io.sessionId,"游标 违反"+ ReplaceEnum.excCHNStr.getReplaceStr() +"协议 : "+bt+"  recvTime:   "+new Date()+"   sql is:   "+this.sql, LogWriter.CmdState.violateProtocol);}
				}
				connection.io.setBLocked(false);
				setStmIsOver(true);
				return null;
			}
		}
	}

    /**
     * Sends sql, reads the reply with firstResultSet and waits until the whole reply is in before
     * returning updateCount. That count stays -1 when the reply carried no count.
     */
    @Override
    public int executeUpdate(String sql) throws SQLException {
		initExecuteEnviorment(sql,true);
		this.sql = sql;
		toStringsql = sql;
        int ret = 0;
        if(Command.debug){
			if(Command.debugLevel.equals("ALL")||Command.debugLevel.indexOf("callPre")!=-1&&Command.debugLevel.indexOf("batchSQL")==-1)
			{connection.io.lw.write(connection.io.sessionId,"prepareStm executeUpdate : " + sql, LogWriter.CmdState.callPre);}
			if(Command.debugLevel.equals("ALL")||Command.debugLevel.indexOf("beginNormal")!=-1&&Command.debugLevel.indexOf("batchSQL")==-1)
			{connection.io.lw.write(connection.io.sessionId,"stm executeUpdate : " + sql, LogWriter.CmdState.beginNormal);}
			if(Command.debug){Command.logCheckPrepareSqlAndParameter(connection.io,"执行参数: "+sql);}
		}
		// Procedure calls with input parameters are rewritten into the execute form built by
		// getExecuteStr, for example "execute p(?,?)".
		if(isCallProc && checkCallInParam()){
			sql = getExecuteStr(sql);
		}
		checkSqlLen(sql);
		boolean isReady = false;
	    while (!isReady) {
			synchronized (getMutex()) {
				if (connection.io.isBLocked()) {
			        checkClosed();
					if(Command.debug){
							Command.logBlockedState(connection.io, sql, connection.io.isBLocked());
					}

						try {Thread.sleep(100);} catch (InterruptedException e) {e.printStackTrace();}
					continue;
				}
				connection.io.setBLocked(true);
				isReady = true;
				resumeSendType();
				if(paramBytes != null) {
					connection.io.sendCommand(sql, paramBytes);
					paramBytes = null;
				}
				else
						connection.io.sendCommand0(sql);
				resumeRowid();
				firstResultSet();
				// wait(1) on the io mutex releases it, which lets the background thread started by
				// firstResultSet enter recvMoreResult and finish. A plain sleep here would keep
				// the mutex held and that thread blocked.
				while(!isStmIsOver()) {
					try{getMutex().wait(1);} catch(Exception e){};
					if(Command.debug){
						Command.logStmOverState(connection.io,"update 等待接收完毕. "+ this.sql, isStmIsOver());
					}

				}
				paramBytes = null;
				return updateCount;
			}
		}
		paramBytes = null;
		return ret;
    }

	/**
	 * Closes the statement: it closes results when asked, waits for the reply within limits,
	 * deallocates the server-side prepared statement and releases held resources. It returns early
	 * without marking itself closed when the connection is closed or the io state is -1.
	 */
	@Override
	public void close() throws SQLException {
		if (isClosed || connection.isClosed()) {
			return;
		}
		if(connection.io.getConnState() == -1){
			return;
		}
		if(Command.debug){
			Command.logCloseMethods(connection.io, "Statment |" + sql);
		}

		// Results are closed only when the statement was created with closeRS true.
		if(closeResultSet) {
			if(resultSet != null) {
				resultSet.close();
				resultSet = null;
			}
			closeAllOpenResultSet();
		}

		try {
			while (!isStmIsOver()) {
				if(connection.io.getConnState() != 0 || !connection.io.isBLocked()) {//执行过程中连接可能已断开，或重连已切断本语句的命令
					break;
				}
				Thread.sleep(10);
				if(Command.debug){
					Command.logStmOverState(connection.io, "close 等待接收完毕.  " + sql,
							isStmIsOver());
				}

			}
		} catch (Exception e) {
		}

		// The server-side name is deallocated only for statements that went through the server
		// prepare, and only while the connection state is 0.
		if (isPrepared && connection.io.getConnState() == 0) {
	        MessageFormat messageFormat = new MessageFormat(SQLCommon.getProperties().getProperty("Statement.deallocateCursor"));
	        connection.io.executeOther(messageFormat.format(new String[]{conObjName + String.valueOf(stId)}), 0);
        }
		
		// Resources are cleared before isClosed is set, and clearResource also unregisters the
		// statement from the connection.
		clearResource();
		isClosed = true;

    }

	@Override
	public int getMaxFieldSize() throws SQLException {
		checkClosed();
		return maxFieldSize;
	}

	@Override
	public void setMaxFieldSize(int max) throws SQLException {
		checkClosed();

		if (max < 0) {
			throw Error
					.createSQLException("[E50062]Statement: SQL STATE ILLEGAL ARGUMENT,the MaxFieldSize can't blow 0", 
							ReplaceEnum.excStr.getReplaceStr()+50062, 50062);
		}
		if (max > ConnectionIO.getMaxBuf()) {
			throw Error
					.createSQLException("[E50063]Statement: SQL STATE ILLEGAL ARGUMENT, the MaxFieldSize bigger than 2097152", 
							ReplaceEnum.excStr.getReplaceStr()+50063, 50063);
		}
		// A value of 0 leaves the current maximum unchanged, so setMaxFieldSize(0) keeps
		// ConnectionIO.getMaxBuf().
		if (max != 0) {
			maxFieldSize = max;
		}
	}

	@Override
	public int getMaxRows() throws SQLException {
		checkClosed();

		return maxRowsCount;
	}

	@Override
	public void setMaxRows(int max) throws SQLException {
		checkClosed();

		if (max < 0) {
			throw Error
					.createSQLException("[E50064]Statement: SQL STATE ILLEGAL ARGUMENT, the maxrows can't smaller than 0", 
							ReplaceEnum.excStr.getReplaceStr()+50064, 50064);
		}
		// 0 removes the cap, and firstResultSet and recvMoreResult then keep every row.
		maxRowsCount = max;
	}

	@Override
	public void setEscapeProcessing(boolean enable) throws SQLException {
		return;
	}

	@Override
	public int getQueryTimeout() throws SQLException {
		checkClosed();

		return queryTime;
	}

	@Override
	public void setQueryTimeout(int seconds) throws SQLException {
		checkClosed();
		if(seconds < 0){ throw Error.createSQLException("[E50082]Statement 对象执行的秒数不能小于0秒",
				ReplaceEnum.excStr.getReplaceStr()+50082, 50082);}
		queryTime = seconds; //Statement 对象执行的秒数
	}

	@Override
	public void cancel() throws SQLException {
		try {
			close();
		} finally {
			// isClosed is set even when close returns early or throws.
			this.isClosed = true;
		}
	}

	/**
	 * Sleeps 1 ms at a time until the reply is complete, so warnings read by the background thread
	 * are included. It then returns the chain after the placeholder head, or null when that chain
	 * is empty.
	 */
	@Override
	public SQLWarning getWarnings() throws SQLException {
		checkClosed();
		try {
			while (!isStmIsOver())
				Thread.sleep(1);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		if (stmWarning.getNextWarning() == null)
			return null;
		else
		return stmWarning.getNextWarning();
	}

	@Override
	public void clearWarnings() throws SQLException {
		//为Benchmarks版本中添加性能测试判断
		if(connection.benchmarkMode) {
			return;
		}
		// SQLException.iterator starts with the exception itself, so hasNext is true for the
		// placeholder and the chain is replaced by a fresh placeholder that is also the new tail.
		Iterator iterable = stmWarning.iterator();
		if (iterable.hasNext()) {
			stmWarning = new SQLWarning();
			lastWarning = stmWarning;
		}

	}

	@Override
	public void setCursorName(String name) throws SQLException {
		throw SQLCommon.unSupportException("Statement.setCursorName","String");
	}


	/**
	 * The stream methods pass prebuilt bytes straight to connection.io and only mark the statement
	 * as a stream execution, a mark that clearResource resets.
	 */
	public void executeStream(byte[] streamBytes) throws SQLException {
		isStreamExecute = true;
		connection.io.sendStreamBytes(streamBytes);
	}

	public void executeStream(Vector streamVector) throws SQLException {
		isStreamExecute = true;
		connection.io.sendVector(streamVector);
	}
	
	public void executeStreamLoad(Vector streamVector) throws SQLException {
		isStreamExecute = true;
		connection.io.sendVectorLoad(streamVector);
	}

	public void reSizeBuffer(){
		connection.io.reSizeBuffer();
	}
	
	public boolean flush() throws SQLException, IOException {
		isStreamExecute = true;
		return connection.io.flush();
	}
	
	
	@Override
	public boolean execute(String sql) throws SQLException {
		return execute(sql, false);
	}

    /**
     * Sends sql and returns whether the reply produced a current result. It does not wait for a
     * background thread, so counts or results still arriving are picked up later by getMoreResults
     * or the waiting getters.
     */
    public boolean execute(String sql, boolean retrieveGeneratedKeys) throws SQLException {

		initExecuteEnviorment(sql,true);
        // generateKey records the caller's choice: 1 asks for keys, -1 does not.
        if(retrieveGeneratedKeys){
        	generateKey = 1;
        }else{
        	generateKey = -1;
        }
		this.sql = sql;
		toStringsql = sql;
		boolean isReady = false;
		if(Command.debug){
			if(isCallable){
				if(Command.debugLevel.equals("ALL")||Command.debugLevel.indexOf("beginPreCall")!=-1)
				{connection.io.lw.write(connection.io.sessionId,"CallableStm execute : " + sql, LogWriter.CmdState.beginPreCall);}
			}
			if(Command.debugLevel.equals("ALL")||Command.debugLevel.indexOf("beginNormal")!=-1)
			{connection.io.lw.write(connection.io.sessionId,"stm execute : " + sql, LogWriter.CmdState.beginNormal);}
		}
		boolean firstStr = true;
		if(isCallProc && checkCallInParam()){
			sql = getExecuteStr(sql);
		}
	      /*	function 不带入参只有返回值时，也需要拼入参数  */
		if(isFunction && checkCallOutParam()){
			sql = getExecuteStr(sql);
		}
		checkSqlLen(sql);

    	while (!isReady){
			synchronized (getMutex()){
	            if(!connection.io.isBLocked()){
	            	connection.io.setBLocked(true);
	            	isReady = true;
	            	resumeSendType();
	            	if(paramBytes != null) {
	            		connection.io.sendCommand(sql, paramBytes);
	            		paramBytes = null;

	            	}
	            	else
	            	connection.io.sendCommand0(sql);
	            	resumeRowid();
	            	firstResultSet();
	            	break;
	        	}
	            checkClosed();
	            if(Command.debug){
					Command.logBlockedState(connection.io, sql, connection.io.isBLocked());
				}
	            try {Thread.sleep(100);} catch (InterruptedException e) {e.printStackTrace();}
	        }
		}
		if(resultSet != null)
			return true;
		return false;
	}

    /**
     * Sends sql without any call-statement rewriting and accepts only a bare reply. Errors are
     * collected until 'K' or '<', which either returns true or throws; any other tag releases the
     * io flag and throws a protocol error.
     */
    protected boolean executeWithNoCallCheck(String sql) throws SQLException{
		initExecuteEnviorment(sql,false);
   		this.sql = sql;
		toStringsql = sql;
		checkSqlLen(sql);
		SQLException e = null;
		StringBuffer errStr = new StringBuffer(0);
    	while (true) {
    	synchronized (getMutex()){
            if(!connection.io.isBLocked()){
            	connection.io.setBLocked(true);
            	resumeSendType();
            	connection.io.sendCommand0(sql);
            	resumeRowid();

            	ConnectionIO io = connection.io;
        		byte bt;
                
                while (true) {
        			bt = io.readByte();
        			switch (bt) {
        			case 'K':
        			case '<':
        				setStmIsOver(true);
        				connection.io.setBLocked(false);
        				if (e != null)
        					throw e;
        				if (errStr.capacity() != 0)
        					throw Error.createSQLException(errStr.toString());
        				if(this.updateCount == -1 && recvType() != 0)
        					this.updateCount = 0;
        				return true;
        			case 'E':	//general error
        			case 'F':
        			    String str_e = io.readStr();
        			    if(errStr.capacity() == 0) {
        			    	errStr.append(str_e);
        			    	int err_code = getErr_Code(str_e);
        			    	e = Error.createSQLException(errStr.toString(),
        							ReplaceEnum.excStr.getReplaceStr() + err_code, err_code);
        			    } else {
        			    	errStr.append("\r\n").append(str_e);
        			    	e = null;
        			    }
        			    break;				
        				default:
        					if(Command.debug){
        						if(Command.debugLevel.equals("ALL")||Command.debugLevel.indexOf("violateProtocol")!=-1)
        						{connection.io.lw.write(connection.io.sessionId,"违反"+ ReplaceEnum.excCHNStr.getReplaceStr() +"协议first byte: "+bt+"  recvTime:   "+new Date()+"   sql is:   "+this.sql, LogWriter.CmdState.violateProtocol);}
        					}
        					connection.io.setBLocked(false);
        					setStmIsOver(true);
        					throw Error.createSQLException("违反"+ ReplaceEnum.excCHNStr.getReplaceStr() +"协议first byte: "+bt+"  recvTime:   "+new Date() + "conState:    " + connection.isClosed()+"   sql is:   "+this.sql);
        			}
        		}
            }else{

    			checkClosed();
    			if(Command.debug){
					Command.logBlockedState(connection.io, sql, connection.io.isBLocked());
				}
				
    	        try {Thread.sleep(100);} catch (InterruptedException err) {err.printStackTrace();}
            	continue;
            }

        }
    	}
	}

	/**
	 * Returns the current result and refreshes fields from it, so getField matches that result.
	 */
	@Override
	public java.sql.ResultSet getResultSet() throws SQLException {
		checkClosed();
        if (resultSet == null)
        	return null;
        fields = resultSet.getFileds();
        if(Command.debug){
			if(Command.debugLevel.equals("ALL")||Command.debugLevel.indexOf("beginNormal")!=-1)
			{connection.io.lw.write(connection.io.sessionId,"stm getResultSet : " + fields[0], LogWriter.CmdState.beginNormal);}
		}
		return resultSet;
	}

	/**
	 * Returns the pending count once. For updateCount 5 the first call returns 5 and stores -2.
	 * Later calls return the count in nextObject when getMoreResults took one, and -1 otherwise.
	 */
	@Override
	public int getUpdateCount() throws SQLException {
		checkClosed();

		int returnCount = updateCount;
		if (returnCount <= -1) {
			if (nextObject != null && !resultSetList.isResultSet(nextObject))
				return ((Integer) nextObject).intValue();
			else
				return -1;
		} else {
			updateCount = -2;
			return returnCount;
		}
	}

	@Override
	public boolean getMoreResults() throws SQLException {
		checkClosed();
		// 关闭当前结果集，返回下一个结果
		return getMoreResults(Statement.CLOSE_CURRENT_RESULT);
	}

	@Override
	public synchronized void setFetchDirection(int direct) throws SQLException {
		checkClosed();
		if ((direct != ResultSet.FETCH_FORWARD) && (direct != ResultSet.FETCH_REVERSE) && (direct != ResultSet.FETCH_UNKNOWN))
		throw Error.createSQLException("[E50083]非法的结果集方向参数", 
			ReplaceEnum.excStr.getReplaceStr()+50083, 50083);
		// Reverse is refused once the receive mode is non-zero or the type is no longer
		// scroll-insensitive.
		if(direct == ResultSet.FETCH_REVERSE) { 
			if (getRecv_mod() != 0 || getResultSetType() != ResultSet.TYPE_SCROLL_INSENSITIVE ) {
				throw Error.createSQLException("[E51004]对只向前结果集不能设置为逆向处理方向" ,ReplaceEnum.excStr.getReplaceStr()+51004, 51004);
			}
		}
		resultDirection = direct;
	}

	@Override
	public int getFetchDirection() throws SQLException {
		checkClosed();
		return resultDirection;
	}

	@Override
	public void setFetchSize(int rows) throws SQLException {
		checkClosed();

		if (rows < 0)
		throw Error.createSQLException("[E50084]每次取记录条数不能少于0条", 
			ReplaceEnum.excStr.getReplaceStr()+50084, 50084);

		// 0 is stored as 1000.
		if (rows == 0)
			rows =1000;
		fetchSize = rows;
	}

	@Override
	public int getFetchSize() throws SQLException {
		checkClosed();
		return fetchSize;
	}

	@Override
	public int getResultSetConcurrency() throws SQLException {
		checkClosed();
		return resultSetConcurrency;
	}

	@Override
	public int getResultSetType() throws SQLException {
		checkClosed();
		return resultSetType;
	}

	/**
	 * Checks the statement and the SQL, then appends the SQL with a ';' separator; executeBatch
	 * later sends the whole text as one command.
	 */
	@Override
	public void addBatch(String sql) throws SQLException {
		initExecuteEnviorment(sql,false);
		batchString.append(sql).append(";");
		batchCount++;
	}

	@Override
	public void clearBatch() throws SQLException {
		checkClosed();
		batchString.setLength(0);
		batchCount = 0;
	}


	/**
	 * Sends the whole batch as one command and fills one count per statement from the 'U', 'I' and
	 * 'D' tags, in reply order. Warnings do not take a slot. On an error the current slot gets -3
	 * and the index steps back, so the next count reuses that slot. After 'K', every slot from the
	 * error position on is -3, and a BatchUpdateException carries the counts.
	 */
	@Override
	public int[] executeBatch() throws SQLException {
		checkClosed();
		int exeCount[] = new int[batchCount];
		StringBuffer batchErr = new StringBuffer();
		BatchUpdateException bException = null;
		boolean haveError = false, isReady = false;
		long beginBatchTime = 0;
		checkSqlLen(batchString.toString());
		if (!batchString.toString().equals("")) {
			while (!isReady) {
				synchronized (getMutex()) {
					if (!connection.io.isBLocked()) {
						isReady = true;
						connection.io.setBLocked(true);
						resumeSendType();
						connection.io.sendCommand0(batchString.toString());
						if (Command.debug) {
							sql = batchString.toString();
						}

						byte bt;
						int index = 0;
						haveError = false;
						if(Command.debug && Command.debugLevel.indexOf("batchSQL") != -1)
							beginBatchTime = System.currentTimeMillis();
						// For example, three statements answered with U 1, E, K give counts [1,
						// -3, -3]. The error marks slot 1, the index goes back to 0 and the loop
						// moves it to 1, and 'K' at index 1 leaves slots 1 and 2 to be set to -3.
						loop:for (; index <= batchCount; index++) {
							bt = connection.io.readByte();
							switch (bt) {
							case 'K':
								setStmIsOver(true);
								connection.io.setBLocked(false);
								if(Command.debug){
									Command.logBlockedState(connection.io,"K   " + batchString.toString(),connection.io.isBLocked());
									Command.logStmOverState(connection.io,"K  " + batchString.toString(),isStmIsOver());
								}
								break loop;
							case 'U':
								exeCount[index] = connection.io.readInt();
								break;
							case 'I':
								int n_byte = connection.io.readInt();
								connection.io.readBytes(n_byte);
								exeCount[index] = 1;
								break;
							case 'D':
								exeCount[index] = connection.io.readInt();
								break;
							case 'E':
							case 'F':
								if (batchErr.length() > 0)
									batchErr.append("\r\n");
								batchErr.append(connection.io.readStr());
								haveError = true;
								exeCount[index] = -3;
								index--;
								break;
							case 'W':
							case 'M':
								String strWM = connection.io.readStr();
								setStmWarning(strWM);
								index--;
								if(Command.debug){
									if(Command.debugLevel.equals("ALL")||Command.debugLevel.indexOf("endWM")!=-1)
									{connection.io.lw.write(connection.io.sessionId,sql + "," + strWM, LogWriter.CmdState.endWM);}
								}
								break;
							default:
								throw Error.createSQLException("违反"+ ReplaceEnum.excCHNStr.getReplaceStr() +"协议 byte: "+bt);
							}
						}
						if(Command.debug) {
							if(Command.debugLevel.indexOf("batchSQL") != -1)
								connection.io.lw.write(connection.io.sessionId,"stm executeBatch : " + batchString,
										LogWriter.CmdState.batchSQL, System.currentTimeMillis()-beginBatchTime);
							if(Command.debugLevel.equals("ALL")||Command.debugLevel.indexOf("endEF")!=-1)
							{if(batchErr.length() > 1)
								connection.io.lw.write(connection.io.sessionId,sql+ "," + batchErr.toString(), LogWriter.CmdState.endEF);
							}
						}
						if (haveError) {
							for (int i = index; i < batchCount; i++)
								exeCount[i] = -3;
							bException = Error.createBatchUpdateException(batchErr.toString(), exeCount);
						}
						// The batch is cleared before the exception is thrown, so a failed batch
						// is not resent by calling executeBatch again.
						clearBatch();
						if (bException != null)
							throw bException;
						break;
					} else {
						if(Command.debug){
							Command.logBlockedState(connection.io, batchString.toString(),connection.io.isBLocked());
						}

						try {Thread.sleep(100);} catch (InterruptedException e) {e.printStackTrace();}
					}
				}
			}
		} else {
			// An empty batch text sends nothing and only marks the statement over.
			setStmIsOver(true);
			if(Command.debug){
				Command.logStmOverState(connection.io,"空批处理串 ", isStmIsOver());
			}
		}

		isReady = false;
		return exeCount;
	}

	@Override
	public java.sql.Connection getConnection() throws SQLException {
		checkClosed();
		return connection;
	}

	/**
	 * Advances to the next item queued by the reply, waiting first until the reply is fully read.
	 * A queued count stays in nextObject for getUpdateCount and makes this return false. The
	 * current argument follows the JDBC constants: 1 closes the current result, 2 keeps it and 3
	 * closes all.
	 */
	@Override
	public boolean getMoreResults(int current) throws SQLException {
		checkClosed();

		// Mode 1 reads rows one at a time from the open stream, so nothing is queued for this
		// method to return.
		if (getRecv_mod() == 1) {
			throw Error.createSQLException("[E51002] 该接收模式下不能接收多命令语句结果",
					ReplaceEnum.excStr.getReplaceStr()+51002, 51002);
		}
			try {
				while (!isStmIsOver()) {
					Thread.sleep(1);
					if(Command.debug){
						Command.logStmOverState(connection.io, "getMoreResultSet " + sql, isStmIsOver());
					}
				}
			} catch (Exception e) { }
			
			ResultSet nextResultSet = null;
			if (resultSetList.hasNext()) {
				nextObject = resultSetList.next();
				if (resultSetList.isResultSet(nextObject)) { //if it is a new ResultSet
                    nextResultSet = (ResultSet) nextObject;
                }
				
			} else
					nextObject = -1; //-1 means no more resultset or update count

			switch (current) {
			case 1:
				if (resultSet != null) {
					resultSet.close();
				}
				break;
			case 2:
				break;
			case 3:
				if (resultSet != null) {
					resultSet.close();
				}
				closeCurrSQLResults(false);
				break;
			default:
				throw Error.createSQLException("[E50065]Statement: sql state illegal argument,wrong Resulst state",
						ReplaceEnum.excStr.getReplaceStr()+50065, 50065);
			}
			resultSet = nextResultSet;
       		// The background thread's error is thrown only when no further result set is left.
       		if ((resultSet == null) && (recvErr != null)){
       			throw recvErr;
       		}
			return resultSet != null;	

    }
	
	private boolean getMoreResults_recvmode_1(int current) throws SQLException{
		byte bt;
		SQLException e = null;
		checkClosed();
		boolean isMoreRs = false;
		ResultSet resultSetMode1 = null;
		
		while (true) {
			if((isStmIsOver() && isMoreRs)){
				return (resultSetMode1 != null);
			}
			bt = connection.io.readByte();
			switch (bt) {
			case 'A':
				sqlQuery = true;
				isMoreRs = true;
				int fieldsCount = connection.io.readInt();
				fields = readFieldsInfo(fieldsCount);
				int rowCount = 0;
				Vector arrayList = new Vector();
				RowData rowData = new RowData(arrayList);
			    bt = connection.io.readByte();
				while (bt == 'W' || bt == 'M') {
					String warning_str = connection.io.readStr();
					setStmWarning(warning_str);
					bt = connection.io.readByte();
				}
				if (bt != 'R') {
					if (bt == 'E') {
						String err_str1 = connection.io.readStr();
						if (err_str1 == null)
							return false;
						int err_code1 = getErr_Code(err_str1);
						Error.createSQLException(err_str1,
								ReplaceEnum.excStr.getReplaceStr() + err_code1, err_code1);
						return false;
					}
					connection.io.backByte(bt);
					return false;
				} else {
					resultSetMode1 = new ResultSet(this.connection, this, catalog,
							fields, rowData, sql);
					byte[][] rowBytes = new byte[fieldsCount][];
					for (int j = 0; j < fieldsCount; j++) {
						int rowLength = connection.io.readInt();
						if (rowLength > 0) {
							Field ff = fields[j];
							if (ff.getFiledFlag())
								connection.io.is_Object = true;
							rowBytes[j] = connection.io.readBytes(rowLength);
						}else {
							rowBytes[j] = null;
						}
					}
					resultSetMode1.currentRow = rowBytes;
					resultSet = resultSetMode1;
				}
				break;
			case 'D':
				updateCount += connection.io.readInt();
				break;
			case 'I':
				int n_byte = connection.io.readInt();
				connection.io.readBytes(n_byte);
				updateCount += 1;
				break;
			case 'U':
				updateCount += connection.io.readInt();
				break;
			case 'M':
				String str = connection.io.readStr();
				setStmWarning(str);
				break;
			case 'W':
				String str_w = connection.io.readStr();
				setStmWarning(str_w);
				break;
			case 'E':
			case 'F':
				String err_str = connection.io.readStr();
				int err_code = getErr_Code(err_str);
				e = Error.createSQLException(err_str,
						ReplaceEnum.excStr.getReplaceStr() + err_code, err_code);
				break;
			case 'K':
				setStmIsOver(true);
				if (e != null)
					throw e;
				break;
			case 'O':
				int type_id = connection.io.readInt(), d_len = connection
						.io.readInt();
				byte[] dat = null;
				if (d_len > 0)
					dat = connection.io.readBytes(d_len);
				paramList.setParamResult(0, type_id, d_len, dat);
				break;
			case 'P':
				int no = connection.io.readInt();
				type_id = connection.io.readInt();
				d_len = connection.io.readInt();
				dat = null;
				if (d_len > 0)
					dat = connection.io.readBytes(d_len);
				paramList.setParamResult(no, type_id, d_len, dat);
				break;
			default:
				throw Error.createSQLException("违反"+ ReplaceEnum.excCHNStr.getReplaceStr() +"协议 byte: "+bt);
			}
		}
	}

	/**
	 * Builds the keys result in one of three ways. If keys were requested on protocol 302 or
	 * later, it uses the 8-byte values collected by firstResultSet. If keys were requested on
	 * older protocols and the key columns are known, it queries them for the row id of the first
	 * insert. Otherwise it returns an empty one-column result.
	 */
	@Override
	public java.sql.ResultSet getGeneratedKeys() throws SQLException {
		checkClosed();

		Field[] f = new Field[1];
		Vector al = new Vector();
		String fullTableName = "";
		RowData rd = new RowData(al);
		f[0] = new Field("EXPR1", 6,0,1,null);
		ResultSet rs; 
		if ( generateKey == 1 && connection.io.getServerProtocolVersion() >= 302) {
			rs = new ResultSet(connection, this, null, f, rd, sql);
			rs.setRsIsOver(true);
			rs.setManificateRs(true);
			for(int i = 0;i < identity.size(); i++) {
				byte[][] rowBytes = new byte[1][];
				rowBytes[0] = identity.get(i);
				rs.currentRow = rowBytes;
				al.add(rowBytes);
				rs.addRowCount();
			}
		} else if (generateKey == 1 && getRowid().size() != 0
				&& getRowid().get(1) != null && serial != null && tableName != null) {
			String generateSql = "";
			// Column names are joined with commas, so serial [ID, CODE] gives "ID,CODE", and the
			// table name is qualified with its schema when one was parsed.
			for (int h = 0; h < serial.length; h++) {
				if (h == serial.length - 1) {
					generateSql += serial[h];
				} else {
					generateSql += serial[h] + ",";
				}
			}
			
			if(schemaName != null){
				fullTableName = schemaName + "." + tableName;
			}else{
				fullTableName = tableName;
			}
			MessageFormat messageFormat = new MessageFormat(SQLCommon.getProperties().getProperty("Statement.getGeneratedKeys"));
			rs		= (ResultSet)executeQuery(messageFormat.format(new String[]{generateSql, fullTableName, "'"+ getRowid().get(Integer.valueOf(1)) +"'"}));
		} else {
			rs = new ResultSet(connection, this, null, f, rd, sql);
			rs.setRsIsOver(true);
			rs.setManificateRs(true);
		}
		return rs;
	}

	/**
	 * Validates the flag and, for DML that asks for keys, looks up the key columns before running
	 * the update.
	 */
	@Override
	public int executeUpdate(String sql, int autoGeneratedKeys)
			throws SQLException {

		initExecuteEnviorment(sql,true);
		if(Command.debug){
			if(Command.debugLevel.equals("ALL")||Command.debugLevel.indexOf("beginNormal")!=-1)
			{connection.io.lw.write(connection.io.sessionId,"stm executeUpdate : " + sql+" GeneratedKeys : "+autoGeneratedKeys, LogWriter.CmdState.beginNormal);}
		}

		checkGeneratedKey( sql, autoGeneratedKeys);
		return executeUpdate(sql);
	}

	@Override
	public int executeUpdate(String sql, int[] columnIndexes)
			throws SQLException {
		throw SQLCommon.unSupportException("Statement.executeUpdate","String,int[]");
	}

	@Override
	public int executeUpdate(String sql, String[] columnNames)
			throws SQLException {
		initExecuteEnviorment(sql,true);
		int i=0 ,j=0;
		String sql1 = sql.toLowerCase();
		if(Command.debug){
			if(Command.debugLevel.equals("ALL")||Command.debugLevel.indexOf("beginNormal")!=-1)
			{
				String colStr=null;
				for (String x:columnNames){
					colStr+=x+" | ";
				}
				connection.io.lw.write(connection.io.sessionId,"stm executeUpdate : " + sql+" GeneratedKeys : "+colStr, LogWriter.CmdState.beginNormal);}
		}
		
		// For INSERT, UPDATE or DELETE the given names must match the table's key columns: the
		// same count, with every key column present, ignoring case. Key [ID] with ["id"] passes;
		// with ["id","x"] it fails with E50086.
		if ( isReturnValues(sql1) ) {
			if(columnNames.length <= 0) throw Error.createSQLException("[E50086]非有效列名称的数组", 
					ReplaceEnum.excStr.getReplaceStr()+50086, 50086);
			distillTbName(sql1);
			all_serial = getColumnName(schemaName,tableName);
			partition_serial(all_serial);
			if(serial != null){
				if(serial.length != columnNames.length)	throw Error.createSQLException("[E50086]非有效列名称的数组", 
						ReplaceEnum.excStr.getReplaceStr()+50086, 50086);
				for(;i<serial.length;i++){
					for(j=0;j<columnNames.length;j++){
						if(serial[i].equalsIgnoreCase(columnNames[j])){
						break;	
						}
						// Reaching the last given name without a match means this key column was
						// not named.
						if(j==columnNames.length -1) throw Error.createSQLException("[E50086]非有效列名称的数组", 
								ReplaceEnum.excStr.getReplaceStr()+50086, 50086);
					}
				}	
				generateKey = 1;
				}
		}else{
			generateKey = -1;
		}
		
		return executeUpdate(sql);
	}

	@Override
	public boolean execute(String sql, int autoGeneratedKeys)
			throws SQLException {

		initExecuteEnviorment(sql,true);
		if(Command.debug){
			if(Command.debugLevel.equals("ALL")||Command.debugLevel.indexOf("beginNormal")!=-1)
			{connection.io.lw.write(connection.io.sessionId,"stm execute : " + sql+" GeneratedKeys : "+autoGeneratedKeys, LogWriter.CmdState.beginNormal);}
		}

		checkGeneratedKey( sql, autoGeneratedKeys);
        return execute(sql,generateKey == 1);
	}

	@Override
	public boolean execute(String sql, int[] columnIndexes) throws SQLException {
		throw SQLCommon.unSupportException("Statement.execute","String,int[]");
	}

	@Override
	public boolean execute(String sql, String[] columnNames) throws SQLException {
		initExecuteEnviorment(sql,true);
		int i=0,j=0;
		if(Command.debug){
			if(Command.debugLevel.equals("ALL")||Command.debugLevel.indexOf("beginNormal")!=-1)
			{
				String colStr = null;
				for (String x:columnNames){
					colStr += x +" | ";
				}
				connection.io.lw.write(connection.io.sessionId,"stm execute : " + sql+" GeneratedKeys : "+colStr, LogWriter.CmdState.beginNormal);}
		}
		
		if ( isReturnValues(sql.toLowerCase(Locale.getDefault())) ) {
			if(columnNames.length < 1){throw Error.createSQLException("[E50086]非有效列名称的数组",
					ReplaceEnum.excStr.getReplaceStr()+50086, 50086);	}
			distillTbName(sql);
			all_serial = getColumnName(schemaName,tableName);
			partition_serial(all_serial);
			if(serial != null){
				if(serial.length != columnNames.length) throw Error.createSQLException("[E50086]非有效列名称的数组", 
						ReplaceEnum.excStr.getReplaceStr()+50086, 50086);
				for(;i<serial.length;i++){
					for(j=0;j<columnNames.length;j++){
						if(serial[i].equalsIgnoreCase(columnNames[j])){
                            break;
						}
						if(j==columnNames.length -1)		throw Error.createSQLException("[E50086]非有效列名称的数组", 
								ReplaceEnum.excStr.getReplaceStr()+50086, 50086);
					}
				}	
				generateKey = 1;
			}
		}else{
			generateKey = -1;
		}

		// The final call sets generateKey again from whether any names were given.
		if (columnNames != null && columnNames.length > 0)
			return execute(sql,true);
		else
			return execute(sql,false);
	}

	@Override
	public int getResultSetHoldability() throws SQLException {
        checkClosed();
        return resultSetHoldability;
	}

	@Override
	public boolean isClosed() throws SQLException {
		connection.checkOpen();
        return isClosed;
	}




	@Override
	public boolean isPoolable() throws SQLException {
		checkClosed();
		return isPoolable;
	}

	@Override
	public void closeOnCompletion() throws SQLException {
	}

	@Override
	public boolean isCloseOnCompletion() throws SQLException {
		return false;
	}

	@Override
	public void setPoolable(boolean poolable) throws SQLException {
		checkClosed();
		isPoolable = poolable;
	}

	@Override
	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		return false;
	}

	@Override
	public <T> T unwrap(Class<T> iface) throws SQLException {
		return null;
	}

	/**
	 * Parses the numeric code between '[' and ']' of a server message, so "[E12345]text" gives
	 * 12345. When the bracket holds an 'L', it uses the digits from just after the first 'E' to
	 * two characters before the first 'L' of the whole message, so "[E1001 L2]" gives 1001. A
	 * message without '[' gives 0.
	 */
	protected int getErr_Code(String str) {
		int i = 0;
		String errCode = null;
		if (str != null && str.indexOf("[") != -1){
			errCode = str.substring(str.indexOf("[") + 1 ,str.indexOf("]"));
			if(errCode.indexOf("L") == -1){
				errCode = errCode.substring(errCode.indexOf("E") + 1);
				i = Integer.parseInt(errCode);
			}else{
				errCode = str.substring(str.indexOf("E") + 1, str.indexOf("L") - 1);
				i = Integer.parseInt(errCode);
			}
		}
		return i;
	}

	/**
	 * Extracts the target table, and the schema when the name is dotted, from INSERT, UPDATE or
	 * DELETE text into tableName and schemaName. Positions are found on the lower-cased copy,
	 * while the name is cut from sql, so it keeps its case.
	 */
	protected void distillTbName(String sql){
		String tabString = null;
		int len=0,subBengin=0,subEnd=0;
		String sql1 = sql.toLowerCase(Locale.getDefault());
		if(isReturnValues(sql1)){
	        	// "insert into s.T(a) values(1)" gives schema s and table T. Without VALUES, as in
	        	// insert ... select, the first word after INTO is taken.
	        	if(sql1.startsWith("insert")){
	        		subBengin=sql1.indexOf("into")+4;
	        		subEnd=sql1.indexOf("values");
	        		if(subEnd == -1){
	        			sql=sql.substring(subBengin).trim().split("\\s+")[0];
	        		}else{
	        			sql=sql.substring(subBengin, subEnd).trim();
	        		}
	        		if((len = sql.indexOf("("))!=-1){
	        			tabString = sql.substring(0, len);
	        		}else{
	        			tabString = sql;
	        		}
	        	}else if(sql1.startsWith("delete")){
	        		 // "delete from t where x=1" takes the text between FROM and WHERE.
	        		 subBengin=sql1.indexOf("from")+4;
		        	 if((subEnd=sql1.indexOf("where"))!=-1){
		        		 sql=sql.substring(subBengin, subEnd);
		        	 }else{
		        		 sql=sql.substring(subBengin);
		        	 }
		        	 tabString = sql.trim();
	        	}else if(sql1.startsWith("update")) {
	        		 subBengin=sql1.indexOf("update")+6;
	        		 // SET is found as a whole word preceded by whitespace after UPDATE, falling
	        		 // back to the first "set" anywhere; "update t set a=1" gives t.
	        		 Matcher setMatcher = Pattern.compile("\\sset\\b").matcher(sql1);
	        		 subEnd = setMatcher.find(subBengin) ? setMatcher.start() : sql1.indexOf("set");
	        		 tabString=sql.substring(subBengin, subEnd).trim();
	        	}
	        	// Backquotes and double quotes around identifiers are removed before the text is
	        	// split at the first dot.
	        	if(tabString.indexOf("`")!= -1){
	        		tabString = tabString.replace("`","");
	        	}
	        	if(tabString.indexOf("\"")!= -1){
	        		tabString = tabString.replace("\"","");
	        	}
				if(((subBengin=tabString.indexOf("."))!=-1)){
					schemaName = tabString.substring(0,subBengin);
					tableName = tabString.substring(subBengin+1);
				}else{
					tableName = tabString;
				}
			// A trailing line feed on the table name is dropped.
			char[] tableNameChar = tableName.trim().toCharArray();
			if(tableNameChar[tableNameChar.length-1] == '\n'){
				tableName = new String(tableNameChar,0,tableNameChar.length-1);
			}
			tableName = tableName.trim();
		}

	}

	/**
	 * Only checks the prefix, so the caller must pass lower-cased text with no leading spaces.
	 */
	protected boolean isReturnValues(String sql){
		boolean f = false;
		if ( sql.startsWith("insert") || sql.startsWith("update")
				|| sql.startsWith("delete") ) {
			f = true;
		}
		return f;
	}

	/**
	 * Queries the generated-key column names of the table with one of two property templates,
	 * quoting each name as ('name'). It returns them comma-joined in row order, or an empty string
	 * when no row comes back.
	 */
	protected String getColumnName(String schemaNm,String tableNm)
			throws SQLException {
		String columnNm ="";
		int i=0;
		String execSqlString = null;
		java.sql.ResultSet rs;
		if (schemaNm == null) {
			MessageFormat messageFormat = new MessageFormat(SQLCommon.getProperties().getProperty("Statement.getGeneratedColumnName"));
			execSqlString = messageFormat.format(new String[]{"('" + tableNm + "')", "('" + tableNm + "')"});
		} else {
			MessageFormat messageFormat = new MessageFormat(SQLCommon.getProperties().getProperty("Statement.getGeneratedColumnNameSchema"));
			execSqlString = messageFormat.format(new String[]{"('" + tableNm + "')", "('" + tableNm + "')", "('" + schemaNm + "')"});
		}
		// toStringsql is restored because executeQuery overwrites it with the helper query.
		String toStringSQL = toStringsql;

		rs = this.executeQuery(execSqlString);
		toStringsql = toStringSQL;
		while(rs.next()){
			if(i!=0)columnNm += ",";
			columnNm += rs.getString(1);
			i++;
		}
			return columnNm;
	}

	/**
	 * An empty or null list sets serial to null, which turns off the key-column checks in the
	 * callers.
	 */
	private void partition_serial(String ser) throws SQLException {
			if(ser == null || ser.equals("")){
				serial = null;
				return;
			}
				serial = ser.split(",");
	}

	/**
	 * Returns 1 when any row's first column is false and 0 otherwise; an SQL error is printed and
	 * also gives 0. resultSet and sqlQuery are reset so that the helper query does not show as
	 * this statement's result.
	 */
	int select_caps(){
		int caps=0;
		java.sql.ResultSet rs;
		try{
			MessageFormat messageFormat = new MessageFormat(SQLCommon.getProperties().getProperty("Statement.select_caps"));
			rs	= executeQuery(messageFormat.format(null));
			while (rs.next()) {
				if(!rs.getBoolean(1)){caps=1;}
			}
			rs.close();
			resultSet = null;
			sqlQuery = false;
		}catch(SQLException e){
			e.printStackTrace();
		}
		return caps;
	}

	/**
	 * Returns the first column of the last row, or 0 on no rows or on an error. Errors are logged
	 * only when ConnectionIO.logError is set.
	 */
	int select_sessionid(){
		java.sql.ResultSet rs;
		int sessionId = 0;
		try {
			MessageFormat messageFormat = new MessageFormat(SQLCommon.getProperties().getProperty("Statement.select_sessionid"));
			rs = executeQuery(messageFormat.format(new String[0]));
			while (rs.next()) {
				sessionId = rs.getInt(1);
			}
			rs.close();
			resultSet = null;
			sqlQuery = false;
		} catch (SQLException e) {
			if(ConnectionIO.logError) {
				ConnectionIO.logback.error("select_sessionid: " + e.getMessage());
			}
		}
		return sessionId;
	}



	/**
	 * A non-zero mode on a prepared statement switches the type and direction to forward-only.
	 */
	public void setRecv_mode(int mode){
		recv_mode = mode;
		if (recv_mode != 0) {
			if (isPrepared) {
				resultSetType=ResultSet.TYPE_FORWARD_ONLY;
				resultDirection = ResultSet.FETCH_FORWARD;
			}
		}
	}
	int getRecv_mod(){
		return recv_mode;
	}

	boolean isReturnRowid(){
		return connection.getReturnRowid();
	}

	Field getField(int fieldIndex) {
		return fields[fieldIndex];
	}

    /**
     * Null, empty and all-whitespace SQL are rejected with E50066.
     */
    protected void checkSQLNull(String sql)throws SQLException 
    {
    	if( (sql == null) || sql.trim().length() == 0 )
    	{
    		throw Error.createSQLException("[E50066]执行语句为NULL或空串", 
					ReplaceEnum.excStr.getReplaceStr()+50066, 50066);
    	}
    }
    
    /**
     * Common entry check of every execute method: the statement and connection must be open and
     * the SQL non-empty, with warnings optionally cleared.
     */
    protected void initExecuteEnviorment(String checkSql,boolean cleanWarnnings) throws SQLException
    {
        checkClosed();
        checkSQLNull(checkSql);
        if(cleanWarnnings) //是否清除waring
        {
        	clearWarnings();
        }
    }

    /**
     * Appends at the tail. After two calls the chain is the placeholder, then w1, then w2, and
     * getWarnings returns w1.
     */
    public void setStmWarning(String warnings) {
		if (lastWarning == null)
			lastWarning = stmWarning;
		lastWarning.setNextWarning(new SQLWarning(warnings));
		lastWarning = lastWarning.getNextWarning();
	}

	/**
	 * Sends an 8-byte task number and returns the 8-byte reply. Unlike the execute methods it does
	 * not wait when the io flag is held; it throws E50020 at once.
	 */
	public long sendTaskNum(long taskNum) throws SQLException {
		long returnLong = 0;
		boolean isReady = false;
        while(!isReady) {
            synchronized (getMutex()) {
                if (!connection.io.isBLocked()) {
                    isReady = true;
                    connection.io.setBLocked(true);
                    connection.io.sendI8(taskNum);
                    returnLong = connection.io.readLong();
                    connection.io.setBLocked(false);
                    if (Command.debug) {
						Command.logBlockedState(connection.io, "sendTaskNum " + taskNum + "   K",
								connection.io.isBLocked());
					}

                }else {
	                if(Command.debug){
						Command.logBlockedState(connection.io, "sendTaskNum   "+taskNum, connection.io.isBLocked());
					}
                    isReady = false;
                    throw Error.createSQLException("[E50020]与服务器的连接已经关闭,无法执行", 
    						ReplaceEnum.excStr.getReplaceStr()+50020, 50020);
				}
            }
        }
		return returnLong;
	}

    protected java.util.Hashtable<Integer, String> getRowid() {
        return backRowids;
    }

    /**
     * Called right after each send, so the row ids, the insert numbering and the parameter string
     * all belong to the new execution.
     */
    protected void resumeRowid() {
		backRowids.clear();
		InsertNum = 1;
		paramAllStrs = new StringBuffer();//重置预编译Sql参数str连接信息,在后面进行此sql参数错误检查
    }

    /**
     * Called just before each send. It marks the statement as running, clears the query flag and
     * the count, resets the io connection state and clears the halt flag that a row cap may have
     * set.
     */
    protected void resumeSendType(){
    	setStmIsOver(false);
    	sqlQuery = false;
    	updateCount = -1;
    	connection.io.resumeConnectState();
    	connection.io.setHalt(false);
    }

    /**
     * The lock belongs to connection.io and is shared by all statements of one connection; the
     * execute methods check and set the io busy flag only while holding it.
     */
    Object getMutex() {
        return connection.io.getMutex();
    }

    public void setResultsetFirstSize(int resultsetSize){
    	resultsetFirstSize = resultsetSize;
    }


    /**
     * Reads the part of a LOB given by a start index and a length, by filling the
     * Statement.getLobResultSet template with the quoted descriptor and running it through
     * executeLob.
     */
    protected java.sql.ResultSet getLobResultSet(String clobDesciptor, long startIndex, long clobLen) throws SQLException{

        MessageFormat messageFormat = new MessageFormat(SQLCommon.getProperties().getProperty("Statement.getLobResultSet"));
        String[] getlobObj = {"'" + clobDesciptor + "'", String.valueOf(startIndex), String.valueOf(clobLen)};
        return executeLob(messageFormat.format(getlobObj));
    }

    /**
     * A new two-element vector is created on each call, so entries already stored are never
     * changed afterwards.
     */
    protected void setSQLExecuteMG(Object mesg_info, char state){
		sqlEffectVector = new Vector<Object>(2);
		sqlEffectVector.add(String.valueOf(state));
		sqlEffectVector.add(mesg_info);
		sqlsEffectCountVector.add(sqlEffectVector);
    }

    /**
     * Waits in 1 ms steps until the reply is complete or the connection state is no longer 0, then
     * returns the live vector, not a copy.
     */
    public Vector getSqlsEffectCountVector()
	{
    	while(!isStmIsOver()) {
    		try{if(connection.io.getConnState() == 0) {Thread.sleep(1);} else break;} catch(Exception e){};
    	}
    	return  sqlsEffectCountVector;
	}

    public void setServerCursor(boolean serverCursor) {
		isServerCursor = serverCursor;
	}

	public boolean getServerCursor() {
		return isServerCursor;
	}

	private void getErrorStr(SQLException err, StringBuffer errStr, ConnectionIO connIO) throws SQLException {
		if(errStr.capacity() == 0) {
			String err_str = connIO.readStr();
	    	errStr.append(err_str);
	    	int err_code = getErr_Code(err_str);
	    	err = Error.createSQLException(err_str,
					ReplaceEnum.excStr.getReplaceStr() + err_code, err_code);
	    } else {
	    	errStr.append("\r\n").append(connIO.readStr());
	    	err = null;
	    }
	}
    

	protected boolean isFetchSql() {
		return isFetchSql;
	}

	protected void setFetchSql(boolean isFetchSql) {
		this.isFetchSql = isFetchSql;
	}

	/**
	 * Returns 0 until the reply has produced either a result set or a count, and 1 afterwards. For
	 * example, after a 'U' of 3, updateCount is 3 and the next result is queued instead of
	 * becoming resultSet.
	 */
	int recvType() {
		if (resultSet == null && updateCount == -1)
			return 0;
		return 1;
	}

	 boolean getRecv_type(){
		return recv_type;
	}

	 void setRecv_type(boolean recv_type){
		this.recv_type = recv_type;
	}
	 
	/**
	 * 释放Statement持有的资源
	 * @throws SQLException
	 */
	private void clearResource() throws SQLException {
		
		if(paramBytes!=null){
			paramBytes=null;
		}
		if(paramList!=null){
			paramList.paramDatClear();
			paramList = null;
		}
		if(resultSetList != null) {
			resultSetList = null;
		}
		if(allOpenRsultSet != null) {
			allOpenRsultSet = null;
		}
		if(batchString != null) {
			batchString = null;
		}
		// The current result and its row vector are dropped only when the statement owns them
		// (closeResultSet); otherwise a result handed to the caller keeps its rows.
		if(closeResultSet) {
			if(resultSet != null) {
				resultSet = null;
			}
			if(arrayList != null) {
				arrayList.clear();
				arrayList = null;
			}
		}
		if(preFields!=null){
			for (int i = 0; i < preFields.length; i++) {
				preFields[i] = null;
			}
			preFields = null;
		}
		if(colMap!=null){
			colMap.clear();
			colMap = null;
		}
		if(fields != null) {
			fields = null;
		}
		if(paramNameToIndex != null) {
			paramNameToIndex = null;
		}
        if(sqlsEffectCountVector!=null){
        	sqlsEffectCountVector.clear();
        	sqlsEffectCountVector = null;
        }
        if(sqlEffectVector!=null){
            sqlEffectVector.clear();
        	sqlEffectVector = null;
        }
        if(isStreamExecute) {
			isStreamExecute = false;
		}
        // The connection's stream error list is cleared as well, and that list is shared by every
        // statement of the connection.
        if(connection.getStreamErrorVector() != null) {
			connection.getStreamErrorVector().clear();
		}
        recvOrderStrBuf = null;
		paramRecvStrBuf = null;
		// The statement is unregistered last, after its own references are dropped.
		connection.unregisterStatement(this);
	}

    
	ResultSetList getAllOpenRsultSet() {
		return allOpenRsultSet;
	}
	
	//paramNo, dlen, d_dat, type_id
String serverLogStr(ByteBuffer pb, int paramNo, int dLen, byte[] dat,int typeId) {
	String logVal=null;
	// Debug rendering of an output value. Type codes 2 and 3 print the first byte. Codes 4, 5, 6,
	// 8 and 9 decode big-endian numbers through pb. Codes 7, 30 and 1008 print the bytes as text,
	// and 1 or any other code prints NULL. For example, type 5 with bytes 00 00 00 2A prints 42.
	switch (typeId) {
	case 1:logVal="NULL";
		break;
	case 2:logVal=String.valueOf(dat[0]);
		break;		
	case 3:logVal=String.valueOf(dat[0]);
		break;		
	case 4:logVal=String.valueOf(byteToShort(pb, dat));
		break;
	case 5:logVal=String.valueOf(byteToInt(pb, dat));
		break;		
	case 6:logVal=String.valueOf(byteToLong(pb, dat));
		break;		
	case 7:logVal=new String(dat);
		break;
	case 8:logVal=String.valueOf(byteToFloat(pb, dat));
		break;
	case 9:logVal=String.valueOf(byteToDouble(pb, dat));
		break;
	case 30:logVal=new String(dat);
		break;
	case 1008:logVal=new String(dat);
		break;
	default:
		logVal="NULL";
		break;
	}
	if(logVal!=null){
		return "("+paramNo+" ,"+TypesUtil.getRedhorseTypeName(typeId)+" ,"+logVal+" )";
	}
	return null;
}

/**
 * Each decoder writes the bytes into pb, flips it and reads from the start, so pb must be empty on
 * entry; serverLogStr gets a fresh 64-byte buffer per call from its callers. ByteBuffer's default
 * order makes the reads big-endian.
 */
protected short byteToShort(ByteBuffer pb, byte[] shortData) {
	short st=0;
	pb.put(shortData); 
	pb.flip();
	st=pb.getShort();
	return st;
}
protected int byteToInt(ByteBuffer pb,byte[] intData) {
	int it=0;
	pb.put(intData);
	pb.flip();
	it=pb.getInt();
	return it;
}

/**
 * Big-endian, so 0x01020304 gives {1, 2, 3, 4}; longToByte does the same over 8 bytes.
 */
protected byte[] intToByte(int intData) {
	byte[] returnBytes = new byte[4];
	for (int i = 0; i < 4; i++) {
		returnBytes[i] = (byte) ((intData >>> 8 * (3 - i)) & 0xFF);
	}
	return returnBytes;
}
protected byte[] longToByte(long longData) {
	byte[] returnBytes = new byte[8];
	for (int i = 0; i < 8; i++) {
		returnBytes[i] = (byte) ((longData >>> 8 * (7 - i)) & 0xFF);
	}
	return returnBytes;
}
protected long byteToLong(ByteBuffer pb, byte[] longData) {
	long longint=0;
	pb.put(longData);
	pb.flip();
	longint=pb.getLong();
	return longint;
}
protected float byteToFloat(ByteBuffer pb, byte[] floatData) {
	float fl=0;
	pb.put(floatData);
	pb.flip();
	fl=pb.getFloat();
	return fl;
}
/**
 * Reads 8 bytes as a long and reinterprets its bits as an IEEE double.
 */
protected double byteToDouble(ByteBuffer pb, byte[] doubleData) {
	double db=0;
	db =  Double.longBitsToDouble(byteToLong(pb,doubleData));
	return db;
}

protected String byteToNumeric(byte[] numerData){
	return new String(numerData);
}
/**
 * Appends only in debug mode, so the trace buffers stay empty otherwise.
 */
private void addOrderStringBuffer(Object obj){
	if(Command.debug){
		recvOrderStrBuf.append(obj).append(",");
	}
}
private void addParamOrderStringBuffer(Object obj){
	if(Command.debug){
		paramRecvStrBuf.append(obj).append(",");
	}
}

/**
 * 'B' and 'C' give true; 'b', 'c' and every other byte give false.
 */
boolean isDirectLob(byte descriptByte) {
	boolean lobFlag = true;
	switch(descriptByte) {
	
		case 'B':
		case 'C': 
			lobFlag = true;
			break;
		case 'b':
		case 'c':
			lobFlag = false;
			break;
		default : 
			lobFlag = false;
			break;
	}
	return lobFlag;
}

/**
 * Accepts only 1 and 2, the JDBC RETURN_GENERATED_KEYS and NO_GENERATED_KEYS values. Key columns
 * are looked up only for INSERT, UPDATE or DELETE that asks for keys; everything else sets
 * generateKey to -1.
 */
protected void checkGeneratedKey(String sql, int autoGeneratedKeys) throws SQLException {
	if (autoGeneratedKeys != 2&& autoGeneratedKeys != 1){
		throw Error.createSQLException("[E51001]GeneratedKeys参数为不允许的常量", 
				ReplaceEnum.excStr.getReplaceStr()+51001, 51001);
	}
	if (isReturnValues(sql.toLowerCase(Locale.getDefault())) && (autoGeneratedKeys == Statement.RETURN_GENERATED_KEYS)) {
		distillTbName(sql);
		all_serial = getColumnName(schemaName, tableName);
		partition_serial(all_serial);
		generateKey = 1;
	} else {
		generateKey = -1;
	}
}



/**
 * Synchronized on the statement itself, not on the io mutex, so the waiting loops can poll it
 * while the background thread holds that mutex.
 */
public synchronized boolean isStmIsOver() {
	return stmIsOver;
}

public synchronized void setStmIsOver(boolean stmIsOver) {
	this.stmIsOver = stmIsOver;
}

protected int getServerMajorVersion() throws SQLException{
	return connection.getDatabseMajorVersion();
}

protected int getServerMinorVersion() throws SQLException{
	return connection.getDatabseMinorVersion();
}

/**
 * 判断是否使用服务器批处理：需要服务器版本支持，且客户端开启了useBatch参数
 * @return boolean
 * @throws SQLException
 */
protected boolean serverSupportBatch() throws SQLException{
	// The answer is computed once and cached. Server batching needs useBatch on the connection, a
	// '$' block from prepare (isBatchSql) and no LOB column parameter. The 301 protocol then
	// enables it; otherwise the server version must reach batchMajorVersion and batchMinorVersion,
	// each compared on its own, so 12.0 passes against 11.0.
	if( isDoSuppotBatch == 0 ) {
		if( (connection.useBatch && isBatchSql) && !blobColParam) {
			if (connection.is301Protocol()) {
				isDoSuppotBatch = 1;
				return true;
			}else {
				if (getServerMajorVersion() >= batchMajorVersion && getServerMinorVersion() >= batchMinorVersion) {
					isDoSuppotBatch = 1;
					return true;
				}else {
					isDoSuppotBatch = -1;
					return false;
				}
			}
		} else {
			isDoSuppotBatch = -1;
			return false;
		}
	}else if(isDoSuppotBatch == -1){
		return false;
	}else {
		return true;
	}
}

/**
 * Returns the position of the first "limit" when the next non-blank character after it is '?'.
 * "select * from t limit ?" gives 16, and "... limit 10" gives -1. The search is case-sensitive.
 */
public int isLimitParamSql(String sql) {
	int returnIndex = -1;
	int index = sql.indexOf("limit");
	//判断语句中包含limit固定字符，如果存在，执行后续语句判断是否下一个字符为?
	//否则不执行本逻辑直接返回-1
	if(index!=-1){
		String limitSql = sql.substring(index + "limit".length());
		if(limitSql.trim().startsWith("?")){
			returnIndex = index;
		}
	}
	return returnIndex;
}

@Override
public String toString() {
    StringBuilder buf = new StringBuilder();
    buf.append(getClass().getName());
    buf.append(": ");
    buf.append(toStringsql);
    return buf.toString();
}

/**
 * Wraps rows already in memory into a ResultSet owned by stm and marks it as fully received and as
 * a manifested result.
 */
public ResultSet manificateRs(Connection connection, String catalog,Field[] field,ArrayList<byte[][]> dataList,Statement stm) throws SQLException{
	RowData rowData = new RowData(new Vector());
	for(byte[][] data : dataList) {
		rowData.addRow(data);
	}
	ResultSet rs = new ResultSet(connection, stm, catalog, field, rowData, null);
	rs.setRsIsOver(true);
	rs.setManificateRs(true);
	return rs;
}

protected int getCursorFirstCount() {
	return cursorFirstCount;
}

/**
 * 获取存储过程名字
 * @param sql
 * @return String
 */
protected String getProcName(String sql) {
	String procName;
	procName =  getProcNameByDriver(sql);
	return procName;
}

/**
 * 获取存储过程参数字符串数组
 * @param sql
 * @return String[]
 */
protected String[] getProcParamsName(String sql) {
	String[] params = null;
	params =  getParamNameByDriver(sql);
	return params;
}

/**
 * @param sql
 * @return String[]{procName,paramsStr}
 */
private String[] splitProcSqlOld(String sql) {
	String[] sqls=new String[2];
	String[] temps = null;
	String proName = null;
	int index = sql.indexOf(" ");
	String sqlString = sql.substring(index+1);
	int headSign = sqlString.indexOf("(");
	int tailSign = sqlString.indexOf(")");
	String innerParam = "";
	if(isFunction) { //function 支持
		int funcParamIndex = sqlString.lastIndexOf(",");
		String funcParam = sqlString.substring(funcParamIndex+1);
		if(headSign!=-1 && tailSign>headSign +1){
			innerParam = sqlString.substring(headSign +1, tailSign);
		} 
	}
	if(headSign==-1||tailSign==-1){
		proName = sqlString;
		sqlString = null;
	}else{
		proName = sqlString.substring(0, headSign);
		if(!innerParam.equals("")) {
			temps = innerParam.split(",");
			for(int i=0;i< temps.length; i++) {
				if(temps[i].trim().length() > 1 && (temps[i].indexOf(":") == -1 || temps[i].indexOf("'")!=-1)) {
					if(paramConstMap==null) {
						paramConstMap = new HashMap<Integer,String>();
					}
					paramConstMap.put(i+1,temps[i]);
				}
			}
			if(sqlString.length()> tailSign+1) {

				String paramsStr= sqlString.substring(headSign + 1, tailSign);
				String returnParamStr= sqlString.substring(tailSign + 1);
				sqlString = paramsStr+returnParamStr;
				paramNameFunc = true;
			}else {
				sqlString = innerParam;
			}
			sqls[1] = sqlString;
		}else {//存储过程不带参数的情况
			sqls[1] = null;
		}
	}
	sqls[0]=proName;
	return sqls;
}
/**
 * Splits a lower-cased call text into the procedure name and the argument text, with string
 * constants replaced by the placeholder staticParam. Each constant is recorded in paramConstMap by
 * its 1-based position. For functions, the piece after the last comma is cut off and appended to
 * the arguments, and paramNameFunc is set.
 */
private String[] splitProcSql(String sql) {
	String[] sqls=new String[2];
	String[] temps = null;
	String proName = null;
	int index = sql.indexOf(" ");
	String sqlString = sql.substring(index+1);
	int headSign = sqlString.indexOf("(");
	int tailSign = sqlString.indexOf(")");
	String innerParam = null;
	String funcParam=null;
	if(isFunction) {
		int funcParamIndex = sqlString.lastIndexOf(",");
		funcParam = sqlString.substring(funcParamIndex+1);
		sqlString = sqlString.substring(0, funcParamIndex);
		paramNameFunc = true;
	}
	// "p(?, 'a,b', ?)" gives the name p and the inner text "?, 'a,b', ?"; empty parentheses, or
	// none at all, leave the arguments null.
	if(headSign!=-1&&tailSign!=-1){
		if (tailSign > headSign +1){
			innerParam = sqlString.substring(headSign +1, tailSign).trim();
			proName = sqlString.substring(0, headSign);
		}else {//存储过程不带参数的情况
			proName = sqlString.substring(0, headSign);
		}
	}else {
		proName = sqlString;
	}
	sqls[0]=proName;
	innerParam = (innerParam == null) ? null : "".equals(innerParam) ? null : innerParam;
	if(funcParam != null) {
		if(innerParam != null) {
			innerParam = innerParam + "," +funcParam;
		}else {
			innerParam = funcParam;
		}
	}
	StringBuffer sb = new StringBuffer();
	if(innerParam != null) {
		List<String> list = new ArrayList<>();
		String paramStr = innerParam;
		// Quoted constants are cut out together with any commas and doubled '' escapes inside
		// them, so a later split on commas keeps them whole. "?, 'a,b', ?" becomes "?,
		// staticParam, ?" with the list ['a,b'].
		while(paramStr.contains("'")) {
			int start =0, end=0;
			StringBuffer staticStr = new StringBuffer("\'");
			start = paramStr.indexOf("\'");
			sb.append(paramStr,0,start);
			paramStr = paramStr.substring(start + 1);
			while (paramStr.contains("\'")) {
				int escapeCharacterIndex = paramStr.indexOf("\'");
				if(paramStr.length()-1 == escapeCharacterIndex) {//判断是否存在落单的'
					end = escapeCharacterIndex;
					staticStr.append(paramStr,0,end+1);
					paramStr = paramStr.substring(end+1);
					sb.append("staticParam");
					break;
				}else {
					char escapeCharacter = paramStr.charAt(escapeCharacterIndex+1);
					if("\'".equalsIgnoreCase(String.valueOf(escapeCharacter))) {//处理/存在转义字符''
						staticStr.append(paramStr,0,escapeCharacterIndex + 2);
						paramStr = paramStr.substring(escapeCharacterIndex + 2);
						continue;
					}else {
						end = escapeCharacterIndex;
						staticStr.append(paramStr,0,end+1);
						paramStr = paramStr.substring(end+1);
						sb.append("staticParam");
						break;
					}
				}
			}
			list.add(staticStr.toString());
		}
		sb.append(paramStr);
		temps = sb.toString().split(",");
		// 记录常量参数，字符串常量从list中按顺序取出
		int count = 0;
		// Blank entries and entries holding ':' or '?' markers are skipped, and every other entry
		// is a constant stored under its position. The example above records 2 -> 'a,b', with
		// constants taken from the list in order.
		for(int i=0;i< temps.length; i++) {
			if(temps[i].trim().isEmpty() || temps[i].contains(":") || temps[i].contains("?")) {
				continue;
			}else {
				if(paramConstMap==null) {
					paramConstMap = new HashMap<Integer,String>();
				}
				if(temps[i].contains("staticParam")) {
					paramConstMap.put(i+1, list.get(count));
					count++;
				}else {
					paramConstMap.put(i+1,temps[i]);
				}
			}
		}
	}
	sqls[1] = sb.toString();
	return sqls;
}

private String getProcNameByDriver(String sql) {
	String[] sqls = splitProcSql(sql);
	String proName = sqls[0];
	return proName;
}

/**
 * Returns one "?" per question mark in the argument text. When there is none, it returns the names
 * after ':' in order, so ":x, :y" gives [x, y]. It returns null when the text has neither marker.
 * For functions the last name, the return value, is moved to the front.
 */
private String[] getParamNameByDriver(String sql) {//存储过程专用方法
	String[] paramsName = null;
	String[] sqls = splitProcSql(sql);
	String paramString = sqls[1];
	if (null != paramString && !"".equalsIgnoreCase(paramString.trim())
			&& (paramString.indexOf("?") != -1 || paramString.indexOf(":") != -1)) {
		List<String> paramList = new LinkedList<String>();
		int paramNum = 0;
		int index = -1;
		while ((index = paramString.indexOf("?")) != -1) {
			paramNum ++;
			paramString = paramString.substring(index+1);
		}
		if(0 != paramNum) {
			paramsName = new String[paramNum];
			for (int i =0 ;i< paramNum;i++) {
				paramsName[i] = "?";
			}
		}else {
			while ((index = paramString.trim().indexOf(":")) != -1) {
				String colParam = null;
				int quoteIndex = 0;
				if((quoteIndex = paramString.indexOf(",")) != -1) {
					colParam = paramString.substring(0, quoteIndex);
					if(colParam.indexOf(":") != -1) {
						colParam = colParam.trim().substring(1).trim();
						paramList.add(colParam);
					}
					paramString = paramString.substring(quoteIndex + 1);
				}else {
					if(paramNameFunc) {
						paramList.add(0,paramString.trim().substring(1));
					}else {
						paramList.add(paramString.trim().substring(1));
					}
					paramString = "";
				}
			}
			String[] arr = new String[paramList.size()];
			paramsName = paramList.toArray(arr);
		}
	}

	return paramsName;
}


private boolean isDDLStr(String sql){
	boolean f = false;
	byte[] sBytes = sql.getBytes();
	f = compareDDLSql(sBytes, 0, null);
	return f;
}

private boolean compareDDLSql(byte[] strBytes, int index, byte[] comBytes){
	int i = index;
	byte[] bytes = comBytes;
	for(; i<strBytes.length; i++){
		if(bytes == null){
			int key = strBytes[i]&0XFF;
			bytes = Connection.wMap.get(key);
			if(bytes == null){return false;}
			compareDDLSql(strBytes,i++, bytes);
		} else {
			if(i >= bytes.length){ return true;}
			if(bytes[i] == strBytes[i]){ continue; }
			break;
		}
	}
	return false;
}


/**
 * 检测sql语句是否有参数需要输入
 */
protected boolean checkCallInParam() {
	boolean inParam = false;
	// 判断paramList中是否有IN参数，非Function时第一个参数也视为需要输入
	for (int i = 0; i < paramCount; i++) {
		// So call p(?) always qualifies, while a function whose parameters are all OUT does not.
		if (paramList.getParaminoutType(i)==1 || (i == 0 && !isFunction)) {
			inParam = true;
			break;
		}
	}
	return inParam;
}



/**
 * 检测Function除返回值外是否有OUT参数
 */
protected boolean checkCallOutParam() {
	boolean outParam = false;
	// 判断paramList中除第一个外是否有OUT参数
	for (int i = 0; i < paramCount; i++) {
		if (paramList.getParaminoutType(i)==2 && i!=0 && isFunction) { //且不是第一个要注册的Function函数值时
			outParam = true;
			break;
		}
	}
	return outParam;
}

/**
 * 检测指定参数是否为已注册的Function返回值
 */
protected boolean checkCallOutParam(int i) {
	boolean inParam = false;
	// True only for slot 0 of a function whose return value has been registered; getExecParamStr
	// leaves that slot out of the argument list.
	inParam = i == 0 &&isFunction && paramList.getParamIsRegist(i) ; 
	return inParam;
}

/**
 * Builds the execute text from originalSql. With named parameters in colMap, or when no parameter
 * text was collected, it appends getExecParamStr's list; otherwise it appends the collected
 * paramAllStrs closed with ')'. For example, "execute p" with two positional parameters gives
 * "execute p(?,?)".
 */
protected String getExecuteStr(String inSql) {
	String execsql = null;
	if (colMap.size() > 0) {
		String sqlProc = originalSql;
		StringBuffer paramSb = getExecParamStr();
		execsql = sqlProc + paramSb.toString();
	} else if(paramAllStrs!=null && paramAllStrs.length() != 0) {
		execsql = originalSql + paramAllStrs.append(")").toString();
	}else {
		StringBuffer paramSb = getExecParamStr();
		execsql = originalSql + paramSb.toString();
	}
	return execsql;
}

/**
 * 拼接存储过程的参数串，已注册的Function返回值不拼入
 * @return
 */
private StringBuffer getExecParamStr() {
	StringBuffer paramSb = new StringBuffer();
	int execCount = paramCount;
	boolean firstStr = true,needComma = true;
	String pconst = null;
	// With constants the list covers paramCount plus the number of constants, placing each
	// constant at its recorded position; paramCount 2 with {2='a,b'} gives "(?,'a,b',?)".
	if(paramConstMap != null) {//由于存储过程带有常数情况，需要补充相应常数到sql语句中
		boolean isFirstParam = true;
		execCount =paramCount + paramConstMap.size();
		for(int i = 1; i <= execCount; i++) { // 如果有直接为常数的行
			if (!firstStr) {
				if(!needComma) {
					needComma = true;
				}else {
					paramSb.append(",");
				}
				
			} else {
				paramSb.append("(");
				firstStr = false;
			}
			if((pconst = paramConstMap.get(i)) != null) {
				paramSb.append(pconst);
			}else {
				if(isFirstParam) {
					isFirstParam = false;
					// A registered function return value in the first marker slot is skipped, and
					// needComma=false stops the next entry from adding a comma.
					if(checkCallOutParam(0)) {
						needComma = false;
						continue;
					}
				}
				paramSb.append("?");
			}
		}
	}else {
		// Without constants a registered function return value is also left out, so a function
		// with 2 parameters and a registered return gives "(?)".
		for (int i = 0; i < paramCount; i++) {
			// 已注册的Function返回值不拼接
			if (!checkCallOutParam(i)) {
				if (!firstStr) {
					paramSb.append(",");
				} else {
					paramSb.append("(");
					firstStr = false;
				}
				paramSb.append("?");
			}
		}
	}

	paramSb.append(")");
	return paramSb;

}

/**
 * Either count above 32767, such as 40000 batch rows, is rejected with E51033.
 */
protected void checkBCountAndPCount(int bCount, int pCount) throws SQLException {
	if(bCount>32767||pCount>32767) {
		throw Error.createSQLException("[E51033]PrepareStatement:批处理条数或参数个数超出允许范围", 
				ReplaceEnum.excStr.getReplaceStr()+51033, 51033);
	}
}

/**
 * 计算Sql语句的字节长度
 * @param sql
 */
protected void checkSqlLen(String sql){
	int bufferLength = 0;
	try {
		byte[] sqlByte = sql.getBytes(charset);
		bufferLength = sqlByte.length;
	} catch (UnsupportedEncodingException e3) {
		e3.printStackTrace();
	}
};

}
