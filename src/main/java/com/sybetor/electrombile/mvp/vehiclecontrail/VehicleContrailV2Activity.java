/*
 * Shows a vehicle's trail for a query made of one day plus a start and an end time. The date row
 * keeps the chosen day in mLlSelectDate's tag, and each time row keeps its value in its TextView's
 * tag, all as epoch millis. A click passes the row's tag to the presenter, which can then open one
 * of the three pickers or show a message through the view methods. Confirming a picker writes text
 * and tag through showDate, showStartTime or showEndTime and reports the choice to the presenter.
 * Confirming the end time passes the whole range to onDateRangeChanged.
 */
package com.sybetor.electrombile.mvp.vehiclecontrail;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.bean.VehicleDeviceDTO;
import com.sybetor.electrombile.map.MarkerFactory;
import com.sybetor.electrombile.mvp.base.BaseBMapActivity;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.library.router.Router;
import com.sybetor.library.utils.DateUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class VehicleContrailV2Activity
        extends BaseBMapActivity<VehicleContrailV2Contract.VehicleContrailV2Component, VehicleContrailV2Contract.VehicleContrailV2Presenter>
        implements VehicleContrailV2Contract.VehicleContrailV2View {


    /**
     * Bound to the same id that getMapViewId returns.
     */
    @BindView(R.id.mMapView)
    MapView mMMapView;
    /**
     * Its tag, not its text, carries the chosen day as millis; the tag is null until showDate
     * runs.
     */
    @BindView(R.id.ll_select_date)
    LinearLayout mLlSelectDate;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.ib_layout)
    ImageButton mIbLayout;
    @BindView(R.id.ll_details)
    LinearLayout mLlDetails;
    @BindView(R.id.tv_start_location)
    TextView mTvStartLocation;
    @BindView(R.id.tv_end_location)
    TextView mTvEndLocation;
    @BindView(R.id.tv_mileage_detail)
    TextView mTvMileageDetail;
    @BindView(R.id.ll_select_start_time)
    LinearLayout mLlSelectStartTime;
    /**
     * Its tag holds the start as a Long; onEndTimeSelected reads it to build the range, and it is
     * still null there if no start has been set.
     */
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.ll_select_end_time)
    LinearLayout mLlSelectEndTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;

    /**
     * Submit-button colour for all three pickers; color_282828 is their title colour.
     */
    @BindColor(R.color.color_02c1e1)
    int color_02c1e1;
    @BindColor(R.color.color_282828)
    int color_282828;

    @BindView(R.id.imageView)
    ImageView mImageView;

    public static void start(@NonNull Activity activity, @NonNull VehicleDeviceDTO vehicleDeviceDTO) {
        Router.newInstance()
                .from(activity)
                .putParcelable("EXTRA_KEY_VEHICLE_DEVICE_DTO", vehicleDeviceDTO)
                .to(VehicleContrailV2Activity.class)
                .launch();
    }

    @Override
    public void initWidget() {
    }

    @OnClick(R.id.ib_layout)
    public void onIbLayoutClicked() {
        //切换样式
        final int type = baiduMap.getMapType();
        presenter.onMapTypeChanged(type);
    }

    @OnClick(R.id.ll_select_date)
    public void onMLlSelectDateClicked() {
        //选择日期
        final Long dateTime = (Long) mLlSelectDate.getTag();
        // The tag is null while no day has been chosen; the presenter receives it as it is.
        presenter.onStartDateChanged(dateTime);
    }

    @OnClick(R.id.ll_select_end_time)
    public void onMLlSelectEndTimeClicked() {
        //末时间
        final Long endTime = (Long) mTvEndTime.getTag();
        // The end-time row passes its tag, which may be null, to onDayChanged, while the
        // start-time row below passes its tag to onEndDateChanged; these pairings decide which
        // presenter path each row starts.
        presenter.onDayChanged(endTime);
    }

    @OnClick(R.id.ll_select_start_time)
    public void onMLlSelectStartTimeClicked() {
        //始时间
        final Long startTime = (Long) mTvStartTime.getTag();
        presenter.onEndDateChanged(startTime);
    }

    /**
     * Flags in the picker's year, month, day, hour, minute, second order show only hours and
     * minutes, because the day is picked separately. Confirming runs onStartTimeSelected.
     */
    @Override
    public void showStartDate(@NonNull Calendar calendar) {
        //显示起始时间
        final TimePickerView pickerView = new TimePickerBuilder(this, (date, v) -> onStartTimeSelected(date, v))
                .setType(new boolean[]{false, false, false, true, true, false})
                .setDate(calendar)
                .setTitleText(getString(R.string.vehicle_contrail_v2_layout_pick_start_time))
                .setSubmitText(getString(R.string.vehicle_contrail_v2_layout_picker_next))
                .setTitleColor(color_282828)
                .setSubmitColor(color_02c1e1)
                .build();
        pickerView.show();
    }

    /**
     * Same hour-and-minute picker for the end bound; confirming runs onEndTimeSelected.
     */
    @Override
    public void showEndDate(@NonNull Calendar calendar) {
        //显示终止时间
        final TimePickerView pickerView = new TimePickerBuilder(this, (date, v) -> onEndTimeSelected(date, v))
                .setType(new boolean[]{false, false, false, true, true, false})
                .setDate(calendar)
                .setTitleText(getString(R.string.vehicle_contrail_v2_layout_pick_end_time))
                .setSubmitText(getString(R.string.vehicle_contrail_v2_layout_picker_query))
                .setTitleColor(color_282828)
                .setSubmitColor(color_02c1e1)
                .build();
        pickerView.show();
    }

    @Override
    public void showDates(@NonNull Calendar endCalendar, @NonNull Calendar minCalendar, @NonNull Calendar maxCalendar) {
        // setRangDate limits the wheels to the presenter-supplied minCalendar..maxCalendar; only
        // year, month and day are shown, starting at endCalendar.
        final TimePickerView pickerView = new TimePickerBuilder(this, (date, v) -> onDateSelected(date, v))
                .setRangDate(minCalendar, maxCalendar)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setDate(endCalendar)
                .setTitleText(getString(R.string.vehicle_contrail_v2_layout_pick_date))
                .setSubmitText(getString(R.string.vehicle_contrail_v2_layout_picker_query))
                .setTitleColor(color_282828)
                .setSubmitColor(color_02c1e1)
                .build();
        pickerView.show();
    }

    @Override
    public void showDatePicker() {
        // Shows the query-time error message; no picker is opened here.
        showResMessage(R.string.vehicle_contrail_query_time_error);
    }

    @Override
    public void showStartTimePicker() {
        // Shows the overstep message only.
        showResMessage(R.string.vehicle_contrail_error_by_query_time_overstep);
    }

    @Override
    public void showEndTimePicker() {
        // Shows the empty-trail message only.
        showResMessage(R.string.vehicle_contrail_error_by_contrail_empty);
    }

    @Override
    public void hideDatePicker() {
        // Clears every overlay and hides the details with GONE, which also removes their layout
        // space. Because drawTrail does not clear the map, this is what removes an earlier trail.
        baiduMap.clear();
        mLlDetails.setVisibility(View.GONE);
    }

    @Override
    public void showDateRange(long start, long end) {
        // Updates only the two time rows; the date row keeps its value, unlike showTimeRange.
        showStartTime(start);
        showEndTime(end);
    }

    final void onDateSelected(Date date, View v) {
        // Stores the day before notifying; the presenter gets the Date itself while the tag holds
        // its millis.
        final long millis = date.getTime();
        showDate(millis);
        presenter.onStartDateSelected(date);
    }

    void onStartTimeSelected(Date date, View v) {
        //选择开始时间
        final long millis = date.getTime();
        // The start is stored before the presenter is told, so the tag is ready when the end pick
        // later reads it.
        showStartTime(millis);
        presenter.onEndDateSelected(date);
    }

    void onEndTimeSelected(Date date, View v) {
        //选择结束时间
        final long millis = date.getTime();
        showEndTime(millis);
        // The start comes from the tag and the end from this pick. For example, a start tag at
        // 08:30 and a pick at 10:00 send the millis of 08:30 and 10:00 for the presenter to check.
        final Long startTime = (Long) mTvStartTime.getTag();
        presenter.onDateRangeChanged(startTime, millis);
    }

    @Override
    public void showTimeRange(long start, long end) {
        // The date row takes end's day, so a range set by the presenter also resets the day shown.
        showDate(end);
        showStartTime(start);
        showEndTime(end);
    }


    private void showDate(long start) {
        // Text and tag are always written together, so the date click handler reads the same day
        // that is displayed.
        mTvDate.setText(DateUtils.getYmd(start));

        mLlSelectDate.setTag(start);
    }

    private void showStartTime(long start) {
        // The tag keeps the full millis, date included, whatever the text shows.
        mTvStartTime.setText(DateUtils.getHm(start));

        mTvStartTime.setTag(start);
    }

    private void showEndTime(long end) {
        mTvEndTime.setText(DateUtils.getHm(end));

        mTvEndTime.setTag(end);
    }


    @Override
    public int getMapViewId() {
        return R.id.mMapView;
    }

    @Override
    public void zoomToBounds(@NonNull LatLngBounds latLngBounds) {
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(latLngBounds));
    }

    @Override
    public void showStartTimeEmpty() {
        showResMessage(R.string.vehicle_contrail_v2_query_start_time_empty);
    }

    @Override
    public void showTrailSummary(double mileage, @NonNull String departureTime, @NonNull String durationTime) {
        mLlDetails.setVisibility(View.VISIBLE);
        final String format = getString(R.string.vehicle_contrail_detail_format);
        final String result = String.format(Locale.CHINA, format, mileage, departureTime, durationTime);
        mTvMileageDetail.setText(result);
    }

    @Override
    public void drawTrail(@NonNull List<LatLng> hisPoints) {
        // Needs two or more points. This only adds to the map, so earlier overlays remain until
        // hideDatePicker clears it.
        if (hisPoints.size() >= 2) {
            final BitmapDescriptor textureRed = BitmapDescriptorFactory.fromResource(R.drawable.map_alr_light);
            final PolylineOptions polylineOptions = new PolylineOptions()
                    .width(20)
                    .points(hisPoints)
                    .dottedLine(true)
                    .customTexture(textureRed);
            baiduMap.addOverlay(polylineOptions);
        } else {
            showResMessage(R.string.vehicle_contrail_error_by_contrail_empty);
        }
    }

    @Override
    public void clearMarker() {
        // Only animates the zoom to level 17; overlays stay on the map.
        baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(17.0f));
    }

    @Override
    public void showAddresses(@NonNull String start, @NonNull String end) {
        mLlDetails.setVisibility(View.VISIBLE);
        mTvStartLocation.setText(start);
        mTvEndLocation.setText(end);
    }

    @Override
    public void showStartMarker(@NonNull LatLng latLng) {
        final MarkerOptions markerOptions = MarkerFactory.createMarker(latLng, R.drawable.go);
        baiduMap.addOverlay(markerOptions);
    }

    @Override
    public void showEndMarker(@NonNull LatLng latLng) {
        final MarkerOptions markerOptions = MarkerFactory.createMarker(latLng, R.drawable.end);
        baiduMap.addOverlay(markerOptions);
    }

    @Override
    public void setSatelliteChecked(boolean checked) {
        // checked selects the satellite icon, otherwise the normal-map icon.
        mIbLayout.setImageResource(checked ? R.drawable.map_satellite : R.drawable.map_normal);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_vehicle_contrail_v2;
    }


    protected VehicleContrailV2Contract.VehicleContrailV2Component hasPresenter() {
        // Each call builds a new Dagger component whose module is given only this activity.
        return DaggerVehicleContrailV2Component.builder()
                .vehicleContrailV2Module(new VehicleContrailV2Contract.VehicleContrailV2Module(this))
                .build();
    }

    @Override
    protected VehicleContrailV2Contract.VehicleContrailV2Component getContract() {
        // Goes through hasPresenter, so every call yields a new component.
        return hasPresenter();
    }
}
