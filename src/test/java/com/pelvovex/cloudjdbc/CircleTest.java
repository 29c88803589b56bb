/*
 * Checks three things about DBcircle. The text "<(1,2),3>" prints back as "<(1.0,2.0),3.0>" and
 * reparses equal. A clone gets its own center, so moving the copy's center breaks equality. A
 * missing radius, a non-number or a one-number center fails with code 50044.
 */
package com.pelvovex.cloudjdbc;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.SQLException;

import org.junit.jupiter.api.Test;

import com.pelvovex.geometric.DBcircle;

class CircleTest {

	@Test
	void parsesPrintsClonesAndCompares() throws Exception {
		DBcircle c = new DBcircle("<(1,2),3>");
		assertEquals("<(1.0,2.0),3.0>", c.getValue());
		assertEquals(c, new DBcircle(c.getValue()));
		DBcircle copy = (DBcircle) c.clone();
		assertEquals(c, copy);
		assertEquals(c.hashCode(), copy.hashCode());
		assertNotSame(c.center, copy.center);
		copy.center.x = 5;
		assertNotEquals(c, copy);
	}

	@Test
	void malformedTextIsRejected() {
		for (String bad : new String[] { "<(1,2)>", "<(1,x),3>", "<(1),3>", "<(1,2),r>" }) {
			SQLException e = assertThrows(SQLException.class, () -> new DBcircle(bad), bad);
			assertEquals(50044, e.getErrorCode());
		}
	}
}
