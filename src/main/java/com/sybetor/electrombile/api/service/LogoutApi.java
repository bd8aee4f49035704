/*
 * Sends the access token as a path segment of a GET, and the reply is an envelope without typed
 * data.
 */
package com.sybetor.electrombile.api.service;

import com.sybetor.electrombile.api.HttpResultModel;

import retrofit2.http.GET;
import retrofit2.http.Path;

import io.reactivex.Observable;

public interface LogoutApi {
    @GET("token/logout/{accessToken}")
    Observable<HttpResultModel<Object>> logout(@Path("accessToken") String accessToken);
}
