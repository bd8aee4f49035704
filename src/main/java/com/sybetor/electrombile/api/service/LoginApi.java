package com.sybetor.electrombile.api.service;

import com.sybetor.electrombile.api.entity.TokenEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import io.reactivex.Observable;

/**
 * Returns TokenEntity directly, not HttpResultModel, so isSuccess and extractData don't apply.
 * Failures arrive as HttpException, whose "error_description" resolveMessage reads. data to data5
 * map to username, password, device_id, device_name and device_type.
 */
public interface LoginApi {

    /**
     * @param urlClientId     {@link retrofit2.http.Field}
     * @param urlClientSecret {@link retrofit2.http.Field}
     * @param urlGrantType    {@link retrofit2.http.Field}
     * @param data            {@link retrofit2.http.Field} 用户名
     * @param data2           {@link retrofit2.http.Field} 密码
     * @param data3           {@link retrofit2.http.Field} 设备 id
     * @param data4           {@link retrofit2.http.Field} 设备名称
     * @param data5           {@link retrofit2.http.Field} 设备类型
     */
    @FormUrlEncoded
    @POST("token/login")
    Observable<TokenEntity> login(@Field("client_id") String urlClientId,
                                  @Field("client_secret") String urlClientSecret,
                                  @Field("grant_type") String urlGrantType,
                                  @Field("username") String data,
                                  @Field("password") String data2,
                                  @Field("device_id") String data3,
                                  @Field("device_name") String data4,
                                  @Field("device_type") String data5);
}
