/*
 * Shows the insurance details in a two-page ViewPager, a detail page and a rules page, with a back
 * row. The MotorInfo from the launching intent is kept in the public insuranceInfo field, and page
 * changes go to an InsurancePageChangeListener given this activity.
 */
package com.sybetor.electrombile.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.base.FragmentListAdapter;
import com.sybetor.electrombile.fragment.InsuranceDetailFragment;
import com.sybetor.electrombile.fragment.InsuranceRuleFragment;
import com.sybetor.electrombile.model.MotorInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 保险详情主页面
 */
public class InsuranceMainActivity extends FragmentActivity implements
        View.OnClickListener {

    private LinearLayout backLayout;
    private TextView titleText;
    private ViewPager viewPager;
    private List<Fragment> fragments;

    public MotorInfo insuranceInfo;
    ImageView dot0Image;
    ImageView dot1Image;

    private FragmentListAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before content is set, so this comes
        // before setContentView.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_main);
        initViews();
        // Runs before initPager, so insuranceInfo is already set when the pages are created.
        loadInsuranceInfo();
        bindListeners();
        initPager();
    }

    private void initViews() {
        titleText = (TextView) findViewById(R.id.tv_title);
        backLayout = (LinearLayout) findViewById(R.id.ll_back);
        viewPager = (ViewPager) findViewById(R.id.vp_list);

        dot0Image = (ImageView) findViewById(R.id.iv_dot0);
        dot1Image = (ImageView) findViewById(R.id.iv_dot1);
    }

    private void bindListeners() {
        backLayout.setOnClickListener(this);
    }

    private void loadInsuranceInfo() {
        titleText.setText("保险详情");
        // getSerializableExtra returns null when the extra is missing, so insuranceInfo can be
        // null.
        insuranceInfo = (MotorInfo) getIntent().getSerializableExtra("insuranceInfo");
    }

    private void initPager() {
        fragments = new ArrayList<Fragment>();
        // List order is page order: index 0 is the detail page and 1 the rules page.
        fragments.add(new InsuranceDetailFragment());
        fragments.add(new InsuranceRuleFragment());

        pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // Opens on the detail page.
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new InsurancePageChangeListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }
}
