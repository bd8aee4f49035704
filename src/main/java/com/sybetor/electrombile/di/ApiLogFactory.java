/*
 * Feeds Dagger an OtherPhoneApi obtained from RetrofitApiModule.provideLocationApi. Whichever
 * entry point is used (get(), provide() or provideLog), the work happens in provideNonNull and is
 * redone on each call.
 */
package com.sybetor.electrombile.di;

import com.sybetor.electrombile.api.service.OtherPhoneApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiLogFactory implements Factory<OtherPhoneApi> {
    /**
     * Set once by the constructor or create(). The factory reads it on each call and never
     * replaces it.
     */
    private final RetrofitApiModule component;

    public ApiLogFactory(RetrofitApiModule component) {
        this.component = component;
    }

    public static OtherPhoneApi provideLog(RetrofitApiModule component) {
        return provideNonNull(component);
    }

    public static ApiLogFactory create(RetrofitApiModule component) {
        return new ApiLogFactory(component);
    }

    public static OtherPhoneApi provideNonNull(RetrofitApiModule component) {
        return Preconditions.checkNotNull(component.provideLocationApi(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public OtherPhoneApi provide() {
        return provideLog(component);
    }

    @Override
    public OtherPhoneApi get() {
        return provide();
    }
}
