package com.sybetor.electrombile.widget.recyclerview.base;

import android.support.annotation.LayoutRes;
import android.support.v4.util.SparseArrayCompat;

/**
 * 多类型条目支持: keeps one delegate per view type. The view type of a delegate is the order in
 * which it was added.
 */
public class ViewTypeSupport<T> {

    /**
     * One kind of row: its layout, which items it takes, and how it fills the holder.
     */
    public interface ViewTypeDelegate<T> {
        @LayoutRes
        int getLayoutId();

        boolean isForViewType(T item, int position);

        void convert(ViewHolder holder, T item, int position);
    }

    private final SparseArrayCompat<ViewTypeDelegate<T>> delegates = new SparseArrayCompat<>();

    public ViewTypeSupport<T> addDelegate(ViewTypeDelegate<T> delegate) {
        delegates.put(delegates.size(), delegate);
        return this;
    }

    public int getDelegateCount() {
        return delegates.size();
    }

    public ViewTypeDelegate<T> getViewTypeDelegate(int viewType) {
        return delegates.get(viewType);
    }

    /**
     * The first delegate that accepts the item decides its type.
     */
    public int getItemViewType(T item, int position) {
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.valueAt(i).isForViewType(item, position)) {
                return delegates.keyAt(i);
            }
        }
        throw new IllegalArgumentException("No ViewTypeDelegate accepts the item at position " + position);
    }

    /**
     * Fills the holder with the first delegate that accepts the item.
     */
    public void convert(ViewHolder holder, T item, int position) {
        for (int i = 0; i < delegates.size(); i++) {
            ViewTypeDelegate<T> delegate = delegates.valueAt(i);
            if (delegate.isForViewType(item, position)) {
                delegate.convert(holder, item, position);
                return;
            }
        }
        throw new IllegalArgumentException("No ViewTypeDelegate accepts the item at position " + position);
    }
}
