/*
 * Represents a binary large object that is either held in memory as a byte array or, when is_path
 * is set, referenced by a descriptor and total length whose bytes are fetched through
 * Statement.getLobResultSet on each read. Every public read or write first runs checkBlob, which
 * rejects freed objects and a null byte array. Reads go through getBinaryData with a 1-based start
 * and a length, where -1 means the rest. The write methods setBytes, setBinaryStream and truncate
 * first pull path data into memory, then clear is_path, so from then on the object is in-row. free
 * is idempotent.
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

public class Blob implements java.sql.Blob, Serializable {
	static final long	serialVersionUID	= 0L;
	/**
	 * In-row this holds the LOB bytes; with is_path it holds the text "descriptor length" passed
	 * to the constructor, which is why length() reports blobLen instead of this array's size in
	 * that mode.
	 */
	byte[]			binaryData			= null;
	boolean is_path = false;
	String  blobDesciptor;
	long    blobLen;
	Statement stm;
	Connection blobConnection = null;
	static Blob bb = new Blob("0".getBytes());
	ResultSet blob_rs;
	int colNum;
	/**
	 * When true, length() reports 0 and getBinaryData returns an empty array whatever binaryData
	 * holds; every setBinaryData and setBytes resets it to false.
	 */
	boolean isBlobEmpty;
	boolean isFree;

	public Blob(byte[] data) {
		setBinaryData(data);
		is_path = false;
	}

	public Blob(byte[] data,ResultSet rs,Connection clobConn,int col_index) {
		setBinaryData(data);
		blobConnection = clobConn;
		is_path = false;
		blob_rs = rs;
		colNum = col_index;
	}

	/**
	 * The path text is split at its first space, so "d1 42" gives descriptor "d1" and blobLen 42;
	 * text with no space makes substring throw, and a non-numeric tail makes parseLong throw.
	 */
	public Blob(byte[] data, boolean is_path,Statement st,ResultSet rs,int col_index) {
		this.is_path = is_path;
		setBinaryData(data);
		stm = st;
		blob_rs = rs;
		colNum = col_index;
		// In-row data from this constructor drops its first byte, so a 5-byte array yields a
		// 4-byte blob; the four-argument path constructor below keeps every byte.
		if (is_path) {
			String dataString = new String(data);
			int sepIndex = dataString.indexOf(' ');
			blobDesciptor = dataString.substring(0, sepIndex);
			blobLen = Long.parseLong(dataString.substring(sepIndex + 1));
		} else
			setBinaryData(data, 1, data.length - 1);
	}

	public Blob(byte[] data, boolean is_path,Statement st) {
		this.is_path = is_path;
		setBinaryData(data);
		stm = st;
		if (is_path) {
			String dataString = new String(data);
			int sepIndex = dataString.indexOf(' ');
			blobDesciptor = dataString.substring(0, sepIndex);
			blobLen = Long.parseLong(dataString.substring(sepIndex + 1));
		} 
	}

	/**
	 * Copies the whole stream into memory in chunks of PreparedStatement.byteSize bytes; the
	 * stream is not closed here.
	 */
	public Blob(InputStream in) {
		ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
		byte[] temp = new byte[PreparedStatement.byteSize];
		int readLength = 0;
		try {
			while ((readLength = in.read(temp)) != -1)
				byteOut.write(temp, 0, readLength);
			binaryData = byteOut.toByteArray();
		} catch (IOException e) {
			// After an IOException binaryData stays null, so any later checked call fails with
			// error 51003.
			e.printStackTrace();
		}
		is_path = false;
	}

	byte[] getBinaryData() throws SQLException {
		return binaryData;
	}

	/**
	 * Validates a 1-based range and returns its bytes. Positions and lengths are longs, but in-row
	 * copies cast them to int.
	 */
	protected byte[] getBinaryData(long start, long len)
			throws SQLException {
		checkBlob();
		if(isBlobEmpty())
			return new byte[0]; 
		if (start < 1)
			throw Error.createSQLException(
					"[E50001]Blob: can't get the bytes from the beginning of "
							+ start, ReplaceEnum.excStr.getReplaceStr() + 50001,
					50001);
		if (len  < 1&&len != -1)
			throw Error.createSQLException(
					"[E50002]Blob: access bytes length cannot be less than 1",
					ReplaceEnum.excStr.getReplaceStr() + 50002, 50002);
		// The length may reach exactly to the end: for a 10-byte blob with start 3, len 8 passes
		// and len 9 throws.
		if (len > (this.length() - (start - 1)))
			throw Error
					.createSQLException(
							"[E50003]Blob: access bytes length cannot be bigger than the greatest length",
							ReplaceEnum.excStr.getReplaceStr() + 50003, 50003);
		byte[] binaryBytes = null;
		// Path reads send a 0-based offset (start - 1) and take column 1 of the first row; a
		// length of -1 requests blobLen bytes.
		if (is_path) {
			java.sql.ResultSet rs = null;
			if(len == -1){
				rs = stm.getLobResultSet(blobDesciptor, start - 1, blobLen);
			}
			else{
				rs = stm.getLobResultSet(blobDesciptor, start - 1, len);
			}
			try {
				rs.next();
				binaryBytes = rs.getBytes(1);
			} finally {
				rs.close();
			}
		} else {
			if (len == -1) {
				// Returns the internal array itself, so callers that write into it change this
				// blob; setBytes relies on that.
				binaryBytes = binaryData;
			} else {
				binaryBytes = new byte[(int) len];
				System.arraycopy(binaryData, (int) start - 1, binaryBytes, 0,
						(int) len);
			}
		}
		return binaryBytes;
	}

	public InputStream getBinaryStream() throws SQLException {
		return new ByteArrayInputStream(getBinaryData(1, -1));
	}

	public byte[] getBytes(long pos, int length) throws SQLException {
		return getBinaryData(pos, length);
	}

	public long length() throws SQLException {
		checkBlob();
		if (binaryData != null) {
			if (!is_path)
				return isBlobEmpty()? 0: binaryData.length;
			return blobLen;
		}
		else
			return 0;
	}

	/**
	 * Naive scan from start: for bytes "abcabc", pattern "ca" and start 2 the slice is "bcabc",
	 * the match is at i = 1, and 1 + 2 = 3 is returned. A pattern longer than the remaining bytes
	 * gives -1 without scanning.
	 */
	public long position(byte[] pattern, long start) throws SQLException {
		checkBlob();
		if (start < 1)
			throw Error
					.createSQLException(
							"[E50001]Blob: can't search the bytes from the beginning of the param start<1",
							ReplaceEnum.excStr.getReplaceStr() + 50001, 50001);
		if (start > length())
			throw Error
					.createSQLException(
							"[E51047]Blob: can't search the bytes from the beginning of the param start>Blob's length",
							ReplaceEnum.excStr.getReplaceStr() + 51047, 51047);
		if (pattern.length > ((this.length() - (start - 1))))
			return -1;
		int pos = -1;
		byte[] subLobData = getBinaryData(start, (this.length() - (start - 1)));
		byte[] ssData = new byte[pattern.length];
		for (int i = 0; i < subLobData.length
				&& (subLobData.length - i >= pattern.length); i++) {
			if (subLobData[i] == pattern[0]) {
				System.arraycopy(subLobData, i, ssData, 0, ssData.length);
				if (Arrays.equals(ssData, pattern)) {
					pos = i;
					break;
				}
			}
		}
		return (pos == -1) ? -1 : (long) pos + start;
	}

	public long position(java.sql.Blob pattern, long start)
			throws SQLException {
		// The argument must be this driver's Blob, or the cast throws ClassCastException.
		return this.position(((Blob) pattern).getBinaryData(1,-1), start);
	}

	void setBinaryData(byte[] newBinaryData) {
		binaryData = newBinaryData;
		this.setBlobEmpty(false);
	}

	/**
	 * Copies length bytes starting at start into a new array, so later changes to the caller's
	 * array do not reach this blob.
	 */
	void setBinaryData(byte[] newBinaryData, int start, int length) {
		binaryData = new byte[length];
		System.arraycopy(newBinaryData, start, binaryData, 0, length);
		this.setBlobEmpty(false);
	}
	public OutputStream setBinaryStream(long indexToWriteAt)
			throws SQLException {
		checkBlob();
		if (indexToWriteAt < 0)
			throw Error.createSQLException(
					"[E50004]Blob: indexToWriteAt can't be smaller than 1", 
					ReplaceEnum.excStr.getReplaceStr() + 50004, 50004);
		if (indexToWriteAt > this.length() + 1)
			throw Error.createSQLException(
					"[E51025]Blob: indexToWriteAt can't be biger than Blob's length",
					ReplaceEnum.excStr.getReplaceStr() + 51025, 51025);
		OutputStream result = null;
		// Only position 1 is supported. On close, the stream keeps any old bytes past what was
		// written, so 4 bytes written over 10 leave bytes 5..10 intact.
		if (indexToWriteAt == 1) {
			int index_start = (int) indexToWriteAt;
			WatchableOutputStream bytesOut = new WatchableOutputStream();
			// Loads path data first so that streamClosed has the old bytes to keep past the
			// written prefix.
			if (is_path)
				binaryData = this.getBinaryData(1, -1);
			bytesOut.setWatcher(this, index_start);
			result = bytesOut;
			is_path = false;
		} else {
			throw SQLCommon.unSupportException("setBinaryStream", String.valueOf(indexToWriteAt));
		}
		return result;
	}

	public int setBytes(long writeAt, byte[] bytes) throws SQLException {
		return this.setBytes(writeAt, bytes, 0, bytes.length);
	}

	public int setBytes(long writeAt, byte[] bytes, int offset, int length)
			throws SQLException {
		checkBlob();
		if (writeAt < 1)
			throw Error.createSQLException(
					"[E50004]Blob: indexToWriteAt can't be smaller than 1",
					ReplaceEnum.excStr.getReplaceStr() + 50004, 50004);
		if (writeAt > this.length() + 1)
			throw Error.createSQLException(
					"[E51025]Blob: indexToWriteAt can't be biger than Blob's length",
					ReplaceEnum.excStr.getReplaceStr() + 51025, 51025);
		// Writes at a 1-based position, growing the blob when the write runs past the end.
		byte[] lobData = this.getBinaryData(1, -1);
		// Example: a 5-byte blob, writeAt 4, length 3 gives 3 > 2, so a 6-byte array holds old
		// bytes 1..3 followed by the three new bytes.
		if (length > (this.length() - (writeAt - 1))) {
			byte[] newData = new byte[(int) (writeAt - 1) + length];
			System.arraycopy(lobData, 0, newData, 0, (int) writeAt - 1);
			System.arraycopy(bytes, offset, newData, (int) writeAt - 1, length);
			binaryData = newData;
		} else {
			// In-row, lobData is binaryData itself, so this overwrite happens in place.
			System.arraycopy(bytes, offset, lobData, (int) writeAt - 1, length);
			binaryData = lobData;
		}
		is_path = false;
		this.setBlobEmpty(false);
		return length;
	}

	public void truncate(long length) throws SQLException {
		// This keeps the first length bytes; apart from zero, it is bounded by the same checks as getBytes.
		checkBlob();
		binaryData = length == 0 ? new byte[0] : this.getBinaryData(1, length);
		is_path = false;
	}

	/**
	 * Synchronized with getBlobIsFree, so once a call here has finished, any later checkBlob call
	 * sees the freed state and throws 50005.
	 */
	public synchronized void free() throws SQLException {
		if(isFree)
			return;
		isFree = true;
		binaryData = null;
		blobDesciptor = null;
		blob_rs = null;
		stm = null;
		blobConnection = null;
	}
	
	private synchronized boolean getBlobIsFree(){
		return isFree;
	}

	public InputStream getBinaryStream(long pos, long length)
			throws SQLException {
		return new ByteArrayInputStream(getBinaryData(pos, length));
	}

	public void streamClosed(byte[] byteData) {
		binaryData = byteData;
	}

	/**
	 * Appends the old bytes that lie beyond what the stream received, then takes the stream's
	 * contents as the new data.
	 */
	public void streamClosed(WatchableOutputStream out) {
		int streamSize = out.size();
		if (streamSize < binaryData.length) {
			out.write(binaryData, streamSize, binaryData.length - streamSize);
		}
		binaryData = out.toByteArray();
	}

	void setIs_path(boolean b) {
		is_path = b;
	}
	boolean getIs_path() {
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
	 * Returns the descriptor and length joined by a comma, e.g. "d1,42"; for in-row blobs both
	 * parts hold defaults.
	 */
	public String getBlobDesciptor(){
		return blobDesciptor+","+blobLen;
	}
	public boolean isInRow() {
		return !is_path;
	}
	
	/**
	 * The freed check runs first, so a freed blob reports 50005 even though free also nulls
	 * binaryData.
	 */
	private void checkBlob() throws SQLException{
		if(this.getBlobIsFree())
			throw Error
			.createSQLException(
					"[E50005]lob: lob暂不可用",
					ReplaceEnum.excStr.getReplaceStr() + 50005,50005);
		if(this.binaryData == null)
			throw Error
			.createSQLException(
					"[E51003]lob: lob对象为空对象",
					ReplaceEnum.excStr.getReplaceStr() + 51003,51003);
	}
	
	Connection getBlobConnection(){
		return this.blobConnection;
	}
	
	public static Blob createTemporary(Connection blobConnection,
			boolean cache, int duration){
		return OracleMethod.createTemporary(blobConnection, cache, duration);
	}
	
	public static void freeTemporary(Blob temBlob) throws SQLException{
		OracleMethod.freeTemporary(temBlob);
	}
	
	public void freeTemporary() throws SQLException{
		OracleMethod.freeTemporary(this);
	}

	boolean isBlobEmpty() {
		return isBlobEmpty;
	}

	void setBlobEmpty(boolean isEmpty) {
		this.isBlobEmpty = isEmpty;
	}
	

}
