/*
 * Bridges the auth code chain to notifyAuthCodeResult: each emitted Pair is passed on with the
 * weak callback reference and the mobilePhone captured in requestAuthCode. The phone number is
 * kept because notifyAuthCodeResult needs it to record a success with AuthCodeLimiter. Any
 * throwable from that call escapes accept through rethrow.
 */
package com.sybetor.electrombile.model.bird;

import android.util.Pair;

import java.lang.ref.WeakReference;

final class AuthCodeConsumer implements io.reactivex.functions.Consumer {
    private final WeakReference reference;
    private final String mobilePhone;

    private AuthCodeConsumer(WeakReference reference, String mobilePhone) {
        this.reference = reference;
        this.mobilePhone = mobilePhone;
    }

    public static io.reactivex.functions.Consumer create(WeakReference reference, String mobilePhone) {
        return new AuthCodeConsumer(reference, mobilePhone);
    }

    @Override
    public void accept(Object obj) {
        try {
            AccountModel.notifyAuthCodeResult(this.reference, this.mobilePhone, (Pair) obj);
        } catch (Throwable th) {
            rethrow(th);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thr) throws T {
        throw (T) thr;
    }
}
