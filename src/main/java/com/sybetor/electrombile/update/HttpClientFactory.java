/*
 * Builds a new OkHttp client on every call, with a 15 second connect timeout, 20 second read and
 * write timeouts and retry on connection failure. It is used for both the version request and the
 * APK download.
 */
package com.sybetor.electrombile.update;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 客户端工厂
 */
final class HttpClientFactory {

    /**
     * 创建http客户端--okHttpV3
     *
     * @return 客户端
     */
    static OkHttpClient createHttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
    }

}
