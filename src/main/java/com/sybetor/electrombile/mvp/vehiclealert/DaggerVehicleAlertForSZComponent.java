/*
 * Wires the dependencies of the VehicleAlertForSZ screen. The builder takes the screen module and
 * creates default instances of the four shared modules. initialize turns them into one provider
 * per dependency and wraps every API, model and repository provider in DoubleCheck, so each is
 * created at most once per component instance. bindView hands the fragment the presenter held by
 * the module, and bindPresenter then fills that presenter's view, base-class lazies and screen
 * fields from the same providers. build() throws if the screen module was never set.
 */
package com.sybetor.electrombile.mvp.vehiclealert;

import com.sybetor.electrombile.api.service.MessageApi;
import com.sybetor.electrombile.api.service.VehicleManageApi;
import com.sybetor.electrombile.api.service.VehicleQueryApi;
import com.sybetor.electrombile.di.ApiBatteryFactory;
import com.sybetor.electrombile.di.ApiFeedbackFactory;
import com.sybetor.electrombile.di.ApiOrderFactory;
import com.sybetor.electrombile.di.AppModule2;
import com.sybetor.electrombile.di.CommonModule;
import com.sybetor.electrombile.di.DisposableFactory;
import com.sybetor.electrombile.di.MessageRepositoryFactory;
import com.sybetor.electrombile.di.ModelBatteryFactory;
import com.sybetor.electrombile.di.ModelVehicleFactory;
import com.sybetor.electrombile.di.RepositoryModule;
import com.sybetor.electrombile.di.RetrofitApiModule;
import com.sybetor.electrombile.di.RxDelayTaskFactory;
import com.sybetor.electrombile.di.SingletonVehicleInfoFactory;
import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.MessageContract;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.model.contract.VehicleRecordContract;
import com.sybetor.electrombile.model.contract.VehicleTrackContract;
import com.sybetor.electrombile.mvp.base.BaseFragment_MembersInjector;
import com.sybetor.electrombile.mvp.base.BasePresenterFactory;
import com.sybetor.electrombile.mvp.base.BasePresenter_MembersInjector;
import com.sybetor.electrombile.mvp.base.BaseViewFactory;

