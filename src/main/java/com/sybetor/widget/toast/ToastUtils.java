package com.sybetor.widget.toast;

import android.content.Context;

/**
 * <ul>
 * <li>短时提示</li>
 * </ul>
 * Same as {@link com.sybetor.widget.util.ToastUtils#show(Context, String)}: callable from any
 * thread, and a new message replaces the one still showing.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void show(Context context, String text) {
        com.sybetor.widget.util.ToastUtils.show(context, text);
    }
}
