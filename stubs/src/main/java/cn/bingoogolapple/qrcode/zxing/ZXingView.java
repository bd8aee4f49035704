// Stand-in for BGAQRCode's ZXingView (cn.bingoogolapple.qrcode.zxing API): decodes given images with zxing core.
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZXingView extends QRCodeView {

    private final MultiFormatReader reader = new MultiFormatReader();

    public ZXingView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ZXingView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        reader.setHints(hints);
    }

    /**
     * Decodes the code in the bitmap (QR or any other format zxing reads) on the calling thread and
     * hands the text, or null when there is none, to the delegate's onScanQRCodeSuccess.
     *
     * @return the text handed on
     */
    public String decodeQRCode(Bitmap bitmap) {
        String text = bitmap != null ? decode(bitmap) : null;
        if (mDelegate != null) {
            mDelegate.onScanQRCodeSuccess(text);
        }
        return text;
    }

    /**
     * As {@link #decodeQRCode(Bitmap)}, for the picture in a file.
     */
    public String decodeQRCode(String picturePath) {
        return decodeQRCode(BitmapFactory.decodeFile(picturePath));
    }

    private String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        Result result;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (NotFoundException e) {
            try {
                result = reader.decodeWithState(new BinaryBitmap(new GlobalHistogramBinarizer(source)));
            } catch (NotFoundException e2) {
                result = null;
            }
        } finally {
            reader.reset();
        }
        return result != null ? result.getText() : null;
    }
}
