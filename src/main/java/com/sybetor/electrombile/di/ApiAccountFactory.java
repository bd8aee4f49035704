/*
 * Hands Dagger the CacheApi that RetrofitApiModule.provideFileApi produces. get(), provide() and
 * provideFeedback all end in provideNonNull, so every call goes back to the module.
 */
package com.sybetor.electrombile.di;

import com.sybetor.electrombile.api.service.CacheApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiAccountFactory implements Factory<CacheApi> {
    private final RetrofitApiModule component;

    public ApiAccountFactory(RetrofitApiModule component) {
        this.component = component;
    }

    public static CacheApi provideFeedback(RetrofitApiModule component) {
        return provideNonNull(component);
    }

    public static ApiAccountFactory create(RetrofitApiModule component) {
        return new ApiAccountFactory(component);
    }

    /**
     * Preconditions.checkNotNull throws a NullPointerException with this message if the module
     * returns null, so a consumer never gets a null CacheApi from here.
     */
    public static CacheApi provideNonNull(RetrofitApiModule component) {
        return Preconditions.checkNotNull(component.provideFileApi(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public CacheApi provide() {
        return provideFeedback(component);
    }

    @Override
    public CacheApi get() {
        return provide();
    }
}
