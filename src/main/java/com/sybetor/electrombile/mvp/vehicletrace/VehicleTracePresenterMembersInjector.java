/*
 * Dagger members injector for VehicleTracePresenter. The constructor stores five providers.
 * injectMembers sets the base presenter's view, disposable registry, data manager and delay task
 * through BasePresenter_MembersInjector, then sets the presenter's vehicleLocationModel.
 */
package com.sybetor.electrombile.mvp.vehicletrace;

import io.reactivex.disposables.Disposable;

import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.ScheduledTaskContract;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.model.contract.VehicleTrackContract;
import com.sybetor.electrombile.mvp.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VehicleTracePresenterMembersInjector implements MembersInjector<VehicleTracePresenter> {
    private Provider<VehicleTraceContract.TraceView>  viewProvider;
    private Provider<DisposableRegistry<Disposable>>               disposableProvider;
    private Provider<UserVehicleContract>             dataManagerProvider;
    private Provider<ScheduledTaskContract<Disposable>>      delayTaskProvider;
    private Provider<VehicleTrackContract>            vehicleLocationModelProvider;

    public VehicleTracePresenterMembersInjector(Provider<VehicleTraceContract.TraceView> viewProvider,
            Provider<DisposableRegistry<Disposable>> disposableProvider,
            Provider<UserVehicleContract> dataManagerProvider,
            Provider<ScheduledTaskContract<Disposable>> delayTaskProvider,
            Provider<VehicleTrackContract> vehicleLocationModelProvider) {
        this.viewProvider = viewProvider;
        this.disposableProvider = disposableProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.delayTaskProvider = delayTaskProvider;
        this.vehicleLocationModelProvider = vehicleLocationModelProvider;
    }

    @Override
    public void injectMembers(VehicleTracePresenter instance) {
        // Each injectMembers call pulls a new value from the view and model providers. Each lazy
        // gets its own DoubleCheck, so it resolves its provider at most once per presenter, on
        // first use.
        BasePresenter_MembersInjector.injectView(instance, viewProvider.get());
        // The three base dependencies go through dagger.internal.DoubleCheck.lazy instead of a direct get(). The
        // view and the location model are fetched with get().
        BasePresenter_MembersInjector.injectDisposable(instance, dagger.internal.DoubleCheck.lazy(disposableProvider));
        BasePresenter_MembersInjector.injectDataManager(instance, dagger.internal.DoubleCheck.lazy(dataManagerProvider));
        BasePresenter_MembersInjector.injectDelayTask(instance, dagger.internal.DoubleCheck.lazy(delayTaskProvider));
        injectVehicleLocationModel(instance, vehicleLocationModelProvider.get());
    }

    /**
     * Takes Object and casts it, so any other type throws ClassCastException. It writes the
     * package-private field directly, so this class must stay in the presenter's package.
     */
    public static void injectVehicleLocationModel(Object instance, VehicleTrackContract vehicleLocationModel) {
        ((VehicleTracePresenter) instance).vehicleLocationModel = vehicleLocationModel;
    }

}
