package com.sybetor.electrombile.api.service;

import com.sybetor.electrombile.api.HttpResultModel;
import com.sybetor.electrombile.api.entity.ListDataEntity;
import com.sybetor.electrombile.api.entity.TheftReplyEntity;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Theft reports: submitting one, and paging through the user's past reports and their replies.
 */
public interface TheftApi {

    /**
     * Multipart form: serialNumber, content, loseTime, loseAddress and the pictures. The body's
     * own media type is sent.
     */
    @POST("vehicle/reportTheft/{accessToken}")
    Observable<HttpResultModel<Object>> submitTheftReport(@Path("accessToken") String accessToken, @Body RequestBody body);

    /**
     * Paging uses "pageNo" and "pageSize", as the alert list does.
     */
    @GET("vehicle/getTheftReportList/{accessToken}")
    Observable<HttpResultModel<ListDataEntity<TheftReplyEntity>>> getTheftReports(@Path("accessToken") String accessToken,
                                                                                 @Query("pageNo") String pageNo,
                                                                                 @Query("pageSize") String pageSize);
}
