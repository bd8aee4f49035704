/*
 * Binds the home-page activity's views and click handlers from its layout, and undoes that binding
 * on teardown. After the base binding, the constructor looks up each view by resource id and casts
 * it to the type of the activity field. For ten clickable views it also installs a debouncing
 * listener that forwards to the matching activity method, and keeps those ten views in fields
 * here. unbind() nulls every activity view field, detaches the ten listeners and then delegates to
 * the base unbind; it may run only once per binding object.
 */
package com.sybetor.electrombile.mvp.homepage;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.base.BaseActivity_ViewBinding;
import com.sybetor.electrombile.widget.ClickableRelativeLayout;

public class HomePageV2Activity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null from construction until unbind(); unbind uses null here to detect a second call.
     */
    private HomePageV2Activity activity;

    /**
     * The ten views that got listeners, held only so unbind can detach them; the activity's fields
     * would not do, since unbind nulls those first.
     */
    private View viewIbUser;
    private View viewIbMessage;
    private View viewBtShieldStatus;
    private View viewTvShieldStatus;
    private View viewIbSwitchVehicle;
    private View viewClVehicleTrace;
    private View viewRlVehicleInsurance;
    private View viewTvVehicleCheck;
    private View viewTvVehicleControl;
    private View viewTvVehicleLimitSpeed;

    @UiThread
    public HomePageV2Activity_ViewBinding(final HomePageV2Activity activity, View source) {
        super(activity, source);

        this.activity = activity;


        // findRequiredView throws IllegalStateException, quoting the description string, if the id
        // is absent from source; this view stays a plain View with no cast.
        activity.mVHead = Utils.findRequiredView(source, R.id.v_head, "field 'mVHead'");

        // Clickable views take two steps: the raw view is found once, then castView checks it
        // against the field type and throws IllegalStateException on a mismatch, so one lookup
        // serves both the field and the listener.
        View viewUser = Utils.findRequiredView(source, R.id.ib_user, "field 'mIbUser' and method 'onMIbUserClicked'");
        activity.mIbUser = Utils.castView(viewUser, R.id.ib_user, "field 'mIbUser'", ImageButton.class);
        viewIbUser = viewUser;
        // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the
        // next main-thread post, so a quick double tap calls onMIbUserClicked once; the anonymous
        // class captures the final activity parameter, not the field.
        viewUser.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onMIbUserClicked();
            }
        });
        // findRequiredViewAsType does the lookup and the type check in one call, for views that
        // need only a field.
        activity.mIvBrand = Utils.findRequiredViewAsType(source, R.id.iv_brand, "field 'mIvBrand'", ImageView.class);

        View viewMessage = Utils.findRequiredView(source, R.id.ib_message,
                "field 'mIbMessage' and method 'onMIbMessageClicked'");
        activity.mIbMessage = Utils.castView(viewMessage, R.id.ib_message, "field 'mIbMessage'", ImageButton.class);
        viewIbMessage = viewMessage;
        viewMessage.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onMIbMessageClicked();
            }
        });
        activity.mIvMessageDot = Utils.findRequiredViewAsType(source, R.id.iv_message_dot,
                "field 'mIvMessageDot'", ImageView.class);


        activity.mIvShieldStatus = Utils.findRequiredViewAsType(source, R.id.iv_shield_status, "field 'mIvShieldStatus'", ImageView.class);
        activity.mTvVehicleAlias = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_alias, "field 'mTvVehicleAlias'", TextView.class);
        View viewShield = Utils.findRequiredView(source, R.id.bt_shield_status, "field 'mBtShieldStatus' and method 'onMBtShieldStatusClicked'");
        activity.mBtShieldStatus = Utils.castView(viewShield, R.id.bt_shield_status, "field 'mBtShieldStatus'", Button.class);
        viewBtShieldStatus = viewShield;
        viewShield.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onMBtShieldStatusClicked();
            }
        });
        // The shield status has two separate clickable views, a Button and a TextView, each with
        // its own handler method and its own stored view.
        View viewShield2 = Utils.findRequiredView(source, R.id.tv_shield_status, "field 'mTvShieldStatus' and method 'onMTvShieldStatusClicked'");
        activity.mTvShieldStatus = Utils.castView(viewShield2, R.id.tv_shield_status, "field 'mTvShieldStatus'", TextView.class);
        viewTvShieldStatus = viewShield2;
        viewShield2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onMTvShieldStatusClicked();
            }
        });
        View viewSwitch = Utils.findRequiredView(source, R.id.ib_switch_vehicle, "field 'mIbSwitchVehicle' and method 'onMIbSwitchVehicleClicked'");

        activity.mIbSwitchVehicle = Utils.castView(viewSwitch, R.id.ib_switch_vehicle, "field 'mIbSwitchVehicle'", ImageButton.class);
        viewIbSwitchVehicle = viewSwitch;
        viewSwitch.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onMIbSwitchVehicleClicked();
            }
        });
        // Display-only views from here on: they are bound to fields without listeners, so unbind
        // only nulls them.
        activity.mIvVehicleBrand = Utils.findRequiredViewAsType(source, R.id.iv_vehicle_brand, "field 'mIvVehicleBrand'", ImageView.class);
        activity.mTvCurrentVoltage = Utils.findRequiredViewAsType(source, R.id.tv_current_voltage, "field 'mTvCurrentVoltage'", TextView.class);
        activity.mTvCurrentVoltageUnit = Utils.findRequiredViewAsType(source, R.id.tv_current_voltage_unit, "field 'mTvCurrentVoltageUnit'", TextView.class);
        activity.mRlVoltageGroup = Utils.findRequiredViewAsType(source, R.id.rl_voltage_group, "field 'mRlVoltageGroup'", RelativeLayout.class);
        activity.mTvPredictMileage = Utils.findRequiredViewAsType(source, R.id.tv_predict_mileage, "field 'mTvPredictMileage'", TextView.class);
        activity.mTvPredictMileageUnit = Utils.findRequiredViewAsType(source, R.id.tv_predict_mileage_unit, "field 'mTvPredictMileageUnit'", TextView.class);
        activity.mRlPredictMileageGroup = Utils.findRequiredViewAsType(source, R.id.rl_predict_mileage_group, "field 'mRlPredictMileageGroup'", RelativeLayout.class);
        activity.mTvTodayMileage = Utils.findRequiredViewAsType(source, R.id.tv_today_mileage, "field 'mTvTodayMileage'", TextView.class);
        activity.mTvTodayMileageUnit = Utils.findRequiredViewAsType(source, R.id.tv_today_mileage_unit, "field 'mTvTodayMileageUnit'", TextView.class);
        activity.mRlMileageGroup = Utils.findRequiredViewAsType(source, R.id.rl_mileage_group, "field 'mRlMileageGroup'", RelativeLayout.class);
        activity.mCvVehicleBrand = Utils.findRequiredViewAsType(source, R.id.cv_vehicle_brand, "field 'mCvVehicleBrand'", CardView.class);
        activity.mTvVehicleTraceTitle = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_trace_title, "field 'mTvVehicleTraceTitle'", TextView.class);
        activity.mTvVehicleTraceLocation = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_trace_location, "field 'mTvVehicleTraceLocation'", TextView.class);
        View viewClVehicleTrace = Utils.findRequiredView(source, R.id.cl_vehicle_trace, "field 'mClVehicleTrace' and method 'onMClVehicleTraceClicked'");
        activity.mClVehicleTrace = Utils.castView(viewClVehicleTrace, R.id.cl_vehicle_trace, "field 'mClVehicleTrace'", ConstraintLayout.class);
        // The local variable shadows the field of the same name, so this. is needed; without it
        // the field would stay null and unbind would throw a NullPointerException when detaching
        // its listener.
        this.viewClVehicleTrace = viewClVehicleTrace;
        viewClVehicleTrace.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onMClVehicleTraceClicked();
            }
        });
        activity.mTvVehicleInsuranceTitle = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_insurance_title, "field 'mTvVehicleInsuranceTitle'", TextView.class);
        activity.mVehicleInsuranceRecyclerView = Utils.findRequiredViewAsType(source, R.id.mVehicleInsuranceRecyclerView, "field 'mVehicleInsuranceRecyclerView'", RecyclerView.class);
        View viewRlVehicleInsurance = Utils.findRequiredView(source, R.id.rl_vehicle_insurance, "field 'mRlVehicleInsurance' and method 'onMRlVehicleInsuranceClicked'");
        // Cast to the project's ClickableRelativeLayout, so a layout with a different class at
        // this id fails here with IllegalStateException.
        activity.mRlVehicleInsurance = Utils.castView(viewRlVehicleInsurance, R.id.rl_vehicle_insurance, "field 'mRlVehicleInsurance'", ClickableRelativeLayout.class);
        this.viewRlVehicleInsurance = viewRlVehicleInsurance;
        viewRlVehicleInsurance.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onMRlVehicleInsuranceClicked();
            }
        });
        activity.mTvVehicleControlTitle = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_control_title, "field 'mTvVehicleControlTitle'", TextView.class);
        View viewVehicleCheck = Utils.findRequiredView(source, R.id.tv_vehicle_check, "field 'mTvVehicleCheck' and method 'onMTvVehicleCheckClicked'");
        activity.mTvVehicleCheck = Utils.castView(viewVehicleCheck, R.id.tv_vehicle_check, "field 'mTvVehicleCheck'", TextView.class);
        viewTvVehicleCheck = viewVehicleCheck;
        viewVehicleCheck.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onMTvVehicleCheckClicked();
            }
        });
        View viewVehicleControl = Utils.findRequiredView(source, R.id.tv_vehicle_control, "field 'mTvVehicleControl' and method 'onMTvVehicleControlClicked'");
        activity.mTvVehicleControl = Utils.castView(viewVehicleControl, R.id.tv_vehicle_control, "field 'mTvVehicleControl'", TextView.class);
        viewTvVehicleControl = viewVehicleControl;
        viewVehicleControl.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onMTvVehicleControlClicked();
            }
        });
        View viewLimitSpeed = Utils.findRequiredView(source, R.id.tv_vehicle_limit_speed, "field 'mTvVehicleLimitSpeed' and method 'onMTvVehicleLimitSpeedClicked'");
        activity.mTvVehicleLimitSpeed = Utils.castView(viewLimitSpeed, R.id.tv_vehicle_limit_speed, "field 'mTvVehicleLimitSpeed'", TextView.class);
        viewTvVehicleLimitSpeed = viewLimitSpeed;
        viewLimitSpeed.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onMTvVehicleLimitSpeedClicked();
            }
        });
        activity.mRlVehicleControl = Utils.findRequiredViewAsType(source, R.id.rl_vehicle_control, "field 'mRlVehicleControl'", RelativeLayout.class);
        activity.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", NestedScrollView.class);
        activity.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        activity.mFlObligateContainer = Utils.findRequiredViewAsType(source, R.id.fl_obligate_container, "field 'mFlObligateContainer'", FrameLayout.class);
        activity.mFlDrawerView = Utils.findRequiredViewAsType(source, R.id.fl_drawer_container, "field 'mFlDrawerView'", FrameLayout.class);
        activity.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.mDrawerLayout, "field 'mDrawerLayout'", DrawerLayout.class);
        // A ViewStub is bound like any other view; the field holds the stub itself, not any view
        // it may later inflate.
        activity.mVsNewMessageContainer = Utils.findRequiredViewAsType(source, R.id.vs_new_message_container, "field 'mVsNewMessageContainer'", ViewStub.class);
    }

    @Override
    public void unbind() {
        HomePageV2Activity target = this.activity;
        // The first unbind nulls activity, so a second call on the same binding throws instead of
        // touching the activity again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared before anything else, so even if a later step threw, another unbind would
            // still be rejected.
            this.activity = null;
            // Every view field the constructor assigned is nulled, releasing the activity's
            // references to the view tree.
            target.mVHead = null;
            target.mIbUser = null;
            target.mIvBrand = null;
            target.mIbMessage = null;
            target.mIvMessageDot = null;
            target.mIvShieldStatus = null;
            target.mTvVehicleAlias = null;
            target.mBtShieldStatus = null;
            target.mTvShieldStatus = null;
            target.mIbSwitchVehicle = null;
            target.mIvVehicleBrand = null;
            target.mTvCurrentVoltage = null;
            target.mTvCurrentVoltageUnit = null;
            target.mRlVoltageGroup = null;
            target.mTvPredictMileage = null;
            target.mTvPredictMileageUnit = null;
            target.mRlPredictMileageGroup = null;
            target.mTvTodayMileage = null;
            target.mTvTodayMileageUnit = null;
            target.mRlMileageGroup = null;
            target.mCvVehicleBrand = null;
            target.mTvVehicleTraceTitle = null;
            target.mTvVehicleTraceLocation = null;
            target.mClVehicleTrace = null;
            target.mTvVehicleInsuranceTitle = null;
            target.mVehicleInsuranceRecyclerView = null;
            target.mRlVehicleInsurance = null;
            target.mTvVehicleControlTitle = null;
            target.mTvVehicleCheck = null;
            target.mTvVehicleControl = null;
            target.mTvVehicleLimitSpeed = null;
            target.mRlVehicleControl = null;
            target.mScrollView = null;
            target.mSwipeRefreshLayout = null;
            target.mFlObligateContainer = null;
            target.mFlDrawerView = null;
            target.mDrawerLayout = null;
            target.mVsNewMessageContainer = null;

            // Listeners are removed through the stored views; each one holds the activity through
            // the captured parameter, so leaving them would keep the activity reachable from its
            // views.
            this.viewIbUser.setOnClickListener(null);
            this.viewIbUser = null;
            this.viewIbMessage.setOnClickListener(null);
            this.viewIbMessage = null;
            this.viewBtShieldStatus.setOnClickListener(null);
            this.viewBtShieldStatus = null;
            this.viewTvShieldStatus.setOnClickListener(null);
            this.viewTvShieldStatus = null;
            this.viewIbSwitchVehicle.setOnClickListener(null);
            this.viewIbSwitchVehicle = null;
            this.viewClVehicleTrace.setOnClickListener(null);
            this.viewClVehicleTrace = null;
            this.viewRlVehicleInsurance.setOnClickListener(null);
            this.viewRlVehicleInsurance = null;
            this.viewTvVehicleCheck.setOnClickListener(null);
            this.viewTvVehicleCheck = null;
            this.viewTvVehicleControl.setOnClickListener(null);
            this.viewTvVehicleControl = null;
            this.viewTvVehicleLimitSpeed.setOnClickListener(null);
            this.viewTvVehicleLimitSpeed = null;

            // The base binding is undone last, after this class has released its own fields.
            super.unbind();
        }
    }
}
