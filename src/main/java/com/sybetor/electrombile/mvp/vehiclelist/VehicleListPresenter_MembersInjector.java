/*
 * Injects a VehicleListPresenterImpl from six providers. The view and three base dependencies go
 * into BasePresenter fields, while the vehicle model, binding model and user contract go into the
 * presenter's own fields. DaggerVehicleListComponent calls the static inject methods directly with
 * values it has already resolved, without creating an instance of this class.
 */
package com.sybetor.electrombile.mvp.vehiclelist;

import com.sybetor.electrombile.model.contract.ScheduledTaskContract;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.model.contract.VehicleBindContract;
import com.sybetor.electrombile.model.contract.VehicleRecordContract;
import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.mvp.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Implements the raw MembersInjector type, so injectMembers takes Object and casts it.
 */
public final class VehicleListPresenter_MembersInjector implements MembersInjector {
  private Provider<VehicleListContract.VehicleListView> viewProvider;
  private Provider<DisposableRegistry<io.reactivex.disposables.Disposable>> disposableProvider;
  private Provider<UserVehicleContract> userProvider;
  private Provider<ScheduledTaskContract<io.reactivex.disposables.Disposable>> delayTaskProvider;
  private Provider<VehicleRecordContract> vehicleModelProvider;
  private Provider<VehicleBindContract> equipmentModelProvider;

  public VehicleListPresenter_MembersInjector(
      Provider<VehicleListContract.VehicleListView> viewProvider,
      Provider<DisposableRegistry<io.reactivex.disposables.Disposable>> disposableProvider,
      Provider<UserVehicleContract> userProvider,
      Provider<ScheduledTaskContract<io.reactivex.disposables.Disposable>> delayTaskProvider,
      Provider<VehicleRecordContract> vehicleModelProvider,
      Provider<VehicleBindContract> equipmentModelProvider) {
    this.viewProvider = viewProvider;
    this.disposableProvider = disposableProvider;
    this.userProvider = userProvider;
    this.delayTaskProvider = delayTaskProvider;
    this.vehicleModelProvider = vehicleModelProvider;
    this.equipmentModelProvider = equipmentModelProvider;
  }

  /**
   * The parameter is Object and is cast, so passing anything but a VehicleListPresenterImpl throws
   * ClassCastException.
   */
  public static void injectVehicleModel(Object instance,
      VehicleRecordContract vehicleModel) {
    ((VehicleListPresenterImpl) instance).vehicleModel = vehicleModel;
  }

  public static void injectEquipmentModel(Object instance,
      VehicleBindContract equipmentModel) {
    ((VehicleListPresenterImpl) instance).equipmentModel = equipmentModel;
  }

  public static void injectUser(Object instance, UserVehicleContract userManager) {
    ((VehicleListPresenterImpl) instance).userManager = userManager;
  }

  public void inject(VehicleListPresenterImpl instance) {
    // The view is fetched eagerly, while the disposable registry, data manager and delay task are
    // wrapped in DoubleCheck.lazy and resolved on first get.
    BasePresenter_MembersInjector.injectView(instance, viewProvider.get());
    BasePresenter_MembersInjector.injectDisposable(instance, DoubleCheck.lazy(disposableProvider));
    BasePresenter_MembersInjector.injectDataManager(instance, DoubleCheck.lazy(userProvider));
    BasePresenter_MembersInjector.injectDelayTask(instance, DoubleCheck.lazy(delayTaskProvider));
    injectVehicleModel(instance, vehicleModelProvider.get());
    injectEquipmentModel(instance, equipmentModelProvider.get());
    // userProvider serves both the base data manager and this userManager field.
    injectUser(instance, userProvider.get());
  }

  @Override
  public void injectMembers(Object instance) {
    // Throws ClassCastException for any other type.
    inject((VehicleListPresenterImpl) instance);
  }
}
