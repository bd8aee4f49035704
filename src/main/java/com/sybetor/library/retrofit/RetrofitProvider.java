/*
 * Builds the shared Retrofit used when a base URL is given: an OkHttp client with 15 s connect and
 * 20 s read/write timeouts, connection retry and basic request logging, plus RxJava2 call
 * adapters, scalar converters and fastjson converters. Constructing a provider only records the
 * URL in a static field. The Retrofit itself is built once, on the first getDefaultRetrofit call
 * from any instance, and keeps whichever URL was stored at that moment.
 */
package com.sybetor.library.retrofit;

import android.support.annotation.NonNull;

import com.sybetor.library.retrofit.converter.FastJsonConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

final class RetrofitProvider implements IRetrofitProvider {


    private static String BASE_URL = null;

    private static class SingletonInstance {
        private static final Retrofit INSTANCE = create();

        private static Retrofit create() {
            final OkHttpClient.Builder mClientBuilder = new OkHttpClient.Builder()
                    .connectTimeout(15L, TimeUnit.SECONDS)
                    .readTimeout(20L, TimeUnit.SECONDS)
                    .writeTimeout(20L, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true);

            final HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
            mClientBuilder.addInterceptor(interceptor);


            final OkHttpClient mOkHttpClient = mClientBuilder.build();

            return new Retrofit.Builder()
                    .baseUrl(RetrofitProvider.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(FastJsonConverterFactory.create())
                    .client(mOkHttpClient)
                    .build();
        }
    }

    @NonNull
    @Override
    public Retrofit getDefaultRetrofit() {
        return SingletonInstance.INSTANCE;
    }


    private RetrofitProvider(String baseUrl) {
        RetrofitProvider.BASE_URL = baseUrl;
    }

    static RetrofitProvider getInstance(@NonNull String baseUrl) {
        return new RetrofitProvider(baseUrl);
    }

}
