/*
 * Fills a ResetPwdPresenter's injected fields from five providers. The view and account model are
 * fetched at once, while the disposable registry, data manager and delay task are wrapped in
 * DoubleCheck.lazy so each is fetched on first use. injectResetModel is static, so
 * DaggerResetPwdComponent can set the model without building this injector.
 */
package com.sybetor.electrombile.mvp.resetpwd;

import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.ScheduledTaskContract;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.model.contract.AccountContract;
import com.sybetor.electrombile.mvp.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * 重置密码页面
 */
public final class ResetPwdPresenter_MembersInjector implements MembersInjector<ResetPwdPresenter> {
  /**
   * repoProvider supplies the delay task and presenterProvider supplies the view, as injectFields
   * shows.
   */
  private Provider<ScheduledTaskContract<io.reactivex.disposables.Disposable>> repoProvider;

  private Provider<ResetPwdContract.View2> presenterProvider;

  private Provider<DisposableRegistry<io.reactivex.disposables.Disposable>> userProvider;

  private Provider<UserVehicleContract> apiProvider;

  private Provider<AccountContract> modelProvider;

  public ResetPwdPresenter_MembersInjector(
      Provider<ScheduledTaskContract<io.reactivex.disposables.Disposable>> repoProvider,
      Provider<ResetPwdContract.View2> presenterProvider,
      Provider<DisposableRegistry<io.reactivex.disposables.Disposable>> userProvider,
      Provider<UserVehicleContract> apiProvider,
      Provider<AccountContract> modelProvider) {
    this.repoProvider = repoProvider;
    this.presenterProvider = presenterProvider;
    this.userProvider = userProvider;
    this.apiProvider = apiProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public void injectMembers(ResetPwdPresenter instance) {
    // Delegates to injectFields, which does all the work.
    injectFields(instance);
  }

  public void injectFields(ResetPwdPresenter instance) {
    // The view is set first, then the three lazy base dependencies, and the reset model last.
    BasePresenter_MembersInjector.injectView(instance, presenterProvider.get());
    BasePresenter_MembersInjector.injectDisposable(instance, DoubleCheck.lazy(userProvider));
    BasePresenter_MembersInjector.injectDataManager(instance, DoubleCheck.lazy(apiProvider));
    // Each lazy calls its provider at most once, on the presenter's first access.
    BasePresenter_MembersInjector.injectDelayTask(instance, DoubleCheck.lazy(repoProvider));
    injectResetModel(instance, modelProvider.get());
  }

  /**
   * The parameter is an Object and is cast, so passing anything other than a ResetPwdPresenter
   * throws ClassCastException.
   */
  public static void injectResetModel(Object instance,
      AccountContract resetModel) {
    ((ResetPwdPresenter) instance).resetModel = resetModel;
  }
}
