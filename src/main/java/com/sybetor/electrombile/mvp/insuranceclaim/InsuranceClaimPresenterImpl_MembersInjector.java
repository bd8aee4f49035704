/*
 * Injects an InsuranceClaimPresenterImpl from five providers: four for the base presenter fields
 * (view, disposable registry, data manager and delay task) and one for claimModel, with userModel
 * taken from the same provider as the data manager. The static inject methods are also called by
 * InsuranceClaimComponentImpl, which passes values it has already resolved instead of creating
 * this class.
 */
package com.sybetor.electrombile.mvp.insuranceclaim;

import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.InsuranceContract;
import com.sybetor.electrombile.model.contract.ScheduledTaskContract;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.mvp.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class InsuranceClaimPresenterImpl_MembersInjector implements MembersInjector<InsuranceClaimPresenterImpl> {
    private Provider<InsuranceClaimContract.InsuranceClaimView> viewProvider;
    private Provider<DisposableRegistry<io.reactivex.disposables.Disposable>> dataSourceProvider;
    private Provider<UserVehicleContract> userModelProvider;
    private Provider<ScheduledTaskContract<io.reactivex.disposables.Disposable>> repositoryProvider;
    private Provider<InsuranceContract> claimModelProvider;

    public InsuranceClaimPresenterImpl_MembersInjector(Provider<InsuranceClaimContract.InsuranceClaimView> viewProvider, Provider<DisposableRegistry<io.reactivex.disposables.Disposable>> dataSourceProvider, Provider<UserVehicleContract> userModelProvider, Provider<ScheduledTaskContract<io.reactivex.disposables.Disposable>> repositoryProvider, Provider<InsuranceContract> claimModelProvider) {
        this.viewProvider = viewProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.userModelProvider = userModelProvider;
        this.repositoryProvider = repositoryProvider;
        this.claimModelProvider = claimModelProvider;
    }

    /**
     * Writes the package-private field directly, which works only because this class shares the
     * presenter's package. Any instance other than InsuranceClaimPresenterImpl throws
     * ClassCastException.
     */
    public static void injectClaimModel(Object instance, InsuranceContract claimModel) {
        ((InsuranceClaimPresenterImpl) instance).claimModel = claimModel;
    }

    public static void injectUserModel(Object instance, UserVehicleContract userModel) {
        ((InsuranceClaimPresenterImpl) instance).userModel = userModel;
    }

    /**
     * The view and claimModel are resolved at once, and the base fields as Lazy. userModelProvider
     * feeds both the data manager and userModel, so they are the same object only if that provider
     * returns one instance.
     */
    @Override
    public void injectMembers(InsuranceClaimPresenterImpl insuranceClaimPresenterImpl) {
        BasePresenter_MembersInjector.injectView(insuranceClaimPresenterImpl, this.viewProvider.get());
        BasePresenter_MembersInjector.injectDisposable(insuranceClaimPresenterImpl, DoubleCheck.lazy(this.dataSourceProvider));
        BasePresenter_MembersInjector.injectDataManager(insuranceClaimPresenterImpl, DoubleCheck.lazy(this.userModelProvider));
        BasePresenter_MembersInjector.injectDelayTask(insuranceClaimPresenterImpl, DoubleCheck.lazy(this.repositoryProvider));
        injectClaimModel(insuranceClaimPresenterImpl, this.claimModelProvider.get());
        injectUserModel(insuranceClaimPresenterImpl, this.userModelProvider.get());
    }
}
