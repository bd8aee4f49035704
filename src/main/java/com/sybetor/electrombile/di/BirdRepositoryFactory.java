/*
 * Supplies the TcpCommandContract<BirdTcpCmdEntity> binding by passing a BirdApi to
 * CommonModule.provideBirdRepository. The instance methods get() and provide() both resolve the
 * API from the stored provider at call time and build a fresh result each time. create() is the
 * static way to construct the factory, and provideWithDependency serves callers that already have
 * a BirdApi.
 */
package com.sybetor.electrombile.di;

import com.sybetor.electrombile.api.service.BirdApi;
import com.sybetor.electrombile.model.bean.BirdTcpCmdEntity;
import com.sybetor.electrombile.model.contract.TcpCommandContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BirdRepositoryFactory implements Factory<TcpCommandContract<BirdTcpCmdEntity>> {

    private final CommonModule module;
    private final Provider<BirdApi> birdApiProvider;

    public BirdRepositoryFactory(CommonModule module, Provider<BirdApi> birdApiProvider) {
        this.module = module;
        this.birdApiProvider = birdApiProvider;
    }

    @Override
    public TcpCommandContract<BirdTcpCmdEntity> get() {
        return provideFromProvider(module, birdApiProvider);
    }

    public static TcpCommandContract<BirdTcpCmdEntity> provideFromProvider(CommonModule module,
            Provider<BirdApi> birdApiProvider) {
        // birdApiProvider.get() runs before the module call, so a failure to obtain the API
        // surfaces here rather than at construction; a null module result fails the check with
        // this message.
        return Preconditions.checkNotNull(module.provideBirdRepository(birdApiProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static BirdRepositoryFactory create(CommonModule module,
            Provider<BirdApi> birdApiProvider) {
        return new BirdRepositoryFactory(module, birdApiProvider);
    }

    public static TcpCommandContract<BirdTcpCmdEntity> provideWithDependency(CommonModule module,
            BirdApi birdApi) {
        return Preconditions.checkNotNull(module.provideBirdRepository(birdApi),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public TcpCommandContract<BirdTcpCmdEntity> provide() {
        return provideFromProvider(module, birdApiProvider);
    }
}
