package com.sybetor.electrombile;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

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
