/*
 * RecyclerView adapter that hands layouts, view types and binding to a ViewTypeSupport.
 * onCreateViewHolder goes through createItemViewHolder, which takes the layout id from the
 * delegate for the view type, builds a ViewHolder, calls onViewHolderCreated and attaches click
 * listeners. onBindViewHolder goes through bindItem, which records the position and calls convert
 * for that item. context, items and viewTypeSupport are used without null checks and are not
 * assigned here, so subclasses must set them before the adapter is attached.
 */
package com.sybetor.electrombile.widget.recyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sybetor.electrombile.widget.recyclerview.base.ViewHolder;
import com.sybetor.electrombile.widget.recyclerview.base.ViewTypeSupport;

import java.util.List;

public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter {
    protected Context context;
    protected List<T> items;
    protected ViewTypeSupport viewTypeSupport;
    protected OnItemClickListener onItemClickListener;
    /**
     * Written by bindItem just before convert reads it; NO_POSITION until the first bind.
     */
    private int bindingPosition = RecyclerView.NO_POSITION;


    /**
     * 创建viewholder
     */
    public ViewHolder createItemViewHolder(final ViewGroup parent, int viewType) {
        // The delegate registered for this viewType supplies the layout.
        int layoutId = viewTypeSupport.getViewTypeDelegate(viewType).getLayoutId();
        final ViewHolder holder = ViewHolder.create(context, parent, layoutId);
        onViewHolderCreated(holder, holder.getConvertView());
        // Runs once per holder; the listeners read the position at click time, not at creation.
        setListeners(parent, holder, viewType);
        return holder;
    }


    protected void setListeners(ViewGroup parent, final ViewHolder holder, int viewType) {
        // Receives the view type, despite the parameter name; the default enables clicks for every
        // type.
        if (isClickEnabled(viewType)) {
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // Asked at click time, so it reflects moves since binding; RecyclerView
                        // may return NO_POSITION here, and it is forwarded unchanged.
                        int position = holder.getAdapterPosition();
                        onItemClickListener.onItemClick(v, holder, position);
                    }
                }
            });

            holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onItemClickListener != null) {
                        int position = holder.getAdapterPosition();
                        return onItemClickListener.onItemLongClick(v, holder, position);
                    }
                    // Returning false leaves the long click unconsumed.
                    return false;
                }
            });
        }
    }

    public void bindItem(ViewHolder holder, int position) {
        bindingPosition = position;
        convert(holder, items.get(position));
    }

    public void onViewHolderCreated(ViewHolder holder, View itemView) {
        // Empty implementation for subclasses
    }

    public void convert(ViewHolder holder, T item) {
        // Uses the position passed to onBindViewHolder, not the holder's current adapter position.
        viewTypeSupport.convert(holder, item, bindingPosition);
    }

    protected boolean useViewTypeSupport() {
        // Without any registered delegate, getItemViewType falls back to the default.
        return viewTypeSupport.getDelegateCount() > 0;
    }

    protected boolean isClickEnabled(int position) {
        return true;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (!useViewTypeSupport()) {
            // RecyclerView.Adapter's default returns 0 for every position.
            return super.getItemViewType(position);
        }
        return viewTypeSupport.getItemViewType(items.get(position), position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Click and long-click callbacks; the long-click return value says whether the event was
     * consumed.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
