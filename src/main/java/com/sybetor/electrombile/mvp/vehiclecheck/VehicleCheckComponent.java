package com.sybetor.electrombile.mvp.vehiclecheck;

import com.sybetor.electrombile.api.service.VehicleQueryApi;
import com.sybetor.electrombile.bean.VehicleCheckItemInfo;
import com.sybetor.electrombile.di.module.ApiModule;
import com.sybetor.electrombile.di.module.ApiModule_ProvideVehicleQueryApiFactory;
import com.sybetor.electrombile.di.module.DataModule;
import com.sybetor.electrombile.di.module.DataModule_ProvideDataManagerFactory;
import com.sybetor.electrombile.di.module.ModelModule;
import com.sybetor.electrombile.di.module.ModelModule_ProvideDelayTaskFactory;
import com.sybetor.electrombile.di.module.ModelModule_ProvideDisposableFactory;
import com.sybetor.electrombile.di.module.ModelModule_ProvideStCheckModelFactory;
import com.sybetor.electrombile.di.module.TrackModule;
import com.sybetor.electrombile.di.module.TrackModule_ProvideVehicleTrackModelFactory;
import com.sybetor.electrombile.model.contract.CrudCallback;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.model.contract.VehicleCheckItemModel;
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

/**
 * Wires the vehicle-check fragment and presenter. It is created only through Builder. The view
 * module is required; the other modules fall back to fresh default instances.
 */
public final class VehicleCheckComponent implements VehicleCheckDependencies.Component2 {
    private VehicleCheckDependencies.Module module;
    private Provider<CrudCallback<Disposable>> disposableProvider;
    private Provider<UserVehicleContract> dataManagerProvider;
    private ModelModule_ProvideDelayTaskFactory delayTaskFactory;
    private Provider<VehicleQueryApi> vehicleQueryApiProvider;
    private Provider<VehicleTrackContract> vehicleTrackModelProvider;
    private Provider<VehicleCheckItemModel<List<VehicleCheckItemInfo>>> stCheckModelProvider;

    private VehicleCheckComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Providers wrapped in DoubleCheck.provider create their value once per component, so every
     * injection shares it. The delay task factory is not wrapped, so each presenter's lazy gets
     * its own instance.
     */
    private void initialize(Builder builder) {
        module = builder.module;
        disposableProvider = DoubleCheck.provider(ModelModule_ProvideDisposableFactory.create(builder.modelModule));
        dataManagerProvider = DoubleCheck.provider(DataModule_ProvideDataManagerFactory.create(builder.dataModule));
        delayTaskFactory = ModelModule_ProvideDelayTaskFactory.create(builder.modelModule);
        vehicleQueryApiProvider = DoubleCheck.provider(ApiModule_ProvideVehicleQueryApiFactory.create(builder.apiModule));
        // The track model is built from the API provider, so that provider must be assigned first.
        vehicleTrackModelProvider = DoubleCheck.provider(
                TrackModule_ProvideVehicleTrackModelFactory.create(builder.trackModule, vehicleQueryApiProvider));
        stCheckModelProvider = DoubleCheck.provider(ModelModule_ProvideStCheckModelFactory.create(builder.modelModule));
    }

    private VehicleCheckForSTFragment injectVehicleCheckForSTFragment(VehicleCheckForSTFragment fragment) {
        // The fragment receives only its presenter here.
        BaseFragment_MembersInjector.injectPresenter(fragment, BasePresenterFactory.provide(module));
        return fragment;
    }

    private VehicleCheckPresenter injectVehicleCheckPresenter(VehicleCheckPresenter presenter) {
        BasePresenter_MembersInjector.injectView(presenter, BaseViewFactory.provide(module));
        // Lazy wrappers defer creation until the presenter first calls get(), then return the same
        // instance every time.
        BasePresenter_MembersInjector.injectDisposable(presenter, DoubleCheck.lazy(disposableProvider));
        BasePresenter_MembersInjector.injectDataManager(presenter, DoubleCheck.lazy(dataManagerProvider));
        BasePresenter_MembersInjector.injectDelayTask(presenter, DoubleCheck.lazy(delayTaskFactory));
        // Both models are resolved now, so they are present before onCreate runs.
        VehicleCheckPresenter_MembersInjector.injectVehicleCheckModel(presenter, vehicleTrackModelProvider.get());
        VehicleCheckPresenter_MembersInjector.injectStModel(presenter, stCheckModelProvider.get());
        return presenter;
    }

    @Override
    public void inject(VehicleCheckForSTFragment fragment) {
        injectVehicleCheckForSTFragment(fragment);
    }

    @Override
    public void inject(VehicleCheckPresenter presenter) {
        injectVehicleCheckPresenter(presenter);
    }

    public static final class Builder {
        private VehicleCheckDependencies.Module module;
        private ModelModule modelModule;
        private DataModule dataModule;
        private ApiModule apiModule;
        private TrackModule trackModule;

        private Builder() {}

        public Builder module(VehicleCheckDependencies.Module module) {
            // Null is rejected here, so the failure points at the caller rather than at build().
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Fails fast without the view module, since it supplies the view and presenter. The other
         * modules have no-argument defaults.
         */
        public VehicleCheckDependencies.Component2 build() {
            if (module == null) {
                throw new IllegalStateException(VehicleCheckDependencies.Module.class.getCanonicalName() + " must be set");
            }
            if (modelModule == null) {
                modelModule = new ModelModule();
            }
            if (dataModule == null) {
                dataModule = new DataModule();
            }
            if (apiModule == null) {
                apiModule = new ApiModule();
            }
            if (trackModule == null) {
                trackModule = new TrackModule();
            }
            return new VehicleCheckComponent(this);
        }
    }
}
