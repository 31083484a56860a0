/*
 * Null-safe emptiness checks in which a null string and a zero-length string both count as empty.
 */
package com.calrovia.android.api.utils;

public final class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }
}
