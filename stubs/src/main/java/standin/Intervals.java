// The stand-in for the database server (used for tests and by hand; not the real server):
// INTERVAL columns of H2 as the driver's interval type ids 15-27 and their wire values
// (a count of the type's unit as int32, or microseconds as int64 for the types with seconds).
package standin;

import java.nio.ByteBuffer;

import org.h2.api.Interval;

final class Intervals {

	private static final String[] NAMES = { "YEAR", "YEAR TO MONTH", "MONTH", "DAY", "DAY TO HOUR",
			"HOUR", "DAY TO MINUTE", "HOUR TO MINUTE", "MINUTE", "DAY TO SECOND", "HOUR TO SECOND",
			"MINUTE TO SECOND", "SECOND" };

	private Intervals() {
	}

	/** The type id 15-27 for an H2 type name such as "INTERVAL DAY TO SECOND", else 0. */
	static int rhType(String typeName) {
		if (typeName == null || !typeName.toUpperCase().startsWith("INTERVAL "))
			return 0;
		String q = typeName.substring(9).trim().toUpperCase();
		for (int i = 0; i < NAMES.length; i++)
			if (NAMES[i].equals(q))
				return 15 + i;
		return 0;
	}

	static byte[] encode(Object v, int rh) {
		Interval iv = (Interval) v;
		if (rh >= 24) {
			long s = ((iv.getDays() * 24 + iv.getHours()) * 60 + iv.getMinutes()) * 60 + iv.getSeconds();
			return ByteBuffer.allocate(8).putLong(s * 1000000L + iv.getNanosOfSecond() / 1000).array();
		}
		long n;
		switch (rh) {
		case 15:
			n = iv.getYears();
			break;
		case 16:
		case 17:
			n = iv.getYears() * 12 + iv.getMonths();
			break;
		case 18:
			n = iv.getDays();
			break;
		case 19:
		case 20:
			n = iv.getDays() * 24 + iv.getHours();
			break;
		default:
			n = (iv.getDays() * 24 + iv.getHours()) * 60 + iv.getMinutes();
		}
		return ByteBuffer.allocate(4).putInt((int) n).array();
	}
}
