package com.sybetor.electrombile.account;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;

import com.sybetor.electrombile.AppDriver;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.homepage.HomePageV2Activity;
import com.sybetor.electrombile.mvp.login.LoginActivity;
import com.sybetor.electrombile.mvp.main.MainActivity;
import com.sybetor.electrombile.mvp.settings.SettingsActivity;
import com.sybetor.widget.gridedittext.GridEditView;

import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The account screens' ways in (launcher to login, or a saved login to home) and what a person does on them. */
final class Account {

    static final String PHONE = "13800000001";
    static final String PASSWORD_MD5 = "e10adc3949ba59abbe56e057f20f883e";

    private Account() {
    }

    /** The launcher with no saved login: the login screen. */
    static LoginActivity login() throws Exception {
        AppDriver.grantPermissions();
        return AppDriver.next(AppDriver.launch(MainActivity.class, null), LoginActivity.class);
    }

    /** Home, then the settings entry of the drawer its user button opens. */
    static SettingsActivity settings() throws Exception {
        HomePageV2Activity home = AppDriver.home(PHONE);
        click(home, R.id.ib_user);
        AppDriver.waitFor(() -> home.findViewById(R.id.tv_setting) != null, 5000);
        click(home, R.id.tv_setting);
        return AppDriver.next(home, SettingsActivity.class);
    }

    /** The view with the id in the fragment the screen shows now (hidden steps keep theirs). */
    static View shown(FragmentActivity screen, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> fragments = screen.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment.isVisible() && fragment.getView() != null && fragment.getView().findViewById(id) != null) {
                return fragment.getView().findViewById(id);
            }
        }
        throw new AssertionError("no shown fragment has view " + id);
    }

    static void clickShown(FragmentActivity screen, int id) {
        shown(screen, id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands the result that {@code child} finished with back to {@code parent}, as the system does. */
    static void returnResult(Activity parent, Activity child) throws Exception {
        AppDriver.waitFor(child::isFinishing, 10000);
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    static void type(Activity screen, int inputLayout, String text) {
        ((TextInputLayout) screen.findViewById(inputLayout)).getEditText().setText(text);
    }

    static String text(Activity screen, int inputLayout) {
        return ((TextInputLayout) screen.findViewById(inputLayout)).getEditText().getText().toString();
    }

    static CharSequence error(Activity screen, int inputLayout) {
        return ((TextInputLayout) screen.findViewById(inputLayout)).getError();
    }

    static void click(Activity screen, int id) {
        View view = screen.findViewById(id);
        view.performClick();
        // ButterKnife takes the next click only once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the SMS code into the validation screen and submits it. */
    static void enterCode(Activity validate, String code) {
        GridEditView grid = validate.findViewById(R.id.mGridEditView);
        for (char digit : code.toCharArray()) {
            grid.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + digit - '0'));
        }
        click(validate, R.id.bt_submit);
    }

    /** Waits until the screen shows the text, on itself (a snackbar too) or as the latest toast. */
    static void waitForText(Activity screen, String text) throws InterruptedException {
        AppDriver.waitFor(() -> AppDriver.screen(screen).contains(text)
                || text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000);
    }
}