import io.reactivex.disposables.Disposable;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerVehicleAlertForSZComponent implements VehicleAlertForSZDi.VehicleAlertComponent {
  /**
   * Supplies the VehicleQueryApi that ModelVehicleFactory needs to build alertModelProvider.
   */
  private Provider<VehicleQueryApi> alertApiProvider;

  /**
   * Supplies the DisposableRegistry made from CommonModule; presenters receive it lazily as their
   * disposable holder.
   */
  private Provider<DisposableRegistry<Disposable>> alertRepositoryProvider;

  private Provider<VehicleTrackContract> alertModelProvider;

  /**
   * Scoped by DoubleCheck, so the presenter's lazy data manager and its eager locationRepository
   * field resolve to the same UserVehicleContract instance.
   */
  private Provider<UserVehicleContract> locationRepositoryProvider;

  /**
   * Supplies the MessageApi that MessageRepositoryFactory uses for locationModelProvider.
   */
  private Provider<MessageApi> locationApiProvider;

  private Provider<MessageContract> locationModelProvider;

  /**
   * Supplies the VehicleManageApi that ModelBatteryFactory uses for recordModelProvider.
   */
  private Provider<VehicleManageApi> vehicleApiProvider;

  private Provider<VehicleRecordContract> recordModelProvider;

  /**
   * Read at injection time, both for the presenter given to the fragment and for the view given to
   * the presenter.
   */
  private VehicleAlertForSZDi.VehicleAlertModule module;

  /**
   * Left unwrapped, so each DoubleCheck.lazy made from it in injectPresenter calls the factory on
   * its own instead of sharing one memoized value.
   */
  private RxDelayTaskFactory appStateModule;

  /**
   * Reached only through builder().build(), which has already replaced any missing shared module
   * with a default.
   */
  private DaggerVehicleAlertForSZComponent(DaggerVehicleAlertForSZComponentBuilder builder) {
    initialize(builder);
  }

  public static DaggerVehicleAlertForSZComponentBuilder builder() {
    return new DaggerVehicleAlertForSZComponentBuilder();
  }

  /**
   * Each API provider is assigned before the model provider that takes it as an argument. The
   * factory call reads the field's current value, so swapping an API line with its model line
   * would pass null.
   */
  private void initialize(final DaggerVehicleAlertForSZComponentBuilder builder) {
    this.module = builder.module;
    this.alertRepositoryProvider =
        DoubleCheck.provider(DisposableFactory.create(builder.appModule));
    this.locationRepositoryProvider =
        DoubleCheck.provider(SingletonVehicleInfoFactory.create(builder.contextModule));
    this.appStateModule = RxDelayTaskFactory.create(builder.appModule);
    this.alertApiProvider = DoubleCheck.provider(ApiBatteryFactory.create(builder.apiModule));
    this.alertModelProvider =
        DoubleCheck.provider(
            ModelVehicleFactory.create(builder.modelModule, alertApiProvider));
    this.locationApiProvider = DoubleCheck.provider(ApiFeedbackFactory.create(builder.apiModule));
    this.locationModelProvider =
        DoubleCheck.provider(
            MessageRepositoryFactory.create(
                builder.modelModule, locationApiProvider));
    this.vehicleApiProvider = DoubleCheck.provider(ApiOrderFactory.create(builder.apiModule));
    this.recordModelProvider =
        DoubleCheck.provider(
            ModelBatteryFactory.create(
                builder.modelModule, vehicleApiProvider));
  }

  /**
   * Sets only the fragment's presenter; that presenter's own fields stay empty until bindPresenter
   * runs.
   */
  private VehicleAlertForSZFragment injectFragment(VehicleAlertForSZFragment instance) {
    BaseFragment_MembersInjector.injectPresenter(instance, BasePresenterFactory.providePresenter(module));
    return instance;
  }

  /**
   * alertModel and locationRepository are resolved now, so the first call creates them. The
   * message and record models stay behind Lazy and are built on their first get().
   */
  private VehicleAlertForSZPresenter injectPresenter(VehicleAlertForSZPresenter instance) {
    BasePresenter_MembersInjector.injectView(instance, BaseViewFactory.provideView(module));
    BasePresenter_MembersInjector.injectDisposable(instance, DoubleCheck.lazy(alertRepositoryProvider));
    BasePresenter_MembersInjector.injectDataManager(instance, DoubleCheck.lazy(locationRepositoryProvider));
    BasePresenter_MembersInjector.injectDelayTask(instance, DoubleCheck.lazy(appStateModule));
    VehicleAlertForSZMembersInjector.setAlertModel(instance, alertModelProvider.get());
    VehicleAlertForSZMembersInjector.setLocationModel(instance, DoubleCheck.lazy(locationModelProvider));
    VehicleAlertForSZMembersInjector.setRecordModel(instance, DoubleCheck.lazy(recordModelProvider));
    VehicleAlertForSZMembersInjector.setLocationRepository(instance, locationRepositoryProvider.get());
    return instance;
  }

  @Override
  public void bindView(VehicleAlertForSZFragment view) {
    injectFragment(view);
  }

  @Override
  public void bindPresenter(VehicleAlertForSZPresenter presenter) {
    injectPresenter(presenter);
  }

  /**
   * Only the screen module has a setter; the four shared modules are always created in build()
   * with their no-argument constructors.
   */
  public static final class DaggerVehicleAlertForSZComponentBuilder {
    private VehicleAlertForSZDi.VehicleAlertModule module;

    private CommonModule appModule;

    private AppModule2 contextModule;

    private RetrofitApiModule apiModule;

    private RepositoryModule modelModule;

    private DaggerVehicleAlertForSZComponentBuilder() {
    }

    public DaggerVehicleAlertForSZComponentBuilder module(VehicleAlertForSZDi.VehicleAlertModule module) {
      // Preconditions.checkNotNull makes a null argument fail here with a NullPointerException
      // rather than later in build().
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Default modules are stored in the builder's fields, so a second build() reuses them while
     * still returning a new component.
     */
    public VehicleAlertForSZDi.VehicleAlertComponent build() {
      if (module == null) {
        throw new IllegalStateException(
            VehicleAlertForSZDi.VehicleAlertModule.class.getCanonicalName() + " must be set");
      }
      if (appModule == null) {
        this.appModule = new CommonModule();
      }
      if (contextModule == null) {
        this.contextModule = new AppModule2();
      }
      if (apiModule == null) {
        this.apiModule = new RetrofitApiModule();
      }
      if (modelModule == null) {
        this.modelModule = new RepositoryModule();
      }
      return new DaggerVehicleAlertForSZComponent(this);
    }
  }
}
