/*
 * Wires the map test screen by hand. The Builder checks the module and supplies default modules,
 * initialize turns them into providers, and bindView and bindPresenter inject the activity and the
 * presenter. The activity receives the presenter the module holds and the presenter receives the
 * module's view, so both sides of the screen come from one module.
 */
package com.sybetor.electrombile.mvp.test;

import com.sybetor.electrombile.di.AppModule2;
import com.sybetor.electrombile.di.CommonModule;
import com.sybetor.electrombile.di.DisposableFactory;
import com.sybetor.electrombile.di.RxDelayTaskFactory;
import com.sybetor.electrombile.di.SingletonVehicleInfoFactory;
import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.mvp.base.BaseActivityMembersInjector;
import com.sybetor.electrombile.mvp.base.BasePresenterFactory;
import com.sybetor.electrombile.mvp.base.BasePresenter_MembersInjector;
import com.sybetor.electrombile.mvp.base.BaseViewFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires the presenter and view of the map test screen. The presenter needs only the base
 * dependencies.
 */
public final class TestMapComponent implements TestMapContract.TestMapComponent {
    /**
     * Both providers are wrapped in DoubleCheck, so every presenter this component injects shares
     * one registry and one vehicle data object.
     */
    private Provider<DisposableRegistry<io.reactivex.disposables.Disposable>> disposableProvider;
    private Provider<UserVehicleContract> userVehicleProvider;
    /**
     * Not memoised: each DoubleCheck.lazy in injectPresenter wraps it afresh, so each injected
     * presenter gets its own delay task, made on first use.
     */
    private RxDelayTaskFactory delayTaskFactory;
    private TestMapContract.TestMapModule module;

    private TestMapComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Runs once, from the constructor; build() has already filled commonModule and appModule2, so
     * the factories never receive a null module.
     */
    private void initialize(final Builder builder) {
        this.module = builder.module;
        this.disposableProvider = DoubleCheck.provider(DisposableFactory.create(builder.commonModule));
        this.userVehicleProvider = DoubleCheck.provider(SingletonVehicleInfoFactory.create(builder.appModule2));
        this.delayTaskFactory = RxDelayTaskFactory.create(builder.commonModule);
    }

    @Override
    public void bindView(TestMapActivity activity) {
        injectActivity(activity);
    }

    @Override
    public void bindPresenter(TestMapPresenterImpl presenter) {
        injectPresenter(presenter);
    }

    private TestMapActivity injectActivity(TestMapActivity instance) {
        BaseActivityMembersInjector.injectPresenter(instance, BasePresenterFactory.providePresenter(module));
        return instance;
    }

    /**
     * The base dependencies arrive as Lazy wrappers, so none is created until the presenter first
     * asks for it.
     */
    private TestMapPresenterImpl injectPresenter(TestMapPresenterImpl instance) {
        BasePresenter_MembersInjector.injectView(instance, BaseViewFactory.provideView(module));
        BasePresenter_MembersInjector.injectDisposable(instance, DoubleCheck.lazy(disposableProvider));
        BasePresenter_MembersInjector.injectDataManager(instance, DoubleCheck.lazy(userVehicleProvider));
        BasePresenter_MembersInjector.injectDelayTask(instance, DoubleCheck.lazy(delayTaskFactory));
        return instance;
    }

    public static final class Builder {
        private TestMapContract.TestMapModule module;
        private CommonModule commonModule;
        private AppModule2 appModule2;

        private Builder() {
        }

        /**
         * A null module throws NullPointerException here at once, so build() fails only when this
         * setter was never called.
         */
        public Builder testMapModule(TestMapContract.TestMapModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * The module is required because both the view and the presenter come from it;
         * commonModule and appModule2 have no setters, so build always creates new ones.
         */
        public TestMapContract.TestMapComponent build() {
            if (module == null) {
                throw new IllegalStateException(TestMapContract.TestMapModule.class.getCanonicalName() + " must be set");
            }
            if (commonModule == null) {
                this.commonModule = new CommonModule();
            }
            if (appModule2 == null) {
                this.appModule2 = new AppModule2();
            }
            return new TestMapComponent(this);
        }
    }
}
