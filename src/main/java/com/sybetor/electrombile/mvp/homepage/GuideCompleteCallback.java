package com.sybetor.electrombile.mvp.homepage;

/**
 * Holds a fragment and a guide. When a() runs, it passes that guide to the fragment's attachGuide.
 */
final class GuideCompleteCallback implements e.a.a.a.a_2.b_2 {
    private final HomePageGuideFragment fragment;
    private final e.a.a.a_2 guide;

    private GuideCompleteCallback(HomePageGuideFragment fragment, e.a.a.a_2 guide) {
        this.fragment = fragment;
        this.guide = guide;
    }

    public static e.a.a.a.a_2.b_2 create(HomePageGuideFragment fragment, e.a.a.a_2 guide) {
        return new GuideCompleteCallback(fragment, guide);
    }

    @Override
    public void a() {
        fragment.attachGuide(guide);
    }
}
