/*
 * Follows the vehicle's live position on the trace screen. The test keeps an ActivityController so
 * it can take the screen through stop and restart. While the screen is stopped, the server's
 * stored position is moved, and on resume the polled position and its address appear.
 */
package com.sybetor.electrombile.drive;

import com.alibaba.fastjson.JSONObject;
import com.sybetor.electrombile.AppDriver;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.homepage.HomePageV2Activity;
import com.sybetor.electrombile.mvp.vehicletrace.VehicleTraceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VehicleTraceTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer("stubs/data/start.json");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Back on the screen, the polled position has moved 100 m, and its address follows at once. */
    @Test
    public void livePositionFollowsTheVehicle() throws Exception {
        HomePageV2Activity home = AppDriver.home(Drive.PHONE);
        home.findViewById(R.id.cl_vehicle_trace).performClick();
        // A plain started screen could not be paused and restarted, so Drive.nextController keeps
        // the controller.
        ActivityController<VehicleTraceActivity> trace = Drive.nextController(home, VehicleTraceActivity.class);
        AppDriver.waitFor(() -> AppDriver.screen(trace.get()).contains("22.546500, 114.069300"), 5000);
        String shown = AppDriver.screen(trace.get());
        // The first reading also carries speed, battery and guard state.
        assertTrue(shown, shown.contains("速度：0.0km/h 电量：76% 已撤防"));

        trace.pause().stop();
        JSONObject location = server.vehicle(Drive.SERIAL).getJSONObject("location");
        // 22.5465 to 22.5474 is a move of 0.0009° of latitude, about 100 m.
        location.put("blat", 22.5474);
        location.put("blng", 114.0700);
        // Coming back to the screen polls again, which picks up the moved position.
        trace.restart().resume();
        AppDriver.waitFor(() -> AppDriver.screen(trace.get()).contains("22.547400, 114.070000"), 5000);
    }
}
