/*
 * Provides MessageApi by forwarding to RetrofitApiModule.provideMessageApi. The chain runs get(),
 * provide(), provideConfig, provideNonNull, and because no result is held, repeated get() calls
 * repeat the module call.
 */
package com.sybetor.electrombile.di;

import com.sybetor.electrombile.api.service.MessageApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiFeedbackFactory implements Factory<MessageApi> {
    private final RetrofitApiModule component;

    public ApiFeedbackFactory(RetrofitApiModule component) {
        this.component = component;
    }

    public static MessageApi provideConfig(RetrofitApiModule component) {
        return provideNonNull(component);
    }

    public static ApiFeedbackFactory create(RetrofitApiModule component) {
        return new ApiFeedbackFactory(component);
    }

    /**
     * Null check point: checkNotNull returns its argument unchanged when it is non-null and
     * otherwise throws NullPointerException with this text.
     */
    public static MessageApi provideNonNull(RetrofitApiModule component) {
        return Preconditions.checkNotNull(component.provideMessageApi(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public MessageApi provide() {
        return provideConfig(component);
    }

    @Override
    public MessageApi get() {
        return provide();
    }
}
