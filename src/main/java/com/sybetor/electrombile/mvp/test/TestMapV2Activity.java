/*
 * Standalone map test screen that moves the camera to a random walk of points and logs every map
 * callback with a timestamp. onCreate wires the view and the listeners, then makes three moves.
 * Each button press adds one more move. Each move posts a camera change to the map view, either
 * animated or immediate at random. The activity forwards its resume, pause and destroy calls to
 * the MapView.
 */
package com.sybetor.electrombile.mvp.test;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import android.support.v7.app.AppCompatActivity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.sybetor.electrombile.R;

import java.util.Random;

public class TestMapV2Activity extends AppCompatActivity
        implements BaiduMap.OnMapLoadedCallback, BaiduMap.OnMapRenderCallback, BaiduMap.OnMapStatusChangeListener {

    private static final String TAG = "TestMapV2Activity";

    private MapView mapView;
    private BaiduMap baiduMap;
    private Button moveButton;

    /**
     * Null until the first move, which sets the fixed starting point.
     */
    private LatLng currentLocation;
    private Random random = new Random();
    private Handler handler = new Handler(Looper.getMainLooper());


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_map);
        mapView = findViewById(R.id.mapView);
        // The MapView must be given onCreate before getMap is called and before any listener is
        // set.
        mapView.onCreate(this, savedInstanceState);
        baiduMap = mapView.getMap();

        moveButton = findViewById(R.id.bt_move);
        moveButton.setOnClickListener(this::onMoveClicked);

        baiduMap.setOnMapRenderCallbadk(this);
        baiduMap.setOnMapLoadedCallback(this);
        baiduMap.setOnMapStatusChangeListener(this);

        // The first call sets the fixed start point, and the next two each shift it by a random
        // step, so three camera updates are queued.
        moveMarker();
        moveMarker();
        moveMarker();


    }


    private void onMoveClicked(View v) {
        moveMarker();
    }

    /**
     * Starts at a fixed point, then shifts it by a random offset on each call.
     */
    private void moveMarker() {
        if (currentLocation == null) {
            currentLocation = new LatLng(23.995728, 121.638012);
        } else {
            // The latitude step is up to 99/100000 degrees and the longitude step up to 199/100000
            // degrees, each with a random sign; for example nextInt(100)=50 with a sign of -1
            // moves latitude by -0.0005.
            currentLocation = new LatLng(currentLocation.latitude + randomSign() * random.nextInt(100) / 100000d, currentLocation.longitude + randomSign() * random.nextInt(200) / 100000d);
        }
        // A coin flip chooses between an animated move and an instant jump.
        moveTo(currentLocation, random.nextBoolean());
    }

    private int randomSign() {
        return random.nextBoolean() ? -1 : 1;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops any pending callbacks or messages on this handler before the map view is
        // destroyed.
        handler.removeCallbacksAndMessages(null);

        mapView.onDestroy();
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {
        // Start events carry a reason code, which is logged as a readable description.
        logStatus("onMapStatusChangeStart:\t" + describeReason(reason) + "\t" + mapStatus.toString(), Log.INFO);
    }


    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
        // Logged at verbose level, because this fires again and again while the map is moving.
        logStatus("onMapStatusChange:\t" + mapStatus.toString(), Log.VERBOSE);
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        logStatus("onMapStatusChangeFinish:\t" + mapStatus.toString(), Log.INFO);
    }


    @Override
    public void onMapRenderFinished() {
        logStatus("onMapRenderFinished=" + baiduMap.getMapStatus().toString(), Log.WARN);
    }

    @Override
    public void onMapLoaded() {
        logStatus("onMapLoaded", Log.WARN);
    }

    public void moveTo(final LatLng latLng, final boolean smoothMove) {
        // Moves are skipped if the map is not yet available.
        if (baiduMap == null) {
            return;
        }
        final MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(latLng);
        // The update runs later on the view's message queue rather than inside the caller.
        mapView.post(() -> applyStatus(smoothMove, status));
    }

    private void applyStatus(boolean smoothMove, MapStatusUpdate status) {
        if (smoothMove) {
            baiduMap.animateMapStatus(status);
        } else {
            baiduMap.setMapStatus(status);
        }
    }

    private void logStatus(String msg, int level) {
        // Each message is prefixed with the epoch time in millis, so the order of callbacks and
        // their spacing can be read from the log.
        msg = System.currentTimeMillis() + ":" + msg;
        switch (level) {
            case Log.VERBOSE: {
                Log.v(TAG, msg);
            }
            break;
            case Log.DEBUG: {
                Log.d(TAG, msg);
            }
            break;
            case Log.INFO: {
                Log.i(TAG, msg);
            }
            break;
            case Log.WARN: {
                Log.w(TAG, msg);
            }
            break;
            case Log.ERROR: {
                Log.e(TAG, msg);
            }
            break;
            // Any level other than the five Log constants is logged at debug.
            default: {
                Log.d(TAG, msg);
            }
        }
    }

    /**
     * @param reason //地图状态改变的原因描述
     */
    private String describeReason(int reason) {
        // Code 1 means a user gesture, 2 means the SDK's own controls, 3 means a call from the
        // app, and any other code falls to the unknown text.
        switch (reason) {
            case 1:
                return " 用户手势触发导致的地图状态改变,比如双击、拖拽、滑动底图";
            case 2:
                return "SDK导致的地图状态改变, 比如点击缩放控件、指南针图标";
            case 3:
                return "  开发者调用,导致的地图状态改变";
        }
        return "不知道谁干的";
    }

    /**
     * Left empty, so start events are logged only by the overload that receives a reason.
     */
    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
    }
}
