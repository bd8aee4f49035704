/*
 * Shows the user's vehicles in a pull-to-refresh list and returns the serial number of the tapped
 * one to the activity that launched it for a result. getContract builds the component with this
 * activity as the view. The presenter loads the vehicles on creation and calls back into
 * showVehicles, stopRefreshing and returnSerialNumber. Swipes, retries and item taps reach the
 * presenter through small listener classes that call the package-private methods here. Callers
 * launch the screen with start and read the answer with getSerialNumberFromIntent.
 */
package com.sybetor.electrombile.mvp.vehicleswitch;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindColor;
import butterknife.BindView;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.adapter.VehicleSwitchV2Adapter;
import com.sybetor.electrombile.api.entity.VehicleEntity;
import com.sybetor.electrombile.bean.VehicleDeviceDTO;
import com.sybetor.electrombile.mvp.base.BaseActivity;
import com.sybetor.electrombile.widget.recyclerview.decoration.SmartDecoration;
import com.sybetor.library.router.Router;

import java.util.List;

public class VehicleSwitchActivity extends BaseActivity<
        VehicleSwitchContract.VehicleSwitchComponent,
        VehicleSwitchContract.VehicleSwitchPresenter> implements VehicleSwitchContract.VehicleSwitchView {

    private static final String EXTRA_KEY_VEHICLE_DEVICE_DTO = "EXTRA_KEY_VEHICLE_DEVICE_DTO";
    private static final String EXTRA_KEY_VEHICLE_SERIAL_NUMBER = "EXTRA_KEY_VEHICLE_SERIAL_NUMBER";

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindColor(R.color.color_02c1e1)
    int color_02c1e1;

    private VehicleSwitchV2Adapter adapter;

    /**
     * The DTO describes the vehicle now in use, and showVehicles reads it back from the intent to
     * mark that vehicle in the list. The caller gets the result in its onActivityResult under this
     * request code.
     */
    public static void start(@NonNull Activity activity, @NonNull VehicleDeviceDTO vehicleDeviceDTO, int requestCode) {
        Router.newInstance().from(activity)
                .putParcelable(EXTRA_KEY_VEHICLE_DEVICE_DTO, vehicleDeviceDTO)
                .requestCode(requestCode)
                .to(VehicleSwitchActivity.class)
                .launch();
    }

    @Nullable
    public static String getSerialNumberFromIntent(Intent intent) {
        return intent.getStringExtra(EXTRA_KEY_VEHICLE_SERIAL_NUMBER);
    }


    @Override
    public int getLayoutRes() {
        return R.layout.activity_vehicle_switch;
    }

    @Nullable
    @Override
    protected VehicleSwitchContract.VehicleSwitchComponent getContract() {
        // Each call creates a new component and module, and with them a new presenter, with this
        // activity acting as the view.
        return DaggerVehicleSwitchComponent.builder()
                .module(new VehicleSwitchContract.VehicleSwitchModule(this))
                .build();
    }

    @Override
    public void initWidget() {
        setupRefresh();
        setupRecyclerView();
    }

    @Override
    public void stopRefreshing() {
        // The guard makes extra calls harmless, for example when the load started in onCreate
        // finishes while no swipe is in progress.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onBackPressed() {
        // Marks the result as cancelled, so the caller can tell a dismissal from a selection.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    private void setupRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(color_02c1e1);
        mSwipeRefreshLayout.setOnRefreshListener(VehicleSwitchRefreshListener.create(this));
    }

    private void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // 添加分割线
        final SmartDecoration decoration = new SmartDecoration(this, 1);
        mRecyclerView.addItemDecoration(decoration);
    }

    /**
     * Called by the swipe listener. The swipe gesture already shows the refresh indicator, so no
     * setRefreshing call is needed here.
     */
    final void reloadVehicles() {
        presenter.refreshVehicles();
    }

    /**
     * Reached from the item select listener. The presenter answers through returnSerialNumber,
     * which closes this screen.
     */
    final void onVehicleSelected(int position, @NonNull VehicleEntity vehicle) {
        presenter.selectVehicle(vehicle);
    }

    // 空数据页的刷新按钮
    void onRetryClick(View view) {
        // The retry button is not a swipe gesture, so the indicator is turned on by hand.
        // onVehiclesLoaded turns it off later through stopRefreshing.
        mSwipeRefreshLayout.setRefreshing(true);
        presenter.refreshVehicles();
    }

    @Override
    public void returnSerialNumber(String serialNumber) {
        final Intent data = new Intent();
        // The caller reads this extra with getSerialNumberFromIntent, using the same key.
        data.putExtra(EXTRA_KEY_VEHICLE_SERIAL_NUMBER, serialNumber);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void showVehicles(@Nullable List<VehicleEntity> vehicles) {
        // The adapter is built only on the first delivery. Later calls, such as those after a
        // refresh, only swap its data, so the listeners and the current-vehicle marker are set
        // once.
        if (adapter == null) {
            adapter = new VehicleSwitchV2Adapter();
            // The bt_refresh button in the empty layout is the retry control, and it leads to
            // onRetryClick.
            adapter.withEmptyView(R.layout.recyclerview_empty_view_vehicle_switch, mRecyclerView)
                    .withEmptyViewClickListener(VehicleSwitchItemClickListener.create(this), new int[]{R.id.bt_refresh})
                    // 设置点击事件
                    .withItemClickListener(VehicleSwitchItemSelectListener.create(this))
                    // 绑定适配器
                    .bindToRecyclerView(mRecyclerView);

            //传入当前选中的设备
            final VehicleDeviceDTO vehicleDeviceDTO = getIntent().getParcelableExtra(EXTRA_KEY_VEHICLE_DEVICE_DTO);
            // Without the DTO extra the current serial number is null, so no vehicle is marked as
            // current.
            final String currentSerialNumber = vehicleDeviceDTO != null ? vehicleDeviceDTO.serialNumber : null;
            adapter.setCurrentSerialNumber(currentSerialNumber);
        }
        // 设置数据
        adapter.setNewData(vehicles);
    }
}
