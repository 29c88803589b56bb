package com.pelvovex.cloudjdbc;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @description 
 * The JDBC driver issues the log info by this class<br>
 * which composed of a series of static methods of writing to log file<br>
 */
class Command
{
	/**
	 * debug=false,closes the writing of log file,otherwise the log file open</br>
	 */
    public static boolean debug = false; /* debug = false,关闭日志记录 */
    
    /**
     * debugLevel default to "ALL",which means all level of log file.</br>
     */
    static String debugLevel = "ALL";
    
    /**
     * 日志部分记录方法：以下方法作为驱动中记录日志的入口，按照配置文件中DebugLevel记录的日志级别写入相应的文件
     */
	/**
	 * write the the connectionId of comIO and a pre-set logstr to the log file</br>
	 * see<code>LogWriter</code></br> 
	 * @param comIO log related ConnectionIO </br>
	 * @param logStr record a series of logstr related to the connection </br> 
	 */
	static void logHandshake(ConnectionIO comIO, String logStr)
	{
		// "ALL" enables every category. Otherwise the level is matched by substring, so a value
		// such as "connectError,rsMethod" enables both, and any level text containing a name
		// enables it.
		if (debugLevel.equals("ALL")
				|| debugLevel.indexOf("beginHandshake") != -1)
		{
			// Only reached when the level matches; comIO.lw must be non-null then.
			comIO.lw.write(comIO.sessionId, logStr, LogWriter.CmdState.beginHandshake);
		}
	}
	
	/**
	 * write the the connectionId of comIO and a pre-set logstr to the log file;</br>
	 * see<code>LogWriter</code> </br>
	 * @param comIO log related ConnectionIO</br>
	 * @param logStr record a series of logstr related to the connection</br>
	 */
	static void logConnectError(ConnectionIO comIO, String logStr)
	{
		if (debugLevel.equals("ALL")
				|| debugLevel.indexOf("connectError") != -1)
		{
			comIO.lw.write(comIO.sessionId, logStr, LogWriter.CmdState.connectError);
		}
	}
	
	/**
	 * write the the connectionId of comIO and a pre-set logstr to the log file;</br>
	 * see<code>LogWriter</code> </br>
	 * @param comIO log related ConnectionIO</br>
	 * @param logStr record a series of logstr related to the connection</br>
	 * @param blockState record the blocking state of connection</br>
	 */
	static void logBlockedState(ConnectionIO comIO, String logStr, boolean blockState)
	{
		if (debugLevel.equals("ALL") || debugLevel.indexOf("blockState") != -1)
		{
			comIO.lw.write(comIO.sessionId, logStr + "," + blockState, LogWriter.CmdState.blockState);
		}
	}
	
	/**
	 * write the the connectionId of comIO and a pre-set logstr to the log file;</br>
	 * see<code>LogWriter</code> </br>
	 * @param comIO log related ConnectionIO</br>
	 * @param logStr record a series of logstr related to the connection</br>
	 * @param stmOverState record the stm overstate of the connection</br>
	 */
	static void logStmOverState(ConnectionIO comIO, String logStr, boolean stmOverState)
	{
		// The level token checked is "stOverState", matching the CmdState name rather than the
		// method name.
		if (debugLevel.equals("ALL") || debugLevel.indexOf("stOverState") != -1)
		{
			comIO.lw.write(comIO.sessionId, logStr + "," + stmOverState, LogWriter.CmdState.stOverState);
		}
	}
	
	/**
	 * write the the connectionId of comIO and a pre-set logstr to the log file;</br>
	 * see<code>LogWriter</code> </br>
	 * @param comIO log related ConnectionIO</br>
	 * @param logStr record a series of logstr related to the connection</br>
	 * @param rsOverState record the resultset overstate of the connection</br>
	 */
	static void logRsOverState(ConnectionIO comIO, String logStr, boolean rsOverState)
	{
		if (debugLevel.equals("ALL") || debugLevel.indexOf("rsOverState") != -1)
		{
			comIO.lw.write(comIO.sessionId, logStr + "," + rsOverState, LogWriter.CmdState.rsOverState);
		}
	}
	
	/**
	 * write the the connectionId of comIO and a pre-set logstr to the log file</br>
	 * see<code>LogWriter</code> </br>
	 * @param comIO log related ConnectionIO</br>
	 * @param logStr record a series of logstr related to the connection</br>
	 */
    static void logServerUrlStr(ConnectionIO comIO, String logStr)
    {
    	if (debugLevel.equals("ALL") || debugLevel.indexOf("serverUrl") != -1)
		{
    		comIO.lw.write(comIO.sessionId, logStr, LogWriter.CmdState.serverUrl);
		}
    }
    
    /**
	 * write the the connectionId of comIO and a pre-set logstr to the log file</br>
     * see<code>LogWriter</code> </br>
     * @param comIO log related to ConnectionIO</br>
     * @param logStr record a series of logstr related to the connection</br>
     */
    static void logLoginUrlStr(ConnectionIO comIO, String logStr)
    {
    	if (debugLevel.equals("ALL") || debugLevel.indexOf("loginUrl") != -1)
		{
    		comIO.lw.write(comIO.sessionId, logStr, LogWriter.CmdState.loginUrl);
		}
    }
    
    /**
     * write the the connectionId of comIO and a pre-set logstr to the log file</br>
     * see<code>LogWriter</code> </br>
     * @param comIO log related to ConnectionIO</br>
     * @param logStr record a series of logstr related to the connection</br>
     */
    static void logDMmethods(ConnectionIO comIO, String logStr)
    {
    	if (debugLevel.equals("ALL") || debugLevel.indexOf("dmMethod") != -1)
		{
    		comIO.lw.write(comIO.sessionId, logStr, LogWriter.CmdState.dmMethod);
		}
    }
    
