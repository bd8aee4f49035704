/*
 * Injects a VehicleRecordPresenter from five providers. The view and the record model are resolved
 * at once. The disposable registry, the user vehicle data and the scheduled task services are
 * wrapped as Lazy and built on first use. DaggerVehicleRecordComponent also calls the static
 * injectModel, so both injection paths set the model field through this class.
 */
package com.sybetor.electrombile.mvp.vehiclerecord;

import io.reactivex.disposables.Disposable;

import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.ScheduledTaskContract;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.mvp.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VehicleRecordPresenter_MembersInjector implements MembersInjector<VehicleRecordPresenter> {

    private Provider<VehicleRecordContract.View2> viewProvider;
    private Provider<DisposableRegistry<Disposable>> baseRepositoryProvider;
    private Provider<ScheduledTaskContract<Disposable>> listProvider;
    private Provider<UserVehicleContract> dataProvider;

    private Provider<com.sybetor.electrombile.model.contract.VehicleRecordContract> modelProvider;

    public VehicleRecordPresenter_MembersInjector(
            Provider<VehicleRecordContract.View2> viewProvider,
            Provider<DisposableRegistry<Disposable>> baseRepositoryProvider,
            Provider<ScheduledTaskContract<Disposable>> listProvider,
            Provider<UserVehicleContract> dataProvider,
            Provider<com.sybetor.electrombile.model.contract.VehicleRecordContract> modelProvider) {
        this.viewProvider = viewProvider;
        this.baseRepositoryProvider = baseRepositoryProvider;
        this.listProvider = listProvider;
        this.dataProvider = dataProvider;
        this.modelProvider = modelProvider;
    }

    @Override
    public void injectMembers(VehicleRecordPresenter instance) {
        BasePresenter_MembersInjector.injectView(instance, viewProvider.get());
        // Each Lazy keeps the first value it gets, so the presenter sees one instance per field
        // even when the provider returns a new one on each get.
        BasePresenter_MembersInjector.injectDisposable(instance, dagger.internal.DoubleCheck.lazy(baseRepositoryProvider));
        BasePresenter_MembersInjector.injectDataManager(instance, dagger.internal.DoubleCheck.lazy(dataProvider));
        BasePresenter_MembersInjector.injectDelayTask(instance, dagger.internal.DoubleCheck.lazy(listProvider));
        injectModel(instance, modelProvider.get());
    }

    /**
     * Takes Object and casts it, so a caller passing anything other than a VehicleRecordPresenter
     * gets a ClassCastException.
     */
    public static void injectModel(Object instance, com.sybetor.electrombile.model.contract.VehicleRecordContract proxyInstance) {
        ((VehicleRecordPresenter)instance).model = proxyInstance;
    }
}
