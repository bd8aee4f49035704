/*
 * Shows short toasts with the application context, at once on the main thread or posted to it from
 * other threads; the other two methods only forward to show.
 */
package com.sybetor.library.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.widget.Toast;

/**
 * Short toasts that may be posted from any thread.
 */
public final class ToastUtils {

    /**
     * Bound to the main looper when the class loads, whichever thread loads it.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void show(@NonNull Context context, final CharSequence message) {
        // The posted runnable keeps only this application context, never the caller's context.
        final Context appContext = context.getApplicationContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void showToast(@NonNull Context context, CharSequence message) {
        show(context, message);
    }

    public static void showSuccess(@NonNull Context context, CharSequence message) {
        show(context, message);
    }
}
