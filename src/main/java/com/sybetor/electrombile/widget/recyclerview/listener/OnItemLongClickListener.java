package com.sybetor.electrombile.widget.recyclerview.listener;

/**
 * 列表条目操作回调: one callback per action button of a row, each with the row position and item.
 */
public interface OnItemLongClickListener<T> {

    void onUnbindClick(int position, T t);

    void onDetailClick(int position, T t);

    void onStatusClick(int position, T t);
}
