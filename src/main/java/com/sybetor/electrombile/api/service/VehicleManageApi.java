/*
 * Declares Retrofit endpoints for managing a user's vehicles: listing them, reading a record,
 * changing the common vehicle, editing fences and auto-lock. Every call puts the access token in
 * the URL path and returns an RxJava Observable of HttpResultModel, which sends no request until
 * subscribed. The four write calls take a ready-made OkHttp RequestBody, so the caller builds and
 * encodes the body.
 */
package com.sybetor.electrombile.api.service;

import io.reactivex.Observable;

import com.sybetor.electrombile.api.HttpResultModel;
import com.sybetor.electrombile.api.entity.ListDataEntity;
import com.sybetor.electrombile.api.entity.VehicleEntity;
import com.sybetor.electrombile.api.entity.VehicleFenceEntity;
import com.sybetor.electrombile.api.entity.VehicleRecordEntity;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Only abstract methods here. Retrofit.create supplies the implementation and the base URL that
 * these relative paths attach to.
 */
public interface VehicleManageApi {

    /**
     * The token is a path segment, which Retrofit URL-encodes. This call has no query parameters.
     */
    @GET("user/getVehicleList/{accessToken}")
    Observable<HttpResultModel<ListDataEntity<VehicleEntity>>> getVehicleList(@Path("accessToken") String accessToken);

    /**
     * serialNumber goes in the query string, and a null value leaves the parameter out of the URL
     * entirely.
     */
    @GET("vehicle/getVehicleRecord/{accessToken}")
    Observable<HttpResultModel<VehicleRecordEntity>> getVehicleRecord(@Path("accessToken") String accessToken,
                                      @Query("serialNumber") String serialNumber);

    /**
     * No Content-Type header is declared for this call, so the media type comes from the
     * RequestBody the caller supplies.
     */
    @PUT("vehicle/commonVehicleChange/{accessToken}")
    Observable<HttpResultModel<Object>> updateCommonVehicle(@Path("accessToken") String accessToken,
                                                                         @Body RequestBody body);

    /**
     * The vehicle's fences; an empty list when none is set.
     */
    @GET("vehicle/getFenceList/{accessToken}")
    Observable<HttpResultModel<ListDataEntity<VehicleFenceEntity>>> getFenceList(@Path("accessToken") String accessToken,
                                                                               @Query("serialNumber") String serialNumber);

    /**
     * Body: a VehicleFenceEntity without fenceId. Answers the saved fence with its fenceId.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("vehicle/saveFence/{accessToken}")
    Observable<HttpResultModel<VehicleFenceEntity>> saveFence(@Path("accessToken") String accessToken, @Body RequestBody body);

    /**
     * Body: {"serialNumber", "fenceId"}.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("vehicle/deleteFence/{accessToken}")
    Observable<HttpResultModel<Object>> deleteFence(@Path("accessToken") String accessToken, @Body RequestBody body);

    /**
     * Whether the vehicle locks itself; data is true or false.
     */
    @GET("vehicle/getAutoLock/{accessToken}")
    Observable<HttpResultModel<Boolean>> getAutoLock(@Path("accessToken") String accessToken, @Query("serialNumber") String serialNumber);

    /**
     * Body: {"serialNumber", "autoLock": boolean}.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @PUT("vehicle/setAutoLock/{accessToken}")
    Observable<HttpResultModel<Object>> setAutoLock(@Path("accessToken") String accessToken, @Body RequestBody body);
}
