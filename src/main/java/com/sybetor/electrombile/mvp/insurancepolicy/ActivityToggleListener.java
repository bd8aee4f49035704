/*
 * Adapts a dialog's yes/no callback to the insurance policy screen: each onChanged result is
 * passed unchanged to InsurancePolicyActivity.onClaimPromptResult on the activity given to of().
 */
package com.sybetor.electrombile.mvp.insurancepolicy;

import com.sybetor.electrombile.widget.AppDialogs;

/**
 *  回调监听
 */


final class ActivityToggleListener implements AppDialogs.BooleanCallback {
    private final InsurancePolicyActivity activity;

    private ActivityToggleListener(InsurancePolicyActivity activity) {
        this.activity = activity;
    }

    public static AppDialogs.BooleanCallback of(InsurancePolicyActivity activity) {
        return new ActivityToggleListener(activity);
    }

    @Override
    public void onChanged(boolean confirm) {
        activity.onClaimPromptResult(confirm);
    }
}
