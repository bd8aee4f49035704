/*
 * Holds the app-wide services behind the AppKit interface as one lazily created singleton.
 * createInstance hands the Application to the base kit's init, and initSetting sets up logging,
 * crash capture, the Dagger graph, the map SDK, caches, the API host and the lifecycle and network
 * listeners. Every dependency is a Dagger Lazy, so nothing is built before its first get(), and
 * each field stays null until initInjector has run, which fixes the order of setup. Alarm
 * playback, notifications and delayed tasks share state: tracked notification ids live in one
 * injected set, and the handle of the pending alarm-stop task is kept in currentDisposable and the
 * disposable registry. Logout and exit tear down the same map, user, sound and sticky-event state;
 * logout also stops the core service and clears notifications before reopening a screen, while
 * exit finishes every activity.
 */
package com.sybetor.electrombile.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.tencent.android.tpush.XGPushConfig;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.api.ApiHelper;
import com.sybetor.electrombile.api.entity.UserEntity;
import com.sybetor.electrombile.bean.MessageInfo;
import com.sybetor.electrombile.di.component.AppComponentImpl;
import com.sybetor.electrombile.di.AppModule;
import com.sybetor.electrombile.enums.PushMessageType;
import com.sybetor.electrombile.map.MapBootstrap;
import com.sybetor.electrombile.map.location2.LocationManager;
import com.sybetor.electrombile.map.offline.OfflineMapManager;
import com.sybetor.electrombile.media.AlarmSoundPlayer;
import com.sybetor.electrombile.media.AppCacheManager;
import com.sybetor.electrombile.media.PushRegistrar;
import com.sybetor.electrombile.h.event.EventBusHolder;
import com.sybetor.electrombile.h.event.payload.CodeLocationEvent;
import com.sybetor.electrombile.model.callback.CancelCallback;
import com.sybetor.electrombile.model.callback.DisposableCallback;
import com.sybetor.electrombile.model.contract.DisposableRegistry;
import com.sybetor.electrombile.model.contract.ScheduledTaskContract;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.model.location.CacheManager;
import com.sybetor.electrombile.mvp.login.LoginActivity;
import com.sybetor.electrombile.mvp.main.MainActivity;
import com.sybetor.library.base.AbstractApplicationKit;
import com.sybetor.library.base.ActivityLifecycleCallback;
import com.sybetor.library.base.IActivityLifecycle;
import com.sybetor.library.crash.DefaultUncaughtHandler;
import com.sybetor.library.dafault.DefaultActivityLifecycle;
import com.sybetor.library.kit.AppPackageInfo;
import com.sybetor.library.kit.NetWork;
import com.sybetor.library.router.Router;
import com.sybetor.library.utils.CommonUtils;
import com.sybetor.library.utils.StringUtils;

import io.reactivex.disposables.Disposable;

import dagger.Lazy;

import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * 将Application的一部分职责转移出来
 */
public class AppKitImpl extends AbstractApplicationKit implements AppKit, DisposableCallback {

    //<editor-fold desc="Dependency Injection">
    @Inject
    @Named("NotifyIds")
    Lazy<Set<Integer>> notifyIds;
    /**
     * The same cached intent is used by startCoreService and stopCoreService, so the service is
     * stopped with the intent that started it.
     */
    @Inject
    @Named("CoreService")
    Lazy<Intent> coreServiceIntent;
    /**
     * Registry of Rx handles; exitApplication clears it, and handleIncomingMessage and stopAlarm
     * remove the current alarm-stop handle from it.
     */
    @Inject
    @Named("Disposable")
    Lazy<DisposableRegistry<Disposable>> disposableBus;
    @Inject
    @Named("Releasable")
    Lazy<DisposableRegistry<CancelCallback>> releasableBus;
    @Inject
    Lazy<AlarmSoundPlayer> soundPlayer;
    @Inject
    Lazy<PushRegistrar> pushManager;
    /**
     * Scheduler for the five-minute alarm stop; the handle it produces comes back through
     * DisposableConsumer into storeDisposable.
     */
    @Inject
    @Named("RxDelayTask")
    Lazy<ScheduledTaskContract<Disposable>> delayedTasks;
    @Inject
    Lazy<UserVehicleContract> userModel;
    /**
     * Supplies the top activity for navigation and finishes all activities on exit.
     */
    @Inject
    Lazy<DefaultActivityLifecycle> activityLifecycle;
    //</editor-fold>

