/*
 * Produces ProductContract by resolving a ProductApi from its Provider and handing it to
 * RepositoryModule.provideWarningRepository. Each get() runs provide(), provideModelFromProvider
 * and provideModel in turn, with nothing cached.
 */
package com.sybetor.electrombile.di;

import com.sybetor.electrombile.api.service.ProductApi;
import com.sybetor.electrombile.model.contract.ProductContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelDeviceFactory implements Factory<ProductContract> {
    private final RepositoryModule module;
    /**
     * Supplies the ProductApi dependency. It is read on every get() and never in the constructor,
     * so building the factory does not create the API.
     */
    private final Provider<ProductApi> provider;

    public ModelDeviceFactory(RepositoryModule module, Provider<ProductApi> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ProductContract provideModel(RepositoryModule module, ProductApi productApi) {
        // A null result from the module stops here as a NullPointerException.
        return Preconditions.checkNotNull(module.provideWarningRepository(productApi),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ProductContract provideModelFromProvider(RepositoryModule module, Provider<ProductApi> provider) {
        return provideModel(module, provider.get());
    }

    public static ModelDeviceFactory create(RepositoryModule module, Provider<ProductApi> provider) {
        return new ModelDeviceFactory(module, provider);
    }

    public ProductContract provide() {
        return provideModelFromProvider(module, provider);
    }

    @Override
    public ProductContract get() {
        return provide();
    }
}
