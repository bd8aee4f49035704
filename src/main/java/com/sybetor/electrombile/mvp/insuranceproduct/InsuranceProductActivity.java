/*
 * Screen showing one insurance product group, its product list and a purchase action. It is opened
 * through start() with request code 20. A presenter, built through Dagger in hasPresenter(),
 * pushes data back via the View2 methods. The pay button calls presenter.onPurchase, and
 * startPayment opens PaymentActivity. A returned result with code 20 and RESULT_OK is passed back
 * to the caller as RESULT_OK before closing; back always reports RESULT_CANCELED. The claim page
 * URL is kept in the claim bar's tag between showProductDetail and the click.
 */
package com.sybetor.electrombile.mvp.insuranceproduct;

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

import com.gyf.barlibrary.ImmersionBar;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.adapter.InsuranceProductDetailV2Adapter;
import com.sybetor.electrombile.api.entity.InsuranceActivateEntity;
import com.sybetor.electrombile.api.entity.ProductEntity;
import com.sybetor.electrombile.api.entity.ProductGroupEntity;
import com.sybetor.electrombile.mvp.base.BaseActivity;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.common.CommonWebViewActivity;
import com.sybetor.electrombile.mvp.payment.PaymentActivity;
import com.sybetor.electrombile.media.ImageLoader;
import com.sybetor.electrombile.widget.AppDialogs;
import com.sybetor.library.router.Router;
import com.sybetor.widget.settingbar.SettingBar;

import java.util.List;

/**
 * 购买页面 检查保险是否激活
 */



public class InsuranceProductActivity extends BaseActivity implements InsuranceProductContract.View2 {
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
    SettingBar sbProductValidity;
    @BindView(R.id.sb_product_claim)
    SettingBar sbProductClaim;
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
    /**
     * Created on the first showProductList call and reused afterwards.
     */
    private InsuranceProductDetailV2Adapter productAdapter;

    /**
     * Uses request code 20, which onActivityResult checks; isActivatedGroup may be null and is
     * still put in the intent as a Serializable extra.
     */
    public static void start(@NonNull Activity from,
                             @NonNull ProductGroupEntity productGroup,
                             @Nullable Boolean isActivatedGroup) {
        Router.newInstance()
                .from(from)
                .putParcelable("EXTRA_KEY_PRODUCT_GROUP", productGroup)
                .putSerializable("EXTRA_KEY_ACTIVATED_STATUS", isActivatedGroup)
                .to(InsuranceProductActivity.class)
                .requestCode(20)
                .launch();
    }


    /**
     * Hands the entity straight to presenter.onActivateSuccess, casting the base presenter field
     * to this screen's Presenter interface.
     */
    void requestActivate(@NonNull InsuranceActivateEntity insuranceActivate) {  //交给presenter激活保险
        ((InsuranceProductContract.Presenter) presenter).onActivateSuccess(insuranceActivate);
    }

    void openClauseWebPage(ProductEntity selectedProduct) {
        // selectedProduct must not be null, because its clauseUrl field is read directly.
        CommonWebViewActivity.start(this, R.string.insurance_pay_layout_clause_web_title, selectedProduct.clauseUrl);
    }

