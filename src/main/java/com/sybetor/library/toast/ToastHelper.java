/*
 * Forwards to ToastUtils.show, so the toast is short and may be requested from any thread.
 */
package com.sybetor.library.toast;

import android.content.Context;
import android.support.annotation.NonNull;

public final class ToastHelper {

    private ToastHelper() {
    }

    public static void showToast(@NonNull Context context, CharSequence message) {
        ToastUtils.show(context, message);
    }
}
