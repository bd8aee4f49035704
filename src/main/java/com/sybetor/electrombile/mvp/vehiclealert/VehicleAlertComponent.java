/*
 * Assembles the object graph for the alert upload page with Dagger's DoubleCheck and Preconditions
 * helpers. Builder collects the page module and the activity component and creates the other four
 * modules itself. initialize turns each factory into a provider. bindView gives the fragment the
 * presenter the module made, and bindPresenter fills that presenter's view, base lazies and
 * models. Providers wrapped in DoubleCheck.provider create their value on the first get and return
 * that one instance for the life of the component.
 */
package com.sybetor.electrombile.mvp.vehiclealert;

import io.reactivex.disposables.Disposable;

import com.sybetor.electrombile.api.service.MessageApi;
import com.sybetor.electrombile.api.service.VehicleManageApi;
import com.sybetor.electrombile.api.service.VehicleQueryApi;
import com.sybetor.electrombile.di.ApiBatteryFactory;
import com.sybetor.electrombile.di.ApiFeedbackFactory;
import com.sybetor.electrombile.di.ApiOrderFactory;
import com.sybetor.electrombile.di.AppModule2;
import com.sybetor.electrombile.di.CommonModule;
import com.sybetor.electrombile.di.DisposableFactory;
import com.sybetor.electrombile.di.MessageRepositoryFactory;
import com.sybetor.electrombile.di.ModelBatteryFactory;
import com.sybetor.electrombile.di.ModelVehicleFactory;
import com.sybetor.electrombile.di.RepositoryModule;
import com.sybetor.electrombile.di.RetrofitApiModule;
import com.sybetor.electrombile.di.RxDelayTaskFactory;
import com.sybetor.electrombile.di.SingletonVehicleInfoFactory;
import com.sybetor.electrombile.di.component.ActivityComponent;
import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.MessageContract;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.model.contract.VehicleRecordContract;
import com.sybetor.electrombile.model.contract.VehicleTrackContract;
import com.sybetor.electrombile.mvp.base.BaseFragment_MembersInjector;
import com.sybetor.electrombile.mvp.base.BasePresenterFactory;
import com.sybetor.electrombile.mvp.base.BasePresenter_MembersInjector;
import com.sybetor.electrombile.mvp.base.BaseViewFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires the alert upload page: the fragment gets the module's presenter, and the presenter gets
 * its view, the base lazies and the track, record and message models.
 */
public final class VehicleAlertComponent implements VehicleAlertUploadContract.VehicleAlertPresenter {

    /**
     * Source of both the presenter and the view handed out below, so the fragment's presenter and
     * the presenter's view come from the same module.
     */
    private VehicleAlertUploadContract.VehicleAlertViewModule module;
    private Provider<DisposableRegistry<Disposable>> disposableProvider;
    private Provider<UserVehicleContract> dataManagerProvider;
    /**
     * Kept as the bare factory rather than a cached provider; caching for it comes only from the
     * DoubleCheck.lazy made for each presenter.
     */
    private RxDelayTaskFactory delayTaskFactory;
    private Provider<VehicleQueryApi> queryApiProvider;
    private Provider<VehicleTrackContract> trackModelProvider;
    private Provider<VehicleManageApi> manageApiProvider;
    private Provider<VehicleRecordContract> recordModelProvider;
    private Provider<MessageApi> messageApiProvider;
    private Provider<MessageContract> messageModelProvider;

    /**
     * Reachable only through Builder.build, which has already checked or filled every module.
     */
    private VehicleAlertComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each model provider is created after the API provider it is given.
     */
    private void initialize(final Builder builder) {
        this.module = builder.module;
        this.disposableProvider = DoubleCheck.provider(DisposableFactory.create(builder.commonModule));
        this.dataManagerProvider = DoubleCheck.provider(SingletonVehicleInfoFactory.create(builder.appModule));
        // Unlike the providers around it, this one is not wrapped, so separate lazies built from
        // it each create their own value.
        this.delayTaskFactory = RxDelayTaskFactory.create(builder.commonModule);
        this.queryApiProvider = DoubleCheck.provider(ApiBatteryFactory.create(builder.apiModule));
        // The track model and any other user of queryApiProvider receive the same cached API
        // instance.
        this.trackModelProvider = DoubleCheck.provider(ModelVehicleFactory.create(builder.repositoryModule, queryApiProvider));
        this.manageApiProvider = DoubleCheck.provider(ApiOrderFactory.create(builder.apiModule));
        this.recordModelProvider = DoubleCheck.provider(ModelBatteryFactory.create(builder.repositoryModule, manageApiProvider));
        this.messageApiProvider = DoubleCheck.provider(ApiFeedbackFactory.create(builder.apiModule));
        this.messageModelProvider = DoubleCheck.provider(MessageRepositoryFactory.create(builder.repositoryModule, messageApiProvider));
    }

    @Override
    public void bindView(VehicleAlertUploadFragment view) {
        // Only the presenter reference is set here; the presenter's own fields stay null until
        // bindPresenter runs on it.
        BaseFragment_MembersInjector.injectPresenter(view, BasePresenterFactory.providePresenter(module));
    }

    @Override
    public void bindPresenter(VehicleAlertUploadPresenter presenter) {
        BasePresenter_MembersInjector.injectView(presenter, BaseViewFactory.provideView(module));
        // Each DoubleCheck.lazy defers creation to its first get and keeps that value; for cached
        // providers every lazy still yields the component's one instance.
        BasePresenter_MembersInjector.injectDisposable(presenter, DoubleCheck.lazy(disposableProvider));
        BasePresenter_MembersInjector.injectDataManager(presenter, DoubleCheck.lazy(dataManagerProvider));
        BasePresenter_MembersInjector.injectDelayTask(presenter, DoubleCheck.lazy(delayTaskFactory));
        // The track model is created now, while the record and message models are made only when
        // first needed, such as on an upload or when no record is cached.
        presenter.trackModel = trackModelProvider.get();
        presenter.recordModelLazy = DoubleCheck.lazy(recordModelProvider);
        presenter.messageModelLazy = DoubleCheck.lazy(messageModelProvider);
    }

    public static final class Builder {
        private ActivityComponent activityComponent;
        private VehicleAlertUploadContract.VehicleAlertViewModule module;
        private CommonModule commonModule;
        private AppModule2 appModule;
        private RetrofitApiModule apiModule;
        private RepositoryModule repositoryModule;

        private Builder() {
        }

        public Builder activityComponent(ActivityComponent activityComponent) {
            // Preconditions.checkNotNull rejects null here with an exception, so build's checks
            // only catch a setter that was never called.
            this.activityComponent = Preconditions.checkNotNull(activityComponent);
            return this;
        }

        public Builder module(VehicleAlertUploadContract.VehicleAlertViewModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * The activity component and the page module must be set; the other modules are created
         * here.
         */
        public VehicleAlertUploadContract.VehicleAlertPresenter build() {
            // The module is checked first, so with neither input set the error names the module.
            if (module == null) {
                throw new IllegalStateException(VehicleAlertUploadContract.VehicleAlertViewModule.class.getCanonicalName() + " must be set");
            }
            if (activityComponent == null) {
                throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
            }
            // The builder has no setters for these four modules, so build always creates them with
            // their no-argument constructors.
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
            return new VehicleAlertComponent(this);
        }
    }
}
