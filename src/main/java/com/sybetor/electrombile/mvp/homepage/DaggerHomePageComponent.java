/*
 * Assembles the object graph for the home page and injects it into HomePageV2Activity and
 * HomePagePresenterImpl. Builder.build() requires a HomePageModule and creates default
 * CommonModule, AppModule2, RetrofitApiModule and RepositoryModule instances. It then passes
 * itself to the constructor, whose initialize step turns the module factories into providers. Most
 * providers are wrapped in DoubleCheck, so each of those dependencies is created at most once per
 * component and shared by every injection made from it. bindView gives the activity its presenter,
 * while bindPresenter fills the presenter with its view, helpers and data models, some built at
 * once and some deferred behind Lazy handles.
 */
package com.sybetor.electrombile.mvp.homepage;

import io.reactivex.disposables.Disposable;

import com.sybetor.electrombile.api.service.BirdApi;
import com.sybetor.electrombile.api.service.CacheApi;
import com.sybetor.electrombile.api.service.InsuranceApi;
import com.sybetor.electrombile.api.service.LocationApi;
import com.sybetor.electrombile.api.service.LoginApi;
import com.sybetor.electrombile.api.service.LogoutApi;
import com.sybetor.electrombile.api.service.VehicleManageApi;
import com.sybetor.electrombile.api.service.VehicleQueryApi;
import com.sybetor.electrombile.di.AppModule2;
import com.sybetor.electrombile.di.ApiAccountFactory;
import com.sybetor.electrombile.di.ApiBatteryFactory;
import com.sybetor.electrombile.di.ApiConfigFactory;
import com.sybetor.electrombile.di.ApiMessageFactory;
import com.sybetor.electrombile.di.ApiNoticeFactory;
import com.sybetor.electrombile.di.ApiOrderFactory;
import com.sybetor.electrombile.di.ApiTripFactory;
import com.sybetor.electrombile.di.ApiUpdateFactory;
import com.sybetor.electrombile.di.BikeRepositoryFactory;
import com.sybetor.electrombile.di.BirdRepositoryFactory;
import com.sybetor.electrombile.di.CommonModule;
import com.sybetor.electrombile.di.DeviceRepositoryFactory;
import com.sybetor.electrombile.di.DisposableFactory;
import com.sybetor.electrombile.di.FenceRepositoryFactory;
import com.sybetor.electrombile.di.ModelBatteryFactory;
import com.sybetor.electrombile.di.ModelRideFactory;
import com.sybetor.electrombile.di.ModelVehicleFactory;
import com.sybetor.electrombile.di.RepositoryModule;
import com.sybetor.electrombile.di.RetrofitApiModule;
import com.sybetor.electrombile.di.RxDelayTaskFactory;
import com.sybetor.electrombile.di.SingletonVehicleInfoFactory;
import com.sybetor.electrombile.model.bean.BirdTcpCmdEntity;
import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.LoginLogoutContract;
import com.sybetor.electrombile.model.contract.InsuranceContract;
import com.sybetor.electrombile.model.contract.NetCacheContract;
import com.sybetor.electrombile.model.contract.LocationUploadContract;
import com.sybetor.electrombile.model.contract.TcpCommandContract;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.model.contract.VehicleRecordContract;
import com.sybetor.electrombile.model.contract.VehicleTrackContract;
import com.sybetor.electrombile.mvp.base.BaseActivityMembersInjector;
import com.sybetor.electrombile.mvp.base.BasePresenterFactory;
import com.sybetor.electrombile.mvp.base.BasePresenter_MembersInjector;
import com.sybetor.electrombile.mvp.base.BaseViewFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerHomePageComponent implements HomePageContract.HomePageComponent {
    /**
     * Memoized provider of the DisposableRegistry; the presenter receives it only through a Lazy,
     * so the registry is created on the presenter's first get().
     */
    private Provider<DisposableRegistry<Disposable>> crudCallbackProvider;

    private Provider<UserVehicleContract> userVehicleContractProvider;

    /**
     * Kept as the raw factory, not wrapped in DoubleCheck, so the component does not memoize it;
     * each Lazy made from it in injectPresenter caches only its own first result.
     */
    private RxDelayTaskFactory rxDelayTaskFactory;

    private Provider<VehicleManageApi> vehicleManageApiProvider;

    private Provider<VehicleRecordContract> vehicleRecordContractProvider;

    private Provider<VehicleQueryApi> vehicleQueryApiProvider;

    private Provider<VehicleTrackContract> vehicleTrackContractProvider;

    private Provider<LocationApi> locationApiProvider;

    private Provider<LocationUploadContract> locationUploadContractProvider;

    private Provider<InsuranceApi> insuranceApiProvider;

    private Provider<InsuranceContract> insuranceContractProvider;

    private Provider<LoginApi> loginApiProvider;

    private Provider<LogoutApi> logoutApiProvider;

    private Provider<LoginLogoutContract> loginLogoutContractProvider;

    private Provider<BirdApi> birdApiProvider;

    private Provider<TcpCommandContract<BirdTcpCmdEntity>> tcpCommandContractProvider;

    private Provider<CacheApi> cacheApiProvider;

    private Provider<NetCacheContract> netCacheContractProvider;

    /**
     * Supplied by the caller through the Builder and the only module with no default; it provides
     * both the activity's presenter and the presenter's view.
     */
    private HomePageContract.HomePageModule homePageModule;

    /**
     * Private, so instances come only from Builder.build(), which has already checked and
     * defaulted every module.
     */
    private DaggerHomePageComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here: each factory receives a provider field's current value, so every API
     * provider is assigned before the contract provider that takes it, and a field still null at
     * that point would be captured as null.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        this.homePageModule = builder.homePageModule;
        // DoubleCheck.provider memoizes: the first get() calls the factory and later calls return
        // that same object, so two presenters bound by this component share one registry.
        this.crudCallbackProvider = DoubleCheck.provider(DisposableFactory.create(builder.commonModule));
        this.userVehicleContractProvider = DoubleCheck.provider(SingletonVehicleInfoFactory.create(builder.appModule2));
        this.rxDelayTaskFactory = RxDelayTaskFactory.create(builder.commonModule);
        // Factories are paired by the type they produce, not by their class names: ApiOrderFactory
        // yields the VehicleManageApi that the next line passes on.
        this.vehicleManageApiProvider = DoubleCheck.provider(ApiOrderFactory.create(builder.retrofitApiModule));
        this.vehicleRecordContractProvider = DoubleCheck.provider(ModelBatteryFactory.create(builder.repositoryModule,
                vehicleManageApiProvider));
        this.vehicleQueryApiProvider = DoubleCheck.provider(ApiBatteryFactory.create(builder.retrofitApiModule));
        this.vehicleTrackContractProvider = DoubleCheck.provider(ModelVehicleFactory.create(builder.repositoryModule,
                vehicleQueryApiProvider));
        this.locationApiProvider = DoubleCheck.provider(ApiTripFactory.create(builder.retrofitApiModule));
        this.locationUploadContractProvider = DoubleCheck.provider(ModelRideFactory.create(builder.repositoryModule,
                locationApiProvider));
        this.insuranceApiProvider = DoubleCheck.provider(ApiMessageFactory.create(builder.retrofitApiModule));
        this.insuranceContractProvider = DoubleCheck.provider(BikeRepositoryFactory.create(builder.repositoryModule,
                insuranceApiProvider));
        this.loginApiProvider = DoubleCheck.provider(ApiUpdateFactory.create(builder.retrofitApiModule));
        this.logoutApiProvider = DoubleCheck.provider(ApiConfigFactory.create(builder.retrofitApiModule));
        // Receives the same memoized userVehicleContractProvider that the presenter gets, so any
        // UserVehicleContract obtained through either is the same instance.
        this.loginLogoutContractProvider = DoubleCheck.provider(DeviceRepositoryFactory.create(builder.repositoryModule,
                loginApiProvider,
                logoutApiProvider,
                userVehicleContractProvider));
        this.birdApiProvider = DoubleCheck.provider(ApiNoticeFactory.create(builder.retrofitApiModule));
        // Unlike the other contract providers, this one is built from CommonModule rather than
        // RepositoryModule.
        this.tcpCommandContractProvider = DoubleCheck.provider(BirdRepositoryFactory.create(builder.commonModule, birdApiProvider));
        this.cacheApiProvider = DoubleCheck.provider(ApiAccountFactory.create(builder.retrofitApiModule));
        this.netCacheContractProvider = DoubleCheck.provider(FenceRepositoryFactory.create(builder.repositoryModule,
                cacheApiProvider));
    }

    /**
     * Runs on each bindView; providePresenter is called afresh every time and its result is not
     * memoized by the component.
     */
    private HomePageV2Activity injectActivity(HomePageV2Activity instance) {
        BaseActivityMembersInjector.injectPresenter(instance, BasePresenterFactory.providePresenter(homePageModule));
        return instance;
    }

    private HomePagePresenterImpl injectPresenter(HomePagePresenterImpl instance) {
        BasePresenter_MembersInjector.injectView(instance, BaseViewFactory.provideView(homePageModule));
        BasePresenter_MembersInjector.injectDisposable(instance, DoubleCheck.lazy(crudCallbackProvider));
        BasePresenter_MembersInjector.injectDataManager(instance, DoubleCheck.lazy(userVehicleContractProvider));
        BasePresenter_MembersInjector.injectDelayTask(instance, DoubleCheck.lazy(rxDelayTaskFactory));
        // These four models are resolved with get() right now, so their construction happens
        // during bindPresenter; the ones below are wrapped in Lazy and built on first use.
        HomepageMembersInjector.injectDeviceModel(instance, vehicleRecordContractProvider.get());
        HomepageMembersInjector.injectTokenStore(instance, vehicleTrackContractProvider.get());
        HomepageMembersInjector.injectLocationUploadModel(instance, locationUploadContractProvider.get());
        HomepageMembersInjector.injectLocationModel(instance, insuranceContractProvider.get());
        // Slots are filled by type: injectNetCacheModel takes the LoginLogoutContract provider,
        // and injectAlertModel below takes the NetCacheContract one.
        HomepageMembersInjector.injectNetCacheModel(instance, DoubleCheck.lazy(loginLogoutContractProvider));
        // A second Lazy over the same memoized provider used for the base injection above;
        // whichever get() runs first creates the UserVehicleContract, and the other returns that
        // same object.
        HomepageMembersInjector.injectDataManager(instance, DoubleCheck.lazy(userVehicleContractProvider));
        HomepageMembersInjector.injectBirdCmdModel(instance, DoubleCheck.lazy(tcpCommandContractProvider));
        HomepageMembersInjector.injectAlertModel(instance, DoubleCheck.lazy(netCacheContractProvider));
        return instance;
    }

    @Override
    public void bindView(HomePageV2Activity target) {
        // Only the activity's presenter field is set; nothing here injects that presenter's own
        // members, which is what bindPresenter does.
        injectActivity(target);
    }

    @Override
    public void bindPresenter(HomePagePresenterImpl target) {
        injectPresenter(target);
    }

    /**
     * Only homePageModule can be set from outside; the other four modules have no setters, so
     * build() fills them with new default instances.
     */
    public static final class Builder {
        private HomePageContract.HomePageModule homePageModule;

        private CommonModule commonModule;

        private AppModule2 appModule2;

        private RetrofitApiModule retrofitApiModule;

        private RepositoryModule repositoryModule;

        private Builder() {
        }

        public Builder homePageModule(HomePageContract.HomePageModule homePageModule) {
            // Null is rejected here with a NullPointerException; never calling this setter fails
            // later, in build().
            this.homePageModule = Preconditions.checkNotNull(homePageModule);
            return this;
        }

        public HomePageContract.HomePageComponent build() {
            // There is no default for this module, so build() stops with an IllegalStateException
            // naming the module class.
            if (homePageModule == null) {
                throw new IllegalStateException(HomePageContract.HomePageModule.class.getCanonicalName() + " must be set");
            }
            // Nothing else assigns these fields, so these checks always pass and every build()
            // gets fresh module instances.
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
            // Each build() returns a separate component, so providers memoized in one are not
            // shared with another.
            return new DaggerHomePageComponent(this);
        }
    }
}
