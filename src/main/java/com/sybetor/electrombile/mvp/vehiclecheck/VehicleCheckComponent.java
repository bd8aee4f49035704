/*
 * Wires the ST check screen by hand. The builder fills in default modules, and initialize creates
 * one cached provider per model or service. The two bind methods then push a presenter into the
 * fragment and a view, lazy base services and the two check models into that presenter. The
 * presenter and view both come from the single VehicleCheckDependencies.Module the builder
 * requires, so one component serves one view-presenter pair.
 */
package com.sybetor.electrombile.mvp.vehiclecheck;

import com.sybetor.electrombile.api.service.VehicleQueryApi;
import com.sybetor.electrombile.bean.VehicleCheckItemInfo;
import com.sybetor.electrombile.di.ApiBatteryFactory;
import com.sybetor.electrombile.di.AppModule2;
import com.sybetor.electrombile.di.CommonModule;
import com.sybetor.electrombile.di.DisposableFactory;
import com.sybetor.electrombile.di.ModelVehicleFactory;
import com.sybetor.electrombile.di.RepositoryModule;
import com.sybetor.electrombile.di.RetrofitApiModule;
import com.sybetor.electrombile.di.RxDelayTaskFactory;
import com.sybetor.electrombile.di.SingletonVehicleInfoFactory;
import com.sybetor.electrombile.di.StatusFactory;
import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.model.contract.VehicleCheckContract;
import com.sybetor.electrombile.model.contract.VehicleTrackContract;
import com.sybetor.electrombile.mvp.base.BaseFragment_MembersInjector;
import com.sybetor.electrombile.mvp.base.BasePresenterFactory;
import com.sybetor.electrombile.mvp.base.BasePresenter_MembersInjector;
import com.sybetor.electrombile.mvp.base.BaseViewFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Provider;

public final class VehicleCheckComponent implements VehicleCheckDependencies.Component2 {
    /**
     * Source of the fragment's presenter and the presenter's view. This is the only module the
     * caller must supply.
     */
    private VehicleCheckDependencies.Module module;
    private Provider<DisposableRegistry<Disposable>> disposableProvider;
    private Provider<UserVehicleContract> dataManagerProvider;
    private RxDelayTaskFactory delayTaskFactory;
    private Provider<VehicleQueryApi> vehicleQueryApiProvider;
    private Provider<VehicleTrackContract> vehicleTrackModelProvider;
    private Provider<VehicleCheckContract<List<VehicleCheckItemInfo>>> stCheckModelProvider;

    private VehicleCheckComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here. vehicleQueryApiProvider must exist before vehicleTrackModelProvider is
     * built, because the track model factory takes it as an input.
     */
    private void initialize(Builder builder) {
        module = builder.module;
        // DoubleCheck.provider caches the first instance it creates. Every presenter bound by this
        // component therefore shares one disposable registry, data manager, query API, track model
        // and ST model.
        disposableProvider = DoubleCheck.provider(DisposableFactory.create(builder.modelModule));
        dataManagerProvider = DoubleCheck.provider(SingletonVehicleInfoFactory.create(builder.dataModule));
        // The delay task factory is not cached here. Each DoubleCheck.lazy wrapper made in
        // injectVehicleCheckPresenter caches its own instance, so there is one per presenter.
        delayTaskFactory = RxDelayTaskFactory.create(builder.modelModule);
        vehicleQueryApiProvider = DoubleCheck.provider(ApiBatteryFactory.create(builder.apiModule));
        vehicleTrackModelProvider = DoubleCheck.provider(
                ModelVehicleFactory.create(builder.trackModule, vehicleQueryApiProvider));
        stCheckModelProvider = DoubleCheck.provider(StatusFactory.create(builder.modelModule));
    }

    private VehicleCheckForSTFragment injectVehicleCheckForSTFragment(VehicleCheckForSTFragment fragment) {
        // The fragment receives the presenter held by the module, which is the same instance
        // bindPresenter fills in.
        BaseFragment_MembersInjector.injectPresenter(fragment, BasePresenterFactory.providePresenter(module));
        return fragment;
    }

    private VehicleCheckPresenter injectVehicleCheckPresenter(VehicleCheckPresenter presenter) {
        BasePresenter_MembersInjector.injectView(presenter, BaseViewFactory.provideView(module));
        // The base services are wrapped in Lazy, so nothing is created until the presenter first
        // calls get() on them.
        BasePresenter_MembersInjector.injectDisposable(presenter, DoubleCheck.lazy(disposableProvider));
        BasePresenter_MembersInjector.injectDataManager(presenter, DoubleCheck.lazy(dataManagerProvider));
        BasePresenter_MembersInjector.injectDelayTask(presenter, DoubleCheck.lazy(delayTaskFactory));
        // The two check models are fetched right away, unlike the lazy base services, so the
        // presenter holds them as soon as it is bound.
        VehicleCheckPresenter_MembersInjector.injectVehicleCheckModel(presenter, vehicleTrackModelProvider.get());
        VehicleCheckPresenter_MembersInjector.injectStModel(presenter, stCheckModelProvider.get());
        return presenter;
    }

    @Override
    public void bindView(VehicleCheckForSTFragment fragment) {
        injectVehicleCheckForSTFragment(fragment);
    }

    @Override
    public void bindPresenter(VehicleCheckPresenter presenter) {
        injectVehicleCheckPresenter(presenter);
    }

    /**
     * Only module has a setter. The other four modules are always created in build() with their
     * no-argument constructors.
     */
    public static final class Builder {
        private VehicleCheckDependencies.Module module;
        private CommonModule modelModule;
        private AppModule2 dataModule;
        private RetrofitApiModule apiModule;
        private RepositoryModule trackModule;

        private Builder() {}

        public Builder module(VehicleCheckDependencies.Module module) {
            // A null argument fails at once here, instead of surfacing later in build().
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public VehicleCheckDependencies.Component2 build() {
            // Without the module there is no view or presenter to inject, so build() refuses to
            // continue.
            if (module == null) {
                throw new IllegalStateException(VehicleCheckDependencies.Module.class.getCanonicalName() + " must be set");
            }
            if (modelModule == null) {
                modelModule = new CommonModule();
            }
            if (dataModule == null) {
                dataModule = new AppModule2();
            }
            if (apiModule == null) {
                apiModule = new RetrofitApiModule();
            }
            if (trackModule == null) {
                trackModule = new RepositoryModule();
            }
            return new VehicleCheckComponent(this);
        }
    }
}
