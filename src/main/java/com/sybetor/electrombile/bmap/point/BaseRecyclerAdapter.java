package com.sybetor.electrombile.bmap.point;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * List adapter for the point screens: one item layout, rows bound by bindItem, and a click
 * listener that gets the position, the item and the row's holder.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.ItemViewHolder> {

    /**
     * Kept by reference, so changes the screen makes to its list show after notifyDataSetChanged.
     */
    protected final List<T> data;
    private ItemClickListener<T> itemClickListener;

    protected BaseRecyclerAdapter(List<T> data) {
        this.data = data;
    }

    @LayoutRes
    protected abstract int getItemLayout();

    protected abstract void bindItem(@NonNull ItemViewHolder holder, int position, T item);

    public void setOnItemClickListener(ItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Passes the click to the listener. Subclasses that override must call super.
     */
    protected void onItemClicked(int position, T item, @NonNull ItemViewHolder holder) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position, item, holder);
        }
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getItemLayout(), parent, false);
        final ItemViewHolder holder = new ItemViewHolder(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time; a row being removed has none.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    onItemClicked(position, data.get(position), holder);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        bindItem(holder, position, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public interface ItemClickListener<T> {
        void onItemClick(int position, T data, ItemViewHolder holder);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private final SparseArray<View> views = new SparseArray<>();

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Finds the view once and caches it for the row's later binds.
         */
        @SuppressWarnings("unchecked")
        public <V extends View> V getView(@IdRes int viewId) {
            View view = views.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                views.put(viewId, view);
            }
            return (V) view;
        }
    }
}
