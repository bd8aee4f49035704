/*
 * Fills a MainPresenter's injected fields from five providers given at construction. The view and
 * the login repository are fetched at injection time. The disposable registry, vehicle store and
 * scheduled task are handed over as Lazy wrappers, which call their provider on first use and
 * reuse that value. injectUserRepository is static, so MainComponentImpl can set the repository
 * without an instance of this class.
 */
package com.sybetor.electrombile.mvp.main;

import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.LoginLogoutContract;
import com.sybetor.electrombile.model.contract.ScheduledTaskContract;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.mvp.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class MainPresenterMembersInjector implements MembersInjector {
    private Provider<MainContract.View2> viewProvider;

    private Provider<DisposableRegistry<io.reactivex.disposables.Disposable>> dataSourceProvider;

    private Provider<UserVehicleContract> storeProvider;

    private Provider<ScheduledTaskContract<io.reactivex.disposables.Disposable>> cacheProvider;

    private Provider<LoginLogoutContract> userRepository;

    public MainPresenterMembersInjector(
            Provider<MainContract.View2> viewProvider,
            Provider<DisposableRegistry<io.reactivex.disposables.Disposable>> dataSourceProvider,
            Provider<UserVehicleContract> storeProvider,
            Provider<ScheduledTaskContract<io.reactivex.disposables.Disposable>> cacheProvider,
            Provider<LoginLogoutContract> userRepository) {
        this.viewProvider = viewProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.storeProvider = storeProvider;
        this.cacheProvider = cacheProvider;
        this.userRepository = userRepository;
    }

    @Override
    public void injectMembers(Object instance) {
        // Any instance that is not a MainPresenter fails here with ClassCastException.
        injectPresenter((MainPresenter) instance);
    }

    /**
     * Writes the package-private userRepository field directly, which works only because this
     * class is in the same package as MainPresenter.
     */
    public static void injectUserRepository(Object instance, LoginLogoutContract userRepository) {
        ((MainPresenter) instance).userRepository = userRepository;
    }

    public void injectPresenter(MainPresenter instance) {
        BasePresenter_MembersInjector.injectView(
                instance, viewProvider.get());
        BasePresenter_MembersInjector.injectDisposable(
                instance, DoubleCheck.lazy(dataSourceProvider));
        BasePresenter_MembersInjector.injectDataManager(
                instance, DoubleCheck.lazy(storeProvider));
        BasePresenter_MembersInjector.injectDelayTask(
                instance, DoubleCheck.lazy(cacheProvider));

        // Fetched eagerly, so the repository is built here, unlike the three Lazy dependencies
        // above.
        MainPresenterMembersInjector.injectUserRepository(
                instance, userRepository.get());
    }
}
