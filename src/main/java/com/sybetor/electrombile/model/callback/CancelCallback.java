/*
 * Callback with no arguments that CancelableRegistry runs when a registered entry is cancelled.
 */
package com.sybetor.electrombile.model.callback;

public interface CancelCallback {

    /**
     * 取消之后需要执行的代码.
     */
    void onCancel();
}
