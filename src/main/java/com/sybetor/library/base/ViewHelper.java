/*
 * Shows an indeterminate ProgressDialog for showProgress and a horizontal one for updateProgress.
 * Messages go to a Snackbar or a Toast. Dialogs are built on the context given at construction.
 * After unbindUiController that context is null, and calls return without showing anything, except
 * showMessage when getContentView still returns a view.
 */
package com.sybetor.library.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.Toast;

/**
 * IUiController for a page: messages go to a Snackbar on getContentView(), or to a Toast when
 * there is no such view; progress is a ProgressDialog.
 */
public abstract class ViewHelper implements IUiController {

    private Context context;
    /**
     * Built on first showProgress and reused by later calls until unbind.
     */
    private ProgressDialog loadingDialog;
    private ProgressDialog progressDialog;

    public ViewHelper(@NonNull Context context) {
        this.context = context;
    }

    /**
     * The view the Snackbar is shown on; null falls back to a Toast.
     */
    @Nullable
    protected abstract View getContentView();

    @Nullable
    protected Context getContext() {
        return context;
    }

    @Override
    public void showProgress() {
        if (context == null) return;
        // Not cancelable, so neither back nor a touch outside hides it; only hideProgress or
        // unbind does.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(context);
            loadingDialog.setIndeterminate(true);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    @Override
    public void hideProgress() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showMessage(@NonNull CharSequence message) {
        View contentView = getContentView();
        if (contentView != null) {
            Snackbar.make(contentView, message, Snackbar.LENGTH_SHORT).show();
        } else if (context != null) {
            // The application context keeps the Toast from holding on to the page.
            Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showResMessage(@StringRes int stringResId) {
        if (context != null) {
            showMessage(context.getText(stringResId));
        }
    }

    @Override
    public void updateProgress(int current, int total) {
        if (context == null) return;
        // Reaching total closes the dialog; the next update opens a new one.
        if (current >= total) {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMax(total);
            progressDialog.show();
        }
        // Setting max again lets a total that changes between calls reach the open dialog.
        progressDialog.setMax(total);
        progressDialog.setProgress(current);
    }

    @Override
    public void unbindUiController() {
        // Both dialogs are closed before the references and the context are dropped.
        hideProgress();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        loadingDialog = null;
        progressDialog = null;
        context = null;
    }
}
