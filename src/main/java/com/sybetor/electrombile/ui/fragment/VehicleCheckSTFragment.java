/*
 * Check page for ST subjects that supplies only its layout. startCheck, applyCheckResult and
 * initViews all do nothing, so a caller can drive it like the JK page without any effect.
 */
package com.sybetor.electrombile.ui.fragment;

import android.support.annotation.Nullable;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.bean.VehicleCheckRecord;
import com.sybetor.library.base.AbstractFragment;

/**
 * 检测项目（ST）
 *
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class VehicleCheckSTFragment extends AbstractFragment {

    public void startCheck() {

    }

    public void applyCheckResult(@Nullable VehicleCheckRecord record) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vehicle_check_st;
    }

    @Override
    public void initViews() {

    }
}
