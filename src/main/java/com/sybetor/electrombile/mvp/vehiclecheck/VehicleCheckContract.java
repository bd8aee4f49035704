/*
 * Declares the view, presenter and host-activity roles for the check screen. The host adds
 * finishCheck, which lets a fragment end the check flow.
 */
package com.sybetor.electrombile.mvp.vehiclecheck;

import com.sybetor.electrombile.mvp.base.BaseContract;

interface VehicleCheckContract {
    interface ViewContract extends BaseContract.ContractView {

    }

    interface PresenterContract extends BaseContract.LifecyclePresenter {

    }

    interface HostActivity extends BaseContract.ActivityView {
        /**
         * Called by a fragment to close the check flow. VehicleCheckUnsupportFragment calls it as
         * soon as it is set up.
         */
        void finishCheck();
    }

}
