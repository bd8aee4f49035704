package com.sybetor.electrombile.messages;

import android.support.v7.widget.RecyclerView;

import com.sybetor.electrombile.AppDriver;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.bean.ImageSourceEntity;
import com.sybetor.electrombile.mvp.common.CommonBigImageActivity;
import com.sybetor.electrombile.mvp.homepage.HomePageV2Activity;
import com.sybetor.electrombile.mvp.vehiclelist.VehicleListActivity;
import com.sybetor.electrombile.mvp.vehiclerecord.VehicleRecordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

import static com.sybetor.electrombile.messages.Screens.row;
import static com.sybetor.electrombile.messages.Screens.waitFor;
import static com.sybetor.electrombile.messages.Screens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The single-picture viewer, opened on the vehicle photo of a vehicle's record. */
@RunWith(RobolectricTestRunner.class)
public class BigImageTest {

    /**
     * Used twice: as the record's photo on the server, and as the value the record screen and
     * viewer must carry.
     */
    private static final String PHOTO = "http://127.0.0.1:18080/photos/860000000000001.jpg";

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer(Screens.DATA);
        // Changes the server's vehicle data in place before the app logs in, so the first record
        // load already sees the photo.
        server.vehicle("860000000000001").getJSONObject("record").put("carPhotoUrl", PHOTO);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theVehiclePhotoOpensFullSize() throws Exception {
        HomePageV2Activity home = Screens.home();
        home.findViewById(R.id.ib_user).performClick();
        // The user panel needs time to show tv_my_vehicle before it can be clicked.
        waitFor(() -> home.findViewById(R.id.tv_my_vehicle) != null);
        home.findViewById(R.id.tv_my_vehicle).performClick();
        VehicleListActivity vehicles = Screens.next(home, VehicleListActivity.class);
        waitForText(vehicles, "小蓝");
        // The click goes to v_item_bg inside the row rather than to the row itself.
        row((RecyclerView) vehicles.findViewById(R.id.mRecyclerView), "小蓝").findViewById(R.id.v_item_bg).performClick();
        VehicleRecordActivity record = Screens.next(vehicles, VehicleRecordActivity.class);
        // The test treats the tag as the loaded source; once it equals PHOTO the photo is ready to
        // tap.
        waitFor(() -> PHOTO.equals(record.findViewById(R.id.sb_vehicle_photo).getTag()));

        record.findViewById(R.id.sb_vehicle_photo).performClick();
        CommonBigImageActivity viewer = Screens.next(record, CommonBigImageActivity.class);
        // The viewer's source is read from the extra under EXTRA_KEY that the record screen put in
        // the intent.
        ImageSourceEntity shown = viewer.getIntent().getParcelableExtra("EXTRA_KEY");
        assertEquals(PHOTO, shown.getSource());
        viewer.onBackPressed();
        assertTrue(viewer.isFinishing());
    }
}
