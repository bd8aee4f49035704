package com.sybetor.electrombile.model.bird;

import android.util.Pair;

import java.lang.ref.WeakReference;

/**
 * Passes each result to notifyRegistered. The value must be a Pair, and the referenced callback
 * must be a RegisterCallback.
 */
final class RegisterConsumer implements io.reactivex.functions.Consumer {
    private final WeakReference reference;

    private RegisterConsumer(WeakReference reference) {
        this.reference = reference;
    }

    public static io.reactivex.functions.Consumer create(WeakReference reference) {
        return new RegisterConsumer(reference);
    }

    @Override
    public void accept(Object obj) {
        try {
            AccountModel.notifyRegistered(this.reference, (Pair) obj);
        } catch (Throwable th) {
            rethrow(th);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thr) throws T {
        throw (T) thr;
    }
}
