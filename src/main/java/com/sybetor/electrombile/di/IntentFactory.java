/*
 * Factory that supplies an Intent from AppModule.provideCoreServiceIntent. get and both
 * provideIntent overloads end in proxyProvideIntent, which enforces a non-null result.
 */
package com.sybetor.electrombile.di;

import android.content.Intent;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class IntentFactory implements Factory<Intent> {
    private final AppModule module;

    public IntentFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Intent get() {
        return provideIntent();
    }

    public static Intent provideIntent(AppModule instance) {
        return proxyProvideIntent(instance);
    }

    public static IntentFactory create(AppModule module) {
        return new IntentFactory(module);
    }

    public static Intent proxyProvideIntent(AppModule instance) {
        // A null from the module raises NullPointerException with this message. There is no
        // caching, so each get asks the module again.
        return checkNotNull(instance.provideCoreServiceIntent(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public Intent provideIntent() {
        return provideIntent(module);
    }
}
