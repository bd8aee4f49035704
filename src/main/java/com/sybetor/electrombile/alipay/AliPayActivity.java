/*
 * A screen with no layout of its own that starts an Alipay payment through PayPresenterImpl as
 * soon as its view is initialised. The presenter is created in attachPresenter, used in initView
 * and detached in onDestroy, so that call order is required. The presenter reports back through
 * onPayResult, which opens the pay status screen, or through showErrorDialog. Results for request
 * code 20 and back presses are returned to the activity that launched it.
 */
package com.sybetor.electrombile.alipay;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sybetor.electrombile.api.bean.PayResultInfo;
import com.sybetor.electrombile.api.bean.ProductIndentInfo;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.ui.activity.InsurancePayStatusActivity;
import com.sybetor.electrombile.ui.base.BaseTitleBarActivity;
import com.sybetor.electrombile.widget.AppDialogs;
import com.sybetor.library.router.ActivityLauncher;

public class AliPayActivity extends BaseTitleBarActivity implements
        PayContract.View {

    private PayContract.Presenter payPresenter;

    /**
     * The caller is started for result with request code 20, the same code this activity checks in
     * onActivityResult.
     */
    public static void startAliPay(@NonNull Activity srcActivity, ProductIndentInfo productIndentInfo) {
        ActivityLauncher.getInstance().from(srcActivity)
                .putExtra("productIndentInfo", productIndentInfo)
                .to(AliPayActivity.class)
                .requestCode(20)
                .launch();
    }

    @Override
    public void attachPresenter() {
        super.attachPresenter();
        initPresenter();
    }

    public void initPresenter() {
        payPresenter = new PayPresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        // Both this and getTitleBarId return 0, so no layout or title bar resource id is given to
        // the base class.
        return 0;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        ProductIndentInfo productIndentInfo = intent.getParcelableExtra("productIndentInfo");
        // Relies on initPresenter having already set payPresenter.
        payPresenter.pay(this, productIndentInfo);
    }

    @Override
    @Nullable
    protected BaseContract.BaseView createPresenter() {
        // The activity itself is returned as the base view; the payment presenter is held
        // separately in payPresenter.
        return this;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result for request code 20 is passed back unchanged to this activity's own caller, and
        // this activity closes. Other codes go only to the superclass.
        if (20 == requestCode) {
            setResult(resultCode);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPayResult(@NonNull PayResultInfo payResultInfo) {
        InsurancePayStatusActivity.start(this, payResultInfo);
    }

    @Override
    public void showErrorDialog() {
        AppDialogs.showAppIdWarningDialog(this, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Dismissing the warning goes through onBackPressed, so the caller receives a
                // cancelled result.
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // 0 equals Activity.RESULT_CANCELED, so leaving with back always reports cancellation.
        setResult(0);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        detachPresenter();
    }

    public void detachPresenter() {
        // payPresenter is set only in initPresenter, so this assumes attachPresenter ran earlier.
        payPresenter.detach();
    }
}
