/*
 * Copies the create-time format and the default vehicle name from resources into the adapter; the
 * View constructor only forwards the view's Context.
 */
package com.sybetor.electrombile.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import com.sybetor.electrombile.R;

public class TheftReportHistoryAdapter_ViewBinding implements Unbinder {

    @Deprecated
    public TheftReportHistoryAdapter_ViewBinding(TheftReportHistoryAdapter target, View source) {
        this(target, source.getContext());
    }

    public TheftReportHistoryAdapter_ViewBinding(TheftReportHistoryAdapter target, Context context) {
        Resources res = context.getResources();
        target.format_create_time = res.getString(R.string.theft_report_history_layout_recyclerview_item_create_time_format);
        target.default_vehicle_name = res.getString(R.string.theft_report_history_layout_recyclerview_item_vehicle_name_default);
    }

    /**
     * Nothing to release, since only strings are assigned.
     */
    @Override
    public void unbind() {
    }
}
