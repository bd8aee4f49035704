package com.sybetor.electrombile.legacy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TextInputLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.sybetor.electrombile.AppDriver;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.activity.DatePickerActivity;
import com.sybetor.electrombile.activity.FindMapActivity;
import com.sybetor.electrombile.activity.GuideSetActivity;
import com.sybetor.electrombile.activity.HomePageActivity;
import com.sybetor.electrombile.activity.InsuranceMainActivity;
import com.sybetor.electrombile.activity.MessageActivity;
import com.sybetor.electrombile.activity.MotorInfoActivity;
import com.sybetor.electrombile.activity.RepairActivity;
import com.sybetor.electrombile.activity.SetActivity;
import com.sybetor.electrombile.activity.TraceMapActivity;
import com.sybetor.electrombile.app.AppKitImpl;
import com.sybetor.electrombile.model.location.CacheManager;
import com.sybetor.electrombile.mvp.login.LoginActivity;
import com.sybetor.electrombile.mvp.main.MainActivity;
import com.sybetor.electrombile.mvp.modifypwd.ModifyPwdActivity;
import com.sybetor.electrombile.service.GetElectrombileInfoService;
import com.sybetor.electrombile.ui.activity.UserGuideActivity;
import com.sybetor.electrombile.util.PrefsUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older versions' screens, started by their intents after the app's login: the
 * repair stations near the user, the v1 home and the screens its rows open, and the user guide.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyScreensTest {

    /**
     * One server per test; its stub data holds the stations, the vehicle and the accounts.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // Started before the location is set, so that the first location-based request finds the
        // server running.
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
        // A real login stores the session that the v1 screens then read.
        logInFromTheLauncher("13800000001", "123456");

        RepairActivity repair = AppDriver.launch(RepairActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RepairActivity.class));
        // Of the three stations on the server, two are in the located city; the test polls until
        // the map shows exactly those two.
        AppDriver.waitFor(() -> stations(repair).size() == 2, 5000);
        List<Marker> markers = stations(repair);
        assertTrue(hasMarkerAt(markers, 22.5475, 114.0712));
        assertTrue(hasMarkerAt(markers, 22.5412, 114.0651));

        // Picks the marker at latitude 22.5475 as the Nanshan station, since the other one is at
        // 22.5412.
        Marker nanshan = markers.get(0).getPosition().latitude == 22.5475 ? markers.get(0) : markers.get(1);
        MapView map = repair.findViewById(R.id.mapView);
        // Projects the marker to screen pixels and taps there, which opens that station's card
        // with its name, phone and address.
        tap(map, map.getMap().getProjection().toScreenLocation(nanshan.getPosition()));
        String screen = AppDriver.screen(repair);
        assertTrue(screen, screen.contains("南山售后服务站"));
        assertTrue(screen, screen.contains("0755-26000001"));
        assertTrue(screen, screen.contains("深圳市南山区科技园南区8号"));
    }

    /** A session the v1 screens keep themselves is the one they use; the server refuses an unknown one. */
    @Test
    public void anExpiredSessionShowsTheServersMessageAndNoStations() throws Exception {
        // Stores a session the server does not know, so the repair screen's request is refused.
        PrefsUtil.put("sessionId", "no-such-session");

        RepairActivity repair = AppDriver.launch(RepairActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RepairActivity.class));
        AppDriver.waitFor(() -> ShadowToast.getLatestToast() != null, 5000);
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        // A refused request leaves the map with no stations.
        assertTrue(stations(repair).isEmpty());
    }

    /** Logs in as a person does from the app's start: launcher, login screen, login button. */
    private static void logInFromTheLauncher(String phone, String password) throws Exception {
        // The launcher's first follow lands on the login screen, and the cast fails if it does
        // not.
        AppDriver.grantPermissions();
        LoginActivity login = (LoginActivity) AppDriver.follow(AppDriver.launch(MainActivity.class, null));
        ((TextInputLayout) login.findViewById(R.id.tl_user_name)).getEditText().setText(phone);
        ((TextInputLayout) login.findViewById(R.id.tl_user_pwd)).getEditText().setText(password);
        login.findViewById(R.id.bt_login).performClick();
        // Login is done once the user model holds a token; callers then launch their screens.
        AppDriver.waitFor(() -> AppKitImpl.getInstance().getUserModel().getToken() != null, 10000);
    }

    /**
     * Bounds from (-85, -180) to (85, 180) span the whole map, so every marker on it is returned.
     */
    private static List<Marker> stations(RepairActivity repair) {
        MapView map = repair.findViewById(R.id.mapView);
        return new ArrayList<>(map.getMap().getMarkersInBounds(new LatLngBounds.Builder()
                .include(new LatLng(-85, -180)).include(new LatLng(85, 180)).build()));
    }

    private static boolean hasMarkerAt(List<Marker> markers, double latitude, double longitude) {
        // Compares the coordinates exactly, so the expected values must match the stub data digit
        // for digit.
        for (Marker marker : markers) {
            if (marker.getPosition().latitude == latitude && marker.getPosition().longitude == longitude) return true;
        }
        return false;
    }

    /**
     * A down and an up event at the same point, 50 ms apart, to give a single tap.
     */
    private static void tap(View view, Point at) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at.x, at.y, 0));
    }

    /** A sticky restart hands the vehicle service a null intent; it runs on. */
    @Test
    public void vehicleServiceSurvivesAStickyRestart() throws Exception {
        // Passes as long as onStartCommand with a null intent throws nothing.
        Robolectric.buildService(GetElectrombileInfoService.class).create().get().onStartCommand(null, 0, 1);
    }

    @Test
    public void v1HomeStaysOpenAndEachRowOpensItsScreen() throws Exception {
        logInFromTheLauncher("13800000001", "123456");
        HomePageActivity home = AppDriver.launch(HomePageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class));
        // Home is ready once the vehicle's alias from the stub data is in its name view.
        AppDriver.waitFor(() -> "小蓝".contentEquals(((TextView) home.findViewById(R.id.tv_motor_name)).getText()), 5000);
        assertFalse(home.isFinishing());
        // The system starts the vehicle service that home asked for; its report reaches home.
        Robolectric.buildService(GetElectrombileInfoService.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        AppDriver.waitFor(() -> AppDriver.screen(home).contains("电量 "), 5000);

        MotorInfoActivity info = open(home, "车辆信息", MotorInfoActivity.class);
        open(info, "已投保", InsuranceMainActivity.class);
        open(home, "一键寻车", FindMapActivity.class);
        TraceMapActivity trace = open(home, "轨迹回放", TraceMapActivity.class);
        // Two days ago and yesterday; the trace screen must then show both dates.
        String start = pick(trace, "开始日期", -2), end = pick(trace, "结束日期", -1);
        String shown = AppDriver.screen(trace);
        assertTrue(shown, shown.contains(start) && shown.contains(end));
        open(home, "售后维修", RepairActivity.class);
        open(home, "消息", MessageActivity.class);
        SetActivity set = open(home, "设置", SetActivity.class);
        open(set, "使用指南", GuideSetActivity.class);
        open(set, "修改密码", ModifyPwdActivity.class);
        tap(set, "退出登录");
        AppDriver.waitFor(set::isFinishing, 5000);
        // Log-out's result is passed on without an intent, and it makes home go back to the login
        // screen.
        shadowOf(home).receiveResult(set.getIntent(), shadowOf(set).getResultCode(), null);
        AppDriver.next(home, LoginActivity.class);
        // Logging out clears the cached login info.
        assertNull(CacheManager.getLoginInfo());

        UserGuideActivity guide = AppDriver.launch(UserGuideActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserGuideActivity.class));
        // Idling lays out the guide, so shownImages can measure the heights it checks.
        idle();
        // The guide must show four images with a drawable at nonzero height.
        assertEquals(4, shownImages(guide.getWindow().getDecorView()));
    }

    /** Taps the shown text, then starts the screen that tap started. */
    private static <T extends Activity> T open(Activity from, String text, Class<T> screen) throws Exception {
        tap(from, text);
        // Waits for the tap's start and follows it, so callers get the opened screen as T.
        return AppDriver.next(from, screen);
    }

    /** Picks the day {@code days} from today through the date row with this label; answers it as shown. */
    private static String pick(TraceMapActivity trace, String label, int days) throws Exception {
        // The target day is today moved by days, so a negative value gives an earlier day.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        DatePickerActivity picker = open(trace, label, DatePickerActivity.class);
        ((DatePicker) picker.findViewById(R.id.datepicker)).updateDate(day.get(Calendar.YEAR),
                day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        tap(picker, "确定");
        // Hands the picker's result back to the trace screen, as the system would.
        shadowOf(trace).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The date is formatted in the same yyyy-MM-dd form the trace screen is expected to show.
        return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
    }

    /** A finger on the middle of the shown text. */
    private static void tap(Activity screen, String text) {
        // Idles first so the views are laid out; find skips views that have no size.
        idle();
        View view = find(screen.getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("\"" + text + "\" not shown on " + AppDriver.screen(screen));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The middle of the view in window coordinates; for a view at (100, 200) that is 80×40,
        // the tap lands at (140, 220).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = screen.getWindow().getDecorView();
        // Dispatching through the decor view lets hit-testing choose the receiver, as a real
        // finger would.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private static int shownImages(View view) {
        // An invisible or zero-height view counts nothing and is not searched further.
        if (view.getVisibility() != View.VISIBLE || view.getHeight() == 0) return 0;
        int shown = view instanceof ImageView && ((ImageView) view).getDrawable() != null ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shown += shownImages(((ViewGroup) view).getChildAt(i));
        }
        return shown;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        // Unlike InsuranceFlow.find, this also needs the view to have a nonzero size, because the
        // tap aims at its middle.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())
                && view.getWidth() > 0 && view.getHeight() > 0) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
