/*
 * Base state for LOB values. A LOB is held in memory either as character data (clob) or as bytes
 * (blob), or, when is_path is set, only by its stored length lobLen. Constructors fill the data
 * directly or through setLobData, which decodes bytes with the statement's connection charset. The
 * length and range checks all go through length(), which first throws if the LOB has been freed.
 */
package com.pelvovex.cloudjdbc;

import com.pelvovex.common.ReplaceEnum;

import java.io.UnsupportedEncodingException;
import java.sql.SQLException;

/**
 * LOB处理类
 * <p>1.用于lobBlob和lobClob类的父类。
 * <p>2.用于添加、删除等插入类型。
 * 
 */
public class LobClass {
	
	boolean isLobEmpty;		//该lob是否为空
	boolean isFree;			//是否回收
	boolean is_path;		//默认没有路径,则为行内
	String lobDesciptor;	//lob描述符
	long lobLen;			//lob长度
	String charData;		//clob数据
	byte[] binaryData;		//blob数据
	Connection lobConnection;//lob的连接句柄
	Statement lobStm;
	
	//无参构造方法
	public LobClass() {
		is_path = false;
	}
	
	public LobClass(boolean isPath) {
		is_path = isPath;
	}

	/**
	 * 通过clob的数据生成
	 * 
	 * @param clobData		clob的字符串数据
	 */
	public LobClass(String clobData) {
		// A null clob becomes an empty string, so charData is non-null and getLobLen reports 0
		// through the character branch.
		if (clobData == null) 
			charData = new String();
		else
			charData = clobData;
		
		//默认没有路径,则为行内
		is_path = false;
	}

	/**
	 * 通过blob的数据生成
	 * 
	 * @param blobData		blob的字节数据
	 */
	public LobClass(byte[] blobData) {
		// The caller's array is kept by reference, with no copy. A null array leaves binaryData
		// null.
		binaryData = blobData;
		
		//默认没有路径,则为行内
		is_path = false;
	}

	/**
	 * 
	 * @param lobType		lob的类型	
	 * @param lobData		lob数据
	 * @param lobStm		lob的statement
	 * @param isPath		是否有路径		
	 */
	public LobClass(String lobType, byte[] lobData, Statement lobStm, boolean isPath) {
		String charset = null;
		boolean useLobScript = false;
		// With no statement, the charset stays null and descriptor mode stays false, so setLobData
		// takes the default-charset branch.
		if (lobStm != null) {
			this.lobStm = lobStm; 
			charset = lobStm.connection.getCharSet();
			useLobScript = lobStm.connection.useLobDescribMode();
		}
		
		setLobData(lobData, lobType, charset, useLobScript);
		this.is_path = isPath;
	}
	
	/**
	 * 判断lob是否为空
	 * @return		true:空;false:不空
	 */
	boolean islobEmpty() {
		return isLobEmpty;
	}
	
	/**
	 * 设置lob是否为空
	 * @param isEmpty 是否为空
	 */
	void setLobEmpty(boolean isEmpty) {
		isLobEmpty = isEmpty;
	}

