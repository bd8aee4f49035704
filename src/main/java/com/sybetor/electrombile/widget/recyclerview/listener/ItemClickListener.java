package com.sybetor.electrombile.widget.recyclerview.listener;

/**
 * 列表条目点击回调: reports the clicked position together with its item.
 */
public interface ItemClickListener<T> {

    void onItemClick(int position, T t);
}
