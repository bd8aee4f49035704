/*
 * Builds the trace screen's object graph in code. The Builder takes the activity component and the
 * screen module, fills in default modules and then constructs the component, whose constructor
 * creates every provider once. After that, bindView gives the activity the presenter from the
 * module. bindPresenter gives that presenter the module's view, lazy handles on the shared objects
 * and a track model. Providers wrapped in DoubleCheck.provider keep their first instance, so
 * repeated binds on one component share the same registry, vehicle data, query API and track
 * model.
 */
package com.sybetor.electrombile.mvp.vehicletrace;

import com.sybetor.electrombile.api.service.VehicleQueryApi;
import com.sybetor.electrombile.di.ApiBatteryFactory;
import com.sybetor.electrombile.di.AppModule2;
import com.sybetor.electrombile.di.CommonModule;
import com.sybetor.electrombile.di.DisposableFactory;
import com.sybetor.electrombile.di.ModelVehicleFactory;
import com.sybetor.electrombile.di.RepositoryModule;
import com.sybetor.electrombile.di.RetrofitApiModule;
import com.sybetor.electrombile.di.RxDelayTaskFactory;
import com.sybetor.electrombile.di.SingletonVehicleInfoFactory;
import com.sybetor.electrombile.di.component.ActivityComponent;
import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.model.contract.VehicleTrackContract;
import com.sybetor.electrombile.mvp.base.BaseActivityMembersInjector;
import com.sybetor.electrombile.mvp.base.BasePresenterFactory;
import com.sybetor.electrombile.mvp.base.BasePresenter_MembersInjector;
import com.sybetor.electrombile.mvp.base.BaseViewFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.disposables.Disposable;

import javax.inject.Provider;

/**
 * Wires the new trace screen: the activity gets the module's presenter, and the presenter gets its
 * view, the base lazies and the vehicle track model.
 */
public final class VehicleTraceComponent implements VehicleTraceV2Contract.TraceComponent {
    /**
     * The module passed to the builder; it is read again on each bind call for the view and the
     * presenter.
     */
    private VehicleTraceV2Contract.TraceModule traceModule;
    private Provider<DisposableRegistry<Disposable>> disposableProvider;
    private Provider<UserVehicleContract> dataManagerProvider;
    private RxDelayTaskFactory delayTaskFactory;
    private Provider<VehicleQueryApi> vehicleQueryApiProvider;
    private Provider<VehicleTrackContract> trackModelProvider;

    private VehicleTraceComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        this.traceModule = builder.traceModule;
        // DoubleCheck.provider keeps the first instance it creates, so every presenter bound by
        // this component gets the same registry.
        this.disposableProvider = DoubleCheck.provider(DisposableFactory.create(builder.commonModule));
        this.dataManagerProvider = DoubleCheck.provider(SingletonVehicleInfoFactory.create(builder.appModule2));
        // Left unwrapped, unlike its neighbours: each DoubleCheck.lazy made over it in
        // bindPresenter keeps the first task it creates, so there is one task per bind rather than
        // one per component.
        this.delayTaskFactory = RxDelayTaskFactory.create(builder.commonModule);
        this.vehicleQueryApiProvider = DoubleCheck.provider(ApiBatteryFactory.create(builder.retrofitApiModule));
        // Must come after vehicleQueryApiProvider, which it takes as an input.
        this.trackModelProvider =
                DoubleCheck.provider(ModelVehicleFactory.create(builder.repositoryModule, vehicleQueryApiProvider));
    }

    @Override
    public void bindView(VehicleTraceV2Activity activity) {
        // The activity's presenter comes from the same module that bindPresenter later reads,
        // which is how the activity and the presenter are paired.
        BaseActivityMembersInjector.injectPresenter(activity, BasePresenterFactory.providePresenter(traceModule));
    }

    @Override
    public void bindPresenter(VehicleTraceV2Presenter presenter) {
        // The view comes from the module, so a presenter bound here talks to the view the module
        // was built with.
        BasePresenter_MembersInjector.injectView(presenter, BaseViewFactory.provideView(traceModule));
        // Each Lazy defers the first get until the presenter uses it; because the provider is
        // double-checked, the value is still the component-wide instance.
        BasePresenter_MembersInjector.injectDisposable(presenter, DoubleCheck.lazy(disposableProvider));
        BasePresenter_MembersInjector.injectDataManager(presenter, DoubleCheck.lazy(dataManagerProvider));
        BasePresenter_MembersInjector.injectDelayTask(presenter, DoubleCheck.lazy(delayTaskFactory));
        // Set directly instead of through a Lazy, so the track model is created at bind time, when
        // onCreate needs it at once.
        presenter.trackModel = trackModelProvider.get();
    }

    public static final class Builder {
        private ActivityComponent activityComponent;
        private VehicleTraceV2Contract.TraceModule traceModule;
        private CommonModule commonModule;
        private AppModule2 appModule2;
        private RetrofitApiModule retrofitApiModule;
        private RepositoryModule repositoryModule;

        private Builder() {
        }

        public Builder activityComponent(ActivityComponent activityComponent) {
            // checkNotNull throws on a null argument, so the error appears at the setter rather
            // than later in build.
            this.activityComponent = Preconditions.checkNotNull(activityComponent);
            return this;
        }

        public Builder traceModule(VehicleTraceV2Contract.TraceModule traceModule) {
            this.traceModule = Preconditions.checkNotNull(traceModule);
            return this;
        }

        /**
         * The activity component and the screen module must be set; the other modules are
         * default-constructed.
         */
        public VehicleTraceV2Contract.TraceComponent build() {
            // traceModule is checked first, so when both inputs are missing the message names the
            // module.
            if (traceModule == null) {
                throw new IllegalStateException(VehicleTraceV2Contract.TraceModule.class.getCanonicalName() + " must be set");
            }
            if (activityComponent == null) {
                throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
            }
            // These defaults let build succeed with only the two required inputs set.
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
            // The constructor runs initialize immediately, so all providers exist before the first
            // bind call.
            return new VehicleTraceComponent(this);
        }
    }
}
