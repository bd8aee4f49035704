/*
 * Adapts AccountModel.modifyPasswordRequest to an RxJava Function for modifyPassword's flatMap,
 * turning each emitted RequestBody into the token-bearing AccountApi.resetPassword call. An input
 * that is not a RequestBody fails the cast, and any throwable leaves apply unchanged through
 * rethrow.
 */
package com.sybetor.electrombile.model.bird;

import okhttp3.RequestBody;

final class AccountModelRequestMapper implements io.reactivex.functions.Function {
    private final AccountModel model;

    private AccountModelRequestMapper(AccountModel model) {
        this.model = model;
    }

    public static io.reactivex.functions.Function create(AccountModel model) {
        return new AccountModelRequestMapper(model);
    }

    @Override
    public Object apply(Object obj) {
        try {
            return this.model.modifyPasswordRequest((RequestBody) obj);
        } catch (Throwable th) {
            return rethrow(th);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thr) throws T {
        throw (T) thr;
    }
}
