/*
 * Supplies the DisposableRegistry of CancelCallback objects from CommonModule.provideReleasable.
 * It needs no other dependency, so get(), provide() and provideStatic simply funnel into
 * provideChecked, which asks the module on every call.
 */
package com.sybetor.electrombile.di;

import com.sybetor.electrombile.model.callback.CancelCallback;
import com.sybetor.electrombile.model.contract.DisposableRegistry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReleasableFactory implements Factory<DisposableRegistry<CancelCallback>> {
    private final CommonModule module;

    public ReleasableFactory(CommonModule module) {
        this.module = module;
    }

    @Override
    public DisposableRegistry<CancelCallback> get() {
        return provideStatic(module);
    }

    public static DisposableRegistry<CancelCallback> provideStatic(CommonModule module) {
        return provideChecked(module);
    }

    public static ReleasableFactory create(CommonModule module) {
        return new ReleasableFactory(module);
    }

    public static DisposableRegistry<CancelCallback> provideChecked(CommonModule module) {
        // checkNotNull rejects a null registry with a NullPointerException carrying this message;
        // no caching happens in this class.
        return Preconditions.checkNotNull(module.provideReleasable(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public DisposableRegistry<CancelCallback> provide() {
        return provideStatic(module);
    }
}
