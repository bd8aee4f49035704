/*
 * Builds the object graph for the bind screen. The Builder requires a BindModule and creates
 * default instances of the other four modules. initialize turns the module factories into
 * providers. bindView and bindPresenter then inject BindActivity's presenter and BindPresenter's
 * fields from those providers. Every provider except the delay-task one is wrapped in
 * DoubleCheck.provider, so each of those yields one shared instance per component.
 */
package com.sybetor.electrombile.mvp.vehiclebind;

import com.sybetor.electrombile.api.service.AccountApi;
import com.sybetor.electrombile.api.service.VehicleBindApi;
import com.sybetor.electrombile.di.ApiSettingsFactory;
import com.sybetor.electrombile.di.ApiVehicleFactory;
import com.sybetor.electrombile.di.AppModule2;
import com.sybetor.electrombile.di.CommonModule;
import com.sybetor.electrombile.di.DeviceApiRepositoryFactory;
import com.sybetor.electrombile.di.DisposableFactory;
import com.sybetor.electrombile.di.ModelOrderFactory;
import com.sybetor.electrombile.di.RepositoryModule;
import com.sybetor.electrombile.di.RetrofitApiModule;
import com.sybetor.electrombile.di.RxDelayTaskFactory;
import com.sybetor.electrombile.di.SingletonVehicleInfoFactory;
import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.model.contract.VehicleBindContract;
import com.sybetor.electrombile.model.contract.AccountContract;
import com.sybetor.electrombile.mvp.base.BaseActivityMembersInjector;
import com.sybetor.electrombile.mvp.base.BasePresenterFactory;
import com.sybetor.electrombile.mvp.base.BasePresenter_MembersInjector;
import com.sybetor.electrombile.mvp.base.BaseViewFactory;

import io.reactivex.disposables.Disposable;

import javax.inject.Provider;

public final class DaggerBindComponent implements BindContract.BindComponent {
    /**
     * Set only through Builder.bindModule. It is the source of both the view and the presenter.
     */
    private BindContract.BindModule module;

    private Provider<DisposableRegistry<Disposable>> modelProvider;

    private RxDelayTaskFactory dataSourceProvider;

    private Provider<UserVehicleContract> tokenProvider;

    private Provider<VehicleBindContract> bindModelProvider;

    private Provider<AccountContract> assistModelProvider;

    /**
     * Feeds DeviceApiRepositoryFactory, which produces the VehicleBindContract behind
     * bindModelProvider.
     */
    private Provider<VehicleBindApi> apiProvider;

    /**
     * Feeds ModelOrderFactory, which produces the AccountContract behind assistModelProvider.
     */
    private Provider<AccountApi> retrofitProvider;

    private DaggerBindComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }


    /**
     * apiProvider and retrofitProvider are assigned before the repository providers because those
     * factories receive them as arguments.
     */
    private void initialize(final Builder builder) {
        this.module = builder.module;
        this.modelProvider = dagger.internal.DoubleCheck.provider(DisposableFactory.create(builder.commonModule));
        this.tokenProvider = dagger.internal.DoubleCheck.provider(SingletonVehicleInfoFactory.create(builder.appModule));
        // Unlike the other providers, dataSourceProvider holds the factory as it is, without the
        // dagger.internal.DoubleCheck.provider call.
        this.dataSourceProvider = RxDelayTaskFactory.create(builder.commonModule);

        this.apiProvider = dagger.internal.DoubleCheck.provider(ApiSettingsFactory.create(builder.retrofitApiModule));
        this.bindModelProvider = dagger.internal.DoubleCheck.provider(DeviceApiRepositoryFactory.create(builder.repositoryModule, apiProvider));

        this.retrofitProvider = dagger.internal.DoubleCheck.provider(ApiVehicleFactory.create(builder.retrofitApiModule));
        this.assistModelProvider = dagger.internal.DoubleCheck.provider(ModelOrderFactory.create(builder.repositoryModule, retrofitProvider));
    }

    @Override
    public void bindView(BindActivity activity) {
        injectBindActivity(activity);
    }

    @Override
    public void bindPresenter(BindPresenter presenter) {
        injectBindPresenter(presenter);
    }

    /**
     * Only the activity's presenter field is set here, with the presenter from BindModule. That
     * presenter's own fields are filled by bindPresenter.
     */
    private BindActivity injectBindActivity(BindActivity instance) {
        BaseActivityMembersInjector.injectPresenter(instance, BasePresenterFactory.providePresenter(module));
        return instance;
    }

    private BindPresenter injectBindPresenter(BindPresenter instance) {
        BasePresenter_MembersInjector.injectView(instance, BaseViewFactory.provideView(module));
        BasePresenter_MembersInjector.injectDisposable(instance, dagger.internal.DoubleCheck.lazy(modelProvider));
        BasePresenter_MembersInjector.injectDataManager(instance, dagger.internal.DoubleCheck.lazy(tokenProvider));
        // The unscoped factory is wrapped lazily, so this presenter keeps whatever the first
        // access returns.
        BasePresenter_MembersInjector.injectDelayTask(instance, dagger.internal.DoubleCheck.lazy(dataSourceProvider));

        // The providers are scoped, so repeated bindPresenter calls on one component share these
        // repositories.
        BindPresenter_MembersInjector.injectBindModel(instance, bindModelProvider.get());
        BindPresenter_MembersInjector.injectAssistModel(instance, assistModelProvider.get());
        // The same scoped tokenProvider also backs the lazy data manager, so both fields end up
        // holding one instance.
        BindPresenter_MembersInjector.injectTokenProvider(instance, tokenProvider.get());
        return instance;
    }

    public static final class Builder {
        private BindContract.BindModule module;

        private CommonModule commonModule;

        private AppModule2 appModule;

        private RetrofitApiModule retrofitApiModule;

        private RepositoryModule repositoryModule;

        private Builder() {
        }

        /**
         * Fails at build time without a BindModule, because the view and presenter have no
         * default. The Builder offers no setter for the other modules, so they are always the
         * defaults created here.
         */
        public BindContract.BindComponent build() {
            if (this.module == null) {
                throw new IllegalStateException(BindContract.BindModule.class.getCanonicalName() + " must be set");
            }
            if (this.commonModule == null) {
                this.commonModule = new CommonModule();
            }
            if (this.appModule == null) {
                this.appModule = new AppModule2();
            }
            if (this.retrofitApiModule == null) {
                this.retrofitApiModule = new RetrofitApiModule();
            }
            if (this.repositoryModule == null) {
                this.repositoryModule = new RepositoryModule();
            }
            return new DaggerBindComponent(this);
        }

        public Builder bindModule(BindContract.BindModule module) {
            // A null module throws NullPointerException right here, before build is reached.
            this.module = dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }
    }
}
