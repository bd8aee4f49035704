/*
 * Stores each time chosen on the picker in the activity's hour and minute. It then rebuilds the
 * result with the stored date.
 */
package com.sybetor.electrombile.activity;

import android.widget.TimePicker;

/**
 * Keeps the picker screen's result in step with the chosen time.
 */
class TimeChangedListener implements TimePicker.OnTimeChangedListener {

    private final DatePickerActivity activity;

    TimeChangedListener(DatePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        // hourOfDay runs from 0 to 23, whatever the picker's display mode.
        activity.hour = hourOfDay;
        activity.minute = minute;
        activity.formatDateTime(activity.year, activity.month, activity.day, activity.hour, activity.minute);
    }
}
