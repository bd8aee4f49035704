/*
 * Adapts the unbind dialog's confirm action to the activity: it keeps the entity the dialog was
 * opened for and, on confirm, asks the activity to unbind that vehicle.
 */
package com.sybetor.electrombile.mvp.vehiclelist;

import com.sybetor.electrombile.api.entity.VehicleEntity;
import com.sybetor.electrombile.widget.AppDialogs;

final class VehicleListConfirmListener implements AppDialogs.ActionListener {
    private final VehicleListActivity activity;
    private final VehicleEntity entity;

    private VehicleListConfirmListener(VehicleListActivity activity, VehicleEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    public static AppDialogs.ActionListener create(VehicleListActivity activity, VehicleEntity entity) {
        return new VehicleListConfirmListener(activity, entity);
    }

    @Override
    public void onAction() {
        activity.requestUnbind(entity);
    }
}
