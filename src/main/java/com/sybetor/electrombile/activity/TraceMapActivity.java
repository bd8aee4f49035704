/*
 * Shows a vehicle's track on a Baidu map for a chosen date range. On open it reads the vehicle
 * IMEI and position from the intent, centres the map there and queries today's track. Picking a
 * new start or end date through DatePickerActivity reruns the query. Each query passes a range
 * check, shows a progress dialog and runs TraceQueryTask on a new thread. requestTrace fills
 * resultCode, resultMsg and motorInfoList, then handleMessage dismisses the dialog and either
 * shows an error toast or redraws the track. The map view follows the activity's pause, resume and
 * destroy calls.
 */
package com.sybetor.electrombile.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.api.NetworkApi;
import com.sybetor.electrombile.base.BaseActivity;
import com.sybetor.electrombile.model.MotorInfo;
import com.sybetor.library.utils.DateUtils;
import com.sybetor.widget.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TraceMapActivity extends BaseActivity implements OnClickListener {

    private LinearLayout backLayout;
    private Intent intent;
    private LinearLayout startDateLayout;
    private LinearLayout endDateLayout;
    private MapView mapView;
    private BaiduMap baiduMap;
    private double latitude;
    private double longitude;
    private String vehicleIMEI;
    private ProgressDialog progressDialog;
    private String startDate;
    private String endDate;
    private int resultCode;
    private String resultMsg;
    private List<MotorInfo> motorInfoList;
    private TextView startDateView;
    private TextView endDateView;
    private TextView titleView;
    /**
     * Vehicle position taken from the intent and set in initMap. It centres the map and places the
     * marker, independent of the queried track.
     */
    private LatLng location;
    // 构建图标
    private BitmapDescriptor motoIcon = BitmapDescriptorFactory
            .fromResource(R.drawable.moto_location);

    private void initViews() {
        mapView = (MapView) findViewById(R.id.mapView);
        baiduMap = mapView.getMap();
        titleView = (TextView) findViewById(R.id.tv_title);
        backLayout = (LinearLayout) findViewById(R.id.ll_back);
        startDateLayout = (LinearLayout) findViewById(R.id.ll_start_date);
        endDateLayout = (LinearLayout) findViewById(R.id.ll_end_date);
        startDateView = (TextView) findViewById(R.id.tv_start_date);
        endDateView = (TextView) findViewById(R.id.tv_end_date);
    }

    private void bindListeners() {
        backLayout.setOnClickListener(this);
        startDateLayout.setOnClickListener(this);
        endDateLayout.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        titleView.setText("轨迹回放");
        // Missing coordinate extras default to 0.0, so the map would centre on latitude 0,
        // longitude 0.
        vehicleIMEI = getIntent().getStringExtra("vehicleIMEI");
        latitude = getIntent().getDoubleExtra("latitude", 0.0);
        longitude = getIntent().getDoubleExtra("longitude", 0.0);
        // Start and end both begin as today, so the first query covers a single day.
        startDate = DateUtils.formatNow("yyyy-MM-dd");
        endDate = DateUtils.formatNow("yyyy-MM-dd");
        startDateView.setText(startDate);
        endDateView.setText(endDate);
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        // 隐藏ZoomControl图标
        View zoom = null;
        // Searches the map view's direct children for the built-in ZoomControls widget so that it
        // can be hidden.
        int childCount = mapView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = mapView.getChildAt(i);
            if (child instanceof ZoomControls) {
                zoom = child;
                break;
            }
        }
        zoom.setVisibility(View.GONE);
        // 设置地图上显示大小的级别
        MapStatusUpdate status = MapStatusUpdateFactory.zoomTo(16.0f);
        baiduMap.setMapStatus(status);
        // 设置地图定位属性
        baiduMap.setMyLocationEnabled(true);
        // 地图显示中心坐标
        location = new LatLng(latitude, longitude);
        MapStatusUpdate status1 = MapStatusUpdateFactory.newLatLng(location);
        baiduMap.setMapStatus(status1);
    }

    /**
     * 开始查询
     */
    private void startQuery() {
        // 1.判断选择的时间范围是否合法
        if (!checkDateRange()) {
            // An invalid range shows a toast and skips the query, leaving the previous track on
            // the map.
            return;
        }
        // 2.开启progressDialog
        progressDialog = ProgressDialog.show(this, "",
                getResources().getString(R.string.msg_operate_processing_alert), true);
        // 3.开启查询轨迹线程
        new Thread(new TraceQueryTask(this)).start();
    }

    /**
     * 查询轨迹
     */
    @SuppressWarnings("unchecked")
    final void requestTrace() {
        // Runs on the worker thread. motorInfoList is replaced only when result is 1; on 0 or 500
        // the old list stays, but handleMessage does not draw it. A missing "result" entry fails
        // to unbox into the int field and ends up as 500, like any other exception.
        try {
            Map<String, Object> results = NetworkApi.queryTrace(vehicleIMEI, startDate, endDate);
            resultCode = (Integer) results.get("result");
            resultMsg = (String) results.get("msg");
            if (resultCode == 1) {
                motorInfoList = (List<MotorInfo>) results.get("motorInfoList");
            }
        } catch (Exception e) {
            resultCode = 500;
            e.printStackTrace();
        }
    }

    /**
     * 根据查询到的motorList绘制轨迹线路
     */
    private void drawTrace() {
        // Clearing removes the previous polyline and marker, so each successful query redraws
        // everything from scratch.
        baiduMap.clear();
        // 红色
        List<LatLng> points = new ArrayList<LatLng>();
        // If there is no list or fewer than two points, no line is drawn and only the vehicle marker is added.
        if (motorInfoList != null && motorInfoList.size() >= 2) {
            int size = motorInfoList.size();
            // Points keep the order of the server's list, so the polyline joins them in that
            // sequence.
            for (int i = 0; i < size; i++) {
                points.add(new LatLng(motorInfoList.get(i).getLatitude().doubleValue(),
                        motorInfoList.get(i).getLongitude().doubleValue()));
            }
            PolylineOptions mOverlayOptions = new PolylineOptions().color(getResources().getColor(android.R.color.holo_red_dark)).points(points);
            baiduMap.addOverlay(mOverlayOptions);
        }
        // 构建MarkerOption，用于在地图上添加Marker
        MarkerOptions moto = new MarkerOptions().position(location).icon(motoIcon).zIndex(0);
        moto.animateType(MarkerOptions.MarkerAnimateType.grow);
        // 在地图上添加Marker，并显示
        baiduMap.addOverlay(moto);
    }

    /**
     * 判断日期范围选择是否超过规定范围
     */
    private boolean checkDateRange() {

        // Checks the dates as shown in the text views, which initData and onActivityResult keep
        // equal to startDate and endDate. A start after the end is rejected first. Then a gap
        // above 7, as counted by daysBetween, is rejected, so a gap of 7 passes and a gap of 8
        // fails.
        if (DateUtils.isAfter(startDateView.getText().toString(),
                endDateView.getText().toString(), "yyyy-MM-dd")) {
            ToastUtil.showToast(this,
                    (ViewGroup) findViewById(R.id.toast_layout_root),
                    "开始时间不能大于结束时间");
            return false;
        }
        if (DateUtils.daysBetween(startDateView.getText().toString(),
                endDateView.getText().toString()) > 7) {
            ToastUtil.showToast(this,
                    (ViewGroup) findViewById(R.id.toast_layout_root),
                    "开始结束时间间隔不能大于7天");
            return false;
        }
        return true;
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_trace_map);
        // The order matters: views first, then listeners, then intent data, then the map, which
        // needs the coordinates from initData, and last the first query.
        initViews();
        bindListeners();
        initData();
        initMap();
        startQuery();
    }

    @Override
    protected void handleMessage(Message msg) {
        // 取消progressDialog
        progressDialog.dismiss();
        // Any other code only closes the dialog.
        switch (resultCode) {
            case 500:
                // 服务器异常提醒
                ToastUtil.showToast(this, (ViewGroup) findViewById(R.id.toast_layout_root),
                        getResources().getString(R.string.msg_error_service));
                break;
            case 0:
                // 后台返回错误
                ToastUtil.showToast(this, (ViewGroup) findViewById(R.id.toast_layout_root),
                        resultMsg);
                break;
            case 1:
                drawTrace();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request codes 11 and 13 match the start and end date picks in onClick. The resultCode
        // parameter here hides the field that holds the query outcome. Each accepted date updates
        // its field and label, then reruns the query with its range check.
        if (requestCode == 11 && resultCode == RESULT_OK) {
            startDate = intent.getStringExtra("date");
            startDateView.setText(startDate);
            startQuery();
        }
        if (requestCode == 13 && resultCode == RESULT_OK) {
            endDate = intent.getStringExtra("date");
            endDateView.setText(endDate);
            startQuery();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both date rows open the same picker with the same extras and differ only in their
            // request code.
            case R.id.ll_start_date:
                intent = new Intent();
                intent.setClass(this, DatePickerActivity.class);
                intent.putExtra("format", "yyyy-mm-dd");
                intent.putExtra("type", "yyyy-mm-dd");
                startActivityForResult(intent, 11);
                break;
            case R.id.ll_end_date:
                intent = new Intent();
                intent.setClass(this, DatePickerActivity.class);
                intent.putExtra("format", "yyyy-mm-dd");
                intent.putExtra("type", "yyyy-mm-dd");
                startActivityForResult(intent, 13);
                break;
            case R.id.ll_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The map view gets each lifecycle call right after the activity's own.
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
