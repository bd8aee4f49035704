package com.sybetor.library.utils;

import java.util.regex.Pattern;

/**
 * Regular-expression checks.
 */
public final class RegexUtils {

    /**
     * 15-digit card, or 17 digits followed by a digit or X.
     */
    private static final Pattern ID_CARD = Pattern.compile("^(\\d{15}|\\d{17}[0-9Xx])$");
    /**
     * http or https URL with a host.
     */
    private static final Pattern URL = Pattern.compile("^(?i)https?://[^\\s/?#]+[^\\s]*$");

    private RegexUtils() {
    }

    public static boolean isIDCARD(CharSequence text) {
        return text != null && ID_CARD.matcher(text).matches();
    }

    public static boolean isURL(CharSequence text) {
        return text != null && URL.matcher(text).matches();
    }
}
