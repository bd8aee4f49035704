/*
 * Limits a number typed into a TextView to a count of integer digits before the first '.' and of
 * decimal digits after it. When the text already in the view breaks a limit, the just-typed range
 * is deleted and the listener, if any, is told. The limits come from getRxTextFilterBehavior(),
 * which must also be an RxDecimalFilterBehavior.
 */
package com.sybetor.library.rxbinding2;

import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.TextView;

import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;

/**
 * 限制整数部分与小数部分的位数
 */

public abstract class BaseRxDecimalFilter extends AbstractRxFilter implements
        RxDecimalFilterBehavior {


    @Override
    protected boolean onTextFilterEvent(@NonNull TextViewTextChangeEvent event,
                                        @NonNull CharSequence sequence, int start, int end) {
        final RxTextFilterBehavior behavior = getRxTextFilterBehavior();
        if (behavior instanceof RxDecimalFilterBehavior) {
            final RxDecimalFilterBehavior filterBehavior = (RxDecimalFilterBehavior) behavior;
            final TextView view = event.view();
            final Editable editable = view.getEditableText();
            final String s = editable.toString();
            // An empty text cannot break a limit, so nothing is deleted.
            if (TextUtils.isEmpty(s)) {
                return false;
            }
            final int length = s.length();
            // A one-character text is removed only when it is "0"; any other single character
            // stays.
            if (length == 1) {
                if (!"0".equals(s)) {
                    return false;
                }
                editable.delete(start, end);
                if (getRxFilterListener() != null) {
                    getRxFilterListener().onTextFilter(view, sequence);
                }
            } else {
                // Only the first '.' splits the text. For "123.45", index is 3, so there are 3
                // integer digits and 5 - 1 - 3 = 2 decimal digits.
                final int index = s.indexOf(".");
                if (index < 0) {
                    if (length <= filterBehavior.getIntegerLength()) {
                        return false;
                    }
                    editable.delete(start, end);
                    if (getRxFilterListener() != null) {
                        getRxFilterListener().onTextFilter(view, sequence);
                    }

                } else {
                    final int decimalLength = s.length() - 1 - index;
                    // Both parts must fit. With limits of 2 and 2, "123.45" fails on its integer
                    // part, so the typed range is deleted.
                    if (decimalLength <= filterBehavior.getDecimalLength()
                            && index <= filterBehavior.getIntegerLength()) {
                        return false;
                    }
                    editable.delete(start, end);
                    if (getRxFilterListener() != null) {
                        getRxFilterListener().onTextFilter(view, sequence);
                    }
                }
            }
            // Reached only after a deletion, which here never checks autoFilter().
            return true;
        } else {
            throw new IllegalArgumentException("you must provide a RxDecimalFilterBehavior");
        }

    }

}