    //<editor-fold desc="Lifecycle">
    @SuppressLint("StaticFieldLeak")
    private static class InstanceHolder {
        /**
         * Holder idiom: the JVM builds INSTANCE once, thread-safely, on first access to
         * InstanceHolder, so createInstance and getInstance always return the same object.
         */
        private static final AppKitImpl INSTANCE = new AppKitImpl();
    }

    private AppKitImpl() {
    }

    /**
     * Calling this again reuses the same instance and runs init on it again with the given
     * Application.
     */
    static AppKitImpl createInstance(Application application) {
        final AppKitImpl appKit = InstanceHolder.INSTANCE;
        appKit.init(application);
        return appKit;
    }

    /**
     * Returns the singleton without initialising it; until initInjector has run its injected
     * fields are null.
     */
    public static AppKit getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Reached through CrashCallbackAdapter when the uncaught handler reports a crash; the thread
     * and throwable are ignored and the full exit teardown runs.
     */
    void onCrash(Thread thread, Throwable ex) {
        exitApplication();
    }

    /**
     * Called by DisposableConsumer with the handle of the scheduled alarm-stop task; keeping it in
     * currentDisposable lets the next alarm or stopAlarm remove exactly that handle from the
     * registry.
     */
    void storeDisposable(Disposable disposable) {
        this.currentDisposable = disposable;
        disposableBus.get().add(disposable);
    }

    private void initCrashHandler(Application application) {
        DefaultUncaughtHandler.getInstance().init(
                application,
                CrashCallbackAdapter.create(this),
                new CrashConfig()
        );
    }

    private void initLogger() {
        timber.log.Timber.plant(new timber.log.Timber.DebugTree());
        timber.log.Timber.tag("ZDZC");
    }

    /**
     * Called at the end of logout: with a foreground activity it opens LoginActivity from it, with
     * none it starts MainActivity from the Application context.
     */
    private void launchLoginOrMain() {
        final Activity topActivity = activityLifecycle.get().getTopActivity();
        if (topActivity != null) {
            LoginActivity.start(topActivity);
        } else {
            final Application application = getApplication();
            final Intent loginIntent = new Intent(application, MainActivity.class);
            //从Application中启动Activity需添加FLAG_ACTIVITY_NEW_TASK标志位
            loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            application.startActivity(loginIntent);
        }
    }

    /**
     * Builds the Dagger component with an AppModule wrapping this kit and injects the Lazy fields;
     * before this runs, any method that touches an injected field throws NullPointerException.
     */
    private void initInjector() {
        AppComponentImpl.builder()
                .appModule(new AppModule(this))
                .build()
                .inject(this);
    }

    /**
     * Shared by initSetting and reinitAppComponents, so re-initialising only re-runs
     * CacheManager.init with the current Application.
     */
    private void initAppComponents() {
        CacheManager.init(getApplication());
    }

    private void registerLifecycleCallback() {
        activityLifecycle.get().addCallback(new ActivityLifecycleCallback() {
            @Override
            public void onForeground() {
            }

            @Override
            public void onBackground() {
            }

            @Override
            public void onDestroyedSelf() {
            }
        });
    }


    /**
     * Pairs with unregisterNetworkReceiver in exitApplication; Android throws
     * IllegalArgumentException when unregistering a receiver that is not registered.
     */
    private void registerNetworkReceiver() {
        final Application application = getApplication();
        if (application != null) {
            final IntentFilter filter = new IntentFilter();
            //这个监听网络连接的设置，包括wifi和移动数据的打开和关闭。
            filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            filter.addAction(Intent.ACTION_CALL);
            filter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
            filter.addAction(Intent.ACTION_BATTERY_LOW);
            // Only this action is acted on in onReceive; the other registered actions reach the
            // receiver and are ignored.
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            application.registerReceiver(connectivityReceiver, filter);
        }
    }

