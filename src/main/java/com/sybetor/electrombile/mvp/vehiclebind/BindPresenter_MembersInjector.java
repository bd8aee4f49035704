/*
 * Fills a BindPresenter's injected fields from providers. It first sets the four BasePresenter
 * fields through BasePresenter_MembersInjector, three of them wrapped as lazy values. It then sets
 * the presenter's own bindModel, assistModel and tokenProvider. DaggerBindComponent also calls the
 * static inject methods directly, with its own providers.
 */
package com.sybetor.electrombile.mvp.vehiclebind;

import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.ScheduledTaskContract;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.model.contract.VehicleBindContract;
import com.sybetor.electrombile.model.contract.AccountContract;
import com.sybetor.electrombile.mvp.base.BasePresenter_MembersInjector;

import io.reactivex.disposables.Disposable;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindPresenter_MembersInjector implements MembersInjector {
    private Provider<BindContract.BindView> viewProvider;

    private Provider<DisposableRegistry<Disposable>> modelProvider;

    private Provider<ScheduledTaskContract<Disposable>> listModelProvider;

    /**
     * This provider feeds two fields: it is wrapped lazily as the base presenter's data manager,
     * and it is fetched directly for the presenter's own tokenProvider field.
     */
    private Provider<UserVehicleContract> tokenProvider;

    private Provider<VehicleBindContract> bindModelProvider;

    private Provider<AccountContract> assistModelProvider;

    public BindPresenter_MembersInjector(
            Provider<BindContract.BindView> viewProvider,
            Provider<DisposableRegistry<Disposable>> modelProvider,
            Provider<ScheduledTaskContract<Disposable>> listModelProvider,
            Provider<UserVehicleContract> tokenProvider,
            Provider<VehicleBindContract> bindModelProvider,
            Provider<AccountContract> assistModelProvider) {
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
        this.listModelProvider = listModelProvider;
        this.tokenProvider = tokenProvider;
        this.bindModelProvider = bindModelProvider;
        this.assistModelProvider = assistModelProvider;
    }

    @Override
    public void injectMembers(Object instance) {
        // The interface is used raw, so it receives Object, and any instance other than a
        // BindPresenter throws ClassCastException here.
        injectFields((BindPresenter) instance);
    }

    public void injectFields(BindPresenter instance) {
        BasePresenter_MembersInjector.injectView(instance, viewProvider.get());
        // DoubleCheck.lazy defers the provider call until the value is first read, then returns
        // that same value on every later read.
        BasePresenter_MembersInjector.injectDisposable(instance, dagger.internal.DoubleCheck.lazy(modelProvider));
        BasePresenter_MembersInjector.injectDataManager(instance, dagger.internal.DoubleCheck.lazy(tokenProvider));
        BasePresenter_MembersInjector.injectDelayTask(instance, dagger.internal.DoubleCheck.lazy(listModelProvider));
        // These three fields are fetched eagerly, so their providers run during injection itself.
        injectBindModel(instance, bindModelProvider.get());
        injectAssistModel(instance, assistModelProvider.get());
        injectTokenProvider(instance, tokenProvider.get());
    }

    /**
     * The target fields are package-private, and this same-package class writes them directly
     * after casting.
     */
    public static void injectBindModel(Object instance, VehicleBindContract bindModel) {
        ((BindPresenter) instance).bindModel = bindModel;
    }

    public static void injectAssistModel(Object instance, AccountContract assistModel) {
        ((BindPresenter) instance).assistModel = assistModel;
    }

    public static void injectTokenProvider(Object instance, UserVehicleContract tokenProvider) {
        ((BindPresenter) instance).tokenProvider = tokenProvider;
    }
}
