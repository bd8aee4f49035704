/*
 * Shows the insurance status after submission, with an optional claim link. `start` passes a flag
 * that `initView` uses to hide the link. The link opens InsuranceClaimActivity with request code
 * 23; a `RESULT_OK` from it closes this screen with `RESULT_OK`, while back closes it with
 * `RESULT_CANCELED`.
 */
package com.sybetor.electrombile.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.ui.base.BaseTitleBarActivity;
import com.sybetor.library.launcher.ActivityLauncher;

public class InsuranceSubmitActivity extends BaseTitleBarActivity {
    @Override
    @Nullable
    protected BaseContract.BaseView createPresenter() {
        // Returns null because this screen uses no presenter.
        return null;
    }

    public static void start(@NonNull InsuranceActivateActivity context, boolean perfectStatus, int requestCode) {
        ActivityLauncher.newInstance().with(context).putExtra("isClaimPerfectStatus", perfectStatus).target(InsuranceSubmitActivity.class).requestCode(requestCode).launch();
    }

    @BindView(R.id.tv_insurance_claim)
    TextView tvInsuranceClaim;

    @Override
    public int getLayoutId() {
        return R.layout.activity_insurance_submit;
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.setTitle(R.string.title_insurance_status);
        // Defaults to false when the extra is absent, so the claim link is shown unless the caller
        // passed true.
        final boolean perfectStatus = getIntent().getBooleanExtra("isClaimPerfectStatus", false);
        tvInsuranceClaim.setVisibility(perfectStatus ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.tv_insurance_claim)
    public void onTvInsuranceClaimClicked() {
        InsuranceClaimActivity.start(this, 23);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request code 23 closes this screen. Since `resultCode`
        // equals `RESULT_OK` here, that is the value passed up.
        if (23 == requestCode && RESULT_OK == resultCode) {
            setResult(resultCode);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Always reports `RESULT_CANCELED` instead of running the default back handling.
        setResult(RESULT_CANCELED);
        finish();
    }
}
