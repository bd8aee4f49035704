/*
 * Factory that supplies a Set<Integer> obtained from AppModule.provideNotifyIds. get, the instance
 * provideIntegerSet and the static provideIntegerSet all lead to proxyProvideIntegerSet, where the
 * null check sits.
 */
package com.sybetor.electrombile.di;

import java.util.Set;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class IntegerSetFactory implements Factory<Set<Integer>> {
    private final AppModule module;

    public IntegerSetFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Set<Integer> get() {
        return provideIntegerSet();
    }

    public static Set<Integer> provideIntegerSet(AppModule instance) {
        return proxyProvideIntegerSet(instance);
    }

    public static IntegerSetFactory create(AppModule module) {
        return new IntegerSetFactory(module);
    }

    public static Set<Integer> proxyProvideIntegerSet(AppModule instance) {
        // Throws NullPointerException with this message when the module returns null. Nothing is
        // cached here, so every get calls the module again.
        return checkNotNull(instance.provideNotifyIds(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public Set<Integer> provideIntegerSet() {
        return provideIntegerSet(module);
    }
}
