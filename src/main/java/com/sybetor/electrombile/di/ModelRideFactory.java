/*
 * The chain runs from get() through provide() and provideModelFromProvider, which resolves the
 * LocationApi, to provideModel, which invokes the module and enforces non-null. Each static step
 * takes its inputs explicitly, so code holding a LocationApi or a Provider can use it without
 * constructing the factory.
 */
package com.sybetor.electrombile.di;

import com.sybetor.electrombile.api.service.LocationApi;
import com.sybetor.electrombile.model.contract.LocationUploadContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for LocationUploadContract, built by RepositoryModule.provideTripRepository from a
 * LocationApi. It holds no instance, so every get() fetches a LocationApi and calls the module
 * again.
 */
public final class ModelRideFactory implements Factory<LocationUploadContract> {
    private final RepositoryModule module;
    /**
     * Stays unresolved until a LocationUploadContract is requested. Whether repeated requests
     * share one LocationApi depends on how this Provider is scoped, not on this class.
     */
    private final Provider<LocationApi> provider;

    public ModelRideFactory(RepositoryModule module,
                            Provider<LocationApi> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static LocationUploadContract provideModel(RepositoryModule module, LocationApi api) {
        // Throws NullPointerException with the message below when provideTripRepository returns
        // null.
        return Preconditions.checkNotNull(module.provideTripRepository(api),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static LocationUploadContract provideModelFromProvider(RepositoryModule module, Provider<LocationApi> provider) {
        return provideModel(module, provider.get());
    }

    public static ModelRideFactory create(RepositoryModule module, Provider<LocationApi> provider) {
        return new ModelRideFactory(module, provider);
    }

    public LocationUploadContract provide() {
        return provideModelFromProvider(module, provider);
    }

    @Override
    public LocationUploadContract get() {
        return provide();
    }
}
