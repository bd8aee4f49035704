package com.sybetor.electrombile.insurance;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sybetor.electrombile.AppDriver;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.homepage.HomePageV2Activity;
import com.sybetor.electrombile.mvp.main.MainActivity;
import com.sybetor.widget.enteringlayout.EnteringLayout;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** The steps the insurance tests share: log in to home, open the insurance service, find and tap texts. */
final class InsuranceFlow {

    static final long WAIT = 15000;

    private InsuranceFlow() {
    }

    /** From the launcher through login to the home screen, with the user's vehicle loaded. */
    static Activity loginToHome(String phone) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity screen = AppDriver.launch(MainActivity.class, null);
        while (screen.isFinishing()) screen = AppDriver.follow(screen);
        ((TextInputLayout) screen.findViewById(R.id.tl_user_name)).getEditText().setText(phone);
        ((TextInputLayout) screen.findViewById(R.id.tl_user_pwd)).getEditText().setText("123456");
        screen.findViewById(R.id.bt_login).performClick();
        while (!(screen instanceof HomePageV2Activity)) screen = next(screen);
        final TextView title = screen.findViewById(R.id.tv_vehicle_alias);
        AppDriver.waitFor(() -> title.getText().length() > 0, WAIT);
        return screen;
    }

    /** Home's "vehicle insurance" row. */
    static Activity openInsurance(Activity home) throws Exception {
        home.findViewById(R.id.rl_vehicle_insurance).performClick();
        return next(home);
    }

    /** The screen that {@code from} starts next, once it has started one. */
    static Activity next(Activity from) throws Exception {
        AppDriver.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null
                || shadowOf(from.getApplication()).peekNextStartedActivity() != null, WAIT);
        return AppDriver.follow(from);
    }

    /**
     * Runs what the main looper has queued, as the next frame would: ButterKnife's click debounce
     * is lifted there, and it is static, so a test that ends without it blocks the next test's taps.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands the finished screen's result back to the screen that started it. */
    static void returnResult(Activity finished, Activity to) {
        shadowOf(to).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    static void waitForText(Activity screen, String text) throws InterruptedException {
        try {
            AppDriver.waitFor(() -> {
                // Lets the frames run, so lists lay out their rows.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                return AppDriver.screen(screen).contains(text);
            }, WAIT);
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" not shown on " + AppDriver.screen(screen));
        }
    }

    /** Taps the shown text, or the list row or clickable view holding it. */
    static void tap(Activity screen, String text) {
        View view = find(screen.getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("\"" + text + "\" not shown on " + AppDriver.screen(screen));
        click(view);
    }

    /** Taps a text in the dialog shown last. */
    /**
     * Taps the form's upload row, recreates the form as the system does while the gallery is open,
     * then answers the pick with the photo; returns the row's option value afterwards.
     */
    static String pickAcrossRecreation(ActivityController<? extends Activity> form, int row, File photo) {
        form.get().findViewById(row).performClick();
        Intent pick = shadowOf(form.get()).getNextStartedActivity();
        form.recreate();
        shadowOf(form.get()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        return ((EnteringLayout) form.get().findViewById(row)).getOptionValue();
    }

    static void tapInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog == null ? null : find(dialog.getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("\"" + text + "\" not in the last dialog");
        click(view);
    }

    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return "";
        StringBuilder out = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void click(View view) {
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View && !(target.getParent() instanceof RecyclerView)) {
            target = (View) target.getParent();
        }
        target.performClick();
    }

    private static View find(View view, String text) {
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

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
