package com.sybetor.electrombile.messages;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.adapter.MessageV2Adapter;
import com.sybetor.electrombile.api.entity.MessageEntity;
import com.sybetor.electrombile.mvp.homepage.HomePageV2Activity;
import com.sybetor.electrombile.mvp.message.AlarmMessageFragment;
import com.sybetor.electrombile.mvp.message.AllMessageFragment;
import com.sybetor.electrombile.mvp.message.MessageV2Activity;
import com.sybetor.electrombile.mvp.vehiclealert.VehicleAlertActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

import static com.sybetor.electrombile.messages.Screens.click;
import static com.sybetor.electrombile.messages.Screens.row;
import static com.sybetor.electrombile.messages.Screens.shows;
import static com.sybetor.electrombile.messages.Screens.waitFor;
import static com.sybetor.electrombile.messages.Screens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The message centre of the current vehicle, from home (a tall screen shows a whole page). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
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
        // Newest first, five a page; the list loads the next page as it reaches its end.
        waitForText(messages, "您的车辆发生震动，请注意车辆安全");
        waitForText(messages, "深圳市福田区深南大道");
        RecyclerView list = page(messages, AllMessageFragment.class);
        assertEquals(7, ((MessageV2Adapter) list.getAdapter()).getData().size());
        // The unread ones show their mark.
        View first = row(list, "您的车辆发生震动，请注意车辆安全");
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_flag).getVisibility());

        // The alarm tab lists the alarms only.
        click(messages, "报警");
        waitFor(() -> page(messages, AlarmMessageFragment.class) != null
                && page(messages, AlarmMessageFragment.class).getAdapter() != null);
        RecyclerView alarms = page(messages, AlarmMessageFragment.class);
        waitFor(() -> alarms.getChildCount() > 1);
        assertNull(Screens.find(alarms, "系统将于今晚23:00进行维护"));
        assertNotNull(Screens.find(alarms, "您的车辆电池被移除"));
        // Two tabs away the pager drops 全部's view; back there, the new list shows the messages.
        click(messages, "通知");
        waitFor(() -> page(messages, AllMessageFragment.class) == null);
        click(messages, "全部");
        waitFor(() -> page(messages, AllMessageFragment.class) != null
                && page(messages, AllMessageFragment.class).getChildCount() > 0);
        list = page(messages, AllMessageFragment.class);

        // A tap on an alarm opens it on the alert map screen.
        row(list, "您的车辆发生震动，请注意车辆安全").performClick();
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
        waitForText(again, "2026-12-17 07:40:00");
        assertFalse(shows(again, "2026-12-17 07:50:00"));
        RecyclerView list2 = page(again, AllMessageFragment.class);
        assertEquals(View.GONE, row(list2, "您的车辆在设防状态下发生位移").findViewById(R.id.iv_flag).getVisibility());
    }

    @Test
    public void aVehicleWithoutMessagesShowsTheEmptyPage() throws Exception {
        HomePageV2Activity home = Screens.home();
        MessageV2Activity.start(home, "860000000000002");
        MessageV2Activity messages = Screens.next(home, MessageV2Activity.class);
        waitForText(messages, "暂无消息");
        assertFalse(shows(messages, "删除"));
    }

    @Test
    @Config(qualifiers = "w360dp-h480dp") // a short screen: the next page loads when the list is scrolled to its end
    public void backOnTheAllTabTheNextPageFollowsTheOnesShown() throws Exception {
        HomePageV2Activity home = Screens.home();
        home.findViewById(R.id.ib_message).performClick();
        MessageV2Activity messages = Screens.next(home, MessageV2Activity.class);
        waitForText(messages, "您的车辆发生震动，请注意车辆安全");
        RecyclerView list = page(messages, AllMessageFragment.class);
        MessageV2Adapter all = (MessageV2Adapter) list.getAdapter();
        list.scrollToPosition(all.getData().size());
        waitFor(() -> all.getData().size() == 7 && !all.isLoading());
        // The alarm tab loads its own first page; back on 全部, the end of the list asks for page 3.
        click(messages, "报警");
        waitFor(() -> page(messages, AlarmMessageFragment.class) != null
                && page(messages, AlarmMessageFragment.class).getChildCount() > 1);
        click(messages, "全部");
        list.scrollToPosition(all.getData().size());
        waitFor(() -> Screens.find(list, "没有更多了") != null || all.getData().size() != 7);
        assertEquals(7, all.getData().size());
    }

    @Test
    public void aDeleteAfterTheScreenIsRecreatedTakesTheRowOff() throws Exception {
        HomePageV2Activity home = Screens.home();
        home.findViewById(R.id.ib_message).performClick();
        ActivityController<MessageV2Activity> controller = Robolectric.buildActivity(
                MessageV2Activity.class, shadowOf(home).getNextStartedActivity()).setup();
        waitForText(controller.get(), "您的车辆发生震动，请注意车辆安全");
        controller.recreate(); // the screen is rotated
        MessageV2Activity messages = controller.get();
        waitFor(() -> page(messages, AllMessageFragment.class) != null
                && page(messages, AllMessageFragment.class).getChildCount() > 1);
        RecyclerView list = page(messages, AllMessageFragment.class);
        click(messages, "删除");
        waitForText(messages, "全选");
        row(list, "2026-12-17 07:50:00").performClick();
        click(messages, "删除");
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> true);
        assertNull(Screens.find(list, "2026-12-17 07:50:00"));
    }

    /** The list of the message page that the given fragment class shows. */
    static RecyclerView page(MessageV2Activity messages, Class<? extends Fragment> type) {
        for (Fragment fragment : messages.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.mRecyclerView);
            }
        }
        return null;
    }
}