    // 底部留出导航栏高度
    private void applyNavigationBarPadding() {
        // With a navigation bar 126 px high, the container gets 126 px of bottom padding, so
        // content stops above the bar that the transparent bars in createImmersionBar let it draw
        // under.
        int navigationBarHeight = ImmersionBar.getNavigationBarHeight(this);
        mContainer.setPadding(0, 0, 0, navigationBarHeight);
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @NonNull
    @Override
    protected ImmersionBar createImmersionBar() {
        // transparentBar lets the layout extend behind the system bars, which is why initWidget
        // adds bottom padding.
        return ImmersionBar.with(this)
                .transparentBar()
                .statusBarDarkFont(false, 0.2f)
                .navigationBarColor(R.color.third_black)
                .navigationBarEnable(true)
                .navigationBarWithKitkatEnable(true);
    }

    @Override
    protected BaseContract.PresenterViewBinder getContract() { //初始化dagger2依赖容器
        // Each call builds a new component, and with it a new module and presenter.
        return hasPresenter();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_insurance_product;
    }

    @Override
    public void initWidget() {
        initRecyclerView();

        applyNavigationBarPadding();
    }

    protected InsuranceProductContract.InsuranceProductComponent hasPresenter() {
        // The module wraps this activity as the view.
        return DaggerInsuranceProductComponent.builder()
                .module(new InsuranceProductContract.InsuranceProductModule(this))
                .build();      //初始化presenter 依赖
    }

    @OnClick(R.id.ib_back)
    public void onIbBackClicked() {
        onBackPressed();
    }


    /**
     * view2中数据适配
     */
    @Override
    public void showActivateDialog(@NonNull InsuranceActivateEntity showDialog) {
        // The dialog's listener is built from this activity and the same entity, so a click can
        // act on the entity that is shown.
        AppDialogs.showActivateInsuranceDialog(this, showDialog, ActivateClickListener.of(this, showDialog));
    }

    /**
     * @param productEntity 数据展示,产品
     */

    @Override
    public void showProductDetail(@Nullable ProductEntity productEntity) {
        // A null product leaves the previously shown price, provider, validity and claim URL in
        // place.
        if (productEntity != null) {
            tvTotalPrice.setText(String.format(getString(R.string.insurance_product_layout_price_format), productEntity.price));   //产品现在价格
            String oldPriceStr = String.format(getString(R.string.insurance_product_layout_old_price_format), productEntity.oldPrice);
            SpannableString spanStr = new SpannableString(oldPriceStr);         //富文本
            // The span covers index 0 up to the string's length, so the whole old price is struck
            // through; EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge unstruck.
            spanStr.setSpan(new StrikethroughSpan(), 0, oldPriceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvOldPrice.setText(spanStr);
            tvProductProvider.setText(String.format(getString(R.string.insurance_product_layout_provider_format), productEntity.companyName));
            sbProductValidity.setRightText(String.format(getString(R.string.insurance_product_layout_validity_format), productEntity.validity));
            // The claim URL is stored as a tag and read back when the claim bar is clicked; before
            // any product is shown, the tag is null.
            sbProductClaim.setTag(productEntity.claimUrl);
        }
    }

    /**
     * @param productGroup 产品分组
     */
    @Override
    public void showProductGroup(@NonNull ProductGroupEntity productGroup) {
        tvProductName.setText(productGroup.name);
        ImageLoader.loadRemoteImage(productGroup.backgroundPhotoUrl, ivProductBg, R.mipmap.ic_launcher);
    }

    @Override
    public void startPayment(@NonNull String outTradeNo, double totalFee) {
        PaymentActivity.launch(this, outTradeNo, totalFee);
    }

    @Override
    public void showProductList(@Nullable List<ProductEntity> productList) {
        // Only the first call attaches the click listener and binds the adapter to the
        // RecyclerView; later calls only replace the data.
        if (productAdapter == null) {
            productAdapter = new InsuranceProductDetailV2Adapter();
            productAdapter.setListener(ProductItemClickListener.of(this))
                    .bindToRecyclerView(mRecyclerView);
        }
        productAdapter.setNewData(productList);
    }

    @OnClick(R.id.sb_product_claim)
    public void onSbProductClaimClicked() {
        // The tag holds the URL set in showProductDetail; a tag that is not a String would throw
        // ClassCastException here.
        CommonWebViewActivity.start(this, R.string.insurance_pay_layout_claim_web_title, (String) sbProductClaim.getTag());
    }

    @OnClick(R.id.bt_pay)
    public void onBtPayClicked() {
        ((InsuranceProductContract.Presenter) presenter).onPurchase();
    }

    @Override
    public void showProductUnavailable() {            //异常1
        showResMessage(R.string.insurance_pay_error_by_create_indent_failure);
    }

    @Override
    public void showCreateIndentRefuse() {     //异常2
        showResMessage(R.string.insurance_pay_error_by_create_indent_refuse);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 20 with RESULT_OK closes this screen with RESULT_OK; super still runs
        // afterwards for every result.
        if (20 == requestCode && RESULT_OK == resultCode) {
            setResult(RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Always reports RESULT_CANCELED and finishes, without calling super.onBackPressed.
        setResult(RESULT_CANCELED);
        finish();
    }
}
