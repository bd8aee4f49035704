/*
 * Dagger members injector for ModifyAccountPresenter. It is built with five providers and fills
 * both the BasePresenter fields and the presenter's own fields. The view is fetched at once. The
 * disposable registry, data manager and delay task are wrapped as Lazy, so they are created only
 * on first use. accountModel and userVehicle are then fetched at once. userVehicleProvider is read
 * twice: lazily for the base data manager and directly for the userVehicle field.
 */
package com.sybetor.electrombile.mvp.modifyaccount;

import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.ScheduledTaskContract;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.model.contract.AccountContract;
import com.sybetor.electrombile.mvp.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ModifyAccountPresenter_MembersInjector implements MembersInjector<ModifyAccountPresenter> {
  private Provider<ModifyAccountContract.ModifyAccountView> viewProvider;

  private Provider<DisposableRegistry<io.reactivex.disposables.Disposable>> crudCallbackProvider;

  private Provider<UserVehicleContract> userVehicleProvider;

  private Provider<ScheduledTaskContract<io.reactivex.disposables.Disposable>> scheduledTaskProvider;

  private Provider<AccountContract> accountModelProvider;

  public ModifyAccountPresenter_MembersInjector(
      Provider<ModifyAccountContract.ModifyAccountView> viewProvider,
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

  /**
   * Only wraps the constructor; no provider is called until injectMembers runs.
   */
  public static MembersInjector<ModifyAccountPresenter> create(
      Provider<ModifyAccountContract.ModifyAccountView> viewProvider,
      Provider<DisposableRegistry<io.reactivex.disposables.Disposable>> crudCallbackProvider,
      Provider<UserVehicleContract> userVehicleProvider,
      Provider<ScheduledTaskContract<io.reactivex.disposables.Disposable>> scheduledTaskProvider,
      Provider<AccountContract> accountModelProvider) {
    return new ModifyAccountPresenter_MembersInjector(
        viewProvider, crudCallbackProvider, userVehicleProvider, scheduledTaskProvider, accountModelProvider);
  }

  @Override
  public void injectMembers(ModifyAccountPresenter instance) {
    // The view is fetched now, unlike the three Lazy wrappers below.
    BasePresenter_MembersInjector.injectView(instance, viewProvider.get());
    // DoubleCheck.lazy defers the provider call until the first Lazy.get, then keeps that result
    // for the Lazy.
    BasePresenter_MembersInjector.injectDisposable(instance, DoubleCheck.lazy(crudCallbackProvider));
    BasePresenter_MembersInjector.injectDataManager(instance, DoubleCheck.lazy(userVehicleProvider));
    BasePresenter_MembersInjector.injectDelayTask(instance, DoubleCheck.lazy(scheduledTaskProvider));
    // accountModel and userVehicle are fetched directly with get, so both are set when
    // injectMembers returns.
    injectAccountModel(instance, accountModelProvider.get());
    injectUserModel(instance, userVehicleProvider.get());
  }

  /**
   * Sets the userVehicle field. The Object parameter is cast, so anything other than a
   * ModifyAccountPresenter throws ClassCastException.
   */
  public static void injectUserModel(
      Object instance, UserVehicleContract userVehicle) {
    ((ModifyAccountPresenter) instance).userVehicle = userVehicle;
  }

  /**
   * Static and cast from Object, so other generated code can set accountModel without an injector
   * instance.
   */
  public static void injectAccountModel(
      Object instance, AccountContract accountModel) {
    ((ModifyAccountPresenter) instance).accountModel = accountModel;
  }
}
