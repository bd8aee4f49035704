/*
 * Formats epoch milliseconds as text in the default locale and time zone; date and time go through
 * DateUtils, while the weekday name is built here.
 */
package com.sybetor.library.util;

import com.sybetor.library.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {

    private TimeUtils() {
    }

    /**
     * yyyy-MM-dd
     */
    public static String formatDate(long millis) {
        return DateUtils.formatDate(millis);
    }

    /**
     * The day of the week of millis, in the default locale.
     */
    public static String formatDateExtra(long millis) {
        // A new SimpleDateFormat on each call, as that class is not thread-safe to share; EEEE
        // gives the full weekday name.
        return new SimpleDateFormat("EEEE", Locale.getDefault()).format(new Date(millis));
    }

    /**
     * HH:mm:ss
     */
    public static String formatTime(long millis) {
        return DateUtils.formatTime(millis);
    }
}
