/*
 * Connects HomePageGuideFragment to its layout by binding its single brand ImageView, which must
 * exist with that type or lookup throws. unbind clears the field and nulls the target first, so a
 * second call throws IllegalStateException.
 */
package com.sybetor.electrombile.mvp.homepage;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;

public class HomePageGuideFragment_ViewBinding implements Unbinder {
    private HomePageGuideFragment target;

    public HomePageGuideFragment_ViewBinding(HomePageGuideFragment target, View source) {
        this.target = target;

        target.mIvVehicleBrand = Utils.findRequiredViewAsType(source, R.id.iv_vehicle_brand, "field 'mIvVehicleBrand'", ImageView.class);
    }

    @Override
    public void unbind() {
        HomePageGuideFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvVehicleBrand = null;
    }
}
