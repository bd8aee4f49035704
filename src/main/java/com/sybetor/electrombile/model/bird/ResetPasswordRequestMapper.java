/*
 * Adapts AccountModel.resetPasswordRequest to an RxJava Function used by resetPassword's flatMap,
 * mapping each RequestBody to the tokenless resetPasswordByAuthCode call. The cast requires a
 * RequestBody, and rethrow lets any throwable leave apply unchanged.
 */
package com.sybetor.electrombile.model.bird;

import okhttp3.RequestBody;

final class ResetPasswordRequestMapper implements io.reactivex.functions.Function {
    private final AccountModel model;

    private ResetPasswordRequestMapper(AccountModel model) {
        this.model = model;
    }

    public static io.reactivex.functions.Function create(AccountModel model) {
        return new ResetPasswordRequestMapper(model);
    }

    @Override
    public Object apply(Object obj) {
        try {
            return this.model.resetPasswordRequest((RequestBody) obj);
        } catch (Throwable th) {
            return rethrow(th);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thr) throws T {
        throw (T) thr;
    }
}
