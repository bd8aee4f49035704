/*
 * Binds VehicleContrailV2Activity's fields to views and colours in its layout and routes four
 * clickable layouts to activity handlers. The constructor looks up every view by id, casts it to
 * the declared type, and keeps the clickable views so unbind can remove their listeners. unbind
 * clears the activity's view fields, then releases the base binding. It may be called only once.
 */
package com.sybetor.electrombile.mvp.vehiclecontrail;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.base.BaseActivity_ViewBinding;

public class VehicleContrailV2Activity_ViewBinding extends BaseActivity_ViewBinding {
    private VehicleContrailV2Activity target;

    /**
     * Kept only so unbind can detach the click listener; the activity holds its own typed field
     * for the same view.
     */
    private View viewSelectDate;

    private View viewSelectStartTime;

    private View viewSelectEndTime;

    private View viewIbLayout;

    @UiThread
    public VehicleContrailV2Activity_ViewBinding(final VehicleContrailV2Activity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_select_date, "field 'mLlSelectDate' and method 'onMLlSelectDateClicked'");
        target.mLlSelectDate = Utils.castView(view, R.id.ll_select_date, "field 'mLlSelectDate'", LinearLayout.class);
        viewSelectDate = view;
        // DebouncingOnClickListener drops clicks that arrive while a previous click is still being
        // handled, so a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMLlSelectDateClicked();
            }
        });
        target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_select_start_time, "field 'mLlSelectStartTime' and method 'onMLlSelectStartTimeClicked'");
        target.mLlSelectStartTime = Utils.castView(view, R.id.ll_select_start_time, "field 'mLlSelectStartTime'", LinearLayout.class);
        viewSelectStartTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMLlSelectStartTimeClicked();
            }
        });
        // Bound as a plain field with no click handler.
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImageView'", ImageView.class);
        target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_select_end_time, "field 'mLlSelectEndTime' and method 'onMLlSelectEndTimeClicked'");
        target.mLlSelectEndTime = Utils.castView(view, R.id.ll_select_end_time, "field 'mLlSelectEndTime'", LinearLayout.class);
        viewSelectEndTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMLlSelectEndTimeClicked();
            }
        });
        // The map view is bound like any other required view and gets no click listener here.
        target.mMMapView = Utils.findRequiredViewAsType(source, R.id.mMapView, "field 'mMMapView'", MapView.class);
        view = Utils.findRequiredView(source, R.id.ib_layout, "field 'mIbLayout' and method 'onIbLayoutClicked'");
        target.mIbLayout = Utils.castView(view, R.id.ib_layout, "field 'mIbLayout'", ImageButton.class);
        viewIbLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onIbLayoutClicked();
            }
        });
        target.mTvMileageDetail = Utils.findRequiredViewAsType(source, R.id.tv_mileage_detail, "field 'mTvMileageDetail'", TextView.class);
        target.mTvStartLocation = Utils.findRequiredViewAsType(source, R.id.tv_start_location, "field 'mTvStartLocation'", TextView.class);
        target.mTvEndLocation = Utils.findRequiredViewAsType(source, R.id.tv_end_location, "field 'mTvEndLocation'", TextView.class);
        target.mLlDetails = Utils.findRequiredViewAsType(source, R.id.ll_details, "field 'mLlDetails'", LinearLayout.class);
        // Colour resources are resolved once against the source view's context and stored as ints
        // on the activity.
        Context context = source.getContext();
        target.color_282828 = ContextCompat.getColor(context, R.color.color_282828);
        target.color_02c1e1 = ContextCompat.getColor(context, R.color.color_02c1e1);
    }

    @Override
    public void unbind() {
        VehicleContrailV2Activity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that the check above catches any repeat call.
        this.target = null;

        // Colour ints are left as they are; only view references are nulled.
        target.mTvDate = null;
        target.mLlSelectDate = null;
        target.mTvStartTime = null;
        target.mLlSelectStartTime = null;
        target.mImageView = null;
        target.mTvEndTime = null;
        target.mLlSelectEndTime = null;
        target.mMMapView = null;
        target.mIbLayout = null;
        target.mTvMileageDetail = null;
        target.mTvStartLocation = null;
        target.mTvEndLocation = null;
        target.mLlDetails = null;

        // Listeners are removed before the saved views are dropped. The anonymous listeners
        // capture the activity, so this stops the views from keeping it reachable.
        viewSelectDate.setOnClickListener(null);
        viewSelectDate = null;
        viewSelectStartTime.setOnClickListener(null);
        viewSelectStartTime = null;
        viewSelectEndTime.setOnClickListener(null);
        viewSelectEndTime = null;
        viewIbLayout.setOnClickListener(null);
        viewIbLayout = null;

        // The base binding is released last, after this class's own fields.
        super.unbind();
    }
}
