/*
 * Injects a VehicleCheckPresenter from six providers. injectMembers sets the view, wraps the
 * disposable registry, user-vehicle data and scheduled-task helper in Lazy, then sets both check
 * models. The static inject methods write the presenter's two model fields directly, and
 * VehicleCheckComponent calls them without creating an instance of this class.
 */
package com.sybetor.electrombile.mvp.vehiclecheck;

import com.sybetor.electrombile.bean.VehicleCheckItemInfo;
import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.ScheduledTaskContract;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.model.contract.VehicleCheckContract;
import com.sybetor.electrombile.model.contract.VehicleTrackContract;
import com.sybetor.electrombile.mvp.base.BasePresenter_MembersInjector;

import io.reactivex.disposables.Disposable;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import java.util.List;

import javax.inject.Provider;

public final class VehicleCheckPresenter_MembersInjector
        implements MembersInjector<VehicleCheckPresenter> {
  private Provider<VehicleCheckDependencies.CheckView> viewProvider;

  /**
   * Provider names here do not match what they supply. This one feeds injectDisposable,
   * cacheProvider feeds injectDataManager, and helperProvider feeds injectDelayTask.
   */
  private Provider<DisposableRegistry<Disposable>>  repositoryProvider;

  private Provider<UserVehicleContract>  cacheProvider;

  private Provider<ScheduledTaskContract<Disposable>>  helperProvider;

  private Provider<VehicleTrackContract>  vehicleCheckModelProvider;

  private Provider<VehicleCheckContract<List<VehicleCheckItemInfo>>>  stModelProvider;

  public VehicleCheckPresenter_MembersInjector(
      Provider<VehicleCheckDependencies.CheckView> viewProvider,
      Provider<DisposableRegistry<Disposable>> repositoryProvider,
      Provider<UserVehicleContract> cacheProvider,
      Provider<ScheduledTaskContract<Disposable>> helperProvider,
      Provider<VehicleTrackContract> vehicleCheckModelProvider,
      Provider<VehicleCheckContract<List<VehicleCheckItemInfo>>> stModelProvider) {
    this.viewProvider = viewProvider;
    this.repositoryProvider = repositoryProvider;
    this.cacheProvider = cacheProvider;
    this.helperProvider = helperProvider;
    this.vehicleCheckModelProvider = vehicleCheckModelProvider;
    this.stModelProvider = stModelProvider;
  }

  /**
   * Factory with the same parameter order as the constructor. It only stores the providers, so no
   * provider is called until injectMembers runs.
   */
  public static MembersInjector<VehicleCheckPresenter> create(
      Provider<VehicleCheckDependencies.CheckView> viewProvider,
      Provider<DisposableRegistry<Disposable>> repositoryProvider,
      Provider<UserVehicleContract> cacheProvider,
      Provider<ScheduledTaskContract<Disposable>> helperProvider,
      Provider<VehicleTrackContract> vehicleCheckModelProvider,
      Provider<VehicleCheckContract<List<VehicleCheckItemInfo>>> stModelProvider) {
    return new VehicleCheckPresenter_MembersInjector(
        viewProvider,
        repositoryProvider,
        cacheProvider,
        helperProvider,
        vehicleCheckModelProvider,
        stModelProvider);
  }

  @Override
  public void injectMembers(VehicleCheckPresenter instance) {
    // The view is fetched right away and must be available when injection runs.
    BasePresenter_MembersInjector.injectView(instance, viewProvider.get());
    // DoubleCheck.lazy calls the provider on the first get() and returns that same instance
    // afterwards.
    BasePresenter_MembersInjector.injectDisposable(instance, DoubleCheck.lazy(repositoryProvider));
    BasePresenter_MembersInjector.injectDataManager(instance, DoubleCheck.lazy(cacheProvider));
    BasePresenter_MembersInjector.injectDelayTask(instance, DoubleCheck.lazy(helperProvider));
    // The models are fetched right away rather than lazily, so their providers must be able to
    // deliver when injection runs.
    injectVehicleCheckModel(instance, vehicleCheckModelProvider.get());
    injectStModel(instance, stModelProvider.get());
  }

  /**
   * Takes Object and casts, so passing anything other than a VehicleCheckPresenter throws
   * ClassCastException.
   */
  public static void injectStModel(
      Object instance, VehicleCheckContract<List<VehicleCheckItemInfo>> stModel) {
    ((VehicleCheckPresenter) instance).stModel = stModel;
  }

  public static void injectVehicleCheckModel(Object instance, VehicleTrackContract vehicleCheckModel) {
    ((VehicleCheckPresenter) instance).vehicleCheckModel = vehicleCheckModel;
  }
}
