/*
 * Fills a SplashPresenterImpl's injected fields from five providers. It sets the base presenter
 * fields (view, disposable registry, data manager, delay task) first, then the login model and
 * session holder. The two static setters write the package-private fields directly, and
 * SplashComponentImpl also uses them when it injects. injectMembers takes any Object and casts it,
 * so an instance of another type fails with ClassCastException.
 */
package com.sybetor.electrombile.mvp.splash;

import com.sybetor.electrombile.model.contract.ClientInfoContract;
import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.ScheduledTaskContract;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.mvp.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class SplashPresenterImpl_MembersInjector implements MembersInjector {
    /**
     * Supplies the object handed to injectDelayTask.
     */
    private Provider<ScheduledTaskContract<io.reactivex.disposables.Disposable>> scheduledTaskProvider;
    private Provider<ClientInfoContract> loginModelProvider;
    private Provider<UserVehicleContract> sessionHolderProvider;
    private Provider<SplashContract.SplashView> viewProvider;
    private Provider<DisposableRegistry<io.reactivex.disposables.Disposable>> crudProvider;

    public SplashPresenterImpl_MembersInjector(
            Provider<ScheduledTaskContract<io.reactivex.disposables.Disposable>> scheduledTaskProvider,
            Provider<ClientInfoContract> loginModelProvider,
            Provider<UserVehicleContract> sessionHolderProvider,
            Provider<SplashContract.SplashView> viewProvider,
            Provider<DisposableRegistry<io.reactivex.disposables.Disposable>> crudProvider) {
        this.scheduledTaskProvider = scheduledTaskProvider;
        this.loginModelProvider = loginModelProvider;
        this.sessionHolderProvider = sessionHolderProvider;
        this.viewProvider = viewProvider;
        this.crudProvider = crudProvider;
    }

    @Override
    public void injectMembers(Object instance) {
        injectFields((SplashPresenterImpl) instance);
    }

    /**
     * The view, login model and session holder are fetched at injection time. The registry, data
     * manager and delay task are wrapped in DoubleCheck.lazy and fetched on first use.
     */
    public void injectFields(SplashPresenterImpl instance) {
        BasePresenter_MembersInjector.injectView(
                instance,
                viewProvider.get());
        BasePresenter_MembersInjector.injectDisposable(
                instance,
                DoubleCheck.lazy(crudProvider));
        // sessionHolderProvider feeds both the lazy data manager and the eager session holder.
        // They are the same object only if that provider caches its instance.
        BasePresenter_MembersInjector.injectDataManager(
                instance,
                DoubleCheck.lazy(sessionHolderProvider));
        BasePresenter_MembersInjector.injectDelayTask(
                instance,
                DoubleCheck.lazy(scheduledTaskProvider));
        setLoginModel(
                instance,
                loginModelProvider.get());
        setSessionHolder(
                instance,
                sessionHolderProvider.get());
    }

    /**
     * The cast throws ClassCastException for anything that is not a SplashPresenterImpl.
     */
    public static void setLoginModel(
            Object instance,
            ClientInfoContract loginModel) {
        ((SplashPresenterImpl) instance).loginModel = loginModel;
    }

    public static void setSessionHolder(
            Object instance,
            UserVehicleContract sessionHolder) {
        ((SplashPresenterImpl) instance).sessionHolder = sessionHolder;
    }
}
