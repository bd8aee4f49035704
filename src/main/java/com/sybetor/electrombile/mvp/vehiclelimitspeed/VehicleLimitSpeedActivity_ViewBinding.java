/*
 * Binds the limit-speed activity's four views by id after the base binding has run, and gives the
 * limit row a debounced click listener that calls onMSbLimitSpeedClicked. unbind reverses this: it
 * clears the fields and the listener, and throws if it runs a second time.
 */
package com.sybetor.electrombile.mvp.vehiclelimitspeed;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.base.BaseActivity_ViewBinding;
import com.sybetor.widget.settingbar.SettingBar;
import com.sybetor.widget.switchbutton.SwitchButton;

/**
 * 描述: 布局文件绑定类
 */

public class VehicleLimitSpeedActivity_ViewBinding extends BaseActivity_ViewBinding {
    private VehicleLimitSpeedActivity target;

    private View viewSbLimitSpeed;

    @UiThread
    public VehicleLimitSpeedActivity_ViewBinding(final VehicleLimitSpeedActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mSbCurrentLimit = Utils.findRequiredViewAsType(source, R.id.sb_current_limit, "field 'mSbCurrentLimit'", SettingBar.class);
        target.mSbSwitch = Utils.findRequiredViewAsType(source, R.id.sb_switch, "field 'mSbSwitch'", SettingBar.class);
        target.mSwitchButton = Utils.findRequiredViewAsType(source, R.id.mSwitchButton, "field 'mSwitchButton'", SwitchButton.class);
        // The limit row is looked up once as a plain View, so the same object is cast into the
        // field and kept for removing the listener in unbind.
        view = Utils.findRequiredView(source, R.id.sb_limit_speed, "field 'mSbLimitSpeed' and method 'onMSbLimitSpeedClicked'");
        target.mSbLimitSpeed = Utils.castView(view, R.id.sb_limit_speed, "field 'mSbLimitSpeed'", SettingBar.class);
        viewSbLimitSpeed = view;
        // ButterKnife's debouncing listener ignores further clicks until the pending one has been
        // handled, so a double tap opens one picker.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onMSbLimitSpeedClicked();
            }
        });
    }

    @Override
    public void unbind() {
        VehicleLimitSpeedActivity target = this.target;
        // target is nulled on the first unbind, so a second call lands here and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSbCurrentLimit = null;
        target.mSbSwitch = null;
        target.mSwitchButton = null;
        target.mSbLimitSpeed = null;

        viewSbLimitSpeed.setOnClickListener(null);
        viewSbLimitSpeed = null;

        // The base binding is cleared last, after this class has released its own views.
        super.unbind();
    }
}
