package com.sybetor.widget.util;

import android.content.Context;
import android.view.ViewGroup;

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

    /**
     * The v1 screens' toast: root is the screen's toast area (R.id.toast_layout_root), which the
     * short toast is shown for.
     */
    public static void show(Context context, ViewGroup root, String text) {
        shortToast(context, text);
    }

    /** Same as {@link #show(Context, ViewGroup, String)}. */
    public static void showToast(Context context, ViewGroup root, String text) {
        show(context, root, text);
    }
}
