/*
 * Shared test helpers for the JDBC case suite. A static initializer opens one database connection
 * into dbconn and configures log4j. Test code then reads case rows from the XGJdbcUTCase table,
 * turns parameter tokens into Java values, flattens result sets into JSON text for comparison, and
 * records expected-versus-actual outcomes through WriteLog. All methods are static and share
 * dbconn, so a query made through getJdbcCaseInVal replaces whatever ResultSet dbconn held before.
 * getArgumentsFromDB instead runs on a caller-supplied connection and leaves dbconn untouched.
 */
package com.pelvovex.test.util;

import com.pelvovex.cloudjdbc.Connection;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import net.sf.json.JSONArray;

import org.apache.log4j.Logger;
import org.apache.log4j.MDC;
import org.apache.log4j.PropertyConfigurator;

public class Common {

	private static String logfile = "xugujdbc_print"; // 日志文件名
	/**
	 * Relative to the working directory; the static block creates it, and WriteLog's file mode
	 * writes its log file inside it.
	 */
	private static String currlog = "log";
	/**
	 * WriteLog appends straight to a file only when this is 1; any other value sends the case
	 * through log4j MDC.
	 */
	private static int out_type = 2; // 输出方式
	private static int connection_type = 1; // 连接类型: 1 -> 大库, 其他 -> ORACLE
	// 修改下面4句中的数据库连接信息来连接不同的数据库
	private static String connurl_xugu = "jdbc:xugu://192.168.2.210:5140/cao"; // 大库连接URL
	private static String connurl_xugulocal = "jdbc:xugu://127.0.0.1:5139/GJGXB";
	private static String connurl_oracle = "jdbc:oracle:thin:@192.168.2.40:1521:ORCL";
	private static String connurl_oraclelocal = "jdbc:oracle:thin:@127.0.0.1:1521:ORCL";
	/**
	 * Shared by every static method here; stays null if the static block's connection attempt
	 * throws, because those exceptions are only printed.
	 */
	public static DBConnection dbconn = null; // 数据库连接对象
	
	private static final Logger logger = Logger.getLogger(Common.class); // 日志Logger

