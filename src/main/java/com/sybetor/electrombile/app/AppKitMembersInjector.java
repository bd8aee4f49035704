package com.sybetor.electrombile.app;

import android.content.Intent;

import io.reactivex.disposables.Disposable;

import com.sybetor.electrombile.media.AlarmSoundPlayer;
import com.sybetor.electrombile.media.PushRegistrar;
import com.sybetor.electrombile.model.contract.CrudCallback;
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
    private Provider<Intent> coreServiceIntent;
    private Provider<CrudCallback<Disposable>> disposableBus;
    private Provider<CrudCallback<CancelCallback>> releasableBus;
    private Provider<AlarmSoundPlayer> soundPlayer;
    private Provider<PushRegistrar> pushManager;
    private Provider<ScheduledTaskContract<Disposable>> delayedTasks;
    private Provider<UserVehicleContract> userModel;
    private Provider<DefaultActivityLifecycle> activityLifecycle;
    //</editor-fold>

    //<editor-fold desc="Setters">
    public static void setNotifyIds(
            AppKitImpl instance,
            Lazy<Set<Integer>> provider
    ) {
        // AppKitImpl fields are package-private, so this class must stay in that package. Each
        // setter stores the wrapper as given.
        instance.notifyIds = provider;
    }

    public static void setCoreServiceIntent(
            AppKitImpl instance,
            Lazy<Intent> provider
    ) {
        instance.coreServiceIntent = provider;
    }

    public static void setDisposableBus(
            AppKitImpl instance,
            Lazy<CrudCallback<Disposable>> provider
    ) {
        instance.disposableBus = provider;
    }

    public static void setReleasableBus(
            AppKitImpl instance,
            Lazy<CrudCallback<CancelCallback>> provider
    ) {
        instance.releasableBus = provider;
    }

    public static void setSoundPlayer(
            AppKitImpl instance,
            Lazy<AlarmSoundPlayer> provider
    ) {
        instance.soundPlayer = provider;
    }

    public static void setPushManager(
            AppKitImpl instance,
            Lazy<PushRegistrar> provider
    ) {
        instance.pushManager = provider;
    }

    public static void setDelayedTasks(
            AppKitImpl instance,
            Lazy<ScheduledTaskContract<Disposable>> provider
    ) {
        instance.delayedTasks = provider;
    }

    public static void setUserModel(
            AppKitImpl instance,
            Lazy<UserVehicleContract> provider
    ) {
        instance.userModel = provider;
    }

    public static void setActivityLifecycle(
            AppKitImpl instance,
            Lazy<DefaultActivityLifecycle> provider
    ) {
        instance.activityLifecycle = provider;
    }
    //</editor-fold>

    //<editor-fold desc="Inject">
    @Override
    public void injectMembers(AppKitImpl instance) {
        // DoubleCheck.lazy wraps each provider, so nothing is created during injection. The first
        // get() builds the value, later calls return that same instance, and only one is created
        // even across threads.
        setNotifyIds(instance, DoubleCheck.lazy(this.notifyIds));
        setCoreServiceIntent(instance, DoubleCheck.lazy(this.coreServiceIntent));
        setDisposableBus(instance, DoubleCheck.lazy(this.disposableBus));
        setReleasableBus(instance, DoubleCheck.lazy(this.releasableBus));
        setSoundPlayer(instance, DoubleCheck.lazy(this.soundPlayer));
        setPushManager(instance, DoubleCheck.lazy(this.pushManager));
        setDelayedTasks(instance, DoubleCheck.lazy(this.delayedTasks));
        setUserModel(instance, DoubleCheck.lazy(this.userModel));
        setActivityLifecycle(instance, DoubleCheck.lazy(this.activityLifecycle));
    }
    //</editor-fold>
}
