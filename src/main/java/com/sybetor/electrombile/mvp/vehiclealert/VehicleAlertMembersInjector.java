/*
 * Fills the fields of a VehicleAlertNormalPresenter from the six providers handed to the
 * constructor. injectMembers delegates to injectFields, which sets the base-presenter fields
 * through BasePresenter_MembersInjector first and then the presenter's own fields through the
 * static inject helpers. The view, the track contract and one user-vehicle contract are fetched
 * with get() at injection time. The disposable registry, the scheduled-task contract, the record
 * contract and a second user-vehicle contract are wrapped with DoubleCheck.lazy, so each is
 * resolved on first use and then cached.
 */
package com.sybetor.electrombile.mvp.vehiclealert;

import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.ScheduledTaskContract;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.model.contract.VehicleRecordContract;
import com.sybetor.electrombile.model.contract.VehicleTrackContract;
import com.sybetor.electrombile.mvp.base.BasePresenter_MembersInjector;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class VehicleAlertMembersInjector
    implements MembersInjector<VehicleAlertNormalPresenter> {
  private Provider<VehicleAlertNormalDi.VehicleAlertNormalView> presenterProvider;

  private Provider<DisposableRegistry<io.reactivex.disposables.Disposable>> dataSourceProvider;

  private Provider<UserVehicleContract> settingsProvider;

  private Provider<ScheduledTaskContract<io.reactivex.disposables.Disposable>> repositoryProvider;

  private Provider<VehicleTrackContract> userProvider;

  private Provider<VehicleRecordContract> accountProvider;

  public VehicleAlertMembersInjector(
      Provider<VehicleAlertNormalDi.VehicleAlertNormalView> presenterProvider,
      Provider<DisposableRegistry<io.reactivex.disposables.Disposable>> dataSourceProvider,
      Provider<UserVehicleContract> settingsProvider,
      Provider<ScheduledTaskContract<io.reactivex.disposables.Disposable>> repositoryProvider,
      Provider<VehicleTrackContract> userProvider,
      Provider<VehicleRecordContract> accountProvider) {
    this.presenterProvider = presenterProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.settingsProvider = settingsProvider;
    this.repositoryProvider = repositoryProvider;
    this.userProvider = userProvider;
    this.accountProvider = accountProvider;
  }

  @Override
  public void injectMembers(VehicleAlertNormalPresenter instance) {
    injectFields(instance);
  }

  /**
   * The target is typed as Object and cast, so anything other than a VehicleAlertNormalPresenter
   * throws ClassCastException; the Lazy is stored as given and its provider runs only when the
   * presenter calls get().
   */
  public static void injectLazyUser(Object presenterProvider, Lazy<VehicleRecordContract> recordModelLazy) {
    ((VehicleAlertNormalPresenter) presenterProvider).recordModelLazy = recordModelLazy;
  }

  public static void injectSettings(Object presenterProvider, UserVehicleContract locationRepository) {
    ((VehicleAlertNormalPresenter) presenterProvider).locationRepository = locationRepository;
  }

  public static void injectAccount(Object presenterProvider, VehicleTrackContract alertModel) {
    ((VehicleAlertNormalPresenter) presenterProvider).alertModel = alertModel;
  }

  /**
   * settingsProvider feeds two fields: the base data-manager slot gets a lazy wrapper and
   * locationRepository gets an instance fetched here, so whether both hold one object depends on
   * the provider's scope.
   */
  public void injectFields(VehicleAlertNormalPresenter instance) {
    BasePresenter_MembersInjector.injectView(instance, presenterProvider.get());
    BasePresenter_MembersInjector.injectDisposable(instance, DoubleCheck.lazy(dataSourceProvider));
    BasePresenter_MembersInjector.injectDataManager(instance, DoubleCheck.lazy(settingsProvider));
    BasePresenter_MembersInjector.injectDelayTask(instance, DoubleCheck.lazy(repositoryProvider));
    // userProvider fills alertModel with a VehicleTrackContract and accountProvider fills
    // recordModelLazy, so match providers to fields by type.
    VehicleAlertMembersInjector.injectAccount(instance, userProvider.get());
    VehicleAlertMembersInjector.injectSettings(instance, settingsProvider.get());
    VehicleAlertMembersInjector.injectLazyUser(instance, DoubleCheck.lazy(accountProvider));
  }
}
