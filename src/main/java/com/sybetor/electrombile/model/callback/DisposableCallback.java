package com.sybetor.electrombile.model.callback;

import io.reactivex.disposables.Disposable;

/**
 * A Callback whose result value is a Disposable.
 */
public interface DisposableCallback extends Callback<Disposable> {

}
