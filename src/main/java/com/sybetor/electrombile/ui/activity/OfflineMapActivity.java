/*
 * Lists offline map entries and forwards item clicks and confirm-dialog results to
 * OfflineMapPresenter. The activity binds to CoreService in onCreate, passes the binder to the
 * presenter on connection and unbinds in onDestroy. Presenter start and stop follow onStart and
 * onStop. The presenter calls back to redraw the list or one row, launch intents, or request
 * location permissions. The permission callbacks only respond to fine or coarse location.
 */
package com.sybetor.electrombile.ui.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.adapter.OfflineMapAdapter;
import com.sybetor.electrombile.bean.OfflineMapInfo;
import com.sybetor.electrombile.mvp.contract.OfflineMapContract;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.presenter.OfflineMapPresenter;
import com.sybetor.electrombile.service.CoreService;
import com.sybetor.electrombile.ui.base.BaseTitleBarActivity;
import com.sybetor.electrombile.widget.ConfirmDialog;
import com.sybetor.electrombile.wrapper.PermissionHelper;
import com.sybetor.electrombile.wrapper.callback.CallPermissionAction;
import com.sybetor.electrombile.wrapper.callback.IntentLauncher;
import com.sybetor.library.toast.ToastUtils;

public class OfflineMapActivity extends BaseTitleBarActivity implements ServiceConnection, OfflineMapAdapter.OnItemClickListener, OfflineMapContract.OfflineMapView, ConfirmDialog.ConfirmListener, CallPermissionAction, IntentLauncher {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private OfflineMapContract.Presenter presenter;
    /**
     * Stays null until the first refreshMapList, so notifyItemUpdated needs that call to have
     * happened first.
     */
    private OfflineMapAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_offline_map;
    }


    @Override
    public void initView() {
        super.initView();
        titleBar.setTitle(R.string.title_offline_map);
        initRecyclerView();
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onItemClick(int position, OfflineMapInfo item) {
        // Only the position reaches the presenter; the item argument is not used.
        presenter.handleItemClick(position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding is asynchronous, so onStart and presenter.start can run before
        // onServiceConnected delivers the binder.
        bindService(new Intent(this, CoreService.class), this, BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the bind in onCreate.
        unbindService(this);
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // The presenter receives the raw binder from CoreService.
        presenter.attachService(iBinder);
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {

    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.stop();
    }

    @Override
    public void refreshMapList() {
        if (adapter == null) {
            // presenter.getOfflineMapList is read only here; later refreshes just redraw that same
            // list, so the presenter must update it in place.
            adapter = new OfflineMapAdapter(this, presenter.getOfflineMapList());
            adapter.setItemClickListener(this);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void notifyItemUpdated(int position) {
        // Redraws one row without rebuilding the list.
        adapter.notifyItemChanged(position);
    }

    @Nullable
    @Override
    protected BaseContract.BaseView createPresenter() {
        return this;
    }

    @Override
    public void initPresenter() {
        presenter = new OfflineMapPresenter(this);
    }

    @Override
    public void releasePresenter() {
        presenter.destroy();
    }

    @Override
    public void onConfirm() {
        // The confirm dialog's positive action is handled by the presenter.
        presenter.handleConfirm();
    }

    @Override
    public void launchIntent(@NonNull Intent data) {
        // Starts whatever intent the presenter builds.
        startActivity(data);
    }

    @Override
    public void requestLocationPermission() {
        // Requests both location permissions together, with the activity receiving the results.
        PermissionHelper.requestPermissions(OfflineMapActivity.this, this, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Override
    public void onPermissionDenied(@NonNull String permission) {
        // Other permissions are ignored; either location permission shows the denial toast.
        if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission) || Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission)) {
            ToastUtils.show(this, getString(R.string.permission_no_location));
        }
    }

    @Override
    public void onPermissionGranted(@NonNull String permission) {
        if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission) || Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission)) {
            // Shows a toast once either location permission is granted.
            ToastUtils.show(this, getString(R.string.permission_request_success));
        }
    }

    @Override
    public void showPermissionRationale(@NonNull String permission) {
        if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission) || Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission)) {
            // Explains why location is needed before asking again, passing the activity as the
            // dialog's callback.
            PermissionHelper.showRationaleDialog(OfflineMapActivity.this, getString(R.string.permission_fine_location), this);
        }
    }

    @Override
    public void showPermissionRationaleRetry(@NonNull String permission) {
        if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission) || Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission)) {
            // Same rationale dialog when the request is retried.
            PermissionHelper.showRationaleDialog(OfflineMapActivity.this, getString(R.string.permission_fine_location), this);
        }
    }

}
