package com.sybetor.electrombile.app;

import io.reactivex.disposables.Disposable;

import com.sybetor.electrombile.model.callback.Callback;

/**
 * Stores the scheduled task handle on the kit; a value that is not a Disposable throws
 * ClassCastException.
 */
final class DisposableConsumer implements Callback {

    private final AppKitImpl appKit;

    private DisposableConsumer(AppKitImpl appKit) {
        this.appKit = appKit;
    }

    public static Callback create(AppKitImpl appKit) {
        return new DisposableConsumer(appKit);
    }

    @Override
    public void onResult(Object data) {
        appKit.storeDisposable((Disposable) data);
    }
}
