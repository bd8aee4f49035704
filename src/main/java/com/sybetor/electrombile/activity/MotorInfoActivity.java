/*
 * Shows one vehicle's details from two MotorInfo extras in the starting intent, one for static
 * fields and one for live status. An insurance area is driven by the insuranceStatus value kept in
 * PrefsUtil. Status 0 shows an activate button that opens InsuranceActivateActivity with request
 * code 15. Other statuses show the audit label, and every status except 1 makes that area tappable
 * to open the matching insurance or apply-status screen. A RESULT_OK for request 15 sets the
 * status to 1, both on screen and in PrefsUtil.
 */
package com.sybetor.electrombile.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.insuranceactivate.InsuranceActivateActivity;
import com.sybetor.electrombile.base.AppConstants;
import com.sybetor.electrombile.base.BaseActivity;
import com.sybetor.electrombile.model.MotorInfo;
import com.sybetor.electrombile.util.MotorFormat;
import com.sybetor.electrombile.util.PrefsUtil;

public class MotorInfoActivity extends BaseActivity implements OnClickListener {

	private TextView titleText;
	private LinearLayout backLayout;

	private MotorInfo staticInfo, dynamicInfo;

	private int insuranceStatus;
	private TextView motorNameText, motorNoText, serialNumberText, powerStatusText, powerText, mileText, onlineDateText, onlineStatusText,
			auditStatusText;
	private LinearLayout insuranceLayout, insuranceBtnLayout;
	private Intent intent;
	private GradientDrawable btnBackground;

	private void findViews() {
		titleText = (TextView) findViewById(R.id.tv_title);
		backLayout = (LinearLayout) findViewById(R.id.ll_back);

		motorNameText = (TextView) findViewById(R.id.tv_motor_name);
		motorNoText = (TextView) findViewById(R.id.tv_motor_no);
		serialNumberText = (TextView) findViewById(R.id.tv_serial_number);

		powerStatusText = (TextView) findViewById(R.id.tv_power_status);
		powerText = (TextView) findViewById(R.id.tv_power);
		mileText = (TextView) findViewById(R.id.tv_mile);
		onlineDateText = (TextView) findViewById(R.id.tv_online_date);
		onlineStatusText = (TextView) findViewById(R.id.tv_online_status);

		auditStatusText = (TextView) findViewById(R.id.tv_audit_status);

		insuranceBtnLayout = (LinearLayout) findViewById(R.id.ll_btn);
		insuranceLayout = (LinearLayout) findViewById(R.id.ll_insurance);

		// The button layout's background must be a GradientDrawable for this cast to succeed.
		btnBackground = (GradientDrawable) insuranceBtnLayout.getBackground();
	}

	/**
	 * Each half is filled only when its extra is present; a missing extra leaves those views as
	 * the layout defines them. findViews must run first.
	 */
	private void readIntentData() {
		staticInfo = (MotorInfo) getIntent().getSerializableExtra("motorInfoStatic");
		dynamicInfo = (MotorInfo) getIntent().getSerializableExtra("motorInfoDynamic");
		titleText.setText("\u8f66\u8f86\u4fe1\u606f");
		if (staticInfo != null) {
			fillStaticInfo();
		}

		if (dynamicInfo != null) {
			fillDynamicInfo();
		}
	}

	private void fillStaticInfo() {
		motorNameText.setText(staticInfo.getMotorName());
		motorNoText.setText(staticInfo.getMotorNo());
		serialNumberText.setText(staticInfo.getSerialNumber());

		// The stored value is unboxed from Integer, so an insuranceStatus entry must exist
		// whenever static info is passed.
		insuranceStatus = (Integer) PrefsUtil.get("insuranceStatus");
		if (insuranceStatus == 0) {
			btnBackground.setColor(Color.parseColor("#32b4ca"));
			insuranceBtnLayout.setVisibility(View.VISIBLE);
		} else {
			// Only status 1 gets no listener here. A status-2 screen that later receives RESULT_OK
			// keeps its listener, so its next tap reaches case 1 in onClick.
			if (insuranceStatus != 1) {
				insuranceLayout.setOnClickListener(this);
			}
			auditStatusText.setText(AppConstants.insuranceStatusNames.get(insuranceStatus));
			insuranceLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Online and power statuses become labels through the AppConstants maps, and mileage gets a
	 * "KM" suffix, so a mile value of 12 shows as "12KM".
	 */
	private void fillDynamicInfo() {
		onlineDateText.setText(dynamicInfo.getOnlineDate());
		onlineStatusText.setText(AppConstants.onlineStatusNames.get(dynamicInfo.getOnlineStatus()));

		powerStatusText.setText(AppConstants.powerStatusNames.get(dynamicInfo.getPowerStatus()));
		powerText.setText(MotorFormat.formatPower(dynamicInfo.getPower()));
		mileText.setText(dynamicInfo.getMile() + "KM");
	}

	private void bindListeners() {
		backLayout.setOnClickListener(this);
		insuranceBtnLayout.setOnClickListener(this);
	}

	@Override
	protected void handleIntent(Intent intent) {

	}

	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.activity_motor_info);
		findViews();
		readIntentData();
		bindListeners();
	}

	@Override
	protected void dispatchMessage(Message msg) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The activate button and the status-2 apply-status screen both use request code 15, so
		// RESULT_OK from either one sets status 1.
		if (requestCode == 15) {
			if (resultCode == RESULT_OK) {
				insuranceStatus = 1;

				insuranceBtnLayout.setVisibility(View.GONE);
				// Written back so that later screens reading insuranceStatus see the new state.
				PrefsUtil.put("insuranceStatus", insuranceStatus);

				insuranceLayout.setVisibility(View.VISIBLE);
				auditStatusText.setText(AppConstants.insuranceStatusNames.get(1));
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_btn:
			intent = new Intent();
			intent.setClass(this, InsuranceActivateActivity.class);
			intent.putExtra("operateType", 0);
			startActivityForResult(intent, 15);
			break;
		case R.id.ll_insurance:

			// Reads the field rather than the preference, so after an activation result it sees 1,
			// not the value first loaded.
			switch (insuranceStatus) {
			case 3:
				intent = new Intent();
				intent.setClass(MotorInfoActivity.this, InsuranceMainActivity.class);
				intent.putExtra("insuranceInfo", staticInfo);
				startActivity(intent);
				break;
			case 1:
				intent = new Intent();
				intent.setClass(MotorInfoActivity.this, ApplyStatusActivity.class);
				intent.putExtra("auditStatus", 1);
				startActivity(intent);
				break;
			case 2:
				intent = new Intent();
				intent.setClass(MotorInfoActivity.this, ApplyStatusActivity.class);
				intent.putExtra("auditStatus", 2);
				// staticInfo is non-null here, because this layout's listener is only set inside
				// fillStaticInfo.
				intent.putExtra("reason", staticInfo.getAuditReason());
				startActivityForResult(intent, 15);
				break;
			default:
				break;
			}

			break;
		case R.id.ll_back:
			MotorInfoActivity.this.onBackPressed();
			break;
		default:
			break;
		}
	}

}
