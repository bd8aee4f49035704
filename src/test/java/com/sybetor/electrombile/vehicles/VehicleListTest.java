/*
 * Walks Vehicles.OWNER's vehicle list through one long scenario against a StandInServer started
 * fresh from start.json. The account starts with 860000000000001 as its common vehicle and
 * 860000000000002 as a second. Each change is checked both on the server's account or vehicle
 * record and in the list rows. The rows are awaited again after every change because the list
 * refills after the server answers.
 */
package com.sybetor.electrombile.vehicles;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sybetor.electrombile.AppDriver;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.homepage.HomePageV2Activity;
import com.sybetor.electrombile.mvp.splash.SplashActivity;
import com.sybetor.electrombile.mvp.vehiclebind.BindActivity;
import com.sybetor.electrombile.mvp.vehiclelist.VehicleListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VehicleListTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer("stubs/data/start.json");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** From home's menu, make the second vehicle the common one, unbind the first, add a third; home then shows the new common vehicle. */
    @Test
    public void listSetsCommonUnbindsAndAdds() throws Exception {
        HomePageV2Activity home = AppDriver.home(Vehicles.OWNER);
        Vehicles.menu(home, R.id.tv_my_vehicle);
        VehicleListActivity list = AppDriver.next(home, VehicleListActivity.class);
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        Vehicles.rows(rows, 2);
        // Row 0 is 860000000000001, the account's common vehicle at the start.
        assertEquals("常用车辆", ((TextView) Vehicles.row(rows, 0, R.id.tv_vehicle_status)).getText().toString());

        Vehicles.row(rows, 1, R.id.tv_vehicle_status).performClick();
        // Tapping row 1's status makes 860000000000002 common; the server's account is checked
        // first, then the row's label, which updates after it.
        AppDriver.waitFor(() -> "860000000000002".equals(server.account(Vehicles.OWNER).getString("commonVehicle")), 5000);
        AppDriver.waitFor(() -> "常用车辆".equals(((TextView) Vehicles.row(rows, 1, R.id.tv_vehicle_status)).getText().toString()), 5000);

        // Row 0's unbind action is visible here while the account has a second vehicle;
        // VehicleRulesTest covers the case of a single vehicle.
        View unbind = Vehicles.row(rows, 0, R.id.tv_vehicle_unbind);
        assertEquals(View.VISIBLE, unbind.getVisibility());
        unbind.performClick();
        // Vehicles.confirm taps the positive button of the latest dialog; once the list has shrunk
        // to one row, the server has cleared 860000000000001's owner to the empty string.
        Vehicles.confirm();
        Vehicles.rows(rows, 1);
        assertEquals("", server.vehicle("860000000000001").getString("owner"));

        list.findViewById(R.id.bt_add).performClick();
        BindActivity bind = AppDriver.next(list, BindActivity.class);
        ((EditText) bind.findViewById(R.id.et_serial_number)).setText("860000000000003");
        bind.findViewById(R.id.tv_commit).performClick();
        AppDriver.waitFor(() -> bind.findViewById(R.id.tv_result) != null, 5000);
        bind.findViewById(R.id.bt_submit).performClick();
        // bt_submit on the result step sets RESULT_OK at once, so the code is read without
        // waiting.
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        // Handing that result to the list makes it reload, after which row 1 shows 860000000000003
        // in its model field.
        shadowOf(list).receiveResult(bind.getIntent(), Activity.RESULT_OK, null);
        Vehicles.rows(rows, 2);
        assertEquals("860000000000003", ((TextView) Vehicles.row(rows, 1, R.id.tv_vehicle_model)).getText().toString());

        // Going back from the list returns to home through splash; 40.0 is what home shows for
        // 860000000000002, so home has taken the new common vehicle.
        list.onBackPressed();
        Activity splash = AppDriver.next(list, SplashActivity.class);
        HomePageV2Activity after = AppDriver.next(splash, HomePageV2Activity.class);
        AppDriver.waitFor(() -> AppDriver.screen(after).contains("40.0"), 5000);
    }
}
