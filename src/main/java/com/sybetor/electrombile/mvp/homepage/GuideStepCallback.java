/*
 * Click callback for the highlight library that advances its guide with next() on each click.
 */
package com.sybetor.electrombile.mvp.homepage;

final class GuideStepCallback implements zhy.com.highlight.interfaces.HighLightInterface.OnClickCallback {
    /**
     * Bound to one HighLight at creation, so it advances only that guide.
     */
    private final zhy.com.highlight.HighLight guide;

    private GuideStepCallback(zhy.com.highlight.HighLight guide) {
        this.guide = guide;
    }

    public static zhy.com.highlight.interfaces.HighLightInterface.OnClickCallback create(zhy.com.highlight.HighLight guide) {
        return new GuideStepCallback(guide);
    }

    @Override
    public void onClick() {
        guide.next();
    }
}
