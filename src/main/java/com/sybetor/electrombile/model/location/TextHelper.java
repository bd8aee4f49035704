/*
 * Passes the text to HashUtils.Md5.md5 and returns that result as is; convert applies no other
 * transformation.
 */
package com.sybetor.electrombile.model.location;

import android.support.annotation.NonNull;

import com.sybetor.electrombile.util.HashUtils;

/**
 * 文本辅助类
 */
public final class TextHelper {

    /**
     * 转换输入的文本为某种自定义的形式
     *
     * @param text 要转换的文本
     * @return 转换形式后的结果
     */
    public static String convert(@NonNull String text) {
        return HashUtils.Md5.md5(text);
    }
}
