/*
 * Connects a VehicleAlertForSZFragment to its inflated layout. The constructor looks up each
 * required view by id, checks it against the field's declared type and stores it on the fragment,
 * then wires seven views to the fragment's click handlers through debouncing listeners. unbind
 * reverses this: it nulls the fragment's view fields, detaches every listener and drops its own
 * references, and it may run only once per instance. The constructor must run on the UI thread
 * after the layout exists under source. Every lookup is required, so a missing or wrongly typed
 * view aborts binding with an exception that names the field.
 */
package com.sybetor.electrombile.mvp.vehiclealert;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sybetor.electrombile.R;

public class VehicleAlertForSZFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null here is what makes a second unbind call
     * throw.
     */
    private VehicleAlertForSZFragment target;

    /**
     * Each view field holds a clickable view so that unbind can remove its listener after the
     * fragment's own fields are gone. The vehicle-alias view has no fragment field, so
     * viewVehicleAlias is the only handle to it.
     */
    private View viewBtMapType;

    private View viewIbUser;

    private View viewIbVehicle;

    private View viewIbAlarm;

    private View viewTvIgnore;

    private View viewTvUpload;

    private View viewVehicleAlias;

    @UiThread
    public VehicleAlertForSZFragment_ViewBinding(final VehicleAlertForSZFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException with the quoted description if the
        // id is absent under source, and it fails in the same way if the view is not of the
        // requested class.
        target.mSlidingUpPanelLayout = Utils.findRequiredViewAsType(source, R.id.mSlidingUpPanelLayout, "field 'mSlidingUpPanelLayout'", SlidingUpPanelLayout.class);
        // The description names both the field and the method, so a missing view reports
        // everything that depends on it; castView then checks the type separately from the lookup.
        view = Utils.findRequiredView(source, R.id.bt_map_type, "field 'mBtMapType' and method 'onMBtMapTypeClicked'");
        target.mBtMapType = Utils.castView(view, R.id.bt_map_type, "field 'mBtMapType'", Button.class);
        viewBtMapType = view;
        // The listener captures the final target parameter, not this.target, so it keeps calling
        // the fragment until unbind removes it from the view; DebouncingOnClickListener drops
        // rapid repeat clicks before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMBtMapTypeClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_user, "field 'mIbUser' and method 'onMIbUserClicked'");
        target.mIbUser = Utils.castView(view, R.id.ib_user, "field 'mIbUser'", ImageButton.class);
        viewIbUser = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMIbUserClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_vehicle, "field 'mIbVehicle' and method 'onMIbVehicleClicked'");
        target.mIbVehicle = Utils.castView(view, R.id.ib_vehicle, "field 'mIbVehicle'", ImageButton.class);
        viewIbVehicle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMIbVehicleClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_alarm, "field 'mIbAlarm' and method 'onMIbAlarmClicked'");
        target.mIbAlarm = Utils.castView(view, R.id.ib_alarm, "field 'mIbAlarm'", ImageButton.class);
        viewIbAlarm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMIbAlarmClicked();
            }
        });
        target.mTvVehicleAlias = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_alias, "field 'mTvVehicleAlias'", TextView.class);
        target.mIvAlarmRed = Utils.findRequiredViewAsType(source, R.id.iv_alarm_red, "field 'mIvAlarmRed'", ImageView.class);
        target.mTvVehicleAlertAddress = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_alert_address, "field 'mTvVehicleAlertAddress'", TextView.class);
        target.mIvVehicleBlue = Utils.findRequiredViewAsType(source, R.id.iv_vehicle_blue, "field 'mIvVehicleBlue'", ImageView.class);
        target.mTvVehicleCurrentAddress = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_current_address, "field 'mTvVehicleCurrentAddress'", TextView.class);
        target.mRlDetails = Utils.findRequiredViewAsType(source, R.id.rl_details, "field 'mRlDetails'", RelativeLayout.class);
        // Bound as a plain View with no cast, so any view type with this id satisfies the lookup.
        target.mViewDivide = Utils.findRequiredView(source, R.id.view_divide, "field 'mViewDivide'");
        view = Utils.findRequiredView(source, R.id.tv_ignore, "field 'mTvIgnore' and method 'onMTvIgnoreClicked'");
        target.mTvIgnore = Utils.castView(view, R.id.tv_ignore, "field 'mTvIgnore'", TextView.class);
        viewTvIgnore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMTvIgnoreClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_upload, "field 'mTvUpload' and method 'onMTvUploadClicked'");
        target.mTvUpload = Utils.castView(view, R.id.tv_upload, "field 'mTvUpload'", TextView.class);
        viewTvUpload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMTvUploadClicked();
            }
        });
        // Views bound after the click-wired ones use the same required lookup, so the order here
        // only affects which missing id is reported first.
        target.mClMessageHandle = Utils.findRequiredViewAsType(source, R.id.cl_message_handle, "field 'mClMessageHandle'", ConstraintLayout.class);
        target.mLlButtonGroup = Utils.findRequiredViewAsType(source, R.id.ll_button_group, "field 'mLlButtonGroup'", LinearLayout.class);
        // Only a click handler is bound here, with no fragment field, so the view reference is
        // kept only in viewVehicleAlias.
        view = Utils.findRequiredView(source, R.id.v_vehicle_alias, "method 'onMVVehicleAliasClicked'");
        viewVehicleAlias = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMVVehicleAliasClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VehicleAlertForSZFragment target = this.target;
        // Reading target into a local and clearing the field first means a second call fails here,
        // before it reaches the view fields below, which by then are null and would throw
        // NullPointerException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSlidingUpPanelLayout = null;
        target.mBtMapType = null;
        target.mIbUser = null;
        target.mIbVehicle = null;
        target.mIbAlarm = null;
        target.mTvVehicleAlias = null;
        target.mIvAlarmRed = null;
        target.mTvVehicleAlertAddress = null;
        target.mIvVehicleBlue = null;
        target.mTvVehicleCurrentAddress = null;
        target.mRlDetails = null;
        target.mViewDivide = null;
        target.mTvIgnore = null;
        target.mTvUpload = null;
        target.mClMessageHandle = null;
        target.mLlButtonGroup = null;

        // Removing each listener breaks the link from the views to the listeners, which hold the
        // fragment, so views that outlive this binding no longer call into it.
        viewBtMapType.setOnClickListener(null);
        viewBtMapType = null;
        viewIbUser.setOnClickListener(null);
        viewIbUser = null;
        viewIbVehicle.setOnClickListener(null);
        viewIbVehicle = null;
        viewIbAlarm.setOnClickListener(null);
        viewIbAlarm = null;
        viewTvIgnore.setOnClickListener(null);
        viewTvIgnore = null;
        viewTvUpload.setOnClickListener(null);
        viewTvUpload = null;
        viewVehicleAlias.setOnClickListener(null);
        viewVehicleAlias = null;
    }
}
