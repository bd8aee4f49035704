/*
 * Runs the home screen. ButterKnife binds the layout's views, and clicks, pull-to-refresh, drawer
 * openings and back presses are forwarded to a HomePagePresenter from the Dagger component built
 * in hasPresenter. The presenter replies through the HomePageView callbacks. Each one updates
 * bound views (voltage, mileage, address, shield, alerts, insurance list), starts another
 * activity, or swaps a fragment into the drawer container or the full-screen overlay container.
 * State kept across calls is the lazily inflated new-message banner, the header height that
 * follows it, and the lazily created insurance adapter. Device switching goes to
 * VehicleSwitchActivity with request code 31 and returns through onActivityResult.
 */
package com.sybetor.electrombile.mvp.homepage;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.adapter.HomePageInsuranceV2Adapter;
import com.sybetor.electrombile.api.entity.InsurancePolicyEntity;
import com.sybetor.electrombile.api.entity.UserEntity;
import com.sybetor.electrombile.api.entity.VehicleMileageEntity;
import com.sybetor.electrombile.bean.VehicleDeviceDTO;
import com.sybetor.electrombile.enums.RemoteCommand;
import com.sybetor.electrombile.media.ImageLoader;
import com.sybetor.electrombile.mvp.base.BaseActivity;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.insuranceservice.InsuranceServiceActivity;
import com.sybetor.electrombile.mvp.message.MessageV2Activity;
import com.sybetor.electrombile.mvp.offlinemap.OfflineMapActivity;
import com.sybetor.electrombile.mvp.settings.SettingsActivity;
import com.sybetor.electrombile.mvp.splash.SplashActivity;
import com.sybetor.electrombile.mvp.vehiclebind.BindActivity;
import com.sybetor.electrombile.mvp.vehiclecheck.VehicleCheckActivity;
import com.sybetor.electrombile.mvp.vehiclecontrail.VehicleContrailV2Activity;
import com.sybetor.electrombile.mvp.vehiclecontrol.VehicleControlActivity;
import com.sybetor.electrombile.mvp.vehiclelimitspeed.VehicleLimitSpeedActivity;
import com.sybetor.electrombile.mvp.vehiclelist.VehicleListActivity;
import com.sybetor.electrombile.mvp.vehicleswitch.VehicleSwitchActivity;
import com.sybetor.electrombile.mvp.vehicletrace.VehicleTraceActivity;
import com.sybetor.electrombile.update.AppUpdateChecker;
import com.sybetor.electrombile.widget.AppDialogs;
import com.sybetor.electrombile.widget.CenteredImageSpan;
import com.sybetor.electrombile.widget.ClickableRelativeLayout;
import com.sybetor.electrombile.widget.ViewStubUtils;
import com.sybetor.library.kit.AppPackageInfo;
import com.sybetor.library.router.Router;
import com.sybetor.library.rxpermissions2.rxpermissions.RequestPermissionCallback;
import com.sybetor.library.rxpermissions2.rxpermissions.RxPermissionsWrapper;
import com.sybetor.widget.util.DensityUtils;

import java.util.List;

public class HomePageV2Activity extends BaseActivity implements HomePageContract.HomePageView {

    /**
     * Passed to VehicleSwitchActivity in showDeviceInfo; onActivityResult reacts only to a
     * RESULT_OK result that carries this same code.
     */
    private static final int REQUEST_CODE_CHANGE_DEVICE = 31;

    /**
     * Entry point used by the splash screen, which launches this activity through the library
     * Router.
     */
    public static void start(@NonNull SplashActivity activity) {
        Router.newInstance().from(activity).to(HomePageV2Activity.class).launch();
    }

