// Stand-in for Android-PickerView's PickerOptions (com.bigkoo.pickerview, 4.x API): the builder's settings.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {

    public Context context;
    public OnTimeSelectListener timeSelectListener;

    /**
     * Which of year, month, day, hours, minutes, seconds are shown.
     */
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;

    public String textContentTitle;
    public String textContentConfirm;
    public String textContentCancel;
    /**
     * 0 keeps the default colour.
     */
    public int textColorTitle;
    public int textColorConfirm;
    public int textColorCancel;

    public boolean cancelable = true;
    public ViewGroup decorView;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
