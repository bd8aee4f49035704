/*
 * Dagger members injector for ModifyPwdPresenter. It stores five providers from its constructor.
 * injectMembers fetches the view and account model directly and hands the other three base
 * dependencies over as Lazy. DaggerModifyPwdComponent does not create this class; it calls only
 * the static injectPasswordModel and passes its own providers.
 */
package com.sybetor.electrombile.mvp.modifypwd;

import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.ScheduledTaskContract;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.model.contract.AccountContract;
import com.sybetor.electrombile.mvp.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Sets the BasePresenter fields, then accountModel. Lazy wrappers defer their providers until
 * first use.
 */
public final class ModifyPwdPresenter_MembersInjector implements MembersInjector<ModifyPwdPresenter> {
  /**
   * Read once per injectMembers call and never stored in the presenter as a provider.
   */
  private Provider<ModifyPwdContract.View2> viewProvider;

  private Provider<DisposableRegistry<io.reactivex.disposables.Disposable>> crudCallbackProvider;

  private Provider<UserVehicleContract> userVehicleProvider;

  private Provider<ScheduledTaskContract<io.reactivex.disposables.Disposable>> scheduledTaskProvider;

  private Provider<AccountContract> accountModelProvider;

  /**
   * Only stores the providers; none are called until injectMembers.
   */
  public ModifyPwdPresenter_MembersInjector(
      Provider<ModifyPwdContract.View2> viewProvider,
      Provider<DisposableRegistry<io.reactivex.disposables.Disposable>> crudCallbackProvider,
      Provider<UserVehicleContract> userVehicleProvider,
      Provider<ScheduledTaskContract<io.reactivex.disposables.Disposable>> scheduledTaskProvider,
      Provider<AccountContract> accountModelProvider) {
    this.viewProvider = viewProvider;
    this.crudCallbackProvider = crudCallbackProvider;
    this.userVehicleProvider = userVehicleProvider;
    this.scheduledTaskProvider = scheduledTaskProvider;
    this.accountModelProvider = accountModelProvider;
  }

  @Override
  public void injectMembers(ModifyPwdPresenter instance) {
    // Fetched directly, so the view is set before any base field.
    BasePresenter_MembersInjector.injectView(instance, viewProvider.get());
    BasePresenter_MembersInjector.injectDisposable(instance, DoubleCheck.lazy(crudCallbackProvider));
    BasePresenter_MembersInjector.injectDataManager(instance, DoubleCheck.lazy(userVehicleProvider));
    BasePresenter_MembersInjector.injectDelayTask(instance, DoubleCheck.lazy(scheduledTaskProvider));
    // get runs on every injectMembers call; whether presenters share one model depends on how
    // accountModelProvider is scoped.
    injectPasswordModel(instance, accountModelProvider.get());
  }

  /**
   * Static and taking Object, so callers can set accountModel without an instance. The cast throws
   * ClassCastException for anything that is not a ModifyPwdPresenter.
   */
  public static void injectPasswordModel(
      Object instance, AccountContract accountModel) {
    ((ModifyPwdPresenter) instance).accountModel = accountModel;
  }
}
