package com.sybetor.electrombile.api.service;

import com.sybetor.electrombile.api.HttpResultModel;
import com.sybetor.electrombile.api.entity.ListDataEntity;
import com.sybetor.electrombile.model.StationInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The after-sales repair stations of a city (the v1 repair screen's call). The token is a path
 * segment, as in the other calls.
 */
public interface RepairStationApi {

    @GET("repair/getStationList/{accessToken}")
    Observable<HttpResultModel<ListDataEntity<StationInfo>>> getStationList(@Path("accessToken") String accessToken, @Query("city") String city);
}
