/*
 * Turns an adapter item click into UserInsuranceServiceFragment.onInsurancePolicyClick, which
 * shows that policy's details through the host activity.
 */
package com.sybetor.electrombile.mvp.insuranceservice;

import com.sybetor.electrombile.adapter.BaseExtendQuickAdapter;
import com.sybetor.electrombile.api.entity.InsurancePolicyEntity;

final class UserInsuranceServiceItemClickListener implements BaseExtendQuickAdapter.ItemChildClickListener {
    private final UserInsuranceServiceFragment fragment;

    private UserInsuranceServiceItemClickListener(UserInsuranceServiceFragment fragment) {
        this.fragment = fragment;
    }

    public static BaseExtendQuickAdapter.ItemChildClickListener create(UserInsuranceServiceFragment fragment) {
        return new UserInsuranceServiceItemClickListener(fragment);
    }

    @Override
    public void onItemClick(int position, Object item) {
        // The cast throws ClassCastException if the adapter holds an item of another type.
        fragment.onInsurancePolicyClick(position, (InsurancePolicyEntity) item);
    }
}
