/*
 * Shows loading and progress feedback as MaterialDialogs, and short messages as Snackbars, for any
 * screen that supplies an anchor view. The indeterminate loading dialog is built on the first
 * showProgress and reused afterwards. The determinate progress dialog is built on the first
 * updateProgress and discarded once progress reaches the total. unbindUiController dismisses both
 * dialogs and drops the context.
 */
package com.sybetor.electrombile.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.View;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sybetor.electrombile.R;
import com.sybetor.library.base.IUiController;
import com.sybetor.widget.util.SnackbarUtils;

/**
 * <p><b>Package:</b> com.sybetor.electrombile.widget </p>
 * <p><b>Description:</b> 对话框实现,可灵活定制 </p>
 */

public abstract class DialogUiController implements IUiController {
    private Context context;
    private MaterialDialog loadingDialog;
    private MaterialDialog progressDialog;

    /**
     * 提供一个视图用来显示Snackbar
     */
    protected abstract View getAnchorView();

    public DialogUiController(@NonNull Context context) {
        this.context = context;
    }

    @Override
    public void showProgress() {
        // Built only once; hideProgress keeps the instance so that later calls reuse it.
        if (loadingDialog == null) {
            loadingDialog = new MaterialDialog.Builder(context).content(R.string.common_library_loading)
                    .progress(true, 0)
                    .progressIndeterminateStyle(false)
                    .cancelable(true)
                    .canceledOnTouchOutside(false)
                    .autoDismiss(false)
                    .build();
        }
        loadingDialog.show();
    }

    @Override
    public void hideProgress() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showMessage(@NonNull CharSequence message) {
        View anchorView = getAnchorView();
        // With no anchor view the message is silently dropped.
        if (anchorView != null) {
            SnackbarUtils.makeColored(anchorView, message, Color.WHITE, 0xFF303030).show();
        }
    }

    @Override
    public void showResMessage(@StringRes int stringResId) {
        showMessage(context.getString(stringResId));
    }

    @Override
    public void updateProgress(int current, int total) {
        // total is fixed when the dialog is created. A later call with a different total keeps the
        // old maximum until the dialog is discarded.
        if (progressDialog == null) {
            progressDialog = new MaterialDialog.Builder(context)
                    .title(R.string.common_library_loading)
                    .titleGravity(GravityEnum.CENTER)
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .autoDismiss(false)
                    .progress(false, total, true)
                    .build();
            progressDialog.show();
        }
        // Example: (3, 10) sets progress to 3; (10, 10) dismisses the dialog and nulls it, so the
        // next call builds a fresh one. A first call with current >= total shows the dialog and
        // closes it at once.
        if (current < total) {
            progressDialog.setProgress(current);
        } else {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void unbindUiController() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }

        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        // showProgress, showResMessage and a first updateProgress all read context after this.
        context = null;
    }
}
