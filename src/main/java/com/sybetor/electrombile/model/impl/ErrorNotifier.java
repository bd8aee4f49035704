/*
 * Error consumer for the contact load: it receives the failure on the main thread and calls
 * ContactRepository.notifyError with the weakly held callback. That call shows a fixed message if
 * the callback is still reachable and ignores the details of the Throwable.
 */
package com.sybetor.electrombile.model.impl;

import io.reactivex.functions.Consumer;

import com.sybetor.electrombile.model.contract.ContactContract.ContactsLoadCallback;

import java.lang.ref.WeakReference;

final class ErrorNotifier implements Consumer {
    private final WeakReference<ContactsLoadCallback> reference;

    @Override
    public void accept(Object t) throws Exception {
        ContactRepository.notifyError(reference, (Throwable) t);
    }

    private ErrorNotifier(WeakReference<ContactsLoadCallback> callback) {
        this.reference = callback;
    }

    public static Consumer create(WeakReference<ContactsLoadCallback> callback) {
        return new ErrorNotifier(callback);
    }
}
