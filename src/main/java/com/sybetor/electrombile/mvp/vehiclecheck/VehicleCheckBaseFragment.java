/*
 * Base for the vehicle-check fragments. It keeps the attaching activity as the check host and
 * returns that host as the view contract, and it supplies no binder contract of its own.
 */
package com.sybetor.electrombile.mvp.vehiclecheck;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.base.BaseFragment;

/**
 * 体检 Fragment 基类
 */

abstract class VehicleCheckBaseFragment<C extends BaseContract.PresenterViewBinder, P extends VehicleCheckContract.PresenterContract>
        extends BaseFragment<C, P> implements VehicleCheckContract.ViewContract {
    protected VehicleCheckContract.HostActivity host;

    @Override
    public BaseContract.ActivityView getViewContract() {
        return host;
    }

    @Nullable
    @Override
    protected C getContract() {
        return null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires every attaching activity to implement HostActivity, otherwise it
        // throws ClassCastException. Until this runs, host is null and so is getViewContract().
        host = (VehicleCheckContract.HostActivity) activity;
    }
}
