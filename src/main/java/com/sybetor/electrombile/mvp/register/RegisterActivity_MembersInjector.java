/*
 * Fills a RegisterPresenterImpl's dependencies from five providers. The view and the account model
 * are fetched at injection time. The disposable registry, data manager and delay task are wrapped
 * in DoubleCheck.lazy, so each is created on first use and then reused by that presenter.
 * injectMembers casts its argument to RegisterPresenterImpl, so any other type throws
 * ClassCastException.
 */
package com.sybetor.electrombile.mvp.register;

import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.ScheduledTaskContract;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.model.contract.AccountContract;
import com.sybetor.electrombile.mvp.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterActivity_MembersInjector implements MembersInjector {
  private Provider<RegisterContract.RegisterView> viewProvider;

  private Provider<DisposableRegistry<io.reactivex.disposables.Disposable>> disposableProvider;

  private Provider<UserVehicleContract> dataManagerProvider;

  private Provider<ScheduledTaskContract<io.reactivex.disposables.Disposable>> delayTaskProvider;

  private Provider<AccountContract> accountModelProvider;

  public RegisterActivity_MembersInjector(
      Provider<RegisterContract.RegisterView> viewProvider,
      Provider<DisposableRegistry<io.reactivex.disposables.Disposable>> disposableProvider,
      Provider<UserVehicleContract> dataManagerProvider,
      Provider<ScheduledTaskContract<io.reactivex.disposables.Disposable>> delayTaskProvider,
      Provider<AccountContract> accountModelProvider) {
    this.viewProvider = viewProvider;
    this.disposableProvider = disposableProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.delayTaskProvider = delayTaskProvider;
    this.accountModelProvider = accountModelProvider;
  }

  /**
   * Static so RegisterComponentImpl can reuse it. It writes the presenter's package-visible
   * accountModel field directly.
   */
  public static void injectAccountModel(Object instance , AccountContract accountModel) {
    ((RegisterPresenterImpl) instance).accountModel = accountModel;
  }

  public void injectPresenterMembers(RegisterPresenterImpl instance) {
    BasePresenter_MembersInjector.injectView(instance, viewProvider.get());
    // Wrapping with DoubleCheck.lazy delays calling the provider until the presenter first asks
    // for the value.
    BasePresenter_MembersInjector.injectDisposable(instance, dagger.internal.DoubleCheck.lazy(disposableProvider));
    BasePresenter_MembersInjector.injectDataManager(instance, dagger.internal.DoubleCheck.lazy(dataManagerProvider));
    BasePresenter_MembersInjector.injectDelayTask(instance, dagger.internal.DoubleCheck.lazy(delayTaskProvider));
    // The account model is obtained immediately with get(), unlike the three lazy base
    // dependencies.
    injectAccountModel(instance, accountModelProvider.get());
  }

  @Override
  public void injectMembers(Object instance) {
    injectPresenterMembers((RegisterPresenterImpl) instance);
  }
}
