package com.sybetor.electrombile.ui.fragment;

import android.app.Activity;

import com.sybetor.electrombile.mvp.contract.VehicleContrailContract;
import com.sybetor.electrombile.ui.base.BaseFragment;

/**
 * 历史轨迹
 *
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class VehicleContrailBaseFragment extends BaseFragment {
    /**
     * 车辆轨迹视图
     */
    protected VehicleContrailContract.VehicleContrailView listener;


    /*===================================== Public And Protected Methods =========================================*/


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement VehicleContrailView, or this cast throws
        // ClassCastException on attach.
        listener = (VehicleContrailContract.VehicleContrailView) activity;
    }
}
