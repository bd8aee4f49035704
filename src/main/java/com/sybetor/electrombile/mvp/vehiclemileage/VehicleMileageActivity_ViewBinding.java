/*
 * Connects VehicleMileageActivity to its inflated layout. The constructor looks up each required
 * view by id and stores it in the activity's field, attaching a debounced click listener to the
 * nine clickable views that calls the matching activity handler. It then loads three strings from
 * resources into the activity's string fields. Those nine views are also kept in this object's own
 * fields, because unbind nulls the activity's fields before it detaches the listeners. unbind may
 * run only once after construction; a second call throws IllegalStateException. The string fields
 * are left set.
 */
package com.sybetor.electrombile.mvp.vehiclemileage;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.base.BaseActivity_ViewBinding;

public class VehicleMileageActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null from construction until unbind; null marks the bindings as already cleared.
     */
    private VehicleMileageActivity target;

    /**
     * Kept separately from the activity's fields so unbind can still reach these views after it
     * has nulled those fields.
     */
    private View viewBtToday;
    private View viewBtYesterday;
    private View viewBtThisWeek;
    private View viewBtLastWeek;
    private View viewBtThisMonth;
    private View viewBtPeriod;
    private View viewLlSelectStartTime;
    private View viewLlSelectEndTime;
    private View viewBtQuery;

    public VehicleMileageActivity_ViewBinding(VehicleMileageActivity target, View source) {
        // The superclass binds its own fields first, before this class fills the activity's views.
        super(target, source);

        this.target = target;

        View view;
        // Fails with an exception whose message contains this description if the layout has no
        // view with this id.
        view = Utils.findRequiredView(source, R.id.bt_today, "field 'mBtToday' and method 'onMBtTodayClicked'");
        // Checks that the found view really is a Button before assigning it.
        target.mBtToday = Utils.castView(view, R.id.bt_today, "field 'mBtToday'", Button.class);
        viewBtToday = view;
        // The debouncing listener ignores a click that arrives too soon after another, so a quick
        // double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMBtTodayClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_yesterday, "field 'mBtYesterday' and method 'onMBtYesterdayClicked'");
        target.mBtYesterday = Utils.castView(view, R.id.bt_yesterday, "field 'mBtYesterday'", Button.class);
        viewBtYesterday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMBtYesterdayClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_this_week, "field 'mBtThisWeek' and method 'onMBtThisWeekClicked'");
        target.mBtThisWeek = Utils.castView(view, R.id.bt_this_week, "field 'mBtThisWeek'", Button.class);
        viewBtThisWeek = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMBtThisWeekClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_last_week, "field 'mBtLastWeek' and method 'onMBtLastWeekClicked'");
        target.mBtLastWeek = Utils.castView(view, R.id.bt_last_week, "field 'mBtLastWeek'", Button.class);
        viewBtLastWeek = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMBtLastWeekClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_this_month, "field 'mBtThisMonth' and method 'onMBtThisMonthClicked'");
        target.mBtThisMonth = Utils.castView(view, R.id.bt_this_month, "field 'mBtThisMonth'", Button.class);
        viewBtThisMonth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMBtThisMonthClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_period, "field 'mBtPeriod' and method 'onMBtPeriodClicked'");
        target.mBtPeriod = Utils.castView(view, R.id.bt_period, "field 'mBtPeriod'", Button.class);
        viewBtPeriod = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMBtPeriodClicked();
            }
        });
        // Views without a click handler are found and type-checked in a single call.
        target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_select_start_time, "field 'mLlSelectStartTime' and method 'onMLlSelectStartTimeClicked'");
        target.mLlSelectStartTime = Utils.castView(view, R.id.ll_select_start_time, "field 'mLlSelectStartTime'", LinearLayout.class);
        viewLlSelectStartTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMLlSelectStartTimeClicked();
            }
        });
        // This view is bound but gets no listener.
        target.mIvPath = Utils.findRequiredViewAsType(source, R.id.iv_path, "field 'mIvPath'", ImageView.class);
        target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_select_end_time, "field 'mLlSelectEndTime' and method 'onMLlSelectEndTimeClicked'");
        target.mLlSelectEndTime = Utils.castView(view, R.id.ll_select_end_time, "field 'mLlSelectEndTime'", LinearLayout.class);
        viewLlSelectEndTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMLlSelectEndTimeClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_query, "field 'mBtQuery' and method 'onMBtQueryClicked'");
        target.mBtQuery = Utils.castView(view, R.id.bt_query, "field 'mBtQuery'", Button.class);
        viewBtQuery = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMBtQueryClicked();
            }
        });
        target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);

        // The strings come from the resources of the bound layout's context, read once at bind
        // time.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.desc_mileage_unknown = res.getString(R.string.vehicle_mileage_layout_vehicle_mileage_unknown);
        target.format_mileage_unit_m = res.getString(R.string.vehicle_mileage_layout_vehicle_mileage_unit_m_format);
        target.format_mileage_unit_km = res.getString(R.string.vehicle_mileage_layout_vehicle_mileage_unit_km_format);
    }

    @Override
    public void unbind() {
        VehicleMileageActivity target = this.target;
        // Guards against a second unbind, which would otherwise dereference the nulled view fields
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields are touched, so the guard above trips even if
        // a later step throws.
        this.target = null;

        target.mBtToday = null;
        target.mBtYesterday = null;
        target.mBtThisWeek = null;
        target.mBtLastWeek = null;
        target.mBtThisMonth = null;
        target.mBtPeriod = null;
        target.mTvStartTime = null;
        target.mLlSelectStartTime = null;
        target.mIvPath = null;
        target.mTvEndTime = null;
        target.mLlSelectEndTime = null;
        target.mBtQuery = null;
        target.mTvResult = null;

        // Removing each listener stops these views from calling handlers on an activity that is no
        // longer bound.
        viewBtToday.setOnClickListener(null);
        viewBtToday = null;
        viewBtYesterday.setOnClickListener(null);
        viewBtYesterday = null;
        viewBtThisWeek.setOnClickListener(null);
        viewBtThisWeek = null;
        viewBtLastWeek.setOnClickListener(null);
        viewBtLastWeek = null;
        viewBtThisMonth.setOnClickListener(null);
        viewBtThisMonth = null;
        viewBtPeriod.setOnClickListener(null);
        viewBtPeriod = null;
        viewLlSelectStartTime.setOnClickListener(null);
        viewLlSelectStartTime = null;
        viewLlSelectEndTime.setOnClickListener(null);
        viewLlSelectEndTime = null;
        viewBtQuery.setOnClickListener(null);
        viewBtQuery = null;

        // The superclass clears its own bindings last, mirroring the order used in the
        // constructor.
        super.unbind();
    }
}
