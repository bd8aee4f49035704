/*
 * Creates a payment order for an insurance product and queries its status. createIndent returns a
 * ProductIndentEntity and getPayStatus returns a PayResultEntity, both inside the envelope, with
 * the access token in the path.
 */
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
 * payType and systemType are ints, and form encoding sends them as decimal text, so 2 becomes
 * payType=2. getPayStatus sends its orderId as the outTradeNo query parameter.
 */
public interface PayApi {
    /**
     * @param id           {@link retrofit2.http.Field}
     * @param payType      {@link retrofit2.http.Field}
     * @param systemType   {@link retrofit2.http.Field}
     * @param serialNumber {@link retrofit2.http.Field}
     */
    @FormUrlEncoded
    @POST("insurance/createIndent/{accessToken}")
    Observable<HttpResultModel<ProductIndentEntity>> createIndent(@Path("accessToken") String accessToken,
                                                                  @Field("id") String id,
                                                                  @Field("payType") int payType,
                                                                  @Field("systemType") int systemType,
                                                                  @Field("serialNumber") String serialNumber);

    /**
     * @param orderId {@link retrofit2.http.Query}
     */
    @GET("insurance/getPayStatus/{accessToken}")
    Observable<HttpResultModel<PayResultEntity>> getPayStatus(@Path("accessToken") String accessToken, @Query("outTradeNo") String orderId);

}
