package com.sybetor.electrombile.insurance;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.sybetor.electrombile.AppDriver;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.bmap.point.PickPointActivity;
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
import static org.robolectric.Shadows.shadowOf;

/**
 * J32: a theft report (started by its intent, nothing in the app opens it): the current vehicle,
 * the time, the place picked on the map, a text and a photo; the report then shows in its history.
 */
@RunWith(RobolectricTestRunner.class)
public class TheftReportTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer("stubs/data/start.json");
    }

    @After
    public void stopServer() {
        InsuranceFlow.idle();
        server.stop();
    }

    @Test
    public void reportIsSentAndShowsInTheHistory() throws Exception {
        Activity home = InsuranceFlow.loginToHome("13800000001");
        TheftReportActivity.start(home);
        Activity report = InsuranceFlow.next(home);
        InsuranceFlow.waitForText(report, "小蓝（860000000000001）");

        report.findViewById(R.id.el_lost_time).performClick();
        InsuranceFlow.tapInDialog("确定");
        InsuranceFlow.idle();

        report.findViewById(R.id.el_lost_address).performClick();
        Activity pick = InsuranceFlow.next(report);
        assertEquals(PickPointActivity.class, pick.getClass());
        InsuranceFlow.waitForText(pick, "[位置]");
        pick.findViewById(R.id.bt_send).performClick();
        InsuranceFlow.returnResult(pick, report);
        String place = ((TextView) ((com.sybetor.widget.enteringlayout.EnteringLayout) report.findViewById(R.id.el_lost_address)).getCustomView()).getText().toString();

        ((TextView) report.findViewById(R.id.et_content)).setText("车停在楼下，早上发现不见了");
        RecyclerView photos = report.findViewById(R.id.mRecyclerView);
        InsuranceFlow.idle();
        photos.getChildAt(0).performClick();
        Intent gallery = shadowOf(report).getNextStartedActivity();
        shadowOf(report).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(report))));
        InsuranceFlow.idle();

        report.findViewById(R.id.bt_commit).performClick();
        AppDriver.waitFor(() -> "报案信息提交成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), InsuranceFlow.WAIT);

        InsuranceFlow.tap(report, "报案记录");
        Activity history = InsuranceFlow.next(report);
        assertEquals(TheftReportHistoryActivity.class, history.getClass());
        InsuranceFlow.waitForText(history, "小蓝");
        InsuranceFlow.waitForText(history, place);
        InsuranceFlow.waitForText(history, "审核中");
    }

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
