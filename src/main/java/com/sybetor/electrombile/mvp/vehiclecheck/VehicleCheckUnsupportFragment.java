/*
 * Fragment shown when the vehicle does not support checking. It inflates the unsupported layout
 * and asks the host to finish the check.
 */
package com.sybetor.electrombile.mvp.vehiclecheck;

import com.sybetor.electrombile.R;

/**
 * 当前车辆不支持
 */

public class VehicleCheckUnsupportFragment extends VehicleCheckBaseFragment {
    public static VehicleCheckUnsupportFragment newInstance() {
        return new VehicleCheckUnsupportFragment();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_vehicle_check_unsupport;
    }

    @Override
    public void initWidget() {
        // Runs at setup, so the host ends the check flow as soon as this fragment's widgets are
        // initialized.
        host.finishCheck();
    }

}
