package com.sybetor.electrombile.net;

import com.sybetor.electrombile.api.service.CityWeatherApi;
import com.sybetor.library.retrofit.RetrofitManager;

import java.io.IOException;
import java.util.Map;

/**
 * The weather of a city for the v1 home screen, under "weather". Answers as the v1 clients do.
 */
public final class WeatherApi {

    private WeatherApi() {
    }

    public static Map<String, Object> getWeather(String city) throws IOException {
        return com.sybetor.electrombile.api.ApiClient.call(RetrofitManager.getInstance().create(CityWeatherApi.class)
                .getWeather(city), "weather");
    }
}
