/*
 * Collects connection settings as strings and mirrors each one into a Properties object under a
 * fixed key, which getClientInfoPros hands out. Every setter stores the value in its field and,
 * only when the value is not null, puts it into client; Properties rejects null values, so the
 * check avoids a NullPointerException. A null call leaves any earlier entry for that key in place.
 * Setters can be called in any order, and each key keeps only its last non-null value.
 */
package com.pelvovex.cloudjdbc;

import java.util.Properties;

public class ClientInfo {
	/**
	 * The keys come from the setters, not from the field names; user and password use plain "user"
	 * and "password", while the others carry a Client prefix.
	 */
	Properties client = new Properties();

	/**
	 * Each field keeps the raw value of the latest call, including null, so a field can read null
	 * while client still holds an older value for the same setting.
	 */
	String user;
	String password;
	String database;
	String ip;
	String port;
	String version;
	String encryptor;
	String charSet;
	String connType;//jdbc连接串类型
	String lobRet;//获取lob大字段方式
	String timeZone;
	String isoLevel;
	String lockTimeout;//锁超时设置
	String autoCommit;
	String returnRowid;//返回rowid类型
	String sqlCursor;
	String recvMode;
	String useBatch;
	String emptyStringAsNull;
	String rebuildConnection;//重建连接
	String useLike;
	String compatibleOracle;//数据库兼容性
	String curFetchSize;
	String ddlPrepare;//DDL语句准备
	String validateFrequency;//服务器验证频率
	String validateConAlive;//客户端连接存活时间
	String validatePerTimes;//时间间隔
	String slowSQLTime;//慢SQL记录时间
	

	/**
	 * Readers must look up the exact key ClientIPSValidateFrequncy, which does not match the
	 * method or field name.
	 */
	public void setValidateFrequency(String validateFrequency) {
		this.validateFrequency = validateFrequency;
		if (this.validateFrequency != null) {
			client.setProperty("ClientIPSValidateFrequncy", validateFrequency);
		}
	}

	public void setValidateConAlive(String validateConAlive) {
		this.validateConAlive = validateConAlive;
		if (this.validateConAlive != null) {
			client.setProperty("ClientIPSValidateConAlive", validateConAlive);
		}
	}

	/**
	 * The key is ClientIPSValidateTimes and is not derived from the field name validatePerTimes.
	 */
	public void setValidatePerTimes(String validatePerTimes) {
		this.validatePerTimes = validatePerTimes;
		if (this.validatePerTimes != null) {
			client.setProperty("ClientIPSValidateTimes", validatePerTimes);
		}
	}

	/**
	 * The method name differs from its field; the value is stored under ClientSlowSQLTime.
	 */
	public void setSlowSQLRecord(String slowSQLTime) {
		this.slowSQLTime = slowSQLTime;
		if (this.slowSQLTime != null) {
			client.setProperty("ClientSlowSQLTime", slowSQLTime);
		}
	}

	public void setDdlPrepare(String ddlPrepare) {
		this.ddlPrepare = ddlPrepare;
		if (this.ddlPrepare != null) {
			client.setProperty("ClientPrepareExecDDL", ddlPrepare);
		}
	}

	/**
	 * 设置fetch size
	 * 
	 * @param curFetchSize
	 */
	protected void setCurFetchSize(String curFetchSize) {
		// Unlike the other setters this one is protected, so only this package and subclasses can
		// set ClientCurFetchSize.
		this.curFetchSize = curFetchSize;
		if (this.curFetchSize != null) {
			client.setProperty("ClientCurFetchSize", curFetchSize);
		}
	}

	/**
	 * 设置是否重建连接
	 * 
	 * @param rebuildConnection
	 */
	public void setRebuildConnection(String rebuildConnection) {
		this.rebuildConnection = rebuildConnection;
		if (this.rebuildConnection != null) {
			client.setProperty("ClientRebuildConnection", rebuildConnection);
		}
	}

	public void setUseLike(String useLike) {
		this.useLike = useLike;
		if (this.useLike != null) {
			client.setProperty("ClientUseLike", useLike);
		}
	}

