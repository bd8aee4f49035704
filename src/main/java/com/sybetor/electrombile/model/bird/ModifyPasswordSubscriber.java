/*
 * Supplies modifyPassword's request body on subscription by passing oldPassword and the new
 * password to emitModifyPasswordBody, which emits one RequestBody and completes. The password
 * field becomes the body's password key. Each retry calls subscribe again and rebuilds the body.
 */
package com.sybetor.electrombile.model.bird;

final class ModifyPasswordSubscriber implements io.reactivex.ObservableOnSubscribe {
    private final String oldPassword;
    private final String password;

    private ModifyPasswordSubscriber(String oldPassword, String password) {
        this.oldPassword = oldPassword;
        this.password = password;
    }

    public static io.reactivex.ObservableOnSubscribe create(String oldPassword, String password) {
        return new ModifyPasswordSubscriber(oldPassword, password);
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter emitter) {
        try {
            AccountModel.emitModifyPasswordBody(this.oldPassword, this.password, emitter);
        } catch (Throwable th) {
            rethrow(th);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thr) throws T {
        throw (T) thr;
    }
}
