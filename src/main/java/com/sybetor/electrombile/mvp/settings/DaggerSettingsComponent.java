/*
 * Builds and holds the object graph for one settings screen and injects it into the activity and
 * its presenter. The builder requires a SettingsModule and creates the other modules itself.
 * initialize then wraps each module factory in a provider that keeps the first instance it makes.
 * bindView gives the activity the presenter that the SettingsModule created. bindPresenter fills
 * that presenter's base fields (view, disposable registry, data manager, delay task) and its three
 * repositories. Every activity or presenter bound by the same component shares the cached
 * repositories.
 */
package com.sybetor.electrombile.mvp.settings;

import com.sybetor.electrombile.api.service.LocationApi;
import com.sybetor.electrombile.api.service.LoginApi;
import com.sybetor.electrombile.api.service.LogoutApi;
import com.sybetor.electrombile.di.ApiConfigFactory;
import com.sybetor.electrombile.di.ApiTripFactory;
import com.sybetor.electrombile.di.ApiUpdateFactory;
import com.sybetor.electrombile.di.AppModule2;
import com.sybetor.electrombile.di.CommonModule;
import com.sybetor.electrombile.di.DeviceRepositoryFactory;
import com.sybetor.electrombile.di.DisposableFactory;
import com.sybetor.electrombile.di.ModelRideFactory;
import com.sybetor.electrombile.di.RepositoryModule;
import com.sybetor.electrombile.di.RetrofitApiModule;
import com.sybetor.electrombile.di.RxDelayTaskFactory;
import com.sybetor.electrombile.di.SingletonVehicleInfoFactory;
import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.LoginLogoutContract;
import com.sybetor.electrombile.model.contract.LocationUploadContract;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.mvp.base.BaseActivityMembersInjector;
import com.sybetor.electrombile.mvp.base.BasePresenterFactory;
import com.sybetor.electrombile.mvp.base.BasePresenter_MembersInjector;
import com.sybetor.electrombile.mvp.base.BaseViewFactory;
import com.sybetor.electrombile.mvp.settings.SettingsContract.SettingsComponent;
import com.sybetor.electrombile.mvp.settings.SettingsContract.SettingsModule;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSettingsComponent implements SettingsComponent {
  private Provider<LocationApi> apiServiceProvider;

  private Provider<LoginApi> requestServiceProvider;

  private Provider<LogoutApi> responseServiceProvider;

  private Provider<DisposableRegistry<io.reactivex.disposables.Disposable>> dataSourceProvider;

  private Provider<UserVehicleContract> userRepositoryProvider;

  private Provider<LocationUploadContract> locationUploadRepositoryProvider;

  private Provider<LoginLogoutContract> messageRepositoryProvider;

  /**
   * Unlike the other providers, this factory is not wrapped in DoubleCheck.provider, so the
   * component caches no single instance of it; each presenter's Lazy keeps only the first value it
   * gets.
   */
  private RxDelayTaskFactory utilsModule;

  private SettingsModule module;

  private DaggerSettingsComponent(Builder builder) {
    this.initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: a provider must be assigned before any later factory that takes it as an
   * argument, or that factory would capture null.
   */
  private void initialize(final Builder builder) {

    this.module = builder.module;

    // DoubleCheck.provider creates on the first get and returns that same instance afterwards,
    // making these per-component singletons.
    this.dataSourceProvider = DoubleCheck.provider(DisposableFactory.create(builder.appModule));
    this.userRepositoryProvider = DoubleCheck.provider(SingletonVehicleInfoFactory.create(builder.networkModule));
    this.utilsModule = RxDelayTaskFactory.create(builder.appModule);
    this.apiServiceProvider = DoubleCheck.provider(ApiTripFactory.create(builder.storageModule));
    // Takes apiServiceProvider, so it must stay below the line that assigns it.
    this.locationUploadRepositoryProvider = DoubleCheck.provider(ModelRideFactory.create(builder.serviceModule, apiServiceProvider));
    this.requestServiceProvider = DoubleCheck.provider(ApiUpdateFactory.create(builder.storageModule));
    this.responseServiceProvider = DoubleCheck.provider(ApiConfigFactory.create(builder.storageModule));
    // Takes the request, response and user repository providers, so it must come after all three
    // are assigned.
    this.messageRepositoryProvider = DoubleCheck.provider(DeviceRepositoryFactory.create(builder.serviceModule, requestServiceProvider, responseServiceProvider, userRepositoryProvider));
  }

  private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
    // The presenter comes from the module, which built a new SettingsPresenterImpl in its
    // constructor, so the activity and bindPresenter both work on that one object.
    BaseActivityMembersInjector.injectPresenter(instance, BasePresenterFactory.providePresenter(module));

    return instance;
  }

  private SettingsPresenterImpl injectSettingsPresenter(SettingsPresenterImpl instance) {
    BasePresenter_MembersInjector.injectView(instance, BaseViewFactory.provideView(module));
    // DoubleCheck.lazy defers creation until the presenter first calls get, and then returns that
    // value each time after.
    BasePresenter_MembersInjector.injectDisposable(instance, DoubleCheck.lazy(dataSourceProvider));
    BasePresenter_MembersInjector.injectDataManager(instance, DoubleCheck.lazy(userRepositoryProvider));
    BasePresenter_MembersInjector.injectDelayTask(instance, DoubleCheck.lazy(utilsModule));
    SettingsPresenterImpl_MembersInjector.injectLocationUploadRepository(instance, locationUploadRepositoryProvider.get());
    SettingsPresenterImpl_MembersInjector.injectMessageRepository(instance, messageRepositoryProvider.get());
    // Both this field and the data manager Lazy above read the same cached provider, so they hold
    // one shared instance.
    SettingsPresenterImpl_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    return instance;
  }

  @Override
  public void bindView(SettingsActivity activity) {
    injectSettingsActivity(activity);
  }

  @Override
  public void bindPresenter(SettingsPresenterImpl presenterImpl) {
    injectSettingsPresenter(presenterImpl);
  }

  public static final class Builder {
    private SettingsModule module;

    private CommonModule appModule;

    private AppModule2 networkModule;

    private RetrofitApiModule storageModule;

    private RepositoryModule serviceModule;

    private Builder() {
    }

    public Builder module(SettingsModule module) {
      // A null module fails here with an exception instead of surfacing later in build.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Only the SettingsModule must be supplied; build throws IllegalStateException without it.
     */
    public SettingsComponent build() {
      if (module == null) {
        throw new IllegalStateException(SettingsModule.class.getCanonicalName() + " must be set");
      }
      // The builder has no setters for these four modules, so each build always creates fresh
      // default instances of them.
      if (appModule == null) {
        this.appModule = new CommonModule();
      }
      if (networkModule == null) {
        this.networkModule = new AppModule2();
      }
      if (storageModule == null) {
        this.storageModule = new RetrofitApiModule();
      }
      if (serviceModule == null) {
        this.serviceModule = new RepositoryModule();
      }
      return new DaggerSettingsComponent(this);
    }
  }
}