	public void setCompatibleOracle(String compatibleOracle) {
		this.compatibleOracle = compatibleOracle;
		if (this.compatibleOracle != null) {
			client.setProperty("ClientCompatibleOracle", compatibleOracle);
		}
	}

	public void setEmptyStringAsNull(String emptyStringAsNull) {
		this.emptyStringAsNull = emptyStringAsNull;
		if (this.emptyStringAsNull != null) {
			client.setProperty("ClientEmptyStringAsNull", emptyStringAsNull);
		}
	}

	/**
	 * 设置是否使用批量执行
	 * 
	 * @param useBatch
	 */
	public void setUseBatch(String useBatch) {
		this.useBatch = useBatch;
		if (this.useBatch != null) {
			client.setProperty("ClientUseBatch", useBatch);
		}
	}

	public void setAutoCommit(String autoCommit) {
		this.autoCommit = autoCommit;
		if (this.autoCommit != null) {
			client.setProperty("ClientAutoCommit", autoCommit);
		}
	}

	public void setCharSet(String charSet) {
		this.charSet = charSet;
		if (this.charSet != null) {
			client.setProperty("ClientCharSet", charSet);
		}
	}

	public void setConnType(String connType) {
		this.connType = connType;
		if (this.connType != null) {
			client.setProperty("ClientConnType", connType);
		}
	}

	public void setDatabase(String database) {
		this.database = database;
		if (this.database != null) {
			client.setProperty("ClientDatabase", database);
		}
	}

	public void setEncryptor(String encryptor) {
		this.encryptor = encryptor;
		if (this.encryptor != null) {
			client.setProperty("ClientEncryptor", encryptor);
		}
	}

	public void setIp(String ip) {
		this.ip = ip;
		if (this.ip != null) {
			client.setProperty("ClientIP", ip);
		}
	}

	/**
	 * Stored under ClientIsLevel, so a lookup by a key built from the name isoLevel will not find
	 * it.
	 */
	public void setIsoLevel(String isoLevel) {
		this.isoLevel = isoLevel;
		if (this.isoLevel != null) {
			client.setProperty("ClientIsLevel", isoLevel);
		}
	}

	public void setLobRet(String lobRet) {
		this.lobRet = lobRet;
		if (this.lobRet != null) {
			client.setProperty("ClientLobRet", lobRet);
		}
	}

	public void setLockTimeout(String lockTimeout) {
		this.lockTimeout = lockTimeout;
		if (this.lockTimeout != null) {
			client.setProperty("ClientLockTimeout", lockTimeout);
		}
	}

	/**
	 * The password goes into the same Properties object that getClientInfoPros returns, so any
	 * holder of that object can read it.
	 */
	public void setPassword(String password) {
		this.password = password;
		if (this.password != null) {
			client.setProperty("password", password);
		}
	}

	public void setPort(String port) {
		this.port = port;
		if (this.port != null) {
			client.setProperty("ClientPort", port);
		}
	}

	public void setRecvMode(String recvMode) {
		this.recvMode = recvMode;
		if (this.recvMode != null) {
			client.setProperty("ClientRecvMode", recvMode);
		}
	}

	public void setReturnRowid(String returnRowid) {
		this.returnRowid = returnRowid;
		if (this.returnRowid != null) {
			client.setProperty("ClientReturnRowid", returnRowid);
		}
	}

	public void setSqlCursor(String sqlCursor) {
		this.sqlCursor = sqlCursor;
		if (this.sqlCursor != null) {
			client.setProperty("ClientSqlCursor", sqlCursor);
		}
	}

	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
		if (this.timeZone != null) {
			client.setProperty("ClientTimeZone", timeZone);
		}
	}

	public void setUser(String user) {
		this.user = user;
		if (this.user != null) {
			client.setProperty("user", user);
		}
	}

	public void setVersion(String version) {
		this.version = version;
		if (this.version != null) {
			client.setProperty("ClientVersion", version);
		}
	}

	/**
	 * Returns the live Properties rather than a copy, so later setter calls show up in it and
	 * changes made by the caller alter this object's state.
	 */
	public Properties getClientInfoPros() {
		return client;
	}
	
}
