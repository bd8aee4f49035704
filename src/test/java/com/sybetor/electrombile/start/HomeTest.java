/*
 * Tests the home screen after a login. It checks the vehicle summary, the screens that home's
 * buttons and drawer entries start, and an account with no vehicle. It also covers a vehicle with
 * no reported position and a token that expires while home opens. Start.home logs in and returns
 * home, Start.tap clicks a view, and Start.started is compared with the class name of the screen
 * each tap should start. The expired-token test ends the session over HTTP on the local server
 * between splash and home. It then confirms the dialog that appears and checks that the cached
 * login and token are gone. dialogText and dump read a dialog's text by walking its views.
 */
package com.sybetor.electrombile.start;

import android.app.Dialog;
import android.widget.TextView;

import com.sybetor.electrombile.AppDriver;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.model.location.CacheManager;
import com.sybetor.electrombile.mvp.homepage.HomePageV2Activity;
import com.sybetor.electrombile.mvp.login.LoginActivity;
import com.sybetor.electrombile.mvp.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen, its drawer and its no-vehicle prompt. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // A new server for each test, because homeOpensForAVehicleThatHasNotReportedItsPosition
        // changes its vehicle data before logging in.
        server = AppDriver.startServer("stubs/data/start.json");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void homeShowsTheCurrentVehicleAndLeadsToTheOtherJobs() throws Exception {
        HomePageV2Activity home = Start.home(Start.PHONE);
        // record title, state, power, today's mileage and the policy, as the data file holds them
        String[] expected = {"深A12345", "已撤防", "76.0", "12", "米", "电动车盗抢险", "保障中"};
        // The method reference's receiver, AppDriver.screen(home), is evaluated each time the
        // lambda runs. Each poll therefore takes a fresh dump, and all seven strings are checked
        // against that one dump.
        AppDriver.waitFor(() -> java.util.Arrays.stream(expected).allMatch(AppDriver.screen(home)::contains), 5000);
        Start.tap(home.findViewById(R.id.tv_vehicle_control));
        assertEquals("com.sybetor.electrombile.mvp.vehiclecontrol.VehicleControlActivity", Start.started(home));
        Start.tap(home.findViewById(R.id.rl_vehicle_insurance));
        assertEquals("com.sybetor.electrombile.mvp.insuranceservice.InsuranceServiceActivity", Start.started(home));
        Start.tap(home.findViewById(R.id.ib_user));
        // Drawer entries are looked up only after tv_my_vehicle exists, waiting up to 2000 ms.
        AppDriver.waitFor(() -> home.findViewById(R.id.tv_my_vehicle) != null, 2000);
        // The account is shown masked, keeping only the first three and the last two digits of the
        // phone number.
        assertEquals("138******01", ((TextView) home.findViewById(R.id.tv_account)).getText().toString());
        Start.tap(home.findViewById(R.id.tv_my_vehicle));
        assertEquals("com.sybetor.electrombile.mvp.vehiclelist.VehicleListActivity", Start.started(home));
        Start.tap(home.findViewById(R.id.tv_setting));
        assertEquals("com.sybetor.electrombile.mvp.settings.SettingsActivity", Start.started(home));
    }

    @Test
    public void homeOpensForAVehicleThatHasNotReportedItsPosition() throws Exception {
        // The location entry is removed from the server's record of this vehicle before login, so
        // home receives no position for it.
        server.vehicle(Start.SERIAL).remove("location");
        HomePageV2Activity home = Start.home(Start.PHONE);
        AppDriver.waitFor(() -> AppDriver.screen(home).contains("深A12345"), 5000);
    }

    @Test
    public void accountWithoutVehicleIsAskedToBindOne() throws Exception {
        // Logs in with an account that has no vehicle bound.
        HomePageV2Activity home = Start.home(Start.PHONE_NO_VEHICLE);
        // The bind button exists only for such an account, so the test waits up to 2000 ms for it.
        AppDriver.waitFor(() -> home.findViewById(R.id.bt_goto_bind) != null, 2000);
        Start.tap(home.findViewById(R.id.bt_goto_bind));
        assertEquals("com.sybetor.electrombile.mvp.vehiclebind.BindActivity", Start.started(home));
    }

    @Test
    public void expiredTokenLeadsBackToLoginAndForgetsTheSavedLogin() throws Exception {
        LoginActivity login = Start.loginScreen();
        Start.logIn(login, Start.PHONE, Start.PASSWORD);
        SplashActivity splash = AppDriver.next(login, SplashActivity.class);
        // Waits until splash has asked to start its next screen, so a token is cached before the
        // logout below ends that session.
        AppDriver.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null, 10000);
        // the session ends on the server while the app moves on to home
        URL logout = new URL("http://127.0.0.1:" + AppDriver.PORT + "/ddcApi/rest/api/token/logout/"
                + CacheManager.getToken().accessToken);
        // A 200 from the logout route shows the server ended the session.
        assertEquals(200, ((HttpURLConnection) logout.openConnection()).getResponseCode());
        HomePageV2Activity home = AppDriver.next(splash, HomePageV2Activity.class);
        // The dialog can exist before its text is filled in, so the latest dialog, home's screen
        // and the dialog text are all checked on each poll.
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && AppDriver.screen(home).length() > 0 && dialogText().contains("登录已失效"), 10000);
        // Clicks the dialog's positive button to confirm it.
        ShadowDialog.getLatestDialog().findViewById(com.afollestad.materialdialogs.R.id.md_buttonDefaultPositive).performClick();
        assertEquals(LoginActivity.class, AppDriver.next(home).getClass());
        // Both the saved login and the token must be cleared after confirming.
        assertNull(CacheManager.getLoginInfo());
        assertNull(CacheManager.getToken());
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog with no window gives empty text, so the wait above keeps polling.
        return dialog.getWindow() == null ? "" : dump(dialog.getWindow().getDecorView());
    }

    /**
     * Goes depth-first in child order and writes each TextView's text on its own line. Unlike
     * Screens.find, it does not skip hidden views.
     */
    private static String dump(android.view.View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof android.widget.TextView) out.append(((android.widget.TextView) view).getText()).append('\n');
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                out.append(dump(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
