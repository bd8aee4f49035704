/*
 * Map screen for repair stations. At start it hides the map's zoom controls, zooms to level 16 and
 * starts a LocationClient that reports bd09ll fixes every 1000 ms to a LocationListener built on
 * this activity. startQuery shows a progress dialog and runs a RepairQueryTask on a new thread.
 * queryStations fetches the city's station list through ApiClient with the stored session id and
 * leaves the outcome in resultCode, errorMessage and stationList. dispatchMessage adds one marker
 * per station on code 1, or shows a toast for 0 and 500. onDestroy stops location updates before
 * releasing the map view.
 */
package com.sybetor.electrombile.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MarkerOptions.MarkerAnimateType;
import com.baidu.mapapi.model.LatLng;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.api.ApiClient;
import com.sybetor.electrombile.base.BaseActivity;
import com.sybetor.electrombile.base.ElectrombileApplication;
import com.sybetor.electrombile.model.StationInfo;
import com.sybetor.electrombile.util.PrefsUtil;
import com.sybetor.widget.util.ToastUtil;

import java.util.List;
import java.util.Map;

public class RepairActivity extends BaseActivity implements OnClickListener {

	ElectrombileApplication app;

	private TextView titleText;
	private LinearLayout backLayout;

	private ImageView locateBtn;

	MapView mapView;
	BaiduMap baiduMap;

	private LocationClient locationClient;

	/**
	 * One icon shared by every station marker.
	 */
	private BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.maintain_location);
	private MarkerOptions markerOptions;
	private LocationListener locationListener = new LocationListener(this);

	LinearLayout markerLayout;
	ImageView imageView;
	TextView nameText, phoneText, addressText, distanceText;

	private ProgressDialog progressDialog;
	private String errorMessage;
	List<StationInfo> stationList;
	int resultCode;

	boolean firstLocation = true;

	private void findViews() {
		app = (ElectrombileApplication) getApplication();

		titleText = (TextView) findViewById(R.id.tv_title);
		backLayout = (LinearLayout) findViewById(R.id.ll_back);

		mapView = (MapView) findViewById(R.id.mapView);
		baiduMap = mapView.getMap();

		locateBtn = (ImageView) findViewById(R.id.iv_location);

		markerLayout = (LinearLayout) findViewById(R.id.ll_marker);
		imageView = (ImageView) findViewById(R.id.iv_img);
		nameText = (TextView) findViewById(R.id.tv_name);
		phoneText = (TextView) findViewById(R.id.tv_phone);
		addressText = (TextView) findViewById(R.id.tv_address);
		distanceText = (TextView) findViewById(R.id.tv_distance);
	}

	LatLng currentLatLng;

	/**
	 * newLatLng changes only the map centre, so the animated pan keeps the current zoom level.
	 */
	private void moveToLocation(LatLng point) {
		MapStatusUpdate updateMap = MapStatusUpdateFactory.newLatLng(point);
		baiduMap.animateMapStatus(updateMap);
	}

	/**
	 * The dialog is created before the thread starts, so dispatchMessage always has one to
	 * dismiss.
	 */
	void startQuery(String cityName) {
		progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.msg_operate_processing_alert), true);
		new Thread(new RepairQueryTask(this, cityName)).start();
	}

	private void initTitle() {
		titleText.setText("\u552e\u540e\u7ef4\u4fee");
	}

	final void queryStations(String cityName) {
		// Runs on the worker thread and blocks on the network. A missing "result" entry fails on
		// unboxing and is recorded as 500, and stationList is replaced only on code 1.
		try {
			Map<String, Object> result = ApiClient.getStationList(PrefsUtil.get("sessionId").toString(), cityName);

			resultCode = (Integer) result.get("result");
			errorMessage = (String) result.get("msg");
			if (resultCode == 1) {
				stationList = (List<StationInfo>) result.get("stationInfoList");
			}
		} catch (Exception e) {
			resultCode = 500;
			e.printStackTrace();
		}
	}

	private void bindListeners() {
		backLayout.setOnClickListener(this);
		locateBtn.setOnClickListener(this);
	}

	private void startLocating() {
		// Scans the MapView's children and hides the first ZoomControls found, so the map must
		// contain one.
		int count = mapView.getChildCount();
		View zoom = null;
		for (int i = 0; i < count; i++) {
			View child = mapView.getChildAt(i);
			if (child instanceof ZoomControls) {
				zoom = child;
				break;
			}
		}
		zoom.setVisibility(View.GONE);

		MapStatusUpdate update = MapStatusUpdateFactory.zoomTo(16.0f);
		baiduMap.setMapStatus(update);

		// 开启定位图层
		baiduMap.setMyLocationEnabled(true);
		baiduMap.setMyLocationEnabled(true);
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(locationListener);

		// GPS is enabled, fixes come back as bd09ll coordinates, and the scan span of 1000 asks
		// for a new fix every 1000 ms.
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setScanSpan(1000);

		locationClient.setLocOption(option);
		locationClient.start();
	}

	private void addMarkers() {
		StationInfo info;
		LatLng latLng;
		// 添加Marker
		int length = stationList.size();
		for (int i = 0; i < length; i++) {
			info = stationList.get(i);
			latLng = new LatLng(info.getLatitude(), info.getLongitude());
			// The list index becomes the zIndex, so later stations draw above earlier ones; the
			// third station, for example, gets zIndex 2.
			markerOptions = new MarkerOptions().position(latLng).icon(markerIcon).zIndex(i);
			markerOptions.animateType(MarkerAnimateType.grow);
			baiduMap.addOverlay(markerOptions);
		}

		baiduMap.setOnMarkerClickListener(new MarkerClickListener(this));
	}

	@Override
	protected void handleIntent(Intent intent) {

	}

	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.activity_repair);
		findViews();
		initTitle();
		bindListeners();
		// Runs after findViews, since it needs mapView and baiduMap.
		startLocating();
	}

	@Override
	protected void dispatchMessage(Message msg) {
		// There is no default case, so any other what value only dismisses the dialog.
		progressDialog.dismiss();
		switch (msg.what) {
		case 1:
			addMarkers();
			break;
		case 0:
			ToastUtil.show(this, (ViewGroup) findViewById(R.id.toast_layout_root), errorMessage);
			break;
		case 500:
			ToastUtil.show(this, (ViewGroup) findViewById(R.id.toast_layout_root), super.getResources().getString(R.string.msg_error_service));
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// The listener is unregistered before the client stops. mapView.onDestroy then runs before
		// super.onDestroy so the map releases its resources while the activity is still alive.
		if (locationClient != null) {
			locationClient.unRegisterLocationListener(locationListener);
			locationClient.stop();
		}
		mapView.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_location:
			moveToLocation(currentLatLng);
			break;
		case R.id.ll_back:
			RepairActivity.this.onBackPressed();
			break;
		default:
			break;
		}
	}
}
