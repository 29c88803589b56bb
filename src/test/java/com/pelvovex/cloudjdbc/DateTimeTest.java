/*
 * Checks that DATE, TIME and TIMESTAMP values written through a PreparedStatement read back equal,
 * and how INTERVAL columns and OUT values come back as counts and as text. It also checks that
 * XTimeStamp, XDate and XTime agree with java.sql.Timestamp in milliseconds, nanoseconds,
 * inherited Date getters, strict parsing and local-zone printing.
 */
package com.pelvovex.cloudjdbc;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;

import com.pelvovex.TestServer;

class DateTimeTest {

	@Test
	void datesTimesAndDatetimesReadBackUnchanged() throws Exception {
		// Before 1970, around a leap day and at midnight.
		String[][] values = {
				{ "1969-12-31", "23:59:59", "1969-12-31 23:59:59.999" },
				{ "1901-02-28", "00:00:00", "1900-03-01 00:00:00.001" },
				{ "2024-02-29", "12:34:56", "2024-02-29 23:59:59.5" },
				{ "2024-03-01", "00:00:01", "2024-03-01 00:00:00.0" },
		};
		try (Connection c = TestServer.connect("datetimetest")) {
			c.createStatement().execute("create table dt(id int primary key, d date, t time, ts timestamp)");
			PreparedStatement ps = c.prepareStatement("insert into dt values(?,?,?,?)");
			for (int i = 0; i < values.length; i++) {
				ps.setInt(1, i);
				ps.setDate(2, Date.valueOf(values[i][0]));
				ps.setTime(3, Time.valueOf(values[i][1]));
				ps.setTimestamp(4, Timestamp.valueOf(values[i][2]));
				ps.executeUpdate();
			}
			ResultSet rs = c.createStatement().executeQuery("select d, t, ts from dt order by id");
			for (String[] v : values) {
				assertTrue(rs.next());
				assertEquals(Date.valueOf(v[0]), rs.getDate(1), v[0]);
				assertEquals(Time.valueOf(v[1]), rs.getTime(2), v[1]);
				assertEquals(Timestamp.valueOf(v[2]), rs.getTimestamp(3), v[2]);
			}
			assertFalse(rs.next());
		}
	}

	@Test
	void intervalsComeAsCountsOfTheirUnitAndAsText() throws Exception {
		try (Connection c = TestServer.connect("datetimetest")) {
			ResultSet rs = c.createStatement().executeQuery("select interval '5' year, interval '-1-2' year to month,"
					+ " interval '3 04:05:06.5' day to second, interval '0 00:00:06.05' day to second");
			assertTrue(rs.next());
			assertEquals(5, rs.getInt(1));
			// '-1-2' year to month is minus one year two months, read as -14 months. The
			// day-to-second value below is ((3 * 24 + 4) * 60 + 5) * 60 + 6.5 = 273906.5 seconds,
			// so getLong must give microseconds.
			assertEquals(-14, rs.getInt(2));
			assertEquals(((3 * 24 + 4) * 60 + 5) * 60 + 6 + 0.5, rs.getLong(3) / 1e6);
			// one sign in front, the fraction as six digits; an OUT parameter the same
			assertEquals("-1-2", rs.getString(2));
			// Fields other than the fraction are printed without zero padding, and 06.05 seconds
			// shows as 6.050000.
			assertEquals("0 0:0:6.050000", rs.getString(4));
			c.createStatement().execute("create alias iv as $$ java.sql.ResultSet iv(java.sql.Connection c) throws"
					+ " Exception { return c.createStatement().executeQuery(\"select interval '-1 02:00:00' day to second\"); } $$");
			CallableStatement cs = c.prepareCall("{? = call iv()}");
			cs.registerOutParameter(1, Types.OTHER);
			cs.execute();
			// The alias's result set supplies the value, which getObject returns in the same text
			// form as getString.
			assertEquals("-1 2:0:0.000000", cs.getObject(1));
		}
	}

	@Test
	void xTimeStampAndXDateFromMillisecondsAndText() {
		for (String v : new String[] { "2024-02-29 13:14:15.678", "1969-07-20 20:17:40.5" }) {
			long ms = Timestamp.valueOf(v).getTime();
			// For the value before 1970 the milliseconds are negative; XTimeStamp and XDate must
			// both print the full Timestamp text, including time and fraction.
			assertEquals(v, new XTimeStamp(ms).toString());
			assertEquals(ms, new XTimeStamp(ms).getTime());
			assertEquals(v, new XDate(ms).toString());
		}
		assertEquals(Timestamp.valueOf("2024-02-29 01:02:03.5"), XTimeStamp.valueOf("2024-02-29 01:02:03.5"));
	}

	@Test
	void xTimeStampFromMillisecondsKeepsNanoseconds() {
		Timestamp expected = new Timestamp(1709212455678L);
		XTimeStamp t = new XTimeStamp(1709212455678L);
		assertEquals(expected.getNanos(), t.getNanos());
		expected.setNanos(5);
		t.setNanos(5);
		// Timestamp(1709212455678) carries 678000000 nanos. After setNanos(5), getTime drops the
		// sub-millisecond part, giving 1709212455000 on both.
		assertEquals(expected.toString(), t.toString());
		assertEquals(expected.getTime(), t.getTime());
	}

	@Test
	void xTimeStampInheritedStateFollowsItsValue() {
		Timestamp v = Timestamp.valueOf("2024-02-29 13:14:15.5");
		XTimeStamp t = new XTimeStamp(v);
		t.setNanos(6);
		// setNanos replaces the .5 fraction entirely, so only 6 nanoseconds remain in the text.
		assertEquals("2024-02-29 13:14:15.000000006", t.toString());
		t = new XTimeStamp(2024, 2, 29, 13, 14, 15, 0);
		// This constructor takes the calendar year and a 1-based month, yet the inherited getters
		// must still give Date's form: 124 for 2024 and 1 for February.
		assertEquals(v.getYear(), t.getYear());
		assertEquals(v.getMonth(), t.getMonth());
		t = new XTimeStamp(0L);
		t.setTime(v.getTime());
		assertEquals(v.getDate(), t.getDate());
		assertEquals(v.getHours(), t.getHours());
	}

	@Test
	void xValueOfRejectsExtraParts() {
		assertThrows(IllegalArgumentException.class, () -> XTimeStamp.valueOf("2024-02-29 01:02:03:04"));
		assertThrows(IllegalArgumentException.class, () -> XTimeStamp.valueOf("2024-02-29-01 01:02:03"));
		assertThrows(IllegalArgumentException.class, () -> XDate.valueOf("2024-02-29-01"));
		assertThrows(IllegalArgumentException.class, () -> XTime.valueOf("01:02:03:04"));
	}

	@Test
	void xTimeFromMillisecondsPrintsItsLocalHour() {
		TimeZone zone = TimeZone.getDefault();
		try {
			TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
			XTime t = new XTime(0L);
			// At GMT+08:00, millisecond 0 is 08:00 local, so the text is the unpadded "8:0:0".
			assertEquals(t.getHours() + ":0:0", t.toString());
		} finally {
			TimeZone.setDefault(zone);
		}
	}
}
