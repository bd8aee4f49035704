/*
 * Adapts a weakly held, untyped reference into a MaterialDialog button callback. Built only
 * through create; a click passes reference, dialog and action to
 * AppDialogs.invokeWeakPositiveCallback.
 */
package com.sybetor.electrombile.widget;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.lang.ref.WeakReference;

/**
 * 持有Dialog回调的弱引用持有者
 */
final class WeakClearDialogCallback implements MaterialDialog.SingleButtonCallback {

    /**
     * Raw WeakReference; invokeWeakPositiveCallback receives it undereferenced and must handle a
     * cleared one.
     */
    private final WeakReference reference;

    private WeakClearDialogCallback(WeakReference reference) {
        this.reference = reference;
    }

    public static MaterialDialog.SingleButtonCallback create(WeakReference reference) {
        return new WeakClearDialogCallback(reference);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        // Forwards to invokeWeakPositiveCallback.
        AppDialogs.invokeWeakPositiveCallback(reference, dialog, action);
    }
}