    /**
     * Header block whose height showAlertCount raises to 115dp while the new-message banner is
     * shown, and hideAlerts sets back to 90dp.
     */
    @BindView(R.id.v_head)
    View mVHead;
    @BindView(R.id.cl_vehicle_trace)
    ConstraintLayout mClVehicleTrace;
    @BindView(R.id.rl_vehicle_insurance)
    ClickableRelativeLayout mRlVehicleInsurance;
    @BindView(R.id.rl_vehicle_control)
    RelativeLayout mRlVehicleControl;
    @BindView(R.id.tv_vehicle_check)
    TextView mTvVehicleCheck;
    @BindView(R.id.tv_vehicle_control)
    TextView mTvVehicleControl;
    @BindView(R.id.tv_vehicle_limit_speed)
    TextView mTvVehicleLimitSpeed;
    @BindView(R.id.tv_vehicle_control_title)
    TextView mTvVehicleControlTitle;
    @BindView(R.id.mVehicleInsuranceRecyclerView)
    RecyclerView mVehicleInsuranceRecyclerView;
    @BindView(R.id.rl_mileage_group)
    RelativeLayout mRlMileageGroup;
    @BindView(R.id.ib_user)
    ImageButton mIbUser;
    @BindView(R.id.tv_vehicle_alias)
    TextView mTvVehicleAlias;
    @BindView(R.id.iv_message_dot)
    ImageView mIvMessageDot;
    @BindView(R.id.ib_message)
    ImageButton mIbMessage;
    @BindView(R.id.iv_brand)
    ImageView mIvBrand;
    @BindView(R.id.bt_shield_status)
    Button mBtShieldStatus;
    @BindView(R.id.tv_shield_status)
    TextView mTvShieldStatus;
    @BindView(R.id.iv_vehicle_brand)
    ImageView mIvVehicleBrand;
    @BindView(R.id.cv_vehicle_brand)
    CardView mCvVehicleBrand;
    @BindView(R.id.tv_vehicle_trace_title)
    TextView mTvVehicleTraceTitle;
    @BindView(R.id.tv_vehicle_trace_location)
    TextView mTvVehicleTraceLocation;
    @BindView(R.id.ib_switch_vehicle)
    ImageButton mIbSwitchVehicle;
    @BindView(R.id.rl_predict_mileage_group)
    RelativeLayout mRlPredictMileageGroup;
    @BindView(R.id.tv_predict_mileage)
    TextView mTvPredictMileage;
    @BindView(R.id.tv_predict_mileage_unit)
    TextView mTvPredictMileageUnit;
    @BindView(R.id.rl_voltage_group)
    RelativeLayout mRlVoltageGroup;
    @BindView(R.id.tv_current_voltage)
    TextView mTvCurrentVoltage;
    @BindView(R.id.tv_current_voltage_unit)
    TextView mTvCurrentVoltageUnit;
    @BindView(R.id.tv_today_mileage)
    TextView mTvTodayMileage;
    @BindView(R.id.tv_today_mileage_unit)
    TextView mTvTodayMileageUnit;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.mDrawerLayout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.mScrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.fl_drawer_container)
    FrameLayout mFlDrawerView;
    /**
     * Full-screen overlay host. It is made visible and clickable while the guide or unbind
     * fragment covers the page, so touches don't reach the views beneath, and showFragment hides
     * it again.
     */
    @BindView(R.id.fl_obligate_container)
    FrameLayout mFlObligateContainer;
    @BindView(R.id.iv_shield_status)
    ImageView mIvShieldStatus;
    @BindView(R.id.tv_vehicle_insurance_title)
    TextView mTvVehicleInsuranceTitle;
    /**
     * Stub for the new-message banner. showAlertCount inflates it on first use, and afterwards the
     * banner is reached through newMessageLayout rather than the stub.
     */
    @BindView(R.id.vs_new_message_container)
    ViewStub mVsNewMessageContainer;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_homepage_v2;
    }

    /**
     * Builds a new component whose module receives this activity as the view. getContract returns
     * the same construction, so each call yields a fresh component.
     */
    @Nullable
    protected HomePageContract.HomePageComponent hasPresenter() {
        return DaggerHomePageComponent.builder().homePageModule(new HomePageContract.HomePageModule(this)).build();
    }

    @Override
    public void initWidget() {
        // Runs after binding, so the bound RecyclerView, SwipeRefreshLayout and DrawerLayout are
        // already available to the three setup steps.
        initRecyclerView();
        initSwipeRefresh();
        initDrawerListener();
    }

    private void initDrawerListener() {
        // Whenever the drawer finishes opening, user info is requested again, so a swipe-open
        // reaches the presenter the same way as tapping ib_user.
        mDrawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                ((HomePageContract.HomePagePresenter) presenter).loadUserInfo();
            }
        });
    }

    /**
     * 初始化下拉刷新
     */
    private void initSwipeRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_02c1e1));
        // The pull gesture only asks the presenter to refresh; the spinner keeps turning until the
        // presenter calls stopRefreshing.
        mSwipeRefreshLayout.setOnRefreshListener(this::requestPredictMileage);
    }

    private void initRecyclerView() {
        mVehicleInsuranceRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mVehicleInsuranceRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * The click handlers below hold no logic: each forwards to one presenter method, and the
     * answers come back through the view callbacks. The pairing follows the code rather than the
     * view names; for example, the check row calls onUnbindClick and the trace card calls
     * onBindClick.
     */
    @OnClick(R.id.tv_vehicle_check)
    public void onMTvVehicleCheckClicked() {
        ((HomePageContract.HomePagePresenter) presenter).onUnbindClick();
    }

    @OnClick(R.id.tv_vehicle_control)
    public void onMTvVehicleControlClicked() {
        ((HomePageContract.HomePagePresenter) presenter).onEditClick();
    }

    @OnClick(R.id.tv_vehicle_limit_speed)
    public void onMTvVehicleLimitSpeedClicked() {
        ((HomePageContract.HomePagePresenter) presenter).onResetClick();
    }

    @OnClick(R.id.ib_user)
    public void onMIbUserClicked() {
        ((HomePageContract.HomePagePresenter) presenter).loadUserInfo();
    }


    @OnClick(R.id.ib_message)
    public void onMIbMessageClicked() {
        ((HomePageContract.HomePagePresenter) presenter).onSerialNumberRequest();
    }

    /**
     * The shield button and the shield text below both send the same onLockRequest, so either tap
     * has the same effect.
     */
    @OnClick(R.id.bt_shield_status)
    public void onMBtShieldStatusClicked() {
        ((HomePageContract.HomePagePresenter) presenter).onLockRequest();
    }

    @OnClick(R.id.tv_shield_status)
    public void onMTvShieldStatusClicked() {
        ((HomePageContract.HomePagePresenter) presenter).onLockRequest();
    }

    @OnClick(R.id.ib_switch_vehicle)
    public void onMIbSwitchVehicleClicked() {
        ((HomePageContract.HomePagePresenter) presenter).onDeviceDetailRequest();
    }

    @OnClick(R.id.cl_vehicle_trace)
    public void onMClVehicleTraceClicked() {
        ((HomePageContract.HomePagePresenter) presenter).onBindClick();
    }

    @OnClick(R.id.rl_vehicle_insurance)
    public void onMRlVehicleInsuranceClicked() {
        ((HomePageContract.HomePagePresenter) presenter).onShareClick();
    }

    @Override
    public void showNoDevice() {
        OfflineMapActivity.start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled results are ignored here; only the device switch
        // started in showDeviceInfo is handled.
        if (RESULT_OK == resultCode && REQUEST_CODE_CHANGE_DEVICE == requestCode) {
            // The serial number chosen on the switch screen is read from the result intent and
            // handed to the presenter as the new device.
            final String serialNumber = VehicleSwitchActivity.getSerialNumberFromIntent(data);
            ((HomePageContract.HomePagePresenter) presenter).onSerialChanged(serialNumber);
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press first. Otherwise the presenter decides what happens;
        // super.onBackPressed is not called, so the activity doesn't finish here by default.
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawers();
        } else {
            ((HomePageContract.HomePagePresenter) presenter).onTrackRequest();
        }
    }

    @Override
    public void showNoPermission() {
        SettingsActivity.start(this);
    }

    @Override
    public void showPermissionRequired() {
        // Today's mileage shows the unknown placeholder with the km unit, instead of a stale
        // value, while permission is missing.
        mTvTodayMileage.setText(R.string.homepage_v2_layout_vehicle_value_unknown);
        mTvTodayMileageUnit.setText(R.string.homepage_v2_layout_vehicle_mileage_unit_km);
    }

    @Override
    public void showRefreshing() {
        // Resets the predicted mileage to the unknown placeholder with the km unit.
        mTvPredictMileage.setText(R.string.homepage_v2_layout_vehicle_value_unknown);
        mTvPredictMileageUnit.setText(R.string.homepage_v2_layout_vehicle_mileage_unit_km);
    }

    @Override
    public void showEmptyState() {
        AppDialogs.showNoFunctionDialog(this);
    }

    @Override
    public void showAlertOff() {
        AppDialogs.showNoAuthorityDialog(this);
    }

    
    @Override
    public void showPower(double value) {
        // The raw value is inserted into the localized voltage format, so its decimal places
        // depend on that string resource.
        final String text = String.format(getString(R.string.homepage_v2_layout_vehicle_voltage_unit_v_format), value);
        mTvCurrentVoltage.setText(text);
    }

    @Override
    public void showNoPower() {
        mTvCurrentVoltage.setText(R.string.homepage_v2_layout_vehicle_value_unknown);
    }

    @Override
    public void hideAlertBanner() {
        VehicleListActivity.start(this);
    }

    /**
     * Reverses showAlertCount: the dot is always hidden, but the banner and the 90dp header are
     * restored only when the banner was inflated earlier. Otherwise the header is left as it is.
     */
    @Override
    public void hideAlerts() {
        // 隐藏新消息图标
        mIvMessageDot.setVisibility(View.GONE);
        // 恢复顶部状态
        if (newMessageLayout != null) {
            newMessageLayout.setVisibility(View.GONE);

            final ViewGroup.LayoutParams layoutParams = mVHead.getLayoutParams();
            layoutParams.height = DensityUtils.dp2px(90f);
            mVHead.setLayoutParams(layoutParams);
        }
    }

    /**
     * Covers the page with the unbind fragment through the same clickable overlay that
     * showShieldOn uses; showFragment uncovers it.
     */
    @Override
    public void showEmptyAlert() {
        // 上层放置透明Layout
        mFlObligateContainer.setClickable(true);
        mFlObligateContainer.setVisibility(View.VISIBLE);

        final HomePageUnbindFragment homePageUnbindFragment = HomePageUnbindFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_obligate_container, homePageUnbindFragment).commit();
    }

    @Override
    public void showShieldOn() {
        // 关闭侧滑
        mDrawerLayout.closeDrawers();
        // The drawer is closed and deactivated while the guide overlay is up; showFragment sets it
        // active again.
        mDrawerLayout.setActivated(false);
        // 滚动到顶部
        mScrollView.fling(0);
        mScrollView.smoothScrollTo(0, 0);


        // 上层放置透明Layout
        final HomePageGuideFragment fragment = HomePageGuideFragment.newInstance();
        mFlObligateContainer.setClickable(true);
        mFlObligateContainer.setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_obligate_container, fragment).commit();
    }

    @Override
    public void showShieldOff() {
        // Shows the same guide overlay as showShieldOn, including closing the drawer and scrolling
        // to the top.
        showShieldOn();
    }

    @Override
    public void showTrackingStart() {
        // A null distance makes showAddress fall back to the default distance text next to the
        // default address.
        showAddress(getString(R.string.homepage_v2_layout_vehicle_address_default), null);
    }

    @Override
    public void showTrackingError() {
        showResMessage(R.string.click_double_to_exit_app);
    }

    @Override
    public void showNoLocation() {
        String address = getString(R.string.homepage_v2_layout_vehicle_address_unknown);
        showAddress(address, null);
    }

    @Override
    public void showCarLocked() {
        showResMessage(R.string.homepage_v2_layout_vehicle_location_unknown);
    }

    @Override
    public void showCarUnlocked() {
        BindActivity.launchFromHomePage(this);
    }

    @Override
    public void showFragment(@NonNull Fragment fragment) {
        // Undoes the overlay state set by showShieldOn and showEmptyAlert: the drawer is active
        // again, the container stops taking touches and is hidden, and the given fragment is
        // removed.
        mDrawerLayout.setActivated(true);
        mFlObligateContainer.setClickable(false);
        mFlObligateContainer.setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction().remove(fragment).commit();
    }

    @Override
    public void showUserInfo(@NonNull UserEntity userEntity) {
        // If the drawer was closed, opening it here later fires the listener from
        // initDrawerListener, which requests user info again.
        mDrawerLayout.openDrawer(Gravity.START);
        // The drawer content is replaced on each call, so the drawer always shows the entity
        // passed in most recently.
        final HomePageDrawerV2Fragment fragment = HomePageDrawerV2Fragment.showUserInfo(userEntity);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_drawer_container, fragment).commit();
    }

    @Nullable
    @Override
    protected BaseContract.PresenterViewBinder getContract() {
        return hasPresenter();
    }

    @Override
    public void showDeviceBind(@NonNull VehicleDeviceDTO deviceEntity) {
        VehicleTraceActivity.start(this, deviceEntity);
    }

    @Override
    public void showDeviceEdit(@NonNull VehicleDeviceDTO deviceEntity) {
        VehicleControlActivity.start(this, deviceEntity);
    }

    @Override
    public void showDeviceReset(@NonNull VehicleDeviceDTO deviceEntity) {
        VehicleLimitSpeedActivity.start(this, deviceEntity);
    }

    @Override
    public void showDeviceUnbind(@NonNull VehicleDeviceDTO deviceEntity) {
        VehicleCheckActivity.start(this, deviceEntity);
    }

    @Override
    public void showDeviceShare(@NonNull VehicleDeviceDTO deviceEntity) {
        VehicleContrailV2Activity.start(this, deviceEntity);
    }

    @Override
    public void showBindSuccess() {
        // Permissions from R.array.permissions are requested without a prompt flow of this class's
        // own; the callback field below then runs checkAppVersion.
        RxPermissionsWrapper.requestMultiPermissionSilence(this, R.array.permissions, versionCheckCallback);
    }

    /**
     * Kept in a field because RxPermissionsWrapper holds the callback only weakly.
     */
    private final RequestPermissionCallback versionCheckCallback = this::checkAppVersion;

    @Override
    public void showSerialChanged(String serialNumber) {
        SplashActivity.start(this, serialNumber);
    }

    @Override
    public void showDeviceInfo(@NonNull VehicleDeviceDTO deviceEntity) {
        // Started for a result so the chosen serial number returns through onActivityResult with
        // REQUEST_CODE_CHANGE_DEVICE.
        VehicleSwitchActivity.start(this, deviceEntity, REQUEST_CODE_CHANGE_DEVICE);
    }

    @Override
    public void showRequestProgress() {
        mRlVehicleControl.setVisibility(View.GONE);
    }

    @Override
    public void updateCarStatus(RemoteCommand command, boolean success, String message) {
        AppDialogs.showCommandExecuteResult(this, command, success, message);
    }

    @Override
    public void showCarStatus(RemoteCommand remoteCommand, boolean success, String failedReason) {
        AppDialogs.showSendCommandResultPersistent(this, success, remoteCommand);
    }

    @Override
    public void showSerialNumber(@NonNull String serialNumber) {
        MessageV2Activity.start(this, serialNumber);
    }

    /**
     * The banner views are filled only once the stub is inflated. Until showAlertCount runs they
     * stay null, which is why hideAlerts checks newMessageLayout first.
     */
    RelativeLayout newMessageLayout;
    TextView newMessageText;
    TextView messageCountText;

    @Override
    public void showAlertCount(@NonNull String alertContent, int alertCount) {
        // The first call inflates the banner and caches its views; later calls just make the
        // cached banner visible again.
        if (ViewStubUtils.isNotInflated(mVsNewMessageContainer)) {
            // Setting a ViewStub visible inflates it and replaces the stub, so rl_new_message can
            // only be found by findViewById after this line.
            mVsNewMessageContainer.setVisibility(View.VISIBLE);

            newMessageLayout = (RelativeLayout) findViewById(R.id.rl_new_message);
            final ViewGroup.LayoutParams layoutParams = newMessageLayout.getLayoutParams();
            layoutParams.height = DensityUtils.dp2px(25f);
            newMessageLayout.setLayoutParams(layoutParams);
            // Tapping the banner leads to the same presenter call as the message button.
            newMessageLayout.setOnClickListener(this::onNewMessageClicked);

            newMessageText = (TextView) newMessageLayout.findViewById(R.id.tv_new_message);
            messageCountText = (TextView) newMessageLayout.findViewById(R.id.tv_message_count);

        } else if (ViewStubUtils.isInflated(mVsNewMessageContainer)) {
            newMessageLayout.setVisibility(View.VISIBLE);

        }


        // 调整顶部高度
        final ViewGroup.LayoutParams layoutParams = mVHead.getLayoutParams();
        // The header grows to 115dp to make room for the banner; hideAlerts shrinks it back to
        // 90dp.
        layoutParams.height = DensityUtils.dp2px(115f);
        mVHead.setLayoutParams(layoutParams);


        // 新消息提示
        mIvMessageDot.setVisibility(View.VISIBLE);
        newMessageText.setText(alertContent);
        newMessageText.requestFocus();
        newMessageText.findFocus();
        // The count badge shows 1 to 9 as the number itself; for example, 4 shows "4" and 12 shows
        // the max-value string. A count of 0 or less makes the badge INVISIBLE, which keeps its
        // layout space.
        if (alertCount > 0) {
            messageCountText.setVisibility(View.VISIBLE);
            if (alertCount > 9) {
                messageCountText.setText(R.string.homepage_v2_layout_message_count_max_value);
            } else {
                messageCountText.setText(String.valueOf(alertCount));
            }
        } else {
            messageCountText.setVisibility(View.INVISIBLE);
        }
    }

    void onNewMessageClicked(View view) {
        ((HomePageContract.HomePagePresenter) presenter).onSerialNumberRequest();
    }

    /**
     * Package-visible so it can be passed as the refresh listener method reference in
     * initSwipeRefresh.
     */
    final void requestPredictMileage() {
        ((HomePageContract.HomePagePresenter) presenter).onRefreshRequest();
    }

    final void checkAppVersion() {
        // The update URL is read from the app's manifest meta-data under the key UPDATE_CHECK_URL
        // and passed to the checker together with the flag false.
        AppUpdateChecker.checkUpdate(this, AppPackageInfo.getCurrentAppMetaData(this, "UPDATE_CHECK_URL"), false);
    }


    /**
     * Created on the first showInsurance call and reused, so the empty view and the RecyclerView
     * binding are set up only once.
     */
    private HomePageInsuranceV2Adapter insuranceAdapter;

    @Override
    public void showInsurance(@Nullable List<InsurancePolicyEntity> listEntity) {
        if (insuranceAdapter == null) {
            // Setup happens on the first call: the adapter gets the insurance empty-view layout
            // and binds itself to the RecyclerView, replacing the LinearLayoutManager-only setup
            // from initRecyclerView with an actual adapter.
            insuranceAdapter = new HomePageInsuranceV2Adapter(2);
            insuranceAdapter
                    .withEmptyView(R.layout.recyclerview_empty_view_homepage_insurance, mVehicleInsuranceRecyclerView)
                    .bindToRecyclerView(mVehicleInsuranceRecyclerView);
        }
        // Each call replaces the whole list with the one given; the list may be null, as the
        // annotation allows.
        insuranceAdapter.setNewData(listEntity);
    }


    @Override
    public void setShieldState(boolean on) {
        // Chooses between two local drawables only; showShieldImage is the variant that also loads
        // a remote image and updates the text.
        ImageLoader.loadResourceImage(on ? R.drawable.shield_on : R.drawable.shield_normal, mIvShieldStatus);
    }

    @Override
    public void showShieldImage(boolean on, @Nullable String url) {
        // The text follows the flag, and the remote url is loaded with the matching local shield
        // drawable passed alongside.
        if (on) {
            mTvShieldStatus.setText(R.string.homepage_v2_layout_vehicle_pStatus_on);
            ImageLoader.loadRemoteImage(url, mIvShieldStatus, R.drawable.shield_on);
        } else {
            mTvShieldStatus.setText(R.string.homepage_v2_layout_vehicle_pStatus_off);
            ImageLoader.loadRemoteImage(url, mIvShieldStatus, R.drawable.shield_normal);
        }
    }

    @Override
    public void showAddress(@NonNull String address, @Nullable Double distance) {
        // The distance is in meters. Null gives the default text, values above 1000 use the km
        // format with distance/1000 (2500 gives 2.5), and anything up to and including 1000 uses
        // the meter format unchanged (1000 stays 1000 m).
        final String unknownDistanceText = getString(R.string.homepage_v2_layout_vehicle_distance_default);

        String distanceIntervalText;
        if (null == distance) {
            distanceIntervalText = unknownDistanceText;
        } else if (distance > 1000) {
            distanceIntervalText = String.format(getString(R.string.homepage_v2_layout_vehicle_distance_km_format), distance / 1000);
        } else {
            distanceIntervalText = String.format(getString(R.string.homepage_v2_layout_vehicle_distance_m_format), distance);
        }

        String addressText;
        // Both null and empty addresses fall back to the unknown-address string.
        if (TextUtils.isEmpty(address)) {
            addressText = getString(R.string.homepage_v2_layout_vehicle_address_unknown);
        } else {
            addressText = address;
        }

        final SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();

        final String spannableStringFormat = getString(R.string.homepage_v2_layout_vehicle_trace_address_format);
        final SpannableString spAddress = new SpannableString(String.format(spannableStringFormat, addressText));
        // The location icon replaces the single character at offset 2 of the formatted address.
        // The format resource must therefore produce at least three characters, or setSpan throws.
        spAddress.setSpan(new CenteredImageSpan(this, R.drawable.ic_location), 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableBuilder.append(spAddress);

        // The same format with an empty argument is appended as a separator, so the distance text
        // follows on from the format's fixed text.
        final SpannableString spBreakLine = new SpannableString(String.format(spannableStringFormat, ""));
        spannableBuilder.append(spBreakLine);

        spannableBuilder.append(distanceIntervalText);

        // The TextView gets the whole builder, keeping the icon span; the distance part carries no
        // span.
        mTvVehicleTraceLocation.setText(spannableBuilder);
    }

    @Override
    public void showMileage(@NonNull VehicleMileageEntity dto) {
        // Any exception thrown while formatting is only printed. The unit may already have been
        // set when a format fails, which leaves the unit and value views out of step.
        try {
            final double todayMileage = dto.todayMileage;
            // Same 1000 threshold as showAddress: 1500 m shows as 1.5 with the km unit, while 800
            // m stays 800 with the m unit.
            if (todayMileage > 1000) {
                mTvTodayMileageUnit.setText(R.string.homepage_v2_layout_vehicle_mileage_unit_km);
                String text = String.format(getString(R.string.homepage_v2_layout_vehicle_mileage_unit_km_format_normal), todayMileage / 1000);

                mTvTodayMileage.setText(text);
            } else {
                mTvTodayMileageUnit.setText(R.string.homepage_v2_layout_vehicle_mileage_unit_m);
                String text = String.format(getString(R.string.homepage_v2_layout_vehicle_mileage_unit_m_format), todayMileage);

                mTvTodayMileage.setText(text);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void showSpecImage(@Nullable String url) {
        // The vehicle image comes from the remote url, with the default vehicle-brand drawable
        // passed alongside.
        ImageLoader.loadRemoteImage(url, mIvVehicleBrand, R.drawable.bg_default_vehicle_brand);
    }

    @Override
    @NonNull
    protected ImmersionBar createImmersionBar() {
        // Keeps the base bar configuration but turns fitsSystemWindows off for this screen.
        return super.createImmersionBar().fitsSystemWindows(false);
    }

    @Override
    public void stopRefreshing() {
        // Ends the spinner started by the pull gesture in initSwipeRefresh.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showVehicleId(@NonNull String vehicleId) {
        InsuranceServiceActivity.start(this, vehicleId);
    }

    @Override
    public void showTitle(@NonNull String title) {
        // The vehicle alias label shows whatever title the presenter sends, unchanged.
        mTvVehicleAlias.setText(title);
    }

}
