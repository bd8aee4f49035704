package com.sybetor.electrombile.mvp.homepage;

import android.graphics.RectF;
import android.support.v4.app.FragmentActivity;

import com.sybetor.electrombile.R;

public class HomePageGuideFragment extends HomePageBaseFragment {
    public static HomePageGuideFragment newInstance() {
        return new HomePageGuideFragment();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_homepage_guide;
    }

    @Override
    public void initWidget() {
        // A detached fragment has no activity, so no guide is set up.
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            final e.a.a.a_2 tourGuide = new e.a.a.a_2(activity);
            tourGuide.a(false).d().a(() -> attachGuide(tourGuide));
        }
    }

    final void showGuide() {
        view.showFragment(this);
    }

    private void attachGuide(e.a.a.a_2 tourGuide) {
        this.buildGuideSteps(tourGuide);
    }

    private void buildGuideSteps(e.a.a.a_2 tourGuide) {
        final e.a.a.a_2 guide = tourGuide.a(R.id.tv_guide_shield_status, R.layout.incloud_homepage_v2_guide_1, HomePageGuideFragment::positionBelowTarget, new e.a.a.b.c_2())
                .a(R.id.ib_guide_switch_vehicle, R.layout.incloud_homepage_v2_guide_2, HomePageGuideFragment::positionBelowRightEdge, new e.a.a.b.b_2())
                .a(R.id.v_guide_vehicle_trace, R.layout.incloud_homepage_v2_guide_3, HomePageGuideFragment::positionAboveCenter, new e.a.a.b.c_2())
                .a(R.id.v_guide_vehicle_control, R.layout.incloud_homepage_v2_guide_4, HomePageGuideFragment::positionAboveTarget, new e.a.a.b.c_2())
                .a(this::showGuide);
        guide.a(tourGuide::a).f();
    }

    /**
     * The height argument is unused here. Example: rect top 300, height 60 gives a = 300 - 30 =
     * 270.
     */
    static void positionAboveTarget(final float width, final float height, final RectF rect, e.a.a.a_2.c_2 chain) {
        chain.b = width;
        chain.a = rect.top - rect.height() / 2.0f;
    }

    /**
     * Example: left 200, width 100 gives b = 250; top 600, height 90 gives a = 600 - 60 = 540.
     */
    static void positionAboveCenter(final float width, final float height, final RectF rect, e.a.a.a_2.c_2 chain) {
        chain.b = rect.left + rect.width() / 2.0f;
        chain.a = rect.top - rect.height() * 2.0f / 3.0f;
    }

    /**
     * Example: rect bottom 400, height 60 gives a = 400 + 30 = 430.
     */
    static void positionBelowTarget(final float width, final float height, final RectF rect, e.a.a.a_2.c_2 chain) {
        chain.b = width;
        chain.a = rect.bottom + rect.height() / 2.0f;
    }

    /**
     * Example: width 1080, rect width 120 gives c = 960; bottom 400, height 60 gives a = 430.
     */
    static void positionBelowRightEdge(final float width, final float height, final RectF rect, e.a.a.a_2.c_2 chain) {
        chain.c = width - rect.width();
        chain.a = rect.bottom + rect.height() / 2.0f;
    }

}
