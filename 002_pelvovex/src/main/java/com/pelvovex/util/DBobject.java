package com.pelvovex.util;

import java.sql.SQLException;

/**
 * A value of a type the driver has no Java class for, kept as its type name and text.
 */
public class DBobject implements Cloneable {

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

	public boolean equals(Object obj1, Object obj2) {
		return obj1 == null ? obj2 == null : obj1.equals(obj2);
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
