/*
 * Supplies FeedbackContract by giving a FeedbackApi to RepositoryModule.provideTrackRepository, a
 * method whose name does not follow the type it returns. get() and provide() pull the API from the
 * stored provider at call time through provideFromProvider, and every call builds through the
 * module again. provideWithDependency does the same for an API the caller already holds.
 */
package com.sybetor.electrombile.di;

import com.sybetor.electrombile.api.service.FeedbackApi;
import com.sybetor.electrombile.model.contract.FeedbackContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackRepositoryFactory implements Factory<FeedbackContract> {
    private final RepositoryModule module;
    private final Provider<FeedbackApi> trackApiProvider;

    public TrackRepositoryFactory(RepositoryModule module,
            Provider<FeedbackApi> trackApiProvider) {
        this.module = module;
        this.trackApiProvider = trackApiProvider;
    }

    @Override
    public FeedbackContract get() {
        return provideFromProvider(module, trackApiProvider);
    }

    public static FeedbackContract provideFromProvider(RepositoryModule module,
            Provider<FeedbackApi> trackApiProvider) {
        // The provider's get() runs first; a null result from the module then throws a
        // NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideTrackRepository(trackApiProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static TrackRepositoryFactory create(RepositoryModule module,
            Provider<FeedbackApi> trackApiProvider) {
        return new TrackRepositoryFactory(module, trackApiProvider);
    }

    public static FeedbackContract provideWithDependency(RepositoryModule module,
            FeedbackApi api) {
        return Preconditions.checkNotNull(module.provideTrackRepository(api),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public FeedbackContract provide() {
        return provideFromProvider(module, trackApiProvider);
    }
}
