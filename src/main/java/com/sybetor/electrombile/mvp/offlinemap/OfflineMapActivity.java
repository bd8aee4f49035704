/*
 * Hosts the offline map city list as the passive view of OfflineMapPresenter. It forwards taps,
 * refreshes, permission results and service-connection events to the presenter, and it draws
 * whatever the presenter sends back. The presenter comes from the base activity, which gets it
 * through the component that hasPresenter builds, and every call casts it to OfflineMapPresenter.
 * Start-up runs as a chain: the presenter asks for the service binding, the connection callback
 * hands the binder back, the presenter requests location permission, and a grant loads the cities,
 * which arrive through showCityList. A swipe refresh or the empty view's button re-enters that
 * chain at the permission request.
 */
package com.sybetor.electrombile.mvp.offlinemap;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindColor;
import butterknife.BindView;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.adapter.OfflineMapV2Adapter;
import com.sybetor.electrombile.h.callback.ResultCallback;
import com.sybetor.electrombile.map.offline.OfflineMapInfo;
import com.sybetor.electrombile.mvp.base.BaseActivity;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.offlinemap.OfflineMapContract.OfflineMapPresenter;
import com.sybetor.electrombile.service.CoreService;
import com.sybetor.electrombile.widget.AppDialogs;
import com.sybetor.electrombile.widget.recyclerview.decoration.SmartDecoration;
import com.sybetor.library.router.Router;
import com.sybetor.library.rxpermissions2.rxpermissions.PermissionCallback;
import com.sybetor.library.rxpermissions2.rxpermissions.RxPermissionsWrapper;
import com.sybetor.widget.util.ToastUtils;

import java.util.List;

/**
 * 描述：离线地图
 */

