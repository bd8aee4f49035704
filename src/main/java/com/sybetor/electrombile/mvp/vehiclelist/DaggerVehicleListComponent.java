/*
 * Builds the object graph for the vehicle list screen and injects it into the activity and its
 * presenter. The Builder collects modules: the screen module must be supplied, and the other four
 * are created with default constructors. initialize then wires the providers, and all but the
 * delay-task factory are wrapped in DoubleCheck.provider so each yields one shared instance per
 * component. bindView gives the activity its presenter from the screen module. bindPresenter fills
 * the presenter's base fields with the view and lazy handles, and its own fields with the two
 * repositories and the user contract.
 */
package com.sybetor.electrombile.mvp.vehiclelist;

import com.sybetor.electrombile.api.service.VehicleBindApi;
import com.sybetor.electrombile.api.service.VehicleManageApi;
import com.sybetor.electrombile.di.ApiOrderFactory;
import com.sybetor.electrombile.di.ApiSettingsFactory;
import com.sybetor.electrombile.di.AppModule2;
import com.sybetor.electrombile.di.CommonModule;
import com.sybetor.electrombile.di.DeviceApiRepositoryFactory;
import com.sybetor.electrombile.di.DisposableFactory;
import com.sybetor.electrombile.di.ModelBatteryFactory;
import com.sybetor.electrombile.di.RepositoryModule;
import com.sybetor.electrombile.di.RetrofitApiModule;
import com.sybetor.electrombile.di.RxDelayTaskFactory;
import com.sybetor.electrombile.di.SingletonVehicleInfoFactory;
import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.model.contract.VehicleBindContract;
import com.sybetor.electrombile.model.contract.VehicleRecordContract;
import com.sybetor.electrombile.mvp.base.BaseActivityMembersInjector;
import com.sybetor.electrombile.mvp.base.BasePresenterFactory;
import com.sybetor.electrombile.mvp.base.BasePresenter_MembersInjector;
import com.sybetor.electrombile.mvp.base.BaseViewFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerVehicleListComponent implements VehicleListContract.VehicleListComponent {
  private Provider<VehicleBindApi> apiServiceProvider;

  private Provider<VehicleManageApi> apiProvider;

  private Provider<DisposableRegistry<io.reactivex.disposables.Disposable>> recordModelProvider;

  private VehicleListContract.VehicleListModule module;

  private Provider<UserVehicleContract> userProvider;

  /**
   * Unlike the other dependencies, this factory is not wrapped in DoubleCheck.provider, so no
   * single instance is shared across the component; the presenter gets it through
   * DoubleCheck.lazy, which caches only within that one Lazy.
   */
  private RxDelayTaskFactory vehicleListModule;

  private Provider<VehicleRecordContract> vehicleRepoProvider;

  private Provider<VehicleBindContract> equipmentRepoProvider;

  private DaggerVehicleListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: apiProvider and apiServiceProvider must be set before the repository
   * factories that take them are created, or those factories would capture null providers.
   */
  private void initialize(final Builder builder) {
    this.module = (builder.module);
    // DoubleCheck.provider caches the first value, so every consumer of this provider within this
    // component gets the same registry.
    this.recordModelProvider = DoubleCheck.provider(DisposableFactory.create(builder.commonModule));
    this.userProvider = DoubleCheck.provider(SingletonVehicleInfoFactory.create(builder.appModule2));
    this.vehicleListModule = RxDelayTaskFactory.create(builder.commonModule);
    this.apiProvider = DoubleCheck.provider(ApiOrderFactory.create(builder.retrofitApiModule));
    // The vehicle repository depends on the API provider created just above.
    this.vehicleRepoProvider = DoubleCheck.provider(ModelBatteryFactory.create(builder.repositoryModule, apiProvider));
    this.apiServiceProvider = DoubleCheck.provider(ApiSettingsFactory.create(builder.retrofitApiModule));
    // Same pattern as the vehicle repository, but built on the settings API provider.
    this.equipmentRepoProvider = DoubleCheck.provider(DeviceApiRepositoryFactory.create(builder.repositoryModule, apiServiceProvider));
  }

  @Override
  public void bindView(VehicleListActivity activity) {
    injectVehicleListActivity(activity);
  }

  @Override
  public void bindPresenter(VehicleListPresenterImpl presenter) {
    injectVehicleListPresenterImpl(presenter);
  }

  /**
   * The presenter is taken from the screen module on each call instead of from a cached provider
   * field.
   */
  private VehicleListActivity injectVehicleListActivity(VehicleListActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, BasePresenterFactory.providePresenter(module));
    return instance;
  }

  /**
   * Base fields receive Lazy wrappers, so their objects are created on first use, while the
   * screen's own fields are resolved eagerly with get(). userProvider is cached, so the Lazy data
   * manager and the user field resolve to the same object.
   */
  private VehicleListPresenterImpl injectVehicleListPresenterImpl(VehicleListPresenterImpl instance) {
    BasePresenter_MembersInjector.injectView(instance, BaseViewFactory.provideView(module));
    BasePresenter_MembersInjector.injectDisposable(instance, DoubleCheck.lazy(recordModelProvider));
    BasePresenter_MembersInjector.injectDataManager(instance, DoubleCheck.lazy(userProvider));
    BasePresenter_MembersInjector.injectDelayTask(instance, DoubleCheck.lazy(vehicleListModule));
    VehicleListPresenter_MembersInjector.injectVehicleModel(instance, vehicleRepoProvider.get());
    VehicleListPresenter_MembersInjector.injectEquipmentModel(instance, equipmentRepoProvider.get());
    VehicleListPresenter_MembersInjector.injectUser(instance, userProvider.get());
    return instance;
  }

  /**
   * Has a setter only for the screen module; the other four modules are always created by build.
   */
  public static final class Builder {
    private VehicleListContract.VehicleListModule module;

    private CommonModule commonModule;

    private AppModule2 appModule2;

    private RetrofitApiModule retrofitApiModule;

    private RepositoryModule repositoryModule;

    private Builder() {
    }

    public Builder module(VehicleListContract.VehicleListModule module) {
      // checkNotNull rejects a null module here, while build rejects a module that was never set.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Fails with IllegalStateException if the screen module is missing; the other modules are
     * filled in only when still null.
     */
    public VehicleListContract.VehicleListComponent build() {
      if (module == null) {
        throw new IllegalStateException(VehicleListContract.VehicleListModule.class.getCanonicalName() + " must be set");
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
      return new DaggerVehicleListComponent(this);
    }
  }
}
