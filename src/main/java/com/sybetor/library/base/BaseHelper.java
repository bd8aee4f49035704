package com.sybetor.library.base;

import android.app.Activity;
import android.support.annotation.NonNull;

/**
 * Binds the basic helper functions (messages, progress) to a page. One instance may serve many
 * pages, so it keeps no page itself.
 */
public interface BaseHelper {

    @NonNull
    IUiController bind(@NonNull Activity activity);
}
