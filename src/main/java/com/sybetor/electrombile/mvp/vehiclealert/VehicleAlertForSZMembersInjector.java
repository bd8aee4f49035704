/*
 * Holds one provider per presenter dependency and copies their values into a
 * VehicleAlertForSZPresenter on injectMembers. The static setters write the presenter's
 * package-private fields directly. The component calls these same setters, so both routes set the
 * same fields in the same order. Base-class fields go through BasePresenter_MembersInjector first,
 * then the four screen fields.
 */
package com.sybetor.electrombile.mvp.vehiclealert;

import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.MessageContract;
import com.sybetor.electrombile.model.contract.ScheduledTaskContract;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.model.contract.VehicleRecordContract;
import com.sybetor.electrombile.model.contract.VehicleTrackContract;
import com.sybetor.electrombile.mvp.base.BasePresenter_MembersInjector;

import io.reactivex.disposables.Disposable;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class VehicleAlertForSZMembersInjector implements MembersInjector<VehicleAlertForSZPresenter> {
  private Provider<VehicleAlertForSZDi.VehicleAlertSZView> viewProvider;

  private Provider<DisposableRegistry<Disposable>> alertRepositoryProvider;

  private Provider<UserVehicleContract> locationRepositoryProvider;

  /**
   * Supplies the value placed in the base presenter's delay-task slot, typed here as a
   * ScheduledTaskContract.
   */
  private Provider<ScheduledTaskContract<Disposable>> messageRepositoryProvider;

  private Provider<VehicleTrackContract> alertModelProvider;

  private Provider<MessageContract> locationModelProvider;

  private Provider<VehicleRecordContract> recordModelProvider;

  /**
   * Providers are stored, not resolved; nothing is created until injectFields runs.
   */
  public VehicleAlertForSZMembersInjector(
      Provider<VehicleAlertForSZDi.VehicleAlertSZView> viewProvider,
      Provider<DisposableRegistry<Disposable>> alertRepositoryProvider,
      Provider<UserVehicleContract> locationRepositoryProvider,
      Provider<ScheduledTaskContract<Disposable>> messageRepositoryProvider,
      Provider<VehicleTrackContract> alertModelProvider,
      Provider<MessageContract> locationModelProvider,
      Provider<VehicleRecordContract> recordModelProvider) {
    this.viewProvider = viewProvider;
    this.alertRepositoryProvider = alertRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.alertModelProvider = alertModelProvider;
    this.locationModelProvider = locationModelProvider;
    this.recordModelProvider = recordModelProvider;
  }

  @Override
  public void injectMembers(VehicleAlertForSZPresenter instance) {
    injectFields(instance);
  }

  /**
   * Each setter takes Object and casts it, so passing anything other than a
   * VehicleAlertForSZPresenter throws ClassCastException.
   */
  public static void setLocationRepository(Object instance, UserVehicleContract locationRepository) {
    ((VehicleAlertForSZPresenter) instance).locationRepository = locationRepository;
  }

  public static void setAlertModel(Object instance, VehicleTrackContract alertModel) {
    ((VehicleAlertForSZPresenter) instance).alertModel = alertModel;
  }

  public static void setLocationModel(Object instance, Lazy<MessageContract> locationModelLazy) {
    ((VehicleAlertForSZPresenter) instance).locationModelLazy = locationModelLazy;
  }

  public static void setRecordModel(Object instance, Lazy<VehicleRecordContract> recordModelLazy) {
    ((VehicleAlertForSZPresenter) instance).recordModelLazy = recordModelLazy;
  }

  /**
   * The view, alert model and location repository are fetched immediately. The disposable
   * registry, data manager, delay task, message model and record model are wrapped by
   * DoubleCheck.lazy and built on first get(). locationRepositoryProvider is read twice, once
   * lazily for the data manager and once eagerly, so the two fields share an instance only if that
   * provider is itself scoped.
   */
  public void injectFields(VehicleAlertForSZPresenter instance) {
    BasePresenter_MembersInjector.injectView(instance, viewProvider.get());
    BasePresenter_MembersInjector.injectDisposable(instance, DoubleCheck.lazy(alertRepositoryProvider));
    BasePresenter_MembersInjector.injectDataManager(instance, DoubleCheck.lazy(locationRepositoryProvider));
    BasePresenter_MembersInjector.injectDelayTask(instance, DoubleCheck.lazy(messageRepositoryProvider));
    VehicleAlertForSZMembersInjector.setAlertModel(instance, alertModelProvider.get());
    VehicleAlertForSZMembersInjector.setLocationModel(instance, DoubleCheck.lazy(locationModelProvider));
    VehicleAlertForSZMembersInjector.setRecordModel(instance, DoubleCheck.lazy(recordModelProvider));
    VehicleAlertForSZMembersInjector.setLocationRepository(instance, locationRepositoryProvider.get());
  }
}
