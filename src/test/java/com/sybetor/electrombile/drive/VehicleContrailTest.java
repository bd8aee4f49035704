/*
 * Opens "my trail" from home's drawer and picks days through the picker dialog, checking what the
 * trail screen shows for each day. The picked day 2026-12-16 has a stored track, whose start and
 * end positions and times appear on screen. 2026-12-15 has none, so only the no-track message
 * appears. pickDay turns the three wheels through Drive.turn and taps the query button, so the
 * dialog's listeners fire as they would for a finger.
 */
package com.sybetor.electrombile.drive;

import android.os.Looper;
import android.widget.NumberPicker;

import com.sybetor.electrombile.AppDriver;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.homepage.HomePageV2Activity;
import com.sybetor.electrombile.mvp.vehiclecontrail.VehicleContrailV2Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import standin.StandInServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VehicleContrailTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer("stubs/data/start.json");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** From home's drawer ("my trail"), the day 2026-12-16 picked: its stored track, from start to end. */
    @Test
    public void trailOfAPickedDay() throws Exception {
        VehicleContrailV2Activity trail = openTrail();
        pickDay(trail, 2026, 12, 16);
        // The end coordinate shows last, so waiting for it means the whole track has arrived.
        AppDriver.waitFor(() -> AppDriver.screen(trail).contains("22.560500, 114.081300"), 10000);
        String shown = AppDriver.screen(trail);
        assertTrue(shown, shown.contains("2026-12-16"));
        assertTrue(shown, shown.contains("22.546500, 114.069300"));
        assertTrue(shown, shown.contains("出发08:00 到达08:20"));
    }

    @Test
    public void dayWithNoTrack() throws Exception {
        VehicleContrailV2Activity trail = openTrail();
        // Today's first answer shows either the day's end time or the no-track message; either one
        // means it has come in.
        AppDriver.waitFor(() -> AppDriver.screen(trail).contains("23:59") || AppDriver.screen(trail).contains("该时间段没有轨迹"), 10000);
        // today's answer is in and its message has gone by
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // The message must be gone before picking, so any later match can only come from
        // 2026-12-15.
        assertFalse(AppDriver.screen(trail).contains("该时间段没有轨迹"));
        pickDay(trail, 2026, 12, 15);
        AppDriver.waitFor(() -> AppDriver.screen(trail).contains("该时间段没有轨迹"), 10000);
        // With no track there is no departure and arrival line.
        assertFalse(AppDriver.screen(trail).contains("出发"));
    }

    private static VehicleContrailV2Activity openTrail() throws Exception {
        HomePageV2Activity home = AppDriver.home(Drive.PHONE);
        home.findViewById(R.id.ib_user).performClick();
        // The drawer item may not exist the moment the drawer opens, so the test polls for it.
        AppDriver.waitFor(() -> home.findViewById(R.id.tv_my_contrail) != null, 5000);
        home.findViewById(R.id.tv_my_contrail).performClick();
        return AppDriver.next(home, VehicleContrailV2Activity.class);
    }

    private static void pickDay(VehicleContrailV2Activity trail, int year, int month, int day) {
        trail.findViewById(R.id.ll_select_date).performClick();
        List<NumberPicker> wheels = Drive.wheels();
        // The wheels come in layout order (year, month, day), and Drive.turn lets the dialog's
        // listener see each new value.
        Drive.turn(wheels.get(0), year);
        Drive.turn(wheels.get(1), month);
        Drive.turn(wheels.get(2), day);
        Drive.tapInDialog("查询");
    }
}
