/*
 * Forwards a product-detail click from the adapter to the activity, which opens the clause web
 * page for that product.
 */
package com.sybetor.electrombile.mvp.insuranceproduct;

import com.sybetor.electrombile.adapter.InsuranceProductDetailV2Adapter;
import com.sybetor.electrombile.api.entity.ProductEntity;

final class ProductItemClickListener implements InsuranceProductDetailV2Adapter.ProductDetailListener {

    private final InsuranceProductActivity activity;

    private ProductItemClickListener(InsuranceProductActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call returns a new listener, which keeps the activity reachable for as long as the
     * adapter holds it.
     */
    public static InsuranceProductDetailV2Adapter.ProductDetailListener of(InsuranceProductActivity activity) {
        return new ProductItemClickListener(activity);
    }

    @Override
    public void onProductDetailClick(ProductEntity product) {
        activity.openClauseWebPage(product);
    }
}
