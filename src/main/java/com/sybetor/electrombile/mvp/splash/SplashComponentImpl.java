/*
 * Wires the splash screen's dependencies by hand. build fills in default modules, initialize
 * creates the shared providers once per component, and bindView and bindPresenter push the
 * module's presenter into the activity and the view plus the models into the presenter. Providers
 * wrapped in DoubleCheck.provider hand out a single instance per component. Because of that, the
 * user-vehicle object the login model depends on is the same one the presenter gets as its session
 * holder. bindView and bindPresenter are independent, so each side gets its dependencies only
 * through its own call.
 */
package com.sybetor.electrombile.mvp.splash;

import com.sybetor.electrombile.api.service.OrderApi;
import com.sybetor.electrombile.di.ApiLogisticsFactory;
import com.sybetor.electrombile.di.AppModule2;
import com.sybetor.electrombile.di.CommonModule;
import com.sybetor.electrombile.di.DisposableFactory;
import com.sybetor.electrombile.di.ModelTripFactory;
import com.sybetor.electrombile.di.RepositoryModule;
import com.sybetor.electrombile.di.RetrofitApiModule;
import com.sybetor.electrombile.di.RxDelayTaskFactory;
import com.sybetor.electrombile.di.SingletonVehicleInfoFactory;
import com.sybetor.electrombile.model.contract.ClientInfoContract;
import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.mvp.base.BaseActivityMembersInjector;
import com.sybetor.electrombile.mvp.base.BasePresenterFactory;
import com.sybetor.electrombile.mvp.base.BasePresenter_MembersInjector;
import com.sybetor.electrombile.mvp.base.BaseViewFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SplashComponentImpl implements SplashContract.SplashComponent {

    private Provider<DisposableRegistry<io.reactivex.disposables.Disposable>> crudProvider;
    private Provider<UserVehicleContract> userVehicleProvider;
    /**
     * Unlike its neighbours, this factory is not wrapped in DoubleCheck.provider, so nothing here
     * caches its product across presenters. Only the DoubleCheck.lazy made in injectPresenter
     * caches it, once per injection.
     */
    private RxDelayTaskFactory rxDelayTask;
    private Provider<ClientInfoContract> clientInfoProvider;
    private Provider<OrderApi> orderApiProvider;
    private SplashContract.SplashModule module;

    private SplashComponentImpl(SplashComponentBuilder builder) {
        initialize(builder);
    }

    public static SplashComponentBuilder builder() {
        return new SplashComponentBuilder();
    }

    /**
     * orderApiProvider and userVehicleProvider must be assigned before clientInfoProvider, because
     * ModelTripFactory.create receives those provider objects. Assigning them later would hand it
     * null fields.
     */
    private void initialize(final SplashComponentBuilder builder) {
        this.module = builder.module;
        this.crudProvider = DoubleCheck.provider(
                DisposableFactory.create(builder.commonModule));
        this.userVehicleProvider = DoubleCheck.provider(
                SingletonVehicleInfoFactory.create(builder.appModule));
        this.rxDelayTask =
                RxDelayTaskFactory.create(
                        builder.commonModule);
        this.orderApiProvider = DoubleCheck.provider(
                ApiLogisticsFactory.create(builder.retrofitApiModule));
        this.clientInfoProvider = DoubleCheck.provider(
                ModelTripFactory.create(
                        builder.repositoryModule,
                        orderApiProvider,
                        userVehicleProvider));
    }

    @Override
    public void bindView(SplashActivity activity) {
        injectActivity(activity);
    }

    @Override
    public void bindPresenter(SplashPresenterImpl splashPresenterImpl) {
        injectPresenter(splashPresenterImpl);
    }

    /**
     * The presenter is taken from the module, which SplashActivity built with its own new
     * presenter, instead of being created here.
     */
    private SplashActivity injectActivity(SplashActivity instance) {
        BaseActivityMembersInjector.injectPresenter(
                instance,
                BasePresenterFactory.providePresenter(module));
        return instance;
    }

    /**
     * The three base dependencies are wrapped lazily and resolve on first use. The login model and
     * session holder are fetched eagerly, so this call already creates the order API, the
     * user-vehicle object and the client-info model.
     */
    private SplashPresenterImpl injectPresenter(SplashPresenterImpl instance) {
        BasePresenter_MembersInjector.injectView(instance, BaseViewFactory.provideView(module));
        BasePresenter_MembersInjector.injectDisposable(instance, DoubleCheck.lazy(crudProvider));
        BasePresenter_MembersInjector.injectDataManager(instance, DoubleCheck.lazy(userVehicleProvider));
        BasePresenter_MembersInjector.injectDelayTask(instance, DoubleCheck.lazy(rxDelayTask));
        SplashPresenterImpl_MembersInjector.setLoginModel(instance, clientInfoProvider.get());
        SplashPresenterImpl_MembersInjector.setSessionHolder(instance, userVehicleProvider.get());
        return instance;
    }

    public static final class SplashComponentBuilder {
        private CommonModule commonModule;
        private AppModule2 appModule;
        private RetrofitApiModule retrofitApiModule;
        private RepositoryModule repositoryModule;
        private SplashContract.SplashModule module;

        private SplashComponentBuilder() {
        }

        public SplashComponentBuilder module(SplashContract.SplashModule module) {
            // Null is rejected here at once. build still checks module, because this setter may
            // never have been called.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * module is the only input the builder accepts. The other four module fields have no
         * setter, so build always fills them with new default instances before constructing the
         * component.
         */
        public SplashContract.SplashComponent build() {
            if (module == null) {
                throw new IllegalStateException(SplashContract.SplashModule.class.getCanonicalName() + " must be set");
            }
            if (commonModule == null) {
                this.commonModule = new CommonModule();
            }
            if (appModule == null) {
                this.appModule = new AppModule2();
            }
            if (retrofitApiModule == null) {
                this.retrofitApiModule = new RetrofitApiModule();
            }
            if (repositoryModule == null) {
                this.repositoryModule = new RepositoryModule();
            }
            return new SplashComponentImpl(this);
        }
    }
}
