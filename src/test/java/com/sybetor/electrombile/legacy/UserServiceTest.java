/*
 * Checks that the insurance service screen, started straight from its intent with a vehicle
 * serial, ends up showing the policy name "电动车盗抢险". Each test first signs in through the real main
 * and login screens against the server started from the data file. It then waits until the user
 * model holds a token, and only after that launches the service screen and polls its text.
 */
package com.sybetor.electrombile.legacy;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;

import com.sybetor.electrombile.AppDriver;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.app.AppKitImpl;
import com.sybetor.electrombile.mvp.login.LoginActivity;
import com.sybetor.electrombile.mvp.main.MainActivity;
import com.sybetor.electrombile.ui.activity.UserServiceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/** The v2 insurance service screen, started by its intent: its policy tab shows the vehicle's policies. */
@RunWith(RobolectricTestRunner.class)
public class UserServiceTest {

    /**
     * Started fresh for each test in setUp and stopped in tearDown, so no test sees data another
     * test changed.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer("stubs/data/start.json");
    }

    @After
    public void tearDown() {
        // Runs work already posted to the main looper while the server is still up, so those
        // callbacks do not run against a stopped server.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    @Test
    public void policyTabShowsTheVehiclesPolicies() throws Exception {
        // Granted before launch so that the app's checks for these permissions pass during start
        // and login.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The cast holds only if the main activity, with no user signed in, starts the login
        // screen.
        LoginActivity login = (LoginActivity) AppDriver.follow(AppDriver.launch(MainActivity.class, null));
        ((TextInputLayout) login.findViewById(R.id.tl_user_name)).getEditText().setText("13800000001");
        ((TextInputLayout) login.findViewById(R.id.tl_user_pwd)).getEditText().setText("123456");
        login.findViewById(R.id.bt_login).performClick();
        // Login completes asynchronously; the token being set is the sign that it succeeded, and
        // the service screen's requests need a signed-in user.
        AppDriver.waitFor(() -> AppKitImpl.getInstance().getUserModel().getToken() != null, 10000);

        // The serial extra names the vehicle whose policies the screen requests.
        UserServiceActivity service = AppDriver.launch(UserServiceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserServiceActivity.class)
                        .putExtra("EXTRA_KEY_SERIAL_NUMBER", "860000000000001"));
        AppDriver.waitFor(() -> {
            // Each check first runs the main looper for 50 ms of its clock, so results posted to
            // it, delayed or not, reach the views before the text is searched.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return AppDriver.screen(service).contains("电动车盗抢险");
        }, 15000);
    }
}
