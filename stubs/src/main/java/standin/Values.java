// The stand-in for the database server (used for tests and by hand; not the real server):
// type ids and the byte encoding of values, as the driver's CallableStatement decodes them.
package standin;

import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.OffsetTime;
import java.time.ZoneOffset;

final class Values {

	private Values() {
	}

	/** The driver's type id for a JDBC type of H2. */
	static int rhType(int jdbcType, String typeName) {
		switch (jdbcType) {
		case Types.BOOLEAN:
		case Types.BIT:
			return 2;
		case Types.TINYINT:
			return 3;
		case Types.SMALLINT:
			return 4;
		case Types.INTEGER:
			return 5;
		case Types.BIGINT:
			return 6;
		case Types.NUMERIC:
		case Types.DECIMAL:
			return 7;
		case Types.REAL:
			return 8;
		case Types.FLOAT:
		case Types.DOUBLE:
			return 9;
		case Types.DATE:
			return 10;
		case Types.TIME:
			return 11;
		case Types.TIME_WITH_TIMEZONE:
			return 12;
		case Types.TIMESTAMP:
			return 13;
		case Types.TIMESTAMP_WITH_TIMEZONE:
			return 14;
		case Types.CLOB:
		case Types.NCLOB:
			return 32;
		case Types.BINARY:
		case Types.VARBINARY:
		case Types.LONGVARBINARY:
			return 33;
		case Types.BLOB:
			return 34;
		default:
			if (Intervals.rhType(typeName) != 0)
				return Intervals.rhType(typeName);
			return "JSON".equalsIgnoreCase(typeName) ? 47 : 30;
		}
	}

	/** The type id for a Java value whose column type is not known (elements of an ARRAY result). */
	static int rhType(Object v) {
		if (v instanceof Boolean) return 2;
		if (v instanceof Byte) return 3;
		if (v instanceof Short) return 4;
		if (v instanceof Integer) return 5;
		if (v instanceof Long) return 6;
		if (v instanceof BigDecimal) return 7;
		if (v instanceof Float) return 8;
		if (v instanceof Double) return 9;
		if (v instanceof LocalDate || v instanceof java.sql.Date) return 10;
		if (v instanceof LocalTime || v instanceof java.sql.Time) return 11;
		if (v instanceof OffsetTime) return 12;
		if (v instanceof LocalDateTime || v instanceof Timestamp) return 13;
		if (v instanceof OffsetDateTime) return 14;
		if (v instanceof byte[]) return 33;
		if (v instanceof org.h2.api.Interval) return Intervals.rhType("INTERVAL " + ((org.h2.api.Interval) v).getQualifier());
		return 30;
	}

	/** Whether the driver can be answered in this type (for OUT values registered by the client). */
	static boolean known(int rh) {
		return (rh >= 2 && rh <= 14) || rh == 30 || rh == 32 || rh == 33 || rh == 34 || rh == 45 || rh == 47;
	}

	/** The descriptor's precScale: prec<<16|scale for NUMERIC, -1 for fixed-size and LOB types. */
	static int precScale(int rh, int prec, int scale) {
		if (rh == 7)
			return Math.min(Math.max(prec, 0), 32767) << 16 | (scale & 0xFFFF);
		if ((rh >= 2 && rh <= 6) || rh == 8 || rh == 9 || rh == 32 || rh == 34 || rh == 47)
			return -1;
		return prec;
	}

	/** Reads column i of the current row as the Java value encode() expects for the type id. */
	static Object column(ResultSet rs, int i, int rh) throws SQLException {
		switch (rh) {
		case 7:
			try {
				return rs.getBigDecimal(i);
			} catch (SQLException e) { // DECFLOAT NaN / Infinity
				return rs.getString(i);
			}
		case 10:
			return rs.getObject(i, LocalDate.class);
		case 11:
			return rs.getObject(i, LocalTime.class);
		case 12:
			return rs.getObject(i, OffsetTime.class);
		case 13:
			return rs.getObject(i, LocalDateTime.class);
		case 14:
			return rs.getObject(i, OffsetDateTime.class);
		case 33:
		case 34:
			return rs.getBytes(i);
		case 30:
		case 32:
		case 47:
			return rs.getString(i);
		default:
			return rs.getObject(i);
		}
	}

