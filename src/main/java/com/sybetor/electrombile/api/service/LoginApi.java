package com.sybetor.electrombile.api.service;

import com.sybetor.electrombile.api.entity.TokenEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import io.reactivex.Observable;

/**
 * Returns TokenEntity directly, not HttpResultModel, so isSuccess and extractData don't apply.
 * Failures arrive as HttpException, whose "error_description" resolveMessage reads.
 */
public interface LoginApi {

    /**
     * @param urlClientId     {@link retrofit2.http.Field}
     * @param urlClientSecret {@link retrofit2.http.Field}
     * @param urlGrantType    {@link retrofit2.http.Field}
     * @param username        {@link retrofit2.http.Field} 用户名
     * @param password        {@link retrofit2.http.Field} 密码
     * @param deviceId        {@link retrofit2.http.Field} 设备 id
     * @param deviceName      {@link retrofit2.http.Field} 设备名称
     * @param deviceType      {@link retrofit2.http.Field} 设备类型
     */
    @FormUrlEncoded
    @POST("token/login")
    Observable<TokenEntity> login(@Field("client_id") String urlClientId,
                                  @Field("client_secret") String urlClientSecret,
                                  @Field("grant_type") String urlGrantType,
                                  @Field("username") String username,
                                  @Field("password") String password,
                                  @Field("device_id") String deviceId,
                                  @Field("device_name") String deviceName,
                                  @Field("device_type") String deviceType);
}
