/*
 * Two triggers, a child taking focus and this view becoming shorter, both post the same scroll
 * step so it runs after layout has applied the new focus or size. That step maps the focused
 * view's rectangle into this view's coordinates. It then smooth-scrolls by the distance ScrollView
 * computes to bring that rectangle on screen.
 */
package com.sybetor.electrombile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 自动滚动的ScrollView：获得焦点的子View（如输入框）总是被滚动到可见区域，
 * 包括软键盘弹出使本View变矮时
 */
public class AutoScrollView extends ScrollView {

    public AutoScrollView(Context context) {
        super(context);
    }

    public AutoScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only a shrink starts the scroll, for example a height change from 800 to 500 px when the
        // keyboard opens.
        if (h < oldh) {
            post(this::scrollFocusedIntoView);
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        // Posted rather than run now, so positions are read after the pending layout pass.
        post(this::scrollFocusedIntoView);
    }

    private void scrollFocusedIntoView() {
        View focused = findFocus();
        // There is nothing to scroll when no descendant holds focus, or when this view holds it
        // itself.
        if (focused == null || focused == this) {
            return;
        }
        android.graphics.Rect rect = new android.graphics.Rect();
        focused.getDrawingRect(rect);
        offsetDescendantRectToMyCoords(focused, rect);
        // The delta is zero when the rectangle is already fully visible, so no scroll starts.
        int delta = computeScrollDeltaToGetChildRectOnScreen(rect);
        if (delta != 0) {
            smoothScrollBy(0, delta);
        }
    }
}
