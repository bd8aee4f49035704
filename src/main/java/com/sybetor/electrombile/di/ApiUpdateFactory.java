/*
 * Serves LoginApi from RetrofitApiModule.provideUserApi. get() calls provide(), which routes
 * through the static provideMessage into provideNonNull, and since nothing is stored the module is
 * invoked on each get().
 */
package com.sybetor.electrombile.di;

import com.sybetor.electrombile.api.service.LoginApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiUpdateFactory implements Factory<LoginApi> {
    private final RetrofitApiModule component;

    public ApiUpdateFactory(RetrofitApiModule component) {
        this.component = component;
    }

    public static LoginApi provideMessage(RetrofitApiModule component) {
        return provideNonNull(component);
    }

    public static ApiUpdateFactory create(RetrofitApiModule component) {
        return new ApiUpdateFactory(component);
    }

    /**
     * The single place where the module is called. A null LoginApi causes a NullPointerException
     * with the message below.
     */
    public static LoginApi provideNonNull(RetrofitApiModule component) {
        return Preconditions.checkNotNull(component.provideUserApi(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public LoginApi provide() {
        return provideMessage(component);
    }

    @Override
    public LoginApi get() {
        return provide();
    }
}
