/*
 * Implements java.sql.Statement over a request/reply protocol in which each reply is a series of
 * tag bytes with payloads, read through the connection's io object. The query, update, batch,
 * prepare and LOB paths work the same way. Under the connection-wide mutex they wait until the io
 * lock flag is clear, then set it and send the command. They then read tags until byte 75 ends the
 * reply (or 60 in firstResultSet), which clears the flag again. firstResultSet reads the first
 * reply and keeps up to resultsetFirstSize rows itself. If more data follows, it starts a thread
 * running recvMoreResult, which adds the remaining rows, later result sets and update counts to
 * resultSetList. The stmIsOver flag stays false while that reading is pending, and getMoreResults,
 * getWarnings, close and executeUpdate wait for it before using shared results. prepare, lobResult
 * and rsRowData are separate readers for prepared statements, LOB reads and cursor fetches.
 */
package com.pelvovex.cloudjdbc;

import com.pelvovex.common.ReplaceEnum;
import com.pelvovex.common.SQLCommon;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.sql.BatchUpdateException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Statement implements java.sql.Statement {

	/**
	 * Last SQL text sent or prepared by this statement; it appears in log lines and in every
	 * result set built here.
	 */
	String sql;
	protected Connection connection = null;
	/**
	 * Hex form of the connection's hash code. It is prefixed to stId and curId to form the
	 * server-side statement and cursor names used in the prepare, declare, open and deallocate
	 * commands.
	 */
	protected String conObjName = "";
	private String catalog = null;
	/**
	 * Results after the first one: result sets and update counts added by firstResultSet and the
	 * background receiver, and taken out in order by getMoreResults. clearResource sets it to
	 * null.
	 */
	private ResultSetList resultSetList = new ResultSetList(new Vector());
	/**
	 * Every result set returned by executeQuery and executeLob, so that closeAllOpenResultSet can
	 * close them together when the statement closes.
	 */
	ResultSetList allOpenRsultSet = new ResultSetList(new Vector());
	ResultSet resultSet = null;
	protected boolean isClosed = false;
	protected boolean isOutP = false;
    /**
     * Exception caught by the background receiving thread. getMoreResults rethrows it when no
     * further result set remains, and resumeSendType clears it before each new command.
     */
    SQLException recvErr = null;

	/**
	 * Receive mode. 1 makes firstResultSet return after one row and makes getMoreResults refuse to
	 * run. 2, together with a server cursor, sends executeQuery through declare/open cursor
	 * commands. Any nonzero value on an already prepared statement forces forward-only results in
	 * setRecv_mode.
	 */
	int recv_mode = 0;
	boolean recv_type = false;
	SQLException moreExc = null;
	protected boolean isPoolable = false;
	boolean needFirceQuite = false;

	byte firstByte;
	private int resultSetType = java.sql.ResultSet.TYPE_SCROLL_INSENSITIVE;
	/**
	 * Defaults to FETCH_REVERSE; setRecv_mode switches it to FETCH_FORWARD for prepared statements
	 * in a nonzero receive mode.
	 */
	protected int resultDirection = java.sql.ResultSet.FETCH_REVERSE;

	private int resultSetConcurrency = java.sql.ResultSet.CONCUR_READ_ONLY;
	private int resultSetHoldability = java.sql.ResultSet.HOLD_CURSORS_OVER_COMMIT;
	private int maxFieldSize = ConnectionIO.getMaxBuf();
	private int maxRowsCount = 0;
	private int maxLobSize = 0;
	protected int updateCount = -1;
	/**
	 * False from resumeSendType until the ending byte of the reply has been consumed, possibly on
	 * the background thread. It is volatile so polling loops in other threads see the change. It
	 * is also set to true early when the connection is interrupted.
	 */
	protected volatile boolean stmIsOver = true;
	/**
	 * Ids from the io generators, appended to conObjName for the prepared-statement name (stId)
	 * and the cursor name (curId).
	 */
	protected long stId = 0;
	protected long curId = 0;
	/**
	 * Set by prepare to "execute " plus the procedure name when a call uses ? placeholders.
	 * execute and executeUpdate append the bracketed placeholder list to it before sending.
	 */
	String originalSql = null;
	// call procedure方式执行时,procedureName(col=??);时map存储 col=??以及index下标
	protected HashMap<String, Integer> colMap = new HashMap<String, Integer>();
	/**
	 * Encoded parameter values. When non-null they are sent with sendCommand and the field is
	 * cleared right after, so each payload goes out once.
	 */
	protected byte[] paramBytes = null;
	protected int paramCount = 0;
	protected ParamList paramList = null;
	protected boolean isPrepared = false;
	protected boolean isExeBatch = false;
	/**
	 * Count from a byte 68 or 85 reply when a batch runs on a server that supports it. It is
	 * stored here instead of updateCount and is not recorded in sqlsEffectCountVector.
	 */
	protected int serverBatchCount = 0;
	protected int batchCount = 0;
	/**
	 * addBatch appends each statement followed by ';', and executeBatch sends the whole text as
	 * one command.
	 */
	private StringBuffer batchString;
	/**
	 * Column descriptions of the most recent result set read by this statement; preFields below
	 * holds those returned by prepare.
	 */
	Field fields[] = null;
	Field preFields[] = null;
	protected boolean isReturnCount = false;
	/**
	 * Generated-key state. 1 means keys were requested for an insert, update or delete and the key
	 * columns were found. -1 means not applicable, and 0 means none of the generated-key methods
	 * has run yet. getGeneratedKeys only queries the table when it is 1.
	 */
	protected int generateKey;
	protected String tableName = null;
	protected String schemaName = null;
	protected boolean isCallable = false;
	protected boolean isCallProc = false;
	protected boolean isBuildingMap = false;
	protected Map paramNameToIndex = null;
	protected int queryTime = 0;
	protected int fetchSize = 0;
	protected int cursorFirstCount = 10;
	protected boolean cursorFirstOver = false;
	/**
	 * Number of rows firstResultSet reads itself before leaving the rest to the background thread.
	 * recvMoreResult starts its own row counter at this value, so maxRowsCount applies across
	 * both.
	 */
	int resultsetFirstSize =  2000;
	protected int maxSize = 0;
	/**
	 * Generated-key column names, split from all_serial at commas by partition_serial; null when
	 * the lookup found none.
	 */
	private String serial[] = null;
	private String all_serial = null;
	boolean isStreamExecute = false;
	boolean no_Upper_Lower = true;
	protected SQLWarning stmWarning = new SQLWarning();
	/**
	 * Rowid strings from byte 73 replies, keyed by insert order starting at 1; InsertNum is the
	 * next key. resumeRowid resets both after each send.
	 */
	Hashtable<Integer,String> backRowids = new Hashtable();
	int InsertNum = 1;
	protected boolean sqlQuery = false;
	/**
	 * Set by prepare when the prepare reply describes result columns.
	 */
	protected boolean isQuery = false;
	/**
	 * When set, firstResultSet keeps the current results and reuses row storage, and executeQuery
	 * skips the server-cursor path and does not track the result for closing.
	 */
	protected boolean isFetchSql = false;
	Connection lobConn = null;
	Statement lobStm = null;
	/**
	 * One entry per reported effect of the last command: a two-element vector holding the state
	 * letter as a string and its value. It is filled by setSQLExecuteMG and cleared at the start
	 * of firstResultSet.
	 */
	Vector<Vector<Object>> sqlsEffectCountVector = new Vector<Vector<Object>>();
	Vector<Object> sqlEffectVector;
	boolean isServerCursor;
	/**
	 * Set while firstResultSet fetches a ref-cursor out parameter; while it is set, firstResultSet
	 * does not reset the earlier results.
	 */
	boolean isFecthRefCursor = false;
	/**
	 * Row storage of the first result set. It is reused by clearing when the previous result set
	 * is closed or a fetch is running. Otherwise it is replaced with a new vector, so a result set
	 * still open keeps its rows.
	 */
	Vector arrayList = new Vector();
	/**
	 * Last item getMoreResults took from resultSetList, or -1 once the list was used up;
	 * getUpdateCount returns it when it is not a result set.
	 */
	Object nextObject = null;
	/**
	 * When true, close() also closes the current and all tracked result sets, and clearResource
	 * drops the row storage.
	 */
	boolean closeResultSet = false;
	
	//filter备份
	String noSendPreSqlwhere;
	/**
	 * Text before, and text starting at, the limit keyword of a prepared SQL when limit filtering
	 * is on. whereParamCount and limitParamCount count the ? markers on each side.
	 */
	String noSendPreSqlLimit;
	int whereParamCount;
	int limitParamCount;
	
	//日志记录保存
	StringBuffer recvOrderStrBuf=new StringBuffer();
	/**
	 * Debug-only traces. Tag bytes and values read during a reply are appended here, separated by
	 * commas, then written to the log and cleared when the reply ends.
	 */
	StringBuffer paramRecvStrBuf=new StringBuffer();
	
	// 高版本使用executeBatch的最低版本号
	// 高于行版本的使用批量更新
	protected int batchMajorVersion = 11;
	/**
	 * Minimum server version; serverSupportBatch compares major and minor separately against these
	 * values.
	 */
	protected int batchMinorVersion = 0;
	// 是否使用executeBatch
	private int isDoSuppotBatch = 0;
	
	/**
	 * Placeholder text for a procedure call. resumeRowid replaces it with an empty buffer after
	 * every send. When it is non-empty, execute and executeUpdate append it and ')' to
	 * originalSql.
	 */
	protected StringBuffer paramAllStrs;
	protected int paramNameIndex;

	/**
	 * Leaves connection null, while checkClosed and every execute path dereference it.
	 */
	public Statement() {

	}

	/**
	 * Binds the statement to an open connection and registers it there; closeRS decides whether
	 * close() also closes result sets.
	 */
	Statement(Connection connection, String catalog, boolean closeRS)
			throws SQLException {
		// A null or closed connection is refused with E50020, which reports the connection's
		// closeTime when there is one.
		if ((connection == null) || connection.isClosed()) {
			throw Error.createSQLException(
					"[E50020]\u8fde\u63a5\u5df2\u5173\u95ed    create Statement: repeat time "
							+ (connection == null ? null : connection.closeTime),
					ReplaceEnum.excStr.getReplaceStr() + 50020, 50020);
		}
		this.connection = connection;
		this.catalog = catalog;
		 this.isReturnCount = false;
		int i = 0;
		this.generateKey = i;
		this.conObjName = Integer.toHexString(this.connection.hashCode());
		this.connection.registerStatement(this);
	
		// When the connection's catalog-caps value is 20 it is reset to 0. In debug mode the
		// session id is also fetched, by running a query on this new statement.
		if (this.connection.getCata_Caps() == 20) {
			int caps = 0;
			this.connection.setCata_caps(caps);
			if (Command.debug) {
				this.connection.io.sessionId = select_sessionid();
			}
		}
		this.batchString = new StringBuffer();
		closeResultSet = closeRS;
		// The initial fetch size comes from the connection's cursorFetchSize.
		this.fetchSize = connection.cursorFetchSize;
	}

	/**
	 * Prepares SQL in one of four ways, chosen by its text and the connection settings, and
	 * returns true whenever it does not throw. Only the last way sends anything: a prepare command
	 * whose reply fills paramList and preFields and sets isPrepared.
	 */
	boolean prepare(String preSql) throws SQLException {

		checkClosed();
		checkSQLNull(preSql);
		this.sql = preSql;
		SQLException pre_err = null;
		boolean isReady = false;
		String preSqlClone = preSql.toLowerCase();
		int index = 0;
		// Limit-filter branch. isLimitParamSql gives the position of the first case-sensitive
		// "limit" followed by ?, and the SQL is split one character before it. For "select * from
		// t where a=? limit ?" the split is at 25, so whereParamCount becomes 1, limitParamCount 1
		// and paramCount 2. Nothing is sent and isPrepared stays false.
		if (((index = isLimitParamSql(preSql)) != -1) &&connection.isFilterLimitForPrepared) {
			index--;
			noSendPreSqlwhere = preSql.substring(0,index);
			noSendPreSqlLimit = preSql.substring(index + 1);
			// sqlLimit starts at the split point itself, one character earlier than
			// noSendPreSqlLimit. Both counters are increased from their current values, and only
			// clearResource resets them to 0.
			String sqlWhere = preSqlClone.substring(0,index);
			String sqlLimit = preSqlClone.substring(index);
			//where后参数个数
			while((index=sqlWhere.indexOf("?")) != -1) {
				whereParamCount++;
				sqlWhere = sqlWhere.substring(index+1);
			}
			//limit后参数个数
			while((index=sqlLimit.indexOf("?")) != -1) {
				limitParamCount++;
				sqlLimit = sqlLimit.substring(index+1);
			}
			paramCount = whereParamCount + limitParamCount;
			paramList = new ParamList(paramCount);
		} else if(preSqlClone.startsWith("exec") || preSqlClone.startsWith("call")) {
		// Procedure branch for SQL starting with exec or call. Names come from the lowercased
		// text, so the keys in colMap are lowercase. Named parameters map to 1-based positions in
		// colMap, while ? placeholders set originalSql instead. For "call p(?,?)", paramCount is 2
		// and originalSql is "execute p".
		String procName = getProcName(preSqlClone);
		String params[] = getProcParamsName(preSqlClone);
		paramCount = 0;
		if (params != null) {
				paramCount = params.length;
				if (params[0] == null || !params[0].equals("?")) {
					int paramIndex = 1;
				for (; paramIndex <= paramCount; paramIndex++) {
					colMap.put(params[paramIndex - 1], paramIndex);
				}
			} else {
				originalSql = "execute " + procName;
			}
		}
		// Only a call with at least one parameter is marked isCallProc, which makes execute and
		// executeUpdate rewrite the SQL.
		if (paramCount != 0) {
			isCallProc = true;
			this.paramList = new ParamList(paramCount);
			this.paramNameToIndex = new HashMap(paramCount);
		}
		} else if(connection.ddlPrepare && isDDLStr(preSqlClone)){
			// With ddlPrepare on, SQL recognised by isDDLStr is not prepared on the server.
			isPrepared = false;
		} else {
			// Server prepare: wait under the shared mutex until the io lock flag is free, take it,
			// and send the prepare command named conObjName+stId.
			while (!isReady) {
				synchronized (getMutex()) {
					if (!(this.connection.io.isBLocked())) {
						this.connection.io.setBLocked(true);
						isReady = true;
						isQuery = false;
						this.stId = this.connection.io.getStIdGen();
						MessageFormat messageFormat = new MessageFormat(SQLCommon.getProperties().getProperty("Statement.prepare"));
						String[] preObj= new String[]{String.valueOf(conObjName) + String.valueOf(stId), preSql}; 
						String sql = messageFormat.format(preObj);
							this.connection.io.sendCommand0(sql);
						byte bt;
						int num;
						while (true) {
							bt = this.connection.io.readByte();
							addParamOrderStringBuffer(bt);
							if (Command.debug
									&& (Command.debugLevel.equals("ALL") || Command.debugLevel
											.indexOf("serverPara") != -1)) {
								connection.io.lw.write(connection.io.sessionId,
										sql + " 预处理  : " + bt,
										LogWriter.CmdState.serverPara);
							}
							// Reply handling. 36 carries parameter descriptions, and 65 carries
							// column descriptions, possibly followed by a 36. 69/70 is an error
							// kept until the end, and 77/87 a warning. 75 ends the reply. Any
							// other byte throws E51010.
							switch (bt) {
							case 36:
								readParameters();
								continue;
							case 65:
								num = this.connection.io.readInt();

								addParamOrderStringBuffer(num);

								// A count of 0 leaves preFields unchanged; isQuery is set either
								// way.
								if (num != 0) {
									this.preFields = readFieldsInfo(num);
								}
								this.isQuery = true;
								bt = this.connection.io.readByte();
								// A parameter block may follow the columns; any other byte is
								// pushed back for the next pass.
								if (bt != 36) {
									this.connection.io.backByte(bt);
								} else {
									addParamOrderStringBuffer(bt);
									readParameters();
								}
								continue;
							case 69:
							case 70:
								String err_str = this.connection.io.readStr();
								int err_code = getErr_Code(err_str);

								pre_err = Error.createSQLException(err_str,
										ReplaceEnum.excStr.getReplaceStr() + err_code, err_code);

								addParamOrderStringBuffer(err_str);
								if (Command.debug
										&& (Command.debugLevel.equals("ALL") || Command.debugLevel
												.indexOf("endEF") != -1)
										&& err_str.length() > 1) {
									connection.io
											.lw
											.write(connection.io.sessionId,
													this.sql + "," + err_str,
													LogWriter.CmdState.endEF);
								}
								continue;
							case 75:
								// The lock is released before pre_err is thrown, so other
								// statements on this connection can continue after a failed
								// prepare.
								this.connection.io.setBLocked(false);

								if (Command.debug) {
									if (Command.debugLevel.equals("ALL")
											|| Command.debugLevel
													.indexOf("endK") != -1) {
										this.connection.io.lw.write(
												this.connection.io.sessionId,
												preSql,
												LogWriter.CmdState.endK,
												System.currentTimeMillis()
														- this.connection.io.serverStartT);
									}

									Command.logBlockedState(this.connection.io,
											"RK    " + preSql,
											this.connection.io.isBLocked());
									Command.logParamRecv(this.connection.io,
											paramRecvStrBuf.toString()+this.sql);
									paramRecvStrBuf.delete(0, paramRecvStrBuf.length());
								}

								if (pre_err != null) {
									throw pre_err;
								}

								if (Command.debug
										&& (Command.debugLevel.equals("ALL") || Command.debugLevel
												.indexOf("beginPre") != -1)) {
									connection.io.lw.write(connection.io.sessionId,
											"prepare : " + sql + " | readbytes :"
													+ bt, LogWriter.CmdState.beginPre);
								}
								break;
							case 77:
							case 87:
								String msg = this.connection.io.readStr();

								this.setStmWarning(msg);
								this.setSQLExecuteMG(msg, 'M');
								addParamOrderStringBuffer(msg);
								if (Command.debug
										&& (Command.debugLevel.equals("ALL") || Command.debugLevel
												.indexOf("endWM") != -1)) {
									connection.io.lw.write(connection.io.sessionId,
											preSql + "," + msg,
											LogWriter.CmdState.endWM);
								}
								continue;
							default:
								throw Error.createSQLException(
										"[51010]\u975e\u6cd5\u7684PREPARE\u8bed\u53e5",
										ReplaceEnum.excStr.getReplaceStr() + 51010,
										51010);
							}
							// The break inside case 75 only leaves the switch; this one leaves the
							// read loop. Every other case uses continue and never gets here.
							break;
						}
					} else {
						// Another statement holds the lock: fail if this statement or the
						// connection closed meanwhile, otherwise sleep 100 ms and retry.
						checkClosed();
						
						if (Command.debug) {
							Command.logBlockedState(this.connection.io, preSql,
									this.connection.io.isBLocked());
						}
						try {
							Thread.sleep(100L);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			}
			this.isPrepared = true;
		}
		// All branches end here: rowids from earlier runs are discarded and the statement is
		// registered with the connection again.
		backRowids.clear();
		InsertNum = 1;
		this.connection.registerStatement(this);
		return true;

		
	}
	
	// 预处理返回参数信息
	private boolean readParameters() throws SQLException {
			// Reads a parameter block into a fresh ParamList that replaces any earlier one. It
			// holds a count, then per parameter a name, a zero-based ordinal (stored 1-based), a
			// type and a packed precision/scale. For callable statements the names are also mapped
			// to positions, and the map is created only once. It sets paramCount and returns true
			// whenever it does not throw.
			int num = this.connection.io.readInt();
			addParamOrderStringBuffer(num);
			this.paramList = new ParamList(num);
			if (this.isCallable) {
				if (!this.isBuildingMap) {
					this.paramNameToIndex = new HashMap(num);
					this.isBuildingMap = true;
				}
			}
			for (int i = 0; i < num; i++) {
				StringBuffer paramStr=new StringBuffer();
				paramStr.append("\"");
				String para_name = this.connection.io.readStr().trim();
				
				paramStr.append(para_name).append("|");
				if (this.isCallable) {
					if (this.paramNameToIndex != null) {
						setIndexMaping(para_name, i + 1);
					}
				}

				int iOrdinal = this.connection.io.readInt() + 1;
				paramStr.append(iOrdinal).append("|");
				int rh_type = this.connection.io.readInt();
				paramStr.append(rh_type).append("|");
				int dwFlags = 0;

				int precScale = this.connection.io.readInt();
				paramStr.append(precScale).append("\"");
				int scale;
				int prec;
				// Type 7 packs precision in the high 16 bits and scale in the low 16; other types
				// carry precision only. For 0x000A0002, precision is 10 and scale is 2.
				if (rh_type == 7) {
					scale = precScale & 0xFFFF;
					prec = precScale >> 16;
				}else {
					scale = 0;
					prec = precScale;
				}
				this.paramList.setParamInfo(i, para_name, iOrdinal, rh_type,
						prec, scale, dwFlags);
				addParamOrderStringBuffer(paramStr.toString());
				paramStr = null;
				if (Command.debug
						&& (Command.debugLevel.equals("ALL") || Command.debugLevel
								.indexOf("serverPara") != -1)) {
					connection.io.lw.write(connection.io.sessionId,
							"参数  : " + iOrdinal + " | name " + para_name
									+ " | type "
									+ TypesUtil.getRedhorseTypeName(rh_type),
							LogWriter.CmdState.serverPara);
				}
			}
			this.paramCount = num;
			return true;
	}

	/**
	 * Stores the position under the name as read, in lowercase and in uppercase. Lookups by any of
	 * those three spellings find it, but other mixed-case spellings do not. Does nothing until
	 * paramNameToIndex exists.
	 */
	protected void setIndexMaping(String param, int listcount)
			throws SQLException {
		if (this.paramNameToIndex != null) {
			Integer index = new Integer(listcount);
			this.paramNameToIndex.put(param, index);
			this.paramNameToIndex.put(param.toLowerCase(), index);
			this.paramNameToIndex.put(param.toUpperCase(), index);
		}
	}

	/**
	 * Closes the queued results, if there are any, passing the flag on to ResultSetList.close.
	 */
	void closeCurrSQLResults(boolean rsVectorToNull) throws SQLException {
		if ((resultSetList == null) || (resultSetList.size() == 0)) {
			return;
		}
		resultSetList.close(rsVectorToNull  );
	}

	/**
	 * Waits in 10 ms steps while a reply is still being read and the connection state is 0, so the
	 * background thread has stopped adding to the lists before both are closed.
	 */
	void closeAllOpenResultSet() throws SQLException {
		while (!this.stmIsOver && (this.connection.io.getConnState() == 0)) {
			try {
				Thread.sleep(10L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		if ((this.resultSetList != null) && (this.resultSetList.size() != 0)) {
			this.resultSetList.close(true);
		}
		if ((this.allOpenRsultSet != null) && (this.allOpenRsultSet.size() != 0))
			this.allOpenRsultSet.close(true);
	}

	/**
	 * Checks the connection first, so a closed connection reports its own error before E50060 can
	 * be raised.
	 */
	void checkClosed() throws SQLException {
		this.connection.checkOpen();
		if (isClosed()) {
			throw Error.createSQLException(
					"[E50060]\u64cd\u4f5c\u5bf9\u8c61Statement\u5df2\u5173\u95ed",
					ReplaceEnum.excStr.getReplaceStr() + 50060, 50060);
		}
	}

	void setResultSetType(int typeFlag) {
		this.resultSetType = typeFlag;
	}

	void setResultSetConcurrency(int concurrencyFlag) {
		this.resultSetConcurrency = concurrencyFlag;
	}

	void setResultSetHoldability(int holdabilityFlag) {
		this.resultSetHoldability = holdabilityFlag;
	}

	void setResultSetList(ResultSetList resultSetList) {
		this.resultSetList = resultSetList;
	}

	/**
	 * Reads fieldsCount column descriptions: name length and bytes, type id, packed
	 * precision/scale and a flag. Names are decoded with the connection's charset, or GBK when
	 * none is set, and type id 1 is stored as 30. An IOException raised inside the loop ends in
	 * E50061 instead of a return.
	 */
	Field[] readFieldsInfo(int fieldsCount) throws SQLException {
		Field[] fields = new Field[fieldsCount];
		byte[] b1;
		String fieldTotalName = null;
		try {
			for (int i = 0; i < fieldsCount; i++) {
				int fieldNameLength = this.connection.io.readInt();
				b1 = this.connection.io.readBytes(fieldNameLength);
				if (this.connection.getCharSet() != null) {
					fieldTotalName = new String(b1, this.connection.getCharSet());
				} else {
					fieldTotalName = new String(b1, "GBK");
				}

				int fieldTypeID = this.connection.io.readInt();
				if (fieldTypeID == 1) {
					fieldTypeID = 30;
				}

				int fieldPrecisionScale = this.connection.io.readInt();
				int fieldFlag = this.connection.io.readInt();
				fields[i] = new Field(fieldTotalName, fieldTypeID, fieldPrecisionScale,
						fieldFlag, this.connection.getCatalog());
			}

			return fields;
		} catch (IOException e) {
		}
		throw Error.createSQLException(
				"[E50061]Can't get the result from the server."
						, ReplaceEnum.excStr.getReplaceStr() + 50061,
				50061);
	}

	/**
	 * Runs on the background thread started by firstResultSet and holds the shared mutex
	 * throughout. It can therefore only start once the executing method leaves its synchronized
	 * block or waits on the mutex. It first finishes the rows of cRs, then reads later replies
	 * until the ending byte. Errors go into sb, the same buffer firstResultSet used.
	 */
	void recvMoreResult(Statement st, ResultSet cRs, StringBuffer sb)
			throws SQLException {
		ResultSet res = cRs;

		StringBuffer errBuffer = sb;
		int fieldsCount = 0;
		int rsCounts = 0;
		int n_byte = 0;
		byte[][] row = null;
		int j = 0;
		int type_id = 0;
		int d_len = 0;
		int resSize = resultsetFirstSize;
		byte bt = 0;
		SQLException e = null;
		int no;
		String str;

		int moreAtimes = 0;

		synchronized (getMutex()) {
			
			addOrderStringBuffer("已经接收记录数： " + res.rowCount);
			if (res != null) {
				addOrderStringBuffer("启动线程res isOver: "
						+ res.isRsIsOver());
				while (true) {
					// A nonzero connection state means the connection was interrupted. Mark both
					// the statement and the result set finished and release the lock, so waiting
					// loops stop polling.
					if (this.connection.io.getConnState() != 0) {
						st.setStmIsOver(true);
						res.setRsIsOver(true);
						addOrderStringBuffer("more1 res isOver:"+res.isRsIsOver());
						this.connection.io.setBLocked(false);
						if (Command.debug) {
							Command.logBlockedState(this.connection.io,
									"recvMoreResult(): Connection is iterrupted. "
											+ this.sql,
									this.connection.io.isBLocked());
							Command.logStmOverState(this.connection.io,
									"recvMoreResult(): Connection is iterrupted. "
											+ this.sql, st.stmIsOver);
							Command.logStmOverState(this.connection.io,
									"recvMoreResult(): Connection is iterrupted. "
											+ this.sql, res.isRsIsOver());
						}
						return;
					}
					bt = this.connection.io.readByte();
					
					// Phase one. Byte 82 is another row, 69/70 adds an error and 77/87 a warning.
					// 75 is pushed back so the second loop sees it, and any other byte is also
					// pushed back and ends the phase.
					if (bt != 82) {
						if ((bt != 69) && (bt != 70)) {
							if ((bt != 87) && (bt != 77)) {
								if (bt != 75) {
									this.connection.io.backByte(bt);
									addOrderStringBuffer("recv more 异常退出：  "
											+ bt);
									if (res != null) {
										res.setRsIsOver(true);
									}
									break;
								}
								this.connection.io.backByte(bt);
								this.setSQLExecuteMG(res.getRowCount(), 'S');
								if (res != null) {
									res.setRsIsOver(true);
									addOrderStringBuffer("more recvbyte"+bt+" res isOver:"+res.isRsIsOver());
								}
								if (Command.debug) {
									Command.logRsOverState(this.connection.io,
											"第一个结果集接收完毕. "
													+ this.sql,
											res.isRsIsOver());
								}
							} else{
								String msg;
								msg = this.connection.io.readStr();
								
								this
										.setStmWarning(msg);
								this.setSQLExecuteMG(msg, 'M');
								if (Command.debug
										&& (Command.debugLevel.equals("ALL") || Command.debugLevel
												.indexOf("endWM") != -1)) {
									connection.io.lw.write(
											connection.io.sessionId,
											sql + "," + msg,
											LogWriter.CmdState.endWM);
								}
								addOrderStringBuffer(bt);
								continue;
							}
							break;
						} else
						
						{
							// The error buffer starts with capacity 0, so capacity 0 means no
							// error text yet. The first error becomes an exception with its parsed
							// code. Each later one is appended after a line break and clears that
							// exception, so the combined text is thrown instead.
							if (errBuffer.capacity() == 0) {
								str = this.connection.io.readStr();
								
								errBuffer.append(str);
								int err_code = getErr_Code(str);
								e = Error.createSQLException(str, ReplaceEnum.excStr.getReplaceStr()
										+ err_code, err_code);
							} else {
								errBuffer.append("\r\n")
										.append(this.connection.io.readStr());
								e = null;
							}
							addOrderStringBuffer(bt);
						}
					}else{
						
						if(moreAtimes == 0) 
						{
							addOrderStringBuffer(bt);
							moreAtimes = 1;
						}else{
							moreAtimes++;
						}
					
						
						// Rows are stored only while res has field descriptions; otherwise only a
						// debug note is made.
						if (res.fields != null) {
							row = new byte[res.fields.length][];

							for (j = 0; j < res.fields.length; j++) {
								int rowLength = this.connection.io.readInt();
								if (rowLength > 0) {
									Field ff = this.fields[j];
									if (ff.getFiledFlag()) {
										if (!ff.isBigObject_FetchDirect()) {
											this.connection.io.is_Object = true;
										}
									}
									row[j] = this.connection.io
											.readBytes(rowLength);
								} else {
									row[j] = null;
								}
							}
							// resSize starts at resultsetFirstSize, so maxRowsCount also counts
							// rows already stored by firstResultSet. With 2000 first rows and
							// maxRowsCount 2500, 500 more are added and later rows are read and
							// dropped.
							if ((this.maxRowsCount == 0)
									|| (resSize < this.maxRowsCount)) {
								res.addRow(row);
								res.addRowCount();
								resSize++;
							}
						}else{
							addOrderStringBuffer("||  res.fields == null  ||res.isClosed: "+res.isClosed()+"  st.isClosed:  "+st.isClosed());
						}
					}
				}
			}
			rsCounts = 1;


			// Phase two: reads later replies until stmIsOver is set, either by the ending byte
			// below or by this loop's interruption check.
			while (true) {
				if (st.isStmIsOver()) {
					return;
				}
				bt = this.connection.io.readByte();
				addOrderStringBuffer(bt);
				switch (bt) {
				// A further result set. All its rows are read here into a new vector, and the
				// result set is queued in resultSetList when a non-row byte arrives.
				case 65:
					this.sqlQuery = true;
				  moreAtimes =0;
				  rsCounts++;
					fieldsCount = this.connection.io.readInt();
					// A field count above 100000 is only logged in debug mode; reading carries on.
					if (fieldsCount > 100000) {
						if ((Command.debug)
								&& ((Command.debugLevel.equals("ALL")) || (Command.debugLevel
										.indexOf("violateProtocol") != -1))) {
							this.connection.io.lw
									.write(
											this.connection.io.sessionId,
											new Date()
													+ "     "
													+ "more A 违反协议: "
													+ this.recvOrderStrBuf.toString()
													+ "     "
													+ this.sql
													+ ", res isOver: "
													+ res.isRsIsOver()
													+ ",  res isClosed "
													+ res.isClosed()
													+ ", io blocked: "
													+ this.connection.io
															.isBLocked()
													+ ", ConnState is: "
													+ this.connection.io
															.getConnState()
													+ ", recv count: "
													+ res.rowCount
													+ "超过了：  "
													+ moreAtimes,
											LogWriter.CmdState.violateProtocol);
						}
					}
					Field[] moreFields = st.readFieldsInfo(fieldsCount);
					row = (byte[][]) null;
					int rowCount = 0;
					Vector moreVector = new Vector();
					RowData rowData = new RowData(moreVector);
					ResultSet moreResultSet = new ResultSet(this.connection,
							st, st.catalog, moreFields, rowData, this.sql);
					
					while (true) {
						if (this.connection.io.getConnState() != 0) {
							st.setStmIsOver(true);
							res.setRsIsOver(true);
							addOrderStringBuffer("more2 res isOver:"+res.isRsIsOver());
							this.connection.io.setBLocked(false);
							if (Command.debug) {
								Command.logBlockedState(this.connection.io,
										"recvMoreResult(): Connection is iterrupted. "
												+ this.sql,
										this.connection.io.isBLocked());
								Command.logStmOverState(this.connection.io,
										"recvMoreResult(): Connection is iterrupted. "
												+ this.sql, st.isStmIsOver());
								Command.logStmOverState(this.connection.io,
										"recvMoreResult(): Connection is iterrupted. "
												+ this.sql, res.isRsIsOver());
							}
							return;
						}
						bt = this.connection.io.readByte();
						if (bt != 82) {
							if ((bt != 69) && (bt != 70)) {
								if ((bt != 87) && (bt != 77)) {
									// The non-row byte is pushed back for the outer switch. The
									// row count set here includes rows received beyond
									// maxRowsCount, which were not stored.
									this.connection.io.backByte(bt);
									this.setSQLExecuteMG(rowCount, 'S');
									moreResultSet.setRowCount(rowCount);
									moreResultSet.setRsIsOver(true);
									addOrderStringBuffer("moremore res isOver:"+moreResultSet.isRsIsOver());
									if (Command.debug) {
										Command.logRsOverState(
												this.connection.io,
												"第" + rsCounts + "结果集接收完"
												, moreResultSet.isRsIsOver());
									}

									if (st.resultSetList == null) {
										st.resultSetList = new ResultSetList(
												new Vector());
									}
									st.resultSetList.addResult(moreResultSet);
									break;
								}
								
										String mesg = this.connection.io
												.readStr();
										
										this.setStmWarning(mesg);
										this.setSQLExecuteMG(mesg, 'M');
										if (Command.debug
												&& (Command.debugLevel
														.equals("ALL") || Command.debugLevel
														.indexOf("endWM") != -1)) {
											connection.io.lw.write(
													connection.io.sessionId,
													sql + "," + mesg,
													LogWriter.CmdState.endWM);
										}

										addOrderStringBuffer(bt);
										continue;
							
							} else{
								if (errBuffer.capacity() == 0) {
									str = this.connection.io.readStr();
									
									errBuffer.append(str);
									int err_code = getErr_Code(str);
									
									e = Error.createSQLException(str,
											ReplaceEnum.excStr.getReplaceStr() + err_code, err_code);
								} else {
									errBuffer.append("\r\n").append(
											this.connection.io.readStr());
									e = null;
								}
								addOrderStringBuffer(bt);
								continue;
							}
						}

						if(moreAtimes == 0) 
						{
							addOrderStringBuffer(bt);
							moreAtimes = 1;
						}

						row = new byte[fieldsCount][];

						for (j = 0; j < fieldsCount; j++) {
							int rowLength = this.connection.io.readInt();
							if (rowLength > 0) {
								// In later result sets any flagged column sets is_Object; for the
								// first result set, isBigObject_FetchDirect is also checked.
								Field ff = moreFields[j];
								if (ff.getFiledFlag()) {
									this.connection.io.is_Object = true;
								}
								row[j] = this.connection.io.readBytes(rowLength);
							} else {
								row[j] = null;
							}
						}
						if ((this.maxRowsCount == 0)
								|| (rowCount < this.maxRowsCount)) {
							moreVector.add(row);
							rowCount++;
						}
				
						else 
							rowCount++;
					}
					break;
				// Delete count: queued in resultSetList as an update count and recorded with state
				// D.
				case 68:
					n_byte = this.connection.io.readInt();
					resultSetList.addUpdateCount(n_byte);
					setSQLExecuteMG(n_byte, 'D');
					break;
				case 69:
				case 70:
					if (errBuffer.capacity() == 0) {
						str = this.connection.io.readStr();
						errBuffer.append(str);
						int err_code = getErr_Code(str);
						e = Error.createSQLException(str, ReplaceEnum.excStr.getReplaceStr()
								+ err_code, err_code);
					} else {
						errBuffer.append("\r\n").append(
								this.connection.io.readStr());
						e = null;
					}
					break;
				// Insert with rowid: the rowid bytes are read and dropped, and one row is queued
				// as the count.
				case 73:
					n_byte = this.connection.io.readInt();
					this.connection.io.readBytes(n_byte);
					resultSetList.addUpdateCount(1);
					this.setSQLExecuteMG(1, 'I');
					break;
				// Ending byte. It clears the debug trace, marks this statement and st finished,
				// releases the lock and throws any collected error. The thread catches that
				// exception and stores it in recvErr.
				case 75:
					if (Command.debug) 
					{
						if ((Command.debugLevel.equals("ALL"))
								|| (Command.debugLevel.indexOf("endRecv") != -1)) {
							connection.io.lw.write(connection.io.sessionId, sql,
									LogWriter.CmdState.endRecv, System
											.currentTimeMillis()
											- connection.io.recvStartT);
						}
						if ((Command.debugLevel.equals("ALL"))
								|| (Command.debugLevel.indexOf("endK") != -1)) {
							connection.io.lw.write(connection.io.sessionId, sql,
									LogWriter.CmdState.endK, System
											.currentTimeMillis()
											- connection.io.serverStartT);
						}
						if (((Command.debugLevel.equals("ALL")) || (Command.debugLevel
								.indexOf("endEF") != -1))
								&& (errBuffer.length() > 1)) {
							connection.io.lw.write(connection.io.sessionId, sql
									+ "," + errBuffer.toString(),
									LogWriter.CmdState.endEF);
						}
						Command.logBlockedState(this.connection.io, "RecvMoreK  " + this.sql, this.connection.io.isBLocked());
						Command.logStmOverState(this.connection.io, "RecvMoreK  " + this.sql, this.isStmIsOver());
						Command.logRecvOrder(this.connection.io, this.recvOrderStrBuf.toString() + this.sql);
						
						
					}
					recvOrderStrBuf.delete(0, recvOrderStrBuf.length());
					this.setStmIsOver(true);
					st.setStmIsOver(true);
					this.connection.io.setBLocked(false);
					if (e != null) {
						throw e;
					}
					if (errBuffer.capacity() != 0) {
						throw Error.createSQLException(errBuffer.toString());
					}
					break;
				case 77:
				case 87:
					str = this.connection.io.readStr();
					setStmWarning(str);
					setSQLExecuteMG(str, 'M');
					
					if (Command.debug
							&& (Command.debugLevel.equals("ALL") || Command.debugLevel
									.indexOf("endWM") != -1)) {
						connection.io.lw.write(connection.io.sessionId, sql
								+ "," + str, LogWriter.CmdState.endWM);
					}
					break;
				// Out-parameter value for position 0, the return value, written into st's
				// parameter list.
				case 79:
					//out参数返回 int 为参数类型
					type_id = this.connection.io.readInt();
					d_len = this.connection.io.readInt();
					byte[] dat;
					if (d_len > 0)
						dat = this.connection.io.readBytes(d_len);
					else {
						dat = null;
					}
					if (Command.debug
							&& (Command.debugLevel.equals("ALL") || Command.debugLevel
									.indexOf("serverPara") != -1)) {
						ByteBuffer pBuffer = ByteBuffer.allocate(64);
						String serParaStr = serverLogStr(pBuffer, 0, d_len,
								dat, type_id);
						if (serParaStr != null) {
							connection.io.lw.write(connection.io.sessionId,
									serParaStr, LogWriter.CmdState.serverPara);
						}
						pBuffer = null;
					}
					st.paramList.setParamResult(0, type_id, d_len, dat);
					break;
				// Out parameter carrying its own position number. Unlike firstResultSet, no shift
				// for an earlier return value is applied here.
				case 80:
					//out参数返回 int 为参数序号
					 no = this.connection.io.readInt();
					type_id = this.connection.io.readInt();
					d_len = this.connection.io.readInt();
					if (d_len > 0)
						dat = this.connection.io.readBytes(d_len);
					else {
						dat = null;
					}
					if (Command.debug
							&& (Command.debugLevel.equals("ALL") || Command.debugLevel
									.indexOf("serverPara") != -1)) {
						ByteBuffer pBuffer = ByteBuffer.allocate(64);
						String serParaStr = serverLogStr(pBuffer, no,
								d_len, dat, type_id);
						if (serParaStr != null) {
							connection.io.lw.write(connection.io.sessionId,
									serParaStr, LogWriter.CmdState.serverPara);
						}
						pBuffer = null;
					}
					st.paramList.setParamResult(no, type_id, d_len, dat);
					break;
				case 85:
					n_byte = this.connection.io.readInt();
					resultSetList.addUpdateCount(n_byte);
					setSQLExecuteMG(n_byte, 'U');
					break;
				// Unknown bytes are only traced, and the loop keeps reading.
				default:
					addOrderStringBuffer("违反字符  "+bt);
				}

			}
		}
	}

	/**
	 * Reads the reply to a command just sent and returns the first result set. It returns null
	 * when the reply held only counts, messages or out parameters. On the normal row path it
	 * stores up to resultsetFirstSize rows. If the reply is not yet complete it starts
	 * recvMoreResult on a new thread and returns while stmIsOver is still false and the io lock is
	 * still held.
	 */
	protected ResultSet firstResultSet() throws SQLException {
		boolean isClearVector = false;
		this.isOutP = false;
		boolean rsIsNull = false;
		ResultSet conResultSet = null;
		// Row storage can be reused when the previous result set is closed or a fetch is running.
		if (((this.resultSet != null) && (this.resultSet.isClosed()))
				|| isFetchSql()) {
			isClearVector = true;
		}
		this.updateCount = -1;
		SQLException e = null;
		if (this.sqlsEffectCountVector != null) {
			this.sqlsEffectCountVector.clear();
		}
		StringBuffer errStr = new StringBuffer(0);
		// Outside a ref-cursor fetch, and unless this is fetch SQL, the previous result set,
		// warnings and queued results are dropped.
		if (!(this.isFecthRefCursor)) {
			this.isOutP = false;
			if (!isFetchSql()) {
				this.resultSet = null;
				clearWarnings();

				if (this.resultSetList != null) {
					this.resultSetList.clear();
				}
			}
		}
		ConnectionIO io = this.connection.io;
		boolean haveReturnO = false;
		int recvTime = 0;
		// One pass per tag byte: counts, messages and out parameters loop back, while result sets
		// and the ending byte return.
		while (true) {
			int recvInt = 0;
			if (Command.debug) {
				if (recvTime == 0) {
					if ((recvInt = io.getRecbyteBuffer().remaining()) > 0) {
						addOrderStringBuffer("剩余："+recvInt);
					}
					if ((Command.debugLevel.equals("ALL"))
							|| (Command.debugLevel.indexOf("endCmd") != -1)
							&& (Command.debugLevel.indexOf("batchSQL") == -1)) {
						this.connection.io.lw
								.write(
										this.connection.io.sessionId,
										this.sql,
										LogWriter.CmdState.endCmd,
										System.currentTimeMillis()
												- this.connection.io.serverStartT);
					}
					if ((Command.debugLevel.equals("ALL"))
							|| (Command.debugLevel.indexOf("endRecv") != -1)
							|| (Command.debugLevel.indexOf("Other") != -1)) {
						this.connection.io.recvStartT = System
								.currentTimeMillis();
					}
				}
				recvTime++;
			}

			byte bt = io.readByte();

			// The slow-SQL check runs on each pass. Once the time since the bean's begin time
			// reaches the threshold, the SQL and its time are logged.
			if (this.connection.checkRecordSlowSQL()) {
				SlowSQLBean bean = this.connection.slowSQLBean;
				long endTimes = System.currentTimeMillis();
				long exeTimes = endTimes - bean.getBeginTime();
				if (exeTimes >= this.connection.slowSQLRecordTime) {
					bean.setExecSql(this.sql);
					bean.setExecSqlTimes(exeTimes);
					Command.logSlowSQL(io, bean);
				}
			}
			addOrderStringBuffer(bt);
			switch (bt) {
			// 60 or 75 ends a reply that had no first result set. The lock is released before any
			// ref cursor is fetched, because executeQueryFetch waits for that lock.
			case 60:
			case 75:
				if (Command.debug) {

					if ((Command.debugLevel.equals("ALL"))
							|| (Command.debugLevel.indexOf("endK") != -1)
							&& (Command.debugLevel.indexOf("batchSQL") == -1)) {
						this.connection.io.lw
								.write(
										this.connection.io.sessionId,
										this.sql,
										LogWriter.CmdState.endK,
										System.currentTimeMillis()
												- this.connection.io.serverStartT);
					}
					if (((Command.debugLevel.equals("ALL")) || (Command.debugLevel
							.indexOf("endEF") != -1))
							&& (errStr.length() > 1)) {
						this.connection.io.lw.write(
								this.connection.io.sessionId,
								this.sql + "," + errStr.toString(),
								LogWriter.CmdState.endEF);
					}

					Command.logBlockedState(this.connection.io, "K  " + this.sql,
							this.connection.io.isBLocked());
					Command.logStmOverState(this.connection.io, "K  " + this.sql,
							this.isStmIsOver());
					Command.logRecvOrder(this.connection.io, this.recvOrderStrBuf.toString() + this.sql);
				}
				recvOrderStrBuf.delete(0, recvOrderStrBuf.length());
				this.setStmIsOver(true);
				this.connection.io.setBLocked(false);
				ResultSet rsRefcur = null;
				// Handles each out parameter of type 1008 not set by the caller; its non-null data
				// is a cursor name. The cursor is fetched with size 1000000 and its result set
				// replaces the parameter's data. It becomes the main result when nothing came
				// before it, otherwise it is queued.
				if (this.isOutP) {
					for (int i = 0; i < this.paramList.getParamNum(); i++) {
						if ((this.paramList.getParamNativeType(i) == 1008)
								&& (!this.paramList.getParamIsSet(i))) {
							if (this.paramList.getParamData(i) == null) {
									this.paramList.setParamData(i, null);
								
							}else{
								MessageFormat messageFormat = new MessageFormat(SQLCommon.getProperties().getProperty("ResultSet.fetchCursor"));
								String[] fetchObj = new String[]{String.valueOf(1000000), new String((byte[]) this.paramList.getParamData(i))};
								String fetchSql = messageFormat.format(fetchObj);
								this.isFecthRefCursor = true;
								rsRefcur = executeQueryFetch(fetchSql,
										1000000, new RowData(new Vector()),
										true);
								rsRefcur.setCur_num(new String((byte[]) this.paramList
										.getParamData(i)));
								rsRefcur.setCursor(false);
								this.isFecthRefCursor = false;
								if(recvType() == 0 ) 
									this.resultSet = rsRefcur;
								else 
									resultSetList.addResult(rsRefcur);
								this.paramList.setParamData(i, rsRefcur);
							}
						}
					}
					this.isOutP = true;
				}

				if (e != null) {
					throw e;
				}
				if (errStr.capacity() != 0) {
					throw Error.createSQLException(errStr.toString());
				}

				// If a result set exists but no count arrived, the update count becomes 0.
				if ((this.updateCount == -1) && (recvType() != 0)) {
					this.updateCount = 0;
				}

				return null;
			// Start of the first result set: column descriptions are read, and the next byte is
			// looked at and pushed back.
			case 65:
				this.sqlQuery = true;
				int Atimes = 0;
				int fieldsCount = io.readInt();

				this.fields = readFieldsInfo(fieldsCount);
				byte[][] row = (byte[][]) null;
				if (isClearVector)
					this.arrayList.clear();
				else {
					this.arrayList = new Vector();
				}
				RowData rowData = new RowData(this.arrayList);
				bt = this.connection.io.readByte();
				if (bt != 82) {
					rsIsNull = true;
				}
				conResultSet = new ResultSet(this.connection, this, this.catalog,
						this.fields, rowData, this.sql);
				this.connection.io.backByte(bt);
				// Row-at-a-time mode. Warnings are consumed, and an error is recorded before the
				// outer loop continues. Any other non-row byte, consumed rather than pushed back,
				// completes the reply with an empty result set. Otherwise one row is read into
				// currentRow and returned with the reply still open.
				if (getRecv_mod() == 1) {
					this.resultSet = conResultSet;

					bt = this.connection.io.readByte();
					addOrderStringBuffer(bt);
					while ((bt == 87) || (bt == 77)) {
					  String warning_str = io.readStr();
			
					  
					  this.setStmWarning(warning_str);
					  this.setSQLExecuteMG(warning_str, 'M');
					  if(Command.debug&& (Command.debugLevel.equals("ALL") || Command.debugLevel.indexOf("endWM") != -1))
					  {
						  connection.io.lw.write(connection.io.sessionId, this.sql
								  + "," + warning_str,
								  LogWriter.CmdState.endWM);
					  }
					  bt = this.connection.io.readByte();
					  addOrderStringBuffer(bt);
					}
					if (bt != 82) {
						if ((bt == 69) || (bt == 70)) {

							if (errStr.capacity() == 0) 
							{
								String str = io.readStr();
								
								errStr.append(str);
								int err_code = getErr_Code(str);
								e = Error.createSQLException(str, ReplaceEnum.excStr.getReplaceStr()
										+ err_code, err_code);
							} else{
								errStr.append("\r\n").append(io.readStr());
								e = null;
							}
							continue;

						} else {
							if (this.resultSet == null) {
								this.resultSet = new ResultSet(this.connection,
										this, this.catalog, this.fields, rowData,
										this.sql);
							}
							if (Command.debug) {
								if (((Command.debugLevel.equals("ALL")) || (Command.debugLevel
										.indexOf("endEF") != -1))
										&& (errStr.length() > 1)) {
									this.connection.io.lw.write(
											this.connection.io.sessionId,
											this.sql + "," + errStr.toString(),
											LogWriter.CmdState.endEF);
								}
								Command.logBlockedState(this.connection.io,
										"recv_mode1  K  " + this.sql,
										this.connection.io.isBLocked());
								Command.logStmOverState(this.connection.io,
										"recv_mode1  K  " + this.sql,
										this.isStmIsOver());
								Command.logRsOverState(this.connection.io,
										"recv_mode1  K  " + this.sql,
										this.resultSet.isRsIsOver());
								Command.logRecvOrder(this.connection.io, this.recvOrderStrBuf.toString() + this.sql);
							}
							this.resultSet.setRsIsOver(true);
							addOrderStringBuffer("recv_mode1 res isOver:"+this.resultSet.isRsIsOver());
							this.setStmIsOver(true);
							recvOrderStrBuf.delete(0, recvOrderStrBuf.length());
							this.connection.io.setBLocked(false);
							if (e != null) {
								throw e;
							}
							if (errStr.capacity() != 0) {
								throw Error.createSQLException(errStr.toString());
							}
							return this.resultSet;
						}
					  
					}
					addOrderStringBuffer(bt);
					row = (byte[][]) null;
					row = new byte[fieldsCount][];

					for (int j = 0; j < fieldsCount; j++) {
						int rowLength = io.readInt();
						if (rowLength > 0) {
							Field ff = this.fields[j];
							if (ff.getFiledFlag()) {
								if (!ff.isBigObject_FetchDirect()) {
									connection.io.is_Object = true;
								}
							}
							row[j] = io.readBytes(rowLength);
						} else {
							row[j] = null;
						}
					}
					// stmIsOver stays false and the lock is not released here; the remaining rows
					// are still on the connection.
					this.resultSet.currentRow = row;
					return this.resultSet;
				}
				// Synchronous row phase: reads rows until resultsetFirstSize rows or the first
				// non-row byte. With 1500 rows and a first size of 2000, the ending byte is pushed
				// back and read below. With 5000 rows, 2000 are stored and byte 82 is found below,
				// which starts the background thread.
				int i = 0;
				while (i < this.resultsetFirstSize) {
					// Once maxRowsCount rows have arrived a halt is sent, only if one is not
					// already pending. Rows that still arrive are read and dropped.
					if ((this.maxRowsCount != 0) && (i >= this.maxRowsCount)) {
						if (!this.connection.io.isHalt()) {
							this.connection.sendHalt();
						}
					}
					bt = this.connection.io.readByte();
					String warning_str;
					String err_str;
					if (bt == 82) {
						if(Atimes == 0) 
						{
							addOrderStringBuffer(bt);
							Atimes = 1;
						}

						row = new byte[fieldsCount][];

						for (int j = 0; j < fieldsCount; j++) {
							int rowLength = io.readInt();
							if (rowLength > 0) {
								Field ff = this.fields[j];
								if (ff.getFiledFlag()) {
									if (!ff.isBigObject_FetchDirect()) {
										connection.io.is_Object = true;
									}
								}
								row[j] = io.readBytes(rowLength);
							} else {
								row[j] = null;
							}
						}

						if ((this.maxRowsCount == 0) || (i < this.maxRowsCount)) {
							this.arrayList.add(row);
							row = (byte[][]) null;
							conResultSet.addRowCount();
						} 
						i++;
						continue;
					}
					// A warning or error is recorded and ends this phase; the code below or the
					// background thread reads what follows. Any other byte is pushed back.
					if ((bt == 87) || (bt == 77)) {
						warning_str = io.readStr();
						
						this.setStmWarning(warning_str);
						this.setSQLExecuteMG(warning_str, 'M');

						if (Command.debug
								&& (Command.debugLevel.equals("ALL") || Command.debugLevel
										.indexOf("endWM") != -1)) {
							connection.io.lw.write(connection.io.sessionId, this.sql
									+ "," + warning_str, LogWriter.CmdState.endWM);
						}
						addOrderStringBuffer(bt);
					} else if ((bt == 69) || (bt == 70)) {
						if (errStr.capacity() == 0) {
							 err_str = io.readStr();
							
							errStr.append(err_str);
							int err_code = getErr_Code(err_str);
							e = Error.createSQLException(err_str, ReplaceEnum.excStr.getReplaceStr()
									+ err_code, err_code);
						} else{
							errStr.append("\r\n").append(io.readStr());
							e = null;
						}
						
						addOrderStringBuffer(bt);
					} else{
						io.backByte(bt);
					}
					break;
				}

				if (Command.debug
						&& (Command.debugLevel.equals("ALL") || Command.debugLevel
								.indexOf("Other") != -1)) {
					this.connection.io.lw
							.write(
									this.connection.io.sessionId,
									String
											.valueOf(this.resultsetFirstSize),
									LogWriter.CmdState.Other,
									System.currentTimeMillis()
											- this.connection.io.recvStartT);
				}
				// The result set becomes resultSet when nothing came before it. Otherwise it is
				// queued, except for fetch SQL, where it is only returned.
				if ((recvType() != 0) || isFetchSql())
				{
					if (!isFetchSql()) {
						resultSetList.addResult(conResultSet);
					}
				}else
					resultSet = conResultSet;

				
				// 75 means all rows fit: mark everything finished, release the lock and throw any
				// collected errors. Any other byte is pushed back and the rest of the reply is
				// handed to a new thread.
				bt = io.readByte();
				
				addOrderStringBuffer("接收完  "+ i + "后接收第一个字符" +bt);
				
				if (bt == 75) {
					
					if (Command.debug) {
						if ((Command.debugLevel.equals("ALL"))
								|| (Command.debugLevel.indexOf("endRecv") != -1)) {
							this.connection.io.lw.write(
									this.connection.io.sessionId,
									this.sql,
									LogWriter.CmdState.endRecv,
									System.currentTimeMillis()
											- this.connection.io.recvStartT);
						}

						if ((Command.debugLevel.equals("ALL"))
								|| (Command.debugLevel.indexOf("endK") != -1)) {
							this.connection.io.lw
									.write(
											this.connection.io.sessionId,
											this.sql,
											LogWriter.CmdState.endK,
											System.currentTimeMillis()
													- this.connection.io.serverStartT);
						}
						if (((Command.debugLevel.equals("ALL")) || (Command.debugLevel
								.indexOf("endEF") != -1))
								&& (errStr.length() > 1)) {
							this.connection.io.lw.write(
									this.connection.io.sessionId,
									this.sql + "," + errStr.toString(),
									LogWriter.CmdState.endEF);
						}

						Command.logBlockedState(this.connection.io, "RK  "
								+ this.sql, this.connection.io.isBLocked());
						Command.logStmOverState(this.connection.io, "RK  "
								+ this.sql, this.isStmIsOver());
						Command.logRecvOrder(this.connection.io, this.recvOrderStrBuf.toString() + this.sql);
					}
					
					if(conResultSet != null) {
						conResultSet.setRsIsOver(true);
					}
					this.setStmIsOver(true);
					addOrderStringBuffer("FirstK res isOver:"+conResultSet.isRsIsOver());
					this.setSQLExecuteMG(conResultSet.getRowCount(), 'S');
					recvOrderStrBuf.delete(0, recvOrderStrBuf.length());
					this.connection.io.setBLocked(false);
					if (e != null) {
						throw e;
					}
					if (errStr.capacity() != 0) {
						throw Error.createSQLException(errStr.toString());
					}
				} else {
					io.backByte(bt);
					this.setStmIsOver(false);
					if(conResultSet != null) {
						conResultSet.setRsIsOver(false);
					}
					
					// Thread body that runs recvMoreResult for this statement and stores any
					// exception in recvErr for getMoreResults.
					class Thd extends Thread {
						public Statement rsStm;
						StringBuffer strBuffer;
						ResultSet curResult;

						public Thd(Statement st, ResultSet cResult,
								StringBuffer strB) {
							this.rsStm = st;
							this.strBuffer = strB;
							this.curResult = cResult;
						}

						public void run() {
							try {
								if (Command.debug) {
									if ((Command.debugLevel.equals("ALL"))
											|| (Command.debugLevel.indexOf("Other") != -1)) {
										Statement.this.connection.io.lw
												.write(
														Statement.this.connection.io.sessionId,
														"异步接收数据开始",
														LogWriter.CmdState.Other);
									}
									addOrderStringBuffer("启动异步线程");
								}
								recvMoreResult(this.rsStm, this.curResult,
										this.strBuffer);
							} catch (SQLException e) {
								this.rsStm.recvErr = e;
							}
						}
					}
					// The Thd object serves as the Runnable of a separately named thread at
					// maximum priority (10). That thread blocks on the mutex until the caller
					// leaves its synchronized block or waits on it.
					Thread moreRecive = new Thread(new Thd( this, conResultSet, errStr), "thd1");
					moreRecive.setPriority(10);
					moreRecive.start();
				}
				if (Command.debug
						&& (Command.debugLevel.equals("ALL") || Command.debugLevel
								.indexOf("rsOverState") != -1)) {
					Command.logRsOverState(this.connection.io, "first返回结果集. "
							+ this.sql, conResultSet.isRsIsOver());
				}
				return conResultSet;
			// In a server-side batch the count goes to serverBatchCount. Otherwise it is the
			// update count when nothing came before it, or is queued after an earlier result or
			// count.
			case 68:
				int del_int = io.readInt();
				
				if(this.isExeBatch && serverSupportBatch()) {
					serverBatchCount = del_int;
				} else {
					if (recvType() == 0) 
						this.updateCount = del_int;
					else{
						this.resultSetList.addUpdateCount(del_int);
					} 
					
					this.setSQLExecuteMG(del_int, 'D');
				}
				break;
			// Error text. The first one is kept as an exception with its parsed code. Later ones
			// are appended and clear the exception, so the combined text is thrown at the end.
			case 69:
			case 70:
				 String str_e = io.readStr();
				if (errStr.capacity() == 0) {
					errStr.append(str_e);
					int err_code = getErr_Code(str_e);
					e = Error.createSQLException(errStr.toString(), ReplaceEnum.excStr.getReplaceStr()
							+ err_code, err_code);


				} else {
					errStr.append("\r\n").append(str_e);
					e = null;
				}
				break;
			// Insert with rowid: the rowid is stored under InsertNum, which then advances, and it
			// counts as one row.
			case 73:
				int n_byte = io.readInt();
				this.backRowids.put(this.InsertNum, new String(io
						.readBytes(n_byte)));
				this.InsertNum = (this.InsertNum + 1);
				if (recvType() == 0)
					this.updateCount = 1;
				else
					this.resultSetList.addUpdateCount(1);
				this.setSQLExecuteMG(1, 'I');
				break;
			case 77:
			case 87:
				String str_m = io.readStr();

				this.setStmWarning(str_m);
				this.setSQLExecuteMG(str_m, 'M');
				if (Command.debug
						&& (Command.debugLevel.equals("ALL") || Command.debugLevel
								.indexOf("endWM") != -1)) {
					connection.io.lw.write(connection.io.sessionId, sql + ","
							+ str_m, LogWriter.CmdState.endWM);
				}
				break;
			// Return value of a procedure, stored at index 0; haveReturnO shifts the positions of
			// later out parameters. paramList is created with one slot when the statement has
			// none.
			case 79:
				this.isOutP = true;
				haveReturnO = true;
				int type_id = io.readInt();
				int d_len = io.readInt();

				byte[] dat;
				if (d_len > 0)
					dat = io.readBytes(d_len);
				else {
					dat = null;
				}

				if (Command.debug
						&& (Command.debugLevel.equals("ALL") || Command.debugLevel
								.indexOf("serverPara") != -1)) {
					ByteBuffer pBuffer = ByteBuffer.allocate(64);
					String serParaStr = serverLogStr(pBuffer, 0, d_len,
							dat, type_id);
					if (serParaStr != null) {
						connection.io.lw.write(connection.io.sessionId,
								serParaStr, LogWriter.CmdState.serverPara);
					}
					pBuffer = null;
				}

				if(this.paramList == null) {
					this.paramList = new ParamList(1);
				}

				this.paramList.setParamResult(0, type_id, d_len, dat);

				break;
			case 80:
				isOutP = true;
				int no = io.readInt();
				type_id = io.readInt();
				d_len = io.readInt();
				if (d_len > 0)
					dat = io.readBytes(d_len);
				else {
					dat = null;
				}

				if (Command.debug
						&& (Command.debugLevel.equals("ALL") || Command.debugLevel
								.indexOf("serverPara") != -1)) {
					ByteBuffer pBuffer = ByteBuffer.allocate(64);
					String serParaStr = serverLogStr(pBuffer, no, d_len,
							dat, type_id);
					if (serParaStr != null) {
						connection.io.lw.write(connection.io.sessionId,
								serParaStr, LogWriter.CmdState.serverPara);
					}
					pBuffer = null;
				}

				// if the sp has a return value, the index of parameter must +1
				if (haveReturnO) {
					this.paramList.setParamResult(no + 1, type_id, d_len, dat);
					break;
				}

				this.paramList.setParamResult(no, type_id, d_len, dat);

				break;
			case 85:
				int up_int = io.readInt();
				
				if(this.isExeBatch&& serverSupportBatch()) {
						serverBatchCount = up_int;
				} 
				else {
					if (recvType() == 0) 
						this.updateCount = up_int;
					else
						this.resultSetList.addUpdateCount(up_int);
					this.setSQLExecuteMG(up_int, 'U');
				}
				break;
			// Any other tag releases the lock, marks the statement finished and throws.
			default:
				if ((Command.debug)
						&& ((Command.debugLevel.equals("ALL")) || (Command.debugLevel
								.indexOf("violateProtocol") != -1))) {
					connection.io.lw.write(connection.io.sessionId, "违反"
							+ ReplaceEnum.excCHNStr.getReplaceStr() + "协议" + "first byte: " + bt
							+ "  recvTime:   " + new Date() + "   sql is:   "
							+ this.sql, LogWriter.CmdState.violateProtocol);
				}
				this.connection.io.setBLocked(false);
				this.setStmIsOver(true);
				throw Error.createSQLException("违反"
						+ ReplaceEnum.excCHNStr.getReplaceStr() + "协议" + "first byte: " + bt
						+ "  recvTime:   " + new Date() + "conState:    "
						+ this.connection.isClosed() + "   sql is:   "
						+ this.sql);
			}
		}
	}

	/**
	 * Reads the reply to a LOB read: column descriptions, then one row with a single value that
	 * arrives in chunks. Each chunk is announced by a positive int and followed by its length and
	 * bytes; a non-positive int ends the value. Chunks are joined into one array, so chunks of 3
	 * and 5 bytes give 8 bytes. Byte 75 must follow, else E51031 is thrown. Synchronizes on this
	 * statement rather than the mutex.
	 */
	public synchronized ResultSet lobResult() throws SQLException {
		ConnectionIO io = this.connection.io;
		String err_str = null;
		SQLException lobExp = null;
		boolean rsIsNull = false;
		ResultSet lobResultSet = null;
		while (true) {
			byte bt = io.readByte();
			switch (bt) {
			case 65:
				this.sqlQuery = true;
				int fieldsCount = io.readInt();
				
				this.fields = readFieldsInfo(fieldsCount);
				int rowCount = 0;
				Vector lobVector = new Vector();
				RowData rowData = new RowData(lobVector);
				bt = this.connection.io.readByte();
				lobResultSet = new ResultSet(this.connection, this,
						this.catalog, this.fields, rowData, this.sql);

				// If no row follows the column descriptions, the switch ends and the next tag is
				// read.
				if (bt == 82) {
					int rowLength, lobIndex;
					Vector<byte[]> lobDataVector = new Vector<byte[]>(); 
					byte[][] rowBytes = (byte[][]) null;
					long lobTotalLen=0;
					while(true) {
						int serverLength = this.connection.io.readInt();
						if (serverLength > 0) {
							rowLength = this.connection.io.readInt();
							lobTotalLen+=rowLength;
							lobDataVector.add(this.connection.io.readBytes(rowLength));
						}else {
							break;
						}
					}
					rowBytes = new byte[1][];
					lobIndex=0;
					rowBytes[0]=new byte[(int) lobTotalLen];
					for(int i=0;i<lobDataVector.size();i++) {
						System.arraycopy(lobDataVector.get(i), 0, rowBytes[0], lobIndex,lobDataVector.get(i).length);
						lobIndex+=lobDataVector.get(i).length;
					}
					
					rowData.addRow(rowBytes);
					bt = this.connection.io.readByte();
					if (bt == 75) {
						this.connection.io.setBLocked(false);
						this.setStmIsOver(true);
						lobResultSet.setRsIsOver(true);
						addOrderStringBuffer("Lob res isOver:"+lobResultSet.isRsIsOver());
						if (Command.debug) {
							if ((Command.debugLevel.equals("ALL"))
									|| (Command.debugLevel.indexOf("endK") != -1)) {
								this.connection.io.lw.write(
										this.connection.io.sessionId,
										this.sql,
										LogWriter.CmdState.endK,
										System.currentTimeMillis()
												- this.connection.io.serverStartT);
							}

							Command.logBlockedState(this.connection.io, "RK  "
									+ this.sql, this.connection.io.isBLocked());
							Command.logStmOverState(this.connection.io, "RK  "
									+ this.sql, this.isStmIsOver());
							Command.logStmOverState(this.connection.io, "RK  "
									+ this.sql, lobResultSet.isRsIsOver());
						}
						return lobResultSet;
					}
					throw Error.createSQLException(
							"[E51031]\u534f\u8bae\u53d1\u751f\u9519\u8bef\u3002\u3002",
							ReplaceEnum.excStr.getReplaceStr() + 51031, 51031);
				}
				break;
			case 69:
			case 70:
				if (err_str == null) {
					err_str = io.readStr();
					int err_code = getErr_Code(err_str);
					lobExp = Error.createSQLException(err_str, ReplaceEnum.excStr.getReplaceStr()
							+ err_code, err_code);
				} else {
					err_str = err_str + "\r\n" + io.readStr();
					lobExp = null;
				}
				break;
			// Reply with no LOB row: release the lock and throw any collected error, else return
			// null.
			case 75:
				if (Command.debug) {
					if ((Command.debugLevel.equals("ALL"))
							|| (Command.debugLevel.indexOf("endK") != -1)) {
						this.connection.io.lw.write(this.connection.io.sessionId,
								this.sql, LogWriter.CmdState.endK, 0L);
					}

					if (((Command.debugLevel.equals("ALL")) || (Command.debugLevel
							.indexOf("endEF") != -1))
							&& (err_str != null) && (err_str.length() > 1)) {
						this.connection.io.lw.write(this.connection.io.sessionId,
								this.sql + "," + err_str.toString(),
								LogWriter.CmdState.endEF);
					}
				}
				this.setStmIsOver(true);
				this.connection.io.setBLocked(false);

				if (Command.debug) {
					Command.logBlockedState(this.connection.io, "K  " + this.sql,
							this.connection.io.isBLocked());
				}
				ResultSet rsRefcur = null;

				if (lobExp != null) {
					throw lobExp;
				}
				if (err_str != null) {
					throw Error.createSQLException(err_str);
				}
				return null;
			case 77:
			case 87:
				String mesg = io.readStr();
				
				setStmWarning(mesg);
				this.setSQLExecuteMG(mesg, 'M');
				if (Command.debug
						&& (Command.debugLevel.equals("ALL") || Command.debugLevel
								.indexOf("endWM") != -1)) {
					connection.io
							.lw.write(connection.io.sessionId, sql + "," + mesg,
									LogWriter.CmdState.endWM);
				}
				break;
			default:
				throw Error
						.createSQLException("违反"
								+ ReplaceEnum.excCHNStr.getReplaceStr() + "协议 byte: "
								+ bt);
			}
		}
	}

	/**
	 * Sends a LOB read command under the io lock and returns the result set from lobResult,
	 * tracked in allOpenRsultSet.
	 */
	java.sql.ResultSet executeLob(String sql) throws SQLException {

		checkClosed();

		checkSQLNull(sql);
		boolean isReady = false;

		java.sql.ResultSet rs = null;
		this.sql = sql;

		if (Command.debug
				&& (Command.debugLevel.equals("ALL") || Command.debugLevel
						.indexOf("serverSQL") != -1)) {
			connection.io.lw.write(connection.io.sessionId,
					"stm executeLob : " + sql, LogWriter.CmdState.serverSQL);
		}
		while (true) {
			if (isReady)
				break;
			synchronized (getMutex()) {
				if (this.connection.io.isBLocked()) {
					if (Command.debug) {
						Command.logBlockedState(this.connection.io, sql,
								this.connection.io.isBLocked());
					}
					try {
						Thread.sleep(100L);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				} else {
					isReady = true;
					this.connection.io.setBLocked(true);

					// Per-command reset before sending; resumeRowid runs after the send and before
					// the reply is read.
					resumeSendType();

						this.connection.io.sendCommand0(sql);

					resumeRowid();
					rs = lobResult();
					this.allOpenRsultSet.addResult((ResultSet) rs);
					return rs;
				}
			}
		}
		isReady = false;
		return rs;
	}

	/**
	 * Runs a query and returns its first result set. With a server cursor in receive mode 2, and
	 * not for fetch SQL, it prepares the SQL and declares a cursor for the prepared statement,
	 * reading that reply with firstResultSet. It then opens the cursor and marks the result as
	 * cursor-backed. Otherwise it sends the SQL directly.
	 */
	public java.sql.ResultSet executeQuery(String sql) throws SQLException {
		checkClosed();

		checkSQLNull(sql);
		boolean isReady = false;
		ResultSet rs = null;
		String cur_name = null;
		String err_str = null;
		long beginTime = 0;
		this.sql = sql;
		while (true) {
			if (isReady)
				break;
			synchronized (getMutex()) {
				if ((getServerCursor()) && (getRecv_mod() == 2) && (!isFetchSql())) {
					// prepare takes and releases the lock itself, and runs again on each retry
					// while the lock is busy.
					prepare(sql);
					if (this.connection.io.isBLocked()) {
						if (Command.debug) {
							Command.logBlockedState(this.connection.io, this.sql,
									this.connection.io.isBLocked());
						}
						try {
							Thread.sleep(100L);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					} else{
						this.connection.io.setBLocked(true);
						isReady = true;
						resumeSendType();

						this.curId = this.connection.io.getCurIdGen();
						//generate declare cursor sql
						MessageFormat messageFormat = new MessageFormat(SQLCommon.getProperties().getProperty("Statement.declareCursor"));
						String sqlexe = messageFormat.format(new String[]{String.valueOf(conObjName) + String.valueOf(curId), String.valueOf(conObjName) + String.valueOf(stId)});
						if ((Command.debug)
								&& ((Command.debugLevel.equals("ALL")) || (Command.debugLevel
										.indexOf("beginNormal") != -1))) {
							this.connection.io.lw.write(connection.io.sessionId,
									"stm executeQuery : " + sqlexe, LogWriter.CmdState.beginNormal);
						}
						// Cursor name sent in the open command and stored in the result set: "cur"
						// + conObjName + curId.
						cur_name = "cur" + this.conObjName + String.valueOf(curId);
						this.connection.io.sendCommand0(sqlexe);
						rs = firstResultSet();
						// Wait, 100 ms at a time, for the lock to be free before sending the open
						// command.
						while (true) {
							if (!(this.connection.io.isBLocked())) {
								this.connection.io.setBLocked(true);
								rs.setCur_num(cur_name);
								rs.setCursor(true);
								//generate open cursor sql
								messageFormat = new MessageFormat(SQLCommon.getProperties().getProperty("Statement.openCursor"));
								String openSql = messageFormat.format(new String[]{cur_name});
							
							
								if ((Command.debug)
										&& ((Command.debugLevel.equals("ALL")) || (Command.debugLevel
												.indexOf("beginNormal") != -1))) {
									this.connection.io.lw.write(connection.io.sessionId,
											"stm executeQuery : " + openSql, LogWriter.CmdState.beginNormal);
								}
								this.connection.io.sendCommand0(openSql);
								// Reads until byte 75. Every other byte is followed by an error
								// text; only the last text is kept, and it is thrown after the
								// lock is released.
								while (true) {
									if (this.connection.io.readByte() == 75) {
										break;
									}

									err_str = this.connection.io.readStr();
								}
								this.connection.io.setBLocked(false);
								setStmIsOver(true);

								this.allOpenRsultSet.addResult(rs);
								if (err_str != null) {
									throw Error.createSQLException(err_str);
								}
								return rs;
							}
							try {
								Thread.sleep(100L);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}
				}else{
					if (!(this.connection.io.isBLocked())) {
						this.connection.io.setBLocked(true);
						isReady = true;
						resumeSendType();
						if ((Command.debug)
								&& ((Command.debugLevel.equals("ALL")) || (Command.debugLevel
										.indexOf("beginNormal") != -1))) {
							this.connection.io.lw.write(connection.io.sessionId,
									"stm executeQuery : " + sql,
									LogWriter.CmdState.beginNormal);
						}
						// The parameter payload, if there is one, is sent together with the SQL.
						if(paramBytes != null) {
							this.connection.io.sendCommand(sql,paramBytes);
							paramBytes = null;
						} else {
							this.connection.io.sendCommand0(sql);
						}
						resumeRowid();

						rs = firstResultSet();

						// Fetch results and null results are not tracked for closing.
						if ((!(isFetchSql())) && (rs != null))
							this.allOpenRsultSet.addResult(rs);
						return rs;
					}

					// Lock busy: stop if the statement or connection closed, else wait 100 ms and
					// retry.
					checkClosed();

					if (Command.debug) {
						Command.logBlockedState(this.connection.io, sql,
								this.connection.io.isBLocked());
					}
					try {
						Thread.sleep(100L);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}
		isReady = false;
		return rs;
	}

	/**
	 * Sends a fetch command and reads its rows into rd through rsRowData. Before sending it only
	 * sets stmIsOver to false rather than calling resumeSendType, so updateCount and the halt flag
	 * keep their values.
	 */
	public ResultSet executeQueryFetch(String sql, int fetchSize, RowData rd,
			boolean isRturn) throws SQLException {

		checkClosed();
		checkSQLNull(sql);
		boolean isReady = false;
		ResultSet fetchRS = null;
		this.sql = sql;

		if (Command.debug
				&& (Command.debugLevel.equals("ALL") || Command.debugLevel
						.indexOf("serverSQL") != -1)) {
			connection.io.lw.write(connection.io.sessionId,
					"stm executeQueryFetch : " + sql,
					LogWriter.CmdState.serverSQL);
		}
		while (true) {
			if (isReady == true) {
				break;
			}
			synchronized (getMutex()) {
				if (!(this.connection.io.isBLocked())) {
					isReady = true;
					setStmIsOver(false);
					this.connection.io.setBLocked(true);

					if(paramBytes != null) {
						this.connection.io.sendCommand(sql,paramBytes);
						paramBytes = null;
					} else {
						this.connection.io.sendCommand0(sql);
					}
					resumeRowid();
					fetchRS = rsRowData(sql, fetchSize, rd, isRturn);
				} else {
					if (Command.debug) {
						Command.logBlockedState(this.connection.io, sql,
								this.connection.io.isBLocked());
					}
					try {
						Thread.sleep(100L);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return fetchRS;
	}

	/**
	 * Reads a fetch reply. On byte 65 it clears rad, reads up to fetchSize rows into it, then
	 * requires byte 75. The result set built on rad, with its index reset to -1, is returned only
	 * when isReturn is true. Column flags come from the reply's own columns when isReturn is true,
	 * else from this.fields.
	 */
	public ResultSet rsRowData(String fetchSql, int fetchSize, RowData rad,
			boolean isReturn) throws SQLException {
		ConnectionIO io = this.connection.io;
		StringBuffer errStr = new StringBuffer(0);
		SQLException e = null;
		ResultSet fetchRs = null;
		while (true) {
			byte bt = io.readByte();
			switch (bt) {
			case 65:
				int fieldsCount = io.readInt();

				Field[] curField = readFieldsInfo(fieldsCount);
				byte[][] rowBytes = (byte[][]) null;
				rad.getRows().clear();
				// Each pass uses one of the fetchSize iterations, whether it read a row, a warning
				// or an error. Any other byte is pushed back and ends the loop.
				for (int i = 0; i < fetchSize; i++) {
					bt = this.connection.io.readByte();
					Field ff;
					if (bt == 82) {
						rowBytes = new byte[fieldsCount][];
						for (int j = 0; j < fieldsCount; j++) {
							int rowLength = io.readInt();
							if (rowLength > 0) {
								if (isReturn)
									ff = curField[j];
								else {
									ff = this.fields[j];
								}
								if (ff.getFiledFlag()) {
									if (!ff.isBigObject_FetchDirect()) {
										this.connection.io.is_Object = true;
									}
								}
								rowBytes[j] = io.readBytes(rowLength);
							} else {
								rowBytes[j] = null;
							}
						}
						rad.addRow(rowBytes);
						rowBytes = (byte[][]) null;
					} else {
						if ((bt == 69) || (bt == 70)) {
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
						} else {
							if ((bt == 87) || (bt == 77)) {
								String w_str = io.readStr();
								
								setStmWarning(w_str);
								this.setSQLExecuteMG(w_str, 'M');
								if (Command.debug
										&& (Command.debugLevel.equals("ALL") || Command.debugLevel
												.indexOf("endWM") != -1)) {
									connection.io.lw.write(connection.io.sessionId,
											fetchSql + "," + w_str,
											LogWriter.CmdState.endWM);
								}
							} else {
								this.connection.io.backByte(bt);
								break;
							}
						}
					}
				}
				bt = this.connection.io.readByte();
				// After the rows only byte 75 is accepted; anything else throws with the byte
				// value.
				if (bt == 75) {
					this.setStmIsOver(true);
					this.connection.io.setBLocked(false);
					this.setSQLExecuteMG(rad.getRows().size(), 'S');

					if (Command.debug) {
						if ((Command.debugLevel.equals("ALL"))
								|| (Command.debugLevel.indexOf("endK") != -1)) {
							this.connection.io.lw
									.write(
											this.connection.io.sessionId,
											fetchSql,
											LogWriter.CmdState.endK,
											System.currentTimeMillis()
													- this.connection.io.serverStartT);
						}
						if (((Command.debugLevel.equals("ALL")) || (Command.debugLevel
								.indexOf("endEF") != -1))
								&& (errStr.length() > 1)) {
							this.connection.io.lw.write(
									this.connection.io.sessionId, fetchSql + ","
											+ errStr, LogWriter.CmdState.endEF);
						}
						Command.logBlockedState(this.connection.io, "RK   "
								+ this.sql, this.connection.io.isBLocked());
						Command.logStmOverState(this.connection.io, "RK   "
								+ this.sql, this.isStmIsOver());
					}

					if (e != null) {
						throw e;
					}
					if (errStr.capacity() != 0) {
						throw Error.createSQLException(errStr.toString());
					}
					rad.setIndex(-1);

					fetchRs = new ResultSet(this.connection, this, this.catalog,
							curField, rad, this.sql);

					fetchRs.setRsIsOver(true);
					addOrderStringBuffer("Cursor res isOver:"+fetchRs.isRsIsOver());

					if (Command.debug) {
						Command.logRsOverState(this.connection.io, "游标接收完毕. "
								+ this.sql, fetchRs.isRsIsOver());
					}

					if (!isReturn) {
						return null;
					}
					return fetchRs;
				}

				throw Error
						.createSQLException("\u8bfb\u53d6\u5f02\u5e38 " + bt);
			case 69:
			case 70:
				if (errStr.capacity() == 0) {
					String str = io.readStr();
					
					int err_code = getErr_Code(str);
					errStr.append(str);

					e = Error.createSQLException(errStr.toString(), ReplaceEnum.excStr.getReplaceStr()
							+ err_code, err_code);
				} else {
					errStr.append("\r\n").append(this.connection.io.readStr());
					e = null;
				}
				break;
			// No rows: finish, throw any collected errors, and turn an update count of -1 into 0.
			case 75:
				this.setStmIsOver(true);
				this.connection.io.setBLocked(false);

				if (Command.debug) {
					if ((Command.debugLevel.equals("ALL"))
							|| (Command.debugLevel.indexOf("endK") != -1)) {
						this.connection.io.lw.write(this.connection.io.sessionId,
								fetchSql, LogWriter.CmdState.endK, 0L);
					}

					if (((Command.debugLevel.equals("ALL")) || (Command.debugLevel
							.indexOf("endEF") != -1))
							&& (errStr.length() > 1)) {
						this.connection.io.lw.write(this.connection.io.sessionId,
								this.sql + "," + errStr.toString(),
								LogWriter.CmdState.endEF);
					}

					Command.logBlockedState(this.connection.io, "K  " + this.sql,
							this.connection.io.isBLocked());
					Command.logStmOverState(this.connection.io, "K  " + this.sql,
							this.isStmIsOver());
				}

				if (e != null) {
					throw e;
				}
				if (errStr.capacity() != 0) {
					throw Error.createSQLException(errStr.toString());
				}

				if (this.updateCount == -1) {
					this.updateCount = 0;
				}
				return null;
			case 77:
			case 87:
				String str_m = io.readStr();
				
				setStmWarning(str_m);
				this.setSQLExecuteMG(str_m, 'M');
				if (Command.debug
						&& (Command.debugLevel.equals("ALL") || Command.debugLevel
								.indexOf("endWM") != -1)) {
					connection.io.lw.write(connection.io.sessionId, fetchSql + ","
							+ str_m, LogWriter.CmdState.endWM);
				}
				break;
			// Unknown tags release the lock, mark the statement finished and return null without
			// throwing.
			default:
				if ((Command.debug)
						&& ((Command.debugLevel.equals("ALL")) || (Command.debugLevel
								.indexOf("violateProtocol") != -1))) {
					connection.io.lw.write(connection.io.sessionId, "游标 违反"
							+ ReplaceEnum.excCHNStr.getReplaceStr() + "协议 : " + bt
							+ "  recvTime:   " + new Date() + "   sql is:   "
							+ this.sql, LogWriter.CmdState.violateProtocol);
				}
				this.connection.io.setBLocked(false);
				this.setStmIsOver(true);
				return null;
			}
		}
	}

	/**
	 * Runs SQL and returns updateCount once the reply has been fully read. A procedure call
	 * prepared with parameters is rebuilt first. Named parameters keep the text up to the '('
	 * position found in originalSql and get paramCount ? markers. Unnamed ones become originalSql
	 * plus either paramCount markers or paramAllStrs, so "execute p" with 2 parameters becomes
	 * "execute p(?,?)".
	 */
	public int executeUpdate(String sql) throws SQLException {
		checkClosed();

		checkSQLNull(sql);
		this.sql = sql;
		int ret = 0;

		if (Command.debug) {
			if ((Command.debugLevel.equals("ALL"))
					|| ((Command.debugLevel.indexOf("callPre") != -1) && (Command.debugLevel
							.indexOf("batchSQL") == -1))) {
				connection.io.lw.write(connection.io.sessionId,
						"prepareStm executeUpdate : " + sql,
						LogWriter.CmdState.callPre);
			}
			if ((Command.debugLevel.equals("ALL"))
					|| ((Command.debugLevel.indexOf("beginNormal") != -1) && (Command.debugLevel
							.indexOf("batchSQL") == -1)))
				connection.io.lw.write(connection.io.sessionId,
						"stm executeUpdate : " + sql, LogWriter.CmdState.beginNormal);
		}

		if (this.isCallProc) {
			if(this.colMap.size() > 0) {
			String sqlProc = sql.substring(0, originalSql.indexOf("(") + 1);
				StringBuffer paramSb = new StringBuffer();
			for (int i = 0; i < this.paramCount; i++) {
				if (i != 0) {
					paramSb.append(",");
				}
					paramSb.append("?");
			}
				paramSb.append(")");
				sql = sqlProc + paramSb.toString();
			} else {
				if(paramAllStrs == null || paramAllStrs.length() == 0) {
					StringBuffer paramSb = new StringBuffer();
					for (int i = 0; i < this.paramCount; i++) {
						if (i != 0) {
							paramSb.append(",");
						} else {
							paramSb.append("(");
						}
						paramSb.append("?");
					}
					sql = originalSql + paramSb.append(")").toString();
				} else {
					sql = originalSql + paramAllStrs.append(")").toString();
				}
			}
		}
		boolean isReady = false;
		while (true) {
			if (isReady)
				break;
			synchronized (getMutex()) {
				if (!(this.connection.io.isBLocked())) {
					this.connection.io.setBLocked(true);
					isReady = true;
					resumeSendType();
					if (paramBytes != null) {
						this.connection.io.sendCommand(sql, paramBytes);
						paramBytes = null;
					} else {
						this.connection.io.sendCommand0(sql);
					}
					resumeRowid();
					firstResultSet();
					// wait(1) releases the mutex, which lets the background receiver, which needs
					// that mutex, finish the reply; Thread.sleep would keep the mutex held.
					while ((!(isStmIsOver()))) {
						try {
							getMutex().wait(1L);
						} catch (Exception localException) {
						}
						if (Command.debug) {
							Command.logStmOverState(this.connection.io, "update 等待接收完毕. "
									+ this.sql, isStmIsOver());
						}
					}
					paramBytes = null;
					return this.updateCount;
				}

				checkClosed();

				if (Command.debug) {
					Command.logBlockedState(this.connection.io, sql,
							this.connection.io.isBLocked());
				}
				try {
					Thread.sleep(100L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		isReady = false;
		paramBytes = null;
		return ret;
	}

	/**
	 * Does nothing when already closed, when the connection is closed, or when its io state is -1.
	 */
	public void close() throws SQLException {
		if ((this.isClosed) || (this.connection.isClosed())
				|| (this.connection.io.getConnState() == -1)) {
			return;
		}
		
		if (Command.debug) {
			Command.logCloseMethods(this.connection.io, "Statment |" + this.sql);
		}

		// Result sets are closed only when the statement was created with closeRS true.
		if(closeResultSet) {
			if(this.resultSet != null) {
				this.resultSet.close();
				this.resultSet = null;
			}
			closeAllOpenResultSet();
		}
		try {
			// Waits, polling every 10 ms while the connection state is 0, for any pending reply to
			// be fully read before deallocating.
			while ((!(isStmIsOver())) && (this.connection.io.getConnState() == 0)) {
				Thread.sleep(10L);
				if (Command.debug) {

					Command.logStmOverState(this.connection.io, "close 等待接收完毕.  "
							+ this.sql, isStmIsOver());
				}
			}
		} catch (Exception localException1) {
		}
		// A server-prepared statement is deallocated by its name, conObjName + stId.
		if ((this.isPrepared) && (this.connection.io.getConnState() == 0)) {
			MessageFormat messageFormat = new MessageFormat(SQLCommon.getProperties().getProperty("Statement.deallocateCursor"));
			this.connection.io.executeOther(messageFormat.format(new String[]{String.valueOf(conObjName) + String.valueOf(stId)}));
		}

		clearResource();
		isClosed = true;
	}

	public int getMaxFieldSize() throws SQLException {
		checkClosed();

		return this.maxFieldSize;
	}

	/**
	 * Accepts 0 up to ConnectionIO.getMaxBuf(); 0 is accepted but leaves the current value
	 * unchanged.
	 */
	public void setMaxFieldSize(int max) throws SQLException {
		checkClosed();
		if (max < 0) {
			throw Error
					.createSQLException(
							"[E50062]Statement: SQL STATE ILLEGAL ARGUMENT,the MaxFieldSize can't blow 0"
									, ReplaceEnum.excStr.getReplaceStr() + 50062,
							50062);
		}
		if (max > ConnectionIO.getMaxBuf()) {
			throw Error
					.createSQLException(
							"[E50063]Statement: SQL STATE ILLEGAL ARGUMENT, the MaxFieldSize bigger than 2097152"
									, ReplaceEnum.excStr.getReplaceStr() + 50063,
							50063);
		}
		if (max != 0)
			this.maxFieldSize = max;
	}

	public int getMaxRows() throws SQLException {
		checkClosed();

		return this.maxRowsCount;
	}

	public void setMaxRows(int max) throws SQLException {
		checkClosed();
		if (max < 0) {
			throw Error
					.createSQLException(
							"[E50064]Statement: SQL STATE ILLEGAL ARGUMENT, the maxrows can't smaller than 0"
									, ReplaceEnum.excStr.getReplaceStr() + 50064,
							50064);
		}

		// 0 means no limit: the row readers store rows only while maxRowsCount is 0 or not yet
		// reached.
		this.maxRowsCount = max;
	}

	/**
	 * Accepted and ignored.
	 */
	public void setEscapeProcessing(boolean enable) throws SQLException {
	}

	public int getQueryTimeout() throws SQLException {
		checkClosed();
		return this.queryTime;
	}

	public void setQueryTimeout(int seconds) throws SQLException {
		checkClosed();
		if (seconds < 0)
			throw Error
					.createSQLException(
							"[E50082]Statement 对象执行的秒数不能小于0秒"
									, ReplaceEnum.excStr.getReplaceStr() + 50082,
							50082);
		this.queryTime = seconds;
	}

	public void cancel() throws SQLException {
		// Closes the statement, releasing its server-side resources. Later calls fail in
		// checkClosed.
		try {
			close();
		} finally {
			this.isClosed = true;
		}
	}

	/**
	 * Waits for the pending reply to finish, since the receiver thread may still add warnings.
	 * stmWarning is an empty head with the real warnings chained after it, so the first real one
	 * is returned, or null.
	 */
	public SQLWarning getWarnings() throws SQLException {
		checkClosed();
		try {
			while (!this.isStmIsOver())
				Thread.sleep(1L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		if (this.stmWarning.getNextWarning() == null)
			return null;
		return this.stmWarning.getNextWarning();
	}

	/**
	 * Replaces the chain with a new empty head.
	 */
	public void clearWarnings() throws SQLException {
		this.stmWarning = new SQLWarning();
	}

	public void setCursorName(String name) throws SQLException {
		throw SQLCommon.unSupportException();
	}

	/**
	 * The stream methods only pass data to io and set isStreamExecute, which clearResource resets;
	 * they neither take the io lock nor read a reply.
	 */
	public void executeStream(byte[] streamBytes) throws SQLException {
		this.isStreamExecute = true;

		this.connection.io.sendStreamBytes(streamBytes);
	}

	public void executeStream(Vector streamVector) throws SQLException {
		this.isStreamExecute = true;

		this.connection.io.sendVector(streamVector);
	}

	public void executeStreamLoad(Vector streamVector) throws SQLException {
		this.isStreamExecute = true;

		this.connection.io.sendVectorLoad(streamVector);
	}

	public void reSizeBuffer() {
		this.connection.io.reSizeBuffer();
	}

	public boolean flush() throws SQLException, IOException {
		this.isStreamExecute = true;
		return this.connection.io.flush();
	}

	/**
	 * Runs SQL and returns true when the first result became resultSet. It does not wait for a
	 * background receiver; getMoreResults does that.
	 */
	public boolean execute(String sql) throws SQLException {
		checkClosed();
		checkSQLNull(sql);
		this.sql = sql;
		boolean isReady = false;

		if (Command.debug) {
			if ((this.isCallable)
					&& ((Command.debugLevel.equals("ALL")) || (Command.debugLevel
							.indexOf("beginPreCall") != -1))) {

				connection.io.lw.write(connection.io.sessionId,
						"CallableStm execute : " + sql, LogWriter.CmdState.beginPreCall);
			}

			if ((Command.debugLevel.equals("ALL"))
					|| (Command.debugLevel.indexOf("beginNormal") != -1)) {
				connection.io.lw.write(connection.io.sessionId,
						"stm execute : " + sql, LogWriter.CmdState.beginNormal);
			}
		}

		// Same procedure-call rewrite as in executeUpdate.
		if (this.isCallProc) {
			if(colMap.size() > 0) {
				String sqlProc = sql.substring(0, originalSql.indexOf("(") + 1);
				StringBuffer paramSb = new StringBuffer();
				for (int i = 0; i < this.paramCount; i++) {
					if (i != 0) {
						paramSb.append(",");
					}
					paramSb.append("?");
				}
				paramSb.append(")");
				sql = sqlProc + paramSb.toString();
			} else {
				if(paramAllStrs == null || paramAllStrs.length() == 0) {
					StringBuffer paramSb = new StringBuffer();
					for (int i = 0; i < this.paramCount; i++) {
						if (i != 0) {
							paramSb.append(",");
						} else {
							paramSb.append("(");
						}
						paramSb.append("?");
					}
					sql = originalSql + paramSb.append(")").toString();
				} else {
					sql = originalSql + paramAllStrs.append(")").toString();
				}
			}
		}
		while (true) {
			if (isReady)
				break;
			synchronized (getMutex()) {
				if (!(this.connection.io.isBLocked())) {
					this.connection.io.setBLocked(true);
					isReady = true;
					resumeSendType();
					if (paramBytes != null) {
						this.connection.io.sendCommand(sql, paramBytes);
						paramBytes = null;
					} else {
						this.connection.io.sendCommand0(sql);
					}
					resumeRowid();
					firstResultSet();
				} else {
					checkClosed();
					if (Command.debug) {
						Command.logBlockedState(this.connection.io, sql,
								this.connection.io.isBLocked());
					}
					try {
						Thread.sleep(100L);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}
		isReady = false;
		// A first result set queued behind an earlier count leaves resultSet null, so false is
		// returned in that case too.
		return this.resultSet != null;
	}

	public java.sql.ResultSet getResultSet() throws SQLException {
		checkClosed();
		if (this.resultSet == null) {
			return null;
		}
		// Makes this.fields the current result set's columns, so getField refers to them.
		this.fields = this.resultSet.getFileds();

		if ((Command.debug)
				&& ((Command.debugLevel.equals("ALL")) || (Command.debugLevel
						.indexOf("beginNormal") != -1))) {
			connection.io.lw.write(connection.io.sessionId,
					"stm getResultSet : " + this.fields[0],
					LogWriter.CmdState.beginNormal);
		}

		return this.resultSet;
	}

	/**
	 * A count from the last command is returned once and then replaced by -2. A second call then
	 * returns the item last taken by getMoreResults if that was not a result set, else -1. After
	 * an update of 3 rows the calls return 3, then -1.
	 */
	public int getUpdateCount() throws SQLException {
		checkClosed();
		int returnCount;
		if ((returnCount = this.updateCount) > -1) {
			this.updateCount = -2;
			return returnCount;
		}
		
		if ((this.nextObject != null) && ( !resultSetList.isResultSet(this.nextObject))) 
		{
				return (Integer)this.nextObject;
		}
		return -1;
	}

	/**
	 * Uses mode 1, which closes the current result set.
	 */
	public boolean getMoreResults() throws SQLException {
		
		checkClosed();
		return getMoreResults(1);
	}

	/**
	 * Reverse fetching is allowed only in receive mode 0 with scroll-insensitive results.
	 */
	public synchronized void setFetchDirection(int direct) throws SQLException {
		checkClosed();
		if ((direct != java.sql.ResultSet.FETCH_FORWARD)
				&& (direct != java.sql.ResultSet.FETCH_REVERSE)
				&& (direct != java.sql.ResultSet.FETCH_UNKNOWN)) {
			throw Error.createSQLException(
					"[E50083]\u975e\u6cd5\u7684\u7ed3\u679c\u96c6\u65b9\u5411\u53c2\u6570"
							, ReplaceEnum.excStr.getReplaceStr() + 50083,
					50083);
		}
		if ((direct == java.sql.ResultSet.FETCH_REVERSE)
				&& ((getRecv_mod() != 0) || (getResultSetType() != java.sql.ResultSet.TYPE_SCROLL_INSENSITIVE)))
			throw Error.createSQLException(
					"[E51004]\u5bf9\u53ea\u5411\u524d\u7ed3\u679c\u96c6\u4e0d\u80fd\u8bbe\u7f6e\u4e3a\u9006\u5411\u5904\u7406\u65b9\u5411"
							, ReplaceEnum.excStr.getReplaceStr() + 51004,
					51004);
		this.resultDirection = direct;
	}

	public int getFetchDirection() throws SQLException {
		checkClosed();
		return this.resultDirection;
	}

	public void setFetchSize(int rows) throws SQLException {
		checkClosed();
		if (rows < 0)
			throw Error
					.createSQLException(
							"[E50084]\u6bcf\u6b21\u53d6\u8bb0\u5f55\u6761\u6570\u4e0d\u80fd\u5c11\u4e8e0\u6761"
									, ReplaceEnum.excStr.getReplaceStr() + 50084,
							50084);
		// 0 is replaced by 1000.
		if (rows == 0) {
			rows = 1000;
		}
		this.fetchSize = rows;
	}

	public int getFetchSize() throws SQLException {
		checkClosed();
		return this.fetchSize;
	}

	public int getResultSetConcurrency() throws SQLException {
		checkClosed();
		return this.resultSetConcurrency;
	}

	public int getResultSetType() throws SQLException {
		checkClosed();
		return this.resultSetType;
	}

	public void addBatch(String sql) throws SQLException {
		checkClosed();
		checkSQLNull(sql);
		this.batchString.append(sql).append(";");
		this.batchCount = (this.batchCount + 1);
	}

	public void clearBatch() throws SQLException {
		checkClosed();

		this.batchString.setLength(0);
		this.batchCount = 0;
	}

	/**
	 * Sends all batched statements as one command and fills one slot per statement from the reply:
	 * 73 gives 1, and 85 and 68 give their count. Warnings take no slot, and an error marks the
	 * current slot -3 (EXECUTE_FAILED) without advancing. Byte 75 ends the reply. After an error,
	 * the slots from the current index on are set to -3 and a BatchUpdateException carries them.
	 * Two updates answered by 85(3), 85(1), 75 give [3, 1].
	 */
	public int[] executeBatch() throws SQLException {
		checkClosed();
		int[] exeCount = new int[this.batchCount];
		StringBuffer batchErr = new StringBuffer();
		BatchUpdateException bException = null;
		boolean isReady = false;
		long beginBatchTime = 0;

		// An empty batch sends nothing and returns an empty array.
		if (!(this.batchString.toString().equals(""))) {
			while (true) {
				if (isReady)
					break;
				synchronized (getMutex()) {
					if (!(this.connection.io.isBLocked())) {
						isReady = true;
						this.connection.io.setBLocked(true);
						resumeSendType();
						this.connection.io.sendCommand0(batchString
								.toString());

						if (Command.debug) {

							sql = batchString.toString();
						}

						int index = 0;
						boolean haveError = false;

						if (Command.debug
								&& (Command.debugLevel.indexOf("batchSQL") != -1)) {
							beginBatchTime = System.currentTimeMillis();
						}

						readLoop: while (true) {  
							if (index > this.batchCount) {
								break;
							}
							byte bt = this.connection.io.readByte();
							switch (bt) {
							case 73:
								int n_byte = this.connection.io.readInt();
								this.connection.io.readBytes(n_byte);
								exeCount[index] = 1;
								break;
							case 85:
								exeCount[index] = this.connection.io.readInt();
								break;
							case 68:
								exeCount[index] = this.connection.io.readInt();
								break;
							case 77:
							case 87:
		
								String strWM = this.connection.io.readStr();
								
								setStmWarning(strWM);
								index--;
								if (Command.debug
										&& (Command.debugLevel.equals("ALL") || Command.debugLevel
												.indexOf("endWM") != -1)) {
									connection.io.lw.write(connection.io.sessionId,
											sql + "," + strWM,
											LogWriter.CmdState.endWM);
								}
								break;
							case 69:
							case 70:
		
								if (batchErr.length() > 0) {
									batchErr.append("\r\n");
								}
								String str = this.connection.io.readStr();
								
								batchErr.append(str);
								haveError = true;
								exeCount[index] = -3;
								index--;
								break;
							case 75:
								this.setStmIsOver(true);
								
								this.connection.io.setBLocked(false);
								if (Command.debug) {
		
									Command.logBlockedState(this.connection.io,
											"K   " + this.batchString.toString(),
											this.connection.io.isBLocked());
									Command.logStmOverState(this.connection.io,
											"K  " + this.batchString.toString(),
											this.isStmIsOver());
								}
								
								break readLoop;
							default:
								throw Error.createSQLException("违反"
										+ ReplaceEnum.excCHNStr.getReplaceStr() + "协议"
										+ " byte: " + bt);
							}
							index++;
						}
						
						if (Command.debug) {
							if (Command.debugLevel.indexOf("batchSQL") != -1) {
								this.connection.io.lw.write(
										this.connection.io.sessionId,
										"stm executeBatch : "
												+ this.batchString,
										LogWriter.CmdState.batchSQL,
										System.currentTimeMillis()
												- beginBatchTime);
							}
		
							if (((Command.debugLevel.equals("ALL")) || (Command.debugLevel
									.indexOf("endEF") != -1))
									&& (batchErr.length() > 1)) {
								connection.io.lw.write(connection.io.sessionId, sql
										+ "," + batchErr.toString(),
										LogWriter.CmdState.endEF);
							}
						}
		
						if (haveError) {
							int i = index;
							while (i < this.batchCount) {
								exeCount[i] = -3;
								i++;
							}
		
							bException = Error.createBatchUpdateException(batchErr
									.toString(), exeCount);
						}
		
						// The batch is cleared whether or not an error occurred, before the
						// exception is thrown.
						clearBatch();
		
						if (bException != null)
							throw bException;
					} else {
						if (Command.debug) {
							Command.logBlockedState(this.connection.io,
									this.batchString.toString(),
									this.connection.io.isBLocked());
						}
						try {
							Thread.sleep(100L);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			}
			isReady = false;
		} else {
			this.setStmIsOver(true);

			if (Command.debug) {
				Command.logStmOverState(this.connection.io, "空批处理串 ",
						this.isStmIsOver());
			}
		}

		isReady = false;
		return exeCount;
	}

	public java.sql.Connection getConnection() throws SQLException {
		checkClosed();
		return this.connection;
	}

	/**
	 * Moves to the next queued result after the receiver has finished. current follows
	 * java.sql.Statement: 1 closes the current result set, 2 keeps it, 3 also closes queued
	 * results, and other values throw E50065. A queued update count becomes nextObject for
	 * getUpdateCount and leaves resultSet null. When no result set follows and the receiver stored
	 * an error, that error is thrown.
	 */
	public boolean getMoreResults(int current) throws SQLException {
		checkClosed();

		if (getRecv_mod() == 1) {
			throw Error
					.createSQLException(
							"[E51002] \u8be5\u63a5\u6536\u6a21\u5f0f\u4e0b\u4e0d\u80fd\u63a5\u6536\u591a\u547d\u4ee4\u8bed\u53e5\u7ed3\u679c"
									, ReplaceEnum.excStr.getReplaceStr() + 51002,
							51002);
		}

		while (!this.isStmIsOver()) {
			try {
				Thread.sleep(1);
			} catch (Exception localException) {
			}

			if (Command.debug) {
				Command.logStmOverState(this.connection.io, "getMoreResultSet "
						+ this.sql, isStmIsOver());
			}
		}

		ResultSet nextResultSet = null;
		
		if (this.resultSetList.hasNext()) {
			// Items come out in arrival order.
			this.nextObject = this.resultSetList.next();
			if(this.resultSetList.isResultSet(this.nextObject))
				nextResultSet = (ResultSet)this.nextObject;
		} else {
			this.nextObject = -1;
		}

		switch (current) {
		case 1:
			if (this.resultSet != null)
				this.resultSet.close();
			break;
		case 2:
			break;
		case 3:
			if (this.resultSet != null) {
				this.resultSet.close();
			}
			closeCurrSQLResults(false);
			break;
		case 0:
		default:
			throw Error
					.createSQLException(
							"[E50065]Statement: sql state illegal argument,wrong Resulst state"
									, ReplaceEnum.excStr.getReplaceStr() + 50065,
							50065);
		}

		this.resultSet = nextResultSet;
		if ((this.resultSet == null) && (this.recvErr != null)) {
			throw this.recvErr;
		}
		return this.resultSet != null;
	}

	/**
	 * Reads further replies straight from the connection for receive mode 1. Counts are added to
	 * updateCount and out parameters are stored. A result set is created with only its first row,
	 * held as currentRow. The loop ends once the statement is finished and a result set has been
	 * seen; a result set with no first row returns false.
	 */
	private boolean getMoreResults_recvmode_1(int current) throws SQLException {
		SQLException e = null;

		checkClosed();

		boolean isMoreRs = false;

		ResultSet resultSetMode1 = null;
		while (true) {
			if ((isStmIsOver()) && (isMoreRs)) {
				break;
			}
			byte bt = this.connection.io.readByte();
			switch (bt) {
			case 73:
				int n_byte = this.connection.io.readInt();
				this.connection.io.readBytes(n_byte);
				this.updateCount += 1;
				break;
			case 85:
				this.updateCount += this.connection.io.readInt();
				break;
			case 68:
				this.updateCount += this.connection.io.readInt();
				break;
			case 77:
			case 87:
				String str = this.connection.io.readStr();
				
				setStmWarning(str);
				break;
			case 69:
			case 70:
				String err_str = this.connection.io.readStr();
				int err_code = getErr_Code(err_str);
				e = Error.createSQLException(err_str, ReplaceEnum.excStr.getReplaceStr() + err_code,
						err_code);

				break;
			case 65:
				this.sqlQuery = true;
				isMoreRs = true;
				int fieldsCount = this.connection.io.readInt();
				this.fields = readFieldsInfo(fieldsCount);

				int rowCount = 0;
				Vector arrayList = new Vector();
				RowData rowData = new RowData(arrayList);
				bt = this.connection.io.readByte();

				while ((bt == 87) || (bt == 77)) {
					setStmWarning(this.connection.io.readStr());
					bt = this.connection.io.readByte();
				}

				if (bt != 82) {
					if (bt == 69) {
						String err_str1 = this.connection.io.readStr();
						if (err_str1 == null) {
                            return false;
						}
						int err_code1 = getErr_Code(err_str1);
						Error.createSQLException(err_str1, ReplaceEnum.excStr.getReplaceStr()
								+ err_code1, err_code1);

                        return false;
					}
					this.connection.io.backByte(bt);

					return false;
				}
				byte[][] rowBytes;
				resultSetMode1 = new ResultSet(this.connection, this,
						this.catalog, this.fields, rowData, this.sql);
				rowBytes = new byte[fieldsCount][];

				for (int j = 0; j < fieldsCount; j++) {
					int rowLength = this.connection.io.readInt();
					if (rowLength > 0) {
						Field ff = this.fields[j];
						if (ff.getFiledFlag()) {
							this.connection.io.is_Object = true;
						}
						rowBytes[j] = this.connection.io.readBytes(rowLength);
					} else {
						rowBytes[j] = null;
					}
				}
				resultSetMode1.currentRow = rowBytes;
				this.resultSet = resultSetMode1;
				break;
			case 79:
				int type_id = this.connection.io.readInt();
				int d_len = this.connection.io.readInt();
				byte[] dat;
				if (d_len > 0)
					dat = this.connection.io.readBytes(d_len);
				else {
					dat = null;
				}

				this.paramList.setParamResult(0, type_id, d_len, dat);
				break;
			case 80:
				int no = this.connection.io.readInt();
				type_id = this.connection.io.readInt();
				d_len = this.connection.io.readInt();
				if (d_len > 0)
					dat = this.connection.io.readBytes(d_len);
				else {
					dat = null;
				}
				this.paramList.setParamResult(no, type_id, d_len, dat);
				break;
			case 75:
				this.setStmIsOver(true);
				if (e != null) {
					throw e;
				}
				break;
			default:
				throw Error
						.createSQLException("违反"
								+ ReplaceEnum.excCHNStr.getReplaceStr() + "协议 byte: "
								+ bt);
			}
		}
		return resultSetMode1 != null;
	}

	/**
	 * Returns an empty one-column result set (EXPR1) unless keys were requested and found, the
	 * first insert returned a rowid, and the table and key columns are known. Otherwise it selects
	 * the key columns, joined with commas such as id,seq, from the table by the first rowid only.
	 * That query runs on this statement and replaces its current result.
	 */
	public java.sql.ResultSet getGeneratedKeys() throws SQLException {
		checkClosed();
		ResultSet rs = null;
		Field[] f = new Field[1];
		Vector al = new Vector();
		String fullTableName = "";
		RowData rd = new RowData(al);
		f[0] = new Field("EXPR1", 6, 0, 1, null);

		if ((this.generateKey != 1) || (getRowid().size() == 0)
				|| (getRowid().get(Integer.valueOf(1)) == null)
				|| (this.serial == null) || (this.tableName == null)) {
			rs = new ResultSet(this.connection, this, null, f, rd, this.sql);
			rs.setRsIsOver(true);
			rs.setManificateRs(true);
			return rs;
		}
		String generateSql = "";

		for (int h = 0; h < this.serial.length; h++) {
			if (h == this.serial.length - 1)
				generateSql = generateSql + this.serial[h];
			else {
				generateSql = generateSql + this.serial[h] + ",";
			}
		}

		if (this.schemaName != null) {
			fullTableName = this.schemaName + "." + this.tableName;
		} else {
			fullTableName = this.tableName;
		}
		//generate select 'id' sql
		MessageFormat messageFormat = new MessageFormat(SQLCommon.getProperties().getProperty("Statement.getGeneratedKeys"));
		rs = (ResultSet) executeQuery(messageFormat.format(new String[]{generateSql, fullTableName, "'" + (String) getRowid().get(Integer.valueOf(1)) + "'"}));
		return rs;
	}

	/**
	 * Finds the key columns through checkGeneratedKey, then runs the plain executeUpdate.
	 */
	public int executeUpdate(String sql, int autoGeneratedKeys)
			throws SQLException {
		checkClosed();

		checkSQLNull(sql);
		if ((Command.debug)
				&& ((Command.debugLevel.equals("ALL")) || (Command.debugLevel
						.indexOf("beginNormal") != -1)))
			connection.io.lw.write(connection.io.sessionId,
					"stm executeUpdate : " + sql + " GeneratedKeys : "
							+ autoGeneratedKeys, LogWriter.CmdState.beginNormal);
		checkGeneratedKey(sql, autoGeneratedKeys);
		return executeUpdate(sql);
	}

	public int executeUpdate(String sql, int[] columnIndexes)
			throws SQLException {
		throw SQLCommon.unSupportException();
	}

	/**
	 * For insert, update or delete, the names must match the key columns found for the table: same
	 * number, and each key column present ignoring case; otherwise E50086 is thrown. Table and
	 * schema are taken from the lowercased SQL, so they are looked up in lowercase. Other
	 * statements get generateKey -1. The column lookup runs a query on this statement before the
	 * update.
	 */
	public int executeUpdate(String sql, String[] columnNames)
			throws SQLException {
		checkClosed();

		checkSQLNull(sql);
		int i = 0;
		int j = 0;
		String sql1 = sql.toLowerCase();
		String colStr = null;

		if ((Command.debug)
				&& ((Command.debugLevel.equals("ALL")) || (Command.debugLevel
						.indexOf("beginNormal") != -1))) {
			for (String x : columnNames) {
				colStr = colStr + x + " | ";
			}
			connection.io.lw.write(connection.io.sessionId,
					"stm executeUpdate : " + sql + " GeneratedKeys : "
							+ colStr, LogWriter.CmdState.beginNormal);
		}
		if (isReturnValues(sql1)) {
			if (columnNames.length <= 0) {
				throw Error
						.createSQLException(
								"[E50086]\u975e\u6709\u6548\u5217\u540d\u79f0\u7684\u6570\u7ec4"
										, ReplaceEnum.excStr.getReplaceStr()
										+ 50086,
								50086);
			}
			distillTbName(sql1);
			this.all_serial = getColumnName(this.schemaName, this.tableName);
			partition_serial(this.all_serial);
			if (this.serial != null) {
				if (this.serial.length != columnNames.length) {
					throw Error
							.createSQLException(
									"[E50086]\u975e\u6709\u6548\u5217\u540d\u79f0\u7684\u6570\u7ec4"
											, ReplaceEnum.excStr.getReplaceStr()
											+ 50086,
									50086);
				}

				// Every key column must appear among columnNames; the inner loop throws when it
				// reaches the last name without a match. Keys [id] with names [ID] pass.
				while (i < this.serial.length) {
					j = 0;
					while (j < columnNames.length) {
						if (this.serial[i].equalsIgnoreCase(columnNames[j]))
							break;
						if (j == columnNames.length - 1) {
							throw Error
									.createSQLException(
											"[E50086]\u975e\u6709\u6548\u5217\u540d\u79f0\u7684\u6570\u7ec4"
													, ReplaceEnum.excStr.getReplaceStr()
													+ 50086,
											50086);
						}
						j++;
					}
					i++;
				}

				this.generateKey = 1;
			}
		} else {
			this.generateKey = -1;
		}

		return executeUpdate(sql);
	}

	public boolean execute(String sql, int autoGeneratedKeys)
			throws SQLException {
		checkClosed();

		checkSQLNull(sql);
		if ((Command.debug)
				&& ((Command.debugLevel.equals("ALL")) || (Command.debugLevel
						.indexOf("beginNormal") != -1))) {

			connection.io.lw.write(connection.io.sessionId,
					"stm execute : " + sql + " GeneratedKeys : "
							+ autoGeneratedKeys, LogWriter.CmdState.beginNormal);
		}
		
		checkGeneratedKey(sql, autoGeneratedKeys);
		return execute(sql);
	}

	public boolean execute(String sql, int[] columnIndexes) throws SQLException {
		throw SQLCommon.unSupportException();
	}

	/**
	 * Same column check as executeUpdate with names, but the SQL is passed as given, so the prefix
	 * test and table extraction see its original case.
	 */
	public boolean execute(String sql, String[] columnNames) throws SQLException {
		checkClosed();

		checkSQLNull(sql);
		int i = 0;
		int j = 0;
		String colStr = null;

		if ((Command.debug)
				&& ((Command.debugLevel.equals("ALL")) || (Command.debugLevel
						.indexOf("beginNormal") != -1))) {
			for (String x : columnNames) {
				colStr = colStr + x + " | ";
			}
			connection.io.lw.write(connection.io.sessionId,
					"stm execute : " + sql + " GeneratedKeys : " + colStr,
					LogWriter.CmdState.beginNormal);
		}

		if (isReturnValues(sql)) {
			if (columnNames.length < 1) {
				throw Error
						.createSQLException(
								"[E50086]\u975e\u6709\u6548\u5217\u540d\u79f0\u7684\u6570\u7ec4"
										, ReplaceEnum.excStr.getReplaceStr()
										+ 50086,
								50086);
			}

			distillTbName(sql);
			this.all_serial = getColumnName(this.schemaName, this.tableName);
			partition_serial(this.all_serial);
			if (this.serial != null) {
				if (this.serial.length != columnNames.length) {
					throw Error
							.createSQLException(
									"[E50086]\u975e\u6709\u6548\u5217\u540d\u79f0\u7684\u6570\u7ec4"
											, ReplaceEnum.excStr.getReplaceStr()
											+ 50086,
									50086);
				}

				while (i < this.serial.length) {
					j = 0;
					while (j < columnNames.length) {
						if (this.serial[i].equalsIgnoreCase(columnNames[j]))
							break;
						if (j == columnNames.length - 1) {
							throw Error
									.createSQLException(
											"[E50086]\u975e\u6709\u6548\u5217\u540d\u79f0\u7684\u6570\u7ec4"
													, ReplaceEnum.excStr.getReplaceStr()
													+ 50086,
											50086);
						}

						j++;
					}
					i++;
				}

				this.generateKey = 1;
			}
		} else {
			this.generateKey = -1;
		}

		return execute(sql);
	}

	public int getResultSetHoldability() throws SQLException {
		checkClosed();

		return this.resultSetHoldability;
	}

	/**
	 * Throws if the connection is closed, before reporting the flag.
	 */
	public boolean isClosed() throws SQLException {
		this.connection.checkOpen();
		return (this.isClosed); 
	}

	public boolean isPoolable() throws SQLException {
		checkClosed();

		return this.isPoolable;
	}

	public void setPoolable(boolean poolable) throws SQLException {
		checkClosed();

		this.isPoolable = poolable;
	}

	/**
	 * Parses the error number between the first '[' and the first ']' of a server message; there
	 * is no '[' gives 0. Without an 'L' inside, everything after the first 'E' is parsed, so
	 * "[E50020]..." gives 50020 and "[50020]" also gives 50020. With an 'L', the digits lie
	 * between the first 'E' of the message and the character before the first 'L': "[E1234 L5]"
	 * gives 1234.
	 */
	protected int getErr_Code(String str) {
		int i = 0;
		String errCode = null;
		if ((str != null) && (str.indexOf("[") != -1)) {
			errCode = str.substring(str.indexOf("[") + 1, str.indexOf("]"));
			if (errCode.indexOf("L") == -1) {
				errCode = errCode
						.substring(errCode.indexOf("E") + 1);
				i = Integer.parseInt(errCode);
			} else {
				errCode = str.substring(str.indexOf("E") + 1, str
						.indexOf("L") - 1);
				i = Integer.parseInt(errCode);
			}
		}
		return i;
	}

	/**
	 * Sets tableName, and schemaName when the name is qualified, from an insert, update or delete.
	 * Positions are found in a lowercased copy, but the name is cut from the text as given. For
	 * insert it lies between into and values, up to any '('. For delete it follows from, up to
	 * where, and for update it follows update, up to the first whitespace-preceded set. Backticks
	 * and double quotes are removed, and the first '.' splits schema from table: "insert into
	 * s.t(a) values(1)" gives schema s, table t.
	 */
	protected void distillTbName(String sql) {
		String tabString = null;
		int len = 0;
		int subBengin = 0;
		int subEnd = 0;
		String sql1 = sql.toLowerCase(Locale.getDefault());
		if (isReturnValues(sql1)) {
			if (sql1.startsWith("insert")) {
				subBengin = sql1.indexOf("into") + 4;
				subEnd = sql1.indexOf("values");

				sql = sql.substring(subBengin, subEnd).trim();
				if ((len = sql.indexOf("(")) != -1)
					tabString = sql.substring(0, len);
				else
					tabString = sql;
			} else if (sql1.startsWith("delete")) {
				subBengin = sql1.indexOf("from") + 4;
				subEnd = sql1.indexOf("where");
				if (subEnd != -1)
					sql = sql.substring(subBengin, subEnd);
				else {
					sql = sql.substring(subBengin);
				}
				tabString = sql.trim();
			} else if (sql1.startsWith("update")) {
				subBengin = sql1.indexOf("update") + 6;
				// The regex skips "set" inside a table name: in "update asset set x=1" it matches
				// the space before set at 12, not the letters at 9 in asset.
				Matcher setMatcher = Pattern.compile("\\sset\\b").matcher(sql1);
				subEnd = setMatcher.find(subBengin) ? setMatcher.start() : sql1.indexOf("set");
				tabString = sql.substring(subBengin, subEnd).trim();
			}

			if (tabString.indexOf("`") != -1) {
				tabString = tabString.replace("`", "");
			}
			if (tabString.indexOf("\"") != -1)
				tabString = tabString.replace("\"", "");
			if ((subBengin = tabString.indexOf(".")) != -1) {
				this.schemaName = tabString.substring(0, subBengin);
				this.tableName = tabString.substring(subBengin + 1);
			} else {
				this.tableName = tabString;
			}

			char[] tableNameChar = this.tableName.trim().toCharArray();
			if (tableNameChar[(tableNameChar.length - 1)] == '\n') {
				this.tableName = new String(tableNameChar, 0, tableNameChar.length - 1);
			}
			this.tableName = this.tableName.trim();
		}
	}

	/**
	 * Case-sensitive: only text starting with lowercase insert, update or delete qualifies.
	 */
	protected boolean isReturnValues(String sql) {
		boolean f = false;

		if ((sql.startsWith("insert")) || (sql.startsWith("update"))
				|| (sql.startsWith("delete"))) {
			f = true;
		}

		return f;
	}

	/**
	 * Finds the key column names of a table by running the query from the properties pattern on
	 * this statement, which replaces its current result and sql. Returns the first column of each
	 * row joined with commas, or an empty string when there are no rows.
	 */
	protected String getColumnName(String schemaNm, String tableNm)
			throws SQLException {
		String columnNm = "";
		String execSqlString=null;
		// names are embedded as quoted literals, so single quotes are doubled
		String tableLiteral = "('" + String.valueOf(tableNm).replace("'", "''") + "')";
		if (schemaNm == null){ 
			MessageFormat messageFormat = new MessageFormat(SQLCommon.getProperties().getProperty("Statement.getGeneratedColumnName"));
			execSqlString = messageFormat.format(new String[]{tableLiteral, tableLiteral});
		}
		else{
			String schemaLiteral = "('" + schemaNm.replace("'", "''") + "')";
			MessageFormat messageFormat = new MessageFormat(SQLCommon.getProperties().getProperty("Statement.getGeneratedColumnNameSchema"));
			execSqlString = messageFormat.format(new String[]{tableLiteral, tableLiteral, schemaLiteral});
			
		}
		java.sql.ResultSet rs = executeQuery(execSqlString);

		int i = 0;
		while (rs.next()) {
			if (i != 0)
				columnNm = columnNm + ",";
			columnNm = columnNm + rs.getString(1);
			i++;
		}
		return columnNm;
	}

	/**
	 * Null or empty text leaves serial null, which makes getGeneratedKeys return an empty result.
	 */
	private void partition_serial(String ser) throws SQLException {
		if ((ser == null) || (ser.equals("")))
			this.serial = null;
		else
			this.serial = ser.split(",");
	}

	/**
	 * Returns 1 if any row's first column is false, else 0; failures are printed and give 0.
	 * resultSet and sqlQuery are reset afterwards so this internal query is not taken as the
	 * user's result.
	 */
	int select_caps() {
		int caps = 0;
		try {
			MessageFormat messageFormat = new MessageFormat(SQLCommon.getProperties().getProperty("Statement.select_caps"));
			java.sql.ResultSet rs = executeQuery(messageFormat.format(null));
			while (rs.next()) {
				if (!(rs.getBoolean(1))) {
					caps = 1;
				}
			}
			rs.close();
			this.resultSet = null;
			this.sqlQuery = false;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return caps;
	}

	/**
	 * Returns the first column of the last row, or 0 on failure, which is logged when
	 * ConnectionIO.logError is set.
	 */
	int select_sessionid() {
		int sessionId = 0;
		try 
		{
			MessageFormat messageFormat = new MessageFormat(SQLCommon.getProperties().getProperty("Statement.select_sessionid"));
			java.sql.ResultSet rs = executeQuery(messageFormat.format(new String[]{}));
			while (rs.next()) {
				sessionId = rs.getInt(1);
			}
			rs.close();
			this.resultSet = null;
			this.sqlQuery = false;
		} catch (SQLException e) 
		{
			if(ConnectionIO.logError) {
				ConnectionIO.logback.error("select_sessionid: "+e.getMessage());
			}
		}
		return sessionId;
	}

	/**
	 * Forward-only is forced only when the statement is already prepared, so prepare must run
	 * before this call for it to apply.
	 */
	public void setRecv_mode(int mode) {
		recv_mode = mode;
		if (((recv_mode != 0))
				&& (this.isPrepared)) {
			this.resultSetType = java.sql.ResultSet.TYPE_FORWARD_ONLY;
			this.resultDirection = java.sql.ResultSet.FETCH_FORWARD;
		}
	}

	int getRecv_mod() {
		return this.recv_mode;
	}

	boolean isReturnRowid() {
		return this.connection.getReturnRowid();
	}

	Field getField(int fieldIndex) {
		return this.fields[fieldIndex];
	}

	/**
	 * Whitespace-only text counts as empty.
	 */
	protected void checkSQLNull(String sql) throws SQLException {
		if ((sql == null) || (sql.trim().length() == 0))
			throw Error
					.createSQLException("[E50066]\u6267\u884c\u8bed\u53e5\u4e3aNULL\u6216\u7a7a\u4e32"
							, ReplaceEnum.excStr.getReplaceStr() + 50066,
							50066);
	}

	/**
	 * Adds to the end of the chain headed by the empty stmWarning.
	 */
	public void setStmWarning(String warnings) {
		this.stmWarning.setNextWarning(new SQLWarning(warnings));
	}

	/**
	 * Sends the value with sendI8 under the io lock and returns the long read back. If the lock is
	 * held, it throws E50020 at once instead of waiting.
	 */
	public long sendTaskNum(long taskNum) throws SQLException {
		long returnLong = 0L;
		boolean isReady = false;
		while (true) {
			if (isReady)
				break;
			synchronized (getMutex()) {
				if (!(this.connection.io.isBLocked())) {
					isReady = true;
					this.connection.io.setBLocked(true);
					this.connection.io.sendI8(taskNum);
					returnLong = this.connection.io.readLong();
					this.connection.io.setBLocked(false);
					if (Command.debug) {

						Command.logBlockedState(this.connection.io,
								"sendTaskNum " + taskNum + "   K", this.connection.io
										.isBLocked());
					}
				} else {
					if (Command.debug) {
						Command.logBlockedState(this.connection.io, "sendTaskNum   "
								+ taskNum, this.connection.io.isBLocked());
					}
					isReady = false;
					throw Error
							.createSQLException("[E50020]\u4e0e\u670d\u52a1\u5668\u7684\u8fde\u63a5\u5df2\u7ecf\u5173\u95ed,\u65e0\u6cd5\u6267\u884c"
									, ReplaceEnum.excStr.getReplaceStr() + 50020,
									50020);
				}
			}
		}
		isReady = false;
		return returnLong;
	}

	protected Hashtable<Integer,String> getRowid() {
		return this.backRowids;
	}

	/**
	 * Called after each send and before the reply is read, so rowids collected from the reply
	 * belong to this command.
	 */
	protected void resumeRowid() {
		this.backRowids.clear();
		this.InsertNum = 1;
		paramAllStrs = new StringBuffer();
	}

	/**
	 * Resets per-command state before sending: marks a reply as pending and clears the query flag,
	 * update count (to -1), connection state, halt flag and stored receiver error.
	 */
	protected void resumeSendType() {
		setStmIsOver(false);
		this.sqlQuery = false;
		this.updateCount = -1;
		this.connection.io.resumeConnectState();
		this.connection.io.setHalt(false);
		this.recvErr = null;
	}

	/**
	 * One monitor per connection io, shared by all statements on the connection; the lock flag
	 * checked under it lets only one command be in flight.
	 */
	Object getMutex() {
		return this.connection.io.getMutex();
	}

	public void setResultsetFirstSize(int resultsetSize) {
		resultsetFirstSize = resultsetSize;
	}

	// 获取LOB列的DATA

	protected java.sql.ResultSet getLobResultSet(String clobDesciptor,long startIndex ,long clobLen)
						throws SQLException 
	{
  	            MessageFormat messageFormat = new MessageFormat(SQLCommon.getProperties().getProperty("Statement.getLobResultSet"));
  	           // The descriptor is wrapped in single quotes; start index and length are sent as
  	           // decimal text.
  	           String[] getlobObj = new String[]{"'" + clobDesciptor + "'",String.valueOf(startIndex),String.valueOf(clobLen)};
				String lobSql = messageFormat.format(getlobObj);
				return executeLob(lobSql);

	}

	protected void setSQLExecuteMG(Object mesg_info, char state) {
		this.sqlEffectVector = new Vector(2);
		this.sqlEffectVector.add(String.valueOf(state));
		this.sqlEffectVector.add(mesg_info);
		this.sqlsEffectCountVector.add(this.sqlEffectVector);
	}

	/**
	 * Waits, polling every millisecond, for the pending reply to finish, unless the connection
	 * state becomes nonzero.
	 */
	public Vector getSqlsEffectCountVector() {
		while (!isStmIsOver()) {
			try {
				if (this.connection.io.getConnState() == 0)

					Thread.sleep(1L);
				else
					break;
			} catch (Exception localException) {
			}
		}
		return this.sqlsEffectCountVector;
	}

	public void setServerCursor(boolean serverCursor) {
		this.isServerCursor = serverCursor;
	}

	public boolean getServerCursor() {
		return this.isServerCursor;
	}

	/**
	 * Applies the same first/later error rule as the receive loops to errStr.
	 */
	private void getErrorStr(SQLException err, StringBuffer errStr,
			ConnectionIO connIO) throws SQLException {
		if (errStr.capacity() == 0) {
			String err_str = connIO.readStr();
			errStr.append(err_str);
			int err_code = getErr_Code(err_str);
			err = Error.createSQLException(err_str, ReplaceEnum.excStr.getReplaceStr() + err_code,
					err_code);
		} else {
			errStr.append("\r\n").append(connIO.readStr());
			err = null;
		}
	}

	protected boolean isFetchSql() {
		return this.isFetchSql;
	}

	protected void setFetchSql(boolean isFetchSql) {
		this.isFetchSql = isFetchSql;
	}

	/**
	 * 0 while the current command has no result set and no update count yet. Readers use it to
	 * decide whether a new item becomes the main result or is queued.
	 */
	int recvType() {
		return (this.resultSet == null) && 
				(this.updateCount == -1)? 0 : 1;
	}

	boolean getRecv_type() {
		return this.recv_type;
	}

	void setRecv_type(boolean recv_type) {
		this.recv_type = recv_type;
	}

	/**
	 * Drops per-statement data after close and unregisters the statement from the connection;
	 * result rows are dropped only when closeResultSet is set. Also clears the connection's stream
	 * error vector.
	 */
	private void clearResource() throws SQLException {


		if (this.paramBytes != null) {
			this.paramBytes = null;
		}

		if (this.paramList != null) {
			this.paramList.paramDatClear();
			this.paramList = null;
		}
		if (this.resultSetList != null) {
			this.resultSetList = null;
		}
		if (this.allOpenRsultSet != null) {
			this.allOpenRsultSet = null;
		}
		if (this.batchString != null) {
			this.batchString = null;
		}

		if (this.closeResultSet) {
			if (this.resultSet != null) {
				this.resultSet = null;
			}

			if (this.arrayList != null) {
				this.arrayList.clear();
				this.arrayList = null;
			}
		}

		if (this.preFields != null) {
			for (int i = 0; i < this.preFields.length; i++) {
				this.preFields[i] = null;
			}
			this.preFields = null;
		}
		if (this.colMap != null) {
			this.colMap.clear();
			this.colMap = null;
		}
		if (this.fields != null) {
			this.fields = null;
		}
		if (this.paramNameToIndex != null) {
			this.paramNameToIndex = null;
		}
		if (this.sqlsEffectCountVector != null) {
			this.sqlsEffectCountVector.clear();
			this.sqlsEffectCountVector = null;
		}
		if (this.sqlEffectVector != null) {
			this.sqlEffectVector.clear();
			this.sqlEffectVector = null;
		}
		if (this.isStreamExecute) {
			this.isStreamExecute = false;
		}
		if (this.connection.getStreamErrorVector() != null) {
			this.connection.getStreamErrorVector().clear();
		}
		
		this.recvOrderStrBuf = null;
		this.paramRecvStrBuf = null;
		this.whereParamCount = 0;
		this.limitParamCount = 0;
		this.noSendPreSqlLimit = null;
		this.noSendPreSqlwhere = null;

		this.connection.unregisterStatement(this);
	}

	ResultSetList getAllOpenRsultSet() {
		return this.allOpenRsultSet;
	}

	/**
	 * Formats an out-parameter value for the debug log as (number ,type ,value ). Small integer
	 * types use the first byte, numeric types decode their bytes in ByteBuffer's default
	 * big-endian order through pb, text-like types become strings, and unknown types print NULL.
	 */
	private String serverLogStr(ByteBuffer pb, int paramNo, int dLen,
			byte[] dat, int typeId) {
		String logVal = null;

		switch (typeId) {
		case 1:
			logVal = "NULL";
			break;
		case 2:
			logVal = String.valueOf(dat[0]);
			break;
		case 3:
			logVal = String.valueOf(dat[0]);
			break;
		case 4:
			logVal = String.valueOf(byteToShort(pb, dat));
			break;
		case 5:
			logVal = String.valueOf(byteToInt(pb, dat));
			break;
		case 6:
			logVal = String.valueOf(byteToLong(pb, dat));
			break;
		case 7:
		case 30:
			logVal = new String(dat);
			break;
		case 8:
			logVal = String.valueOf(byteToFloat(pb, dat));
			break;
		case 9:
			logVal = String.valueOf(byteToDouble(pb, dat));
			break;
		case 1008:
			logVal = new String(dat);
			break;
		case 10:
		default:
			logVal = "NULL";
		}

		if (logVal != null) {
			return "(" + paramNo + " ," + TypesUtil.getRedhorseTypeName(typeId)
					+ " ," + logVal + " )";
		}
		return null;
	}

	/**
	 * pb must be empty with room for the data: the bytes are put, the buffer is flipped, and the
	 * value is read from the start. serverLogStr passes a fresh 64-byte buffer for each value.
	 */
	protected short byteToShort(ByteBuffer pb, byte[] shortData) {
		short st = 0;
		pb.put(shortData);
		pb.flip();
		st = pb.getShort();

		return st;
	}

	protected int byteToInt(ByteBuffer pb, byte[] intData) {
		int it = 0;
		pb.put(intData);
		pb.flip();
		it = pb.getInt();

		return it;
	}

	/**
	 * Big-endian: 0x01020304 becomes {1, 2, 3, 4}.
	 */
	protected byte[] intToByte(int intData) {
		byte[] returnBytes = new byte[4];

		for (int i = 0; i < 4; i++) {
			returnBytes[i] = (byte) (intData >>> 24 - 8 * i & 0xFF);
		}

		return returnBytes;
	}

	/**
	 * Big-endian, eight bytes, most significant first.
	 */
	protected byte[] longToByte(long longData) {
		byte[] returnBytes = new byte[8];

		for (int i = 0; i < 8; i++) {
			returnBytes[i] = (byte) (int) (longData >>> 56 - 8 * i & 0xFFL);
		}

		return returnBytes;
	}

	protected long byteToLong(ByteBuffer pb, byte[] longData) {
		long longint = 0;
		pb.put(longData);
		pb.flip();
		longint = pb.getLong();

		return longint;
	}

	protected float byteToFloat(ByteBuffer pb, byte[] floatData) {
		float fl = 0.0F;
		pb.put(floatData);
		pb.flip();
		fl = pb.getFloat();

		return fl;
	}

	/**
	 * Reads the eight bytes as a long and reinterprets its bits as a double.
	 */
	protected double byteToDouble(ByteBuffer pb, byte[] doubleData) {
		double db = 0.0;
		db = Double.longBitsToDouble(byteToLong(pb, doubleData));

		return db;
	}

	protected String byteToNumeric(byte[] numerData) {
		return new String(numerData);
	}

	/**
	 * Debug only; the trace is written when a reply ends and then cleared.
	 */
	private void addOrderStringBuffer(Object obj) {
		if (Command.debug) {
			recvOrderStrBuf.append(obj).append(",");
		}
	}

	private void addParamOrderStringBuffer(Object obj) {
		if (Command.debug) {
			paramRecvStrBuf.append(obj).append(",");
		}
	}

	/**
	 * Accepts only 1 and 2 (RETURN_GENERATED_KEYS and NO_GENERATED_KEYS); other values throw
	 * E51001. Key columns are looked up, by running a query on this statement, only for insert,
	 * update or delete with 1; everything else sets generateKey to -1.
	 */
	protected void checkGeneratedKey(String sql, int autoGeneratedKeys)
			throws SQLException {
		if ((autoGeneratedKeys != 2) && (autoGeneratedKeys != 1)) {
			throw Error
					.createSQLException("[E51001]GeneratedKeys\u53c2\u6570\u4e3a\u4e0d\u5141\u8bb8\u7684\u5e38\u91cf"
							, ReplaceEnum.excStr.getReplaceStr() + 51001,
							51001);
		}

		if ((isReturnValues(sql.toLowerCase(Locale.getDefault())))
				&& (autoGeneratedKeys == 1)) {
			distillTbName(sql);
			this.all_serial = getColumnName(this.schemaName, this.tableName);
			partition_serial(this.all_serial);
			this.generateKey = 1;
		} else {
			this.generateKey = -1;
		}
	}

	/**
	 * Synchronized on the statement itself, a monitor separate from the connection mutex.
	 */
	public synchronized boolean isStmIsOver() {
		return this.stmIsOver;
	}

	public synchronized void setStmIsOver(boolean stmIsOver) {
		this.stmIsOver = stmIsOver;
	}

	protected int getServerMajorVersion() throws SQLException {
		return connection.getDatabseMajorVersion();
	}

	protected int getServerMinorVersion() throws SQLException {
		return connection.getDatabseMinorVersion();
	}

	// 是否使用executeBatch
	protected boolean serverSupportBatch() throws SQLException {
		// Returns false when the connection neither uses batching nor reports is301Protocol.
		// Otherwise the version test runs once and is cached. Major and minor are each compared
		// with their minimum, so major 12 with minor 0 passes against 11 and 0.
		if (!connection.useBatch && !connection.is301Protocol()) {
			return false;
		}
		if (isDoSuppotBatch == 0) {
			if (getServerMajorVersion() < batchMajorVersion
					|| getServerMinorVersion() < batchMinorVersion) {
				isDoSuppotBatch = -1;
			} else {
				isDoSuppotBatch = 1;
			}
		}
		return isDoSuppotBatch == 1;
	}

	/**
	 * Wrapping is not supported: this always returns false, and unwrap returns null.
	 */
	@Override
	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		return false;
	}

	@Override
	public <T> T unwrap(Class<T> iface) throws SQLException {
		return null;
	}
	
	/**
	 * Returns the index of the first case-sensitive "limit" when the next non-blank character
	 * after it is ?, else -1. Only the first occurrence is checked. "select * from t limit ?"
	 * gives 16, and "LIMIT ?" gives -1.
	 */
	public int isLimitParamSql(String sql) {
		int returnIndex = -1;
		int index = sql.indexOf("limit");
		if(index != -1) {
			String limitSql = sql.substring(index+5);
			if(limitSql.trim().startsWith("?")) {
				returnIndex = index;
			}
		} 
		return returnIndex;
	}
	
	// 对于LOB字段，根据描述方式判断LOB内容是否一次性发送和读取
	boolean isDirectLob(byte descriptByte) {
		// Only descriptor bytes 66 and 67 mean the LOB is sent and read in one piece; every other
		// value gives false.
		boolean lobFlag = true;
		switch (descriptByte) {
		case 66 : lobFlag = true;
			break;
		case 67 :  lobFlag = true;
			break;
		case 98: lobFlag = false;
			break;
		case 99: lobFlag = false;
			break;
		default: lobFlag = false;
		}
		return lobFlag;
	}
	
	/**
	 * Builds a finished, in-memory result set from given rows, marked as manufactured and with no
	 * SQL text.
	 */
	public ResultSet manificateRs(Connection connection,String catalog, Field fields[],
			ArrayList<byte[][]> dataList,Statement stm) throws SQLException {
		RowData rowData = new RowData(new Vector());
		for(byte[][]data : dataList) {
			rowData.addRow(data);
		}
		ResultSet rs = new ResultSet(connection,  stm,catalog,  fields, rowData,  null);
	      rs.setRsIsOver(true);
	      rs.setManificateRs(true);
	      return rs;
	}
	
	protected int getCursorFirstCount() {
		return cursorFirstCount;
	}
	
	protected String getProcName(String sql) {
			String procName = getProcNameByDriver(sql);
		return procName;
	}
	
	protected String[] getProcParamsName(String sql) {
		String[] params = null;
					params = getParamNameByDriver(sql);
		return params;
	}
	
	/**
	 * Splits procedure-call text after its first space into a name and parameter text. With both
	 * brackets present, the name ends at the first '(' and the parameters lie between the first
	 * '(' and the first ')'. "call p(?, ?)" gives p and "?, ?". Without them, the rest is the name
	 * and the parameters are null.
	 */
	private String[] splitProcSql(String sql) {
		String[] sqls = new String[2];
		int index = sql.indexOf(" ");
		String paramString = sql.substring(index + 1);
		String proName = null;
		if (paramString.indexOf("(") == -1 || paramString.indexOf(")") == -1) {
			proName = paramString;
			sqls[0] = proName;
			sqls[1] = null;
		} else {
			proName = paramString.substring(0, paramString.indexOf("("));
			paramString = paramString.substring(paramString.indexOf("(") + 1, paramString.indexOf(")"));
			sqls[0] = proName;
			sqls[1] = paramString;
		}
		return sqls;
	} 
	
	private String getProcNameByDriver(String sql) {
		String[] sqls = splitProcSql(sql);
		String proName = sqls[0];
		return proName;
	}
	
	/**
	 * Returns one "?" per placeholder when any ? appears. Otherwise, while ':' remains, it splits
	 * on commas and drops the first character of each piece, so ":a,:b" gives a and b. Returns
	 * null when there is no parameter text or no names were found.
	 */
	private String[] getParamNameByDriver(String sql) {
		int index = -1;
		int paramNum = 0;
		String[] paramsName = null;
		String[] sqls = splitProcSql(sql);
		String paramString = sqls[1];
		List<String> paramList = new LinkedList<String>();
		if (paramString != null) {
			// 统计?占位参数个数
			while ((index = paramString.indexOf("?")) != -1) {
				paramNum++;
				paramString = paramString.substring(index + 1);
			}
			if (paramNum != 0) {
				paramsName = new String[paramNum];
				for (int i = 0; i < paramNum; i++) {
					paramsName[i] = "?";
				}
				return paramsName;
			}
			String colParam = null;
			while ((index = paramString.indexOf(":")) != -1) {
				int quoteIndex = 0;
				if ((quoteIndex = paramString.indexOf(",")) != -1) {
					colParam = paramString.substring(1, quoteIndex);
					paramString = paramString.substring(quoteIndex + 1);
					paramList.add(colParam);
				} else {
					paramList.add(paramString.substring(1));
					paramString = "";
				}
			}
			paramsName = paramList.isEmpty() ? null : paramList.toArray(new String[paramList.size()]);
								return paramsName;
		}
		return paramsName;
	}
	/**
	 * 是否DDL语句
	 */
	private boolean isDDLStr(String sql){
		// Tests the SQL's bytes, in the platform default charset, against Connection.wMap.
		boolean f =false;
		byte[] sBytes = sql.getBytes();
		f = this.compareDDLSql(sBytes,0,null);
		return f;
	}
	/**
	 * 迭代匹配是否是DDL语句预处理
	 */
	private boolean compareDDLSql(byte[] strBytes,int index,byte[] comBytes){
		// The first byte is looked up in Connection.wMap, and no entry means false. After a hit,
		// the loop resumes at position 2 and compares the SQL with the mapped bytes at the same
		// index. Reaching the mapped array's length returns true; a mismatch or the end of the SQL
		// returns false.
		for(int i = index;i<strBytes.length;i++){
			if(comBytes == null){
				int key = (strBytes[i])&0xff;
				comBytes = Connection.wMap.get(key); 
				if(comBytes == null){
					return false;
				}else{
					compareDDLSql(strBytes,i++,comBytes);
				}	
			}else{
				if(i>=comBytes.length){
					return true;
				}else if(comBytes[i] == strBytes[i]){
					continue;
				}else{
					return false;
				}	
			}
		}
		return false;
	}
}
