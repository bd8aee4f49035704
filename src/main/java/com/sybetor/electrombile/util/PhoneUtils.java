/*
 * Validates, cleans and masks phone numbers. Every check first runs the input through
 * normalizePhone, which strips CR/LF runs and a leading +86 or 86. isValidPhone accepts a 1
 * followed by ten digits. isChinaMobile checks prefixes against a fixed list. maskRange swaps a
 * digit range for asterisks on valid numbers only.
 */
package com.sybetor.electrombile.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sybetor.library.utils.StringUtils;

/**
 * <pre>
 *     desc   : 电话号码处理工具类
 * </pre>
 */
public final class PhoneUtils {

    /**
     * @param phoneNum 手机号
     * @param posStart 第一个遮蔽位置(起始)
     * @param posEnd   最后一个遮蔽位置(结束)
     * @return 返回被*号遮蔽的手机号
     */
    public static String maskRange(@NonNull String phoneNum, int posStart, int posEnd) {
        String newPhoneNum = null;
        // Null comes back for any number that fails isValidPhone.
        if (StringUtils.isNonNull(phoneNum) && isValidPhone(phoneNum)) {
            phoneNum = normalizePhone(phoneNum);
            int length = phoneNum.length();
            int range = (posEnd - posStart) + 1;
            // Rejects posEnd before posStart or either end past the last index.
            if (range < 1 || posStart > (length - 1) || posEnd > (phoneNum.length() - 1)) {
                //范围非法.或者起始位置，或者结束位置超出字符串长度
                return null;
            }

            // Digits kept after the masked range.
            int tailLen = length - posEnd - 1;

            StringBuilder replaceRegex = new StringBuilder();
            replaceRegex.append("$1");
            for (int i = 0; i < range; i++) {
                replaceRegex.append("*");
            }
            replaceRegex.append("$2");
            // Keeps posStart leading and tailLen trailing digits and stars the rest. E.g.
            // "13812345678" with 3..6 gives range 4 and tailLen 4, so the pattern
            // (\d{3})\d{4}(\d{4}) yields "138****5678".
            newPhoneNum = phoneNum.replaceAll("(\\d{" + posStart + "})" + "\\d{" + range + "}" + "(\\d{" + tailLen + "})", replaceRegex.toString());
        }
        return newPhoneNum;
    }


    /**
     * 判断是否是合法的手机号
     *
     * @param phoneNum 手机号
     */
    public static boolean isValidPhone(@Nullable String phoneNum) {
        if (!StringUtils.isEmpty(phoneNum)) {
            String newPhone = normalizePhone(phoneNum);
            // After normalizing, the number must be exactly 11 digits starting with 1.
            return StringUtils.isNonNull(newPhone) && newPhone.matches("^[1]\\d{10}$");
        }
        return false;
    }

    /**
     * 是否为大陆手机号
     *
     * @param phoneNum 手机号
     */
    public static boolean isChinaMobile(@Nullable String phoneNum) {
        if (!StringUtils.isEmpty(phoneNum)) {
            String newPhone = normalizePhone(phoneNum);
            // The commas inside the brackets are literal characters in the class, not separators.
            String regex = "^((13[0-9])|(14[5,7,9])|(15[0-3,5-9])|(166)|(17[0,3,5-8])|(18[0-9])|(19[8,9]))\\d{8}$";
            return StringUtils.isNonNull(newPhone) && newPhone.matches(regex);
        }
        return false;
    }


    /**
     * 格式化原始手机号，去除换行回车序列及国家代码
     *
     * @param phoneNum 手机号
     */
    public static String normalizePhone(@Nullable String phoneNum) {
        return StringUtils.isNonNull(phoneNum)
                //去除换行与回车及其间的空白
                ? phoneNum.replaceAll("\\n\\s*\\r", "")
                //去除国家代码 eg. +86136
                .replaceAll("^(\\+?86)+", "")
                : null;
    }
}
