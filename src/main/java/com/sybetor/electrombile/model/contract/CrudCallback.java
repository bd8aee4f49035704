package com.sybetor.electrombile.model.contract;

import android.support.annotation.Nullable;

/**
 * CRUD操作回调接口
 * <p>
 */
public interface CrudCallback<T> {

    void clear();

    /**
     * item may be null, and implementations must accept that for insert and update alike.
     */
    void insert(@Nullable T item);

    void update(@Nullable T item);
}
