/*
 * Fills the presenter's injected fields from providers in the Dagger members-injector style.
 * injectFields first sets the four BasePresenter members: the view, then the disposable registry,
 * data manager and delayed-task helper, each wrapped lazily. It then sets the presenter's three
 * own fields. userProvider backs both the lazy data manager and tokenRepository.
 */
package com.sybetor.electrombile.mvp.validate;

import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.ScheduledTaskContract;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.model.contract.VehicleBindContract;
import com.sybetor.electrombile.model.contract.AccountContract;
import com.sybetor.electrombile.mvp.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import io.reactivex.disposables.Disposable;

import javax.inject.Provider;

public final class VerifyCodePresenter_MembersInjector
        implements MembersInjector {
    private Provider<com.sybetor.electrombile.mvp.validate.ValidateContract.ValidateView>
            viewProvider;
    private Provider<DisposableRegistry<Disposable>> dataProvider;
    private Provider<UserVehicleContract> userProvider;
    private Provider<ScheduledTaskContract<Disposable>> helperProvider;
    private Provider<AccountContract> accountProvider;
    private Provider<VehicleBindContract> assistProvider;

    /**
     * Stores the five providers exactly as given.
     */
    public VerifyCodePresenter_MembersInjector(
            Provider<DisposableRegistry<Disposable>> dataProvider,
            Provider<UserVehicleContract> userProvider,
            Provider<ScheduledTaskContract<Disposable>> helperProvider,
            Provider<AccountContract> accountProvider,
            Provider<VehicleBindContract> assistProvider) {
        this.dataProvider = dataProvider;
        this.userProvider = userProvider;
        this.helperProvider = helperProvider;
        this.accountProvider = accountProvider;
        this.assistProvider = assistProvider;
    }

    /**
     * Untyped entry point. The instance must be a VerifyCodePresenter, or the cast throws
     * ClassCastException.
     */
    @Override
    public void injectMembers(Object instance) {
        injectFields((VerifyCodePresenter) instance);
    }

    public void injectFields(VerifyCodePresenter instance) {
        BasePresenter_MembersInjector.injectView(
                instance, viewProvider.get());
        // DoubleCheck.lazy wraps the provider so the value is fetched on the first get and then
        // reused by that Lazy.
        BasePresenter_MembersInjector.injectDisposable(
                instance, DoubleCheck.lazy(dataProvider));
        BasePresenter_MembersInjector.injectDataManager(
                instance, DoubleCheck.lazy(userProvider));
        BasePresenter_MembersInjector.injectDelayTask(
                instance, DoubleCheck.lazy(helperProvider));
        // The account and bind models are fetched eagerly, with one get per injection.
        injectAccountModel(instance, accountProvider.get());
        injectAssistModel(instance, assistProvider.get());
        // tokenRepository takes its own get from userProvider, separate from the lazy data
        // manager; whether both are the same object depends on the provider's scope.
        injectTokenRepository(instance, userProvider.get());
    }

    /**
     * These static setters take Object and cast it. Direct field access works because the injector
     * is in the presenter's package and the fields are package-private.
     */
    public static void injectAccountModel(Object instance, AccountContract accountModel) {
        ((VerifyCodePresenter) instance).accountModel = accountModel;
    }

    public static void injectAssistModel(Object instance, VehicleBindContract assistModel) {
        ((VerifyCodePresenter) instance).assistModel = assistModel;
    }

    public static void injectTokenRepository(Object instance, UserVehicleContract tokenRepository) {
        ((VerifyCodePresenter) instance).tokenRepository = tokenRepository;
    }
}
