/*
 * Assigns the product detail adapter's format string from a Context's resources. It holds no
 * views, so unbind has nothing to release.
 */
package com.sybetor.electrombile.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.sybetor.electrombile.R;

public class InsuranceProductDetailV2Adapter_ViewBinding implements Unbinder {

    @UiThread
    public InsuranceProductDetailV2Adapter_ViewBinding(InsuranceProductDetailV2Adapter target, Context context) {
        ///////////////////////////////////////////////////////////////////////////
        // View Binding
        ///////////////////////////////////////////////////////////////////////////
        final Resources res = context.getResources();
        // Read once here and kept in the field for later binds.
        target.format_insurance_item = res.getString(R.string.insurance_product_layout_item_format);
    }

    @Deprecated
    @UiThread
    public InsuranceProductDetailV2Adapter_ViewBinding(InsuranceProductDetailV2Adapter target, View source) {
        // Uses the given view's Context for the lookup.
        this(target, source.getContext());
    }

    /**
     * Nothing to clear.
     */
    @CallSuper @Override public void unbind() {

    }
}
