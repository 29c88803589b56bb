package com.pelvovex.cloudjdbc;

/**
 * One parameter of a prepared or callable statement: its value as sent or received, and its type.
 */
class Parameter {

	String name;
	int inOut;
	int rh_typeid;
	int precScale;
	int flags;
	boolean isSet;
	boolean isRegist;
	Object dat;
	int datLen;
}
