/*
 * Single-method callback carrying an int event code and one typed item.
 */
package com.sybetor.electrombile.widget.recyclerview.listener;

/**
 * 适配器相关内容传输数据回调接口
 */
public interface OnItemDataListener<T> {
    void onItemEvent(int eventCode, T t);
}
