/*
 * Shows toasts so that a new one replaces the current one instead of queuing behind it. Each call
 * posts to the main thread, cancels the last toast kept in a static field and shows a new one.
 */
package com.sybetor.widget.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * <ul>
 * <li>主要用来解决Toast的重复弹出</li>
 * </ul>
 */
public class ToastUtils {

    /**
     * Bound to the main Looper so callers on any thread can show toasts; creation and display
     * happen on that thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The last toast shown, cancelled before the next one; null until the first call.
     */
    private static Toast toast;
    private static final Object lock = new Object();

    private ToastUtils() {
    }

    public static void show(final Context c, final String text) {
        // The application context keeps the static toast from referencing an Activity.
        showToast(c.getApplicationContext(), text, Toast.LENGTH_SHORT);
    }

    private static void showToast(final Context context, final String text, final int duration) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                synchronized(lock) {
                    if(toast != null) {
                        // Cancelled before being replaced, so two quick calls end up showing only
                        // the second text.
                        toast.cancel();
                    }
                    toast = Toast.makeText(context, text, duration);
                    toast.show();
                }
            }
        });
    }

    public static void showLong(final Context c, final String text) {
        showToast(c.getApplicationContext(), text, Toast.LENGTH_LONG);
    }
}
