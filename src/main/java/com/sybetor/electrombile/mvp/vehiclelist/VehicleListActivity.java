/*
 * Shows the user's vehicles in a pull-to-refresh list and forwards each user action to the
 * presenter, which answers through the VehicleListView methods. A swipe, a tap on retry in the
 * empty view, and a bind that returns RESULT_OK all reach the presenter's loadVehicles, and the
 * result arrives in showVehicles. Item actions come from the adapter through ItemActionListener.
 * An unbind goes through a permission check and a confirm dialog before the presenter is asked to
 * unbind. On back press, the adapter's common vehicle is handed to the presenter, which decides
 * between closing and going to the splash screen.
 */
package com.sybetor.electrombile.mvp.vehiclelist;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.adapter.VehicleListV2Adapter;
import com.sybetor.electrombile.api.entity.VehicleEntity;
import com.sybetor.electrombile.mvp.base.BaseActivity;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.splash.SplashActivity;
import com.sybetor.electrombile.mvp.vehiclebind.BindActivity;
import com.sybetor.electrombile.mvp.vehiclerecord.VehicleRecordActivity;
import com.sybetor.electrombile.widget.AppDialogs;
import com.sybetor.electrombile.widget.recyclerview.decoration.SmartDecoration;
import com.sybetor.library.router.Router;

import java.util.List;

/**
 * The inherited presenter field is cast to VehicleListPresenterOps wherever it is used.
 */
public class VehicleListActivity extends BaseActivity implements VehicleListV2Adapter.ItemActionListener, VehicleListContract.VehicleListView {


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Filled from the colour resource by the view binding and used as the refresh spinner colour.
     */
    @BindColor(R.color.color_02c1e1)
    int color_02c1e1;

    /**
     * Created on the first showVehicles, so it stays null until a load result arrives;
     * onBackPressed allows for that.
     */
    private VehicleListV2Adapter adapter;


    /**
     * Opens this screen from any activity through the router, with no extras.
     */
    public static void start(@NonNull Activity activity) {
        Router.newInstance()
                .from(activity)
                .to(VehicleListActivity.class)
                .launch();
    }

    //-----------------------------------------------------------------------------------------
    //                                       Click Methods
    //-----------------------------------------------------------------------------------------

    final void onRetryClick(View v) {
        // A tap on retry, unlike a swipe, does not start the spinner, so it is started here.
        // stopRefreshing stops it when the load returns.
        mSwipeRefreshLayout.setRefreshing(true);
        ((VehicleListContract.VehicleListPresenterOps) presenter).loadVehicles();
    }

    /**
     * Reached from the confirm dialog's listener once the user accepts, so an unbind request
     * always follows the permission check and the dialog.
     */
    final void requestUnbind(VehicleEntity entity) {
        ((VehicleListContract.VehicleListPresenterOps) presenter).unbindVehicle(entity);
    }

    //-----------------------------------------------------------------------------------------
    //                                       Widget Methods
    //-----------------------------------------------------------------------------------------

    private void initRefreshLayout() {
        mSwipeRefreshLayout.setColorSchemeColors(color_02c1e1);
        // The listener only calls back onRefresh, which asks the presenter to reload.
        mSwipeRefreshLayout.setOnRefreshListener(VehicleListRefreshListener.create(this));
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Adds a vertical divider between rows, drawn from the given drawable.
        final SmartDecoration decoration = new SmartDecoration(this, R.drawable.item_decoration_vehicle_list, DividerItemDecoration.VERTICAL);
        mRecyclerView.addItemDecoration(decoration);
    }

    /**
     * Called on a swipe, when the layout has already shown its spinner, so unlike onRetryClick
     * nothing is started here.
     */
    final void onRefresh() {
        ((VehicleListContract.VehicleListPresenterOps) presenter).loadVehicles();
    }

    //-----------------------------------------------------------------------------------------
    //                                       ItemActionListener
    //-----------------------------------------------------------------------------------------

    @Override
    public void onSetCommon(int position, int posCommonVehicle, @NonNull VehicleEntity entity) {
        ((VehicleListContract.VehicleListPresenterOps) presenter).unbindEquipment(position, posCommonVehicle, entity);
    }

