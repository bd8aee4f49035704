/*
 * Checks a start with a login saved by an earlier session. The app goes from MainActivity through
 * the splash screen and ends on home or on the login screen, depending on how the server answers.
 * saveLogin writes the cached LoginInfo before any screen is launched. A test can change a server
 * answer with server.route before it starts the app, as the user-info failure test does.
 */
package com.sybetor.electrombile.start;

import android.app.Activity;

import com.sybetor.electrombile.AppDriver;
import com.sybetor.electrombile.bean.LoginInfo;
import com.sybetor.electrombile.model.location.CacheManager;
import com.sybetor.electrombile.mvp.homepage.HomePageV2Activity;
import com.sybetor.electrombile.mvp.login.LoginActivity;
import com.sybetor.electrombile.mvp.main.MainActivity;
import com.sybetor.electrombile.mvp.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Starting the app with a login saved by an earlier session. */
@RunWith(RobolectricTestRunner.class)
public class AutoLoginTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server, started from the shared start data and stopped in
        // tearDown.
        server = AppDriver.startServer("stubs/data/start.json");
        // Permissions are granted before any screen is launched.
        AppDriver.grantPermissions();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** What a good login leaves behind for the next start (LoginModelImpl.saveLogin). */
    private static void saveLogin(String phone, String md5Password) {
        LoginInfo saved = new LoginInfo();
        saved.username = phone;
        // The password is passed already hashed, in the form setEncryptPwd stores it.
        saved.setEncryptPwd(md5Password);
        CacheManager.saveLoginInfo(saved);
    }

    @Test
    public void savedLoginGoesThroughSplashWithTheUsersInfoToHome() throws Exception {
        saveLogin(Start.PHONE, "e10adc3949ba59abbe56e057f20f883e");
        SplashActivity splash = AppDriver.next(AppDriver.launch(MainActivity.class, null), SplashActivity.class);
        HomePageV2Activity home = AppDriver.next(splash, HomePageV2Activity.class);
        // The user info fetched during the splash screen is cached, and its serial number must
        // equal Start.SERIAL.
        assertEquals(Start.SERIAL, CacheManager.getUser().serialNumber);
        // Waits up to 5000 ms for home to show the vehicle's record title from the data file.
        AppDriver.waitFor(() -> AppDriver.screen(home).contains("深A12345"), 5000);
    }

    @Test
    public void savedLoginWhoseUserInfoFailsGoesToLoginWithTheMessage() throws Exception {
        // The user-info route is made to answer with a failure that carries this message, which
        // the test then looks for.
        server.route("user/getUserInfo", true, call -> StandInServer.fail("用户信息暂不可用"));
        saveLogin(Start.PHONE, "e10adc3949ba59abbe56e057f20f883e");
        SplashActivity splash = AppDriver.next(AppDriver.launch(MainActivity.class, null), SplashActivity.class);
        AppDriver.next(splash, LoginActivity.class);
        // The message is looked for on the splash screen, not on the login screen that follows it.
        assertTrue(AppDriver.screen(splash).contains("用户信息暂不可用"));
    }

    @Test
    public void savedLoginTheServerRefusesGoesToLogin() throws Exception {
        // A different stored hash that the server refuses; the test checks only that the next
        // screen is login, not whether splash comes first.
        saveLogin(Start.PHONE, "c33367701511b4f6020ec61ded352059");
        Activity next = AppDriver.next(AppDriver.launch(MainActivity.class, null));
        assertEquals(LoginActivity.class, next.getClass());
    }
}
