package com.pelvovex.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a text at a delimiter that stands outside parentheses, brackets and angle brackets,
 * so "(1,2),3" split at ',' gives the two tokens "(1,2)" and "3". Tokens are trimmed.
 */
public class DBtokenizer {

	private List<String> tokens = new ArrayList<String>();

	public DBtokenizer(String text, char delim) {
		int depth = 0;
		int start = 0;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '(' || c == '[' || c == '<') {
				depth++;
			} else if (c == ')' || c == ']' || c == '>') {
				depth--;
			} else if (c == delim && depth == 0) {
				tokens.add(text.substring(start, i).trim());
				start = i + 1;
			}
		}
		// The text after the last delimiter is the last token; an empty text has no token.
		if (text.length() > 0) {
			tokens.add(text.substring(start).trim());
		}
	}

	/**
	 * Strips one pair of enclosing angle brackets, e.g. "&lt;(1,2),3&gt;" gives "(1,2),3".
	 */
	public static String removeAngle(String s) {
		return removeEnclosing(s, '<', '>');
	}

	/**
	 * Strips one pair of enclosing parentheses, e.g. "(1,2)" gives "1,2".
	 */
	public static String removePara(String s) {
		return removeEnclosing(s, '(', ')');
	}

	private static String removeEnclosing(String s, char open, char close) {
		String t = s.trim();
		if (t.length() >= 2 && t.charAt(0) == open && t.charAt(t.length() - 1) == close) {
			return t.substring(1, t.length() - 1);
		}
		return t;
	}

	public int getSize() {
		return tokens.size();
	}

	public String getToken(int index) {
		return tokens.get(index);
	}
}
