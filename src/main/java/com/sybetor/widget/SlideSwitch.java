/*
 * Adapts SwitchButton to a two-method SlideListener: setSlideListener wraps it in an
 * OnSlideListener that routes the opened and closed callbacks, and setState sets the position
 * through setSwitchState.
 */
package com.sybetor.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.sybetor.widget.switchbutton.SwitchButton;

/**
 * <b>描述：</b>滑动开关，同{@link SwitchButton}：点击切换并回调，{@link #setState(boolean)}不回调<br>
 */
public class SlideSwitch extends SwitchButton {

    public SlideSwitch(Context context) {
        super(context);
    }

    public SlideSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param open true 为打开
     */
    public void setState(boolean open) {
        setSwitchState(open);
    }

    public void setSlideListener(@Nullable final SlideListener listener) {
        // Null is passed on as null instead of being wrapped, so the adapter never calls a null
        // listener; the View argument of each callback is dropped.
        setOnSlideListener(listener == null ? null : new OnSlideListener() {
            @Override
            public void onSwitchOpened(View view) {
                listener.open();
            }

            @Override
            public void onSwitchClosed(View view) {
                listener.close();
            }
        });
    }

    /**
     * 点击开关后的回调
     */
    public interface SlideListener {
        /**
         * Reached through the wrapper's onSwitchOpened; close is reached through onSwitchClosed.
         */
        void open();

        void close();
    }
}
