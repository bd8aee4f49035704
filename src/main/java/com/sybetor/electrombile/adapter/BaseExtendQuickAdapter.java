package com.sybetor.electrombile.adapter;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * BaseQuickAdapter with fluent setup (empty view, its click targets, item click) and an optional
 * cap on the rows shown. The adapter's ButterKnife fields (strings, colours, drawables) are bound
 * on each item view it inflates.
 */
public abstract class BaseExtendQuickAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    /**
     * Click on a row: its position and item.
     */
    public interface ItemChildClickListener<T> {
        void onItemClick(int position, T item);
    }

    /**
     * Click on a child view picked by id (in the empty view).
     */
    public interface ChildClickListener {
        void onChildClick(View view);
    }

    /**
     * No more rows than this are shown.
     */
    private int maxSize = Integer.MAX_VALUE;

    public BaseExtendQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public BaseExtendQuickAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    public BaseExtendQuickAdapter(@Nullable List<T> data) {
        super(data);
    }

    /**
     * Passes a BaseQuickAdapter item click on as (position, item at position).
     */
    @SuppressWarnings("unchecked")
    public static void dispatchItemClick(@Nullable ItemChildClickListener listener, BaseQuickAdapter adapter, View view, int position) {
        if (listener != null) {
            listener.onItemClick(position, adapter.getItem(position));
        }
    }

    public BaseExtendQuickAdapter<T, K> setOnItemClickListener(@Nullable ItemChildClickListener<T> listener) {
        super.setOnItemClickListener(ItemClickForwarder.create(listener));
        return this;
    }

    /**
     * Goes through setOnItemClickListener, so a subclass that wraps item clicks still sees it.
     */
    public BaseExtendQuickAdapter<T, K> withItemClickListener(@Nullable ItemChildClickListener<T> listener) {
        setOnItemClickListener(listener);
        return this;
    }

    public BaseExtendQuickAdapter<T, K> withEmptyView(@LayoutRes int layoutResId, RecyclerView recyclerView) {
        setEmptyView(layoutResId, (ViewGroup) recyclerView);
        return this;
    }

    /**
     * Clicks on these views of the empty view go to listener; set the empty view first.
     */
    public BaseExtendQuickAdapter<T, K> withEmptyViewClickListener(ChildClickListener listener, @IdRes int... viewIds) {
        View emptyView = getEmptyView();
        for (int viewId : viewIds) {
            View view = emptyView.findViewById(viewId);
            if (view != null) {
                view.setOnClickListener(ViewClickForwarder.create(listener));
            }
        }
        return this;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public int getMaxSize() {
        return maxSize;
    }

    @Override
    public int getItemCount() {
        return Math.min(super.getItemCount(), maxSize);
    }

    @Override
    protected K createBaseViewHolder(ViewGroup parent, @LayoutRes int layoutResId) {
        K holder = super.createBaseViewHolder(parent, layoutResId);
        ButterKnife.bind(this, holder.itemView);
        return holder;
    }
}
