/*
 * Handles the picker's cancel button, which returns no data to the caller.
 */
package com.sybetor.electrombile.activity;

import android.app.Activity;
import android.view.View;

/**
 * Closes the picker without a date.
 */
class CancelClickListener implements View.OnClickListener {

    private final DatePickerActivity activity;

    CancelClickListener(DatePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The result is set before finish so the caller receives RESULT_CANCELED.
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
