/*
 * Hosts the vehicle check screen. start launches it with a VehicleDeviceDTO in the intent.
 * getRootFragment reads that device back and chooses the ST check fragment when
 * CodeUtils.isCodeFour accepts its equModel, or the unsupported fragment otherwise. The device is
 * kept across state saves under the same key, and finishCheck restyles the title bar once the
 * check ends.
 */
package com.sybetor.electrombile.mvp.vehiclecheck;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.gyf.barlibrary.ImmersionBar;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.bean.VehicleDeviceDTO;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.base.BaseFragmentActivity;
import com.sybetor.electrombile.util.CodeUtils;
import com.sybetor.library.router.Router;

/**
 * 车辆检查ActivityView
 */
public class VehicleCheckActivity extends BaseFragmentActivity implements VehicleCheckContract.HostActivity {
    private VehicleDeviceDTO vehicleDevice;

    /**
     * This key must match the one read in getRootFragment and in the saved-state methods.
     */
    public static void start(@NonNull Activity activity, @NonNull VehicleDeviceDTO vehicleDevice) {
        Router.newInstance()
                .from(activity)
                .putParcelable("EXTRA_KEY_VEHICLE_DEVICE_DTO", vehicleDevice)
                .to(VehicleCheckActivity.class)
                .launch();
    }


    @Override
    protected BaseContract.PresenterViewBinder getContract() {
        // Returns no binder here; the ST check fragment builds its own component.
        return null;
    }

    @NonNull
    @Override
    protected ImmersionBar createImmersionBar() {
        return super.createImmersionBar()
                .statusBarColor(R.color.color_02c1e1)
                .statusBarDarkFont(false, 0.2f);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_vehicle_check;
    }

    @Nullable
    @Override
    protected Fragment getRootFragment() {
        // Reads the device from the launch intent each time the root fragment is requested.
        vehicleDevice = getIntent().getParcelableExtra("EXTRA_KEY_VEHICLE_DEVICE_DTO");
        final Fragment fragment;
        // Only models accepted by CodeUtils.isCodeFour get the ST check, and the device is passed
        // along. Every other model gets the unsupported screen, with no device.
        if (CodeUtils.isCodeFour(vehicleDevice.equModel)) {
            fragment = VehicleCheckForSTFragment.newInstance(vehicleDevice);
        } else {
            fragment = VehicleCheckUnsupportFragment.newInstance();
        }
        return fragment;
    }

    @Override
    public int getContainerId() {
        return R.id.fl_container;
    }


    @Override
    public void finishCheck() {
        // The title bar may be absent. When present, it switches to the back icon, the dark title
        // and a white background.
        if (null != mTitleBar) {
            mTitleBar.setLeftIcon(R.drawable.ic_back)
                    .setTitleTextColor(R.color.color_282828)
                    .setBackgroundColorRes(android.R.color.white);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the device saved in onSaveInstanceState, under the same key the intent extra
        // uses.
        vehicleDevice = savedInstanceState.getParcelable("EXTRA_KEY_VEHICLE_DEVICE_DTO");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("EXTRA_KEY_VEHICLE_DEVICE_DTO", vehicleDevice);
    }
}
