/*
 * One shared, stateless BaseHelper whose bind creates a new DefaultViewHelper for each activity
 * passed in, so every page gets its own view helper from the same factory object.
 */
package com.sybetor.library.helper;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.sybetor.library.base.BaseHelper;
import com.sybetor.library.base.IUiController;

/**
 * Hands out the default BaseHelper, which binds a DefaultViewHelper to each page.
 */
public final class HelperFactory {

    private static final BaseHelper DEFAULT = new BaseHelper() {
        @NonNull
        @Override
        public IUiController bind(@NonNull Activity activity) {
            return new DefaultViewHelper(activity);
        }
    };

    private HelperFactory() {
    }

    @NonNull
    public static BaseHelper getDefault() {
        return DEFAULT;
    }
}
