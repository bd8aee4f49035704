/*
 * Adapts RetrofitApiModule.provideOrderApi to a Dagger Factory of OrderApi. get() calls provide(),
 * which calls provideTrip, which calls provideNonNull, and the module is asked again on each call.
 */
package com.sybetor.electrombile.di;

import com.sybetor.electrombile.api.service.OrderApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiLogisticsFactory implements Factory<OrderApi> {
    private final RetrofitApiModule component;

    public ApiLogisticsFactory(RetrofitApiModule component) {
        this.component = component;
    }

    public static OrderApi provideTrip(RetrofitApiModule component) {
        return provideNonNull(component);
    }

    public static ApiLogisticsFactory create(RetrofitApiModule component) {
        return new ApiLogisticsFactory(component);
    }

    /**
     * Enforces the non-null contract of the provider method: a null OrderApi raises
     * NullPointerException with the message below.
     */
    public static OrderApi provideNonNull(RetrofitApiModule component) {
        return Preconditions.checkNotNull(component.provideOrderApi(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public OrderApi provide() {
        return provideTrip(component);
    }

    @Override
    public OrderApi get() {
        return provide();
    }
}
