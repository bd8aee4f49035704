/*
 * Sends updateOtherPhone as a PUT with the access token in the path and a caller-built JSON body,
 * and returns an envelope without typed data.
 */
package com.sybetor.electrombile.api.service;

import com.sybetor.electrombile.api.HttpResultModel;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import io.reactivex.Observable;

public interface OtherPhoneApi {

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @PUT("user/updateOtherPhone/{accessToken}")
    Observable<HttpResultModel<Object>> updateOtherPhone(@Path("accessToken") String accessToken, @Body RequestBody body);

}
