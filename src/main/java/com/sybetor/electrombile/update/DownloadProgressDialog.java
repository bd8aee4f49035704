/*
 * Shows and drives the download progress dialog as the DownloadListener for ApkDownloadTask.
 * onShow builds the dialog on the main thread and keeps the DownloadController. onProgress clamps
 * the value and posts it to the dialog. onFinish and onError dismiss it. Dismissal clears
 * activity, which stops any further progress posts.
 */
package com.sybetor.electrombile.update;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sybetor.common.update.DownloadController;
import com.sybetor.common.update.DownloadListener;
import com.sybetor.common.update.UpdateStatus;

/**
 * 下载效果
 */
final class DownloadProgressDialog implements DownloadListener {

    /**
     * Set to null by the dismiss listener. After that, onProgress skips posting.
     */
    private Activity activity;

    private MaterialDialog dialog;

    /**
     * Bound to the main looper because progress arrives on OkHttp's thread, while dialog views
     * must be touched on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Must equal the maximum passed to progress(...) in onShow, since it is also the upper clamp
     * bound.
     */
    private int maxProgress = 100;

    private int progress;

    private DownloadController callback;

    public DownloadProgressDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Intentionally empty; the dialog itself comes from onShow.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int currentProgress) {
        // Clamps to the range 0 to 100, so 130 shows 100 and -5 shows 0.
        if (currentProgress < 0) {
            currentProgress = 0;
        } else if (currentProgress > maxProgress) {
            currentProgress = maxProgress;
        }
        // The runnable reads this field when it runs rather than capturing the value, so it shows
        // the latest progress. Several queued posts may display the same number.
        this.progress = currentProgress;
        // The dialog is built in a posted runnable, so progress that arrives before it exists is
        // dropped.
        if (activity != null && dialog != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    dialog.setProgress(progress);
                }
            });
        }
    }

    @Override
    public void onShow(final DownloadController callback, final boolean forceUpdate) {
        // Kept so the background button can hand the download off through runInBackground.
        this.callback = callback;
        handler.post(new Runnable() {
            @Override
            public void run() {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                        .title(AppResources.StringIds.app_update_status)
                        .cancelable(false)
                        .canceledOnTouchOutside(false)
                        .titleGravity(GravityEnum.CENTER)
                        .progress(false, maxProgress, true)
                        .dismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface arg0) {
                                activity = null;
                            }
                        });
                Drawable icon = AppUpdateChecker.loadAppIcon(activity);
                if (icon != null) {
                    builder.limitIconToDefaultSize().icon(icon);
                }
                // A forced update gets no button, and with cancel disabled the dialog only closes
                // on finish or error.
                if (!forceUpdate) {
                    builder.positiveText(AppResources.StringIds.app_update_dialog_background_negative)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                                    // Dismissing here also clears activity through the dismiss
                                    // listener, which ends progress updates.
                                    DownloadProgressDialog.this.callback.runInBackground();
                                    dialog.dismiss();
                                }
                            });
                }
                dialog = builder.build();
                dialog.show();
            }
        });
    }

    @Override
    public void onFinish() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onError(UpdateStatus error) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
