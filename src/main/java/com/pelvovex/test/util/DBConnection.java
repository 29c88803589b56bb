/*
 * Wraps one JDBC connection, opened in the constructor with a driver chosen by connType. It keeps
 * the statement and ResultSet of the most recent query in fields, so callers run query and then
 * read getRs. Each query call closes and replaces those fields, so a caller still iterating an
 * earlier result should use subQuery, which returns its own ResultSet. The getCurrentConnect
 * helpers slice host, port and database out of the stored URL string.
 */
package com.pelvovex.test.util;

import com.pelvovex.cloudjdbc.PreparedStatement;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class DBConnection {
	private String url;
	private Connection conn;
	private Statement stmt;
	private PreparedStatement pstmt;
	private ResultSet rs;
	/**
	 * char_set is only set through setCharSet and stays null otherwise; role is stored but never
	 * passed to the driver.
	 */
	private String role,user,char_set;
	
	public DBConnection(int connType,String url, String user, String pwd,String role)
			throws ClassNotFoundException, SQLException {
		if (connType == 1) {//加载大库的驱动
			// Loading the class by name registers the driver with DriverManager before
			// getConnection runs.
			Class.forName("com.pelvovex.cloudjdbc.Driver");

		} else {//否则加载的就是 ORACLE 
			Class.forName("oracle.jdbc.driver.OracleDriver");
		}
		conn = DriverManager.getConnection(url, user, pwd);
		this.user = user;
		this.url = url;
		this.role = role;
	}

	public void query(String sql) throws SQLException {
		if (rs != null) rs.close();
		if (stmt != null) stmt.close();
		stmt = conn.createStatement();
		rs = stmt.executeQuery(sql);
	}
	public void queryByPrepared(String sql, int recv_mode) throws SQLException {
		// The cast requires the xugu driver, and recv_mode is set on the statement before it
		// executes.
		if (rs != null) rs.close();
		if (pstmt != null) pstmt.close();
		pstmt = (com.pelvovex.cloudjdbc.PreparedStatement) conn.prepareStatement(sql);
		((com.pelvovex.cloudjdbc.PreparedStatement)pstmt).setRecv_mode(recv_mode);
		rs = pstmt.executeQuery();
	}
	public void query(String sql, int clobState) throws SQLException {
		if (rs != null) rs.close();
		if (stmt != null) stmt.close();
		stmt = conn.createStatement();
		com.pelvovex.cloudjdbc.Statement xg_stmt = (com.pelvovex.cloudjdbc.Statement) stmt;
		rs = xg_stmt.executeQuery(sql);
	}

	/**
	 * 用于创建一个子查询
	 * */
	public ResultSet subQuery(String sql) throws SQLException {
		// rs and stmt are left alone, so an outer loop over getRs keeps working; closing this
		// result is up to the caller.
		return conn.createStatement().executeQuery(sql);
	}

	public void execute(String sql) throws SQLException {
		Statement execStmt = conn.createStatement();
		try {
			execStmt.execute(sql);
		} finally {
			execStmt.close();
		}
	}

	public void closeConn() throws SQLException {
		conn.close();
		// Nulling conn makes any later call on this object fail with NullPointerException instead
		// of reaching a closed connection.
		conn = null;
	}

	public void closeRsAndStmt() throws SQLException {
		// Requires an earlier query; if none has run, rs is null and this throws.
		rs.close();
		if (stmt != null) {
			stmt.close();
			stmt = null;
		}
		if (pstmt != null) {
			pstmt.close();
			pstmt = null;
		}
	}

	public Connection getConn() throws SQLException {
		return conn;
	}

	public ResultSet getRs() throws SQLException {
		return rs;
	}

	public void setAutoCommit(boolean flag) throws SQLException {
		conn.setAutoCommit(flag);
	}

	public void commit() throws SQLException {
		conn.commit();
	}

	public void rollback() throws SQLException {
		conn.rollback();
	}

	public boolean isClosed() throws SQLException{
		return conn.isClosed();
	}
	
	public void setUrl(String url){
		this.url = url;
	}
	
	public String getUrl(){
		return this.url;
	}
	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}
	
	public String getCharSet() {
		return char_set;
	}

	public void setCharSet(String char_set) {
		this.char_set = char_set;
	}
	
	public String getCurrentConnectIP(){
		String url2 = url;
		int start_pos = url2.lastIndexOf("//") + 2;
		int end_pos = url2.lastIndexOf(":");
	    return url2.substring(start_pos, end_pos);
	}
	public String getCurrentConnectPort(){
		String url2 = url;
		// The same example gives 1000, the text between the last colon and the last slash.
		int start_pos = url2.lastIndexOf(":")+1;
		int end_pos = url2.lastIndexOf("/");
	    return url2.substring(start_pos, end_pos);
	}
	public String getCurrentConnectDB(){
		String url2 = url;
		int start_pos = url2.lastIndexOf("/")+1;
		// The same example gives demo; with ?a=b appended, the slice stops before the question
		// mark.
		int end_pos = url2.lastIndexOf("?");
		// URL不带参数时取到末尾
		if (end_pos < 0) {
			end_pos = url2.length();
		}
	    return url2.substring(start_pos, end_pos);
	}
	public String getCurrentConnectUser(){
		return user;
	}
}
