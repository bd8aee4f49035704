/*
 * Implements Dagger's MembersInjector for AppKitImpl: it holds one Provider per injected field
 * and, in injectMembers, wraps each in DoubleCheck.lazy and assigns it through a matching static
 * setter. DoubleCheck.lazy calls its provider at most once and returns the same value afterwards,
 * so each kit field sees one cached instance. The static setters write the kit's package-private
 * fields directly, which ties this class to the kit's package.
 */
package com.sybetor.electrombile.app;

import android.content.Intent;

import io.reactivex.disposables.Disposable;

import com.sybetor.electrombile.media.AlarmSoundPlayer;
import com.sybetor.electrombile.media.PushRegistrar;
import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.ScheduledTaskContract;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.model.callback.CancelCallback;
import com.sybetor.library.dafault.DefaultActivityLifecycle;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger样板代码
 */
public final class AppKitMembersInjector implements MembersInjector<AppKitImpl> {

    //<editor-fold desc="Members">
    private Provider<Set<Integer>> notifyIds;
    /**
     * Each provider is stored as given; nothing is resolved until injectMembers wraps it and the
     * kit calls get().
     */
    private Provider<Intent> coreServiceIntent;
    private Provider<DisposableRegistry<Disposable>> disposableBus;
    private Provider<DisposableRegistry<CancelCallback>> releasableBus;
    private Provider<AlarmSoundPlayer> soundPlayer;
    private Provider<PushRegistrar> pushManager;
    private Provider<ScheduledTaskContract<Disposable>> delayedTasks;
    private Provider<UserVehicleContract> userModel;
    private Provider<DefaultActivityLifecycle> activityLifecycle;

    /**
     * Arguments map one to one onto the nine fields in the order they are declared.
     */
    public AppKitMembersInjector(
            Provider<Set<Integer>> notifyIds,
            Provider<Intent> coreServiceIntent,
            Provider<DisposableRegistry<Disposable>> disposableBus,
            Provider<DisposableRegistry<CancelCallback>> releasableBus,
            Provider<AlarmSoundPlayer> soundPlayer,
            Provider<PushRegistrar> pushManager,
            Provider<ScheduledTaskContract<Disposable>> delayedTasks,
            Provider<UserVehicleContract> userModel,
            Provider<DefaultActivityLifecycle> activityLifecycle) {
        this.notifyIds = notifyIds;
        this.coreServiceIntent = coreServiceIntent;
        this.disposableBus = disposableBus;
        this.releasableBus = releasableBus;
        this.soundPlayer = soundPlayer;
        this.pushManager = pushManager;
        this.delayedTasks = delayedTasks;
        this.userModel = userModel;
        this.activityLifecycle = activityLifecycle;
    }
    //</editor-fold>

    //<editor-fold desc="Setters">
    public static void injectNotifyIds(
            AppKitImpl instance,
            Lazy<Set<Integer>> provider
    ) {
        // Each setter overwrites its field, so injecting the same instance twice replaces the
        // earlier Lazy holders and discards their cached values.
        instance.notifyIds = provider;
    }

    public static void injectCoreServiceIntent(
            AppKitImpl instance,
            Lazy<Intent> provider
    ) {
        instance.coreServiceIntent = provider;
    }

    public static void injectDisposableBus(
            AppKitImpl instance,
            Lazy<DisposableRegistry<Disposable>> provider
    ) {
        instance.disposableBus = provider;
    }

    public static void injectReleasableBus(
            AppKitImpl instance,
            Lazy<DisposableRegistry<CancelCallback>> provider
    ) {
        instance.releasableBus = provider;
    }

    public static void injectSoundPlayer(
            AppKitImpl instance,
            Lazy<AlarmSoundPlayer> provider
    ) {
        instance.soundPlayer = provider;
    }

    public static void injectPushManager(
            AppKitImpl instance,
            Lazy<PushRegistrar> provider
    ) {
        instance.pushManager = provider;
    }

    public static void injectDelayedTasks(
            AppKitImpl instance,
            Lazy<ScheduledTaskContract<Disposable>> provider
    ) {
        instance.delayedTasks = provider;
    }

    public static void injectUserModel(
            AppKitImpl instance,
            Lazy<UserVehicleContract> provider
    ) {
        instance.userModel = provider;
    }

    public static void injectActivityLifecycle(
            AppKitImpl instance,
            Lazy<DefaultActivityLifecycle> provider
    ) {
        instance.activityLifecycle = provider;
    }
    //</editor-fold>

    //<editor-fold desc="Inject">
    @Override
    public void injectMembers(AppKitImpl instance) {
        // Wraps every provider in a fresh DoubleCheck, so each call gives the kit new Lazy holders
        // whose values are resolved anew on the next get().
        injectNotifyIds(instance, DoubleCheck.lazy(this.notifyIds));
        injectCoreServiceIntent(instance, DoubleCheck.lazy(this.coreServiceIntent));
        injectDisposableBus(instance, DoubleCheck.lazy(this.disposableBus));
        injectReleasableBus(instance, DoubleCheck.lazy(this.releasableBus));
        injectSoundPlayer(instance, DoubleCheck.lazy(this.soundPlayer));
        injectPushManager(instance, DoubleCheck.lazy(this.pushManager));
        injectDelayedTasks(instance, DoubleCheck.lazy(this.delayedTasks));
        injectUserModel(instance, DoubleCheck.lazy(this.userModel));
        // Because each Lazy resolves only on get(), the order of these assignments does not change
        // the order in which dependencies are built.
        injectActivityLifecycle(instance, DoubleCheck.lazy(this.activityLifecycle));
    }
    //</editor-fold>
}
