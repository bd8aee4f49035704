/*
 * A Robolectric test that logs in, goes from home through the user panel to Settings, then starts
 * the vehicle config screen with its own start method. It waits for the auto-lock switch to read
 * on, taps it, and checks both that the server's vehicle record turned autoLock off and that the
 * switch then shows off.
 */
package com.sybetor.electrombile.maps;

import android.app.Activity;

import com.sybetor.electrombile.AppDriver;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.settings.SettingsActivity;
import com.sybetor.electrombile.mvp.vehicleconf.VehicleConfigActivity;
import com.sybetor.widget.switchbutton.SwitchButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The current vehicle's auto-lock setting, started by its intent from the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class VehicleConfigTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer("stubs/data/start.json");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void autoLockIsReadAndSwitchedOff() throws Exception {
        Activity home = MapsApp.loginToHome();
        home.findViewById(R.id.ib_user).performClick();
        // Lets the user panel open so tv_setting can be found and clicked.
        MapsApp.settle(200);
        home.findViewById(R.id.tv_setting).performClick();
        Activity settings = AppDriver.follow(home);
        assertEquals(SettingsActivity.class, settings.getClass());

        VehicleConfigActivity.start((SettingsActivity) settings);
        Activity config = AppDriver.follow(settings);
        SwitchButton autoLock = config.findViewById(R.id.sb_vehicle_auto_lock);
        // Waits until the switch has been set on from the loaded config, so the tap below turns it
        // off rather than on.
        MapsApp.waitFor(autoLock::getSwitchState, 5000);

        autoLock.performClick();
        // Polls the server's record of this vehicle until its autoLock value is false.
        MapsApp.waitFor(() -> !server.vehicle("860000000000001").getBooleanValue("autoLock"), 5000);
        // Gives the screen time to take the server's answer before the switch state is read.
        MapsApp.settle(300);
        assertFalse(autoLock.getSwitchState());
    }
}
