/*
 * Turns an OtherPhoneApi into an EmergencyContactContract via
 * RepositoryModule.provideLocationRepository, either from a stored provider through get() and
 * provide(), or from an API handed in directly through provideWithDependency. Each call builds
 * through the module again; any single-instance behaviour for the @Singleton binding comes from
 * outside this class.
 */
package com.sybetor.electrombile.di;

import com.sybetor.electrombile.api.service.OtherPhoneApi;
import com.sybetor.electrombile.model.contract.EmergencyContactContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds EmergencyContactContract through provideLocationRepository from an OtherPhoneApi. The API is pulled
 * from its provider only when an instance is requested, not when the factory is constructed.
 */
public final class LocationRepositoryFactory implements Factory<EmergencyContactContract> {
    private final RepositoryModule module;
    /**
     * Named for location although it yields an OtherPhoneApi; only the type matters to the graph.
     */
    private final Provider<OtherPhoneApi> locationApiProvider;

    public LocationRepositoryFactory(RepositoryModule module,
            Provider<OtherPhoneApi> locationApiProvider) {
        this.module = module;
        this.locationApiProvider = locationApiProvider;
    }

    @Override
    public EmergencyContactContract get() {
        return provideFromProvider(module, locationApiProvider);
    }

    public static EmergencyContactContract provideFromProvider(RepositoryModule module,
            Provider<OtherPhoneApi> locationApiProvider) {
        // The provider is read before the module method runs, so an exception from it propagates
        // out of get() unchanged; a null module result raises a NullPointerException carrying this
        // message.
        return Preconditions.checkNotNull(module.provideLocationRepository(locationApiProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static LocationRepositoryFactory create(RepositoryModule module,
            Provider<OtherPhoneApi> locationApiProvider) {
        return new LocationRepositoryFactory(module, locationApiProvider);
    }

    public static EmergencyContactContract provideWithDependency(RepositoryModule module,
            OtherPhoneApi api) {
        return Preconditions.checkNotNull(module.provideLocationRepository(api),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public EmergencyContactContract provide() {
        return provideFromProvider(module, locationApiProvider);
    }
}
