/*
 * Callback contract that hands a result back either as a non-null text message or as a non-null
 * Intent.
 */
package com.sybetor.electrombile.h.callback;

import android.content.Intent;
import android.support.annotation.NonNull;

public interface ResultCallback {

    /**
     * 传递信息.
     */
    void deliverMessage(@NonNull String message);

    /**
     * 传递Intent.
     */
    void deliverIntent(@NonNull Intent intent);
}
