/*
 * Success consumer for the emergency-contact update stream: each (success, message) pair goes with
 * the weak callback reference to EmergencyContactModelImpl.notifyEmergencyResult, which picks the
 * user-facing text and skips a collected callback.
 */
package com.sybetor.electrombile.model.bird;

import android.util.Pair;

import com.sybetor.electrombile.model.contract.EmergencyContactContract.EmergencyContactCallback;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

final class EmergencyContactConsumer implements Consumer<Pair<Boolean, String>> {

    private final WeakReference<EmergencyContactCallback> viewRef;

    private EmergencyContactConsumer(WeakReference<EmergencyContactCallback> viewRef) {
        this.viewRef = viewRef;
    }


    public static Consumer<Pair<Boolean, String>> create(WeakReference<EmergencyContactCallback> viewRef) {
        return new EmergencyContactConsumer(viewRef);
    }

    @Override
    public void accept(@io.reactivex.annotations.NonNull Pair<Boolean, String> pair) throws Exception {
        EmergencyContactModelImpl.notifyEmergencyResult(viewRef, pair);
    }
}
