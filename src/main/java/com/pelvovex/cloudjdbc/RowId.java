package com.pelvovex.cloudjdbc;

/**
 * A row id as the server gives it, in text form.
 */
public class RowId implements java.sql.RowId {

	private String rowid;

	public RowId(String rowid) {
		this.rowid = rowid;
	}

	public byte[] getBytes() {
		return rowid.getBytes();
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof RowId && rowid.equals(((RowId) obj).rowid);
	}

	@Override
	public int hashCode() {
		return rowid.hashCode();
	}

	@Override
	public String toString() {
		return rowid;
	}
}
