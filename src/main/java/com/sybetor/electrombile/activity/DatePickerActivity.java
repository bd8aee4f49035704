/*
 * Lets the user pick a date, and optionally a time, with the output style chosen by the "format"
 * and "type" intent extras. onCreate seeds the shared year to minute fields with the current time
 * and builds an initial result string from them. It then hands this activity to the change
 * listeners and to the confirm and cancel click listeners. formatDateTime returns nothing and
 * writes its string into the result field instead.
 */
package com.sybetor.electrombile.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.sybetor.electrombile.R;

import java.text.DecimalFormat;
import java.util.Calendar;

public class DatePickerActivity extends Activity {

    private String format;
    private String type;
    /**
     * Pads to at least two digits, so 7 becomes "07" and 12 stays "12".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("00");
    int year, month, day, hour, minute;
    String result;

    /**
     * Month arrives zero-based, as Calendar and DatePicker give it, hence the +1: month 0, day 5,
     * hour 9, minute 3 under "yyyy-mm-dd hh:mm" give "-01-05 09:03" after the year. "yyyy-mm-dd"
     * drops the time, and any other format, null included, uses slashes and keeps the time.
     */
    final void formatDateTime(int year, int month, int day, int hour, int minute) {

        // Calling equals on the literal lets a null format fall through to the slash style without
        // throwing.
        if ("yyyy-mm-dd hh:mm".equals(format)) {
            result = new StringBuilder().append(year).append("-")
                    .append(decimalFormat.format(month + 1)).append("-").append(decimalFormat.format(day)).
                            append(" ").append(decimalFormat.format(hour)).append(":").append(decimalFormat.format(minute)).toString();

        } else if ("yyyy-mm-dd".equals(format)) {
            result = new StringBuilder().append(year).append("-")
                    .append(decimalFormat.format(month + 1)).append("-").append(decimalFormat.format(day)).toString();
        } else {

            result = new StringBuilder().append(year).append("/")
                    .append(decimalFormat.format(month + 1)).append("/").append(decimalFormat.format(day)).
                            append(" ").append(decimalFormat.format(hour)).append(":").append(decimalFormat.format(minute)).toString();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title feature must be requested before any content is set, so this comes ahead of
        // super.onCreate and setContentView.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datepicker);
        DatePicker datepicker = (DatePicker) findViewById(R.id.datepicker);
        TimePicker timepicker = (TimePicker) findViewById(R.id.timepicker);
        // The 24-hour view keeps the picker's hour in the 0–23 range that HOUR_OF_DAY and
        // formatDateTime use.
        timepicker.setIs24HourView(true);
        format = getIntent().getStringExtra("format");
        type = getIntent().getStringExtra("type");
        //设置当前时间     
        Calendar c = Calendar.getInstance();

        // A type of "yyyy-mm-dd" hides the time picker, leaving only the date to choose.
        if ("yyyy-mm-dd".equals(type)) {
            timepicker.setVisibility(View.GONE);
        } else if ("yyyy-mm-dd".equals(type)) {
            datepicker.setVisibility(View.GONE);
        }
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        hour = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);

        // The result is built before any listener fires, so confirming without touching the
        // pickers yields the current time.
        formatDateTime(year, month, day, hour, minute);
        // init sets the starting date and attaches the date listener in a single call.
        datepicker.init(year, month, day, new DateChangedListener(this));
        timepicker.setCurrentHour(hour);
        timepicker.setCurrentMinute(minute);
        timepicker.setOnTimeChangedListener(new TimeChangedListener(this));

        Button bt = (Button) findViewById(R.id.bt);
        bt.setOnClickListener(new ConfirmClickListener(this));

        Button not_bt = (Button) findViewById(R.id.not_bt);
        not_bt.setOnClickListener(new CancelClickListener(this));
    }

}
