// Stand-in for Android-PickerView's OnTimeSelectListener (com.bigkoo.pickerview, 4.x API).
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /**
     * @param date the chosen time
     * @param v    the view that confirmed it
     */
    void onTimeSelect(Date date, View v);
}
