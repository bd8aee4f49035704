package com.sybetor.electrombile.maps;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;

import com.sybetor.electrombile.AppDriver;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.app.AppKitImpl;
import com.sybetor.electrombile.map.location2.LocationManager;
import com.sybetor.electrombile.model.location.CacheManager;
import com.sybetor.electrombile.mvp.homepage.HomePageV2Activity;
import com.sybetor.electrombile.mvp.main.MainActivity;
import com.sybetor.electrombile.service.CoreService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The app's start as the map jobs use it: launcher, login with one of the data file's accounts, home. */
final class MapsApp {

    private MapsApp() {
    }

    /**
     * Leaves nothing of an earlier test's run: Robolectric keeps the app's singletons (the signed-in
     * user, the location session) between tests, where a new process would start without them.
     */
    static void freshStart() {
        AppKitImpl.getInstance().getUserModel().onCancel();
        CacheManager.clearLoginInfo();
        LocationManager.getInstance().destroy();
    }

    static HomePageV2Activity loginToHome() throws Exception {
        return loginToHome("13800000001");
    }

    static HomePageV2Activity loginToHome(String phone) throws Exception {
        freshStart();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity login = AppDriver.follow(AppDriver.launch(MainActivity.class, null));
        ((TextInputLayout) login.findViewById(R.id.tl_user_name)).getEditText().setText(phone);
        ((TextInputLayout) login.findViewById(R.id.tl_user_pwd)).getEditText().setText("123456");
        login.findViewById(R.id.bt_login).performClick();
        AppDriver.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null, 10000);
        Activity splash = AppDriver.follow(login);
        AppDriver.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null, 10000);
        Activity home = AppDriver.follow(splash);
        assertEquals(HomePageV2Activity.class, home.getClass());
        return (HomePageV2Activity) home;
    }

    /**
     * Runs the main looper until the condition holds, letting the looper's clock follow the time
     * that passes (the map SDK stand-ins post their location fixes and download steps delayed).
     */
    static void waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
        }
    }

    /** Runs the main looper for the given time. */
    static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() >= end, millis + 1000);
    }

    /** Lets bindService reach the running CoreService, as the system would. */
    static CoreService serveCoreService() {
        Application app = RuntimeEnvironment.getApplication();
        CoreService service = Robolectric.buildService(CoreService.class).create().get();
        Intent intent = new Intent(app, CoreService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, CoreService.class), service.onBind(intent));
        return service;
    }
}
