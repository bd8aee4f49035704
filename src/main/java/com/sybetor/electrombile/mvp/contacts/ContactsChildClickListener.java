/*
 * Forwards a click on a child view inside the contacts adapter's empty view to
 * ContactsActivity.onRetryClick. That method shows the refresh spinner and restarts the permission
 * check and load.
 */
package com.sybetor.electrombile.mvp.contacts;

import android.view.View;

import com.sybetor.electrombile.adapter.BaseExtendQuickAdapter;

final class ContactsChildClickListener implements BaseExtendQuickAdapter.ChildClickListener {

    private final ContactsActivity activity;

    private ContactsChildClickListener(ContactsActivity activity) {
        this.activity = activity;
    }

    public static BaseExtendQuickAdapter.ChildClickListener create(ContactsActivity activity) {
        return new ContactsChildClickListener(activity);
    }

    @Override
    public void onChildClick(View view) {
        activity.onRetryClick(view);
    }
}
