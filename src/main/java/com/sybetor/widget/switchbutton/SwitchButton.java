/*
 * Draws a two-state switch as a rounded track with a round thumb. The track takes the open or
 * close colour, and the thumb sits at the right end when on and the left end when off. The state
 * starts from the XML attribute and flips in performClick, which requests a redraw and then
 * notifies the slide listener followed by the change listener. setSwitchState sets the state
 * without notifying either. Each of the two listener slots holds one listener.
 */
package com.sybetor.widget.switchbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.sybetor.electrombile.R;
import com.sybetor.widget.util.DimenUtils;

/**
 * <b>描述：</b>滑动开关（圆角轨道和圆形滑块，打开时滑块在右边）<br>
 * A tap flips the state and tells the listeners. {@link #setSwitchState(boolean)} only changes
 * what is shown and tells no listener, so code can restore a state without feedback loops.
 */
public class SwitchButton extends View {

    /**
     * These are computed once at class load from the system display metrics. With no size given,
     * the view measures to them.
     */
    private static final int DEFAULT_WIDTH = DimenUtils.dp2px(50.0F);
    private static final int DEFAULT_HEIGHT = DimenUtils.dp2px(30.0F);
    private static final int THUMB_MARGIN = DimenUtils.dp2px(2.0F);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF trackRect = new RectF();
    private final int openColor;
    private final int closeColor;
    private final int thumbColor;
    private boolean switchState;
    private OnSlideListener slideListener;
    private OnSwitchChangeListener changeListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Colours and the initial state are read once here. The colours go into final fields and
        // never change afterwards.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwitchButton);
        switchState = a.getBoolean(R.styleable.SwitchButton_switch_state, false);
        openColor = a.getColor(R.styleable.SwitchButton_switch_open_color, ContextCompat.getColor(context, R.color.color_02c1e1));
        closeColor = a.getColor(R.styleable.SwitchButton_switch_close_color, Color.parseColor("#FFDDDDDD"));
        thumbColor = a.getColor(R.styleable.SwitchButton_switch_thumb_color, Color.WHITE);
        a.recycle();
        // Clickable, so taps reach performClick, which is where the state flips.
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps the default size under wrap_content, caps it at an AT_MOST limit, and
        // takes an EXACTLY size as given.
        setMeasuredDimension(resolveSize(DEFAULT_WIDTH, widthMeasureSpec), resolveSize(DEFAULT_HEIGHT, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final float width = getWidth() - getPaddingLeft() - getPaddingRight();
        final float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The track fills the padded content box, and a corner radius of half its height gives
        // fully round ends. Example: 50dp by 30dp with no padding gives a 15dp radius and a 13dp
        // thumb.
        trackRect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
        final float radius = height / 2;
        paint.setColor(switchState ? openColor : closeColor);
        canvas.drawRoundRect(trackRect, radius, radius, paint);

        final float thumbRadius = radius - THUMB_MARGIN;
        // The thumb centre sits one track radius in from the active end, so the thumb keeps a 2dp
        // gap inside the track. Example: closed and 30dp high, the centre is at left + 15dp.
        final float cx = switchState ? trackRect.right - radius : trackRect.left + radius;
        paint.setColor(thumbColor);
        canvas.drawCircle(cx, trackRect.centerY(), thumbRadius, paint);
    }

    @Override
    public boolean performClick() {
        // The state flips before any listener runs, so getSwitchState inside a callback already
        // returns the new value.
        switchState = !switchState;
        invalidate();
        if (slideListener != null) {
            if (switchState) {
                slideListener.onSwitchOpened(this);
            } else {
                slideListener.onSwitchClosed(this);
            }
        }
        if (changeListener != null) {
            changeListener.onSwitchChanged(this, switchState);
        }
        // Runs after both listeners and still fires any handler set through setOnClickListener.
        return super.performClick();
    }

    /**
     * 设置开关状态（不回调监听）
     */
    public void setSwitchState(boolean on) {
        // Redraws only on a real change; passing the current value does nothing.
        if (switchState != on) {
            switchState = on;
            invalidate();
        }
    }

    /**
     * @return true 为打开
     */
    public boolean getSwitchState() {
        return switchState;
    }

    public void setOnSlideListener(@Nullable OnSlideListener listener) {
        this.slideListener = listener;
    }

    public void setOnSwitchChangeListener(@Nullable OnSwitchChangeListener listener) {
        this.changeListener = listener;
    }

    /**
     * 同{@link #setOnSwitchChangeListener(OnSwitchChangeListener)}
     */
    public void setOnSwitchStateChangeListener(@Nullable OnSwitchChangeListener listener) {
        setOnSwitchChangeListener(listener);
    }

    /**
     * 点击开关后的回调
     */
    public interface OnSlideListener {
        void onSwitchOpened(View view);

        void onSwitchClosed(View view);
    }

    /**
     * 点击开关后的回调，isChecked为新的状态
     */
    public interface OnSwitchChangeListener {
        void onSwitchChanged(View view, boolean isChecked);
    }
}
