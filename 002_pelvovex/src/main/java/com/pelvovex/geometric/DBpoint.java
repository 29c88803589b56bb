package com.pelvovex.geometric;

import java.sql.SQLException;

/**
 * A point (x,y).
 */
public class DBpoint implements Cloneable {

	public double x;
	public double y;

	public DBpoint(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public DBpoint(String s) throws SQLException {
	}

	@Override
	public Object clone() {
		return new DBpoint(x, y);
	}
}
