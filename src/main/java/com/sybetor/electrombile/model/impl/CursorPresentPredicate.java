/*
 * Singleton Predicate in ContactRepository.queryContacts; through hasCursor, it keeps a cursor
 * only when that cursor is not null.
 */
package com.sybetor.electrombile.model.impl;

import io.reactivex.functions.Predicate;
import android.database.Cursor;

final class CursorPresentPredicate implements Predicate {
    private static final CursorPresentPredicate instance = new CursorPresentPredicate();

    @Override
    public boolean test(Object o) throws Exception {
        return ContactRepository.hasCursor((Cursor) o);
    }

    private CursorPresentPredicate() {
    }

    public static Predicate getInstance() {
        return instance;
    }
}
