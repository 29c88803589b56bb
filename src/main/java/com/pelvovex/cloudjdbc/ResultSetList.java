package com.pelvovex.cloudjdbc;

import java.sql.SQLException;
import java.util.Vector;

/**
 * The results of one execution in order: result sets and update counts, handed out one by one
 * by next. The Statement's list of open result sets is one too: there keepSize (when above 0)
 * is the most result sets it keeps open; adding one more closes the oldest.
 */
class ResultSetList {

	private Vector<Object> results = new Vector<Object>();
	private int keepSize;
	// index of the result next hands out
	private int pos;

	ResultSetList(Vector<ResultSet> list, int keepSize) {
		this.keepSize = keepSize;
		if (list != null)
			results.addAll(list);
	}

	/**
	 * open is true for the list of open result sets: closed ones leave it, and the oldest are
	 * closed while keepSize would be passed.
	 */
	synchronized void addResult(java.sql.ResultSet rs, boolean open) throws SQLException {
		if (open) {
			for (int i = results.size() - 1; i >= 0; i--) {
				if (isResultSet(results.get(i)) && ((java.sql.ResultSet) results.get(i)).isClosed())
					results.remove(i);
			}
			while (keepSize > 0 && results.size() >= keepSize) {
				Object oldest = results.remove(0);
				if (isResultSet(oldest))
					((java.sql.ResultSet) oldest).close();
			}
		}
		results.add(rs);
	}

	synchronized void addUpdateCount(int count) {
		results.add(Integer.valueOf(count));
	}

	synchronized void clear() {
		results.clear();
		pos = 0;
	}

	/**
	 * all: closes every result set and empties the list; else closes the result sets handed out
	 * before the latest one.
	 */
	synchronized void close(boolean all) throws SQLException {
		int end = all ? results.size() : pos - 1;
		for (int i = 0; i < end; i++) {
			if (isResultSet(results.get(i)))
				((java.sql.ResultSet) results.get(i)).close();
		}
		if (all)
			clear();
	}

	synchronized boolean hasNext() {
		return pos < results.size();
	}

	boolean isResultSet(Object result) {
		return result instanceof java.sql.ResultSet;
	}

	synchronized Object next() {
		return results.get(pos++);
	}

	synchronized int size() {
		return results.size();
	}
}
