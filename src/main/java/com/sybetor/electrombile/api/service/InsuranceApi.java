/*
 * Insurance endpoints for activation lookup and submission, claims, and a vehicle's policies, each
 * bound to the access token in the path. The lookups send the serial as the serialNumber query
 * parameter, even though their Java parameter is named data. List results arrive wrapped in
 * ListDataEntity inside the envelope.
 */
package com.sybetor.electrombile.api.service;

import com.sybetor.electrombile.api.HttpResultModel;
import com.sybetor.electrombile.api.entity.InsuranceActivateEntity;
import com.sybetor.electrombile.api.entity.InsuranceClaimEntity;
import com.sybetor.electrombile.api.entity.InsurancePolicyEntity;
import com.sybetor.electrombile.api.entity.ListDataEntity;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.reactivex.Observable;

/**
 * Passing these envelopes through extractData yields the entity or an ApiException.
 */
public interface InsuranceApi {

    /**
     * The claim details travel in a caller-built RequestBody with no declared JSON headers, so the
     * body's own content type applies.
     */
    @POST("insurance/perfectClaims/{accessToken}")
    Observable<HttpResultModel<Object>> submitClaims(@Path("accessToken") String accessToken, @Body RequestBody body);

    /**
     * @param data {@link retrofit2.http.Query}
     */
    @GET("insurance/getUserPolicyBase/{accessToken}")
    Observable<HttpResultModel<InsuranceActivateEntity>> getActivateInfo(@Path("accessToken") String accessToken, @Query("serialNumber") String data);


    /**
     * Some form field names differ from their parameter names: insuranceId is sent as number and
     * motorId as motorNo, while the rest match.
     */
    @FormUrlEncoded
    @POST("insurance/activationInsurance/{accessToken}")
    Observable<HttpResultModel<Object>> activateInsurance(@Path("accessToken") String accessToken,
                                                          @Field("serialNumber") String serialNumber,
                                                          @Field("name") String name,
                                                          @Field("idcard") String idcard,
                                                          @Field("contactWay") String contactWay,
                                                          @Field("number") String insuranceId,
                                                          @Field("motorNo") String motorId);

    /**
     * @param data {@link retrofit2.http.Query}
     */
    @GET("insurance/getUserClaims/{accessToken}")
    Observable<HttpResultModel<InsuranceClaimEntity>> getClaims(@Path("accessToken") String accessToken, @Query("serialNumber") String data);

    /**
     * @param data {@link retrofit2.http.Query}
     */
    @GET("insurance/getUserVehiclePolicy/{accessToken}")
    Observable<HttpResultModel<ListDataEntity<InsurancePolicyEntity>>> getVehiclePolicies(@Path("accessToken") String accessToken, @Query("serialNumber") String data);


}
