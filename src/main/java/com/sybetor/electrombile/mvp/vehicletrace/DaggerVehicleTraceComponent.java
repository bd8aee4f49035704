/*
 * Builds the object graph for the vehicle-trace screen and hands it to the activity and presenter.
 * Builder.build() checks that the screen module was supplied and creates the other modules itself;
 * the constructor then wires the providers in initialize(). bindView() gives the activity its
 * presenter, and bindPresenter() gives the presenter its view, its lazily resolved helpers and its
 * location repository. Most providers are wrapped in DoubleCheck, so each of them yields one
 * shared instance for the life of this component.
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
import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.model.contract.VehicleTrackContract;
import com.sybetor.electrombile.mvp.base.BaseActivityMembersInjector;
import com.sybetor.electrombile.mvp.base.BasePresenterFactory;
import com.sybetor.electrombile.mvp.base.BasePresenter_MembersInjector;
import com.sybetor.electrombile.mvp.base.BaseViewFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerVehicleTraceComponent implements VehicleTraceContract.VehicleTraceComponent {
    /**
     * Cached by DoubleCheck, so every presenter bound by this component receives the same
     * repository instance.
     */
    private Provider<VehicleTrackContract> repositoryProvider;
    private Provider<DisposableRegistry<io.reactivex.disposables.Disposable>> modelProvider;
    private Provider<UserVehicleContract> helperProvider;
    private Provider<VehicleQueryApi> apiServiceProvider;
    private VehicleTraceContract.VehicleTraceModule module;
    /**
     * Unlike the other providers this factory is not wrapped in DoubleCheck.provider, so there is
     * no component-wide caching for it. Each Lazy made from it in injectPresenter caches only its
     * own first value.
     */
    private RxDelayTaskFactory contextFactory;

    private DaggerVehicleTraceComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The order of these steps matters: apiServiceProvider must be assigned before
     * repositoryProvider, because the repository factory takes it as a dependency. If the lines
     * were swapped, null would be passed instead.
     */
    private void initialize(final Builder builder) {
        this.module = builder.module;
        // The builder's field names do not match their types (modelModule holds a CommonModule,
        // viewModule an AppModule2, and so on). Match each factory to its module by type when
        // editing.
        this.modelProvider = DoubleCheck.provider(DisposableFactory.create(builder.modelModule));
        this.helperProvider = DoubleCheck.provider(SingletonVehicleInfoFactory.create(builder.viewModule));
        this.contextFactory = RxDelayTaskFactory.create(builder.modelModule);
        this.apiServiceProvider = DoubleCheck.provider(ApiBatteryFactory.create(builder.appModule));
        this.repositoryProvider = DoubleCheck.provider(ModelVehicleFactory.create(builder.presenterModule, apiServiceProvider));
    }

    @Override
    public void bindView(VehicleTraceActivity activity) {
        injectActivity(activity);
    }

    @Override
    public void bindPresenter(VehicleTracePresenter presenter) {
        injectPresenter(presenter);
    }

    /**
     * The presenter comes from the screen module, which creates a VehicleTracePresenter in its
     * constructor.
     */
    private VehicleTraceActivity injectActivity(VehicleTraceActivity instance) {
        BaseActivityMembersInjector.injectPresenter(instance, BasePresenterFactory.providePresenter(module));
        return instance;
    }

    /**
     * The view is taken from the same module as in injectActivity, so the activity and presenter
     * bound by one component are paired. Disposables, the vehicle-info helper and the delay task
     * are injected as Lazy and resolved only on first use.
     */
    private VehicleTracePresenter injectPresenter(VehicleTracePresenter instance) {
        BasePresenter_MembersInjector.injectView(instance, BaseViewFactory.provideView(module));
        BasePresenter_MembersInjector.injectDisposable(instance, DoubleCheck.lazy(modelProvider));
        BasePresenter_MembersInjector.injectDataManager(instance, DoubleCheck.lazy(helperProvider));
        BasePresenter_MembersInjector.injectDelayTask(instance, DoubleCheck.lazy(contextFactory));
        // The repository is resolved eagerly here, unlike the Lazy-wrapped helpers above.
        VehicleTracePresenterMembersInjector.injectVehicleLocationModel(instance, repositoryProvider.get());
        return instance;
    }

    /**
     * Only the screen module has a setter, so the other four modules are always created with their
     * no-argument constructors in build().
     */
    public static final class Builder {
        private VehicleTraceContract.VehicleTraceModule module;
        private CommonModule modelModule;
        private AppModule2 viewModule;
        private RetrofitApiModule appModule;
        private RepositoryModule presenterModule;

        private Builder() {
        }

        public Builder module(VehicleTraceContract.VehicleTraceModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public VehicleTraceContract.VehicleTraceComponent build() {
            // The screen module cannot be defaulted, because it carries the view instance. Calling
            // build() without module(...) fails here instead of producing a component with no
            // view.
            if (module == null) {
                throw new IllegalStateException(VehicleTraceContract.VehicleTraceModule.class.getCanonicalName() + " must be set");
            }
            if (modelModule == null) {
                this.modelModule = new CommonModule();
            }
            if (viewModule == null) {
                this.viewModule = new AppModule2();
            }
            if (appModule == null) {
                this.appModule = new RetrofitApiModule();
            }
            if (presenterModule == null) {
                this.presenterModule = new RepositoryModule();
            }
            return new DaggerVehicleTraceComponent(this);
        }
    }
}
