/*
 * Holds binary large object data either as bytes in memory or, in path mode, as a descriptor and
 * length from which byte ranges are fetched on demand through a Statement's lob result set. Reads
 * go through getBinaryData, which checks the freed and null states, validates the 1-based range
 * and then returns the in-memory bytes or fetches them remotely. Writes through setBytes, truncate
 * or setBinaryStream first pull the whole content into memory and then clear the path flag, so
 * later reads and length come from binaryData. After free, every read that runs checkBlob throws.
 */
package com.pelvovex.cloudjdbc;

import com.pelvovex.common.ReplaceEnum;
import com.pelvovex.common.SQLCommon;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.sql.SQLException;
import java.util.Arrays;

public class Blob implements java.sql.Blob, Serializable{
	static final long serialVersionUID = 0L;
	/**
	 * In memory mode this holds the content bytes; in path mode it holds the raw "descriptor
	 * length" text the object was built from.
	 */
	private byte[] binaryData = null;
	/**
	 * When true, reads go through stm using blobDesciptor and blobLen instead of binaryData.
	 */
	boolean is_path = false; 
	
	String blobDesciptor;//blob描述符
	long blobLen;//blob的长度
	Statement stm;
	Connection blobConnection = null;
	static Blob bb = new Blob("0".getBytes());
	ResultSet blob_rs;//用于更新lob
	int colNum;
	/**
	 * When set, length reports 0 and getBinaryData returns an empty array; every setBinaryData
	 * call clears it.
	 */
	boolean isBlobEmpty;
	
	/**
	 * Set once by free; checkBlob rejects every read after that.
	 */
	boolean isFree;
	
	public Blob(byte[] data) {
		this.setBinaryData(data);
		this.is_path = false;
    }
	
	public Blob(byte[] data, ResultSet rs, Connection clobConn, int col_index) {
		this.setBinaryData(data);
		this.blobConnection = clobConn;
		this.is_path = false;
		blob_rs = rs;
		colNum = col_index;
		
    }
	
	/**
	 * In path mode data is text of the form "descriptor length", split at the first space (char
	 * 32), e.g. "ab 100" gives descriptor "ab" and length 100; with no space, indexOf returns -1
	 * and substring throws.
	 */
	public Blob(byte[] data, boolean is_path, Statement st, ResultSet rs, int col_index){
		this.is_path = is_path;
		this.setBinaryData(data);
		stm = st;
		blob_rs = rs;
		colNum = col_index;
		if (is_path) {
			String dataString = new String(data);
			int sepIndex  = dataString.indexOf(32);
			blobDesciptor = dataString.substring(0, sepIndex);
			blobLen = Long.parseLong(dataString.substring(sepIndex+1));
		}
		else{
			// Replaces the array set above with a fresh copy of bytes 1 to the end, so the leading
			// byte is not part of the content.
			setBinaryData(data, 1, data.length - 1);
		}
	}
	
	/**
	 * Parses path text the same way as the five-argument constructor, but in memory mode it keeps
	 * data whole, without dropping a leading byte.
	 */
	public Blob(byte[] data, boolean is_path, Statement st){
		this.is_path = is_path;
		this.setBinaryData(data);
		stm = st;
		if (is_path) {
			String dataString = new String(data);
			int sepIndex  = dataString.indexOf(32);
			blobDesciptor = dataString.substring(0, sepIndex);
			blobLen = Long.parseLong(dataString.substring(sepIndex+1));
		}
	}
	
