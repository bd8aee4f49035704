/*
 * Stateless placement callback for the highlight library that forwards every getPos call unchanged
 * to HomePageGuideFragment.positionBelowTarget.
 */
package com.sybetor.electrombile.mvp.homepage;

import android.graphics.RectF;

final class GuideBelowTargetHandler implements zhy.com.highlight.HighLight.OnPosCallback {
    /**
     * One shared instance serves every guide because the class holds no state.
     */
    private static final GuideBelowTargetHandler INSTANCE = new GuideBelowTargetHandler();

    private GuideBelowTargetHandler() {
    }

    public static zhy.com.highlight.HighLight.OnPosCallback get() {
        return INSTANCE;
    }


    @Override
    public void getPos(float xDistance, float yDistance, RectF rectF, zhy.com.highlight.HighLight.MarginInfo viewPosition) {
        HomePageGuideFragment.positionBelowTarget(xDistance, yDistance, rectF, viewPosition);
    }
}
