/*
 * Builds the phone-change request body when changeMobilePhone's Observable is subscribed:
 * subscribe passes the three captured strings and the emitter to emitChangeMobilePhoneBody, which
 * emits one RequestBody and completes. It runs again on each resubscription, so a retry rebuilds
 * the body from the same values. Exceptions escape through rethrow, and Observable.create turns
 * them into the stream's error.
 */
package com.sybetor.electrombile.model.bird;

final class ChangeMobilePhoneSubscriber implements io.reactivex.ObservableOnSubscribe {
    private final String newMobilePhone;
    private final String oldPassword;
    private final String authCode;

    private ChangeMobilePhoneSubscriber(String newMobilePhone, String oldPassword, String authCode) {
        this.newMobilePhone = newMobilePhone;
        this.oldPassword = oldPassword;
        this.authCode = authCode;
    }

    public static io.reactivex.ObservableOnSubscribe create(String newMobilePhone, String oldPassword, String authCode) {
        return new ChangeMobilePhoneSubscriber(newMobilePhone, oldPassword, authCode);
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter emitter) {
        try {
            AccountModel.emitChangeMobilePhoneBody(this.newMobilePhone, this.oldPassword, this.authCode, emitter);
        } catch (Throwable th) {
            rethrow(th);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thr) throws T {
        throw (T) thr;
    }
}
