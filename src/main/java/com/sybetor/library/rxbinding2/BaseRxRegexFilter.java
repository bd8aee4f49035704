/*
 * Removes a just-typed range based on whether it matches any of the behavior's regular
 * expressions, and reports each filtered range to the listener.
 */
package com.sybetor.library.rxbinding2;

import android.support.annotation.NonNull;
import android.widget.TextView;

import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;

import java.util.regex.Pattern;

/**
 * 正则过滤
 */

public abstract class BaseRxRegexFilter extends AbstractRxFilter implements
        RxRegexFilterBehavior {


    @Override
    protected boolean onTextFilterEvent(@NonNull TextViewTextChangeEvent event,
                                        @NonNull CharSequence sequence, int start, int end) {
        boolean delete = false;
        final RxTextFilterBehavior behavior = getRxTextFilterBehavior();
        if (behavior instanceof RxRegexFilterBehavior) {
            final RxRegexFilterBehavior belavoir = (RxRegexFilterBehavior) behavior;
            //和过滤策略一样删除
            if (belavoir.isReverseFilter() == isMultiMatch(belavoir.getFilterRegex(), sequence)) {
                final TextView view = event.view();
                if (behavior.autoFilter()) {
                    delete = true;
                    view.getEditableText().delete(start, end);
                }
                if (getRxFilterListener() != null) {
                    getRxFilterListener().onTextFilter(view, sequence);
                }
            }
        } else {
            throw new IllegalArgumentException("you must provide a RxRegexFilterBehavior");
        }
        return delete;
    }

    /**
     * Returns at the first pattern that matches the whole sequence, because Pattern.matches needs
     * a full match. An empty array gives false, so with isReverseFilter() false every typed range
     * is removed.
     */
    private boolean isMultiMatch(String[] patterns, CharSequence sequence) {
        boolean match = false;
        for (String pattern : patterns) {
            match = Pattern.matches(pattern, sequence);
            if (match) {
                break;
            }
        }
        return match;
    }

}
