/*
 * Stateless placement callback for the highlight library that forwards every getPos call unchanged
 * to HomePageGuideFragment.positionBelowRightEdge.
 */
package com.sybetor.electrombile.mvp.homepage;

import android.graphics.RectF;

final class GuideBelowRightEdgeHandler implements zhy.com.highlight.HighLight.OnPosCallback {
    /**
     * One shared instance serves every guide because the class holds no state at all.
     */
    private static final GuideBelowRightEdgeHandler INSTANCE = new GuideBelowRightEdgeHandler();

    private GuideBelowRightEdgeHandler() {
    }

    public static zhy.com.highlight.HighLight.OnPosCallback get() {
        return INSTANCE;
    }


    @Override
    public void getPos(float xDistance, float yDistance, RectF rectF, zhy.com.highlight.HighLight.MarginInfo viewPosition) {
        HomePageGuideFragment.positionBelowRightEdge(xDistance, yDistance, rectF, viewPosition);
    }
}
