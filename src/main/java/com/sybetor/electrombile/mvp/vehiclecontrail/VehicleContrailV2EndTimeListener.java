/*
 * Forwards an end time picked in a TimePickerView to VehicleContrailV2Activity.onEndTimeSelected,
 * passing the date and view unchanged.
 */
package com.sybetor.electrombile.mvp.vehiclecontrail;

import android.view.View;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Date;

final class VehicleContrailV2EndTimeListener implements TimePickerView.OnTimeSelectListener {

    private final VehicleContrailV2Activity activity;

    private VehicleContrailV2EndTimeListener(VehicleContrailV2Activity activity) {
        this.activity = activity;
    }

    /**
     * Each call creates a separate listener bound to the given activity.
     */
    public static TimePickerView.OnTimeSelectListener create(VehicleContrailV2Activity activity) {
        return new VehicleContrailV2EndTimeListener(activity);
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        activity.onEndTimeSelected(date, v);
    }
}
