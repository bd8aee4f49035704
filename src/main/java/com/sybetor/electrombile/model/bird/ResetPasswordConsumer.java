package com.sybetor.electrombile.model.bird;

import android.util.Pair;

import java.lang.ref.WeakReference;

/**
 * Passes each result to notifyPasswordReset. The value must be a Pair, and the referenced callback
 * must be a ResetPasswordCallback.
 */
final class ResetPasswordConsumer implements io.reactivex.functions.Consumer {
    private final WeakReference reference;

    private ResetPasswordConsumer(WeakReference reference) {
        this.reference = reference;
    }

    public static io.reactivex.functions.Consumer create(WeakReference reference) {
        return new ResetPasswordConsumer(reference);
    }

    @Override
    public void accept(Object obj) {
        try {
            AccountModel.notifyPasswordReset(this.reference, (Pair) obj);
        } catch (Throwable th) {
            rethrow(th);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thr) throws T {
        throw (T) thr;
    }
}
