package com.sybetor.electrombile.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.sybetor.electrombile.mvp.contract.VehicleContrailContract;
import com.sybetor.library.base.AbstractFragment;

/**
 * 历史轨迹
 *
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class VehicleContrailBaseFragment extends AbstractFragment {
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

    /** Hands the saved state to the page's map, then lets the page set the map up. */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onMapCreate(savedInstanceState);
        initMap();
    }

    protected void onMapCreate(Bundle savedInstanceState) {
    }

    public void initMap() {
    }
}
