package com.sybetor.library.base;

import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

/**
 * Shows progress and messages on behalf of a page. A page gets one from its
 * getDefaultUiController() and unbinds it when it is destroyed.
 */
public interface IUiController {

    void showProgress();

    void hideProgress();

    void showMessage(@NonNull CharSequence message);

    void showResMessage(@StringRes int stringResId);

    /**
     * Determinate progress, current out of total.
     */
    void updateProgress(int current, int total);

    /**
     * Dismisses whatever is showing and drops the context; the controller is not used afterwards.
     */
    void unbindUiController();
}
