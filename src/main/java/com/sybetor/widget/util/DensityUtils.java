/*
 * Forwards both names to DimenUtils.dp2px, so the result is the same rounded pixel count.
 */
package com.sybetor.widget.util;

/**
 * <ul>
 * <li>dp转px，同{@link DimenUtils}</li>
 * </ul>
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dp2px(float dp) {
        return DimenUtils.dp2px(dp);
    }

    public static int dpToPx(float dp) {
        return DimenUtils.dp2px(dp);
    }
}
