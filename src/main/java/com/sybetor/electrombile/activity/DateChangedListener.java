/*
 * Copies each date chosen on the picker into the activity's fields. It then rebuilds the result
 * from that date and the stored hour and minute.
 */
package com.sybetor.electrombile.activity;

import android.widget.DatePicker;

/**
 * Keeps the picker screen's result in step with the chosen date.
 */
class DateChangedListener implements DatePicker.OnDateChangedListener {

    private final DatePickerActivity activity;

    DateChangedListener(DatePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        activity.year = year;
        // DatePicker passes monthOfYear zero-based, so 0 is January, and it is stored as it comes.
        activity.month = monthOfYear;
        activity.day = dayOfMonth;
        activity.formatDateTime(activity.year, activity.month, activity.day, activity.hour, activity.minute);
    }
}
