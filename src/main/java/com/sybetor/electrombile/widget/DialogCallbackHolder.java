package com.sybetor.electrombile.widget;

import com.afollestad.materialdialogs.b_2;
import com.afollestad.materialdialogs.f;

/**
 * 持有Dialog回调的持有者
 */
final class DialogCallbackHolder implements f.j {

    private final AppDialogs.ActionListener callback;

    private DialogCallbackHolder(AppDialogs.ActionListener callback) {
        this.callback = callback;
    }

    public static f.j create(AppDialogs.ActionListener callback) {
        return new DialogCallbackHolder(callback);
    }

    @Override
    public void a(f dialog, b_2 action) {
        AppDialogs.invokeCallbackNoDismiss(callback, dialog, action);
    }
}
