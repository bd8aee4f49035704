/*
 * Connects the four command TextViews of VehicleControlActivity to its fields and click handlers,
 * and later removes them. The constructor finds each view in source, casts it into the target
 * field, keeps the view and sets a debouncing listener that calls the matching click method.
 * unbind reverses each step, clearing fields and listeners before the base binding unbinds.
 */
package com.sybetor.electrombile.mvp.vehiclecontrol;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.base.BaseActivity_ViewBinding;

/**
 * description:车辆控制界面
 */
public class VehicleControlActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private VehicleControlActivity target;

    /**
     * Kept so unbind can remove the listeners after the target's fields are cleared.
     */
    private View lockView;
    private View unlockView;
    private View pStatusOnView;
    private View pStatusOffView;

    @UiThread
    public VehicleControlActivity_ViewBinding(final VehicleControlActivity target, View source) {
        // The base binding runs first and binds the inherited parts.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails with the quoted description if the layout has no view with this
        // id.
        view = Utils.findRequiredView(source, R.id.tv_lock, "field 'mTvLock' and method 'onMTvLockClicked'");
        target.mTvLock = Utils.castView(view, R.id.tv_lock, "field 'mTvLock'", TextView.class);
        lockView = view;
        // ButterKnife's debouncing listener drops a click that arrives while another click is
        // still being handled in the same frame.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMTvLockClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_unlock, "field 'mTvUnlock' and method 'onMTvUnlockClicked'");
        target.mTvUnlock = Utils.castView(view, R.id.tv_unlock, "field 'mTvUnlock'", TextView.class);
        unlockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMTvUnlockClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_p_status_on, "field 'mTvPStatusOn' and method 'onMTvPStatusOnClicked'");
        target.mTvPStatusOn = Utils.castView(view, R.id.tv_p_status_on, "field 'mTvPStatusOn'", TextView.class);
        pStatusOnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMTvPStatusOnClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_p_status_off, "field 'mTvPStatusOff' and method 'onMTvPStatusOffClicked'");
        target.mTvPStatusOff = Utils.castView(view, R.id.tv_p_status_off, "field 'mTvPStatusOff'", TextView.class);
        pStatusOffView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMTvPStatusOffClicked();
            }
        });
    }

    @Override
    public void unbind() {
        VehicleControlActivity target = this.target;
        // A second unbind throws instead of clearing things twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;


        target.mTvLock = null;
        target.mTvUnlock = null;
        target.mTvPStatusOn = null;
        target.mTvPStatusOff = null;

        // Listeners are removed so the views no longer call back into the activity.
        lockView.setOnClickListener(null);
        lockView = null;
        unlockView.setOnClickListener(null);
        unlockView = null;
        pStatusOnView.setOnClickListener(null);
        pStatusOnView = null;
        pStatusOffView.setOnClickListener(null);
        pStatusOffView = null;

        // The base unbind runs last, after this class's own bindings are cleared.
        super.unbind();
    }
}
