/*
 * Runs CallableStatement calls against aliases created on the test server and checks how values
 * are bound and converted. It covers return slots and OUT parameters reached by index and by name,
 * re-execution with new inputs, wasNull, errors for unregistered or out-of-range indexes, and
 * getters converting text, BIGINT, DECIMAL, TIMESTAMP and OTHER values. Each test opens and closes
 * its own connection.
 */
package com.pelvovex.cloudjdbc;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.SQLException;
import java.sql.Types;
import java.time.LocalDateTime;
import java.util.Calendar;
import java.util.TimeZone;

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
			// The return value takes placeholder 1 and the argument placeholder 2, so f(20) is 20
			// * 2 + 1 = 41, and the re-run with 7 gives 15.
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
			// Placeholders :x, :a and :b sit at positions 1, 2 and 3, so index and name reach the
			// same OUT value; p2(4) yields "5" for a and "f4" for b.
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
			// With a return slot, f(?) has two placeholders. Index 2 exists but was not registered
			// as OUT, while index 3 is past the end. The test expects the two cases to carry
			// different codes, whichever getter asks.
			assertEquals(50008, assertThrows(SQLException.class, () -> cs.getInt(2)).getErrorCode());
			assertEquals(50008, assertThrows(SQLException.class, () -> cs.getTime(2)).getErrorCode());
			assertEquals(50007, assertThrows(SQLException.class, () -> cs.getInt(3)).getErrorCode());
		}
	}

	@Test
	void wasNullTurnsFalseAfterAValue() throws SQLException {
		try (java.sql.Connection c = TestServer.connect(DB)) {
			c.createStatement().execute("CREATE ALIAS F_POS AS $$ Integer f(int x) { return x < 0 ? null : x; } $$");
			java.sql.CallableStatement cs = c.prepareCall("{? = call f_pos(?)}");
			cs.registerOutParameter(1, Types.INTEGER);
			cs.setInt(2, -5);
			cs.execute();
			// f_pos(-5) returns null, which getInt reads as 0 with wasNull true; the next
			// execution must clear that flag once 8 comes back.
			assertEquals(0, cs.getInt(1));
			assertTrue(cs.wasNull());
			cs.setInt(2, 8);
			cs.execute();
			assertEquals(8, cs.getInt(1));
			assertFalse(cs.wasNull());
		}
	}

	@Test
	void procedureArgumentsByName() throws SQLException {
		try (java.sql.Connection c = TestServer.connect(DB)) {
			c.createStatement().execute("CREATE ALIAS P_ADD AS $$ int p(int a, int b) { return a + b; } $$");
			// named placeholders written with spaces, and the setters by name run a second time
			for (String sql : new String[] { "{call p_add(:a, :b, :c)}", "{call p_add(?,?,?)}" }) {
				java.sql.CallableStatement cs = c.prepareCall(sql);
				for (int a = 1; a <= 2; a++) {
					cs.setInt("a", a);
					cs.setInt("b", 10);
					cs.registerOutParameter("c", Types.INTEGER);
					cs.execute();
					assertEquals(a + 10, cs.getInt(3), sql);
				}
			}
		}
	}

	@Test
	void functionArgumentsByName() throws SQLException {
		try (java.sql.Connection c = TestServer.connect(DB)) {
			c.createStatement().execute("CREATE ALIAS F_MUL AS $$ int f(int a, int b) { return a * b; } $$");
			for (String sql : new String[] { "{? = call f_mul(?,?)}", "{? = call f_mul(:a,:b)}" }) {
				java.sql.CallableStatement cs = c.prepareCall(sql);
				cs.registerOutParameter(1, Types.INTEGER);
				// The names reach the arguments at positions 2 and 3 even when the SQL writes
				// plain question marks, so both spellings give 6 * 7 = 42.
				cs.setInt("a", 6);
				cs.setInt("b", 7);
				cs.execute();
				assertEquals(42, cs.getInt(1), sql);
			}
			// the return slot registered with a type name
			java.sql.CallableStatement cs = c.prepareCall("{? = call f_mul(?,?)}");
			cs.registerOutParameter(1, Types.INTEGER, "INTEGER");
			cs.setInt(2, 6);
			cs.setInt(3, 7);
			cs.execute();
			assertEquals(42, cs.getInt(1));
		}
	}

	@Test
	void outParametersConvertByTheirType() throws SQLException {
		try (java.sql.Connection c = TestServer.connect(DB)) {
			c.createStatement().execute("CREATE ALIAS P_OUTS AS $$ String[] p() { return new String[] { "
					+ "\"4294967296\", \"123\", \"2020-01-02 03:04:05.5\", \"5\" }; } $$");
			java.sql.CallableStatement cs = c.prepareCall("{call p_outs(?,?,?,?)}");
			cs.registerOutParameter(1, Types.BIGINT);
			cs.registerOutParameter(2, Types.DECIMAL);
			cs.registerOutParameter(3, Types.TIMESTAMP);
			cs.registerOutParameter(4, Types.INTEGER);
			cs.execute();
			// 4294967296 is 2 to the 32nd, whose low 32 bits are all zero, so reading it as true
			// shows the BIGINT is not cut to an int first.
			assertTrue(cs.getBoolean(1));
			// DECIMAL comes as text: its number, not the code of its first digit
			assertEquals(123L, cs.getLong(2));
			assertEquals(123, cs.getShort(2));
			// the wall-clock value taken in the calendar's zone
			TimeZone tz = TimeZone.getTimeZone(TimeZone.getDefault().getRawOffset() == 5 * 3600000 ? "GMT-03:00" : "GMT+05:00");
			assertEquals(LocalDateTime.of(2020, 1, 2, 3, 4, 5, 500000000).atZone(tz.toZoneId()).toInstant().toEpochMilli(),
					cs.getTimestamp(3, Calendar.getInstance(tz)).getTime());
			assertEquals(5, cs.getByte(4));
			// a time with zone read through getObject leaves getInt reading an integer as such
			c.createStatement().execute("CREATE ALIAS F_ANY AS $$ Object f(int x) { "
					+ "return x == 0 ? (Object) java.time.OffsetTime.parse(\"10:15:30+02:00\") : (Object) Integer.valueOf(x); } $$");
			cs = c.prepareCall("{? = call f_any(?)}");
			cs.registerOutParameter(1, Types.OTHER);
			cs.setInt(2, 0);
			cs.execute();
			// Registered as OTHER, the OffsetTime reaches getObject as its ISO text;
			// re-registering slot 1 as INTEGER then reads f_any(5) as 5.
			assertEquals("10:15:30+02:00", cs.getObject(1));
			cs.registerOutParameter(1, Types.INTEGER);
			cs.setInt(2, 5);
			cs.execute();
			assertEquals(5, cs.getInt(1));
		}
	}

	@Test
	void textOutParameterWithADecimalReadsAsItsNumber() throws SQLException {
		try (java.sql.Connection c = TestServer.connect(DB)) {
			c.createStatement().execute("CREATE ALIAS P_DEC AS $$ String p() { return \"12.5\"; } $$");
			java.sql.CallableStatement cs = c.prepareCall("{call p_dec(?)}");
			cs.registerOutParameter(1, Types.VARCHAR);
			cs.execute();
			// The VARCHAR "12.5" is parsed as a number with its fraction dropped, giving 12 from
			// the int, long and byte getters.
			assertEquals(12, cs.getInt(1));
			assertEquals(12L, cs.getLong(1));
			assertEquals(12, cs.getByte(1));
		}
	}
}
