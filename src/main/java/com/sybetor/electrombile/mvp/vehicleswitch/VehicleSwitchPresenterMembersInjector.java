/*
 * Injects a VehicleSwitchPresenterImpl from five providers: the view, three Lazy base dependencies
 * and the vehicle record model. The component in this package uses only the static injectUser and
 * supplies the other fields itself.
 */
package com.sybetor.electrombile.mvp.vehicleswitch;

import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.ScheduledTaskContract;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.model.contract.VehicleRecordContract;
import com.sybetor.electrombile.mvp.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class VehicleSwitchPresenterMembersInjector implements MembersInjector<VehicleSwitchPresenterImpl> {
  /**
   * Supplies the view that injectFields hands to injectView.
   */
  private Provider<VehicleSwitchContract.VehicleSwitchView> userProvider;

  private Provider<DisposableRegistry<io.reactivex.disposables.Disposable>> repositoryProvider;

  private Provider<UserVehicleContract> networkProvider;

  private Provider<ScheduledTaskContract<io.reactivex.disposables.Disposable>> dataProvider;

  private Provider<VehicleRecordContract> vehicleProvider;

  public VehicleSwitchPresenterMembersInjector(
      Provider<VehicleSwitchContract.VehicleSwitchView> userProvider,
      Provider<DisposableRegistry<io.reactivex.disposables.Disposable>> repositoryProvider,
      Provider<UserVehicleContract> networkProvider,
      Provider<ScheduledTaskContract<io.reactivex.disposables.Disposable>> dataProvider,
      Provider<VehicleRecordContract> vehicleProvider) {
    this.userProvider = userProvider;
    this.repositoryProvider = repositoryProvider;
    this.networkProvider = networkProvider;
    this.dataProvider = dataProvider;
    this.vehicleProvider = vehicleProvider;
  }

  /**
   * Takes Object and casts it, so passing anything other than a VehicleSwitchPresenterImpl throws
   * ClassCastException. It writes the package-private userModel field directly.
   */
  public static void injectUser(Object instance, VehicleRecordContract user) {
    ((VehicleSwitchPresenterImpl) instance).userModel = user;
  }

  public void injectFields(VehicleSwitchPresenterImpl instance) {
    // The view is fetched at once. The next three are wrapped in Lazy and are created only when
    // the presenter first asks for them.
    BasePresenter_MembersInjector.injectView(instance, userProvider.get());
    BasePresenter_MembersInjector.injectDisposable(instance, DoubleCheck.lazy(repositoryProvider));
    BasePresenter_MembersInjector.injectDataManager(instance, DoubleCheck.lazy(networkProvider));
    BasePresenter_MembersInjector.injectDelayTask(instance, DoubleCheck.lazy(dataProvider));
    // onCreate and refreshVehicles call loadVehicles on this field when a view is attached, so it
    // has to be set before either of them runs.
    injectUser(instance, vehicleProvider.get());
  }

  @Override
  public void injectMembers(VehicleSwitchPresenterImpl instance) {
    injectFields(instance);
  }
}
