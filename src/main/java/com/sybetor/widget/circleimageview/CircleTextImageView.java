/*
 * Draws an image view's content through a circular clip and can stroke a ring over it. The
 * constructor reads the border width and colour once from XML. onDraw recomputes the circle from
 * the current size and padding on every draw, reusing one Path and one Paint.
 */
package com.sybetor.widget.circleimageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.sybetor.electrombile.R;

/**
 * <b>描述：</b>圆形图片（如头像），可带描边<br>
 * The image is clipped to the largest circle that fits the content area; the border is drawn on
 * the inside edge of that circle.
 */
public class CircleTextImageView extends AppCompatImageView {

    private final Path clipPath = new Path();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int borderWidth;

    public CircleTextImageView(Context context) {
        this(context, null);
    }

    public CircleTextImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleTextImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleTextImageView);
        // A width of 0, the default, switches the ring off in onDraw; the colour defaults to
        // white.
        borderWidth = a.getDimensionPixelSize(R.styleable.CircleTextImageView_civ_border_width, 0);
        int borderColor = a.getColor(R.styleable.CircleTextImageView_civ_border_color, Color.WHITE);
        a.recycle();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Content area after padding; the circle is centred in it even when the padding is uneven.
        final float width = getWidth() - getPaddingLeft() - getPaddingRight();
        final float height = getHeight() - getPaddingTop() - getPaddingBottom();
        final float cx = getPaddingLeft() + width / 2;
        final float cy = getPaddingTop() + height / 2;
        // The smaller side decides, e.g. a 120×80 content area gives radius 40, leaving 20 px
        // uncovered on each side.
        final float radius = Math.min(width, height) / 2;

        clipPath.reset();
        clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        // save and restore keep the clip from reaching the border drawing or later draws on this
        // canvas.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();

        if (borderWidth > 0) {
            // A stroke is centred on its path, so pulling the radius in by half the width keeps
            // the ring inside the clip circle, e.g. radius 40 and width 4 stroke at 38, covering
            // 36 to 40.
            canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
        }
    }
}
