/*
 * Makes the whole layout one touch target: while it is clickable it takes every touch away from
 * its children, so a tap anywhere, even on a list inside, reaches this layout's own click
 * listener.
 */
package com.sybetor.electrombile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 整体可点击的RelativeLayout：可点击时拦截子View（如列表）的触摸事件，点击任何位置都触发本布局的点击
 */
public class ClickableRelativeLayout extends RelativeLayout {

    public ClickableRelativeLayout(Context context) {
        super(context);
    }

    public ClickableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickableRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting from the first ACTION_DOWN means children never see the gesture; when not
        // clickable, RelativeLayout's default interception applies and children handle touches
        // normally.
        return isClickable() || super.onInterceptTouchEvent(ev);
    }
}
