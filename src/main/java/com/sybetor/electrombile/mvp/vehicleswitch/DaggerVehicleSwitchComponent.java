/*
 * Builds the dependencies for the vehicle switch screen and pushes them into its activity and
 * presenter. The Builder requires the VehicleSwitchModule, which carries the view and the
 * presenter, and creates each of the other modules itself. initialize turns the module factories
 * into providers, wrapping most in DoubleCheck so that one component hands out one shared instance
 * of each. bindView gives the activity its presenter. bindPresenter gives the presenter its view,
 * three Lazy base dependencies and its vehicle record model.
 */
package com.sybetor.electrombile.mvp.vehicleswitch;

import com.sybetor.electrombile.api.service.VehicleManageApi;
import com.sybetor.electrombile.di.ApiOrderFactory;
import com.sybetor.electrombile.di.AppModule2;
import com.sybetor.electrombile.di.CommonModule;
import com.sybetor.electrombile.di.DisposableFactory;
import com.sybetor.electrombile.di.ModelBatteryFactory;
import com.sybetor.electrombile.di.RepositoryModule;
import com.sybetor.electrombile.di.RetrofitApiModule;
import com.sybetor.electrombile.di.RxDelayTaskFactory;
import com.sybetor.electrombile.di.SingletonVehicleInfoFactory;
import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.model.contract.VehicleRecordContract;
import com.sybetor.electrombile.mvp.base.BaseActivityMembersInjector;
import com.sybetor.electrombile.mvp.base.BasePresenterFactory;
import com.sybetor.electrombile.mvp.base.BasePresenter_MembersInjector;
import com.sybetor.electrombile.mvp.base.BaseViewFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerVehicleSwitchComponent implements VehicleSwitchContract.VehicleSwitchComponent {
  private Provider<DisposableRegistry<io.reactivex.disposables.Disposable>> repositoryProvider;

  private Provider<UserVehicleContract> userProvider;

  /**
   * Kept as a bare factory rather than a DoubleCheck provider, so its value is not shared across
   * the component. Each Lazy made from it in injectPresenter still caches its own first value.
   */
  private RxDelayTaskFactory fleetFactory;

  private Provider<VehicleManageApi> apiProvider;

  private Provider<VehicleRecordContract> vehicleProvider;

  private VehicleSwitchContract.VehicleSwitchModule module;

  private DaggerVehicleSwitchComponent(Builder builder) {

    initialize(builder);

  }

  public static Builder builder() {
    return new Builder();
  }


  private void initialize(final Builder builder) {

    this.module = builder.module;

    // DoubleCheck.provider memoizes the factory, so every later get() on this provider returns the
    // same instance for the life of this component.
    this.repositoryProvider = DoubleCheck.provider(DisposableFactory.create(builder.commonModule));

    this.userProvider = DoubleCheck.provider(SingletonVehicleInfoFactory.create(builder.appModule2));

    this.fleetFactory = RxDelayTaskFactory.create(builder.commonModule);

    // Must be created before vehicleProvider, because ModelBatteryFactory receives this provider
    // as an argument. Swapping the two lines would pass null.
    this.apiProvider = DoubleCheck.provider(ApiOrderFactory.create(builder.retrofitApiModule));

    this.vehicleProvider = DoubleCheck.provider(ModelBatteryFactory.create(builder.repositoryModule, apiProvider));
  }

  @Override
  public void bindView(VehicleSwitchActivity activity) {
    injectActivity(activity);
  }

  @Override
  public void bindPresenter(VehicleSwitchPresenterImpl presenter) {
    injectPresenter(presenter);
  }

  private VehicleSwitchActivity injectActivity(VehicleSwitchActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, BasePresenterFactory.providePresenter(module));
    return instance;
  }

  private VehicleSwitchPresenterImpl injectPresenter(VehicleSwitchPresenterImpl instance) {
    BasePresenter_MembersInjector.injectView(instance, BaseViewFactory.provideView(module));
    // DoubleCheck.lazy puts off creating these base dependencies until the presenter first calls
    // get(). The scoped ones still resolve to the component-wide instance.
    BasePresenter_MembersInjector.injectDisposable(instance, DoubleCheck.lazy(repositoryProvider));
    BasePresenter_MembersInjector.injectDataManager(instance, DoubleCheck.lazy(userProvider));
    BasePresenter_MembersInjector.injectDelayTask(instance, DoubleCheck.lazy(fleetFactory));
    // Unlike the base fields, the vehicle record model is fetched at once here, and this also
    // creates the API instance it depends on.
    VehicleSwitchPresenterMembersInjector.injectUser(instance, vehicleProvider.get());
    return instance;
  }

  public static final class Builder {
    private VehicleSwitchContract.VehicleSwitchModule module;

    private CommonModule commonModule;

    private AppModule2 appModule2;

    private RetrofitApiModule retrofitApiModule;

    private RepositoryModule repositoryModule;

    private Builder() {
    }

    /**
     * Only the VehicleSwitchModule can be supplied from outside. The other four modules have no
     * setter and are always created here with their no-arg constructors.
     */
    public VehicleSwitchContract.VehicleSwitchComponent build() {
      if (module == null) {
        throw new IllegalStateException(VehicleSwitchContract.VehicleSwitchModule.class.getCanonicalName() + " must be set");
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
      return new DaggerVehicleSwitchComponent(this);
    }

    public Builder module(VehicleSwitchContract.VehicleSwitchModule module) {
      // Rejects null at once, so a missing view module fails at this call rather than later in
      // build().
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
