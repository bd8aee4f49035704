/*
 * Forwards each check to com.sybetor.library.utils.StringUtils, so both packages give the same
 * answers; isEqual and isEquals make the same call, and two null texts count as equal.
 */
package com.sybetor.library.util;

/**
 * Older names of com.sybetor.library.utils.StringUtils.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return com.sybetor.library.utils.StringUtils.isEmpty(text);
    }

    public static boolean isNotEmpty(CharSequence text) {
        return com.sybetor.library.utils.StringUtils.isNotEmpty(text);
    }

    public static boolean isEqual(CharSequence a, CharSequence b) {
        return com.sybetor.library.utils.StringUtils.equals(a, b);
    }

    public static boolean isEquals(CharSequence a, CharSequence b) {
        return com.sybetor.library.utils.StringUtils.equals(a, b);
    }

    public static String defaultIfEmpty(String text, String defaultValue) {
        // Both null and "" yield defaultValue, e.g. defaultIfEmpty("", "-") gives "-".
        return com.sybetor.library.utils.StringUtils.getNonNull(text, defaultValue);
    }
}
