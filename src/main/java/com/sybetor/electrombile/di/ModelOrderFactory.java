/*
 * The call path runs get(), provide(), then provideModelFromProvider, which resolves the
 * AccountApi, then provideModel, where the module call and the non-null check happen. The static
 * methods take the module and either a Provider or a resolved AccountApi, so they work without a
 * factory instance.
 */
package com.sybetor.electrombile.di;

import com.sybetor.electrombile.api.service.AccountApi;
import com.sybetor.electrombile.model.contract.AccountContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for AccountContract, built by RepositoryModule.provideVersionRepository
 * from an AccountApi. It holds no instance, so every get() fetches an AccountApi and calls the
 * module again.
 */
public final class ModelOrderFactory implements Factory<AccountContract> {
    private final RepositoryModule module;
    /**
     * Resolved only inside provideModelFromProvider, after get() is called, and not when the
     * factory is created.
     */
    private final Provider<AccountApi> provider;

    public ModelOrderFactory(RepositoryModule module, Provider<AccountApi> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static AccountContract provideModel(RepositoryModule module, AccountApi api) {
        // A null AccountContract from provideVersionRepository throws NullPointerException with
        // this message.
        return Preconditions.checkNotNull(module.provideVersionRepository(api),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static AccountContract provideModelFromProvider(RepositoryModule module, Provider<AccountApi> provider) {
        return provideModel(module, provider.get());
    }

    public static ModelOrderFactory create(RepositoryModule module, Provider<AccountApi> provider) {
        return new ModelOrderFactory(module, provider);
    }

    public AccountContract provide() {
        return provideModelFromProvider(module, provider);
    }

    @Override
    public AccountContract get() {
        return provide();
    }
}
