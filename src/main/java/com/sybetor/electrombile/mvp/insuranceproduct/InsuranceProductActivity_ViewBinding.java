/*
 * Connects the annotated fields of InsuranceProductActivity to views in the given layout and
 * attaches debounced click handlers for the claim bar, the back button and the pay button. Each
 * lookup is required, so a missing id or a wrong view type throws an IllegalStateException that
 * names the field or method. The three clickable views are kept so that unbind can detach their
 * listeners after clearing the activity's fields.
 */
package com.sybetor.electrombile.mvp.insuranceproduct;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.base.BaseActivity_ViewBinding;
import com.sybetor.widget.settingbar.SettingBar;

/**
 * 界面UI
 */


public class InsuranceProductActivity_ViewBinding extends BaseActivity_ViewBinding {
    private InsuranceProductActivity target;
    /**
     * Kept only so unbind can remove the listeners; the back and pay buttons have no field in the
     * activity.
     */
    private View sbProductClaimView;
    private View ibBackView;
    private View btPayView;

    @UiThread
    public InsuranceProductActivity_ViewBinding(InsuranceProductActivity target, View source) {
        // The base binding runs first, so its views are bound before this screen's.
        super(target, source);
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.ivProductBg = Utils.findRequiredViewAsType(source, R.id.iv_product_bg, "field 'ivProductBg'", ImageView.class);
        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
        target.tvProductProvider = Utils.findRequiredViewAsType(source, R.id.tv_product_provider, "field 'tvProductProvider'", TextView.class);
        target.flProductBg = Utils.findRequiredViewAsType(source, R.id.fl_product_bg, "field 'flProductBg'", FrameLayout.class);
        target.sbProductValidity = Utils.findRequiredViewAsType(source, R.id.sb_product_validity, "field 'sbProductValidity'", SettingBar.class);
        View view;
        // A single lookup serves both as the activity's field and as the click target; its
        // description names both uses for error messages.
        view = Utils.findRequiredView(source, R.id.sb_product_claim, "field 'sbProductClaim' and method 'onSbProductClaimClicked'");
        target.sbProductClaim = Utils.castView(view, R.id.sb_product_claim, "field 'sbProductClaim'", SettingBar.class);
        sbProductClaimView = view;
        // Debouncing drops clicks that arrive before the listener re-enables itself, so a quick
        // double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSbProductClaimClicked();
            }
        });

        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        target.tvTotalPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_total_price_unit, "field 'tvTotalPriceUnit'", TextView.class);
        target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.mContainer, "field 'mContainer'", LinearLayout.class);
        target.mController = Utils.findRequiredViewAsType(source, R.id.mController, "field 'mController'", RelativeLayout.class);
        // The back button is bound only for its click handler; no activity field holds it.
        view = Utils.findRequiredView(source, R.id.ib_back, "method 'onIbBackClicked'");
        ibBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIbBackClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_pay, "method 'onBtPayClicked'");
        btPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtPayClicked();
            }
        });
    }

    @Override
    public void unbind() {
        InsuranceProductActivity target = this.target;
        // A second unbind throws, because the target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so any later unbind fails fast.
        this.target = null;

        target.mRecyclerView = null;
        target.ivProductBg = null;
        target.tvProductName = null;
        target.tvProductProvider = null;
        target.flProductBg = null;
        target.sbProductValidity = null;
        target.sbProductClaim = null;
        target.tvTotalPrice = null;
        target.tvTotalPriceUnit = null;
        target.tvOldPrice = null;
        target.mContainer = null;
        target.mController = null;

        // The anonymous listeners capture the activity, so removing them stops the views from
        // keeping it reachable.
        sbProductClaimView.setOnClickListener(null);
        sbProductClaimView = null;
        ibBackView.setOnClickListener(null);
        ibBackView = null;
        btPayView.setOnClickListener(null);
        btPayView = null;

        // The base bindings are released last, after this screen's own.
        super.unbind();
    }
}
