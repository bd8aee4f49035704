/*
 * Stateless singleton BiConsumer used as the collect accumulator in
 * ContactRepository.loadContacts: it adds each ContactEntity (the second argument) to the list
 * seed (the first argument).
 */
package com.sybetor.electrombile.model.impl;

import io.reactivex.functions.BiConsumer;
import com.sybetor.electrombile.model.bean.ContactEntity;

import java.util.List;

final class ContactAppender implements BiConsumer {
    private static final ContactAppender instance = new ContactAppender();
    @Override
    public void accept(Object o, Object t) throws Exception {
        //noinspection unchecked
        ((List<ContactEntity>) o).add((ContactEntity) t);
    }

    private ContactAppender() {
    }

    public static BiConsumer getInstance() {
        return instance;
    }

}
