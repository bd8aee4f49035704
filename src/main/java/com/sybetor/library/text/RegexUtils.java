/*
 * Forwards the mobile-number check unchanged to PhoneUtils.isMobile.
 */
package com.sybetor.library.text;

import com.sybetor.library.utils.PhoneUtils;

public final class RegexUtils {

    private RegexUtils() {
    }

    public static boolean isMobile(CharSequence number) {
        return PhoneUtils.isMobile(number);
    }
}
