package com.pelvovex.util;

import java.io.Serializable;
import java.sql.SQLException;

/**
 * A value of a type the driver has no Java class for, kept as its type name and text.
 * Subclasses (e.g. DBcircle) parse the text in setValue and print it back in getValue.
 */
public class DBobject implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	protected String type;
	protected String value;

	public DBobject() {
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

	public void setValue(String value) throws SQLException {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	/**
	 * Null-safe comparison used by subclasses to compare their parts.
	 */
	public boolean equals(Object obj1, Object obj2) {
		return obj1 == null ? obj2 == null : obj1.equals(obj2);
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	@Override
	public String toString() {
		return getValue();
	}
}
