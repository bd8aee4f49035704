/*
 * Forwards a date picked in a TimePickerView to VehicleContrailV2Activity.onDateSelected, passing
 * the date and the source view unchanged.
 */
package com.sybetor.electrombile.mvp.vehiclecontrail;

import android.view.View;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Date;

final class VehicleContrailV2DateListener implements TimePickerView.OnTimeSelectListener {

    private final VehicleContrailV2Activity activity;

    private VehicleContrailV2DateListener(VehicleContrailV2Activity activity) {
        this.activity = activity;
    }

    /**
     * Despite its name, this simply returns a new listener for the given activity.
     */
    public static TimePickerView.OnTimeSelectListener builder(VehicleContrailV2Activity activity) {
        return new VehicleContrailV2DateListener(activity);
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        activity.onDateSelected(date, v);
    }
}
