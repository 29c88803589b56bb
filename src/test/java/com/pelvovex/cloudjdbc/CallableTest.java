package com.pelvovex.cloudjdbc;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.SQLException;
import java.sql.Types;

import org.junit.jupiter.api.Test;

import com.pelvovex.TestServer;

class CallableTest {

	private static final String DB = "CALLABLETEST";

	@Test
	void functionReturnValue() throws SQLException {
		try (java.sql.Connection c = TestServer.connect(DB)) {
			c.createStatement().execute("CREATE ALIAS F AS $$ int f(int x) { return x * 2 + 1; } $$");
			java.sql.CallableStatement cs = c.prepareCall("{? = call f(?)}");
			cs.registerOutParameter(1, Types.INTEGER);
			cs.setInt(2, 20);
			cs.execute();
			assertEquals(41, cs.getInt(1));
			// executed again, the statement answers for its new input, not the last one
			cs.setInt(2, 7);
			cs.execute();
			assertEquals(15, cs.getInt(1));
		}
	}

	@Test
	void twoOutParametersByIndexAndName() throws SQLException {
		try (java.sql.Connection c = TestServer.connect(DB)) {
			// the stand-in fills the OUT parameters in order from the ARRAY the alias returns
			c.createStatement().execute("CREATE ALIAS P2 AS $$ String[] p2(int x) { return new String[] { \"\" + (x + 1), \"f\" + x }; } $$");
			java.sql.CallableStatement cs = c.prepareCall("{call p2(:x,:a,:b)}");
			cs.setInt("x", 4);
			cs.registerOutParameter("a", Types.INTEGER);
			cs.registerOutParameter("b", Types.VARCHAR);
			cs.execute();
			assertEquals(5, cs.getInt(2));
			assertEquals(5, cs.getInt("a"));
			assertEquals("f4", cs.getString(3));
			assertEquals("f4", cs.getString("b"));
			// text starting with 'f' is false
			assertFalse(cs.getBoolean(3));
		}
	}

	@Test
	void unregisteredParameterGivesRegisterError() throws SQLException {
		try (java.sql.Connection c = TestServer.connect(DB)) {
			java.sql.CallableStatement cs = c.prepareCall("{? = call f(?)}");
			cs.registerOutParameter(1, Types.INTEGER);
			assertEquals(50008, assertThrows(SQLException.class, () -> cs.getInt(2)).getErrorCode());
			assertEquals(50008, assertThrows(SQLException.class, () -> cs.getTime(2)).getErrorCode());
			assertEquals(50007, assertThrows(SQLException.class, () -> cs.getInt(3)).getErrorCode());
		}
	}
}
