package com.sybetor.electrombile.widget;

import com.afollestad.materialdialogs.b_2;
import com.afollestad.materialdialogs.f;

/**
 * 持有下载确认回调的持有者
 */
final class DialogActionCallback implements f.j {

    private final AppDialogs.DownloadConfirmListener callback;

    private DialogActionCallback(AppDialogs.DownloadConfirmListener callback) {
        this.callback = callback;
    }

    public static f.j create(AppDialogs.DownloadConfirmListener callback) {
        return new DialogActionCallback(callback);
    }

    @Override
    public void a(f dialog, b_2 action) {
        // The DownloadConfirmListener is held strongly. Each action, together with its dialog, is
        // handed to AppDialogs.invokeDownloadConfirmCallback.
        AppDialogs.invokeDownloadConfirmCallback(callback, dialog, action);
    }
}
