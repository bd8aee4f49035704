package com.sybetor.electrombile.api.service;

import com.sybetor.electrombile.api.HttpResultModel;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import io.reactivex.Observable;

/**
 * No access token. The phone's location is sent as a JSON body.
 */
public interface LocationApi {

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("user/uploadLocation")
    Observable<HttpResultModel<Object>> uploadLocation(@Body RequestBody body);

}
