package com.sybetor.electrombile.api.service;

import com.sybetor.electrombile.api.HttpResultModel;
import com.sybetor.electrombile.api.entity.UserEntity;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

import io.reactivex.Observable;

public interface OrderApi {

    /**
     * POST with a JSON body (serialNumber, systemType, token). The token is a path segment.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("user/getUserInfo/{accessToken}")
    Observable<HttpResultModel<UserEntity>> getUserInfo(@Path("accessToken") String accessToken, @Body RequestBody body);

}
