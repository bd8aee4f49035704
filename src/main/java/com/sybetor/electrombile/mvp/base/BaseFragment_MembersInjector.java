/*
 * Sets a fragment's presenter from a Dagger provider. Each injectMembers call asks the provider
 * for a presenter and writes it through the static injectPresenter, which other injection code can
 * also call on its own.
 */
package com.sybetor.electrombile.mvp.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector<C extends BaseContract.PresenterViewBinder, P extends BaseContract.LifecyclePresenter> implements MembersInjector<BaseFragment<C, P>> {
  private Provider<P> presenterProvider;

  public BaseFragment_MembersInjector(Provider<P> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static <C extends BaseContract.PresenterViewBinder, P extends BaseContract.LifecyclePresenter> void injectPresenter(BaseFragment<C, P> instance, P presenter) {
    // The field is written directly, so BaseFragment.presenter must stay visible to this package.
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(BaseFragment<C, P> instance) {
    injectPresenter(instance, presenterProvider.get());
  }
}
