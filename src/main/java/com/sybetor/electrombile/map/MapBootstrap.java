/*
 * Sets up the Baidu map SDK for the application and hands out a fresh retry policy of three
 * retries, 500 ms apart.
 */
package com.sybetor.electrombile.map;

import android.app.Application;

import com.baidu.mapapi.SDKInitializer;

public final class MapBootstrap {

    public static void initSdk(Application application) {
        SDKInitializer.initialize(application);
    }

    public static RetryWithDelay createRetryPolicy() {
        return new RetryWithDelay(3, 500);
    }

}
