/*
 * Stateless singleton Callable that returns a new empty ArrayList on every call;
 * ContactRepository.loadContacts uses it as the collect seed, so each load fills its own list.
 */
package com.sybetor.electrombile.model.impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

final class ArrayListFactory implements Callable {
    private static final ArrayListFactory instance = new ArrayListFactory();
    @Override
    public Object call() throws Exception {
        return new ArrayList<>();
    }

    private ArrayListFactory() {
    }

    public static Callable getInstance() {
        return instance;
    }
}
