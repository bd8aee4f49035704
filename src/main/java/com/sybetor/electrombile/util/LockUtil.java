package com.sybetor.electrombile.util;

import android.os.SystemClock;

/**
 * Guards a button against repeated taps.
 */
public final class LockUtil {

    /** Taps closer together than this count as one. */
    private static final long MIN_INTERVAL_MS = 1000;
    private static long lastClick;

    private LockUtil() {
    }

    /** True when the last counted tap came less than a second ago; otherwise this tap counts. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClick != 0 && now - lastClick < MIN_INTERVAL_MS) {
            return true;
        }
        lastClick = now;
        return false;
    }
}
