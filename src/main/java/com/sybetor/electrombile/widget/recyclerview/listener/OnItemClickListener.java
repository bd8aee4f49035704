package com.sybetor.electrombile.widget.recyclerview.listener;

/**
 * 列表条目回调: hands back one value for the item, for example its position.
 */
public interface OnItemClickListener<T> {

    void onItemClick(T t);
}
