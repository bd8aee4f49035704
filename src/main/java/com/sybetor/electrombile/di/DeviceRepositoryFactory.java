/*
 * Wraps the three-argument provideDeviceRepository binding so a LoginLogoutContract can be built
 * either from stored providers or, through provideWithDependencies, from instances the caller
 * already holds. get() and provide() share one static path, provideFromProviders, so both behave
 * identically. The module decides what is built; this class only gathers the arguments in the
 * order LoginApi, LogoutApi, UserVehicleContract and rejects a null result.
 */
package com.sybetor.electrombile.di;

import com.sybetor.electrombile.api.service.LoginApi;
import com.sybetor.electrombile.api.service.LogoutApi;
import com.sybetor.electrombile.model.contract.LoginLogoutContract;
import com.sybetor.electrombile.model.contract.UserVehicleContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds LoginLogoutContract through RepositoryModule.provideDeviceRepository. It stores
 * providers, not instances, so the three dependencies are resolved only when get() or provide()
 * runs, and again on every call.
 */
public final class DeviceRepositoryFactory implements Factory<LoginLogoutContract> {
    private final RepositoryModule module;
    private final Provider<LoginApi> userApiProvider;
    private final Provider<LogoutApi> accountApiProvider;
    /**
     * The field names follow other types than the ones they hold: userApiProvider yields a
     * LoginApi, accountApiProvider a LogoutApi and settingsProvider a UserVehicleContract.
     */
    private final Provider<UserVehicleContract> settingsProvider;

    public DeviceRepositoryFactory(RepositoryModule module,
            Provider<LoginApi> userApiProvider,
            Provider<LogoutApi> accountApiProvider,
            Provider<UserVehicleContract> settingsProvider) {
        this.module = module;
        this.userApiProvider = userApiProvider;
        this.accountApiProvider = accountApiProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public LoginLogoutContract get() {
        return provideFromProviders(module, userApiProvider, accountApiProvider,
                settingsProvider);
    }

    public static LoginLogoutContract provideFromProviders(RepositoryModule module,
            Provider<LoginApi> userApiProvider,
            Provider<LogoutApi> accountApiProvider,
            Provider<UserVehicleContract> settingsProvider) {
        // The three providers are read left to right inside the argument list, so LoginApi is
        // obtained first; if any get() throws, the module is never called. A null from the module
        // fails the checkNotNull with this message.
        return Preconditions.checkNotNull(
                module.provideDeviceRepository(userApiProvider.get(), accountApiProvider.get(),
                        settingsProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static DeviceRepositoryFactory create(RepositoryModule module,
            Provider<LoginApi> userApiProvider,
            Provider<LogoutApi> accountApiProvider,
            Provider<UserVehicleContract> settingsProvider) {
        return new DeviceRepositoryFactory(module, userApiProvider, accountApiProvider,
                settingsProvider);
    }

    /**
     * Takes already-built dependencies, so nothing is resolved lazily; the vehicle argument is
     * passed straight through as the module's UserVehicleContract.
     */
    public static LoginLogoutContract provideWithDependencies(RepositoryModule module,
            LoginApi userApi,
            LogoutApi accountApi, UserVehicleContract vehicle) {
        return Preconditions.checkNotNull(module.provideDeviceRepository(userApi, accountApi, vehicle),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public LoginLogoutContract provide() {
        return provideFromProviders(module, userApiProvider, accountApiProvider, settingsProvider);
    }

}
