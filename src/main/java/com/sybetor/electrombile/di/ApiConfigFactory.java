/*
 * Wraps RetrofitApiModule.provideAccountApi as a Factory of LogoutApi. Each get() passes through
 * provide() and provideUpdate down to provideNonNull, calling the module afresh every time.
 */
package com.sybetor.electrombile.di;

import com.sybetor.electrombile.api.service.LogoutApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiConfigFactory implements Factory<LogoutApi> {
    /**
     * The only state. It must be non-null before get() is called, since provideNonNull calls a
     * method on it directly.
     */
    private final RetrofitApiModule component;

    public ApiConfigFactory(RetrofitApiModule component) {
        this.component = component;
    }

    public static LogoutApi provideUpdate(RetrofitApiModule component) {
        return provideNonNull(component);
    }

    public static ApiConfigFactory create(RetrofitApiModule component) {
        return new ApiConfigFactory(component);
    }

    /**
     * A null LogoutApi from the module stops here with a NullPointerException.
     */
    public static LogoutApi provideNonNull(RetrofitApiModule component) {
        return Preconditions.checkNotNull(component.provideAccountApi(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public LogoutApi provide() {
        return provideUpdate(component);
    }

    @Override
    public LogoutApi get() {
        return provide();
    }
}
