/*
 * Fills InsurancePolicyAdapter's three @BindString fields with text from the resources of the
 * given context. The View constructor only forwards the view's context. unbind has nothing to
 * release because the fields hold plain strings.
 */
package com.sybetor.electrombile.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import com.sybetor.electrombile.R;

public class InsurancePolicyAdapter_ViewBinding implements Unbinder {

    @Deprecated
    public InsurancePolicyAdapter_ViewBinding(InsurancePolicyAdapter target, View source) {
        // Delegates with the view's context, so both constructors load the same strings.
        this(target, source.getContext());
    }

    public InsurancePolicyAdapter_ViewBinding(InsurancePolicyAdapter target, Context source) {
        final Resources res = source.getResources();
        target.desc_insurance_date_unknown = res.getString(R.string.insurance_list_layout_recyclerview_insurance_date_unknown);
        target.format_insurance_effective = res.getString(R.string.insurance_list_layout_recyclerview_examination_become_effective_format);
        target.format_insurance_not_passed = res.getString(R.string.insurance_list_layout_recyclerview_examination_not_passed_format);
    }

    @Override
    public void unbind() {

    }
}
