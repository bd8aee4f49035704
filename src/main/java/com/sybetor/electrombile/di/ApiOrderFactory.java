/*
 * Gives Dagger a VehicleManageApi produced by RetrofitApiModule.provideVersionApi. get() defers to
 * provide(), then to the static provideOrder, and finally to provideNonNull, calling the module
 * anew each time.
 */
package com.sybetor.electrombile.di;

import com.sybetor.electrombile.api.service.VehicleManageApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiOrderFactory implements Factory<VehicleManageApi> {
    private final RetrofitApiModule component;

    public ApiOrderFactory(RetrofitApiModule component) {
        this.component = component;
    }

    public static VehicleManageApi provideOrder(RetrofitApiModule component) {
        return provideNonNull(component);
    }

    public static ApiOrderFactory create(RetrofitApiModule component) {
        return new ApiOrderFactory(component);
    }

    /**
     * The instance and static entry points both converge here, so the null check on the
     * provideVersionApi result applies on every path.
     */
    public static VehicleManageApi provideNonNull(RetrofitApiModule component) {
        return Preconditions.checkNotNull(component.provideVersionApi(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public VehicleManageApi provide() {
        return provideOrder(component);
    }

    @Override
    public VehicleManageApi get() {
        return provide();
    }
}
