/*
 * Routes errors like BodyErrorConsumer but through dispatchError, so the text comes from the error
 * body's "error_description" field. Tag is the fallback text, and a 401 goes to the given
 * LoginExpiredCallback when that callback is non-null.
 */
package com.sybetor.electrombile.api.rx;

import io.reactivex.functions.Consumer;

import android.support.annotation.CallSuper;

import com.sybetor.electrombile.api.ErrorCallback;
import com.sybetor.electrombile.api.LoginExpiredCallback;
import com.sybetor.electrombile.api.exception.ApiErrorHandler;

public abstract class ErrorConsumer implements Consumer, ErrorCallback {

    private String tag;
    private LoginExpiredCallback callback;

    public ErrorConsumer(String tag, LoginExpiredCallback callback) {
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public void onUnauthorized() {
        if (null != callback) {
            callback.onUnauthorized();
        }
    }

    @CallSuper
    public void onError(Throwable throwable) throws Exception {
        ApiErrorHandler.dispatchError(throwable, tag, this);
    }

    @CallSuper
    @Override
    public void accept(Object t) throws Exception {
        // The cast assumes only Throwables arrive, as they do for an Rx error handler.
        onError((Throwable) t);
    }

}
