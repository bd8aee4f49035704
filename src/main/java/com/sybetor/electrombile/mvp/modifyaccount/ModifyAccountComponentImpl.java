/*
 * Wires the modify-account screen. The builder fills in default modules, initialize creates the
 * providers once per component, and the two bind methods inject the activity and the presenter.
 * bindView gives the activity the presenter held by the module. bindPresenter gives the presenter
 * the module's view, lazy handles and two models. Providers wrapped with DoubleCheck.provider
 * create their object once, so injections from one component share it.
 */
package com.sybetor.electrombile.mvp.modifyaccount;

import com.sybetor.electrombile.api.service.AccountApi;
import com.sybetor.electrombile.di.ApiVehicleFactory;
import com.sybetor.electrombile.di.AppModule2;
import com.sybetor.electrombile.di.CommonModule;
import com.sybetor.electrombile.di.DisposableFactory;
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

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger component wiring the modify-account screen and its presenter.
 */
public final class ModifyAccountComponentImpl implements ModifyAccountContract.ModifyAccountComponent {
    /**
     * Wrapped with DoubleCheck.provider, so the data manager and the user model injected into the
     * presenter are the same instance.
     */
    private Provider<UserVehicleContract> accountModelProvider;
    private Provider<AccountContract> verifyCodeModelProvider;
    private Provider<DisposableRegistry<io.reactivex.disposables.Disposable>> repositoryProvider;
    private Provider<AccountApi> apiServiceProvider;
    /**
     * Not wrapped in DoubleCheck.provider; only the lazy handle made from it in injectPresenter
     * caches a value.
     */
    private RxDelayTaskFactory contextProvider;
    private ModifyAccountContract.ModifyAccountModule module;

    private ModifyAccountComponentImpl(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }


    private void initialize(final Builder builder) {
        this.module = builder.module;
        this.repositoryProvider = DoubleCheck.provider(DisposableFactory.create(builder.repositoryModule));
        this.accountModelProvider = DoubleCheck.provider(SingletonVehicleInfoFactory.create(builder.networkModule));
        this.contextProvider = RxDelayTaskFactory.create(builder.repositoryModule);
        this.apiServiceProvider = DoubleCheck.provider(ApiVehicleFactory.create(builder.utilsModule));
        // Takes apiServiceProvider as a dependency, so it must stay after the line that sets it;
        // moved above that line, it would receive null.
        this.verifyCodeModelProvider = DoubleCheck.provider(ModelOrderFactory.create(builder.dataModule, apiServiceProvider));
    }


    @Override
    public void bindView(ModifyAccountActivity activity) {
        injectActivity(activity);
    }

    private ModifyAccountActivity injectActivity(ModifyAccountActivity instance) {
        // The presenter comes from the module, which holds the instance built in
        // ModifyAccountActivity.buildComponent.
        BaseActivityMembersInjector.injectPresenter(instance, BasePresenterFactory.providePresenter(module));
        return instance;
    }


    @Override
    public void bindPresenter(ModifyAccountPresenter presenter) {
        injectPresenter(presenter);
    }

    private ModifyAccountPresenter injectPresenter(ModifyAccountPresenter instance) {
        BasePresenter_MembersInjector.injectView(instance, BaseViewFactory.provideView(module));
        // DoubleCheck.lazy defers creation until the presenter first calls get, and each handle
        // returns that same value afterwards.
        BasePresenter_MembersInjector.injectDisposable(instance, DoubleCheck.lazy(repositoryProvider));
        BasePresenter_MembersInjector.injectDataManager(instance, DoubleCheck.lazy(accountModelProvider));
        BasePresenter_MembersInjector.injectDelayTask(instance, DoubleCheck.lazy(contextProvider));

        // Unlike the base members, these two models are resolved right away, so their creation
        // happens during bindPresenter.
        ModifyAccountPresenter_MembersInjector
                .injectAccountModel(instance, verifyCodeModelProvider.get());
        ModifyAccountPresenter_MembersInjector
                .injectUserModel(instance, accountModelProvider.get());
        return instance;
    }


    public static final class Builder {
        private RepositoryModule dataModule;
        private RetrofitApiModule utilsModule;
        private AppModule2 networkModule;
        private CommonModule repositoryModule;
        private ModifyAccountContract.ModifyAccountModule module;

        private Builder() {
        }

        public Builder module(ModifyAccountContract.ModifyAccountModule module) {
            // Preconditions.checkNotNull throws NullPointerException on a null module, so build's
            // check only catches a module that was never set.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public ModifyAccountContract.ModifyAccountComponent build() {
            // The module is the only required input, and build fails without it.
            if (module == null) throw new IllegalStateException(ModifyAccountContract.ModifyAccountModule.class.getCanonicalName() + " must be set");

            // Only module has a setter, so these four modules are always fresh default instances.
            if (repositoryModule == null) this.repositoryModule = new CommonModule();
            if (networkModule == null) this.networkModule = new AppModule2();
            if (utilsModule == null) this.utilsModule = new RetrofitApiModule();
            if (dataModule == null) this.dataModule = new RepositoryModule();

            return new ModifyAccountComponentImpl(this);
        }
    }
}
