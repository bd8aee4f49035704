/*
 * Picks a speed limit on the limit screen, confirms it, and checks that the device and the
 * server's cache both received it. The test waits for the cache-sync message, because the first
 * success message is replaced almost at once.
 */
package com.sybetor.electrombile.drive;

import com.sybetor.electrombile.AppDriver;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.homepage.HomePageV2Activity;
import com.sybetor.electrombile.mvp.vehiclelimitspeed.VehicleLimitSpeedActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class VehicleLimitSpeedTest {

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
    public void pickedLimitIsSentToTheDeviceAndStored() throws Exception {
        HomePageV2Activity home = AppDriver.home(Drive.PHONE);
        home.findViewById(R.id.tv_vehicle_limit_speed).performClick();
        VehicleLimitSpeedActivity limit = AppDriver.next(home, VehicleLimitSpeedActivity.class);
        // The screen first shows that no limit is set.
        AppDriver.waitFor(() -> AppDriver.screen(limit).contains("当前限速\n  不限速"), 5000);
        limit.findViewById(R.id.sb_limit_speed).performClick();
        // setValue alone is enough here, because only the confirm button reads the wheel; index 3
        // is sent as 70, as the server's value shows.
        Drive.wheels().get(0).setValue(3);
        Drive.tapInDialog("确定");
        // 限速设置成功 is replaced within milliseconds by the message of the cache save that only
        // the device's acknowledgement starts.
        AppDriver.waitFor(() -> AppDriver.screen(limit).contains("限速同步成功"), 15000);
        assertEquals(70, server.vehicle(Drive.SERIAL).getIntValue("limitSpeed"));
        // The cache entry is written only after the device acknowledges, so the test polls before
        // reading it.
        AppDriver.waitFor(() -> server.cacheEntry("1", Drive.SERIAL) != null, 5000);
        assertEquals("70", server.cacheEntry("1", Drive.SERIAL).getString("cacheValue"));
        // The screen's current limit follows once the save has finished.
        AppDriver.waitFor(() -> AppDriver.screen(limit).contains("当前限速\n  70%"), 5000);
    }
}
