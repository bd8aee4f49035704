/*
 * Supplies MessageContract by passing a MessageApi to RepositoryModule.provideMessageRepository.
 * The constructor only stores the module and the provider; the API is fetched when get() or
 * provide() calls provideFromProvider, and each such call produces a new module result.
 * provideWithDependency offers the same construction for a MessageApi already in hand.
 */
package com.sybetor.electrombile.di;

import com.sybetor.electrombile.api.service.MessageApi;
import com.sybetor.electrombile.model.contract.MessageContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessageRepositoryFactory implements Factory<MessageContract> {
    private final RepositoryModule module;
    private final Provider<MessageApi> messageApiProvider;

    public MessageRepositoryFactory(RepositoryModule module,
            Provider<MessageApi> messageApiProvider) {
        this.module = module;
        this.messageApiProvider = messageApiProvider;
    }

    @Override
    public MessageContract get() {
        return provideFromProvider(module, messageApiProvider);
    }

    public static MessageContract provideFromProvider(RepositoryModule module,
            Provider<MessageApi> messageApiProvider) {
        // If the module returns null, Preconditions.checkNotNull throws a NullPointerException
        // with this message rather than letting null reach an injection point.
        return Preconditions.checkNotNull(module.provideMessageRepository(messageApiProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static MessageRepositoryFactory create(RepositoryModule module,
            Provider<MessageApi> messageApiProvider) {
        return new MessageRepositoryFactory(module, messageApiProvider);
    }

    public static MessageContract provideWithDependency(RepositoryModule module,
            MessageApi api) {
        return Preconditions.checkNotNull(module.provideMessageRepository(api),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public MessageContract provide() {
        return provideFromProvider(module, messageApiProvider);
    }
}
