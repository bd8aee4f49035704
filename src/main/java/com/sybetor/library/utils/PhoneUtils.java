/*
 * Checks mobile numbers against one precompiled pattern; isMobileNumber delegates to isMobile, and
 * null gives false.
 */
package com.sybetor.library.utils;

import java.util.regex.Pattern;

/**
 * Mainland China mobile numbers: 11 digits starting with 1.
 */
public final class PhoneUtils {

    /**
     * Anchored at both ends, so only "1" plus exactly ten more digits matches; spaces, dashes or a
     * country-code prefix fail.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    private PhoneUtils() {
    }

    public static boolean isMobile(CharSequence number) {
        return number != null && MOBILE.matcher(number).matches();
    }

    public static boolean isMobileNumber(CharSequence number) {
        return isMobile(number);
    }
}
