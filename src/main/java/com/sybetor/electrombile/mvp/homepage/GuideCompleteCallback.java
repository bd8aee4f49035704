/*
 * Layout callback for the highlight library: once the guide reports its layout is done, it hands
 * that HighLight back to the fragment through attachGuide.
 */
package com.sybetor.electrombile.mvp.homepage;

final class GuideCompleteCallback implements zhy.com.highlight.interfaces.HighLightInterface.OnLayoutCallback {
    /**
     * Both references are fixed at creation, so each guide needs its own callback instance.
     */
    private final HomePageGuideFragment fragment;
    private final zhy.com.highlight.HighLight guide;

    private GuideCompleteCallback(HomePageGuideFragment fragment, zhy.com.highlight.HighLight guide) {
        this.fragment = fragment;
        this.guide = guide;
    }

    public static zhy.com.highlight.interfaces.HighLightInterface.OnLayoutCallback create(HomePageGuideFragment fragment, zhy.com.highlight.HighLight guide) {
        return new GuideCompleteCallback(fragment, guide);
    }

    @Override
    public void onLayouted() {
        fragment.attachGuide(guide);
    }
}
