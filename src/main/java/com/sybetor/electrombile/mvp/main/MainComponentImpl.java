/*
 * Dependency graph for the startup screen. The Builder takes a required MainModule and fills in
 * default instances of the four other modules, and the constructor runs initialize to wire
 * providers from them. A provider wrapped in DoubleCheck.provider creates its object once and
 * returns it on every later get, so each component instance holds one disposable registry, vehicle
 * store, login API, logout API and login repository. bindView puts the module's presenter into the
 * activity. bindPresenter puts the module's view, three lazy dependencies and the repository into
 * the presenter.
 */
package com.sybetor.electrombile.mvp.main;

import com.sybetor.electrombile.api.service.LoginApi;
import com.sybetor.electrombile.api.service.LogoutApi;
import com.sybetor.electrombile.di.ApiConfigFactory;
import com.sybetor.electrombile.di.ApiUpdateFactory;
import com.sybetor.electrombile.di.AppModule2;
import com.sybetor.electrombile.di.CommonModule;
import com.sybetor.electrombile.di.DeviceRepositoryFactory;
import com.sybetor.electrombile.di.DisposableFactory;
import com.sybetor.electrombile.di.RepositoryModule;
import com.sybetor.electrombile.di.RetrofitApiModule;
import com.sybetor.electrombile.di.RxDelayTaskFactory;
import com.sybetor.electrombile.di.SingletonVehicleInfoFactory;
import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.LoginLogoutContract;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.mvp.base.BaseActivityMembersInjector;
import com.sybetor.electrombile.mvp.base.BasePresenterFactory;
import com.sybetor.electrombile.mvp.base.BasePresenter_MembersInjector;
import com.sybetor.electrombile.mvp.base.BaseViewFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainComponentImpl implements MainContract.MainComponent {
    /**
     * Login repository. It is built last in initialize because it is made from the login API,
     * logout API and vehicle store providers.
     */
    private Provider<LoginLogoutContract> repositoryProvider;

    private Provider<UserVehicleContract> storeProvider;

    private Provider<LoginApi> apiServiceProvider;

    private Provider<LogoutApi> clientProvider;

    private MainContract.MainModule module;

    private Provider<DisposableRegistry<io.reactivex.disposables.Disposable>> dataSourceProvider;

    /**
     * Held as the plain factory and not wrapped in DoubleCheck.provider as the other providers
     * are. The Lazy built from it in injectPresenter caches its own first value.
     */
    private RxDelayTaskFactory dependencyProvider;

    private MainComponentImpl(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        this.module = builder.module;

        this.dataSourceProvider = DoubleCheck.provider(
                DisposableFactory.create(builder.appModule));

        this.storeProvider = DoubleCheck.provider(
                SingletonVehicleInfoFactory.create(builder.networkModule));

        this.dependencyProvider = RxDelayTaskFactory.create(builder.appModule);

        this.apiServiceProvider = DoubleCheck.provider(
                ApiUpdateFactory.create(builder.storageModule));

        this.clientProvider = DoubleCheck.provider(
                ApiConfigFactory.create(builder.storageModule));

        // Must come after apiServiceProvider, clientProvider and storeProvider are assigned,
        // because building it earlier would hand the factory null providers.
        this.repositoryProvider = DoubleCheck.provider(
                DeviceRepositoryFactory.create(
                        builder.serviceModule, apiServiceProvider, clientProvider, storeProvider));
    }

    /**
     * Sets the activity's presenter field to the presenter that the module supplies through
     * BasePresenterFactory.
     */
    private MainActivity injectActivity(MainActivity instance) {
        BaseActivityMembersInjector.injectPresenter(
                instance, BasePresenterFactory.providePresenter(module));
        return instance;
    }

    /**
     * The disposable registry, vehicle store and delay task arrive as Lazy values, which are
     * created on the first get and then reused. The repository is fetched now, so it is built
     * during binding.
     */
    private MainPresenter injectPresenter(MainPresenter instance) {
        BasePresenter_MembersInjector.injectView(
                instance, BaseViewFactory.provideView(module));
        BasePresenter_MembersInjector.injectDisposable(
                instance, DoubleCheck.lazy(dataSourceProvider));
        BasePresenter_MembersInjector.injectDataManager(
                instance, DoubleCheck.lazy(storeProvider));
        BasePresenter_MembersInjector.injectDelayTask(
                instance, DoubleCheck.lazy(dependencyProvider));
        MainPresenterMembersInjector.injectUserRepository(
                instance, repositoryProvider.get());
        return instance;
    }

    @Override
    public void bindView(MainActivity target) {
        injectActivity(target);
    }

    @Override
    public void bindPresenter(MainPresenter target) {
        injectPresenter(target);
    }

    public static final class Builder {
        private CommonModule appModule;

        private AppModule2 networkModule;

        private RetrofitApiModule storageModule;

        private RepositoryModule serviceModule;

        private MainContract.MainModule module;

        private Builder() {}

        public Builder setModule(MainContract.MainModule module) {
            // A null module fails here with NullPointerException instead of later in build.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Only MainModule must be supplied. The Builder has no setter for the other four modules,
         * so build always creates them with their no-argument constructors.
         */
        public MainContract.MainComponent build() {
            if (module == null) {
                throw new IllegalStateException(
                        MainContract.MainModule.class.getCanonicalName() + " must be set");
            }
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
            return new MainComponentImpl(this);
        }
    }
}