public class OfflineMapActivity extends BaseActivity
        implements ServiceConnection, ResultCallback, OfflineMapContract.OfflineMapView, PermissionCallback {

	/**
	 * The views below and the colour field are filled by OfflineMapActivity_ViewBinding, whose
	 * unbind clears both views again.
	 */
	@BindView(R.id.mRecyclerView)
	RecyclerView mRecyclerView;
	@BindView(R.id.mSwipeRefreshLayout)
	SwipeRefreshLayout mSwipeRefreshLayout;

	/**
	 * Read into a plain int by the view binding and used only as the refresh spinner colour
	 * scheme.
	 */
	@BindColor(R.color.color_02c1e1)
	int color_02c1e1;
	/**
	 * Created on the first showCityList call and reused for every later list.
	 */
	private OfflineMapV2Adapter adapter;

	@Override
	public void unbindMapService() {
		// This activity is the same ServiceConnection object that bindMapService passes to
		// CoreService.bind, so this call releases that binding.
		unbindService(this);
	}



	/**
	 * Every row tap is sent as a click, and the presenter picks the action from the row's download
	 * status: start, confirm on mobile data, or pause.
	 */
	final void onItemClick(int position, @NonNull OfflineMapInfo info) {
		((OfflineMapPresenter) presenter).toggleDownload(position, true);
	}

	public static void start(Activity activity) {
		Router.newInstance().from(activity).to(OfflineMapActivity.class).launch();
	}

	/**
	 * Handler for the empty view's refresh button; the layout did not start this refresh, so the
	 * spinner is turned on here by hand before reloading.
	 */
	private void onRefresh(View view) {
		// 请求定位权限,重新加载数据
		mSwipeRefreshLayout.setRefreshing(true);
		((OfflineMapPresenter) presenter).loadData();
	}
	/**
	 * 确认下载数据
	 *
	 * @param info 要下载的数据
	 */
	final void confirmDownload(OfflineMapInfo info) {
		((OfflineMapPresenter) presenter).downloadItem(true, info);
	}

	private void initRefreshLayout() {
		mSwipeRefreshLayout.setColorSchemeColors(color_02c1e1);
		// A swipe already shows the spinner, so only the reload is requested; hideRefreshing stops
		// it once the presenter gets a result or a location denial.
		mSwipeRefreshLayout.setOnRefreshListener(() -> loadData());
	}

	private void initRecyclerView() {
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mRecyclerView.setItemAnimator(new DefaultItemAnimator());
		// Adds row dividers for the vertical list.
		final SmartDecoration decoration = new SmartDecoration(this, LinearLayoutManager.VERTICAL);
		mRecyclerView.addItemDecoration(decoration);
	}

	final void loadData() {
		((OfflineMapPresenter) presenter).loadData();
	}

	// ================================================  OfflineMapView 方法重写 =======================================================================

	@Override
	public void notifyItemChanged(int position) {
		// Redraws one row after the presenter has changed that OfflineMapInfo; position is the
		// index in the presenter's list that was given to showCityList.
		adapter.notifyItemChanged(position);
	}

	@Override
	public void deliverIntent(@NonNull Intent intent) {
		startActivity(intent);
	}

	@Override
	public void showConfirmDialog(OfflineMapInfo info) {
		// The lambda runs only when the user confirms, and it sends the city back to downloadItem
		// with checked set to true.
		AppDialogs.showDownloadWithoutWifiDialog(this, info, () -> confirmDownload(info));
	}
	@Override
	public void showCityList(@NonNull List<OfflineMapInfo> cities) {
		// Row clicks, the empty layout and its refresh button are wired only once; later calls
		// just replace the data.
		if (adapter == null) {
			adapter = new OfflineMapV2Adapter();
			adapter.withItemClickListener((position, item) -> onItemClick(position, (OfflineMapInfo) item))
					.withEmptyView(R.layout.recyclerview_empty_view_offline_map, mRecyclerView)
					.withEmptyViewClickListener(v -> onRefresh(v), new int[]{R.id.bt_refresh})
					.bindToRecyclerView(mRecyclerView);
		}
		// Also reached from the presenter's onError, with whatever list it last held.
		adapter.setNewData(cities);
	}

	@Override
	public void deliverMessage(@NonNull String message) {
		// Only the two location permission names are acted on; any other message is ignored here.
		if (Manifest.permission.ACCESS_FINE_LOCATION.equals(message) || Manifest.permission.ACCESS_COARSE_LOCATION.equals(message)) {
			// 无定位权限
			((OfflineMapPresenter) presenter).showLocationDenied();
		}
	}
	// ================================================  Activity 生命周期方法重写 ===============================================================
	@Override
	protected BaseContract.PresenterViewBinder getContract() {
		// Returns a newly built component on each call.
		return hasPresenter();
	}

	@Override
	public int getLayoutRes() {
		return R.layout.activity_offline_map;
	}

	protected OfflineMapContract.OfflineMapComponent hasPresenter() {

		// The module gets this activity as the view and builds the presenter itself, so the view
		// and presenter are paired when the component is built.
		return OfflineMapComponentImpl.builder()
				.offlineMapModule(new OfflineMapContract.OfflineMapModule(this))
				.build();
	}



	@Override
	public void initWidget() {
		// The adapter is not attached here; it is created and bound when the first city list
		// arrives.
		initRefreshLayout();
		initRecyclerView();
	}

	@Override
	public void bindMapService() {

		// The activity is both the context and the connection callback, so the binder comes back
		// through onServiceConnected.
		CoreService.bind(this, this);

	}



	@Override
	public void requestLocationPermission() {
		// Both location permissions are requested in one call; results come back per permission
		// through the PermissionCallback methods below.
		RxPermissionsWrapper.requestMultiPermission(this, this, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
	}

	@Override
	public void showNoLocationPermission() {
		ToastUtils.show(this, getString(R.string.permission_no_location));
	}
	@Override
	public void showNetworkError() {
		showResMessage(R.string.common_error_network);
	}

	@Override
	public void hideRefreshing() {
		// Stops the spinner only if it is running; otherwise it is left as it is.
		if (mSwipeRefreshLayout.isRefreshing()) {
			mSwipeRefreshLayout.setRefreshing(false);
		}
	}
	// ================================================  PermissionCallback 方法重写 ===============================================================

	@Override
	public void onPermissionGranted(@NonNull String permission) {
		// Either location permission is enough to start loading city data through the presenter's
		// bindCoreService.
		if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission) || Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission)) {
			((OfflineMapPresenter) presenter).bindCoreService();
		}
	}
	@Override
	public void onPermissionRefuse(@NonNull String permission) {
		if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission) || Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission)) {
			// A refusal and an un-granted result both show the same dialog with the fine-location
			// explanation string.
			AppDialogs.showPermissionRequestDialog(this, getString(R.string.permission_fine_location), this);
		}
	}

	@Override
	public void onPermissionUnGranted(@NonNull String permission) {
		if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission) || Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission)) {
			AppDialogs.showPermissionRequestDialog(this, getString(R.string.permission_fine_location), this);
		}
	}
	/**
	 * The raw binder is passed on unchanged; the presenter casts it to DeviceCommandApi.
	 */
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		((OfflineMapPresenter) presenter).onServiceBound(service);
	}

	/**
	 * Nothing is cleared here, so the presenter keeps its binder reference until onDestroy.
	 */
	@Override
	public void onServiceDisconnected(ComponentName name) {

	}

}
