/*
 * Bridges the adapter's item-click callback to ContactsActivity.onContactItemClick, which has the
 * presenter return that contact's number.
 */
package com.sybetor.electrombile.mvp.contacts;

import com.sybetor.electrombile.adapter.BaseExtendQuickAdapter;
import com.sybetor.electrombile.model.bean.ContactEntity;

final class ContactsItemClickListener implements BaseExtendQuickAdapter.ItemChildClickListener {

    private final ContactsActivity activity;

    private ContactsItemClickListener(ContactsActivity activity) {
        this.activity = activity;
    }

    public static BaseExtendQuickAdapter.ItemChildClickListener create(ContactsActivity activity) {
        return new ContactsItemClickListener(activity);
    }

    @Override
    public void onItemClick(int position, Object item) {
        // The untyped item is cast, so the adapter's data must hold only ContactEntity objects, or
        // this throws ClassCastException.
        activity.onContactItemClick(position, (ContactEntity) item);
    }
}
