/*
 * Supplies a VehicleQueryApi taken from RetrofitApiModule.provideTripApi. The instance method
 * get() delegates through provide() and the static provideVehicle to provideNonNull, and nothing
 * is stored between calls.
 */
package com.sybetor.electrombile.di;

import com.sybetor.electrombile.api.service.VehicleQueryApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiBatteryFactory implements Factory<VehicleQueryApi> {
    private final RetrofitApiModule component;

    public ApiBatteryFactory(RetrofitApiModule component) {
        this.component = component;
    }

    public static VehicleQueryApi provideVehicle(RetrofitApiModule component) {
        return provideNonNull(component);
    }

    public static ApiBatteryFactory create(RetrofitApiModule component) {
        return new ApiBatteryFactory(component);
    }

    /**
     * All the paths above end here. The module result is checked, and a null return fails with a
     * NullPointerException instead of being injected.
     */
    public static VehicleQueryApi provideNonNull(RetrofitApiModule component) {
        return Preconditions.checkNotNull(component.provideTripApi(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public VehicleQueryApi provide() {
        return provideVehicle(component);
    }

    @Override
    public VehicleQueryApi get() {
        return provide();
    }
}
