package com.sybetor.electrombile.model.callback;

import io.reactivex.disposables.Disposable;

/**
 * Receives the Disposable of a started request, so its owner can dispose it later.
 */
public interface DisposableCallback {

    void addDisposable(Disposable disposable);
}
