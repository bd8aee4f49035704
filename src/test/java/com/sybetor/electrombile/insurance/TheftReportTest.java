package com.sybetor.electrombile.insurance;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.sybetor.electrombile.AppDriver;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.bmap.point.PickPointActivity;
import com.sybetor.electrombile.bmap.point.SearchPointActivity;
import com.sybetor.electrombile.mvp.theftreport.TheftReportActivity;
import com.sybetor.electrombile.mvp.theftreport.TheftReportHistoryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * A theft report (started by its intent, nothing in the app opens it): the current vehicle,
 * the time, the place searched by name and picked on the map, a text and a photo; the report then
 * shows in its history.
 */
@RunWith(RobolectricTestRunner.class)
public class TheftReportTest {

    /**
     * Started before and stopped after each test; it stores the sent report and serves it back to
     * the history screen.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer("stubs/data/start.json");
        // Where the user is, and the places the map's search knows.
        LocationClient.setSimulatedLocation(22.5431, 114.0579, "深圳市", "340", null);
        PoiSearch.putPlace("市民中心广场", "深圳市福田区福中三路", "深圳市", 22.5470, 114.0650);
        PoiSearch.putPlace("会展中心广场", "深圳市福田区福华三路", "深圳市", 22.5360, 114.0600);
        PoiSearch.putPlace("莲花山公园", "深圳市福田区红荔路", "深圳市", 22.5550, 114.0630);
        // The one place outside the located city, used to show that the search keeps to that city.
        PoiSearch.putPlace("花城广场", "广州市天河区珠江新城", "广州市", 23.1190, 113.3240);
    }

    @After
    public void stopServer() {
        InsuranceFlow.idle();
        // Puts the simulated fix back to its default, with no city, so the other tests in this JVM
        // do not start in Shenzhen.
        LocationClient.setSimulatedLocation(39.9087, 116.3975, null, null, null);
        server.stop();
    }

    @Test
    public void reportIsSentAndShowsInTheHistory() throws Exception {
        Activity home = InsuranceFlow.loginToHome("13800000001");
        // Started through its own static starter, because no screen in the app opens the report.
        TheftReportActivity.start(home);
        Activity report = InsuranceFlow.next(home);
        // The current vehicle's alias and number must be filled in before the form is used.
        InsuranceFlow.waitForText(report, "小蓝（860000000000001）");

        report.findViewById(R.id.el_lost_time).performClick();
        // Accepts the time dialog's preset value; idling then lets the row show the chosen time.
        InsuranceFlow.tapInDialog("确定");
        InsuranceFlow.idle();

        report.findViewById(R.id.el_lost_address).performClick();
        Activity pick = InsuranceFlow.next(report);
        assertEquals(PickPointActivity.class, pick.getClass());
        // The picker shows its location marker once it has a fix from the simulated location.
        InsuranceFlow.waitForText(pick, "[位置]");
        pick.findViewById(R.id.iv_search).performClick();
        Activity search = InsuranceFlow.next(pick);
        assertEquals(SearchPointActivity.class, search.getClass());
        ((TextView) search.findViewById(R.id.et_search)).setText("广场");
        search.findViewById(R.id.bt_search).performClick();
        InsuranceFlow.waitForText(search, "市民中心广场");
        InsuranceFlow.waitForText(search, "会展中心广场");
        assertFalse(AppDriver.screen(search).contains("花城广场"));
        InsuranceFlow.tap(search, "会展中心广场");
        // The tapped result finishes the search, and its result is then given to the picker, which
        // shows that place's address.
        InsuranceFlow.returnResult(search, pick);
        InsuranceFlow.waitForText(pick, "深圳市福田区福华三路");
        pick.findViewById(R.id.bt_send).performClick();
        // Sending from the picker finishes it, and this hands the chosen point back to the report.
        InsuranceFlow.returnResult(pick, report);
        // The address row shows the place in its custom TextView; that text is kept to look for
        // later in the history.
        String place = ((TextView) ((com.sybetor.widget.enteringlayout.EnteringLayout) report.findViewById(R.id.el_lost_address)).getCustomView()).getText().toString();
        assertEquals("深圳市福田区福华三路", place);

        ((TextView) report.findViewById(R.id.et_content)).setText("车停在楼下，早上发现不见了");
        RecyclerView photos = report.findViewById(R.id.mRecyclerView);
        // Idling lets the photo list lay out, so that its first cell exists and its click starts
        // the gallery.
        InsuranceFlow.idle();
        photos.getChildAt(0).performClick();
        Intent gallery = shadowOf(report).getNextStartedActivity();
        shadowOf(report).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(report))));
        InsuranceFlow.idle();

        report.findViewById(R.id.bt_commit).performClick();
        // A sent report shows a success toast, and the test waits for that exact text.
        AppDriver.waitFor(() -> "报案信息提交成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), InsuranceFlow.WAIT);

        InsuranceFlow.tap(report, "报案记录");
        Activity history = InsuranceFlow.next(report);
        assertEquals(TheftReportHistoryActivity.class, history.getClass());
        InsuranceFlow.waitForText(history, "小蓝");
        // The history must show the vehicle, the same address and the pending-review status.
        InsuranceFlow.waitForText(history, place);
        InsuranceFlow.waitForText(history, "审核中");
    }

    /**
     * A 64×48 single-colour JPEG at quality 90, written as scene.jpg in the report's cache
     * directory.
     */
    private static File photo(Activity activity) throws Exception {
        File file = new File(activity.getCacheDir(), "scene.jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF996633);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
