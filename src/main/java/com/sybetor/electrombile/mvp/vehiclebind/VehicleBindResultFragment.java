/*
 * Shows the outcome of a bind attempt, using the arguments set by newInstance. A success shows a
 * back button; a failure shows a retry button and an error description. The success flag is also
 * kept in instance state, and both the button and the activity's back handling report it to the
 * presenter through retryBind.
 */
package com.sybetor.electrombile.mvp.vehiclebind;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetor.electrombile.R;

public class VehicleBindResultFragment extends VehicleBindBaseFragment {
  @BindView(R.id.tv_result) TextView mTvResult;
  @BindView(R.id.tv_desc) TextView mTvDesc;
  @BindView(R.id.bt_submit) Button mBtSubmit;
  /**
   * Defaults to false, so a missing bundle or key renders the failure layout.
   */
  private boolean isSuccess;

  @Override
  public void initWidget() {
    Bundle bundle = getArguments();
    if (bundle != null) {
      isSuccess = bundle.getBoolean("EXTRA_KEY_RESULT", false);
    }
    if (isSuccess) {
      mTvResult.setText(getString(R.string.bind_equipment_result_layout_success));
      mTvResult.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.check_ok, 0, 0);
      mBtSubmit.setText(getString(R.string.bind_equipment_result_layout_button_commit_to_back));
      mTvDesc.setVisibility(View.GONE);
    } else {
      mTvResult.setText(getString(R.string.bind_equipment_result_layout_error));
      mTvResult.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.check_error, 0, 0);
      mBtSubmit.setText(getString(R.string.bind_equipment_result_layout_button_commit_to_retry));
      mTvDesc.setVisibility(View.VISIBLE);
      String desc = null;
      if (bundle != null) {
        desc = bundle.getString("EXTRA_KEY_DESC");
      }
      // A null or empty description falls back to the generic error string, for example with
      // newInstance(false, null).
      if (TextUtils.isEmpty(desc)) {
        desc = getString(R.string.bind_equipment_error_by_other_error);
      }
      mTvDesc.setText(desc);
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Stored under the same key as the argument, so onViewStateRestored can read it back.
    outState.putBoolean("EXTRA_KEY_RESULT", isSuccess);
  }

  @Override
  public void onViewStateRestored(Bundle savedInstanceState) {
    super.onViewStateRestored(savedInstanceState);
    if (savedInstanceState != null) {
      isSuccess = savedInstanceState.getBoolean("EXTRA_KEY_RESULT", false);
    }
  }

  @OnClick(R.id.bt_submit)
  public void onViewClicked() {
    presenter.retryBind(isSuccess);
  }

  /**
   * Called by the activity on a back press, with the same effect as tapping the submit button.
   */
  public void retry() {
    presenter.retryBind(isSuccess);
  }


  /**
   * Both values go into the arguments, so the framework can recreate the fragment from them.
   */
  public static VehicleBindResultFragment newInstance(boolean isSuccess, String desc) {
    VehicleBindResultFragment fragment = new VehicleBindResultFragment();
    Bundle bundle = new Bundle();
    bundle.putBoolean("EXTRA_KEY_RESULT", isSuccess);
    bundle.putString("EXTRA_KEY_DESC", desc);
    fragment.setArguments(bundle);
    return fragment;
  }


  @Override
  public int getLayoutRes() {
    return R.layout.fragment_bind_result;
  }
}
