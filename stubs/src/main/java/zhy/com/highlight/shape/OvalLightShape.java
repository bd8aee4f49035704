// Stand-in for the HighLight guide library's oval shape (zhy.com.highlight.shape.OvalLightShape).
package zhy.com.highlight.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import zhy.com.highlight.HighLight;

/** Cuts an oval the size of the target out of the dimmed overlay. */
public class OvalLightShape implements HighLight.LightShape {

    @Override
    public void shape(Canvas canvas, Paint paint, RectF rectF) {
        canvas.drawOval(rectF, paint);
    }
}
