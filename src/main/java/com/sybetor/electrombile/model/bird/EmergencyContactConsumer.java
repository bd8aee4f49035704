package com.sybetor.electrombile.model.bird;

import android.util.Pair;

import com.sybetor.electrombile.model.contract.ChargeContract.ChargeCallback;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

/**
 * Forwards the extracted (success, message) pair to notifyEmergencyResult, which drops it if the
 * callback has been collected.
 */
final class EmergencyContactConsumer implements Consumer<Pair<Boolean, String>> {

    private final WeakReference<ChargeCallback> viewRef;

    private EmergencyContactConsumer(WeakReference<ChargeCallback> viewRef) {
        this.viewRef = viewRef;
    }


    public static Consumer<Pair<Boolean, String>> create(WeakReference<ChargeCallback> viewRef) {
        return new EmergencyContactConsumer(viewRef);
    }

    @Override
    public void accept(@io.reactivex.annotations.NonNull Pair<Boolean, String> pair) throws Exception {
        EmergencyContactModelImpl.notifyEmergencyResult(viewRef, pair);
    }
}
