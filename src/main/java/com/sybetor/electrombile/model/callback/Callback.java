/*
 * Generic callback with one method that receives a single result value of type T.
 */
package com.sybetor.electrombile.model.callback;

public interface Callback<T> {

    /**
     * 单参数返回值回调.
     */
    void onResult(T t);
}
