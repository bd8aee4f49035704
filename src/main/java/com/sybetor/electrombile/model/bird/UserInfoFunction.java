/*
 * flatMap step in UserInfoRepository.registerClient. It turns the single JSON RequestBody built by
 * UserInfoSource into the user-info request from the repository's requestUserInfo, which attaches
 * the current session token.
 */
package com.sybetor.electrombile.model.bird;

import com.sybetor.electrombile.api.HttpResultModel;
import com.sybetor.electrombile.api.entity.UserEntity;

import io.reactivex.functions.Function;
import okhttp3.RequestBody;

final class UserInfoFunction implements Function<RequestBody, io.reactivex.ObservableSource<HttpResultModel<UserEntity>>> {

    /**
     * Because the request is made through the repository, each apply reads the token at request
     * time. A retry therefore sends whatever token is current at that point.
     */
    private final UserInfoRepository repository;

    private UserInfoFunction(UserInfoRepository repository) {
        this.repository = repository;
    }

    public static Function<RequestBody, io.reactivex.ObservableSource<HttpResultModel<UserEntity>>> create(UserInfoRepository repository) {
        return new UserInfoFunction(repository);
    }

    @Override
    public io.reactivex.ObservableSource<HttpResultModel<UserEntity>> apply(RequestBody requestBody) throws Exception {
        return repository.requestUserInfo(requestBody);
    }
}
