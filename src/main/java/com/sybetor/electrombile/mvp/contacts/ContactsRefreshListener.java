/*
 * Connects the swipe-to-refresh gesture to ContactsActivity.reloadContacts, so a pull re-runs the
 * permission check and the contact load.
 */
package com.sybetor.electrombile.mvp.contacts;

import android.support.v4.widget.SwipeRefreshLayout;

final class ContactsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final ContactsActivity activity;

    private ContactsRefreshListener(ContactsActivity activity) {
        this.activity = activity;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(ContactsActivity activity) {
        return new ContactsRefreshListener(activity);
    }

    @Override
    public void onRefresh() {
        activity.reloadContacts();
    }
}
