/*
 * Checks text for null or zero length; spaces count as content.
 */
package com.didi.sdk.util;

public class TextUtil {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
