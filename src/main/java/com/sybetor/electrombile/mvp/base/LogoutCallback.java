/*
 * Single shared action for the forced-offline dialog: when the dialog's action fires, it logs the
 * app out through AppKitImpl. The instance is created eagerly and the private constructor keeps it
 * the only one.
 */
package com.sybetor.electrombile.mvp.base;

import com.sybetor.electrombile.app.AppKitImpl;
import com.sybetor.electrombile.widget.AppDialogs;

/**
 * 被迫下线回调
 */

final class LogoutCallback implements AppDialogs.ActionListener {

    private static final LogoutCallback INSTANCE = new LogoutCallback();

    private LogoutCallback() {}

    public static AppDialogs.ActionListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onAction() {
        AppKitImpl.getInstance().logout();
    }
}
