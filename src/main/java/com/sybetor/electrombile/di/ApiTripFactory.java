/*
 * Exposes RetrofitApiModule.provideWarningApi to Dagger as a Factory of LocationApi. get(),
 * provide() and provideRide all funnel into provideNonNull, which calls the module on each
 * request.
 */
package com.sybetor.electrombile.di;

import com.sybetor.electrombile.api.service.LocationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiTripFactory implements Factory<LocationApi> {
    private final RetrofitApiModule component;

    public ApiTripFactory(RetrofitApiModule component) {
        this.component = component;
    }

    public static LocationApi provideRide(RetrofitApiModule component) {
        return provideNonNull(component);
    }

    public static ApiTripFactory create(RetrofitApiModule component) {
        return new ApiTripFactory(component);
    }

    /**
     * checkNotNull returns the LocationApi untouched when present. When the module gives null, it
     * throws NullPointerException carrying this message.
     */
    public static LocationApi provideNonNull(RetrofitApiModule component) {
        return Preconditions.checkNotNull(component.provideWarningApi(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public LocationApi provide() {
        return provideRide(component);
    }

    @Override
    public LocationApi get() {
        return provide();
    }
}
