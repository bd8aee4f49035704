/*
 * Dialog action callback that, when the dialog's action fires, has the product activity request
 * activation for the entity captured when the listener was created.
 */
package com.sybetor.electrombile.mvp.insuranceproduct;

import com.sybetor.electrombile.api.entity.InsuranceActivateEntity;
import com.sybetor.electrombile.widget.AppDialogs;

final class ActivateClickListener implements AppDialogs.ActionListener {
    private final InsuranceActivateEntity entity;
    private final InsuranceProductActivity activity;

    private ActivateClickListener(InsuranceProductActivity activity, InsuranceActivateEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    /**
     * Used in place of the private constructor; each call returns a new listener holding both
     * references.
     */
    public static AppDialogs.ActionListener of(InsuranceProductActivity activity, InsuranceActivateEntity entity) {
        return new ActivateClickListener(activity, entity);
    }

    @Override
    public void onAction() {
        activity.requestActivate(entity);
    }
}
