/*
 * Submits user feedback and pages through earlier submissions; both calls are bound to the access
 * token in the path.
 */
package com.sybetor.electrombile.api.service;

import com.sybetor.electrombile.api.HttpResultModel;
import com.sybetor.electrombile.api.entity.FeedbackHistoryEntity;
import com.sybetor.electrombile.api.entity.ListDataEntity;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

import io.reactivex.Observable;

/**
 * Paging values are strings sent as form fields, so page "1" and pageSize "20" become
 * page=1&pageSize=20 in the POST body.
 */
public interface FeedbackApi {

    /**
     * No JSON headers are declared here, so the content type is whatever the caller's RequestBody
     * carries.
     */
    @POST("user/accountFeedBack/{accessToken}")
    Observable<HttpResultModel<Object>> submitFeedback(@Path("accessToken") String accessToken, @Body RequestBody body);

    /**
     * @param page     {@link retrofit2.http.Field}
     * @param pageSize {@link retrofit2.http.Field}
     */
    @FormUrlEncoded
    @POST("user/feedBackList/{accessToken}")
    Observable<HttpResultModel<ListDataEntity<FeedbackHistoryEntity>>> getFeedbackList(@Path("accessToken") String accessToken,
                                                                                       @Field("page") String page,
                                                                                       @Field("pageSize") String pageSize);

}
