/*
 * Shows one insurance product group and lets the user pay for a product from it. `initView` reads
 * the `ProductGroupInfo` passed through `start()` and hands it to the presenter created in
 * `attachPresenter`. The `ProductView` methods fill in the header, the product list and the price
 * area. The pay button asks the presenter to create an order; success opens AliPayActivity and
 * failure shows a message. A successful result for request code 20 closes this screen with
 * `RESULT_OK`, and any back action closes it with `RESULT_CANCELED`.
 */
package com.sybetor.electrombile.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.gyf.barlibrary.ImmersionBar;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.adapter.ProductDetailAdapter;
import com.sybetor.electrombile.alipay.AliPayActivity;
import com.sybetor.electrombile.api.bean.ProductGroupInfo;
import com.sybetor.electrombile.api.bean.ProductIndentInfo;
import com.sybetor.electrombile.api.bean.ProductInfo;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.contract.InsuranceProductContract;
import com.sybetor.electrombile.mvp.presenter.InsuranceProductPresenter;
import com.sybetor.electrombile.ui.base.BaseActivity;
import com.sybetor.library.launcher.ActivityLauncher;
import com.sybetor.library.utils.StringUtils;
import com.sybetor.widget.SettingButton;

import java.util.List;

public class InsuranceProductActivity extends BaseActivity implements ProductDetailAdapter.OnDetailClickListener, InsuranceProductContract.ProductView {
    /**
     * Assigned only in `attachPresenter`. `loadProductInfo`, `loadProducts` and `onBtPayClicked`
     * all dereference it, so `attachPresenter` must run before `initView` and before any click.
     */
    private InsuranceProductContract.ProductPresenter productPresenter;

    /**
     * Stays null until the first `showProducts` call, which creates it; later calls reuse it.
     */
    private ProductDetailAdapter productAdapter;

    @Override
    @Nullable
    protected BaseContract.BaseView createPresenter() {
        return this;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_insurance_product;
    }

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_product_bg)
    ImageView ivProductBg;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_product_provider)
    TextView tvProductProvider;
    @BindView(R.id.fl_product_bg)
    FrameLayout flProductBg;
    @BindView(R.id.sb_product_validity)
    SettingButton sbProductValidity;
    @BindView(R.id.sb_product_claim)
    SettingButton sbProductClaim;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_total_price_unit)
    TextView tvTotalPriceUnit;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;
    @BindView(R.id.mContainer)
    LinearLayout mContainer;
    @BindView(R.id.mController)
    RelativeLayout mController;

    @Override
    public void initView() {
        // The layout manager is set first so that any adapter attached later, in `showProducts`,
        // has one. The group info then goes to the presenter, and the padding is applied last.
        initRecyclerView();
        loadProductInfo();
        initNavigationBarPadding();
    }

    private void initNavigationBarPadding() {
        // Bottom padding equal to the navigation bar height keeps the container's content above
        // that bar, which `initImmersionBar` makes transparent and enabled.
        int barHeight = ImmersionBar.getNavigationBarHeight(this);
        mContainer.setPadding(0, 0, 0, barHeight);
    }

    private void loadProductInfo() {
        Intent intent = getIntent();
        // The key must match the one used in `start()`. If the extra is absent, the presenter
        // receives null.
        ProductGroupInfo info = intent.getParcelableExtra("productGroupInfo");
        productPresenter.setProductGroupInfo(info);
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }


    public static void start(@NonNull Activity context, @NonNull ProductGroupInfo productGroupInfo) {
        // Request code 20 is the same value that `onActivityResult` checks.
        ActivityLauncher.newInstance().with(context).putExtra("productGroupInfo", productGroupInfo).target(InsuranceProductActivity.class).requestCode(20).launch();
    }


    @OnClick(R.id.ib_back)
    public void onIbBackClicked() {
        onBackPressed();
    }

    @OnClick(R.id.sb_product_claim)
    public void onSbProductClaimClicked() {
        // The URL is the tag stored by `showPrice` for the currently selected product.
        CommonWebViewActivity.startWithUrl(this, (String) sbProductClaim.getTag(), getString(R.string.insurance_pay_layout_claim_web_title));
    }

    @OnClick(R.id.bt_pay)
    public void onBtPayClicked() {
        productPresenter.createIndent();
    }


    @Override
    public void showProductInfo(@NonNull ProductGroupInfo productGroupInfo) {
        tvProductName.setText(productGroupInfo.name);

        if (StringUtils.isNotEmpty(productGroupInfo.backgroundPhotoUrl)) {
            Picasso.with(this).load(productGroupInfo.backgroundPhotoUrl).fit().into(ivProductBg);
        }
    }

    @Override
    public void loadProducts() {
        productPresenter.requestProducts();
    }

    @Override
    public void showProducts(@Nullable List<ProductInfo> products) {
        // The `products` argument is read only on the first call. Later calls just refresh the
        // existing adapter and do not pass it the new list.
        if (productAdapter == null) {
            productAdapter = new ProductDetailAdapter(products);
            mRecyclerView.setAdapter(productAdapter);
            productAdapter.setDetailClickListener(this);
        } else {
            productAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showPrice(@Nullable ProductInfo selectedProduct) {
        // A null product leaves the price area exactly as it was.
        if (selectedProduct != null) {
            tvTotalPrice.setText(String.format(getString(R.string.insurance_product_price_format), selectedProduct.price));

            String oldPrice = String.format(getString(R.string.insurance_product_old_price_format), selectedProduct.oldPrice);
            SpannableString spannableString = new SpannableString(oldPrice);
            // The strikethrough covers the whole formatted string; for example, a 6-character
            // string gets a span from 0 to 6.
            spannableString.setSpan(new StrikethroughSpan(), 0, oldPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvOldPrice.setText(spannableString);

            tvProductProvider.setText(String.format(getString(R.string.insurance_product_provider_format), selectedProduct.companyName));
            sbProductValidity.setRightText(String.format(getString(R.string.insurance_product_validity_format), selectedProduct.validity));

            // Stored on the view so that `onSbProductClaimClicked` can open the claim page of
            // whichever product was shown last.
            sbProductClaim.setTag(selectedProduct.claimUrl);
        }
    }

    @Override
    public void onDetailClick(ProductInfo selectedProduct) {
        CommonWebViewActivity.startWithUrl(this, selectedProduct.clauseUrl, getString(R.string.insurance_pay_layout_clause_web_title));
    }

    @Override
    public void onIndentCreated(ProductIndentInfo indentInfo) {
        AliPayActivity.startAliPay(this, indentInfo);
    }

    @Override
    public void onCreateIndentFailed() {
        showMessage(R.string.insurance_pay_error_by_create_indent_failure);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only `RESULT_OK` for request code 20 closes this screen and passes `RESULT_OK` up. Any
        // other result leaves it open. `super` is called in every case.
        if (20 == requestCode && RESULT_OK == resultCode) {
            setResult(RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behavior. It always reports `RESULT_CANCELED` and finishes,
        // and `onIbBackClicked` routes through here as well.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void attachPresenter() {
        productPresenter = new InsuranceProductPresenter(this);
    }


    @Override
    protected void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        // `statusBarDarkFont(false, 0.2f)` keeps the status bar text light over the transparent
        // bar.
        immersionBar.transparentBar()
                .statusBarDarkFont(false, 0.2f)//反色
                .navigationBarColor(R.color.third_black)
                .navigationBarEnable(true)
                .navigationBarWithKitkatEnable(true)
                .init();
    }

    @Override
    protected int getTitleBarId() {
        // Hands `mContainer` to the base class as the title bar view.
        return R.id.mContainer;
    }
}
