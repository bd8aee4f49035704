/*
 * Builds PaymentContract by passing a PayApi from the injected Provider into
 * RepositoryModule.provideAlarmRepository. get() goes through provide(), then
 * provideModelFromProvider, which fetches the PayApi, then provideModel, which calls the module
 * and null-checks the result.
 */
package com.sybetor.electrombile.di;

import com.sybetor.electrombile.api.service.PayApi;
import com.sybetor.electrombile.model.contract.PaymentContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelAccountFactory implements Factory<PaymentContract> {
    private final RepositoryModule module;
    /**
     * Queried lazily: provider.get() runs only when a PaymentContract is requested, once per
     * request, so the scope of the PayApi binding decides whether the same PayApi is reused.
     */
    private final Provider<PayApi> provider;

    public ModelAccountFactory(RepositoryModule module, Provider<PayApi> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static PaymentContract provideModel(RepositoryModule module, PayApi payApi) {
        return Preconditions.checkNotNull(module.provideAlarmRepository(payApi),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static PaymentContract provideModelFromProvider(RepositoryModule module, Provider<PayApi> provider) {
        return provideModel(module, provider.get());
    }

    public static ModelAccountFactory create(RepositoryModule module, Provider<PayApi> provider) {
        return new ModelAccountFactory(module, provider);
    }

    public PaymentContract provide() {
        return provideModelFromProvider(module, provider);
    }

    @Override
    public PaymentContract get() {
        return provide();
    }
}
