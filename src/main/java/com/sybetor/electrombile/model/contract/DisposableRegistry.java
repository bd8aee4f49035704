package com.sybetor.electrombile.model.contract;

import android.support.annotation.Nullable;

/**
 * 可释放对象（订阅、取消回调）登记接口：clear释放全部，remove移除并释放，add登记
 * <p>
 */
public interface DisposableRegistry<T> {

    void clear();

    /**
     * item may be null, and implementations must accept that for remove and add alike.
     */
    void remove(@Nullable T item);

    void add(@Nullable T item);
}
