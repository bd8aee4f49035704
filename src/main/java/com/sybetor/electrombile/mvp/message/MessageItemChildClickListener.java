/*
 * Relays an item click from the adapter to the fragment's onItemClick, passing the row position
 * and the item.
 */
package com.sybetor.electrombile.mvp.message;

import com.sybetor.electrombile.adapter.BaseExtendQuickAdapter;
import com.sybetor.electrombile.api.entity.MessageEntity;

final class MessageItemChildClickListener implements BaseExtendQuickAdapter.ItemChildClickListener {
    private final MessageBaseFragment fragment;

    private MessageItemChildClickListener(MessageBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, Object t) {
        fragment.onItemClick(position, (MessageEntity) t);
    }

    public static BaseExtendQuickAdapter.ItemChildClickListener create(MessageBaseFragment fragment) {
        return new MessageItemChildClickListener(fragment);
    }
}
