/*
 * Factory that supplies UserVehicleContract from AppModule2, whose provider returns the AppKitImpl
 * user model. get and both provideVehicleInfo overloads lead to proxyProvideVehicleInfo for the
 * null check. The factory does no caching itself, even though the module method is marked
 * @Singleton.
 */
package com.sybetor.electrombile.di;

import com.sybetor.electrombile.model.contract.UserVehicleContract;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class SingletonVehicleInfoFactory implements Factory<UserVehicleContract> {
    private final AppModule2 module;

    public SingletonVehicleInfoFactory(AppModule2 module) {
        this.module = module;
    }

    @Override
    public UserVehicleContract get() {
        return provideVehicleInfo();
    }

    public static UserVehicleContract provideVehicleInfo(AppModule2 instance) {
        return proxyProvideVehicleInfo(instance);
    }

    public static SingletonVehicleInfoFactory create(AppModule2 module) {
        return new SingletonVehicleInfoFactory(module);
    }

    public static UserVehicleContract proxyProvideVehicleInfo(AppModule2 instance) {
        // NullPointerException with this message if AppKitImpl has no user model to return.
        return checkNotNull(instance.provideVehicleInfo(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public UserVehicleContract provideVehicleInfo() {
        return provideVehicleInfo(module);
    }
}
