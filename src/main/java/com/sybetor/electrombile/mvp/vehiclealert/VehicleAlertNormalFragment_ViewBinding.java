/*
 * Binds a VehicleAlertNormalFragment to its inflated layout. Each required view is looked up by
 * id, checked against the field type and stored on the fragment, five views get debounced click
 * handlers, and four string fields are then filled from resources. unbind clears the view fields
 * and click listeners once, and a second call throws. Any missing or wrongly typed view stops the
 * constructor with an exception that names the field, so the layout under source must contain
 * every id listed here.
 */
package com.sybetor.electrombile.mvp.vehiclealert;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class VehicleAlertNormalFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind.
     */
    private VehicleAlertNormalFragment target;

    /**
     * Kept so that unbind can detach listeners; viewVehicleAlias is the only reference to its
     * view, since the fragment has no field for it.
     */
    private View viewBtMapType;

    private View viewIbUser;

    private View viewIbVehicle;

    private View viewIbAlarm;

    private View viewVehicleAlias;

    @UiThread
    public VehicleAlertNormalFragment_ViewBinding(final VehicleAlertNormalFragment target,
            View source) {
        this.target = target;

        View view;
        target.mSlidingUpPanelLayout = Utils.findRequiredViewAsType(source,
                R.id.mSlidingUpPanelLayout, "field 'mSlidingUpPanelLayout'",
                SlidingUpPanelLayout.class);
        // Lookup and type check are separate steps, so the error names the field and the method
        // when the id is missing, and only the field when the type is wrong.
        view = Utils.findRequiredView(source, R.id.bt_map_type,
                "field 'mBtMapType' and method 'onMBtMapTypeClicked'");
        target.mBtMapType = Utils.castView(view, R.id.bt_map_type, "field 'mBtMapType'",
                Button.class);
        viewBtMapType = view;
        // The anonymous listener captures target directly, so it stays live until unbind detaches
        // it; DebouncingOnClickListener filters taps that come in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMBtMapTypeClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_user,
                "field 'mIbUser' and method 'onMIbUserClicked'");
        target.mIbUser = Utils.castView(view, R.id.ib_user, "field 'mIbUser'", ImageButton.class);
        viewIbUser = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMIbUserClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_vehicle,
                "field 'mIbVehicle' and method 'onMIbVehicleClicked'");
        target.mIbVehicle = Utils.castView(view, R.id.ib_vehicle, "field 'mIbVehicle'",
                ImageButton.class);
        viewIbVehicle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMIbVehicleClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_alarm,
                "field 'mIbAlarm' and method 'onMIbAlarmClicked'");
        target.mIbAlarm = Utils.castView(view, R.id.ib_alarm, "field 'mIbAlarm'",
                ImageButton.class);
        viewIbAlarm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMIbAlarmClicked();
            }
        });
        target.mTvVehicleAlias = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_alias,
                "field 'mTvVehicleAlias'", TextView.class);
        target.mIvAlarmRed = Utils.findRequiredViewAsType(source, R.id.iv_alarm_red,
                "field 'mIvAlarmRed'", ImageView.class);
        target.mTvVehicleAlertAddress = Utils.findRequiredViewAsType(source,
                R.id.tv_vehicle_alert_address, "field 'mTvVehicleAlertAddress'", TextView.class);
        target.mIvVehicleBlue = Utils.findRequiredViewAsType(source, R.id.iv_vehicle_blue,
                "field 'mIvVehicleBlue'", ImageView.class);
        target.mTvVehicleCurrentAddress = Utils.findRequiredViewAsType(source,
                R.id.tv_vehicle_current_address, "field 'mTvVehicleCurrentAddress'", TextView.class);
        target.mRlDetails = Utils.findRequiredViewAsType(source, R.id.rl_details, "field "
                + "'mRlDetails'", RelativeLayout.class);
        target.mLlButtonGroup = Utils.findRequiredViewAsType(source, R.id.ll_button_group,
                "field 'mLlButtonGroup'", LinearLayout.class);
        // Only the click method is bound; no fragment field receives this view.
        view = Utils.findRequiredView(source, R.id.v_vehicle_alias,
                "method 'onMVVehicleAliasClicked'");
        viewVehicleAlias = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMVVehicleAliasClicked();
            }
        });

        // Strings come from the Resources of the source view's context at bind time, so they match
        // that context's configuration and are not refreshed later.
        Resources res = source.getContext().getResources();
        target.desc_popup_user_title = res
                .getString(R.string.vehicle_alert_layout_popup_user_title);
        target.desc_popup_vehicle_title = res
                .getString(R.string.vehicle_alert_layout_popup_vehicle_title);
        target.desc_map_satellite = res.getString(R.string.map_satellite);
        target.desc_map_2D = res.getString(R.string.map_2D);
    }

    @Override
    @CallSuper
    public void unbind() {
        VehicleAlertNormalFragment target = this.target;
        // A second call throws here, before it touches views whose references are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The string fields are left set; only view references and listeners are released.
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
        target.mLlButtonGroup = null;

        // Detaching each listener removes the views' path back into the fragment through the
        // captured target.
        viewBtMapType.setOnClickListener(null);
        viewBtMapType = null;
        viewIbUser.setOnClickListener(null);
        viewIbUser = null;
        viewIbVehicle.setOnClickListener(null);
        viewIbVehicle = null;
        viewIbAlarm.setOnClickListener(null);
        viewIbAlarm = null;
        viewVehicleAlias.setOnClickListener(null);
        viewVehicleAlias = null;
    }
}
