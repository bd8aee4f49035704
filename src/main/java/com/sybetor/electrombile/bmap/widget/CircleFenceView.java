/*
 * Draws a geofence on top of a map: a filled, outlined circle around a given screen center, a
 * marker bitmap centered on that point, and a radius label with a background box. Styled
 * attributes are read once when the view is built; paints, the label format and the marker size
 * are cached there. Callers give the center with setCenter and the radius in both meters and
 * pixels with setRadius. Each of these calls schedules a redraw through one shared Runnable, and
 * setRadius limits redraws to about one every 50 ms. Nothing is drawn while radiusMeters is zero.
 */
package com.sybetor.electrombile.bmap.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.sybetor.electrombile.bmap.BmapRes;

/**
 * 带一个居中的中心图标和带背景的外环提示
 */
public class CircleFenceView extends View {
    /**
     * 中心点x坐标
     */
    private float centerX;

    /**
     * 中心点y坐标
     */
    private float centerY;

    /**
     * 半径
     */
    public int radiusMeters;

    /**
     * 半径
     */
    public int radiusPx;

    /**
     * 半径的文案提示
     */
    private String radiusText;

    /**
     * 围栏内部填充色
     */
    private Paint fillPaint;

    /**
     * 围栏外部触边颜色
     */
    private Paint strokePaint;

    /**
     * 文字提示样式--位置,默认在上面
     */
    private Position textPosition = Position.TOP;

    /**
     * 中心点图标
     */
    private Bitmap centerMarker;

    /**
     * 中心点图标的left
     */
    private float markerLeft;

    /**
     * 中心点图标的top
     */
    private float markerTop;

    /**
     * 中心图标的宽
     */
    private float markerWidth;

    /**
     * 中心图标的高
     */
    private float markerHeight;

    /**
     * 中心图标的画笔
     */
    private Paint markerPaint;

    /**
     * 提示文字的x坐标
     */
    private float textX;

    /**
     * 提示文字的y坐标
     */
    private float textY;

    /**
     * 提示文字的画笔
     */
    private Paint textPaint;

    /**
     * 提示文字背景的画笔
     */
    private Paint textBgPaint;

    /**
     * 提示文字背景的左右填充
     */
    private int textBgHorizontalPadding;

    /**
     * 提示文字背景的上下填充
     */
    private int textBgVerticalPadding;

    /**
     * 提示文字的格式
     */
    private String radiusFormat;

    /**
     * 是否已经设置了中心点
     */
    private boolean hasCenter;

    /**
     * 记录上次刷新的时间
     */
    private long lastInvalidateTime;

    /**
     * Stores the time of each redraw so scheduleInvalidate can measure how long ago the last one
     * happened. postInvalidate lets it run from a posted message.
     */
    private Runnable invalidateTask = new Runnable() {
        @Override
        public void run() {
            lastInvalidateTime = System.currentTimeMillis();
            postInvalidate();
        }
    };

    public CircleFenceView(Context context) {
        this(context, null);
    }

    public CircleFenceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleFenceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(context, attrs, defStyleAttr);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        Resources r = context.getResources();
        // Each attribute below falls back to a resource default when the layout does not set it.
        TypedArray array = context.obtainStyledAttributes(attrs, BmapRes.StyleableRes.CircleFenceView, defStyleAttr, 0);

        // initialize the stroke paint of outside of Fence.
        float strokeWidth = array.getDimensionPixelSize(
                BmapRes.StyleableRes.CircleFenceView_fence_stroke_width, r.getDimensionPixelSize(BmapRes.DimenRes.bmap_fence_default_stroke_width));
        int strokeColor = array.getColor(
                BmapRes.StyleableRes.CircleFenceView_fence_stroke_color, r.getColor(BmapRes.ColorRes.bmap_fence_default_stroke_color));

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(strokeColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);


