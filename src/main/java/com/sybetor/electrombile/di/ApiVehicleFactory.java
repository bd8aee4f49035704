/*
 * Provides AccountApi by forwarding to RetrofitApiModule.provideSettingApi. The instance methods
 * get() and provide() go through the static provideLogistics into provideNonNull, with no stored
 * result.
 */
package com.sybetor.electrombile.di;

import com.sybetor.electrombile.api.service.AccountApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiVehicleFactory implements Factory<AccountApi> {
    private final RetrofitApiModule component;

    public ApiVehicleFactory(RetrofitApiModule component) {
        this.component = component;
    }

    public static AccountApi provideLogistics(RetrofitApiModule component) {
        return provideNonNull(component);
    }

    public static ApiVehicleFactory create(RetrofitApiModule component) {
        return new ApiVehicleFactory(component);
    }

    /**
     * Calls provideSettingApi once per invocation and fails with NullPointerException if it
     * returns null, so dependants of AccountApi never get null from this factory.
     */
    public static AccountApi provideNonNull(RetrofitApiModule component) {
        return Preconditions.checkNotNull(component.provideSettingApi(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public AccountApi provide() {
        return provideLogistics(component);
    }

    @Override
    public AccountApi get() {
        return provide();
    }
}
