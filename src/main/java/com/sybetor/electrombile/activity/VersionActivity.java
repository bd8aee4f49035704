/*
 * Read-only screen that sets a title, shows the app version string from resources and closes
 * through its back row. It ignores its intent and its messages.
 */
package com.sybetor.electrombile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.base.BaseActivity;

public class VersionActivity extends BaseActivity implements OnClickListener {

    private LinearLayout backLayout;
    private TextView titleView;
    private TextView versionView;

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        backLayout = (LinearLayout) findViewById(R.id.ll_back);
        versionView = (TextView) findViewById(R.id.tv_version);
    }

    private void initData() {
        titleView.setText("检查版本");
        // The version text comes from a string resource and is not computed at run time.
        versionView.setText(getResources().getString(R.string.app_version));
    }

    private void bindListeners() {
        backLayout.setOnClickListener(this);
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        // Views are found before initData and bindListeners, since both use them.
        setContentView(R.layout.activity_version);
        initViews();
        initData();
        bindListeners();
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    public void onClick(View v) {
        // Only the back row has this listener, so the default branch is never expected to act.
        switch (v.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

}
