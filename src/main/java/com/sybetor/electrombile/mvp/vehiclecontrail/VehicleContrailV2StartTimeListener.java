/*
 * Forwards a start time picked in a TimePickerView to
 * VehicleContrailV2Activity.onStartTimeSelected, passing the date and view unchanged.
 */
package com.sybetor.electrombile.mvp.vehiclecontrail;

import android.view.View;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Date;

final class VehicleContrailV2StartTimeListener implements TimePickerView.OnTimeSelectListener {

    private final VehicleContrailV2Activity activity;

    private VehicleContrailV2StartTimeListener(VehicleContrailV2Activity activity) {
        this.activity = activity;
    }

    /**
     * Each call creates a separate listener bound to the given activity.
     */
    public static TimePickerView.OnTimeSelectListener create(VehicleContrailV2Activity activity) {
        return new VehicleContrailV2StartTimeListener(activity);
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        activity.onStartTimeSelected(date, v);
    }
}
