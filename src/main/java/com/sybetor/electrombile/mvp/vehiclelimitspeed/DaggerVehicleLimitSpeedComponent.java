/*
 * Generated Dagger component that wires the limit-speed screen. Builder.build requires the screen
 * module; the common, Retrofit, app and repository modules are filled with default instances
 * because the builder has no setters for them. initialize wraps each factory except the delay-task
 * one in DoubleCheck, so each of those dependencies is created once per component. bindView gives
 * the activity its presenter from the module. bindPresenter then fills the presenter's base
 * members lazily and its two repositories eagerly.
 */
package com.sybetor.electrombile.mvp.vehiclelimitspeed;

import com.sybetor.electrombile.api.service.BirdApi;
import com.sybetor.electrombile.api.service.CacheApi;
import com.sybetor.electrombile.di.ApiAccountFactory;
import com.sybetor.electrombile.di.ApiNoticeFactory;
import com.sybetor.electrombile.di.AppModule2;
import com.sybetor.electrombile.di.BirdRepositoryFactory;
import com.sybetor.electrombile.di.CommonModule;
import com.sybetor.electrombile.di.DisposableFactory;
import com.sybetor.electrombile.di.FenceRepositoryFactory;
import com.sybetor.electrombile.di.RepositoryModule;
import com.sybetor.electrombile.di.RetrofitApiModule;
import com.sybetor.electrombile.di.RxDelayTaskFactory;
import com.sybetor.electrombile.di.SingletonVehicleInfoFactory;
import com.sybetor.electrombile.model.bean.BirdTcpCmdEntity;
import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.NetCacheContract;
import com.sybetor.electrombile.model.contract.TcpCommandContract;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.mvp.base.BaseActivityMembersInjector;
import com.sybetor.electrombile.mvp.base.BasePresenterFactory;
import com.sybetor.electrombile.mvp.base.BasePresenter_MembersInjector;
import com.sybetor.electrombile.mvp.base.BaseViewFactory;

import io.reactivex.disposables.Disposable;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerVehicleLimitSpeedComponent implements VehicleLimitSpeedContract.VehicleLimitSpeedComponent {
  /**
   * Source of both the view and the presenter handed out by bindView and bindPresenter.
   */
  private VehicleLimitSpeedContract.VehicleLimitSpeedModule module;

  private Provider<DisposableRegistry<Disposable>> repositoryProvider;

  private Provider<UserVehicleContract> cacheProvider;

  /**
   * Not wrapped in DoubleCheck.provider, so it is unscoped; each DoubleCheck.lazy made from it
   * creates its own instance on first get.
   */
  private RxDelayTaskFactory presenterFactory;

  private Provider<NetCacheContract> commandRepository;

  private Provider<BirdApi> apiProvider;

  private Provider<TcpCommandContract<BirdTcpCmdEntity>> birdTcpRepository;

  private Provider<CacheApi> serviceConfigProvider;

  private DaggerVehicleLimitSpeedComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.module = builder.module;
    // DoubleCheck.provider creates the instance on the first get and returns the same one
    // afterwards, with double-checked locking for concurrent callers.
    this.repositoryProvider = DoubleCheck.provider(DisposableFactory.create(builder.commonModule));
    this.cacheProvider = DoubleCheck.provider(SingletonVehicleInfoFactory.create(builder.appModule2));
    this.presenterFactory = RxDelayTaskFactory.create(builder.commonModule);
    this.apiProvider = DoubleCheck.provider(ApiNoticeFactory.create(builder.retrofitApiModule));
    // apiProvider must be assigned first, because this factory captures the provider reference at
    // creation; if the order were swapped it would capture null.
    this.birdTcpRepository =
        DoubleCheck.provider(BirdRepositoryFactory.create(builder.commonModule, apiProvider));
    this.serviceConfigProvider = DoubleCheck.provider(ApiAccountFactory.create(builder.retrofitApiModule));
    // Same ordering rule: serviceConfigProvider is set on the line above, before this factory
    // captures it.
    this.commandRepository =
        DoubleCheck.provider(FenceRepositoryFactory.create(builder.repositoryModule, serviceConfigProvider));
  }

  @Override
  public void bindView(VehicleLimitSpeedActivity activity) {
    injectActivity(activity);
  }

  private VehicleLimitSpeedActivity injectActivity(VehicleLimitSpeedActivity instance) {
    // The activity receives the presenter that the module provides. bindPresenter injects the rest
    // of that presenter separately.
    BaseActivityMembersInjector.injectPresenter(
        instance, BasePresenterFactory.providePresenter(module));
    return instance;
  }

  @Override
  public void bindPresenter(VehicleLimitSpeedPresenter presenter) {
    injectPresenter(presenter);
  }

  private VehicleLimitSpeedPresenter injectPresenter(VehicleLimitSpeedPresenter instance) {
    BasePresenter_MembersInjector.injectView(instance, BaseViewFactory.provideView(module));
    // Lazy wrappers defer creating these base dependencies until the presenter first calls get,
    // and then cache the value per Lazy.
    BasePresenter_MembersInjector.injectDisposable(instance, DoubleCheck.lazy(repositoryProvider));
    BasePresenter_MembersInjector.injectDataManager(instance, DoubleCheck.lazy(cacheProvider));
    BasePresenter_MembersInjector.injectDelayTask(instance, DoubleCheck.lazy(presenterFactory));
    // Both repositories are resolved now rather than lazily. Because their providers are
    // DoubleCheck, repeated bindPresenter calls on one component inject the same instances.
    VehicleLimitSpeedPresenter_MembersInjector.injectRepository(instance, birdTcpRepository.get());
    VehicleLimitSpeedPresenter_MembersInjector.injectCommandRepository(instance, commandRepository.get());
    return instance;
  }

  public static final class Builder {
    private VehicleLimitSpeedContract.VehicleLimitSpeedModule module;

    /**
     * Only build assigns these module fields, each to a new default instance.
     */
    private CommonModule commonModule;

    private RetrofitApiModule retrofitApiModule;

    private AppModule2 appModule2;

    private RepositoryModule repositoryModule;

    private Builder() {}

    public Builder module(VehicleLimitSpeedContract.VehicleLimitSpeedModule module) {
      // A null module fails here with a NullPointerException, not later in build.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public VehicleLimitSpeedContract.VehicleLimitSpeedComponent build() {
      // The screen module has no default and must come from module(...); build throws
      // IllegalStateException without it.
      if (module == null) {
        throw new IllegalStateException(
            VehicleLimitSpeedContract.VehicleLimitSpeedModule.class.getCanonicalName() + " must be set");
      }
      if (commonModule == null) {
        this.commonModule = new CommonModule();
      }
      if (retrofitApiModule == null) {
        this.retrofitApiModule = new RetrofitApiModule();
      }
      if (appModule2 == null) {
        this.appModule2 = new AppModule2();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      return new DaggerVehicleLimitSpeedComponent(this);
    }
  }
}
