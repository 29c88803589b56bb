/*
 * Keeps one shared writer that appends entries to log/<prefix><yyyy-MM-dd>.log under the working
 * directory. getInstance builds it lazily and builds it again if the file could not be opened.
 * write() turns each CmdState into a tagged entry prefixed with the session id, and drops many
 * states when the session id is 0. Each entry is written and flushed under the instance lock.
 */
package com.pelvovex.cloudjdbc;

import com.pelvovex.common.ReplaceEnum;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 写日志类
 * 
 */
public class LogWriter {
	private BufferedWriter bw = null;
	
	private static StringBuffer logName = null;

    private static LogWriter lw = null;
	
    /**
     * LogWriter的唯一实体
     * @return		LogWriter的唯一实体
     */
	public static synchronized LogWriter getInstance() {
		// A new instance is made when none exists or when the last one failed to open its file. A
		// working instance is reused, so the date in the file name is the date of creation.
		if (lw == null || lw.bw == null) {
			try {
				logName = new StringBuffer(ReplaceEnum.logHeadName.getReplaceStr());
				
				logName.append(new SimpleDateFormat("yyyy-MM-dd").format(new Date())); //获得当前日期
				
				String logFilePath = System.getProperty("user.dir");
				File logFoleder = new File(logFilePath + File.separator + "log");	//获得日志文件夹
				
				// Creates log and any missing parent directories before the file is opened.
				if (!logFoleder.exists()) {	//日志文件夹不存在则创建
					logFoleder.mkdirs();
				}
				
				File file = new File(logFoleder.getAbsolutePath() + File.separator + logName.toString() + ".log");
								
				// If the file cannot be opened, bw stays null, writes are skipped and the next
				// call tries again.
				lw = new LogWriter(file);	//生成唯一实体
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return lw;
	}
	
	/**
	 * LogWriter构造方法，new一个write
	 * @param file	log文件
	 */
	private LogWriter(File file) {
		try {
			// Opens in append mode, so entries go after anything already in that day's file.
			bw = new BufferedWriter(new FileWriter(file, true));
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
	}
	
	/**
	 * 命令枚举类
	 * 
	 */
	public enum CmdState {
				
		//握手信息类
		beginHandshake(0),
		
		serverUrl(1),		//JDBC服务
		
		loginUrl(2),		//登录信息
		
		buildNewConnection(3),//获得连接
		
		connectError(4),	//连接错误

		//关于行为信息类
		beginNormal(10),		//普通模式执行sql语句
		
		beginPre(11),		//预编译模式执行sql语句
		
		beginPreCall(12),	//预编译模式执行存储过程
		
		callPre(13),		//CALL方法执行sql
		
		serverSQL(14),		//发送SQL到服务器
		
		innerPara(20),		//内部流程参数
		
		serverPara(21),		//服务处理流程参数
		
		normalRecvTurn(30),	//接收到一轮数据
		
		paramRecv(31),
		
		endCmd(40),
		
		endRecv(41),
		
		batchSQL(42),		//BATCH类的语句
		
		blockState(100),	//IO阻塞
		
		stOverState(101),	//Statement结束
		
		rsOverState(102),	//ResultSet结束
		
		endK(50),			//结束命令
		
		endEF(51),			//结束执行失败
		
		endWM(52),			//含有警告
		
		//JDBC方法调用类····
		dmMethod(200),
		
		pstMethod(201),
		
		rsMethod(202),
		
		closeMethod(203),
		
		//JDBC服务端信息
		slowSQLRecord(300),
		
		//客户端内部异常
		violateProtocol(2220),
		
		Other(2222),
		
		debug(2223);

		private int state;
		
		private CmdState(int state){

			this.state = state;
			
		}
		
	}
	
	/**
	 * 转日志时加入sessionid的写入数据log
	 * 
	 * @param sessionId		会话id
	 * @param str			日志内容
	 * @param level			日志等级
	 * @param exeTime		执行时间
	 */
	public void write(int sessionId, String str, CmdState level, long exeTime) {
			if (bw == null)
				return;

			// Every entry starts on a new line with "sessionid=N ".
			StringBuffer buff = new StringBuffer("\r\nsessionid=").append(sessionId).append(" ");
			// Every current constant has its own case, so default applies only to constants added
			// later.
			switch (level) {
			
			case beginHandshake: //与服务端完成握手
				buff.append("[Hand successful] ").append(str);
				break;
				
			case serverUrl: //服务端URL
				buff.append("[server-URL] ").append(str);				
				break;

			case loginUrl://登录帐号信息  
				buff.append("[login-URL] ").append(str);	
				break;

			case buildNewConnection://建立连接信息 
				buff.append("[Build NewConnection]  ").append(str);	
				break;
			
			case connectError:
				buff.append("[connect Error]  ").append(str);
				
				break;
				
			// Five statement-start states share the "[SQL]" tag. For all of them, session 0 is not
			// logged.
			case beginNormal:
			case beginPre:
			case beginPreCall:
            case callPre:
			case serverSQL://SQL语句
				if(sessionId==0)
					{ buff = null; return;}
				buff.append("[SQL] ").append(str);
				break;
				
			case innerPara: //Handler服务内部流程参数
				if(sessionId==0)
					{ buff = null; return;}
				buff.append("[innerPara] ").append(str);
				break;
				
			case serverPara: //Handler服务流程参数
				if(sessionId==0)
					{ buff = null; return;}
				buff.append("[serverPara] ").append(str);
				break;

			case endCmd://执行时间
				if(sessionId==0)
					{ buff = null; return;}
				buff.append("[exec time] ").append("in ").append(exeTime).append(" msecs");
				break;

			case dmMethod:
				buff.append("[DatabaseMetadata] ").append(str);				
				break;
			case pstMethod:
				buff.append("[PreparedStatement] ").append(str);			
				break;
			case rsMethod:
				// The input is split on '|'. With two or more parts, the second is logged first
				// and the first as the sql. closeMethod below logs them in the opposite order.
				String[] rsStr = str.split("\\|");
				if (rsStr.length > 1) {
					buff.append("[Resulset] ").append(rsStr[1]).append("   sql is:  ")
							.append(rsStr[0]);
				} else {
					buff.append("[Resulset] ").append(rsStr[0]);
				}			
				break;
			case closeMethod:
				String[] closeStr = str.split("\\|");
				if (closeStr.length > 1) {
					buff.append("[CloseMethods]  ").append(closeStr[0]).append("   sql is:   ")
							.append(closeStr[1]);
				} else {
					buff.append("[CloseMethods]  ").append(closeStr[0]);
				}			
				break;
			case normalRecvTurn:
				if(sessionId==0)
					{ buff = null; return;}
				buff.append("[RecvTurn] ").append(str);				
				break;
			case endRecv: //完成数据接收 
				if(sessionId==0)
					{ buff = null; return;}
				buff.append("[recive data time]").append(" in ").append(exeTime).append(" msecs");
				break;
				
			case paramRecv:
				if(sessionId==0)
					{ buff = null; return;}
				buff.append("[paramRecv] ").append(str);				
				break;
				
			case batchSQL: //BatchStatement执行完毕				
				if(sessionId==0)
					{ buff = null; return;}
				buff.append("[batchStr ] ").append(str).append("\r\n");
				buff.append("executeTime : ").append(exeTime).append(" msecs");
				break;
				
			case endEF://执行错误
				if(sessionId==0)
					{ buff = null; return;}
				// The expected input is "sql,error". It splits at the last comma, and text with
				// no comma is logged whole.
				int efIdx = str.lastIndexOf(',');
				if (efIdx >= 0) {
					buff.append("[SQL-ERR] ").append(str.substring(0, efIdx))
									.append("  Error : ").append(str.substring(efIdx + 1));
				} else {
					buff.append("[SQL-ERR] ").append(str);
				}
				break;
				
			case endWM://执行带有Warning
				if(sessionId==0)
					{ buff = null; return;}
				// The input must contain a comma, or reading strWM[1] throws
				// ArrayIndexOutOfBoundsException. Only the text up to the second comma is kept.
				String[] strWM = str.split(",");
				buff.append("[SQL-WARNING] ").append(strWM[0])
								.append("  Warning : ").append(strWM[1]);				
				break;
				
			case endK:
				if(sessionId==0)
					{ buff = null; return;}				
				// An exeTime of 0 logs the bare tag with no timing.
				if (exeTime == 0) {
					buff.append("[endK]");
				} else {					
					buff.append("[endK total time] ").append("in ").append(exeTime).append(" msecs");
				}
				break;

			case blockState:
				if(sessionId==0)
					{ buff = null; return;}
				// The input is "sql,reason"; the reason is logged first, and the input must
				// contain a comma. stOverState follows the same rule.
				String[] strBlock = str.split(",");
				buff.append("[IO-BLOCK] ").append(strBlock[1])
								.append("   sql is: ").append(strBlock[0]);				
				break;
				
            case stOverState:
                if(sessionId==0)
                	{ buff = null; return;}
                String []stOver = str.split(",");
                buff.append("[Statement-over] ").append(stOver[1])
                .append("   sql is: ").append(stOver[0]);               
                break;
            case rsOverState:
                if(sessionId==0)
                	{ buff = null; return;}
                buff.append("ResultSet-over").append(str);                
                break;
                

				
			case slowSQLRecord:
				if(sessionId==0)
					{ buff = null; return;}
				buff.append("[SlowSQL] ").append(str);
				break;

			case violateProtocol:
				if(sessionId==0)
					{ buff = null; return;}
				buff.append("[violateProtocol] ").append(str);				
				break;

			case Other:
				if(sessionId==0)
					{ buff = null; return;}
				// str is logged as a row count and exeTime as milliseconds.
				buff.append("[FirstRecvRows] ").append(str).append("  rows ,  use ").append(exeTime).append(" msecs");
				break;
			case debug:
				// Unlike most states, this one is logged even for session 0.
				buff.append("[CheckConnectionIsValid] ").append(str);			
				break;
			default:
				buff.append("[Command] ").append(str);				
				
				break;
			}			
			
			try {
				// The monitor keeps concurrent entries from mixing. Flushing after each one puts
				// it in the file at once.
				synchronized (this) {
					
					bw.write(buff.toString());
					
					bw.flush();
					buff = null;
				}

			} catch (IOException e) {
				System.out.println(e.getMessage());
			}
			buff = null;
	}
	
	/**
	 * 写入数据log
	 * 
	 * @param sessionId		会话id
	 * @param str			日志内容
	 * @param level			日志等级
	 */
	public void write(int sessionId, String str, CmdState level) {
		// Passes an exeTime of 0, which makes endK log its bare tag.
		write(sessionId, str, level, 0l);
	}
	
	/**
	 * 写入日志的信息
	 * 
	 * @param str	日志信息
	 */
	public void write(String str) {
		if (bw == null)
			return;
		try {
			// Writes str as is, with no session prefix and no added newline.
			bw.write(str);
			bw.flush();
		} catch (IOException e) {
			System.out.println(e.getMessage());
		}
	}
	
	public static void main(String args[]) {
		// Only builds the instance, which creates the log directory and file.
		LogWriter.getInstance();
	}
}
