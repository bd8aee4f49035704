/*
 * Loads the device contacts asynchronously. A Flowable built from ContactLoader queries the raw
 * contacts and, for each one, emits a cursor over that contact's data rows. Null cursors are
 * filtered out, each cursor is read into a ContactEntity, and the work is subscribed on the io
 * scheduler. loadContacts collects the entities into a fresh ArrayList and delivers it on the main
 * thread to a weakly held callback, or reports a fixed error message. The small helper classes in
 * this package are singletons or thin wrappers that call back into the static methods here.
 */
package com.sybetor.electrombile.model.impl;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sybetor.electrombile.model.bean.ContactEntity;
import com.sybetor.electrombile.model.contract.ContactContract;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import javax.inject.Singleton;

@Singleton
public final class ContactRepository implements ContactContract {

    @NonNull
    private static Flowable<ContactEntity> queryContacts(Context context) {
        // Passing the application context means the Flowable keeps no reference to the context
        // object the caller handed in.
        return createCursorFlowable(context.getApplicationContext())
                .filter(CursorPresentPredicate.getInstance())
                .map(CursorToContactMapper.getInstance())
                .subscribeOn(Schedulers.io());
    }

    private static Flowable<Cursor> createCursorFlowable(Context context) {
        // BUFFER queues every emitted cursor while the downstream is slower, so no contact is
        // dropped for backpressure.
        return Flowable.create(ContactLoader.create(context), BackpressureStrategy.BUFFER);
    }

    @Nullable
    private static Cursor queryRawContacts(@NonNull ContentResolver resolver) {
        // Only the _id column is projected, and queryContactData reads it as column 0.
        return resolver.query(Uri.parse("content://com.android.contacts/raw_contacts"), new String[]{"_id"}, null, null, null);
    }

    @Nullable
    private static Cursor queryContactData(@NonNull ContentResolver resolver, @NonNull Cursor cursor) {
        // Takes the _id of the current raw-contact row and selects every data row whose
        // raw_contact_id matches it; in each row, column 0 is mimetype and column 1 is data1.
        String contactId = cursor.getString(0);
        return resolver.query(Uri.parse("content://com.android.contacts/data"), new String[]{"mimetype", "data1"}, "raw_contact_id = ?", new String[]{contactId}, null);
    }

    /**
     * Walks every data row, so when a contact has two phone rows only the later one is kept. It
     * returns an entity with null fields if no row matches, returns null for a null cursor, and
     * closes the cursor itself.
     */
    @Nullable
    static ContactEntity readContact(@Nullable Cursor cursor) {
        ContactEntity entity = null;
        if (cursor != null) {
            entity = new ContactEntity();
            while (cursor.moveToNext()) {
                String mimeType = cursor.getString(0);
                if ("vnd.android.cursor.item/phone_v2".equals(mimeType)) {
                    entity.phone = cursor.getString(1);
                } else if ("vnd.android.cursor.item/name".equals(mimeType)) {
                    entity.name = cursor.getString(1);
                }
            }
            cursor.close();
        }
        return entity;
    }

    /**
     * CursorPresentPredicate calls this to keep only non-null cursors before the mapper runs.
     */
    static boolean hasCursor(Cursor cursor) throws Exception {
        return cursor != null;
    }

    /**
     * Emits one data cursor per raw contact, and any of them may be null. Exceptions are caught
     * here and handed to emitter.onError(e), not thrown to the caller.
     */
    static void emitContactCursors(Context context, FlowableEmitter<Cursor> emitter) throws Exception {
        // Nothing is queried if emitter.isCancelled() is already true.
        if (!emitter.isCancelled()) {
            Cursor rawContactsCursor = null;
            try {
                ContentResolver resolver = context.getContentResolver();
                rawContactsCursor = queryRawContacts(resolver);
                if (rawContactsCursor != null) {
                    // emitter.isCancelled() is checked on every turn, so no further contacts are queried
                    // once it returns true.
                    while (rawContactsCursor.moveToNext() && !emitter.isCancelled()) {
                        emitter.onNext(queryContactData(resolver, rawContactsCursor));
                    }
                    rawContactsCursor.close();
                }
                // Completion is also signalled when the raw-contacts query returned null, so
                // loadContacts then delivers an empty list.
                emitter.onComplete();
            } catch (Exception e) {
                // Failures are sent into the stream instead of being thrown, so ErrorNotifier in
                // loadContacts reports them.
                emitter.onError(e);
            } finally {
                // The finally block also closes the raw cursor when queryContactData throws
                // partway through the loop.
                if (rawContactsCursor != null) {
                    rawContactsCursor.close();
                }
            }
        }
    }

    @Override
    public void loadContacts(@NonNull Context context, @NonNull ContactsLoadCallback callback) {
        WeakReference<ContactsLoadCallback> contactCallback = new WeakReference<>(callback);
        // For each call, a new ArrayList is filled from the entities, delivery switches to the
        // main thread, and then the list or the error is handed to the weakly held callback.
        queryContacts(context)
                .collect(ArrayListFactory.getInstance(), ContactAppender.getInstance())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ContactListConsumer.create(contactCallback), ErrorNotifier.create(contactCallback));
    }

    static void notifyContacts(WeakReference<ContactsLoadCallback> reference, ArrayList contactEntityList) throws Exception {
        // The list is dropped without a notice when it is null or when the callback has already
        // been garbage collected.
        if (contactEntityList != null && reference.get() != null) {
            //noinspection unchecked
            reference.get().onContactsLoaded(contactEntityList);
        }
    }

    static void notifyError(WeakReference<ContactsLoadCallback> reference, Throwable throwable) throws Exception {
        // The throwable itself is not passed on; the callback always receives the same fixed
        // Chinese apology message.
        if (reference.get() != null) {
            reference.get().showError("抱歉，获取联系人信息失败！");
        }
    }
}
