/*
 * Checks, removes and creates a device binding, each call with the access token in the path, and
 * returns results inside the envelope.
 */
package com.sybetor.electrombile.api.service;

import com.sybetor.electrombile.api.HttpResultModel;
import com.sybetor.electrombile.api.entity.BindStatusEntity;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.reactivex.Observable;

/**
 * The status check sends its value as encryptSerialNumber. Unbinding instead sends a plain
 * serialNumber form field along with id, userId and equipmentId.
 */
public interface VehicleBindApi {

    /**
     * 查询电瓶车服务设备绑定状态
     *
     * @param data {@link retrofit2.http.Query}
     */
    @GET("vehicle/getEquipmentWhetherBound/{accessToken}")
    Observable<HttpResultModel<BindStatusEntity>> getBindStatus(@Path("accessToken") String accessToken, @Query("encryptSerialNumber") String data);

    /**
     * 解绑电瓶车服务设备
     */
    @FormUrlEncoded
    @POST("vehicle/equipmentUnbundling/{accessToken}")
    Observable<HttpResultModel<Object>> unbindEquipment(@Path("accessToken") String accessToken,
                                                        @Field("serialNumber") String serialNumber,
                                                        @Field("id") String id,
                                                        @Field("userId") String userId,
                                                        @Field("equipmentId") String equipmentId);

    /**
     * Binding uses a caller-built JSON body, where unbinding uses form fields.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("vehicle/equipmentBound/{accessToken}")
    Observable<HttpResultModel<Object>> bindEquipment(@Path("accessToken") String accessToken, @Body RequestBody body);

}
