/*
 * Registers the device for push tokens as an RxJava Observable so that failed attempts can be
 * retried. register wraps registerToken in a RegisterSubscriber, retries with RetryWithDelay, runs
 * on a new thread and sends the token to SuccessConsumer and errors to ErrorConsumer. The returned
 * Disposable is handed to the caller's callback, which owns cancelling it.
 */
package com.sybetor.electrombile.media;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;
import com.sybetor.electrombile.h.retry.RetryWithDelay;
import com.sybetor.electrombile.model.callback.DisposableCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * desc : 推送注册
 */
public final class PushRegistrar {

    public void register(@NonNull Context context, @NonNull DisposableCallback disposableCallback) {
        Observable<String> observable = Observable.create(RegisterSubscriber.create(this, context));
        // Each resubscription that retryWhen triggers calls RegisterSubscriber.subscribe again,
        // and so registerPush again; RetryWithDelay decides whether and when that happens.
        Disposable disposable = observable
                .retryWhen(new RetryWithDelay(10, 100))
                .subscribeOn(Schedulers.newThread())
                .subscribe(SuccessConsumer.getInstance(), ErrorConsumer.getInstance());
        disposableCallback.addDisposable(disposable);
    }

    /**
     * Turns the SDK callback into Rx signals. Success emits the token and completes; failure emits
     * a RuntimeException that drives the retry. Nothing is emitted once the subscription is
     * disposed.
     */
    void registerToken(@NonNull Context context, ObservableEmitter<String> emitter) throws Exception {
        XGPushManager.registerPush(context, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                String token = data.toString();
                if (!emitter.isDisposed()) {
                    emitter.onNext(token);
                    emitter.onComplete();
                }
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                String message = "信鸽token注册失败,错误码：" + errCode + "，原因：" + msg;
                Log.e("XGRegister", message);
                if (!emitter.isDisposed()) {
                    emitter.onError(new RuntimeException(message));
                }
            }
        });
    }

    /**
     * Reached from SuccessConsumer; it only logs the token.
     */
    static void onTokenRegistered(String token) throws Exception {
        Log.i("XGRegister", "信鸽token注册成功, token=" + token);
    }
}
