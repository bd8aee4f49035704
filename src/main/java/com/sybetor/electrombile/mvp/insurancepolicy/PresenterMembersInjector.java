/*
 * Fills the fields of an InsurancePolicyPresenter from five providers. injectMembers first sets
 * the base presenter's view, disposable registry, data manager and delay task, then this package's
 * two repository fields. The static helpers write those two fields directly, and
 * InsurancePolicyComponentImpl also calls them without going through an instance of this class.
 */
package com.sybetor.electrombile.mvp.insurancepolicy;

import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.ScheduledTaskContract;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.model.contract.VehicleRecordContract;
import com.sybetor.electrombile.mvp.base.BasePresenter_MembersInjector;

import io.reactivex.disposables.Disposable;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class PresenterMembersInjector implements MembersInjector<InsurancePolicyPresenter> {
    private Provider<InsurancePolicyContract.View2> viewProvider;
    private Provider<DisposableRegistry<Disposable>> dataRepositoryProvider;
    private Provider<UserVehicleContract> vehicleRecordRepositoryProvider;


    /**
     * Source of the presenter's delay-task object; it is only ever handed over as a Lazy.
     */
    private Provider<ScheduledTaskContract<Disposable>> timerRepositoryProvider;     //任务队列容器
    private Provider<VehicleRecordContract> policyRepositoryProvider;

    public PresenterMembersInjector(
            Provider<InsurancePolicyContract.View2> viewProvider,
            Provider<DisposableRegistry<Disposable>> dataRepositoryProvider,
            Provider<UserVehicleContract> vehicleRecordRepositoryProvider,
            Provider<ScheduledTaskContract<Disposable>> timerRepositoryProvider,
            Provider<VehicleRecordContract> policyRepositoryProvider) {
        this.viewProvider = viewProvider;
        this.dataRepositoryProvider = dataRepositoryProvider;
        this.vehicleRecordRepositoryProvider = vehicleRecordRepositoryProvider;
        this.timerRepositoryProvider = timerRepositoryProvider;
        this.policyRepositoryProvider = policyRepositoryProvider;
    }


    /**
     * Casts to InsurancePolicyPresenter, so any other type throws ClassCastException; it writes
     * the package-private field, which requires this class to stay in the same package.
     */
    public static void injectVehicleRecordRepository(Object instance, UserVehicleContract repository) {
        ((InsurancePolicyPresenter) instance).vehicleRecordRepository = repository; //presenter 赋值 保险仓库
    }

    public static void injectPolicyRepository(Object instance, Lazy<VehicleRecordContract> repository) {
        ((InsurancePolicyPresenter) instance).policyRepository = repository;     //数据
    }

    /**
     * The view is resolved at once, while the registry, data manager, delay task and policy
     * repository are wrapped as Lazy and created on first use.
     */
    public void injectFields(InsurancePolicyPresenter instance) {
        BasePresenter_MembersInjector.injectView(instance, this.viewProvider.get());
        BasePresenter_MembersInjector.injectDisposable(instance, DoubleCheck.lazy(this.dataRepositoryProvider));  //容器
        BasePresenter_MembersInjector.injectDataManager(instance, DoubleCheck.lazy(this.vehicleRecordRepositoryProvider));
        BasePresenter_MembersInjector.injectDelayTask(instance, DoubleCheck.lazy(this.timerRepositoryProvider));
        // A second get() on the same provider, separate from the Lazy data manager above; the two
        // are the same object only if that provider caches.
        injectVehicleRecordRepository(instance, this.vehicleRecordRepositoryProvider.get());
        injectPolicyRepository(instance, DoubleCheck.lazy(this.policyRepositoryProvider));
    }


    @Override
    public void injectMembers(InsurancePolicyPresenter instance) {
        injectFields(instance);
    }
}
