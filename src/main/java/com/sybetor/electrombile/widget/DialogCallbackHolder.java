/*
 * Wraps an AppDialogs.ActionListener as a MaterialDialog button callback, built only through
 * create. On click it hands listener, dialog and action to AppDialogs.invokeCallbackNoDismiss.
 */
package com.sybetor.electrombile.widget;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * 持有Dialog回调的持有者
 */
final class DialogCallbackHolder implements MaterialDialog.SingleButtonCallback {

    /**
     * Strong reference, kept for as long as the dialog holds this callback.
     */
    private final AppDialogs.ActionListener callback;

    private DialogCallbackHolder(AppDialogs.ActionListener callback) {
        this.callback = callback;
    }

    public static MaterialDialog.SingleButtonCallback create(AppDialogs.ActionListener callback) {
        return new DialogCallbackHolder(callback);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        // Routes to invokeCallbackNoDismiss, not the invokeAndDismiss used by
        // DialogActionCallback.
        AppDialogs.invokeCallbackNoDismiss(callback, dialog, action);
    }
}
