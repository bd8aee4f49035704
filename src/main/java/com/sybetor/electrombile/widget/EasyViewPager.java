/*
 * Lets a zoomed image in the pager pan sideways before the page turns, by answering the pager's
 * child-scroll check with the image's own ability to move.
 */
package com.sybetor.electrombile.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

/**
 * 图片浏览用ViewPager：页面里的可缩放图片({@link ImageViewTouch})放大后，
 * 横向拖动先移动图片，图片到达边缘后才翻页
 */
public class EasyViewPager extends ViewPager {

    public EasyViewPager(Context context) {
        super(context);
    }

    public EasyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // ViewPager asks this before it starts a drag; true keeps the gesture with the image, and
        // once the image reaches its edge it returns false and the pager pages.
        if (v instanceof ImageViewTouch) {
            return ((ImageViewTouch) v).canScroll(dx);
        }
        return super.canScroll(v, checkV, dx, x, y);
    }
}
