/*
 * Shows the vehicle's trip records and tracks, with the layout chosen by the current vehicle's
 * protocol type. Protocol type 1 gets a year picker in the title bar and a list fragment, which
 * can open a separate show fragment for one trip; any other type gets a single fragment that shows
 * locations directly. Fragments call view methods here, which forward to VehicleContrailPresenter,
 * and the presenter's results are routed to whichever fragment exists. onBackPressed moves from
 * the show fragment back to the list or closes the activity.
 */
package com.sybetor.electrombile.ui.activity;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.api.bean.VehicleLocationInfo;
import com.sybetor.electrombile.api.bean.VehicleRunInfo;
import com.sybetor.electrombile.data.manager.VehicleManager;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.contract.VehicleContrailContract;
import com.sybetor.electrombile.mvp.presenter.VehicleContrailPresenter;
import com.sybetor.electrombile.ui.base.BaseFragmentActivity;
import com.sybetor.electrombile.ui.fragment.VehicleContrailAllFragment;
import com.sybetor.electrombile.ui.fragment.VehicleContrailOtherFragment;
import com.sybetor.electrombile.ui.fragment.VehicleContrailShowFragment;
import com.sybetor.library.launcher.ActivityLauncher;
import com.sybetor.widget.AddPicker;
import com.sybetor.widget.TitleBar;

import java.util.List;

public class VehicleContrailActivity extends BaseFragmentActivity implements VehicleContrailContract.VehicleContrailView, AddPicker.OnViewPickedListener, TitleBar.OnLeftViewClickListener {

    @BindView(R.id.mTitleBar) TitleBar mTitleBar;
    private VehicleContrailContract.Presenter presenter;
    /**
     * Set in getRootFragment and read in initView, so it is false until getRootFragment has run;
     * only then can the year picker exist.
     */
    private boolean isAllProtocol;//协议类型为1时使用年份选择器
    /**
     * Created only in the protocol-type-1 branch of initView; setPickerText and the return to the
     * list in onBackPressed use it.
     */
    private AddPicker yearPicker;


    /**
     * Only one of allFragment and otherFragment is ever assigned, depending on the protocol type;
     * showFragment is created lazily the first time a single trip or its locations arrive.
     */
    private VehicleContrailContract.VehicleContrailAllView allFragment;
    private VehicleContrailContract.ShowView showFragment;
    private VehicleContrailContract.OtherView otherFragment;

    //------------------------------分割线------------------------------

    public static void start(Activity activity) {
        ActivityLauncher.getInstance().from(activity).to(VehicleContrailActivity.class).launch();
    }

    @Override
    public void initPresenter() {
        presenter = new VehicleContrailPresenter(this);
    }

    @Override
    @Nullable
    protected BaseContract.BaseView getBaseView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vehicle_contrail;
    }

    @Override
    public void initView() {
        super.initView();
        // For protocol type 1 the title area holds the year picker, whose left and right views
        // move to the previous and next year; otherwise a plain title text is used.
        if (isAllProtocol) {
            yearPicker = new AddPicker(this);
            yearPicker.setOnViewPickedListener(this).setTextsRes(R.string.vehicle_contrail_layout_year_pre, R.string.vehicle_contrail_layout_year_next);
            mTitleBar.setStyle(0).setLeftIcon(R.drawable.ic_back).setTitleView(yearPicker).setOnLeftViewClickListener(this);
        } else {
            mTitleBar.setStyle(0).setLeftIcon(R.drawable.ic_back).setTitle(R.string.title_vehicle_contrail).setOnLeftViewClickListener(this);
        }
    }

    @Override
    public void onLeftViewPicked(View leftView) {
        presenter.showPreviousYear();
    }

    @Override
    public void onRightViewPicked(View rightView) {
        presenter.showNextYear();
    }

    //------------------------------分割线------------------------------

    @Override
    protected int getTitleBarId() {
        return R.id.mContainer;
    }

    @Override
    public int getContainerId() {
        return R.id.fl_container;
    }

    @Override
    @Nullable
    protected Fragment getRootFragment() {
        // A protocol type of 1 selects the all-records fragment; any other value, such as 2,
        // selects the other fragment.
        isAllProtocol = 1 == VehicleManager.getInstance().getCurrentVehicle().protocolType;
        Fragment fragment;
        if (isAllProtocol) {
            allFragment = new VehicleContrailAllFragment();
            fragment = (Fragment) allFragment;
        } else {
            otherFragment = new VehicleContrailOtherFragment();
            fragment = (Fragment) otherFragment;
        }
        return fragment;
    }

    /**
     * Does not call the default back handling: from the show fragment it restores the year picker
     * and returns to the list, from a root fragment it finishes, and from any other fragment it
     * does nothing.
     */
    @Override
    public void onBackPressed() {
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment == showFragment) {
            mTitleBar.setTitleView(yearPicker);
            navigateTo((Fragment) allFragment);
        } else if (currentFragment == allFragment || currentFragment == otherFragment) {
            finish();
        }
    }

    @Override
    public void onLeftViewClick(View viewLeft) {
        onBackPressed();
    }
    //------------------------------分割线------------------------------

    @Override
    public void loadDays(int days) {
        presenter.loadDays(days);

    }

    @Override
    public void updateSpan(int firstYear, int span) {
        // allFragment is assigned only for protocol type 1, so this relies on the presenter
        // calling it only in that mode.
        allFragment.showTabs(firstYear, span);
    }

    @Override
    public void loadTrack(long cTime) {
        presenter.loadTrack(cTime);
    }

    @Override
    public void loadTrackRange(long startTime, long endTime) {
        presenter.loadTrackRange(startTime, endTime);
    }

    @Override
    public void initData() {
        presenter.start();
    }

    @Override
    public void refresh() {
        presenter.refresh();
    }


    @Override
    public void showRunInfo(VehicleRunInfo runInfo) {
        // The track load is started before the show fragment is shown; the title view is then
        // replaced by plain text, which onBackPressed later swaps back to the picker.
        presenter.loadTrack(runInfo.cTime);
        //切到轨迹展示的布局
        if (showFragment == null) {
            showFragment = new VehicleContrailShowFragment();
        }
        mTitleBar.setTitle(R.string.title_vehicle_contrail);
        navigateTo((Fragment) showFragment);
        showFragment.onRunInfoReceived(runInfo);
    }

    @Override
    public void showLocations(@Nullable List<VehicleLocationInfo> locations) {
        // Locations go to the other fragment when it exists; otherwise they go to the show
        // fragment, which is created first if needed so a load that finishes early is not lost.
        if (otherFragment != null) {
            otherFragment.showLocations(locations);
        } else {
            if (showFragment == null) {
                showFragment = new VehicleContrailShowFragment();
            }
            showFragment.onLocationsLoaded(locations);
        }
    }

    @Override
    public void showRunList(@Nullable List<VehicleRunInfo> runInfoList, Double totalDistance) {
        // Without an all-records fragment the list and total distance are dropped.
        if (allFragment != null) {
            allFragment.showRecords(runInfoList, totalDistance);
        }
    }

    @Override
    public void setPickerText(boolean prevEnabled, String centerText, boolean nextEnabled) {
        // Enabled arrows are drawn in color_282828 and disabled ones in color_9a9a9a; yearPicker
        // exists only for protocol type 1.
        yearPicker.setCenterText(centerText)
                .setLeftTextColor(getResources().getColor(prevEnabled ? R.color.color_282828 : R.color.color_9a9a9a))
                .setRightTextColor(getResources().getColor(nextEnabled ? R.color.color_282828 : R.color.color_9a9a9a));
    }
}
