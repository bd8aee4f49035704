/*
 * Screen for setting a vehicle's speed-limit percentage. start passes the device under the extra
 * key that the presenter reads in onCreate. The component built in hasPresenter wires this
 * activity as the view. Tapping the limit row opens a single-column, non-cyclic picker over the
 * speed_limit_percent strings, and a pick is turned into a percentage and sent through
 * setLimitSpeed. The switch shows or hides the limit row, and the presenter reports back through
 * showSpeed and the message methods.
 */
package com.sybetor.electrombile.mvp.vehiclelimitspeed;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.bean.VehicleDeviceDTO;
import com.sybetor.electrombile.mvp.base.BaseActivity;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.widget.picker.OptionsPickerView;
import com.sybetor.library.router.Router;
import com.sybetor.widget.settingbar.SettingBar;
import com.sybetor.widget.switchbutton.SwitchButton;

import java.util.Arrays;

public class VehicleLimitSpeedActivity extends BaseActivity implements VehicleLimitSpeedContract.View2, SwitchButton.OnSlideListener {

    @BindView(R.id.sb_current_limit)
    SettingBar mSbCurrentLimit;
    @BindView(R.id.sb_switch)
    SettingBar mSbSwitch;
    @BindView(R.id.mSwitchButton)
    SwitchButton mSwitchButton;
    @BindView(R.id.sb_limit_speed)
    SettingBar mSbLimitSpeed;

    /**
     * The key must equal the one the presenter reads with getParcelableExtra, or the presenter
     * gets no device.
     */
    public static void start(@NonNull Activity activity, @NonNull VehicleDeviceDTO vehicleDevice) {
        Router.newInstance()
                .from(activity)
                .putParcelable("EXTRA_KEY_VEHICLE_DEVICE_DTO", vehicleDevice)
                .to(VehicleLimitSpeedActivity.class)
                .launch();
    }

    /**
     * Each call builds a new component whose module holds this activity as its view.
     */
    protected VehicleLimitSpeedContract.VehicleLimitSpeedComponent hasPresenter() {
        return DaggerVehicleLimitSpeedComponent.builder()
                .module(new VehicleLimitSpeedContract.VehicleLimitSpeedModule(this))
                .build();
    }


    @Override
    protected BaseContract.PresenterViewBinder getContract() {
        return hasPresenter();
    }


    @Override
    public int getLayoutRes() {
        return R.layout.activity_vehicle_limit_speed_v2;
    }

    @Override
    public void initWidget() {
        mSwitchButton.setOnSlideListener(this);
    }

    @OnClick(R.id.sb_limit_speed)
    public void onMSbLimitSpeedClicked() {
        final String[] array = getResources().getStringArray(R.array.speed_limit_percent);
        //条件选择器
        OptionsPickerView pickerBuilder = new OptionsPickerView.OptionsPickerBuilder(this)
                //不循环
                .setCyclicEnabled(false, false, false)
                .setCyclic(false)
                .setTitleText(mSbLimitSpeed.getLeftText())
                .setOptionsSelectListener(SpeedPickerListener.create(this, array))
                .build();
        pickerBuilder.setItems(Arrays.asList(array));
        pickerBuilder.show();
    }

    /**
     * Only options1 is used; the other indices are ignored. The row label changes at once, before
     * any device reply, and showSpeed later overwrites it with the committed value. Example: index
     * 3 gives 100 - 3 * 10 = 70; index 0 gives 100.
     */
    final void onSpeedPicked(String[] array, int options1, int options2, int options3) {
        final String pickText = array[options1];
        mSbLimitSpeed.setRightText(pickText);
        //首项为100（不限速），其后每项递减10
        final int speed = options1 == 0 ? 100 : 100 - options1 * 10;
        ((VehicleLimitSpeedContract.Presenter) presenter).setLimitSpeed(speed);

    }

    @Override
    public void onSwitchOpened(View view) {
        mSbLimitSpeed.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSwitchClosed(View view) {
        mSbLimitSpeed.setVisibility(View.GONE);
    }

    @Override
    public void showSpeed(int speed) {
        final String speedText;
        // 100 shows the first array label, the same one picked at index 0; any other value is
        // formatted into the string, for example 70.
        if (speed == 100) {
            speedText = getResources().getStringArray(R.array.speed_limit_percent)[0];
        } else {
            speedText = String.format(getString(R.string.vehicle_limit_speed_layout_speed_format), speed);
        }
        mSbLimitSpeed.setRightText(speedText);
        // The current-limit row and the picker row always show the same text.
        mSbCurrentLimit.setRightText(speedText);
    }

    @Override
    public void showSyncResult(boolean syncSuccess) {
        // Reports whether saving to the server cache succeeded, as delivered through the
        // presenter's onCacheSaved.
        showResMessage(syncSuccess ? R.string.vehicle_limit_speed_sync_success : R.string.vehicle_limit_speed_sync_failure);
    }

    @Override
    public void showSuccess() {
        showResMessage(R.string.vehicle_limit_speed_success);
    }

    @Override
    public void showFailure() {
        showResMessage(R.string.vehicle_limit_speed_failure);
    }
}
