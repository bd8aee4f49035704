/*
 * Emission source for UserInfoRepository.registerClient. On each subscription, including
 * resubscriptions from retryWhen, it asks buildUserInfoRequest to emit one JSON RequestBody built
 * from the captured ClientInfoVO and then complete.
 */
package com.sybetor.electrombile.model.bird;

import com.sybetor.electrombile.bean.ClientInfoVO;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import okhttp3.RequestBody;

final class UserInfoSource implements ObservableOnSubscribe<RequestBody> {

    private final ClientInfoVO clientInfo;

    private UserInfoSource(ClientInfoVO clientInfo) {
        this.clientInfo = clientInfo;
    }

    public static ObservableOnSubscribe<RequestBody> create(ClientInfoVO clientInfo) {
        return new UserInfoSource(clientInfo);
    }

    @Override
    public void subscribe(ObservableEmitter<RequestBody> e) throws Exception {
        UserInfoRepository.buildUserInfoRequest(clientInfo, e);
    }
}
