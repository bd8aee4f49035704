package com.sybetor.electrombile.maps;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sybetor.electrombile.AppDriver;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.api.entity.MessageEntity;
import com.sybetor.electrombile.mvp.message.MessageV2Activity;
import com.sybetor.electrombile.mvp.vehiclealert.VehicleAlertActivity;
import com.sybetor.electrombile.mvp.vehiclealert.VehicleAlertForSZFragment;
import com.sybetor.electrombile.mvp.vehiclealert.VehicleAlertNormalFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An alert from the message list shown on the map; in the 341300 area it can be ignored or reported. */
@RunWith(RobolectricTestRunner.class)
public class VehicleAlertTest {

    /**
     * Started in setUp and stopped in tearDown, so each test runs against its own server; the
     * tests here only stop it.
     */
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
     * Taps the home message button and follows the started screen, then waits with a 5000 timeout
     * until waitText is on screen, so the rows exist before openAlert scans them; the cast fails
     * if another screen opened.
     */
    private static MessageV2Activity openMessages(Activity home, String waitText) throws Exception {
        home.findViewById(R.id.ib_message).performClick();
        MessageV2Activity messages = (MessageV2Activity) AppDriver.follow(home);
        MapsApp.waitFor(() -> AppDriver.screen(messages).contains(waitText), 5000);
        return messages;
    }

    /** Taps the list row showing this text and opens the alert screen it starts. */
    private static VehicleAlertActivity openAlert(Activity messages, String text) throws Exception {
        // Only attached children are scanned, so the wanted row must be laid out on screen; the
        // loop stops at the first row whose texts contain the text.
        RecyclerView list = messages.findViewById(R.id.mRecyclerView);
        View row = null;
        for (int i = 0; i < list.getChildCount() && row == null; i++) {
            if (texts(list.getChildAt(i)).contains(text)) row = list.getChildAt(i);
        }
        // The searched text is the failure message, so a missing row names itself.
        assertNotNull(text, row);
        row.performClick();
        VehicleAlertActivity alert = (VehicleAlertActivity) AppDriver.follow(messages);
        // Gives the alert screen time to add its fragment and fill its views before the checks
        // read them.
        MapsApp.settle(300);
        return alert;
    }

    /**
     * Depth-first, each TextView's text followed by a newline, hidden views included; a view with
     * no text gives an empty string.
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    @Test
    public void alertFromTheListIsShownOnTheMap() throws Exception {
        MessageV2Activity messages = openMessages(MapsApp.loginToHome("13800000001"), "震动报警");
        VehicleAlertActivity alert = openAlert(messages, "您的车辆在设防状态下发生位移");
        // This account's alert gets the normal fragment, without the ignore and report buttons.
        assertTrue(alert.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof VehicleAlertNormalFragment);
        // The vehicle's plate from its record, and where the alert happened.
        assertEquals("深A12345", ((TextView) alert.findViewById(R.id.tv_vehicle_alias)).getText().toString());
        assertEquals("深圳市福田区益田路", ((TextView) alert.findViewById(R.id.tv_vehicle_alert_address)).getText().toString());
        alert.onBackPressed();
        // Back ends the screen with RESULT_OK and hands the shown alert back, which obtainResult
        // reads from the result intent.
        assertEquals(Activity.RESULT_OK, shadowOf(alert).getResultCode());
        MessageEntity back = VehicleAlertActivity.obtainResult(shadowOf(alert).getResultIntent());
        assertEquals("a2", back.alertId);
    }

    /** The shown view with exactly this text under root, or null. */
    private static View shown(View view, String text) {
        // A view that is not VISIBLE hides its whole subtree, so hidden buttons are never
        // returned.
        if (view.getVisibility() != View.VISIBLE) return null;
        // contentEquals needs the whole text to match, so a longer text that merely contains the
        // wanted words is skipped.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void szAlertIsIgnoredOrReported() throws Exception {
        // This account's alerts get the fragment with the ignore and report buttons.
        Activity home = MapsApp.loginToHome("13800000004");
        MessageV2Activity messages = openMessages(home, "位移报警");
        VehicleAlertActivity alert = openAlert(messages, "您的车辆在设防状态下发生位移");
        assertTrue(alert.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof VehicleAlertForSZFragment);
        View actions = alert.findViewById(R.id.cl_message_handle);
        assertEquals(View.VISIBLE, actions.getVisibility());
        alert.findViewById(R.id.tv_ignore).performClick();
        // Ignoring hides the buttons only once the change is done, hence the wait rather than an
        // immediate check.
        MapsApp.waitFor(() -> actions.getVisibility() == View.GONE, 5000);
        alert.onBackPressed();

        // The first list is still open underneath, so its rows are tapped again without reloading.
        alert = openAlert(messages, "您的车辆发生震动，请注意车辆安全");
        View actions2 = alert.findViewById(R.id.cl_message_handle);
        alert.findViewById(R.id.tv_upload).performClick();
        MapsApp.settle(100);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("是否上报本次报警？"));
        // An exact match is needed because the prompt also contains 上报; if no visible view reads
        // 上报, shown returns null and the click throws.
        shown(ask.getWindow().getDecorView(), "上报").performClick();
        MapsApp.waitFor(() -> actions2.getVisibility() == View.GONE, 5000);
        alert.onBackPressed();

        // The server kept both: opened again from a new list, neither alert offers the buttons.
        messages.finish();
        // The earlier list is finished, so this is a new list loaded from the server.
        MessageV2Activity again = openMessages(home, "位移报警");
        for (String text : new String[]{"您的车辆在设防状态下发生位移", "您的车辆发生震动，请注意车辆安全"}) {
            VehicleAlertActivity handled = openAlert(again, text);
            // The alert text is the failure message, so a failed check names the alert.
            assertEquals(text, View.GONE, handled.findViewById(R.id.cl_message_handle).getVisibility());
            handled.onBackPressed();
        }
    }
}
