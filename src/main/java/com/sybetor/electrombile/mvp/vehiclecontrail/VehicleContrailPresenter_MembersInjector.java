/*
 * Injects a VehicleContrailPresenter from five providers, through injectMembers.
 * DaggerVehicleContrailV2Component uses the static injectModel to set the track model alone. The
 * view and the track model are resolved at injection time. The disposable registry, data manager
 * and delay task are handed over as Lazy wrappers.
 */
package com.sybetor.electrombile.mvp.vehiclecontrail;

import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.ScheduledTaskContract;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.model.contract.VehicleTrackContract;
import com.sybetor.electrombile.mvp.base.BasePresenter_MembersInjector;
import io.reactivex.disposables.Disposable;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * 轨迹规律
 */
public final class VehicleContrailPresenter_MembersInjector implements MembersInjector<VehicleContrailPresenter> {
    /**
     * Typed to the V2 view, matching the view type held by VehicleContrailV2Module.
     */
    private Provider<VehicleContrailV2Contract.VehicleContrailV2View> mViewProvider;
    private Provider<DisposableRegistry<Disposable>> mBaseModelProvider;
    private Provider<UserVehicleContract> mHelperProvider;
    private Provider<ScheduledTaskContract<Disposable>> mHelperModelProvider;
    private Provider<VehicleTrackContract> mModelProvider;

    public VehicleContrailPresenter_MembersInjector(
            Provider<VehicleContrailV2Contract.VehicleContrailV2View> mViewProvider,
            Provider<DisposableRegistry<Disposable>> mBaseModelProvider,
            Provider<UserVehicleContract> mHelperProvider,
            Provider<ScheduledTaskContract<Disposable>> mHelperModelProvider,
            Provider<VehicleTrackContract> mModelProvider) {
        this.mViewProvider = mViewProvider;
        this.mBaseModelProvider = mBaseModelProvider;
        this.mHelperProvider = mHelperProvider;
        this.mHelperModelProvider = mHelperModelProvider;
        this.mModelProvider = mModelProvider;
    }

    @Override
    public void injectMembers(VehicleContrailPresenter instance) {
        injectFields(instance);
    }




    /**
     * Takes Object and casts it, so passing anything other than a VehicleContrailPresenter fails
     * with ClassCastException.
     */
    public static void injectModel(Object instance, VehicleTrackContract model) {
        ((VehicleContrailPresenter) instance).mModel = model;
    }

    /**
     * Base presenter fields are filled first and the screen's own model last. DoubleCheck.lazy
     * wraps each lazy dependency so that its first get() is cached for this presenter.
     */
    public void injectFields(VehicleContrailPresenter instance) {
        BasePresenter_MembersInjector.injectView(instance, mViewProvider.get());
        BasePresenter_MembersInjector.injectDisposable(instance, DoubleCheck.lazy(mBaseModelProvider));
        BasePresenter_MembersInjector.injectDataManager(instance, DoubleCheck.lazy(mHelperProvider));
        BasePresenter_MembersInjector.injectDelayTask(instance, DoubleCheck.lazy(mHelperModelProvider));
        injectModel(instance, mModelProvider.get());
    }
}
