package com.sybetor.electrombile.maps;

import android.app.Activity;

import com.sybetor.electrombile.AppDriver;
import com.sybetor.electrombile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ExploreMapsTest {
    @Test
    public void explore() throws Exception {
        StandInServer server = AppDriver.startServer("stubs/data/start.json");
        try {
            Activity home = MapsApp.loginToHome();
            MapsApp.settle(2000);
            System.out.println(AppDriver.screen(home));
            MapsApp.serveCoreService();
            com.baidu.location.LocationClient.setSimulatedLocation(22.5431, 114.0579, "深圳市", "340", "广东省深圳市福田区");
            com.baidu.mapapi.map.offline.MKOfflineMap.putCity(340, "深圳市", 120L * 1024 * 1024);
            home.findViewById(R.id.ib_user).performClick();
            MapsApp.settle(500);
            home.findViewById(R.id.tv_offline_map).performClick();
            Activity offline = AppDriver.follow(home);
            MapsApp.settle(3000);
            System.out.println(AppDriver.screen(offline));
            Object presenter = org.robolectric.util.ReflectionHelpers.getField(offline, "presenter");
            System.out.println("presenter=" + presenter);
            System.out.println("service=" + org.robolectric.util.ReflectionHelpers.getField(presenter, "downloadService"));
            System.out.println("cities=" + org.robolectric.util.ReflectionHelpers.getField(presenter, "cityList"));
            System.out.println("toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            final java.util.List<Object> got = new java.util.ArrayList<>();
            com.sybetor.electrombile.map.offline.OfflineMapManager.getInstance().loadOfflineMapInfos(offline, new com.sybetor.electrombile.map.listener.VehicleListCallback() {
                public void onResult(com.sybetor.electrombile.map.offline.OfflineMapInfo c, boolean h, java.util.List<com.sybetor.electrombile.map.offline.OfflineMapInfo> l) { got.add(l); System.out.println("RESULT " + c + " " + l); }
                public void onError(String e) { got.add(e); System.out.println("ERR " + e); }
            });
            MapsApp.settle(3000);
            System.out.println("got=" + got + " last=" + com.sybetor.electrombile.map.location2.LocationManager.getInstance().getLastKnownLocation2(offline));
            android.support.v7.widget.RecyclerView list = offline.findViewById(R.id.mRecyclerView);
            list.getChildAt(0).performClick();
            MapsApp.settle(400);
            System.out.println(AppDriver.screen(offline));
            list.getChildAt(0).performClick();
            MapsApp.settle(400);
            System.out.println(AppDriver.screen(offline));
            list.getChildAt(0).performClick();
            MapsApp.settle(2000);
            System.out.println(AppDriver.screen(offline));
        } finally {
            server.stop();
        }
    }
}
