/*
 * Supplies resetPassword's body on subscription: the captured mobilePhone, newPassword and
 * authCode go to emitResetPasswordBody, which emits one RequestBody and then completes.
 * Observable.create calls subscribe again on each resubscription, so a retry rebuilds an identical
 * body. Exceptions escape through rethrow and become the stream's error.
 */
package com.sybetor.electrombile.model.bird;

final class ResetPasswordSubscriber implements io.reactivex.ObservableOnSubscribe {
    private final String mobilePhone;
    private final String newPassword;
    private final String authCode;

    private ResetPasswordSubscriber(String mobilePhone, String newPassword, String authCode) {
        this.mobilePhone = mobilePhone;
        this.newPassword = newPassword;
        this.authCode = authCode;
    }

    public static io.reactivex.ObservableOnSubscribe create(String mobilePhone, String newPassword, String authCode) {
        return new ResetPasswordSubscriber(mobilePhone, newPassword, authCode);
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter emitter) {
        try {
            AccountModel.emitResetPasswordBody(this.mobilePhone, this.newPassword, this.authCode, emitter);
        } catch (Throwable th) {
            rethrow(th);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thr) throws T {
        throw (T) thr;
    }
}
