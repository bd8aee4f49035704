package com.sybetor.electrombile;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.sybetor.electrombile.model.location.CacheManager;
import com.sybetor.electrombile.bean.LoginInfo;
import com.sybetor.electrombile.mvp.homepage.HomePageV2Activity;
import com.sybetor.electrombile.mvp.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Drives the app as a person would under Robolectric: starts screens, follows them, reads them. */
public final class AppDriver {

    /** The port of the API host that the manifest's setting names. */
    public static final int PORT = 18080;

    private AppDriver() {
    }

    /** The stand-in server with a fresh copy of the given data file. */
    public static StandInServer startServer(String dataFile) throws Exception {
        String json = new String(Files.readAllBytes(new File(dataFile).toPath()), StandardCharsets.UTF_8);
        return StandInServer.start(PORT, JSON.parseObject(json));
    }

    public static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        reenableTaps();
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        return controller.setup().get();
    }

    /**
     * ButterKnife ignores taps until a task on the main looper re-enables them; Robolectric drops
     * that task when a test ends right after a tap, which would swallow the next test's first tap.
     */
    private static void reenableTaps() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the screen that {@code from} started last, as the system would. */
    public static Activity follow(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(from.getApplication()).getNextStartedActivity();
        }
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return launch(screen, next);
    }

    /** The permissions a person grants when the app first asks: phone state, storage, location. */
    public static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The launcher with the saved login of {@code phone} (password 123456): auto-login, splash, home. */
    public static HomePageV2Activity home(String phone) throws Exception {
        grantPermissions();
        LoginInfo saved = new LoginInfo();
        saved.username = phone;
        saved.setEncryptPwd("e10adc3949ba59abbe56e057f20f883e");
        CacheManager.saveLoginInfo(saved);
        Activity screen = launch(MainActivity.class, null);
        while (!(screen instanceof HomePageV2Activity)) {
            screen = next(screen);
        }
        return (HomePageV2Activity) screen;
    }

    /** Waits until {@code from} starts a screen, then starts it. */
    public static Activity next(Activity from) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null
                || shadowOf(from.getApplication()).peekNextStartedActivity() != null, 10000);
        return follow(from);
    }

    /** Like {@link #next(Activity)}, for a screen of the given class. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) throws Exception {
        Activity next = next(from);
        assertEquals(screen, next.getClass());
        return screen.cast(next);
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    public static void waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
        }
    }

    /** What the screen shows: its class and each visible text, hint and button. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName()).append('\n');
        dump(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void dump(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText();
            if (shown.length() == 0 && text instanceof EditText && text.getHint() != null) {
                shown = "[" + text.getHint() + "]";
            }
            if (shown.length() > 0) out.append("  ").append(shown).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) dump(group.getChildAt(i), out);
        }
    }
}
