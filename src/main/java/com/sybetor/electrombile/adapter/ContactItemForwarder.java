/*
 * Wraps a caller's item listener so that each item click goes through
 * ContactsV2Adapter.notifyItemSelected. That call receives the wrapped listener, the position and
 * the item as a ContactEntity, and the adapter decides what happens to the wrapped listener.
 */
package com.sybetor.electrombile.adapter;

import com.sybetor.electrombile.model.bean.ContactEntity;

final class ContactItemForwarder implements BaseExtendQuickAdapter.ItemChildClickListener {
    private final ContactsV2Adapter adapter;
    private final BaseExtendQuickAdapter.ItemChildClickListener delegate;

    private ContactItemForwarder(ContactsV2Adapter adapter, BaseExtendQuickAdapter.ItemChildClickListener delegate) {
        this.adapter = adapter;
        this.delegate = delegate;
    }

    public static BaseExtendQuickAdapter.ItemChildClickListener create(ContactsV2Adapter adapter, BaseExtendQuickAdapter.ItemChildClickListener listener) {
        return new ContactItemForwarder(adapter, listener);
    }

    @Override
    public void onItemClick(int position, Object item) {
        // The cast requires every item in this adapter to be a ContactEntity. Any other type
        // throws ClassCastException here.
        adapter.notifyItemSelected(delegate, position, (ContactEntity) item);
    }
}
