/*
 * Wraps another adapter and stands in a single empty-state row while that adapter has no items.
 * Every adapter call asks isEmpty first: when empty it reports one item of its own type; otherwise
 * it passes the call straight to the inner adapter. The empty layout must be set, or the wrapper
 * never shows it.
 */
package com.sybetor.electrombile.widget.recyclerview.wrapper;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wraps an adapter and shows one empty-state view in its place while it has no items.
 */
public class EmptyWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must differ from every view type of the inner adapter; otherwise inner rows would be built
     * as empty views.
     */
    private static final int VIEW_TYPE_EMPTY = Integer.MAX_VALUE - 1;

    public interface OnEmptyViewClickListener {
        void onEmptyViewClick(View view);
    }

    private final RecyclerView.Adapter innerAdapter;
    @LayoutRes
    private int emptyLayoutId;
    private OnEmptyViewClickListener emptyViewClickListener;
    @IdRes
    private int emptyClickViewId;

    public EmptyWrapperAdapter(@NonNull RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
    }

    public EmptyWrapperAdapter setEmptyLayout(@LayoutRes int layoutId) {
        this.emptyLayoutId = layoutId;
        return this;
    }

    /** The listener gets clicks on the view viewId of the empty layout. */
    public EmptyWrapperAdapter setOnEmptyViewClickListener(OnEmptyViewClickListener listener, @IdRes int viewId) {
        this.emptyViewClickListener = listener;
        this.emptyClickViewId = viewId;
        return this;
    }

    private boolean isEmpty() {
        // With no empty layout (id 0) the wrapper never reports empty and is a plain pass-through.
        return emptyLayoutId != 0 && innerAdapter.getItemCount() == 0;
    }

    @Override
    public int getItemViewType(int position) {
        // While empty, the only position is 0 and it always gets the empty type.
        return isEmpty() ? VIEW_TYPE_EMPTY : innerAdapter.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType != VIEW_TYPE_EMPTY) {
            return innerAdapter.onCreateViewHolder(parent, viewType);
        }
        // Inflated into the parent's layout params without attaching; RecyclerView attaches it.
        View emptyView = LayoutInflater.from(parent.getContext()).inflate(emptyLayoutId, parent, false);
        // The listener is attached only if both the listener and the view id were set before this
        // holder is created; setting them later does not reach existing empty views.
        final View clickView = emptyView.findViewById(emptyClickViewId);
        if (emptyViewClickListener != null && clickView != null) {
            clickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    emptyViewClickListener.onEmptyViewClick(v);
                }
            });
        }
        return new RecyclerView.ViewHolder(emptyView) {
        };
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The empty view needs no binding, and the inner adapter has no item at position 0 to
        // bind.
        if (!isEmpty()) {
            innerAdapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // One row for the empty view; otherwise the inner count, which can be zero only when no
        // empty layout is set.
        return isEmpty() ? 1 : innerAdapter.getItemCount();
    }
}
