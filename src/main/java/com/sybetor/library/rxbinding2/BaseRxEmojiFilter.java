/*
 * Removes a just-typed range when EmojiScope reports an emoji in it, and tells the listener
 * whether or not the text was removed.
 */
package com.sybetor.library.rxbinding2;

import android.support.annotation.NonNull;
import android.widget.TextView;

import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;

public class BaseRxEmojiFilter extends AbstractRxFilter implements
        RxEmojiFilterBehavior {

    @Override
    public boolean isContainsEmoji(@NonNull CharSequence sequence) {
        return EmojiScope.isContains(sequence);
    }

    @Override
    protected boolean onTextFilterEvent(@NonNull TextViewTextChangeEvent event,
                                        @NonNull CharSequence sequence, int start, int end) {
        boolean delete = false;
        final RxTextFilterBehavior behavior = getRxTextFilterBehavior();
        if (behavior instanceof RxEmojiFilterBehavior) {
            final RxEmojiFilterBehavior filterBehavior = (RxEmojiFilterBehavior) behavior;
            if (filterBehavior.isContainsEmoji(sequence)) {
                final TextView view = event.view();
                // If autoFilter() is false, the text stays and false is returned, but the listener
                // is still told.
                if (behavior.autoFilter()) {
                    delete = true;
                    view.getEditableText().delete(start, end);
                }
                if (getRxFilterListener() != null) {
                    getRxFilterListener().onTextFilter(view, sequence);
                }
            }
        } else {
            // Reached when getRxTextFilterBehavior() is overridden to return something that is not
            // an RxEmojiFilterBehavior.
            throw new IllegalArgumentException("you must provide a RxEmojiFilterBehavior");
        }
        return delete;
    }

}
