package com.sybetor.library.base;

import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

/**
 * What a presenter may ask of any view. AbstractAppCompatActivity and AbstractFragment implement
 * it through their IUiController.
 */
public interface IView {

    void showProgress();

    void hideProgress();

    void showMessage(@NonNull CharSequence message);

    void showResMessage(@StringRes int stringResId);
}
