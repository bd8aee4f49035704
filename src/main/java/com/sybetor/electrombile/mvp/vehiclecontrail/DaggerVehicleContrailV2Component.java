/*
 * Wires the second trail screen, VehicleContrailV2Activity and its VehicleContrailPresenter,
 * through Dagger. The builder insists on a VehicleContrailV2Module and creates the remaining
 * modules with their default constructors, then initialize creates every provider once. bindView
 * hands the activity the presenter kept by the module. bindPresenter injects that presenter's
 * view, its lazily created shared services and its track model. The component is built once and
 * both binders are called on it.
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
import com.sybetor.electrombile.mvp.vehiclecontrail.VehicleContrailV2Contract.VehicleContrailV2Component;
import com.sybetor.electrombile.mvp.vehiclecontrail.VehicleContrailV2Contract.VehicleContrailV2Module;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerVehicleContrailV2Component implements VehicleContrailV2Component {
  /**
   * Cached by DoubleCheck, so all presenters injected by one component instance share the first
   * registry it creates.
   */
  private Provider<DisposableRegistry<io.reactivex.disposables.Disposable>> disposableProvider;

  private Provider<UserVehicleContract> dataManagerProvider;

  /**
   * Kept as a bare factory rather than a cached provider, so this component holds no single delay
   * task.
   */
  private RxDelayTaskFactory rxDelayTaskFactory;

  private Provider<VehicleQueryApi> vehicleQueryApiProvider;

  /**
   * Depends on vehicleQueryApiProvider, so that field has to be filled in before this one.
   */
  private Provider<VehicleTrackContract> trailServiceProvider;

  /**
   * Source of both the view and the presenter during injection; build() rejects a component
   * without it.
   */
  private VehicleContrailV2Module vehicleContrailV2Module;

  private DaggerVehicleContrailV2Component(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.vehicleContrailV2Module = builder.vehicleContrailV2Module;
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
   * Sets only the activity's presenter field, to the presenter instance that the V2 module created
   * in its constructor.
   */
  private VehicleContrailV2Activity injectActivity(VehicleContrailV2Activity instance) {
    BaseActivityMembersInjector.injectPresenter(
        instance, BasePresenterFactory.providePresenter(vehicleContrailV2Module));
    return instance;
  }

  /**
   * The view and the track model are fetched now. The disposable registry, data manager and delay
   * task arrive as Lazy wrappers and are only obtained on their first get().
   */
  private VehicleContrailPresenter injectPresenter(VehicleContrailPresenter instance) {
    BasePresenter_MembersInjector.injectView(
        instance, BaseViewFactory.provideView(vehicleContrailV2Module));
    BasePresenter_MembersInjector.injectDisposable(instance, DoubleCheck.lazy(disposableProvider));
    BasePresenter_MembersInjector.injectDataManager(instance, DoubleCheck.lazy(dataManagerProvider));
    BasePresenter_MembersInjector.injectDelayTask(instance, DoubleCheck.lazy(rxDelayTaskFactory));
    // The static injector writes the presenter's model field directly;
    // VehicleContrailPresenter_MembersInjector uses the same helper.
    VehicleContrailPresenter_MembersInjector.injectModel(instance, trailServiceProvider.get());
    return instance;
  }

  @Override
  public void bindView(VehicleContrailV2Activity activity) {
    injectActivity(activity);
  }

  @Override
  public void bindPresenter(VehicleContrailPresenter presenter) {
    injectPresenter(presenter);
  }

  /**
   * Exposes a setter only for the screen module; the other four modules are always default
   * instances created in build().
   */
  public static final class Builder {
    private VehicleContrailV2Module vehicleContrailV2Module;

    private CommonModule commonModule;

    private AppModule2 appModule2;

    private RetrofitApiModule retrofitApiModule;

    private RepositoryModule repositoryModule;

    private Builder() {}

    public Builder vehicleContrailV2Module(VehicleContrailV2Module vehicleContrailV2Module) {
      // A null argument fails here via Preconditions.checkNotNull rather than surfacing later.
      this.vehicleContrailV2Module = Preconditions.checkNotNull(vehicleContrailV2Module);
      return this;
    }

    /**
     * Without the screen module there is no view or presenter to inject, so build() stops with
     * IllegalStateException.
     */
    public VehicleContrailV2Component build() {
      if (vehicleContrailV2Module == null) {
        throw new IllegalStateException(
            VehicleContrailV2Module.class.getCanonicalName() + " must be set");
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
      return new DaggerVehicleContrailV2Component(this);
    }
  }
}
