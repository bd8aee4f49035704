package com.sybetor.widget.util;

import android.content.Context;

/**
 * <ul>
 * <li>短时提示</li>
 * </ul>
 * Same as {@link com.sybetor.widget.util.ToastUtils#show(Context, String)}: callable from any
 * thread, and a new message replaces the one still showing.
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void shortToast(Context context, String text) {
        com.sybetor.widget.util.ToastUtils.show(context, text);
    }
}
