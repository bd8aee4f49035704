package com.sybetor.library.rxbinding2;

import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;

/**
 * Base filter that is its own behavior, has no listener and auto-filters by default. Subclasses
 * are handed only the inserted slice.
 */
public abstract class AbstractRxFilter implements RxTextFilter, RxTextFilterBehavior {

    @NonNull
    @Override
    public RxTextFilterBehavior getRxTextFilterBehavior() {
        return this;
    }

    @Nullable
    @Override
    public RxFilterListener getRxFilterListener() {
        return null;
    }

    @CallSuper
    @Override
    public boolean onTextFilterEvent(@NonNull TextViewTextChangeEvent event) {
        final int start = event.start();
        final int count = event.count();
        // A zero count, as in a pure deletion, is never filtered and returns false. Otherwise
        // subclasses get event.text() from start() for count() characters; start()=3, count()=2 gives the range [3,
        // 5).
        return count > 0 && onTextFilterEvent(event, event.text().subSequence(start, start + count),
                start, start + count);
    }

    protected abstract boolean onTextFilterEvent(@NonNull TextViewTextChangeEvent event,
                                                 @NonNull CharSequence sequence, int start, int end);

    @Override
    public boolean autoFilter() {
        return true;
    }

}
