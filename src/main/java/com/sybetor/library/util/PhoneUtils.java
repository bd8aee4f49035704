package com.sybetor.library.util;

import com.sybetor.library.utils.MaskUtils;

/**
 * Older names of com.sybetor.library.utils.PhoneUtils and MaskUtils.
 */
public final class PhoneUtils {

    private PhoneUtils() {
    }

    public static boolean isMobile(CharSequence number) {
        return com.sybetor.library.utils.PhoneUtils.isMobile(number);
    }

    /**
     * Masks positions start..end, both included; see MaskUtils.mask.
     */
    public static String mask(String number, int start, int end) {
        return MaskUtils.mask(number, start, end);
    }
}
