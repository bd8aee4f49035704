/*
 * Runs a four-step spotlight tour over home-page controls with the HighLight library. initWidget
 * creates a HighLight for the host activity, and once layout is done, attachGuide adds four steps,
 * each a target id, a tip layout, a position callback and a light shape. Each tap advances with
 * next, and when the overlay is removed, showGuide asks the shared view to show this fragment.
 * With no attached activity, nothing is set up.
 */
package com.sybetor.electrombile.mvp.homepage;

import android.graphics.RectF;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.sybetor.electrombile.R;

import butterknife.BindView;

public class HomePageGuideFragment extends HomePageBaseFragment {
    @BindView(R.id.iv_vehicle_brand)
    ImageView mIvVehicleBrand;

    public static HomePageGuideFragment newInstance() {
        return new HomePageGuideFragment();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_homepage_guide;
    }

    @Override
    public void initWidget() {
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            final zhy.com.highlight.HighLight tourGuide = new zhy.com.highlight.HighLight(activity);
            // autoRemove(false) keeps the overlay after a tap so the click callback can step on.
            // The steps are added in the layout callback, whose position callbacks get the
            // target's RectF.
            tourGuide.autoRemove(false).enableNext().setOnLayoutCallback(() -> attachGuide(tourGuide));
        }
    }

    final void showGuide() {
        view.showFragment(this);
    }

    void attachGuide(zhy.com.highlight.HighLight tourGuide) {
        this.buildGuideSteps(tourGuide);
    }

    private void buildGuideSteps(zhy.com.highlight.HighLight tourGuide) {
        final zhy.com.highlight.HighLight guide = tourGuide.addHighLight(R.id.tv_guide_shield_status, R.layout.incloud_homepage_v2_guide_1, HomePageGuideFragment::positionBelowTarget, new zhy.com.highlight.shape.OvalLightShape())
                .addHighLight(R.id.ib_guide_switch_vehicle, R.layout.incloud_homepage_v2_guide_2, HomePageGuideFragment::positionBelowRightEdge, new zhy.com.highlight.shape.CircleLightShape())
                .addHighLight(R.id.v_guide_vehicle_trace, R.layout.incloud_homepage_v2_guide_3, HomePageGuideFragment::positionAboveCenter, new zhy.com.highlight.shape.OvalLightShape())
                .addHighLight(R.id.v_guide_vehicle_control, R.layout.incloud_homepage_v2_guide_4, HomePageGuideFragment::positionAboveTarget, new zhy.com.highlight.shape.OvalLightShape())
                .setOnRemoveCallback(this::showGuide);
        // The steps show in the order added: shield status, vehicle switch, trace, control.
        guide.setClickCallback(tourGuide::next).show();
    }

    /**
     * Each callback sets margins for a tip from the target's rect. Here, with rect top 400 and
     * height 100, topMargin becomes 350, half a height above the target.
     */
    static void positionAboveTarget(final float width, final float height, final RectF rect, zhy.com.highlight.HighLight.MarginInfo chain) {
        chain.leftMargin = width;
        chain.topMargin = rect.top - rect.height() / 2.0f;
    }

    static void positionAboveCenter(final float width, final float height, final RectF rect, zhy.com.highlight.HighLight.MarginInfo chain) {
        // Example: left 100, width 200, top 600, height 90 gives leftMargin 200 (the center) and
        // topMargin 540.
        chain.leftMargin = rect.left + rect.width() / 2.0f;
        chain.topMargin = rect.top - rect.height() * 2.0f / 3.0f;
    }

    static void positionBelowTarget(final float width, final float height, final RectF rect, zhy.com.highlight.HighLight.MarginInfo chain) {
        chain.leftMargin = width;
        chain.topMargin = rect.bottom + rect.height() / 2.0f;
    }

    static void positionBelowRightEdge(final float width, final float height, final RectF rect, zhy.com.highlight.HighLight.MarginInfo chain) {
        // Anchors from the right: with width 1080 and rect width 120, rightMargin is 960.
        chain.rightMargin = width - rect.width();
        chain.topMargin = rect.bottom + rect.height() / 2.0f;
    }

}
