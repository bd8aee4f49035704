/*
 * Adapts LoginModelImpl.saveLogin into an RxJava Consumer: the LoginInfo is fixed when the
 * consumer is created, and each TokenEntity received is saved together with it.
 */
package com.sybetor.electrombile.model.bird;

import com.sybetor.electrombile.api.entity.TokenEntity;
import com.sybetor.electrombile.bean.LoginInfo;

import io.reactivex.functions.Consumer;

final class TokenConsumer implements Consumer<TokenEntity> {

    private final LoginInfo userBean;
    private final LoginModelImpl tokenModel;

    private TokenConsumer(LoginModelImpl tokenModel, LoginInfo userBean) {
        this.tokenModel = tokenModel;
        this.userBean = userBean;
    }

    public static Consumer<TokenEntity> create(LoginModelImpl tokenModel, LoginInfo userBean) {
        return new TokenConsumer(tokenModel, userBean);
    }

    @Override
    public void accept(TokenEntity tokenEntity) throws Exception {
        // Runs once for each emitted token; any exception from saveLogin propagates into the
        // stream.
        tokenModel.saveLogin(userBean, tokenEntity);
    }
}
