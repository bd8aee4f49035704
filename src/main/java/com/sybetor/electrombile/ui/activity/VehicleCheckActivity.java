/*
 * Runs the vehicle check screen as a passive view: VehicleCheckPresenter drives the check and
 * calls back into this activity to change the grade text, the current-item line, the progress bar
 * and the check button. The check fragment hosted in the container is built by the presenter and
 * cached in checkFragment, and later presenter callbacks reach it through that field. Taps on the
 * check button and the title bar's back icon are routed to the presenter or to onBackPressed.
 */
package com.sybetor.electrombile.ui.activity;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.bean.VehicleCheckRecord;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.contract.VehicleCheckContract;
import com.sybetor.electrombile.mvp.presenter.VehicleCheckPresenter;
import com.sybetor.electrombile.ui.base.BaseFragmentActivity;
import com.sybetor.electrombile.ui.fragment.VehicleCheckBaseFragment;
import com.sybetor.library.util.StringUtils;
import com.sybetor.widget.TitleBar;

/**
 * desc 车辆检测页
 */

public class VehicleCheckActivity extends BaseFragmentActivity implements VehicleCheckContract.VehicleCheckView, TitleBar.OnLeftViewClickListener {

    /**
     * Cached result of getCheckFragment; resetFragment and showCheckResult use it directly, so
     * they rely on getRootFragment having filled it first.
     */
    private VehicleCheckBaseFragment checkFragment;

    @BindView(R.id.tv_vehicle_grade) TextView tvVehicleGrade;
    @BindView(R.id.tv_vehicle_check_item) TextView tvVehicleCheckItem;
    @BindView(R.id.tv_vehicle_error_item) TextView tvVehicleErrorItem;
    @BindView(R.id.bt_check) Button btCheck;
    @BindView(R.id.title_bar) TitleBar titleBar;
    @BindView(R.id.mProgressBar) ProgressBar mProgressBar;

    /**
     * Built in initPresenter; every view callback and lifecycle hook below forwards to it.
     */
    private VehicleCheckContract.Presenter presenter;

    @Override
    public void initPresenter() {
        presenter = new VehicleCheckPresenter(this);
    }

