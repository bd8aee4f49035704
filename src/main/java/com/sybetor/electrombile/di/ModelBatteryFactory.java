/*
 * Creates VehicleRecordContract from a VehicleManageApi using
 * RepositoryModule.provideWarningRepositoryImpl. The API arrives through a Provider, so it is
 * resolved only when get() runs, and each get() resolves it again and calls the module again.
 */
package com.sybetor.electrombile.di;

import com.sybetor.electrombile.api.service.VehicleManageApi;
import com.sybetor.electrombile.model.contract.VehicleRecordContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelBatteryFactory implements Factory<VehicleRecordContract> {
    private final RepositoryModule module;
    private final Provider<VehicleManageApi> provider;

    public ModelBatteryFactory(RepositoryModule module, Provider<VehicleManageApi> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * Takes an already resolved VehicleManageApi, so a caller that holds one can skip the
     * Provider. A null return from the module throws NullPointerException with the message below.
     */
    public static VehicleRecordContract provideModel(RepositoryModule module, VehicleManageApi api) {
        return Preconditions.checkNotNull(module.provideWarningRepositoryImpl(api),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static VehicleRecordContract provideModelFromProvider(RepositoryModule module, Provider<VehicleManageApi> provider) {
        return provideModel(module, provider.get());
    }

    public static ModelBatteryFactory create(RepositoryModule module, Provider<VehicleManageApi> provider) {
        return new ModelBatteryFactory(module, provider);
    }

    public VehicleRecordContract provide() {
        return provideModelFromProvider(module, provider);
    }

    @Override
    public VehicleRecordContract get() {
        return provide();
    }
}
