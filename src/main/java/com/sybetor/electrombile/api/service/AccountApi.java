/*
 * Retrofit declarations for account endpoints: auth codes, registration, password resets and
 * account replacement. Relative paths resolve against the base URL set by initApiHost, so that URL
 * must end with a slash for its prefix to stay in the path. Every call returns
 * HttpResultModel<Object>, the input type that StatusTransformers.extractStatus expects. Calls
 * tied to a login put the access token in the path.
 */
package com.sybetor.electrombile.api.service;

import com.sybetor.electrombile.api.HttpResultModel;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.reactivex.Observable;

public interface AccountApi {
    /**
     * @param mobilePhone     {@link retrofit2.http.Query}
     * @param codeType        {@link retrofit2.http.Query}
     * @param userMobilePhone {@link retrofit2.http.Query}
     */
    @GET("user/getAuthCode")
    Observable<HttpResultModel<Object>> getAuthCode(@Query("mobilePhone") String mobilePhone,
                                                    @Query("codeType") String codeType,
                                                    @Query("userMobilePhone") String userMobilePhone);

    /**
     * The caller builds the JSON RequestBody; this interface does not fix its fields.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @PUT("user/accountReplace/{accessToken}")
    Observable<HttpResultModel<Object>> replaceAccount(@Path("accessToken") String accessToken, @Body RequestBody body);

    /**
     * Unlike resetPassword, this path carries no access token.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @PUT("user/revPwdByAuthCode")
    Observable<HttpResultModel<Object>> resetPasswordByAuthCode(@Body RequestBody body);

    /**
     * @param mobilePhone {@link retrofit2.http.Field} 手机号
     * @param password    {@link retrofit2.http.Field} 密码
     * @param authCode    {@link retrofit2.http.Field} 验证码
     */
    @FormUrlEncoded
    @POST("user/register")
    Observable<HttpResultModel<Object>> register(@Field("mobilePhone") String mobilePhone,
                                                 @Field("password") String password,
                                                 @Field("authCode") String authCode);

    /**
     * Same shape as replaceAccount: the token goes in the path and a caller-built JSON body is
     * sent with PUT.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @PUT("user/revPwd/{accessToken}")
    Observable<HttpResultModel<Object>> resetPassword(@Path("accessToken") String accessToken, @Body RequestBody body);

}
