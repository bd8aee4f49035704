/*
 * Sends remote control commands from home's control screen and checks both the dialogs shown and
 * the vehicle state the server stores. Drive.coreService runs before the control screen opens, so
 * the app's bind to CoreService receives that instance's binder. With the device online, the lock
 * succeeds and the server records lockStatus 1. With the device offline, the command times out
 * after the 30-second acknowledgement wait and nothing is stored. A model without lock commands
 * hides the control row and refuses the shield button.
 */
package com.sybetor.electrombile.drive;

import android.view.View;

import com.sybetor.electrombile.AppDriver;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.homepage.HomePageV2Activity;
import com.sybetor.electrombile.mvp.vehiclecontrol.VehicleControlActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VehicleControlTest {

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
    public void lockFromHomeIsCarriedOutByTheDevice() throws Exception {
        HomePageV2Activity home = AppDriver.home(Drive.PHONE);
        Drive.coreService();
        home.findViewById(R.id.tv_vehicle_control).performClick();
        VehicleControlActivity control = AppDriver.next(home, VehicleControlActivity.class);
        control.findViewById(R.id.tv_lock).performClick();
        // Drive.dialogs joins the text of every dialog shown so far, so both the sent notice and
        // the result can be found.
        AppDriver.waitFor(() -> Drive.dialogs().contains("远程锁车：执行成功"), 15000);
        assertTrue(Drive.dialogs(), Drive.dialogs().contains("远程锁车指令已发送"));
        assertEquals(1, server.vehicle(Drive.SERIAL).getJSONObject("location").getIntValue("lockStatus"));
    }

    @Test
    public void commandTheDeviceNeverAcknowledgesTimesOut() throws Exception {
        // With online set to 0 the device never acknowledges, and the app's own 30-second wait
        // runs out.
        server.vehicle(Drive.SERIAL).getJSONObject("location").put("online", 0);
        HomePageV2Activity home = AppDriver.home(Drive.PHONE);
        Drive.coreService();
        home.findViewById(R.id.tv_vehicle_control).performClick();
        VehicleControlActivity control = AppDriver.next(home, VehicleControlActivity.class);
        control.findViewById(R.id.tv_lock).performClick();
        AppDriver.waitFor(() -> Drive.dialogs().contains("远程锁车指令已发送"), 10000);
        // The limit of 40 seconds leaves room beyond the 30 seconds the app waits.
        AppDriver.waitFor(() -> Drive.dialogs().contains("远程锁车：设备30秒内无应答"), 40000);
        // The key was never written, so the lock did not reach the stored vehicle.
        assertFalse(server.vehicle(Drive.SERIAL).getJSONObject("location").containsKey("lockStatus"));
    }

    @Test
    public void modelWithoutLockCommandsOffersNoControl() throws Exception {
        server.vehicle(Drive.SERIAL).put("equmodel", 2);
        HomePageV2Activity home = AppDriver.home(Drive.PHONE);
        // With equmodel 2 the control row is hidden once home has loaded the vehicle.
        AppDriver.waitFor(() -> home.findViewById(R.id.rl_vehicle_control).getVisibility() == View.GONE, 5000);
        home.findViewById(R.id.bt_shield_status).performClick();
        AppDriver.waitFor(() -> Drive.dialogs().contains("该设备暂不支持此功能"), 5000);
        // The shield state is still 2, so the refused command changed nothing on the server.
        assertEquals(2, server.vehicle(Drive.SERIAL).getJSONObject("location").getIntValue("pStatus"));
    }
}
