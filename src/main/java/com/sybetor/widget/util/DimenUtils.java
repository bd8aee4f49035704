/*
 * Converts dp and sp values to whole pixels and reports the screen size, all from the system
 * display metrics. Each alias forwards to dp2px, sp2px or a metrics getter.
 */
package com.sybetor.widget.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * <ul>
 * <li>尺寸换算工具（dp、sp转px，屏幕宽高）</li>
 * </ul>
 * Uses the system display metrics, so no Context is needed and the values hold for the whole
 * screen.
 */
public final class DimenUtils {

    private DimenUtils() {
    }

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    /**
     * dp转px，四舍五入
     */
    public static int dp2px(float dp) {
        // The dp value is multiplied by the display density, then rounded. Example: 15dp at
        // density 2.625 is 39.375, which rounds to 39px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics()));
    }

    /**
     * sp转px，四舍五入
     */
    public static int sp2px(float sp) {
        // Uses the scaled density, which includes the user's font size setting, so equal dp and sp
        // values can give different pixel counts.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics()));
    }

    public static int dp(float dp) {
        return dp2px(dp);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int sp(float sp) {
        return sp2px(sp);
    }

    public static int spToPx(float sp) {
        return sp2px(sp);
    }

    /**
     * 屏幕宽度(px)
     */
    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int screenWidth() {
        return getScreenWidth();
    }

    /**
     * 屏幕高度(px)
     */
    public static int screenHeight() {
        return metrics().heightPixels;
    }
}
