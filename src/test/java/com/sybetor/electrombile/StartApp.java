package com.sybetor.electrombile;

import android.Manifest;
import android.app.Activity;

import com.sybetor.electrombile.mvp.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: the stand-in server with its data file, then the app's launcher,
 * printing each screen it reaches. Not part of the test run (its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer server = AppDriver.startServer(System.getProperty("data", "stubs/data/start.json"));
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
            Activity screen = AppDriver.launch(MainActivity.class, null);
            while (screen.isFinishing()) {
                screen = AppDriver.follow(screen);
            }
            System.out.println(AppDriver.screen(screen));
        } finally {
            server.stop();
        }
    }
}
