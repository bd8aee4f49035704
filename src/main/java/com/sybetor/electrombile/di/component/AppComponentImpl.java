/*
 * Wires app-wide objects into AppKitImpl. The builder requires an AppModule and fills in defaults
 * for CommonModule and DataModule. The constructor creates one provider per dependency from the
 * factories, and inject hands each provider to AppKitMembersInjector wrapped as a Lazy, so nothing
 * is created until AppKitImpl first asks for it. Most providers are wrapped in DoubleCheck so they
 * hand out one shared instance. The CommandSenderFactory, ModuleProvidesHFactory and
 * RxDelayTaskFactory factories are stored without that wrapper.
 */
package com.sybetor.electrombile.di.component;

import android.content.Intent;

import io.reactivex.disposables.Disposable;
import com.sybetor.electrombile.app.AppKitImpl;
import com.sybetor.electrombile.app.AppKitMembersInjector;
import com.sybetor.electrombile.di.ActivityLifecycleFactory;
import com.sybetor.electrombile.di.AppModule;
import com.sybetor.electrombile.di.CommandSenderFactory;
import com.sybetor.electrombile.di.CommonModule;
import com.sybetor.electrombile.di.DataModule;
import com.sybetor.electrombile.di.DisposableFactory;
import com.sybetor.electrombile.di.IntegerSetFactory;
import com.sybetor.electrombile.di.IntentFactory;
import com.sybetor.electrombile.di.ModuleProvidesHFactory;
import com.sybetor.electrombile.di.ReleasableFactory;
import com.sybetor.electrombile.di.RxDelayTaskFactory;
import com.sybetor.electrombile.di.VehicleInfoFactory;
import com.sybetor.electrombile.model.callback.CancelCallback;
import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.library.dafault.DefaultActivityLifecycle;

import java.util.Set;

import javax.inject.Provider;

public final class AppComponentImpl implements AppComponent {
    private Provider<Set<Integer>>               integerSet;
    private Provider<Intent>                     intent;
    private Provider<DisposableRegistry<Disposable>>   apiRepository;
    private Provider<DisposableRegistry<CancelCallback>> userRepository;
    private CommandSenderFactory     contextModule;
    private ModuleProvidesHFactory         eventModule;
    private RxDelayTaskFactory   serviceModule;
    private Provider<UserVehicleContract> settings;
    private Provider<DefaultActivityLifecycle>                   activityLifecycle;

    /**
     * Reached only through AppComponentBuilder.build(), which makes sure all three modules are
     * non-null before initialize reads them.
     */
    private AppComponentImpl(AppComponentBuilder builder) {
        initialize(builder);
    }

    public static AppComponentBuilder builder() {
        return new AppComponentBuilder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AppComponentBuilder builder) {
        // DoubleCheck.provider caches the first value the factory returns, so every later get() on
        // this and the other wrapped providers returns that same object for the life of this
        // component.
        this.integerSet = dagger.internal.DoubleCheck.provider(IntegerSetFactory.create(builder.appModule));
        this.intent = dagger.internal.DoubleCheck.provider(IntentFactory.create(builder.appModule));
        this.apiRepository = dagger.internal.DoubleCheck.provider(DisposableFactory.create(builder.commonModule));
        this.userRepository =
                dagger.internal.DoubleCheck.provider(ReleasableFactory.create(builder.commonModule));
        // Not wrapped in DoubleCheck, so repeated get() calls are not cached here; the Lazy built
        // in injectApp still keeps its own first value.
        this.contextModule = CommandSenderFactory.create(builder.dataModule);
        this.eventModule = ModuleProvidesHFactory.create(builder.dataModule);
        this.serviceModule = RxDelayTaskFactory.create(builder.commonModule);
        this.settings = dagger.internal.DoubleCheck.provider(VehicleInfoFactory.create(builder.appModule));
        this.activityLifecycle = dagger.internal.DoubleCheck.provider(ActivityLifecycleFactory.create(builder.appModule));
    }

    @SuppressWarnings("unchecked")
    private AppKitImpl injectApp(AppKitImpl appKitImpl) {
        // DoubleCheck.lazy turns each provider into a Lazy that calls get() once, on first use,
        // and keeps the result, so injection itself builds nothing.
        AppKitMembersInjector.injectNotifyIds(appKitImpl, dagger.internal.DoubleCheck.lazy(integerSet));
        AppKitMembersInjector.injectCoreServiceIntent(appKitImpl, dagger.internal.DoubleCheck.lazy(intent));
        AppKitMembersInjector.injectDisposableBus(appKitImpl, dagger.internal.DoubleCheck.lazy(apiRepository));
        AppKitMembersInjector.injectReleasableBus(appKitImpl, dagger.internal.DoubleCheck.lazy(userRepository));
        AppKitMembersInjector.injectSoundPlayer(appKitImpl, dagger.internal.DoubleCheck.lazy(contextModule));
        AppKitMembersInjector.injectPushManager(appKitImpl, dagger.internal.DoubleCheck.lazy(eventModule));
        AppKitMembersInjector.injectDelayedTasks(appKitImpl, dagger.internal.DoubleCheck.lazy(serviceModule));
        AppKitMembersInjector.injectUserModel(appKitImpl, dagger.internal.DoubleCheck.lazy(settings));
        AppKitMembersInjector.injectActivityLifecycle(appKitImpl, dagger.internal.DoubleCheck.lazy(activityLifecycle));
        return appKitImpl;
    }

    @Override
    public void inject(AppKitImpl application) {
        injectApp(application);
    }

    public static final class AppComponentBuilder {
        private AppModule appModule;

        private DataModule dataModule;

        private CommonModule commonModule;

        private AppComponentBuilder() {
        }

        public AppComponent build() {
            // AppModule has no default, so build() throws IllegalStateException if appModule(...)
            // was never called.
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            // The builder has no setter for CommonModule or DataModule, so these no-argument
            // instances are the ones used.
            if (commonModule == null) {
                this.commonModule = new CommonModule();
            }
            if (dataModule == null) {
                this.dataModule = new DataModule();
            }
            return new AppComponentImpl(this);
        }

        public AppComponentBuilder appModule(AppModule appModule) {
            // Rejects null at once, before build() is reached.
            this.appModule = dagger.internal.Preconditions.checkNotNull(appModule);
            return this;
        }

    }
}
