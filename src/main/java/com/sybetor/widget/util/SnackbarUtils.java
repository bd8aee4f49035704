/*
 * Styles Snackbars by recoloring the root view's background and the message text view found by the
 * design library's id.
 */
package com.sybetor.widget.util;

import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

/**
 * <ul>
 * <li>主要用来处理Snackbar的样式设置</li>
 * </ul>
 */
public final class SnackbarUtils {

    /**
     * Mutates the given Snackbar in place and returns the same instance for chaining. It throws a
     * NullPointerException if the view holds no snackbar_text child.
     */
    public static Snackbar tint(@NonNull Snackbar snackbar, @ColorInt int textColor, @ColorInt int backgroundColor) {
        View view = snackbar.getView();
        view.setBackgroundColor(backgroundColor);
        ((TextView) view.findViewById(android.support.design.R.id.snackbar_text)).setTextColor(textColor);
        return snackbar;
    }

    /**
     * Always uses LENGTH_SHORT; the caller still has to call show() on the result.
     */
    public static Snackbar makeColored(@NonNull View view, @NonNull CharSequence text, @ColorInt int textColor, @ColorInt int backgroundColor) {
        return tint(Snackbar.make(view, text, Snackbar.LENGTH_SHORT), textColor, backgroundColor);
    }

}
