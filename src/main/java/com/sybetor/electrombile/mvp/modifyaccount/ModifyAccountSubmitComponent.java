/*
 * The account model is built over the account API provider, and both providers are double-checked.
 * One component therefore yields a single API and a single account model, however many presenters
 * it binds. The fragment and the presenter are injected by separate calls, and neither call checks
 * whether the other has run.
 */
package com.sybetor.electrombile.mvp.modifyaccount;

import io.reactivex.disposables.Disposable;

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
import com.sybetor.electrombile.di.component.ActivityComponent;
import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.model.contract.AccountContract;
import com.sybetor.electrombile.mvp.base.BaseFragment_MembersInjector;
import com.sybetor.electrombile.mvp.base.BasePresenterFactory;
import com.sybetor.electrombile.mvp.base.BasePresenter_MembersInjector;
import com.sybetor.electrombile.mvp.base.BaseViewFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires the new-account step: the fragment gets the module's presenter, and the presenter gets its
 * view, the base lazies and the account model.
 */
public final class ModifyAccountSubmitComponent implements ModifyAccountSubmitContract.Presenter {

    private ModifyAccountSubmitContract.ModifyAccountSubmitModule module;
    private Provider<DisposableRegistry<Disposable>> disposableProvider;
    /**
     * This feeds the presenter's lazy data manager. Because it is double-checked, every presenter
     * bound here sees the same user vehicle object.
     */
    private Provider<UserVehicleContract> dataManagerProvider;
    /**
     * This factory is kept unwrapped, so it is not cached between presenters. Only the lazy made
     * in bindPresenter caches it, per presenter.
     */
    private RxDelayTaskFactory delayTaskFactory;
    private Provider<AccountApi> accountApiProvider;
    private Provider<AccountContract> accountModelProvider;

    private ModifyAccountSubmitComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        this.module = builder.module;
        this.disposableProvider = DoubleCheck.provider(DisposableFactory.create(builder.commonModule));
        this.dataManagerProvider = DoubleCheck.provider(SingletonVehicleInfoFactory.create(builder.appModule));
        this.delayTaskFactory = RxDelayTaskFactory.create(builder.commonModule);
        this.accountApiProvider = DoubleCheck.provider(ApiVehicleFactory.create(builder.apiModule));
        // This must be assigned after accountApiProvider. Passed any earlier, that field would
        // still be null.
        this.accountModelProvider = DoubleCheck.provider(ModelOrderFactory.create(builder.repositoryModule, accountApiProvider));
    }

    @Override
    public void bindView(ModifyAccountSubmitFragment view) {
        // Injection happens inline here, and the fragment receives the presenter the module
        // provides. bindPresenter must be called separately on that presenter.
        BaseFragment_MembersInjector.injectPresenter(view, BasePresenterFactory.providePresenter(module));
    }

    @Override
    public void bindPresenter(ModifyAccountSubmitPresenter presenter) {
        BasePresenter_MembersInjector.injectView(presenter, BaseViewFactory.provideView(module));
        // Each lazy gets its provider on the first use only, so these objects are not created by
        // the bind itself.
        BasePresenter_MembersInjector.injectDisposable(presenter, DoubleCheck.lazy(disposableProvider));
        BasePresenter_MembersInjector.injectDataManager(presenter, DoubleCheck.lazy(dataManagerProvider));
        BasePresenter_MembersInjector.injectDelayTask(presenter, DoubleCheck.lazy(delayTaskFactory));
        // This field is set directly and eagerly, so the first bind creates the account API and
        // the account model.
        presenter.accountModel = accountModelProvider.get();
    }

    public static final class Builder {
        private ActivityComponent activityComponent;
        private ModifyAccountSubmitContract.ModifyAccountSubmitModule module;
        private CommonModule commonModule;
        private AppModule2 appModule;
        private RetrofitApiModule apiModule;
        private RepositoryModule repositoryModule;

        private Builder() {
        }

        /**
         * Preconditions.checkNotNull throws NullPointerException on a null argument, so a null
         * fails in this setter.
         */
        public Builder activityComponent(ActivityComponent activityComponent) {
            this.activityComponent = Preconditions.checkNotNull(activityComponent);
            return this;
        }

        public Builder module(ModifyAccountSubmitContract.ModifyAccountSubmitModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * The activity component and the screen module must be set; the other modules are
         * created here.
         */
        public ModifyAccountSubmitContract.Presenter build() {
            // The module is checked first, so the exception names it when both are missing.
            if (module == null) {
                throw new IllegalStateException(ModifyAccountSubmitContract.ModifyAccountSubmitModule.class.getCanonicalName() + " must be set");
            }
            if (activityComponent == null) {
                throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
            }
            // The Builder has no setters for these four modules, so they are always created here.
            // A second build reuses the ones made by the first.
            if (commonModule == null) {
                this.commonModule = new CommonModule();
            }
            if (appModule == null) {
                this.appModule = new AppModule2();
            }
            if (apiModule == null) {
                this.apiModule = new RetrofitApiModule();
            }
            if (repositoryModule == null) {
                this.repositoryModule = new RepositoryModule();
            }
            // Each build gives a new component whose double-checked providers cache separately
            // from any other component.
            return new ModifyAccountSubmitComponent(this);
        }
    }
}
