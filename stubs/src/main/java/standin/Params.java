// The stand-in for the database server (used for tests and by hand; not the real server):
// the parameter block that follows the SQL of a command.
package standin;

import java.io.DataInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Layout (the same for ConnectionIO.sendCommand and sendCommandBatch; sendCommand0 sends int32 0):
 * <pre>
 * int16 bCount | int16 pCount                       (pCount 0: nothing follows)
 * pCount x (int16 rhType | int16 inOut | int16 nameLen | name)   inOut 0 RETURN, 1 IN, 2 OUT, 3 INOUT
 * bCount x (int32 rowLen | pCount x (int32 len (-1 NULL) | bytes))
 * </pre>
 * sendCommandBatch writes paramLists[0] (header and descriptors) without a length and each
 * following element (one row) after an int32 length, which is exactly the layout above.
 */
final class Params {

	static final Params NONE = new Params(0);

	final int count;
	final int[] types;
	final int[] inOut;
	final String[] names;
	final List<Object[]> rows;

	private Params(int count) {
		this.count = count;
		types = new int[count];
		inOut = new int[count];
		names = new String[count];
		rows = count == 0 ? Collections.<Object[]>emptyList() : new ArrayList<Object[]>();
	}

	static Params read(DataInputStream in, Charset cs) throws IOException {
		int bCount = in.readUnsignedShort();
		int pCount = in.readUnsignedShort();
		if (pCount == 0)
			return NONE;
		Params p = new Params(pCount);
		for (int i = 0; i < pCount; i++) {
			p.types[i] = in.readShort();
			p.inOut[i] = in.readShort();
			byte[] name = new byte[in.readUnsignedShort()];
			in.readFully(name);
			p.names[i] = new String(name, cs);
		}
		for (int r = 0; r < bCount; r++) {
			byte[] row = new byte[in.readInt()];
			in.readFully(row);
			ByteBuffer bb = ByteBuffer.wrap(row);
			Object[] values = new Object[pCount];
			for (int i = 0; i < pCount; i++) {
				int len = bb.getInt();
				if (len >= 0) {
					byte[] v = new byte[len];
					bb.get(v);
					values[i] = Values.decode(v, p.types[i], cs);
				}
			}
			p.rows.add(values);
		}
		return p;
	}

	/** The values of the first row (all NULL when no row was sent). */
	Object[] first() {
		return rows.isEmpty() ? new Object[count] : rows.get(0);
	}
}
