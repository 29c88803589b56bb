/*
 * Holds character large-object data in one of two modes: inline text kept in charData, or a
 * server-side reference whose payload "descriptor length" is split into clobDesciptor and clobLen.
 * Reads in reference mode call stm.getLobResultSet(descriptor, zero-based offset, length) and take
 * column 1 of the first row, while inline mode works on the String directly. setString, truncate
 * and the two stream setters pull referenced text into charData and clear is_path, so later calls
 * stay local. After free(), every method that calls checkClobFree throws E50005, and while
 * isClobEmpty is set, reads return empty results.
 */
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

public class Clob implements java.sql.Clob, Serializable
{

	/**
	 * Inline mode: the text itself. Reference mode: the raw "descriptor length" string, decoded
	 * with the connection charset.
	 */
	protected String		charData;

	/**
	 * True while the content lives on the server and must be fetched through stm; the write paths
	 * set it back to false.
	 */
	protected boolean		is_path		= false;

	// use this filed to distinguish the different READSTREAM,because every
	// READSTREAM has a sql executing to get the stream
	String					clobDesciptor;

	/**
	 * Total length parsed from the reference payload; when it is zero, reference-mode reads return
	 * null and position returns -1 without a server call.
	 */
	long					clobLen;

	Statement				stm;

	/**
	 * Records the start index last passed to setAsciiStream or setCharacterStream.
	 */
	long					clob_index;

	// ResultSet rs which has clob object
	ResultSet				clob_rs;

	// table column index in ResultSet
	int						colNum;

	static OracleMethod		orclMethod	= null;

	Connection				clobConnection	= null;

	/**
	 * When true, reads return empty streams or strings whatever charData holds; it starts false
	 * and the write methods set it to false.
	 */
	boolean isClobEmpty;
	
	/**
	 * 标识LOB对象是否被显式地调用Free函数释放
	 */
	boolean isFreeClob;
	
	/**
	 * Starts as an empty inline value.
	 */
	public Clob()
	{
		charData = new String();
		is_path = false;
	}

	public Clob(String charDataInit)
	{
		charData = charDataInit;
		is_path = false;
	}

	Clob(String charDataInit, ResultSet rs, Connection clobConn, int col_index)
	{
		this.clobConnection = clobConn;
		charData = charDataInit;
		clob_rs = rs;
		colNum = col_index;
		is_path = false;
	}

	/**
	 * The bytes are decoded with the connection charset; in reference mode the text must hold a
	 * space, e.g. "d1 42" gives descriptor "d1" and clobLen 42.
	 */
	Clob(byte[] charDataInit, boolean is_path, Statement stm)
	{
		try
		{
			if (charDataInit != null)
			{
				charData = new String(charDataInit, stm.connection.getCharSet());
			}
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}

		this.stm = stm;
		this.is_path = is_path;

		if (is_path)
		{
			int sepIndex = charData.indexOf(' ');

			clobDesciptor = charData.substring(0, sepIndex);
			clobLen = Long.parseLong(charData.substring(sepIndex + 1));
		}
	}

	/**
	 * Same decoding and split as the three-argument constructor, except that inline data loses its
	 * first character through substring(1), e.g. "xhello" becomes "hello".
	 */
	Clob(byte[] charDataInit, boolean is_path, Statement stm, ResultSet rs, int col_index)
	{
		try
		{
			if (charDataInit != null)
			{
				charData = new String(charDataInit, stm.connection.getCharSet());
			}
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}

		this.stm = stm;
		this.clob_rs = rs;
		this.colNum = col_index;
		this.is_path = is_path;

		if (is_path)
		{
			int sepIndex = charData.indexOf(' ');

			clobDesciptor = charData.substring(0, sepIndex);
			clobLen = Long.parseLong(charData.substring(sepIndex + 1));
		}
		else
		{
			charData = charData.substring(1);
		}
	}

