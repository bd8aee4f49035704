/*
 * Supplies NetCacheContract by passing a CacheApi to RepositoryModule.provideFenceRepository. Both
 * get() and provide() delegate to provideFromProvider, which pulls the CacheApi from the stored
 * provider only at that moment and calls the module every time, so this class holds no instance of
 * its own.
 */
package com.sybetor.electrombile.di;

import com.sybetor.electrombile.api.service.CacheApi;
import com.sybetor.electrombile.model.contract.NetCacheContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FenceRepositoryFactory implements Factory<NetCacheContract> {
    private final RepositoryModule module;
    private final Provider<CacheApi> fenceApiProvider;

    public FenceRepositoryFactory(RepositoryModule module, Provider<CacheApi> fenceApiProvider) {
        this.module = module;
        this.fenceApiProvider = fenceApiProvider;
    }

    @Override
    public NetCacheContract get() {
        return provideFromProvider(module, fenceApiProvider);
    }

    public static NetCacheContract provideFromProvider(RepositoryModule module,
            Provider<CacheApi> fenceApiProvider) {
        return Preconditions.checkNotNull(module.provideFenceRepository(fenceApiProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static FenceRepositoryFactory create(RepositoryModule module,
            Provider<CacheApi> fenceApiProvider) {
        return new FenceRepositoryFactory(module, fenceApiProvider);
    }

    /**
     * Unlike provideFromProvider, this takes a CacheApi the caller has already resolved; both
     * routes end in the same null check, which throws a NullPointerException with the given
     * message.
     */
    public static NetCacheContract provideWithDependency(RepositoryModule module, CacheApi api) {
        return Preconditions.checkNotNull(module.provideFenceRepository(api),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public NetCacheContract provide() {
        return provideFromProvider(module, fenceApiProvider);
    }
}
