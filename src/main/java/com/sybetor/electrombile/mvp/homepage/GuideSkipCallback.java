package com.sybetor.electrombile.mvp.homepage;

/**
 * Keeps only the fragment. Each call to a() invokes that fragment's showGuide().
 */
final class GuideSkipCallback implements e.a.a.a.a_2.d_2 {
    private final HomePageGuideFragment fragment;

    private GuideSkipCallback(HomePageGuideFragment fragment) {
        this.fragment = fragment;
    }

    public static e.a.a.a.a_2.d_2 create(HomePageGuideFragment fragment) {
        return new GuideSkipCallback(fragment);
    }

    @Override
    public void a() {
        fragment.showGuide();
    }
}
