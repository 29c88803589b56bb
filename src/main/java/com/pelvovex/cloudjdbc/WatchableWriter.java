package com.pelvovex.cloudjdbc;

import com.pelvovex.common.ReplaceEnum;

import java.io.IOException;
import java.io.Writer;
import java.sql.SQLException;

/**
 * The writer that Clob.setCharacterStream hands out. The text written to it overwrites the
 * Clob's characters from the write position on (characters past the written ones stay); on close
 * the Clob takes the new text and, when it came from an updatable result set, the row is updated
 * through that result set (as WatchableOutputStream does for bytes).
 */
public class WatchableWriter extends Writer {

	private Clob watcher;
	/** 0-based index of the first character to overwrite. */
	private int beginIndex;
	private StringBuilder text = new StringBuilder();
	private boolean closed;

	/**
	 * @param clob  the Clob that gets the text on close
	 * @param index 1-based position of the first character to write; at most length + 1
	 */
	void setWatcher(Clob clob, long index) throws SQLException {
		String old = clob.getCharData();
		int oldLength = old == null ? 0 : old.length();
		if (index - 1 > oldLength) {
			throw Error.createSQLException(
					"[E51029]Clob: indexToWriteAt can't be bigger than Clob's length + 1",
					ReplaceEnum.excStr.getReplaceStr() + 51029, 51029);
		}
		watcher = clob;
		beginIndex = index > 1 ? (int) (index - 1) : 0;
	}

	/**
	 * The Clob's text with the written characters laid over it from the write position; for
	 * "abcdef" with position 3 and "XY" written this is "abXYef".
	 */
	String getWriterString() {
		String old = watcher == null ? null : watcher.getCharData();
		if (old == null)
			old = "";
		StringBuilder result = new StringBuilder(old.substring(0, Math.min(beginIndex, old.length())));
		result.append(text);
		if (result.length() < old.length())
			result.append(old, result.length(), old.length());
		return result.toString();
	}

	@Override
	public void write(char[] cbuf, int off, int len) throws IOException {
		ensureOpen();
		text.append(cbuf, off, len);
	}

	@Override
	public void flush() throws IOException {
		ensureOpen();
	}

	@Override
	public void close() throws IOException {
		if (closed)
			return;
		closed = true;
		if (watcher == null)
			return;
		watcher.writerClosed(this);
		ResultSet rs = watcher.getClobRS();
		if (rs != null) {
			try {
				rs.updateClob(watcher.getColNum(), watcher);
				rs.updateRow();
			} catch (SQLException e) {
				throw new IOException(e.getMessage(), e);
			}
		}
	}

	private void ensureOpen() throws IOException {
		if (closed)
			throw new IOException("writer closed");
	}
}
