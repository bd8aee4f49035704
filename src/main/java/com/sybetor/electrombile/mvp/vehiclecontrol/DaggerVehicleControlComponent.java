/*
 * Wires the vehicle control screen's activity and presenter together. Builder requires a
 * VehicleControlModule and fills in a default CommonModule and AppModule2. initialize turns these
 * into providers, with the disposable registry and the user vehicle model wrapped in DoubleCheck
 * so each is created once per component. bindView puts the presenter from the view module into the
 * activity, and bindPresenter gives the presenter the view plus lazy handles to the registry, the
 * data model and the delay task.
 */
package com.sybetor.electrombile.mvp.vehiclecontrol;

import com.sybetor.electrombile.di.AppModule2;
import com.sybetor.electrombile.di.CommonModule;
import com.sybetor.electrombile.di.DisposableFactory;
import com.sybetor.electrombile.di.RxDelayTaskFactory;
import com.sybetor.electrombile.di.SingletonVehicleInfoFactory;
import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.mvp.base.BaseActivityMembersInjector;
import com.sybetor.electrombile.mvp.base.BasePresenterFactory;
import com.sybetor.electrombile.mvp.base.BasePresenter_MembersInjector;
import com.sybetor.electrombile.mvp.base.BaseViewFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * description:车辆控制界面
 */
public final class DaggerVehicleControlComponent implements VehicleControlContract.VehicleControlComponent {
    /**
     * Cached by DoubleCheck, so every presenter bound through this component gets the same
     * registry.
     */
    private Provider<DisposableRegistry<io.reactivex.disposables.Disposable>> presenterProvider;
    private Provider<UserVehicleContract> modelProvider;
    private VehicleControlContract.VehicleControlModule viewModule;
    private RxDelayTaskFactory helperModule;


    private DaggerVehicleControlComponent(Builder builder) {

        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        this.viewModule = builder.viewModule;
        // Built from the builder's modules, so build must have filled in the defaults before the
        // constructor runs.
        this.presenterProvider = DoubleCheck.provider(DisposableFactory.create(builder.helperModule));
        this.modelProvider = DoubleCheck.provider(SingletonVehicleInfoFactory.create(builder.modelModule));
        // Not wrapped in DoubleCheck.provider, so each lazy handle made from it creates its own
        // delay task on first use.
        this.helperModule = RxDelayTaskFactory.create(builder.helperModule);
    }


    @Override
    public void bindView(VehicleControlActivity activity) {
        injectActivity(activity);
    }

    @Override
    public void bindPresenter(VehicleControlPresenter presenter) {
        injectModule(presenter);
    }

    private VehicleControlActivity injectActivity(VehicleControlActivity instance) {
        // Takes the presenter held by viewModule, the same module that also supplies the view to
        // the presenter.
        BaseActivityMembersInjector.injectPresenter(instance, BasePresenterFactory.providePresenter(viewModule));
        return instance;
    }

    private VehicleControlPresenter injectModule(VehicleControlPresenter instance) {
        BasePresenter_MembersInjector.injectView(instance, BaseViewFactory.provideView(viewModule));
        // The lazy wrappers put off creating these objects until the presenter first asks for
        // them.
        BasePresenter_MembersInjector.injectDisposable(instance, DoubleCheck.lazy(presenterProvider));
        BasePresenter_MembersInjector.injectDataManager(instance, DoubleCheck.lazy(modelProvider));
        BasePresenter_MembersInjector.injectDelayTask(instance, DoubleCheck.lazy(helperModule));
        return instance;
    }

    public static final class Builder {
        private VehicleControlContract.VehicleControlModule viewModule;
        private CommonModule helperModule;
        private AppModule2 modelModule;


        private Builder() {

        }

        public VehicleControlContract.VehicleControlComponent build() {
            // viewModule has no default because it carries the activity, so building without it
            // fails at once.
            if (viewModule == null) {
                throw new IllegalStateException(VehicleControlContract.VehicleControlModule.class.getCanonicalName() + " must be set");
            }
            // Missing modules are created with their no-argument constructors.
            if (helperModule == null) {
                this.helperModule = new CommonModule();
            }
            if (modelModule == null) {
                this.modelModule = new AppModule2();
            }
            return new DaggerVehicleControlComponent(this);
        }



        public Builder viewModule(VehicleControlContract.VehicleControlModule viewModule) {
            this.viewModule = Preconditions.checkNotNull(viewModule);
            return this;
        }


    }
}
