/*
 * Contract for anything that can supply the app's default Retrofit instance.
 */
package com.sybetor.library.retrofit;

import android.support.annotation.NonNull;

import retrofit2.Retrofit;

public interface IRetrofitProvider {

    @NonNull
    Retrofit getDefaultRetrofit();

}
