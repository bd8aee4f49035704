/*
 * Dependency container for the login screen. The builder fills in default modules, initialize
 * wires providers from them, and bindView and bindPresenter inject the activity and the presenter.
 * Five of the six providers are wrapped in DoubleCheck.provider, so each yields one shared
 * instance per component; the delay task factory is kept unwrapped. The presenter receives lazy
 * handles to the disposables, the data source and the delay task, plus a login model fetched
 * eagerly and built from the API and data providers. Both bind methods draw view and presenter
 * from the same LoginModule, which pairs them.
 */
package com.sybetor.electrombile.mvp.login;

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
import com.sybetor.electrombile.mvp.login.LoginContract.LoginComponent;
import com.sybetor.electrombile.mvp.login.LoginContract.LoginModule;

import javax.inject.Provider;

/**
 * LoginComponent实现
 */
public final class LoginComponentImpl implements LoginComponent {
    /**
     * Shared UserVehicleContract source, used as the presenter's data manager and as an input to
     * the login model.
     */
    private Provider<UserVehicleContract> prefsProvider;
    /**
     * Shared LoginApi instance; here it is used only to build the login model.
     */
    private Provider<LoginApi> apiServiceProvider;
    /**
     * Shared LogoutApi instance; here it is used only to build the login model.
     */
    private Provider<LogoutApi> cacheProvider;
    /**
     * Shared disposable registry, handed to the presenter lazily.
     */
    private Provider<DisposableRegistry<io.reactivex.disposables.Disposable>> repositoryProvider;
    /**
     * Login model built from the three providers above and injected into the presenter.
     */
    private Provider<LoginLogoutContract> loginModelProvider;
    /**
     * Kept so that both injections read the view and the presenter from this one module.
     */
    private LoginModule loginModule;

    private LoginComponentImpl(LoginComponentBuilder builder) {
        initialize(builder);
    }

    public static LoginComponentBuilder builder() {
        return new LoginComponentBuilder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final LoginComponentBuilder builder) {

        // This is the only module that must be supplied; it holds the view and the presenter used
        // by both bind methods.
        this.loginModule = builder.loginModule;
        // DoubleCheck.provider keeps the first value it creates, so every lazy made from it sees
        // the same instance.
        this.repositoryProvider = dagger.internal.DoubleCheck.provider(DisposableFactory.create(builder.modelModule));
        this.prefsProvider = dagger.internal.DoubleCheck.provider(SingletonVehicleInfoFactory.create(builder.repositoryModule));
        // Stored unwrapped, unlike its neighbours; the presenter still caches its value through
        // DoubleCheck.lazy.
        this.contextModule = RxDelayTaskFactory.create(builder.modelModule);
        this.apiServiceProvider = dagger.internal.DoubleCheck.provider(ApiUpdateFactory.create(builder.networkModule));
        this.cacheProvider = dagger.internal.DoubleCheck.provider(ApiConfigFactory.create(builder.networkModule));
        // Depends on the three providers assigned above, so it must come after them; the model is
        // built on the first get.
        this.loginModelProvider = dagger.internal.DoubleCheck.provider(DeviceRepositoryFactory.create(builder.storeModule, apiServiceProvider, cacheProvider, prefsProvider));
    }


    @Override
    public void bindView(LoginActivity activity) {
        injectLoginActivity(activity);
    }

    @Override
    public void bindPresenter(LoginPresenterImpl presenter) {
        injectLoginPresenter(presenter);
    }

    /**
     * Injects the presenter held by loginModule into the activity and returns the same instance.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {
        BaseActivityMembersInjector.injectPresenter(instance, BasePresenterFactory.providePresenter(this.loginModule));
        return instance;
    }

    /**
     * The base members are injected first and resolve on first use; the login model is fetched
     * right away, so it is set before any login call.
     */
    private LoginPresenterImpl injectLoginPresenter(LoginPresenterImpl instance) {
        BasePresenter_MembersInjector.injectView(instance, BaseViewFactory.provideView(this.loginModule));
        BasePresenter_MembersInjector.injectDisposable(instance, dagger.internal.DoubleCheck.lazy(this.repositoryProvider));
        BasePresenter_MembersInjector.injectDataManager(instance, dagger.internal.DoubleCheck.lazy(this.prefsProvider));
        BasePresenter_MembersInjector.injectDelayTask(instance, dagger.internal.DoubleCheck.lazy(this.contextModule));
        //完成本组件的注入
        LoginPresenterImpl_MembersInjector.injectLoginModel(instance, loginModelProvider.get());
        return instance;
    }

    /**
     * Assigned in initialize together with the providers above.
     */
    private RxDelayTaskFactory contextModule;

    /**
     * builder类
     */
    public static final class LoginComponentBuilder {
        private LoginModule loginModule;
        private CommonModule modelModule;
        private AppModule2 repositoryModule;
        private RetrofitApiModule networkModule;
        private RepositoryModule storeModule;

        private LoginComponentBuilder() {

        }

        /**
         * Rejects null at once through checkNotNull, instead of failing later in build.
         */
        public LoginComponentBuilder setLoginModule(LoginModule loginModule){
            this.loginModule = dagger.internal.Preconditions.checkNotNull(loginModule);
            return this;
        }
        /**
         * Only the login module is required; each of the other four modules is created with its
         * default constructor if it was not set.
         */
        public LoginComponent build() {
            if (loginModule == null) {
                throw new IllegalStateException(LoginModule.class.getCanonicalName() + " must be set");
            }
            if (modelModule == null) {
                modelModule = new CommonModule();
            }

            if (repositoryModule == null) {
                repositoryModule = new AppModule2();
            }

            if (networkModule == null) {
                networkModule = new RetrofitApiModule();
            }

            if (storeModule == null) {
                storeModule = new RepositoryModule();
            }
            return new LoginComponentImpl(this);
        }
    }
}