	/** The wire bytes of a value (null for SQL NULL). */
	static byte[] encode(Object v, int rh, Charset cs) throws SQLException {
		if (v == null)
			return null;
		if (rh >= 15 && rh <= 27)
			return Intervals.encode(v, rh);
		switch (rh) {
		case 2:
			return new byte[] { (byte) (truth(v) ? 'T' : 'F') };
		case 3:
			return new byte[] { num(v).byteValue() };
		case 4:
			return ByteBuffer.allocate(2).putShort(num(v).shortValue()).array();
		case 5:
			return ByteBuffer.allocate(4).putInt(num(v).intValue()).array();
		case 6:
			return ByteBuffer.allocate(8).putLong(num(v).longValue()).array();
		case 7:
			return (v instanceof BigDecimal ? ((BigDecimal) v).toPlainString() : v.toString().trim())
					.getBytes(StandardCharsets.US_ASCII);
		case 8:
			return ByteBuffer.allocate(4).putFloat(num(v).floatValue()).array();
		case 9:
			return ByteBuffer.allocate(8).putDouble(num(v).doubleValue()).array();
		case 10:
			return ByteBuffer.allocate(4).putInt((int) date(v).toEpochDay()).array();
		case 11:
			return ByteBuffer.allocate(4).putInt((int) (time(v).toNanoOfDay() / 1000000)).array();
		case 12: {
			OffsetTime t = v instanceof OffsetTime ? (OffsetTime) v : time(v).atOffset(ZoneOffset.UTC);
			long ms = t.withOffsetSameInstant(ZoneOffset.UTC).toLocalTime().toNanoOfDay() / 1000000;
			return ByteBuffer.allocate(6).putInt((int) ms).putShort((short) (t.getOffset().getTotalSeconds() / 60)).array();
		}
		case 13:
			return ByteBuffer.allocate(8).putLong(micros(dateTime(v).atOffset(ZoneOffset.UTC))).array();
		case 14: {
			OffsetDateTime t = v instanceof OffsetDateTime ? (OffsetDateTime) v : dateTime(v).atOffset(ZoneOffset.UTC);
			return ByteBuffer.allocate(10).putLong(micros(t)).putShort((short) (t.getOffset().getTotalSeconds() / 60)).array();
		}
		case 33:
		case 34:
			if (v instanceof Blob)
				return ((Blob) v).getBytes(1, (int) ((Blob) v).length());
			return v instanceof byte[] ? (byte[]) v : v.toString().getBytes(cs);
		default:
			if (v instanceof Clob)
				return ((Clob) v).getSubString(1, (int) ((Clob) v).length()).getBytes(cs);
			return v.toString().getBytes(cs);
		}
	}

	/** A bound parameter value from its wire bytes (the types PreparedStatement sends; the inverse of encode). */
	static Object decode(byte[] b, int rh, Charset cs) {
		ByteBuffer bb = ByteBuffer.wrap(b);
		if (b.length == 0)
			return rh == 33 || rh == 34 ? b : (rh >= 2 && rh <= 27) ? null : "";
		switch (rh) {
		case 2:
			return b[0] == 'T';
		case 3:
			return b[0];
		case 4:
			return bb.getShort();
		case 5:
			return bb.getInt();
		case 6:
			return bb.getLong();
		case 7:
			return new BigDecimal(new String(b, StandardCharsets.US_ASCII).trim());
		case 8:
			return bb.getFloat();
		case 9:
			return bb.getDouble();
		case 10:
			return LocalDate.ofEpochDay(bb.getInt());
		case 11:
			return LocalTime.ofNanoOfDay(bb.getInt() * 1000000L);
		case 13: {
			long us = bb.getLong();
			return LocalDateTime.ofEpochSecond(Math.floorDiv(us, 1000000L), (int) Math.floorMod(us, 1000000L) * 1000,
					ZoneOffset.UTC);
		}
		case 33:
		case 34:
			return b;
		default:
			return new String(b, cs);
		}
	}

	private static long micros(OffsetDateTime t) {
		return t.toEpochSecond() * 1000000L + t.getNano() / 1000;
	}

	private static boolean truth(Object v) {
		if (v instanceof Boolean)
			return (Boolean) v;
		if (v instanceof Number)
			return ((Number) v).doubleValue() != 0;
		String s = v.toString().trim().toLowerCase();
		return s.startsWith("t") || s.equals("1");
	}

	private static Number num(Object v) {
		if (v instanceof Number)
			return (Number) v;
		if (v instanceof Boolean)
			return (Boolean) v ? 1 : 0;
		return new BigDecimal(v.toString().trim());
	}

	private static LocalDate date(Object v) {
		if (v instanceof LocalDate)
			return (LocalDate) v;
		if (v instanceof java.sql.Date)
			return ((java.sql.Date) v).toLocalDate();
		return dateTime(v).toLocalDate();
	}

	private static LocalTime time(Object v) {
		if (v instanceof LocalTime)
			return (LocalTime) v;
		if (v instanceof java.sql.Time)
			return new Timestamp(((java.sql.Time) v).getTime()).toLocalDateTime().toLocalTime();
		if (v instanceof OffsetTime)
			return ((OffsetTime) v).toLocalTime();
		if (v instanceof String)
			return LocalTime.parse(((String) v).trim());
		return dateTime(v).toLocalTime();
	}

	private static LocalDateTime dateTime(Object v) {
		if (v instanceof LocalDateTime)
			return (LocalDateTime) v;
		if (v instanceof Timestamp)
			return ((Timestamp) v).toLocalDateTime();
		if (v instanceof OffsetDateTime)
			return ((OffsetDateTime) v).toLocalDateTime();
		if (v instanceof LocalDate)
			return ((LocalDate) v).atStartOfDay();
		if (v instanceof java.sql.Date)
			return ((java.sql.Date) v).toLocalDate().atStartOfDay();
		String s = v.toString().trim().replace(' ', 'T');
		return s.indexOf('T') < 0 ? LocalDate.parse(s).atStartOfDay() : LocalDateTime.parse(s);
	}
}
