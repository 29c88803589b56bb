package com.pelvovex.cloudjdbc;

/**
 * One parameter of a prepared or callable statement: its value as sent or received, and its type.
 */
class Parameter {

	String name;
	/** 1 IN, 2 OUT, 3 INOUT, 0 the return value of a function call */
	int inOut = 1;
	/** the server's type id of the value (set by a setter, a registration or the server's reply) */
	int rh_typeid;
	/** precision << 16 | scale as the server describes the parameter */
	int precScale;
	int flags;
	/** a value was given by a setter (null included) */
	boolean isSet;
	/** registered through registerOutParameter */
	boolean isRegist;
	/** the value bytes (or, for a REF CURSOR OUT parameter, its ResultSet); null is SQL NULL */
	Object dat;
	int datLen;
}
