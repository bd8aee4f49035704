/*
 * Forwards dp-to-pixel conversion and the screen-width lookup to DimenUtils unchanged, and keeps
 * no state of its own.
 */
package com.sybetor.widget.utils;

import com.sybetor.widget.util.DimenUtils;

/**
 * <ul>
 * <li>屏幕尺寸，同{@link DimenUtils}</li>
 * </ul>
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static int dp2px(float dp) {
        return DimenUtils.dp2px(dp);
    }

    public static int getScreenWidth() {
        return DimenUtils.getScreenWidth();
    }
}
