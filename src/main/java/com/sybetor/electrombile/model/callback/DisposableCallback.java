package com.sybetor.electrombile.model.callback;

import a.a.b.Disposable;

/**
 * A Callback whose result value is a Disposable.
 */
public interface DisposableCallback extends Callback<Disposable> {

}
