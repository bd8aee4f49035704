/*
 * Result page after activation, started for a result with EXTRA_KEY. The EXTRA_KEY flag hides the
 * claim entry when true. Tapping the entry opens InsuranceClaimActivity with request code 23, and
 * a RESULT_OK from it finishes this page with RESULT_OK too. Back finishes this page with
 * RESULT_CANCELED.
 */
package com.sybetor.electrombile.mvp.insuranceactivate;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.base.BaseNoComponentActivity;
import com.sybetor.electrombile.mvp.insuranceclaim.InsuranceClaimActivity;
import com.sybetor.library.router.Router;

public class InsuranceSubmitActivity extends BaseNoComponentActivity {

	@BindView(R.id.tv_insurance_claim)
	TextView mTvInsuranceClaim;

	public static void start(@NonNull Activity activity, boolean insuranced, int requestCode) {
		Router.newInstance().from(activity)
				.putBoolean("EXTRA_KEY", insuranced)
				.to(InsuranceSubmitActivity.class).requestCode(requestCode).launch();
	}

	@Override
	public int getLayoutRes() {
		return R.layout.activity_insurance_submit;
	}

	@Override
	public void initWidget() {
		final boolean insuranced = getIntent().getBooleanExtra("EXTRA_KEY", false);
		// A missing EXTRA_KEY counts as false, so the claim entry is shown.
		mTvInsuranceClaim.setVisibility(insuranced ? View.GONE : View.VISIBLE);
	}

	@OnClick(R.id.tv_insurance_claim)
	public void onTvInsuranceClaimClicked() {
		InsuranceClaimActivity.launchFromSubmit(this, 23);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only code 23 with RESULT_OK closes this page; a cancel from the claim screen leaves it
		// open.
		if (23 == requestCode && Activity.RESULT_OK == resultCode) {
			setResult(resultCode);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		setResult(Activity.RESULT_CANCELED);
		finish();
	}
}
