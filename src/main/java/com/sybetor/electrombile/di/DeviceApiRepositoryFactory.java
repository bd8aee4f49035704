/*
 * Supplies VehicleBindContract by passing a VehicleBindApi to
 * RepositoryModule.provideDeviceRepositoryImpl, a module method whose name does not follow the
 * type it returns. The stored provider is read only when get() or provide() runs, and each call
 * invokes the module again and returns what it builds. provideWithDependency is the path for
 * callers holding a resolved API, and create() wraps the constructor.
 */
package com.sybetor.electrombile.di;

import com.sybetor.electrombile.api.service.VehicleBindApi;
import com.sybetor.electrombile.model.contract.VehicleBindContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceApiRepositoryFactory implements Factory<VehicleBindContract> {
    private final RepositoryModule module;
    private final Provider<VehicleBindApi> deviceApiProvider;

    public DeviceApiRepositoryFactory(RepositoryModule module,
            Provider<VehicleBindApi> deviceApiProvider) {
        this.module = module;
        this.deviceApiProvider = deviceApiProvider;
    }

    @Override
    public VehicleBindContract get() {
        return provideFromProvider(module, deviceApiProvider);
    }

    public static VehicleBindContract provideFromProvider(RepositoryModule module,
            Provider<VehicleBindApi> deviceApiProvider) {
        // checkNotNull turns a null from the module into a NullPointerException with this message
        // instead of returning it.
        return Preconditions.checkNotNull(module.provideDeviceRepositoryImpl(deviceApiProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static DeviceApiRepositoryFactory create(RepositoryModule module,
            Provider<VehicleBindApi> deviceApiProvider) {
        return new DeviceApiRepositoryFactory(module, deviceApiProvider);
    }

    public static VehicleBindContract provideWithDependency(RepositoryModule module,
            VehicleBindApi deviceApi) {
        return Preconditions.checkNotNull(module.provideDeviceRepositoryImpl(deviceApi),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public VehicleBindContract provide() {
        return provideFromProvider(module, deviceApiProvider);
    }
}
