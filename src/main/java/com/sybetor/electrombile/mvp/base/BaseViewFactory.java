/*
 * Supplies the view half of a view-presenter module. get() goes through viewInstance and the
 * static helpers to the module's provideView and returns whatever the module gives, with nothing
 * cached. A null result raises a NullPointerException with the message below instead of reaching
 * the injected field.
 */
package com.sybetor.electrombile.mvp.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseViewFactory<V extends BaseContract.BaseView, P extends BaseContract.LifecyclePresenter> implements Factory<V> {
  private BaseContract.ViewPresenterModule<V, P> factory;

  public BaseViewFactory(BaseContract.ViewPresenterModule<V, P> factory) {
    this.factory = factory;
  }

  public static <V extends BaseContract.BaseView, P extends BaseContract.LifecyclePresenter> V proxyProvideView(BaseContract.ViewPresenterModule<V, P> factory) {
    return provideView(factory);
  }

  public static <V extends BaseContract.BaseView, P extends BaseContract.LifecyclePresenter> V provideView(BaseContract.ViewPresenterModule<V, P> factory) {
    return Preconditions.checkNotNull(factory.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public V viewInstance() {
    return proxyProvideView(factory);
  }

  @Override
  public V get() {
    return viewInstance();
  }
}
