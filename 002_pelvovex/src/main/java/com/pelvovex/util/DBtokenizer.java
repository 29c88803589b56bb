package com.pelvovex.util;

/**
 * Splits a text at a delimiter that stands outside parentheses and brackets.
 */
public class DBtokenizer {

	private java.util.List<String> tokens = new java.util.ArrayList<String>();

	public DBtokenizer(String text, char delim) {
	}

	public static String removeAngle(String s) {
		return s;
	}

	public int getSize() {
		return tokens.size();
	}

	public String getToken(int index) {
		return tokens.get(index);
	}
}
