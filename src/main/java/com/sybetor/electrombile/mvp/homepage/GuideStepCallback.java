package com.sybetor.electrombile.mvp.homepage;

/**
 * Holds one guide and calls its e() each time a() runs.
 */
final class GuideStepCallback implements e.a.a.a.a_2.a_3 {
    private final e.a.a.a_2 guide;

    private GuideStepCallback(e.a.a.a_2 guide) {
        this.guide = guide;
    }

    public static e.a.a.a.a_2.a_3 create(e.a.a.a_2 guide) {
        return new GuideStepCallback(guide);
    }

    @Override
    public void a() {
        guide.e();
    }
}
