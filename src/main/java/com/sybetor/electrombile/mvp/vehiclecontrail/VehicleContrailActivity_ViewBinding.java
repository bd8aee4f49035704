/*
 * Connects VehicleContrailActivity's fields and click handlers to the views of a layout. The
 * constructor finds each view in source, stores it in the matching activity field, and attaches
 * debouncing click listeners that call the activity's handlers. unbind undoes all of this and may
 * run only once per binding.
 */
package com.sybetor.electrombile.mvp.vehiclecontrail;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.base.BaseActivity_ViewBinding;
import com.sybetor.widget.titlebar.TitleBar;

public class VehicleContrailActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null from construction until unbind; unbind uses null to detect a second call.
     */
    private VehicleContrailActivity target;

    /**
     * These three views are kept only so unbind can detach their click listeners.
     */
    private View view2131755337;
    private View view2131755331;
    private View view2131755334;

    @UiThread
    public VehicleContrailActivity_ViewBinding(final VehicleContrailActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from source or the view has another
        // type, so a layout mismatch shows up here at binding time.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", TitleBar.class);
        target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
        target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
        // ib_layout is both a field and a click target, so it is looked up once, cast for the
        // field, and then given the listener.
        view = Utils.findRequiredView(source, R.id.ib_layout, "field 'mIbLayout' and method 'onIbLayoutClicked'");
        target.mIbLayout = Utils.castView(view, R.id.ib_layout, "field 'mIbLayout'", ImageButton.class);
        view2131755337 = view;
        // ButterKnife's debouncing listener drops a second click that arrives before the first has
        // been handled, so a double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIbLayoutClicked();
            }
        });
        target.mLlDetails = Utils.findRequiredViewAsType(source, R.id.ll_details, "field 'mLlDetails'", LinearLayout.class);
        target.mTvStartLocation = Utils.findRequiredViewAsType(source, R.id.tv_start_location, "field 'mTvStartLocation'", TextView.class);
        target.mTvEndLocation = Utils.findRequiredViewAsType(source, R.id.tv_end_location, "field 'mTvEndLocation'", TextView.class);
        target.mTvMileageDetail = Utils.findRequiredViewAsType(source, R.id.tv_mileage_detail, "field 'mTvMileageDetail'", TextView.class);
        target.mController = Utils.findRequiredViewAsType(source, R.id.mController, "field 'mController'", ConstraintLayout.class);
        // Neither time row has a field; each is looked up only so its click handler can be
        // attached.
        view = Utils.findRequiredView(source, R.id.ll_select_start_time, "method 'onMLlSelectStartTimeClicked'");
        view2131755331 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMLlSelectStartTimeClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_select_end_time, "method 'onMLlSelectEndTimeClicked'");
        view2131755334 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMLlSelectEndTimeClicked();
            }
        });
    }

    @Override
    public void unbind() {
        VehicleContrailActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mTvStartTime = null;
        target.mTvEndTime = null;
        target.mIbLayout = null;
        target.mLlDetails = null;
        target.mTvStartLocation = null;
        target.mTvEndLocation = null;
        target.mTvMileageDetail = null;
        target.mController = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // listeners, which capture target.
        view2131755337.setOnClickListener(null);
        view2131755337 = null;
        view2131755331.setOnClickListener(null);
        view2131755331 = null;
        view2131755334.setOnClickListener(null);
        view2131755334 = null;

        // super.unbind runs last, after this class's own references are released.
        super.unbind();
    }
}
