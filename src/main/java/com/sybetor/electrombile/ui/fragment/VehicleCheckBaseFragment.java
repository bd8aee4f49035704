/*
 * Abstract base for vehicle-check pages. Each subclass implements startCheck and applyCheckResult,
 * and onAttach stores the host activity as the check view so subclasses can report progress
 * through listener.
 */
package com.sybetor.electrombile.ui.fragment;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.sybetor.electrombile.bean.VehicleCheckRecord;
import com.sybetor.electrombile.mvp.contract.VehicleCheckContract;
import com.sybetor.electrombile.ui.base.BaseFragment;

/**
 * 车辆检查
 *
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class VehicleCheckBaseFragment extends BaseFragment {
    /**
     * 车辆检查视图
     */
    protected VehicleCheckContract.VehicleCheckView listener;


    /**
     * 开始检测车辆
     */
    public abstract void startCheck();

    /**
     * 应用车辆检测结果
     */
    public abstract void applyCheckResult(@Nullable VehicleCheckRecord record);


    /*===================================== Public And Protected Methods =========================================*/


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity does not implement
        // VehicleCheckContract.VehicleCheckView.
        listener = (VehicleCheckContract.VehicleCheckView) activity;
    }
}
