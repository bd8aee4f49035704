/*
 * Binds the views of a VehicleAlertUploadFragment's layout into its fields, wires four clickable
 * views to its handler methods and loads two string resources into it. The constructor does every
 * lookup against the given root view, so that root must already contain every listed id. unbind
 * reverses the work and may be called once. The four clicked views are also kept in private
 * fields, because unbind still needs them to remove their listeners after it has cleared the
 * target's own fields.
 */
package com.sybetor.electrombile.mvp.vehiclealert;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.constraint.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sybetor.electrombile.R;

public class VehicleAlertUploadFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private VehicleAlertUploadFragment target;

  /**
   * This field and the next three keep the clicked views so unbind can detach their listeners.
   * Each is the same object as the matching target field, which unbind has already nulled by then.
   */
  private View viewMapType;

  private View viewVehicle;

  private View viewUser;

  private View viewUpload;

  public VehicleAlertUploadFragment_ViewBinding(final VehicleAlertUploadFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when source lacks the id, so a layout missing any of these ids fails
    // here at bind time rather than later with a null field. The description string only names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.bt_map_type, "field 'mBtMapType' and method 'onMBtMapTypeClicked'");
    target.mBtMapType = Utils.castView(view, R.id.bt_map_type, "field 'mBtMapType'", Button.class);
    viewMapType = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first is
    // handled, so a quick double tap calls onMBtMapTypeClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMBtMapTypeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_vehicle, "field 'mIbVehicle' and method 'onMIbVehicleClicked'");
    target.mIbVehicle = Utils.castView(view, R.id.ib_vehicle, "field 'mIbVehicle'", ImageButton.class);
    viewVehicle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMIbVehicleClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_user, "field 'mIbUser' and method 'onMIbUserClicked'");
    target.mIbUser = Utils.castView(view, R.id.ib_user, "field 'mIbUser'", ImageButton.class);
    viewUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMIbUserClicked();
      }
    });
    // Views with no click handler are looked up and cast in a single call, and this class does not
    // keep them.
    target.mLlButtonGroup = Utils.findRequiredViewAsType(source, R.id.ll_button_group, "field 'mLlButtonGroup'", LinearLayout.class);
    target.mVVehicleAlias = Utils.findRequiredView(source, R.id.v_vehicle_alias, "field 'mVVehicleAlias'");
    target.mTvVehicleAlias = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_alias, "field 'mTvVehicleAlias'", TextView.class);
    target.mIvVehicleBlue = Utils.findRequiredViewAsType(source, R.id.iv_vehicle_blue, "field 'mIvVehicleBlue'", ImageView.class);
    target.mTvVehicleCurrentAddress = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_current_address, "field 'mTvVehicleCurrentAddress'", TextView.class);
    target.mRlDetails = Utils.findRequiredViewAsType(source, R.id.rl_details, "field 'mRlDetails'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_upload, "field 'mTvUpload' and method 'onMTvUploadClicked'");
    target.mTvUpload = Utils.castView(view, R.id.tv_upload, "field 'mTvUpload'", TextView.class);
    viewUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMTvUploadClicked();
      }
    });
    target.mClMessageHandle = Utils.findRequiredViewAsType(source, R.id.cl_message_handle, "field 'mClMessageHandle'", ConstraintLayout.class);
    target.mDagView = Utils.findRequiredViewAsType(source, R.id.mDagView, "field 'mDagView'", FrameLayout.class);
    target.mSlidingUpPanelLayout = Utils.findRequiredViewAsType(source, R.id.mSlidingUpPanelLayout, "field 'mSlidingUpPanelLayout'", SlidingUpPanelLayout.class);
    // The strings are read from the source view's context at bind time, so they follow that
    // context's current configuration. unbind leaves these two fields set.
    Resources res = source.getContext().getResources();
    target.desc_map_satellite = res.getString(R.string.map_satellite);
    target.desc_map_2D = res.getString(R.string.map_2D);
  }

  @Override
  public void unbind() {
    VehicleAlertUploadFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mBtMapType = null;
    target.mIbVehicle = null;
    target.mIbUser = null;
    target.mLlButtonGroup = null;
    target.mVVehicleAlias = null;
    target.mTvVehicleAlias = null;
    target.mIvVehicleBlue = null;
    target.mTvVehicleCurrentAddress = null;
    target.mRlDetails = null;
    target.mTvUpload = null;
    target.mClMessageHandle = null;
    target.mDagView = null;
    target.mSlidingUpPanelLayout = null;

    // Detaching the listeners releases the anonymous listeners, which capture the fragment.
    viewMapType.setOnClickListener(null);
    viewMapType = null;
    viewVehicle.setOnClickListener(null);
    viewVehicle = null;
    viewUser.setOnClickListener(null);
    viewUser = null;
    viewUpload.setOnClickListener(null);
    viewUpload = null;
  }
}
