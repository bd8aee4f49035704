/*
 * Overrides only draw, so the span's size is still ImageSpan's own. The canvas is moved to x and
 * to a y that centres the drawable on the text line, the drawable is drawn, and the canvas is
 * restored so later drawing is unshifted.
 */
package com.sybetor.electrombile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.text.style.ImageSpan;

/**
 * 与文字垂直居中对齐的图片Span
 */
public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Context context, @DrawableRes int drawableRes) {
        super(context, drawableRes);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        // Example: baseline y=100, ascent -30 and descent 10 give a centre of 90, so a 20 px tall
        // image is drawn from 80.
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Centre of the text line (baseline y plus the middle of ascent..descent) minus half the image.
        int transY = y + (fm.descent + fm.ascent) / 2 - drawable.getBounds().height() / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
