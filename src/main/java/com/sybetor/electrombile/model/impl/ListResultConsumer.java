/*
 * Success consumer for the vehicle check: once the item list has been collected, it is cast and
 * passed on. The reference is a raw WeakReference, so the type of its referent is not checked
 * here, and what happens when the reference has been cleared depends on notifyParseSuccess.
 */
package com.sybetor.electrombile.model.impl;

import io.reactivex.functions.Consumer;
import com.sybetor.electrombile.bean.VehicleCheckItemInfo;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Passes the collected VehicleCheckItemInfo list and the weakly held callback reference to
 * VehicleCheckModel.notifyParseSuccess.
 */
final class ListResultConsumer implements Consumer {
    private final WeakReference reference;

    @Override
    public void accept(Object o) throws Exception {
        //noinspection unchecked
        List<VehicleCheckItemInfo> itemInfoList = (List<VehicleCheckItemInfo>) o;
        VehicleCheckModel.notifyParseSuccess(reference, itemInfoList);
    }

    private ListResultConsumer(WeakReference callback) {
        this.reference = callback;
    }

    public static Consumer create(WeakReference callback) {
        return new ListResultConsumer(callback);
    }

}
