/*
 * Fills the four injected fields of a BasePresenter. The view is fetched from its provider at
 * once. The data manager, disposable registry and delay-task helper are wrapped in DoubleCheck
 * lazies, so each comes from its provider only on the first get() and is then reused by that
 * presenter. The static inject methods each write a single field and can be called alone by other
 * injection code, while create builds an injector from the four providers.
 */
package com.sybetor.electrombile.mvp.base;

import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.ScheduledTaskContract;
import com.sybetor.electrombile.model.contract.UserVehicleContract;

import io.reactivex.disposables.Disposable;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class BasePresenter_MembersInjector<V extends BaseContract.BaseView> implements MembersInjector<BasePresenter<V>> {
  private Provider<V> viewProvider;

  private Provider<DisposableRegistry<Disposable>> disposableProvider;

  private Provider<UserVehicleContract> dataManagerProvider;

  private Provider<ScheduledTaskContract<Disposable>> delayTaskProvider;

  public BasePresenter_MembersInjector(Provider<V> viewProvider,
      Provider<DisposableRegistry<Disposable>> disposableProvider,
      Provider<UserVehicleContract> dataManagerProvider,
      Provider<ScheduledTaskContract<Disposable>> delayTaskProvider) {
    this.viewProvider = viewProvider;
    this.disposableProvider = disposableProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.delayTaskProvider = delayTaskProvider;
  }

  public static <V extends BaseContract.BaseView> MembersInjector<BasePresenter<V>> create(
      Provider<V> viewProvider, Provider<DisposableRegistry<Disposable>> disposableProvider,
      Provider<UserVehicleContract> dataManagerProvider,
      Provider<ScheduledTaskContract<Disposable>> delayTaskProvider) {
    return new BasePresenter_MembersInjector<V>(viewProvider, disposableProvider, dataManagerProvider, delayTaskProvider);
  }

  /**
   * Fields are assigned directly, which works because BasePresenter declares them protected and
   * this class is in the same package.
   */
  public static <V extends BaseContract.BaseView> void injectView(BasePresenter<V> instance, V view) {
    instance.view = view;
  }

  public static <V extends BaseContract.BaseView> void injectDisposable(BasePresenter<V> instance, Lazy<DisposableRegistry<Disposable>> disposable) {
    instance.disposableLazy = disposable;
  }

  public static <V extends BaseContract.BaseView> void injectDataManager(BasePresenter<V> instance, Lazy<UserVehicleContract> dataManager) {
    instance.dataManagerLazy = dataManager;
  }

  public static <V extends BaseContract.BaseView> void injectDelayTask(BasePresenter<V> instance, Lazy<ScheduledTaskContract<Disposable>> delayTask) {
    instance.delayTaskLazy = delayTask;
  }

  @Override
  public void injectMembers(BasePresenter<V> instance) {
    injectView(instance, viewProvider.get());
    // Each injectMembers call wraps the providers in fresh lazies, so two presenters never share a
    // cached instance through these wrappers. The providers themselves may still return a shared
    // object.
    injectDisposable(instance, DoubleCheck.lazy(disposableProvider));
    injectDataManager(instance, DoubleCheck.lazy(dataManagerProvider));
    injectDelayTask(instance, DoubleCheck.lazy(delayTaskProvider));
  }
}
