/*
 * Makes RetrofitApiModule.provideBirdApi available as a Factory of BirdApi. Calls flow from get()
 * through provide() and provideNotice into provideNonNull, with one module call per get().
 */
package com.sybetor.electrombile.di;

import com.sybetor.electrombile.api.service.BirdApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiNoticeFactory implements Factory<BirdApi> {
    private final RetrofitApiModule component;

    public ApiNoticeFactory(RetrofitApiModule component) {
        this.component = component;
    }

    public static BirdApi provideNotice(RetrofitApiModule component) {
        return provideNonNull(component);
    }

    public static ApiNoticeFactory create(RetrofitApiModule component) {
        return new ApiNoticeFactory(component);
    }

    /**
     * If provideBirdApi yields null, injection stops here with a NullPointerException rather than
     * handing null to a dependant.
     */
    public static BirdApi provideNonNull(RetrofitApiModule component) {
        return Preconditions.checkNotNull(component.provideBirdApi(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public BirdApi provide() {
        return provideNotice(component);
    }

    @Override
    public BirdApi get() {
        return provide();
    }
}
