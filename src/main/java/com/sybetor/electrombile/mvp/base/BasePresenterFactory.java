/*
 * Supplies the presenter by passing each get() through two static helpers to the module's
 * providePresenter. If the module returns null, it throws a NullPointerException. Nothing is
 * cached here, so every get() asks the module again.
 */
package com.sybetor.electrombile.mvp.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BasePresenterFactory<V extends BaseContract.BaseView, P extends BaseContract.LifecyclePresenter> implements Factory<P> {
  private BaseContract.ViewPresenterModule<V, P> factory;

  public BasePresenterFactory(BaseContract.ViewPresenterModule<V, P> factory) {
    this.factory = factory;
  }

  public static <V extends BaseContract.BaseView, P extends BaseContract.LifecyclePresenter> P proxyProvidePresenter(BaseContract.ViewPresenterModule<V, P> factory) {
    return providePresenter(factory);
  }

  public static <V extends BaseContract.BaseView, P extends BaseContract.LifecyclePresenter> P providePresenter(BaseContract.ViewPresenterModule<V, P> factory) {
    // Null is rejected because the module's provider method is not marked @Nullable.
    return Preconditions.checkNotNull(factory.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public P presenterInstance() {
    return proxyProvidePresenter(factory);
  }

  @Override
  public P get() {
    return presenterInstance();
  }
}
