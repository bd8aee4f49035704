/*
 * Process-wide entry point that hands out the default Retrofit and creates service proxies from
 * it. One of the three init overloads must run first to store a provider: a caller's own, or one
 * built from a base URL that is given directly or read from the app manifest's meta-data. Until
 * then getDefaultRetrofit and create throw IllegalStateException; each init call replaces the
 * stored provider.
 */
package com.sybetor.library.retrofit;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;

import retrofit2.Retrofit;

public final class RetrofitManager implements IRetrofitProvider {

    private static final String BASE_HTTP_URL_META_DATA = "BASE_HTTP_URL_KEY";

    private RetrofitManager() {
    }

    /**
     * Holder class: the JVM creates INSTANCE only when getInstance first touches it, so the single
     * instance is built lazily without locking.
     */
    private static class SingletonInstance {
        private static final RetrofitManager INSTANCE = new RetrofitManager();
    }

    public static RetrofitManager getInstance() {
        return RetrofitManager.SingletonInstance.INSTANCE;
    }


    private IRetrofitProvider mRetrofitProvider;

    @Override
    public @NonNull
    Retrofit getDefaultRetrofit() {
        if (mRetrofitProvider == null) {
            throw new IllegalStateException("you must provide a default Retrofit first!");
        }
        return mRetrofitProvider.getDefaultRetrofit();
    }

    public <T> T create(final Class<T> service) {
        return getDefaultRetrofit().create(service);
    }

    public RetrofitManager init(@NonNull IRetrofitProvider mRetrofitProvider) {
        this.mRetrofitProvider = mRetrofitProvider;
        return this;
    }

    public RetrofitManager init(@NonNull String baseUrl) {
        this.mRetrofitProvider = RetrofitProvider.getInstance(baseUrl);
        return this;
    }

    @SuppressWarnings("ConstantConditions")
    public RetrofitManager init(@NonNull Context context) {
        String baseUrl = null;
        try {
            baseUrl = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString(BASE_HTTP_URL_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            // On failure baseUrl stays null and is rejected below.
            e.printStackTrace();
        }
        // A present entry with a non-string value also comes back null from getString and is
        // rejected here.
        if (baseUrl == null) {
            throw new IllegalStateException("manifest meta-data " + BASE_HTTP_URL_META_DATA + " is missing!");
        }
        this.mRetrofitProvider = RetrofitProvider.getInstance(baseUrl);
        return this;
    }


}
