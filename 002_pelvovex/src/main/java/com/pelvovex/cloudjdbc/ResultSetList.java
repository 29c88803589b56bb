package com.pelvovex.cloudjdbc;

import java.sql.SQLException;
import java.util.Vector;

/**
 * The results of one execution in order: result sets and update counts.
 */
class ResultSetList {

	private Vector<Object> results = new Vector<Object>();
	private int keepSize;

	ResultSetList(Vector<ResultSet> list, int keepSize) {
		this.keepSize = keepSize;
	}

	void addResult(java.sql.ResultSet rs, boolean open) throws SQLException {
		results.add(rs);
	}

	void addUpdateCount(int count) {
		results.add(Integer.valueOf(count));
	}

	void clear() {
		results.clear();
	}

	void close(boolean all) throws SQLException {
	}

	boolean hasNext() {
		return !results.isEmpty();
	}

	boolean isResultSet(Object result) {
		return result instanceof java.sql.ResultSet;
	}

	Object next() {
		return results.remove(0);
	}

	int size() {
		return results.size();
	}
}
