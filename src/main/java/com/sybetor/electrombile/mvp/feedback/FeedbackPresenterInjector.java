/*
 * Fills the injectable fields of a FeedbackPresenterImpl from the six Dagger providers given to
 * the constructor. injectMembers delegates to injectFields, which first sets the view and the
 * three base-presenter dependencies through BasePresenter_MembersInjector, then sets the
 * presenter's own feedbackModel, cacheModel and deviceHelper through the static setters.
 */
package com.sybetor.electrombile.mvp.feedback;

import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.NetCacheContract;
import com.sybetor.electrombile.model.contract.ScheduledTaskContract;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.mvp.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackPresenterInjector implements MembersInjector<FeedbackPresenterImpl> {
    private Provider<FeedbackContract.FeedbackView> viewProvider;
    /**
     * Supplies the DisposableRegistry handed to injectDisposable.
     */
    private Provider<DisposableRegistry<io.reactivex.disposables.Disposable>> modelProvider;
    private Provider<UserVehicleContract> deviceHelperProvider;
    /**
     * Supplies the ScheduledTaskContract handed to injectDelayTask.
     */
    private Provider<ScheduledTaskContract<io.reactivex.disposables.Disposable>> repositoryProvider;
    private Provider<com.sybetor.electrombile.model.contract.FeedbackContract> feedbackModelProvider;
    private Provider<NetCacheContract> cacheModelProvider;

    public FeedbackPresenterInjector(Provider<FeedbackContract.FeedbackView> viewProvider, Provider<DisposableRegistry<io.reactivex.disposables.Disposable>> modelProvider, Provider<UserVehicleContract> deviceHelperProvider, Provider<ScheduledTaskContract<io.reactivex.disposables.Disposable>> repositoryProvider, Provider<com.sybetor.electrombile.model.contract.FeedbackContract> feedbackModelProvider, Provider<NetCacheContract> cacheModelProvider) {
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
        this.deviceHelperProvider = deviceHelperProvider;
        this.repositoryProvider = repositoryProvider;
        this.feedbackModelProvider = feedbackModelProvider;
        this.cacheModelProvider = cacheModelProvider;
    }

    /**
     * Each static setter takes Object and casts it, so passing any other type throws
     * ClassCastException; the setters can reach the package-private fields because they share the
     * package.
     */
    public static void injectFeedbackModel(Object instance, com.sybetor.electrombile.model.contract.FeedbackContract proxy) {
        ((FeedbackPresenterImpl) instance).feedbackModel = proxy;
    }

    public static void injectDeviceHelper(Object instance, UserVehicleContract proxy) {
        ((FeedbackPresenterImpl) instance).deviceHelper = proxy;
    }

    public static void injectCacheModel(Object instance, NetCacheContract proxy) {
        ((FeedbackPresenterImpl) instance).cacheModel = proxy;
    }


    /**
     * deviceHelperProvider is used twice. It goes through dagger.internal.DoubleCheck.lazy for the base data
     * manager, and its get() fills the deviceHelper field, so one binding feeds both.
     */
    public void injectFields(FeedbackPresenterImpl instance) {
        BasePresenter_MembersInjector.injectView(instance, viewProvider.get());
        // Each DoubleCheck.lazy wrapper calls its provider at most once, on the first get(), and
        // reuses that value afterwards.
        BasePresenter_MembersInjector.injectDisposable(instance, dagger.internal.DoubleCheck.lazy(modelProvider));
        BasePresenter_MembersInjector.injectDataManager(instance, dagger.internal.DoubleCheck.lazy(deviceHelperProvider));
        BasePresenter_MembersInjector.injectDelayTask(instance, dagger.internal.DoubleCheck.lazy(repositoryProvider));
        // The presenter's own fields are set after the base fields. All of them must be in place
        // before onResume runs, because it reads deviceHelper and cacheModel.
        injectFeedbackModel(instance, feedbackModelProvider.get());
        injectCacheModel(instance, cacheModelProvider.get());
        injectDeviceHelper(instance, deviceHelperProvider.get());
    }

    @Override
    public void injectMembers(FeedbackPresenterImpl instance) {
        // If any provider's get() throws, the fields after it in injectFields stay unset.
        injectFields(instance);
    }

}
