/*
 * Collects a serial number typed by the user, rejects an empty one with a message and hands a
 * valid one to its presenter field. A click on the scan area asks the presenter to open the
 * scanner.
 */
package com.sybetor.electrombile.mvp.vehiclebind;

import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetor.electrombile.R;
import com.sybetor.library.kit.Keyboard;
import com.sybetor.library.utils.StringUtils;

public class VehicleBindInputFragment extends VehicleBindBaseFragment {
  @BindView(R.id.et_serial_number) EditText mEtSerialNumber;

  private void showKeyboard() {
    Keyboard.showSoftInput(mEtSerialNumber);
  }

  @Override
  public void initWidget() {
    // Posted with a 200 ms delay so the keyboard request runs after the view has been laid out and
    // attached.
    mEtSerialNumber.postDelayed(this::showKeyboard, 200);
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // When the fragment becomes visible again, focus returns to the field and the cursor moves to
    // the end of any kept text. For example, "AB12" puts it at 4, and the keyboard then reopens
    // after the same delay.
    if (!hidden) {
      mEtSerialNumber.findFocus();
      mEtSerialNumber.requestFocus();
      String oldString = mEtSerialNumber.getText().toString();
      mEtSerialNumber.setSelection(oldString.length());
      mEtSerialNumber.postDelayed(this::focusSerialInput, 200);
    }
  }

  private void focusSerialInput() {
    Keyboard.showSoftInput(mEtSerialNumber);
  }


  @OnClick(R.id.ll_scan)
  public void onLlScanClicked() {
    presenter.openScanner();
  }

  @OnClick(R.id.tv_commit)
  public void onTvCommitClicked() {
    // Because of the trim, input made only of spaces becomes empty and fails the check below.
    String serialNumber = mEtSerialNumber.getText().toString().trim();
    if (isSerialValid(serialNumber)) {
      presenter.onSerialCommitted(serialNumber);
    }
  }

  private boolean isSerialValid(String serialNumber) {
    if (StringUtils.isEmpty(serialNumber)) {
      showResMessage(R.string.bind_equipment_input_error_by_serial_number_empty);
      return false;
    }
    return true;
  }


  @Override
  public int getLayoutRes() {
    return R.layout.fragment_bind_input;
  }
}