	/**
	 * 类初始化
	 */
	static {
		// 创建当前日志目录
		File logDir = new File(currlog);
		// Created up front so that WriteLog's file mode can open a file inside this directory.
		if (!logDir.exists()) {
			logDir.mkdirs();
		}
		try {
			// Value 1 selects the xugu URL and account; DBConnection uses the same 1-versus-other
			// rule to pick the driver class. The system property common.url overrides that URL.
			if (connection_type == 1) {
				dbconn = new DBConnection(connection_type,
						System.getProperty("common.url", connurl_xugu), "SYSDBA", "SYSDBA",
						"DBA");
			} else {
					dbconn = new DBConnection(connection_type, connurl_oracle,
							"testuser", "<password>", "normal");
			}
			String logfile = System.getProperty("user.dir")
					+ System.getProperty("file.separator") + "log.properties";
			Properties log4jproperties = new Properties();
			// Both branches load log.properties as a class resource relative to Common's package;
			// without that resource they read the file at the path the existence check chose.
			if(new File(logfile).exists()){
				InputStream inputStream = Common.class.getResourceAsStream("log.properties");
				if (inputStream == null) {
					inputStream = new FileInputStream(logfile);
				}
				log4jproperties.load(inputStream);
				PropertyConfigurator.configure(log4jproperties);
			}
			else{
				logfile = System.getProperty("user.dir")
						+ System.getProperty("file.separator") + "src"
						+ System.getProperty("file.separator") + "log.properties";
				InputStream inputStream = Common.class.getResourceAsStream("log.properties");
				if (inputStream == null) {
					inputStream = new FileInputStream(logfile);
				}
				log4jproperties.load(inputStream);
				PropertyConfigurator.configure(log4jproperties);
			}
		} catch (IOException e) {
			Logger.getRootLogger().error("读取系统默认属性文件时发生IOException异常！", e);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		Logger.getRootLogger().debug(
				"当前输出日志级别：" + Logger.getRootLogger().getLevel());
		// Common.logfile here is the static base log name, not the properties path held in the
		// local variable above.
		Logger.getRootLogger().debug("日志属性文件路径：" + Common.logfile);
	}

	/**
	 * 数据库操作结果输出日志方法
	 * 
	 * @param caseno
	 *            本测试用例编号
	 * @param standard_out
	 *            标准返回
	 * @param execute_out
	 *            执行返回
	 * @param caseimp
	 *            功能说明
	 */
	public static void WriteLog(String caseno, String standard_out,
			String execute_out, String caseimp) {
		BufferedWriter bufferedWriter = null;
		try {
			if (out_type == 1) {
				// For caseno c1, expected 1, actual 1 and caseimp x, the line is
				// CaseNo[c1],Expected[1],Actual[1],Equal=[TRUE],CaseImp[x].
				String message = "CaseNo[" + caseno + "]," + "Expected["
						+ standard_out + "]," + "Actual[" + execute_out + "],"
						+ "Equal=[";
				// equals is case-sensitive and throws if standard_out is null, so callers must
				// pass a non-null expected value.
				message += standard_out.equals(execute_out) ? "TRUE" : "FALSE";
				message += "]";
				message += ",CaseImp[" + caseimp + "]";
				File file = new File(currlog
						+ System.getProperty("file.separator") + logfile
						+ ".log");
				// Append mode keeps earlier cases, and the writer is opened and closed again on
				// every call.
				bufferedWriter = new BufferedWriter(new FileWriter(file, true));
				if (!file.exists()) {
					try {
						file.createNewFile();
					} catch (IOException e) {
						bufferedWriter.write(new SimpleDateFormat()
								.format(new Date()) + " Error:"
								+ e.getMessage());
						bufferedWriter.newLine();
					}
				}
				bufferedWriter.write(message);
				bufferedWriter.newLine();
				bufferedWriter.flush();
				bufferedWriter.close();
			} else {
				// The five MDC keys feed the log4j layout for this one info call. They are removed
				// right after so they don't attach to later log lines on the same thread.
				MDC.put("CaseNo", caseno);
				MDC.put("Standard_O", standard_out);
				MDC.put("Execute_O", execute_out != null ? execute_out
						: "NullPointerException");
				// Unlike file mode, this match ignores case. A null execute_out yields FALSE,
				// since equalsIgnoreCase(null) is false.
				MDC.put("Valid", standard_out.equalsIgnoreCase(execute_out) ? "TRUE"
						: "FALSE");
				MDC.put("CaseImp", caseimp);
				logger.info("XGJdbcUTCaseLog");
				MDC.remove("CaseNo");
				MDC.remove("Standard_O");
				MDC.remove("Execute_O");
				MDC.remove("Valid");
				MDC.remove("CaseImp");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 测试用例获取
	 * 
	 * @param API_Interface
	 *            JDBC接口类型
	 * @param API_Method
	 *            JDBC接口名称
	 * @param CaseMethod_NO
	 *            JDBC测试用例编号
	 * @return Vector
	 * @throws SQLException
	 */
	public static Vector<Vector<Object>> getJdbcCaseInVal(String API_Interface,
			String API_Method, String CaseMethod_NO) throws SQLException {
		String sqlQuery = String
				.format("select caseno,casepara_in_typ,casepara_in_val,casepara_out_typ,casepara_out_val,CaseImp"
						+ " from XGJdbcUTCase"
						+ " where caseinterface='%s' and casemethod='%s' and casemethod_no='%s'",
						API_Interface, API_Method, CaseMethod_NO);

		// Each inner vector holds, in order, the case number, input types, input values, output
		// types, output values and description, all as strings.
		Vector<Vector<Object>> VecCase = new Vector<>();
		// Runs on the shared dbconn and replaces its current ResultSet; the getRs calls below read
		// that new one.
		dbconn.query(sqlQuery);
		while (dbconn.getRs().next()) {
			// Columns 2 and 3 must be non-null. String.split drops trailing empty tokens, so types
			// "INT|STRING" with values "5|" give lengths 2 and 1, and the row is skipped.
			String[] in_type = dbconn.getRs().getString(2).split("\\|");
			String[] in_val = dbconn.getRs().getString(3).split("\\|");

			// 由“|”隔开的参数类型和参数值个数须一致
			if (in_type.length != in_val.length) {
				// skip this set of testcase ...
				continue;
			}

			// 收集本条用例的各字段
			Vector<Object> caseConditon = new Vector<>();
			caseConditon.add(dbconn.getRs().getString(1)); // case no
			caseConditon.add(dbconn.getRs().getString(2)); // input Parameter
															// Types
			caseConditon.add(dbconn.getRs().getString(3)); // input Parameter Values
			caseConditon.add(dbconn.getRs().getString(4)); // output Parameter
															// Types
			caseConditon.add(dbconn.getRs().getString(5)); // output Parameter
															// Values
			caseConditon.add(dbconn.getRs().getString(6)); // description
			VecCase.add(caseConditon);
		}
		return VecCase;
	}

	/**
	 * 参数转换
	 * 
	 * @param para
	 * @return Object
	 * @throws SQLException
	 */
	public static Object convert(String para) throws SQLException {
		// NULL转为null,EMPTY转为空串,Connection转为连接对象
		if (para.equals("NULL")) {
			// para must be non-null. The tokens match case-sensitively, so "null" passes through
			// as the literal string.
			return null;
		} else if (para.equals("EMPTY")) {
			return "";
		} else if (para.equals("Connection")) {
			// Hands out the shared connection itself, so a case that closes it also closes
			// dbconn's connection.
			return dbconn.getConn();
		} else {
			return para;
		}
	}

	/**
	 * 转换ResultSet为String（未实现，始终返回null）
	 * 
	 * @param rs
	 * @return String
	 */
	public static String rs2String(ResultSet rs) throws SQLException {
		return null;
	}

	/**
	 * 依赖于 getStringFromResultSet
	 * 
	 * @param rs
	 * @param str
	 * @return
	 * @throws SQLException
	 */
	public static boolean compare(ResultSet rs, String str)
			throws SQLException {
		// Reads rs past its last row, so it is left exhausted; str must match the JSON text
		// exactly.
		return getStringFromResultSet(rs).equals(str);
	}

	/**
	 * 从结果集中获取字符串
	 * 
	 * @param rs
	 * @return
	 * @throws SQLException
	 */
	public static String getStringFromResultSet(ResultSet rs)
			throws SQLException {
		int length = rs.getMetaData().getColumnCount();
		JSONArray jsonArray = new JSONArray();
		// Each row becomes its own map keyed by column name, in row order; rows (A=1),(A=2) give
		// [{"A":"1"},{"A":"2"}]. An empty result gives [].
		while (rs.next()) {
			HashMap<String, String> map = new HashMap<String, String>();
			for (int i = 1; i <= length; i++) {
				map.put(rs.getMetaData().getColumnName(i), rs.getString(i));
			}
			jsonArray.add(map);
		}
		return json2Str(jsonArray);
	}
	
	/**
	 * map转json格式
	 * @param map
	 * @return
	 */
	public static JSONArray map2Json(HashMap<String, String> map){
		// json-lib wraps the map as a one-element array, so {A=2} becomes [{"A":"2"}].
		JSONArray jsonArray = JSONArray.fromObject(map);
		return jsonArray;
	}
	
	/**
	 * json转指定格式字符串
	 * @param jsonArray
	 * @return
	 */
	public static String json2Str(JSONArray jsonArray){
		String str = jsonArray.toString();
		return str;
	}
	
	/**
	 * 从数据库中获取参数信息
	 * @param connection
	 * @param API_Interface
	 * @param API_Method
	 * @param CaseMethod_NO
	 * @return
	 * @throws SQLException
	 */
	public static List<HashMap<String, String>> getArgumentsFromDB(Connection connection,
			String API_Interface,String API_Method,String CaseMethod_NO) throws SQLException {
		String sql = String.format("select caseno,casepara_in_typ,casepara_in_val,casepara_out_typ,casepara_out_val,CaseImp from XGJdbcUTCase "
				+ "where caseinterface='%s' and casemethod='%s' and casemethod_no='%s'",
				API_Interface,API_Method,CaseMethod_NO);
		Statement stm = connection.createStatement();
		ResultSet rs = stm.executeQuery(sql);
		int length = rs.getMetaData().getColumnCount();
		List<HashMap<String,String>> arrayList = new ArrayList<HashMap<String,String>>();
		// As in getStringFromResultSet, each row gets its own map, so every matching case row is
		// kept in the order the driver returns them.
		while(rs.next()){
			HashMap<String,String> map = new HashMap<String,String>();
			for(int i = 1; i <= length; i++){
				map.put(rs.getMetaData().getColumnName(i), rs.getString(i));
			}
			arrayList.add(map);
		}
		return arrayList;
	}
}
