/*
 * Fills the presenter's injected fields from six providers, as a Dagger MembersInjector;
 * DaggerInsuranceProductComponent also calls its static setters directly. injectFields sets the
 * base presenter's view, disposable registry, data manager and delay task first, then the three
 * repositories. The data-manager provider is used twice: lazily for the data manager and eagerly
 * for the user repository.
 */
package com.sybetor.electrombile.mvp.insuranceproduct;

import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.InsuranceContract;
import com.sybetor.electrombile.model.contract.ProductContract;
import com.sybetor.electrombile.model.contract.ScheduledTaskContract;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.mvp.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class InsuranceProductPresenter_MembersInjector implements MembersInjector {
    private Provider<InsuranceProductContract.View2> viewProvider;
    private Provider<DisposableRegistry<io.reactivex.disposables.Disposable>> disposableProvider;
    private Provider<UserVehicleContract> dataManagerProvider;
    private Provider<ScheduledTaskContract<io.reactivex.disposables.Disposable>> delayTaskProvider;
    private Provider<ProductContract> insuranceRepositoryProvider;
    private Provider<InsuranceContract> productRepositoryProvider;

    public InsuranceProductPresenter_MembersInjector(
            Provider<InsuranceProductContract.View2> viewProvider,
            Provider<DisposableRegistry<io.reactivex.disposables.Disposable>> disposableProvider,
            Provider<UserVehicleContract> dataManagerProvider,
            Provider<ScheduledTaskContract<io.reactivex.disposables.Disposable>> delayTaskProvider,
            Provider<ProductContract> insuranceRepositoryProvider,
            Provider<InsuranceContract> productRepositoryProvider) {
        this.viewProvider = viewProvider;
        this.disposableProvider = disposableProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.delayTaskProvider = delayTaskProvider;
        this.insuranceRepositoryProvider = insuranceRepositoryProvider;
        this.productRepositoryProvider = productRepositoryProvider;
    }


    @Override
    public void injectMembers(Object instance) {
        injectFields((InsuranceProductPresenter) instance);
    }

    public void injectFields(InsuranceProductPresenter instance) {
        BasePresenter_MembersInjector.injectView(instance, viewProvider.get());
        // DoubleCheck.lazy defers each provider call until the presenter first uses the value,
        // then caches it in that Lazy.
        BasePresenter_MembersInjector.injectDisposable(instance, DoubleCheck.lazy(disposableProvider));
        BasePresenter_MembersInjector.injectDataManager(instance, DoubleCheck.lazy(dataManagerProvider));
        BasePresenter_MembersInjector.injectDelayTask(instance, DoubleCheck.lazy(delayTaskProvider));
        // These get calls run during injection, so the repositories must be resolvable at that
        // moment.
        setInsuranceRepository(instance, insuranceRepositoryProvider.get());
        setProductRepository(instance, productRepositoryProvider.get());
        setUserRepository(instance, dataManagerProvider.get());
    }

    /**
     * Takes Object so that callers need no cast. It stores a ProductContract, while
     * setProductRepository stores an InsuranceContract; writing the package-private fields needs
     * this class in the presenter's package.
     */
    public static void setInsuranceRepository(Object instance,
                                              ProductContract insuranceRepository) {
        ((InsuranceProductPresenter) instance).insuranceRepository = insuranceRepository;
    }

    public static void setProductRepository(Object instance,
                                            InsuranceContract productRepository) {
        ((InsuranceProductPresenter) instance).productRepository = productRepository;
    }

    public static void setUserRepository(Object instance,
                                         UserVehicleContract userRepository) {
        ((InsuranceProductPresenter) instance).userRepository = userRepository;
    }
}
