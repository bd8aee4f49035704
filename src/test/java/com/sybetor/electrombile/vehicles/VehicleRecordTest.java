/*
 * Opens the record of Vehicles.OWNER's second vehicle from the vehicle list and checks the fields
 * the server returns for it.
 */
package com.sybetor.electrombile.vehicles;

import android.support.v7.widget.RecyclerView;

import com.sybetor.electrombile.AppDriver;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.homepage.HomePageV2Activity;
import com.sybetor.electrombile.mvp.vehiclelist.VehicleListActivity;
import com.sybetor.electrombile.mvp.vehiclerecord.VehicleRecordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class VehicleRecordTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer("stubs/data/start.json");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A tap on a vehicle in the list opens its record, loaded from the server. */
    @Test
    public void rowOpensTheVehicleRecord() throws Exception {
        HomePageV2Activity home = AppDriver.home(Vehicles.OWNER);
        Vehicles.menu(home, R.id.tv_my_vehicle);
        VehicleListActivity list = AppDriver.next(home, VehicleListActivity.class);
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        Vehicles.rows(rows, 2);
        // v_item_bg is the row's background, so tapping it at position 1 opens the record for
        // 860000000000002 instead of triggering the row's status or unbind action.
        Vehicles.row(rows, 1, R.id.v_item_bg).performClick();
        VehicleRecordActivity record = AppDriver.next(list, VehicleRecordActivity.class);
        // The brand text marks the end of loading. The other fields are then checked against one
        // snapshot, which also serves as the failure message, so a failure prints the whole screen
        // text.
        AppDriver.waitFor(() -> AppDriver.screen(record).contains("爱玛"), 5000);
        String shown = AppDriver.screen(record);
        org.junit.Assert.assertTrue(shown, shown.contains("小白") && shown.contains("A500") && shown.contains("2025-06-01"));
    }
}
