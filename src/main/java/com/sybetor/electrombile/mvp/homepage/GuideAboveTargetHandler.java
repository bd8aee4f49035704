/*
 * Stateless placement callback for the highlight library that forwards every getPos call unchanged
 * to HomePageGuideFragment.positionAboveTarget.
 */
package com.sybetor.electrombile.mvp.homepage;

import android.graphics.RectF;

final class GuideAboveTargetHandler implements zhy.com.highlight.HighLight.OnPosCallback {
    /**
     * One shared instance serves every guide because the class holds no state.
     */
    private static final GuideAboveTargetHandler INSTANCE = new GuideAboveTargetHandler();

    private GuideAboveTargetHandler() {
    }

    public static zhy.com.highlight.HighLight.OnPosCallback get() {
        return INSTANCE;
    }


    @Override
    public void getPos(float xDistance, float yDistance, RectF rectF, zhy.com.highlight.HighLight.MarginInfo viewPosition) {
        HomePageGuideFragment.positionAboveTarget(xDistance, yDistance, rectF, viewPosition);
    }
}
