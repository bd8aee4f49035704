package com.sybetor.widget.message;

import android.content.Context;

/**
 * <ul>
 * <li>短时消息提示</li>
 * </ul>
 * Same as {@link com.sybetor.widget.util.ToastUtils#show(Context, String)}: callable from any
 * thread, and a new message replaces the one still showing.
 */
public final class MessageHelper {

    private MessageHelper() {
    }

    public static void show(Context context, String text) {
        com.sybetor.widget.util.ToastUtils.show(context, text);
    }
}
