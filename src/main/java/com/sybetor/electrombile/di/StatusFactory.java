/*
 * Supplies VehicleCheckContract over a List of VehicleCheckItemInfo by calling
 * CommonModule.provideStatusRepository, which takes no arguments. The three retrieval methods,
 * get(), provide() and provideStatic, share provideChecked, so the module is called anew on each
 * request. The @Named("ST") qualifier sits on the module method and does not appear here.
 */
package com.sybetor.electrombile.di;

import com.sybetor.electrombile.bean.VehicleCheckItemInfo;
import com.sybetor.electrombile.model.contract.VehicleCheckContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class StatusFactory implements Factory<VehicleCheckContract<List<VehicleCheckItemInfo>>> {
    private final CommonModule module;

    public StatusFactory(CommonModule module) {
        this.module = module;
    }

    @Override
    public VehicleCheckContract<List<VehicleCheckItemInfo>> get() {
        return provideStatic(module);
    }

    public static VehicleCheckContract<List<VehicleCheckItemInfo>> provideStatic(CommonModule module) {
        return provideChecked(module);
    }

    public static StatusFactory create(CommonModule module) {
        return new StatusFactory(module);
    }

    public static VehicleCheckContract<List<VehicleCheckItemInfo>> provideChecked(CommonModule module) {
        // checkNotNull throws a NullPointerException with this message if the module yields null.
        return Preconditions.checkNotNull(module.provideStatusRepository(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public VehicleCheckContract<List<VehicleCheckItemInfo>> provide() {
        return provideStatic(module);
    }
}