    /**
     * On a connectivity change, pauses running offline map downloads when automatic download is
     * off for the user and Wi-Fi is unavailable: auto mode off on mobile data pauses, auto mode on
     * keeps downloading.
     */
    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                //是否开启自动更新
                final String loginName = userModel.get().getLoginName();
                boolean isAutoMode = CacheManager.isAutoDownloadMap(loginName);
                if (!isAutoMode && !NetWork.isWifiAvailable(context)) {
                    OfflineMapManager.getInstance().pauseStarted();
                }
            }
        }
    };

    private void unregisterNetworkReceiver() {
        final Application application = getApplication();
        if (application != null) {
            application.unregisterReceiver(connectivityReceiver);
        }
    }


    /**
     * Handle of the latest scheduled alarm-stop task, set by storeDisposable; null until the first
     * alarm has been scheduled.
     */
    private Disposable currentDisposable;
    //</editor-fold>

    //<editor-fold desc="Override: AppKit">
    @Override
    public void addNotifyId(int notifyId) {
        // Records an id so cancelNotification and cancelAllNotifications can cancel it later;
        // adding a duplicate leaves the set unchanged.
        notifyIds.get().add(notifyId);
    }

    @Override
    public void addDisposable(Disposable disposable) {
        // Unlike storeDisposable this does not touch currentDisposable, so stopAlarm never removes
        // handles added here.
        disposableBus.get().add(disposable);
    }

    @Override
    public void navigateTo(@NonNull Class<?> targetCls, Bundle data) {
        // Routes from the top activity only when one exists and the cached login status is true;
        // otherwise MainActivity opens from the Application, so a call made while logged out lands
        // on the main screen instead of targetCls.
        final Activity topActivity = activityLifecycle.get().getTopActivity();
        if (topActivity != null && CacheManager.isLoginStatus()) {
            Router.newInstance().from(topActivity)
                    .data(data)
                    .to(targetCls)
                    .launch();
        } else {
            final Application application = getApplication();
            final Intent loginIntent = new Intent(application, MainActivity.class);
            // Extras are copied only when data is non-null; with null the main screen starts
            // without extras.
            if (data != null) loginIntent.putExtras(data);
            //从Application中启动Activity需添加FLAG_ACTIVITY_NEW_TASK标志位
            loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            application.startActivity(loginIntent);
        }
    }

    @Override
    public void clearUserAlerts(String baseUrl) {
        //停止铃声
        stopAlarm();
        //取消所有通知
        cancelAllNotifications();
        //发送清除报警消息的事件
        final CodeLocationEvent resetLoginEvent = CodeLocationEvent.of(
                new MessageInfo(PushMessageType.clearAlert, baseUrl, "")
        );
        EventBusHolder.getEventBus().post(resetLoginEvent);
        //清空徽标
        final Application application = getApplication();
        if (application != null) {
            // A count of 0 removes the launcher badge.
            me.leolin.shortcutbadger.ShortcutBadger.applyCount(application, 0);
        }
    }

    @Override
    public UserVehicleContract getUserModel() {
        return userModel.get();
    }

    /**
     * Only ids previously passed to addNotifyId are cancelled; an unknown id is ignored, and a
     * known id leaves the set even when no Application is available.
     */
    @Override
    public void cancelNotification(int notifyId) {
        final Set<Integer> ids = notifyIds.get();
        if (ids.contains(notifyId)) {
            ids.remove(notifyId);
            final Application application = getApplication();
            if (application != null) {
                NotificationManager nm = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
                nm.cancel(notifyId);
            }
        }
    }

    @Override
    public UserEntity getCurrentUser() {
        return userModel.get().getCurrentUser();
    }

    @Override
    public IActivityLifecycle getActivityLifecycle() {
        return activityLifecycle.get();
    }

    /**
     * Unlike logout it neither stops the core service nor cancels notifications, and it clears the
     * disposable registry before finishing every activity.
     */
    @Override
    public void exitApplication() {
        //注销网络监听
        unregisterNetworkReceiver();
        //销毁地图管理者
        LocationManager.getInstance().destroy();
        //销毁离线地图管理者
        OfflineMapManager.getInstance().destroy();
        //清空当前用户信息
        userModel.get().onCancel();
        //释放铃声管理者
        soundPlayer.get().release();
        // Sticky events would be redelivered to later subscribers, so they are dropped from the
        // default bus here.
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
        //修改登录状态
        CacheManager.saveLoginStatus(false);
        //清除所有可释放资源
        disposableBus.get().clear();
        //退出所有页面
        activityLifecycle.get().exitApp();
    }

    /**
     * Clears stored login info and sets the login status to false before launchLoginOrMain, so a
     * navigateTo call afterwards takes its not-logged-in branch.
     */
    @Override
    public void logout() {
        //销毁地图管理者
        LocationManager.getInstance().destroy();
        //销毁离线地图管理者
        OfflineMapManager.getInstance().destroy();
        //停止核心服务
        stopCoreService();
        //停止铃声
        stopAlarm();
        //取消所有通知
        cancelAllNotifications();
        //清空登录信息
        CacheManager.clearLoginInfo();
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
        //清空当前用户信息
        userModel.get().onCancel();
        //释放铃声管理者
        soundPlayer.get().release();
        //修改登录状态
        CacheManager.saveLoginStatus(false);
        //启动登录或者主界面
        launchLoginOrMain();
    }

    /**
     * Reads channel settings from manifest meta-data: the first vendor channel is enabled only
     * when both its id and key are present, the second when its id is present, and registration
     * with pushManager happens in every case.
     */
    @Override
    public void initPush() {
        Application app = getApplication();
        //开启小米推送开关
        String miPushId = AppPackageInfo.getCurrentAppMetaData(app, "MI_PUSH_APPID");
        String miPushKey = AppPackageInfo.getCurrentAppMetaData(app, "MI_PUSH_APPKEY");
        if (StringUtils.isNonNull(miPushId, miPushKey)) {
            XGPushConfig.setMiPushAppId(app, miPushId);
            XGPushConfig.setMiPushAppKey(app, miPushKey);
            XGPushConfig.enableOtherPush(app, true);
            timber.log.Timber.d("推送通道开启记录：开启小米推送！", new Object[0]);
        }
        //开启华为推送开关
        String hwPushId = AppPackageInfo.getCurrentAppMetaData(app, "HW_PUSH_APPID");
        if (StringUtils.isNonNull(hwPushId)) {
            timber.log.Timber.d("推送通道开启记录：开启华为推送！", new Object[0]);
            XGPushConfig.enableOtherPush(app, true);
            XGPushConfig.setHuaweiDebug(true);
        }
        //注册推送
        pushManager.get().register(app, this);
    }
    //</editor-fold>

    //<editor-fold desc="通知相关">
    public void cancelAllNotifications() {
        final Application application = getApplication();
        if (application != null) {
            NotificationManager nm = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
            final Set<Integer> ids = notifyIds.get();
            // The loop cancels every id before the set is cleared, rather than removing inside the
            // loop, which would throw ConcurrentModificationException.
            if (CommonUtils.isNonNull(ids)) {
                for (int id : ids) nm.cancel(id);
                ids.clear();
            }
        }
    }
    //</editor-fold>

    //<editor-fold desc="服务相关">
    @Override
    public void startCoreService() {
        // Any exception from resolving the intent or starting the service is printed and
        // swallowed, so callers get no signal of failure.
        try {
            Intent socketIntent = coreServiceIntent.get();
            getApplication().startService(socketIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logger and crash handler come first so later setup failures are logged and captured;
     * initInjector must precede registerLifecycleCallback, which reads activityLifecycle, and the
     * network receiver, which reads userModel when it fires.
     */
    @Override
    public void initSetting() {
        final Application application = getApplication();
        //log
        initLogger();
        //bug上报
        initCrashHandler(application);
        AppCacheManager.init(application);
        //初始化注入器
        initInjector();
        //初始化地图SDK
        MapBootstrap.initSdk(application);
        initAppComponents();
        ApiHelper.initApiHost(application);
        //全局监听生命周期
        registerLifecycleCallback();
        //注册网络监听
        registerNetworkReceiver();
    }

    /**
     * Uses the same cached intent as startCoreService; failures are only printed.
     */
    public void stopCoreService() {
        try {
            Intent socketIntent = coreServiceIntent.get();
            getApplication().stopService(socketIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //</editor-fold>

    //<editor-fold desc="处理同步数据信息">
    @Override
    public void handleIncomingMessage() {
        // With notifications on for the user, plays the alarm at volume 0.9 and schedules
        // stopAlarm 300 seconds later; the previous stop handle is removed first and
        // DisposableConsumer stores the new one, so after two messages in a row only the second
        // handle is kept.
        final String loginName = userModel.get().getLoginName();
        boolean isOpen = CacheManager.isNotificationOn(loginName);
        if (isOpen) {
            final Application application = getApplication();
            if (application != null) {
                //播放报警铃声
                soundPlayer.get().play(application, R.raw.alarm, 0.9f);
                disposableBus.get().remove(currentDisposable);
                //5分钟后停止铃声
                delayedTasks.get().scheduleDelayed(
                        300L,
                        TimeUnit.SECONDS,
                        true,
                        ReleaseTask.create(this),
                        DisposableConsumer.create(this)
                );
            }
        } else {
            timber.log.Timber.d("消息处理记录：用户：" + loginName + "开启了免打扰模式！", new Object[0]);
        }
    }

    /**
     * Run by ReleaseTask when the delay ends and by clearUserAlerts and logout; it removes the
     * stored task handle before stopping playback.
     */
    public void stopAlarm() {
        if (getApplication() != null) {
            disposableBus.get().remove(currentDisposable);
            //停止铃声
            soundPlayer.get().stop();
        }
    }
    //</editor-fold>

    @Override
    public void reinitAppComponents() {
        initAppComponents();
    }
}
