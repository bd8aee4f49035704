/*
 * Gives the theft report history activity its presenter and fills that presenter's base
 * dependencies and its theft model. build() checks that the module and the activity component are
 * set and supplies default modules. initialize turns the modules into providers. bindView and
 * bindPresenter then apply them to the activity and the presenter.
 */
package com.sybetor.electrombile.mvp.theftreport;

import com.sybetor.electrombile.api.service.TheftApi;
import com.sybetor.electrombile.di.AppModule2;
import com.sybetor.electrombile.di.CommonModule;
import com.sybetor.electrombile.di.DisposableFactory;
import com.sybetor.electrombile.di.RxDelayTaskFactory;
import com.sybetor.electrombile.di.SingletonVehicleInfoFactory;
import com.sybetor.electrombile.di.component.ActivityComponent;
import com.sybetor.electrombile.model.bird.TheftReportModel;
import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.TheftContract;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.mvp.base.BaseActivityMembersInjector;
import com.sybetor.electrombile.mvp.base.BasePresenterFactory;
import com.sybetor.electrombile.mvp.base.BasePresenter_MembersInjector;
import com.sybetor.electrombile.mvp.base.BaseViewFactory;
import com.sybetor.library.retrofit.RetrofitManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import io.reactivex.disposables.Disposable;

import javax.inject.Provider;

/**
 * Builds the theft report history screen's object graph by hand: the activity gets the presenter
 * from the module, the presenter gets its view and the theft report model.
 */
public final class TheftReportHistoryComponent implements InsurancePolicyContract.InsurancePolicyComponent {
    /**
     * Source of both the presenter for the activity and the view for the presenter, so the two are
     * paired by this module.
     */
    private InsurancePolicyContract.InsurancePolicyViewModule module;
    private Provider<DisposableRegistry<Disposable>> disposableProvider;
    /**
     * Memoised with DoubleCheck, so every presenter bound by this component shares one data
     * manager.
     */
    private Provider<UserVehicleContract> userModelProvider;
    /**
     * Not memoised: each DoubleCheck.lazy call wraps it anew, so each bound presenter gets its own
     * delay task.
     */
    private RxDelayTaskFactory delayTaskProvider;
    private Provider<TheftContract> theftModelProvider;

    private TheftReportHistoryComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Called once from the constructor, after build() has filled commonModule and appModule, so
     * the factories receive non-null modules.
     */
    private void initialize(Builder builder) {
        this.module = builder.module;
        this.disposableProvider = DoubleCheck.provider(DisposableFactory.create(builder.commonModule));
        this.userModelProvider = DoubleCheck.provider(SingletonVehicleInfoFactory.create(builder.appModule));
        this.delayTaskProvider = RxDelayTaskFactory.create(builder.commonModule);
        // The lambda runs on the first get() only, and DoubleCheck keeps the model it returns, so
        // one theft model serves the component.
        this.theftModelProvider = DoubleCheck.provider(
                () -> new TheftReportModel(RetrofitManager.getInstance().create(TheftApi.class)));
    }

    /**
     * The returned instance serves only for chaining; bindView discards it.
     */
    private TheftReportHistoryActivity injectActivity(TheftReportHistoryActivity instance) {
        BaseActivityMembersInjector.injectPresenter(instance, BasePresenterFactory.providePresenter(module));
        return instance;
    }

    /**
     * theftModel must be set before the presenter's onCreate, which calls refresh and uses it at
     * once.
     */
    private TheftReportHistoryPresenter injectPresenter(TheftReportHistoryPresenter instance) {
        BasePresenter_MembersInjector.injectView(instance, BaseViewFactory.provideView(module));
        BasePresenter_MembersInjector.injectDisposable(instance, DoubleCheck.lazy(disposableProvider));
        BasePresenter_MembersInjector.injectDataManager(instance, DoubleCheck.lazy(userModelProvider));
        BasePresenter_MembersInjector.injectDelayTask(instance, DoubleCheck.lazy(delayTaskProvider));
        // A direct get() rather than a Lazy, so the theft model and its Retrofit service are built
        // during bindPresenter.
        instance.theftModel = theftModelProvider.get();
        return instance;
    }

    @Override
    public void bindView(TheftReportHistoryActivity activity) {
        injectActivity(activity);
    }

    @Override
    public void bindPresenter(TheftReportHistoryPresenter presenter) {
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

        private Builder() {
        }

        /**
         * Null throws NullPointerException here, while a setter that is never called is reported
         * by build().
         */
        public Builder activityComponent(ActivityComponent activityComponent) {
            this.activityComponent = Preconditions.checkNotNull(activityComponent);
            return this;
        }

        public Builder module(InsurancePolicyContract.InsurancePolicyViewModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * The module is checked before activityComponent, so when both are missing the error names
         * the module. commonModule and appModule have no setters and are therefore always created
         * here.
         */
        public InsurancePolicyContract.InsurancePolicyComponent build() {
            if (module == null) {
                throw new IllegalStateException(InsurancePolicyContract.InsurancePolicyViewModule.class.getCanonicalName() + " must be set");
            }
            if (activityComponent == null) {
                throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
            }
            if (commonModule == null) {
                commonModule = new CommonModule();
            }
            if (appModule == null) {
                appModule = new AppModule2();
            }
            return new TheftReportHistoryComponent(this);
        }
    }
}
