/*
 * Builds and holds the register screen's dependencies. The Builder requires a presenter module and
 * always creates new instances of the other four modules, since only the presenter module has a
 * setter. initialize creates the providers once. bindView puts the module's presenter into the
 * activity, and bindPresenter fills that presenter's view, base helpers and account model.
 * Providers wrapped in DoubleCheck.provider return one shared instance for the life of this
 * component, while the delay task factory is reused only through the lazy wrapper each presenter
 * receives.
 */
package com.sybetor.electrombile.mvp.register;

import com.sybetor.electrombile.api.service.AccountApi;
import com.sybetor.electrombile.di.AppModule2;
import com.sybetor.electrombile.di.CommonModule;
import com.sybetor.electrombile.di.DisposableFactory;
import com.sybetor.electrombile.di.ApiVehicleFactory;
import com.sybetor.electrombile.di.ModelOrderFactory;
import com.sybetor.electrombile.di.RepositoryModule;
import com.sybetor.electrombile.di.RetrofitApiModule;
import com.sybetor.electrombile.di.RxDelayTaskFactory;
import com.sybetor.electrombile.di.SingletonVehicleInfoFactory;
import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.model.contract.AccountContract;
import com.sybetor.electrombile.mvp.base.BaseActivityMembersInjector;
import com.sybetor.electrombile.mvp.base.BasePresenterFactory;
import com.sybetor.electrombile.mvp.base.BasePresenter_MembersInjector;
import com.sybetor.electrombile.mvp.base.BaseViewFactory;

import javax.inject.Provider;

public final class RegisterComponentImpl implements RegisterContract.RegisterComponent {
    private RegisterContract.RegisterPresenterModule presenterModule;
    private Provider<DisposableRegistry<io.reactivex.disposables.Disposable>> crudCallbackProvider;
    private Provider<UserVehicleContract> userVehicleContractProvider;
    private RxDelayTaskFactory rxDelayTaskFactory;
    private Provider<AccountApi> accountApiProvider;
    private Provider<AccountContract> accountModelProvider;

    private RegisterComponentImpl(Builder builder) {
        this.initialize(builder);
    }

    public static Builder builder() {
        return new RegisterComponentImpl.Builder();
    }

    private void initialize(final RegisterComponentImpl.Builder builder) {
        this.presenterModule = builder.presenterModule;
        // DoubleCheck.provider memoizes the first created registry, so every presenter bound by
        // this component shares it.
        this.crudCallbackProvider = dagger.internal.DoubleCheck.provider(DisposableFactory.create(builder.commonModule));
        this.userVehicleContractProvider = dagger.internal.DoubleCheck.provider(SingletonVehicleInfoFactory.create(builder.appModule2));
        // Not memoized at component level. Each injection's lazy wrapper calls it once for that
        // presenter.
        this.rxDelayTaskFactory = RxDelayTaskFactory.create(builder.commonModule);
        this.accountApiProvider = dagger.internal.DoubleCheck.provider(ApiVehicleFactory.create(builder.retrofitApiModule));
        // Must come after accountApiProvider is assigned, because it reads that field. Swapping
        // the two lines would hand a null provider to the factory.
        this.accountModelProvider = dagger.internal.DoubleCheck.provider(ModelOrderFactory.create(builder.repositoryModule, this.accountApiProvider));
    }

    private RegisterActivity injectActivity(RegisterActivity instance) {
        // The presenter comes from the module, which is the instance its constructor created.
        BaseActivityMembersInjector.injectPresenter(instance, BasePresenterFactory.providePresenter(this.presenterModule));
        return instance;
    }

    private RegisterPresenterImpl injectPresenter(final RegisterPresenterImpl instance) {
        // The view comes from the module, which is the activity passed when the module was built.
        BasePresenter_MembersInjector.injectView(instance, BaseViewFactory.provideView(this.presenterModule));
        BasePresenter_MembersInjector.injectDisposable(instance, dagger.internal.DoubleCheck.lazy(crudCallbackProvider));
        BasePresenter_MembersInjector.injectDataManager(instance, dagger.internal.DoubleCheck.lazy(userVehicleContractProvider));
        BasePresenter_MembersInjector.injectDelayTask(instance, dagger.internal.DoubleCheck.lazy(rxDelayTaskFactory));
        // get() runs eagerly here, so the account model and its API are created when the presenter
        // is bound.
        RegisterActivity_MembersInjector.injectAccountModel(instance, accountModelProvider.get());

        return instance;
    }

    @Override
    public void bindView(RegisterActivity activity) {
        this.injectActivity(activity);
    }

    @Override
    public void bindPresenter(RegisterPresenterImpl presenter) {
        this.injectPresenter(presenter);

    }

    public static final class Builder {
        private RegisterContract.RegisterPresenterModule presenterModule;

        private CommonModule commonModule;

        private AppModule2 appModule2;

        private RetrofitApiModule retrofitApiModule;

        private RepositoryModule repositoryModule;

        private Builder() {
        }

        public Builder registerPresenterModule(RegisterContract.RegisterPresenterModule module) {
            // checkNotNull throws NullPointerException for a null module.
            this.presenterModule = dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }

        public RegisterContract.RegisterComponent build() {
            // Without a presenter module there is no view or presenter to bind, so build fails
            // with IllegalStateException.
            if (presenterModule == null) {
                throw new IllegalStateException(RegisterContract.RegisterPresenterModule.class.getCanonicalName() + " must be set");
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

            return new RegisterComponentImpl(this);
        }
    }
}
