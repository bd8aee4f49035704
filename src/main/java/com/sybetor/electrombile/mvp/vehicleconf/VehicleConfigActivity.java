/*
 * Shows a single auto-lock switch and relays its state in both directions. Flipping the switch
 * calls the presenter's setAutoLock with the new state. The presenter drives the switch back
 * through setAutoLockOn and toggleAutoLock, and reports failures through showErrorTip.
 * createPresenter gives the base class a dependency component built around a module that holds
 * this activity as its view, and start opens the screen from the settings activity through the
 * router.
 */
package com.sybetor.electrombile.mvp.vehicleconf;

import android.view.View;

import butterknife.BindView;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.di.component.ActivityComponent;
import com.sybetor.electrombile.mvp.base.BaseActivity;
import com.sybetor.electrombile.mvp.base.BasePresenterContract;
import com.sybetor.electrombile.mvp.settings.SettingsActivity;
import com.sybetor.electrombile.widget.ChoiceDialogs;
import com.sybetor.library.router.Router;
import com.sybetor.widget.switchbutton.SwitchButton;

public class VehicleConfigActivity extends BaseActivity
        implements VehicleConfigContract.VehicleConfigView {

    @BindView(R.id.sb_vehicle_auto_lock)
    SwitchButton mSbVehicleAutoLock;

    @Override
    protected BasePresenterContract.BaseComponent createPresenter(ActivityComponent activity) {
        // Returns the narrower component type that buildPresenter produces; buildPresenter is
        // protected, so it can be overridden.
        return buildPresenter(activity);
    }

    protected VehicleConfigContract.Component buildPresenter(ActivityComponent activity) {
        return VehicleConfigComponent.builder()
                .activityComponent(activity)
                .module(new VehicleConfigContract.VehicleConfigModule(this))
                .build();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_vehicle_config;
    }

    @Override
    public void initWidget() {
        // Each switch change reaches the presenter through onAutoLockChanged, which casts the base
        // presenter field to the vehicle-config presenter type.
        mSbVehicleAutoLock.setOnSwitchChangeListener((buttonView, isChecked) -> onAutoLockChanged(buttonView, isChecked));
    }

    private void onAutoLockChanged(View buttonView, boolean isChecked) {
        ((VehicleConfigContract.VehicleConfigPresenter) presenter).setAutoLock(isChecked);
    }

    @Override
    public void setAutoLockOn(boolean isOn) {
        mSbVehicleAutoLock.setSwitchState(isOn);
    }

    @Override
    public void toggleAutoLock() {
        // Flips whatever the switch currently shows, so on becomes off and off becomes on, without
        // asking the presenter for the stored value.
        boolean switchState = mSbVehicleAutoLock.getSwitchState();
        mSbVehicleAutoLock.setSwitchState(!switchState);
    }

    @Override
    public void showErrorTip() {
        ChoiceDialogs.show(this);
    }

    public static void start(SettingsActivity activity) {
        Router.newInstance()
                .from(activity)
                .to(VehicleConfigActivity.class)
                .launch();
    }
}
