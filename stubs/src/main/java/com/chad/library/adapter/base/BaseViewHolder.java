// Stand-in for BaseRecyclerViewAdapterHelper's BaseViewHolder (com.chad.library, 2.9.x API).
package com.chad.library.adapter.base;

import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Row holder that caches the views it has looked up, so a view stays reachable through getView
 * even after it has left the row (an inflated ViewStub, for example).
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private BaseQuickAdapter adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            if (view != null) {
                views.put(viewId, view);
            }
        }
        return (T) view;
    }

    public BaseViewHolder setText(@IdRes int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    /**
     * The adapter's child click listener gets clicks on these views, with the row position.
     */
    public BaseViewHolder addOnClickListener(@IdRes int... viewIds) {
        for (int viewId : viewIds) {
            View view = getView(viewId);
            if (view != null) {
                if (!view.isClickable()) {
                    view.setClickable(true);
                }
                view.setOnClickListener(this::onChildClick);
            }
        }
        return this;
    }

    private void onChildClick(View v) {
        if (adapter == null) {
            return;
        }
        BaseQuickAdapter.OnItemChildClickListener listener = adapter.getOnItemChildClickListener();
        int position = getLayoutPosition();
        if (listener != null && position != RecyclerView.NO_POSITION) {
            listener.onItemChildClick(adapter, v, position);
        }
    }

    BaseViewHolder setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
        return this;
    }
}
