package com.pelvovex.cloudjdbc;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import com.pelvovex.common.SQLCommon;

/**
 * The parameters of a prepared or callable statement, and the parameter block built from them.
 * The block (big-endian) is
 * <pre>
 * int16 bCount | int16 pCount
 * pCount x (int16 type | int16 in/out mode | int16 name length | name bytes)
 * bCount x (int32 row length | pCount x (int32 value length, -1 for SQL NULL | value bytes))
 * </pre>
 * The in/out mode is 1 IN, 2 OUT, 3 INOUT and 0 the return value of a function; OUT and return
 * slots send no value. sendCommand gets head and one row; sendCommandBatch gets the head and each
 * row as its own element (it writes bCount and pCount into the head and a length before each row).
 */
class ParamList {

	private Parameter[] params;

	ParamList(int count) {
		params = new Parameter[count];
		for (int i = 0; i < count; i++) {
			params[i] = new Parameter();
		}
	}

	/**
	 * Places the return slot of a function call at index: a fresh parameter in mode 0. The list
	 * grows when index is past its end.
	 */
	void add(int index) {
		grow(index + 1);
		params[index] = new Parameter();
		params[index].inOut = 0;
	}

	private void grow(int count) {
		if (count <= params.length) {
			return;
		}
		Parameter[] more = new Parameter[count];
		System.arraycopy(params, 0, more, 0, params.length);
		for (int i = params.length; i < count; i++) {
			more[i] = new Parameter();
		}
		params = more;
	}

	Object getParamData(int index) {
		return params[index].dat;
	}

	boolean getParamIsRegist(int index) {
		return params[index].isRegist;
	}

	boolean getParamIsSet(int index) {
		return params[index].isSet;
	}

	/**
	 * The parameter whose bytes the server asks for by number (its 0-based index), or null when
	 * there is none or it holds no bytes.
	 */
	Parameter getParamLob(long lobId) {
		if (lobId < 0 || lobId >= params.length || params[(int) lobId].dat instanceof ResultSet) {
			return null;
		}
		return params[(int) lobId];
	}

	int getParamNativeType(int index) {
		return params[index].rh_typeid;
	}

	int getParamNum() {
		return params.length;
	}

	Parameter[] getParameters() {
		return params;
	}

	int getParaminoutType(int index) {
		return params[index].inOut;
	}

	/**
	 * Drops the values given by setters (clearParameters); registrations stay.
	 */
	void paramDatClear() {
		for (Parameter p : params) {
			p.dat = null;
			p.datLen = 0;
			p.isSet = false;
			if (p.inOut == 3) {
				p.inOut = 2;
			}
		}
	}

	/**
	 * Stores a value given by a setter. A registered OUT parameter that gets a value becomes INOUT.
	 */
	void setObject(int index, short rhType, short inOut, int len, byte[] data) {
		Parameter p = params[index];
		if (p.isRegist && p.inOut != 1) {
			p.inOut = (p.inOut == 0) ? 0 : 3;
		} else {
			p.inOut = inOut;
		}
		p.rh_typeid = rhType;
		p.dat = data;
		p.datLen = (data == null) ? 0 : len;
		p.isSet = true;
	}

	void setParamData(int index, ResultSet rs) {
		params[index].dat = rs;
	}

	/**
	 * registerOutParameter(int, int, String): the index is 1-based and sqlType a java.sql.Types code.
	 */
	void setParamInfo(int index, String typeName, int inOut, int sqlType, int flags) {
		setParamInfo(index - 1, inOut, TypesUtil.toRedhorseType(sqlType), flags);
	}

	/**
	 * From the server's parameter description ($) or a registration; ordinal is the parameter's
	 * 1-based number as Statement.prepare passes it, and the mode stays as it is. A null name keeps
	 * the name the parameter has.
	 */
	void setParamInfo(int index, String name, int ordinal, int rhType, int precision, int scale, int flags) {
		setParamInfo(index, params[index].inOut, rhType, flags);
		if (name != null) {
			params[index].name = name;
		}
		params[index].precScale = (precision << 16) | (scale & 0xFFFF);
	}

	void setParamInfo(int index, int inOut, int rhType, int flags) {
		Parameter p = params[index];
		p.inOut = (inOut == 2 && p.isSet) ? 3 : inOut;
		if (!p.isSet) {
			p.rh_typeid = rhType;
		}
		p.flags = flags;
	}

	void setParamName(int index, String name) {
		params[index].name = name;
	}

	/**
	 * Stores a value the server returns (O, P): its type becomes the parameter's native type.
	 */
	void setParamResult(int index, int rhType, int len, byte[] data) {
		grow(index + 1);
		Parameter p = params[index];
		p.rh_typeid = rhType;
		p.dat = (len > 0) ? data : null;
		p.datLen = (len > 0) ? len : 0;
	}

	/**
	 * The mode a parameter is sent with. Only calls send modes other than IN.
	 */
	private static int sendMode(Parameter p, boolean isCall) {
		if (!isCall) {
			return 1;
		}
		if (p.inOut == 0) {
			return 0;
		}
		if (p.isRegist) {
			return p.isSet ? 3 : 2;
		}
		return 1;
	}

	/**
	 * int16 bCount, int16 pCount and the descriptors.
	 */
	byte[] getHeadBytes(int bCount, boolean isCall, String charSet) throws java.sql.SQLException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		try {
			out.writeShort(bCount);
			out.writeShort(params.length);
			for (Parameter p : params) {
				byte[] name = (p.name == null) ? new byte[0] : p.name.getBytes(charSet);
				out.writeShort(p.rh_typeid);
				out.writeShort(sendMode(p, isCall));
				out.writeShort(name.length);
				out.write(name);
			}
		} catch (UnsupportedEncodingException e) {
			throw SQLCommon.EncodingException(e);
		} catch (IOException e) {
			// a ByteArrayOutputStream does not fail
		}
		return bytes.toByteArray();
	}

	/**
	 * One row: the values of all parameters, without the row length.
	 */
	byte[] getRowBytes(boolean isCall) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		try {
			for (Parameter p : params) {
				int mode = sendMode(p, isCall);
				if ((mode == 1 || mode == 3) && p.dat instanceof byte[]) {
					out.writeInt(p.datLen);
					out.write((byte[]) p.dat, 0, p.datLen);
				} else {
					out.writeInt(-1);
				}
			}
		} catch (IOException e) {
			// a ByteArrayOutputStream does not fail
		}
		return bytes.toByteArray();
	}

	/**
	 * The block of a single execution: the head for one row, the row length and the row (without
	 * parameters only the head, 0 rows and 0 parameters).
	 */
	byte[] getParamBytes(boolean isCall, String charSet) throws java.sql.SQLException {
		if (params.length == 0) {
			return new byte[4];
		}
		byte[] head = getHeadBytes(1, isCall, charSet);
		byte[] row = getRowBytes(isCall);
		byte[] block = new byte[head.length + 4 + row.length];
		System.arraycopy(head, 0, block, 0, head.length);
		block[head.length] = (byte) (row.length >>> 24);
		block[head.length + 1] = (byte) (row.length >>> 16);
		block[head.length + 2] = (byte) (row.length >>> 8);
		block[head.length + 3] = (byte) row.length;
		System.arraycopy(row, 0, block, head.length + 4, row.length);
		return block;
	}
}
