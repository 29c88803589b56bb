/*
 * Builds array elements of a base type from bytes or literals.
 */
package com.pelvovex.util;

public interface ArrayAssistant {

    Class<?> baseType();

    Object buildElement(byte[] bytes, int pos, int len);

    Object buildElement(String literal);

}
