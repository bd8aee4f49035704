/*
 * Assembles the object graph for the vehicle bind screen with Dagger's DoubleCheck and
 * Preconditions helpers. build checks its two required inputs and creates the remaining modules.
 * initialize then makes the providers, caching the disposable registry, user data, API and bind
 * model through DoubleCheck.provider. After bindView hands the activity the presenter,
 * bindPresenter must run on that same presenter to fill its view, base lazies and bind model.
 */
package com.sybetor.electrombile.mvp.vehiclebind;

import com.sybetor.electrombile.api.service.VehicleBindApi;
import com.sybetor.electrombile.di.ApiSettingsFactory;
import com.sybetor.electrombile.di.AppModule2;
import com.sybetor.electrombile.di.CommonModule;
import com.sybetor.electrombile.di.DeviceApiRepositoryFactory;
import com.sybetor.electrombile.di.DisposableFactory;
import com.sybetor.electrombile.di.RepositoryModule;
import com.sybetor.electrombile.di.RetrofitApiModule;
import com.sybetor.electrombile.di.RxDelayTaskFactory;
import com.sybetor.electrombile.di.SingletonVehicleInfoFactory;
import com.sybetor.electrombile.di.component.ActivityComponent;
import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.model.contract.VehicleBindContract;
import com.sybetor.electrombile.mvp.base.BaseActivityMembersInjector;
import com.sybetor.electrombile.mvp.base.BasePresenterFactory;
import com.sybetor.electrombile.mvp.base.BasePresenter_MembersInjector;
import com.sybetor.electrombile.mvp.base.BaseViewFactory;

import io.reactivex.disposables.Disposable;

import javax.inject.Provider;

/**
 * Component of the vehicle bind screen, built on the activity component. The activity gets the
 * module's presenter, and the presenter its view and bind model.
 */
public final class VehicleBindComponent implements com.sybetor.electrombile.mvp.vehiclebind.VehicleBindContract.VehiclePresenter {
    /**
     * Supplies both the presenter and its view, so both sides of the pair come from one object.
     */
    private com.sybetor.electrombile.mvp.vehiclebind.VehicleBindContract.VehicleBindModule module;

    private Provider<DisposableRegistry<Disposable>> disposableProvider;

    private Provider<UserVehicleContract> userProvider;

    /**
     * Left unwrapped; the only caching for it is the DoubleCheck.lazy made for each presenter.
     */
    private RxDelayTaskFactory delayTaskProvider;

    private Provider<VehicleBindApi> apiProvider;

    /**
     * Cached, so every presenter bound by this component shares one bind model and one API.
     */
    private Provider<VehicleBindContract> bindModelProvider;

    /**
     * Called only from Builder.build after its checks.
     */
    private VehicleBindComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * apiProvider must be assigned before the bind model that is built from it.
     */
    private void initialize(final Builder builder) {
        this.module = builder.vehicleBindModule;
        this.disposableProvider = dagger.internal.DoubleCheck.provider(DisposableFactory.create(builder.commonModule));
        // Cached, so each presenter's data manager lazy resolves to the same instance.
        this.userProvider = dagger.internal.DoubleCheck.provider(SingletonVehicleInfoFactory.create(builder.appModule));
        this.delayTaskProvider = RxDelayTaskFactory.create(builder.commonModule);
        this.apiProvider = dagger.internal.DoubleCheck.provider(ApiSettingsFactory.create(builder.retrofitApiModule));
        this.bindModelProvider = dagger.internal.DoubleCheck.provider(DeviceApiRepositoryFactory.create(builder.repositoryModule, apiProvider));
    }

    @Override
    public void bindView(VehicleBindActivity activity) {
        // Only the presenter reference is injected; its fields stay null until bindPresenter is
        // called on the same presenter.
        BaseActivityMembersInjector.injectPresenter(activity, BasePresenterFactory.providePresenter(module));
    }

    @Override
    public void bindPresenter(VehicleBindPresenter presenter) {
        BasePresenter_MembersInjector.injectView(presenter, BaseViewFactory.provideView(module));
        // Each lazy delays creation until its first get and then keeps the value.
        BasePresenter_MembersInjector.injectDisposable(presenter, dagger.internal.DoubleCheck.lazy(disposableProvider));
        BasePresenter_MembersInjector.injectDataManager(presenter, dagger.internal.DoubleCheck.lazy(userProvider));
        BasePresenter_MembersInjector.injectDelayTask(presenter, dagger.internal.DoubleCheck.lazy(delayTaskProvider));
        // The bind model is resolved at once, so it is ready before bindVehicle runs.
        presenter.bindModel = bindModelProvider.get();
    }

    public static final class Builder {
        private ActivityComponent activityComponent;

        private com.sybetor.electrombile.mvp.vehiclebind.VehicleBindContract.VehicleBindModule vehicleBindModule;

        private CommonModule commonModule;

        private AppModule2 appModule;

        private RetrofitApiModule retrofitApiModule;

        private RepositoryModule repositoryModule;

        private Builder() {
        }

        public Builder activityComponent(ActivityComponent activityComponent) {
            // checkNotNull throws on null, so build's null checks only catch a setter that was
            // never called.
            this.activityComponent = dagger.internal.Preconditions.checkNotNull(activityComponent);
            return this;
        }

        public Builder vehicleBindModule(com.sybetor.electrombile.mvp.vehiclebind.VehicleBindContract.VehicleBindModule module) {
            this.vehicleBindModule = dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * The activity component and the bind module are required; the other modules are made
         * with their no-argument constructors.
         */
        public com.sybetor.electrombile.mvp.vehiclebind.VehicleBindContract.VehiclePresenter build() {
            // The activity component is checked before the module, so with neither set the error
            // names the activity component.
            if (activityComponent == null) {
                throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
            }
            if (vehicleBindModule == null) {
                throw new IllegalStateException(com.sybetor.electrombile.mvp.vehiclebind.VehicleBindContract.VehicleBindModule.class.getCanonicalName() + " must be set");
            }
            // No setters exist for these four modules, so they are always made here with
            // no-argument constructors.
            if (commonModule == null) {
                this.commonModule = new CommonModule();
            }
            if (appModule == null) {
                this.appModule = new AppModule2();
            }
            if (retrofitApiModule == null) {
                this.retrofitApiModule = new RetrofitApiModule();
            }
            if (repositoryModule == null) {
                this.repositoryModule = new RepositoryModule();
            }
            // initialize reads the module fields from the builder, so they must be filled before
            // this call.
            return new VehicleBindComponent(this);
        }
    }
}
