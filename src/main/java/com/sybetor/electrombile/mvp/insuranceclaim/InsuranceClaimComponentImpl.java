/*
 * Wires the insurance claim screen with Dagger. The Builder collects the screen module and fills
 * in defaults for the other modules. The private constructor turns those modules into providers
 * once. bindView and bindPresenter then fill an InsuranceClaimActivity and an
 * InsuranceClaimPresenterImpl from those providers. The DoubleCheck.provider wrappers make the
 * disposable registry, vehicle info, API and claim repository single instances for the life of one
 * component, so every presenter bound through the same component shares them. A component comes
 * only from builder().build(), because the constructor is private.
 */
package com.sybetor.electrombile.mvp.insuranceclaim;

import com.sybetor.electrombile.api.service.InsuranceApi;
import com.sybetor.electrombile.di.ApiMessageFactory;
import com.sybetor.electrombile.di.AppModule2;
import com.sybetor.electrombile.di.BikeRepositoryFactory;
import com.sybetor.electrombile.di.CommonModule;
import com.sybetor.electrombile.di.DisposableFactory;
import com.sybetor.electrombile.di.RepositoryModule;
import com.sybetor.electrombile.di.RetrofitApiModule;
import com.sybetor.electrombile.di.RxDelayTaskFactory;
import com.sybetor.electrombile.di.SingletonVehicleInfoFactory;
import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.InsuranceContract;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.mvp.base.BaseActivityMembersInjector;
import com.sybetor.electrombile.mvp.base.BasePresenterFactory;
import com.sybetor.electrombile.mvp.base.BaseViewFactory;
import com.sybetor.electrombile.mvp.base.BasePresenter_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InsuranceClaimComponentImpl implements InsuranceClaimContract.InsuranceClaimComponent {
    /**
     * Holds the view and presenter pair; both injectActivity and injectPresenter read their
     * objects from it.
     */
    private InsuranceClaimContract.InsuranceClaimModule presenterModule;
    private Provider<DisposableRegistry<io.reactivex.disposables.Disposable>> dataSourceProvider;
    private Provider<UserVehicleContract> userModelProvider;

    private RxDelayTaskFactory presenterHelper;

    private Provider<InsuranceApi> apiProvider;
    private Provider<InsuranceContract> claimModelProvider;

    private InsuranceClaimComponentImpl(Builder builder) {
        this.initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters only for claimModelProvider: it is built from apiProvider, so apiProvider must
     * be assigned first or the repository would receive null.
     */
    private void initialize(final Builder builder) {
        this.presenterModule = builder.presenterModule;

        this.dataSourceProvider = DoubleCheck.provider(DisposableFactory.create(builder.dataModule));
        this.userModelProvider = DoubleCheck.provider(SingletonVehicleInfoFactory.create(builder.repositoryModule));

        // Unlike its neighbours this factory gets no DoubleCheck.provider, so nothing is cached at
        // component level; only the DoubleCheck.lazy made in injectPresenter caches its own first
        // result.
        this.presenterHelper = RxDelayTaskFactory.create(builder.dataModule);

        this.apiProvider = DoubleCheck.provider(ApiMessageFactory.create(builder.providerModule));

        this.claimModelProvider = DoubleCheck.provider(BikeRepositoryFactory.create(builder.networkModule, apiProvider));
    }

    /**
     * The activity receives the presenter that the module created in its constructor, so activity
     * and presenter are the same pair the module holds.
     */
    private InsuranceClaimActivity injectActivity(InsuranceClaimActivity instance) {
        BaseActivityMembersInjector.injectPresenter(instance, BasePresenterFactory.providePresenter(presenterModule));
        return instance;
    }


    /**
     * The base fields get Lazy wrappers resolved on first use, while claimModel and userModel are
     * fetched now. Because userModelProvider is memoized, the Lazy data manager and userModel end
     * up as the same instance.
     */
    private InsuranceClaimPresenterImpl injectPresenter(InsuranceClaimPresenterImpl instance) {
        BasePresenter_MembersInjector.injectView(instance, BaseViewFactory.provideView(presenterModule));
        BasePresenter_MembersInjector.injectDisposable(instance, DoubleCheck.lazy(dataSourceProvider));
        BasePresenter_MembersInjector.injectDataManager(instance, DoubleCheck.lazy(userModelProvider));
        BasePresenter_MembersInjector.injectDelayTask(instance, DoubleCheck.lazy(presenterHelper));
        InsuranceClaimPresenterImpl_MembersInjector.injectClaimModel(instance, claimModelProvider.get());
        InsuranceClaimPresenterImpl_MembersInjector.injectUserModel(instance, userModelProvider.get());
        return instance;
    }


    /**
     * Fills the activity in place; the binder returns nothing.
     */
    @Override
    public void bindView(InsuranceClaimActivity insuranceClaimActivity) {
        injectActivity(insuranceClaimActivity);
    }


    @Override
    public void bindPresenter(InsuranceClaimPresenterImpl insuranceClaimPresenter) {
        injectPresenter(insuranceClaimPresenter);
    }


    /**
     * Only presenterModule has a setter, so the other four modules are always created by build
     * with their no-argument constructors.
     */
    public static final class Builder {
        private InsuranceClaimContract.InsuranceClaimModule presenterModule;
        private CommonModule dataModule;
        private AppModule2 repositoryModule;
        private RetrofitApiModule providerModule;
        private RepositoryModule networkModule;

        private Builder() {
        }

        public Builder presenterModule(InsuranceClaimContract.InsuranceClaimModule presenterModule) {
            // A null module throws NullPointerException here, at the call, rather than later in
            // build.
            this.presenterModule = Preconditions.checkNotNull(presenterModule);
            return this;
        }

        /**
         * Fails with IllegalStateException naming the module class when presenterModule was never
         * set, since nothing else can supply the view.
         */
        public InsuranceClaimContract.InsuranceClaimComponent build() {
            if (presenterModule == null) {
                throw new IllegalStateException(InsuranceClaimContract.InsuranceClaimModule.class.getCanonicalName() + " must be set");
            }
            if (dataModule == null) {
                this.dataModule = new CommonModule();
            }
            if (repositoryModule == null) {
                this.repositoryModule = new AppModule2();
            }
            if (providerModule == null) {
                this.providerModule = new RetrofitApiModule();
            }
            if (networkModule == null) {
                this.networkModule = new RepositoryModule();
            }
            return new InsuranceClaimComponentImpl(this);
        }
    }
}
