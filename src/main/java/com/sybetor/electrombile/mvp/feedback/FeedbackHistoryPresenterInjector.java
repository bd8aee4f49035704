/*
 * Fills the injectable fields of a FeedbackHistoryPresenterImpl from the five Dagger providers
 * given to the constructor. injectMembers delegates to injectFields, which first sets the view and
 * the three base-presenter dependencies through BasePresenter_MembersInjector and then sets
 * historyModel.
 */
package com.sybetor.electrombile.mvp.feedback;

import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.ScheduledTaskContract;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.mvp.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackHistoryPresenterInjector implements MembersInjector<FeedbackHistoryPresenterImpl> {
    private Provider<FeedbackHistoryContract.FeedbackHistoryView> viewProvider;
    /**
     * Supplies the DisposableRegistry that injectDisposable stores on the base presenter.
     */
    private Provider<DisposableRegistry<io.reactivex.disposables.Disposable>> modelProvider;
    private Provider<UserVehicleContract> deviceHelperProvider;
    /**
     * Supplies the ScheduledTaskContract handed to injectDelayTask.
     */
    private Provider<ScheduledTaskContract<io.reactivex.disposables.Disposable>> repositoryProvider;
    private Provider<com.sybetor.electrombile.model.contract.FeedbackContract> historyModelProvider;

    public FeedbackHistoryPresenterInjector(Provider<FeedbackHistoryContract.FeedbackHistoryView> viewProvider, Provider<DisposableRegistry<io.reactivex.disposables.Disposable>> modelProvider, Provider<UserVehicleContract> deviceHelperProvider, Provider<ScheduledTaskContract<io.reactivex.disposables.Disposable>> repositoryProvider, Provider<com.sybetor.electrombile.model.contract.FeedbackContract> historyModelProvider) {
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
        this.deviceHelperProvider = deviceHelperProvider;
        this.repositoryProvider = repositoryProvider;
        this.historyModelProvider = historyModelProvider;
    }

    /**
     * Static and typed as Object, so the cast happens here, and anything other than a
     * FeedbackHistoryPresenterImpl throws ClassCastException; it can write the package-private
     * field because it is in the same package.
     */
    public static void injectHistoryModel(Object instance, com.sybetor.electrombile.model.contract.FeedbackContract proxy) {
        ((FeedbackHistoryPresenterImpl) instance).historyModel = proxy;
    }


    /**
     * The view and historyModel are taken from their providers via get() during injection. The
     * other three providers are handed to dagger.internal.DoubleCheck.lazy instead of being called here.
     */
    public void injectFields(FeedbackHistoryPresenterImpl instance) {
        BasePresenter_MembersInjector.injectView(instance, viewProvider.get());
        // DoubleCheck.lazy wraps the provider in a Lazy that calls get() at most once, on first
        // use, and then returns that same value.
        BasePresenter_MembersInjector.injectDisposable(instance, dagger.internal.DoubleCheck.lazy(modelProvider));
        BasePresenter_MembersInjector.injectDataManager(instance, dagger.internal.DoubleCheck.lazy(deviceHelperProvider));
        BasePresenter_MembersInjector.injectDelayTask(instance, dagger.internal.DoubleCheck.lazy(repositoryProvider));
        // historyModel is set last. The presenter's onCreate calls it straight away, so injection
        // must finish before the lifecycle begins.
        injectHistoryModel(instance, historyModelProvider.get());
    }

    @Override
    public void injectMembers(FeedbackHistoryPresenterImpl instance) {
        injectFields(instance);
    }

}
