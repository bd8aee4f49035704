/*
 * Lets the user choose a time range for a vehicle device and shows a mileage figure for that
 * range. The preset buttons (today, yesterday, this week, last week, this month, period) highlight
 * themselves through selectButton and then call the matching presenter method. showTimeRange and
 * the two picker callbacks write each chosen time twice: as minute-precision text, and as the raw
 * millisecond Long in the tag of the start or end TextView. Those tags are the shared state. The
 * pick handlers pass them to the presenter as the current value, and the query button reads them
 * back, validates them and sends them to queryMileage. The outcome arrives through showMileage or
 * showMileageUnknown.
 */
package com.sybetor.electrombile.mvp.vehiclemileage;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.di.component.ActivityComponent;
import com.sybetor.electrombile.bean.VehicleDeviceDTO;
import com.sybetor.electrombile.bean.VehicleDeviceEntity;
import com.sybetor.electrombile.mvp.base.BaseActivity;
import com.sybetor.electrombile.mvp.base.BasePresenterContract;
import com.sybetor.library.router.Router;
import com.sybetor.library.utils.DateUtils;
import com.sybetor.widget.toast.ToastUtils;

import java.util.Calendar;
import java.util.Date;

public class VehicleMileageActivity extends BaseActivity implements VehicleMileageContract.VehicleMileageView {
    @BindView(R.id.bt_today)
    Button mBtToday;
    @BindView(R.id.bt_yesterday)
    Button mBtYesterday;
    @BindView(R.id.bt_this_week)
    Button mBtThisWeek;
    @BindView(R.id.bt_last_week)
    Button mBtLastWeek;
    @BindView(R.id.bt_this_month)
    Button mBtThisMonth;
    @BindView(R.id.bt_period)
    Button mBtPeriod;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.ll_select_start_time)
    LinearLayout mLlSelectStartTime;
    @BindView(R.id.iv_path)
    ImageView mIvPath;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.ll_select_end_time)
    LinearLayout mLlSelectEndTime;
    @BindView(R.id.bt_query)
    Button mBtQuery;
    @BindView(R.id.tv_result)
    TextView mTvResult;

    @BindString(R.string.vehicle_mileage_layout_vehicle_mileage_unknown)
    String desc_mileage_unknown;
    @BindString(R.string.vehicle_mileage_layout_vehicle_mileage_unit_m_format)
    String format_mileage_unit_m;
    @BindString(R.string.vehicle_mileage_layout_vehicle_mileage_unit_km_format)
    String format_mileage_unit_km;

    /**
     * Each builder is created on the first request and reused afterwards; later calls only change
     * its date and range. A new dialog is built every time it is shown.
     */
    private TimePickerBuilder startTimePicker, endTimePicker;
    /**
     * The preset button drawn as highlighted, or null before the first preset tap.
     * resetSelectedButton restores its look but keeps the reference.
     */
    private Button selectedButton;

    @Override
    protected BasePresenterContract.BasePresenter2 createPresenter(ActivityComponent activityComponent) {
        // Delegates to buildPresenter, which subclasses may override, so the component it returns
        // becomes the activity's presenter.
        return buildPresenter(activityComponent);
    }

    protected VehicleMileageContract.VehicleMileagePresenterHolder buildPresenter(ActivityComponent activityComponent) {
        // The module is given this activity, so the component can hand it to the presenter as its
        // view.
        return VehicleMileageComponent.builder().activityComponent(activityComponent)
                .vehicleMileageModule(new VehicleMileageContract.VehicleMileageModule(this)).build();
    }

    @Override
    public void initWidget() {
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_vehicle_mileage;
    }

    @Override
    public void showStartTimePicker(Calendar selectedDate, Calendar startDate, Calendar endDate) {
        // The setType flags follow the picker library's order: year, month, day, hour, minute,
        // second. Every unit except seconds is shown, which matches the minute-precision text
        // written back.
        if (startTimePicker == null) {
            startTimePicker = new TimePickerBuilder(VehicleMileageActivity.this, (date, v) -> {
                onStartTimePicked(date, v);
            })
                    .setType(new boolean[]{true, true, true, true, true, false})
                    .setTitleText(getString(R.string.vehicle_mileage_layout_pick_start_time));
        }
        startTimePicker.setDate(selectedDate);
        // setRangDate limits what the wheel can scroll to, using bounds the caller passes in on
        // every call.
        startTimePicker.setRangDate(startDate, endDate);
        startTimePicker.build().show();
    }

    private void onStartTimePicked(Date date, View v) {
        // The full millisecond value goes into the tag, so the query uses the exact picked instant
        // rather than re-parsing the minute-level text.
        long timeInMills = date.getTime();
        String timeInHumanReadable = DateUtils.getYmdhm(timeInMills);
        mTvStartTime.setText(timeInHumanReadable);
        // The tag holds an autoboxed Long, which the (Long) casts in the click handlers rely on.
        mTvStartTime.setTag(timeInMills);
    }

    @Override
    public void showEndTimePicker(Calendar selectedDate, Calendar startDate, Calendar endDate) {
        if (endTimePicker == null) {
            endTimePicker = new TimePickerBuilder(VehicleMileageActivity.this, (date, v) -> {
                onEndTimePicked(date, v);
            })
                    .setType(new boolean[]{true, true, true, true, true, false})
                    .setTitleText(getString(R.string.vehicle_mileage_layout_pick_end_time));
        }
        // Same flow as the start picker, chained because each setter returns the builder.
        endTimePicker.setDate(selectedDate).setRangDate(startDate, endDate).build().show();
    }

    private void onEndTimePicked(Date date, View v) {
        long timeInMills = date.getTime();
        String timeInHumanReadable = DateUtils.getYmdhm(timeInMills);
        mTvEndTime.setText(timeInHumanReadable);
        mTvEndTime.setTag(timeInMills);
    }

    @Override
    public void showTimeRange(long startTimeInMills, long endTimeInMills) {
        String startTimeInHumanReadable = DateUtils.getYmdhm(startTimeInMills);
        mTvStartTime.setText(startTimeInHumanReadable);
        mTvStartTime.setTag(startTimeInMills);

        String endTimeInHumanReadable = DateUtils.getYmdhm(endTimeInMills);
        mTvEndTime.setText(endTimeInHumanReadable);
        mTvEndTime.setTag(endTimeInMills);
    }

    @Override
    public void showMileage(double mileageInKiloMeter) {
        // values above 1000 are shown in kilometres, the rest in metres
        if (mileageInKiloMeter > 1000) {
            // For example, 1500 exceeds 1000 and is formatted with the km pattern as 1.5. A value
            // of exactly 1000 is not above 1000, so it is formatted unchanged with the m pattern.
            mTvResult.setText(String.format(format_mileage_unit_km, mileageInKiloMeter / 1000));
        } else {
            mTvResult.setText(String.format(format_mileage_unit_m, mileageInKiloMeter));
        }
    }

    @Override
    public void showMileageUnknown() {
        // Replaces any earlier result text, so a failed query does not leave a stale figure on
        // screen.
        mTvResult.setText(desc_mileage_unknown);
    }

    /**
     * The device fields go as a VehicleDeviceDTO under a plain string key, the type and key the
     * presenter reads.
     */
    public static void start(Activity activity, VehicleDeviceEntity entity) {
        // The entity's fields are read directly, so a null entity throws before navigation starts.
        Router.newInstance().from(activity)
                .putParcelable("EXTRA_KEY_VEHICLE_DEVICE_DTO", new VehicleDeviceDTO(entity.serialNumber,
                        entity.authorizationPsw, entity.equModel, entity.protocolType, entity.whetherMain))
                .to(VehicleMileageActivity.class).launch();
    }

    @OnClick(R.id.bt_today)
    public void onMBtTodayClicked() {
        // The highlight changes before the presenter is asked for a range, and it does not depend
        // on what the presenter does.
        selectButton(mBtToday);
        ((VehicleMileageContract.VehicleMileagePresenter) presenter).selectToday();
    }

    @OnClick(R.id.bt_yesterday)
    public void onMBtYesterdayClicked() {
        selectButton(mBtYesterday);
        ((VehicleMileageContract.VehicleMileagePresenter) presenter).selectYesterday();
    }

    @OnClick(R.id.bt_this_week)
    public void onMBtThisWeekClicked() {
        selectButton(mBtThisWeek);
        ((VehicleMileageContract.VehicleMileagePresenter) presenter).selectThisWeek();
    }

    @OnClick(R.id.bt_last_week)
    public void onMBtLastWeekClicked() {
        selectButton(mBtLastWeek);
        ((VehicleMileageContract.VehicleMileagePresenter) presenter).selectLastWeek();
    }

    @OnClick(R.id.bt_this_month)
    public void onMBtThisMonthClicked() {
        selectButton(mBtThisMonth);
        ((VehicleMileageContract.VehicleMileagePresenter) presenter).selectThisMonth();
    }

    @OnClick(R.id.bt_period)
    public void onMBtPeriodClicked() {
        // Highlighted like the other presets, but the range it yields comes entirely from the
        // presenter.
        selectButton(mBtPeriod);
        ((VehicleMileageContract.VehicleMileagePresenter) presenter).selectPeriod();
    }

    @OnClick(R.id.ll_select_start_time)
    public void onMLlSelectStartTimeClicked() {
        // The tag is null until a time has been picked or set by showTimeRange, and null is passed
        // through to the presenter as is.
        Long startTime = (Long) mTvStartTime.getTag();
        ((VehicleMileageContract.VehicleMileagePresenter) presenter).pickStartTime(startTime);
    }

    @OnClick(R.id.ll_select_end_time)
    public void onMLlSelectEndTimeClicked() {
        Long endTime = (Long) mTvEndTime.getTag();
        ((VehicleMileageContract.VehicleMileagePresenter) presenter).pickEndTime(endTime);
    }

    @OnClick(R.id.bt_query)
    public void onMBtQueryClicked() {
        // The preset highlight is cleared before any validation, so it is gone even when a check
        // below stops the query.
        resetSelectedButton();
        Long startTime = (Long) mTvStartTime.getTag();
        if (startTime == null) {
            ToastUtils.show(VehicleMileageActivity.this, getString(R.string.vehicle_mileage_error_by_query_start_time_empty));
            return;
        }

        Long endTime = (Long) mTvEndTime.getTag();
        if (endTime == null) {
            ToastUtils.show(VehicleMileageActivity.this, getString(R.string.vehicle_mileage_error_by_query_end_time_empty));
            return;
        }

        // Equal start and end times are rejected as well as reversed ones.
        if (startTime >= endTime) {
            ToastUtils.show(VehicleMileageActivity.this, getString(R.string.vehicle_mileage_error_by_query_time_error));
            return;
        }

        // A span DateUtils counts as 31 days still passes; only a larger count is refused.
        if (DateUtils.getDaysBetween(startTime, endTime) > 31) {
            ToastUtils.show(VehicleMileageActivity.this, getString(R.string.vehicle_mileage_error_by_query_time_overstep));
            return;
        }

        ((VehicleMileageContract.VehicleMileagePresenter) presenter).queryMileage(startTime, endTime);
    }

    /**
     * Un-highlights the previous button first, so at most one button looks selected. Passing null
     * only clears the old highlight and forgets it. Tapping the same button again resets it and
     * then highlights it again.
     */
    private void selectButton(Button button) {
        resetSelectedButton();
        if (button != null) {
            button.setBackgroundResource(R.drawable.shape_rectangle_cyan_radius_15dp_pressed);
            button.setTextColor(getResources().getColor(R.color.white));
        }
        selectedButton = button;
    }

    private void resetSelectedButton() {
        if (selectedButton != null) {
            // Restores the default selector drawable and text colour that the button had before
            // selectButton changed them.
            selectedButton.setTextColor(getResources().getColor(R.color.btn_text_color_282828_selector));
            selectedButton.setBackgroundResource(R.drawable.small_button_select_15dp_selector);
        }
    }
}
