/*
 * Tests the login screen with a good password, a wrong password and a blank password.
 * Start.loginScreen opens the screen, and Start.logIn fills in the phone and password and submits
 * them. A good login saves the login info by the time splash starts and then reaches home. A wrong
 * password shows the server's message, starts no screen and saves nothing. A blank password is
 * rejected by the screen itself, which sets an error on the password field.
 */
package com.sybetor.electrombile.start;

import android.support.design.widget.TextInputLayout;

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

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Logging in on the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // A new server is started before each test and stopped in tearDown.
        server = AppDriver.startServer("stubs/data/start.json");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void goodLoginGoesThroughSplashToHomeOfThatAccount() throws Exception {
        LoginActivity login = Start.loginScreen();
        Start.logIn(login, Start.PHONE, Start.PASSWORD);
        SplashActivity splash = AppDriver.next(login, SplashActivity.class);
        // The login info is already saved when splash opens.
        assertEquals(Start.PHONE, CacheManager.getLoginInfo().username);
        HomePageV2Activity home = AppDriver.next(splash, HomePageV2Activity.class);
        // Home of this account shows the vehicle's record title within 5000 ms.
        AppDriver.waitFor(() -> AppDriver.screen(home).contains("深A12345"), 5000);
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() throws Exception {
        LoginActivity login = Start.loginScreen();
        // A password the server refuses; the test waits up to 10 s for the server's message.
        Start.logIn(login, Start.PHONE, "654321");
        AppDriver.waitFor(() -> AppDriver.screen(login).contains("用户名或密码错误"), 10000);
        // A null here means the login screen started no other screen.
        assertNull(shadowOf(login).getNextStartedActivity());
        // A refused login leaves no saved login behind.
        assertNull(CacheManager.getLoginInfo());
    }

    @Test
    public void emptyPasswordShowsTheScreensOwnMessage() throws Exception {
        LoginActivity login = Start.loginScreen();
        // Two spaces count as an empty password, as the error check below shows.
        Start.logIn(login, Start.PHONE, "  ");
        TextInputLayout pwd = login.findViewById(R.id.tl_user_pwd);
        // The error is read right after submitting, without running the looper first.
        assertEquals(login.getString(R.string.login_error_by_password_empty), String.valueOf(pwd.getError()));
        AppDriver.waitFor(() -> true, 0);
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
