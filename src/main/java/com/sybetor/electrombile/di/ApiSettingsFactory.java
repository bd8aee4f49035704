/*
 * Supplies VehicleBindApi through RetrofitApiModule.provideDeviceApi. get() hands off to
 * provide(), which uses the static provideSettings, and that calls provideNonNull, so no
 * VehicleBindApi is cached here.
 */
package com.sybetor.electrombile.di;

import com.sybetor.electrombile.api.service.VehicleBindApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiSettingsFactory implements Factory<VehicleBindApi> {
    private final RetrofitApiModule component;

    public ApiSettingsFactory(RetrofitApiModule component) {
        this.component = component;
    }

    public static VehicleBindApi provideSettings(RetrofitApiModule component) {
        return provideNonNull(component);
    }

    public static ApiSettingsFactory create(RetrofitApiModule component) {
        return new ApiSettingsFactory(component);
    }

    /**
     * Makes the module call and the null check together. A null VehicleBindApi throws
     * NullPointerException here instead of showing up later as a failure in a dependent class.
     */
    public static VehicleBindApi provideNonNull(RetrofitApiModule component) {
        return Preconditions.checkNotNull(component.provideDeviceApi(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public VehicleBindApi provide() {
        return provideSettings(component);
    }

    @Override
    public VehicleBindApi get() {
        return provide();
    }
}
