package com.sybetor.electrombile.mvp.homepage;

import android.graphics.RectF;

/**
 * Stateless shared instance. a() forwards all four arguments unchanged to
 * HomePageGuideFragment.positionAboveTarget.
 */
final class GuideAboveTargetHandler implements e.a.a.a_2.d_2 {
    private static final GuideAboveTargetHandler INSTANCE = new GuideAboveTargetHandler();

    private GuideAboveTargetHandler() {
    }

    public static e.a.a.a_2.d_2 get() {
        return INSTANCE;
    }


    @Override
    public void a(float xDistance, float yDistance, RectF rectF, e.a.a.a_2.c_2 viewPosition) {
        HomePageGuideFragment.positionAboveTarget(xDistance, yDistance, rectF, viewPosition);
    }
}
