/*
 * Rewrites SQL so each '?' outside quoted text becomes ' ? ' and copies everything else unchanged.
 * replaceProcessing walks the characters and copies text in fragments. On a single quote, a
 * q-quote or a double quote it calls a parse helper, which returns the index of the last character
 * of that quoted region, and the loop resumes just after it. A ';' is appended when missing so the
 * trailing fragment gets flushed, and it is removed again at the end.
 */
package com.pelvovex.util;

public class Parser {
    // Pads each '?' placeholder outside quoted text with spaces
    public static String replaceProcessing(String sql) {
        // isChar remembers that the ';' was added here, so only that added character is deleted at
        // the end.
        boolean isChar = false;
        if (!sql.endsWith(";")) {
            sql += ";";
            isChar = true;
        }
        char[] aChars = sql.toCharArray();
        int i, fragmentStart;
        char aChar;
        char qChar;
        StringBuilder nativeSql = new StringBuilder(sql.length() + 10);
        for (i = 0, fragmentStart = 0; i < aChars.length; ++i) {
            aChar = aChars[i]; // aChar is the current char
            // For example, "select ? from t" yields "select  ?  from t": the text before the '?'
            // is flushed and the '?' is padded.
            if (aChar == '?') {
                // process '?'
                nativeSql.append(aChars, fragmentStart, i - fragmentStart).append(" ? ");
                fragmentStart = i + 1;
            } else if (aChar == '\'') {
                // The character before the quote picks the scanner: 'q' or 'Q' means a literal
                // like q'(it's)', and anything else means a plain literal; at index 0 a space is
                // used, so the plain rule applies.
                qChar = i == 0 ? ' ' : aChars[i - 1];
                if ("q".equalsIgnoreCase(String.valueOf(qChar))) {
                    i = parseQEscape(aChars, i);
                } else {
                    i = parseSingleQuotes(aChars, i);
                }
                // Skipped quoted text stays in the pending fragment. It is flushed here only when
                // the scanner stopped on a ';', as an unterminated literal does at the terminator,
                // because the loop's own ';' branch never sees that index.
                if (aChars[i] == ';') {
                    nativeSql.append(aChars, fragmentStart, i - fragmentStart + 1);
                    fragmentStart = i + 1;
                }
            } else if (aChar == ';') {
                // process ;
                nativeSql.append(aChars, fragmentStart, i - fragmentStart + 1);
                fragmentStart = i + 1;
            } else if (aChar == '"') { // double quote string, start
                i = parseDoubleQuotes(aChars, i);
                if (aChars[i] == ';') {
                    nativeSql.append(aChars, fragmentStart, i - fragmentStart + 1);
                    fragmentStart = i + 1;
                }
            }
        }
        if (isChar) {
            nativeSql.deleteCharAt(nativeSql.length() - 1);
        }
        return String.valueOf(nativeSql);
    }

    //single quotes string
    public static int parseSingleQuotes(char[] qChars, int offset) {
        // A doubled '' is an escaped quote and is skipped as a pair; the first lone quote closes
        // the literal, and unterminated text returns the last index.
        while (++offset < qChars.length) {
            if (qChars[offset] == '\'') {
                if (qChars[offset + 1] == '\'') {
                    ++offset;
                } else {
                    return offset;
                }
            }
        }
        return offset - 1;
    }

    //q string，such as q'(string)'
    public static int parseQEscape(char[] qChars, int offset) {
        // offset moves to the delimiter right after the opening quote; if that delimiter is a ';'
        // and the final character, it is returned at once so the caller flushes.
        char other = qChars[++offset];
        if (other == ';') {
            if (offset == qChars.length - 1) {
                return offset; // return ' ; '
            }
        }
        if (other == '(') {
            // q'(string)'
            offset = parseParenthesis(qChars, offset);
        } else if (other == '[') {
            // q'[string]'
            offset = parseSquareBrackets(qChars, offset);
        } else if (other == '{') {
            // q'{string}'
            offset = parseBrace(qChars, offset);
        } else if (other == '<') {
            // q'<string>'
            offset = parseAngleBrackets(qChars, offset);
        } else if (other == '\'') {   //q'''string'
            offset = parseQSingleQuotes(qChars, offset);
        } else {
            offset = parseOtherEscape(qChars, other, offset);
        }
        // Also consumes one more quote right after the returned index, e.g. the third quote of a
        // ''' close.
        if (offset + 1 < qChars.length && qChars[offset + 1] == '\'') {
            ++offset;
        }
        return offset;
    }

    public static int parseParenthesis(char[] qChars, int offset) {
        while (++offset < qChars.length) {
            // Stops on ')' followed by a quote and returns the quote's index, so q'(a?b)' is
            // skipped whole and its '?' stays unpadded.
            if (qChars[offset] == ')' && qChars[offset + 1] == '\'') {
                return ++offset;
            }
        }
        return offset - 1;
    }

    public static int parseSquareBrackets(char[] qChars, int offset) {
        while (++offset < qChars.length) {
            if (qChars[offset] == ']' && qChars[offset + 1] == '\'') {
                return ++offset;
            }
        }
        return offset - 1;
    }

    public static int parseBrace(char[] qChars, int offset) {
        while (++offset < qChars.length) {
            if (qChars[offset] == '}' && qChars[offset + 1] == '\'') {
                return ++offset;
            }
        }
        return offset - 1;
    }

    public static int parseAngleBrackets(char[] qChars, int offset) {
        while (++offset < qChars.length) {
            if (qChars[offset] == '>' && qChars[offset + 1] == '\'') {
                return ++offset;
            }
        }
        return offset - 1;
    }

    /**
     * Finds three quotes in a row and returns the index of the middle one; parseQEscape then steps
     * onto the third.
     */
    public static int parseQSingleQuotes(char[] qChars, int offset) {
        while (++offset < qChars.length) {
            if (offset + 2 < qChars.length) {
                if (qChars[offset] == '\'' && qChars[offset + 1] == '\'' && qChars[offset + 2] == '\'') {
                    return ++offset;
                }
            }
        }
        return offset - 1;
    }

    public static int parseOtherEscape(char[] qChars, char other, int offset) {
        while (++offset < qChars.length) {
            // Closes on the same delimiter followed by a quote, e.g. q'!x!'. The bounds check
            // keeps a delimiter at the last index from reading past the array.
            if (qChars[offset] == other && offset + 1 < qChars.length && qChars[offset + 1] == '\'') {
                return ++offset;
            }
        }
        return offset - 1;
    }

    public static int parseDoubleQuotes(char[] qChars, int offset) {
        while (offset + 1 < qChars.length) {
            ++offset;
            // A doubled quote is an escaped quote inside the identifier; the first lone quote is
            // returned, or the last index if there is none.
            if (qChars[offset] == '"') {
                if (qChars[offset + 1] == '"') {
                    ++offset;
                } else {
                    return offset;
                }
            }
        }
        return offset;
    }

    public static boolean isArrayWhiteSpace(char c) {
        return c == ' ' || c == '\t' || c == '\n'
                            || c == '\r' || c == '\f' || c == 11;
    }

}
