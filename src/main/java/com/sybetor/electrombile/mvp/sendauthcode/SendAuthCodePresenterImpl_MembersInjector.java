/*
 * Dagger members injector for SendAuthCodePresenterImpl. It is built from five providers.
 * injectMembers sets the presenter's view, disposable registry, data manager and delay task
 * through BasePresenter_MembersInjector, the view at once and the other three as lazies. It then
 * sets the account model itself. The static injectAuthModel is also what SendAuthCodeComponentImpl
 * calls to set that field.
 */
package com.sybetor.electrombile.mvp.sendauthcode;

import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.ScheduledTaskContract;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.model.contract.AccountContract;
import com.sybetor.electrombile.mvp.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import io.reactivex.disposables.Disposable;

import javax.inject.Provider;

public final class SendAuthCodePresenterImpl_MembersInjector implements MembersInjector<SendAuthCodePresenterImpl> {
  private Provider<UserVehicleContract> userInfoProvider;

  private Provider<ScheduledTaskContract<Disposable>> delayTaskProvider;

  private Provider<AccountContract> authCodeModelProvider;

  private Provider<DisposableRegistry<Disposable>> authModelProvider;

  /**
   * Supplies the SendAuthCodeView that is injected as the presenter's view.
   */
  private Provider<SendAuthCodeContract.SendAuthCodeView> presenterProvider;

  public SendAuthCodePresenterImpl_MembersInjector(
      Provider<UserVehicleContract> userInfoProvider,
      Provider<ScheduledTaskContract<Disposable>> delayTaskProvider,
      Provider<AccountContract> authCodeModelProvider,
      Provider<DisposableRegistry<Disposable>> authModelProvider,
      Provider<SendAuthCodeContract.SendAuthCodeView> presenterProvider) {
    this.userInfoProvider = userInfoProvider;
    this.delayTaskProvider = delayTaskProvider;
    this.authCodeModelProvider = authCodeModelProvider;
    this.authModelProvider = authModelProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SendAuthCodePresenterImpl instance) {
    // The view and, below, the account model are fetched at once; the three fields in between get
    // DoubleCheck.lazy wrappers that call their provider only on first get.
    BasePresenter_MembersInjector.injectView(instance, presenterProvider.get());
    BasePresenter_MembersInjector.injectDisposable(instance, DoubleCheck.lazy(authModelProvider));
    BasePresenter_MembersInjector.injectDataManager(instance, DoubleCheck.lazy(userInfoProvider));
    BasePresenter_MembersInjector.injectDelayTask(instance, DoubleCheck.lazy(delayTaskProvider));
    injectAuthModel(instance, authCodeModelProvider.get());
  }

  /**
   * Takes Object and casts, so passing anything other than a SendAuthCodePresenterImpl throws
   * ClassCastException.
   */
  public static void injectAuthModel(Object instance, AccountContract authModel) {
    ((SendAuthCodePresenterImpl) instance).authCodeModel = authModel;
  }
}
