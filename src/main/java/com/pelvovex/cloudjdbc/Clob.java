package com.pelvovex.cloudjdbc;

import com.pelvovex.common.ReplaceEnum;
import com.pelvovex.common.SQLCommon;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Serializable;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.sql.SQLException;

/**
 * @description 

Implementation of java.sql.Clob interface, which represent a JDBC CLOB.

 */
public class Clob implements java.sql.Clob, Serializable {
	/**
	 * For in-row data this holds the text itself. For external data (is_path true) it holds the
	 * raw descriptor string, not the content.
	 */
	protected String charData;

	// The type of data is stored in db
	// true: external
	// false: internal
	protected boolean is_path = false;

	// String contains segment_id
	String clobDesciptor;

	// The length of clob
	long clobLen;

	ResultSet clob_rs;

	long clob_index;

	int colNum;

	Statement stm;
	static OracleMethod orclMethod = null;
	Connection clobConnection = null;
	
	// 此字段用来标记空CLOB与长度为0的CLOB的异同，true代表空lob，false代表长度为0的lob
    boolean isClobEmpty;
    
    // 此字段标志Clob是否被回收
	boolean isFreeClob;

	/**
	 * Construct Clob
	 * 
	 * This constructor is used to create empty clob.
	 */
	public Clob() {
		this.charData = new String();
		this.is_path = false;
	}

	/**
	 * Construct Clob with a String object
	 * 
	 * This constructor allow user using string object to create new Clob
	 * 
	 * @param charDataInit
	 *            :String containing Clob info
	 * */
	public Clob(String charDataInit) {
		this.charData = charDataInit;
		this.is_path = false;

	}

	Clob(String charDataInit, final ResultSet rs, final Connection clobConn,
			final int col_index) {
		this.clobConnection = clobConn;
		this.charData = charDataInit;
		this.clob_rs = rs;
		this.colNum = col_index;
		this.is_path = false;
	}

