/*
 * Builds the dependency graph for the vehicle record screen and injects both sides of it. The
 * builder requires a VehicleRecordModule and default-constructs the other four modules. initialize
 * turns the module factories into providers and caches most of them for the life of the component.
 * bindView gives the activity the presenter held by the module. bindPresenter gives that presenter
 * the module's view, its shared services and the record model, so one component wires one matching
 * activity–presenter pair.
 */
package com.sybetor.electrombile.mvp.vehiclerecord;

import io.reactivex.disposables.Disposable;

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
import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.mvp.base.BaseActivityMembersInjector;
import com.sybetor.electrombile.mvp.base.BasePresenterFactory;
import com.sybetor.electrombile.mvp.base.BasePresenter_MembersInjector;
import com.sybetor.electrombile.mvp.base.BaseViewFactory;

import javax.inject.Provider;

/**
 * One instance serves one screen: each provider wrapped in DoubleCheck below hands out a single
 * object for as long as this component lives.
 */
public final class DaggerVehicleRecordComponent implements VehicleRecordContract.VehicleRecordComponent {

    private Provider<VehicleManageApi> dependencyProvider;
    /**
     * Unlike the other service providers this one is not wrapped in DoubleCheck, so the component
     * caches nothing for it; only the presenter's Lazy keeps its first value.
     */
    private RxDelayTaskFactory provider;
    private Provider<com.sybetor.electrombile.model.contract.VehicleRecordContract> vehicleRecordModelProvider;
    /**
     * Kept so both inject methods can take the view and the presenter straight from the module.
     */
    private VehicleRecordContract.VehicleRecordModule vehicleRecordModule;
    private Provider<DisposableRegistry<Disposable>> repositoryProvider;
    private Provider<UserVehicleContract> dataProvider;

    private DaggerVehicleRecordComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }


    private void initialize(final Builder builder) {
        this.vehicleRecordModule = builder.vehicleRecordModule;
        this.repositoryProvider = dagger.internal.DoubleCheck.provider(DisposableFactory.create(builder.cacheModule));
        this.dataProvider = dagger.internal.DoubleCheck.provider(SingletonVehicleInfoFactory.create(builder.networkModule));
        this.provider = RxDelayTaskFactory.create(builder.cacheModule);
        // Must be created before the next line, which passes it to the model factory; if the two
        // lines were swapped, that factory would receive a null provider.
        this.dependencyProvider = dagger.internal.DoubleCheck.provider(ApiOrderFactory.create(builder.repositoryModule));
        this.vehicleRecordModelProvider = dagger.internal.DoubleCheck.provider(ModelBatteryFactory.create(builder.serviceModule, dependencyProvider));
    }


    @Override
    public void bindView(VehicleRecordActivity activity) {
        injectActivity(activity);
    }

    private VehicleRecordActivity injectActivity(VehicleRecordActivity instance) {
        // The presenter comes from the module, so it is the same object the activity built the
        // module with, not a new one.
        BaseActivityMembersInjector.injectPresenter(instance, BasePresenterFactory.providePresenter(vehicleRecordModule));
        return instance;
    }

    @Override
    public void bindPresenter(VehicleRecordPresenter presenter) {
        injectPresenter(presenter);
    }

    private VehicleRecordPresenter injectPresenter(VehicleRecordPresenter instance) {
        BasePresenter_MembersInjector.injectView(instance, BaseViewFactory.provideView(vehicleRecordModule));
        // Each Lazy defers creating its service until the presenter first calls get, then reuses
        // that value.
        BasePresenter_MembersInjector.injectDisposable(instance, dagger.internal.DoubleCheck.lazy(repositoryProvider));
        BasePresenter_MembersInjector.injectDataManager(instance, dagger.internal.DoubleCheck.lazy(dataProvider));
        BasePresenter_MembersInjector.injectDelayTask(instance, dagger.internal.DoubleCheck.lazy(provider));
        // The model is fetched eagerly, so it is already set before the presenter's onCreate calls
        // loadRecord.
        VehicleRecordPresenter_MembersInjector.injectModel(instance, vehicleRecordModelProvider.get());
        return instance;
    }

    public static final class Builder {
        private RepositoryModule serviceModule;
        private RetrofitApiModule repositoryModule;
        private CommonModule cacheModule;
        private VehicleRecordContract.VehicleRecordModule vehicleRecordModule;
        private AppModule2 networkModule;

        private Builder() {
        }

        public Builder vehicleRecordModule(VehicleRecordContract.VehicleRecordModule vehicleRecordModule) {
            this.vehicleRecordModule = dagger.internal.Preconditions.checkNotNull(vehicleRecordModule);
            return this;
        }

        public VehicleRecordContract.VehicleRecordComponent build() {
            // The screen module is the only required input; without it there is no view or
            // presenter to bind, so build stops with the module's class name in the message.
            if (vehicleRecordModule == null) {
                throw new IllegalStateException(VehicleRecordContract.VehicleRecordModule.class.getCanonicalName() + " must be set");
            }
            // The other modules have no setters on this builder, so these no-argument instances
            // are always the ones used.
            if (cacheModule == null) {
                this.cacheModule = new CommonModule();
            }
            if (networkModule == null) {
                this.networkModule = new AppModule2();
            }
            if (repositoryModule == null) {
                this.repositoryModule = new RetrofitApiModule();
            }
            if (serviceModule == null) {
                this.serviceModule = new RepositoryModule();
            }
            return new DaggerVehicleRecordComponent(this);
        }
    }
}
