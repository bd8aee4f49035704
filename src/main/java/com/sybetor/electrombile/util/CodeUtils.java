/*
 * Small checks on integer server return codes: whether a code is positive, equals 4, or is either
 * 3 or 4.
 */
package com.sybetor.electrombile.util;

/**
 * <pre>
 *     desc   : 常用服务器返回码判断
 * </pre>
 */
public final class CodeUtils {

    public static boolean isPositive(int code){
        return code>0;
    }

    public static boolean isCodeThreeOrFour(int code) {
        return 4 == code || 3 == code;
    }

    public static boolean isCodeFour(int code) {
        return 4 == code;
    }
}
