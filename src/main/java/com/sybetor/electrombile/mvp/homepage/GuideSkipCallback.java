/*
 * Removal callback for the highlight library that calls the fragment's showGuide whenever a guide
 * is removed.
 */
package com.sybetor.electrombile.mvp.homepage;

final class GuideSkipCallback implements zhy.com.highlight.interfaces.HighLightInterface.OnRemoveCallback {
    /**
     * Holds the fragment for the callback's lifetime; create is the only way to build one.
     */
    private final HomePageGuideFragment fragment;

    private GuideSkipCallback(HomePageGuideFragment fragment) {
        this.fragment = fragment;
    }

    public static zhy.com.highlight.interfaces.HighLightInterface.OnRemoveCallback create(HomePageGuideFragment fragment) {
        return new GuideSkipCallback(fragment);
    }

    @Override
    public void onRemove() {
        fragment.showGuide();
    }
}
