/*
 * Static checks on a CharSequence. Each check returns false for null or empty input before any
 * regex or emoji lookup runs.
 */
package com.sybetor.library.rxbinding2;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * CharSequence常见的正则判断
 */

public class CharSequencePattern {
    /**
     * 判断是否全是空白字符
     */
    private static final String BLANK_REGEX = "^\\s*";
    /**
     * 判断是否全是ASCII字符,包括 数字，大小写字母,下划线
     */
    private static final String WORD_REGEX = "^\\w+$";
    /**
     * 判断是否全是中文
     */
    private static final String ZN_REGEX = "^[\\u4e00-\\u9fa5]+$";

    /**
     * 判断是否全是中文
     */
    public static boolean isChinese(CharSequence chineseStr) {
        return !TextUtils.isEmpty(chineseStr) && Pattern.matches(ZN_REGEX, chineseStr);
    }

    /**
     * 判断是否包含emoji
     */
    public static boolean isEmoji(CharSequence emojiStr) {
        return !TextUtils.isEmpty(emojiStr) && EmojiScope.isContains(emojiStr);
    }

    /**
     * 判断是否全是空白字符
     */
    public static boolean isBlank(CharSequence blankStr) {
        // After the emptiness check, any text made only of whitespace, such as "  ", returns true.
        return !TextUtils.isEmpty(blankStr) && Pattern.matches(BLANK_REGEX, blankStr);
    }

    /**
     * 判断是否全是WORD字符
     */
    public static boolean isWord(CharSequence wordStr) {
        // In Java, \w covers only ASCII letters, digits and underscore, so "abc_1" gives true and
        // any Chinese character gives false.
        return !TextUtils.isEmpty(wordStr) && Pattern.matches(WORD_REGEX, wordStr);
    }
}