	/**
	 * Construct Clob of external
	 * 
	 * @param charDataInit
	 *            :fetched from server, containing segment_id and length of
	 *            Clob separated by a space
	 * @param is_path
	 *            :control the char format for Clob object
	 * @param stm
	 *            :Statement that call the method to create lob
	 */
	Clob(final byte[] charDataInit, final boolean is_path, final Statement stm) {
		try {
			if (charDataInit != null)
				this.charData = new String(charDataInit, stm.connection.getCharSet());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		this.stm = stm;

		this.is_path = is_path;
		if (is_path) {
			// An external descriptor has the form "<segment id> <length>", split at the first
			// space. With no space, indexOf gives -1 and substring throws
			// StringIndexOutOfBoundsException.
			int sepIndex = this.charData.indexOf(' ');
			// Get the segment id
			this.clobDesciptor = this.charData.substring(0, sepIndex);
			// Get the length of clob
			this.clobLen = Long.parseLong(this.charData.substring(sepIndex + 1));

		}
	}

	Clob(final byte[] charDataInit, final boolean is_path, final Statement stm,
			ResultSet rs, final int col_index) {
		try {

			// Change the char set
			if (charDataInit != null) {
				this.charData = new String(charDataInit, stm.connection.getCharSet());

			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		this.stm = stm;
		this.clob_rs = rs;
		this.colNum = col_index;
		this.is_path = is_path;

		if (is_path) {

			// Find out the index of ' ' in descriptor
			// which separate segment id with the
			// length
			int sepIndex = this.charData.indexOf(' ');

			// Get the segment id
			this.clobDesciptor = this.charData.substring(0, sepIndex);
			// Get the length of clob
			this.clobLen = Long.parseLong(this.charData.substring(sepIndex + 1));
		} else {
			// An in-row value from the server arrives with one leading character ahead of the
			// text, and it is dropped here. The three-argument byte constructor keeps the whole
			// string.
			this.charData = this.charData.substring(1);
		}
	}

	/**
	 * Create Clob from a character-stream.
	 * 
	 * @param rd
	 *            :a reader of character-stream
	 */
	public Clob(final Reader rd) {

		StringBuffer clob_str = new StringBuffer();
		String sb_clob = null;
		BufferedReader clob_br = new BufferedReader(rd);

		try {
			int times = 0;
			// readLine strips line terminators and the lines are rejoined with "\r\n". So "a\nb\n"
			// becomes "a\r\nb": every break turns into CRLF and a trailing break is lost.
			while ((sb_clob = clob_br.readLine()) != null) {
				if (times++ != 0) {
					clob_str.append("\r\n");
				}
				clob_str.append(sb_clob);
			}

			this.charData = clob_str.toString();

		} catch (IOException e) {

			throw new IllegalStateException("Clob: failed to read the Reader", e);
		}

		this.is_path = false;
	}

	/**
	 * Get the Clob content in ascii code.
	 * 
	 * @see com.pelvovex.cloudjdbc.Clob#getAsciiStream()
	 */
	@Override
	public InputStream getAsciiStream() throws SQLException {

		checkClobFree();
		if (isClobEmpty()) {
			return new ByteArrayInputStream(new byte[0]);
		}

		InputStream clobInputStream = null;
		java.sql.ResultSet rs = null;
		byte[] asciiBytes = null;

		if (this.charData != null) {

			try {
				if (this.is_path == false) {
					// String.getBytes with US-ASCII replaces each non-ASCII character with '?'.
					asciiBytes = this.charData.getBytes("US-ASCII");
					clobInputStream = new ByteArrayInputStream(asciiBytes);
				} else {

					// An external Clob of length 0 yields null here, while the empty flag above
					// yields an empty stream.
					if (clobLen != 0) {
						rs = stm.getLobResultSet(this.clobDesciptor, 0,
								this.clobLen);
						// Get data of Clob from database
						if (rs.next()) {
							clobInputStream = new ByteArrayInputStream((rs.getString(1)).getBytes("US-ASCII"));
						}
					}
					else {
						return null;
					}
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} finally {
				if (rs != null) {
					rs.close();
				}
			}

		}
		return clobInputStream;
	}

	/**
	 * Get the character-stream of Clob object.
	 * 
	 * @see com.pelvovex.cloudjdbc.Clob#getCharacterStream()
	 */
	@Override
	public Reader getCharacterStream() throws SQLException {
		checkClobFree();
		if (isClobEmpty()) {
			return new StringReader(new String(new byte[0]));
		}

		if (this.charData != null) {
			if (this.is_path == false) {
				return new StringReader(charData);
			} else {

				// Get the underlying data from database
				if (clobLen == 0)
					return null;
				java.sql.ResultSet rs = stm.getLobResultSet(this.clobDesciptor, 0,
						this.clobLen);
				String clobStr = null;
				if (rs.next()) {
					clobStr = rs.getString(1);
				}

				rs.close();
				if (clobStr != null) {
					return new StringReader(clobStr);
				}
			}
		}

		return null;
	}

	/**
	 * Get the a substring of the Clob by a setting index and length of the
	 * substring.
	 * 
	 * @see com.pelvovex.cloudjdbc.Clob#getSubString(long, int)
	 */
	@Override
	public String getSubString(long start, int len) throws SQLException {

		checkClobFree();
		// start is cast to int and shifted to 0-based, so start 1 becomes index 0. Values above
		// Integer.MAX_VALUE wrap.
		int tmp_Start = (int) start;
		int end;
		String subString = null;

		tmp_Start -= 1;
		if (tmp_Start < 0) {
			throw Error.createSQLException(
					"[E50011]Clob: can't get the bytes from the beginning of startPos<1",
					ReplaceEnum.excStr.getReplaceStr() + 50011, 50011);
		}
		if (len < 0) {
			throw Error
					.createSQLException(
							"[E50012]Clob: can't get the bytes which's length lesser than 1 byte",
							ReplaceEnum.excStr.getReplaceStr() + 50012,
							50012);
		}
		// len is capped at the characters remaining from start, but only when the length is
		// nonzero. For example, start 3 and len 4 on six characters read substring(2, 6).
		if (len > this.length() - tmp_Start) {
			if(this.length() == 0){
				
			}
			else {
				len = (int) (this.length() - tmp_Start);
			}
		}
		end = tmp_Start + len;
		if(isClobEmpty()){
			return new String("");
		}

		if (this.charData != null) {
			if (this.is_path == false) {
				subString = this.charData.substring(tmp_Start, end);
			} else {

				if (clobLen == 0)
					return null;
				// The external read uses the 0-based offset and the capped length.
				java.sql.ResultSet rs = stm.getLobResultSet(this.clobDesciptor,
						tmp_Start, len);
				if (rs.next()) {
					subString = rs.getString(1);
				}
				rs.close();
			}

		}

		return subString;
	}

	/**
	 * Get this Clob object's length
	 * 
	 * @see com.pelvovex.cloudjdbc.Clob#length()
	 */
	@Override
	public long length() throws SQLException {
		checkClobFree();
		if (this.charData != null) {
			if (this.is_path == false) {
				if(isClobEmpty()){
					return  0;
				}
				return this.charData.length();
			} else {
				// The external length is the stored value from the descriptor; no server round
				// trip is made.
				return this.clobLen;
			}
		}

		return 0;
	}

	/**
	 * Position of the character representation of other clob object's data in
	 * current clob.
	 * 
	 * @see com.pelvovex.cloudjdbc.Clob#position(java.sql.Clob, long)
	 */
	@Override
	public long position(java.sql.Clob searchstr, long start)
			throws SQLException {

		checkClobFree();

		int utf8_bytes = 0;
		Reader clobRd = searchstr.getCharacterStream();
		StringBuffer clobSB = new StringBuffer();
		String pattern_clob = null;
		// The whole search Clob is read into memory in 10240-char chunks before searching.
		char[] cbuf = new char[10240];
		try {
			while (-1 != (utf8_bytes = clobRd.read(cbuf))) {
				clobSB.append(cbuf, 0, utf8_bytes);
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
		pattern_clob = clobSB.toString();
		return position(pattern_clob, start);
	}

	/**
	 * Position of the bytes
	 * 
	 * @see com.pelvovex.cloudjdbc.Clob#position(String, long)
	 */
	@Override
	public long position(String str, long start) throws SQLException {

		checkClobFree();

		// Allowed index starting from 0
		int tmp_Start = (int) start;
		String subString = null;
		int pos = -1;

		tmp_Start -= 1;

		if (start < 1) {
			throw Error.createSQLException(
					"[E51026]Clob: can't get the bytes from the beginning of startPos<1",
					ReplaceEnum.excStr.getReplaceStr() + 51026,
					51026);
		}
		// start may equal length() + 1, which searches from just past the end and finds only an
		// empty pattern.
		if (start > length() + 1) {
			throw Error
					.createSQLException(
							"[E51027]Clob: can't search the bytes from the beginning of the param start>Clob's length",
							ReplaceEnum.excStr.getReplaceStr() + 51027,
							51027);
		}

		if (this.charData != null) {
			if (this.is_path == false) {
				pos = this.charData.indexOf(str, tmp_Start);
			} else {
				if (clobLen == 0)
					return -1;
				java.sql.ResultSet rs = stm.getLobResultSet(this.clobDesciptor,
						tmp_Start, clobLen);
				if (rs.next()) {
					subString = rs.getString(1);
					pos = subString.indexOf(str);
					if (pos != -1) {
						pos += tmp_Start;
					}
				}
				rs.close();
			}
		}

		// Converts the 0-based String index to the 1-based JDBC position; -1 means not found.
		return (pos == -1 ? -1 : (pos + 1));
	}

	/**
	 * Get a OutputStream Object for the Clob.
	 * 
	 * This method will store ascii code into the clob object.
	 * 
	 * @see com.pelvovex.cloudjdbc.Clob#setAsciiStream(long)
	 */
	@Override
	public OutputStream setAsciiStream(long index_int) throws SQLException {

		checkClobFree();
		if (index_int < 1) {
			throw Error.createSQLException(
					"[E50014]Clob: indexToWriteAt can't be smaller than 1",
					ReplaceEnum.excStr.getReplaceStr() + 50014, 50014);
		}

		this.clob_index = index_int;
		// Create a string buffer to store new string
		StringBuffer comString = new StringBuffer();
		// Create a watchable output stream
		WatchableOutputStream clobOut = new WatchableOutputStream();

		if (this.charData != null) {
			if (this.is_path == false) {
				// register watcher for the output stream
				clobOut.setWatcher(this, (int) index_int);
			} else {

				if (clobLen == 0)
					return null;
				stm.checkClosed();

				java.sql.ResultSet rs = stm.getLobResultSet(this.clobDesciptor, 0,
						this.clobLen);

				// Store existing string
				if (rs.next()) {
					comString.append(rs.getString(1).substring(0,
							(int) index_int - 1));
					comString.append(rs.getString(1));
					this.charData = rs.getString(1);
					this.is_path = false;
					clobOut.setWatcher(this, (int) index_int);
				}

				rs.close();
			}
		} else {
			return null;
		}
		// Marked non-empty as soon as a stream is handed out, even if nothing is written.
		setClobEmpty(false);
		return clobOut;
	}

	/**
	 * Open a Writer for writing CLOB data
	 * 
	 * This method will store character code into the clob object.
	 * 
	 * @see com.pelvovex.cloudjdbc.Clob#setCharacterStream(long)
	 */
	@Override
	public Writer setCharacterStream(long index_int) throws SQLException {

		checkClobFree();
		if (index_int < 0) {
			throw Error.createSQLException(
					"[E50014]Clob: indexToWriteAt can't be smaller than 1",
					ReplaceEnum.excStr.getReplaceStr() + 50014, 50014);
		}

		this.clob_index = index_int;
		StringBuffer comString = new StringBuffer();

		WatchableWriter clobWriter = new WatchableWriter();

		if (this.charData != null) {
			if (this.is_path == false) {
				clobWriter.setWatcher(this, index_int);

			} else {

				if (clobLen == 0)
					return null;
				stm.checkClosed();
				java.sql.ResultSet rs = stm.getLobResultSet(this.clobDesciptor, 0,
						this.clobLen);

				// Store existing string
				if (rs.next()) {
					comString.append(rs.getString(1).substring(0,
							(int) index_int - 1));
					comString.append(rs.getString(1));
					this.charData = rs.getString(1);
					this.is_path = false;
					clobWriter.setWatcher(this, index_int);
				}

				rs.close();

			}
		} else {
			return null;
		}
		setClobEmpty(false);
		return clobWriter;

	}

	@Override
	public int setString(long pos, String str) throws SQLException {
		// offset is 1-based here, so 1 with str.length() writes the whole string.
		return setString(pos, str, 1, str.length());
	}

	@Override
	public int setString(long pos, String str, int offset, int len)
			throws SQLException {

		checkClobFree();
        checkIndexOut(pos,length());
		StringBuffer clobBuffer = new StringBuffer();
		String realClob = this.charData;

		if(null == str){
			return 0;
		}

		// disk resident
		if (realClob != null) {

			if (this.is_path == true) {// external
				if (clobLen > 0) {
					java.sql.ResultSet rs = stm.getLobResultSet(
							this.clobDesciptor, 0, this.clobLen);
					if (rs.next()) {
						realClob = rs.getString(1);
					}

					rs.close();
				} else {
					realClob = "";
				}
			}

			// pos is 1-based, and characters are overwritten, not inserted. For example, "abcdef"
			// with pos 3 and "XY" keeps "ab", adds "XY", then the tail from index 4, giving
			// "abXYef".
			Long localIndex = pos - 1L;

			clobBuffer.append(realClob.substring(0, localIndex.intValue()));

		}
		clobBuffer.append(str.substring(offset - 1, (offset - 1) + len));

		// assemble the clob to buffer
		if (realClob != null && ((pos - 1) + len) < realClob.length()) {
			clobBuffer.append(realClob.substring((int) pos + len - 1));

		}

		// reset the information of Clob
		this.is_path = false;
		this.charData = clobBuffer.toString();
		setClobEmpty(false);

		return len;

	}

	/**
	 * Truncate the Clob
	 * 
	 * @see com.pelvovex.cloudjdbc.Clob#truncate(long)
	 */
	@Override
	public void truncate(long length) throws SQLException {

		checkClobFree();

		java.sql.ResultSet rs;

		if (this.charData != null) {

			if (this.is_path == false) {
				
				// In-row truncation keeps the first length characters. A length above the current
				// length throws StringIndexOutOfBoundsException.
				this.charData = this.charData.substring(0, (int) length);
			} else {

				if (clobLen != 0) {

					// External data is fetched up to length and becomes in-row. A zero-length
					// external value leaves charData null.
					rs = stm.getLobResultSet(this.clobDesciptor, 0, length);
					if (rs.next())
						charData = rs.getString(1);
					rs.close();

				} else {
					charData = null;
				}
					
				is_path = false;
			}

		}

	}

	/**
	 * Set the char data of the Clob.
	 * 
	 * @param charDataBeingWritten
	 *            : store underline data
	 */
	public void writerClosed(char[] charDataBeingWritten) {

		this.charData = new String(charDataBeingWritten);
		return;
	}

	/**
	 * Set the string data of the writer to the Clob.
	 */
	public void writerClosed(WatchableWriter out) {
		this.charData = out.getWriterString();

	}

	/**
	 * @description 尽快回收对象
	 * @throws SQLException
	 */
	@Override
	public synchronized void free() throws SQLException {
		// Repeated free() calls return at once. The flag is read under the same lock in
		// getClobIsFree, so other threads see it.
		if(this.isFreeClob){
			return;
		}
		this.isFreeClob = true;
		charData = null;
		clobDesciptor = null;
		clob_rs = null;
		stm = null;
		clobConnection = null;

	}
	
	private synchronized boolean getClobIsFree(){
		return isFreeClob;
	}

    /**
     * Every public accessor calls this first, so a freed Clob always fails with E50005.
     */
    private void checkClobFree() throws SQLException {
        if (getClobIsFree() ) {
            throw Error.createSQLException("[E50005]lob: lob\u4e0d\u53ef\u7528\uff0c", ReplaceEnum.excStr.getReplaceStr() + 50005, 50005);
        }
    }

	@Override
	public Reader getCharacterStream(long pos, long length) throws SQLException {

		checkClobFree();
		if(pos < 1){
			throw Error.createSQLException(
					"[E50011]Clob: can't get the bytes from the beginning of pos<1",
					ReplaceEnum.excStr.getReplaceStr() + 50011, 50011);
		}
		if(length < 1){
			throw Error
					.createSQLException(
							"[E50012]Clob: can't get the bytes which's length lesser than 1 byte",
							ReplaceEnum.excStr.getReplaceStr() + 50012,
							50012);
		}
		// length is checked against what remains after pos. For example, pos 2 and length 3 on
		// four characters read substring(1, 4).
		if(pos - 1 + length > length()){
			throw Error
					.createSQLException(
							"[E50013]Clob: can't get the bytes which's length bigger than the Clob's length",
							ReplaceEnum.excStr.getReplaceStr() + 50013,
							50013);
		}
		Reader r = null;
		String sub_charData = null;

		if (isClobEmpty()) {
			return new StringReader(new String(new byte[0]));
		}

		if (this.charData != null) {
			if (this.is_path == false) {
				sub_charData = this.charData.substring((int) pos - 1,
						(int) (pos + length - 1));
				r = new StringReader(sub_charData);
			} else {

				if (clobLen == 0)
					return null;

				stm.checkClosed();
				java.sql.ResultSet rs = stm.getLobResultSet(this.clobDesciptor,
						pos - 1, length);

				if (rs.next()) {
					r = new StringReader(rs.getString(1));
				}
				rs.close();
			}
		}

		return r;
	}

	void setCharData(final byte[] bytedata) throws SQLException {

		if (this.is_path == false) {
			this.charData = null;

			// Decodes with the platform default charset, unlike the constructors, which use the
			// connection's charset.
			this.charData = new String(bytedata);

			setClobEmpty(false);
			return;
		} else
			throw SQLCommon.unSupportException("setCharData", null);

	}

	String getCharData() {
		// When the empty flag is set, "" is returned whatever charData holds.
		if(isClobEmpty()){
			return new  String(new byte[0]);
		}
		else{
			return this.charData;
		}
		
	}

	void setIs_path(boolean path) {
		this.is_path = path;
	}

	boolean getIs_path() {
		return this.is_path;
	}
    void checkIndexOut(long index,long totleLength) throws SQLException{
        if(index < 1){
            throw Error.createSQLException("[E51028]\u5f00\u59cb\u5199\u5165\u6b64\u5bf9\u8c61\u7684\u4f4d\u7f6e\u4e0b\u6807\u4e0d\u80fd\u5c0f\u4e8e1",
                    ReplaceEnum.excStr.getReplaceStr() + 51028,51028);
        }
        if(index > totleLength + 1){
            throw Error.createSQLException("[E51029]\u5f00\u59cb\u5199\u5165\u6b64\u5bf9\u8c61\u7684\u4f4d\u7f6e\u4e0b\u6807\u4e0d\u80fd\u5927\u4e8e\u8be5\u5bf9\u8c61\u7684\u957f\u5ea6",
                    ReplaceEnum.excStr.getReplaceStr() + 51029,51029);
        }
    }

	public static Clob getEmptyCLOB() {

		return OracleMethod.getEmptyCLOB();

	}
	
	ResultSet getClobRS() {
		return clob_rs;
	}
	
	int getColNum() {
		return colNum;
	}
	public String getClobDesciptor(){
		
		// Descriptor and length are joined by a comma; descriptor "d" with length 120 gives
		// "d,120".
		return this.clobDesciptor + ","+this.clobLen;
	}
	public boolean isInRow(){
		return !this.is_path;
	}

	public static Clob createTemporary(Connection con, boolean cache,	
			int tempDur, short format) {

		return OracleMethod.createTemporary(con, cache, tempDur, format);
	}
	
	public static Clob createTemporary(Connection con, boolean cache,int tempDur) {

		// The format defaults to 1.
		return createTemporary(con, cache, tempDur, (short) 1);
	}
	
	public static void freeTemporary(Clob ccd) throws SQLException {

		OracleMethod.freeTemporary(ccd);
	}
	
	public void freeTemporary() throws SQLException  {

		freeTemporary(this);

	}
	Connection getClobConnection(){
		return clobConnection;
	}
	boolean isClobEmpty() {
		return isClobEmpty;
	}
	void setClobEmpty(boolean isClobEmpty) {
		this.isClobEmpty = isClobEmpty;
	}
	
}
