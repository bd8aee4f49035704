package com.sybetor.electrombile.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Returns the picked date (extra "date", in the requested format) and closes the picker.
 */
class ConfirmClickListener implements View.OnClickListener {

    private final DatePickerActivity activity;

    ConfirmClickListener(DatePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent data = new Intent();
        data.putExtra("date", activity.result);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
