/*
 * Drives the vehicle geofence screen against the server from the data file. Each test signs in to
 * home, starts the fence screen for a vehicle entity built here, and taps through it, checking
 * both the views and the fences the server now holds for the serial. One test saves a fence and
 * then deletes it; the other walks the radius bar to both of its ends. The helpers find a visible
 * text view by its exact text, tap a view and let the looper run, and read the server's fence
 * list.
 */
package com.sybetor.electrombile.maps;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sybetor.electrombile.AppDriver;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.bean.VehicleDeviceEntity;
import com.sybetor.electrombile.mvp.vehiclefence.VehicleFenceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;

/** The current vehicle's geofence, drawn around the vehicle, saved and deleted (the screen is started by its intent). */
@RunWith(RobolectricTestRunner.class)
public class FenceTest {

    /**
     * Used both for the vehicle handed to the screen and for the server lookup in fences(), so the
     * checks read the same vehicle the screen edits.
     */
    private static final String SERIAL = "860000000000001";

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer("stubs/data/start.json");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds the vehicle by hand, so the screen gets exactly these fields. The fence screen is
     * started from home, and follow(home) returns the activity that home started.
     */
    private static Activity openFence() throws Exception {
        Activity home = MapsApp.loginToHome();
        VehicleDeviceEntity vehicle = new VehicleDeviceEntity();
        vehicle.serialNumber = SERIAL;
        vehicle.authorizationPsw = "d1pass";
        vehicle.equModel = 4;
        vehicle.protocolType = 1;
        vehicle.whetherMain = true;
        VehicleFenceActivity.start(home, vehicle);
        return AppDriver.follow(home);
    }

    /** The shown TextView with exactly this text, or null. */
    private static TextView shown(View view, String text) {
        // A hidden view ends the search of its whole subtree, so a button inside a gone container
        // is never returned. The search is depth-first, and the first match in child order wins.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = shown(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void tap(Activity screen, int id) throws InterruptedException {
        screen.findViewById(id).performClick();
        // The 100 ms settle lets the work that the click posted finish before the caller checks
        // anything.
        MapsApp.settle(100);
    }

    private JSONArray fences() {
        // Reads the server's state anew on each call, so the count reflects the latest save or
        // delete request.
        return server.vehicle(SERIAL).getJSONArray("fences");
    }

    @Test
    public void fenceIsSavedAroundTheVehicleAndDeleted() throws Exception {
        Activity fence = openFence();
        View root = fence.getWindow().getDecorView();
        TextView radius = fence.findViewById(R.id.tv_seekBar_value);
        // Editing starts at 200 m around the vehicle, once the map has settled on it.
        MapsApp.waitFor(() -> shown(root, "保存") != null && "200米".contentEquals(radius.getText()), 5000);

        // Once saved, the screen swaps its save button for a delete button; that swap is the wait
        // condition.
        shown(root, "保存").performClick();
        MapsApp.waitFor(() -> shown(root, "删除") != null, 5000);
        assertEquals("电子围栏设置成功", ShadowToast.getTextOfLatestToast());
        // Exactly one fence is stored, with the same 200 m radius the screen showed.
        assertEquals(1, fences().size());
        JSONObject circle = fences().getJSONObject(0).getJSONObject("options");
        assertEquals(200f, circle.getFloatValue("radius"), 0.01f);
        // The fence is centred on the vehicle's last position (BD-09).
        assertEquals(22.5465, circle.getDoubleValue("lat"), 1e-4);
        assertEquals(114.0693, circle.getDoubleValue("lng"), 1e-4);
        // The radius controls are hidden once a fence exists.
        assertEquals(View.GONE, fence.findViewById(R.id.rl_controller).getVisibility());

        // Deleting brings the save button back, and the server's list goes from 1 to 0 entries.
        shown(root, "删除").performClick();
        MapsApp.waitFor(() -> shown(root, "保存") != null, 5000);
        assertEquals("电子围栏已删除", ShadowToast.getTextOfLatestToast());
        assertEquals(0, fences().size());
    }

    /** The radius buttons stop at 50 m and at 5000 m. */
    @Test
    public void radiusStaysWithinItsBounds() throws Exception {
        Activity fence = openFence();
        View root = fence.getWindow().getDecorView();
        TextView radius = fence.findViewById(R.id.tv_seekBar_value);
        MapsApp.waitFor(() -> shown(root, "保存") != null && "200米".contentEquals(radius.getText()), 5000);
        // The radius is driven through this bar's progress; its text label is read from
        // tv_seekBar_value.
        SeekBar bar = fence.findViewById(R.id.seekBar);
        while (bar.getProgress() > 1) tap(fence, R.id.ib_seekBar_minus);
        // Progress 1 is shown as "50米", the smallest radius.
        assertEquals("50米", radius.getText().toString());
        tap(fence, R.id.ib_seekBar_minus);
        assertEquals("围栏半径已是最小值", ShadowToast.getTextOfLatestToast());
        // A further minus tap shows the minimum toast and leaves the progress at 1, not 0.
        assertEquals(1, bar.getProgress());

        // Setting 99 directly skips dozens of taps; a single plus tap then reaches 100, shown as
        // "5000米".
        bar.setProgress(99);
        tap(fence, R.id.ib_seekBar_plus);
        assertEquals("5000米", radius.getText().toString());
        tap(fence, R.id.ib_seekBar_plus);
        assertEquals("围栏半径已是最大值", ShadowToast.getTextOfLatestToast());
        // Past the top, the progress stays at 100 and the maximum toast is shown.
        assertEquals(100, bar.getProgress());
    }
}
