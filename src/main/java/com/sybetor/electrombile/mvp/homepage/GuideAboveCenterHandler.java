/*
 * Stateless placement callback for the highlight library that forwards every getPos call unchanged
 * to HomePageGuideFragment.positionAboveCenter.
 */
package com.sybetor.electrombile.mvp.homepage;

import android.graphics.RectF;

final class GuideAboveCenterHandler implements zhy.com.highlight.HighLight.OnPosCallback {
    /**
     * One shared instance serves every guide because the class holds no state.
     */
    private static final GuideAboveCenterHandler INSTANCE = new GuideAboveCenterHandler();

    private GuideAboveCenterHandler() {
    }

    public static zhy.com.highlight.HighLight.OnPosCallback get() {
        return INSTANCE;
    }


    @Override
    public void getPos(float xDistance, float yDistance, RectF rectF, zhy.com.highlight.HighLight.MarginInfo viewPosition) {
        HomePageGuideFragment.positionAboveCenter(xDistance, yDistance, rectF, viewPosition);
    }
}
