/*
 * Drives the insurance product screen. On create it reads a product group and an activation flag
 * from the launching intent, shows the group, and loads its products; when they arrive it shows
 * the list and merges it into one summary for the detail view. On purchase, onPurchase chooses
 * between payment, a refusal, or an activation request, using the merged product's type and the
 * intent flag. Repository results come back through onActivated and onProductsLoaded, and each
 * callback drops its result if the view is gone.
 */
package com.sybetor.electrombile.mvp.insuranceproduct;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sybetor.electrombile.api.entity.InsuranceActivateEntity;
import com.sybetor.electrombile.api.entity.ProductEntity;
import com.sybetor.electrombile.api.entity.ProductGroupEntity;
import com.sybetor.electrombile.model.contract.InsuranceContract;
import com.sybetor.electrombile.model.contract.ProductContract;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.mvp.base.BasePresenter;
import com.sybetor.library.utils.CommonUtils;
import com.sybetor.library.utils.StringUtils;

import java.util.List;

import javax.inject.Inject;

class InsuranceProductPresenter extends BasePresenter<InsuranceProductContract.View2>
        implements InsuranceContract.InsuranceActivateCallback, ProductContract.ProductListCallback,
        InsuranceProductContract.Presenter {

    /**
     * Boxed so that null can mean the intent carried no activation status; onPurchase treats null
     * as the refusal case.
     */
    private Boolean activatedStatus;
    /**
     * Set by mergeProducts from the chosen product's type, and stays false until a product list
     * has loaded.
     */
    private boolean activated;
    private ProductGroupEntity productGroup;

    @Inject
    InsuranceContract productRepository;
    @Inject
    UserVehicleContract userRepository;
    @Inject
    ProductContract insuranceRepository;

    /**
     * Sums price and oldPrice over all products and copies the other fields from the last product
     * whose type is not 1, or from index 0 if every type is 1. Example: types 1, 2, 1 with prices
     * 10, 20, 5 give price 35 and fields from index 1, so activated becomes false. Returns null
     * when CommonUtils.isNonNull rejects the list.
     */
    @Nullable
    private ProductEntity mergeProducts(List<ProductEntity> list) {
        if (CommonUtils.isNonNull(list)) {
            ProductEntity entity = new ProductEntity();
            int compulsoryPosition = 0;
            for (int index = 0, size = list.size(); index < size; index++) {
                ProductEntity product = list.get(index);
                if (1 != product.type) {
                    compulsoryPosition = index;
                }
                entity.price += product.price;
                entity.oldPrice += product.oldPrice;
            }
            ProductEntity product = list.get(compulsoryPosition);
            entity.validity = product.validity;
            entity.companyName = product.companyName;
            entity.claimUrl = product.claimUrl;
            entity.clauseUrl = product.clauseUrl;
            entity.type = product.type;
            activated = 1 == product.type;
            return entity;
        }
        return null;
    }

    private void loadProductGroup(@Nullable ProductGroupEntity entity) {
        if (null == view || null == entity) {
            return;
        }

        view.showProductGroup(entity);
        this.productGroup = entity;

        // Products are requested only for a group with an id; the progress shown here is hidden in
        // onProductsLoaded.
        if (StringUtils.isNonNull(entity.id)) {
            // 获取保险产品列表
            view.showProgress();
            insuranceRepository.loadProducts(entity.id, this);
        }
    }

    private void showEmptyState() {
        if (null == view) {
            return;
        }

        view.showCreateIndentRefuse();
    }

    private void fetchProducts() {
        if (null == view) {
            return;
        }
        view.showProgress();
        // The request is keyed by the user repository's serial number, and its result arrives in
        // onActivated.
        String serialNumber = userRepository.getSerialNumber();
        productRepository.activateInsurance(serialNumber, this);
    }

    private void showPurchaseState() {
        if (null == view) {
            return;
        }

        if (null != productGroup && StringUtils.isNonNull(productGroup.id)) {
            view.startPayment(productGroup.id, productGroup.price);
        } else {
            view.showProductUnavailable();
        }
    }

    @Override
    public void onCreate(Bundle saveInstanceState, Intent intent) {
        super.onCreate(saveInstanceState, intent);
        if (null == view) {
            return;
        }

        //产品组信息--无需请求
        ProductGroupEntity productGroup = intent.getParcelableExtra("EXTRA_KEY_PRODUCT_GROUP");
        loadProductGroup(productGroup);

        //保险激活状态
        activatedStatus = (Boolean) intent.getSerializableExtra("EXTRA_KEY_ACTIVATED_STATUS");
    }

    /**
     * Ignores the entity and goes straight to the payment check.
     */
    @Override
    public void onActivateSuccess(InsuranceActivateEntity insurance) {
        showPurchaseState();
    }

    @Override
    public void onActivated(boolean success, InsuranceActivateEntity insurance, @NonNull String message) {
        if (null == view) {
            return;
        }

        view.hideProgress();
        if (success) {
            view.showActivateDialog(insurance);
        } else {
            view.showMessage(message);
        }
    }

    @Override
    public void onProductsLoaded(boolean success, List<ProductEntity> products, @NonNull String message) {
        if (null == view) {
            return;
        }

        view.hideProgress();
        if (success) {
            view.showProductList(products);

            // Runs after the list is shown and also updates activated, which onPurchase reads
            // next.
            ProductEntity entity = mergeProducts(products);
            view.showProductDetail(entity);
        } else {
            view.showMessage(message);
        }
    }

    @Override
    public void onPurchase() {
        // Order matters: a loaded product of type 1 wins over the intent flag. Otherwise a null
        // flag refuses, true sends the activation request, and false goes to the payment check.
        if (activated) {
            //已激活
            showPurchaseState();
        } else if (null == activatedStatus) {
            //无保险信息--用户未关联车辆
            showEmptyState();
        } else if (activatedStatus) {
            //未激活状态下直接去激活
            fetchProducts();
        } else {
            //已激活
            showPurchaseState();
        }
    }
}
