/*
 * Turns an adapter item click into InsuranceProductFragment.onProductGroupClick for the fragment
 * given to create.
 */
package com.sybetor.electrombile.mvp.insuranceservice;

import com.sybetor.electrombile.adapter.BaseExtendQuickAdapter;
import com.sybetor.electrombile.api.entity.ProductGroupEntity;

final class InsuranceProductItemClickListener implements BaseExtendQuickAdapter.ItemChildClickListener {
    private final InsuranceProductFragment fragment;

    private InsuranceProductItemClickListener(InsuranceProductFragment fragment) {
        this.fragment = fragment;
    }

    public static BaseExtendQuickAdapter.ItemChildClickListener create(InsuranceProductFragment fragment) {
        return new InsuranceProductItemClickListener(fragment);
    }

    @Override
    public void onItemClick(int position, Object item) {
        // The cast throws ClassCastException if the adapter holds an item that is not a
        // ProductGroupEntity; a null item passes through unchanged.
        fragment.onProductGroupClick(position, (ProductGroupEntity) item);
    }
}
