/*
 * Produces VehicleTrackContract by feeding a VehicleQueryApi into
 * RepositoryModule.provideFileRepository. The API is taken from a Provider at request time, and
 * the chain get(), provide(), provideModelFromProvider, provideModel repeats both the lookup and
 * the module call on every request.
 */
package com.sybetor.electrombile.di;

import com.sybetor.electrombile.api.service.VehicleQueryApi;
import com.sybetor.electrombile.model.contract.VehicleTrackContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelVehicleFactory implements Factory<VehicleTrackContract> {
    private final RepositoryModule module;
    /**
     * Not touched by the constructor, so creating the factory resolves nothing. A failure in the
     * VehicleQueryApi binding appears only when get() is called.
     */
    private final Provider<VehicleQueryApi> provider;

    public ModelVehicleFactory(RepositoryModule module, Provider<VehicleQueryApi> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static VehicleTrackContract provideModel(RepositoryModule module, VehicleQueryApi api) {
        // A null from the module ends here in a NullPointerException.
        return Preconditions.checkNotNull(module.provideFileRepository(api),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static VehicleTrackContract provideModelFromProvider(RepositoryModule module, Provider<VehicleQueryApi> provider) {
        return provideModel(module, provider.get());
    }

    public static ModelVehicleFactory create(RepositoryModule module, Provider<VehicleQueryApi> provider) {
        return new ModelVehicleFactory(module, provider);
    }

    public VehicleTrackContract provide() {
        return provideModelFromProvider(module, provider);
    }

    @Override
    public VehicleTrackContract get() {
        return provide();
    }
}
