/*
 * Binds one ProductEntity to a view's click, so that a tap calls
 * InsuranceProductDetailV2Adapter.notifyDetailClick with that product and the tapped view. The
 * product is fixed when create builds the listener.
 */
package com.sybetor.electrombile.adapter;

import android.view.View;

import com.sybetor.electrombile.api.entity.ProductEntity;

final class InsuranceProductClickListener implements View.OnClickListener {
    private final InsuranceProductDetailV2Adapter adapter;
    private final ProductEntity product;

    private InsuranceProductClickListener(InsuranceProductDetailV2Adapter adapter, ProductEntity product) {
        this.adapter = adapter;
        this.product = product;
    }

    public static View.OnClickListener create(InsuranceProductDetailV2Adapter adapter, ProductEntity product) {
        return new InsuranceProductClickListener(adapter, product);
    }

    @Override
    public void onClick(View view) {
        adapter.notifyDetailClick(product, view);
    }
}
