/*
 * Success consumer for the contact load: it receives the collected list on the main thread and
 * passes it, together with the weak callback reference, to ContactRepository.notifyContacts.
 * Because only a WeakReference is held, the callback can be garbage collected while the query
 * runs, and notifyContacts then drops the result.
 */
package com.sybetor.electrombile.model.impl;

import io.reactivex.functions.Consumer;

import com.sybetor.electrombile.model.bean.ContactEntity;
import com.sybetor.electrombile.model.contract.ContactContract.ContactsLoadCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

final class ContactListConsumer implements Consumer {
    private final WeakReference<ContactsLoadCallback> reference;

    @Override
    public void accept(Object o) throws Exception {
        ContactRepository.notifyContacts(reference, (ArrayList<ContactEntity>) o);
    }

    private ContactListConsumer(WeakReference<ContactsLoadCallback> callback) {
        this.reference = callback;
    }

    public static Consumer create(WeakReference<ContactsLoadCallback> callback) {
        return new ContactListConsumer(callback);
    }
}
