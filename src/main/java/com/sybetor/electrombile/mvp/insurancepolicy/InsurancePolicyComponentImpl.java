/*
 * Wires the dependencies of the insurance policy screen. The Builder takes the required
 * InsurancePolicyModule, fills in default instances of the other four modules in build(), and the
 * constructor runs initialize() once to create the providers. bindView then puts the module's
 * presenter into the activity, and bindPresenter fills the presenter's base fields and its two
 * repository fields. Providers wrapped in DoubleCheck.provider create their object on first get()
 * and return that same object afterwards, so every presenter bound through one component instance
 * shares it.
 */
package com.sybetor.electrombile.mvp.insurancepolicy;

import com.sybetor.electrombile.api.service.VehicleManageApi;
import com.sybetor.electrombile.di.AppModule2;
import com.sybetor.electrombile.di.ApiOrderFactory;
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

import io.reactivex.disposables.Disposable;

import javax.inject.Provider;

public final class InsurancePolicyComponentImpl implements InsurancePolicyContract.InsurancePolicyComponent {
    /**
     * Cached registry of Rx subscriptions; every presenter bound by this component gets a Lazy
     * over this same instance.
     */
    private Provider<DisposableRegistry<Disposable>> repositoryProvider;
    private Provider<UserVehicleContract> dataSourceProvider;
    private Provider<VehicleManageApi> apiServiceProvider;
    private Provider<VehicleRecordContract> policyRepositoryProvider;
    private InsurancePolicyContract.InsurancePolicyModule insurancePolicyModule;
    /**
     * Not wrapped in DoubleCheck.provider, so nothing is cached per component; each Lazy made from
     * it calls it once, on its own first get().
     */
    private RxDelayTaskFactory cacheModule;

    private InsurancePolicyComponentImpl(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: apiServiceProvider must be assigned before policyRepositoryProvider, whose
     * factory receives it; the other way round it would receive null.
     */
    private void initialize(Builder builder) {
        this.insurancePolicyModule = builder.insurancePolicyModule;
        this.repositoryProvider = DoubleCheck.provider(DisposableFactory.create(builder.dataModule));
        this.dataSourceProvider = DoubleCheck.provider(SingletonVehicleInfoFactory.create(builder.serviceModule));
        // dataModule feeds both the disposable registry and this delay-task factory.
        this.cacheModule = RxDelayTaskFactory.create(builder.dataModule);
        this.apiServiceProvider = DoubleCheck.provider(ApiOrderFactory.create(builder.utilModule));
        this.policyRepositoryProvider = DoubleCheck.provider(ModelBatteryFactory.create(builder.paramModule, this.apiServiceProvider));
    }

    /**
     * Asks the module for its presenter and stores it in the activity; the view fields themselves
     * are filled elsewhere.
     */
    private InsurancePolicyActivity injectActivity(InsurancePolicyActivity insurancePolicyActivity) {
        BaseActivityMembersInjector.injectPresenter(insurancePolicyActivity, BasePresenterFactory.providePresenter(this.insurancePolicyModule));
        return insurancePolicyActivity;
    }

    /**
     * Every dependency except the vehicle record repository is handed over as a Lazy and is
     * created only on its first get().
     */
    private InsurancePolicyPresenter injectPresenter(InsurancePolicyPresenter insurancePolicyPresenter) {
        BasePresenter_MembersInjector.injectView(insurancePolicyPresenter, BaseViewFactory.provideView(this.insurancePolicyModule));
        BasePresenter_MembersInjector.injectDisposable(insurancePolicyPresenter, DoubleCheck.lazy(this.repositoryProvider));
        // The data manager and the vehicle record repository below both come from
        // dataSourceProvider, which is cached, so they are one and the same object.
        BasePresenter_MembersInjector.injectDataManager(insurancePolicyPresenter, DoubleCheck.lazy(this.dataSourceProvider));
        BasePresenter_MembersInjector.injectDelayTask(insurancePolicyPresenter, DoubleCheck.lazy(this.cacheModule));
        // Resolved eagerly: calling get() here builds the cached data source during binding, if it
        // does not exist yet.
        PresenterMembersInjector.injectVehicleRecordRepository(insurancePolicyPresenter, this.dataSourceProvider.get());
        // Building the policy repository also resolves apiServiceProvider, but only on the Lazy's
        // first get().
        PresenterMembersInjector.injectPolicyRepository(insurancePolicyPresenter, DoubleCheck.lazy(this.policyRepositoryProvider));
        return insurancePolicyPresenter;
    }

    @Override // com.sybetor.electrombile.mvp.insurancepolicy.InsurancePolicyContract.InsurancePolicyComponent
    public void bindView(InsurancePolicyActivity insurancePolicyActivity) {
        injectActivity(insurancePolicyActivity);
    }

    @Override // com.sybetor.electrombile.mvp.insurancepolicy.InsurancePolicyContract.InsurancePolicyComponent
    public void bindPresenter(InsurancePolicyPresenter insurancePolicyPresenter) {
        injectPresenter(insurancePolicyPresenter);
    }

    /**
     * Only the screen module can be set; the other four modules are created with defaults in
     * build().
     */
    public static final class Builder {
        private InsurancePolicyContract.InsurancePolicyModule insurancePolicyModule;
        private CommonModule dataModule;
        private AppModule2 serviceModule;
        private RetrofitApiModule utilModule;
        private RepositoryModule paramModule;

        private Builder() {
        }

        public Builder insurancePolicyModule(InsurancePolicyContract.InsurancePolicyModule insurancePolicyModule) {
            // Rejects null at once with a NullPointerException, rather than later in build().
            this.insurancePolicyModule = Preconditions.checkNotNull(insurancePolicyModule);
            return this;
        }

        /**
         * Calling builder().build() without insurancePolicyModule() throws IllegalStateException
         * with a message ending in "must be set"; any module left null gets a new default
         * instance.
         */
        public InsurancePolicyContract.InsurancePolicyComponent build() {
            if (this.insurancePolicyModule == null) {
                throw new IllegalStateException(InsurancePolicyContract.InsurancePolicyModule.class.getCanonicalName() + " must be set");
            }
            if (this.dataModule == null) {
                this.dataModule = new CommonModule();
            }
            if (this.serviceModule == null) {
                this.serviceModule = new AppModule2();
            }
            if (this.utilModule == null) {
                this.utilModule = new RetrofitApiModule();
            }
            if (this.paramModule == null) {
                this.paramModule = new RepositoryModule();
            }
            return new InsurancePolicyComponentImpl(this);
        }
    }
}
