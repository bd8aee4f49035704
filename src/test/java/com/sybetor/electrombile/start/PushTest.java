/*
 * Sends push text messages the way the XG SDK delivers them: as a broadcast to the app's own
 * package, with the JSON in the content extra. It then checks what the app does with each one.
 * Each test first logs in through Start.home with the local server running. appInFront makes the
 * activity manager report the app's own task as running; the background test instead lists another
 * app's task first. The alarm tests check home's alert bar, the music volume, the notification,
 * and where tapping the notification leads. The logout tests check the login screen and the
 * cleared login, and the first of them also checks the stopped CoreService and the notification's
 * text.
 */
package com.sybetor.electrombile.start;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;

import com.sybetor.electrombile.AppDriver;
import com.sybetor.electrombile.model.location.CacheManager;
import com.sybetor.electrombile.mvp.common.CommonNotifyActivity;
import com.sybetor.electrombile.mvp.homepage.HomePageV2Activity;
import com.sybetor.electrombile.mvp.login.LoginActivity;
import com.sybetor.electrombile.mvp.main.MainActivity;
import com.sybetor.electrombile.mvp.message.MessageV2Activity;
import com.sybetor.electrombile.service.CoreService;
import com.tencent.android.tpush.XGPushBaseReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A push message through the XG receiver, PushHandler and the notification's CommonNotifyActivity. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private StandInServer server;
    /**
     * JUnit creates a new test instance for each test, so this field is read once per test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer("stubs/data/start.json");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The system's view of the app: its task is running, so pushes are handled in the foreground. */
    private void appInFront() {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // Only the task's base activity is set; it names the app's home screen.
        task.baseActivity = new ComponentName(app, HomePageV2Activity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    /** A push text message as the XG SDK hands it to the app's receiver. */
    private void push(String json) {
        // setPackage limits the broadcast to this app's receivers.
        app.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_TEXT_MESSAGE).setPackage(app.getPackageName())
                .putExtra(XGPushBaseReceiver.EXTRA_CONTENT, json));
        // Broadcast receivers run on the main looper, so it is idled before push returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void alarmPushSoundsShowsAndOpensTheVehiclesMessages() throws Exception {
        HomePageV2Activity home = Start.home(Start.PHONE);
        appInFront();
        // The badge is sent as a JSON string.
        push("{\"serialNumber\":\"" + Start.SERIAL + "\",\"type\":\"shakeAlert\",\"title\":\"震动报警\","
                + "\"content\":\"您的车辆发生震动，请注意车辆安全\",\"badge\":\"2\"}");
        // home's alert bar, the alarm at 90% volume at least, and the notification
        AppDriver.waitFor(() -> AppDriver.screen(home).contains("您的车辆发生震动，请注意车辆安全"), 2000);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // The expected volume is (int)(max * 0.9f); for example, a maximum of 15 gives 13.5, which
        // truncates to 13.
        assertEquals((int) (audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 0.9f), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(1, notifications().size());
        Notification notification = notifications().get(0);
        assertEquals("震动报警", notification.extras.getString(Notification.EXTRA_TITLE));
        // tapping it opens the vehicle's messages through CommonNotifyActivity
        Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
        CommonNotifyActivity notify = AppDriver.launch(CommonNotifyActivity.class, tapped);
        // CommonNotifyActivity finishes right away after starting the next screen.
        assertTrue(notify.isFinishing());
        Intent messages = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageV2Activity.class.getName(), messages.getComponent().getClassName());
        // The vehicle's serial number is passed under the EXTRA_KEY extra.
        assertEquals(Start.SERIAL, messages.getStringExtra("EXTRA_KEY"));
        // The notification is gone once it has been opened.
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void aPushWhileAnotherAppIsInFrontBringsTheAppForward() throws Exception {
        Start.home(Start.PHONE);
        ActivityManager.RunningTaskInfo other = new ActivityManager.RunningTaskInfo();
        // A task from another package is listed first, so the app's own task is not the front one.
        other.baseActivity = new ComponentName("com.example.other", "com.example.other.MainActivity");
        ActivityManager.RunningTaskInfo ours = new ActivityManager.RunningTaskInfo();
        ours.baseActivity = new ComponentName(app, HomePageV2Activity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Arrays.asList(other, ours));
        // Clears the screens started during login, so the next started activity is the one the
        // push causes.
        shadowOf(app).clearNextStartedActivities();
        push("{\"serialNumber\":\"" + Start.SERIAL + "\",\"type\":\"shakeAlert\",\"title\":\"震动报警\","
                + "\"content\":\"您的车辆发生震动，请注意车辆安全\"}");
        // the app in the background: its main screen is started and the notification opens messages
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, notifications().size());
    }

    @Test
    public void loggedOutElsewhereGoesToLoginAndStopsTheCoreService() throws Exception {
        HomePageV2Activity home = Start.home(Start.PHONE);
        appInFront();
        push("{\"serialNumber\":\"" + Start.SERIAL + "\",\"type\":\"beLoginOut\",\"title\":\"下线通知\","
                + "\"content\":\"您的账号已在另一台设备登录\",\"createTime\":\"" + (System.currentTimeMillis() + 1000) + "\"}");
        assertEquals(LoginActivity.class, AppDriver.next(home).getClass());
        assertNull(CacheManager.getLoginInfo());
        // getNextStoppedService shows that CoreService was stopped.
        assertEquals(CoreService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(1, notifications().size());
        // The notification's text is the push's content.
        assertEquals("您的账号已在另一台设备登录", notifications().get(0).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void loggedOutElsewhereWithANumericCreateTimeGoesToLogin() throws Exception {
        HomePageV2Activity home = Start.home(Start.PHONE);
        appInFront();
        push("{\"serialNumber\":\"" + Start.SERIAL + "\",\"type\":\"beLoginOut\",\"title\":\"下线通知\","
                + "\"content\":\"您的账号已在另一台设备登录\",\"createTime\":" + (System.currentTimeMillis() + 1000) + "}");
        assertEquals(LoginActivity.class, AppDriver.next(home).getClass());
        assertNull(CacheManager.getLoginInfo());
    }
}
