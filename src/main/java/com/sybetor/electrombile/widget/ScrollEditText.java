/*
 * An EditText that scrolls its own text inside a ScrollView. While its content is taller than the
 * box, each touch asks the parents not to intercept, so vertical drags scroll the text; when the
 * text fits, the outer ScrollView scrolls as usual.
 */
package com.sybetor.electrombile.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可在ScrollView里自身滚动的多行输入框：内容超出高度时，手指在输入框内上下滑动滚动输入框内容，
 * 而不是外层的ScrollView
 */
public class ScrollEditText extends AppCompatEditText {

    public ScrollEditText(Context context) {
        super(context);
    }

    public ScrollEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While the text itself can scroll, the parents may not take the gesture.
        boolean canScroll = canScrollVertically(-1) || canScrollVertically(1);
        // canScrollVertically(-1) and (1) test for room upward and downward; with none either way,
        // nothing is requested.
        if (canScroll && getParent() != null) {
            int action = event.getActionMasked();
            // The request travels up to all ancestors: down and move hold the gesture, while up
            // and cancel release it so the next gesture starts fresh.
            getParent().requestDisallowInterceptTouchEvent(
                    action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        }
        return super.onTouchEvent(event);
    }
}
