/*
 * Fills the insurance adapter's two color fields and its upcoming-days format string from a
 * Context's resources. There are no views to hold, so unbind does nothing.
 */
package com.sybetor.electrombile.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;

import com.sybetor.electrombile.R;

public class HomePageInsuranceV2Adapter_ViewBinding implements Unbinder {

    @UiThread
    public HomePageInsuranceV2Adapter_ViewBinding(HomePageInsuranceV2Adapter target, Context context) {
        ///////////////////////////////////////////////////////////////////////////
        // View Binding
        ///////////////////////////////////////////////////////////////////////////
        final Resources res = context.getResources();
        // ContextCompat.getColor resolves the color the same way on all API levels.
        target.color_fb5656 = ContextCompat.getColor(context, R.color.color_fb5656);
        target.color_999999 = ContextCompat.getColor(context, R.color.color_999999);
        target.format_insurance_upcoming = res.getString(R.string.homepage_v2_layout_insurance_upcoming_format);
    }

    @Deprecated
    @UiThread
    public HomePageInsuranceV2Adapter_ViewBinding(HomePageInsuranceV2Adapter target, View source) {
        // Uses the given view's Context for the resource lookups.
        this(target, source.getContext());
    }

    /**
     * Nothing was kept, so there is nothing to clear.
     */
    @CallSuper @Override public void unbind() {

    }
}
