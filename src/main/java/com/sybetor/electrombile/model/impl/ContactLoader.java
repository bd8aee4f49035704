/*
 * FlowableOnSubscribe that starts the contact query on each subscription by calling
 * ContactRepository.emitContactCursors with the stored Context; that call emits one cursor per raw
 * contact and then completes or reports an error.
 */
package com.sybetor.electrombile.model.impl;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import android.content.Context;

final class ContactLoader implements FlowableOnSubscribe {
    private final Context context;

    @Override
    public void subscribe(FlowableEmitter flowableEmitter) throws Exception {
        ContactRepository.emitContactCursors(context, flowableEmitter);
    }

    private ContactLoader(Context context) {
        this.context = context;
    }

    public static FlowableOnSubscribe create(Context context) {
        return new ContactLoader(context);
    }
}
