/*
 * Shows the user's vehicles in a pull-to-refresh list and sends every list action to a
 * VehicleListPresenter, which answers through the view methods here. initView sets up the title,
 * the refresh colors and the list layout, then asks the presenter for vehicles. showVehicles
 * builds the adapter on the first answer and only redraws it after that. Item callbacks from the
 * adapter open a record, start a bind, or start a two-step unbind that asks for confirmation in a
 * dialog before presenter.unbind runs. The add button starts BindActivity for a result, and a
 * successful result reloads the list.
 */
package com.sybetor.electrombile.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.adapter.VehicleListAdapter;
import com.sybetor.electrombile.api.bean.VehicleInfo;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.contract.VehicleListContract;
import com.sybetor.electrombile.mvp.presenter.VehicleListPresenter;
import com.sybetor.electrombile.ui.base.BaseTitleBarActivity;
import com.sybetor.electrombile.widget.ConfirmDialog;
import com.sybetor.electrombile.widget.recyclerview.decoration.SmartDecoration;
import com.sybetor.electrombile.widget.recyclerview.listener.OnItemClickListener;
import com.sybetor.electrombile.widget.recyclerview.listener.OnItemLongClickListener;

import java.util.List;

/**
 * 类功能描述：车辆管理列表
 * <br/>
 */

public class VehicleListActivity extends BaseTitleBarActivity implements SwipeRefreshLayout.OnRefreshListener, VehicleListContract.VehicleListContractView, OnItemClickListener<Integer>, OnItemLongClickListener {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Created by the first showVehicles call and null until then, which onRefresh checks for.
     */
    private VehicleListAdapter adapter;

    /**
     * Assigned in createPresenter; every load, refresh, bind and unbind request goes through it.
     */
    private VehicleListContract.VehicleListContractPresenter presenter;

    @Override
    @Nullable
    protected BaseContract.BaseView getBaseView() {
        return this;
    }

    @Override
    public void createPresenter() {
        presenter = new VehicleListPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vehicle_list;
    }

    @Override
    public void initView() {
        super.initView();
        initTitle();
        initSwipeRefresh();
        initRecyclerView();

        // Runs last so the refresh layout and recycler view are ready before the presenter can
        // call showVehicles.
        loadData();
    }

    @Override
    public void closeActivity() {
        finish();
    }

    @Override
    public void onUnbindSuccess(int position) {
        showToast(R.string.vehicle_unbind_equipment_success);
        // Only tells the adapter about the removal; the row data itself is not touched here.
        adapter.notifyItemRemoved(position);
    }

    @Override
    public void notifyItemsChanged(int startPos, int endPos
    ) {
        // Redraws only the two given rows rather than the whole list, for example the old and new
        // positions when the presenter moves a mark from row 0 to row 3.
        adapter.notifyItemChanged(startPos);
        adapter.notifyItemChanged(endPos);
    }

    @Override
    public void onItemBind(int position, Object data) {
        // This item callback opens the record screen for the tapped vehicle, casting the data to
        // VehicleInfo.
        openVehicleRecord(position, (VehicleInfo) data);
    }

    private void initSwipeRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_02c1e1));
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        SmartDecoration decoration = new SmartDecoration(this
                , R.drawable.item_decoration_vehicle_list
                , RecyclerView.VERTICAL
        );
        mRecyclerView.addItemDecoration(decoration);
    }

    private void initTitle() {
        titleBar.setTitleText(R.string.title_vehicle_list);
    }

    private void loadData() {
        presenter.loadVehicles();
    }

    @Override
    public void onItemOpen(int position, Object data) {
        // The opening item callback leads to the presenter's bind step, not to the record screen.
        bindVehicle(position, (VehicleInfo) data);
    }

    public void openVehicleRecord(int position, VehicleInfo info) {
        VehicleRecordActivity.openRecord(this, info);
    }

    public void unbindVehicle(Integer pos) {
        // Detaches the adapter's common listener before the presenter call; onRefresh attaches it
        // again.
        adapter.clearCommonListener();
        presenter.setCommonVehicle(pos);
    }

    @Override
    public void showUnbindCommonError() {
        showToast(R.string.vehicle_unbind_equipment_error_by_is_common);
    }

    @Override
    public void showUnbindMainAccountError() {
        showToast(R.string.vehicle_unbind_equipment_error_by_main_account);
    }

    @Override
    public void openSplash(String deviceNumber) {
        SplashActivity.start(this, deviceNumber);
    }

    @Override
    public void onItemUnbind(int position, Object data) {
        requestUnbind(position, (VehicleInfo) data);
    }

    public void requestUnbind(int position, VehicleInfo info) {
        // Only the position is sent; whether the dialog appears is left to the presenter calling
        // confirmUnbind.
        presenter.requestUnbind(position);
    }

    @Override
    public void confirmUnbind(VehicleInfo info) {
        ConfirmDialog.show(this, info, new ConfirmDialog.Callback<VehicleInfo>() {
            @Override
            public void onResult(boolean cancel, VehicleInfo vehicleInfo) {
                // A cancelled dialog does nothing; otherwise the vehicle returned by the dialog
                // goes to presenter.unbind.
                if (!cancel) {
                    presenter.unbind(vehicleInfo);
                }
            }
        });
    }

    public void bindVehicle(int position, VehicleInfo info) {
        presenter.bindVehicle(position, info);
    }

    @Override
    public void showVehicles(@Nullable List<VehicleInfo> vehicles) {
        // Later calls do not pass the new list to the adapter; they only ask it to redraw its
        // current data.
        if (adapter == null) {
            adapter = new VehicleListAdapter(vehicles);
            mRecyclerView.setAdapter(adapter);
            adapter.setListener(this);
            adapter.setCommonListener(this);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Ends the pull-to-refresh spinner once data arrives, whether from a pull or from another
        // load.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @OnClick(R.id.bt_add)
    public void onClick() {
        // Request code 13 must match the check in onActivityResult.
        BindActivity.startForResult(this, 13);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (13 == requestCode) {
            if (RESULT_OK == resultCode) {
                // Reloads only when BindActivity finished with RESULT_OK; a cancel leaves the list
                // as it is.
                presenter.loadVehicles();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back does not finish the screen by itself; closeActivity is the
        // view method that calls finish.
        presenter.handleBackPressed();
    }

    @Override
    public void showWarning(@NonNull String message) {
        showTip(message);
    }

    @Override
    public void showMessage(@NonNull String message) {
        showTip(message);
    }

    @Override
    public void onRefresh() {
        // Re-attaches the common listener that unbindVehicle removes, guarded because the adapter
        // may not exist yet.
        if (adapter != null) {
            adapter.setCommonListener(this);
        }
        presenter.refreshVehicles();
    }

    @Override
    public void refreshData() {
        presenter.refresh();
    }

}
