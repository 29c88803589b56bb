/*
 * Gathers connection settings as strings into one Properties object that getClientInfoPros
 * returns. Each setter saves its value in a field and, when the value is not null, stores it under
 * a fixed key. user and password use those bare names as keys, and every other key starts with
 * "Client". A later null argument clears the field but leaves any earlier Properties entry in
 * place.
 */
package com.pelvovex.cloudjdbc;

import java.util.Properties;

public class ClientInfo {
	/**
	 * Shared by every setter and returned directly by getClientInfoPros, so entries added after
	 * that call still appear in the returned object.
	 */
	Properties client = new Properties();
	/**
	 * Each field mirrors its setter's last argument, including null, while client keeps only
	 * non-null values.
	 */
	String user, password, database, ip, port, version, encryptor, charSet, connType,
	lobRet,timeZone,isoLevel,lockTimeout,autoCommit,returnRowid,sqlCursor,recvMode,useBatch,
	emptyStringAsNull,rebuildConnection,useLike,compatibleOracle,curFetchSize,ddlPrepare;
	String validateFrequency,validateConAlive,validatePerTimes,slowSQLTime;
	/**
	 * Stored under "ClientIPSValidateFrequncy"; key strings are used exactly as written, so
	 * changing a spelling changes which entry is set.
	 */
	public void setValidateFrequency(String validateFrequency){
		this.validateFrequency = validateFrequency;
		if(this.validateFrequency != null){
			client.setProperty("ClientIPSValidateFrequncy", validateFrequency);
		}
	}
	public void setValidateConAlive(String validateConAlive){
		this.validateConAlive = validateConAlive;
		if(this.validateConAlive != null){
			client.setProperty("ClientIPSValidateConAlive", validateConAlive);
		}
	}
	public void setValidatePerTimes(String validatePerTimes){
		this.validatePerTimes = validatePerTimes;
		if(this.validatePerTimes != null){
			client.setProperty("ClientIPSValidateTimes", validatePerTimes);
		}
	}
	/**
	 * Unlike its neighbours, this setter's name differs from its field; it stores the value under
	 * "ClientSlowSQLTime".
	 */
	public void setSlowSQLRecord(String slowSQLTime){
		this.slowSQLTime =slowSQLTime;
		if(this.slowSQLTime != null){
			client.setProperty("ClientSlowSQLTime", slowSQLTime);
		}
	}
	public void setDdlPrepare(String ddlPrepare){
		this.ddlPrepare = ddlPrepare;
		if(this.ddlPrepare != null){
			client.setProperty("ClientPrepareExecDDL", ddlPrepare);
		}
	}
	/**
	 * Protected, unlike the other setters, so only this package and subclasses can set the fetch
	 * size.
	 */
	protected void setCurFetchSize(String curFetchSize){
		this.curFetchSize = curFetchSize;
		if(this.curFetchSize != null){
			client.setProperty("ClientCurFetchSize", curFetchSize);
		}
	}
	public void setRebuildConnection(String rebuildConnection){
		this.rebuildConnection = rebuildConnection;
		if(this.rebuildConnection != null){
			client.setProperty("ClientRebuildConnection", rebuildConnection);
		}
	}
	public void setUseLike(String useLike){
		this.useLike = useLike;
		if(this.useLike != null){
			client.setProperty("ClientUseLike", useLike);
		}
	}
	public void setCompatibleOracle(String compatibleOracle){
		this.compatibleOracle = compatibleOracle;
		if(this.compatibleOracle != null){
			client.setProperty("ClientCompatibleOracle", compatibleOracle);
		}
	}
	public void setEmptyStringAsNull(String emptyStringAsNull){
		this.emptyStringAsNull = emptyStringAsNull;
		if(this.emptyStringAsNull != null){
			client.setProperty("ClientEmptyStringAsNull", emptyStringAsNull);
		}
	}
	public void setUseBatch(String useBatch){
		this.useBatch = useBatch;
		if(this.useBatch != null){
			client.setProperty("ClientUseBatch", useBatch);
		}
	}
	public void setAutoCommit(String autoCommit){
		this.autoCommit = autoCommit;
		if(this.autoCommit != null){
			client.setProperty("ClientAutoCommit", autoCommit);
		}
	}
	public void setCharSet(String charSet) {
		this.charSet = charSet;
		if (this.charSet != null)
			client.setProperty("ClientCharSet", charSet);
	}
	public void setConnType(String connType){
		this.connType = connType;
		if(this.connType != null){
			client.setProperty("ClientConnType",connType);
		}
	}
	public void setDatabase(String database) {
		this.database = database;
		if (this.database != null)
			client.setProperty("ClientDatabase", database);
	}
	public void setEncryptor(String encryptor) {
		this.encryptor = encryptor;
		if (this.encryptor != null)
			client.setProperty("ClientEncryptor", encryptor);
	}
	public void setIp(String ip) {
		this.ip = ip;
		if (this.ip != null)
			client.setProperty("ClientIP", ip);
	}
	/**
	 * The isolation level goes under the key "ClientIsLevel".
	 */
	public void setIsoLevel(String isoLevel){
		this.isoLevel = isoLevel;
		if(this.isoLevel != null){
			client.setProperty("ClientIsLevel", isoLevel);
		}
	}
	public void setLobRet(String lobRet){
		this.lobRet = lobRet;
		if(this.lobRet != null){
			client.setProperty("ClientLobRet", lobRet);
		}
	}
	public void setLockTimeout(String lockTimeout){
		this.lockTimeout = lockTimeout;
		if(this.lockTimeout != null){
			client.setProperty("ClientLockTimeout", lockTimeout);
		}
	}
	/**
	 * Unlike the settings keyed with a "Client" prefix, the credentials go under the bare keys
	 * "password" and "user".
	 */
	public void setPassword(String password) {
		this.password = password;
		if (this.password != null)
			client.setProperty("password", password);
	}
	public void setPort(String port) {
		this.port = port;
		if (this.port != null)
			client.setProperty("ClientPort", port);
	}
	public void setRecvMode(String recvMode){
		this.recvMode = recvMode;
		if(this.recvMode != null){
			client.setProperty("ClientRecvMode", recvMode);
		}
	}
	public void setReturnRowid(String returnRowid){
		this.returnRowid= returnRowid;
		if(this.returnRowid != null){
			client.setProperty("ClientReturnRowid", returnRowid);
		}
	}
	public void setSqlCursor(String sqlCursor){
		this.sqlCursor = sqlCursor;
		if(this.sqlCursor != null){
			client.setProperty("ClientSqlCursor", sqlCursor);
		}
	}
	public void setTimeZone(String timeZone){
		this.timeZone =timeZone;
		if(this.timeZone != null){
			client.setProperty("ClientTimeZone", timeZone);
		}
	}
	public void setUser(String user) {
		this.user = user;
		if (this.user != null)
			client.setProperty("user", user);
	}
	public void setVersion(String version) {
		this.version = version;
		if (this.version != null)
			client.setProperty("ClientVersion", version);
	}
	/**
	 * Returns the live Properties rather than a copy, so any change a caller makes there is also
	 * seen here.
	 */
	public Properties getClientInfoPros(){
		return client;
	}
}
