/*
 * Shows the insurance guide with skip, close and activate actions. Activate starts the imported
 * InsuranceActivateActivity with operateType 0 under request 15; a RESULT_OK reply stores
 * insuranceStatus 1 in prefs and closes the guide, while skip and close leave through
 * onBackPressed.
 */
package com.sybetor.electrombile.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.insuranceactivate.InsuranceActivateActivity;
import com.sybetor.electrombile.base.BaseActivity;
import com.sybetor.electrombile.util.PrefsUtil;

/**
 * 保险引导页面
 */
public class InsuranceGuideActivity extends BaseActivity implements
        View.OnClickListener {

    private LinearLayout submitLayout;
    private LinearLayout skipLayout;
    private ImageView closeIcon;
    private GradientDrawable skipBackground;
    private GradientDrawable submitBackground;
    private Intent intent;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_insurance_guide);
        initViews();
        // Runs after initViews, which fetched the drawables it recolors.
        applyColors();
        bindListeners();

    }

    private void initViews() {
        skipLayout = (LinearLayout) findViewById(R.id.ll_skip);
        submitLayout = (LinearLayout) findViewById(R.id.ll_submit);
        closeIcon = (ImageView) findViewById(R.id.iv_close);
        // The casts need both rows' backgrounds to be GradientDrawable, or a ClassCastException is
        // thrown here.
        skipBackground = (GradientDrawable) skipLayout.getBackground();
        submitBackground = (GradientDrawable) submitLayout.getBackground();
    }

    private void applyColors() {
        skipBackground.setColor(Color.parseColor("#ffffff"));
        submitBackground.setColor(Color.parseColor("#32b4ca"));
    }

    private void bindListeners() {
        skipLayout.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
        submitLayout.setOnClickListener(this);
    }

    @Override
    protected void handleNewIntent(Intent myIntent) {

    }

    @Override
    protected void handleMessage(Message message) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful activation under code 15 records the status; a cancel keeps the guide
        // open.
        if (requestCode == 15 && resultCode == RESULT_OK) {
            PrefsUtil.put("insuranceStatus", 1);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_submit:
                intent = new Intent();
                intent.setClass(InsuranceGuideActivity.this, InsuranceActivateActivity.class);
                // 0 makes the activation screen open with an empty form instead of loading saved
                // user info.
                intent.putExtra("operateType", 0);
                startActivityForResult(intent, 15);
                break;
            case R.id.ll_skip:
                onBackPressed();
                break;
            case R.id.iv_close:
                onBackPressed();
            default:
                break;
        }
    }
}
