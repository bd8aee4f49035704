package com.sybetor.electrombile.mvp.homepage;

import android.graphics.RectF;

/**
 * Stateless shared instance. a() forwards all four arguments unchanged to
 * HomePageGuideFragment.positionAboveCenter.
 */
final class GuideAboveCenterHandler implements e.a.a.a_2.d_2 {
    private static final GuideAboveCenterHandler INSTANCE = new GuideAboveCenterHandler();

    private GuideAboveCenterHandler() {
    }

    public static e.a.a.a_2.d_2 get() {
        return INSTANCE;
    }


    @Override
    public void a(float xDistance, float yDistance, RectF rectF, e.a.a.a_2.c_2 viewPosition) {
        HomePageGuideFragment.positionAboveCenter(xDistance, yDistance, rectF, viewPosition);
    }
}
