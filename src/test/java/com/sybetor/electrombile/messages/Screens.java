package com.sybetor.electrombile.messages;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sybetor.electrombile.AppDriver;
import com.sybetor.electrombile.bean.LoginInfo;
import com.sybetor.electrombile.model.location.CacheManager;
import com.sybetor.electrombile.mvp.homepage.HomePageV2Activity;
import com.sybetor.electrombile.mvp.main.MainActivity;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Starts the app from a saved login and works its screens as a person would. */
final class Screens {

    static final String PHONE = "13800000001";
    static final String DATA = "stubs/data/start.json";

    private Screens() {
    }

    /** The launcher with a saved login: auto-login, splash, then home. */
    static HomePageV2Activity home() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LoginInfo saved = new LoginInfo();
        saved.username = PHONE;
        saved.setEncryptPwd("e10adc3949ba59abbe56e057f20f883e");
        CacheManager.saveLoginInfo(saved);
        Activity screen = AppDriver.launch(MainActivity.class, null);
        while (!(screen instanceof HomePageV2Activity)) {
            screen = next(screen);
        }
        return (HomePageV2Activity) screen;
    }

    /**
     * Waits until {@code from} starts a screen, then starts it; the system's permission requests
     * that come in between are not screens of the app and are passed over.
     */
    static Activity next(Activity from) throws Exception {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent next; found[0] == null && (next = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null) found[0] = next;
            }
            return found[0] != null;
        });
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(found[0].getComponent().getClassName());
        return AppDriver.launch(screen, found[0]);
    }

    static <T extends Activity> T next(Activity from, Class<T> screen) throws Exception {
        Activity next = next(from);
        assertEquals(screen, next.getClass());
        return screen.cast(next);
    }

    /** Lets the main looper and its clock run (layout passes are timed) until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
        }
    }

    static boolean shows(Activity activity, String text) {
        return AppDriver.screen(activity).contains("  " + text + "\n");
    }

    static void waitForText(Activity activity, String text) throws InterruptedException {
        try {
            waitFor(() -> shows(activity, text));
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" not shown on " + AppDriver.screen(activity));
        }
    }

    /** Clicks the shown view with this text (or the clickable view around it). */
    static void click(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("\"" + text + "\" not shown on " + AppDriver.screen(activity));
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The row of a list that shows this text. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows \"" + text + "\"");
    }

    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
