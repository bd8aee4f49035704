/*
 * Factory that supplies UserVehicleContract from AppModule.provideDataSource. It differs from
 * SingletonVehicleInfoFactory, which reads AppModule2 instead. Every path goes through
 * proxyProvideVehicleInfo.
 */
package com.sybetor.electrombile.di;

import com.sybetor.electrombile.model.contract.UserVehicleContract;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class VehicleInfoFactory implements Factory<UserVehicleContract> {
    private final AppModule module;

    public VehicleInfoFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public UserVehicleContract get() {
        return provideVehicleInfo();
    }

    public static UserVehicleContract provideVehicleInfo(AppModule instance) {
        return proxyProvideVehicleInfo(instance);
    }

    public static VehicleInfoFactory create(AppModule module) {
        return new VehicleInfoFactory(module);
    }

    public static UserVehicleContract proxyProvideVehicleInfo(AppModule instance) {
        // NullPointerException with this message when provideDataSource returns null. No caching
        // happens at this level.
        return checkNotNull(instance.provideDataSource(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public UserVehicleContract provideVehicleInfo() {
        return provideVehicleInfo(module);
    }
}
