/*
 * Rx error consumer that routes a Throwable through ApiErrorHandler.dispatchBodyError, taking the
 * error text from the body's "message" field and using tag as the fallback. It acts as its own
 * ErrorCallback. Subclasses supply onError(String), while a 401 reaches onUnauthorized, which
 * forwards to the optional LoginExpiredCallback.
 */
package com.sybetor.electrombile.api.rx;

import io.reactivex.functions.Consumer;

import android.support.annotation.CallSuper;

import com.sybetor.electrombile.api.ErrorCallback;
import com.sybetor.electrombile.api.LoginExpiredCallback;
import com.sybetor.electrombile.api.exception.ApiErrorHandler;

/**
 * 标记错误在 {@code responseBody} 中
 */
public abstract class BodyErrorConsumer implements Consumer, ErrorCallback {

    private String tag;
    private LoginExpiredCallback callback;

    public BodyErrorConsumer(String tag) {
        this.tag = tag;
    }

    public BodyErrorConsumer(String tag, LoginExpiredCallback callback) {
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
        ApiErrorHandler.dispatchBodyError(throwable, tag, this);
    }

    @CallSuper
    @Override
    public void accept(Object t) throws Exception {
        // Any argument that is not a Throwable fails this cast with a ClassCastException.
        onError((Throwable) t);
    }

}