	/**
	 * Drains the stream in chunks of PreparedStatement.byteSize; if a read throws, the exception
	 * is printed and binaryData stays null, so length returns 0 and checked reads fail with
	 * E51003.
	 */
	public Blob(InputStream in) {
		ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
		byte[] temp = new byte[PreparedStatement.byteSize];
		int readLength = 0;
		
		try {
			while((readLength = in.read(temp)) != -1) {
				byteOut.write(temp, 0, readLength);
			}
			this.binaryData = byteOut.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.is_path = false;
    }
	
	byte[] getBinaryData() throws SQLException {
    	return binaryData;
    }
	
	/**
	 * Returns the bytes from 1-based position start, and len -1 means through the end. Path mode
	 * turns start into a 0-based offset for stm.getLobResultSet. Memory mode with -1 returns
	 * binaryData itself rather than a copy; otherwise it copies len bytes, e.g. start 3, len 2
	 * copies indices 2 and 3.
	 */
	protected byte[] getBinaryData(long start, long len) throws SQLException {
		checkBlob();
		if (isBlobEmpty()) {
			return new byte[0];
		}
	        // -1 means to the end
        if(start < 0)
        	throw Error.createSQLException("[E50001]Blob: can't get the bytes from the beginning of " + start, ReplaceEnum.excStr.getReplaceStr() + 50001, 50001);
        if(len < 1 && len != -1){
        	throw Error.createSQLException("[E50002]Blob: access bytes length cannot be less than 1", ReplaceEnum.excStr.getReplaceStr() + 50002, 50002);
        }
        if(len > length()){
        	throw Error.createSQLException("[E50003]Blob: access bytes length cannot be bigger than the greatest length", ReplaceEnum.excStr.getReplaceStr() + 50003, 50003);
        }
        if (is_path) {
        	byte[] binaryBytes = null;
        	java.sql.ResultSet rs = null;
        	if (len == -1) {
        		// With -1 the full blobLen is requested from offset start-1.
        		rs = stm.getLobResultSet(blobDesciptor, start - 1, blobLen);
			}
        	else{
        		rs = stm.getLobResultSet(blobDesciptor, start - 1, len);
        	}
			
			// Reads only the first column of the first row, and closes the result set before
			// returning.
			rs.next();
			binaryBytes = rs.getBytes(1);
			rs.close();
			return binaryBytes;
		}
        if(len == -1)
            return binaryData;
            byte subData[] = new byte[(int)len];
            System.arraycopy(binaryData, (int)start - 1, subData, 0, (int)len);
            return subData;
	}
	
	 public InputStream getBinaryStream() throws SQLException
	    {
	        return new ByteArrayInputStream(getBinaryData(1, -1));
	    }
	 
	 public byte[] getBytes(long pos, int length) throws SQLException{
		return getBinaryData(pos, length) ;
	 }

	@Override
	public long length() throws SQLException {
		if (binaryData != null){
			if (!is_path) {
				if (isBlobEmpty()) {
					return 0;
				}
				return binaryData.length;
			}
			else{
				return blobLen;
			}
		}
		return 0;
	}
	
	@Override
	public long position(byte[] pattern,long start) throws SQLException {
		checkBlob();
		if (start<1) {
			throw Error.createSQLException("[E50001]Blob: can't search the bytes from the beginning of the param start<1", ReplaceEnum.excStr.getReplaceStr() + 50001, 50001);
		}
		if (start>this.length()+1) {
			throw Error.createSQLException("[E51047]Blob: can't search the bytes from the beginning of the param start>Blob's length", ReplaceEnum.excStr.getReplaceStr() + 51047, 51047);
		}
		if (pattern.length>this.length()-(start-1)) {
			return -1;
		}
		else{
			int pos = -1;
			byte subLobData[] = this.getBinaryData(start,this.length()-start+1);
			byte[] ssData= new byte[pattern.length];
			for (int i = 0; i < subLobData.length &&subLobData.length-i>=pattern.length; i++) {
				if (subLobData[i]==pattern[0]) {
					System.arraycopy(subLobData, i, ssData, 0, ssData.length);
					if (Arrays.equals(ssData,pattern)) {
						pos = i;
						break;
					}
				}
			}
			if (pos==-1) {
				return -1;
			}
			else{
				return pos+start;
			}
		}
	}
    
    @Override
	public long position(java.sql.Blob pattern, long start) throws SQLException {
		return position(((Blob)pattern).getBinaryData(1, -1), start);
    }

    void setBinaryData(byte[] newBinaryData) {
        binaryData = newBinaryData;
        setBlobEmpty(false);
    }
    
    /**
     * Copies length bytes from start into a fresh array, so later changes to newBinaryData do not
     * reach this Blob.
     */
    void setBinaryData(byte[] newBinaryData, int start, int length) {
        binaryData = new byte[length];
        System.arraycopy(newBinaryData, start, binaryData, 0, length);
      
		setBlobEmpty(false);
    }

	@Override
	public OutputStream setBinaryStream(long indexToWriteAt) throws SQLException {
		if(indexToWriteAt < 0)
        	throw Error.createSQLException("[E50004]Blob: indexToWriteAt can't be smaller than 1",ReplaceEnum.excStr.getReplaceStr() + 50004, 50004);
        if(indexToWriteAt > binaryData.length)
        	throw Error.createSQLException("Blob: indexToWriteAt can't be biger than Blob's length");
        
        if(indexToWriteAt == 1){
            int index_start = (int)indexToWriteAt;
            WatchableOutputStream bytesOut = new WatchableOutputStream();
			if (is_path) {
				binaryData = getBinaryData(1, -1);
			}
			bytesOut.setWatcher(this, index_start);
			is_path = false;
			return bytesOut;
        }else{
        	throw SQLCommon.unSupportException();
        }
	}

	@Override
	public int setBytes(long writeAt, byte[] bytes) throws SQLException {
		return setBytes(writeAt,bytes,0,bytes.length);
	}
	
	@Override
	public int setBytes(long writeAt,byte[] bytes, int offset, int length) throws SQLException {
		if(writeAt < 1)
        	throw Error.createSQLException("[E50004]Blob: indexToWriteAt can't be smaller than 1", ReplaceEnum.excStr.getReplaceStr() + 50004, 50004);
        if(writeAt > (is_path ? this.length() : binaryData.length))
        	throw Error.createSQLException("[E51025]Blob: indexToWriteAt can't be biger than Blob's length", ReplaceEnum.excStr.getReplaceStr() + 51025, 51025);
        byte[] lobData = getBinaryData(1, -1);
        if (length>(this.length()-(writeAt-1))) {
        	byte[] newData = new byte[((int)(writeAt-1))+length];
        	System.arraycopy(lobData, 0, newData, 0, (int)writeAt-1);
        	System.arraycopy(bytes, offset, newData, ((int)writeAt-1), length);
        	binaryData = newData;
        }else{
        	System.arraycopy(bytes, offset, lobData, ((int)writeAt-1), length);
        	binaryData = lobData;
        }
        is_path = false;
        setBlobEmpty(false);
        return length;
	}
	
	@Override
	public void truncate(long length) throws SQLException {
		binaryData = getBinaryData(1, length);
		is_path = false;
	}

	@Override
	public synchronized void free() throws SQLException {
		if (this.isFree) {
			return;
		}
		this.isFree = true;
		binaryData = null;
        blobDesciptor = null;
        blob_rs = null;
        stm = null;
        this.blobConnection = null;
	}
	
	 private synchronized boolean getBlobIsFree() {
	    return isFree;
	 }
	 
	@Override
	public InputStream getBinaryStream(long pos, long length)
			throws SQLException {
		checkBlob();
		return new ByteArrayInputStream(getBinaryData(pos, length));
	}
	
	public void streamClosed(byte byteData[]) {
        binaryData = byteData;
    }
    
    /**
     * Bytes written to the stream replace the prefix; if fewer were written than are stored, the
     * stored tail is appended, e.g. 10 stored bytes and a 4-byte stream give the 4 new bytes plus
     * stored bytes 4 to 9.
     */
    public void streamClosed(WatchableOutputStream out) {
        // 是WatchableOutputStream，先write剩下内容再toByteArray
        int streamSize = out.size();
        if(streamSize < binaryData.length) {
            out.write(binaryData,streamSize, binaryData.length - streamSize);
        }
        binaryData = out.toByteArray();    
    }
    
    void setIs_path(boolean b){
    	is_path = b;
    }
    
    boolean getIs_path(){
    	return is_path;
    }
    
    void updateBlob(byte[] blobBytes){
    	setBinaryData(blobBytes);
    }
    
    public static Blob getEmptyBLOB(){
    	return OracleMethod.getEmptyBLOB();
    }
    
    ResultSet getBlobRS(){
    	return blob_rs;
    }
    
    int getColNum(){
    	return colNum;
    }
    
    /**
     * Joins the descriptor and length with a comma, e.g. "ab,100"; in memory mode the descriptor
     * is null, so the text starts with "null".
     */
    public String getBlobDesciptor(){
    	return blobDesciptor+","+blobLen;
    }
    
    public boolean isInRow(){
    	return !is_path;
    }
    
    /**
     * The free check runs first so that a freed lob reports E50005 rather than the null-content
     * error that free also causes.
     */
    private void checkBlob() throws SQLException{
		if (getBlobIsFree()) {
			throw Error.createSQLException("[E50005]lob: lob暂不可用", ReplaceEnum.excStr.getReplaceStr() + 50005, 50005);
		}
		else{
			if (this.binaryData==null) {
				throw Error.createSQLException("[E51003]lob: lob对象为空对象", ReplaceEnum.excStr.getReplaceStr() + 51003, 51003);
			}
		}
	}
    
    Connection getBlobConnection(){
    	return this.blobConnection;
    }
    
    public static Blob createTemporary(Connection blobConnection,boolean cache, int duration){
    	return OracleMethod.createTemporary(blobConnection, cache, duration);
    }
    
    public static void freeTemporary(Blob temBlob)throws SQLException{
    	OracleMethod.freeTemporary(temBlob);
    }
    
    public void freeTemporary()throws SQLException{
    	OracleMethod.freeTemporary(this);
    }

	boolean isBlobEmpty() {
		return isBlobEmpty;
	}

	void setBlobEmpty(boolean isBlobEmpty) {
		this.isBlobEmpty = isBlobEmpty;
	}
}
