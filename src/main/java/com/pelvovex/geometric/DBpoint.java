/*
 * A mutable point of two doubles with value equality, parsed from and printed as "(x,y)"; a parse
 * failure of any kind surfaces as one SQLException.
 */
package com.pelvovex.geometric;

import com.pelvovex.common.ReplaceEnum;
import com.pelvovex.util.DBtokenizer;

import java.io.Serializable;
import java.sql.SQLException;

/**
 * A point (x,y); its text form is "(x,y)".
 */
public class DBpoint implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	public double x;
	public double y;

	public DBpoint(double x, double y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * @param s the point in its text form "(x,y)"
	 * @exception SQLException when the text is not two numbers
	 */
	public DBpoint(String s) throws SQLException {
		// removePara drops the outer parentheses, and the tokenizer splits at commas outside
		// brackets, so "(1, 2)" gives the tokens "1" and "2".
		DBtokenizer t = new DBtokenizer(DBtokenizer.removePara(s), ',');
		try {
			// A wrong token count is thrown as NumberFormatException so that it and a bad number
			// end in the same SQLException, code 50044.
			if (t.getSize() != 2)
				throw new NumberFormatException(s);
			x = Double.parseDouble(t.getToken(0));
			y = Double.parseDouble(t.getToken(1));
		} catch (NumberFormatException e) {
			throw com.pelvovex.cloudjdbc.Error.createSQLException("[E50044]Callable: Required type conversion not allowed", ReplaceEnum.excStr.getReplaceStr() + 50044, 50044);
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof DBpoint))
			return false;
		DBpoint p = (DBpoint) obj;
		return x == p.x && y == p.y;
	}

	@Override
	public int hashCode() {
		long bits = Double.doubleToLongBits(x) ^ (Double.doubleToLongBits(y) * 31);
		return (int) (bits ^ (bits >>> 32));
	}

	@Override
	public Object clone() {
		return new DBpoint(x, y);
	}

	@Override
	public String toString() {
		return "(" + x + "," + y + ")";
	}
}
