/*
 * Binds VehicleFenceActivity's views and strings after the base class has bound its own. Nine view
 * fields are looked up in the source view, and three buttons get click listeners that call the
 * activity's trace, minus and plus handlers. The two fence format strings are read from resources.
 * unbind reverses this once: it nulls every field, detaches the three listeners and then lets the
 * base class unbind.
 */
package com.sybetor.electrombile.mvp.vehiclefence;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.bmap.widget.CircleFenceView;
import com.sybetor.electrombile.mvp.base.BaseActivity_ViewBinding;

public class VehicleFenceActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set to null by the first unbind, so a second call fails on the check there.
     */
    private VehicleFenceActivity target;

    /**
     * The three clickable views are kept separately, so unbind can still remove their listeners
     * after the target's fields have been cleared.
     */
    private View ibTraceView;
    private View ibSeekBarMinusView;
    private View ibSeekBarPlusView;

    public VehicleFenceActivity_ViewBinding(VehicleFenceActivity target, View source) {
        // The base binding runs first, so its fields are bound before this class's.
        super(target, source);

        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from the layout or the view has the
        // wrong type, and the quoted description names the field, and the handler method where
        // there is one, in the error message.
        target.mFenceView = Utils.findRequiredViewAsType(source, R.id.mFenceView, "field 'mFenceView'", CircleFenceView.class);
        view = Utils.findRequiredView(source, R.id.ib_trace, "field 'mIbTrace' and method 'onMIbTraceClicked'");
        target.mIbTrace = Utils.castView(view, R.id.ib_trace, "field 'mIbTrace'", ImageButton.class);
        ibTraceView = view;
        // The debouncing listener ignores clicks that arrive before the previous click is
        // re-enabled on the main thread, so a quick double tap runs onMIbTraceClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMIbTraceClicked();
            }
        });
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'mSeekBar'", SeekBar.class);
        view = Utils.findRequiredView(source, R.id.ib_seekBar_minus, "field 'mIbSeekBarMinus' and method 'onMBtSeekBarMinusClicked'");
        target.mIbSeekBarMinus = Utils.castView(view, R.id.ib_seekBar_minus, "field 'mIbSeekBarMinus'", ImageButton.class);
        ibSeekBarMinusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMBtSeekBarMinusClicked();
            }
        });
        target.mTvSeekBarReduceValue = Utils.findRequiredViewAsType(source, R.id.tv_seekBar_reduce_value, "field 'mTvSeekBarReduceValue'", TextView.class);
        target.mTvSeekBarValue = Utils.findRequiredViewAsType(source, R.id.tv_seekBar_value, "field 'mTvSeekBarValue'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ib_seekBar_plus, "field 'mIbSeekBarPlus' and method 'onMBtSeekBarPlusClicked'");
        target.mIbSeekBarPlus = Utils.castView(view, R.id.ib_seekBar_plus, "field 'mIbSeekBarPlus'", ImageButton.class);
        ibSeekBarPlusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMBtSeekBarPlusClicked();
            }
        });
        target.mTvSeekBarPlusValue = Utils.findRequiredViewAsType(source, R.id.tv_seekBar_plus_value, "field 'mTvSeekBarPlusValue'", TextView.class);
        target.mRlController = Utils.findRequiredViewAsType(source, R.id.rl_controller, "field 'mRlController'", RelativeLayout.class);

        // The strings are resolved through the source view's context, so they follow that
        // context's configuration, such as its locale.
        Context context = source.getContext();
        Resources resources = context.getResources();
        target.format_fence_unit_m = resources.getString(R.string.vehicle_fence_layout_vehicle_fence_unit_m_format);
        target.format_fence_unit_km = resources.getString(R.string.vehicle_fence_layout_vehicle_fence_unit_km_format);
    }

    @Override
    public void unbind() {
        VehicleFenceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled first; the listeners still capture target, so they are removed
        // below to release the activity.
        target.mFenceView = null;
        target.mIbTrace = null;
        target.mSeekBar = null;
        target.mIbSeekBarMinus = null;
        target.mTvSeekBarReduceValue = null;
        target.mTvSeekBarValue = null;
        target.mIbSeekBarPlus = null;
        target.mTvSeekBarPlusValue = null;
        target.mRlController = null;

        // Each view's listener is removed and its reference dropped, so this binding holds none of
        // the activity's views afterwards.
        ibTraceView.setOnClickListener(null);
        ibTraceView = null;
        ibSeekBarMinusView.setOnClickListener(null);
        ibSeekBarMinusView = null;
        ibSeekBarPlusView.setOnClickListener(null);
        ibSeekBarPlusView = null;

        // The base class unbinds last, the reverse of the order used in the constructor.
        super.unbind();
    }
}
