/*
 * Stateless singleton Callable that returns a new empty ArrayList on every call; it matches
 * ArrayListFactory, except that its call method declares no checked exception.
 */
package com.sybetor.electrombile.model.impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

final class ArrayListSupplier implements Callable {
    private static final ArrayListSupplier instance = new ArrayListSupplier();

    @Override
    public Object call() {
        return new ArrayList<>();
    }

    private ArrayListSupplier() {
    }

    public static Callable getInstance() {
        return instance;
    }
}
