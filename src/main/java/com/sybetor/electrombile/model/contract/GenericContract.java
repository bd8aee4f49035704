/*
 * Declares only GenericCallback, which adds no methods to CompositeCallback.
 */
package com.sybetor.electrombile.model.contract;

import com.sybetor.electrombile.model.callback.CompositeCallback;

/**
 * 通用操作
 * <p>
 */
public interface GenericContract<T> {

    interface GenericCallback extends CompositeCallback {
    }
}
