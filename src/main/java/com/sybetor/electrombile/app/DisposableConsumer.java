package com.sybetor.electrombile.app;

import a.a.b.b_2;

import com.sybetor.electrombile.model.callback.Callback;

/**
 * Stores the scheduled task handle on the kit; a value that is not a b_2 throws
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
    public void accept(Object data) {
        appKit.storeDisposable((b_2) data);
    }
}