	/**
	 * 按行读取Reader的全部内容，行之间以"\r\n"连接
	 * @param rd
	 */
	public Clob(Reader rd)
	{
		StringBuffer clob_str = new StringBuffer();

		String sb_clob = null;
		BufferedReader clob_br = new BufferedReader(rd);

		try
		{
			// readLine strips "\n", "\r" or "\r\n", and a separator is added only before the
			// second and later lines, so input "a\nb\n" is stored as "a\r\nb" with no trailing
			// line break.
			for (int times = 0; (sb_clob = clob_br.readLine()) != null; times++)
			{
				if (times != 0)
				{
					clob_str.append("\r\n");
				}

				clob_str.append(sb_clob);
			}
			charData = clob_str.toString();
		}
		catch (IOException e)
		{
			throw new IllegalStateException("Clob: failed to read the Reader", e);
		}
		is_path = false;
	}

	/**
	 * Inline text is encoded as US-ASCII, so String.getBytes turns characters outside that range
	 * into '?'. Reference mode fetches the whole value from offset 0 and returns null if the
	 * server gives no row; the finally block closes the fetched result set on every path.
	 */
	public InputStream getAsciiStream() throws SQLException
	{
		checkClobFree();

		if(isClobEmpty())
		{
			return new ByteArrayInputStream(new byte[0]);	
		}
		
		InputStream clobInputStream = null;
		java.sql.ResultSet rs = null;
		byte[] asciiBytes = null;

		if (charData != null)
		{
			try
			{
				if (!is_path)
				{
					asciiBytes = charData.getBytes("US-ASCII");
					clobInputStream = new ByteArrayInputStream(asciiBytes);
					return clobInputStream;
				}
				else
				{

					if (clobLen != 0)
					{
						rs = stm.getLobResultSet(clobDesciptor, 0, clobLen);

						if (rs.next())
						{
							clobInputStream = new ByteArrayInputStream(rs.getString(1).getBytes("US-ASCII"));
						}
						return clobInputStream;
					}
					else
					{
						return null;
					}

				}
			}
			catch (UnsupportedEncodingException e)
			{
				e.printStackTrace();
			}
			finally
			{
				if (rs != null)
				{
					rs.close();
				}
			}
		}
		else
		{
			return null;
		}
		return clobInputStream;
	}

	/**
	 * Inline mode wraps charData directly; reference mode fetches offset 0 to clobLen, closes the
	 * result set before returning, and falls through to null when no row comes back.
	 */
	public Reader getCharacterStream() throws SQLException
	{
		checkClobFree();
		
		if(isClobEmpty())
		{
			return new StringReader(new String(new byte[0]));
		}
		
		if (charData != null)
		{
			java.sql.ResultSet rs = null;
			if (!is_path)
			{
				return new StringReader(charData);
			}
			else
			{
				if (clobLen == 0)
				{
					return null;
				}
				else
				{
					rs = stm.getLobResultSet(clobDesciptor, 0, clobLen);
					if (rs.next())
					{
						String clobText = rs.getString(1);
						rs.close();
						return new StringReader(clobText);
					}
					else
					{
						rs.close();
					}
				}
			}
		}
		else
		{
			return null;
		}
		return null;
	}

