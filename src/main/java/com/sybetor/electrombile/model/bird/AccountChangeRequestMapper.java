/*
 * Adapts AccountModel.changeAccountRequest to an RxJava Function, so changeMobilePhone's flatMap
 * can turn each emitted RequestBody into the replace-account call. Any throwable, checked or not,
 * leaves apply unchanged through rethrow. rethrow never returns normally, so the return there only
 * satisfies the compiler.
 */
package com.sybetor.electrombile.model.bird;

import okhttp3.RequestBody;

final class AccountChangeRequestMapper implements io.reactivex.functions.Function {
    private final AccountModel model;

    private AccountChangeRequestMapper(AccountModel model) {
        this.model = model;
    }

    public static io.reactivex.functions.Function create(AccountModel model) {
        return new AccountChangeRequestMapper(model);
    }

    @Override
    public Object apply(Object obj) {
        try {
            return this.model.changeAccountRequest((RequestBody) obj);
        } catch (Throwable th) {
            return rethrow(th);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thr) throws T {
        throw (T) thr;
    }
}
