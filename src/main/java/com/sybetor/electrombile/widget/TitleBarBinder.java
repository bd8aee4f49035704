/*
 * Makes a TitleBar's left view act as back. bind installs a WeakBackClickListener over a weak
 * reference to the activity, and that listener calls goBack, which forwards to onBackPressed while
 * the activity is still reachable.
 */
package com.sybetor.electrombile.widget;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.sybetor.widget.titlebar.TitleBar;

import java.lang.ref.WeakReference;

public final class TitleBarBinder {

    /**
     * A null titleBar makes this a no-op.
     */
    public static void bind(@NonNull final Activity activity, @Nullable final TitleBar titleBar) {
        if (titleBar != null) {
            // The activity is wrapped weakly, so the title bar's listener does not keep it alive.
            titleBar.setOnLeftViewClickListener(WeakBackClickListener.create(new WeakReference<>(activity)));
        }
    }

    static void goBack(WeakReference<Activity> reference, View v) {
        // Once the activity has been collected, a click does nothing.
        if (reference.get() != null) {
            reference.get().onBackPressed();
        }
    }
}
