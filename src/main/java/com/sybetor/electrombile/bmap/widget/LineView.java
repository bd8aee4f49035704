/*
 * Draws a thin strip across the full screen width: the line segments in linePoints, drawn in
 * translucent black, followed by a translucent light-gray filled path. Its size is set in
 * onMeasure from the display metrics, not from the parent.
 */
package com.sybetor.electrombile.bmap.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

public class LineView extends View {
    private int startX = 0;
    private int measuredWidth;
    private int startY = 0;
    private int measuredHeight = 0;

    private Paint linePaint;
    private Paint pathPaint;

    /**
     * drawLines reads this array as groups of four floats (x0, y0, x1, y1), so 16 values hold up
     * to four segments.
     */
    private float[] linePoints = new float[16];
    private Path path = new Path();

    public LineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        linePaint = new Paint();
        // An alpha of 200 out of 255 gives mostly opaque black lines.
        linePaint.setColor(Color.argb(200, 0, 0, 0));
        linePaint.setDither(true);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeJoin(Paint.Join.MITER);
        linePaint.setStrokeWidth(1);
        linePaint.setAntiAlias(true);

        pathPaint = new Paint();
        pathPaint.setColor(Color.argb(180, 240, 240, 240));
        pathPaint.setDither(true);
        pathPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        pathPaint.setStrokeJoin(Paint.Join.MITER);
        pathPaint.setStrokeWidth(0);
        pathPaint.setAntiAlias(true);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        // The measure specs are overridden: the width is the whole screen width and the height is
        // 10 dp rounded to the nearest pixel; for example, density 3.0 gives 30.5, which becomes
        // 30.
        setMeasuredDimension(dm.widthPixels, (int) (dm.density * 10 + 0.5f));
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawLines(linePoints, linePaint);
        // The path is drawn after the lines, so it covers them where they overlap.
        canvas.drawPath(path, pathPaint);
    }
}
