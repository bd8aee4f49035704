/*
 * Produces ProductApi instances by calling RetrofitApiModule.provideAlarmApi. The path get(),
 * provide(), provideDevice, provideNonNull holds no cache, so every request reaches the module.
 */
package com.sybetor.electrombile.di;

import com.sybetor.electrombile.api.service.ProductApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiRideFactory implements Factory<ProductApi> {
    /**
     * Held for the factory's lifetime and passed to provideDevice on each provide().
     */
    private final RetrofitApiModule component;

    public ApiRideFactory(RetrofitApiModule component) {
        this.component = component;
    }

    public static ProductApi provideDevice(RetrofitApiModule component) {
        return provideNonNull(component);
    }

    public static ApiRideFactory create(RetrofitApiModule component) {
        return new ApiRideFactory(component);
    }

    /**
     * Throws NullPointerException with the message below if provideAlarmApi returns null;
     * otherwise returns that same object.
     */
    public static ProductApi provideNonNull(RetrofitApiModule component) {
        return Preconditions.checkNotNull(component.provideAlarmApi(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public ProductApi provide() {
        return provideDevice(component);
    }

    @Override
    public ProductApi get() {
        return provide();
    }
}