	public String getSubString(long startPos, int length) throws SQLException
	{
		checkClobFree();
		
		// jdbc规范中startPos从1表示开始，获取ResultSet时传递到后台的startPos是从0开始的，所以在这里做了转换
		int startPosIndex = (int)startPos - 1;
		
		
		String subString = null;

		// startPos follows the JDBC 1-based rule and is shifted to 0-based, e.g. getSubString(1,
		// 3) on "hello" yields substring(0, 3) = "hel"; the same 0-based offset is sent to the
		// server in reference mode.
		if (startPosIndex < 0)
		{
			throw Error.createSQLException("[E50011]Clob: can't get the bytes from the beginning of startPos<1",
					ReplaceEnum.excStr.getReplaceStr() + 50011, 50011);
		}
		if (length < 0)
		{
			throw Error.createSQLException("[E50012]Clob: can't get the bytes which's length lesser than 1 byte",
					ReplaceEnum.excStr.getReplaceStr() + 50012, 50012);
		}
		// A total length of zero skips this limit, so the empty case below can answer instead.
		if (length > this.length() && this.length() != 0)
		{
			throw Error.createSQLException("[E50013]Clob: can't get the bytes which's length bigger than the Clob's length",
					ReplaceEnum.excStr.getReplaceStr() + 50013, 50013);
		}

		if(isClobEmpty())
		{
			return new String(""); 	
		}
		
		if (charData != null)
		{
			java.sql.ResultSet rs = null;

			if (!is_path)
			{
				subString = charData.substring(startPosIndex, startPosIndex + length);
			}
			else
			{
				if (clobLen == 0)
				{
					return null;
				}
				else
				{
					rs = stm.getLobResultSet(clobDesciptor, startPosIndex, length);

					if (rs.next())
					{
						subString = rs.getString(1);
					}
					rs.close();
				}
			}
		}

		return subString;
	}

	/**
	 * Reference mode answers from clobLen with no server call; null charData (e.g. after truncate
	 * of a zero-length reference) reports 0.
	 */
	public long length() throws SQLException
	{
		checkClobFree();
		
		if (charData != null)
		{
			if (!is_path)
			{
				if(isClobEmpty())		//空Clob的长度为0
				{
					return 0;
				}
				return (long) charData.length();
			}
			else
			{
				return clobLen;
			}
		}
		else
		{
			return 0;
		}

	}

