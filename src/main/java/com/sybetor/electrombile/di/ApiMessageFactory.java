/*
 * Delivers the InsuranceApi that RetrofitApiModule.provideBikeApi returns. get() and provide()
 * delegate to the static provideHomeApi, which hands off to provideNonNull, so no InsuranceApi is
 * kept between calls.
 */
package com.sybetor.electrombile.di;

import com.sybetor.electrombile.api.service.InsuranceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiMessageFactory implements Factory<InsuranceApi> {
    private final RetrofitApiModule component;

    public ApiMessageFactory(RetrofitApiModule component) {
        this.component = component;
    }

    public static InsuranceApi provideHomeApi(RetrofitApiModule component) {
        return provideNonNull(component);
    }

    public static ApiMessageFactory create(RetrofitApiModule component) {
        return new ApiMessageFactory(component);
    }

    /**
     * Calls provideBikeApi and passes its result through checkNotNull. A non-null value is
     * returned as is, and null throws NullPointerException.
     */
    public static InsuranceApi provideNonNull(RetrofitApiModule component) {
        return Preconditions.checkNotNull(component.provideBikeApi(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public InsuranceApi provide() {
        return provideHomeApi(component);
    }

    @Override
    public InsuranceApi get() {
        return provide();
    }
}
