package com.pelvovex.cloudjdbc;

/**
 * What the slow-SQL log writes of one statement: host, user, the SQL, when it began and how long
 * it took (milliseconds).
 */
class SlowSQLBean {

	private String host;
	private String user;
	private String execSql;
	private long beginTime;
	private long execSqlTimes;
	// set once the current command has been measured
	private boolean checked;

	String getHost() {
		return host;
	}

	void setHost(String host) {
		this.host = host;
	}

	String getUser() {
		return user;
	}

	void setUser(String user) {
		this.user = user;
	}

	String getExecSql() {
		return execSql;
	}

	void setExecSql(String execSql) {
		this.execSql = execSql;
	}

	long getBeginTime() {
		return beginTime;
	}

	void setBeginTime(long beginTime) {
		this.beginTime = beginTime;
		checked = false;
	}

	/**
	 * True the first time it is asked after a command began, so that a command is measured once.
	 */
	boolean firstCheck() {
		if (checked)
			return false;
		checked = true;
		return true;
	}

	long getExecSqlTimes() {
		return execSqlTimes;
	}

	void setExecSqlTimes(long execSqlTimes) {
		this.execSqlTimes = execSqlTimes;
	}
}
