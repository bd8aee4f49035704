/*
 * Lists insurance product groups for a platformType and serialNumber, and product details for an
 * id. Both calls wrap the list in ListDataEntity inside the envelope and carry the access token in
 * the path.
 */
package com.sybetor.electrombile.api.service;

import com.sybetor.electrombile.api.HttpResultModel;
import com.sybetor.electrombile.api.entity.ListDataEntity;
import com.sybetor.electrombile.api.entity.ProductEntity;
import com.sybetor.electrombile.api.entity.ProductGroupEntity;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.reactivex.Observable;

/**
 * Every parameter other than the token goes out as a query string value.
 */
public interface ProductApi {

    /**
     * @param platformType {@link retrofit2.http.Query}
     * @param serialNumber {@link retrofit2.http.Query}
     */
    @GET("insurance/getProductList/{accessToken}")
    Observable<HttpResultModel<ListDataEntity<ProductGroupEntity>>> getProductGroups(@Path("accessToken") String accessToken, @Query("platformType") String platformType, @Query("serialNumber") String serialNumber);

    /**
     * @param id  {@link retrofit2.http.Query}
     */
    @GET("insurance/getProductDetailList/{accessToken}")
    Observable<HttpResultModel<ListDataEntity<ProductEntity>>> getProductDetails(@Path("accessToken") String accessToken, @Query("id") String id);

}
