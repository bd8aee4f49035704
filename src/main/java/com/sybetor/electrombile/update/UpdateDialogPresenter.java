/*
 * Implements the update prompt as a non-cancelable MaterialDialog. The text is built from an HTML
 * format template filled with the new version, the formatted file size and the change log. Every
 * button forwards to one UpdateClickListener with a DialogInterface button code. Forced updates
 * show only the positive button. The dialog is built and shown on the main thread, and dismissing
 * it clears activity, so later prompts do nothing.
 */
package com.sybetor.electrombile.update;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.format.Formatter;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sybetor.common.update.UpdateAgent;
import com.sybetor.common.update.UpdateClickListener;
import com.sybetor.common.update.UpdateInfo;
import com.sybetor.common.update.UpdatePrompter;

/**
 * 更新弹框
 */
public class UpdateDialogPresenter implements UpdatePrompter {

    private Activity activity;

    private Handler handler = new Handler(Looper.getMainLooper());

    public UpdateDialogPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void prompt(final UpdateAgent agent, UpdateInfo info) {
        // Skipped after a previous dismissal has nulled activity, or while it is finishing, so no
        // prompt appears in those cases.
        if (activity != null && !activity.isFinishing()) {
            final DialogInterface.OnClickListener positiveClickListener
                    = new UpdateClickListener(agent, true);
            CharSequence content;
            String size = Formatter.formatShortFileSize(activity, info.fileSize);
            String template = activity.getString(info.forceUpdate ?
                    AppResources.StringIds.app_update_new_app_force_desc_format
                    : AppResources.StringIds.app_update_new_app_desc_format);
            // Template arguments in order are version name, short file size and change log.
            // Html.fromHtml renders any markup in them.
            content = Html.fromHtml(String.format(template, info.versionName, size, info.changeLog));
            MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                    .title(AppResources.StringIds.app_update_new_app)
                    .content(content)
                    .positiveText(AppResources.StringIds.app_update_dialog_common_positive)
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                            positiveClickListener.onClick(materialDialog, -1);
                        }
                    })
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
            // Forced updates omit both the negative and the neutral button, leaving update as the
            // only choice.
            if (!info.forceUpdate) {
                builder.negativeText(AppResources.StringIds.app_update_dialog_common_negative)
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                                positiveClickListener.onClick(materialDialog, -2);
                            }
                        })
                        .neutralText(AppResources.StringIds.app_update_dialog_common_neutral)
                        .onNeutral(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                                positiveClickListener.onClick(materialDialog, -3);
                            }
                        });
            }
            // The anonymous Runnable needs a final reference to capture the builder.
            final MaterialDialog.Builder finalBuilder = builder;
            // The content is prepared on the calling thread, but building and showing the dialog
            // are posted to the main looper.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    finalBuilder.build().show();
                }
            });
        }
    }
}
