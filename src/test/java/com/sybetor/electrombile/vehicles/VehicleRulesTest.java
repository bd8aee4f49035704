/*
 * Checks the refusals in binding and unbinding against a fresh StandInServer, reusing
 * VehicleBindTest's helpers to reach the bind screens. Each test asserts both what the screen
 * shows and that the server's records stay as they were. An unknown serial creates no vehicle, a
 * wrong code keeps the owner, and the last vehicle keeps its owner.
 */
package com.sybetor.electrombile.vehicles;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sybetor.electrombile.AppDriver;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.homepage.HomePageV2Activity;
import com.sybetor.electrombile.mvp.validate.ValidateActivity;
import com.sybetor.electrombile.mvp.vehiclebind.BindActivity;
import com.sybetor.electrombile.mvp.vehiclelist.VehicleListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VehicleRulesTest {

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
    public void unknownSerialIsNotBound() throws Exception {
        BindActivity bind = VehicleBindTest.bindFromHome();
        // 860000000000099 is absent from the data, so the bind fails; server.vehicle returning
        // null afterwards shows that no record was created for it.
        VehicleBindTest.submitSerial(bind, "860000000000099");
        AppDriver.waitFor(() -> AppDriver.screen(bind).contains("绑定失败"), 5000);
        assertTrue(AppDriver.screen(bind).contains("设备不存在"));
        assertNull(server.vehicle("860000000000099"));
    }

    @Test
    public void wrongOwnerCodeLeavesTheDeviceWithItsOwner() throws Exception {
        BindActivity bind = VehicleBindTest.bindFromHome();
        ValidateActivity validate = VehicleBindTest.askOwnersCode(bind);
        String sent = server.smsCodes.get(Vehicles.OWNER + "/ASSIST_BOUND");
        // Picks a code sure to differ from the one sent: 4321 when the server sent 1234, otherwise
        // 1234.
        VehicleBindTest.typeCode(validate, sent.equals("1234") ? "4321" : "1234");
        AppDriver.waitFor(() -> AppDriver.screen(validate).contains("验证码错误"), 5000);
        // A rejected code leaves ValidateActivity open for another try instead of finishing with a
        // result.
        assertFalse(validate.isFinishing());
        assertEquals(Vehicles.OWNER, server.vehicle(VehicleBindTest.OWNED).getString("owner"));
    }

    @Test
    public void theLastVehicleCannotBeUnbound() throws Exception {
        // Clearing OWNED's owner on the server before login leaves Vehicles.OWNER with only
        // 860000000000001, so the list has a single row.
        server.vehicle(VehicleBindTest.OWNED).put("owner", "");
        HomePageV2Activity home = AppDriver.home(Vehicles.OWNER);
        Vehicles.menu(home, R.id.tv_my_vehicle);
        VehicleListActivity list = AppDriver.next(home, VehicleListActivity.class);
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        Vehicles.rows(rows, 1);
        assertEquals("常用车辆", ((TextView) Vehicles.row(rows, 0, R.id.tv_vehicle_status)).getText().toString());
        View unbind = Vehicles.row(rows, 0, R.id.tv_vehicle_unbind);
        // The action is hidden on the last vehicle, but performClick ignores visibility, so the
        // tap also checks that the click handler itself refuses.
        assertEquals(View.INVISIBLE, unbind.getVisibility());
        unbind.performClick();
        AppDriver.waitFor(() -> true, 500);
        // No dialog shown may be the unbind confirmation, identified by the title compared here;
        // other dialogs are allowed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof MaterialDialog && "解绑设备".equals(((MaterialDialog) dialog).getTitleView().getText().toString()));
        }
        // The server still lists Vehicles.OWNER as owner, so no unbind request went through.
        assertEquals(Vehicles.OWNER, server.vehicle("860000000000001").getString("owner"));
    }
}
