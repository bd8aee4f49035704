/*
 * Drives the home screen: it shows voltage, total and today's mileage, the latest message with an
 * unread badge, the shield status image and the account name. It also switches between the main
 * panel and a lower fragment panel, and runs a highlight tour of the main buttons. A presenter
 * created in initPresenter receives the lifecycle steps, the service binder and most clicks, and
 * talks back through the view methods here. CoreService is bound in onCreate and unbound in
 * onDestroy, and the binder is handed to the presenter when the connection arrives. Every click
 * except the drawer, settings and guide entries needs a bound vehicle; without one, a bind dialog
 * is offered instead.
 */
package com.sybetor.electrombile.ui.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.gyf.barlibrary.ImmersionBar;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.api.bean.VehicleMileageInfo;
import com.sybetor.electrombile.app.App;
import com.sybetor.electrombile.model.MessageInfo2;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.contract.HomePageContract;
import com.sybetor.electrombile.mvp.presenter.HomePagePresenterImpl;
import com.sybetor.electrombile.service.CoreService;
import com.sybetor.electrombile.ui.base.BaseActivity;
import com.sybetor.electrombile.ui.fragment.HomePageDownFragment;
import com.sybetor.electrombile.widget.ConfirmDialog;
import com.sybetor.electrombile.wrapper.ActivityHelper;
import com.sybetor.library.router.ActivityLauncher;
import com.sybetor.library.utils.StringUtils;

import java.lang.ref.WeakReference;

/**
 * 功能：首页
 */
public class HomePageActivity extends BaseActivity implements ServiceConnection, HomePageContract.HomePageView {

    /**
     * 从启动页打开首页
     *
     * @see HomePageActivity_ViewBinding
     */
    public static void start(@NonNull SplashActivity activity) {
        // Launches this screen from the splash screen through the router's builder chain, so only
        // a SplashActivity can be the source here.
        ActivityLauncher.get()
                .from(activity)
                .to(HomePageActivity.class)
                .launch();
    }

    /**
     * Set in initPresenter and then used by lifecycle callbacks, clicks and the service
     * connection; any of those calls would fail with a null pointer if it ran before the field is
     * assigned.
     */
    HomePageContract.HomePagePresenter presenter;
    //当前电压
    @BindView(R.id.tv_current_voltage)
    TextView tvCurrentVoltage;

    @BindView(R.id.tv_current_voltage_unit)
    TextView tvCurrentVoltageUnit;
    //总里程
    @BindView(R.id.tv_total_mileage)
    TextView tvTotalMileage;

    @BindView(R.id.tv_total_mileage_unit)
    TextView tvTotalMileageUnit;
    //今日里程
    @BindView(R.id.tv_today_mileage_unit)
    TextView tvTodayMileageUnit;

    @BindView(R.id.tv_today_mileage)
    TextView tvTodayMileage;

    @BindView(R.id.iv_message_level)
    ImageView ivMessageLevel;

    @BindView(R.id.tv_new_message)
    TextView tvNewMessage;

    @BindView(R.id.tv_message_count)
    TextView tvMessageCount;

    @BindView(R.id.iv_bg_circle)
    ImageView ivBgCircle;

    @BindView(R.id.iv_shield_status)
    ImageView ivShieldStatus;

    @BindView(R.id.ll_main)
    LinearLayout llMain;

    @BindView(R.id.ll_details)
    LinearLayout llDetails;

    @BindView(R.id.mSeparateView)
    View mSeparateView;

    @BindView(R.id.ll_down)
    LinearLayout llDown;