        // initialize the fill paint of inside of fence.
        int fillColor = array.getColor(
                BmapRes.StyleableRes.CircleFenceView_fence_fill_color, r.getColor(BmapRes.ColorRes.bmap_fence_default_fill_color));

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(fillColor);


        //initialize the radius hint text style
        int position = array.getInteger(BmapRes.StyleableRes.CircleFenceView_fence_text_style, textPosition.ordinal());
        textPosition = Position.fromOrdinal(position);

        int textColor = array.getColor(
                BmapRes.StyleableRes.CircleFenceView_fence_text_color, r.getColor(BmapRes.ColorRes.bmap_fence_default_text_color));
        int textSize = array.getDimensionPixelSize(
                BmapRes.StyleableRes.CircleFenceView_fence_text_size, r.getDimensionPixelSize(BmapRes.DimenRes.bmap_fence_default_text_size));

        String text_format = array.getString(BmapRes.StyleableRes.CircleFenceView_fence_text_format);
        // A missing or empty format uses the default string resource. setRadius passes meters as
        // the only format argument.
        radiusFormat = TextUtils.isEmpty(text_format) ? r.getString(BmapRes.StringRes.bmap_fenceview_default_radius_format) : text_format;

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);


        //textBackground paint
        int textBgColor = array.getColor(
                BmapRes.StyleableRes.CircleFenceView_fence_text_bg_color, r.getColor(BmapRes.ColorRes.bmap_fence_default_text_bg_color));

        textBgHorizontalPadding = array.getDimensionPixelSize(BmapRes.StyleableRes.CircleFenceView_fence_text_bg_left_and_right_padding,
                r.getDimensionPixelSize(BmapRes.DimenRes.bmap_fence_default_text_bg_left_and_right_padding));
        textBgVerticalPadding = array.getDimensionPixelSize(BmapRes.StyleableRes.CircleFenceView_fence_text_bg_top_and_bottom_padding,
                r.getDimensionPixelSize(BmapRes.DimenRes.bmap_fence_default_text_bg_top_and_bottom_padding));

        textBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textBgPaint.setColor(textBgColor);
        // SRC_OVER blends the label background over what is already drawn.
        textBgPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));

        //centerMarker

        centerMarker = BitmapFactory.decodeResource(r, array.getResourceId(BmapRes.StyleableRes.CircleFenceView_fence_center_marker, BmapRes
                .DrawableRes.ic_bmap_default_fence));

        markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The marker size is cached so setCenter can center the bitmap without decoding it again.
        markerWidth = centerMarker.getWidth();
        markerHeight = centerMarker.getHeight();

        // The TypedArray must be recycled only after every attribute has been read.
        array.recycle();
    }

    public void setCenter(float centerX, float centerY) {
        this.centerX = centerX;
        this.centerY = centerY;
        // Offsets by half the bitmap size so the bitmap's middle sits on the center; for example,
        // a 40×60 marker at (100, 200) gets left 80 and top 170.
        this.markerLeft = centerX - markerWidth / 2;
        this.markerTop = centerY - markerHeight / 2;
        hasCenter = true;
        // A forced redraw drops any pending throttled redraw and posts a new one at once.
        scheduleInvalidate(true);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // radiusText is only set by setRadius, and radiusMeters only becomes non-zero there, so
        // this check also guarantees the text exists before drawText.
        if (radiusMeters != 0) {
            canvas.drawCircle(centerX, centerY, radiusPx, fillPaint);
            canvas.drawCircle(centerX, centerY, radiusPx, strokePaint);
            canvas.drawBitmap(centerMarker, markerLeft, markerTop, markerPaint);

            // The label position is worked out on every draw because it depends on the current
            // center, radius and text.
            Rect textBounds = computeTextBounds();
            canvas.drawRect(textBounds, textBgPaint);
            canvas.drawText(radiusText, textX, textY, textPaint);
        }
    }

    public void setRadius(int meters, int px) {
        // An unchanged radius is skipped unless centerX is still zero or negative, which also
        // covers the case before any center is set.
        if (centerX <= 0 || this.radiusMeters != meters || radiusPx != px) {
            this.radiusMeters = meters;
            this.radiusText = String.format(radiusFormat, meters);
            this.radiusPx = px;
            // Radius changes are throttled rather than forced, so fast updates during a map
            // gesture are merged.
            scheduleInvalidate(false);
        }
    }

    /**
     * Places the label's baseline on the circle edge that textPosition selects, then returns its
     * background box. Example for TOP with center (200, 200), radius 100, text 60×20 and padding
     * 8/4: textX = 170, textY = 110, and the box is left 162, top 86, right 238, bottom 114.
     */
    private Rect computeTextBounds() {
        float textWidth = measureText(textPaint, radiusText);
        float textHeight = getTextHeight(textPaint);
        //compute the radiusText position
        if (Position.LEFT == textPosition) {
            textX = centerX - radiusPx - textWidth / 2;
            textY = centerY - textHeight / 2;
        } else if (Position.TOP == textPosition) {
            textX = centerX - textWidth / 2;
            textY = centerY - radiusPx + textHeight / 2;
        } else if (Position.RIGHT == textPosition) {
            textX = centerX + radiusPx - textWidth / 2;
            textY = centerY - textHeight / 2;
        } else if (Position.BOTTOM == textPosition) {
            textX = centerX - textWidth / 2;
            textY = centerY + radiusPx + textHeight / 2;
        } else {
            // CENTER and any other value put the label over the center point.
            textX = centerX - textWidth / 2;
            textY = centerY - textHeight / 2;
        }

        Rect textBgMargin = new Rect();
        textBgMargin.left = (int) (textX - textBgHorizontalPadding);
        // textY is the baseline, so the box goes up a full text height from it and down only by
        // the vertical padding.
        textBgMargin.top = (int) (textY - textHeight - textBgVerticalPadding);
        textBgMargin.right = (int) (textX + textWidth + textBgHorizontalPadding);
        textBgMargin.bottom = (int) (textY + textBgVerticalPadding);

        return textBgMargin;
    }

    /**
     * Limits redraws to about 20 per second. For example, if the last redraw was 30 ms ago, the
     * task is moved to run 20 ms later; at 50 ms or more it is posted right away.
     */
    private void scheduleInvalidate(boolean force) {
        if (force) {
            removeCallbacks(invalidateTask);
            post(invalidateTask);
        } else {
            long timeSinceLast = System.currentTimeMillis() - lastInvalidateTime;
            if (timeSinceLast >= 1000 / 20) {
                post(invalidateTask);
            } else {
                removeCallbacks(invalidateTask);
                postDelayed(invalidateTask, 1000 / 20 - timeSinceLast);
            }
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * 测量文字的宽
     *
     * @param paint Paint
     * @param str   String
     * @return float
     */
    public float measureText(Paint paint, String str) {
        float iRet = 0;
        // Null or empty text measures as 0.
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                // Each character's width is rounded up before it is summed; for example, widths
                // 5.2 and 6.7 give 13 rather than 11.9.
                iRet += (int) Math.ceil(widths[j]);
            }
        }

        return iRet;
    }

    /**
     * 测量文字的高
     *
     * @param paint Paint
     * @return float
     */
    public float getTextHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // ascent is negative in FontMetrics, so its absolute value is added to descent plus
        // leading to get the full line height.
        return fm.descent + Math.abs(fm.ascent) + fm.leading;
    }

    public enum Position {
        LEFT, TOP, RIGHT, BOTTOM, CENTER;

        /**
         * Any ordinal that matches no constant returns TOP, which is also the default position.
         */
        public static Position fromOrdinal(int ordinal) {
            for (Position type : Position.values()) {
                if (type.ordinal() == ordinal) {
                    return type;
                }
            }
            return TOP;
        }
    }

}
