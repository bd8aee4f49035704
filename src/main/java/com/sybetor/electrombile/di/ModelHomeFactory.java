/*
 * Supplies a GenericContract parameterised with HashMap<String, String>, created by
 * RepositoryModule.provideDubonRepository from an InsuranceApi. At each get() the InsuranceApi is
 * pulled from its Provider and passed to provideModel, and the module result is null-checked
 * before it is returned.
 */
package com.sybetor.electrombile.di;

import com.sybetor.electrombile.api.service.InsuranceApi;
import com.sybetor.electrombile.model.contract.GenericContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.HashMap;

import javax.inject.Provider;

/**
 * The full generic type must match the injection site exactly, because Dagger keys bindings by
 * type including type arguments. A GenericContract with other type arguments is not served by this
 * factory.
 */
public final class ModelHomeFactory implements Factory<GenericContract<HashMap<String, String>>> {
    private final RepositoryModule module;
    private final Provider<InsuranceApi> provider;

    public ModelHomeFactory(RepositoryModule module, Provider<InsuranceApi> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static GenericContract<HashMap<String, String>> provideModel(RepositoryModule module, InsuranceApi api) {
        return Preconditions.checkNotNull(module.provideDubonRepository(api),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static GenericContract<HashMap<String, String>> provideModelFromProvider(RepositoryModule module, Provider<InsuranceApi> provider) {
        return provideModel(module, provider.get());
    }

    public static ModelHomeFactory create(RepositoryModule module, Provider<InsuranceApi> provider) {
        return new ModelHomeFactory(module, provider);
    }

    public GenericContract<HashMap<String, String>> provide() {
        return provideModelFromProvider(module, provider);
    }

    @Override
    public GenericContract<HashMap<String, String>> get() {
        return provide();
    }
}
