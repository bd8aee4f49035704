/*
 * RxJava success handler that forwards each TokenEntity, together with a weak reference to a
 * LoginCallback, to LoginModelImpl.notifyLogin.
 */
package com.sybetor.electrombile.model.bird;

import com.sybetor.electrombile.api.entity.TokenEntity;
import com.sybetor.electrombile.model.contract.LoginLogoutContract;

import java.lang.ref.WeakReference;

import io.reactivex.functions.Consumer;

final class TokenEntityConsumer implements Consumer<TokenEntity> {

    /**
     * Held weakly, so a pending subscription that retains this consumer does not keep the login
     * callback reachable.
     */
    private final WeakReference<LoginLogoutContract.LoginCallback> reference;

    private TokenEntityConsumer(WeakReference<LoginLogoutContract.LoginCallback> reference) {
        this.reference = reference;
    }

    public static Consumer<TokenEntity> create(WeakReference<LoginLogoutContract.LoginCallback> reference) {
        return new TokenEntityConsumer(reference);
    }

    @Override
    public void accept(TokenEntity tokenEntity) throws Exception {
        LoginModelImpl.notifyLogin(reference, tokenEntity);
    }
}
