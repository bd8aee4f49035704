package com.sybetor.widget.tips;

import android.content.Context;

/**
 * <ul>
 * <li>短时操作提示</li>
 * </ul>
 * Same as {@link com.sybetor.widget.util.ToastUtils#show(Context, String)}: callable from any
 * thread, and a new message replaces the one still showing.
 */
public final class TipsHelper {

    private TipsHelper() {
    }

    public static void show(Context context, String text) {
        com.sybetor.widget.util.ToastUtils.show(context, text);
    }
}
