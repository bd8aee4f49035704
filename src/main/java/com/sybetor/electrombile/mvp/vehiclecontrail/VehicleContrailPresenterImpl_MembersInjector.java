/*
 * Fills a trail presenter's fields from five providers. The view and the trail model are fetched
 * at once. The disposable registry, data manager and delay task are wrapped in DoubleCheck.lazy
 * and made on first use. The base fields are set through BasePresenter_MembersInjector before the
 * presenter's own trail model.
 */
package com.sybetor.electrombile.mvp.vehiclecontrail;

import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.ScheduledTaskContract;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.model.contract.VehicleTrackContract;
import com.sybetor.electrombile.mvp.base.BasePresenter_MembersInjector;
import com.sybetor.electrombile.mvp.vehiclecontrail.VehicleContrailContract.VehicleContrailView;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class VehicleContrailPresenterImpl_MembersInjector
  implements MembersInjector<VehicleContrailPresenterImpl> {
  private Provider<VehicleContrailView> viewProvider;

  private Provider<DisposableRegistry<io.reactivex.disposables.Disposable>> disposableProvider;

  private Provider<UserVehicleContract> dataManagerProvider;

  private Provider<ScheduledTaskContract<io.reactivex.disposables.Disposable>> delayTaskProvider;

  private Provider<VehicleTrackContract> trailModelProvider;

  public VehicleContrailPresenterImpl_MembersInjector(
      Provider<VehicleContrailView> viewProvider,
      Provider<DisposableRegistry<io.reactivex.disposables.Disposable>> disposableProvider,
      Provider<UserVehicleContract> dataManagerProvider,
      Provider<ScheduledTaskContract<io.reactivex.disposables.Disposable>> delayTaskProvider,
      Provider<VehicleTrackContract> trailModelProvider) {
    this.viewProvider = viewProvider;
    this.disposableProvider = disposableProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.delayTaskProvider = delayTaskProvider;
    this.trailModelProvider = trailModelProvider;
  }

  @Override
  public void injectMembers(VehicleContrailPresenterImpl instance) {
    // Delegates to injectFields, which is also public and can be called directly.
    injectFields(instance);
  }

  public void injectFields(VehicleContrailPresenterImpl instance) {

    // get() runs on every injection; whether it returns a new view depends on the provider that
    // was passed in.
    BasePresenter_MembersInjector.injectView(instance, viewProvider.get());

    // Each injection wraps the provider in a fresh Lazy, so two presenters injected by this object
    // share an instance only if the provider itself caches.
    BasePresenter_MembersInjector.injectDisposable(instance, DoubleCheck.lazy(disposableProvider));

    BasePresenter_MembersInjector.injectDataManager(
        instance, DoubleCheck.lazy(dataManagerProvider));

    BasePresenter_MembersInjector.injectDelayTask(
        instance, DoubleCheck.lazy(delayTaskProvider));

    injectTrailModel(instance, trailModelProvider.get());
  }

  /**
   * Takes Object and casts, so any other type fails with a ClassCastException. The field must be
   * visible from this package.
   */
  public static void injectTrailModel(
      Object instance, VehicleTrackContract trailModel) {
    ((VehicleContrailPresenterImpl) instance).trailModel = trailModel;
  }
}
