package com.sybetor.electrombile.model.bird;

import android.util.Pair;

import java.lang.ref.WeakReference;

/**
 * Passes each result to notifyAccountChanged. The value must be a Pair, and the referenced
 * callback must be a MobilePhoneCallback.
 */
final class AccountChangedConsumer implements io.reactivex.functions.Consumer {
    private final WeakReference reference;

    private AccountChangedConsumer(WeakReference reference) {
        this.reference = reference;
    }

    public static io.reactivex.functions.Consumer create(WeakReference reference) {
        return new AccountChangedConsumer(reference);
    }

    @Override
    public void accept(Object obj) {
        try {
            AccountModel.notifyAccountChanged(this.reference, (Pair) obj);
        } catch (Throwable th) {
            rethrow(th);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thr) throws T {
        throw (T) thr;
    }
}
