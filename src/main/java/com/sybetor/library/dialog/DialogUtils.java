package com.sybetor.library.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.support.annotation.NonNull;

public final class DialogUtils {

    private DialogUtils() {
    }

    /**
     * A message with an OK button that closes it. The context must be able to host a dialog, such
     * as an Activity.
     */
    public static void showMessage(@NonNull Context context, CharSequence message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
