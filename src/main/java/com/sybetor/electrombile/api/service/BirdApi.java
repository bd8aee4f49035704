/*
 * Declares calls whose URL is passed on each call through @Url instead of a fixed path. Responses
 * come back as entity types rather than HttpResultModel, which puts them outside isSuccess,
 * extractData and extractStatus, and a non-2xx reply surfaces as an HttpException. requestToken
 * sends clientId and clientSecret as the username and password form fields. The Authorization
 * value is supplied by the caller.
 */
package com.sybetor.electrombile.api.service;

import com.sybetor.electrombile.api.entity.BirdTcpCmdResultEntity;
import com.sybetor.electrombile.api.entity.BirdTokenEntity;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import io.reactivex.Observable;

public interface BirdApi {

    /**
     * @param url      鸟服获取token的url
     * @param clientId  {@link retrofit2.http.Field}
     * @param clientSecret  {@link retrofit2.http.Field}
     * @param grantType  {@link retrofit2.http.Field}
     * @param scope  {@link retrofit2.http.Field}
     */
    @FormUrlEncoded
    @POST
    Observable<BirdTokenEntity> requestToken(@Url String url,
                                             @Field("username") String clientId,
                                             @Field("password") String clientSecret,
                                             @Field("grant_type") String grantType,
                                             @Field("scope") String scope);

    /**
     * @param tokenHeader 请求鸟服api需添加的 Authorization header
     * @param commandLine {@link retrofit2.http.Body}
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Observable<BirdTcpCmdResultEntity> sendTcpCmd(@Url String url, @Header("Authorization") String tokenHeader, @Query("cid") String serialNumber,@Body RequestBody commandLine);

    /**
     * Looks up a command result by the id query parameter, with the same Authorization header that
     * sendTcpCmd uses.
     */
    @GET
    Observable<BirdTcpCmdResultEntity> getTcpCmdResult(@Url String url, @Header("Authorization") String tokenHeader, @Query("id") String commandId);
}
