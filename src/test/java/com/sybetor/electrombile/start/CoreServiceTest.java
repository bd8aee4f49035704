/*
 * Checks that reaching home starts CoreService, and that the service's binder can download an
 * offline map for a city. Each test takes the service intent the shadow application recorded and
 * drives the service itself through ServiceController. downloads registers the city in the map
 * SDK's catalogue and removes any downloaded copy. It then collects update callbacks, runs the
 * looper for two seconds, and checks that the last update shows a finished download at 100. The
 * second test also leaves home with two back presses and starts the app again. It then sends the
 * new start intent to the same service instance.
 */
package com.sybetor.electrombile.start;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.sybetor.electrombile.AppDriver;
import com.sybetor.electrombile.mvp.homepage.HomePageV2Activity;
import com.sybetor.electrombile.mvp.main.MainActivity;
import com.sybetor.electrombile.mvp.splash.SplashActivity;
import com.sybetor.electrombile.service.CoreService;
import com.sybetor.electrombile.service.binder.DeviceCommandApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The core service that a good start launches, and its offline-map downloads (its device commands: drive/). */
@RunWith(RobolectricTestRunner.class)
public class CoreServiceTest {

    /**
     * The city id registered in the catalogue; the same id is passed to startDownload as a string.
     */
    private static final int CITY = 340;

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer("stubs/data/start.json");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void startedAtLoginItDownloadsAnOfflineMapForItsBinder() throws Exception {
        Start.home(Start.PHONE);
        Application app = RuntimeEnvironment.getApplication();
        Intent started = shadowOf(app).getNextStartedService();
        // The service started during login must be CoreService.
        assertEquals(CoreService.class.getName(), started.getComponent().getClassName());
        // create followed by startCommand with flags 0 and start id 1, as a first start would run.
        CoreService service = Robolectric.buildService(CoreService.class, started).create().startCommand(0, 1).get();
        downloads((DeviceCommandApi) service.onBind(started));
    }

    /** Left with back-back and started again while the process lives: the running service is started anew. */
    @Test
    public void aReturnAfterLeavingWithBackBackStillDownloads() throws Exception {
        HomePageV2Activity home = Start.home(Start.PHONE);
        Application app = RuntimeEnvironment.getApplication();
        // The controller is kept across the exit and the restart below, so the same service object
        // is used throughout.
        ServiceController<CoreService> service = Robolectric.buildService(CoreService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        home.onBackPressed();
        home.onBackPressed();
        // Waits up to 10 s for home to finish after the second back press.
        AppDriver.waitFor(home::isFinishing, 10000); // the app exits once the location upload answers
        AppDriver.next(AppDriver.next(AppDriver.launch(MainActivity.class, null), SplashActivity.class), HomePageV2Activity.class);
        // The new start intent reaches the same service with start id 2, so onStartCommand runs
        // again on an instance that already exists.
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        // onBind is given null here instead of an intent.
        downloads((DeviceCommandApi) service.get().onBind(null));
    }

    private static void downloads(DeviceCommandApi maps) {
        // the map SDK stand-in's catalogue holds the city, with nothing of it downloaded yet
        MKOfflineMap.putCity(CITY, "深圳市", 20000);
        // Removing the city clears any copy already downloaded, so the download starts from
        // nothing.
        new MKOfflineMap().remove(CITY);
        List<MKOLUpdateElement> updates = new ArrayList<>();
        // Every update the binder reports is collected in order, but only the last one is checked.
        maps.addListener(updates::add);
        assertTrue(maps.startDownload(String.valueOf(CITY)));
        // Two seconds of main-looper time lets the download run to the end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MKOLUpdateElement.FINISHED, updates.get(updates.size() - 1).status);
        // ratio is the percentage done, so a complete download reads 100.
        assertEquals(100, updates.get(updates.size() - 1).ratio);
    }
}
