/*
 * Shows the ST vehicle check. The presenter from VehicleCheckComponent drives it through the
 * CheckView callbacks, which update the progress number, the check time, the list of check items
 * and the final normal or abnormal state. showRefreshing puts the header into the running state,
 * and setHasAbnormal puts it into the result state with a re-check button. The re-check button and
 * the empty view's refresh button both call the presenter's refresh.
 */
package com.sybetor.electrombile.mvp.vehiclecheck;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.adapter.VehicleCheckForSTV2Adapter;
import com.sybetor.electrombile.bean.VehicleCheckItemInfo;
import com.sybetor.electrombile.bean.VehicleDeviceDTO;
import com.sybetor.electrombile.mvp.base.BaseContract;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 车辆检测（适用于ST）
 */
public class VehicleCheckForSTFragment extends VehicleCheckBaseFragment implements VehicleCheckDependencies.CheckView {

    @BindView(R.id.iv_bg_physical)
    ImageView mIvBgPhysical;
    @BindView(R.id.tv_check_progress)
    TextView mTvCheckProgress;
    @BindView(R.id.tv_check_progress_unit)
    TextView mTvCheckProgressUnit;
    @BindView(R.id.rl_check_progress)
    RelativeLayout mRlCheckProgress;
    @BindView(R.id.tv_check_time_space)
    TextView mTvCheckTimeSpace;
    @BindView(R.id.tv_check_time_space_left)
    TextView mTvCheckTimeSpaceLeft;
    @BindView(R.id.tv_check_time_space_right)
    TextView mTvCheckTimeSpaceRight;
    @BindView(R.id.rl_check_time_space)
    RelativeLayout mRlCheckTimeSpace;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_vehicle_check_status)
    TextView mTvVehicleCheckStatus;
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_vehicle_check)
    TextView mTvVehicleCheck;
    @BindView(R.id.mFrameLayout)
    FrameLayout mFrameLayout;

    /**
     * Null until the first showItems call, so updateItem relies on showItems having run first.
     */
    private VehicleCheckForSTV2Adapter adapter;


    /**
     * The device goes into the fragment arguments, which the framework keeps when it recreates the
     * fragment.
     */
    public static VehicleCheckForSTFragment newInstance(@NonNull VehicleDeviceDTO vehicleDevice) {
        final VehicleCheckForSTFragment fragment = new VehicleCheckForSTFragment();
        final Bundle bundle = new Bundle();
        bundle.putParcelable("EXTRA_KEY_VEHICLE_DEVICE_DTO", vehicleDevice);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Does the same as the re-check button. It takes a View so it can serve as the empty view's
     * click listener.
     */
    private void onCheckClicked(View view) {
        ((VehicleCheckDependencies.CheckPresenter) presenter).refresh();
    }

    //=======================数据展示================================//

    //=========================滚动的内容-start========================//
    private void initRecyclerView() {
        final FragmentActivity activity = getActivity();
        // Skipped while detached, which leaves the RecyclerView without a layout manager.
        if (null != activity) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        }
    }

    @Override
    public void showLoadFailed() {
        showResMessage(R.string.vehicle_check_error_by_parse_exception);
    }

    @Override
    public void setProgress(int progress) {
        // Shows only the number, because the unit sits in a separate text view.
        mTvCheckProgress.setText(String.valueOf(progress));
    }

    @Override
    public void showCheckTime(int time, @NonNull TimeUnit unit) {
        mTvCheckTimeSpace.setText(String.valueOf(time));
        // Minutes, days and hours use localized unit strings. Any other unit shows its enum name,
        // for example SECONDS.
        if (TimeUnit.MINUTES == unit) {
            mTvCheckTimeSpaceRight.setText(R.string.vehicle_check_layout_button_check_unit_minute);
        } else if (TimeUnit.DAYS == unit) {
            mTvCheckTimeSpaceRight.setText(R.string.vehicle_check_layout_button_check_unit_day);
        } else if (TimeUnit.HOURS == unit) {
            mTvCheckTimeSpaceRight.setText(R.string.vehicle_check_layout_button_check_unit_hour);
        } else {
            mTvCheckTimeSpaceRight.setText(unit.name());
        }
    }

    @Override
    public void updateItem(@NonNull ArrayList<VehicleCheckItemInfo> stateInfoArrayList, Integer index) {
        // Redraws only the row at index and scrolls it into view. For example, index 3 refreshes
        // the fourth row. The adapter must already hold the updated item.
        adapter.notifyItemChanged(index);
        mRecyclerView.scrollToPosition(index);
    }

    @Override
    public void clearItems() {
        // Resets the progress to the zero string and hides the check time, but leaves the list
        // contents as they are.
        mTvCheckProgress.setText(R.string.vehicle_check_layout_check_progress_zero);
        mRlCheckTimeSpace.setVisibility(View.GONE);
    }

    @Override
    public void showItems(@Nullable List<VehicleCheckItemInfo> items) {
        // The adapter and its empty view are built once; later calls only swap the data.
        if (null == adapter) {
            adapter = new VehicleCheckForSTV2Adapter();
            // The empty layout's bt_refresh button is wired to onCheckClicked.
            adapter.withEmptyView(R.layout.recyclerview_empty_view_vehicle_check_st, mRecyclerView)
                    .withEmptyViewClickListener(this::onCheckClicked, new int[]{R.id.bt_refresh})
                    .bindToRecyclerView(mRecyclerView);
        }
        adapter.setNewData(items);
    }
    //=========================滚动的内容-end==========================//

    @Override
    public void setHasAbnormal(boolean hasAbnormal) {
        // Result state: the static ring background is set, the progress number and spinner are
        // hidden, and the status text appears with a warning or good icon. The check button is
        // restyled as a re-check button.
        mFrameLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.check_progress_ring_static));
        mRlCheckProgress.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        mTvVehicleCheckStatus.setVisibility(View.VISIBLE);
        if (hasAbnormal) {
            mTvVehicleCheckStatus.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.physical_warning, 0, 0);
            mTvVehicleCheckStatus.setText(R.string.vehicle_check_layout_button_check_has_error);
        } else {
            mTvVehicleCheckStatus.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.physical_good, 0, 0);
            mTvVehicleCheckStatus.setText(R.string.vehicle_check_layout_button_check_normal);
        }
        mTvVehicleCheck.setVisibility(View.VISIBLE);
        mTvVehicleCheck.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_shape_vehicle_check_empty));
        mTvVehicleCheck.setTextColor(getResources().getColor(android.R.color.white));
        mTvVehicleCheck.setText(R.string.vehicle_check_layout_button_check_anew);
    }

    @Override
    public void showRefreshing() {
        // Reverses setHasAbnormal. INVISIBLE keeps the button's layout space but takes no taps
        // while the check runs.
        mRlCheckProgress.setVisibility(View.VISIBLE);
        mTvVehicleCheckStatus.setVisibility(View.GONE);
        mFrameLayout.setBackgroundDrawable(null);
        mProgressBar.setVisibility(View.VISIBLE);
        mTvVehicleCheck.setVisibility(View.INVISIBLE);
    }

    @Override
    public BaseContract.ActivityView getViewContract() {
        return super.getViewContract();
    }

    @Override
    protected BaseContract.PresenterViewBinder getContract() {
        // Each call builds a new VehicleCheckComponent, whose module holds this fragment as the
        // view.
        return createComponent();
    }

    protected VehicleCheckDependencies.Component2 createComponent() {
        return VehicleCheckComponent
                .builder()
                .module(new VehicleCheckDependencies.Module(this))
                .build();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_vehicle_check_for_st_new;
    }

    @Override
    public void initWidget() {
        initRecyclerView();
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Starts a new check. The cast assumes the injected presenter is a CheckPresenter.
     */
    @OnClick(R.id.tv_vehicle_check)
    public void onMTvVehicleCheckClicked() {
        ((VehicleCheckDependencies.CheckPresenter) presenter).refresh();
    }
}
