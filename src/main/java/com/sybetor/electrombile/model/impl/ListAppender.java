/*
 * Stateless singleton BiConsumer shaped as a collect accumulator: it adds each
 * VehicleCheckItemInfo (the second argument) to the seed (the first argument), and a seed that is
 * not an ArrayList fails with ClassCastException.
 */
package com.sybetor.electrombile.model.impl;

import io.reactivex.functions.BiConsumer;
import com.sybetor.electrombile.bean.VehicleCheckItemInfo;

import java.util.ArrayList;

final class ListAppender implements BiConsumer {
    private static final ListAppender instance = new ListAppender();
    @Override
    public void accept(Object o, Object t) throws Exception {
        //noinspection unchecked
        ((ArrayList) o).add((VehicleCheckItemInfo) t);
    }

    private ListAppender() {
    }

    public static BiConsumer getInstance() {
        return instance;
    }
}
