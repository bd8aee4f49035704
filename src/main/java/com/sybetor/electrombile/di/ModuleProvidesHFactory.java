/*
 * Supplies the PushRegistrar binding by calling DataModule.provideJsonParser, whose name does not
 * follow the type it returns. Every retrieval path, get(), provide() and provideStatic, ends in
 * provideChecked.
 */
package com.sybetor.electrombile.di;

import com.sybetor.electrombile.media.PushRegistrar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModuleProvidesHFactory implements Factory<PushRegistrar> {
    private final DataModule module;

    public ModuleProvidesHFactory(DataModule module) {
        this.module = module;
    }

    @Override
    public PushRegistrar get() {
        return provideStatic(module);
    }

    public static PushRegistrar provideStatic(DataModule module) {
        return provideChecked(module);
    }

    public static ModuleProvidesHFactory create(DataModule module) {
        return new ModuleProvidesHFactory(module);
    }

    public static PushRegistrar provideChecked(DataModule module) {
        // Throws a NullPointerException with this message when the module returns null.
        return Preconditions.checkNotNull(module.provideJsonParser(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public PushRegistrar provide() {
        return provideStatic(module);
    }
}
