/*
 * Routes a click on a child of the empty policy list to
 * UserInsuranceServiceFragment.onAddInsuranceClick; the fragment registers it for the
 * bt_select_product button.
 */
package com.sybetor.electrombile.mvp.insuranceservice;

import android.view.View;

import com.sybetor.electrombile.adapter.BaseExtendQuickAdapter;

final class UserInsuranceServiceChildClickListener implements BaseExtendQuickAdapter.ChildClickListener{
    private final UserInsuranceServiceFragment fragment;

    private UserInsuranceServiceChildClickListener(UserInsuranceServiceFragment fragment) {
        this.fragment = fragment;
    }

    public static BaseExtendQuickAdapter.ChildClickListener create(UserInsuranceServiceFragment fragment) {
        return new UserInsuranceServiceChildClickListener(fragment);
    }

    @Override
    public void onChildClick(View view) {
        // The fragment ignores the clicked View and asks its host to open product selection.
        fragment.onAddInsuranceClick(view);
    }
}
