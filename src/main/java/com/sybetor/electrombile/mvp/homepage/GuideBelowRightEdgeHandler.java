package com.sybetor.electrombile.mvp.homepage;

import android.graphics.RectF;

/**
 * Stateless, so one shared instance serves every caller. a() forwards its arguments unchanged to
 * positionBelowRightEdge.
 */
final class GuideBelowRightEdgeHandler implements e.a.a.a_2.d_2 {
    private static final GuideBelowRightEdgeHandler INSTANCE = new GuideBelowRightEdgeHandler();

    private GuideBelowRightEdgeHandler() {
    }

    public static e.a.a.a_2.d_2 get() {
        return INSTANCE;
    }


    @Override
    public void a(float xDistance, float yDistance, RectF rectF, e.a.a.a_2.c_2 viewPosition) {
        HomePageGuideFragment.positionBelowRightEdge(xDistance, yDistance, rectF, viewPosition);
    }
}
