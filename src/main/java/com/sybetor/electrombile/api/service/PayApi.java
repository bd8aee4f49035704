package com.sybetor.electrombile.api.service;

import com.sybetor.electrombile.api.HttpResultModel;
import com.sybetor.electrombile.api.entity.PayResultEntity;
import com.sybetor.electrombile.api.entity.ProductIndentEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.reactivex.Observable;

/**
 * payType and systemType are ints, form-encoded as their decimal text. getPayStatus sends orderId
 * as "outTradeNo".
 */
public interface PayApi {
    /**
     * @param data  {@link retrofit2.http.Field}
     * @param data2 {@link retrofit2.http.Field}
     * @param data3 {@link retrofit2.http.Field}
     * @param data4 {@link retrofit2.http.Field}
     */
    @FormUrlEncoded
    @POST("insurance/createIndent/{accessToken}")
    Observable<HttpResultModel<ProductIndentEntity>> createIndent(@Path("accessToken") String accessToken,
                                                                  @Field("id") String data,
                                                                  @Field("payType") int data2,
                                                                  @Field("systemType") int data3,
                                                                  @Field("serialNumber") String data4);

    /**
     * @param orderId {@link retrofit2.http.Query}
     */
    @GET("insurance/getPayStatus/{accessToken}")
    Observable<HttpResultModel<PayResultEntity>> getPayStatus(@Path("accessToken") String accessToken, @Query("outTradeNo") String orderId);

}