	/**
	 * 设置lob
	 * 
	 * @param lobData		lob数据
	 * @param lobType		lob类型	clob/blob
	 * @param charset		字符集
	 * @param useLobDescrpt	是否有lob描述符
	 */
	void setLobData(byte[] lobData, String lobType, String charset, boolean useLobDescrpt) {
		try {
			if (lobData != null) {
				// In descriptor mode a blob is copied into a fresh array of the same length. In
				// the other mode the caller's array is kept as is.
				if (useLobDescrpt) {
					int realLen = lobData.length;
					if ("clob".equals(lobType)) {
						charData = new String(lobData, 0, realLen, charset);//将数据转换为字符串
					} else if ("blob".equals(lobType)) {
						byte[] realBlobData = new byte[realLen];
						System.arraycopy(lobData, 0, realBlobData, 0, realLen);
						binaryData = realBlobData;
					}
				} else {
					if ("clob".equals(lobType)) {
						charData = (charset == null) ? new String(lobData) : new String(lobData, charset);
					} else if ("blob".equals(lobType)) {
						binaryData = lobData;
					}
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}		
		// Marks the LOB non-empty on every call, even when lobData is null or the type is neither
		// "clob" nor "blob".
		setLobEmpty(false);
	}
	
	/**
	 * 检查lob是否回收或起始位置是否错误
	 * 
	 * @param index			第index个字符(字节)
	 * @throws SQLException	lob已回收或起始位置错误
	 */
	void checkIndex(long index) throws SQLException {
		checkLobFree();
		// The index must be at least 1 and no more than length(), unless the empty flag is set.
		// For length 5, index 5 passes and index 6 throws 50011.
		if (!(index >= 1 && (index <= this.length() || this.islobEmpty()))) {
			throw Error.createSQLException("[E50011]lob: The beginning of the parameter is out of the value range", 
					ReplaceEnum.excStr.getReplaceStr() + 50011, 50011);
		}
	}
	
	/**
	 * 检查lob是否回收或参数是否错误
	 * 
	 * @param pos			从第pos个字符(字节)开始
	 * @param length		获取length个字符(字节)
	 * @param checkTotal	是否检查取的字节是否小于lob总长度
	 * @throws SQLException	lob已回收或参数错误
	 */
	void checkGetIndexAndLength(long pos, long length, boolean checkTotal) throws SQLException {
		// 小于1或者大于lob长度异常
		if (!(pos >= 1 && (pos <= this.length()+1 || length == -1))) {
			throw Error.createSQLException("[E50011]lob: The beginning of the parameter is out of the value range", 
					ReplaceEnum.excStr.getReplaceStr() + 50011, 50011);
		}
		//小于0，lob为-1
		if ((length < 0) && (length != -1)) {
			throw Error.createSQLException("[E50012]lob: The length of the parameter is out of the value range", 
					ReplaceEnum.excStr.getReplaceStr() + 50012, 50012);
		}
		if (checkTotal) {
			// The last position, pos + length - 1, must not pass the end. For length 5, pos 3 with
			// length 3 ends at 5 and passes; with length 4 it ends at 6 and throws 50013.
			if ((pos + length - 1) > this.length()) {
				throw Error.createSQLException("[E50013]lob: The parameters are exceeds the lob's range", 
						ReplaceEnum.excStr.getReplaceStr() + 50013, 50013);
			}
		}
	}

	
	/**
	 * 获取lob长度
	 * @throws SQLException lob已回收
	 */
	public long length() throws SQLException {
		checkLobFree();
		return this.getLobLen();
	}
	
	private long getLobLen() throws SQLException {
	
		// For in-row LOBs, charData takes precedence over binaryData. The empty flag gives 0, and
		// so do both data fields being null. Path LOBs report the stored lobLen.
		if(!this.getIsPath()) 
		{
			if(charData != null)
			{
				if(this.islobEmpty()) return 0;
				else    return charData.length();
			}
			else if(binaryData != null)
			{
				if(this.islobEmpty()) return 0;
				else    return binaryData.length;
			}
		}else  return lobLen;
		
		return 0;		
	}
	
	
	/**
	 * 获取当前lob是否被回收
	 * @return		true:lob被回收;false:lob可用
	 */
	private synchronized boolean getLobIsFree() {
		// Read under this instance's monitor.
		return isFree;
	}

	/**
	 * 当前lob是否被回收
	 * 
	 * @throws SQLException lob已回收
	 */
	void checkLobFree() throws SQLException {
		if (getLobIsFree()) {
			throw Error.createSQLException("[E50005]lob: lob不可用，", 
					ReplaceEnum.excStr.getReplaceStr() + 50005, 50005);
		}
	}
	
	/**
	 * 检查object参数类型
	 * @param param			参数
	 * @return				返回-1：参数类型错误；1：参数类型正确
	 */
	int checkObjectParam(Object param) {
		// Returns 1 only for a string that is not blank after trim, or for a non-empty byte array.
		// null, blank strings, empty arrays and other types give -1.
		int objType = -1;
		
		//空
		if (param == null)
			return objType;
			
		if (param instanceof java.lang.String) {
			if (!"".equals(((String)param).trim())) {
				objType = 1;
			}
		} else if (param instanceof byte[]) {
			if (((byte[])param).length > 0) {
				objType = 1;
			}
		}
		return objType;
	}
	
	void setIsPath(boolean path) {
		this.is_path = path;
	}
	
	boolean getIsPath() {
		return this.is_path;
	}
	
	public boolean isInRow() {
        // The inverse of is_path.
        return !this.getIsPath();
    }
}
