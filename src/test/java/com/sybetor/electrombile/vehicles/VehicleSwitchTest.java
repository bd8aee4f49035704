/*
 * Checks that home's vehicle chooser returns the picked serial as its result, and that home then
 * reloads through splash with that vehicle. The result is read from the chooser's shadow and
 * handed to home by hand, because Robolectric does not deliver it.
 */
package com.sybetor.electrombile.vehicles;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sybetor.electrombile.AppDriver;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.homepage.HomePageV2Activity;
import com.sybetor.electrombile.mvp.splash.SplashActivity;
import com.sybetor.electrombile.mvp.vehicleswitch.VehicleSwitchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VehicleSwitchTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer("stubs/data/start.json");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Home's switch button lists the vehicles; the one picked goes back to home, which then shows it. */
    @Test
    public void switchReturnsTheChosenSerialToHome() throws Exception {
        HomePageV2Activity home = AppDriver.home(Vehicles.OWNER);
        home.findViewById(R.id.ib_switch_vehicle).performClick();
        VehicleSwitchActivity chooser = AppDriver.next(home, VehicleSwitchActivity.class);
        RecyclerView rows = chooser.findViewById(R.id.mRecyclerView);
        Vehicles.rows(rows, 2);
        // Row 0 is the current vehicle, 860000000000001, so it carries the current flag at the
        // start.
        assertEquals(View.VISIBLE, Vehicles.row(rows, 0, R.id.tv_current_vehicle_flag).getVisibility());

        // Tapping the whole row picks that vehicle; the chooser sets RESULT_OK and the serial at
        // once, so both are read without waiting.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        // getSerialNumberFromIntent reads the serial back through the chooser's own method, so the
        // test does not depend on the key of the extra.
        assertEquals("860000000000002", VehicleSwitchActivity.getSerialNumberFromIntent(shadowOf(chooser).getResultIntent()));
        // Passes the chooser's code and data to home's onActivityResult, which then goes through
        // splash.
        shadowOf(home).receiveResult(chooser.getIntent(), shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());

        Activity splash = AppDriver.next(home, SplashActivity.class);
        HomePageV2Activity after = AppDriver.next(splash, HomePageV2Activity.class);
        // 40.0 is the value home shows for 860000000000002, the vehicle picked.
        AppDriver.waitFor(() -> AppDriver.screen(after).contains("40.0"), 5000);
    }
}