    /**
     * Goes to the permission check rather than straight to unbinding; the presenter then shows an
     * error or the confirm dialog.
     */
    @Override
    public void onUnbind(int position, int posCommonVehicle, @NonNull VehicleEntity entity) {
        ((VehicleListContract.VehicleListPresenterOps) presenter).checkUnbindPermission(position, posCommonVehicle, entity);
    }

    @Override
    public void showUnbindDialog(VehicleEntity entity) {
        // The listener keeps the entity, so confirming unbinds exactly the vehicle the dialog was
        // shown for.
        AppDialogs.showUnbindEquipmentDialog(this, entity, VehicleListConfirmListener.create(this, entity));
    }

    @Override
    public void gotoSplash(String equipmentSerial) {
        // The splash screen receives the serial of the chosen vehicle.
        SplashActivity.start(this, equipmentSerial);
    }

    @Override
    public void showVehicles(@Nullable List<VehicleEntity> resultList) {
        // The adapter, its empty view with the bt_refresh retry button and the item listener are
        // set up once; later results only replace the data.
        if (adapter == null) {
            adapter = new VehicleListV2Adapter();
            adapter.withEmptyView(R.layout.recyclerview_empty_view_vehicle_list, mRecyclerView)
                    .withEmptyViewClickListener(VehicleListItemChildClickListener.create(this), new int[]{R.id.bt_refresh})
                    .bindToRecyclerView(mRecyclerView);
            adapter.setListener(this);
        }
        // resultList may be null, for example after a failed load, and is handed over unchanged.
        adapter.setNewData(resultList);
    }

    @Override
    public void onItemClick(int position, @NonNull VehicleEntity entity) {
        // A tap on a row opens that vehicle's record screen.
        VehicleRecordActivity.start(this, entity);
    }

    //-----------------------------------------------------------------------------------------
    //                                       Override Methods
    //-----------------------------------------------------------------------------------------

    @Override
    protected BaseContract.PresenterViewBinder getContract() {
        // The component serves as the binder the base class uses to inject this activity and its
        // presenter.
        return hasPresenter();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_vehicle_list;
    }

    /**
     * Return the component that this Activity is injected with.
     */
    protected VehicleListContract.VehicleListComponent hasPresenter() {

        // Each call builds a new component whose module holds a new presenter.
        return DaggerVehicleListComponent.builder()
                .module(new VehicleListContract.VehicleListModule(this))
                .build();
    }

    @Override
    public void initWidget() {
        // Both widgets are set up before any data is shown, because showVehicles binds the adapter
        // to the recycler view.
        initRefreshLayout();
        initRecyclerView();
    }

    @Override
    public void stopRefreshing() {
        // Does nothing when no spinner is running, as after the first load or a load started by an
        // unbind.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showUpdateSuccess() {
        // Shown after the common vehicle was changed successfully.
        showResMessage(R.string.vehicle_list_update_common_success);
    }

    @Override
    public void showUnbindSuccess() {
        showResMessage(R.string.vehicle_list_unbind_equipment_success);
    }

    @Override
    public void showMainAccountError() {
        // Shown when the item belongs to a main account (userLevel 1) and cannot be unbound.
        showResMessage(R.string.vehicle_list_unbind_equipment_error_by_main_account);
    }

    @Override
    public void showCommonError() {
        // Shown when the item to unbind is the current common vehicle.
        showResMessage(R.string.vehicle_list_unbind_equipment_error_by_is_common);
    }

    @Override
    public void closePage() {
        // Used by the presenter on back press when the common vehicle is unchanged or absent.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 13 is the request code onClick passes to BindActivity; only a successful bind reloads
        // the list, and a cancelled return leaves it as it is.
        if (13 == requestCode && Activity.RESULT_OK == resultCode) {
            ((VehicleListContract.VehicleListPresenterOps) presenter).loadVehicles();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // the list may not be loaded yet
        final VehicleEntity commonVehicle = adapter == null ? null : adapter.getCommonVehicle();
        ((VehicleListContract.VehicleListPresenterOps) presenter).exitWithVehicle(commonVehicle);
    }


    @OnClick(R.id.bt_add)
    public void onClick() {
        // The result comes back to onActivityResult with request code 13.
        BindActivity.launchForResult(this, 13);
    }
}
