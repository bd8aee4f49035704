/*
 * Alert endpoints, all bound to the access token in the path: a paged and filtered list, marking
 * alerts read or deleted, and uploading an alert. Only the list call uses query parameters; the
 * other three send caller-built JSON bodies.
 */
package com.sybetor.electrombile.api.service;

import com.sybetor.electrombile.api.HttpResultModel;
import com.sybetor.electrombile.api.entity.ListDataEntity;
import com.sybetor.electrombile.api.entity.MessageEntity;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.reactivex.Observable;

/**
 * Paging here uses the name pageNo, not the page that FeedbackApi sends. All filters travel as
 * query strings, so pageNo "2" becomes pageNo=2.
 */
public interface MessageApi {

    /**
     * @param serialNumber {@link retrofit2.http.Query}
     * @param pageNo       {@link retrofit2.http.Query}
     * @param pageSize     {@link retrofit2.http.Query}
     * @param category     {@link retrofit2.http.Query}
     */
    @GET("vehicle/getAlertList/{accessToken}")
    Observable<HttpResultModel<ListDataEntity<MessageEntity>>> getAlertList(@Path("accessToken") String accessToken,
                                                                            @Query("serialNumber") String serialNumber,
                                                                            @Query("pageNo") String pageNo,
                                                                            @Query("pageSize") String pageSize,
                                                                            @Query("category") String category);

    /**
     * 标记警告已删除
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @PUT("vehicle/updateAlertDeleteStatus/{accessToken}")
    Observable<HttpResultModel<Object>> markAlertDeleted(@Path("accessToken") String accessToken, @Body RequestBody body);

    /**
     * 标记警告已读
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @PUT("vehicle/updateAlertReadStatus/{accessToken}")
    Observable<HttpResultModel<Object>> markAlertRead(@Path("accessToken") String accessToken, @Body RequestBody body);

    /**
     * Uses POST where the two mark calls use PUT; the caller sets the body format.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("vehicle/uploadAlert/{accessToken}")
    Observable<HttpResultModel<Object>> uploadAlert(@Path("accessToken") String accessToken, @Body RequestBody body);

}
