/*
 * Static logging helpers for one connection session, each writing a tagged line through comIO.lw
 * together with comIO.sessionId. Each category method writes only when debugLevel is "ALL" or
 * contains that category's keyword, and passes the matching LogWriter.CmdState. logSlowSQL does
 * not consult debugLevel and writes one preformatted line through the single-argument write.
 */
package com.pelvovex.cloudjdbc;

import java.text.SimpleDateFormat;
import java.util.Date;

class Command
{
	public static boolean	debug		= false;
	/**
	 * Matching uses indexOf, so a list such as "rsMethod,closeMethod" enables both categories, and
	 * any text that contains a keyword enables it too.
	 */
	static String			debugLevel	= "ALL";

	/**
	 * 
	 * @param comIO
	 * @param logStr
	 *            日志所要记录的字符串
	 */
	static void logHandshake(ConnectionIO comIO, String logStr)
	{
		if (debugLevel.equals("ALL") || debugLevel.indexOf("beginHandshake") != -1)
			comIO.lw.write(comIO.sessionId, logStr, LogWriter.CmdState.beginHandshake);
	}

	static void logConnectError(ConnectionIO comIO, String logStr)
	{
		if (debugLevel.equals("ALL") || debugLevel.indexOf("connectError") != -1)
			comIO.lw.write(comIO.sessionId, logStr, LogWriter.CmdState.connectError);
	}

	/**
	 * 
	 * @param comIO
	 * @param logStr
	 *            日志所要记录的字符串
	 * @param blockState
	 *            此stmt命令被后台放入阻塞队列中，则为true
	 */
	static void logBlockedState(ConnectionIO comIO, String logStr, boolean blockState)
	{
		// The flag is appended after a comma, e.g. "exec" with true is logged as "exec,true".
		if (debugLevel.equals("ALL") || debugLevel.indexOf("blockState") != -1)
			comIO.lw.write(comIO.sessionId, logStr + "," + blockState, LogWriter.CmdState.blockState);
	}

	static void logStmOverState(ConnectionIO comIO, String logStr, boolean stmOverState)
	{
		// The keyword here is "stOverState", not the method's name.
		if (debugLevel.equals("ALL") || debugLevel.indexOf("stOverState") != -1)
			comIO.lw.write(comIO.sessionId, logStr + "," + stmOverState, LogWriter.CmdState.stOverState);
	}

	static void logRsOverState(ConnectionIO comIO, String logStr, boolean rsOverState)
	{
		if (debugLevel.equals("ALL") || debugLevel.indexOf("rsOverState") != -1)
			comIO.lw.write(comIO.sessionId, logStr + "," + rsOverState, LogWriter.CmdState.rsOverState);
	}

	static void logServerUrlStr(ConnectionIO comIO, String logStr)
	{
		if (debugLevel.equals("ALL") || debugLevel.indexOf("serverUrl") != -1)
			comIO.lw.write(comIO.sessionId, logStr, LogWriter.CmdState.serverUrl);
	}

	static void logLoginUrlStr(ConnectionIO comIO, String logStr)
	{
		if (debugLevel.equals("ALL") || debugLevel.indexOf("loginUrl") != -1)
			comIO.lw.write(comIO.sessionId, logStr, LogWriter.CmdState.loginUrl);
	}

	static void logDMmethods(ConnectionIO comIO, String logStr)
	{
		if (debugLevel.equals("ALL") || debugLevel.indexOf("dmMethod") != -1)
			comIO.lw.write(comIO.sessionId, logStr, LogWriter.CmdState.dmMethod);
	}

	static void logPstmethods(ConnectionIO comIO, String logStr)
	{
		if (debugLevel.equals("ALL") || debugLevel.indexOf("pstMethod") != -1)
			comIO.lw.write(comIO.sessionId, logStr, LogWriter.CmdState.pstMethod);
	}

	/**
	 * 
	 * @param comIO
	 * @param logStr
	 * @param logCount
	 *            该数值的作用为：若为返回结果集的操作（handles.result.recv）,只记录第一次日志，其余不管
	 * @param mustLog
	 *            该值的作用为：若为返回结果集的操作，其实不需要该值也可以保证只记录第一次日志（即
	 *            logCount<=1的限制），请忽略该参数。否则传入true
	 */
	static void logRSmethods(ConnectionIO comIO, String logStr, int logCount, boolean mustLog)
	{
		// Both conditions must hold: with logCount 3 and mustLog false nothing is written even
		// when rsMethod is enabled, while mustLog true writes whatever the count.
		boolean flag = (logCount <= 1 || mustLog)
				&& (debugLevel.equals("ALL") || debugLevel.indexOf("rsMethod") != -1);

		if (flag)
		{
			comIO.lw.write(comIO.sessionId, logStr, LogWriter.CmdState.rsMethod);

		}
	}

	static void logRecvOrder(ConnectionIO comIO, String logStr)
	{
		if (debugLevel.equals("ALL") || debugLevel.indexOf("normalRecvTurn") != -1)
			comIO.lw.write(comIO.sessionId, logStr, LogWriter.CmdState.normalRecvTurn);

	}

	static void logParamRecv(ConnectionIO comIO, String logStr)
	{
		if (debugLevel.equals("ALL") || debugLevel.indexOf("paramRecv") != -1)
			comIO.lw.write(comIO.sessionId, logStr, LogWriter.CmdState.paramRecv);

	}

	static void logCloseMethods(ConnectionIO comIO, String logStr)
	{
		if (debugLevel.equals("ALL") || debugLevel.indexOf("closeMethod") != -1)
			comIO.lw.write(comIO.sessionId, logStr, LogWriter.CmdState.closeMethod);

	}

	/**
	 * Static synchronized, so slow-SQL lines are built and written one at a time. Fields are
	 * separated by an ideographic space, the time is formatted with a new local SimpleDateFormat
	 * on each call, and each entry ends with "\r\n".
	 */
	static synchronized void logSlowSQL(ConnectionIO comIO, SlowSQLBean sqlBean)
	{
		StringBuffer logBuffer = new StringBuffer();
		logBuffer.append("[SlowSQL]");
		logBuffer.append("　");
		logBuffer.append(comIO.sessionId);
		logBuffer.append("　");
		Date logDate = new Date();
		SimpleDateFormat dateFormate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		logBuffer.append(dateFormate.format(logDate));
		logBuffer.append("　");
		logBuffer.append(sqlBean.getHost());
		logBuffer.append("　");
		logBuffer.append(sqlBean.getUser());
		logBuffer.append("　");
		// Execution time is followed by " second", e.g. "3 second".
		logBuffer.append(sqlBean.getExecSqlTimes()).append(" second");
		logBuffer.append("　");
		logBuffer.append(sqlBean.getExecSql());
		logBuffer.append("\r\n");
		comIO.lw.write(logBuffer.toString());
	}
}
