package com.sybetor.electrombile.model.bird;

import android.util.Pair;

import java.lang.ref.WeakReference;

/**
 * Passes each result to notifyPasswordModified. The value must be a Pair, and the referenced
 * callback must be a ModifyPasswordCallback.
 */
final class PasswordModifiedConsumer implements io.reactivex.functions.Consumer {
    private final WeakReference reference;

    private PasswordModifiedConsumer(WeakReference reference) {
        this.reference = reference;
    }

    public static io.reactivex.functions.Consumer create(WeakReference reference) {
        return new PasswordModifiedConsumer(reference);
    }

    @Override
    public void accept(Object obj) {
        try {
            AccountModel.notifyPasswordModified(this.reference, (Pair) obj);
        } catch (Throwable th) {
            rethrow(th);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thr) throws T {
        throw (T) thr;
    }
}
