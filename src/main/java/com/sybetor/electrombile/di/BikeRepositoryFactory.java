/*
 * Supplies InsuranceContract instances by handing an InsuranceApi to
 * RepositoryModule.provideBikeRepository. get() and provide() read the API from the stored
 * provider and call the module anew on every call, so any reuse of one instance has to come from
 * whatever wraps this factory. provideWithDependency skips the provider for callers that already
 * hold an API.
 */
package com.sybetor.electrombile.di;

import com.sybetor.electrombile.api.service.InsuranceApi;
import com.sybetor.electrombile.model.contract.InsuranceContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BikeRepositoryFactory implements Factory<InsuranceContract> {
    private final RepositoryModule module;
    private final Provider<InsuranceApi> bikeApiProvider;

    public BikeRepositoryFactory(RepositoryModule module, Provider<InsuranceApi> bikeApiProvider) {
        this.module = module;
        this.bikeApiProvider = bikeApiProvider;
    }

    @Override
    public InsuranceContract get() {
        return provideFromProvider(module, bikeApiProvider);
    }

    public static InsuranceContract provideFromProvider(RepositoryModule module,
            Provider<InsuranceApi> bikeApiProvider) {
        // Preconditions.checkNotNull throws a NullPointerException carrying this message if the
        // module method returns null, so a null repository never reaches a consumer.
        return Preconditions.checkNotNull(module.provideBikeRepository(bikeApiProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static BikeRepositoryFactory create(RepositoryModule module,
            Provider<InsuranceApi> bikeApiProvider) {
        return new BikeRepositoryFactory(module, bikeApiProvider);
    }

    public static InsuranceContract provideWithDependency(RepositoryModule module,
            InsuranceApi api) {
        return Preconditions.checkNotNull(module.provideBikeRepository(api),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public InsuranceContract provide() {
        return provideFromProvider(module, bikeApiProvider);
    }
}
