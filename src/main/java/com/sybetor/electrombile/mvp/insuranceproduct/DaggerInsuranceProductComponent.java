/*
 * Builds the object graph for the insurance product screen. The Builder takes a required screen
 * module and creates the shared modules itself, initialize wires the providers from them, and
 * bindView and bindPresenter push the results into the activity and the presenter. Most providers
 * are wrapped in DoubleCheck, so one component instance hands out one object per provider across
 * both bind calls. The view and the presenter both come from the screen module rather than from
 * providers here, which is how the two are paired. Both bind calls can be made in any order, since
 * initialize already ran in the constructor.
 */
package com.sybetor.electrombile.mvp.insuranceproduct;

import com.sybetor.electrombile.api.service.InsuranceApi;
import com.sybetor.electrombile.api.service.ProductApi;
import com.sybetor.electrombile.di.ApiMessageFactory;
import com.sybetor.electrombile.di.ApiRideFactory;
import com.sybetor.electrombile.di.AppModule2;
import com.sybetor.electrombile.di.BikeRepositoryFactory;
import com.sybetor.electrombile.di.CommonModule;
import com.sybetor.electrombile.di.DisposableFactory;
import com.sybetor.electrombile.di.ModelDeviceFactory;
import com.sybetor.electrombile.di.RepositoryModule;
import com.sybetor.electrombile.di.RetrofitApiModule;
import com.sybetor.electrombile.di.RxDelayTaskFactory;
import com.sybetor.electrombile.di.SingletonVehicleInfoFactory;
import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.InsuranceContract;
import com.sybetor.electrombile.model.contract.ProductContract;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.mvp.base.BaseActivityMembersInjector;
import com.sybetor.electrombile.mvp.base.BasePresenterFactory;
import com.sybetor.electrombile.mvp.base.BasePresenter_MembersInjector;
import com.sybetor.electrombile.mvp.base.BaseViewFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerInsuranceProductComponent implements InsuranceProductContract.InsuranceProductComponent {
    private InsuranceProductContract.InsuranceProductModule module;
    private Provider<DisposableRegistry<io.reactivex.disposables.Disposable>> dataSourceProvider;
    private Provider<UserVehicleContract> productRepositoryProvider;
    /**
     * Unlike the other providers this factory is not wrapped in DoubleCheck, so its value is
     * cached only by the Lazy that each presenter injection creates around it.
     */
    private RxDelayTaskFactory userInfoProvider;
    private Provider<InsuranceApi> serviceProvider;
    private Provider<ProductApi> apiProvider;
    private Provider<ProductContract> insuranceModelProvider;
    private Provider<InsuranceContract> productModelProvider;

    public static Builder builder() {
        return new Builder();
    }

    private DaggerInsuranceProductComponent(Builder builder) {
        initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        this.module = builder.module;
        this.dataSourceProvider =
                DoubleCheck.provider(DisposableFactory.create(builder.commonModule));

        // This provider feeds the presenter twice, once lazily as its data manager and once
        // eagerly as its user repository; DoubleCheck makes both the same object.
        this.productRepositoryProvider =
                DoubleCheck.provider(SingletonVehicleInfoFactory.create(builder.appModule2));

        this.userInfoProvider =
                RxDelayTaskFactory.create(builder.commonModule);

        this.apiProvider =
                DoubleCheck.provider(ApiRideFactory.create(builder.retrofitApiModule));

        // Depends on apiProvider, so apiProvider must already be assigned when this runs;
        // serviceProvider is likewise assigned before productModelProvider.
        this.insuranceModelProvider =
                DoubleCheck.provider(ModelDeviceFactory.create(builder.repositoryModule, apiProvider));

        this.serviceProvider =
                DoubleCheck.provider(ApiMessageFactory.create(builder.retrofitApiModule));

        this.productModelProvider =
                DoubleCheck.provider(BikeRepositoryFactory.create(builder.repositoryModule, serviceProvider));
    }

    @Override
    public void bindView(InsuranceProductActivity insuranceProductActivity) {
        // Only the presenter is injected into the activity; the view side of the pairing is set in
        // bindPresenter.
        injectActivity(insuranceProductActivity);
    }

    @Override
    public void bindPresenter(InsuranceProductPresenter insuranceProductPresenter) {
        injectPresenter(insuranceProductPresenter);
    }

    private InsuranceProductActivity injectActivity(InsuranceProductActivity instance) {
        // The presenter is taken from the screen module, which built it together with the view,
        // rather than being constructed here.
        BaseActivityMembersInjector.injectPresenter(instance, BasePresenterFactory.providePresenter(module));
        return instance;
    }

    private InsuranceProductPresenter injectPresenter(InsuranceProductPresenter instance) {
        BasePresenter_MembersInjector.injectView(instance, BaseViewFactory.provideView(module));
        // These Lazy wrappers defer creating the base-presenter objects until first use, while the
        // three repositories below are resolved at injection time.
        BasePresenter_MembersInjector.injectDisposable(instance, DoubleCheck.lazy(dataSourceProvider));
        BasePresenter_MembersInjector.injectDataManager(instance, DoubleCheck.lazy(productRepositoryProvider));
        BasePresenter_MembersInjector.injectDelayTask(instance, DoubleCheck.lazy(userInfoProvider));
        // The setter names and the provider names cross: setInsuranceRepository receives the
        // ProductContract from insuranceModelProvider, and setProductRepository the
        // InsuranceContract from productModelProvider.
        InsuranceProductPresenter_MembersInjector.setInsuranceRepository(instance, insuranceModelProvider.get());
        InsuranceProductPresenter_MembersInjector.setProductRepository(instance, productModelProvider.get());
        InsuranceProductPresenter_MembersInjector.setUserRepository(instance, productRepositoryProvider.get());
        return instance;
    }

    public static final class Builder {
        private InsuranceProductContract.InsuranceProductModule module;
        private CommonModule commonModule;
        private AppModule2 appModule2;
        private RetrofitApiModule retrofitApiModule;
        private RepositoryModule repositoryModule;

        private Builder() {
        }

        public Builder module(InsuranceProductContract.InsuranceProductModule module) {
            // checkNotNull makes a null module fail at this call instead of at build.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Throws IllegalStateException if module was never set. The other four modules get their
         * no-arg constructors whenever still null, which is every time, because module is the only
         * one with a setter.
         */
        public InsuranceProductContract.InsuranceProductComponent build() {
            if (module == null) {
                throw new IllegalStateException(InsuranceProductContract.InsuranceProductModule.class.getCanonicalName() + " must be set");
            }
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
            return new DaggerInsuranceProductComponent(this);
        }
    }
}
