/*
 * Declares read-only Retrofit GET endpoints for a vehicle's last location, status, location
 * history and mileage. Each one takes the access token as a path segment and the serial number as
 * a query parameter. Each returns an Observable of HttpResultModel wrapping the matching entity.
 */
package com.sybetor.electrombile.api.service;

import io.reactivex.Observable;

import com.sybetor.electrombile.api.HttpResultModel;
import com.sybetor.electrombile.api.entity.ListDataEntity;
import com.sybetor.electrombile.api.entity.VehicleCheckEntity;
import com.sybetor.electrombile.api.entity.VehicleLocationEntity;
import com.sybetor.electrombile.api.entity.VehicleMileageEntity;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit implements these methods at runtime, and no request is sent until the returned
 * Observable is subscribed.
 */
public interface VehicleQueryApi {

    /**
     * Both arguments are sent; a null serialNumber is dropped from the query rather than sent
     * empty.
     */
    @GET("vehicle/getLastLocation/{accessToken}")
    Observable<HttpResultModel<VehicleLocationEntity>> getLastLocation(@Path("accessToken") String accessToken, @Query("serialNumber") String serialNumber);

    /**
     * The Java parameter equipmentModel goes out under the query name equmodel.
     */
    @GET("vehicle/getVehicleStatus/{accessToken}")
    Observable<HttpResultModel<VehicleCheckEntity>> getVehicleStatus(@Path("accessToken") String accessToken, @Query("serialNumber") String serialNumber, @Query("equmodel") String equipmentModel);

    /**
     * beginTime and endTime are plain strings, so the caller fixes their format. A null bound is
     * left out of the URL rather than sent empty.
     */
    @GET("vehicle/getLocationList/{accessToken}")
    Observable<HttpResultModel<ListDataEntity<VehicleLocationEntity>>> getLocationList(@Path("accessToken") String accessToken,
                                                                              @Query("serialNumber") String serialNumber,
                                                                              @Query("equmodel") String equipmentModel,
                                                                              @Query("beginTime") String beginTime,
                                                                              @Query("endTime") String endTime);

    /**
     * The result comes back as a single VehicleMileageEntity, not a list.
     */
    @GET("vehicle/getEquipmentMileage/{accessToken}")
    Observable<HttpResultModel<VehicleMileageEntity>> getEquipmentMileage(@Path("accessToken") String accessToken, @Query("serialNumber") String serialNumber);

}
