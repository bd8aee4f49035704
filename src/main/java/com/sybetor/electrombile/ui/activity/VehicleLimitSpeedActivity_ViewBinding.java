/*
 * Binds VehicleLimitSpeedActivity's two setting bars, its switch button and its controller
 * container, and routes clicks on the limit-speed bar to onViewClicked. Every lookup is required,
 * so a missing id or a wrong view type throws at construction, naming the field. unbind clears the
 * target, the four fields and the one listener, and may run only once.
 */
package com.sybetor.electrombile.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;
import com.sybetor.widget.settingbar.SettingBar;
import com.sybetor.widget.switchbutton.SwitchButton;

public class VehicleLimitSpeedActivity_ViewBinding implements Unbinder {
    private VehicleLimitSpeedActivity target;

    /**
     * Only the clickable bar is kept, since it is the one view whose listener unbind must detach.
     */
    private View viewSbLimitSpeed;

    @UiThread
    public VehicleLimitSpeedActivity_ViewBinding(VehicleLimitSpeedActivity target, View source) {
        this.target = target;

        View view;
        target.mSbSwitch = Utils.findRequiredViewAsType(source, R.id.sb_switch, "field 'mSbSwitch'", SettingBar.class);
        target.mSwitchButton = Utils.findRequiredViewAsType(source, R.id.mSwitchButton, "field 'mSwitchButton'", SwitchButton.class);
        view = Utils.findRequiredView(source, R.id.sb_limit_speed, "field 'mSbLimitSpeed' and method 'onViewClicked'");
        target.mSbLimitSpeed = Utils.castView(view, R.id.sb_limit_speed, "field 'mSbLimitSpeed'", SettingBar.class);
        viewSbLimitSpeed = view;
        // Debounced, so repeat taps that arrive before clicks are re-enabled do not open extra
        // pickers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mLlController = Utils.findRequiredViewAsType(source, R.id.ll_controller, "field 'mLlController'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        VehicleLimitSpeedActivity target = this.target;
        // A repeated unbind throws here, because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSbSwitch = null;
        target.mSwitchButton = null;
        target.mSbLimitSpeed = null;
        target.mLlController = null;

        viewSbLimitSpeed.setOnClickListener(null);
        viewSbLimitSpeed = null;
    }
}
