package com.pelvovex.cloudjdbc;

/**
 * The parameters of a prepared or callable statement.
 */
class ParamList {

	private Parameter[] params;

	ParamList(int count) {
		params = new Parameter[count];
		for (int i = 0; i < count; i++) {
			params[i] = new Parameter();
		}
	}

	void add(int count) {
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

	Parameter getParamLob(long lobId) {
		return null;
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

	void paramDatClear() {
	}

	void setObject(int index, short rhType, short inOut, int len, byte[] data) {
	}

	void setParamData(int index, ResultSet rs) {
		params[index].dat = rs;
	}

	void setParamInfo(int index, String typeName, int inOut, int rhType, int flags) {
	}

	void setParamInfo(int index, String name, int ordinal, int rhType, int precision, int scale, int flags) {
	}

	void setParamInfo(int index, int inOut, int rhType, int flags) {
	}

	void setParamName(int index, String name) {
		params[index].name = name;
	}

	void setParamResult(int index, int rhType, int len, byte[] data) {
	}
}
