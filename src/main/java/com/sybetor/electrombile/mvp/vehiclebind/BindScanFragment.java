/*
 * Runs the QR scanner for the bind flow and passes a decoded result to the host as the serial
 * number. Scanning starts in tryLazyLoad and stops in pauseScan when the fragment is hidden or
 * stopped, and the scanner view is released in onDestroy. A camera error, a refusal or a denied
 * permission sends the user back to the input step with a message.
 */
package com.sybetor.electrombile.mvp.vehiclebind;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.h.callback.ResultCallback;
import com.sybetor.electrombile.widget.AppDialogs;
import com.sybetor.library.kit.Keyboard;
import com.sybetor.library.rxpermissions2.rxpermissions.PermissionCallback;
import com.sybetor.library.rxpermissions2.rxpermissions.RxPermissionsWrapper;
import com.sybetor.library.utils.StringUtils;

public class BindScanFragment extends BindBaseFragment	implements QRCodeView.Delegate, ResultCallback, PermissionCallback {

    @BindView(R.id.mZXingView)
    ZXingView mZXingView;

    @OnClick(R.id.ib_input)
    public void onViewClicked() {
        hostView.showInputStep();
    }

    /**
     * The dialog appears only when the camera is not yet granted; its answer comes back through
     * the onPermission callbacks below.
     */
    private void checkCameraPermission() {
        FragmentActivity activity = getActivity();

        if (activity != null && !RxPermissionsWrapper.checkPermissionGeneral(activity, "android.permission.CAMERA")) {
            AppDialogs.showPermissionRequestDialog(activity,
                    getString(R.string.permission_camera), this);
        }
    }

    // 开始展示了
    private void tryLazyLoad() {
        // Runs from onStart unless hidden, when the fragment is shown again, and after permission
        // is granted.
        // mZXingView is null once the binding is cleared.
        if (mZXingView != null) {
            mZXingView.showScanRect();// 显示扫描框
            mZXingView.startCamera();// 开始预览
            mZXingView.startSpot();// 开始扫描识别
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The keyboard left from the input step is hidden even when the scanner view is gone.
            Keyboard.hideSoftInput(activity);
        }
    }

    private void pauseScan() {
        if (mZXingView != null) {
            // tryLazyLoad starts preview, scan frame and recognition again after this stop.
            mZXingView.stopCamera();// 停止扫描识别
        }
    }

    private void vibrate() {
        if (getActivity() != null) {
            Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
            // Vibrates for 200 milliseconds as feedback for a successful scan.
            vibrator.vibrate(200);
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        hostView.showInputStep();
        showResMessage(R.string.permission_no_camera_error);
    }

    @Override
    public void deliverIntent(@NonNull Intent target) {
        startActivity(target);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Empty results are ignored and recognition continues; a non-empty one stops decoding
        // before submission, so the same code is not submitted again until scanning restarts.
        if (StringUtils.isNonNull(result)) {
            if (mZXingView != null) {
                mZXingView.stopSpot();// 解码成功后不再开始解码数据
            }
            vibrate();
            hostView.submitSerialNumber(result);
        }
    }

    @Override
    public void deliverMessage(@NonNull String message) {
        if ("android.permission.CAMERA".equals(message)) {
            hostView.showInputStep();
            showResMessage(R.string.permission_no_camera);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_bind_scan_new;
    }

    @Override
    public void initWidget() {
        checkCameraPermission();
        // The delegate routes decoded results and camera errors to onScanQRCodeSuccess and
        // onScanQRCodeOpenCameraError.
        mZXingView.setDelegate(this);
    }

    @Override
    public void onDestroy() {
        if (mZXingView != null) {
            mZXingView.onDestroy();// 释放掉资源
        }
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // This keeps the camera off while another step is shown in the shared container and
        // restarts it when this step returns.
        if (hidden) {
            pauseScan();
        } else {
            tryLazyLoad();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPermissionGranted(@NonNull String permission) {
        if ("android.permission.CAMERA".equals(permission)) {
            tryLazyLoad();
        }
    }

    @Override
    public void onPermissionRefuse(@NonNull String permission) {
        if ("android.permission.CAMERA".equals(permission)) {
            hostView.showInputStep();
            showResMessage(R.string.permission_no_camera);
        }
    }

    @Override
    public void onPermissionUnGranted(@NonNull String permission) {
        if ("android.permission.CAMERA".equals(permission)) {
            hostView.showInputStep();
            showResMessage(R.string.permission_no_camera);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!isHidden()) {
            tryLazyLoad();
        }
    }

    @Override
    public void onStop() {
        pauseScan();
        super.onStop();
    }
}
