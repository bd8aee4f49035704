package com.sybetor.electrombile.messages;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.api.entity.MessageEntity;
import com.sybetor.electrombile.mvp.homepage.HomePageV2Activity;
import com.sybetor.electrombile.mvp.message.MessageV2Activity;
import com.sybetor.electrombile.mvp.vehiclealert.VehicleAlertActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

import static com.sybetor.electrombile.messages.Screens.click;
import static com.sybetor.electrombile.messages.Screens.row;
import static com.sybetor.electrombile.messages.Screens.shows;
import static com.sybetor.electrombile.messages.Screens.waitFor;
import static com.sybetor.electrombile.messages.Screens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** J27: the message centre of the current vehicle, from home. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = com.sybetor.electrombile.AppDriver.startServer(Screens.DATA);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void alertsOfTheVehicleAreListedOpenedReadAndDeleted() throws Exception {
        HomePageV2Activity home = Screens.home();
        home.findViewById(R.id.ib_message).performClick();
        MessageV2Activity messages = Screens.next(home, MessageV2Activity.class);
        waitForText(messages, "震动报警");
        RecyclerView list = messages.findViewById(R.id.mRecyclerView);
        // Newest first; the unread ones show their mark.
        View first = row(list, "您的车辆发生震动，请注意车辆安全");
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_flag).getVisibility());

        // A tap on an alarm opens it on the alert map screen.
        first.performClick();
        Intent opened = shadowOf(messages).getNextStartedActivity();
        assertEquals(VehicleAlertActivity.class.getName(), opened.getComponent().getClassName());
        MessageEntity alert = opened.getParcelableExtra("EXTRA_INTENT_KEY");
        assertEquals("a1", alert.alertId);

        // Delete: "删除" in the title bar starts picking; pick the first alert and delete it.
        click(messages, "删除");
        waitForText(messages, "全选");
        row(list, "您的车辆发生震动，请注意车辆安全").performClick();
        click(messages, "删除");
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        messages.finish();

        // The server kept both changes: opened again, the deleted alert is gone and all are read.
        home.findViewById(R.id.ib_message).performClick();
        MessageV2Activity again = Screens.next(home, MessageV2Activity.class);
        waitForText(again, "位移报警");
        assertFalse(shows(again, "您的车辆发生震动，请注意车辆安全"));
        RecyclerView list2 = again.findViewById(R.id.mRecyclerView);
        assertEquals(View.GONE, row(list2, "您的车辆在设防状态下发生位移").findViewById(R.id.iv_flag).getVisibility());
    }
}
