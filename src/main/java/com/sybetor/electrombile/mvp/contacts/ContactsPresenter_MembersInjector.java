/*
 * Fills the injectable fields of a ContactsPresenterImpl from providers supplied at construction.
 * The attached view and the contact model are fetched eagerly. The disposable registry, vehicle
 * data source and delayed-task scheduler are wrapped in DoubleCheck.lazy, so each is created on
 * first use and then reused by that presenter. Base presenter fields are set through
 * BasePresenter_MembersInjector, and the contact model through the static injectContactModel,
 * which DaggerContactsComponent also calls directly.
 */
package com.sybetor.electrombile.mvp.contacts;

import com.sybetor.electrombile.model.contract.ContactContract;
import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.ScheduledTaskContract;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.mvp.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ContactsPresenter_MembersInjector
    implements MembersInjector<ContactsPresenterImpl> {

    private Provider<ContactsContract.ContactsView> viewProvider;
    private Provider<DisposableRegistry<io.reactivex.disposables.Disposable>> repositoryProvider;
    private Provider<UserVehicleContract> dataSourceProvider;
    private Provider<ScheduledTaskContract<io.reactivex.disposables.Disposable>> callbackProvider;
    private Provider<ContactContract> modelProvider;

    public ContactsPresenter_MembersInjector(
            Provider<ContactsContract.ContactsView> viewProvider,
            Provider<DisposableRegistry<io.reactivex.disposables.Disposable>> repositoryProvider,
            Provider<UserVehicleContract> dataSourceProvider,
            Provider<ScheduledTaskContract<io.reactivex.disposables.Disposable>> callbackProvider,
            Provider<ContactContract> modelProvider) {
        this.viewProvider = viewProvider;
        this.repositoryProvider = repositoryProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.callbackProvider = callbackProvider;
        this.modelProvider = modelProvider;
    }

    public void injectFields(ContactsPresenterImpl instance) {
        BasePresenter_MembersInjector.injectView(instance, viewProvider.get());
        // DoubleCheck.lazy caches the first get() result, so repeated use inside one presenter
        // sees a single instance.
        BasePresenter_MembersInjector.injectDisposable(instance, DoubleCheck.lazy(repositoryProvider));
        BasePresenter_MembersInjector.injectDataManager(instance, DoubleCheck.lazy(dataSourceProvider));
        BasePresenter_MembersInjector.injectDelayTask(instance, DoubleCheck.lazy(callbackProvider));
        injectContactModel(instance, modelProvider.get());
    }

    /**
     * Takes Object and casts it, so any argument other than a ContactsPresenterImpl throws
     * ClassCastException.
     */
    public static void injectContactModel(Object instance, ContactContract contactModel) {
        ((ContactsPresenterImpl) instance).contactModel = contactModel;
    }

    @Override
    public void injectMembers(ContactsPresenterImpl instance) {
        injectFields(instance);
    }

}
