/*
 * Deletes the just-typed range once the view's whole text is longer than getMaxLength(), then
 * notifies the listener. The limit comes from getRxTextFilterBehavior(), which must be an
 * RxLengthFilterBehavior.
 */
package com.sybetor.library.rxbinding2;

import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.TextView;

import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;

/**
 * 长度过滤，超出指定长度则删除本次输入的内容
 */

public abstract class BaseRxLengthFilter extends AbstractRxFilter implements
        RxLengthFilterBehavior {

    @Override
    protected boolean onTextFilterEvent(@NonNull TextViewTextChangeEvent event,
                                        @NonNull CharSequence sequence, int start, int end) {
        boolean delete = false;
        final RxTextFilterBehavior behavior = getRxTextFilterBehavior();
        if (behavior instanceof RxLengthFilterBehavior) {
            final RxLengthFilterBehavior lengthBehavior = ((RxLengthFilterBehavior) behavior);
            final TextView view = event.view();
            final Editable editable = view.getEditableText();
            final String s = editable.toString();
            if (!TextUtils.isEmpty(s)) {
                final int length = s.length();
                // The check uses the text after the edit. With a limit of 5, pasting 3 characters
                // into 4 gives 7, so all 3 pasted characters are removed and 4 remain.
                if (length > lengthBehavior.getMaxLength()) {
                    delete = true;
                    // autoFilter() is not checked, so text over the limit is always removed.
                    editable.delete(start, end);
                    if (getRxFilterListener() != null) {
                        getRxFilterListener().onTextFilter(view, sequence);
                    }
                }
            }
        } else {
            throw new IllegalArgumentException("you must provide a RxLengthFilterBehavior");
        }
        return delete;
    }

}
