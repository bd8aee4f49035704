package com.sybetor.electrombile.mvp.vehiclebind;

import android.app.Activity;

import com.sybetor.electrombile.mvp.base.BaseMvpFragment;

/**
 * Base of the bind flow's pages: their actions go to the host activity.
 */
abstract class VehicleBindBaseFragment extends BaseMvpFragment {

    /**
     * The host activity; it hides the base presenter, which these pages do not have.
     */
    protected VehicleBindContract.VehicleBindView presenter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that is not a VehicleBindView throws ClassCastException here.
        presenter = (VehicleBindContract.VehicleBindView) activity;
    }
}
