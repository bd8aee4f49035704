/*
 * Ties a MessageEntity and its row position to a view, so that a tap calls
 * MessageAdapter.onItemClick with both and the clicked view.
 */
package com.sybetor.electrombile.adapter;

import android.view.View;

import com.sybetor.electrombile.api.entity.MessageEntity;

final class MessageItemClickListener implements View.OnClickListener {
    private final MessageAdapter adapter;
    private final MessageEntity message;
    /**
     * The position is captured when the listener is created and is not updated if rows are later
     * inserted or removed.
     */
    private final int position;

    private MessageItemClickListener(MessageAdapter adapter, MessageEntity message, int position) {
        this.adapter = adapter;
        this.message = message;
        this.position = position;
    }

    public static View.OnClickListener create(MessageAdapter adapter, MessageEntity message, int position) {
        return new MessageItemClickListener(adapter, message, position);
    }

    @Override
    public void onClick(View view) {
        adapter.onItemClick(this.message, this.position, view);
    }
}
