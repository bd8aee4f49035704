package com.sybetor.electrombile.start;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.view.View;

import com.sybetor.electrombile.AppDriver;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.homepage.HomePageV2Activity;
import com.sybetor.electrombile.mvp.login.LoginActivity;
import com.sybetor.electrombile.mvp.main.MainActivity;
import com.sybetor.electrombile.mvp.splash.SplashActivity;

import static org.robolectric.Shadows.shadowOf;

/** The app's start as a person goes through it: launcher, login screen, splash, home. */
final class Start {

    /** An account of stubs/data/start.json: its password is 123456, its current vehicle 860000000000001. */
    static final String PHONE = "13800000001";
    static final String PASSWORD = "123456";
    static final String SERIAL = "860000000000001";
    /** An account of the data file that owns no vehicle. */
    static final String PHONE_NO_VEHICLE = "13800000002";

    private Start() {
    }

    /** The launcher with no saved login, up to the login screen. */
    static LoginActivity loginScreen() throws Exception {
        AppDriver.grantPermissions();
        return AppDriver.next(AppDriver.launch(MainActivity.class, null), LoginActivity.class);
    }

    /** Types the phone and password into the login screen and taps the login button. */
    static void logIn(LoginActivity login, String phone, String password) {
        ((TextInputLayout) login.findViewById(R.id.tl_user_name)).getEditText().setText(phone);
        ((TextInputLayout) login.findViewById(R.id.tl_user_pwd)).getEditText().setText(password);
        tap(login.findViewById(R.id.bt_login));
    }

    /** Logs in through the login screen and follows splash to home. */
    static HomePageV2Activity home(String phone) throws Exception {
        LoginActivity login = loginScreen();
        logIn(login, phone, PASSWORD);
        return AppDriver.next(AppDriver.next(login, SplashActivity.class), HomePageV2Activity.class);
    }

    /**
     * Taps a view as a finger would, one frame apart: ButterKnife ignores a tap until the frame of
     * the one before has run (a flag shared by all screens, so it must not be left set at a test's end).
     */
    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The class name of the screen {@code from} started last, without starting it. */
    static String started(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }
}
