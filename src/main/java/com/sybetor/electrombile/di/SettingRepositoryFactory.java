/*
 * Supplies ContactContract from RepositoryModule.provideSettingRepository, which needs no inputs,
 * so the factory holds only the module. get(), provide() and provideStatic all funnel into
 * provideChecked and call the module each time.
 */
package com.sybetor.electrombile.di;

import com.sybetor.electrombile.model.contract.ContactContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingRepositoryFactory implements Factory<ContactContract> {

    private final RepositoryModule module;

    public SettingRepositoryFactory(RepositoryModule module) {
        this.module = module;
    }

    public static SettingRepositoryFactory create(RepositoryModule module) {
        return new SettingRepositoryFactory(module);
    }

    public static ContactContract provideStatic(RepositoryModule module) {
        return provideChecked(module);
    }

    public static ContactContract provideChecked(RepositoryModule module) {
        // A null from the module throws a NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideSettingRepository(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public ContactContract provide() {
        return provideStatic(module);
    }

    @Override
    public ContactContract get() {
        return provideStatic(module);
    }
}
