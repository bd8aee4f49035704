/*
 * Wires the verification screen's dependencies. The builder supplies default modules, and
 * initialize creates one cached instance per component of the disposable registry, the
 * user-vehicle store, the account API and model, and the vehicle-bind API and repository. bindView
 * gives the activity the module's presenter. bindPresenter gives that presenter the view, three
 * lazy base dependencies and three eager models. The user-vehicle instance reaches the presenter
 * twice, as the lazy data manager and as the token repository, and DoubleCheck.provider makes both
 * the same object.
 */
package com.sybetor.electrombile.mvp.validate;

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

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ValidateComponentImpl implements ValidateContract.ValidateComponent {

    private Provider<DisposableRegistry<io.reactivex.disposables.Disposable>> crudProvider;
    private Provider<UserVehicleContract> userVehicleProvider;
    /**
     * Not wrapped in DoubleCheck.provider, so repeated gets are not cached by this component. Only
     * the per-injection DoubleCheck.lazy caches it.
     */
    private RxDelayTaskFactory rxDelayTask;
    private Provider<AccountContract> accountModelProvider;
    private ValidateContract.ValidateModule module;
    private Provider<AccountApi> accountApiProvider;
    private Provider<VehicleBindApi> vehicleBindApiProvider;
    private Provider<VehicleBindContract> vehicleBindProvider;

    private ValidateComponentImpl(ValidateComponentBuilder builder) {
        initialize(builder);
    }

    public static ValidateComponentBuilder builder() {
        return new ValidateComponentBuilder();
    }

    /**
     * Order matters. accountApiProvider must exist before accountModelProvider, and
     * vehicleBindApiProvider before vehicleBindProvider. Each later factory captures the earlier
     * provider.
     */
    private void initialize(final ValidateComponentBuilder builder) {
        // module is stored first, because injectActivity and injectPresenter read it whenever they
        // run.
        this.module = builder.module;
        this.crudProvider = DoubleCheck.provider(
                DisposableFactory.create(builder.commonModule));
        this.userVehicleProvider = DoubleCheck.provider(
                SingletonVehicleInfoFactory.create(builder.appModule));
        this.rxDelayTask =
                RxDelayTaskFactory.create(
                        builder.commonModule);
        // The AccountApi provider comes from ApiVehicleFactory. Being cached, it gives the account
        // model the same API instance on every get.
        this.accountApiProvider = DoubleCheck.provider(
                ApiVehicleFactory.create(builder.retrofitApiModule));
        this.accountModelProvider = DoubleCheck.provider(
                ModelOrderFactory.create(
                        builder.repositoryModule,
                        accountApiProvider));
        // The VehicleBindApi provider comes from ApiSettingsFactory and feeds only the
        // vehicle-bind repository below.
        this.vehicleBindApiProvider = DoubleCheck.provider(
                ApiSettingsFactory.create(builder.retrofitApiModule));
        this.vehicleBindProvider = DoubleCheck.provider(
                DeviceApiRepositoryFactory.create(
                        builder.repositoryModule,
                        vehicleBindApiProvider));
    }

    @Override
    public void bindView(ValidateActivity validateActivity) {
        injectActivity(validateActivity);
    }

    @Override
    public void bindPresenter(VerifyCodePresenter verifyCodePresenter) {
        injectPresenter(verifyCodePresenter);
    }

    /**
     * Hands the activity the presenter held by the module, the one ValidateActivity passed in.
     */
    private ValidateActivity injectActivity(ValidateActivity instance) {
        BaseActivityMembersInjector.injectPresenter(
                instance,
                BasePresenterFactory.providePresenter(module));
        return instance;
    }

    /**
     * The eager gets below create the account model and vehicle-bind repository at this point,
     * together with the APIs they depend on.
     */
    private VerifyCodePresenter injectPresenter(VerifyCodePresenter instance) {
        BasePresenter_MembersInjector.injectView(instance, BaseViewFactory.provideView(module));
        BasePresenter_MembersInjector.injectDisposable(instance, DoubleCheck.lazy(crudProvider));
        BasePresenter_MembersInjector.injectDataManager(instance, DoubleCheck.lazy(userVehicleProvider));
        BasePresenter_MembersInjector.injectDelayTask(instance, DoubleCheck.lazy(rxDelayTask));
        VerifyCodePresenter_MembersInjector.injectAccountModel(instance, accountModelProvider.get());
        // The presenter's assist model is the VehicleBindContract instance.
        VerifyCodePresenter_MembersInjector.injectAssistModel(instance, vehicleBindProvider.get());
        VerifyCodePresenter_MembersInjector.injectTokenRepository(instance, userVehicleProvider.get());
        return instance;
    }

    public static final class ValidateComponentBuilder {
        private CommonModule commonModule;
        private AppModule2 appModule;
        private RetrofitApiModule retrofitApiModule;
        private RepositoryModule repositoryModule;
        private ValidateContract.ValidateModule module;

        private ValidateComponentBuilder() {
        }

        public ValidateComponentBuilder module(ValidateContract.ValidateModule module) {
            // Null is rejected at once. build still checks module in case this setter was never
            // called.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Only module is required. The four other modules have no setters, so they are always
         * default instances.
         */
        public ValidateContract.ValidateComponent build() {
            if (module == null) {
                throw new IllegalStateException(ValidateContract.ValidateModule.class.getCanonicalName() + " must be set");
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
            return new ValidateComponentImpl(this);
        }
    }
}
