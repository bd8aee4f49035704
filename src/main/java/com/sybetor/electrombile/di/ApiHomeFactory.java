/*
 * Turns RetrofitApiModule.provideTrackApi into a Factory of FeedbackApi. get() goes through
 * provide() and provideHome to provideNonNull, which makes the module call each time get() runs.
 */
package com.sybetor.electrombile.di;

import com.sybetor.electrombile.api.service.FeedbackApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiHomeFactory implements Factory<FeedbackApi> {
    private final RetrofitApiModule component;

    public ApiHomeFactory(RetrofitApiModule component) {
        this.component = component;
    }

    public static FeedbackApi provideHome(RetrofitApiModule component) {
        return provideNonNull(component);
    }

    public static ApiHomeFactory create(RetrofitApiModule component) {
        return new ApiHomeFactory(component);
    }

    /**
     * Static, so it can be called without a factory instance. A null FeedbackApi from the module
     * ends in a NullPointerException.
     */
    public static FeedbackApi provideNonNull(RetrofitApiModule component) {
        return Preconditions.checkNotNull(component.provideTrackApi(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public FeedbackApi provide() {
        return provideHome(component);
    }

    @Override
    public FeedbackApi get() {
        return provide();
    }
}
