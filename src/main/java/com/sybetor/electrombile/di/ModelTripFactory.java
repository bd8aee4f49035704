/*
 * Builds ClientInfoContract from an OrderApi and a UserVehicleContract through
 * RepositoryModule.provideOrderRepository. get() calls provide(), then provideModelFromProviders
 * resolves both Providers, and provideModel calls the module and null-checks the result. Nothing
 * is cached, so each get() resolves both inputs and builds a new result.
 */
package com.sybetor.electrombile.di;

import com.sybetor.electrombile.api.service.OrderApi;
import com.sybetor.electrombile.model.contract.ClientInfoContract;
import com.sybetor.electrombile.model.contract.UserVehicleContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelTripFactory implements Factory<ClientInfoContract> {
    private final RepositoryModule module;
    private final Provider<OrderApi> apiProvider;
    private final Provider<UserVehicleContract> modelProvider;

    public ModelTripFactory(RepositoryModule module, Provider<OrderApi> apiProvider, Provider<UserVehicleContract> modelProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.modelProvider = modelProvider;
    }

    public static ClientInfoContract provideModel(RepositoryModule module, OrderApi orderApi, UserVehicleContract sourceContract) {
        // provideOrderRepository receives the OrderApi first and the UserVehicleContract second. A
        // null result is rejected with NullPointerException.
        return Preconditions.checkNotNull(
                module.provideOrderRepository(orderApi, sourceContract),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ClientInfoContract provideModelFromProviders(RepositoryModule module, Provider<OrderApi> apiProvider, Provider<UserVehicleContract> modelProvider) {
        // Java evaluates arguments left to right, so apiProvider is resolved before modelProvider.
        // If resolving the OrderApi throws, the UserVehicleContract is never requested.
        return provideModel(module, apiProvider.get(), modelProvider.get());
    }

    public static ModelTripFactory create(RepositoryModule module, Provider<OrderApi> apiProvider, Provider<UserVehicleContract> modelProvider) {
        return new ModelTripFactory(module, apiProvider, modelProvider);
    }

    public ClientInfoContract provide() {
        return provideModelFromProviders(module, apiProvider, modelProvider);
    }

    @Override
    public ClientInfoContract get() {
        return provide();
    }
}