    /**
     * Created on the first tap of the down button and then reused, so later taps put back the same
     * fragment instance rather than a new one.
     */
    HomePageDownFragment homePageDownFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_homepage;
    }

    @Override
    protected int getTitleBarId() {
        // The drawer layout's id is handed to the base class as the title bar view.
        return R.id.mDrawerLayout;
    }


    @Override
    public void initData() {
        presenter.loadData();
    }

    @Override
    public void initView() {
        presenter.onInitView();
        ActivityHelper.setup(this, false);
    }

    @Override
    public void initPresenter() {
        // The presenter gets this activity as its view, so it can call the show and hide methods
        // below.
        presenter = new HomePagePresenterImpl(this);
    }

    @Override
    public void showMainLayout() {
        // Reverses the switch made by the down button: the main panel comes back and the lower
        // panel is hidden.
        llMain.setVisibility(View.VISIBLE);
        llDown.setVisibility(View.GONE);
    }

    @OnClick({R.id.ib_user, R.id.tv_my_vehicle, R.id.tv_offline_map, R.id.rl_service, R.id.ll_message
            , R.id.tv_my_contrail, R.id.ib_find, R.id.ib_down, R.id.tv_my_service, R.id.tv_setting, R.id.tv_guide})
    public void onClick(View v) {
        // The drawer, settings and guide entries work without a bound vehicle; every other listed
        // id falls through to the bound-vehicle check below.
        if (v.getId() == R.id.ib_user) {
            mDrawerLayout.openDrawer(Gravity.START);
        } else if (v.getId() == R.id.tv_setting) {
            startActivity(new Intent(HomePageActivity.this, SettingsActivity.class));
        } else if (v.getId() == R.id.tv_guide) {
            mDrawerLayout.closeDrawers();
            // The drawer is closed first so it does not cover the buttons the tour points at.
            showGuide();
        } else if (presenter.hasBoundVehicle()) {
            switch (v.getId()) {
                case R.id.tv_offline_map:
                    startActivity(new Intent(HomePageActivity.this, OfflineMapActivity.class));
                    break;
                case R.id.tv_my_vehicle:
                    //跳转我的电瓶车activity
                    startActivity(new Intent(HomePageActivity.this, VehicleListActivity.class));
                    break;
                case R.id.tv_my_contrail:
                    //跳转我的轨迹的activity
                    startActivity(new Intent(HomePageActivity.this, VehicleContrailActivity.class));
                    break;
                case R.id.rl_service:
                // Both the service row and the drawer's service entry take the same path; the
                // presenter decides what happens, and openUserService is the view method that can
                // start the service screen.
                case R.id.tv_my_service:
                    //跳转我的服务页面
                    presenter.onServiceClick();
                    break;
                case R.id.ll_message:
                    //点击信息处跳转信息列表
                    presenter.onMessageClick();
                    MessageActivity.open(this);
                    break;

                case R.id.ib_find:
                    //跳转车辆跟踪activity
                    startActivity(new Intent(this, VehicleTraceActivity.class));
                    break;

                case R.id.ib_down:
                    //切换到下方布局
                    if (homePageDownFragment == null) {
                        homePageDownFragment = HomePageDownFragment.newInstance();
                    }
                    // replace swaps whatever is in the fl_down container for this fragment, so
                    // repeated taps do not stack copies.
                    getSupportFragmentManager().beginTransaction().replace(R.id.fl_down, homePageDownFragment).commit();
                    // The two panels switch in opposite directions, which is the reverse of
                    // showMainLayout.
                    llDown.setVisibility(View.VISIBLE);
                    llMain.setVisibility(View.GONE);
                    break;
            }
        } else {
            // Without a bound vehicle the tap only offers binding; confirming opens the bind
            // screen from home.
            ConfirmDialog.showBindDialog(this, new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    BindActivity.startFromHome(HomePageActivity.this);
                }
            });
        }
    }

    @Override
    public boolean isLoggedIn() {
        return presenter.isLoggedIn();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BIND_AUTO_CREATE starts CoreService if it is not running; the binder arrives later in
        // onServiceConnected, and onDestroy releases this binding.
        bindService(new Intent(this, CoreService.class), this, BIND_AUTO_CREATE);
        // Needs the presenter field already set through initPresenter.
        presenter.onCreate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the bindService call in onCreate; this activity is the connection passed to
        // both.
        unbindService(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Hands the service binder to the presenter, which works with the service from this point
        // on.
        presenter.onServiceConnected(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    @Override
    protected void initImmersionBar() {
        // Gives a transparent status bar with dark icons and a tinted navigation bar; the
        // immersionBar field is inherited, since it is not declared here.
        immersionBar = ImmersionBar.with(this);
        immersionBar
                .transparentStatusBar()
                .navigationBarColor(R.color.third_black)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    /**
     * Adds four highlight steps in order (user button, find button, service row, message row) and
     * then calls show. Each step has its own guide layout, a position callback that places that
     * layout relative to the highlighted hole, and a circle or oval shape.
     */
    private void setupGuide(@NonNull zhy.com.highlight.HighLight builder) {
        builder.addHighLight(R.id.ib_user, R.layout.incloud_homepage_guide_1, new zhy.com.highlight.position.OnBaseCallback(20.0F) {
            @Override
            public void getPosition(float offsetX, float offsetY, RectF holeRf, zhy.com.highlight.HighLight.MarginInfo position) {
                //底部风格（四分之一）
                position.leftMargin = holeRf.left + holeRf.width() / 4;
                // Places the tip a quarter of the hole's width to the right of its left edge, and
                // below the hole by the callback's offset; a hole at left 100 with width 40 gives
                // a leftMargin of 110.
                position.topMargin = holeRf.top + holeRf.height() + offset;
            }
        }, new zhy.com.highlight.shape.CircleLightShape())
                .addHighLight(R.id.ib_find, R.layout.incloud_homepage_guide_2, new zhy.com.highlight.position.OnBaseCallback(20.0F) {
                    @Override
                    public void getPosition(float offsetX, float offsetY, RectF holeRf, zhy.com.highlight.HighLight.MarginInfo position) {
                        //底部风格三分之一
                        position.leftMargin = holeRf.left - holeRf.width() / 3;
                        // Shifts the tip left by a third of the hole's width, again below the
                        // hole; left 300 with width 60 gives a leftMargin of 280.
                        position.topMargin = holeRf.top + holeRf.height() + offset;
                    }
                }, new zhy.com.highlight.shape.CircleLightShape())
                .addHighLight(R.id.rl_service, R.layout.incloud_homepage_guide_4, new zhy.com.highlight.position.OnBaseCallback() {
                    @Override
                    public void getPosition(float offsetX, float offsetY, RectF holeRf, zhy.com.highlight.HighLight.MarginInfo position) {
                        //居中风格十分之一
                        position.leftMargin = holeRf.left + holeRf.width() / 10;
                        // Starts the tip a tenth of the width in from the left edge and half the
                        // height above the top; top 500 with height 80 gives a topMargin of 460.
                        position.topMargin = holeRf.top - holeRf.height() / 2;
                    }
                }, new zhy.com.highlight.shape.OvalLightShape())
                .addHighLight(R.id.ll_message, R.layout.incloud_homepage_guide_5, new zhy.com.highlight.position.OnBottomPosCallback(20.0F), new zhy.com.highlight.shape.OvalLightShape()).show();
    }

    /**
     * Builds the tour for a tap on the guide entry. autoRemove(false) keeps it on screen, and each
     * click calls next to move to the following step.
     */
    private void showGuide() {
        final zhy.com.highlight.HighLight builder = new zhy.com.highlight.HighLight(this);
        // The click callback reaches the builder only through this weak reference; if the builder
        // has been collected, clicks do nothing.
        final WeakReference<zhy.com.highlight.HighLight> guideBuilder = new WeakReference<>(builder);
        builder.autoRemove(false)
                .enableNext()
                .setClickCallback(new zhy.com.highlight.interfaces.HighLightInterface.OnClickCallback() {
                    @Override
                    public void onClick() {
                        if (guideBuilder.get() != null) {
                            guideBuilder.get().next();
                        }
                    }
                });
        // setupGuide adds the steps and shows them right away.
        setupGuide(builder);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does not finish the activity by itself and the presenter
        // decides what back does; showExitHint is the view method for the double-press exit hint.
        presenter.onBackPressed();
    }

    @Override
    public void showExitHint() {
        showToast(R.string.click_double_to_exit_app);
    }

    @Override
    public void logout() {
        App.getInstance().logout();
    }

    @Override
    public void showProgress() {
        ConfirmDialog.showProgress(this);
    }

    @Override
    public void hideProgress() {
        ConfirmDialog.hideProgress(this);
    }

    @Override
    public void showError() {
        ConfirmDialog.showError(this);
    }

    @Override
    public void showNoMessage() {
        // Resets the message row to its normal state: normal text, a hidden badge and the normal
        // icon, where showMessageInfo sets the alarm icon.
        tvNewMessage.setText(R.string.homepage_layout_vehicle_normal);
        tvMessageCount.setVisibility(View.INVISIBLE);
        ivMessageLevel.setImageResource(R.drawable.massage_normal);
    }

    @Override
    public void showGuideSteps() {
        final zhy.com.highlight.HighLight builder = new zhy.com.highlight.HighLight(this);
        // Unlike showGuide, the steps are added only in the layout callback, so setupGuide and its
        // show call run once the highlight view reports it has been laid out; clicks call next on
        // the captured builder directly.
        builder.autoRemove(false).enableNext().setOnLayoutCallback(new zhy.com.highlight.interfaces.HighLightInterface.OnLayoutCallback() {
            @Override
            public void onLayouted() {
                setupGuide(builder);
            }
        }).setClickCallback(new zhy.com.highlight.interfaces.HighLightInterface.OnClickCallback() {
            @Override
            public void onClick() {
                builder.next();
            }
        });
    }

    @Override
    public void hideDetails() {
        // INVISIBLE rather than GONE, so the details and the separator keep their space in the
        // layout.
        llDetails.setVisibility(View.INVISIBLE);
        mSeparateView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showMileage(@NonNull VehicleMileageInfo info) {
        // Any exception while formatting is printed and swallowed, which can leave the texts
        // unchanged or only partly updated.
        try {
            //总里程
            double totalDouble = info.totalMileage;
            // Values above 1000 are divided by 1000 and shown with the km unit, so 2500 becomes
            // 2.5 km; exactly 1000 stays as 1000 with the metre unit.
            if (totalDouble > 1000) {
                //总里程大于1000米，则显示千米
                tvTotalMileageUnit.setText(R.string.homepage_layout_vehicle_mileage_unit_km);
                tvTotalMileage.setText(String.format(
                        getString(R.string.homepage_layout_vehicle_mileage_unit_km_format_small)
                        , totalDouble / 1000));
            } else {
                //总里程小于等于1000，则原样显示米
                tvTotalMileageUnit.setText(R.string.homepage_layout_vehicle_mileage_unit_m);
                tvTotalMileage.setText(String.format(
                        getString(R.string.homepage_layout_vehicle_mileage_unit_m_format), totalDouble));
            }
            //今日里程
            double todayDouble = info.todayMileage;
            // Same split as the total, but this uses the normal km format instead of the small
            // one.
            if (todayDouble > 1000) {
                //今日里程大于1000米，则显示千米
                tvTodayMileageUnit.setText(R.string.homepage_layout_vehicle_mileage_unit_km);
                tvTodayMileage.setText(String.format(
                        getString(R.string.homepage_layout_vehicle_mileage_unit_km_format_normal)
                        , todayDouble / 1000));
            } else {
                //今日里程小于等于1000，则原样显示米数
                tvTodayMileageUnit.setText(R.string.homepage_layout_vehicle_mileage_unit_m);
                tvTodayMileage.setText(String.format(
                        getString(R.string.homepage_layout_vehicle_mileage_unit_m_format), todayDouble));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showAccount(@NonNull String account) {
        tvAccount.setText(account);
    }

    @Override
    public void showDialog(boolean hasAddress, String province, String city) {
        ConfirmDialog.showDialog(this, hasAddress, province);
    }

    @Override
    public void showMessageInfo(@NonNull MessageInfo2 info, int unreadCount) {
        tvNewMessage.setText(info.getContent());
        // At zero or below the badge is hidden; 1 to 9 show as the number, and anything above 9
        // shows the max text, so 5 shows 5 and 12 shows the max text.
        if (unreadCount > 0) {
            tvMessageCount.setVisibility(View.VISIBLE);
            if (unreadCount > 9) {
                tvMessageCount.setText(R.string.homepage_layout_message_max_show);
            } else {
                tvMessageCount.setText(String.valueOf(unreadCount));
            }
        } else {
            tvMessageCount.setVisibility(View.INVISIBLE);
        }
        // The alarm icon is set whenever a message is shown, even with nothing unread;
        // showNoMessage puts back the normal icon.
        ivMessageLevel.setImageResource(R.drawable.massage_alarm);
    }

    @Override
    public void showVoltage(double voltage) {
        // Only the number is formatted here; the unit view is not touched.
        tvCurrentVoltage.setText(String.format(getString(R.string.homepage_layout_vehicle_voltage_unit_v_format), voltage));
    }

    @Override
    public void showShieldStatus(String statusUrl) {
        // A non-empty URL is loaded by Picasso, with shield_on as the fallback if loading fails;
        // otherwise shield_on is shown directly.
        if (StringUtils.isNotEmpty(statusUrl)) {
            Picasso.with(this).load(statusUrl).error(R.drawable.shield_on).into(ivShieldStatus);
        } else {
            Picasso.with(this).load(R.drawable.shield_on).into(ivShieldStatus);
        }
    }

    /**
     * 打开用户服务页面
     */
    @Override
    public void openUserService() {
        startActivity(new Intent(this, UserServiceActivity.class));
    }

    @Nullable
    @Override
    protected BaseContract.BaseView createPresenter() {
        return this;
    }

    @BindView(R.id.tv_account)
    TextView tvAccount;

    @BindView(R.id.tv_my_service)
    TextView tvMyService;

    @BindView(R.id.tv_my_contrail)
    TextView tvMyContrail;

    @BindView(R.id.tv_my_vehicle)
    TextView tvMyVehicle;

    @BindView(R.id.tv_offline_map)
    TextView tvOfflineMap;

    @BindView(R.id.tv_guide)
    TextView tvGuide;

    @BindView(R.id.tv_setting)
    TextView tvSetting;

    /**
     * Opened from the ib_user button and closed before the guide starts.
     */
    @BindView(R.id.mDrawerLayout)
    DrawerLayout mDrawerLayout;

}
