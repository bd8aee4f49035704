/*
 * Runs a ZXing-based QR scanner and turns a decoded code into a serial submission to its presenter
 * field. The camera starts and stops with the fragment's start and stop and with its hidden state.
 * When camera permission is refused or the camera fails to open, it switches the presenter back to
 * the input fragment and shows a message.
 */
package com.sybetor.electrombile.mvp.vehiclebind;

import android.Manifest;
import android.content.Context;
import android.os.Vibrator;

import android.support.v4.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.widget.ChoiceDialogs;
import com.sybetor.library.kit.Keyboard;
import com.sybetor.library.rxpermissions2.RxPermissionsWrapper;
import com.sybetor.library.utils.StringUtils;
import com.sybetor.widget.message.MessageHelper;

public class VehicleBindScanFragment extends VehicleBindBaseFragment
    implements QRCodeView.Delegate {
  @BindView(R.id.mZXingView) ZXingView mZXingView;


  @Override
  public void initWidget() {
    // The delegate is set first so decode results and camera errors reach this fragment. The
    // camera permission is then requested from the host activity.
    mZXingView.setDelegate(this);
    FragmentActivity activity = getActivity();
    if (activity != null) {
      RxPermissionsWrapper.requestSinglePermission(activity, Manifest.permission.CAMERA,
          (permission, status) -> onCameraPermissionResult(activity, permission, status)
      );
    }
  }

  private void onCameraPermissionResult(FragmentActivity activity, String permission, boolean status) {
    // A granted permission needs no action here, because onStart or onHiddenChanged starts the
    // camera.
    if (!status) {
      ChoiceDialogs.show(activity, getString(R.string.permission_camera), () -> onCameraPermissionDenied(activity));
    }
  }

  private void onCameraPermissionDenied(FragmentActivity activity) {
    presenter.showInputFragment();
    MessageHelper.show(activity, getString(R.string.permission_no_camera));
  }

  @OnClick(R.id.ib_input)
  public void onViewClicked() {
    presenter.showInputFragment();
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    // Hiding releases the camera and showing restarts it, so switching to the input fragment does
    // not leave the camera running.
    if (hidden) {
      stopScanner();
    } else {
      startScanner();
    }
    super.onHiddenChanged(hidden);
  }

  @Override
  public void onStart() {
    super.onStart();
    if (!isHidden()) {
      startScanner();
    }
  }

  private void startScanner() {
    FragmentActivity activity = getActivity();
    if (activity != null) {
      // Closes a soft keyboard left open, for example by the input fragment, before the preview
      // starts.
      Keyboard.hideSoftInput(activity);
    }
    // mZXingView is null once the bindings are cleared, so each scanner call is guarded.
    if (mZXingView != null) {
      mZXingView.showScanRect();
      mZXingView.startCamera();
      mZXingView.startSpot();
    }
  }

  @Override
  public void onStop() {
    stopScanner();
    super.onStop();
  }

  private void stopScanner() {
    if (mZXingView != null) {
      mZXingView.stopCamera();
    }
  }

  @Override
  public void onDestroy() {
    if (mZXingView != null) {
      mZXingView.onDestroy();
    }
    super.onDestroy();
  }

  @Override
  public void onScanQRCodeSuccess(String barCode) {
    // Recognition stops before the code is submitted, so one code leads to one submission. The
    // camera preview keeps running until the fragment stops or is hidden.
    if (StringUtils.isNonNull(barCode)) {
      if (mZXingView != null) {
        mZXingView.stopSpot();
      }
      vibrate();
      presenter.onSerialCommitted(barCode);
    }
  }


  private void vibrate() {
    if (getActivity() != null) {
      Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
      // A 200 ms vibration signals that a code was read.
      vibrator.vibrate(200);
    }
  }


  @Override
  public void onScanQRCodeOpenCameraError() {
    presenter.showInputFragment();
    FragmentActivity activity = getActivity();
    if (null != activity) {
      MessageHelper.show(activity, getString(R.string.permission_no_camera_error));
      ChoiceDialogs.show(activity, getString(R.string.permission_camera), () -> showCameraDenied(activity));
    }
  }

  private void showCameraDenied(FragmentActivity activity) {
    presenter.showInputFragment();
    MessageHelper.show(activity, getString(R.string.permission_no_camera));
  }


  @Override
  public int getLayoutRes() {
    return R.layout.fragment_bind_scan_new;
  }
}
