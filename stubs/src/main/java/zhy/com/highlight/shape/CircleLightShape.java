// Stand-in for the HighLight guide library's circle shape (zhy.com.highlight.shape.CircleLightShape).
package zhy.com.highlight.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import zhy.com.highlight.HighLight;

/** Cuts a circle around the target (centred on it, covering its longer side) out of the overlay. */
public class CircleLightShape implements HighLight.LightShape {

    @Override
    public void shape(Canvas canvas, Paint paint, RectF rectF) {
        float radius = Math.max(rectF.width(), rectF.height()) / 2f;
        canvas.drawCircle(rectF.centerX(), rectF.centerY(), radius, paint);
    }
}
