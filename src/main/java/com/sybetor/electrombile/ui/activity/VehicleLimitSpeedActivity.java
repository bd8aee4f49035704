/*
 * Screen for setting a vehicle speed limit: a switch shows or hides the controls, and a setting
 * bar shows the current limit as a percentage. The presenter is created lazily in getPresenter,
 * loads the stored limit when the widgets initialise, and reports back through the View callbacks.
 * Each of those callbacks ends in showLimitSpeed. Tapping the setting bar opens a picker over the
 * speed_limit_percent array. The chosen row is shown at once and turned into a percentage sent to
 * the presenter, whose success or failure callback then rewrites the label.
 */
package com.sybetor.electrombile.ui.activity;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.base.MvpContract;
import com.sybetor.electrombile.mvp.contract.VehicleLimitSpeedContract;
import com.sybetor.electrombile.mvp.presenter.VehicleLimitSpeedPresenter;
import com.sybetor.electrombile.ui.base.BaseTitleBarActivity;
import com.sybetor.electrombile.widget.picker.SpeedLimitPickerDialog;
import com.sybetor.library.launcher.ActivityLauncher;
import com.sybetor.widget.settingbar.SettingBar;
import com.sybetor.widget.switchbutton.SwitchButton;

import java.util.Arrays;

/**
 * 类描述：限速
 */

public class VehicleLimitSpeedActivity extends BaseTitleBarActivity implements VehicleLimitSpeedContract.View, SwitchButton.OnSlideListener {

    public static void start(@NonNull Activity activity) {
        ActivityLauncher.getInstance()
                .from(activity)
                .to(VehicleLimitSpeedActivity.class)
                .start();
    }

    @BindView(R.id.sb_switch)
    SettingBar mSbSwitch;
    @BindView(R.id.mSwitchButton)
    SwitchButton mSwitchButton;
    @BindView(R.id.sb_limit_speed)
    SettingBar mSbLimitSpeed;
    @BindView(R.id.ll_controller)
    LinearLayout mLlController;

    /**
     * Assigned only in getPresenter, so any use before that call would find it null.
     */
    private VehicleLimitSpeedContract.Presenter presenter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_vehicle_limit_speed;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initListeners();
    }

    private void initListeners() {
        mSwitchButton.setOnSlideListener(this);
        // Needs the presenter already built by getPresenter; its answer comes back later through
        // this class's View callbacks.
        presenter.loadLimitSpeed();
    }

    @Nullable
    @Override
    public MvpContract.Presenter getPresenter() {
        if (presenter == null) {
            presenter = new VehicleLimitSpeedPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onLimitSpeedEnabled() {
        mSwitchButton.setSwitchState(true);
    }

    @Override
    public void onLimitSpeedSuccess(int limitSpeed) {
        showToast(R.string.vehicle_limit_speed_success);
        showLimitSpeed(limitSpeed);
    }

    @Override
    public void onLimitSpeedFailure(int limitSpeed) {
        // The failure path still redraws the label with the value passed back, replacing the row
        // the picker had just shown.
        showToast(R.string.vehicle_limit_speed_failure);
        showLimitSpeed(limitSpeed);
    }

    @Override
    public void showLimitSpeed(int limitSpeed) {
        String speed;
        // A value of 100 means no limit and shows the array's first label; any other value, for
        // example 70, goes through the format string instead.
        if (limitSpeed == 100) {
            speed = getResources().getStringArray(R.array.speed_limit_percent)[0];
        } else {
            speed = String.format(getString(R.string.vehicle_limit_speed_layout_speed_format), limitSpeed);
        }
        mSbLimitSpeed.setRightText(speed);
    }

    @Override
    public void onSwitchOpened(View view) {
        mLlController.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSwitchClosed(View view) {
        mLlController.setVisibility(View.GONE);
    }

    @OnClick(R.id.sb_limit_speed)
    public void onViewClicked() {
        // The same array fills the picker and supplies the label shown after a pick, so its row
        // order must match the index-to-percent rule below.
        final String[] percent = getResources().getStringArray(R.array.speed_limit_percent);

        SpeedLimitPickerDialog mPicker = new SpeedLimitPickerDialog.Builder(this)
                .setCyclic(false, false, false)
                .setOutsideCancelable(false)
                .setTitle(mSbLimitSpeed.getLeftText())
                .setOnPickListener(new SpeedLimitPickerDialog.OnPickListener() {
                    @Override
                    public void onPick(int index, int second, int third) {
                        String limitSpeed = percent[index];
                        mSbLimitSpeed.setRightText(limitSpeed);

                        // first entry means no limit, every further entry lowers it by 10
                        int limit = (index == 0) ? 100 : (100 - index * 10);
                        // Worked example: picking row 3 gives 100 - 3 * 10 = 70, which the
                        // presenter receives as the new limit.
                        presenter.setLimitSpeed(limit);
                    }
                })
                .build();

        mPicker.setPicker(Arrays.asList(percent));
        mPicker.show();
    }
}