    @Override
    @Nullable
    protected BaseContract.BaseView getBaseView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vehicle_check;
    }

    @Override
    public void initView() {
        super.initView();
        // The title bar is set up after super.initView, and only then is the presenter asked to
        // prepare the check.
        titleBar.setLeftIcon(R.drawable.ic_back)
                .setTitle(R.string.title_vehicle_check)
                .setOnLeftViewClickListener(this);
        presenter.initCheck();
    }

    /**
     * A single handler bound to the check button; the switch leaves room for more ids, and any
     * other id is ignored.
     */
    @OnClick({R.id.bt_check})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_check:
                presenter.onCheckClicked();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLeftViewClick(View v) {
        onBackPressed();
    }

    @Override
    protected int getTitleBarId() {
        return R.id.mContainer;
    }

    @Override
    public int getContainerId() {
        return R.id.fragment_container;
    }

    @Override
    @Nullable
    protected Fragment getRootFragment() {
        return getCheckFragment();
    }

    /**
     * Lazily asks the presenter for the fragment once and then always returns the same instance,
     * so repeated calls from the base class never create a second fragment.
     */
    @Nullable
    protected VehicleCheckBaseFragment getCheckFragment() {
        if (checkFragment == null) {
            checkFragment = presenter.createCheckFragment();
        }
        return checkFragment;
    }

    /**
     * Maps the grade to text, colour and description: below 1 (so 0 or any negative) is nice and
     * green, exactly 1 is fine and yellow, and 2 or more is bad and red; for example 0 gives
     * green, 1 gives yellow and 5 gives red.
     */
    @Override
    public void showCheckGrade(int vehicleGrade) {
        if (vehicleGrade < 1) {
            tvVehicleGrade.setText(R.string.vehicle_check_layout_check_grade_nice);
            tvVehicleGrade.setTextColor(getResources().getColor(R.color.green_base));
            tvVehicleCheckItem.setText(getString(R.string.vehicle_check_layout_check_grade_nice_desc));
        } else if (vehicleGrade < 2) {
            tvVehicleGrade.setText(R.string.vehicle_check_layout_check_grade_fine);
            tvVehicleGrade.setTextColor(getResources().getColor(R.color.yellow_base));
            tvVehicleCheckItem.setText(getString(R.string.vehicle_check_layout_check_grade_fine_desc));
        } else {
            tvVehicleGrade.setText(R.string.vehicle_check_layout_check_grade_bad);
            tvVehicleGrade.setTextColor(getResources().getColor(R.color.red_base));
            tvVehicleCheckItem.setText(getString(R.string.vehicle_check_layout_check_grade_bad_desc));
        }
    }

    @Override
    public void updateProgress(int p) {
        mProgressBar.setProgress(p);
    }

    @Override
    public void initData() {
        presenter.start();
    }

    @Override
    public void showCheckingButton() {
        btCheck.setText(R.string.vehicle_check_layout_button_checking);
        btCheck.setTextColor(getResources().getColor(R.color.color_02c1e1));
        btCheck.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_frame_cyan_radius_15dp));
    }

    /**
     * Besides restyling the button as ready, this resets the grade label to the nice text.
     */
    @Override
    public void showReadyButton() {
        tvVehicleGrade.setText(R.string.vehicle_check_layout_check_grade_nice);
        btCheck.setText(R.string.vehicle_check_layout_button_check_ready);
        btCheck.setTextColor(getResources().getColor(android.R.color.white));
        btCheck.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_rectangle_cyan_radius_15dp));
    }

    @Override
    public void showCurrentItem(@NonNull String name) {
        // The item name is put into the current-item format string, replacing whatever grade
        // description or day span was shown.
        tvVehicleCheckItem.setText(String.format(getString(R.string.vehicle_check_layout_current_item_format), name));
    }

    @Override
    public void showParseError() {
        showToast(R.string.vehicle_check_error_by_parse_exception);
    }

    @Override
    public void showDaySpan(int daySpan) {
        tvVehicleCheckItem.setText(String.format(getString(R.string.vehicle_check_layout_check_day_span_format), daySpan));
    }

    /**
     * Restarts the check inside the fragment held in checkFragment rather than replacing the
     * fragment.
     */
    @Override
    public void resetFragment() {
        checkFragment.startCheck();
    }

    @Override
    public void showExceptionError(@Nullable String errorMessage) {
        // When errorMessage is null or empty, the generic exception text is shown instead;
        // toString turns the returned value into the String that showMessage takes.
        showMessage(StringUtils.defaultIfEmpty(errorMessage, getString(R.string.vehicle_check_error_by_exception)).toString());
    }

    @Override
    public void showCheckResult(@Nullable VehicleCheckRecord checkRecord) {
        checkFragment.applyCheckResult(checkRecord);
    }

    @Override
    public void showNiceDesc() {
        tvVehicleCheckItem.setText(getString(R.string.vehicle_check_layout_check_grade_nice_desc));
    }

    /**
     * The view does not act on this flag itself; it sends it back to the presenter to decide, and
     * the flag may be null.
     */
    @Override
    public void setCheckEnabled(@Nullable Boolean checkEnabled) {
        presenter.handleCheckEnabled(checkEnabled);
    }

    /**
     * Same white-on-cyan look as the ready button, but with the check-again text, and the grade
     * label is left unchanged.
     */
    @Override
    public void showAnewButton() {
        btCheck.setText(R.string.vehicle_check_layout_button_check_anew);
        btCheck.setTextColor(getResources().getColor(android.R.color.white));
        btCheck.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_rectangle_cyan_radius_15dp));
    }

}
