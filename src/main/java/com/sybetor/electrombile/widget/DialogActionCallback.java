/*
 * Wraps an AppDialogs.DownloadConfirmListener as a MaterialDialog button callback. The private
 * constructor forces creation through create, and a click passes the listener, dialog and action
 * to AppDialogs.invokeAndDismiss.
 */
package com.sybetor.electrombile.widget;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * 持有下载确认回调的持有者
 */
final class DialogActionCallback implements MaterialDialog.SingleButtonCallback {

    private final AppDialogs.DownloadConfirmListener callback;

    /**
     * Private, so instances come only from create.
     */
    private DialogActionCallback(AppDialogs.DownloadConfirmListener callback) {
        this.callback = callback;
    }

    /**
     * Returns the interface type, so callers never depend on this class directly.
     */
    public static MaterialDialog.SingleButtonCallback create(AppDialogs.DownloadConfirmListener callback) {
        return new DialogActionCallback(callback);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        // The DownloadConfirmListener is held strongly. Each action, together with its dialog, is
        // handed to AppDialogs.invokeAndDismiss.
        AppDialogs.invokeAndDismiss(callback, dialog, action);
    }
}
