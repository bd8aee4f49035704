/*
 * Uses the same button-to-method mapping as IndicatorClickCallback, but for
 * OnPrompterClickCallback. The callback is held through a WeakReference, so this dialog listener
 * does not keep it reachable on its own.
 */
package com.sybetor.library.update;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

public class PromptClickCallback implements DialogInterface.OnClickListener {

    private final WeakReference<OnPrompterClickCallback> mCallback;
    private final boolean mIsAutoDismiss;

    public PromptClickCallback(OnPrompterClickCallback callback, boolean isAutoDismiss) {
        mCallback = new WeakReference<>(callback);
        mIsAutoDismiss = isAutoDismiss;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        OnPrompterClickCallback callback = mCallback.get();
        // If the callback has already been collected, the click is dropped, yet the dialog is
        // still dismissed when mIsAutoDismiss is set.
        if (callback != null) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    callback.onPrompterPositiveClick();
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    callback.onPrompterNegativeClick();
                    break;
                case DialogInterface.BUTTON_NEUTRAL:
                    callback.onPrompterNeutralClick();
                    break;
            }
        }
        if (mIsAutoDismiss) {
            dialog.dismiss();
        }
    }

}
