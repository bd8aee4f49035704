/*
 * Routes clicks on the empty view's retry button to the activity, which starts the refresh spinner
 * and reloads the list.
 */
package com.sybetor.electrombile.mvp.vehiclelist;

import android.view.View;

import com.sybetor.electrombile.adapter.BaseExtendQuickAdapter;

final class VehicleListItemChildClickListener implements BaseExtendQuickAdapter.ChildClickListener {

    private final VehicleListActivity activity;

    private VehicleListItemChildClickListener(VehicleListActivity activity) {
        this.activity = activity;
    }

    public static BaseExtendQuickAdapter.ChildClickListener create(VehicleListActivity activity) {
        return new VehicleListItemChildClickListener(activity);
    }

    @Override
    public void onChildClick(View view) {
        activity.onRetryClick(view);
    }


}
