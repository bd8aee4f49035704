/*
 * Gives the theft report activity its presenter and fills that presenter's base and screen
 * dependencies. build() checks the required parts and supplies default modules. initialize turns
 * the modules into providers, most of them memoised for the life of this component. bindView and
 * bindPresenter apply those providers to the activity and the presenter.
 */
package com.sybetor.electrombile.mvp.theftreport;

import com.sybetor.electrombile.api.service.TheftApi;
import com.sybetor.electrombile.api.service.VehicleManageApi;
import com.sybetor.electrombile.di.ApiOrderFactory;
import com.sybetor.electrombile.di.AppModule2;
import com.sybetor.electrombile.di.CommonModule;
import com.sybetor.electrombile.di.DisposableFactory;
import com.sybetor.electrombile.di.ModelBatteryFactory;
import com.sybetor.electrombile.di.RepositoryModule;
import com.sybetor.electrombile.di.RetrofitApiModule;
import com.sybetor.electrombile.di.RxDelayTaskFactory;
import com.sybetor.electrombile.di.SingletonVehicleInfoFactory;
import com.sybetor.electrombile.di.component.ActivityComponent;
import com.sybetor.electrombile.model.bird.TheftReportModel;
import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.TheftContract;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.model.contract.VehicleRecordContract;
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
 * Builds the theft report screen's object graph by hand: the activity gets the presenter from the
 * module, the presenter gets its view, the vehicle list, the theft report model and the user model.
 */
public final class TheftReportComponent implements TheftReportContract.TheftReportPresenterBase {
    /**
     * Holds both halves of the screen: the activity's presenter and the presenter's view are taken
     * from this one module.
     */
    private TheftReportContract.TheftReportModule theftReportModule;
    private Provider<DisposableRegistry<Disposable>> disposableProvider;
    /**
     * Memoised, so the Lazy data manager and the presenter's userModel field end up as the same
     * object.
     */
    private Provider<UserVehicleContract> userModelProvider;
    /**
     * Not memoised: each DoubleCheck.lazy wraps it anew, so each injected presenter gets its own
     * delay task.
     */
    private RxDelayTaskFactory delayTaskProvider;
    private Provider<VehicleManageApi> vehicleApiProvider;
    /**
     * One vehicle model per component, however many presenters are injected.
     */
    private Provider<VehicleRecordContract> vehicleModelProvider;
    private Provider<TheftContract> theftModelProvider;

    private TheftReportComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * vehicleApiProvider must exist before vehicleModelProvider, which is built on it.
     */
    private void initialize(Builder builder) {
        this.theftReportModule = builder.theftReportModule;
        this.disposableProvider = DoubleCheck.provider(DisposableFactory.create(builder.commonModule));
        this.userModelProvider = DoubleCheck.provider(SingletonVehicleInfoFactory.create(builder.appModule));
        this.delayTaskProvider = RxDelayTaskFactory.create(builder.commonModule);
        this.vehicleApiProvider = DoubleCheck.provider(ApiOrderFactory.create(builder.retrofitApiModule));
        this.vehicleModelProvider = DoubleCheck.provider(ModelBatteryFactory.create(builder.repositoryModule, vehicleApiProvider));
        // The lambda runs only on the first get(); DoubleCheck keeps the model, so the Retrofit
        // theft service is created once per component.
        this.theftModelProvider = DoubleCheck.provider(
                () -> new TheftReportModel(RetrofitManager.getInstance().create(TheftApi.class)));
    }

    /**
     * The return value is only for chaining; bindView ignores it.
     */
    private TheftReportActivity injectActivity(TheftReportActivity instance) {
        BaseActivityMembersInjector.injectPresenter(instance, BasePresenterFactory.providePresenter(theftReportModule));
        return instance;
    }

    /**
     * The base fields receive Lazy wrappers that are created on first use. The three model fields
     * get live objects at once, so the theft model and its Retrofit service are built during
     * bindPresenter.
     */
    private TheftReportPresenterImpl injectPresenter(TheftReportPresenterImpl instance) {
        BasePresenter_MembersInjector.injectView(instance, BaseViewFactory.provideView(theftReportModule));
        BasePresenter_MembersInjector.injectDisposable(instance, DoubleCheck.lazy(disposableProvider));
        BasePresenter_MembersInjector.injectDataManager(instance, DoubleCheck.lazy(userModelProvider));
        BasePresenter_MembersInjector.injectDelayTask(instance, DoubleCheck.lazy(delayTaskProvider));
        instance.vehicleModel = vehicleModelProvider.get();
        instance.theftModel = theftModelProvider.get();
        // The same object as the data manager injected above, because userModelProvider is
        // memoised.
        instance.userModel = userModelProvider.get();
        return instance;
    }

    @Override
    public void bindView(TheftReportActivity activity) {
        injectActivity(activity);
    }

    @Override
    public void bindPresenter(TheftReportPresenterImpl presenter) {
        injectPresenter(presenter);
    }

    /**
     * activityComponent and theftReportModule must be set; the other modules default to new
     * instances.
     */
    public static final class Builder {
        private ActivityComponent activityComponent;
        private TheftReportContract.TheftReportModule theftReportModule;
        private CommonModule commonModule;
        private AppModule2 appModule;
        private RetrofitApiModule retrofitApiModule;
        private RepositoryModule repositoryModule;

        private Builder() {
        }

        /**
         * A null argument throws NullPointerException here; a setter that is never called is
         * caught later by build().
         */
        public Builder activityComponent(ActivityComponent activityComponent) {
            this.activityComponent = Preconditions.checkNotNull(activityComponent);
            return this;
        }

        public Builder theftReportModule(TheftReportContract.TheftReportModule theftReportModule) {
            this.theftReportModule = Preconditions.checkNotNull(theftReportModule);
            return this;
        }

        /**
         * theftReportModule is checked first, so when both are missing the error names the module.
         * retrofitApiModule and repositoryModule have no setters, so they are always created here.
         */
        public TheftReportContract.TheftReportPresenterBase build() {
            if (theftReportModule == null) {
                throw new IllegalStateException(TheftReportContract.TheftReportModule.class.getCanonicalName() + " must be set");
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
            if (retrofitApiModule == null) {
                retrofitApiModule = new RetrofitApiModule();
            }
            if (repositoryModule == null) {
                repositoryModule = new RepositoryModule();
            }
            return new TheftReportComponent(this);
        }
    }
}
