/*
 * Stores and reads server-side cache entries. putCache sends a caller-built JSON body, and
 * getCache looks an entry up by cacheKey and type and returns a NetCacheEntity inside the
 * envelope. Neither call carries an access token.
 */
package com.sybetor.electrombile.api.service;

import com.sybetor.electrombile.api.HttpResultModel;
import com.sybetor.electrombile.api.entity.NetCacheEntity;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import io.reactivex.Observable;

public interface CacheApi {

    /**
     * @param body json string
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @PUT("putCache")
    Observable<HttpResultModel<Object>> putCache(@Body RequestBody body);

    /**
     * @param key  {@link retrofit2.http.Query}
     * @param type {@link retrofit2.http.Query}
     */
    @GET("getCache")
    Observable<HttpResultModel<NetCacheEntity>> getCache(@Query("cacheKey") String key, @Query("type") String type);

}
