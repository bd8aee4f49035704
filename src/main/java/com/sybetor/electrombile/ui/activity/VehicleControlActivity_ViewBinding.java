/*
 * Binds VehicleControlActivity's lock, unlock and lock-container fields to views in the source
 * layout. Both the lock and unlock views get debounced click listeners that call the activity's
 * single onClick, which tells them apart by view id. unbind nulls the fields, removes both
 * listeners, and throws if called twice.
 */
package com.sybetor.electrombile.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;

public class VehicleControlActivity_ViewBinding implements Unbinder {
    private VehicleControlActivity target;

    /**
     * References to the two clickable views are kept so that unbind can detach their listeners.
     */
    private View tvLockView;
    private View tvUnlockView;

    @UiThread
    public VehicleControlActivity_ViewBinding(final VehicleControlActivity target, View source) {
        this.target = target;

        View view;
        // The lock view is looked up as a required view and then cast to TextView, so a missing
        // view or a wrong type fails here.
        view = Utils.findRequiredView(source, R.id.tv_lock, "field 'tvLock' and method 'onClick'");
        target.tvLock = Utils.castView(view, R.id.tv_lock, "field 'tvLock'", TextView.class);
        tvLockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_unlock, "field 'tvUnlock' and method 'onClick'");
        target.tvUnlock = Utils.castView(view, R.id.tv_unlock, "field 'tvUnlock'", TextView.class);
        tvUnlockView = view;
        // Both listeners call the same onClick; the view id passed in decides which command is
        // sent.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llLockControl = Utils.findRequiredViewAsType(source, R.id.ll_lock_control, "field 'llLockControl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VehicleControlActivity target = this.target;
        // Once target has been nulled, a repeated unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLock = null;
        target.tvUnlock = null;
        target.llLockControl = null;

        // Removing the listeners stops clicks from reaching the activity after unbinding.
        tvLockView.setOnClickListener(null);
        tvLockView = null;
        tvUnlockView.setOnClickListener(null);
        tvUnlockView = null;
    }
}
