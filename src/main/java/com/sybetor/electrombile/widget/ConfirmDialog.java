package com.sybetor.electrombile.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * The v2 screens' confirmations, shown as the app's dialogs.
 */
public final class ConfirmDialog {

    /** The answer to a confirmation. */
    public interface ConfirmListener {
        /** The user agreed to call the service number. */
        void callServiceNumber();
    }

    private ConfirmDialog() {
    }

    /** Asks whether to call phone; agreeing tells the listener. */
    public static void show(@NonNull Context context, @Nullable String phone, @NonNull ConfirmListener listener) {
        AppDialogs.showAskCallDialog(context, phone, listener::callServiceNumber);
    }
}
