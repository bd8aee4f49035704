/*
 * Wires the vehicle trail screen's activity and presenter to their dependencies through Dagger.
 * The builder requires a VehicleContrailModule and default-constructs the other four modules, then
 * the constructor builds every provider once in initialize. bindView gives the activity the
 * presenter held by the module. bindPresenter fills in the presenter's view, its lazily created
 * shared services and its track model. A caller builds the component once and then calls both
 * binders on it.
 */
package com.sybetor.electrombile.mvp.vehiclecontrail;

import com.sybetor.electrombile.api.service.VehicleQueryApi;
import com.sybetor.electrombile.di.ApiBatteryFactory;
import com.sybetor.electrombile.di.AppModule2;
import com.sybetor.electrombile.di.CommonModule;
import com.sybetor.electrombile.di.DisposableFactory;
import com.sybetor.electrombile.di.ModelVehicleFactory;
import com.sybetor.electrombile.di.RepositoryModule;
import com.sybetor.electrombile.di.RetrofitApiModule;
import com.sybetor.electrombile.di.RxDelayTaskFactory;
import com.sybetor.electrombile.di.SingletonVehicleInfoFactory;
import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.model.contract.VehicleTrackContract;
import com.sybetor.electrombile.mvp.base.BaseActivityMembersInjector;
import com.sybetor.electrombile.mvp.base.BasePresenterFactory;
import com.sybetor.electrombile.mvp.base.BasePresenter_MembersInjector;
import com.sybetor.electrombile.mvp.base.BaseViewFactory;
import com.sybetor.electrombile.mvp.vehiclecontrail.VehicleContrailContract.VehicleContrailComponent;
import com.sybetor.electrombile.mvp.vehiclecontrail.VehicleContrailContract.VehicleContrailModule;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerVehicleContrailComponent implements VehicleContrailComponent {
  /**
   * Wrapped in DoubleCheck, so the first registry created is cached and handed to every presenter
   * this component injects.
   */
  private Provider<DisposableRegistry<io.reactivex.disposables.Disposable>> disposableProvider;

  private Provider<UserVehicleContract> dataManagerProvider;

  /**
   * Unlike the other dependencies, this factory is not wrapped in DoubleCheck.provider, so the
   * component keeps no single cached delay task of its own.
   */
  private RxDelayTaskFactory rxDelayTaskFactory;

  private Provider<VehicleQueryApi> vehicleQueryApiProvider;

  /**
   * Built from vehicleQueryApiProvider, which is why initialize must assign that provider first.
   */
  private Provider<VehicleTrackContract> trailServiceProvider;

  /**
   * Supplies both the view and the presenter at injection time; build() guarantees it is non-null.
   */
  private VehicleContrailModule vehicleContrailModule;

  private DaggerVehicleContrailComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.vehicleContrailModule = builder.vehicleContrailModule;
    this.disposableProvider = DoubleCheck.provider(DisposableFactory.create(builder.commonModule));
    this.dataManagerProvider =
        DoubleCheck.provider(SingletonVehicleInfoFactory.create(builder.appModule2));
    this.rxDelayTaskFactory = RxDelayTaskFactory.create(builder.commonModule);
    this.vehicleQueryApiProvider =
        DoubleCheck.provider(ApiBatteryFactory.create(builder.retrofitApiModule));
    this.trailServiceProvider =
        DoubleCheck.provider(
            ModelVehicleFactory.create(builder.repositoryModule, vehicleQueryApiProvider));
  }

  /**
   * Only the presenter field is set; the activity receives whichever presenter object the module
   * was constructed with.
   */
  private VehicleContrailActivity injectActivity(VehicleContrailActivity instance) {
    BaseActivityMembersInjector.injectPresenter(
        instance, BasePresenterFactory.providePresenter(vehicleContrailModule));
    return instance;
  }

  /**
   * The view and the track model are resolved right away. The disposable registry, data manager
   * and delay task are wrapped in Lazy, so they are only obtained when the presenter first calls
   * get() on them.
   */
  private VehicleContrailPresenterImpl injectPresenter(VehicleContrailPresenterImpl instance) {
    BasePresenter_MembersInjector.injectView(
        instance, BaseViewFactory.provideView(vehicleContrailModule));
    BasePresenter_MembersInjector.injectDisposable(instance, DoubleCheck.lazy(disposableProvider));
    BasePresenter_MembersInjector.injectDataManager(
        instance, DoubleCheck.lazy(dataManagerProvider));
    BasePresenter_MembersInjector.injectDelayTask(
        instance, DoubleCheck.lazy(rxDelayTaskFactory));
    VehicleContrailPresenterImpl_MembersInjector.injectTrailModel(instance, trailServiceProvider.get());
    return instance;
  }

  @Override
  public void bindView(VehicleContrailActivity activity) {
    injectActivity(activity);
  }

  @Override
  public void bindPresenter(VehicleContrailPresenterImpl presenter) {
    injectPresenter(presenter);
  }

  /**
   * Only the screen module has a setter; the four shared modules are always new default instances
   * made in build().
   */
  public static final class Builder {
    private VehicleContrailModule vehicleContrailModule;

    private CommonModule commonModule;

    private AppModule2 appModule2;

    private RetrofitApiModule retrofitApiModule;

    private RepositoryModule repositoryModule;

    private Builder() {}

    public Builder vehicleContrailModule(VehicleContrailModule vehicleContrailModule) {
      // Preconditions.checkNotNull throws at once on null, so a missing module is reported here
      // rather than later in build().
      this.vehicleContrailModule = Preconditions.checkNotNull(vehicleContrailModule);
      return this;
    }

    /**
     * Throws IllegalStateException when the screen module was never set, because no view or
     * presenter could be supplied without it.
     */
    public VehicleContrailComponent build() {
      if (vehicleContrailModule == null) {
        throw new IllegalStateException(
            VehicleContrailModule.class.getCanonicalName() + " must be set");
      }
      if (commonModule == null) {
        this.commonModule = new CommonModule();
      }
      if (appModule2 == null) {
        this.appModule2 = new AppModule2();
      }
      if (retrofitApiModule == null) {
        this.retrofitApiModule = new RetrofitApiModule();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      return new DaggerVehicleContrailComponent(this);
    }
  }
}
