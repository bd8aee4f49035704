/*
 * TitleBar left-click listener holding only a weak reference to an Activity. Built by create,
 * normally from TitleBarBinder.bind, and each click delegates to TitleBarBinder.goBack.
 */
package com.sybetor.electrombile.widget;

import android.app.Activity;
import android.view.View;

import com.sybetor.widget.titlebar.TitleBar;

import java.lang.ref.WeakReference;

final class WeakBackClickListener implements TitleBar.OnLeftViewClickListener {

    /**
     * Weak so the title bar does not keep the activity alive.
     */
    private final WeakReference<Activity> reference;

    private WeakBackClickListener(WeakReference<Activity> reference) {
        this.reference = reference;
    }

    public static TitleBar.OnLeftViewClickListener create(WeakReference<Activity> reference) {
        return new WeakBackClickListener(reference);
    }

    @Override
    public void onLeftViewClick(View view) {
        // goBack checks for a cleared reference before calling onBackPressed.
        TitleBarBinder.goBack(reference, view);
    }
}
