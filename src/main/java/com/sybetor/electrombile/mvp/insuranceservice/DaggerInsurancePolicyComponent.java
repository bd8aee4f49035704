/*
 * Builds and injects the policy list screen without generated code. Builder checks the view module
 * and the activity component, initialize turns the modules into providers, and bindView and
 * bindPresenter push those providers into an InsurancePolicyFragment and an
 * InsurancePolicyListPresenter. The double-checked providers keep one disposable registry, one
 * user model, one API and one insurance model per component, shared by every presenter bound
 * through it. The fragment and the presenter are injected by separate calls, and neither call
 * checks whether the other has run.
 */
package com.sybetor.electrombile.mvp.insuranceservice;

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
import com.sybetor.electrombile.di.component.ActivityComponent;
import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.InsuranceContract;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.mvp.base.BaseFragment_MembersInjector;
import com.sybetor.electrombile.mvp.base.BasePresenterFactory;
import com.sybetor.electrombile.mvp.base.BasePresenter_MembersInjector;
import com.sybetor.electrombile.mvp.base.BaseViewFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import io.reactivex.disposables.Disposable;

import javax.inject.Provider;

/**
 * Component of the policy list fragment, built by hand: the fragment gets the presenter from
 * the module, the presenter gets its view, the insurance model and the user model.
 */
public final class DaggerInsurancePolicyComponent implements InsurancePolicyContract.InsurancePolicyPresenter {
    /**
     * This module supplies both the presenter given to the fragment and the view given to the
     * presenter, so both ends of the pair come from one module instance.
     */
    private InsurancePolicyContract.InsurancePolicyViewModule module;
    private Provider<DisposableRegistry<Disposable>> disposableProvider;
    private Provider<UserVehicleContract> userModelProvider;
    /**
     * This factory is not wrapped in DoubleCheck.provider, so its value is not cached across
     * presenters. Only the DoubleCheck.lazy made in injectPresenter caches it, once for each
     * presenter.
     */
    private RxDelayTaskFactory delayTaskProvider;
    private Provider<InsuranceApi> apiProvider;
    private Provider<InsuranceContract> insuranceModelProvider;

    private DaggerInsurancePolicyComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * apiProvider must exist before insuranceModelProvider, which is built on it.
     */
    private void initialize(Builder builder) {
        this.module = builder.module;
        this.disposableProvider = DoubleCheck.provider(DisposableFactory.create(builder.commonModule));
        this.userModelProvider = DoubleCheck.provider(SingletonVehicleInfoFactory.create(builder.appModule));
        this.delayTaskProvider = RxDelayTaskFactory.create(builder.commonModule);
        this.apiProvider = DoubleCheck.provider(ApiMessageFactory.create(builder.retrofitApiModule));
        this.insuranceModelProvider = DoubleCheck.provider(BikeRepositoryFactory.create(builder.repositoryModule, apiProvider));
    }

    private InsurancePolicyFragment injectFragment(InsurancePolicyFragment instance) {
        // The fragment receives the presenter the module provides. bindPresenter must still be
        // called on that presenter before its own members are filled.
        BaseFragment_MembersInjector.injectPresenter(instance, BasePresenterFactory.providePresenter(module));
        return instance;
    }

    private InsurancePolicyListPresenter injectPresenter(InsurancePolicyListPresenter instance) {
        BasePresenter_MembersInjector.injectView(instance, BaseViewFactory.provideView(module));
        // Each lazy resolves its provider on the first get only, so the registry, the data manager
        // and the delay task are not created until the presenter asks for them.
        BasePresenter_MembersInjector.injectDisposable(instance, DoubleCheck.lazy(disposableProvider));
        BasePresenter_MembersInjector.injectDataManager(instance, DoubleCheck.lazy(userModelProvider));
        BasePresenter_MembersInjector.injectDelayTask(instance, DoubleCheck.lazy(delayTaskProvider));
        // Unlike the lazies above, these get calls run now. Binding a presenter therefore creates
        // the API and the insurance model at once if this component has not made them yet.
        instance.insuranceModel = insuranceModelProvider.get();
        // The lazy data manager and this field use the same double-checked provider, so a
        // presenter reaches one user model object through both.
        instance.userModel = userModelProvider.get();
        return instance;
    }

    @Override
    public void bindView(InsurancePolicyFragment fragment) {
        injectFragment(fragment);
    }

    @Override
    public void bindPresenter(InsurancePolicyListPresenter presenter) {
        injectPresenter(presenter);
    }

    /**
     * activityComponent and module must be set; the other modules default to new instances.
     */
    public static final class Builder {
        private ActivityComponent activityComponent;
        private InsurancePolicyContract.InsurancePolicyViewModule module;
        private CommonModule commonModule;
        private AppModule2 appModule;
        private RetrofitApiModule retrofitApiModule;
        private RepositoryModule repositoryModule;

        private Builder() {
        }

        public Builder activityComponent(ActivityComponent activityComponent) {
            // Preconditions.checkNotNull throws NullPointerException on a null argument, so a null
            // fails here rather than later in build.
            this.activityComponent = Preconditions.checkNotNull(activityComponent);
            return this;
        }

        public Builder insurancePolicyViewModule(InsurancePolicyContract.InsurancePolicyViewModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public InsurancePolicyContract.InsurancePolicyPresenter build() {
            // The module is checked first, so when both are missing the exception names the
            // module.
            if (module == null) {
                throw new IllegalStateException(InsurancePolicyContract.InsurancePolicyViewModule.class.getCanonicalName() + " must be set");
            }
            if (activityComponent == null) {
                throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
            }
            // The Builder has no setters for these four modules, so build always creates them. A
            // second build on the same Builder reuses the modules made by the first.
            if (commonModule == null) {
                commonModule = new CommonModule();
            }
            if (appModule == null) {
                appModule = new AppModule2();
            }
            if (retrofitApiModule == null) {
                retrofitApiModule = new RetrofitApiModule();
            }
            if (repositoryModule == null) {
                repositoryModule = new RepositoryModule();
            }
            // Each build returns a new component with its own providers, so cached objects are
            // never shared between two components.
            return new DaggerInsurancePolicyComponent(this);
        }
    }
}
