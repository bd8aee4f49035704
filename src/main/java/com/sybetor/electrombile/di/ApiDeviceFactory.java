/*
 * Exposes the PayApi built by RetrofitApiModule.provideFenceApi through Dagger's Factory. get()
 * and provide() reach provideNonNull by way of the static provideAccount, with no caching in
 * between.
 */
package com.sybetor.electrombile.di;

import com.sybetor.electrombile.api.service.PayApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiDeviceFactory implements Factory<PayApi> {
    private final RetrofitApiModule component;

    public ApiDeviceFactory(RetrofitApiModule component) {
        this.component = component;
    }

    public static PayApi provideAccount(RetrofitApiModule component) {
        return provideNonNull(component);
    }

    public static ApiDeviceFactory create(RetrofitApiModule component) {
        return new ApiDeviceFactory(component);
    }

    /**
     * Any null coming back from provideFenceApi becomes a NullPointerException with the message
     * below, so injection fails at once rather than later.
     */
    public static PayApi provideNonNull(RetrofitApiModule component) {
        return Preconditions.checkNotNull(component.provideFenceApi(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public PayApi provide() {
        return provideAccount(component);
    }

    @Override
    public PayApi get() {
        return provide();
    }
}
