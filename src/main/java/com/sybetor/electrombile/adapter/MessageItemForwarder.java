/*
 * Wraps a caller's item listener so that each item click goes through
 * MessageV2Adapter.handleItemClick. That call receives the wrapped listener, the position and the
 * item as a MessageEntity, and the adapter chooses how to notify the wrapped listener.
 */
package com.sybetor.electrombile.adapter;

import com.sybetor.electrombile.api.entity.MessageEntity;

final class MessageItemForwarder implements BaseExtendQuickAdapter.ItemChildClickListener {
    private final MessageV2Adapter adapter;
    private final BaseExtendQuickAdapter.ItemChildClickListener delegate;

    private MessageItemForwarder(MessageV2Adapter adapter, BaseExtendQuickAdapter.ItemChildClickListener delegate) {
        this.adapter = adapter;
        this.delegate = delegate;
    }

    public static BaseExtendQuickAdapter.ItemChildClickListener create(MessageV2Adapter adapter, BaseExtendQuickAdapter.ItemChildClickListener listener) {
        return new MessageItemForwarder(adapter, listener);
    }

    @Override
    public void onItemClick(int position, Object item) {
        // The cast requires every item in this adapter to be a MessageEntity. Any other type
        // throws ClassCastException.
        adapter.handleItemClick(delegate, position, (MessageEntity) item);
    }
}
