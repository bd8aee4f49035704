/*
 * Singleton Function in the contact Flowable that turns each data cursor into a ContactEntity
 * through ContactRepository.readContact, which also closes the cursor.
 */
package com.sybetor.electrombile.model.impl;

import io.reactivex.functions.Function;
import android.database.Cursor;

final class CursorToContactMapper implements Function {
    private static final CursorToContactMapper instance = new CursorToContactMapper();

    @Override
    public Object apply(Object o) throws Exception {
        return ContactRepository.readContact((Cursor) o);
    }

    private CursorToContactMapper() {
    }

    public static Function getInstance() {
        return instance;
    }
}
