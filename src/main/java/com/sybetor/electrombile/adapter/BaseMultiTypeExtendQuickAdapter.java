package com.sybetor.electrombile.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * BaseExtendQuickAdapter with one layout per row type: addItemType registers them and
 * resolveItemType picks each row's type from its item.
 */
public abstract class BaseMultiTypeExtendQuickAdapter<T, K extends BaseViewHolder> extends BaseExtendQuickAdapter<T, K> {

    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiTypeExtendQuickAdapter(@Nullable List<T> data) {
        super(data);
    }

    /**
     * layoutResId is used for a type that has no layout of its own.
     */
    public BaseMultiTypeExtendQuickAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    protected void addItemType(int type, @LayoutRes int layoutResId) {
        layouts.put(type, layoutResId);
    }

    protected abstract int resolveItemType(int position, T item);

    @Override
    protected int getDefItemViewType(int position) {
        return resolveItemType(position, mData.get(position));
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, layouts.get(viewType, mLayoutResId));
    }
}
