/*
 * Converts dp and sp to pixels and reads the screen width by passing each call straight to
 * DimenUtils, adding no state or logic of its own.
 */
package com.sybetor.widget.utils;

import com.sybetor.widget.util.DimenUtils;

/**
 * <ul>
 * <li>尺寸换算，同{@link DimenUtils}</li>
 * </ul>
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dp2px(float dp) {
        return DimenUtils.dp2px(dp);
    }

    public static int sp2px(float sp) {
        return DimenUtils.sp2px(sp);
    }

    public static int getScreenWidth() {
        return DimenUtils.getScreenWidth();
    }
}