    /**
     * write the the connectionId of comIO and a pre-set logstr to the log file</br>
     * see<code>LogWriter</code> </br>
     * @param comIO log related to ConnectionIO</br>
     * @param logStr record a series of logstr related to the connection</br>
     */
	static void logPstmethods(ConnectionIO comIO, String logStr)
    {
    	if (debugLevel.equals("ALL") || debugLevel.indexOf("pstMethod") != -1)
		{
    		comIO.lw.write(comIO.sessionId, logStr, LogWriter.CmdState.pstMethod);
		}
    }
    
    /**
     * write the the connectionId of comIO and a pre-set logstr to the log file</br>
     * see<code>LogWriter</code> </br>
     * @param comIO log related to ConnectionIO</br> 
     * @param logStr record a series of logstr related to the connection</br> 
     * @param logCount record each log attempt times</br>
     * @param mustLog refine  the log procedure condition as (logCount <= 1 || mustLog) && (debugLevel.equals("ALL") || debugLevel.indexOf("rsMethod") != -1)</br>
     */
	static void logRSmethods(ConnectionIO comIO, String logStr, int logCount, boolean mustLog)
    {
    	// Only the first attempt (logCount 0 or 1) is written unless mustLog forces it. This keeps
    	// repeated result-set calls from flooding the log.
    	boolean flag = (logCount <= 1 || mustLog)
				&& (debugLevel.equals("ALL") || debugLevel.indexOf("rsMethod") != -1);
		if (flag)
		{
			comIO.lw.write(comIO.sessionId, logStr, LogWriter.CmdState.rsMethod);
		}
    }
    
    /**
     * write the the connectionId of comIO and a pre-set logstr to the log file</br>
     * see<code>LogWriter</code> </br>
     * @param comIO log related to ConnectionIO</br>
     * @param logStr record a series of logstr related to the connection</br>
     */
	static void logRecvOrder(ConnectionIO comIO, String logStr)
    {
    	if (debugLevel.equals("ALL") || debugLevel.indexOf("normalRecvTurn") != -1)
		{
    		comIO.lw.write(comIO.sessionId, logStr, LogWriter.CmdState.normalRecvTurn);
		}
    }
    
    /**
     * write the the connectionId of comIO and a pre-set logstr to the log file</br>
     * see<code>LogWriter</code> </br>
     * @param comIO log related to ConnectionIO</br>
     * @param logStr record a series of logstr related to the connection</br>
     */
	static void logParamRecv(ConnectionIO comIO, String logStr)
    {
    	if (debugLevel.equals("ALL") || debugLevel.indexOf("paramRecv") != -1)
		{
    		comIO.lw.write(comIO.sessionId, logStr, LogWriter.CmdState.paramRecv);
		}
    }

    /**
     * write the the connectionId of comIO and a pre-set logstr to the log file</br>
     * see<code>LogWriter</code> </br>
     * @param comIO log related to ConnectionIO
     * @param logStr record a series of logstr related to the connection
     */
    static void logCloseMethods(ConnectionIO comIO, String logStr)
    {
    	if (debugLevel.equals("ALL") || debugLevel.indexOf("closeMethod") != -1)
		{
    		comIO.lw.write(comIO.sessionId, logStr, LogWriter.CmdState.closeMethod);
		}
    }
    
    /**
     * write the the connectionId of comIO and a pre-set logstr to the log file</br>
     * see<code>LogWriter</code> </br>
     * @param comIO log related to ConnectionIO</br>
     * @param sqlBean the bean containing the slowly executed sql in log file</br>
     */
    static synchronized void logSlowSQL(ConnectionIO comIO,SlowSQLBean sqlBean){

		StringBuffer logBuffer = new StringBuffer();
		logBuffer.append("[SlowSQL]");
		logBuffer.append("\u3000");
		logBuffer.append(comIO.sessionId);
		//date
		logBuffer.append("\u3000");
		Date logDate = new Date();
		// A new formatter is built on each call; a shared SimpleDateFormat is not thread-safe.
		SimpleDateFormat dateFormate = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		logBuffer.append(dateFormate.format(logDate));
		//host
		logBuffer.append("\u3000");
		logBuffer.append(sqlBean.getHost());
		//user
		logBuffer.append("\u3000");
		logBuffer.append(sqlBean.getUser());
		//time
		logBuffer.append("\u3000");
		// The execution time is written with the unit "second" appended.
		logBuffer.append(sqlBean.getExecSqlTimes()).append(" second");
		//execSql
		logBuffer.append("\u3000");
		logBuffer.append(sqlBean.getExecSql());
		logBuffer.append("\r\n");
		// The one-argument write carries no CmdState, and no debugLevel check is made here. Slow
		// SQL is logged whatever level is set.
		comIO.lw.write(logBuffer.toString());
	
    } 

	/**
	 * write the lock and probe steps of the connection check to the log file
	 */
	static void logCheckConnection(ConnectionIO comIO, String logStr)
	{
		if (debugLevel.equals("ALL")
				|| debugLevel.indexOf("blockState") != -1)
		{
			comIO.lw.write(comIO.sessionId, logStr, LogWriter.CmdState.blockState);
		}
	}

	/**
	 * write the sql and the parameters sent to the server to the log file
	 */
	static void logCheckPrepareSqlAndParameter(ConnectionIO comIO, String logStr)
	{
		if (debugLevel.equals("ALL")
				|| debugLevel.indexOf("serverSQL") != -1)
		{
			comIO.lw.write(comIO.sessionId, logStr, LogWriter.CmdState.serverSQL);
		}
	}
    
}
