package com.sybetor.library.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Text checks. "Empty" means null or of length 0.
 */
public final class StringUtils {

    private static final Pattern NUMERIC = Pattern.compile("^\\d+$");
    private static final Pattern NUMBER = Pattern.compile("^[-+]?\\d+(\\.\\d+)?$");

    private StringUtils() {
    }

    /**
     * True when any of the texts is empty (or none is given).
     */
    public static boolean isEmpty(CharSequence... texts) {
        if (texts == null || texts.length == 0) return true;
        for (CharSequence text : texts) {
            if (TextUtils.isEmpty(text)) return true;
        }
        return false;
    }

    /**
     * True when every text is non-empty.
     */
    public static boolean isNonNull(CharSequence... texts) {
        return !isEmpty(texts);
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }

    /**
     * True when every text is empty.
     */
    public static boolean isAllEmpty(CharSequence... texts) {
        if (texts == null) return true;
        for (CharSequence text : texts) {
            if (!TextUtils.isEmpty(text)) return false;
        }
        return true;
    }

    /**
     * Equal contents; two nulls are equal.
     */
    public static boolean equals(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    public static boolean isEquals(CharSequence a, CharSequence b) {
        return equals(a, b);
    }

    /**
     * text when non-empty, otherwise defaultValue.
     */
    public static String getNonNull(String text, String defaultValue) {
        return TextUtils.isEmpty(text) ? defaultValue : text;
    }

    public static String getOrDefault(String text, String defaultValue) {
        return getNonNull(text, defaultValue);
    }

    public static String valueOrDefault(String text, String defaultValue) {
        return getNonNull(text, defaultValue);
    }

    /**
     * Digits only, at least one.
     */
    public static boolean isNumeric(CharSequence text) {
        return text != null && NUMERIC.matcher(text).matches();
    }

    /**
     * An integer or decimal number, optionally signed, e.g. "12", "-3", "9.90".
     */
    public static boolean isNumber(CharSequence text) {
        return text != null && NUMBER.matcher(text).matches();
    }

    public static boolean isIdCard(CharSequence text) {
        return RegexUtils.isIDCARD(text);
    }
}
