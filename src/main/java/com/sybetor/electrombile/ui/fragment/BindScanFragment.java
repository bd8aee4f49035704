/*
 * QR-scan step of the bind flow. initView makes the fragment the scanner delegate and asks for the
 * camera permission when it is missing. The scanner then runs while the fragment is started or
 * shown and stops when it is stopped or hidden. A decoded non-empty code stops recognition,
 * vibrates and goes to bindBySerialNumber. A camera error, a refused permission or the input
 * button sends the user to the manual input page.
 */
package com.sybetor.electrombile.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.support.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.wrapper.PermissionHelper;
import com.sybetor.electrombile.wrapper.callback.CallPermissionAction;
import com.sybetor.electrombile.wrapper.callback.IntentLauncher;
import com.sybetor.library.common.AppUtils;
import com.sybetor.library.util.StringUtils;

/**
 * Description: 绑定车辆扫描二维码的{@link Fragment}
 */
public class BindScanFragment extends BindBaseFragment implements
        QRCodeView.Delegate, IntentLauncher, CallPermissionAction {

    @BindView(R.id.mZXingView)
    ZXingView mZXingView;

    private void checkCameraPermission() {
        // Only requests when missing; when the permission is already held, onStart starts the
        // scanner instead of onPermissionGranted.
        if (!PermissionHelper.hasPermission(getActivity(), Manifest.permission.CAMERA)) {
            PermissionHelper.requestPermission(getActivity(), getString(R.string.permission_camera), this);
        }
    }

    private void startScan() {
        // unbind sets mZXingView to null, so calls after that leave the camera alone.
        if (mZXingView != null) {
            mZXingView.showScanRect();
            mZXingView.startCamera();
            mZXingView.startSpot();
        }
        // The keyboard is hidden so it does not cover the preview, even when the scanner view is
        // gone.
        AppUtils.KeyboardHelper.hideKeyboard(getActivity());
    }

    private void stopScan() {
        if (mZXingView != null) {
            // Only the camera is stopped; startScan turns the frame, camera and recognition back
            // on.
            mZXingView.stopCamera();
        }
    }

    private void vibrate2() {
        Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        // A 200 ms buzz signals a successful read.
        vibrator.vibrate(200);
    }

    // ============================ 相机异常回调 ============================

    @Override
    public void onScanQRCodeOpenCameraError() {
        // A camera that will not open sends the user to manual input with an error message.
        bindPresenter.showInputPage();
        showMessageRes(R.string.permission_no_camera_error);
    }

    // ============================ Intents ============================

    @Override
    public void onIntentResult(@NonNull Intent intent) {
        // Any intent passed to this launcher callback is started directly from the fragment.
        startActivity(intent);
    }

    // ============================ 扫描回调 ============================

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Empty results are ignored and scanning goes on.
        if (StringUtils.isNotEmpty(result)) {
            if (mZXingView != null) {
                // Recognition stops so the code is not reported again while the bind request runs;
                // the camera stays open until onStop or a hide.
                mZXingView.stopSpot();
            }
            vibrate2();
            bindPresenter.bindBySerialNumber(result);
        }
    }

    // ============================ 授权回调 ============================

    @Override
    public void onPermissionGranted(@NonNull String permission) {
        // Results for other permissions are ignored; only the camera result starts the scanner.
        if (Manifest.permission.CAMERA.equals(permission)) {
            startScan();
        }
    }

    @Override
    public void onPermissionRefused(@NonNull String permission) {
        // Refused, never-ask and rejected all end the same way, with the manual input page and a
        // no-camera message.
        if (Manifest.permission.CAMERA.equals(permission)) {
            bindPresenter.showInputPage();
            showMessageRes(R.string.permission_no_camera);
        }
    }

    @Override
    public void onPermissionNeverAsk(@NonNull String permission) {
        if (Manifest.permission.CAMERA.equals(permission)) {
            bindPresenter.showInputPage();
            showMessageRes(R.string.permission_no_camera);
        }
    }

    @Override
    public void onPermissionRejected(@NonNull String permission) {
        if (Manifest.permission.CAMERA.equals(permission)) {
            bindPresenter.showInputPage();
            showMessageRes(R.string.permission_no_camera);
        }
    }

    // ============================ 正常生命周期方法 ============================

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bind_scan_new;
    }

    @Override
    public void initView() {
        checkCameraPermission();
        // Decoded results and camera errors come back to this fragment through the delegate.
        mZXingView.setDelegate(this);
    }

    @Override
    public void onDestroy() {
        if (mZXingView != null) {
            // The scanner is released before super.onDestroy, and this is skipped once the
            // bindings were cleared.
            mZXingView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // A hide or show of this fragment stops or restarts the camera, so it runs only while the
        // fragment is on screen.
        if (hidden) {
            stopScan();
        } else {
            startScan();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Scanning restarts on every start while the camera permission is held and is matched by
        // stopScan in onStop.
        if (PermissionHelper.hasPermission(getActivity(), Manifest.permission.CAMERA)) {
            startScan();
        }
    }

    @Override
    public void onStop() {
        // Stopping before super keeps the camera from staying open while the fragment is not
        // started.
        stopScan();
        super.onStop();
    }

    @OnClick(R.id.ib_input)
    public void onViewClicked() {
        // The input button switches to the manual entry step.
        bindPresenter.showInputPage();
    }
}
