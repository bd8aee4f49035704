package com.sybetor.electrombile.api.service;

import io.reactivex.Observable;

import com.sybetor.electrombile.api.HttpResultModel;
import com.sybetor.electrombile.api.entity.ListDataEntity;
import com.sybetor.electrombile.api.entity.VehicleEntity;
import com.sybetor.electrombile.api.entity.VehicleRecordEntity;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit service for the user's vehicles. Every request carries the access token as a path
 * segment.
 */
public interface VehicleManageApi {

    @GET("user/getVehicleList/{accessToken}")
    Observable<HttpResultModel<ListDataEntity<VehicleEntity>>> getVehicleList(@Path("accessToken") String accessToken);

    @GET("vehicle/getVehicleRecord/{accessToken}")
    Observable<HttpResultModel<VehicleRecordEntity>> getVehicleRecord(@Path("accessToken") String accessToken,
                                      @Query("serialNumber") String serialNumber);

    /**
     * Sends the prepared body unchanged with HTTP PUT. The response payload is left untyped as
     * Object.
     */
    @PUT("vehicle/commonVehicleChange/{accessToken}")
    Observable<HttpResultModel<Object>> updateCommonVehicle(@Path("accessToken") String accessToken,
                                                                         @Body RequestBody body);
}
