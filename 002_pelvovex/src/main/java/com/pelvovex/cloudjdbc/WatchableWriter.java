package com.pelvovex.cloudjdbc;

import java.io.Writer;

/**
 * A writer whose text goes back to its Clob when it is closed.
 */
public class WatchableWriter extends Writer {

	private Clob watcher;
	private StringBuilder text = new StringBuilder();

	void setWatcher(Clob clob, long index) {
		watcher = clob;
	}

	String getWriterString() {
		return text.toString();
	}

	@Override
	public void write(char[] cbuf, int off, int len) {
		text.append(cbuf, off, len);
	}

	@Override
	public void flush() {
	}

	@Override
	public void close() {
	}
}
