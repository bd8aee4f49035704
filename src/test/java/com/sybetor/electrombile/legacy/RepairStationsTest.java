package com.sybetor.electrombile.legacy;

import android.Manifest;
import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.support.design.widget.TextInputLayout;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.sybetor.electrombile.AppDriver;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.activity.RepairActivity;
import com.sybetor.electrombile.app.AppKitImpl;
import com.sybetor.electrombile.mvp.login.LoginActivity;
import com.sybetor.electrombile.mvp.main.MainActivity;
import com.sybetor.electrombile.util.PrefsUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J33: the repair stations near the user (the v1 repair screen, started by its intent). */
@RunWith(RobolectricTestRunner.class)
public class RepairStationsTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer("stubs/data/start.json");
        // The phone is in Shenzhen; the stand-in server holds two stations there and one in Guangzhou.
        LocationClient.setSimulatedLocation(22.5431, 114.0579, "深圳市", "340", "广东省深圳市南山区");
    }

    @After
    public void tearDown() {
        server.stop();
        // Back to the stand-in's own fix (no address), which the other tests of this JVM get.
        LocationClient.setSimulatedLocation(39.9087, 116.3975, null, null, null);
    }

    @Test
    public void repairScreenShowsTheStationsOfTheLocatedCityAndTheirCards() throws Exception {
        logInFromTheLauncher("13800000001", "123456");

        RepairActivity repair = AppDriver.launch(RepairActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RepairActivity.class));
        AppDriver.waitFor(() -> stations(repair).size() == 2, 5000);
        List<Marker> markers = stations(repair);
        assertTrue(hasMarkerAt(markers, 22.5475, 114.0712));
        assertTrue(hasMarkerAt(markers, 22.5412, 114.0651));

        Marker nanshan = markers.get(0).getPosition().latitude == 22.5475 ? markers.get(0) : markers.get(1);
        MapView map = repair.findViewById(R.id.mapView);
        tap(map, map.getMap().getProjection().toScreenLocation(nanshan.getPosition()));
        String screen = AppDriver.screen(repair);
        assertTrue(screen, screen.contains("南山售后服务站"));
        assertTrue(screen, screen.contains("0755-26000001"));
        assertTrue(screen, screen.contains("深圳市南山区科技园南区8号"));
    }

    /** A session the v1 screens keep themselves is the one they use; the server refuses an unknown one. */
    @Test
    public void anExpiredSessionShowsTheServersMessageAndNoStations() throws Exception {
        PrefsUtil.put("sessionId", "no-such-session");

        RepairActivity repair = AppDriver.launch(RepairActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RepairActivity.class));
        AppDriver.waitFor(() -> ShadowToast.getLatestToast() != null, 5000);
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(stations(repair).isEmpty());
    }

    /** Logs in as a person does from the app's start: launcher, login screen, login button. */
    static void logInFromTheLauncher(String phone, String password) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LoginActivity login = (LoginActivity) AppDriver.follow(AppDriver.launch(MainActivity.class, null));
        ((TextInputLayout) login.findViewById(R.id.tl_user_name)).getEditText().setText(phone);
        ((TextInputLayout) login.findViewById(R.id.tl_user_pwd)).getEditText().setText(password);
        login.findViewById(R.id.bt_login).performClick();
        AppDriver.waitFor(() -> AppKitImpl.getInstance().getUserModel().getToken() != null, 10000);
    }

    private static List<Marker> stations(RepairActivity repair) {
        MapView map = repair.findViewById(R.id.mapView);
        return new ArrayList<>(map.getMap().getMarkersInBounds(new LatLngBounds.Builder()
                .include(new LatLng(-85, -180)).include(new LatLng(85, 180)).build()));
    }

    private static boolean hasMarkerAt(List<Marker> markers, double latitude, double longitude) {
        for (Marker marker : markers) {
            if (marker.getPosition().latitude == latitude && marker.getPosition().longitude == longitude) return true;
        }
        return false;
    }

    private static void tap(View view, Point at) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at.x, at.y, 0));
    }
}
