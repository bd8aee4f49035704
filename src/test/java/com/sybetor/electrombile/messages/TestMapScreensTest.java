/*
 * Launches the two map screens directly from explicit intents, since nothing else opens them, and
 * checks their maps. The first test grants location permissions and feeds a simulated fix. It then
 * polls until any marker appears and compares that marker's position with the fix. The second test
 * waits for the map centre to settle near a fixed start point, clicks the move button, and checks
 * that the centre is still within three random steps of that point. Both tests poll with
 * Screens.waitFor, which runs the main looper between checks.
 */
package com.sybetor.electrombile.messages;

import android.Manifest;
import android.content.Intent;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.sybetor.electrombile.AppDriver;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.test.TestMapActivity;
import com.sybetor.electrombile.mvp.test.TestMapV2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.sybetor.electrombile.messages.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The two map test screens, which nothing in the app starts, from their intents. */
@RunWith(RobolectricTestRunner.class)
public class TestMapScreensTest {

    /**
     * These bounds span the whole globe, so getMarkersInBounds returns every marker on the map
     * wherever it is.
     */
    private static final LatLngBounds EVERYWHERE = new LatLngBounds.Builder()
            .include(new LatLng(-90, -180)).include(new LatLng(90, 180)).build();

    @Test
    public void theLocatingMapDrawsAMarkerAtEachFix() throws Exception {
        // The permissions are granted before launch, so the screen can start locating as soon as
        // it is created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // The latitude and longitude fed here are the values the marker is compared against below.
        LocationClient.setSimulatedLocation(22.5431, 114.0579, "深圳市", "340", null);
        TestMapActivity screen = AppDriver.launch(TestMapActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TestMapActivity.class));
        BaiduMap map = ((MapView) screen.findViewById(R.id.mapView)).getMap();
        waitFor(() -> !map.getMarkersInBounds(EVERYWHERE).isEmpty());
        // Only the first marker is checked; the wait above guarantees there is at least one.
        LatLng marker = map.getMarkersInBounds(EVERYWHERE).get(0).getPosition();
        // Drawn in Baidu coordinates, a few hundred metres from the GPS fix.
        assertEquals(22.5431, marker.latitude, 0.01);
        // The longitude is allowed twice the latitude's tolerance, 0.02 against 0.01.
        assertEquals(114.0579, marker.longitude, 0.02);
    }

    @Test
    public void theMovingMapWandersAroundItsStartPoint() throws Exception {
        TestMapV2Activity screen = AppDriver.launch(TestMapV2Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), TestMapV2Activity.class));
        BaiduMap map = ((MapView) screen.findViewById(R.id.mapView)).getMap();
        // The first centre is accepted within two steps of the start point.
        waitFor(() -> near(map.getMapStatus(), 2));
        screen.findViewById(R.id.bt_move).performClick();
        // With a condition that is always true, waitFor idles the looper for a single 50 ms slice,
        // which lets the click reach the map status.
        waitFor(() -> true);
        // The click adds one step, so the allowance widens from two steps to three.
        assertTrue(near(map.getMapStatus(), 3));
    }

    /** Within the given number of random steps (under 0.001 latitude, 0.002 longitude each) of the start. */
    private static boolean near(MapStatus status, int steps) {
        // With steps = 3, the latitude may differ from the start by up to 0.003 and the longitude
        // by up to 0.006. A null status or a null target counts as not near.
        return status != null && status.target != null
                && Math.abs(status.target.latitude - 23.995728) <= steps * 0.001
                && Math.abs(status.target.longitude - 121.638012) <= steps * 0.002;
    }
}
