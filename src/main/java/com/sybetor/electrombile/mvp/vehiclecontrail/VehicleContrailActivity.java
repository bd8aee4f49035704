/*
 * Shows a vehicle's past trail on a Baidu map for a time window chosen with two date-time pickers.
 * Each pick writes the formatted time into a TextView and the epoch millis into that view's tag,
 * and these tags are the only store of the chosen window. Once both tags are set and fall on the
 * same day, the window goes to presenter.loadTrail. The presenter answers through the view methods
 * that draw the polyline, markers, addresses and summary. The map-type button passes the current
 * map type to the presenter, and the icon changes only when setSatelliteChecked is called.
 */
package com.sybetor.electrombile.mvp.vehiclecontrail;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.bean.VehicleDeviceDTO;
import com.sybetor.electrombile.bean.VehicleDeviceEntity;
import com.sybetor.electrombile.map.MarkerFactory;
import com.sybetor.electrombile.mvp.base.BaseBMapActivity;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.library.router.Router;
import com.sybetor.library.utils.DateUtils;
import com.sybetor.widget.titlebar.TitleBar;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 车辆轨迹
 */
public class VehicleContrailActivity
        extends BaseBMapActivity<VehicleContrailContract.VehicleContrailComponent, VehicleContrailContract.VehicleContrailPresenter>
        implements VehicleContrailContract.VehicleContrailView {

    @BindView(R.id.mTitleBar)
    TitleBar mTitleBar;

    /**
     * Besides its text, holds the chosen start time as a Long in its tag; a null tag means no
     * start has been picked yet.
     */
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;

    /**
     * Map-type toggle; its icon is changed only through setSatelliteChecked.
     */
    @BindView(R.id.ib_layout)
    ImageButton mIbLayout;
    /**
     * Address and summary panel; set INVISIBLE before each new query and made visible again by
     * showAddresses or showTrailSummary.
     */
    @BindView(R.id.ll_details)
    LinearLayout mLlDetails;
    @BindView(R.id.tv_start_location)
    TextView mTvStartLocation;
    @BindView(R.id.tv_end_location)
    TextView mTvEndLocation;
    @BindView(R.id.tv_mileage_detail)
    TextView mTvMileageDetail;
    @BindView(R.id.mController)
    ConstraintLayout mController;

    /**
     * The presenter reads a VehicleDeviceDTO under "EXTRA_KEY_VEHICLE_DEVICE_DTO", so the device
     * fields are copied into one.
     */
    public static void start(@NonNull Activity activity, @NonNull VehicleDeviceEntity vehicleDevice) {
        Router.newInstance()
                .from(activity)
                .putParcelable("EXTRA_KEY_VEHICLE_DEVICE_DTO", new VehicleDeviceDTO(vehicleDevice.serialNumber,
                        vehicleDevice.authorizationPsw, vehicleDevice.equModel, vehicleDevice.protocolType,
                        vehicleDevice.whetherMain))
                .to(VehicleContrailActivity.class)
                .launch();
    }

    @Override
    public void initWidget() {
    }


    @OnClick(R.id.ib_layout)
    public void onIbLayoutClicked() {
        // The current type is passed, not a target type; what the map switches to is left to the
        // presenter.
        final int type = baiduMap.getMapType();
        presenter.onMapTypeChanged(type);
    }

    @OnClick(R.id.ll_select_start_time)
    public void onMLlSelectStartTimeClicked() {
        //始时间
        final Long initialTime = (Long) mTvStartTime.getTag();
        // On the first click the tag is null, so the picker opens at the current time.
        showDatePicker(mTvStartTime, R.string.vehicle_contrail_picker_start_date, initialTime);
    }

    @OnClick(R.id.ll_select_end_time)
    public void onMLlSelectEndTimeClicked() {
        //末时间
        final Long initialTime = (Long) mTvEndTime.getTag();
        showDatePicker(mTvEndTime, R.string.vehicle_contrail_picker_end_date, initialTime);
    }

    private Calendar toCalendar(@Nullable Long initialTime) {
        final Calendar initiateCalendar = Calendar.getInstance();
        // A null tag falls back to now, so an unused picker starts at the current moment.
        initiateCalendar.setTimeInMillis(initialTime != null ? initialTime : System.currentTimeMillis());
        return initiateCalendar;
    }

    private void showDatePicker(@NonNull TextView targetView, @StringRes int titleResId, @Nullable Long initialTime) {
        // The weak reference lets the confirm callback skip the update if the TextView has already
        // been collected when a date is confirmed.
        final WeakReference<TextView> weakReference = new WeakReference<>(targetView);
        final Calendar initiateCalendar = toCalendar(initialTime);
        // Flags follow the picker library's order of year, month, day, hour, minute, second:
        // everything down to minutes is shown, seconds are not. Confirming runs updateTimeText,
        // which stores the pick and rechecks the window.
        final TimePickerView pickerView = new TimePickerBuilder(this, (date, v) -> updateTimeText(weakReference, date, v))
                .setType(new boolean[]{true, true, true, true, true, false})
                .setDate(initiateCalendar)
                .setTitleText(getString(titleResId))
                .build();
        pickerView.show();
    }

    private Date parseDateTime(String resultText) {
        // Text that does not fit yyyy-MM-dd HH:mm makes parse throw; the exception is printed and
        // null is returned, which the caller treats as "no date".
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        Date date = null;
        try {
            date = format.parse(resultText);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    private void checkQueryRange() {
        // Both bounds come only from the view tags written by updateTimeText, so nothing is
        // queried until both pickers have been confirmed.
        final Long startTime = (Long) mTvStartTime.getTag();
        final Long endTime = (Long) mTvEndTime.getTag();
        if (startTime == null || endTime == null) {
            return;
        }
        // Example: start day 1 10:00 with end day 1 09:00 gives the order error; start day 1 23:00
        // with end day 2 01:00 is in order but spans two days, so the overstep message shows; only
        // a same-day window reaches loadTrail.
        if (startTime > endTime) {
            showResMessage(R.string.vehicle_contrail_query_time_error);
        } else if (DateUtils.isSameDay(startTime, endTime)) {
            // Old details are hidden before the query so stale addresses and mileage are not shown
            // during loading; INVISIBLE keeps the panel's layout space.
            if (mLlDetails.getVisibility() == View.VISIBLE) {
                mLlDetails.setVisibility(View.INVISIBLE);
            }
            presenter.loadTrail(startTime, endTime);
        } else {
            showResMessage(R.string.vehicle_contrail_error_by_query_time_overstep);
        }
    }

    void updateTimeText(WeakReference<TextView> textViewRef, Date date, View v) {
        // Returns quietly if the TextView has been collected, so a late confirm changes nothing.
        if (textViewRef.get() == null) {
            return;
        }
        // Formatting and re-parsing cuts the pick to the minute. When the text parses, a Date at
        // 10:15:42 is stored as the millis of 10:15:00, so text and tag describe the same instant.
        final String resultText = DateUtils.getYmdhm(date.getTime());
        Date tempDate = parseDateTime(resultText);
        if (tempDate == null) {
            return;
        }
        // Text and tag are written together so checkQueryRange, which reads only tags, sees the
        // same window the user sees.
        long millis = tempDate.getTime();
        textViewRef.get().setText(resultText);
        textViewRef.get().setTag(millis);

        // Every confirm rechecks the window, so the trail loads as soon as the second bound is set
        // and again after each later change.
        checkQueryRange();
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
    public void showContrailEmpty() {
        showResMessage(R.string.vehicle_contrail_error_by_contrail_empty);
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
        // Clearing first removes every overlay, including markers added before this call; markers
        // must therefore be added after drawTrail to stay visible.
        baiduMap.clear();
        // A polyline needs at least two points; with zero or one the empty-trail message shows and
        // the map stays cleared.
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
        // Only animates the zoom to level 17; no overlay is removed here.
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
        final MarkerOptions markerOptions = MarkerFactory.createMarker(latLng, R.drawable.ic_from);
        baiduMap.addOverlay(markerOptions);
    }

    @Override
    public void showEndMarker(@NonNull LatLng latLng) {
        final MarkerOptions markerOptions = MarkerFactory.createMarker(latLng, R.drawable.ic_end);
        baiduMap.addOverlay(markerOptions);
    }

    @Override
    public void setSatelliteChecked(boolean checked) {
        // checked selects the satellite icon, otherwise the normal-map icon; the map type itself
        // is not changed here.
        mIbLayout.setImageResource(checked ? R.drawable.map_satellite : R.drawable.map_normal);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_vehicle_contrail_new;
    }

    protected VehicleContrailContract.VehicleContrailComponent hasPresenter() {
        // Builds a new Dagger component whose module gets this activity as the view and a fresh
        // VehicleContrailPresenterImpl.
        return DaggerVehicleContrailComponent.builder()
                .vehicleContrailModule(new VehicleContrailContract.VehicleContrailModule(this, new VehicleContrailPresenterImpl()))
                .build();
    }

    @Override
    protected VehicleContrailContract.VehicleContrailComponent getContract() {
        // Goes through hasPresenter, so each call yields a new component with its own presenter
        // instance.
        return hasPresenter();
    }
}
