/*
 * Converts byte counts into binary units. convertSize returns a raw double in the chosen unit.
 * formatSize picks the largest unit under which the size fits and returns text with a unit suffix.
 */
package com.sybetor.electrombile.util;

import android.annotation.SuppressLint;

/**
 * <pre>
 *     desc   : 文件大小单位换算工具类
 * </pre>
 */
public final class FileSizeUtils {
    /**
     * Only static helpers; construction is refused even through reflection.
     */
    private FileSizeUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }


    /**
     * 文件大小单位换算
     *
     * @param size     size
     * @param unitType unitType: BYTE, KB, MB, GB
     * @return Double
     */
    public static double convertSize(long size, String unitType) {
        double result;
        // A negative size yields -1 whatever the unit. A null unitType makes the string switch
        // throw a NullPointerException.
        if (size < 0) {
            result = -1D;
        } else {
            switch (unitType) {
                case "KB":
                    // Units are powers of 1024, e.g. 1536 with "KB" gives 1.5.
                    result = (double) size / 1024D;
                    break;
                case "MB":
                    result = (double) size / (1024D * 1024D);
                    break;
                case "GB":
                    result = (double) size / (1024D * 1024D * 1024D);
                    break;
                case "BYTE":
                // Any unit other than KB, MB or GB, including a lowercase one, is treated as
                // bytes.
                default:
                    result = (double) size;
                    break;
            }
        }
        return result;
    }

    /**
     * 按字节为单位，格式化大小为常用文件大小格式
     * </br>
     * 精度小于0时默认为2位
     *
     * @param size 文件大小
     */
    @SuppressLint("DefaultLocale")
    public static String formatSize(long size, int decimals) {
        // A negative precision becomes 2 decimals; zero gives a whole number.
        decimals = decimals < 0 ? 2 : decimals;
        // A negative size returns this message text instead of a formatted size.
        if (size < 0) return "shouldn't be less than zero!";
        if (size < 1024) {
            // 0.0005 is added before String.format rounds. E.g. 1536 bytes with 2 decimals passes
            // the KB branch as 1.5005 and prints "1.50KB".
            return String.format("%." + decimals + "fB", (double) size + 0.0005);
        }
        if (size < 1048576) {
            return String.format("%." + decimals + "fKB", (double) size / 1024 + 0.0005);
        }
        // 1048576 is 1024² and 1073741824 is 1024³, so the last branch covers 1 GB and up.
        if (size < 1073741824) {
            return String.format("%." + decimals + "fMB", (double) size / 1048576 + 0.0005);
        }
        return String.format("%." + decimals + "fGB", (double) size / 1073741824 + 0.0005);
    }

}
