package com.sybetor.library.utils;

/**
 * Hides part of a text behind '*'.
 */
public final class MaskUtils {

    private MaskUtils() {
    }

    /**
     * Replaces the characters at positions start..end (0-based, both included) with '*', e.g.
     * mask("13812345678", 3, 6) gives "138****5678". Positions past the end are not masked; null
     * or empty text comes back as it is.
     */
    public static String mask(String text, int start, int end) {
        if (text == null || text.isEmpty()) return text;
        int from = Math.max(0, start);
        int to = Math.min(text.length() - 1, end);
        if (from > to) return text;
        StringBuilder builder = new StringBuilder(text);
        for (int i = from; i <= to; i++) {
            builder.setCharAt(i, '*');
        }
        return builder.toString();
    }
}
