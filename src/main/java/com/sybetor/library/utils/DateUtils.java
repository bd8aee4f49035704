package com.sybetor.library.utils;

import android.support.annotation.NonNull;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Date formatting and arithmetic. Times are epoch milliseconds in the default time zone unless a
 * Date is taken.
 */
public final class DateUtils {

    private DateUtils() {
    }

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * yyyy-MM-dd
     */
    public static String formatDate(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    /**
     * HH:mm:ss
     */
    public static String formatTime(long millis) {
        return format("HH:mm:ss", millis);
    }

    /**
     * yyyy-MM-dd
     */
    public static String getYmd(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    /**
     * yyyy-MM-dd HH:mm
     */
    public static String getYmdhm(long millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    /**
     * yyyy-MM-dd HH:mm:ss
     */
    public static String getYmdhms(long millis) {
        return format("yyyy-MM-dd HH:mm:ss", millis);
    }

    /**
     * HH:mm
     */
    public static String getHm(long millis) {
        return format("HH:mm", millis);
    }

    /**
     * Whole days elapsed from start to end (negative when end is earlier).
     */
    public static int getDaysBetween(long start, long end) {
        return (int) TimeUnit.MILLISECONDS.toDays(end - start);
    }

    /**
     * Calendar days from the day of start to the day of end, e.g. today to tomorrow is 1 whatever
     * the hours.
     */
    public static int getDaysBetween(@NonNull Date start, @NonNull Date end) {
        long first = getFirstTimeOfDay(start.getTime());
        long last = getFirstTimeOfDay(end.getTime());
        return (int) Math.round((last - first) / (double) TimeUnit.DAYS.toMillis(1));
    }

    /**
     * Same as getDaysBetween(Date, Date).
     */
    public static int daysBetween(@NonNull Date start, @NonNull Date end) {
        return getDaysBetween(start, end);
    }

    /**
     * Whole hours elapsed from start to end.
     */
    public static int getHoursBetween(long start, long end) {
        return (int) TimeUnit.MILLISECONDS.toHours(end - start);
    }

    /**
     * Whole minutes elapsed from start to end.
     */
    public static int getMinutesBetween(long start, long end) {
        return (int) TimeUnit.MILLISECONDS.toMinutes(end - start);
    }

    /**
     * 00:00:00.000 of the day of millis.
     */
    public static long getFirstTimeOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 23:59:59.999 of the day of millis.
     */
    public static long getLastTimeOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTimeInMillis();
    }

    public static boolean isSameDay(long first, long second) {
        return getFirstTimeOfDay(first) == getFirstTimeOfDay(second);
    }

    /**
     * The current time in pattern, e.g. "yyyy-MM-dd".
     */
    public static String formatNow(@NonNull String pattern) {
        return format(pattern, System.currentTimeMillis());
    }

    /**
     * Same as formatNow.
     */
    public static String formatCurrentTime(@NonNull String pattern) {
        return formatNow(pattern);
    }

    /**
     * Whether the time first is later than second, both written in pattern.
     */
    public static boolean isAfter(@NonNull String first, @NonNull String second, @NonNull String pattern) {
        return parse(first, pattern).after(parse(second, pattern));
    }

    /**
     * Calendar days from start to end, both "yyyy-MM-dd".
     */
    public static int daysBetween(@NonNull String start, @NonNull String end) {
        return getDaysBetween(parse(start, "yyyy-MM-dd"), parse(end, "yyyy-MM-dd"));
    }

    private static Date parse(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException("not a " + pattern + " date: " + text, e);
        }
    }
}
