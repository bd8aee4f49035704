/*
 * Dependency-injection injector for BaseActivity's presenter field. create stores a provider, and
 * each injectMembers or injectFromProvider call fetches a presenter from it and writes it straight
 * into the protected field. The static injectPresenter assigns an already obtained presenter the
 * same way.
 */
package com.sybetor.electrombile.mvp.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivityMembersInjector<C extends BaseContract.PresenterViewBinder, P extends BaseContract.LifecyclePresenter> implements MembersInjector<BaseActivity<C, P>> {
  private Provider<P> presenterProvider;

  public static <C extends BaseContract.PresenterViewBinder, P extends BaseContract.LifecyclePresenter> MembersInjector<BaseActivity<C, P>> create(Provider<P> presenterProvider) {
    BaseActivityMembersInjector<C, P> injector = new BaseActivityMembersInjector<C, P>();
    injector.presenterProvider = presenterProvider;
    return injector;
  }

  public static <C extends BaseContract.PresenterViewBinder, P extends BaseContract.LifecyclePresenter> void injectPresenter(BaseActivity<C, P> instance, P presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(BaseActivity<C, P> instance) {
    // get() is called on every injection, so whether activities share a presenter depends on the
    // provider's scope.
    injectPresenter(instance, presenterProvider.get());
  }

  public void injectFromProvider(BaseActivity<C, P> instance) {
    injectPresenter(instance, presenterProvider.get());
  }
}
