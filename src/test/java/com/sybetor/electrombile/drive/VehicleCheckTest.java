/*
 * Runs the vehicle self-check from home against a server whose stored vehicle status reports
 * over-voltage. The first test reads the drawn report on a phone-sized screen. The second clears
 * the status on the server and runs the check again until the vehicle is reported sound. The third
 * sets a model number for which the screen refuses the check.
 */
package com.sybetor.electrombile.drive;

import com.sybetor.electrombile.AppDriver;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.homepage.HomePageV2Activity;
import com.sybetor.electrombile.mvp.vehiclecheck.VehicleCheckActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandInServer;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VehicleCheckTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer("stubs/data/start.json");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The vehicle's stored status flags over-voltage (position 7 of vehicleInfo); on a phone-sized screen. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void selfCheckShowsTheReportedFault() throws Exception {
        // home opens with the saved login of Drive.PHONE, whose vehicle is Drive.SERIAL on the
        // server.
        HomePageV2Activity home = AppDriver.home(Drive.PHONE);
        home.findViewById(R.id.tv_vehicle_check).performClick();
        VehicleCheckActivity check = AppDriver.next(home, VehicleCheckActivity.class);
        // The same view id sits on both screens; on the check screen it starts the check.
        check.findViewById(R.id.tv_vehicle_check).performClick();
        AppDriver.waitFor(() -> AppDriver.screen(check).contains("发现异常"), 15000);
        // Report rows are laid out only once a frame is drawn, so the text is read after
        // Drive.drawn idles the main looper.
        String shown = Drive.drawn(check);
        // Each label and its value sit on separate lines, the value indented by two spaces;
        // passing shown makes a failure print the whole screen.
        assertTrue(shown, shown.contains("电压\n  过压"));
        assertTrue(shown, shown.contains("控制器\n  正常"));
    }

    /** Checked again once the fault is gone, the vehicle is reported sound. */
    @Test
    public void checkAgainAfterTheFaultIsClearedReportsTheVehicleNormal() throws Exception {
        HomePageV2Activity home = AppDriver.home(Drive.PHONE);
        home.findViewById(R.id.tv_vehicle_check).performClick();
        VehicleCheckActivity check = AppDriver.next(home, VehicleCheckActivity.class);
        check.findViewById(R.id.tv_vehicle_check).performClick();
        AppDriver.waitFor(() -> AppDriver.screen(check).contains("发现异常"), 15000);
        // Changing the server's copy in place means the next check request is answered with no
        // fault flags.
        server.vehicle(Drive.SERIAL).getJSONObject("status").put("vehicleInfo", "0000000");
        check.findViewById(R.id.tv_vehicle_check).performClick();
        AppDriver.waitFor(() -> AppDriver.screen(check).contains("车辆正常"), 15000);
    }

    @Test
    public void modelWithoutTheCheckProtocolIsTurnedAway() throws Exception {
        // With equmodel set to 3, the check screen shows the not-supported message at once,
        // without any tap.
        server.vehicle(Drive.SERIAL).put("equmodel", 3);
        HomePageV2Activity home = AppDriver.home(Drive.PHONE);
        home.findViewById(R.id.tv_vehicle_check).performClick();
        VehicleCheckActivity check = AppDriver.next(home, VehicleCheckActivity.class);
        String shown = AppDriver.screen(check);
        assertTrue(shown, shown.contains("该车辆暂不支持自检"));
    }
}
