package com.sybetor.electrombile.vehicles;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sybetor.electrombile.AppDriver;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.bean.LoginInfo;
import com.sybetor.electrombile.model.location.CacheManager;
import com.sybetor.electrombile.mvp.homepage.HomePageV2Activity;
import com.sybetor.electrombile.mvp.main.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The vehicle screens' way in: the app started with a saved login up to home, and its drawer. */
final class Vehicles {

    static final String OWNER = "13800000001";
    static final String NEWCOMER = "13800000002";

    private Vehicles() {
    }

    /** Launcher, auto-login with the saved login of {@code phone} (password 123456), splash, home. */
    static HomePageV2Activity home(String phone) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LoginInfo saved = new LoginInfo();
        saved.username = phone;
        saved.setEncryptPwd("e10adc3949ba59abbe56e057f20f883e");
        CacheManager.saveLoginInfo(saved);
        Activity screen = AppDriver.launch(MainActivity.class, null);
        while (!(screen instanceof HomePageV2Activity)) {
            screen = next(screen);
        }
        return (HomePageV2Activity) screen;
    }

    /** Opens home's drawer (the user button) and taps the entry with the given id. */
    static void menu(HomePageV2Activity home, int entry) throws Exception {
        home.findViewById(R.id.ib_user).performClick();
        AppDriver.waitFor(() -> home.findViewById(entry) != null, 5000);
        home.findViewById(entry).performClick();
    }

    /** Waits until {@code from} starts a screen of the given class, then starts it. */
    static <T extends Activity> T next(Activity from, Class<T> screen) throws Exception {
        Activity next = next(from);
        assertEquals(screen, next.getClass());
        return screen.cast(next);
    }

    static Activity next(Activity from) throws Exception {
        AppDriver.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null
                || shadowOf(from.getApplication()).peekNextStartedActivity() != null, 10000);
        return AppDriver.follow(from);
    }

    /** Waits until the list holds {@code count} rows, then until they are laid out. */
    static void rows(RecyclerView list, int count) throws Exception {
        AppDriver.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count, 10000);
        AppDriver.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list.findViewHolderForAdapterPosition(count - 1) != null;
        }, 5000);
    }

    static View row(RecyclerView list, int position, int view) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(view);
    }

    /** Taps the positive button of the material dialog on screen. */
    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((MaterialDialog) dialog).getActionButton(DialogAction.POSITIVE).performClick();
    }
}
