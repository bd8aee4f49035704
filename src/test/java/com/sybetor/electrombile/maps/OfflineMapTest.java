/*
 * Tests the offline map screen reached from home's drawer, with the city table and download state
 * set and read through static hooks on the map SDK classes. setUp starts the server and reports a
 * connected Wi-Fi network. openOfflineMaps sets the phone's location and city, registers that
 * city's package, binds CoreService, signs in, opens the screen from the drawer and waits for the
 * list to have rows. The tests tap the first row and follow both its status text and the SDK's
 * ratio and status: a full download, a pause and resume, and a recycled row's current-city flag.
 */
package com.sybetor.electrombile.maps;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.sybetor.electrombile.AppDriver;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.adapter.OfflineMapV2Adapter;
import com.sybetor.electrombile.map.offline.DownloadStatus;
import com.sybetor.electrombile.map.offline.OfflineMapInfo;
import com.sybetor.electrombile.mvp.offlinemap.OfflineMapActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Offline maps from home's drawer; the city list and downloads come from the map SDK through CoreService. */
@RunWith(RobolectricTestRunner.class)
public class OfflineMapTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer("stubs/data/start.json");
        // Reports a connected Wi-Fi network, so code that asks ConnectivityManager for the active
        // network finds one.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The phone is in the given city, whose package the map SDK offers; home's drawer opens offline maps. */
    private static OfflineMapActivity openOfflineMaps(int cityId, String city) throws Exception {
        // The simulated fix carries the city name and id, which the list uses to mark its current
        // city.
        LocationClient.setSimulatedLocation(22.5431, 114.0579, city, String.valueOf(cityId), city);
        // The size is 120 × 1024 × 1024 bytes, which the row shows as "120.0MB".
        MKOfflineMap.putCity(cityId, city, 120L * 1024 * 1024);
        // Clears progress a previous test left in the SDK's static state, so every test starts at
        // "尚未下载".
        new MKOfflineMap().remove(cityId); // a package that an earlier run left on the phone
        // Must run before login so that binding to CoreService reaches this service instance.
        MapsApp.serveCoreService();
        Activity home = MapsApp.loginToHome();
        home.findViewById(R.id.ib_user).performClick();
        // 200 ms lets the drawer open before its offline-map entry is clicked.
        MapsApp.settle(200);
        home.findViewById(R.id.tv_offline_map).performClick();
        OfflineMapActivity offline = (OfflineMapActivity) AppDriver.follow(home);
        RecyclerView list = offline.findViewById(R.id.mRecyclerView);
        // The city list is filled asynchronously; rows existing is the sign the screen is ready.
        MapsApp.waitFor(() -> list.getChildCount() > 0, 8000);
        return offline;
    }

    private static String status(Activity offline) {
        RecyclerView list = offline.findViewById(R.id.mRecyclerView);
        // Reads the first row's status text; the tests treat row 0 as the city they set up.
        return ((TextView) list.getChildAt(0).findViewById(R.id.tv_download_status)).getText().toString();
    }

    private static void tapCity(Activity offline) {
        RecyclerView list = offline.findViewById(R.id.mRecyclerView);
        // Each click on a row toggles its download: it starts, pauses or resumes, depending on the
        // current state.
        list.getChildAt(0).performClick();
    }

    @Test
    public void currentCityDownloadsFromHome() throws Exception {
        OfflineMapActivity offline = openOfflineMaps(340, "深圳市");
        String shown = AppDriver.screen(offline);
        // The full screen text is the failure message, so a miss shows what was actually on
        // screen.
        assertTrue(shown, shown.contains("深圳市") && shown.contains("120.0MB") && shown.contains("尚未下载") && shown.contains("当前城市"));

        tapCity(offline);
        // During the download the status shows a percentage, then "已下载" once the SDK reaches 100.
        MapsApp.waitFor(() -> status(offline).endsWith("%"), 3000);
        MapsApp.waitFor(() -> "已下载".equals(status(offline)), 5000);
        assertEquals(100, new MKOfflineMap().getUpdateInfo(340).ratio);
    }

    /** A row that showed another city shows the current-city flag again when the list binds it to the current city. */
    @Test
    public void recycledRowShowsTheCurrentCityFlagAgain() throws Exception {
        OfflineMapActivity offline = openOfflineMaps(340, "深圳市");
        RecyclerView list = offline.findViewById(R.id.mRecyclerView);
        // Keeps the adapter's current list so it can be bound again afterwards.
        List<OfflineMapInfo> cities = ((OfflineMapV2Adapter) list.getAdapter()).getData();
        OfflineMapInfo other = new OfflineMapInfo();
        other.cityName = "广州市";
        other.cityId = "257";
        other.downloadStatus = DownloadStatus.UNDEFINED;
        List<OfflineMapInfo> elsewhere = new ArrayList<>();
        elsewhere.add(other);
        View row = list.getChildAt(0);
        // Binding a one-city list for another city puts a non-current city into the same row.
        offline.showCityList(elsewhere);
        MapsApp.settle(200);
        offline.showCityList(cities);
        MapsApp.settle(200);
        // The row object is the same one, so the flag's visibility must come from binding again,
        // not from a fresh layout.
        assertEquals(row, list.getChildAt(0));
        // The flag comes back because the rebind sets its visibility again.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_current_city_flag).getVisibility());
    }

    /** Pausing keeps the part downloaded, and resuming goes on from there rather than from the start. */
    @Test
    public void pausedDownloadResumesFromItsPart() throws Exception {
        OfflineMapActivity offline = openOfflineMaps(257, "广州市");
        tapCity(offline);
        // Waits until at least 30% is done, so the pause happens mid-download.
        MapsApp.waitFor(() -> new MKOfflineMap().getUpdateInfo(257).ratio >= 30, 3000);
        tapCity(offline);
        MapsApp.settle(300);
        MKOLUpdateElement paused = new MKOfflineMap().getUpdateInfo(257);
        assertEquals(MKOLUpdateElement.SUSPENDED, paused.status);
        // A paused row shows "重新下载" while the SDK keeps the partial ratio.
        assertEquals("重新下载", status(offline));
        assertTrue(paused.ratio >= 30 && paused.ratio < 100);

        tapCity(offline);
        // Read with no wait after the tap: resuming switches the status to downloading while
        // keeping the ratio, so the download goes on from the kept part.
        MKOLUpdateElement resumed = new MKOfflineMap().getUpdateInfo(257);
        assertEquals(MKOLUpdateElement.DOWNLOADING, resumed.status);
        assertEquals(paused.ratio, resumed.ratio);
        // The resumed download still runs to completion.
        MapsApp.waitFor(() -> "已下载".equals(status(offline)), 5000);
    }
}
