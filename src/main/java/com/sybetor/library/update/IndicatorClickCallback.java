/*
 * Adapts a dialog click listener to OnIndicatorClickCallback. The button id selects which of the
 * three methods runs, and afterwards the dialog is dismissed only when the listener was
 * constructed with isAutoDismiss true. Unlike PromptClickCallback, the callback is held by a
 * strong reference.
 */
package com.sybetor.library.update;

import android.content.DialogInterface;

class IndicatorClickCallback implements DialogInterface.OnClickListener  {

    private final OnIndicatorClickCallback mCallback;
    private final boolean mIsAutoDismiss;

    public IndicatorClickCallback(OnIndicatorClickCallback callback,boolean isAutoDismiss) {
        mCallback = callback;
        mIsAutoDismiss=isAutoDismiss;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Ids other than the three standard buttons, such as a list item index, call no method but
        // still reach the dismiss step.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                mCallback.onIndicatorPositiveClick();
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                mCallback.onIndicatorNegativeClick();
                break;
            case DialogInterface.BUTTON_NEUTRAL:
                mCallback.onIndicatorNeutralClick();
                break;
        }
        if (mIsAutoDismiss) {
            dialog.dismiss();
        }
    }
}
