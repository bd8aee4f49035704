/*
 * Dependency container for the contacts screen. It is built with a Builder that requires a
 * ContactsModule and creates default CommonModule, AppModule2 and RepositoryModule instances.
 * initialize turns the module factories into providers once per component. bindView gives the
 * activity a presenter obtained from the module, and bindPresenter fills that presenter's view,
 * lazily created helpers and contact model. The registry, vehicle data source and contact model
 * providers are wrapped in DoubleCheck.provider, so every presenter bound by one component shares
 * those instances.
 */
package com.sybetor.electrombile.mvp.contacts;

import com.sybetor.electrombile.di.AppModule2;
import com.sybetor.electrombile.di.CommonModule;
import com.sybetor.electrombile.di.DisposableFactory;
import com.sybetor.electrombile.di.RepositoryModule;
import com.sybetor.electrombile.di.RxDelayTaskFactory;
import com.sybetor.electrombile.di.SettingRepositoryFactory;
import com.sybetor.electrombile.di.SingletonVehicleInfoFactory;
import com.sybetor.electrombile.model.contract.ContactContract;
import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.mvp.base.BaseActivityMembersInjector;
import com.sybetor.electrombile.mvp.base.BasePresenterFactory;
import com.sybetor.electrombile.mvp.base.BasePresenter_MembersInjector;
import com.sybetor.electrombile.mvp.base.BaseViewFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerContactsComponent implements ContactsContract.ContactsComponent {

    private ContactsContract.ContactsModule module;

    private Provider<DisposableRegistry<io.reactivex.disposables.Disposable>> repositoryProvider;

    private Provider<UserVehicleContract> dataSourceProvider;

    private RxDelayTaskFactory listenerFactory;

    private Provider<ContactContract> modelProvider;


    private DaggerContactsComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }


    private void initialize(Builder builder) {
        this.module = builder.module;
        this.repositoryProvider = DoubleCheck.provider(DisposableFactory.create(builder.modelModule));
        this.dataSourceProvider = DoubleCheck.provider(SingletonVehicleInfoFactory.create(builder.dataModule));
        // Not wrapped in DoubleCheck.provider like its neighbours, so it becomes single-instance
        // only per presenter, through the DoubleCheck.lazy in injectPresenter.
        this.listenerFactory = RxDelayTaskFactory.create(builder.modelModule);
        this.modelProvider = DoubleCheck.provider(SettingRepositoryFactory.create(builder.utilModule));

    }

    public static final class Builder {

        private ContactsContract.ContactsModule module;

        private CommonModule modelModule;

        private AppModule2 dataModule;

        private RepositoryModule utilModule;

        private Builder() {
        }

        public ContactsContract.ContactsComponent build() {
            // Only ContactsModule is mandatory. The Builder has no setters for the other three
            // modules, so build always creates them here.
            if (module == null) {
                throw new IllegalStateException(ContactsContract.ContactsModule.class.getCanonicalName()
                    + " must be set");    //getCanonicalName 返回规范名称
            }
            if (modelModule == null) {
                this.modelModule = new CommonModule();
            }
            if (dataModule == null) {
                this.dataModule = new AppModule2();
            }
            if (utilModule == null) {
                this.utilModule = new RepositoryModule();
            }
            return new DaggerContactsComponent(this);
        }

        public Builder module(ContactsContract.ContactsModule module) {
            // Null is rejected at this call rather than later in build.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }

    private ContactsActivity injectActivity(ContactsActivity instance) {
        // The activity receives its presenter from the module, through BasePresenterFactory.
        BaseActivityMembersInjector.injectPresenter(instance, BasePresenterFactory.providePresenter(module));
        return instance;
    }

    @Override
    public void bindView(ContactsActivity contactActivity) {
        injectActivity(contactActivity);
    }

    @Override
    public void bindPresenter(ContactsPresenterImpl presenter) {
        injectPresenter(presenter);
    }

    private ContactsPresenterImpl injectPresenter(ContactsPresenterImpl instance) {
        // Field order mirrors ContactsPresenter_MembersInjector.injectFields, but here the view
        // comes from the module rather than from a provider.
        BasePresenter_MembersInjector.injectView(instance, BaseViewFactory.provideView(module));
        BasePresenter_MembersInjector.injectDisposable(instance, DoubleCheck.lazy(repositoryProvider));
        BasePresenter_MembersInjector.injectDataManager(instance, DoubleCheck.lazy(dataSourceProvider));
        BasePresenter_MembersInjector.injectDelayTask(instance, DoubleCheck.lazy(listenerFactory));
        // Fetched eagerly; because of DoubleCheck.provider, every bind on this component gets the
        // same ContactContract instance.
        ContactsPresenter_MembersInjector.injectContactModel(instance, modelProvider.get());
        return instance;
    }

}
