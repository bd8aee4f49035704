/*
 * Each method forwards its arguments unchanged to a method of
 * com.sybetor.library.utils.StringUtils; three use other names there (equals, isNonNull,
 * getNonNull), and results, including for null, are whatever that class returns.
 */
package com.sybetor.library.text;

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

    public static boolean isEquals(CharSequence a, CharSequence b) {
        return com.sybetor.library.utils.StringUtils.equals(a, b);
    }

    /**
     * True when every text is non-empty.
     */
    public static boolean isNoneEmpty(CharSequence... texts) {
        return com.sybetor.library.utils.StringUtils.isNonNull(texts);
    }

    public static String defaultIfEmpty(String text, String defaultValue) {
        return com.sybetor.library.utils.StringUtils.getNonNull(text, defaultValue);
    }
}
