package com.sybetor.electrombile.widget;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.lang.ref.WeakReference;

/**
 * 持有Dialog回调的弱引用持有者
 */
final class WeakNegativeDialogCallback implements MaterialDialog.SingleButtonCallback {

    /**
     * Held weakly, so the dialog's callback does not keep the referent alive.
     * invokeWeakInsuranceClaimCancel gets the reference and must handle a cleared one.
     */
    private final WeakReference reference;

    private WeakNegativeDialogCallback(WeakReference reference) {
        this.reference = reference;
    }

    public static MaterialDialog.SingleButtonCallback create(WeakReference reference) {
        return new WeakNegativeDialogCallback(reference);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        AppDialogs.invokeWeakInsuranceClaimCancel(reference, dialog, action);
    }
}
