package com.sybetor.electrombile.api.service;

import com.sybetor.electrombile.api.HttpResultModel;
import com.sybetor.electrombile.model.Weather;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The weather of a city (the v1 home screen's call). It needs no login.
 */
public interface CityWeatherApi {

    @GET("weather/getWeather")
    Observable<HttpResultModel<Weather>> getWeather(@Query("city") String city);
}
