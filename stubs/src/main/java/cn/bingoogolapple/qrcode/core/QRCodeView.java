// Stand-in for BGAQRCode's QRCodeView (cn.bingoogolapple.qrcode.core API): no camera, state only.
package cn.bingoogolapple.qrcode.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The scanner view. The stand-in opens no camera: it keeps the camera, spotting and scan-frame
 * state the host sets, reports a camera error when the camera permission is missing, and decodes
 * the images handed to it (see ZXingView.decodeQRCode), delivering the text to the delegate.
 */
public abstract class QRCodeView extends FrameLayout {

    protected Delegate mDelegate;
    private boolean cameraOpen;
    private boolean spotting;
    private boolean scanRectShown;
    private final Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public QRCodeView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public QRCodeView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        setWillNotDraw(false);
        setBackgroundColor(Color.BLACK);
        rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setColor(Color.WHITE);
        rectPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void showScanRect() {
        scanRectShown = true;
        invalidate();
    }

    public void hiddenScanRect() {
        scanRectShown = false;
        invalidate();
    }

    /**
     * Without the camera permission the delegate hears onScanQRCodeOpenCameraError.
     */
    public void startCamera() {
        if (cameraOpen) {
            return;
        }
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            if (mDelegate != null) {
                mDelegate.onScanQRCodeOpenCameraError();
            }
            return;
        }
        cameraOpen = true;
    }

    public void stopCamera() {
        stopSpotAndHiddenRect();
        cameraOpen = false;
    }

    public void startSpot() {
        spotting = true;
    }

    public void stopSpot() {
        spotting = false;
    }

    public void stopSpotAndHiddenRect() {
        stopSpot();
        hiddenScanRect();
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    public boolean isCameraOpen() {
        return cameraOpen;
    }

    public boolean isSpotting() {
        return spotting;
    }

    public boolean isScanRectShown() {
        return scanRectShown;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (scanRectShown) {
            float side = Math.min(getWidth(), getHeight()) * 0.6f;
            float left = (getWidth() - side) / 2f;
            float top = (getHeight() - side) / 2f;
            canvas.drawRect(left, top, left + side, top + side, rectPaint);
        }
    }

    public interface Delegate {
        /**
         * @param result the decoded text, null when the image holds no readable code
         */
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }
}
