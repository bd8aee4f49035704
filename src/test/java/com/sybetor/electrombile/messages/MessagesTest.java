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

        // Delete: pick the first alert and delete it.
        System.out.println(com.sybetor.electrombile.AppDriver.screen(messages));
        click(messages, "删除");
        Screens.waitFor(() -> true);
        System.out.println(com.sybetor.electrombile.AppDriver.screen(messages));
        waitFor(() -> messages.findViewById(R.id.tv_delete).getVisibility() == View.VISIBLE);
        row(list, "您的车辆发生震动，请注意车辆安全").performClick();
        com.sybetor.electrombile.adapter.MessageV2Adapter ad = (com.sybetor.electrombile.adapter.MessageV2Adapter) list.getAdapter();
        System.out.println("DBG flag=" + ad.isFlagMode() + " sel=" + ad.getSelectedAlertIds() + " tvdel=" + messages.findViewById(R.id.tv_delete) + " clickable=" + messages.findViewById(R.id.tv_delete).hasOnClickListeners());
        messages.findViewById(R.id.tv_delete).performClick();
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
