/*
 * Reads the two insurance format strings from the context's Resources into
 * UserInsuranceServiceV2Adapter's fields. The View constructor uses the view's context, and unbind
 * has no body.
 */
package com.sybetor.electrombile.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.sybetor.electrombile.R;

public class UserInsuranceServiceV2Adapter_ViewBinding implements Unbinder {

    @UiThread
    public UserInsuranceServiceV2Adapter_ViewBinding(UserInsuranceServiceV2Adapter target, Context context) {
        final Resources resources = context.getResources();
        // The effective format takes a start and an end date; the not-passed format takes one
        // reason string.
        target.format_insurance_effective = resources.getString(R.string.insurance_list_layout_examination_become_effective_format);
        target.format_insurance_not_passed = resources.getString(R.string.insurance_list_layout_examination_not_passed_format);
    }

    @Override
    @CallSuper
    public void unbind() {
    }

    @Deprecated
    @UiThread
    public UserInsuranceServiceV2Adapter_ViewBinding(UserInsuranceServiceV2Adapter target, View source) {
        this(target, source.getContext());
    }
}
