/*
 * Callback that receives a Disposable as its result and can also show an error message.
 */
package com.sybetor.electrombile.model.callback;

import io.reactivex.disposables.Disposable;

public interface ErrorAwareCallback extends Callback<Disposable> {

    /**
     * 显示错误信息.
     */
    void showError(String message);
}