	/**
	 * Reads the whole search Clob into memory in 10240-character chunks and delegates to the
	 * String overload.
	 */
	public long position(java.sql.Clob searchstr, long start) throws SQLException
	{
		checkClobFree();
		
		Reader clobRd = searchstr.getCharacterStream();
		StringBuffer clobSB = new StringBuffer();
		char[] cbuf = new char[10240];

		int readLen = 0;

		try
		{
			while ((readLen = clobRd.read(cbuf)) != -1)
			{
				clobSB.append(cbuf, 0, readLen);
			}

		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		return position(clobSB.toString(), start);
	}

	/**
	 * startPos is 1-based and may be at most length + 1. In reference mode the text from startPos
	 * - 1 to the end is fetched and the match index is shifted back, e.g. startPos 3 with a match
	 * at index 2 of the fetched text gives 0-based 4 and returns 5.
	 */
	public long position(String stringToFind, long startPos) throws SQLException
	{
		checkClobFree();
		
		if (startPos < 1)
		{
			throw Error.createSQLException("[E51026]Clob: can't get the bytes from the beginning of startPos<1",
					ReplaceEnum.excStr.getReplaceStr() + 51026, 51026);
		}
		if (startPos > this.length() + 1)
		{
			throw Error.createSQLException("[E51027]Clob: can't search the bytes from the beginning of the param start>Clob's length",
					ReplaceEnum.excStr.getReplaceStr() + 51027, 51027);
		}

		int pos = -1;
		if (charData != null)
		{
			java.sql.ResultSet rs = null;

			if (!is_path)
			{
				pos = charData.indexOf(stringToFind, (int) (startPos - 1));
			}
			else
			{
				if (clobLen == 0)
				{
					return -1;
				}
				else
				{
					rs = stm.getLobResultSet(clobDesciptor, startPos - 1, clobLen);
					if (rs.next())
					{
						String subString = rs.getString(1);
						pos = subString.indexOf(stringToFind);
						if (pos != -1)
						{
							pos += (int) (startPos - 1);
						}
					}
					rs.close();
				}
			}
		}

		return (pos == -1) ? -1 : pos + 1;
	}

	// set functions
	public OutputStream setAsciiStream(long indexToWriteAt) throws SQLException
	{
		checkClobFree();
		
		if (indexToWriteAt < 1)
		{
			throw Error.createSQLException("[E50014]Clob: indexToWriteAt can't be smaller than 1",
					ReplaceEnum.excStr.getReplaceStr() + 50014, 50014);
		}

		clob_index = indexToWriteAt;

		java.sql.ResultSet rs = null;
		StringBuffer comString = new StringBuffer();

		WatchableOutputStream clobOut = new WatchableOutputStream();

		if (charData != null)
		{
			if (!is_path)
			{
				clobOut.setWatcher(this, (int) (indexToWriteAt));
			}
			else
			{
				if (clobLen == 0)
				{
					return null;
				}
				else
				{
					stm.checkClosed();
					rs = stm.getLobResultSet(clobDesciptor, 0, clobLen);
					if (rs.next())
					{
						comString.append(rs.getString(1).substring(0, (int) indexToWriteAt - 1));
						comString.append(rs.getString(1));
						// The fetched text becomes the inline value before the watcher is
						// attached.
						charData = rs.getString(1);
						is_path = false;
						clobOut.setWatcher(this, (int) (indexToWriteAt));
					}
					rs.close();
				}
			}
		}
		else
		{
			return null;
		}
		setClobEmpty(false);
		return clobOut;
	}

	/**
	 * Writer counterpart of setAsciiStream: it loads a reference value inline in the same way and
	 * returns null for null charData or a zero clobLen.
	 */
	public Writer setCharacterStream(long indexToWriteAt) throws SQLException
	{
		checkClobFree();
		
		java.sql.ResultSet rs = null;

		if (indexToWriteAt < 0)
		{
			throw Error.createSQLException("[E50014]Clob: indexToWriteAt can't be smaller than 1",
					ReplaceEnum.excStr.getReplaceStr() + 50014, 50014);
		}

		clob_index = indexToWriteAt;

		StringBuffer comString = new StringBuffer();

		WatchableWriter clobWriter = new WatchableWriter();

		if (charData != null)
		{
			if (!is_path)
			{
				clobWriter.setWatcher(this, indexToWriteAt);
			}
			else
			{
				if (clobLen == 0)
				{
					return null;
				}
				else
				{
					stm.checkClosed();
					rs = stm.getLobResultSet(clobDesciptor, 0, clobLen);
					if (rs.next())
					{
						comString.append(rs.getString(1).substring(0, (int) indexToWriteAt - 1));
						comString.append(rs.getString(1));
						charData = rs.getString(1);
						is_path = false;
						clobWriter.setWatcher(this, indexToWriteAt);
					}
					rs.close();
				}
			}
		}
		else
		{
			return null;
		}
		setClobEmpty(false);
		return clobWriter;
	}

	/**
	 * Offset 1 is 1-based into str, so the whole string is written.
	 */
	public int setString(long pos, String str) throws SQLException
	{
		return setString(pos, str, 1, str == null ? 0 : str.length());
	}

	/**
	 * Builds prefix + str[offset-1, offset-1+len) + old tail, then stores the result inline. E.g.
	 * "abcdef", pos 3, "XY", offset 1, len 2 gives "ab" + "XY" + substring(4) = "abXYef"; pos is
	 * checked against 1..length+1 first, and a null str then returns 0 with no change.
	 */
	public int setString(long pos, String str, int offset, int len) throws SQLException
	{
		checkClobFree();
		
		if (pos < 1)
		{
			throw Error.createSQLException("[E51028]开始写入此对象的位置下标不能小于1", ReplaceEnum.excStr.getReplaceStr() + 51028, 51028);
		}
		checkIndexOut(pos, length());

		StringBuffer clobBuffer = new StringBuffer();
		String realClob = charData;

		// 首先写入从开始到需要覆盖的位置中间的子串
		if (str == null)
		{
			return 0;
		}
		if (realClob != null)
		{
			java.sql.ResultSet rs = null;
			if (is_path)
			{
				if (clobLen > 0)
				{
					rs = stm.getLobResultSet(clobDesciptor, 0, clobLen);
					if (rs.next())
					{
						realClob = rs.getString(1);
					}
					rs.close();
				}
				else
				{
					realClob = "";
				}
			}

			clobBuffer.append(realClob.substring(0, (int) (pos - 1)));
		}
		// 接着写入需要写入的子串s[offset,offset+len]
		clobBuffer.append(str.substring(offset - 1, offset - 1 + len));

		// 接着，若pos+len小于旧的charData的长度，则在尾部添加子串
		if (realClob != null && (pos - 1 + len) < realClob.length())
		{
			// The tail starts at 0-based pos - 1 + len, which skips exactly the overwritten
			// characters.
			clobBuffer.append(realClob.substring((int) pos + len - 1));
		}

		is_path = false;
		charData = clobBuffer.toString();
		setClobEmpty(false);

		return len;
	}

	/**
	 * Inline mode keeps the first length characters; reference mode fetches [0, length) from the
	 * server, or sets charData to null when clobLen is zero. Either way the value is inline
	 * afterwards.
	 */
	public void truncate(long length) throws SQLException
	{
		checkClobFree();
		
		if (charData != null)
		{
			if (!is_path)
			{
				charData = charData.substring(0, (int) length);
			}
			else
			{
				java.sql.ResultSet rs = null;
				if (clobLen != 0)
				{
					rs = stm.getLobResultSet(clobDesciptor, 0, length);

					if (rs.next())
					{
						charData = rs.getString(1);
					}
					rs.close();
				}
				else
				{
					charData = null;
				}
				is_path = false;
			}
		}
	}

	// WatchableWriter call this function to write the writer when the writer is
	// closing
	public void writerClosed(char[] charDataBeingWritten)
	{
		// Replaces the whole value with the characters handed back by the closing writer.
		charData = new String(charDataBeingWritten);
	}

	public void writerClosed(WatchableWriter out)
	{
		charData = out.getWriterString();
	}

	/**
	 * Repeated calls return at once; synchronized together with getClobIsFree so the flag set here
	 * is seen by other threads before they touch the cleared fields.
	 */
	public synchronized void free() throws SQLException
	{
		if(isFreeClob)
		{
			return;	
		}
		/*
		 * 把所有对该对象的引用关系置空
		 */
		isFreeClob = true;
		charData = null;
		clobDesciptor = null;
		clob_rs = null;
		stm = null;
		clobConnection = null;
	}
	
	private synchronized boolean getClobIsFree()
	{
		return isFreeClob;
	}
	
	/**
	 * 如果clob已经被free，那么将对该clob对象所有的操作都
	 * 不能进行，抛出SQLException
	 * @throws SQLException
	 */
	private void checkClobFree() throws SQLException
	{
		if(getClobIsFree())
		{
			throw Error.createSQLException("[E50005]lob: lob不可用，", ReplaceEnum.excStr.getReplaceStr() + 50005, 50005);	
		}		
	}

	/**
	 * 1-based like getSubString: pos 2 with length 3 on "hello" reads substring(1, 4) = "ell".
	 * Reference mode checks that the statement is open, then fetches length characters from pos -
	 * 1.
	 */
	public Reader getCharacterStream(long pos, long length) throws SQLException
	{
		checkClobFree();
		
		if (pos < 1)
		{
			throw Error.createSQLException("[E50011]Clob: can't get the bytes from the beginning of pos<1",
					ReplaceEnum.excStr.getReplaceStr() + 50011, 50011);
		}
		if (length < 1)
		{
			throw Error.createSQLException("[E50012]Clob: can't get the bytes which's length lesser than 1 byte",
					ReplaceEnum.excStr.getReplaceStr() + 50012, 50012);
		}
		if (length > this.length())
		{
			throw Error.createSQLException("[E50013]Clob: can't get the bytes which's length bigger than the Clob's length",
					ReplaceEnum.excStr.getReplaceStr() + 50013, 50013);
		}

		Reader r = null;

		if(isClobEmpty())
		{
			return new StringReader(new String(new byte[0]));
		}

		if (charData != null)
		{
			java.sql.ResultSet rs = null;
			if (!is_path)
			{
				String sub_charData = charData.substring((int) pos - 1, (int) (pos + length - 1));

				r = new StringReader(sub_charData);
			}
			else
			{
				if (clobLen == 0)
				{
					return null;
				}
				else
				{
					stm.checkClosed();
					rs = stm.getLobResultSet(clobDesciptor, pos - 1, length);
					if (rs.next())
					{
						r = new StringReader(rs.getString(1));
					}
					rs.close();
				}
			}
		}
		else
		{
			return null;
		}
		return r;
	}

	/**
	 * new String(byte[]) decodes with the platform default charset, not the connection charset
	 * used by the constructors.
	 */
	void setCharData(byte[] bytedata) throws SQLException
	{
		if (!is_path)
		{
			charData = null;
			charData = new String(bytedata);
			// 标识Clob不为空
			setClobEmpty(false);
		}
		else
		{
			throw SQLCommon.unSupportException();
		}
	}

	/**
	 * The empty flag takes priority over whatever charData holds.
	 */
	String getCharData()
	{
		if (isClobEmpty())
		{
			return new String(new byte[0]);
		}

		return charData;
	}

	void setIs_path(boolean path)
	{
		this.is_path = path;
	}

	boolean getIs_path()
	{
		return this.is_path;
	}

	/**
	 * Accepts 1 through totleLength + 1, so writing may start just past the end: with length 5,
	 * index 6 passes and 7 throws E51029.
	 */
	void checkIndexOut(long index, long totleLength) throws SQLException
	{
		if (index < 1)
		{
			throw Error.createSQLException("[E51028]开始写入此对象的位置下标不能小于1", ReplaceEnum.excStr.getReplaceStr() + 51028, 51028);
		}

		if (index > totleLength + 1)
		{
			throw Error.createSQLException("[E51029]开始写入此对象的位置下标不能大于该对象的长度", ReplaceEnum.excStr.getReplaceStr() + 51029, 51029);
		}
	}

	public static Clob getEmptyCLOB()
	{
		return OracleMethod.getEmptyCLOB();
	}

	ResultSet getClobRS()
	{
		return clob_rs;
	}

	int getColNum()
	{
		return colNum;
	}

	/**
	 * Formats "descriptor,length"; a null descriptor appears as the text "null" through
	 * String.valueOf.
	 */
	public String getClobDesciptor()
	{
		return new StringBuilder(String.valueOf(clobDesciptor)).append(",").append(clobLen).toString();
	}

	public boolean isInRow()
	{
		return !is_path;
	}

	public static  Clob createTemporary(Connection clobConnection, boolean cache, int duration, short flag)
	{
		return OracleMethod.createTemporary(clobConnection, cache, duration, flag);
	}

	/**
	 * Uses flag 1 as the default.
	 */
	public static Clob createTemporary(Connection clobConnection, boolean cache, int duration)
	{
		return createTemporary(clobConnection,cache,duration,(short) 1);
	}

	public static void freeTemporary(Clob clob) throws SQLException
	{
		OracleMethod.freeTemporary(clob);
	}

	public void freeTemporary() throws SQLException
	{
		freeTemporary(this);
	}

	Connection getClobConnection()
	{
		return clobConnection;
	}

	boolean isClobEmpty()
	{
		return isClobEmpty;
	}

	void setClobEmpty(boolean isClobEmpty)
	{
		this.isClobEmpty = isClobEmpty;
	}
}
