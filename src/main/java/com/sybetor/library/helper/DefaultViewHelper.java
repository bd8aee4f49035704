package com.sybetor.library.helper;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.sybetor.library.base.ViewHelper;

/**
 * ViewHelper anchored to the window content of the activity it was made with. Made with any other
 * context it has no view, so messages become toasts.
 */
public class DefaultViewHelper extends ViewHelper {

    public DefaultViewHelper(@NonNull Context context) {
        super(context);
    }

    @Nullable
    @Override
    protected View getContentView() {
        Context context = getContext();
        if (context instanceof Activity) {
            return ((Activity) context).findViewById(android.R.id.content);
        }
        return null;
    }
}
