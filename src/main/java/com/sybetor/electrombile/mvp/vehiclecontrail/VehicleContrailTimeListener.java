/*
 * Turns a time picker selection into a call to VehicleContrailActivity.updateTimeText, passing
 * along the WeakReference given at creation together with the chosen date and the clicked view.
 */
package com.sybetor.electrombile.mvp.vehiclecontrail;

import android.view.View;

import com.bigkoo.pickerview.TimePickerView;

import java.lang.ref.WeakReference;
import java.util.Date;

final class VehicleContrailTimeListener implements TimePickerView.OnTimeSelectListener {

    private final VehicleContrailActivity activity;
    private final WeakReference reference;

    private VehicleContrailTimeListener(VehicleContrailActivity activity,WeakReference reference) {
        this.activity = activity;
        this.reference = reference;
    }

    /**
     * The only way to construct the listener; both arguments are stored unchanged.
     */
    public static TimePickerView.OnTimeSelectListener create(VehicleContrailActivity activity,WeakReference reference) {
        return new VehicleContrailTimeListener(activity,reference);
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        activity.updateTimeText(reference,date,v);
    }
}
